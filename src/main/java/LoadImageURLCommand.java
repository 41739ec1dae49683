/*
 * Asks for an image URL in a non-modal text dialog and, in the Callback method, passes the text
 * unchanged to the canvas as the image source, with a null URL and a null base file. A null answer
 * stops without continuing. BookmarkCommand calls the callback form directly to skip the prompt.
 */
import mug.app.Command;
import mug.ui.Callback;
import mug.ui.TextFieldDialog;

/**
 *  Loads image data from a URL to the MapCanvas bounds.
 */
public class LoadImageURLCommand extends Command
	                     implements Callback {
    private MainShell _app ;

    public LoadImageURLCommand (MainShell app) {
	_app = app ;
    }

    public void execute () {
	new TextFieldDialog (_app, "Load Image URL", false,
			"Image URL", 40, this).show () ;
    }

    public void execute (Object sender, Object parameter) {
	String us = (String) parameter ;
	if ( us == null )
	    return ;
	_app.setBusy (true) ;
	_app.getMapCanvas ().loadImage (null, null, us) ;
	_app.setBusy (false) ;
	executeNext () ;
    }
}
