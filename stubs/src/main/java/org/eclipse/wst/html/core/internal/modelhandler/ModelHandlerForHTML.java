// Stand-in for Web Tools' HTML core (org.eclipse.wst.html.core), which neither Debian nor a registry
// serves: the model handler of HTML files. Without the HTML structured document support it names the
// HTML content type but has no loaders or charset detector of its own.
package org.eclipse.wst.html.core.internal.modelhandler;

import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;
import org.eclipse.wst.sse.core.internal.document.IDocumentCharsetDetector;
import org.eclipse.wst.sse.core.internal.document.IDocumentLoader;
import org.eclipse.wst.sse.core.internal.ltk.modelhandler.AbstractModelHandler;
import org.eclipse.wst.sse.core.internal.ltk.modelhandler.IModelHandler;
import org.eclipse.wst.sse.core.internal.provisional.IModelLoader;

public class ModelHandlerForHTML extends AbstractModelHandler implements IModelHandler {
	static final String ModelHandlerID_HTML = "org.eclipse.wst.html.core.internal.modelhandler"; //$NON-NLS-1$

	public ModelHandlerForHTML() {
		setId(ModelHandlerID_HTML);
		setAssociatedContentTypeId(ContentTypeIdForHTML.ContentTypeID_HTML);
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
