/*
 * Draws a push button on a Canvas that shows an image, a text label or both, stacked vertically by
 * default or side by side. The mouse handler keeps a pressed flag that follows the pointer in and
 * out during a drag, and on a release inside it posts an ACTION_EVENT whose argument is the label.
 * paint fills the face, draws bevels with drawEdge in colours scaled from the background, and then
 * centres the content with drawImageAndLabel. preferredSize and drawImageAndLabel share EDGE, GAP
 * and the image and label measurements, so the content lands inside the size that was requested.
 */
package mug.ui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Button that displays an image and/or text.
 */
public class ImageButton extends Canvas {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * These select an edge for drawEdge and are unrelated to the orientation constants; EDGE is
     * the bevel width and GAP is the padding around and between image and label.
     */
    protected static final int TOPLEFT = 0;
    protected static final int BOTTOMRIGHT = 1;
    protected static final int EDGE = 2;
    protected static final int GAP = 2;

    protected Image _image;
    protected String _label;
    protected int _orientation = VERTICAL;
    protected boolean _pressed = false;

    /**
     * Per-channel multipliers that bright, bright2, dark and dark2 apply to the background colour
     * to tint faces and bevels.
     */
    protected static final double BRIGHT = 1.1;
    protected static final double BRIGHT2 = 1.35;
    protected static final double DARK = 0.75;
    protected static final double DARK2 = 0.65;

    /** Construct a new ImageButton with no Image or label. */
    public ImageButton() { }

    /**
     * Construct a new ImageButton with the given Image, but no label,
     * and the default orientation.
     * @param image the Image for this ImageButton.
     */
    public ImageButton(Image image) {
        _image = image;
    }

    /**
     * Construct a new ImageButton with the given label, but no Image,
     * and the default orientation.
     * @param label the label for this ImageButton.
     */
    public ImageButton(String label) {
        _label = label;
    }

    /**
     * Construct a new ImageButton with the given image and label,
     * and the default orientation.
     * @param image the Image for this ImageButton.
     * @param label the label for this ImageButton.
     */
    public ImageButton(Image image, String label) {
        _image = image;
        _label = label;
    }

    /**
     * Get the Image of this ImageButton.
     * @return the Image of this ImageButton.
     */
    public Image getImage() {
        return _image;
    }

    /**
     * Set the Image of this ImageButton.
     * @param image the Image of this ImageButton.
     */
    public void setImage(Image image) {
        _image = image;
        repaint();
    }

    /**
     * Get the label of this ImageButton.
     * @return the label of this ImageButton.
     */
    public String getLabel() {
        return _label;
    }

    /**
     * Set the label of this ImageButton.
     * @param label the label for this ImageButton.
     */
    public void setLabel(String label) {
        _label = label;
        repaint();
    }

    /**
     * Construct a new ImageButton with the given image and label,
     * and the given orientation.
     * @param image the Image for this ImageButton.
     * @param label the label for this ImageButton.
     * @param orientation the orientation for this ImageButton.
     *                    Orientation is one of HORIZONAL or VERTICAL.
     */
    public ImageButton(Image image, String label, int orientation) {
        _image = image;
        _label = label;
        _orientation = orientation;
    }

    public Dimension preferredSize() {
        // Image.getWidth and getHeight return -1 while the image is still loading, so until then
        // this size counts -1 for each unknown dimension.
        Dimension imageSize = imageSize();
        Dimension labelSize = labelSize();
        if(_orientation == HORIZONTAL) {
            // Example: a horizontal button with a 16x16 image and a 30x12 label gets width
            // 16+30+4+(2+1)*2 = 56 and height max(16,12)+4+4 = 24. haveBoth adds one pixel at each
            // end only when both image and label are present.
            return new Dimension(imageSize.width + labelSize.width + GAP * 2 + (EDGE + haveBoth()) * 2,
                                 Math.max(imageSize.height, labelSize.height) + GAP * 2 + EDGE * 2);
        }
        else {   // Vertical.
            return new Dimension(Math.max(imageSize.width, labelSize.width) + GAP * 2 + EDGE * 2,
                                 imageSize.height + labelSize.height + GAP * 2 + (EDGE + haveBoth()) * 2);
        }
    }

    public Dimension minimumSize() {
        // Minimum equals preferred, so a layout that asks for the minimum never shrinks the button
        // below its content.
        return preferredSize();
    }

