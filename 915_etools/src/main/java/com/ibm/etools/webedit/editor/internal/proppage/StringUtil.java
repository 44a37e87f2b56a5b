package com.ibm.etools.webedit.editor.internal.proppage;

import com.ibm.etools.webedit.utils.ComboDataType;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;

public class StringUtil {

	public static boolean belongsToIgnoreCase(String key, String[] data) {
		if ((key != null) && (data != null)) {	
			for (int i = 0; i < data.length; i++) {
				if (key.equalsIgnoreCase(data[i])) {
					return true;
				}
			}
		}
		
		return false;
	}

	public static boolean compare(String a, String b) {
		
		if (a==null && b==null) {
			return true;
		}

		if (a==null || b==null) {
			return false;
		}
		
		return a.equals(b);
	}

	public static boolean compareIgnoreCase(String a, String b) {
		
		if (a==null && b==null) {
			return true;
		}

		if (a==null || b==null) {
			return false;
		}
		
		return a.equalsIgnoreCase(b);
	}

   /** 
	* Converts all the delimiters of the given text into the given delimiter.
	* <p>
	* @param text the text to be converted
	* @param delimiter the delimiter to use, or <code>null</code> for the system line separator
	* @return the converted string or <code>text</code>, if conversion fails
	*
	* @see Document#getNumberOfLines()
	* @see IRegion#getOffset()
	* @see Document#getLineInformation(int)
	* @see Document#getLineDelimiter(int)
	*/
	public static final String convertLineDelimiters(String text, String delimiter) {
		Document document = new Document(text);

		if (delimiter == null) {
			delimiter = System.getProperty("line.separator"); 
		}

		String tmpText = new String();
		// Line information comes from the jface Document so every delimiter kind it recognises is
		// replaced.
		int numberOfLines= ((IDocument) document).getNumberOfLines();
		
		for (int line= 0; line < numberOfLines; line++) {
			
			try {
				
				IRegion region= ((IDocument) document).getLineInformation(line);
				int start= region.getOffset();
				int length= region.getLength();
				int end= start + length;
				// Strings are joined with +=, so cost grows quadratically with the number of
				// lines.
				tmpText += text.substring(start, end);
				
				// No delimiter is added after the last line, so a trailing delimiter in text is
				// dropped; a trailing empty line only counts if the document reports it.
				if (line < numberOfLines -1) {
					// add the delimiter
					if (((IDocument) document).getLineDelimiter(line) != null) {
						tmpText += delimiter;
					}
				}

			} catch (BadLocationException e) {
				// return original text on failure
				return text;
			}

		}

		return tmpText;
	}
	
	/**
	 * Returns the display form of the given item, as created by
	 * {@link ComboDataType#createDisplayString(String)}.
	 * 
	 * @param item the string to convert
	 * @return the display string
	 */
	public static String createDisplayString(String item) {
		return ComboDataType.createDisplayString(item);
	}
	
}
