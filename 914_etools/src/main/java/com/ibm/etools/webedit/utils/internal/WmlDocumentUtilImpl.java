/*
 * Document utility for WML pages: it reports itself as WML and hands out a WML collector over the
 * same document and model.
 */
package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;
import com.ibm.etools.webedit.utils.DocumentCollector;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class WmlDocumentUtilImpl extends DocumentUtilImpl {

	public WmlDocumentUtilImpl(IDOMModel model, HTMLURLContext context) {
		super(model, context);
	}

	/**
	 * Created on first call and cached; while doc is null nothing is cached, so each call tries
	 * again and returns null.
	 */
	public DocumentCollector getDocumentCollector() {
		if (documentCollector == null) {
			documentCollector = createDocumentCollector();
		}
		return documentCollector;
	}
	private DocumentCollector createDocumentCollector() {
		if (doc == null) {
			return null;
		}
		return new WmlDocumentCollectorImpl(doc, model);
	}
	
	/**
	 * Always true, so callers can branch to WML handling.
	 */
	public boolean isWMLDocument() {
		return true;
	}

}
