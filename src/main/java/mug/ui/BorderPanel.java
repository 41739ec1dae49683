/*
 * Draws an etched two-line rectangle inside a Panel, optionally with a text label set into its top
 * or bottom line. Position values are bit fields: the low two bits pick left, centre or right, and
 * the value 4 picks the bottom edge. insets reserves room for the gaps, the label height and the
 * two border lines, so laid-out children sit inside the frame. paint recomputes the same gaps and
 * label height to place the rectangle and the label.
 */
package mug.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * This is a panel with a border, and optionally a label.
 * The label can be at the top left, top center, top
 * right, bottom left, bottom center, or bottom right.
 */
public class BorderPanel extends Panel {

    /**
     * The low two bits give the horizontal placement, and adding 4 moves the label to the bottom,
     * so BOTTOMRIGHT is 4 plus TOPRIGHT.
     */
    public static final int TOPLEFT = 0;
    public static final int TOPCENTER = 1;
    public static final int TOPRIGHT = 2;
    public static final int BOTTOMLEFT = 4;
    public static final int BOTTOMCENTER = 5;
    public static final int BOTTOMRIGHT = 6;

    protected String _label;
    protected int _position;
    protected int _hgap;
    protected int _vgap;
    /**
     * When raised, the outer line is brighter and the inner line darker; when lowered, the two
     * shades are swapped.
     */
    protected boolean _raised = true;

    public BorderPanel() { }

    public BorderPanel(boolean raised) {
        _raised = raised;
    }

    public BorderPanel(String label) {
        _label = label;
    }

    public BorderPanel(String label, boolean raised) {
        _label = label;
        _raised = raised;
    }

    public BorderPanel(String label, int position) {
        _label = label;
        _position = position;
    }

    public BorderPanel(String label, int position, boolean raised) {
        _label = label;
        _position = position;
        _raised = raised;
    }

    public BorderPanel(String label, int position, int hgap, int vgap) {
        _label = label;
        _position = position;
        _hgap = hgap;
        _vgap = vgap;
    }

    public BorderPanel(String label, int position, int hgap, int vgap, boolean raised) {
        _label = label;
        _position = position;
        _hgap = hgap;
        _vgap = vgap;
        _raised = raised;
    }

    public BorderPanel(String label, int hgap, int vgap) {
        _label = label;
        _hgap = hgap;
        _vgap = vgap;
    }

    public BorderPanel(String label, int hgap, int vgap, boolean raised) {
        _label = label;
        _hgap = hgap;
        _vgap = vgap;
        _raised = raised;
    }

    public BorderPanel(int hgap, int vgap) {
        _hgap = hgap;
        _vgap = vgap;
    }

    public BorderPanel(int hgap, int vgap, boolean raised) {
        _hgap = hgap;
        _vgap = vgap;
        _raised = raised;
    }

    public Insets insets() {
        int top = _vgap;
        int bottom = _vgap;
        if(_label != null) {
            FontMetrics fm = getFontMetrics(getFont());
            int d = fm.getAscent() + fm.getDescent();
            // BOTTOMLEFT serves here as the bit mask 4: any position with that bit set reserves
            // the label height at the bottom, and any other position reserves it at the top.
            if((_position & BOTTOMLEFT) == 0) {
                top += d;
            }
            else {
                bottom += d;
            }
        }
        Insets ins = super.insets();
        // The extra 2 pixels on every side leave room for the two offset border lines.
        return new Insets(ins.top + top + 2,
                          ins.left + _hgap + 2,
                          ins.bottom + bottom + 2,
                          ins.right + _hgap + 2);
    }

    public void paint(Graphics g) {
        int top = _vgap;
        int bottom = _vgap;
        Font f = getFont();
        FontMetrics fm = getFontMetrics(f);
        int a = 0;
        int d = 0;
        if(_label != null) {
            a = fm.getAscent();
            d = fm.getDescent();
            if((_position & BOTTOMLEFT) == 0) {
                top += a + d;
            }
            else {
                bottom += a + d;
            }
        }
        // Half of each gap lies outside the rectangle. For _vgap 4 and a font with ascent 10 and
        // descent 3, a top label gives top 17, so the rectangle starts at y 8 and its line runs
        // through the label band.
        int x = _hgap / 2;
        int y = top / 2;
        int w = size().width - _hgap - 2;
        // Subtracts half of top plus bottom, plus 2 pixels for the offset second line; with top 17
        // and bottom 4 the height is the panel height minus 12.
        int h = size().height - (top + bottom)/2 - 2;
        Color bc = getBackground();
        Color c1, c2;
        if(_raised) {
            c1 = bc.brighter();
            c2 = bc.darker();
        }
        else {
            c1 = bc.darker();
            c2 = bc.brighter();
        }
        g.setColor(c1);
        g.drawRect(x, y, w, h);
        g.setColor(c2);
        // The second rectangle, drawn one pixel right and down in the other shade, produces the
        // etched edge.
        g.drawRect(x + 1, y + 1, w, h);
        if(_label != null) {
            int labelX = 0;
            int labelY = 0;
            int labelWidth = fm.stringWidth(_label);
            int labelHeight = a + d;
            // Positions whose low bits are 2 or 3 both fall through to the else branch and are
            // right-aligned with a 4-pixel margin.
            if((_position & 3) == 0) {
                labelX = x + 4;
            }
            else if((_position & 3) == 1) {
                labelX = x + (w - labelWidth) / 2;
            }
            else {
                labelX = x + w - labelWidth - 4;
            }
            if((_position & BOTTOMLEFT) == 0) {
                // Centres the label's text box on the border line: with y 8 and a label height of
                // 13, the box starts at 8 - 6 = 2.
                labelY = y - labelHeight / 2;
            }
            else {
                labelY = y + h - labelHeight / 2;
            }
            // The box is cleared to the background first, so the border line does not show through
            // the text.
            g.clearRect(labelX, labelY, labelWidth, labelHeight);
            g.setColor(getForeground());
            g.setFont(f);
            g.drawString(_label, labelX, labelY + fm.getAscent());
        }
    }
}
