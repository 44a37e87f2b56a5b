/*
 * Exposes a DOM model's style sheets and style base location through the document-style interface,
 * reading both from the model on each call.
 */
package com.ibm.etools.webedit.common.utils;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.css.DocumentCSS;
import org.w3c.dom.stylesheets.StyleSheetList;

public class DefaultDocumentStyleHTMLImpl implements DocumentStyleHTML {
	private IDOMModel model;

	public DefaultDocumentStyleHTMLImpl(IDOMModel model) {
		this.model = model;
	}

	public IPath getStyleBaseLocation() {
		return new Path(model.getBaseLocation());
	}

	public StyleSheetList getStyleSheets() {
		// Throws ClassCastException if the model's document does not implement DocumentCSS.
		DocumentCSS doc = (DocumentCSS)(model.getDocument());
		return doc.getStyleSheets();
	}
}
