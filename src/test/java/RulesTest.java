/*
 * The rules the editor's tasks rest on: reading maps and bookmarks, area coordinates, hit tests
 * and handles, the save and open round trip, the command chains and their cancels, and the
 * transparency filter.
 */
import java.awt.Event;
import java.awt.Menu;
import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import mug.ui.TextFieldDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Checks the rules the editor rests on. These cover ImageMap parsing from HTML, saving and
 * reopening, and the coordinate strings, hit tests and handle moves of Rect, Circle and Poly. They
 * also cover TransFilter's alpha and the canvas and command-chain behaviour that needs the running
 * Shell. Parsing goes through the parse helper with no window, while the window tests start from
 * Shell.started and rely on dispose to close what they open.
 */
public class RulesTest {
  @Rule public TemporaryFolder dir = new TemporaryFolder();

  @After public void dispose() {
    Shell.disposeAll();
  }

  /**
   * Feeds the string's bytes in the platform charset to the loader, so the map has no file behind
   * it.
   */
  private static ImageMap parse(String html) {
    ImageMap map = new ImageMap();
    map.doLoad(new ByteArrayInputStream(html.getBytes()));
    return map;
  }

  @Test public void mapParserReadsQuotedAndBareAttributesInEitherCase() {
    ImageMap map = parse("<!-- a comment --><html><img src=pic.gif usemap=\"#b\">\n"
        + "<MAP NAME=\"a\"><AREA SHAPE=RECT COORDS=\"1,2,30,40\"></MAP>\n"
        + "<map name=b> <area shape=\"circle\" coords=\"50, 60, 10\" href=\"y.html\" nohref>\n"
        + "<AREA SHAPE=\"DEFAULT\" HREF=z.html><Area shape=poly coords=0,0,20,0,20,20></map>");
    assertEquals("b", map.getMapName());
    assertEquals("pic.gif", map.getImgSrc());
    // Only the map named b, which the IMG's USEMAP #b points at, supplies areas, and the DEFAULT
    // area is not among them. Coords with spaces read as 50,60,10, an HREF outweighs a NOHREF
    // after it, and the polygon is closed by repeating 0,0.
    assertEquals("[<AREA SHAPE=\"CIRCLE\" COORDS=\"50,60,10\" HREF=\"y.html\">, "
        + "<AREA SHAPE=\"POLY\" COORDS=\"0,0,20,0,20,20,0,0\" NOHREF>]", map.toString());
  }

  @Test public void aMapWithNoAreaKeepsItsNameAndItsImage() {
    // Here the map comes before the IMG and holds no AREA, yet both the name and the source still
    // come through.
    ImageMap map = parse("<MAP NAME=\"e\"></MAP><P>text<IMG SRC=\"e.gif\" USEMAP=\"#e\">");
    assertEquals("e", map.getMapName());
    assertEquals("e.gif", map.getImgSrc());
    assertEquals(0, map.size());
  }

  @Test public void twoImagesBeforeTheirMapKeepTheFirstSourceAndTheAreas() {
    ImageMap map = parse("<IMG SRC=a.gif USEMAP=#m><IMG SRC=b.gif USEMAP=#m>"
        + "<MAP NAME=m><AREA SHAPE=RECT COORDS=1,2,30,40></MAP>");
    assertEquals("a.gif", map.getImgSrc());
    assertEquals(1, map.size());
  }

  @Test public void aStreamEndingInsideATagKeepsWhatWasRead() {
    // Input that ends inside a tag, even inside an unfinished attribute, keeps the map name and
    // any AREA whose coords were read.
    assertEquals("m", parse("<MAP NAME=m><").getMapName());
    assertEquals(1, parse("<MAP NAME=m><AREA SHAPE=RECT COORDS=1,2,30,40 NOHREF").size());
    assertEquals(1, parse("<MAP NAME=m><AREA SHAPE=RECT COORDS=1,2,30,40 HREF=").size());
  }

