// Stand-in for Web Tools' JSP core (org.eclipse.jst.jsp.core), which no registry serves: the model
// handler of JSP files. Without the JSP structured document support it names the JSP content type
// but has no loaders or charset detector of its own.
package org.eclipse.jst.jsp.core.internal.modelhandler;

import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.wst.sse.core.internal.document.IDocumentCharsetDetector;
import org.eclipse.wst.sse.core.internal.document.IDocumentLoader;
import org.eclipse.wst.sse.core.internal.ltk.modelhandler.AbstractModelHandler;
import org.eclipse.wst.sse.core.internal.ltk.modelhandler.IModelHandler;
import org.eclipse.wst.sse.core.internal.provisional.IModelLoader;

public class ModelHandlerForJSP extends AbstractModelHandler implements IModelHandler {
	static final String ModelHandlerID = "org.eclipse.jst.jsp.core.modelhandler"; //$NON-NLS-1$

	public ModelHandlerForJSP() {
		setId(ModelHandlerID);
		setAssociatedContentTypeId(ContentTypeIdForJSP.ContentTypeID_JSP);
	}

	public IDocumentCharsetDetector getEncodingDetector() {
		return null;
	}

	public IDocumentLoader getDocumentLoader() {
		return null;
	}

	public IModelLoader getModelLoader() {
		return null;
	}
}
