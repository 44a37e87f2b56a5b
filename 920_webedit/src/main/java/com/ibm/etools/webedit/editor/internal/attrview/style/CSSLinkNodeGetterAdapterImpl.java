/*
 * Finds the DOM element that owns a given CSS style sheet. The edit domain is treated as a page
 * designer, and the active viewer of its design page supplies the document's style sheet list. The
 * sheet is searched for there, and the matching entry's link store gives the owning element.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.style.DocumentStyleSheetList;
import com.ibm.etools.webedit.editparts.style.GraphicalDocumentCSS;
import com.ibm.etools.webedit.editparts.style.GraphicalStyleSheetList;
import com.ibm.etools.webedit.editparts.style.LinkStyleStore;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.w3c.dom.Node;

public class CSSLinkNodeGetterAdapterImpl implements ICSSLinkNodeGetterAdapter {
	public CSSLinkNodeGetterAdapterImpl() {
		super();
	}
	public Node getElement(ICSSStyleSheet styleSheet, HTMLEditDomain domain) {
		IPageDesigner designer = (IPageDesigner) domain;
		Object viewer = ((IPageDesigner) designer).getDesignPage().getActiveViewer();
		// Only an HTMLGraphicalViewer carries document CSS; any other viewer yields null.
		if( viewer instanceof HTMLGraphicalViewer ) {
			GraphicalDocumentCSS docCss = ((HTMLGraphicalViewer) viewer).getDocumentCSS();
			DocumentStyleSheetList sheets = docCss.getDocumentStyleSheets();
			// getRawOwner is available only on GraphicalStyleSheetList, so other list kinds are
			// not searched.
			if( sheets instanceof GraphicalStyleSheetList ) {
				for (int i = 0; i < sheets.getLength(); i++) {
					// Sheets are compared by reference, so an equal but distinct sheet does not
					// match; the first match wins.
					if(styleSheet == sheets.item(i)) {
						LinkStyleStore store = ((GraphicalStyleSheetList) sheets).getRawOwner(i);
						return store.getElement();
					}
				}
			}
		}
		// Reached when there is no graphical viewer, no graphical list, or no matching sheet.
		return null;
	}
}