  @Test public void coordsReadInEitherOrderAndABadStringKeepsWhatWasRead() {
    // A space separates values like a comma, and corners are put in order: x from 50 and 10 gives
    // 10 and 50, y from 40 and 80 gives 40 and 80.
    assertEquals("10,40,50,80", new Rect("50,40 10,80").getCoords());
    // Reading stops at x and keeps 1 and 2; the result 0,0,1,2 shows them ordered against a corner
    // at 0,0.
    assertEquals("0,0,1,2", new Rect("1,2,x,4").getCoords());
    assertFalse(new Circle("5,5").isValid());
    // The odd trailing 5 is dropped and the three full points are closed by repeating 0,0, while
    // two points alone do not make a valid polygon.
    assertEquals("0,0,10,0,10,10,0,0", new Poly("0,0,10,0,10,10,5").getCoords());
    assertFalse(new Poly("0,0,10,10").isValid());
  }

  @Test public void rectHandlesMoveOnlyTheirEdges() {
    Rect r = new Rect(10, 10, 50, 40);
    // (30, 11) is beside the middle of the top edge, so the resize moves only that edge to y 0 and
    // ignores the x of 99.
    assertTrue(r.isGrab(30, 11));
    r.resize(99, 0);
    assertEquals("10,0,50,40", r.getCoords());
    // (51, 41) is near the bottom-right corner, so that handle moves both x and y.
    assertTrue(r.isGrab(51, 41));
    r.resize(60, 50);
    assertEquals("10,0,60,50", r.getCoords());
    assertFalse(r.isGrab(30, 30));
    // isSelect is true on an edge such as x 10 but false inside, where only inside is true.
    assertTrue(r.isSelect(10, 25));
    assertFalse(r.isSelect(30, 25));
    assertTrue(r.inside(30, 25));
  }

  @Test public void circleAndPolygonHitTestsAndHandles() {
    Circle c = new Circle(100, 100, 20);
    // (120, 101) is next to the rightmost point, a handle. (114, 114) lies about 19.8 from the
    // centre, on the circle's line but off any handle, so it selects without grabbing. The centre
    // itself is inside but not on the line.
    assertTrue(c.isGrab(120, 101));
    assertFalse(c.isGrab(114, 114));
    assertTrue(c.isSelect(114, 114));
    assertFalse(c.isSelect(100, 100));
    assertTrue(c.inside(100, 100));
    Poly p = new Poly("0,0,40,0,40,40");
    // (20, 21) is one pixel from the closing edge from (40, 40) back to (0, 0), while (10, 20) is
    // not near any edge.
    assertTrue(p.isSelect(20, 21));
    assertFalse(p.isSelect(10, 20));
    assertTrue(p.isGrab(40, 1));
    p.resize(50, 0);
    assertEquals("0,0,50,0,40,40,0,0", p.getCoords());
    // (1, 1) grabs the first vertex, and moving it to (5, 5) also moves the closing point that
    // repeats it.
    assertTrue(p.isGrab(1, 1));
    p.resize(5, 5);
    assertEquals("5,5,50,0,40,40,5,5", p.getCoords());
  }

  /**
   * Saving writes what open reads back: the same areas, name and image source. A failed open
   * leaves the map with no file.
   */
  @Test public void aSavedMapOpensToTheSameAreasAndAMissingFileFails() throws Exception {
    ImageMap map = new ImageMap();
    map.setImgSrc("pic.gif");
    map.setMapName("m");
    Area r = new Rect(1, 2, 30, 40);
    r.setLink("a.html");
    map.addElement(r);
    map.addElement(new Circle(50, 60, 10));
    map.addElement(new Poly("0,0,20,0,20,20"));
    map.setModified(true);
    File file = new File(dir.getRoot(), "m.html");
    assertTrue(map.save(file));
    assertFalse(map.isModified());
    ImageMap opened = new ImageMap();
    assertTrue(opened.open(file));
    assertEquals(map.toString(), opened.toString());
    assertEquals("m", opened.getMapName());
    assertEquals("pic.gif", opened.getImgSrc());
    ImageMap missing = new ImageMap();
    assertFalse(missing.open(new File(dir.getRoot(), "missing.html")));
    assertNull(missing.getFile());
  }

