/*
 * Installs the event adapter factories on HTML and JSP structured models. addAdapterFactories
 * resolves each adapter class by name once, caches it in a static field, and adds a factory only
 * when the model's registry has none for that class. Because of that check, reinitializeFactories
 * can rerun the same steps without registering duplicates.
 */
package com.ibm.etools.qev.model.adapters;

import com.ibm.sse.editor.registry.AdapterFactoryProvider;
import com.ibm.sse.model.AdapterFactory;
import com.ibm.sse.model.IFactoryRegistry;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.html.modelhandler.ModelHandlerForHTML;
import com.ibm.sse.model.jsp.modelhandler.ModelHandlerForJSP;
import com.ibm.sse.model.modelhandler.IDocumentTypeHandler;

/**
 * Adapter factory provider used to create adapters required for processing
 * events on various content types.
 */
public class EventsAdapterFactoryProvider implements AdapterFactoryProvider {
	/**
	 * Filled lazily by addAdapterFactories and shared by every provider instance; stays null until
	 * the first model is set up.
	 */
	static Class eventsNodeAdapterClass;
	static Class eventsDocumentAdapterClass;

	/**
	 * Method called by SSE when creating a structured model.
	 */
	public void addAdapterFactories(IStructuredModel sModel) {
		IFactoryRegistry registry = sModel.getFactoryRegistry();
		AdapterFactory factory = null;

		Class key = eventsNodeAdapterClass;
		if (key == null) {
			try {
				key = Class.forName("com.ibm.etools.qev.model.adapters.EventsNodeAdapter"); //$NON-NLS-1$ 
			} catch (ClassNotFoundException e) {
				// A class that cannot be loaded is rethrown as an unchecked error, so model
				// creation fails rather than going on without event adapters.
				throw new NoClassDefFoundError(e.getMessage());
			}
			eventsNodeAdapterClass = key;
		}
		// The registry is searched by the adapter class, so a factory already added for this model
		// is reused.
		factory = registry.getFactoryFor(key);
		if (factory == null) {
			factory = new EventsNodeAdapterFactory();
			registry.addFactory(factory);
		}

		key = eventsDocumentAdapterClass;
		if (key == null) {
			try {
				key = Class.forName("com.ibm.etools.qev.model.adapters.EventsDocumentAdapter"); //$NON-NLS-1$ 
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			eventsDocumentAdapterClass = key;
		}
		factory = registry.getFactoryFor(key);
		if (factory == null) {
			factory = new EventsDocumentAdapterFactory();
			registry.addFactory(factory);
		}		
	}

	/**
	 * Only HTML and JSP model handlers get these factories; any other handler returns false.
	 */
	public boolean isFor(IDocumentTypeHandler handler) {
		if ((handler instanceof ModelHandlerForHTML) ||
			(handler instanceof ModelHandlerForJSP)) {
			return true;
		}
		return false;
	}

	public void reinitializeFactories(IStructuredModel sModel) {
		addAdapterFactories(sModel);
	}
}
