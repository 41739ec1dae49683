/*
 * Test helper: the real MainShell with the modal FileDialog replaced by the file a test sets, and
 * the steps a user takes: menu choices, answers to the dialogs through their own buttons and
 * fields, and mouse presses, drags and releases on the canvas.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import mug.ui.ImageChoice;
import mug.ui.MultipleChoiceDialog;
import mug.ui.QuestionDialog;
import mug.ui.TextFieldDialog;

import static org.junit.Assert.fail;

public class Shell extends MainShell {
  File file;

  Shell() {
    super("Test");
  }

  public File showFileDialog(String title, int mode, FilenameFilter filter) {
    return file;
  }

  /**
   * Shows the window and answers the File > New chain that showing starts: no image, map "m".
   */
  static Shell started() {
    Shell s = new Shell();
    s.show();
    choose("None");
    enter("m");
    return s;
  }

  ImageMap map() {
    return (ImageMap)getDocument();
  }

  Area area(int i) {
    return (Area)map().elementAt(i);
  }

  Event item(String menu, String item) {
    return new Event(getMenuItem(menu, item), Event.ACTION_EVENT, item);
  }

  void menu(String menu, String item) {
    handleEvent(item(menu, item));
  }

  /**
   * Handles the event on another thread, for chains that wait in a modal dialog.
   */
  Thread later(final Event event) {
    Thread t = new Thread() {
      public void run() {
        handleEvent(event);
      }
    };
    t.start();
    return t;
  }

  void mouse(int id, int x, int y) {
    MapCanvas c = getMapCanvas();
    c.postEvent(new Event(c, 0, id, x, y, 0, 0));
  }

  void drag(int x1, int y1, int x2, int y2) {
    mouse(Event.MOUSE_DOWN, x1, y1);
    mouse(Event.MOUSE_DRAG, x2, y2);
    mouse(Event.MOUSE_UP, x2, y2);
  }

  void click(int x, int y) {
    mouse(Event.MOUSE_DOWN, x, y);
    mouse(Event.MOUSE_UP, x, y);
  }

  /**
   * Picks a toolbar button: 0 rectangle, 1 circle, 2 polygon.
   */
  void tool(int i) {
    Container toolbar = (Container)find(this, Toolbar.class, null);
    ((ImageChoice)toolbar.getComponent(i)).select(true);
  }

  /**
   * The colour the canvas paints at (1, 1), where the image lies.
   */
  int pixel() {
    BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    getMapCanvas().paint(g);
    return image.getRGB(1, 1) & 0xffffff;
  }

  static Dialog dialog(Class type) {
    for (int i = 0; i < 500; i++) {
      Window[] windows = Window.getWindows();
      for (int j = 0; j < windows.length; j++) {
        if (type.isInstance(windows[j]) && windows[j].isShowing()) {
          return (Dialog)windows[j];
        }
      }
      try {
        Thread.sleep(10);
      }
      catch (InterruptedException e) {
      }
    }
    fail("no " + type.getName() + " shown");
    return null;
  }

  static Component find(Container c, Class type, String label) {
    for (int i = 0; i < c.countComponents(); i++) {
      Component k = c.getComponent(i);
      if (type.isInstance(k) && ((label == null)
          || ((k instanceof Button) && label.equals(((Button)k).getLabel()))
          || ((k instanceof Checkbox) && label.equals(((Checkbox)k).getLabel())))) {
        return k;
      }
      if ((k instanceof Container) && ((k = find((Container)k, type, label)) != null)) {
        return k;
      }
    }
    return null;
  }

  static void press(Container c, String label) {
    Button b = (Button)find(c, Button.class, label);
    b.postEvent(new Event(b, Event.ACTION_EVENT, label));
  }

  /** Answers a QuestionDialog. */
  static void answer(String label) {
    press(dialog(QuestionDialog.class), label);
  }

  /** Answers a MultipleChoiceDialog with Ok. */
  static void choose(String choice) {
    Dialog d = dialog(MultipleChoiceDialog.class);
    ((Checkbox)find(d, Checkbox.class, choice)).setState(true);
    press(d, "Ok");
  }

  /** Answers a TextFieldDialog with Ok. */
  static void enter(String text) {
    TextFieldDialog d = (TextFieldDialog)dialog(TextFieldDialog.class);
    d.setText(text);
    press(d, "Ok");
  }

  static void disposeAll() {
    Window[] windows = Window.getWindows();
    for (int i = 0; i < windows.length; i++) {
      windows[i].dispose();
    }
  }

  static File image(File file, Color color) throws IOException {
    BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(color);
    g.fillRect(0, 0, 20, 20);
    ImageIO.write(image, "gif", file);
    return file;
  }

  /**
   * Writes a map of one linked rectangle whose IMG SRC is the named image, which it also writes
   * beside the map.
   */
  static File mapFile(File dir, String name, String imgSrc, Color color) throws IOException {
    image(new File(dir, imgSrc), color);
    return write(new File(dir, name), "<HTML><BODY>\n<IMG SRC=\"" + imgSrc
        + "\" USEMAP=\"#pic\">\n<MAP NAME=\"pic\">\n"
        + "<AREA SHAPE=\"RECT\" COORDS=\"50,50,100,90\" HREF=\"a.html\">\n</MAP>\n</BODY></HTML>\n");
  }

  static File write(File file, String text) throws IOException {
    FileOutputStream out = new FileOutputStream(file);
    out.write(text.getBytes());
    out.close();
    return file;
  }

  static String read(File file) throws IOException {
    return new String(Files.readAllBytes(file.toPath()));
  }
}