  @Test public void canvasDropsTooSmallAreasAndIgnoresJitter() {
    Shell s = Shell.started();
    // A 5 by 5 drag is too small to keep, and the 2 pixel drag on the kept rectangle's edge does
    // not move it.
    s.drag(50, 50, 55, 55);
    assertEquals(0, s.map().size());
    s.drag(50, 50, 100, 90);
    s.drag(60, 50, 62, 52);
    assertEquals("50,50,100,90", s.area(0).getCoords());
  }

  @Test public void saveChangesInTheClosePromptSavesAndTheChainGoesOn() throws Exception {
    Shell s = Shell.started();
    s.drag(50, 50, 100, 90);
    s.file = new File(dir.getRoot(), "saved.html");
    Thread t = s.later(s.item("File", "New"));
    // Save Changes writes the map to the file the dialog gives, and the New chain then goes on to
    // its image and name questions.
    Shell.answer("Save Changes");
    t.join(5000);
    assertTrue(Shell.read(s.file).contains("COORDS=\"50,50,100,90\""));
    Shell.choose("None");
    Shell.enter("n");
    assertEquals("n", s.map().getMapName());
    assertEquals(0, s.map().size());
  }

  @Test public void aCancelEndsTheChain() throws Exception {
    Shell s = Shell.started();
    s.drag(50, 50, 100, 90);
    // old.html holds just old, so Cancel on the overwrite question must leave that text unchanged.
    s.file = Shell.write(new File(dir.getRoot(), "old.html"), "old");
    Thread t = s.later(s.item("File", "Save As..."));
    Shell.answer("Cancel");
    t.join(5000);
    assertEquals("old", Shell.read(s.file));
    s.menu("Edit", "Map Name...");
    Shell.press(Shell.dialog(TextFieldDialog.class), "Cancel");
    assertEquals("m", s.map().getMapName());
    // When the dialog gives no file, Save writes nothing and the map stays modified.
    s.file = null;
    s.menu("File", "Save");
    assertTrue(s.map().isModified());
  }

  @Test public void bookmarksBecomeFoldersSeparatorsAndLinks() throws Exception {
    Shell s = Shell.started();
    s.file = Shell.write(new File(dir.getRoot(), "bookmarks.html"),
        "<!DOCTYPE NETSCAPE-Bookmark-file-1>\n<TITLE>Bookmarks</TITLE>\n<H1>Bookmarks</H1>\n"
        + "<DL><p>\n<DT><H3 ADD_DATE=\"1\">Folder</H3>\n<DL><p>\n"
        + "<DT><A HREF=\"http://localhost/a.html\">A page</A>\n</DL><p>\n<HR>\n"
        + "<DT><A HREF=\"pic.GIF\">Pic</A>\n</DL><p>\n");
    s.menu("Bookmarks", "Browse Bookmarks File...");
    // A second browse replaces the first browse's items instead of adding to them, leaving five
    // items. Among them are a separator, the folder and the HR's separator before Pic.
    s.menu("Bookmarks", "Browse Bookmarks File...");
    Menu menu = s.getMenu("Bookmarks");
    assertEquals(5, menu.countItems());
    assertEquals("-", menu.getItem(1).getLabel());
    Menu folder = (Menu)menu.getItem(2);
    assertEquals("Folder", folder.getLabel());
    assertEquals("-", menu.getItem(3).getLabel());
    // A link that is not taken for an image goes straight into the link field without a question.
    s.handleEvent(new Event(folder.getItem(0), Event.ACTION_EVENT, "A page"));
    assertEquals("http://localhost/a.html", s.getLink());
    // pic.GIF asks before use: Cancel leaves the field alone, and Use as Link fills it.
    s.menu("Bookmarks", "Pic");
    Shell.answer("Cancel");
    assertEquals("http://localhost/a.html", s.getLink());
    s.menu("Bookmarks", "Pic");
    Shell.answer("Use as Link");
    assertEquals("pic.GIF", s.getLink());
  }

  @Test public void transFilterSetsOnlyTheAlpha() {
    // 64 is 0x40 and replaces the 0xff alpha byte, while the 0x123456 colour passes through
    // unchanged.
    assertEquals(0x40123456, new TransFilter(64).filterRGB(3, 4, 0xff123456));
  }
}
