package com.ibm.etools.mft.esql.editor;

import com.ibm.etools.mft.esql.EsqlUtil;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;

/**
* This utility class provides a set of useful methods for manipulating 
* the content of the ESQLEditor.  The methods handle formatting issues 
* and common editing tasks for ESQL source code. 
*/
public class EsqlTextUtil {	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	public static String getOneIndentLevel(){
		return String.valueOf('\t');
	}
	
	public static String getIndentOfLine(IDocument document, int line) throws BadLocationException {
		// A negative line number yields the empty string instead of a lookup failure.
		if (line > -1) {
			int start = document.getLineOffset(line);
			// end is the line's last character, so a line made only of blanks returns an indent
			// that excludes that final character. Example: a line at offset 10 with length 4 scans
			// offsets 10 to 12 only.
			int end = findEndOfWhiteSpace(document, start, start + document.getLineLength(line) - 1);
			return document.get(start, end - start);
		} 
		return EsqlUtil.EMPTY_STRING;
	}
	
	public static int findEndOfWhiteSpace(IDocument document, int offset, int end) throws BadLocationException {
		// Only spaces and tabs count as whitespace. When no other character appears before end,
		// end itself is returned.
		while (offset < end) {
			char c = document.getChar(offset);
			if (c != ' ' && c != '\t')
				return offset;
			++offset;
		}
		return end;
	}
	
	/**
	 * Determine whether the caret location is within a multi-line comment block
	 * begining with "/*" and ending with "*\/"
	 * 
	 * @param text - complete document text
	 * @param offset - caret location
	 * @return boolean - true if caret is located within a multi-line comment block, false otherwise.
	 */
	public static boolean isInCommentBlock(String text, int offset){
		int startOfComment = text.lastIndexOf("/*", offset -1);
		
		if(startOfComment > -1){
			int endOfComment = text.lastIndexOf("*/", offset -2);
			
			if(endOfComment > -1){
				if(endOfComment < startOfComment + 1){
					return true;
				}else{
					return false;
				}
				
			}else{
				return true;
			}
		}else{
			return false;
		}
	}
	
	/**
	 * Determine whether the caret location is within a commented line
	 * that begins with "--"
	 * 
	 * @param text - complete document text
	 * @param offset - caret location
	 * @return boolean - true if caret is located within a commented line, false otherwise.
	 */
	public static boolean isInCommenttedLine(String text, int offset){
		int startOfComment = text.lastIndexOf("--", offset -1);
		if(startOfComment > -1){
			// The search starts at the caret itself, so a line feed at the caret ends the comment.
			// A "--" inside a string literal still counts as a comment start.
			int endOfLine = text.lastIndexOf(EsqlUtil.LINE_FEED, offset);
			if(endOfLine > -1){
				if(endOfLine < startOfComment + 1){
					return true;
				}else{
					return false;
				}
			}else{
				return true;
			}
		}else{
			return false;
		}
	}


}
