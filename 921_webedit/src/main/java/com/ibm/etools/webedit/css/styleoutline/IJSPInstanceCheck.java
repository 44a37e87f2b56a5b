/*
 * Declares a boolean check on an object and a setter taking a structured document and a doc type
 * string.
 */
package com.ibm.etools.webedit.css.styleoutline;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

public interface IJSPInstanceCheck {
	public boolean checkJSPCSS(Object obj);
	
	public void setJSPDocumentHeadContentDetector(IStructuredDocument iStructuredDocument, String docType);
}
