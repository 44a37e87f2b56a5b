/*
 * Sets up each MDiagram when it is created or loaded. A new diagram gets a persisted "Name"
 * property that holds the localized web diagram label and serves as its title. New and loaded
 * diagrams alike get two listeners. Each helper first looks for an adapter of the listener's
 * class, so configuring the same diagram again does not add a second listener. Each listener
 * registers itself with the diagram in its constructor, so the local variable is only used for the
 * lookup.
 */
package com.ibm.etools.model2.diagram.web.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.webtools.model.api.WebModel;

import java.util.Map;

public class DiagramConfiguratorProvider extends WebProvider implements IConfiguratorProvider {

	public void configureExisting(CommonElement element, Object existing, Map options) {
	}

	public void configureNew(CommonElement element) {
		if (element instanceof MDiagram) {
			Property property = DiagramModelFactory.eINSTANCE.createProperty();
			property.setName("Name"); //$NON-NLS-1$
			property.setValue(Messages.WebDiagram);
			element.getPersistedProperties().add(property);
			// The same property is both persisted and used as the title, so the title comes back
			// with a loaded diagram and configureLoad does not create it again.
			element.setTitleProperty(property);
			
			addDiagramImageHandleListener((MDiagram)element);	
			addWebModelDataListener((MDiagram)element);
		}
	}

	public void configureLoad(CommonElement element) {
		if (element instanceof MDiagram) {
			addDiagramImageHandleListener((MDiagram)element);
			addWebModelDataListener((MDiagram)element);
		}
	}
	
	@SuppressWarnings("unchecked") 	private void addWebModelDataListener(MDiagram diagram) {
		WebModelDataListener listener;
		listener = (WebModelDataListener) diagram.getAdapter(WebModelDataListener.class);
		if (listener == null) {
			// If the diagram has no WebModel adapter, no listener is made, and a later configure
			// call tries again.
			WebModel model = (WebModel) diagram.getAdapter(WebModel.class);
			if (model != null) {
				// the listener registers itself as an adapter of the diagram
				listener = new WebModelDataListener(model, diagram);
			}
		}
	}
	@SuppressWarnings("unchecked") 	private void addDiagramImageHandleListener(MDiagram diagram) {
		DiagramImageHandleListener listener;
		listener = (DiagramImageHandleListener) diagram.getAdapter(DiagramImageHandleListener.class);
		if (listener == null) {
			// the listener registers itself as an adapter of the diagram
			listener = new DiagramImageHandleListener(diagram);
		}
	}

}
