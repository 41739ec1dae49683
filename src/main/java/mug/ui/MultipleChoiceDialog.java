/*
 * Shows a prompt above a column of radio-style checkboxes and Ok and Cancel buttons, then reports
 * the pick through a Callback. The constructors store the callback and then build the layout with
 * init, which packs the dialog. Pressing either button disposes the dialog, but only Ok passes the
 * selected checkbox's label to the callback. Closing the window disposes the dialog with no
 * callback.
 */
package mug.ui;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;

public class MultipleChoiceDialog extends Dialog {
    private CheckboxGroup _cbg;
    private Callback _callback;

    public MultipleChoiceDialog(Frame frame, boolean modal,
                                String prompt, String[] choices,
                                Callback callback) {
        super(frame, modal);
        _callback = callback;
        init(prompt, choices);
    }

    public MultipleChoiceDialog(Frame frame, String title, boolean modal,
                                String prompt, String[] choices,
                                Callback callback) {
        super(frame, title, modal);
        _callback = callback;
        init(prompt, choices);
    }

    public Insets insets() {
        Insets ins = super.insets();
        // Adds a fixed 15-pixel margin inside the frame on every side.
        return new Insets(ins.top + 15,
                          ins.left + 15,
                          ins.bottom + 15,
                          ins.right + 15);
    }

    private void init(String prompt, String[] choices) {
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        // REMAINDER ends each row, so the prompt, the choices panel and the buttons stack in one
        // column. The same constraints object is reused, relying on GridBagLayout.setConstraints
        // keeping its own copy.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        constrain(new MultiLineLabel(prompt, MultiLineLabel.CENTER), gbc);
        GridBagPanel choicesPanel = new GridBagPanel();
        gbc.anchor = GridBagConstraints.WEST;
        _cbg = new CheckboxGroup();
        for(int i=0; i<choices.length; i++) {
            // The first choice starts selected, so the group has a current box whenever there is
            // at least one choice.
            choicesPanel.constrain(new Checkbox(choices[i], _cbg, i == 0), gbc);
        }
        gbc.anchor = GridBagConstraints.CENTER;
        constrain(choicesPanel, gbc);
        Panel bottom = new Panel();
        bottom.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));
        bottom.add(new Button("Ok"));
        bottom.add(new Button("Cancel"));
        constrain(bottom, gbc);
        // pack sizes the dialog to the preferred sizes of its components.
        pack();
    }

    private void constrain(Component c, GridBagConstraints gbc) {
        GridBagLayout gbl = (GridBagLayout)getLayout();
        gbl.setConstraints(c, gbc);
        add(c);
    }

    private Panel createChoices(String[] choices) {
        Panel panel = new Panel();
        panel.setLayout(new GridLayout(choices.length, 1));
        _cbg = new CheckboxGroup();
        for(int i=0; i<choices.length; i++) {
            panel.add(new Checkbox(choices[i], _cbg, i == 0));
        }
        return panel;
    }

    public boolean handleEvent(Event e) {
        if(e.id == Event.WINDOW_DESTROY) {
            dispose();
            return true;
        }
        return super.handleEvent(e);
    }

    public boolean action(Event e, Object arg) {
        if(e.target instanceof Button) {
            // For a Button the action argument is its label, which is compared with Ok below; the
            // choice is read before dispose.
            String option = _cbg.getCurrent().getLabel();
            dispose();
            if(((String)arg).equals("Ok") && _callback != null) {
                // Passes the dialog as the source and the chosen checkbox label as the argument.
                _callback.execute(this, option);
            }
            return true;
        }
        return false;
    }

}
