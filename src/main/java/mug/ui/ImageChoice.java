/*
 * Toggle button built on ImageButton. A click flips a selected flag instead of only posting an
 * event, and paint draws three looks: pressed, selected and plain. For a choice in an
 * ImageChoiceGroup, changes made through setSelected, select or deselect go through the group,
 * which calls reallySetSelected on each member it changes; a choice with no group sets its own
 * flag. Constructors store the selected state before initGroup, so the group sees that state when
 * the choice joins.
 */
package mug.ui;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A clickable image that can contain a selected state,
 * similar to a checkbox.
 */
public class ImageChoice extends ImageButton {
    /**
     * Null for a standalone choice; it is set only once, by initGroup from a constructor.
     */
    private ImageChoiceGroup _group;
    /**
     * The group's getCurrent reads this flag to find the selected member.
     */
    private boolean _selected = false;
    public ImageChoice() { }

    /**
     * Construct an ImageChoice from the given Image, not in a group,
     * and not initially selected.  Use setSelected() to change this.
     * @param image the Image of this button.
     */
    public ImageChoice(Image image) {
        super(image);
    }

    /**
     * Construct an ImageChoice from the given label, not in a group,
     * and not initially selected.  Use setSelected() to change this.
     * @param label the label of this button.
     */
    public ImageChoice(String label) {
        super(label);
    }

    /**
     * Construct an ImageChoice from the given Image and label, not in
     * a group, and not initially selected.  Use setSelected() to change this.
     * @param image the Image of this button.
     * @param label the label of this button.
     */
    public ImageChoice(Image image, String label) {
        super(image, label);
    }

    /**
     * Construct an ImageChoice from the given Image, label,
     * and orientation, not in a group, and not initially selected.
     * Use setSelected() to change this.
     * @param image the Image of this button.
     * @param label the label of this button.
     * @param orientation the orientation of this button ImageButton.HORIZONTAL or ImageButton.VERTICAL.
     */
    public ImageChoice(Image image, String label, int orientation) {
        super(image, label, orientation);
    }

    /**
     * Construct an ImageChoice with no Image or label, not in
     * a group, and with the initial selection state as given.
     * @param selected whether or not this choice is initially selected.
     */
    public ImageChoice(boolean selected) {
        // Sets the flag directly, which bypasses any group rules and posts no event.
        _selected = selected;
    }

    /**
     * Construct an ImageChoice with the given Image, not
     * in a group, and with the initial selection state as given.
     * @param image the Image of this button.
     * @param selected whether or not this choice is initially selected.
     */
    public ImageChoice(Image image, boolean selected) {
        super(image);
        _selected = selected;
    }

    /**
     * Construct an ImageChoice with the given label, not in
     * a group, and with the initial selection state as given.
     * @param label the label of this button.
     * @param selected whether or not this choice is initially selected.
     */
    public ImageChoice(String label, boolean selected) {
        super(label);
        _selected = selected;
    }

    /**
     * Construct an ImageChoice with the given Image and label, not in
     * a group, and with the initial selection state as given.
     * @param image the Image of this button.
     * @param label the label of this button.
     * @param selected whether or not this choice is initially selected.
     */
    public ImageChoice(Image image, String label, boolean selected) {
        super(image, label);
        _selected = selected;
    }

    /**
     * Construct an ImageChoice with the given Image, label and orientation,
     * not in a group, and with the initial selection state as given.
     * @param image the Image of this button.
     * @param label the label of this button.
     * @param orientation the orientation of this button ImageButton.HORIZONTAL or ImageButton.VERTICAL.
     * @param selected whether or not this choice is initially selected.
     */
    public ImageChoice(Image image, String label, int orientation, boolean selected) {
        super(image, label, orientation);
        _selected = selected;
    }

    /**
     * Construct an ImageChoice in the given group, not initially
     * selected.  Use setSelected() to change this.
     * @param group the ImageChoiceGroup to which to add this button, or
     *              null if the button is not to be added to a group (effective the
     *              same as calling ImageChoice(), with no group.
     */
    public ImageChoice(ImageChoiceGroup group) {
        initGroup(group);
    }

