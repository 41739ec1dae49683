/*
 * Builds an in-memory RGB image from text. Each character indexes a 256-entry colour table filled
 * through setColor, and setPixels appends one pixel per character, row after row, into a flat
 * array sized by reset. getProducer then wraps that array as a MemoryImageSource of the stored
 * width and height. Call reset (or the constructor) first, then setColor, then setPixels for every
 * row, and only then getProducer.
 */
package mug.ui;

import java.awt.Color;
import java.awt.image.ImageProducer;
import java.awt.image.MemoryImageSource;

/**
 * This class converts strings of character
 * data into a bitmap that can be drawn as an image.
 * This can be used to dynamically generate images.
 */
public class BitmapMaker {

    /**
     * The width of the image.
     */
    private int _w;

    /**
     * The height of the image.
     */
    private int _h;

    /**
     * Array of pixels.
     */
    private int[] _pix;

    /**
     * The current index to use for placing pixels in setPixels().
     */
    private int _index;

    /**
     * The current colour map.
     */
    private Color[] _clut;

    /**
     * Construct a BitmapMaker that handles an image of the given width and height.
     * @param w The width of the image.
     * @param h The height of the image.
     */
    public BitmapMaker(int w, int h) {   
        reset(w, h);
    }

    /**
     * Reset this BitmapMaker with the given image dimensions.
     * @param w The width of the image.
     * @param h The height of the image.
     */
    public void reset(int w, int h) {
        _w = w;
        _h = h;
        // Holds w*h entries in row-major order; in a 40 by 30 image, index 45 is row 1, column 5.
        _pix = new int[_w*_h];
        _index = 0;
        // Each reset builds a fresh table, so colours set earlier are forgotten, and entries that
        // are never set stay null.
        _clut = new Color[256];
    }

    /**
     * Set the given character to use the given colour when drawn.
     * @param b The character.
     * @param c The colour.
     */
    public void setColor(char b, Color c) {
        // The character's code is the table index, so any char above 255 throws
        // ArrayIndexOutOfBoundsException.
        _clut[b] = c;
    }

    /**
     * Set pixels according to the given string.  A character
     * maps to the colour that rememebered by that character.  Remember
     * that setPixels() appends pixel information.  Therefore, if
     * the image uses a one-character per pixel, and you expect this
     * BitmapMaker to create a 40 x 40 image, you should do 40 calls
     * to setPixels() to map each row of pixels.
     * @param pixels A string of characters.
     */
    public void setPixels(String pixels) {
        for(int i=0; i<pixels.length(); i++) {
            // A character with no colour becomes 0, which in the default ARGB model is a fully
            // transparent pixel.
            Color c = _clut[pixels.charAt(i)];
            if(c != null) {
                // _index carries over between calls, so each call continues where the last one
                // ended; writing past w*h pixels throws ArrayIndexOutOfBoundsException.
                _pix[_index++] = c.getRGB();
            }
            else {
                _pix[_index++] = 0;
            }
        }
    }

    /**
     * Get the image producer.
     * @return The image producer.
     */
    public ImageProducer getProducer() {
        // Offset 0 and scan width _w make each run of _w array entries one image row.
        return new MemoryImageSource(_w, _h, _pix, 0, _w);
    }
}
