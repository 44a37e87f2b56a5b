/*
 * Holds the choices for one font family: point-size strings, display labels for style and weight
 * pairs, and the chosen and default indices into those lists. generateFontStyle turns each pair
 * into a localized label from Messages, so matching and de-duplication compare labels. addFontSize
 * and addFontStyle keep the lists free of duplicates. The list setters replace a list outright,
 * and the getters return the live lists. cloneMe gives a copy whose lists can change without
 * touching the original.
 */
package com.ibm.etools.msg.reporting.infrastructure.fonthandling;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontStyle;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontWeight;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.util.ArrayList;
import java.util.List;

public class DocumentationStyleElement {


	static final String COPYRIGHT = "Example Corp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp. 2005, 2008.";


	private String fontName = null;

	private List<String> fontSize = new ArrayList<String>(20);

	private List<String> fontStyle = new ArrayList<String>(5);

	/**
	 * Current selections start at -1, while default selections start at 0, the first entry of each
	 * list.
	 */
	private int fontSizeSelection = -1;

	private int fontDefaultSizeSelection = 0;

	private int fontStyleSelection = -1;

	private int fontDefaultStyleSelection = 0;
	
	private boolean FOPDefaultFont = false;


	/**
	 * Both lists are copied entry by entry into new ArrayLists, so the clone owns its lists but
	 * shares the strings; the instanceof checks drop null entries. Scalar fields carry over
	 * unchanged.
	 */
	public DocumentationStyleElement cloneMe() {
		DocumentationStyleElement newDocElement = new DocumentationStyleElement();

		List<String> fSizePre = getFontSize();
		List<String> fSizePost = new ArrayList<String>(fSizePre.size());

		for (String aStr : fSizePre) {
			if (aStr instanceof String) {
				fSizePost.add(aStr);
			}
		}

		List<String> fStylePre = getFontStyle();
		List<String> fStylePost = new ArrayList<String>(fStylePre.size());

		for (String aStr : fStylePre) {
			if (aStr instanceof String) {
				fStylePost.add(aStr);
			}
		}

		newDocElement.setFontName(getFontName());
		newDocElement.setFontSize(fSizePost);
		newDocElement.setFontStyle(fStylePost);
		newDocElement.setFontSizeSelection(getFontSizeSelection());
		newDocElement
				.setFontDefaultSizeSelection(getFontDefaultSizeSelection());
		newDocElement.setFontStyleSelection(getFontStyleSelection());
		newDocElement
				.setFontDefaultStyleSelection(getFontDefaultStyleSelection());
		newDocElement.setFOPDefaultFont(isFOPDefaultFont());

		return newDocElement;
	}


