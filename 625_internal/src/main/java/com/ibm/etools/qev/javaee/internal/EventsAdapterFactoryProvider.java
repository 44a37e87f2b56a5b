/*
 * Installs event adapter factories on JSP structured models: isFor accepts JSP model handlers,
 * addAdapterFactories registers the node and document event factories, and reinitializeFactories
 * repeats that step.
 */
package com.ibm.etools.qev.javaee.internal;

import com.ibm.etools.qev.model.adapters.EventsDocumentAdapter;
import com.ibm.etools.qev.model.adapters.EventsDocumentAdapterFactory;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;

import org.eclipse.jst.jsp.core.internal.modelhandler.ModelHandlerForJSP;
import org.eclipse.wst.sse.core.internal.ltk.modelhandler.IDocumentTypeHandler;
import org.eclipse.wst.sse.core.internal.model.FactoryRegistry;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.provisional.registry.AdapterFactoryProvider;

public class EventsAdapterFactoryProvider implements AdapterFactoryProvider {

	public void addAdapterFactories(IStructuredModel structuredModel) {
		FactoryRegistry factoryRegistry = structuredModel.getFactoryRegistry();
		INodeAdapterFactory factory = null;
		// Each factory is added only when the registry has none for its adapter type, so repeated
		// calls keep an existing factory instead of adding a second.
		factory = factoryRegistry.getFactoryFor(EventsNodeAdapter.class);
		if (factory == null) {
			factory = new JspEventsNodeAdapterFactory();
			factoryRegistry.addFactory(factory);
		}
		factory = factoryRegistry
				.getFactoryFor(EventsDocumentAdapter.class);
		if (factory == null) {
			factory = new EventsDocumentAdapterFactory();
			factoryRegistry.addFactory(factory);
		}
	}

	/**
	 * Any other handler, or null, fails the instanceof test.
	 */
	public boolean isFor(IDocumentTypeHandler contentTypeDescription) {
		if (contentTypeDescription instanceof ModelHandlerForJSP)
			return true;
		return false;
	}

	/**
	 * Because of the null checks, re-running the add step does not duplicate factories.
	 */
	public void reinitializeFactories(IStructuredModel structuredModel) {
		addAdapterFactories(structuredModel);
	}
}
