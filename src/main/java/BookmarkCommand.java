/*
 * Passes a bookmark URL to the application's setLink. If the URL ends in a GIF or JPEG extension,
 * it first asks whether to load it as an image, use it as a link, or cancel. The answer comes back
 * through the Callback method, which then either runs the URL image loader directly with the URL
 * or sets the link, and continues the chain.
 */
import mug.app.Command;
import mug.ui.Callback;
import mug.ui.QuestionDialog;

/**
 *  Links the selected areas to the target URL.
 */
public class BookmarkCommand extends Command
	                     implements Callback {
    private MainShell _app ;
    private String _link ;

    public BookmarkCommand (MainShell app, String link) {
	_app = app ;
	_link = link ;
    }

    public void execute () {
	if ( _link == null )
	    return ;
	// The suffix test is case-sensitive and only knows all-lower or all-upper forms, so a name
	// like ".Jpg" goes straight to setLink.
	if ( _link.endsWith (".gif") || _link.endsWith (".jpg") ||
		 _link.endsWith (".jpeg") || _link.endsWith (".GIF") ||
		 _link.endsWith (".JPG") || _link.endsWith (".JPEG") ) {
	    StringBuffer sb = new StringBuffer () ;
	    sb.append ("The bookmark you selected\n").append (" \n") ;
	    sb.append (_link).append ("\n \n") ;
	    sb.append ("is probably an image.") ;
	    String choices[] = { "Load as Image", "Use as Link", "Cancel" } ;
	    new QuestionDialog (_app, "Image _link", false,
				sb.toString (), choices, this).show () ;
	    // Returns without executeNext, so the chain continues only from the callback. Choosing
	    // Cancel ends it there.
	    return ;
	}
	_app.setLink (_link) ;
	executeNext () ;
    }

    public void execute (Object sender, Object parameter) {
	if ( ( (String) parameter ).equals ("Load as Image") ) {
	    (new LoadImageURLCommand (_app)).execute (this, _link) ;
	    executeNext () ;
	}
	else if ( ( (String) parameter ).equals ("Use as Link") ) {
	    _app.setLink (_link) ;
	    executeNext () ;
	}
    }
}
