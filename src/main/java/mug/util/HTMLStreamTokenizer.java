/*
 * Splits an HTML stream into TAG and TEXT tokens on top of a java.io.StreamTokenizer. The
 * constructor makes '<', '=' and '>' single-character tokens, lets '"' delimit quoted values, and
 * makes the other characters up to 255 form words. nextStreamToken turns each raw token into a
 * String, and nextToken assembles these into either a tag name with its parameter table or a run
 * of text. The last token's type, value and parameters stay in fields that the getters, compareTag
 * and the parameter lookups read. A one-level pushBack flag makes the next nextToken repeat that
 * token, and nextTag and nextText skip tokens of the other kind.
 */
package mug.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.util.Hashtable;

public class HTMLStreamTokenizer
{
    public static final int EOF = 0;
    public static final int TAG = 1;
    public static final int TEXT = 2;

    private int _type;
    private String _value;
    private Hashtable _params;
    private boolean _pushedBack = false;
    
    private StreamTokenizer st;

    public HTMLStreamTokenizer(InputStream in)
	{
	    st = new StreamTokenizer(in);
	    st.resetSyntax();
	    // Runs of whitespace separate tokens and are dropped, so a TEXT value is rebuilt with
	    // single spaces between words.
	    st.whitespaceChars(0, ' ');
	    st.wordChars('!', '!');
	    st.wordChars('#', ';');
	    st.wordChars('?', 255); 
	    st.quoteChar('"');
	 }

    /**
     * Returns the TOKEN type of the last call to nextToken.
     * @see mug.util.HTMLStreamTokenizer#TAG 
     * @see mug.util.HTMLStreamTokenizer#TEXT 
     */
    public int getType()
	{
	    return _type;
	}

    public String getValue()
	{
	    return _value;
	}

    public Hashtable getParams()
	{
	    return _params;
	}

    /**
     * Gets the value of the parameter for the last tag.
     * This look for both upper and lower cased variants of
     * the parameter name.  If the name is not found, null is
     * returned.
     */
    public String getParamValue(String paramName)
	{
	    // Only the all-upper and all-lower forms are tried, so "HREF" finds a key stored as "href"
	    // but nothing finds one stored as "Href". A tag must have been read first, because _params
	    // is first set then; after TEXT tokens it still holds the last tag's table.
	    String s = paramName.toUpperCase();
	    if (_params.containsKey(s))
		{
		    return (String)_params.get(s);
		}
	    s = paramName.toLowerCase();
	    if (_params.containsKey(s))
		{
		    return (String)_params.get(s);
		}
	    return null;
	}

    /**
     * Checks to see if the current tag contains a parameter.
     * when the tag does, returns true, otherwise false.
     */
    public boolean containsParamName(String paramName)
	{
	    String s = paramName.toUpperCase();
	    String t = paramName.toLowerCase();
	    if (!(_params.containsKey(s) || _params.containsKey(t)))
		{
		    return false;
		}
	    
	    return true;
	}

