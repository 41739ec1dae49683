/*
 * Builds a vertical strip of three image buttons for choosing the rectangle, circle or polygon
 * tool, and forwards each choice to the shared MapCanvas. Each icon is drawn as a 24 by 24
 * character grid in one reused BitmapMaker, turned into an AWT image with createImage, and wrapped
 * in an ImageChoice that joins the common group g. action then maps a selected button to a shape
 * code on the canvas; deselecting the polygon button instead tells the canvas to close the
 * polygon.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Panel;

import mug.ui.BitmapMaker;
import mug.ui.ImageChoice;
import mug.ui.ImageChoiceGroup;

public class Toolbar extends Panel {
  /**
   * Canvas that receives setShape and close from action.
   */
  private MapCanvas _mapCanvas;
  
  private ImageChoice _rectImageChoice;
  private ImageChoice _circleImageChoice;
  private ImageChoice _polyImageChoice;


  public Toolbar(MapCanvas mapCanvas) {
    super();
    _mapCanvas = mapCanvas;
    // Three rows and one column, one row per tool button, filled in the order the buttons are
    // added below.
    setLayout(new GridLayout(3, 1));
    // All three choices are built with this same group.
    ImageChoiceGroup g = new ImageChoiceGroup();

    // One maker serves all three icons: after each image is created, reset gives a fresh 24 by 24
    // grid and the colors are set again.
    BitmapMaker bm = new BitmapMaker(24, 24);

    // In the row strings below, '#' pixels are black and '@' pixels white; each icon is given as
    // 24 strings of 24 characters.
    bm.setColor('#', Color.black);
    bm.setColor('@', Color.white);
    bm.setPixels("........................");
    bm.setPixels("........................");
    bm.setPixels("........................");
    bm.setPixels("........................");
    bm.setPixels("..@@@@@@@@@@@@@@@@@@@@..");
    bm.setPixels("..@..................#..");
    bm.setPixels("..@..................#..");
    bm.setPixels("..@..................#..");
    bm.setPixels("..@..................#..");
    bm.setPixels("..@..................#..");
    bm.setPixels("..@..................#..");
    bm.setPixels("..@..................#..");
    bm.setPixels("..@..................#..");
    bm.setPixels("..@..................#..");
    bm.setPixels("..@..................#..");
    bm.setPixels("..@..................#..");
    bm.setPixels("..@..................#..");
    bm.setPixels("..@..................#..");
    bm.setPixels("..@..................#..");
    bm.setPixels("..####################..");
    bm.setPixels("........................");
    bm.setPixels("........................");
    bm.setPixels("........................");
    bm.setPixels("........................");

    // createImage is the Component method that builds an image from the maker's producer.
    _rectImageChoice =
      new ImageChoice(createImage(bm.getProducer()), g);
    add(_rectImageChoice);


    bm.reset(24, 24);
    bm.setColor('#', Color.black);
    bm.setColor('@', Color.white);
    bm.setPixels("........................");
    bm.setPixels("........@@@@@@@.........");
    bm.setPixels("......@@.......@@.......");
    bm.setPixels("....@@...........@@.....");
    bm.setPixels("...@...............#....");
    bm.setPixels("...@...............#....");
    bm.setPixels("..@.................#...");
    bm.setPixels("..@.................#...");
    bm.setPixels(".@...................#..");
    bm.setPixels(".@...................#..");
    bm.setPixels(".@...................#..");
    bm.setPixels(".@...................#..");
    bm.setPixels(".@...................#..");
    bm.setPixels(".@...................#..");
    bm.setPixels(".@...................#..");
    bm.setPixels("..@.................#...");
    bm.setPixels("..@.................#...");
    bm.setPixels("...@...............#....");
    bm.setPixels("...@...............#....");
    bm.setPixels("....##...........##.....");
    bm.setPixels("......##.......##.......");
    bm.setPixels("........#######.........");
    bm.setPixels("........................");
    bm.setPixels("........................");

    _circleImageChoice =
      new ImageChoice(createImage(bm.getProducer()), g);
    add(_circleImageChoice);

    // Polygon
    bm.reset(24, 24);
    bm.setColor('#', Color.black);
    bm.setColor('@', Color.white);
    bm.setPixels("........................");
    bm.setPixels("........................");
    bm.setPixels("........................");
    bm.setPixels("........................");
    bm.setPixels(".....@@@@...............");
    bm.setPixels(".....@...@@@@@@.........");
    bm.setPixels("....@..........@@@@.....");
    bm.setPixels("....@.............#.....");
    bm.setPixels("...@...............#....");
    bm.setPixels("...@...............#....");
    bm.setPixels("..@.................#...");
    bm.setPixels("..@.................#...");
    bm.setPixels("..@..................#..");
    bm.setPixels("...@.................#..");
    bm.setPixels("...@................#...");
    bm.setPixels("....@..............#....");
    bm.setPixels("....@.......##....#.....");
    bm.setPixels(".....@..####..#...#.....");
    bm.setPixels(".....###.......#.#......");
    bm.setPixels("................#.......");
    bm.setPixels("........................");
    bm.setPixels("........................");
    bm.setPixels("........................");
    bm.setPixels("........................");

    _polyImageChoice =
      new ImageChoice(createImage(bm.getProducer()), g);
    add(_polyImageChoice);
  }


  /**
   * Returning true marks the event as handled; returning false lets AWT pass it on to the parent
   * container.
   */
  public boolean action(Event evt, Object arg) {
    // The rectangle and circle buttons act only when the event leaves them selected, while the
    // polygon button also acts when it is deselected.
    if (evt.target == _rectImageChoice &&
         _rectImageChoice.isSelected()) {
      _mapCanvas.setShape(AreaBuilder.RECT);
    } else if (evt.target == _circleImageChoice &&
                _circleImageChoice.isSelected()) {
      _mapCanvas.setShape(AreaBuilder.CIRCLE);
    } else if (evt.target == _polyImageChoice) {
      if (_polyImageChoice.isSelected()) {
        _mapCanvas.setShape(AreaBuilder.POLY);
      } else {
        // Deselecting the polygon button asks the canvas to finish the polygon being drawn instead
        // of changing the shape.
        _mapCanvas.close();	// close off polygon
      }
    } else {
      return false;
    }
    return true;
  }


}
