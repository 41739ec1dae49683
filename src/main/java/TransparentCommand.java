/*
 * Command that shows the busy cursor while the map canvas applies the given transparency, then
 * runs the next command.
 */
import mug.app.Command;

public class TransparentCommand extends Command {
  private MainShell _app;
  private int _alpha;

  public TransparentCommand(MainShell app, int alpha) {
    super(); 
    _app = app;
    _alpha = alpha;
  }

  public void execute() {
    _app.setBusy(true);
    _app.getMapCanvas().transparentImage(_alpha);
    _app.setBusy(false);
    executeNext();
  }

}
