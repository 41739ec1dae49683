/*
 * Each of the editor's tasks run as a user runs it: through the real MainShell, its menu items,
 * its dialogs' own buttons and the mouse on the canvas.
 */
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import mug.ui.TextAreaDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Drives the editor end to end through Shell, a MainShell whose file dialog returns the test's
 * file field. Each test starts from Shell.started, which leaves a shown window on an empty map
 * named m. It then acts through menu items, dialog buttons and posted mouse events, and checks the
 * map, its areas and the canvas pixel at (1, 1). A chain that stops in a modal dialog runs on a
 * second thread from later, while the test thread answers the dialog and then joins that thread
 * for at most five seconds.
 */
public class JobsTest {
  /**
   * Each test gets a fresh folder for the images and maps it writes, and the folder is removed
   * after the test.
   */
  @Rule public TemporaryFolder dir = new TemporaryFolder();

  /**
   * Disposes every window, including any dialog a failed test left open, so no window or modal
   * dialog carries into the next test.
   */
  @After public void dispose() {
    Shell.disposeAll();
  }

  @Test public void startOpensOnANewNamedMap() {
    Shell s = Shell.started();
    assertTrue(s.isShowing());
    assertEquals("m", s.map().getMapName());
    assertEquals(0, s.map().size());
  }

  @Test public void newKeepsTheTypedLinkDiscardsChangesAndTakesAnImageFile() throws Exception {
    Shell s = Shell.started();
    s.drag(50, 50, 100, 90);
    Area a = s.area(0);
    s.setLink("a.html");
    s.file = Shell.image(new File(dir.getRoot(), "red.gif"), Color.red);
    // New on a changed map stops in a QuestionDialog, so it runs on its own thread while this
    // thread picks Discard Changes.
    Thread t = s.later(s.item("File", "New"));
    Shell.answer("Discard Changes");
    t.join(5000);
    // The area drawn before New still holds a.html, so the link typed into the field reached the
    // area before its map was discarded.
    assertEquals("a.html", a.getLink());
    // Choosing File as the image source makes the shell ask for a file, which Shell answers with
    // red.gif; the name dialog then takes n.
    Shell.choose("File");
    Shell.enter("n");
    assertEquals(0, s.map().size());
    assertEquals("n", s.map().getMapName());
    // pixel masks off the alpha, so 0xff0000 means red: the chosen image was loaded and painted at
    // (1, 1).
    assertEquals(0xff0000, s.pixel());
  }

  @Test public void openShowsTheMapAndTheImageBesideIt() throws Exception {
    Shell s = Shell.started();
    // The written map names itself pic and points at red.gif in the same folder, so the name, the
    // image source and the red pixel checked below all come from the file.
    s.file = Shell.mapFile(dir.getRoot(), "map.html", "red.gif", Color.red);
    s.menu("File", "Open...");
    assertEquals("pic", s.map().getMapName());
    assertEquals("red.gif", s.map().getImgSrc());
    assertEquals("<AREA SHAPE=\"RECT\" COORDS=\"50,50,100,90\" HREF=\"a.html\">",
                 s.area(0).toString());
    // Open keeps the chosen file as the map's file, which Import below does not.
    assertEquals(s.file, s.map().getFile());
    assertEquals(0xff0000, s.pixel());
  }

  @Test public void saveWritesTheMapAndSaveAsOverwritesOnOk() throws Exception {
    Shell s = Shell.started();
    s.drag(50, 50, 100, 90);
    s.file = new File(dir.getRoot(), "out.html");
    // With no file yet, Save asks for one and gets out.html; a successful write clears the
    // modified flag.
    s.menu("File", "Save");
    assertFalse(s.map().isModified());
    assertEquals(s.file, s.map().getFile());
    assertTrue(Shell.read(s.file).contains("<MAP NAME=\"m\">"));
    s.drag(150, 50, 200, 90);
    // out.html now exists, so Save As stops in a QuestionDialog, and its Ok lets the write go
    // ahead over the old file.
    Thread t = s.later(s.item("File", "Save As..."));
    Shell.answer("Ok");
    t.join(5000);
    assertTrue(Shell.read(s.file).contains("COORDS=\"150,50,200,90\""));
    s.drag(250, 50, 300, 90);
    // /dev/full accepts the open but fails every write for lack of space, so this save fails and
    // the map must stay modified.
    s.file = new File("/dev/full");
    t = s.later(s.item("File", "Save As..."));
    Shell.answer("Ok");
    t.join(5000);
    assertTrue(s.map().isModified());
  }