    public boolean handleEvent(Event e) {
        if(e.id == Event.MOUSE_DOWN) {
            // Pressing only changes the look; the action event is posted on release.
            _pressed = true;
            repaint();
        }
        else if(e.id == Event.MOUSE_DRAG) {
            // inside() tests component coordinates, so dragging out of the button raises it and
            // dragging back presses it again; it repaints only when the state flips.
            if(inside(e.x, e.y) != _pressed) {
                _pressed = !_pressed;
                repaint();
            }
        }
        else if(e.id == Event.MOUSE_UP) {
            _pressed = false;
            repaint();
            // Releasing outside cancels the click with no event. The event argument is the label,
            // which is null for an image-only button.
            if(inside(e.x, e.y)) {
                postEvent(new Event(this, Event.ACTION_EVENT, _label));
            }
        }
        else {
            // All other events go to Canvas and its result is returned; the three mouse events
            // above are always reported as handled.
            return super.handleEvent(e);
        }
        return true;
    }

    public void paint(Graphics g) {
        Dimension dim = size();
        // The pressed look has a darker face, the darkest top-left bevel and a bright bottom-right
        // bevel, so it appears sunken; the normal look has a light top-left and a dark
        // bottom-right bevel.
        if(_pressed) {
            g.setColor(dark());
            g.fillRect(0, 0, dim.width, dim.height);
            g.setColor(dark2());
            drawEdge(g, TOPLEFT, EDGE);
            g.setColor(bright());
            drawEdge(g, BOTTOMRIGHT, EDGE);
        }
        else {
            g.setColor(getBackground());
            g.fillRect(0, 0, dim.width, dim.height);
            g.setColor(bright());
            drawEdge(g, TOPLEFT, EDGE);
            g.setColor(dark());
            drawEdge(g, BOTTOMRIGHT, EDGE);
        }
        drawImageAndLabel(g);
    }

    /**
     * Calculate a brighter version of the background colour.
     * @return a brighter version of the background colour.
     */
    protected Color bright() {
        Color c = getBackground();
        // Each channel is scaled, truncated and capped at 255, so 200 becomes 220 and 240 becomes
        // 264, capped to 255. The result is opaque.
        return new Color(Math.min((int)(c.getRed() * BRIGHT), 255),
                         Math.min((int)(c.getGreen() * BRIGHT), 255),
                         Math.min((int)(c.getBlue() * BRIGHT), 255));
    }

    /**
     * Calculate a brighter version of the background colour.
     * This color is brighter than bright().
     * @return a brighter version of the background colour.
     */
    protected Color bright2() {
        Color c = getBackground();
        // Uses factor 1.35, so a channel of 200 becomes 270, capped to 255.
        return new Color(Math.min((int)(c.getRed() * BRIGHT2), 255),
                         Math.min((int)(c.getGreen() * BRIGHT2), 255),
                         Math.min((int)(c.getBlue() * BRIGHT2), 255));
    }

    /**
     * Calculate a darker version of the background colour.
     * @return a darker version of the background colour.
     */
    protected Color dark() {
        Color c = getBackground();
        // Each channel is scaled and truncated, so 200 becomes 150.
        return new Color(Math.max((int)(c.getRed() * DARK), 0),
                         Math.max((int)(c.getGreen() * DARK), 0),
                         Math.max((int)(c.getBlue() * DARK), 0));
    }

    /**
     * Calculate a darker version of the background colour.
     * This color is darker than dark().
     * @return a darker version of the background colour.
     */
    protected Color dark2() {
        Color c = getBackground();
        // With 0.65 a channel of 200 becomes 130, darker than dark() gives.
        return new Color(Math.max((int)(c.getRed() * DARK2), 0),
                         Math.max((int)(c.getGreen() * DARK2), 0),
                         Math.max((int)(c.getBlue() * DARK2), 0));
    }

    /**
     * Draw the Edge of the current color of the edge specifed.
     * @param graphics the Graphics context to use when painting.
     * @param which the edge to paint.
     * @param width the width of the edge, in pixels.
     * @see drawEdge.
     */
    protected void drawEdge(Graphics graphics, int which, int width) {
        // Uses the mitred, diagonal form by default.
        drawEdge(graphics, which, width, true);
    }

