package com.ibm.etools.webtools.pagedatamodel.impl;

import org.eclipse.wst.sse.core.internal.ltk.modelhandler.IDocumentTypeHandler;
import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.provisional.registry.AdapterFactoryProvider;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Gives each page document its PageDataModelAdapter (built on first request). It is added to a page model's
 * factory registry by the source editor (registered as an adapter factory provider) or by
 * {@link #addTo(IStructuredModel)}.
 */
public class PageDataModelAdapterFactory extends AbstractAdapterFactory implements AdapterFactoryProvider {
	public PageDataModelAdapterFactory() {
		super(PageDataModelAdapter.ADAPTER_KEY, true);
	}

	protected INodeAdapter createAdapter(INodeNotifier target) {
		if (!(target instanceof IDOMDocument)) return null;
		PageDataModelAdapter adapter = new PageDataModelAdapter();
		adapter.initialize((IDOMDocument) target);
		return adapter;
	}

	public INodeAdapterFactory copy() {
		return new PageDataModelAdapterFactory();
	}

	/** Adds a factory to the model's registry unless it has one. */
	public static void addTo(IStructuredModel model) {
		if (model != null && model.getFactoryRegistry().getFactoryFor(PageDataModelAdapter.ADAPTER_KEY) == null)
			model.getFactoryRegistry().addFactory(new PageDataModelAdapterFactory());
	}

	// AdapterFactoryProvider: every markup (DOM) model gets the factory
	public boolean isFor(IDocumentTypeHandler contentTypeDescription) {
		return true;
	}

	public void addAdapterFactories(IStructuredModel structuredModel) {
		if (structuredModel instanceof IDOMModel) addTo(structuredModel);
	}

	public void reinitializeFactories(IStructuredModel structuredModel) {
	}
}
