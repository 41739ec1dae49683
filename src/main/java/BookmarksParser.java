/*
 * Reads a bookmarks HTML stream into a CommandMenu. Each DT followed by A becomes an item that
 * runs a BookmarkCommand for its HREF, labelled with the link text. Each DT followed by H3 creates
 * a submenu, which a recursive parse fills up to its own closing /DL. Each HR becomes a separator,
 * and the loop stops at the /DL that closes the current level or at the end of the tokens.
 */
import java.io.InputStream;

import mug.app.CommandMenu;
import mug.util.HTMLStreamTokenizer;

public class BookmarksParser extends HTMLStreamTokenizer {
    private MainShell _app ;

    public BookmarksParser (InputStream stream, MainShell app) {
	super (stream) ;
	_app = app ;
    }

    public void parse (CommandMenu menu) {
	nextTag ("DL") ;
	while ( nextTag () && ! compareTag ("/DL") ) {
	    if ( compareTag ("DT") ) {
		nextTag () ;
		if ( compareTag ("A") ) {
		    String url = getParamValue ("HREF") ;
		    nextText () ;
		    menu.add (getValue (),
			      new BookmarkCommand (_app, url)) ;
		}
		else if ( compareTag ("H3") ) {
		    nextText () ;
		    CommandMenu subMenu = new CommandMenu (getValue ()) ;
                    menu.add (subMenu) ;
		    parse (subMenu) ;
		}
	    }
	    else if ( compareTag ("HR") )
		menu.addSeparator () ;
	}
    }
}
