/*
 * Builds a dialog that stacks a MultiLineLabel above a centred row of buttons, one per given
 * label, or a single "Dismiss" button when the array is null or empty. Both constructors store the
 * callback and then call init, which lays out the components and packs the dialog. Under the AWT
 * 1.0 event model, action handles any button press: it disposes the dialog, then calls the
 * callback with the pressed button's label. Closing the window disposes the dialog without calling
 * the callback.
 */
package mug.ui;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

/**
 * Dialog showing a block of text above a row of buttons. Pressing any
 * button dismisses the dialog and passes the button's label to the callback.
 * Without button labels a single "Dismiss" button is shown.
 *
 * @see mug.ui.MultiLineLabel
 */
public class QuestionDialog extends Dialog {

    private MultiLineLabel _text;
    private Callback _callback;

    public QuestionDialog(Frame parent, boolean modal, String text, String[] buttonlabels, Callback c) {
        super(parent, modal);
        _callback = c;
        init(text, buttonlabels);
    }

    public QuestionDialog(Frame parent, String title, boolean modal, String text, String[] buttonlabels, Callback c) {
        super(parent, title, modal);
        _callback = c;
        init(text, buttonlabels);
    }

    /**
     * Adds a 15-pixel margin on every side inside the window's own insets, which keeps the content
     * away from the border.
     */
    public Insets insets() {
        Insets i = super.insets();
        return new Insets(i.top + 15, i.left + 15, i.bottom + 15, i.right + 15);
    }

    private void init(String text, String[] labels) {
        setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        // REMAINDER ends the row after each component, so the label and the button panel each get
        // a row, with the label on top.
        c.gridwidth = GridBagConstraints.REMAINDER;

        _text = new MultiLineLabel(text, MultiLineLabel.CENTER);
        constrain(_text, c);
        // Buttons centered in a flow layout
        Panel p = new Panel();
        p.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        if (labels == null || labels.length == 0) {
            p.add(new Button("Dismiss"));
        } else {
            for (int x = 0; x < labels.length; x++) {
                p.add(new Button(labels[x]));
            }
        }
        constrain(p, c);
        // pack runs after both components are added, so the dialog is sized to their preferred
        // sizes.
        pack();
    }

    private void constrain(Component comp, GridBagConstraints c) {
        GridBagLayout l = (GridBagLayout) getLayout();
        l.setConstraints(comp, c);
        add(comp);
    }

    public void setText(String s) {
        _text.setText(s);
    }

    public boolean handleEvent(Event evt) {
        if (evt.id == Event.WINDOW_DESTROY) {
            dispose();
            return true;
        } else {
            return super.handleEvent(evt);
        }
    }

    public boolean action(Event evt, Object arg) {
        if (evt.target instanceof Button) {
            dispose();
            if (_callback != null) {
                // Runs after dispose; arg is the pressed button's label, for example "Dismiss"
                // when no labels were given.
                _callback.execute(this, arg);
            }
            return true;
        } else {
            return false;
        }
    }
}
