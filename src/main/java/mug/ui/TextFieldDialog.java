/*
 * Prompts for one line of text. A Label and a TextField share the first GridBagLayout row, and a
 * centred Ok/Cancel panel sits beneath them. Both constructors store the callback before init
 * builds and packs the layout. action reads the field before disposing the dialog, then passes
 * that text to the callback when Enter is pressed in the field or Ok is pressed. Cancel and
 * closing the window dispose the dialog without a callback. setText can preset the field before
 * the dialog is shown.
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
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Dialog asking for a line of text. The entered text is passed to the
 * callback when the text field is committed or the "Ok" button is pressed;
 * "Cancel" just dismisses the dialog.
 */
public class TextFieldDialog extends Dialog {  
    private TextField _textField;
    private Callback _callback;

    public TextFieldDialog(Frame parent, boolean modal, String label, int columns, Callback c) 
    {
        super(parent, modal);
        _callback = c;
        init(label, columns);
    }

    public TextFieldDialog(Frame parent, String title, boolean modal, String label, int columns, Callback c) 
    {
        super(parent, title, modal);
        _callback = c;
        init(label, columns);
    }


    public Insets insets() 
    { 
		Insets i = super.insets();
		return new Insets(i.top + 15, i.left + 15, i.bottom + 15, i.right + 15);
    }

    // Laid out as a label and a text field with an ok and cancel button
    private void init(String label, int columns) 
    {
		setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		// The label is added with the default width of one cell before gridwidth is set to
		// REMAINDER, so the field ends the same row. setConstraints keeps its own copy, so
		// changing c afterwards does not move the label.
		constrain(new Label(label), c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		_textField = new TextField(columns);
		constrain(_textField, c);

		Panel p = new Panel();
		p.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		p.add(new Button("Ok"));
		p.add(new Button("Cancel"));
		constrain(p, c);
		pack();
    }

    private void constrain(Component comp, GridBagConstraints c) 
    {
		GridBagLayout l = (GridBagLayout)getLayout();
		l.setConstraints(comp, c);
		add(comp);
    }

    public boolean handleEvent(Event evt) 
    {
		if (evt.id == Event.WINDOW_DESTROY) 
		{
		    dispose();
		    return true;
		} else 
		{
		    return super.handleEvent(evt);
		}
   }

    // TextField says it has been committed with carriage return,
    // or a button has been pressed (only Ok fires the callback)
    public boolean action(Event evt, Object arg) 
	{
		if (evt.target == _textField) 
		{
		    // The text is read before dispose, and the callback receives the String rather than
		    // the event argument.
		    String text = _textField.getText();
		    dispose();
		    if (_callback != null) 
		    {
				_callback.execute(this, text);
		    }
		    return true;
		} else if (evt.target instanceof Button) 
		{
		    String text = _textField.getText();
		    dispose();
		    // For a Button, arg is its label, so only the "Ok" press passes the text on.
		    if (((String)arg).equals("Ok") && _callback != null) 
		    {
				_callback.execute(this, text);
		    }
		    return true;
		} else 
		{
		    return false;
		}
    }  

	public String getText()
	{
		return _textField.getText();
	}


	public void setText(String t)
	{
		_textField.setText(t);
	}
}
