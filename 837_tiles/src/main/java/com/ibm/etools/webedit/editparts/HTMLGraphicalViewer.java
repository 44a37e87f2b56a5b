package com.ibm.etools.webedit.editparts;

import com.ibm.etools.webedit.editparts.style.GraphicalDocumentCSS;

/**
 * The design page's graphical viewer, as its users see it: the style sheets it renders with.
 */
public interface HTMLGraphicalViewer {
	GraphicalDocumentCSS getDocumentCSS();
}
