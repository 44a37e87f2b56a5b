/*
 * Classifies CSS outline children by whether they are JSP-specific CSS types, and detects a JSP
 * document's character encoding from its head content using the JSP core detector.
 */
package com.ibm.etools.webedit.javaee.core;

import com.ibm.etools.webedit.css.styleoutline.IJSPInstanceCheck;

import java.io.IOException;

import org.eclipse.jst.jsp.core.internal.encoding.JSPDocumentHeadContentDetector;
import org.eclipse.jst.jsp.css.core.internal.document.IJSPCSSImportRule;
import org.eclipse.jst.jsp.css.core.internal.document.IJSPCSSNode;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

public class JSPInstanceCheck implements IJSPInstanceCheck{

	@Override
	public boolean checkJSPCSS(Object child) {
		
		// The result is true only when the object is neither a JSP CSS import rule nor a JSP CSS
		// node, so a null child also yields true.
		if(!(child instanceof IJSPCSSImportRule) && !(child instanceof IJSPCSSNode)) 		
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void setJSPDocumentHeadContentDetector(
			IStructuredDocument flatModel, String encoding) {
		
		JSPDocumentHeadContentDetector detector  = new JSPDocumentHeadContentDetector();
		// Binds the structured document so the detector reads its head content.
		detector.set(flatModel);
		try {
			// If getEncoding yields null, the Java charset name from the detector's encoding
			// memento is taken instead.
			encoding = detector.getEncoding();
			if(encoding == null)
				encoding = detector.getEncodingMemento().getJavaCharsetName();
			
		} catch (IOException e) {
		}
	}

}
