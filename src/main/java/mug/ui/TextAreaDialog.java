/*
 * Shows a TextArea above a single "Dismiss" button, in a dialog that has no callback. The
 * constructors pass rows and columns to init, which places the two components in separate
 * GridBagLayout rows and packs the dialog. Pressing the button or closing the window disposes the
 * dialog. The text and whether it can be edited are reached only through setText, isEditable and
 * setEditable, which pass the call to the text area.
 */
package mug.ui;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextArea;

public class TextAreaDialog extends Dialog{

	private TextArea _textArea;

	public TextAreaDialog(Frame parent, boolean modal, int rows, int columns) 
	{
		super(parent, modal);
		init(rows,columns);
	}

	public TextAreaDialog(Frame parent, String title, boolean modal, int rows, int columns) 
	{
		super(parent, title, modal);
		init(rows, columns);
	}


	public Insets insets() 
	{ 
		Insets i = super.insets();
		return new Insets(i.top + 15, i.left + 15, i.bottom + 15, i.right + 15);
	}

	// Laid out as a text area above a dismiss button
	private void init(int rows, int columns) 
	{
		setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;

		// Rows and columns set the text area's preferred size, which pack then uses to size the
		// dialog.
		_textArea = new TextArea(rows, columns);
		constrain(_textArea, c);
		constrain(new Button("Dismiss"), c);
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

	public boolean action(Event evt, Object arg) 
	{
		if (evt.target instanceof Button) 
		{
			// The only button is "Dismiss", so any button press closes the dialog.
			dispose();
			return true;
		} else 
		{
			return false;
		}
	}

	public boolean isEditable()
	{
		return _textArea.isEditable();
	}

	public void setEditable(boolean b)
	{
		_textArea.setEditable(b);

	}

	public void setText(String s)
	{
		_textArea.setText(s);
	}

}
