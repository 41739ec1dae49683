/*
 * Main window of the image map editor: it lays out a link URL field with a Clear button, a toolbar
 * bound to the map canvas, the canvas itself and a status label, and it wires menu items to chains
 * of commands. The canvas holds the current ImageMap, which serves as this frame's document. The
 * canvas and the commands read and write the link field and the status label through getLink,
 * setLink and setStatus.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.Panel;
import java.awt.TextField;

import mug.app.ApplicationFrame;
import mug.app.CloseCommand;
import mug.app.CommandMenu;
import mug.app.CommandMenuItem;
import mug.app.Document;
import mug.app.NewCommand;
import mug.app.OpenCommand;
import mug.app.QuitCommand;
import mug.app.SaveCommand;
import mug.ui.GridBagPanel;

public
class MainShell extends ApplicationFrame {

  /**
   * Showing the window also runs the File/New chain, through the show override below.
   */
  public static void main(String args[]) {
    new MainShell("Client Side Image Map Editor").show();
  }

  public MainShell(String title) {
    super(title);

    // _mapCanvas comes from its field initializer, which runs after super(title) returns, so it is
    // already set when this line runs.
    _mapCanvas.setBackground(Color.white);
    setLayout(new BorderLayout(5, 5));

    GridBagPanel gridbag = new GridBagPanel();
    GridBagConstraints constraints = new GridBagConstraints();
    gridbag.constrain(new Label("Link URL"), constraints);
    gridbag.constrain(_linkTextField = new TextField(50), constraints);
    // REMAINDER makes the Clear button the last cell of its row; the label and the field before it
    // use the default constraints.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.constrain(_clearButton = new Button("Clear"), constraints);
    add("North", gridbag);

    Container panel = new Panel();
    panel.add(new Toolbar(_mapCanvas));
    add("West", panel);
    add("Center", _mapCanvas);
    add("South", _statusLabel = new Label());

    pack();

    disableMenuItem("File", "Preferences...");
    disableMenuItem("Edit", "Undo");
    disableMenuItem("Help", "Help");
    disableMenuItem("Help", "About");
  }
  
  /**
   * Runs the same command chain as choosing File > New each time the window is shown, so the
   * editor opens on a fresh map and its map name dialog; the cast expects that item to be a
   * CommandMenuItem.
   */
  public void show() {
    super.show();
    CommandMenuItem menuItem = (CommandMenuItem)getMenuItem("File", "New");
    menuItem.execute();
  }

  /**
   * Adds a 5-pixel margin on every side of the insets the frame reports; for example, a top inset
   * of 22 becomes 27.
   */
  public Insets insets() {
    Insets formalInsets = super.insets();
    return new Insets(formalInsets.top + 5, formalInsets.left + 5,
                      formalInsets.bottom + 5, formalInsets.right + 5);
  }

  /**
   * Each item takes one command or the head of a chain built with setNext, and the shown commands
   * call executeNext when they finish, so a chain runs in nesting order. PreSaveCommand heads
   * every chain that closes, saves or shows the document, so a link still being typed into the
   * field is copied into the selected area before the map is used.
   */
  protected MenuBar menuBar() {
    MenuBar menuBar = new MenuBar();

    CommandMenu menu = new CommandMenu("File");
    menu.add("New", 
             (new PreSaveCommand(this)).setNext(
               (new CloseCommand(this)).setNext(
                 (new NewCommand(this)).setNext(
                     (new ChooseImageCommand(this)).setNext(
                         (new MapNameCommand(this)))))));
    menu.add("Open...",
             (new PreSaveCommand(this)).setNext(
               (new CloseCommand(this)).setNext(
                 (new OpenCommand(this)))));
    menu.add("Save",
             (new PreSaveCommand(this)).setNext(
               (new SaveCommand(this, false))));
    menu.add("Save As...",
             (new PreSaveCommand(this)).setNext(
               (new SaveCommand(this, true))));
    menu.addSeparator();
    menu.add("Load Image File...",
             (new LoadImageFileCommand(this)));
    menu.add("Load Image URL...",
             (new LoadImageURLCommand(this)));
    menu.add("Import Image Map File...",
             (new PreSaveCommand(this)).setNext(
               (new CloseCommand(this)).setNext(
                 (new NewCommand(this)).setNext(
                   (new ImportImageMapFileCommand(this))))));
    menu.add("Import Image Map URL...",
             (new PreSaveCommand(this)).setNext(
               (new CloseCommand(this)).setNext(
                 (new NewCommand(this)).setNext(
                     (new ImportImageMapURLCommand(this))))));
    menu.addSeparator();
    menu.add("Preferences...");
    menu.addSeparator();
    menu.add("Quit",
             (new PreSaveCommand(this)).setNext(
               (new CloseCommand(this)).setNext(
                 (new QuitCommand()))));
    menuBar.add(menu);

    menu = new CommandMenu("Edit");
    menu.add("Map Name...", (new MapNameCommand(this)));
    menu.addSeparator();
    menu.add("Duplicate Selected",
             (new MapCanvasCommand(this,
                                   MapCanvasCommand.DUPLICATE_SELECTED)));
    menu.add("Delete Selected",
             (new MapCanvasCommand(this,
                                   MapCanvasCommand.DELETE_SELECTED)));
    menu.addSeparator();
    menu.add("Undo",
             (new MapCanvasCommand(this, MapCanvasCommand.UNDO)));
    menuBar.add(menu);

    // Alpha runs from 255 (opaque) down to 0 (invisible); 25% transparent keeps about three
    // quarters of 255, which gives 192.
    menu = new CommandMenu("Image");
    menu.add("Opaque",
             (new TransparentCommand(this, 255)));
    menu.add("25% Transparent",
             (new TransparentCommand(this, 192)));
    menu.add("50% Transparent",
             (new TransparentCommand(this, 128)));
    menu.add("75% Transparent",
             (new TransparentCommand(this, 64)));
    menu.add("Invisible",
             (new TransparentCommand(this, 0)));
    menuBar.add(menu);

    menu = new CommandMenu("Bookmarks");
    menu.add("Browse Bookmarks File...",
             (new BrowseBookmarksFileCommand(this)));
    menuBar.add(menu);

    menu = new CommandMenu("View");
    menu.add("HTML Source...",
             (new PreSaveCommand(this)).setNext(
               (new HTMLSourceCommand(this))));
    menuBar.add(menu);

    Menu helpMenu = new CommandMenu("Help");
    helpMenu.add("Help");
    helpMenu.addSeparator();
    helpMenu.add("About");
    menuBar.setHelpMenu(helpMenu);

    return menuBar;
  }

  /**
   * Only the Clear button is handled here; returning false for any other target leaves the event
   * to normal AWT 1.0 propagation.
   */
  public boolean action(Event event, Object arg) {
    if (event.target == _clearButton) {
      setLink("");
      return true;
    }
    return false;
  }

  public String getLink() {
    return _linkTextField.getText();
  }

  /**
   * A null link, as from an area that has none, shows as an empty field; setStatus below treats a
   * null message the same way.
   */
  public void setLink(String link) {
    _linkTextField.setText((link != null) ?link :"");
  }

  public void setStatus(String message) {
    _statusLabel.setText((message != null) ?message :"");
  }

  public Document emptyDocument() {
    return new ImageMap();
  }

  public Document getDocument() {
    return _mapCanvas.getImageMap();
  }

  /**
   * setImageMap waits for the map's image to finish loading before it returns, so the busy state
   * spans that wait. The cast needs an ImageMap, which is what emptyDocument supplies.
   */
  public void setDocument(Document document) {
    setBusy(true);
    _mapCanvas.setImageMap((ImageMap)document);
    setBusy(false);
  }

  public MapCanvas getMapCanvas() {
    return _mapCanvas;
  }

  protected String overwriteMessage() {
    return "Overwrite existing image map file?\n \n"
           + "Be careful. The editor only saves HTML tags related\n"
           + "to the image map itself. All other tags are lost.";
  }

  /**
   * The canvas gets this frame so it can read and write the link field and the status label.
   */
  private MapCanvas _mapCanvas = new MapCanvas(this);
  private TextField _linkTextField;
  private Button _clearButton;
  private Label _statusLabel;
}
