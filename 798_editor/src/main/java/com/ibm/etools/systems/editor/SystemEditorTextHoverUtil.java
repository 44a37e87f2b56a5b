package com.ibm.etools.systems.editor;

import org.eclipse.swt.graphics.Point;

/**
 * Utility class for Text Hover related processing
 *
 */
public class SystemEditorTextHoverUtil {

	//Action ID values
	private static final int UNKNOWN_QUICKFIX     = -1;
	
	/*
	** Keys and URI schemes used in the hover links.
	*/
	public static final String POSITION     = "position";
	public static final String ENDPOSITION  = "endposition";
	public static final String MARKERID     = "markerid";
	public static final String URI_SEPARATOR = "://";
	public static final String URI_SCHEME_SHOW_HELP = "help";
	public static final String URI_SCHEME_POSITION_CURSOR = "jump";
	public static final String URI_SCHEME_QUICK_FIX = "quickfix";
	public static final String URI_SCHEME_OPEN_FILE = "openfile";
	public static final String URI_SCHEME_OPEN_HTML_FILE = "openurl";
	
	public static final String LINE = "line";
	public static final String ID = "id";
	public static final String SEP = ":";  
	
	/**
	 * Return the HTML entity for a help link in the form help://id, using the supplied
	 * ID and label.
	 * @param id String
	 * @param label String
	 * @return String
	 */
	public static String aHelp(final String id, 
	                           final String label) {
		
		String href = URI_SCHEME_SHOW_HELP + URI_SEPARATOR + id;
		return a(href, label);
	}
	
	/**
	 * Utility method to create HTML-bound link to display workspace file in a browser
	 * @param uri String workspaceURI/filename
	 * @param label String to display in browser
	 * @return String HTML link
	 */
	public static String aOpenFile(final String uri, 
	                           final String label) {
	
		String href = URI_SCHEME_OPEN_FILE + URI_SEPARATOR + uri;
		return a(href, label);
	}
	
	/**
	 * Utility method to create HTML-bound link to display a local file in a browser
	 * @param url String file location format: file:///path/filename.ext 
	 * @param label String to display in browser
	 * @return String HTML link
	 */
	public static String aOpenUrlFile(final String url, 
	                           final String label) {

		//url already has the necessary URI separator
		String href = url; 
		return a(href, label);
	}
	
	/**
	 * Determines if uri is a help request and returns the help ID
	 * @param uri String help request 
	 * @return String help ID if specified in uri or <code>null</code>
	 */
	public static String isHelpURI(final String uri) {
		
		// Splitting on "://" leaves only one token when the separator is absent, so tokens[1]
		// throws ArrayIndexOutOfBoundsException rather than returning null; a null uri throws
		// NullPointerException.
		String[] tokens = uri.split(URI_SEPARATOR);
		if ((isStringValid(tokens[0])) &&
		    (tokens[0].equalsIgnoreCase(URI_SCHEME_SHOW_HELP)) &&
		    (isStringValid(tokens[1]))){
		    	//Drop any ending slash
				if (tokens[1].endsWith("/")) {tokens[1]= tokens[1].substring(0, tokens[1].length() - 1);}
				return tokens[1];
		}
		return null;               
	}
	
	/**
	 * Utility method to create an HTML quick fix link to the supplied location for LPEX. The location 
	 * information is embedded in the URI.
	 * @param line Position Line
	 * @param stPosition Start of selection
	 * @param endPosition End of selection
	 * @param label String to display on the anchor
	 * @param markerID long ID of the marker
	 * @param actionID int ID of the quick fix action
	 * @return String 
	 */
	public static String aQuickFix(final int line, 
	                               final int stPosition, 
	                               final int endPosition, 
	                               final String label,
	                               final long markerID,
	                               final int actionID){
		// Keys and values are all joined with ':', so the parsers below rely on this exact order
		// of fields.
		StringBuilder href = new StringBuilder();
		href.append(URI_SCHEME_QUICK_FIX).append(URI_SEPARATOR);
		href.append(ID).append(SEP);
		href.append(actionID).append(SEP);
		href.append(LINE).append(SEP);
		href.append(line).append(SEP);
		href.append(POSITION).append(SEP);
		href.append(stPosition).append(SEP);
		href.append(ENDPOSITION).append(SEP);
		href.append(endPosition).append(SEP);
		href.append(MARKERID).append(SEP);
		href.append(markerID);
		
		return a(href.toString(), label);
	}
	