    /**
     * Construct an ImageChoice from the given Image and group,
     * and not initially selected.  Use setSelected() to change this.
     * @param image the Image of this button.
     * @param group the ImageChoiceGroup to which to add this button, or
     *              null if the button is not to be added to a group (effective the
     *              same as calling ImageChoice(Image), with no group.
     */
    public ImageChoice(Image image, ImageChoiceGroup group) {
        super(image);
        initGroup(group);
    }

    /**
     * Construct an ImageChoice from the given label and group, and not
     * initially selected.  Use setSelected() to change this.
     * @param label the label of this button.
     * @param group the ImageChoiceGroup to which to add this button, or null
     *              if the button is not to be added to a group (effective the
     *              same as calling ImageChoice(String), with no group.
     */
    public ImageChoice(String label, ImageChoiceGroup group) {
        super(label);
        initGroup(group);
    }

    /**
     * Construct an ImageChoice from the given Image, label and group, and not
     * initially selected.  Use setSelected() to change this.
     * @param image the Image of this button.
     * @param label the label of this button.
     * @param group the ImageChoiceGroup to which to add this button, or null
     *              if the button is not to be added to a group (effective the
     *              same as calling ImageChoice(Image, String), with no group.
     */
    public ImageChoice(Image image, String label, ImageChoiceGroup group) {
        super(image, label);
        initGroup(group);
    }

    /**
     * Construct an ImageChoice from the given Image, label and orientation,
     * and group, and not initially selected.  Use setSelected() to change this.
     * @param image the Image of this button.
     * @param label the label of this button.
     * @param orientation the orientation of this button ImageButton.HORIZONTAL or ImageButton.VERTICAL.
     * @param group the ImageChoiceGroup to which to add this button, or null
     *              if the button is not to be added to a group (effective the
     *              same as calling ImageChoice(Image, String, int), with no group.
     */
    public ImageChoice(Image image, String label, int orientation, ImageChoiceGroup group) {
        super(image, label, orientation);
        initGroup(group);
    }

    /**
     * Construct an ImageChoice with no Image or label,
     * and with the initial selection state as given.
     * @param selected whether or not this choice is initially selected.
     * @param group the ImageChoiceGroup to which to add this button, or null
     *              if the button is not to be added to a group (effective the
     *              same as calling ImageChoice(boolean), with no group.
     */
    public ImageChoice(boolean selected, ImageChoiceGroup group) {
        // The flag is assigned before the choice joins, so if this is the first member of an
        // alwaysOneSelected group, the group's add replaces false with true.
        _selected = selected;
        initGroup(group);
    }

    /**
     * Construct an ImageChoice with the given image, and
     * with the initial selection state as given.
     * @param image the Image of this button.
     * @param selected whether or not this choice is initially selected.
     * @param group the ImageChoiceGroup to which to add this button, or null
     *              if the button is not to be added to a group (effective the
     *              same as calling ImageChoice(Image, boolean), with no group.
     */
    public ImageChoice(Image image, boolean selected, ImageChoiceGroup group) {
        super(image);
        _selected = selected;
        initGroup(group);
    }

    /**
     * Construct an ImageChoice with the given label, and
     * with the initial selection state as given.
     * @param label the label of this button.
     * @param selected whether or not this choice is initially selected.
     * @param group the ImageChoiceGroup to which to add this button, or null
     *              if the button is not to be added to a group (effective the
     *              same as calling ImageChoice(String, boolean), with no group.
     */
    public ImageChoice(String label, boolean selected, ImageChoiceGroup group) {
        super(label);
        _selected = selected;
        initGroup(group);
    }

    /**
     * Construct an ImageChoice with the given Image and label, and
     * with the initial selection state as given.
     * @param image the Image of this button.
     * @param label the label of this button.
     * @param selected whether or not this choice is initially selected.
     * @param group the ImageChoiceGroup to which to add this button, or null
     *              if the button is not to be added to a group (effective the
     *              same as calling ImageChoice(Image, String, boolean), with no group.
     */
    public ImageChoice(Image image, String label, boolean selected, ImageChoiceGroup group) {
        super(image, label);
        _selected = selected;
        initGroup(group);
    }

    /**
     * Construct an ImageChoice with the given Image, label, and orientation,
     * and with the initial selection state as given.
     * @param image the Image of this button.
     * @param label the label of this button.
     * @param orientation the orientation of this button ImageButton.HORIZONTAL or ImageButton.VERTICAL.
     * @param selected whether or not this choice is initially selected.
     * @param group the ImageChoiceGroup to which to add this button, or null
     *              if the button is not to be added to a group (effective the
     *              same as calling ImageChoice(Image, String, int, boolean), with no group.
     */
    public ImageChoice(Image image, String label, int orientation, boolean selected, ImageChoiceGroup group) {
        super(image, label, orientation);
        _selected = selected;
        initGroup(group);
    }

