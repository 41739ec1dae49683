/*
 * Shows text split into lines at carriage returns and line feeds, with each line left, centre or
 * right aligned and the whole block centred vertically. preferredSize and paint tokenize the text
 * the same way, so the measured size matches what is drawn.
 */
package mug.ui;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;

public class MultiLineLabel extends Canvas {

    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    /**
     * StringTokenizer treats each of these characters as a separator and skips runs of them, so a
     * carriage return followed by a line feed counts as one break and blank lines are dropped.
     */
    private static final String DELIM = "\n\r";
    private static final int GAP = 2;

    private String _text;
    /**
     * Defaults to 0, which is LEFT.
     */
    private int _alignment;

    public MultiLineLabel() { }

    public MultiLineLabel(String text) {
        _text = text;
    }

    public MultiLineLabel(String text, int alignment) {
        _text = text;
        _alignment = alignment;
    }

    public String getText() {
        return _text;
    }

    public void setText(String text) {
        _text = text;
        repaint();
    }

    public int getAlignment() {
        return _alignment;
    }

    public void setAlignment(int alignment) {
        _alignment = alignment;
        repaint();
    }

    public Dimension preferredSize() {
        int width = 0;
        int height = 0;
        if(_text != null) {
            FontMetrics fm = getFontMetrics(getFont());
            StringTokenizer st = new StringTokenizer(_text, DELIM);
            // Three lines in a font with a 15-pixel line height give 45, plus 2*GAP for a total of
            // 49.
            height = st.countTokens() * fm.getHeight();
            while(st.hasMoreTokens()) {
                width = Math.max(width, fm.stringWidth(st.nextToken()));
            }
        }
        return new Dimension(width + GAP * 2, height + GAP * 2);
    }

    public Dimension minimumSize() {
        return preferredSize();
    }

    public void paint(Graphics g) {
        if(_text != null) {
            Dimension d = size();
            FontMetrics fm = getFontMetrics(getFont());
            StringTokenizer st = new StringTokenizer(_text, DELIM);
            // Baseline of the first line: centres the block vertically, then adds the ascent
            // because drawString takes a baseline.
            int y = (d.height - st.countTokens() * fm.getHeight())/2 + fm.getAscent();
            int x;
            while(st.hasMoreTokens()) {
                x = GAP;
                String s = st.nextToken();
                if(_alignment == CENTER) {
                    x = (d.width - fm.stringWidth(s))/2;
                }
                else if(_alignment == RIGHT) {
                    // Any alignment other than CENTER or RIGHT keeps the left margin of GAP.
                    x = d.width - fm.stringWidth(s) - GAP;
                }
                g.drawString(s, x, y);
                y += fm.getHeight();
            }
        }
    }

}