	/**
	 * Exact, case-sensitive comparison; a null name never matches.
	 */
	public boolean isDocumentationStyleElement(String fontName) {
		boolean result = false;
		if (fontName != null) {
			if (fontName.equals(getFontName())) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * The name must match first. The style and weight are then turned into a label and searched
	 * among the stored labels; italic plus bold, for example, matches only if addFontStyle was
	 * given that pair.
	 */
	public boolean isDocumentationStyleElement(String fontName, String fontStyle,
			String fontWeight) {
		boolean result = false;
		result = isDocumentationStyleElement(fontName);
		if (result) {
			result = false;
			String searchStyle = generateFontStyle(fontStyle, fontWeight);
			if (searchStyle != null) {
				for (String aStyle : getFontStyle()) {
					if (aStyle instanceof String) {
						if (searchStyle.equals((String)aStyle)) {
							result = true;
							break;
						}
					}
				}
			}
		}
		return result;
	}

	public void addFontSize(String fontsize) {
		boolean containsSize = false;
		for (String aSize : getFontSize()) {
			if (aSize instanceof String) {
				if (((String) aSize).equals(fontsize)) {
					containsSize = true;
					break;
				}
			}
		}
		if (!containsSize) {
			getFontSize().add(fontsize);
		}
	}

	/**
	 * The label is stored only if no equal label is present, so repeated triplets for one pair
	 * leave a single entry.
	 */
	public void addFontStyle(String fontStyle, String fontWeight) {

		String combinedStyle = generateFontStyle(fontStyle, fontWeight);

		if (combinedStyle != null) {
			boolean containsStyle = false;
			for (String aStyle : getFontStyle()) {
				if (aStyle instanceof String) {
					if (((String) aStyle).equals(combinedStyle)) {
						containsStyle = true;
						break;
					}
				}
			}
			if (!containsStyle) {
				getFontStyle().add(combinedStyle);
			}
		}
	}

	/**
	 * Maps normal/normal to regular, normal/bold to bold, italic/normal to italic and italic/bold
	 * to bold italic. A normal weight is compared with the DocumentFontStyle constant. Any other
	 * pair yields an empty string, never null.
	 */
	private String generateFontStyle(String fontStyle, String fontWeight) {
		String combinedStyle = "";
		if (DocumentFontStyle.NORMAL.toString().equals(fontStyle)) {
			if (DocumentFontStyle.NORMAL.toString().equals(fontWeight)) {
				combinedStyle = Messages.DocumentationStyleSettings_Regular;
			} else if (DocumentFontWeight.BOLD.toString().equals(fontWeight)) {
				combinedStyle = Messages.DocumentationStyleSettings_Bold;
			}
		} else if (DocumentFontStyle.ITALIC.toString().equals(fontStyle)) {
			if (DocumentFontStyle.NORMAL.toString().equals(fontWeight)) {
				combinedStyle = Messages.DocumentationStyleSettings_Italic;
			} else if (DocumentFontWeight.BOLD.toString().equals(fontWeight)) {
				combinedStyle = Messages.DocumentationStyleSettings_BoldItalic;
			}
		}
		return combinedStyle;
	}


	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public List<String> getFontSize() {
		return fontSize;
	}

	/**
	 * Appends each size through addFontSize instead of replacing the list, so existing sizes stay
	 * and repeats are skipped; a null array changes nothing.
	 */
	public void setFontSize(String[] fontSize) {
		if (fontSize != null) {
			for (int i = 0; i < fontSize.length; i++) {
				addFontSize(fontSize[i]);
			}
		}
	}

	/**
	 * Keeps the caller's list itself, so later changes the caller makes to it show up here.
	 */
	public void setFontSize(List<String> fontSize) {
		this.fontSize = fontSize;
	}

	public int getFontSizeSelection() {
		return fontSizeSelection;
	}

	public void setFontSizeSelection(int fontSizeSelection) {
		this.fontSizeSelection = fontSizeSelection;
	}

	public List<String> getFontStyle() {
		return fontStyle;
	}

	/**
	 * Joins labels in stored order, so labels A and B give "A, B"; an empty list gives an empty
	 * string.
	 */
	public String getCommaSeparatedFontStyles() {
		String result = "";
		for (String aStyle : getFontStyle()) {
			if (aStyle instanceof String) {
				if (result.length() > 0)
					result += ", ";
				result += aStyle;
			}
		}
		return result;
	}

	public void setFontStyle(List<String> fontStyle) {
		this.fontStyle = fontStyle;
	}

	public int getFontStyleSelection() {
		return fontStyleSelection;
	}

	public void setFontStyleSelection(int fontStyleSelection) {
		this.fontStyleSelection = fontStyleSelection;
	}

	public int getFontDefaultSizeSelection() {
		return fontDefaultSizeSelection;
	}

	public void setFontDefaultSizeSelection(int fontDefaultSizeSelection) {
		this.fontDefaultSizeSelection = fontDefaultSizeSelection;
	}

	public int getFontDefaultStyleSelection() {
		return fontDefaultStyleSelection;
	}

	public void setFontDefaultStyleSelection(int fontDefaultStyleSelection) {
		this.fontDefaultStyleSelection = fontDefaultStyleSelection;
	}

	public boolean isFOPDefaultFont() {
		return FOPDefaultFont;
	}

	public void setFOPDefaultFont(boolean fOPDefaultFont) {
		FOPDefaultFont = fOPDefaultFont;
	}

}
