package com.ibm.etools.webpage.template.readonly;

import com.ibm.etools.webedit.common.tld.ContentModelTldUtil;
import com.ibm.etools.webedit.common.tld.IContentModelTld;
import com.ibm.etools.webedit.viewer.utils.ModelAdapterFactoryProvider;

import org.eclipse.wst.html.core.internal.modelhandler.ModelHandlerForHTML;
import org.eclipse.wst.sse.core.internal.PropagatingAdapter;
import org.eclipse.wst.sse.core.internal.ltk.modelhandler.IDocumentTypeHandler;
import org.eclipse.wst.sse.core.internal.model.FactoryRegistry;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.provisional.registry.AdapterFactoryProvider;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Registers the read-only node adapter factory on HTML and JSP models.
 */
public class ReadOnlyNodeAdapterFactoryProvider implements AdapterFactoryProvider, ModelAdapterFactoryProvider {
	public ReadOnlyNodeAdapterFactoryProvider() {
		super();
	}

	/*
	 * @see ModelAdapterFactoryProvider#isFor(IDocumentTypeHandler)
	 */
	public boolean isFor(IDocumentTypeHandler contentTypeDescription) {
		boolean isModelHandlerJSP = false;

		// The JSP check depends on an optional content model; when it is absent only HTML handlers
		// match.
		IContentModelTld contentModelTld = ContentModelTldUtil.getInstance().getIClass();
		if (contentModelTld != null) {
			isModelHandlerJSP = contentModelTld.isModelHandlerForJSP(contentTypeDescription);
		}
		if ( 
				(contentTypeDescription instanceof ModelHandlerForHTML)
				|| isModelHandlerJSP
		   )
			return true;
		return false;
	}

	/**
	 * Add AdapterFactories to model
	 * @param structuredModel The model
	 */
	public void addAdapterFactories(IStructuredModel structuredModel) {
		if (structuredModel instanceof IDOMModel) {
			// add our specific adapter factory
			INodeAdapterFactory factory = null;
			FactoryRegistry factoryRegistry = structuredModel.getFactoryRegistry();
			factory = factoryRegistry.getFactoryFor(ReadOnlyNodeAdapter.ADAPTER_KEY);
			// The factory is added only once per model; an existing registration means the
			// document's nodes are already adapted.
			if (factory == null) {
				factory = ReadOnlyNodeAdapterFactory.getInstance();
				factoryRegistry.addFactory(factory);
				// Runs after registration so the propagating adapter hands out adapters from the
				// factory that is now in the registry.
				addAdapters(structuredModel);
			}
		}
	}


	/**
	 * Does nothing.
	 */
	public void reinitializeFactories(IStructuredModel structuredModel) {
	}

	/**
	 * Lets the document's propagating adapter adapt nodes with the read-only factory.
	 */
	private void addAdapters(IStructuredModel structuredModel) {

		IDOMModel xmlModel = (IDOMModel) structuredModel;
		IDOMDocument document = xmlModel.getDocument();

		// adapt on create will be set for the factory, and the document
		// and its children are initialized for it
		PropagatingAdapter propagatingAdapter = (PropagatingAdapter) document.getAdapterFor(PropagatingAdapter.class);
		// Without a propagating adapter nothing is set up here, and nodes are adapted only when
		// asked for directly.
		if (propagatingAdapter != null) {
			INodeAdapterFactory factory = ReadOnlyNodeAdapterFactory.getInstance(); 
			propagatingAdapter.addAdaptOnCreateFactory(factory);
			// Adapts the document and its existing children now; adapt-on-create only covers nodes
			// made later.
			propagatingAdapter.initializeForFactory(factory, document);
		}
	}
}
