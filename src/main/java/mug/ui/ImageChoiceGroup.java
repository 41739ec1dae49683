/*
 * Keeps a list of ImageChoice buttons and makes selecting one clear the current member, which is
 * the first in the list with its flag set. With alwaysOneSelected, the default, the first member
 * added is selected without an event, and a selected member cannot be deselected directly.
 */
package mug.ui;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A group of image choice buttons, of which at most one is selected.
 */
public class ImageChoiceGroup {
    private Vector _group = new Vector(4);
    private boolean _alwaysOneSelected = true;

    public ImageChoiceGroup() { }
    public ImageChoiceGroup(boolean alwaysOneSelected) {
        _alwaysOneSelected = alwaysOneSelected;
    }

    /**
     * Get the currently selected button, or null if none of the buttons
     * in the group are selected.
     * @return the currently selected button, or null.
     */
    public ImageChoice getCurrent() {
        Enumeration e = _group.elements();
        while(e.hasMoreElements()) {
            ImageChoice choice = (ImageChoice)e.nextElement();
            if(choice.isSelected()) {
                return choice;
            }
        }
        return null;
    }

    /**
     * Add a button to the ImageChoice group.
     * An ImageChoice calls this method on the group it is a part of
     * when it is constructed.
     * @param choice the ImageChoice to add.
     */
    protected void add(ImageChoice choice) {
        _group.addElement(choice);
        // Only the first member added is selected automatically, and no event is posted for it.
        if(_alwaysOneSelected && _group.size() == 1) {
            choice.setSelected(true, false);
        }
    }

    protected void setSelected(ImageChoice choice, boolean selected, boolean notify) {
        if(selected) {
            ImageChoice current = getCurrent();
            if(current != null) {
                current.reallySetSelected(false, notify);
            }
            // The old current member is cleared before the new one is set. Choosing the current
            // member again clears and then resets it, posting both events when notify is set.
            choice.reallySetSelected(true, notify);
        }
        else {
            if(!_alwaysOneSelected) {
                choice.reallySetSelected(false, notify);
            }
            else if(choice == getCurrent()) {
                choice.reallySetSelected(false, notify);
                choice.reallySetSelected(true, notify);
            }
        }
    }
}
