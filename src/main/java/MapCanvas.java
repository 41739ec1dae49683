/*
 * Editing surface that draws the loaded image and every area of the current ImageMap, and turns
 * mouse presses, drags and releases into creating, selecting, moving and reshaping areas. Areas
 * are drawn in XOR mode, so drawing one twice erases it; each change draws the area, alters it,
 * then draws it again. A small state machine (NONE, RESIZE, MOVE) carries an edit across
 * mouseDown, mouseDrag and mouseUp, and a polygon stays in RESIZE over several clicks until it is
 * complete. Link text moves between the selected area and the main window's link field on select
 * and deselect.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.FilteredImageSource;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;

public
class MapCanvas extends Canvas {

  public MapCanvas(MainShell app) {
    _app = app;
  }

  public Dimension preferredSize() {
    return new Dimension(500, 300);
  }

  public Dimension minimumSize() {
    return preferredSize();
  }

  /**
   * The XOR erase trick works only on this base: the canvas is cleared, the image is drawn, and
   * then each area is drawn exactly once.
   */
  public void paint(Graphics g) {
    g.clearRect(0, 0, size().width, size().height);
    if (_image != null) {
      g.drawImage(_image, 0, 0, this);
    }
    g.setColor(getForeground());
    g.setXORMode(getBackground());
    for (Enumeration e = _imageMap.elements(); e.hasMoreElements(); ) {
      Area a = (Area)e.nextElement();
      a.draw(g);
    }
  }

  /**
   * In NONE a press first deselects the current area, writing the link field into it, then tries
   * in order: a handle of an area (reshape), an area's outline (move), or else a new area of the
   * current shape started at the press. In RESIZE, as while a polygon is unfinished, the press is
   * fed to resize again; if nothing is selected the state falls back to NONE.
   */
  public boolean mouseDown(Event event, int x, int y) {
    Graphics g = getGraphics();
    g.setColor(getForeground());
    g.setXORMode(getBackground());

    Area a = null;
    switch (_state) {

      case NONE:
        if ((a = _imageMap.getSelected()) != null) {
          a.draw(g);
          a.setSelected(false);
          a.draw(g);
          updateDeselect(a);
        }

        if ((a = _imageMap.grabOne(x, y)) != null) {
          a.draw(g);
          a.setSelected(true);
          a.draw(g);
          _state = RESIZE;
          updateSelect(a);
        }
        else if ((a = _imageMap.selectOne(x, y)) != null) {
          a.draw(g);
          a.setSelected(true);
          a.draw(g);
          _state = MOVE;
          updateSelect(a);
        }
        else {
          // A new area starts selected, is drawn once and enters RESIZE, so the drag that follows
          // sets its extent.
          a = AreaBuilder.build(_shape, x, y);
          a.setSelected(true);
          a.draw(g);
          _imageMap.addElement(a);
          _state = RESIZE;
          updateSelect(a);
          updateDrag(a);
        }
        break;

      case RESIZE:
        if ((a = _imageMap.getSelected()) != null) {
          a.draw(g);
          a.resize(x, y);
          a.draw(g);
          updateDrag(a);
        }
        else {
          _state = NONE;
        }
        break;
    }

    // Arms the drag threshold and records the press point, which mouseDrag uses as the base for
    // move deltas.
    _checkDrag = true;
    _lastx = x;
    _lasty = y;

    return true;
  }

  public boolean mouseDrag(Event event, int x, int y) {
    // Right after a press, moves shorter than MINDRAGDIST on both axes are ignored: from a press
    // at (10,10), a drag to (12,13) does nothing, but one to (14,10) passes and disarms the check
    // for the rest of the drag.
    if (_checkDrag && (Math.abs(x - _lastx) < MINDRAGDIST) 
                   && (Math.abs(y - _lasty) < MINDRAGDIST)) {
      return true;
    }
    _checkDrag = false;

    Graphics g = getGraphics();
    g.setColor(getForeground());
    g.setXORMode(getBackground());

    Area a = null;
    if ((a = _imageMap.getSelected()) != null) {
      switch (_state) {

        case RESIZE:
          a.draw(g);
          a.resize(x, y);
          a.draw(g);
          updateDrag(a);
          break;

        case MOVE:
          a.draw(g);
          // Moves by the distance from the last handled point, so each drag event shifts the area
          // only by its own step.
          a.translate(x - _lastx, y - _lasty);
          a.draw(g);
          updateDrag(a);
          break;
      }
    }
    else {
      _state = NONE;
    }
    g.dispose();

    _lastx = x;
    _lasty = y;

    return true;
  }

  /**
   * Ends a reshape: an invalid area is dropped, a complete one returns to NONE, and a valid but
   * incomplete one (an open polygon) is advanced and stays in RESIZE, so the next press adds to
   * it.
   */
  public boolean mouseUp(Event event, int x, int y) {
    Area a = null;
    if ((a = _imageMap.getSelected()) != null) {
      switch (_state) {

        case RESIZE:
          if (a.isValid()) {
            if (a.isComplete()) {
              _state = NONE;
            }
            else {
              a.advance();
            }
          }
          else {
            _imageMap.removeElement(a);
            _state = NONE;
          }
          break;

        case MOVE:
          _state = NONE;
          break;
      }
    }
    else {
      _state = NONE;
    }

    return true;
  }

  /**
   * Copies the link field into the area only when they differ, so only a real change marks the map
   * modified; a null link always counts as different.
   */
  private void updateDeselect(Area a) {
    if ((a.getLink() == null) || !a.getLink().equals(_app.getLink())) {
      a.setLink(_app.getLink());
      _imageMap.setModified(true);
    }
  }

  private void updateSelect(Area a) {
    _app.setLink(a.getLink());
  }

  /**
   * Every reshape or move shows the shape and its coordinates in the status label and marks the
   * map modified.
   */
  private void updateDrag(Area a) {
    _app.setStatus(a.getShape() + " (" + a.getCoords() + ")");
    _imageMap.setModified(true);
  }

  public ImageMap getImageMap() {
    return _imageMap;
  }

  /**
   * The image is looked up from the map's base URL, base file and IMG source, and the call blocks
   * until the load wait ends; a null source leaves no image.
   */
  public void setImageMap(ImageMap imageMap) {
    _imageMap = imageMap;

    _image = doLoadImage(_imageMap.getBaseUrl(), _imageMap.getBaseFile(),
                         _imageMap.getImgSrc());

    repaint();
  }

  public void setShape(int shape) {
    _shape = shape;
  }

  /**
   * Closing an unfinished polygon appends its first point; if that leaves fewer than four points,
   * the polygon is invalid and is removed instead of redrawn.
   */
  public void close() {
    Area a = _imageMap.getSelected();
    if ((a != null) && (a instanceof Poly) && !a.isComplete()) {
      Graphics g = getGraphics();
      g.setColor(getForeground());
      g.setXORMode(getBackground());
      a.draw(g);
      ((Poly)a).close();
      if (a.isValid()) {
        a.draw(g);
      }
      else {
        _imageMap.removeElement(a);
      }
      _state = NONE;
    }
  }

  public void deleteSelected() {
    Area a = _imageMap.getSelected();
    if (a != null) {
      Graphics g = getGraphics();
      g.setColor(getForeground());
      g.setXORMode(getBackground());
      a.draw(g);
      _imageMap.removeElement(a);
    }
  }

  /**
   * Only complete areas are duplicated; the copy is offset by 5 pixels on each axis so it does not
   * sit on the original, and it becomes the selected area instead of the original.
   */
  public void duplicateSelected() {
    Area a = _imageMap.getSelected();
    if ((a != null) && a.isComplete()) {
      Graphics g = getGraphics();
      g.setColor(getForeground());
      g.setXORMode(getBackground());
      a.draw(g);
      a.setSelected(false);
      a.draw(g);
      updateDeselect(a);
      Area copy = (Area)a.clone();
      copy.translate(5, 5);
      copy.setSelected(true);
      copy.draw(g);
      _imageMap.addElement(copy);
      updateSelect(a);
    }
  }

  public void setSelectedLink(String link) {
    Area a = _imageMap.getSelected();
    if (a != null) {
      a.setLink(link);
      _imageMap.setModified(true);
    }
  }

  public void loadImage(URL base, File baseFile, String imgSrc) {
    _image = doLoadImage(base, baseFile, imgSrc);
    _imageMap.setImgSrc(imgSrc);
    repaint();
  }

  /**
   * Tries imgSrc as an absolute URL, then relative to base, then as a file path, then relative to
   * the directory of baseFile, the map file, and returns the first candidate that loads without
   * error. A malformed URL or an unreadable file moves on to the next try; for "map.gif" the
   * first try throws MalformedURLException because there is no protocol, so base is tried next.
   */
  private Image doLoadImage(URL base, File baseFile, String imgSrc) {
    Image image = null;

    if (imgSrc == null) {
      return null;
    }

    URL url = null;
    try {
      url = new URL(imgSrc);
      image = getToolkit().getImage(url);
      if (trackImage(image)) {
        return image;
      }
    }
    catch (MalformedURLException e) {
    }

    try {
      if (base != null) {
        url = new URL(base, imgSrc);
        image = getToolkit().getImage(url);
        if (trackImage(image)) {
          return image;
        }
      }
    }
    catch (MalformedURLException e) {
    }

    File file = new File(imgSrc);
    if (file.isFile() && file.canRead()) {
      image = getToolkit().getImage(file.getPath());
      if (trackImage(image)) {
        return image;
      }
    }
    if (baseFile != null) {
      file = new File(baseFile.getParent(), imgSrc);
      if (file.isFile() && file.canRead()) {
        image = getToolkit().getImage(file.getPath());
        if (trackImage(image)) {
          return image;
        }
      }
    }

    return null;
  }

  /**
   * Filters the current image, so a later call works on the already filtered one; _image is
   * replaced only once the filtered image has been tracked.
   */
  public void transparentImage(int alpha) {
    if (_image == null) {
      return;
    }

    Image image = createImage(new FilteredImageSource(_image.getSource(),
                                                      new TransFilter(alpha)));
    if (trackImage(image)) {
      _image = image;
      repaint();
    }
  }
    
  /**
   * Blocks the calling thread until the image has loaded or failed; true means that the wait was
   * not interrupted and the image loaded without error.
   */
  private boolean trackImage(Image image) {
    MediaTracker tracker = new MediaTracker(this);
    tracker.addImage(image, 0);
    try {
      tracker.waitForID(0);
      return !tracker.isErrorID(0);
    }
    catch (InterruptedException e) {
      log(e);
      return false;
    }
  }

  private void log(Exception e) {
    System.out.println("Caught an exception: " + e.getMessage());
    e.printStackTrace();
  }

  private MainShell _app;

  private ImageMap _imageMap = new ImageMap();
  private Image _image;

  private static final int NONE = 0;
  private static final int RESIZE = 1;
  private static final int MOVE = 2;
  /**
   * Holds NONE, RESIZE or MOVE between mouse events.
   */
  private int _state;

  private static final int MINDRAGDIST = 4;

  /**
   * Shape code handed to AreaBuilder for new areas; setShape sets it.
   */
  private int _shape;
  private boolean _checkDrag;
  private int _lastx;
  private int _lasty;
}
