/*
 * Menu command that runs one editing action on the map canvas, chosen by the constant passed in:
 * duplicate or delete the selected area, or UNDO, which runs no action. The chain always continues
 * afterward.
 */
import mug.app.Command;

public
class MapCanvasCommand extends Command {
  public static final int DUPLICATE_SELECTED = 0;
  public static final int DELETE_SELECTED = 1;
  public static final int UNDO = 2;

  public MapCanvasCommand(MainShell app, int which) {
    _app = app;
    _which = which;
  }

  public void execute() {
    switch (_which) {
      case DUPLICATE_SELECTED:
        _app.getMapCanvas().duplicateSelected();
        break;

      case DELETE_SELECTED:
        _app.getMapCanvas().deleteSelected();
        break;

      case UNDO:
        break;
    }
    executeNext();
  }

  private MainShell _app;
  private int _which;
}