    /** Fetches the next tag or text token from the stream
     */	    
    public int nextToken()
	throws IOException
	{
	    if (_pushedBack)
		{
		    _pushedBack = false;
		    return _type;
		}
	    try
	    {
		String s;
		if ((s = nextStreamToken()) == null)
		    {
			// EOF is returned without updating _type, so getType still reports the previous token.
			return EOF;
		    }
		if (s.equals("<"))
		    {
			if ((s = nextStreamToken()) == null)
			    {
				return EOF;
			    }
			if (s.startsWith("!"))
			    {
				// Comment or declaration: discard it and return the next token instead.
				while((s = nextStreamToken()) != null && !s.equals(">"));
				return nextToken();
			    }
			_type = TAG;
			_value = s;
			_params = new Hashtable();
			// Each pass reads one parameter name; if "=" follows, the next token is its value, and
			// the quote character has already removed any quotes.
			while((s = nextStreamToken()) != null && !s.equals(">"))
			    {
				String param = s;
				if ("=".equals(nextStreamToken()))
				    {
					// At the end of the stream there is no value, and the name is left out.
					String paramVal = nextStreamToken();
					if (paramVal != null)
					    {
						_params.put(param, paramVal);
					    }
				    } else
				    {
					// A bare name such as nowrap maps to itself. The token read after it is pushed
					// back to the StreamTokenizer, so it is read again as the next name or as the
					// closing ">".
					_params.put(param, param);
					st.pushBack();
				    }
			    }
		    } else
		    {
			_type = TEXT;
			StringBuffer text = new StringBuffer(s);
			while((s = nextStreamToken()) != null)
			    {
				if (s.equals("<"))
				    {
					// The "<" goes back to the StreamTokenizer, so the next call starts the tag
					// with it.
					st.pushBack();
				
					break;
				    }
				text.append(" " + s);
			    }
			_value = text.toString();
		    }
	    }
	    catch(IOException e)
		{
		    // fillInStackTrace resets the recorded stack trace to this point before the exception
		    // is rethrown.
		    throw (IOException)e.fillInStackTrace();
		}
	    return _type;
	}

    /** After calling nextToken, pushBack will cause the next call
     * to nextToken to repeat the same token returned in the current iteration.
     */
    public void pushBack()
	{
	    _pushedBack = true;
	}


    /**
     * This method steps through until it
     * finds a Tag.  Note that text between
     * tags are skipped.  Only tokens of type TAG
     * are considered.  Returns false when there are no more tokens.
     */
    public boolean nextTag()
	{
	    return nextTag(null);
	}

    /**
     * This method steps through tokens until it finds
     * a tag with a equal-ignore-case to the value.
     * Note that text between tags are skipped.  Only
     * tags of type TAG are tested.
     * Returns false when there are no more tokens.
     */
    public boolean nextTag(String tag)
	{
	    try
	    {
		int t;
		while((t = nextToken()) != EOF)
		    {
			if (t == TAG &&
			    ((tag == null) ||
			     (_value.equalsIgnoreCase(tag))))
			    return true;
		    }
	    }
	    catch(IOException e)
		{
		    // A read error is printed and then treated as the end of input.
		    System.out.println("Caught an exception: " + e.getMessage());
		    e.printStackTrace();
		}
	    
	    return false;
	}
    
    /**
     * This method tests the current token for a tag 
     * with value matching tag parameter.
     * Returns false when the current token is not a tag
     */
    public boolean compareTag(String tag)
	{
	    if (_type == TAG && _value.equalsIgnoreCase(tag))
		return true;
	    return false;
	}

    /**
     * This method ffwds tokens until it finds
     * some text.  Note this ignores tags.
     * <br>
     * Returns false when there are no more tokens.
     */
    public boolean nextText()
	{
	    try
	    {
		int t;
		while((t = nextToken()) != EOF)
		    {
			if (t == TEXT)
			    return true;
		    }
	    }
	    catch(IOException e)
		{
		    System.out.println("Caught an exception: " + e.getMessage());
		    e.printStackTrace();
		}
	    
	    return false;
	}



    /** Internal use only.
     * <p>
     * Reads the next token from the stream tokenizer.
     * <p>
     * Returns null when the EOF stream is encountered.
     *
     */
    private String nextStreamToken()
	throws IOException
	{
	    try
		{
		    String s = null;
		    
		    switch(st.nextToken())
			{
			case StreamTokenizer.TT_EOF:
			    break;
			case StreamTokenizer.TT_WORD:
			case '"':
			    s = st.sval;
			    break;
			default:
			    // Ordinary characters such as '<', '=' and '>' come back as one-character strings.
			    s = String.valueOf((char)st.ttype);
			    break;
			}
		    return s;
		}
	    catch(IOException e)
		{
		    throw (IOException)e.fillInStackTrace();
		}
	}
}
