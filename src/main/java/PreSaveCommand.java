/*
 * Copies the link field into the selected area when the two differ, marking the map modified, then
 * continues the chain, so a pending link edit is kept.
 */
import mug.app.Command;

public
class PreSaveCommand extends Command {

  public PreSaveCommand(MainShell app) {
    _app = app;
  }

  public void execute() {
    ImageMap imageMap = (ImageMap)_app.getDocument();

    Area a = imageMap.getSelected();
    if ((a != null) && ((a.getLink() == null) ||!a.getLink().equals(_app.getLink()))) {
      a.setLink(_app.getLink());
      imageMap.setModified(true);
    }
    executeNext();
  }

  private MainShell _app;
}