    public boolean handleEvent(Event e) {
        if(e.id == Event.MOUSE_DOWN) {
            // Same pressed tracking as ImageButton, but the release below toggles the selection
            // instead of posting an event directly.
            _pressed = true;
            repaint();
        }
        else if(e.id == Event.MOUSE_DRAG) {
            if(inside(e.x, e.y) != _pressed) {
                _pressed = !_pressed;
                repaint();
            }
        }
        else if(e.id == Event.MOUSE_UP) {
            _pressed = false;
            if(inside(e.x, e.y)) {
                // Toggles through setSelected with notify set, so any event comes from
                // reallySetSelected, which also repaints. In an alwaysOneSelected group, clicking
                // the current choice keeps it selected and posts two events.
                setSelected(!_selected, true);
            }
            else {
                // A release outside changes no selection and so triggers no repaint from it; the
                // pressed look is cleared here instead.
                repaint();
            }
        }
        else {
            return super.handleEvent(e);
        }
        return true;
    }

    public void paint(Graphics g) {
        Dimension dim = size();
        // Pressed look: a dark face, only a square 3-pixel top-left shadow, and content shifted by
        // 2, so the button looks pushed in.
        if(_pressed) {
            g.setColor(dark());
            g.fillRect(0, 0, dim.width, dim.height);
            g.setColor(dark2());
            drawEdge(g, TOPLEFT, EDGE + 1, false);
            drawImageAndLabel(g, 2);
        }
        else if(_selected) {
            g.setColor(bright());
            g.fillRect(0, 0, dim.width, dim.height);
            g.setColor(dark());
            drawEdge(g, TOPLEFT, EDGE);
            g.setColor(bright2());
            drawEdge(g, BOTTOMRIGHT, EDGE);
            drawImageAndLabel(g, 1);
        }
        else {
            // Plain look: the background face, the brightest top-left and a dark bottom-right
            // bevel, with content unshifted.
            g.setColor(getBackground());
            g.fillRect(0, 0, dim.width, dim.height);
            g.setColor(bright2());
            drawEdge(g, TOPLEFT, EDGE);
            g.setColor(dark());
            drawEdge(g, BOTTOMRIGHT, EDGE);
            drawImageAndLabel(g);
        }
    }

    /**
     * Determine if this ImageChoice is selected.
     * @return the selected state of this Choice.
     */
    public boolean isSelected() {
        return _selected;
    }

    /**
     * Select this ImageChoice.
     * @param notify whether or not to post an action event for the change.
     */
    public void select(boolean notify) {
        // Goes through setSelected, so for a grouped choice the group's current member is
        // deselected first.
        setSelected(true, notify);
    }

    /**
     * Deselect this ImageChoice.
     * @param notify whether or not to post an action event for the change.
     */
    public void deselect(boolean notify) {
        // In an alwaysOneSelected group this cannot clear the current choice, because the group
        // reselects it.
        setSelected(false, notify);
    }

    /**
     * Select or deselect this ImageChoice.
     * @param selected whether or not to select or deselect this button.
     * @param notify whether or not to post an action event for the change.
     */
    public void setSelected(boolean selected, boolean notify) {
        // Routing through the group lets it clear the other member before this one is set.
        if(_group != null) {
            _group.setSelected(this, selected, notify);
        }
        else {
            reallySetSelected(selected, notify);
        }
    }

    /**
     * Changes only this choice and never consults the group: it sets the flag, repaints, and when
     * notify is set posts an ACTION_EVENT whose argument is the label. ImageChoiceGroup calls it
     * for each member it changes.
     */
    protected void reallySetSelected(boolean selected, boolean notify) {
        _selected = selected;
        repaint();
        if(notify) {
            postEvent(new Event(this, Event.ACTION_EVENT, _label));
        }
    }

    private void initGroup(ImageChoiceGroup group) {
        // _group is assigned before add, because add may call setSelected, which must then route
        // through the group.
        _group = group;
        if(_group != null) {
            _group.add(this);
        }
    }
}
