/*
 * Manages a list of font choices for one documentation element and tracks which font is selected.
 * Each entry is a DocumentationStyleElement with its own size list, style list and selected
 * indexes. Most getters and setters act only on the entry at fontSelection; when that is negative
 * they return empty arrays, empty strings or 0, or do nothing. The setAll methods, and the
 * overloads that take another instance, instead apply one index to every entry.
 */
package com.ibm.etools.msg.reporting.infrastructure.fonthandling;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DocumentationStyleElements {
	
	final static String COPYRIGHT =
			  "Examplesoft Confidential \r\n" //$NON-NLS-1$  
			+ " OCO Source Materials \r\n" //$NON-NLS-1$  
			+ " 5724-I66 \r\n" //$NON-NLS-1$  
			+ " © Copyright Examplesoft Ltd. 2005, 2008."; //$NON-NLS-1$
	
	/**
	 * The list is raw, and the per-selection methods cast its entries to DocumentationStyleElement
	 * without checking, so any other object there throws ClassCastException.
	 */
	private List documentationStyleElements = new ArrayList(0);
	/**
	 * A value of -1 means no font is chosen. The index is not checked against the list size, so a
	 * value past the end makes the list lookups throw IndexOutOfBoundsException.
	 */
	private int fontSelection = -1;
	/**
	 * Only its own accessors read or write this field.
	 */
	private int fontDefaultSelection = 0;
	private String elementName = null;
	
	public DocumentationStyleElements() {
		super();
	}
	
	/**
	 * An entry that is not a DocumentationStyleElement leaves a null slot but still advances i.
	 * This keeps each array position equal to its list index, and so to fontSelection.
	 */
	public String[] getFonts() {
		String[] fontNames = new String[getDocumentationStyleElements().size()];
		int i = 0;
		Iterator iter = getDocumentationStyleElements().iterator();
		while (iter.hasNext()) {
			Object o = iter.next();
			if (o instanceof DocumentationStyleElement) {
				fontNames[i] = ((DocumentationStyleElement)o).getFontName();
			}
			i += 1;
		}
		return fontNames;
	}
	
	/**
	 * Returns an empty array, never null, when no font is selected. A non-String entry gives a
	 * null slot at its own index, so positions still line up with getSizeSelection.
	 */
	public String[] getFontSizes() {
		String[] fontSizeData = null;
		if (getFontSelection() >= 0) {
			DocumentationStyleElement el = (DocumentationStyleElement)getDocumentationStyleElements().get(getFontSelection());
			fontSizeData = new String[el.getFontSize().size()];
			int i = 0;
			Iterator iter = el.getFontSize().iterator();
			while (iter.hasNext()) {
				Object o = iter.next();
				if (o instanceof String) {
					fontSizeData[i] = (String) o;
				}
				i += 1;
			}
		} else {
			fontSizeData = new String[0];
		}
		return fontSizeData;
	}
	
	public int getSizeSelection() {
		int selection = 0;
		if (getFontSelection() >= 0) {
			selection = ((DocumentationStyleElement)getDocumentationStyleElements().get(getFontSelection())).getFontSizeSelection();
		}
		return selection;
	}
	
	/**
	 * Applies one size index to every font. A font with too few sizes falls back to its own
	 * default index: selection 3 on a font with three sizes fails 3 > 3 and gets the default.
	 */
	public void setAllSizeSelection(int selection) {
		Iterator iter = getDocumentationStyleElements().iterator();
		while (iter.hasNext()) {
			Object o = iter.next();
			if (o instanceof DocumentationStyleElement) {
				if (((DocumentationStyleElement) o).getFontSize().size() > selection) {
					((DocumentationStyleElement) o).setFontSizeSelection(selection);
				} else {
					((DocumentationStyleElement) o).setFontSizeSelection(((DocumentationStyleElement) o).getFontDefaultSizeSelection());
				}
			}
		}
	}
	
	
	/**
	 * Only the selected font changes. The index is not checked against that font's size list.
	 */
	public void setSizeSelection(int selection) {
		if (getFontSelection() >= 0) {
			((DocumentationStyleElement)getDocumentationStyleElements().get(getFontSelection())).setFontSizeSelection(selection);
		}
	}
	
	/**
	 * Reads the other instance's current size index, which is 0 if it has no font selected, and
	 * spreads it over all fonts here.
	 */
	public void setSizeSelection(DocumentationStyleElements selection) {
		int sizeSelection = selection.getSizeSelection();
		setAllSizeSelection(sizeSelection);
	}
		
		
	/**
	 * Returns 0 both for a real default of 0 and for no selection, so the two cases cannot be told
	 * apart.
	 */
	public int getSizeDefaultSelection() {
		int selection = 0;
		if (getFontSelection() >= 0) {
			selection = ((DocumentationStyleElement)getDocumentationStyleElements().get(getFontSelection())).getFontDefaultSizeSelection();
		}
		return selection;
	}
	
	public String[] getFontStyles() {
		String[] fontStyleData = null;
		if (getFontSelection() >= 0) {
			DocumentationStyleElement el = (DocumentationStyleElement)getDocumentationStyleElements().get(getFontSelection());
			fontStyleData = new String[el.getFontStyle().size()];
			int i = 0;
			Iterator iter = el.getFontStyle().iterator();
			while (iter.hasNext()) {
				Object o = iter.next();
				if (o instanceof String) {
					fontStyleData[i] = (String) o;
				}
				i += 1;
			}
		} else {
			fontStyleData = new String[0];
		}
		return fontStyleData;
	}
	
	public int getStyleSelection() {
		int selection = 0;
		if (getFontSelection() >= 0) {
			selection = ((DocumentationStyleElement)getDocumentationStyleElements().get(getFontSelection())).getFontStyleSelection();
		}
		return selection;
	}
	
	/**
	 * Uses the same fallback rule as setAllSizeSelection, but for style lists and default style
	 * indexes.
	 */
	public void setAllStyleSelection(int selection) {
		Iterator iter = getDocumentationStyleElements().iterator();
		while (iter.hasNext()) {
			Object o = iter.next();
			if (o instanceof DocumentationStyleElement) {
				if (((DocumentationStyleElement) o).getFontStyle().size() > selection) {
					((DocumentationStyleElement) o).setFontStyleSelection(selection);
				} else {
					((DocumentationStyleElement) o).setFontStyleSelection(((DocumentationStyleElement) o).getFontDefaultStyleSelection());
				}
			}
		}
	}
	
	public void setStyleSelection(int selection) {
		if (getFontSelection() >= 0) {
			((DocumentationStyleElement)getDocumentationStyleElements().get(getFontSelection())).setFontStyleSelection(selection);
		}
	}
		
	/**
	 * Takes the other instance's style index, or 0 if it has no font selected, and spreads it over
	 * all fonts here.
	 */
	public void setStyleSelection(DocumentationStyleElements selection) {
		int styleSelection = selection.getStyleSelection();
		setAllStyleSelection(styleSelection);
	}
	
	public int getStyleDefaultSelection() {
		int selection = 0;
		if (getFontSelection() >= 0) {
			selection = ((DocumentationStyleElement)getDocumentationStyleElements().get(getFontSelection())).getFontDefaultStyleSelection();
		}
		return selection;
	}
	
	public String getSelectedFont() {
		String fontName = "";
		if (getFontSelection() >= 0) {
			fontName = ((DocumentationStyleElement)getDocumentationStyleElements().get(getFontSelection())).getFontName();
		}
		return fontName;
	}
	
	/**
	 * A negative size index returns "", the same as having no font selected. The cast assumes the
	 * size list holds strings.
	 */
	public String getSelectedFontSize() {
		String size = "";
		if (getFontSelection() >= 0) {
			DocumentationStyleElement el = (DocumentationStyleElement)getDocumentationStyleElements().get(getFontSelection());
			if (el.getFontSizeSelection() >= 0) {
				size = (String)el.getFontSize().get(el.getFontSizeSelection());
			}
		}
		return size;
	}
	
	public String getSelectedFontStyle() {
		String style = "";
		if (getFontSelection() >= 0) {
			DocumentationStyleElement el = (DocumentationStyleElement)getDocumentationStyleElements().get(getFontSelection());
			if (el.getFontStyleSelection() >= 0) {
				style = (String)el.getFontStyle().get(el.getFontStyleSelection());
			}
		}
		return style;
	}
	
	/**
	 * @return the documentationStyleElements
	 */
	public List getDocumentationStyleElements() {
		return documentationStyleElements;
	}

	/**
	 * @param documentationStyleElements the documentationStyleElements to set
	 */
	public void setDocumentationStyleElements(List documentationStyleElements) {
		this.documentationStyleElements = documentationStyleElements;
	}

	/**
	 * @return the fontSelection
	 */
	public int getFontSelection() {
		return fontSelection;
	}

	/**
	 * @param fontSelection the fontSelection to set
	 */
	public void setFontSelection(int fontSelection) {
		this.fontSelection = fontSelection;
	}

	/**
	 * @return the elementName
	 */
	public String getElementName() {
		return elementName;
	}

	/**
	 * @param elementName the elementName to set
	 */
	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	/**
	 * @return the fontDefaultSelection
	 */
	public int getFontDefaultSelection() {
		return fontDefaultSelection;
	}

	/**
	 * @param fontDefaultSelection the fontDefaultSelection to set
	 */
	public void setFontDefaultSelection(int fontDefaultSelection) {
		this.fontDefaultSelection = fontDefaultSelection;
	}
}