  @Test public void loadImageFromAFileAndFromAURL() throws Exception {
    Shell s = Shell.started();
    s.file = Shell.image(new File(dir.getRoot(), "red.gif"), Color.red);
    s.menu("File", "Load Image File...");
    assertEquals(0xff0000, s.pixel());
    // The blue image's file URI is typed into the URL dialog, and the map then records that URI as
    // its image source.
    String blue = Shell.image(new File(dir.getRoot(), "blue.gif"), Color.blue).toURI().toString();
    s.menu("File", "Load Image URL...");
    Shell.enter(blue);
    assertEquals(0x0000ff, s.pixel());
    assertEquals(blue, s.map().getImgSrc());
  }

  @Test public void importMapFromAFileAndFromAURL() throws Exception {
    Shell s = Shell.started();
    s.file = Shell.mapFile(dir.getRoot(), "map.html", "red.gif", Color.red);
    s.menu("File", "Import Image Map File...");
    assertEquals(1, s.map().size());
    // Import takes the areas and the image but leaves the map without a file, unlike Open.
    assertNull(s.map().getFile());
    assertEquals(0xff0000, s.pixel());
    // A second folder holds another map whose image is blue, so the pixel shows which map's image
    // came through the URL.
    File url = Shell.mapFile(dir.newFolder(), "url.html", "blue.gif", Color.blue);
    s.menu("File", "Import Image Map URL...");
    Shell.enter(url.toURI().toString());
    assertEquals(1, s.map().size());
    assertEquals(0x0000ff, s.pixel());
    File folder = dir.newFolder();
    Shell.image(new File(folder, "green.gif"), Color.green);
    // file:green.gif has no path of its own, and green.gif lies only beside rel.html. A green
    // pixel therefore shows that the image source was resolved against the page's URL.
    File rel = Shell.write(new File(folder, "rel.html"),
        "<IMG SRC=\"file:green.gif\" USEMAP=\"#r\"><MAP NAME=\"r\"></MAP>");
    s.menu("File", "Import Image Map URL...");
    Shell.enter(rel.toURI().toString());
    assertEquals(0x00ff00, s.pixel());
  }

  @Test public void closingTheWindowAsksAboutChangesAndCancelKeepsIt() throws Exception {
    Shell s = Shell.started();
    s.drag(50, 50, 100, 90);
    // A WINDOW_DESTROY event is what closing the window sends. With a changed map the shell asks
    // first, and Cancel must leave the window, the area and the modified flag as they were.
    Thread t = s.later(new Event(s, Event.WINDOW_DESTROY, null));
    Shell.answer("Cancel");
    t.join(5000);
    assertTrue(s.isShowing());
    assertEquals(1, s.map().size());
    assertTrue(s.map().isModified());
  }

  @Test public void mapNameRenamesTheMap() {
    Shell s = Shell.started();
    s.menu("Edit", "Map Name...");
    Shell.enter("renamed");
    assertEquals("renamed", s.map().getMapName());
  }

  @Test public void duplicateSelectedAddsAnOffsetCopy() {
    Shell s = Shell.started();
    s.drag(50, 50, 100, 90);
    s.setLink("a.html");
    // The copy is offset by 5 each way, so 50,50,100,90 becomes 55,55,105,95. It becomes the
    // selection and carries the original's link into the link field.
    s.menu("Edit", "Duplicate Selected");
    assertEquals(2, s.map().size());
    assertEquals("55,55,105,95", s.map().getSelected().getCoords());
    assertEquals("a.html", s.area(0).getLink());
    assertEquals("a.html", s.getLink());
  }

  @Test public void deleteSelectedRemovesTheArea() {
    Shell s = Shell.started();
    s.drag(50, 50, 100, 90);
    s.menu("Edit", "Delete Selected");
    assertEquals(0, s.map().size());
  }

  @Test public void drawARectangleThenMoveItAndResizeItByAHandle() {
    Shell s = Shell.started();
    s.drag(50, 50, 100, 90);
    Area a = s.area(0);
    assertEquals("50,50,100,90", a.getCoords());
    // (60, 50) is on the top edge but away from its handle, so the drag to (70, 60) moves the
    // whole rectangle by (10, 10).
    s.drag(60, 50, 70, 60);
    assertEquals("60,60,110,100", a.getCoords());
    // (110, 100) is now the bottom-right corner, a handle, so the drag moves only that corner to
    // (130, 120).
    s.drag(110, 100, 130, 120);
    assertEquals("60,60,130,120", a.getCoords());
    assertEquals(1, s.map().size());
  }

