/*
 * Supplies CSS models handled as JSP-embedded CSS with the portal node adapter factory and
 * attaches adapters to their style sheets. isFor limits this provider to ModelHandlerForJSPedCSS
 * handlers. addAdapterFactories registers one PortalCSSNodeAdapterFactory per model registry, then
 * walks the model's document, imported sheets included, so each style sheet gets a
 * PortalCSSNodeAdapter.
 */
package com.ibm.etools.portal.internal.css.adapter;

import org.eclipse.jst.jsp.css.core.internal.modelhandler.ModelHandlerForJSPedCSS;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSDocument;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.sse.core.internal.ltk.modelhandler.IDocumentTypeHandler;
import org.eclipse.wst.sse.core.internal.model.FactoryRegistry;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.provisional.registry.AdapterFactoryProvider;
import org.eclipse.wst.sse.ui.internal.util.Assert;

@SuppressWarnings("restriction")
public class PortalAdapterFactoryProviderCSS implements AdapterFactoryProvider {
	public PortalAdapterFactoryProviderCSS() {
		super();
	}
	public void addAdapterFactories(IStructuredModel structuredModel) {
		FactoryRegistry factoryRegistry = structuredModel.getFactoryRegistry();
		Assert.isNotNull(factoryRegistry, "Program Error: client caller must ensure model has factory registry");
		INodeAdapterFactory factory = null;
		factory = factoryRegistry.getFactoryFor(PortalCSSNodeAdapter.class);
		// The factory is looked up by adapter class, so a second call on the same model finds it
		// and skips both the registration and the document walk.
		if (factory == null) { 
			factory = new PortalCSSNodeAdapterFactory();
			factoryRegistry.addFactory(factory);
			addAdapter(structuredModel, factory);
		}		
	}
	private void addAdapter(IStructuredModel structuredModel, INodeAdapterFactory factory) {
		// Assumes the model is an ICSSModel; any other model type makes this cast throw a
		// ClassCastException.
		ICSSDocument document = ((ICSSModel) structuredModel).getDocument();
		((PortalCSSNodeAdapterFactory)factory).adaptChildren(document);
	}

	public boolean isFor(IDocumentTypeHandler contentTypeDescription) {
		return contentTypeDescription instanceof ModelHandlerForJSPedCSS;
	}
	public void reinitializeFactories(IStructuredModel oldModel) {
	}
}
