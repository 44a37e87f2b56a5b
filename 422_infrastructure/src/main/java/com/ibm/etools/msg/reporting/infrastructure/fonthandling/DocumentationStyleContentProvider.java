/*
 * Supplies font choices to a JFace structured viewer as DocumentationStyleElement objects. Each
 * getElements call builds a fresh list. The list starts with the built-in FOP fonts Helvetica,
 * Courier and Times, each with the same sixteen sizes and four style combinations. It then adds
 * every font triplet in the FOP configuration, after the user configuration is loaded. A
 * configured triplet whose name matches an element already in the list adds its style to that
 * element instead of creating a new one, so a configured Helvetica extends the built-in entry.
 */
package com.ibm.etools.msg.reporting.infrastructure.fonthandling;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontStyle;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontWeight;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.fop.configuration.Configuration;
import org.apache.fop.configuration.FontInfo;
import org.apache.fop.configuration.FontTriplet;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class DocumentationStyleContentProvider implements
		IStructuredContentProvider {


	static final String COPYRIGHT = "Example Corp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp. 2005, 2008.";



	/**
	 * Point sizes offered for every font; each element copies these strings into its own list, so
	 * default size selection 0 refers to the first entry, 8.
	 */
	private final String[] fontSizes = new String[] { "8", "9", "10", "11", "12", "14",
			"16", "18", "20", "22", "24", "26", "28", "36", "48", "72" };

	

	/**
	 * No viewer state or resources are held, so the JFace lifecycle callbacks do nothing.
	 */
	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * The viewer input is ignored. Built-in fonts go in before configured ones so that configured
	 * triplets with the same name merge into them.
	 */
	public Object[] getElements(Object inputElement) {
		List<DocumentationStyleElement> myList = new ArrayList<DocumentationStyleElement>(
				0);
		addFOPDefaultFont(myList);
		addFOPConfiguredFont(myList);
		return list2Array(myList);
	}

	public Object[] getElements() {
		return getElements(null);
	}

	/**
	 * Returns true at the first element that has the given family and holds the label for the
	 * given style and weight. Style and weight must be the string forms of DocumentFontStyle and
	 * DocumentFontWeight values; for example Courier, italic, bold matches the built-in Courier.
	 * Each call rebuilds the list and reloads configuration through getElements.
	 */
	public boolean containsDocumentationStyleElement(String fontFamily,
			String fontStyle, String fontWeight) {
		
		boolean result = false;
		Object[] styleElements = getElements();
		if (styleElements != null) {
			for (int i = 0; i < styleElements.length; i++) {
				if (styleElements[i] instanceof DocumentationStyleElement) {
					result = ((DocumentationStyleElement)styleElements[i]).isDocumentationStyleElement(fontFamily, fontStyle, fontWeight);
					if (result) {
						break;
					}
				}
			}
		}
		return result;
	}


	private void addFOPDefaultFont(List<DocumentationStyleElement> docLst) {
		addFOPDefaultFontHelvetica(docLst);
		addFOPDefaultFontCourier(docLst);
		addFOPDefaultFontTimes(docLst);
	}

	/**
	 * Each built-in font gets normal, italic, bold and bold italic in that order, so default style
	 * selection 0 is regular; the FOP default flag sets it apart from configured fonts.
	 */
	private void addFOPDefaultFontHelvetica(List<DocumentationStyleElement> docLst) {
		Object rc = null;
		DocumentationStyleElement dElem = new DocumentationStyleElement();
		dElem.setFontName("Helvetica");

		dElem.setFontSize(fontSizes);

		dElem.addFontStyle(DocumentFontStyle.NORMAL.toString(), DocumentFontStyle.NORMAL.toString());
		dElem.addFontStyle(DocumentFontStyle.ITALIC.toString(), DocumentFontStyle.NORMAL.toString());
		dElem.addFontStyle(DocumentFontStyle.NORMAL.toString(), DocumentFontWeight.BOLD.toString());
		dElem.addFontStyle(DocumentFontStyle.ITALIC.toString(), DocumentFontWeight.BOLD.toString());

		dElem.setFontDefaultSizeSelection(0);
		dElem.setFontDefaultStyleSelection(0);
		dElem.setFOPDefaultFont(true);

		docLst.add(dElem);
	}

	private void addFOPDefaultFontTimes(List<DocumentationStyleElement> docLst) {
		DocumentationStyleElement dElem = new DocumentationStyleElement();
		dElem.setFontName("Times");

		dElem.setFontSize(fontSizes);

		dElem.addFontStyle(DocumentFontStyle.NORMAL.toString(), DocumentFontStyle.NORMAL.toString());
		dElem.addFontStyle(DocumentFontStyle.ITALIC.toString(), DocumentFontStyle.NORMAL.toString());
		dElem.addFontStyle(DocumentFontStyle.NORMAL.toString(), DocumentFontWeight.BOLD.toString());
		dElem.addFontStyle(DocumentFontStyle.ITALIC.toString(), DocumentFontWeight.BOLD.toString());

		dElem.setFontDefaultSizeSelection(0);
		dElem.setFontDefaultStyleSelection(0);
		dElem.setFOPDefaultFont(true);

		docLst.add(dElem);
	}

	private void addFOPDefaultFontCourier(List<DocumentationStyleElement> docLst) {
		DocumentationStyleElement dElem = new DocumentationStyleElement();
		dElem.setFontName("Courier");

		dElem.setFontSize(fontSizes);

		dElem.addFontStyle(DocumentFontStyle.NORMAL.toString(), DocumentFontStyle.NORMAL.toString());
		dElem.addFontStyle(DocumentFontStyle.ITALIC.toString(), DocumentFontStyle.NORMAL.toString());
		dElem.addFontStyle(DocumentFontStyle.NORMAL.toString(), DocumentFontWeight.BOLD.toString());
		dElem.addFontStyle(DocumentFontStyle.ITALIC.toString(), DocumentFontWeight.BOLD.toString());

		dElem.setFontDefaultSizeSelection(0);
		dElem.setFontDefaultStyleSelection(0);
		dElem.setFOPDefaultFont(true);
		
		docLst.add(dElem);
	}

	/**
	 * The user configuration is loaded first so that Configuration.getFonts reflects it. Each
	 * FontInfo may carry several triplets, and each triplet is handled separately; a null font or
	 * triplet list adds nothing.
	 */
	private void addFOPConfiguredFont(List<DocumentationStyleElement> docLst) {
		
		FOPUserConfig.loadUserConfiguration();
		List fontInfoLst = Configuration.getFonts();
		if (fontInfoLst != null) {
			Iterator fontInfoIter = fontInfoLst.iterator();
			FontInfo fontInfo = null;
			while (fontInfoIter.hasNext()) {
				Object fontNext = fontInfoIter.next();
				if (fontNext instanceof FontInfo) {
					fontInfo = (FontInfo) fontNext;
					List fontTripletLst = fontInfo.getFontTriplets();
					if (fontTripletLst != null) {
						Iterator fontTripletIter = fontTripletLst.iterator();
						FontTriplet fontTriplet = null;
						while (fontTripletIter.hasNext()) {
							Object tripletNext = fontTripletIter.next();
							if (tripletNext instanceof FontTriplet) {
								fontTriplet = (FontTriplet) tripletNext;
								addFontTriplet(docLst, fontTriplet);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * A new element is created only for a name not yet in the list. It gets the shared sizes and
	 * just this triplet's style, and it is not flagged as a FOP default. Later triplets of the
	 * same family add their styles, and addFontStyle drops duplicates.
	 */
	private void addFontTriplet(List<DocumentationStyleElement> docLst,
			FontTriplet fontTriplet) {
		
		int elementPos = getIndexOfFont(docLst, fontTriplet);
		if (elementPos < 0) {
			DocumentationStyleElement dElem = new DocumentationStyleElement();
			dElem.setFontName(fontTriplet.getName());
			dElem.setFontSize(fontSizes);
			dElem.addFontStyle(fontTriplet.getStyle(), fontTriplet.getWeight());
			dElem.setFontDefaultSizeSelection(0);
			dElem.setFontDefaultStyleSelection(0);
			
			docLst.add(dElem);
		} else {
			docLst.get(elementPos).addFontStyle(fontTriplet.getStyle(), fontTriplet.getWeight());
		}
	}

	/**
	 * Exact, case-sensitive name search; the index counts every entry so it is valid for List.get,
	 * and it is -1 when no name matches.
	 */
	private int getIndexOfFont(List docList, FontTriplet fontTriplet) {
		int elementIndex = 0;
		int elementPos = -1;
		Iterator docIter = docList.iterator();
		Object anElement = null;
		while (docIter.hasNext()) {
			anElement = docIter.next();
			if (anElement instanceof DocumentationStyleElement) {
				if (fontTriplet.getName().equals(((DocumentationStyleElement)anElement).getFontName())) {
					elementPos = elementIndex;
					break;
				}
			}
			elementIndex++;
		}
		return elementPos;
	}

	/**
	 * Copies the list into a new array in iteration order; a null list gives an empty array rather
	 * than null.
	 */
	private Object[] list2Array(List docLst) {
		Object[] myArray = (Object[]) null;
		if (docLst != null) {
			int i = 0;
			myArray = new Object[docLst.size()];
			Iterator iter = docLst.iterator();
			while (iter.hasNext()) {
				myArray[i] = iter.next();
				i++;
			}
		} else {
			myArray = new Object[0];
		}
		return myArray;
	}

}
