package com.ibm.etools.webedit.editparts;

import com.ibm.etools.webedit.editparts.style.GraphicalDocumentCSS;

import org.eclipse.gef.EditPart;

/**
 * The design page's graphical viewer, as its users see it: the style sheets it renders with.
 */
public interface HTMLGraphicalViewer {
	GraphicalDocumentCSS getDocumentCSS();

	/** The edit part showing the node in this viewer, or null when it is not laid out. */
	EditPart getActiveEditPartFor(Object node);

	/**
	 * The edit part of the document being edited in this viewer: the page's own document, or the
	 * embedded document (a fragment, a Tiles put) the user has entered.
	 */
	EditPart getActiveDocumentEditPart();
}
