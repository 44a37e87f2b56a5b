package com.ibm.etools.msg.reporting.infrastructure.beans;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontStyle;
import com.ibm.icu.util.StringTokenizer;

/**
 * Object that types the layout style elements and has getter and setter
 * methods for the different attributes<br>
 */

public class LayoutAttribute {

	/**
	 * Style settings for one named layout element. The name constants list the known element
	 * names.
	 */
	final static String COPYRIGHT = "Example Confidential \r\n" + //$NON-NLS-1$ 
			" OCO Source Materials \r\n" + //$NON-NLS-1$ 
			" 5724-I66 \r\n" + //$NON-NLS-1$ 
			" \u00a9 Copyright Example Corporation 2004, 2011."; //$NON-NLS-1$ 
	
	public static final String PLAINTEXT = "PlainText";
	public static final String CHAPTERTOPLEVELTEXT = "ChapterTopLevelText";
	public static final String DEFINITIONTEXT = "DefinitionText";
	public static final String SOURCECODETEXT = "SourceCodeText";
	public static final String CAPTIONTEXT = "CaptionText";
	public static final String SUBHEADERTEXT = "SubHeader";
	public static final String LINKTEXT = "LinkText";
	public static final String TABLEOFCONTENTSCHAPTER = "TableOfContentsChapter";
	public static final String INDEXCHAPTER = "IndexChapter";
	public static final String CROSSREFERENCECHAPTER = "CrossReferenceChapter";

	// Name of the layout attribute
	protected String name;

	// The color of the layout style element
	protected int[] color = null;

	// The type of font for the layout style element
	protected String fontStyle;

	// The font for the layout style element
	protected String font;

	// The size of the font for the layout style element
	protected int fontSize;

	// is the layout style element active/enabled?
	protected boolean active;

	/**
	 * @return active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @param active
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * @return color
	 */
	public int[] getColor() {
		return color;
	}

	/**
	 * @param color
	 */
	public void setColor(int[] color) {
		this.color = color;
	}

	/**
	 * Reuses an existing array, so any caller that passed its array through setColor(int[]) sees
	 * it change.
	 */
	public void setColor(int r, int g, int b) {
		if (color == null) {
			color = new int[3];
		}
		color[0] = r;
		color[1] = g;
		color[2] = b;
	}

	/**
	 * @return font
	 */
	public String getFont() {
		return font;
	}

	/**
	 * @param font
	 */
	public void setFont(String font) {
		this.font = font;
	}

	/**
	 * @return fontSize
	 */
	public int getFontSize() {
		return fontSize;
	}

	/**
	 * @param fontSize
	 */
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * @return fontStyle
	 */
	public String getFontStyle() {
		return fontStyle;
	}

	/**
	 * @param fontStyle
	 */
	public void setFontStyle(String fontStyle) {
		this.fontStyle = fontStyle;
	}

	/**
	 * fontStyle is read as whitespace-separated tokens: style first, then an optional weight, for
	 * example "italic bold". Only an exact ITALIC match in the first token gives ITALIC; any other
	 * style, and an empty or null style, give NORMAL.
	 */
	public DocumentFontStyle getFontStyleWithoutWeight() {
		DocumentFontStyle fStyle = DocumentFontStyle.NORMAL;
		DocumentFontStyle defaultStyle = DocumentFontStyle.NORMAL;

		String fStyleStr = getFontStyle();
		if (fStyleStr != null && fStyleStr.length() > 0) {
			StringTokenizer fStyleTok = new StringTokenizer(getFontStyle());
			if (fStyleTok != null) {

				String tmpString = fStyleTok.nextToken();

				// the first token is the font style
				if (DocumentFontStyle.ITALIC.toString().equals(tmpString)) {
					fStyle = DocumentFontStyle.ITALIC;
				} else {
					fStyle = defaultStyle;
				}

			}

		}
		return fStyle;

	}

	/**
	 * @return the font weight
	 */
	public String getFontWeight() {
		String fontWeight = "normal"; //$NON-NLS-1$

		if (getFontStyle() != null && getFontStyle().length() > 0) {
			StringTokenizer fStyleTok = new StringTokenizer(getFontStyle());
			// A non-empty string made only of whitespace has no token, so nextToken throws here.
			fStyleTok.nextToken(); // style
			if (fStyleTok.hasMoreTokens()) {
				String tmpString = fStyleTok.nextToken();
				if (tmpString != null && tmpString.length() > 0) {
					fontWeight = tmpString;
				}
			}

		}
		return fontWeight;

	}

	/**
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param n
	 */
	public void setName(String n) {
		this.name = n;
	}

	public String asFormattedString() {
		StringBuffer formattedString = new StringBuffer(50);
		
		formattedString.append("\r\n");
		formattedString.append("LayoutAttribute:"); //$NON-NLS-1$
		formattedString.append("\r\n");

		formattedString.append("Name: >>>"); //$NON-NLS-1$
		formattedString.append(getName());
		formattedString.append("<<<"); //$NON-NLS-1$
		formattedString.append("\r\n");

		// The color parts are appended with no separator, so 255,0,0 prints as "25500".
		formattedString.append("Color: >>>"); //$NON-NLS-1$
		if ((getColor() != null) && (getColor().length > 0)) {
			for (int i=0;i<getColor().length;i++) {
				formattedString.append(getColor()[i]);
			}
		}
		formattedString.append("<<<"); //$NON-NLS-1$
		formattedString.append("\r\n");

		formattedString.append("Font: >>>"); //$NON-NLS-1$
		formattedString.append(getFont());
		formattedString.append("<<<"); //$NON-NLS-1$
		formattedString.append("\r\n");

		formattedString.append("Font style: >>>"); //$NON-NLS-1$
		formattedString.append(getFontStyle());
		formattedString.append("<<<"); //$NON-NLS-1$
		formattedString.append("\r\n");

		formattedString.append("Font size: >>>"); //$NON-NLS-1$
		formattedString.append(getFontSize());
		formattedString.append("<<<"); //$NON-NLS-1$
		formattedString.append("\r\n");

		formattedString.append("Font active: >>>"); //$NON-NLS-1$
		formattedString.append(isActive()?Boolean.TRUE.toString():Boolean.FALSE.toString());
		formattedString.append("<<<"); //$NON-NLS-1$
		formattedString.append("\r\n");

		return formattedString.toString();
	}

}
