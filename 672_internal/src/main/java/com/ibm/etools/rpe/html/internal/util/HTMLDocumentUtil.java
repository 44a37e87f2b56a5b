/*
 * Reports whether a DOM document is HTML5 by asking an SSE document's type adapter for the HTML5
 * feature. Documents of any other kind yield false.
 */
package com.ibm.etools.rpe.html.internal.util;

import org.eclipse.wst.xml.core.internal.document.DocumentTypeAdapter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;

public class HTMLDocumentUtil {
	public static boolean isHTML5(Document doc) {
		boolean bRet = false;
		if (doc instanceof IDOMDocument) {
			DocumentTypeAdapter dta = (DocumentTypeAdapter) ((IDOMDocument) doc)
					.getAdapterFor(DocumentTypeAdapter.class);
			bRet = dta.hasFeature("HTML5");
		}
		return bRet;
	}
}
