package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.xve.renderer.style.html.HTMLStyleImpl;

/**
 * EmbeddedDocumentHTML style
 * 
 * 
 */
public class HTMLStyleEmbeddedDocument extends HTMLStyleImpl {

	/**
	 * Returns the "wb:embeddeddocument" display type in this method.<br>
	 * 
	 * @return display type
	 */
	protected int getDisplayTypeFromElement() {
		// Display type 34 is always used, whatever the element says.
		return 34;
	}

}
