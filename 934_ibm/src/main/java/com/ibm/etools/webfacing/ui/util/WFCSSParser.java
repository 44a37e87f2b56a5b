package com.ibm.etools.webfacing.ui.util;

import com.ibm.etools.webfacing.WFTrace;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StreamTokenizer;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class WFCSSParser
{
	public static final String copyRight =
		new String("(C) Copyright IBM Corporation 2001, 2009 all rights reserved");

	private static void logError(String fname, String err)
	{
		WFTrace.logWarning(new StringBuffer("CSS error in file '").append(fname).append("'. ").append(err).toString()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static Vector parseFile( String filename ) throws Exception
	{
		InputStreamReader r = null;
		Vector vec = new Vector();
		String styleName = null;
		int lineNum=0;
		Properties p = null;
		String property = null;

		try
		{
			// The file is always decoded as UTF-8, whatever encoding it declares.
			r = new InputStreamReader( new FileInputStream(filename), "UTF8" );			 //$NON-NLS-1$
			StreamTokenizer tok = new StreamTokenizer(r);

			tok.resetSyntax();
			// Every character starts out as a word character, so property values keep their
			// internal punctuation; only the characters listed next split or end tokens.
			tok.wordChars(0, 0xFFFF);
			tok.whitespaceChars(' ', ' ');
			tok.whitespaceChars('\b', '\b');
			tok.whitespaceChars('\r', '\r');
			tok.whitespaceChars('\n', '\n');
			tok.whitespaceChars('\t', '\t');
			tok.ordinaryChar('{');
			tok.ordinaryChar('}');
			tok.ordinaryChar(':');
			tok.ordinaryChar('/');
			tok.ordinaryChar('*');
			tok.ordinaryChar(';');
			tok.slashStarComments(true);
			
			while ( tok.nextToken() != StreamTokenizer.TT_EOF )
			{
				// State machine: styleName null means a class name is expected; property null
				// means a property name or '}'; otherwise a value is expected. Every syntax error
				// resets all three and parsing resumes at the next token.
				if ( styleName == null )
				{ // Parse style class name
					styleName = tok.sval;
					lineNum = tok.lineno();
					if ( tok.ttype != StreamTokenizer.TT_WORD )
					{
						logError(filename, "Syntax error at line " + tok.lineno() + ": " + "invalid style class name"); //$NON-NLS-1$ //$NON-NLS-2$
						styleName = null;
						p = null;
						property = null;
					} else {
						boolean lastTokenWasAString = true;
						// Joins the name tokens up to '{'; each word is separated by a space, ','
						// becomes ", " and ':' is kept for pseudo-classes.
						while (styleName != null && tok.nextToken() != '{') {
							if (tok.sval != null) {
								if (lastTokenWasAString) {
									styleName += ' ';
								}
								styleName += tok.sval;
								lastTokenWasAString = true;
							} else {
								lastTokenWasAString = false;
								switch (tok.ttype) { 
									case StreamTokenizer.TT_EOF:
											logError(filename, "Syntax error at line " + tok.lineno() + ": " + // $NLS-Syntax-1$
													 "Unexpected end of file encountered"); // $NLS-Syntax-1$
											styleName = null;
											p = null;
											property = null;
											break;
									case ',':
										styleName += ", "; //$NON-NLS-1$
										break;
									case ':':
										styleName += ':';
										break;
									default:
										break;
								}
							}
						}
						if (styleName != null) {
							p = new Properties();
						}
					}
				} else if ( property == null )
				{ // parse property name
					if ( tok.ttype == StreamTokenizer.TT_WORD )
					{
						property = tok.sval;
						if ( tok.nextToken() != ':' ) {
							logError(filename, "Syntax error at line " + tok.lineno() + ": " + "expected ':' following '" + property + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							styleName = null;
							p = null;
							property = null;
						} else {
							// After ':' spaces and tabs become word characters so a value like
							// "1px solid red" stays one token per line; the block at the end of
							// the value branch restores them.
							tok.wordChars(0, 0xFFFF);
							tok.whitespaceChars('\r', '\r');
							tok.whitespaceChars('\n', '\n');
							tok.ordinaryChar('}');
							tok.ordinaryChar(';');
						}
					} else if (tok.ttype == '}') {
						// End of a style class
						boolean ibmClass = false;
						// .buttonWidth and .buttonHeight are flagged so updateFile rewrites them
						// with a marker comment instead of their properties.
						if (styleName.startsWith(".buttonWidth") || styleName.startsWith(".buttonHeight")) { //$NON-NLS-1$ //$NON-NLS-2$
							ibmClass = true;
						}
						vec.add(new StyleClass(styleName, p, lineNum, tok.lineno(), ibmClass ));
						styleName = null;
						p = null;
					} else {
						logError(filename, "Syntax error at line " + tok.lineno() + ": " + // $NLS-Syntax-1$
								 "unexpected character"); //$NON-NLS-1$
						styleName = null;
						p = null;
						property = null;
					}
				} else { // parse property value
					// This is complex because the value may be spread across multiple lines (and this
					// is the easiest way to support multi-line values.
					StringBuffer buf = new StringBuffer();
					// Each line of a multi-line value is one word token; the lines are joined with
					// '\n'.
					while (tok.ttype == StreamTokenizer.TT_WORD) {
						if (buf.length() > 0) {
							buf.append('\n');
						}
						buf.append(tok.sval);
						tok.nextToken();
					}

					String value = buf.toString().trim();

                    // The value must end with ';'; a '}' is pushed back so it closes the style class
					if ( tok.ttype == '}' )
						tok.pushBack();
					else if ( tok.ttype != ';' ) {
						logError(filename, "Syntax error at line " + tok.lineno() + ": " + "expected ';' following '" + value + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						styleName = null;
						p = null;
						property = null;
					} 
					if ( p != null) {
						// Keys are lower-cased, so a repeated property with different case
						// overwrites the earlier one.
						p.put(property.toLowerCase(), value);
						property = null;
					}

					tok.whitespaceChars(' ', ' ');
					tok.whitespaceChars('\b', '\b');
					tok.whitespaceChars('\t', '\t');
					tok.ordinaryChar('{');
					tok.ordinaryChar(':');
					tok.ordinaryChar('/');
					tok.ordinaryChar('*');
					tok.slashStarComments(true);
				}
			}
			
			// An unterminated class at end of file is only logged; the classes parsed before it
			// are still returned.
			if ( styleName != null || property != null ) {
				logError(filename, "Syntax error at line " + tok.lineno() + ": " + "incomplete entry"); //$NON-NLS-1$ //$NON-NLS-2$
			}

			return vec;
		}
		finally
		{
			if ( r != null)
				r.close();
		}
	}

	public static void updateFile( String filename, Vector styleVec ) throws Exception
	{
		StyleClass style = null;
		Enumeration e = null;
		int i = 0;
		Vector lineVec = new Vector();
		InputStreamReader fileIn = null;
		OutputStreamWriter fileOut = null;
		String firstLine = null;
		String lastLine = null;
		int insertIndex = 0;
		boolean modified = false;

		try
		{
			fileIn = new InputStreamReader( new FileInputStream(filename), "UTF8" ); //$NON-NLS-1$

			BufferedReader br = new BufferedReader(fileIn);
			String line;
			while ( (line = br.readLine() ) != null )
			{
				lineVec.add(line);
			}
		}
		finally
		{
			if ( fileIn != null )
				fileIn.close();
		}
		
		// Update the vector with the new or modified styles
		for ( int elemIndex = styleVec.size() - 1; elemIndex >= 0; elemIndex-- ) {
			// Skip any unmodified styles
			do 
				style = (StyleClass)styleVec.elementAt(elemIndex);
			while ( ! style.modified && ! style.addNew  && (--elemIndex) >= 0);
			
			if ( elemIndex < 0 ) // No modified styles left - we're done with this file
				break;
				
			modified = true;

			// If this is an existing style, find it and delete it, get insertion point
			if ( ! style.addNew ) {
				if (style.isIBMClass()) {
					firstLine = style.getName() ;	
				} else {
					// The original selector text is kept up to the end of the name, which
					// preserves indentation but drops anything after the name on that line.
					firstLine = (String)lineVec.elementAt(style.firstLineNum - 1);
					i = firstLine.indexOf(style.name) + style.name.length();
					firstLine = firstLine.substring(0, i);
				}

				lastLine = (String)lineVec.elementAt(style.lastLineNum - 1);
				i = 0;
				// On a single-line class the '}' search starts after the name so that a '}'
				// earlier on the line is not matched.
				if ( style.lastLineNum == style.firstLineNum ) {
					i = lastLine.indexOf(style.name) + style.name.length();
				}
				i = lastLine.indexOf('}',i);
				lastLine = lastLine.substring(i);

				for ( i = style.lastLineNum-1; i >= style.firstLineNum-1; i-- ) {
					lineVec.remove(i);
				}
				insertIndex = style.firstLineNum - 1;
			}  else {
				// Get insertion point
				StyleClass styleBefore = null;
				for ( i = elemIndex-1; i >= 0; i-- ) {
					styleBefore = (StyleClass)styleVec.elementAt(i);
					// Only parsed styles with valid line ranges can anchor a new style; other new
					// ones (-1) are skipped.
					if ( styleBefore.firstLineNum > 0 && styleBefore.lastLineNum >= styleBefore.firstLineNum )
						break;
				}
				// Insertion point is after the preceeding style, or at the start
				if ( i < 0 ) {
					insertIndex = 0;
				} else {
					// lastLineNum is 1-based, so as a 0-based index it points just past the
					// previous style's closing line.
					insertIndex = styleBefore.lastLineNum;
					// Add a empty line before the new style
					lineVec.insertElementAt("",insertIndex++); //$NON-NLS-1$
				}

				// New style, create first and last line
				firstLine = style.name;
				lastLine = "}"; //$NON-NLS-1$
			}

			// Insert the style 
			// First line
			lineVec.insertElementAt(firstLine, insertIndex++);
			// Open brace 
			lineVec.insertElementAt("{", insertIndex++); //$NON-NLS-1$
			// Properties
			if ( style.isIBMClass()) {
				lineVec.insertElementAt("/**  IBM Use Only - Do Not Remove  **/", insertIndex++); //$NON-NLS-1$
			} else {
				if ( style.props != null )
				{
					for ( e = style.props.propertyNames(); e.hasMoreElements(); ) {

						// add property string to line box
						String property = (String)e.nextElement();

						lineVec.insertElementAt(" " + property + ":" + style.props.getProperty(property, "") + ";", insertIndex++); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
				}
			}
			// Last line
			lineVec.insertElementAt(lastLine, insertIndex++);
		}

		// The file is rewritten only when at least one style was changed or added.
		if ( modified ) {
			try
			{
				fileOut = new OutputStreamWriter( new FileOutputStream(filename), "UTF8" ); //$NON-NLS-1$
				PrintWriter pr = new PrintWriter( fileOut );

				for ( e = lineVec.elements(); e.hasMoreElements(); ) 
					pr.println((String)e.nextElement());
			}
			finally
			{
				if ( fileOut != null )
					fileOut.close();
			}
		}
	}
	
	/**
	 * Parses 'styleFilePath' and looks for a class whose name starts with
	 * '.' + 'styleClass'. If it is found, the remainder of its name
	 * (e.g. "red" for ".wf.linkred" and "wf.link") is returned, else ""
	 */
	public static String getValueFromStyleFile(String styleFilePath, String styleClass) {
		// Returns "" when parsing fails or no class matches; a parse exception is printed, not
		// thrown.
		String rv = ""; //$NON-NLS-1$
		
		Vector styleClasses = null;
		try {
			styleClasses = WFCSSParser.parseFile(styleFilePath);
		}
		catch (Exception e) {
			System.out.println( "WFCSSParser.getValueFromStyleFile() Error parsing css file " + styleFilePath + ". " + e);
		}
		
		rv = WFCSSParser.getValueFromStyleName(styleClasses, styleClass);
		
		return rv;
	}
	
	/**
	 * Given a vector of styleClasses, return the value of the given 'styleClassName'	
	 */
	public static String getValueFromStyleName(Vector styleClasses, String styleClassName) {
		String rv = ""; //$NON-NLS-1$
		
		if ( styleClasses == null ) {
			return rv;
		}
		Enumeration enumeration;
		boolean found = false;
		StyleClass s = null;
		
		enumeration = styleClasses.elements();
		// Stops at the first class giving a non-empty suffix, so an exact name with nothing after
		// it is not a match.
		while (enumeration.hasMoreElements() && found == false) {
			s = (StyleClass)enumeration.nextElement();
			rv = s.getValueFromName(styleClassName);
			if (rv.length() > 0) {
				found = true;
			}
		}
		return rv;
	}

	/**
	 * Given an updated value, update the value within 'styleClasses' 
	 */
	public static boolean updateValueInStyleName(Vector styleClasses, String styleClassName, String oldValue, String newValue) {

		boolean found = false;
		StyleClass s = null;
		
		for (int i=0; i<styleClasses.size() && found == false; i++) {
			s = (StyleClass)styleClasses.elementAt(i);
			String name = s.getName();
			// Only the first class whose name starts with the old full name is renamed and marked
			// modified; any text after that prefix in the name is dropped.
			if (name.startsWith("." + styleClassName + oldValue)) { //$NON-NLS-1$
				s.setName("." + styleClassName + newValue); //$NON-NLS-1$
				s.modified = true;
				found = true;
			}
		}
		return found;
	}
}