  @Test public void drawACircleAndResizeItByAHandle() {
    Shell s = Shell.started();
    s.tool(1);
    // The press sets the centre and the drag length sets the radius: 230 minus 200 gives 30.
    s.drag(200, 100, 230, 100);
    assertEquals("CIRCLE", s.area(0).getShape());
    assertEquals("200,100,30", s.area(0).getCoords());
    // (200, 70) is the top of the circle, 30 above the centre; dragging it up to y 60 makes the
    // radius 40.
    s.drag(200, 70, 200, 60);
    assertEquals("200,100,40", s.area(0).getCoords());
  }

  @Test public void aPolygonClosesOnAClickNearItsFirstPoint() {
    Shell s = Shell.started();
    s.tool(2);
    s.click(50, 50);
    s.click(100, 50);
    s.click(100, 100);
    // (53, 52) lies within a few pixels of the first point, so it closes the polygon instead of
    // adding a vertex, and the coordinates end by repeating 50,50.
    s.click(53, 52);
    assertEquals("50,50,100,50,100,100,50,50", s.area(0).getCoords());
    // Once the polygon is closed, a further click starts a second area.
    s.click(200, 50);
    assertEquals(2, s.map().size());
  }

  @Test public void aPolygonClosesWhenAnotherToolIsChosen() {
    Shell s = Shell.started();
    s.tool(2);
    s.click(50, 50);
    s.click(100, 50);
    s.click(100, 100);
    // Choosing the rectangle tool closes the open polygon the same way, and the next drag then
    // draws a rectangle as the second area.
    s.tool(0);
    assertEquals("50,50,100,50,100,100,50,50", s.area(0).getCoords());
    s.drag(200, 50, 250, 90);
    assertEquals("RECT", s.area(1).getShape());
  }

  @Test public void theLinkFieldFollowsTheSelectionAndClearEmptiesIt() {
    Shell s = Shell.started();
    s.drag(50, 50, 100, 90);
    s.setLink("a.html");
    // Drawing a new area selects it, so the field shows its empty link while the first area keeps
    // a.html.
    s.drag(150, 50, 200, 90);
    assertEquals("a.html", s.area(0).getLink());
    assertEquals("", s.getLink());
    // (60, 50) is on the first rectangle's top edge, which selects that rectangle again.
    s.click(60, 50);
    assertEquals("a.html", s.getLink());
    Shell.press(s, "Clear");
    assertEquals("", s.getLink());
  }

  @Test public void transparencyBlendsOrHidesTheImageAndOpaqueShowsItAgain() throws Exception {
    Shell s = Shell.started();
    s.file = Shell.image(new File(dir.getRoot(), "red.gif"), Color.red);
    s.menu("File", "Load Image File...");
    s.menu("Image", "50% Transparent");
    int half = s.pixel();
    s.menu("Image", "Opaque");
    assertEquals(0xff0000, s.pixel());
    s.menu("Image", "Invisible");
    // The blended and hidden pixels are checked only against red and against each other, not
    // against set values.
    assertNotEquals(0xff0000, half);
    assertNotEquals(half, s.pixel());
  }

  @Test public void aBookmarkedImageLoadsWhenAsked() throws Exception {
    Shell s = Shell.started();
    String red = Shell.image(new File(dir.getRoot(), "red.gif"), Color.red).toURI().toString();
    s.file = Shell.write(new File(dir.getRoot(), "bookmarks.html"),
        "<DL><p>\n<DT><H3>Pictures</H3>\n<DL><p>\n<DT><A HREF=\"" + red + "\">Red</A>\n</DL><p>\n</DL>\n");
    s.menu("Bookmarks", "Browse Bookmarks File...");
    // Browsing turns each H3 heading into a submenu with that name and each link into an item
    // labelled with the link's text.
    MenuItem item = ((Menu)s.getMenuItem("Bookmarks", "Pictures")).getItem(0);
    assertEquals("Red", item.getLabel());
    s.handleEvent(new Event(item, Event.ACTION_EVENT, "Red"));
    // Choosing an image link asks whether to load it as the image or use it as the link.
    Shell.answer("Load as Image");
    assertEquals(0xff0000, s.pixel());
  }

  @Test public void htmlSourceShowsTheMapReadOnly() {
    Shell s = Shell.started();
    s.drag(50, 50, 100, 90);
    s.menu("View", "HTML Source...");
    Dialog d = Shell.dialog(TextAreaDialog.class);
    TextArea text = (TextArea)Shell.find(d, TextArea.class, null);
    assertFalse(text.isEditable());
    assertTrue(text.getText().contains("<MAP NAME=\"m\">"));
    // An area with no link is written with NOHREF.
    assertTrue(text.getText().contains("<AREA SHAPE=\"RECT\" COORDS=\"50,50,100,90\" NOHREF>"));
    Shell.press(d, "Dismiss");
    assertFalse(d.isShowing());
  }
}
