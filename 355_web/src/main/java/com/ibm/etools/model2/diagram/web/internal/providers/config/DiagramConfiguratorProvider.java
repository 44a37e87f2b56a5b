/*
 * Sets up web diagram elements so the diagram follows changes to referenced files and to JSP page
 * data. A new diagram first gets a persisted Name property, set to the localized WebDiagram text,
 * as its title. Both new and loaded diagrams then get a DiagramImageHandleListener and a
 * WebModelDataListener. Each listener's constructor registers it as an adapter under its own
 * class, which the lookups here check, so a diagram holds at most one of each. Elements that are
 * not MDiagram are ignored.
 */
package com.ibm.etools.model2.diagram.web.internal.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.web.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.webtools.model.api.WebModel;

import java.util.Map;

/**
 * Implementation of the IConfiguratorProvider to configure new and existing diagram objects to be used
 * in the WebPage diagram
 * 
 *
 */
public class DiagramConfiguratorProvider extends WebProvider implements IConfiguratorProvider {

	/**
	 * Constructor
	 */
	public DiagramConfiguratorProvider() {
		super();
	}

	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureExisting(com.ibm.etools.diagram.model.internal.emf.CommonElement,
	 *      java.lang.Object, java.util.Map)
	 */
	public void configureExisting(CommonElement element, Object existing, Map options) {
		// do nothing
	}

	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureLoad(com.ibm.etools.diagram.model.internal.emf.CommonElement)
	 */
	public void configureLoad(CommonElement element) {
		// A loaded diagram already carries its persisted title, so only the listeners are
		// attached.
		if(element instanceof MDiagram) {
			addDiagramImageHandleListener((MDiagram) element);
			addWebModelDataListener((MDiagram) element);
		}
	}

	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureNew(com.ibm.etools.diagram.model.internal.emf.CommonElement)
	 */
	public void configureNew(CommonElement element) {
		if(element instanceof MDiagram) {
			// Added to the persisted properties so the title is saved with the diagram, then also
			// made the title property.
			Property property = DiagramModelFactory.eINSTANCE.createProperty();
			property.setName("Name"); //$NON-NLS-1$
			property.setValue(Messages.WebDiagram);
			element.getPersistedProperties().add(property);
			element.setTitleProperty(property);
			addDiagramImageHandleListener((MDiagram) element);
			addWebModelDataListener((MDiagram) element);
		}
	}

	/**
	 * Adds a new DiagramImageHandleListener to the diagram
	 * @param diagram
	 */
	private void addDiagramImageHandleListener(MDiagram diagram) {
		// Creation is skipped when a listener is already registered under this class key.
		DiagramImageHandleListener listener = (DiagramImageHandleListener) diagram.getAdapter(DiagramImageHandleListener.class);
		if(listener == null) {
			// The reference is not kept. The constructor does all registration, including a
			// dispose listener that later detaches it.
			listener = new DiagramImageHandleListener((MDiagram) diagram);
		}
	}
	
	/**
	 * Adds a new WebModelDataListener to the diagram
	 * @param diagram
	 */
	private void addWebModelDataListener(MDiagram diagram) {
		WebModelDataListener listener = (WebModelDataListener) diagram.getAdapter(WebModelDataListener.class);
		if(listener == null) {
			// Without a WebModel adapter, no data listener is made. Because none is then
			// registered, a later call tries again.
			WebModel model = (WebModel) diagram.getAdapter(WebModel.class);
			if(model != null) {
				// The constructor adds the listener to the model's adapters and registers it on
				// the diagram.
				listener = new WebModelDataListener(model, (MDiagram) diagram);
			}
		}
	}
}