    /**
     * Draw the Edge of the current color of the edge specifed.
     * @param g the Graphics context to use when painting.
     * @param which the edge to paint.
     * @param width the width of the edge, in pixels.
     * @param diagonal whether or not to draw the edge diagonally, as opposed to horizontally and vertically.
     *        Sometimes when painting the edge of an image, it is better to use an angular edge.
     */
    protected void drawEdge(Graphics g, int which, int width, boolean diagonal) {
        Dimension dim = size();
        // Selectors other than TOPLEFT and BOTTOMRIGHT draw nothing.
        switch(which) {
            case TOPLEFT:
                // Each pass draws a one-pixel line on each side, moving inward by i. With diagonal
                // set, adj shortens both ends by i so the corners meet on a slant; for width 2,
                // the top rows run over x 0..w-1 and then 1..w-2.
                for(int i=0; i<width; i++) {
                    int adj = 0;
                    if(diagonal) {
                        adj = i;
                    }
                    g.drawLine(adj, i, dim.width - adj - 1, i);
                    // The vertical line starts one pixel below the horizontal row, so the corner
                    // pixel is drawn only once.
                    g.drawLine(i, adj + 1, i, dim.height - adj - 2);
                }
                break;
            case BOTTOMRIGHT:
                for(int i=0; i<width; i++) {
                    int adj = 0;
                    if(diagonal) {
                        adj = i;
                    }
                    // The last pixel column is width - 1, so the right column is width - i - 1;
                    // the bottom row uses the same rule on the height.
                    g.drawLine(dim.width - i - 1, adj + 1, dim.width - i - 1, dim.height - adj - 2);
                    g.drawLine(adj, dim.height - i - 1, dim.width - adj - 1, dim.height - i - 1);
                }
                break;
        }
    }

    /**
     * Draw the label and image, and label of this ImageButton.
     * @param g the graphics context to use when painting the image and label.
     */
    public void drawImageAndLabel(Graphics g) {
        drawImageAndLabel(g, 0);
    }

    /**
     * Draw the label and image, and label of this ImageButton,
     * offset by the given amount.
     * @param g the graphics context to use when painting the image and label.
     * @param offset the amount to offset the image by.
     */
    public void drawImageAndLabel(Graphics g, int offset) {
        Dimension dim = size();
        if(_orientation == HORIZONTAL) {
            // Starts where a block of the preferred width would begin if centred, then steps in by
            // EDGE and GAP; the image and the label are each centred vertically.
            int x = (dim.width - preferredSize().width)/2 + EDGE + GAP;
            if(_image != null) {
                // Passing this as the observer makes the component repaint as the image loads.
                g.drawImage(_image, x + offset, (dim.height - _image.getHeight(this))/2 + offset, this);
                x += _image.getWidth(this) + GAP;
            }
            if(_label != null) {
                Font f = getFont();
                FontMetrics fm = getFontMetrics(f);
                g.setColor(getForeground());
                g.setFont(f);
                // The text line is centred by its full height, and the ascent is added because
                // drawString takes a baseline.
                g.drawString(_label, x + offset, (dim.height - fm.getHeight())/2 + fm.getAscent() + offset);
            }
        }
        else {  // Vertical.
            // Vertical counterpart: the block top comes from the preferred height, followed by the
            // image, a GAP and the label, each centred horizontally.
            int y = (dim.height - preferredSize().height)/2 + EDGE + GAP;
            if(_image != null) {
                g.drawImage(_image, (dim.width - _image.getWidth(this))/2 + offset, y + offset, this);
                y += _image.getHeight(this) + GAP;
            }
            if(_label != null) {
                Font f = getFont();
                FontMetrics fm = getFontMetrics(f);
                g.setColor(getForeground());
                g.setFont(f);
                // offset moves both parts down and right by the same amount; ImageChoice uses 1 or
                // 2 for its selected and pressed looks.
                g.drawString(_label, (dim.width - fm.stringWidth(_label))/2 + offset, y + fm.getAscent() + offset);
            }
        }
    }

    /**
     * Check if this ImageButton has both an Image and label.
     * @return 1 if this ImageButton has both an image and label, otherwise 0.
     *         This is used when calculating the preferred size of this ImageButton.
     */
    protected int haveBoth() {
        // Returned as an int so that preferredSize can add it straight into the padding.
        if(_image != null && _label != null) {
            return 1;
        }
        return 0;
    }

    /**
     * Get the size of the Image of this ImageButton.
     * @return the size of the Image of this ImageButton, or
     *         new Dimension(0, 0) if there is no Image in this ImageButton.
     */
    protected Dimension imageSize() {
        if(_image != null) {
            return new Dimension(_image.getWidth(this), _image.getHeight(this));
        }
        else {
            return new Dimension(0, 0);
        }
    }

    /**
     * Get the size of the label if this ImageButton.
     * @return the size of the label of this ImageButton, or new Dimension(0, 0)
     *         if this ImageButton has no label.
     */
    protected Dimension labelSize() {
        if(_label != null) {
            FontMetrics fm = getFontMetrics(getFont());
            // The height is the font's full line height, not the extent of this particular string.
            return new Dimension(fm.stringWidth(_label), fm.getHeight());
        }
        else {
            return new Dimension(0, 0);
        }
    }

}
