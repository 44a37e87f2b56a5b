/*
 * Installs CBDocAdapterFactory on JSP models in one of two ways. addAdapterFactories registers it
 * with the document's PropagatingAdapter, so newly created nodes are adapted, and initializes it
 * against the current document. addFactory instead adds it to the model's factory registry, but
 * only when no factory for CBDocAdapter is registered yet. isFor limits the provider to models
 * handled by the JSP model handler.
 */
package com.ibm.etools.webtools.codebehind.internal.exp;

import com.ibm.etools.webtools.codebehind.internal.CBFactoryProvider;

import org.eclipse.jst.jsp.core.internal.modelhandler.ModelHandlerForJSP;
import org.eclipse.wst.sse.core.internal.PropagatingAdapter;
import org.eclipse.wst.sse.core.internal.ltk.modelhandler.IDocumentTypeHandler;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.provisional.registry.AdapterFactoryProvider;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class CBDocAdapterFactoryProvider implements AdapterFactoryProvider, CBFactoryProvider {
	
	public CBDocAdapterFactoryProvider() {
		super();
	}
	
	public boolean isFor(IDocumentTypeHandler contentTypeDescription) {
		if (contentTypeDescription instanceof ModelHandlerForJSP)
			return true;
		return false;
	}
	
	/**
	 * Add factory
	 */
	public void addAdapterFactories(IStructuredModel structuredModel) {
		IDOMModel xmlModel = (IDOMModel) structuredModel;
		IDOMDocument document = xmlModel.getDocument();
		PropagatingAdapter propagatingAdapter = (PropagatingAdapter) document.getAdapterFor(PropagatingAdapter.class);
		// Without a PropagatingAdapter on the document, no factory is installed.
		if (propagatingAdapter != null) {
			INodeAdapterFactory factory = new CBDocAdapterFactory(document);
			propagatingAdapter.addAdaptOnCreateFactory(factory);
			propagatingAdapter.initializeForFactory(factory, document);
		}
	}
	
	/**
	 * Reinitialization needs no action here.
	 */
	public void reinitializeFactories(IStructuredModel structuredModel) {
	}

	public void addFactory(IDOMDocument doc) {
		// The lookup key CBDocAdapter.class is the adapter type the factory is built with, so
		// repeated calls reuse the existing factory instead of adding another.
		INodeAdapterFactory factory = (INodeAdapterFactory) doc.getModel().getFactoryRegistry().getFactoryFor(CBDocAdapter.class);
		if (factory == null) {
			factory = new CBDocAdapterFactory(doc);
			doc.getModel().getFactoryRegistry().addFactory(factory);
		}
	}

}