	/**
	 * Utility method to create a position link to the supplied location for LPEX. The location 
	 * information is embedded in the URI.
	 * @param line Position Line
	 * @param range Position within the line
	 * @param label String to display on the anchor
	 * @return String 
	 */
	public static String aJump(final int line, 
	                           final int range, 
	                           final String label) {
		StringBuffer href = new StringBuffer();
		href.append(URI_SCHEME_POSITION_CURSOR).append(URI_SEPARATOR);
		href.append(LINE).append(SEP);
		href.append(line).append(SEP);
		href.append(POSITION).append(SEP);
		href.append(range);
		return a(href.toString(), label);
	}
	
	/**
	 * Return the literal portion of the command (i.e. the help in help://com.ibm.xyz.ztpf...")
	 * @param uri String URI in the form xxx://YYY
	 * @return String
	 */
	public static String getActionCommand(final String uri) {
		// A URI of one character or less, after trimming, is treated as having no command.
		if (uri != null && uri.trim().length() > 1) {
			String[] tokens = uri.split(URI_SEPARATOR);
			if (tokens != null && isStringValid(tokens[0])) {
				return tokens[0];
			}
		}
		return null;
	}

	/**
	 * Determines if uri is a jump and returns the location (line/position) if so formatted
	 * @param uri String jump URI in the form jump://line:xx:position:yy
	 * @return Point where point.x = line and point.y = position, or <code>null</code>
	 * if not a valid jump URI request
	 */
	public static Point isJumpURI(final String uri){

		String action = getActionCommand(uri);
		if (action != null && 
		    action.equalsIgnoreCase(URI_SCHEME_POSITION_CURSOR)) {
			
			String[] tokens = uri.split(URI_SEPARATOR);
			String tok = tokens[1];
			if (isStringValid(tok)) {
				// The keys are only checked for presence, not order; the numbers are still read by
				// fixed index.
				if ((tok.contains(LINE + SEP)) &&
					(tok.contains(POSITION + SEP))) {
					
					if (tok.endsWith("/")) {tok = tok.substring(0, tok.length() - 1);}
					String[] subtokens = tok.split(SEP);
					try {
						//format: line:xx:position:yy
						int line = Integer.parseInt(subtokens[1]);
						int position = Integer.parseInt(subtokens[3]);
						// Negative line or position values are rejected, so a valid jump always
						// has both values of zero or more.
						if (line <= -1 || position <= -1) {
							return null;
						}
						return new Point(line, position);
					} catch (NumberFormatException e) {
						//It wasn't a proper number
						return null;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Return the HTML anchor for the supplied href and label, or <code>null</code>
	 * if either is null or empty.
	 * @param href String
	 * @param label String
	 * @return String
	 */
	public static String a(final String href, final String label) {
		String html = null;
		if (isStringValid(href) &&
		    isStringValid(label)) {
			// Only the href is escaped; the label is inserted as given, so callers pass labels
			// that are already HTML.
			html = "<a class='link' href='" + escapeHtml(href) + "' >" + label + "</a>";
		}
		return html;
	}

	/**
	 * Escapes the HTML special characters of the supplied text.
	 * @param text String
	 * @return String escaped text, or <code>null</code> if text is null
	 */
	private static String escapeHtml(final String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&':  sb.append("&amp;");  break;
				case '<':  sb.append("&lt;");   break;
				case '>':  sb.append("&gt;");   break;
				case '"':  sb.append("&quot;"); break;
				case '\'': sb.append("&#39;");  break;
				default:   sb.append(c);
			}
		}
		return sb.toString();
	}
	   
	/**
	 * Return the HTML entity for an image. Uses the supplied file name.
	 * @param file String
	 * @return String
	 */
	public static String img(final String file) {
		return img(null, file);
	}
	
	/**
	 * Return the HTML entity for an image. Uses the supplied file name and class name
	 * @param className String
	 * @param src String
	 * @return String
	 */
	public static String img(final String className, final String src) {
		String html = null;
		if (isStringValid(src)) {
			html = "<img ";
			// The class value is written without quotes or escaping, so it must be a single plain
			// word.
			if (isStringValid(className)) { html += (" class=" + className ); }
			html += "src='";
			html += escapeHtml(src);
			html += "'>";
		}
		return html;
	}
	
	/**
	 * Utility for validating a string for null and/or empty
	 * @param strToTest String
	 * @return boolean
	 */
	public static boolean isStringValid(final String strToTest) {	
		if(strToTest != null) {
			return (!strToTest.isEmpty());
		}
		return false;
	}
	
	/**
	 * Parses the quickFixURI and returns the action ID portion of the supplied QuickFix value
	 * @param quickFixURI String QuickFixURI which should be in the format 
	 * quickfix://id:actionID:line:ll:position:xx:endposition:yy:markerid:mm 
	 * @return int ActionID or -1
	 */
	public static int getQuickFixActionID(String quickFixURI) {

		//Return the ActionID from the embedded URI parameters
		int id = UNKNOWN_QUICKFIX;

		String[] tokens = quickFixURI.split(URI_SEPARATOR);
		String tok = tokens[1];
		if (isStringValid(tok)) {
			if (tok.contains(ID + SEP)) {
				if (tok.endsWith("/")) {tok = tok.substring(0, tok.length() - 1);}
				String[] subtokens = tok.split(SEP);
				try {
					// Index 1 holds the action ID after the "id" key; a non-numeric value leaves
					// the -1 default.
					id = Integer.parseInt(subtokens[1]);
				} catch (NumberFormatException e) {
					//It wasn't a proper number 
				}
			}
		}

		//Default
		return id;
	}
	
	/**
	 * Parses the quickFixURI and returns the position portion of the supplied QuickFix value
	 * @param quickFixURI String QuickFixURI which should be in the format 
	 * quickfix://id:actionID:line:ll:position:xx:endposition:yy:markerid:mm
	 * @return Point Point.x = position, Point.y = end position; -1 for a value that could not be found
	 */
	public static Point getQuickFixActionPosition(String quickFixURI) {
		
	    // Each coordinate keeps -1 until it parses; a bad end position still returns the parsed
	    // start position.
	    Point pos = new Point(-1,-1);  //assume not initialized

	    String[] tokens = quickFixURI.split(URI_SEPARATOR);
	    String tok = tokens[1];
	    if (isStringValid(tok)) {
	        if (tok.contains(ID + SEP)) {
		        if (tok.endsWith("/")) {tok = tok.substring(0, tok.length() - 1);}
			    String[] subtokens = tok.split(SEP);
				try {
					// Index 5 is the start position and 7 the end position in
					// "id:a:line:l:position:x:endposition:y:markerid:m".
					pos.x = Integer.parseInt(subtokens[5]);
				} catch (NumberFormatException e) {
					//It wasn't a proper number
					return pos;
				}
				try {
					pos.y = Integer.parseInt(subtokens[7]);
				} catch (NumberFormatException e) {
					//It wasn't a proper number
					return pos;
				}
		    }
	    }
	    return pos;
	}

	/**
	 * Parses the quickFixURI and returns the line portion of the QuickFix value
	 * @param quickFixURI String QuickFixURI which should be in the format 
	 * quickfix://id:actionID:line:ll:position:xx:endposition:yy:markerid:mm
	 * @return int embedded line or -1
	 */
	public static int getQuickFixActionLine(String quickFixURI) {
		
		//Return the line from the embedded URI parameter
		int id = UNKNOWN_QUICKFIX;
		
		String[] tokens = quickFixURI.split(URI_SEPARATOR);
		String tok = tokens[1];
		if (isStringValid(tok)){
			if (tok.contains(ID + SEP)) {
				if (tok.endsWith("/")) {tok = tok.substring(0, tok.length() - 1);}
				String[] subtokens = tok.split(SEP);
				try {
					// Index 3 holds the line number after the "line" key.
					id = Integer.parseInt(subtokens[3]);
				} catch (NumberFormatException e) {
					//It wasn't a proper number 
					return -1;
				}
			}
		}
		return id;
	}
	
	/**
	 * Parses the quickFixURI and returns the MarkerID or -1 if not specified
	 * @param quickFixURI String QuickFixURI which should be in the format 
	 * quickfix://id:actionID:line:ll:position:xx:endposition:yy[:markerid:mm]
	 * @return int embedded marker ID or -1
	 */
	public static int getQuickFixActionMarkerID(String quickFixURI) {
		//Return embedded value or default if not present
		int id = -1;
		
		String[] tokens = quickFixURI.split(URI_SEPARATOR);
		String tok = tokens[1];
		if (isStringValid(tok)) {
			if (tok.contains(ID + SEP)) {
				if (tok.endsWith("/")) {tok = tok.substring(0, tok.length() - 1);}
				String[] subtokens = tok.split(SEP);
				try {
					// The marker ID is optional, so its index is checked before reading; the other
					// parsers read fixed indexes without a length check.
					if (subtokens.length > 9) {
						// The marker ID is built from a long but parsed as an int, so values
						// outside the int range fall back to -1.
						id = Integer.parseInt(subtokens[9]);
					}
				} catch (NumberFormatException e) {
					//It wasn't a proper number so use default
				}
			}
		}
		return id;
	}
	
	/**
	 * Parses the supplied string to ensure it is a valid file open request based off of the supplied URI in the form openfile://xx
	 * @param targetURI String URI in form openfile://xx
	 * @return String file name to open, in single quotes if it contains spaces, or <code>null</code> if not
	 * a valid request
	 */
	public static String getOpenFileURI(String targetURI) {
		
		String action = getActionCommand(targetURI);
		if (action != null && action.equalsIgnoreCase(URI_SCHEME_OPEN_FILE)) {
			
			String[] tokens = targetURI.split(URI_SEPARATOR);
			String tok = tokens[1];
			if (isStringValid(tok)) {
				//Look for spaces that will be returned from the html being represented as %20 
				//and translate back to spaces
				if(tok.contains("%20")) {
					// Spaces are restored from %20 and the name is quoted so it stays one
					// argument; other percent escapes are left as they are.
					StringBuilder s = new StringBuilder();
					s.append("'");  //encapsulate in a single quote in case it has spaces
					s.append(tok.replace("%20", " "));
					s.append("'");
					return s.toString();
				}
				return tok;
			}
		}
		
		//Invalid request
		return null;
	}
	
	/**
	 * Extracts the HyperLink portion between '{' and '}' of the supplied line contents and returns 
	 * the HyperLink or, optionally, an HTML anchor using the embedded alternative text [...]
	 * @param targetString String to parse
	 * @param getFullURi boolean if true, return an HTML anchor for the URI with the optional bracketed 
	 * alternative text as link text, i.e. for {xx.html}[myFile.html]
	 * @return Object String containing the URI portion of the target (or the anchor) or <code>null</code>
	 */
	public static Object getHyperLinkForTag(String targetString, boolean getFullURi) {
		
		String tok = null;
		String lnk = null;
		boolean lnkFound = false;
		//Could be multi-line wrapped
		if (targetString != null) {
			
			// Lines are split on the platform separator only, so text wrapped with a different
			// line ending stays as one line.
			String[] lines = targetString.split(System.lineSeparator());
			
			for(int i= 0; i < lines.length; i++) {
				
				//Extract the actual URI from the supplied line 
				String wrk = lines[i];
				tok = wrk; //For possible bracketed URL
				if(wrk.startsWith("//")) {wrk = wrk.substring("//".length());}
				if(wrk.startsWith("*")) {wrk = wrk.substring(1);}
		
				//Now, need to process WS and embedded CRLFs
				wrk = wrk.replaceAll(System.lineSeparator(), "");
		
				//Drop whitespace
				wrk = wrk.replaceAll(" ","");
				
				//Could be multiple lines of optional continuation lines
				int x = wrk.indexOf('{');
				int y = wrk.indexOf('}');
				if (x != -1 && 
				    y != -1) {
					//One and done
					lnkFound = true;
				} else {
					if (y == -1) {
						//see if we're on the next line
						lnkFound = false;
						// No closing brace on this line: take the rest of the line so the link can
						// be continued from the next line.
						y=wrk.length();
					}
				}
					
				//Add into the return value
				if (lnk == null) {
					// When '}' is found but '{' is not, x is -1 and the substring starts at 0, so
					// the line's text up to the brace is appended as a continuation of the link.
					lnk = wrk.substring(x + 1, y);
				} else {
					lnk += wrk.substring(x + 1, y);
				}
				
				//Directly return the URI value
				if(lnkFound && !getFullURi) {
					return lnk;
				}
				
				//Return the anchor form
				if (getFullURi) {
					//Use bracketed text if any, otherwise let the URI source be the link text
					if((targetString.contains("[")) &&
					   (targetString.contains("]"))) {  //Bracketed supplied value
						//Find the first '}' followed by a '['. If found, this will be the 
						//location of the text
						y = targetString.indexOf("}"); 
						// The bracket search starts after the first '}', so a '[' inside the URI
						// is ignored; for "{a.html}[My file]" the link text is "My file".
						x = targetString.indexOf('[', y);
						// ']' is searched from the same '}' as '[', so a ']' before the '[' gives
						// an empty or reversed range.
						y = targetString.indexOf(']', y);
						if (x != -1 &&
						    y != -1) {
							tok = targetString.substring(x + 1, y);
						} else {
							//Just use the URI value
							tok = wrk;
						}
					} else {
						//Just use the URI value
						tok = wrk;
					} 
					// The accumulated link text becomes the href unchanged, so it must already
					// carry its own scheme and separator.
					return aOpenUrlFile(lnk, escapeHtml(tok));
				}
			}
			// Reached when the getFullURi is false and no line closed the link; the partial link
			// gathered so far is returned, or null if there were no lines.
			return lnk;
		} 
		
		return null;
	}
	
}
