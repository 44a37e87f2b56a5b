package com.ibm.etools.sdo.ui.internal.util;

import com.ibm.etools.sdo.ui.internal.ComboDataType;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;

public class StringUtil {	
	/**
	 * Returns TRUE if String sample is contained in the set of strings in the
	 * group.
	 */
	public static boolean belongsTo(String sample, String[] group) {
		if (sample == null || group == null)
			return false;
		int i;
		for (i = 0; i < group.length; i++) {
			if (sample.equals(group[i]))
				return true;
		}
		return false;
	}

	/**
	 * Returns TRUE if String sample is contained in the set of strings in the
	 * group -- ignoring the case of each.
	 */
	public static boolean belongsToIgnoreCase(String sample, String[] group) {
		if (sample == null || group == null)
			return false;
		int i;
		for (i = 0; i < group.length; i++) {
			if (sample.equalsIgnoreCase(group[i]))
				return true;
		}
		return false;
	}

	/** Handle the null cases. */
	public static boolean compare(String[] values, String[] values2) {
		// Anything null and both have to be null...
		if (values == null && values2 == null)
			return true;
		if (values == null || values2 == null)
			return false;
		if (values.length != values2.length)
			return false;
		for (int i = 0; i < values.length; i++) {
			if (!compare(values[i], values2[i]))
				return false;
		}
		return true;
	}

	/** Handle the null cases. */
	public static boolean compare(String value, String value2) {
		// Anything null and both have to be null...
		if (value == null && value2 == null)
			return true;
		if (value == null || value2 == null)
			return false;
		return value.equals(value2);
	}

	/** Handle the null cases. */
	public static boolean compareIgnoreCase(String[] values, String[] values2) {
		// Anything null and both have to be null...
		if (values == null && values2 == null)
			return true;
		if (values == null || values2 == null)
			return false;
		if (values.length != values2.length)
			return false;
		for (int i = 0; i < values.length; i++) {
			if (!compareIgnoreCase(values[i], values2[i]))
				return false;
		}
		return true;
	}

	/** Handle the null cases. */
	public static boolean compareIgnoreCase(String value, String value2) {
		// Anything null and both have to be null...
		if (value == null && value2 == null)
			return true;
		if (value == null || value2 == null)
			return false;
		return value.equalsIgnoreCase(value2);
	}

	/**
	 * @param allText String to be converted.
	 * @param lineDelimiterToUse Delimiter, if lineDelimiterToUse is <code>null</code>
	 * the platform's default delimiter is used.
	 */
	public static final String convertLineDelimiters(String allText, String lineDelimiterToUse) {
		IDocument tempDoc = new Document(allText);
		if(lineDelimiterToUse == null) {
			lineDelimiterToUse = System.getProperty("line.separator"); //$NON-NLS-1$
		}
		// Lines are rebuilt one at a time from each line's offset and length, so only the
		// delimiters change.
		String newText = new String();
		IRegion lineInfo = null;
		int lineCount = tempDoc.getNumberOfLines();
		for(int i = 0; i < lineCount; i++) {
			try {
				lineInfo = tempDoc.getLineInformation(i);
				int lineStartOffset = lineInfo.getOffset();
				int lineLength = lineInfo.getLength();
				int lineEndOffset = lineStartOffset + lineLength;
				newText = newText + allText.substring(lineStartOffset, lineEndOffset);
				// No delimiter follows the last line, and none is added where the source line had
				// none.
				if((i < (lineCount - 1)) && (tempDoc.getLineDelimiter(i) != null)) {
					newText = newText + lineDelimiterToUse;
				}
			} catch(BadLocationException ex) {
				// If any line lookup fails, the text is returned unchanged.
				return allText;
			}
		}
		return newText;
	}

    public static String createDisplayString(String text) {
        return ComboDataType.createDisplayString(text);
	}
	
    /**
     * Collapses each run of whitespace in text into a single space.
     * Returns null for null or empty text.
     */
	public static String formatText(String text)
	{
		// Runs of whitespace become one space, e.g. "a \t\n b" gives "a b"; leading and trailing
		// runs also become one space each.
		if (text == null || text.length() < 1 )
			return null;
		char[] p = text.toCharArray();
		char[] q = new char[p.length];
		int c = 0;
		boolean space = false;
		for (int i = 0 ; i < p.length ; i++) 
		{
			// While space is true, the rest of a whitespace run is dropped.
			if (!space)
			{
				if (!Character.isWhitespace( p[i] ))
					q[c++] = p[i];
				else
				{
					q[c++] = ' ';
					space = true;
				}
			}
			else
			{
				if (!Character.isWhitespace( p[i] ))
				{
					q[c++] = p[i];
					space = false;
				}
			}
		}
		// Since empty input returns early, c is always above zero here.
		if (c>0)
			return new String(q,0,c);
		else
			return null;
	}
	
	/**
	 * False for null, empty or all-whitespace text.
	 */
	public static boolean hasNonWhitespace(String value) {
		if (value != null )
		{
			char[] p = value.toCharArray();
			for (int i = 0 ; i < p.length ; i++) 
				if (!Character.isWhitespace( p[i] ))
					return true;
		}
		return false;
	}
}
