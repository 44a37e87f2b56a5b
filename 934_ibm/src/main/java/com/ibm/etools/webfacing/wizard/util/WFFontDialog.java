package com.ibm.etools.webfacing.wizard.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.FontDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * This class wraps a FontDialog and converts between FontData objects and
 * display strings, handling the underline attribute separately.
 */
public class WFFontDialog {
	// the guy who does all the work
	private FontDialog fontDialog = null;
	// global static data
	public static final String DEFAULT_FONT_NAME = "MS Sans Serif";
	public static final int DEFAULT_FONT_SIZE = 10;
	public static final int DEFAULT_FONT_STYLE = SWT.NORMAL;
	
	private static final String copyRight = new String(" (C) Copyright IBM Corporation 1999, 2001");

	public static final String FONT_STYLE_BOLD = "Bold";
	public static final String FONT_STYLE_ITALIC = "Italic";
	public static final String FONT_STYLE_UNDERLINE = "Underline";
	public static final String FONT_STYLE_REGULAR = "Regular";
	
	/**
	 * Used for underline next to the SWT style bits, which have no underline flag; it is not set
	 * by parseFontString.
	 */
	public static final int STYLE_UNDERLINE = 4;

/**
 * WFFontDialog constructor, set default style
 *
 * @param parent the shell which will be the parent of the new instance
 */
public WFFontDialog(Shell parent) {
	this(parent,SWT.PRIMARY_MODAL);
}

/**
 * WFFontDialog constructor.
 *
 * @param parent the shell which will be the parent of the new instance
 * @param style the style of dialog to construct
 */
public WFFontDialog(Shell parent, int style) {
	// the wrapped dialog does all the work
	fontDialog = new FontDialog(parent, style);
}

/**
 * This method parses an attribute string and creates a FontStyleData object
 * with all the attributes set properly.
 */
public static WFFontStyleData parseFontAttributeString(String fontAttrib) {
	// An empty string returns all flags false; a null string throws.
	WFFontStyleData fData= new WFFontStyleData();
	boolean found = true;
	// did we get a font string to parse
	if (fontAttrib.length() > 0) {
		int index = 0, startIndex = 0;
		String attrib = fontAttrib;
			
		// get the font style
		while (found) {
			// is there more then one attrib?
			index = fontAttrib.indexOf(" ", startIndex);
			// is the index the last one?
			if (index != -1)
				attrib = fontAttrib.substring(startIndex, index);
			else {
				// grab the text from startIndex to the end of the string
				attrib = fontAttrib.substring(startIndex);
				// no need to look anymore we got the last substring
				found = false;
			}
			
			// parse the attributes, if more attribs are added this is where you do it.
			if (attrib.equals(FONT_STYLE_REGULAR))
				fData.regular = true;
			if (attrib.equals(FONT_STYLE_BOLD))
				fData.bold = true;
			if (attrib.equals(FONT_STYLE_ITALIC))
				fData.italic = true;
			if (attrib.equals(FONT_STYLE_UNDERLINE))
				fData.underline = true;
			
			// next index
			startIndex = index + 1;
		}
		// return fontstyle
		return fData;
	}
	// return blank fontstyle
	return fData;
}


/**
 * This method parses a String and creates a FontData object
 * with all the attributes set properly.  This method is used for
 * parsing a font string which is displayed via a FontDialog and
 * converting the string to a FontData object.  The function
 * toFullDisplayString produces the strings parsed here.
 */
public static FontData parseFontString(String fontString) {
	FontData fontData = null;
	String name = null;
	String fontAttrib = null;
	int i, fontStyle = 0;
	Integer integer;
	WFFontStyleData fData;
		
	// next get the font name, should be the first one
	i = fontString.indexOf(", ");
	if (i != -1)
		name = fontString.substring(0, i);
	
	// get the font attribs, should be followed by a comma after the name
	int j = fontString.indexOf(", ", i+2);
	if (j != -1)
		fontAttrib = fontString.substring(i+2, j);
	

	// make sure we could find the name and the attribs
	if (i != -1 && j != -1) {
		// parse all the attribs
		fData = parseFontAttributeString(fontAttrib);
		// set the font style
		if (fData.regular)
			fontStyle |= SWT.NORMAL;
		if (fData.bold)
			fontStyle |= SWT.BOLD;
		if (fData.italic)
			fontStyle |= SWT.ITALIC;
			
		// get the size		
		integer = Integer.valueOf(fontString.substring(j+2));

		fontData = new FontData(name, integer.intValue(), fontStyle);
		// need to set the underline by hand
		if (fData.underline) {
			FontUnderline.set(fontData);
		}
	}
	else {
		// got nothing to parse and use so set sensible defaults here
		fontData = new FontData(DEFAULT_FONT_NAME, DEFAULT_FONT_SIZE, DEFAULT_FONT_STYLE);
	}
	return fontData;
}

/**
 * Opens a font dialog based on the fontToShow string.
 *
 * @return the selected FontData or null if the dialog was cancelled
 *
 */
public FontData showDialog(String fontToShow) {
	
	FontData fontData = null;
	// open the dialog box
	if (fontToShow == null)
		// set to default
		fontDialog.setFontData(new FontData(DEFAULT_FONT_NAME, DEFAULT_FONT_SIZE, DEFAULT_FONT_STYLE));
	else
		// set what we got from the string
		fontDialog.setFontData(parseFontString(fontToShow));
		
	//open the dialog
	fontData = fontDialog.open();

	return fontData;

}

/**
 * This method parses a fontData object and returns a fully descriptive String
 * for display on a list or in a dialog box.  The string includes the name,
 * the style including underline, and the height of the font.
 */
public static String toFullDisplayString(FontData fontData) {
	String text = null;
	String styleString = "";

	int style = fontData.getStyle();
	// At most one of the four style words comes first; Regular is used only when neither bold nor
	// italic is set.
	if ((style & SWT.BOLD) == SWT.BOLD && (style & SWT.ITALIC) == SWT.ITALIC)
		styleString = FONT_STYLE_BOLD + " " + FONT_STYLE_ITALIC;
	else if ((style & SWT.BOLD) == SWT.BOLD)
		styleString = FONT_STYLE_BOLD;
	else if ((style & SWT.ITALIC) == SWT.ITALIC)
		styleString = FONT_STYLE_ITALIC;
	else
		styleString = FONT_STYLE_REGULAR;
		
	//check for underline
	if (FontUnderline.isSet(fontData))
		styleString = styleString + " " + FONT_STYLE_UNDERLINE;	


	//reassemble the full string
	text = fontData.getName() + ", " + styleString + ", " + Integer.toString(fontData.getHeight());

	return text;
}

}
