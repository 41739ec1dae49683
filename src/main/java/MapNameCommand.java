/*
 * Asks for the map name in a dialog and, through the Callback, stores the entered text in the
 * current ImageMap; a null result stops the command chain here.
 */
import mug.app.Command;
import mug.ui.Callback;
import mug.ui.TextFieldDialog;

public
class MapNameCommand extends Command implements Callback {

  public MapNameCommand(MainShell app) {
    _app = app;
  }

  public void execute() {
    new TextFieldDialog(_app, "Map Name", false,
                        "Map Name", 20, this).show();
  }

  public void execute(Object src, Object obj) {
    String mapName = (String)obj;
    if (mapName == null) {
      return;
    }
    ((ImageMap)_app.getDocument()).setMapName(mapName);

    executeNext();
  }

  private MainShell _app;
}
