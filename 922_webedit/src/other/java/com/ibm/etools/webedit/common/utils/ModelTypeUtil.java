/*
 * Reports whether a structured model is an HTML-family document by asking its document-type
 * adapter for the HTML feature. Non-XML models and documents without that adapter answer false.
 */
package com.ibm.etools.webedit.common.utils;

import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.xml.document.DocumentTypeAdapter;
import com.ibm.sse.model.xml.document.XMLModel;

public class ModelTypeUtil {
	static Class DOCUMENT_TYPE_CLASS = null;
	public static boolean isHTMLFamily(IStructuredModel model) {
		if(!(model instanceof XMLModel)) return false;
		XMLModel xmlModel = (XMLModel)model;
		// The adapter class is loaded by name once and cached in a static field; if it is missing,
		// the error surfaces as NoClassDefFoundError.
		DocumentTypeAdapter dta = (DocumentTypeAdapter)xmlModel.getDocument().getAdapterFor(DOCUMENT_TYPE_CLASS == null ? (DOCUMENT_TYPE_CLASS = loadClass("com.ibm.sse.model.xml.document.DocumentTypeAdapter")) : DOCUMENT_TYPE_CLASS);
		return dta != null ? dta.hasFeature("HTML") : false;
	}
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
