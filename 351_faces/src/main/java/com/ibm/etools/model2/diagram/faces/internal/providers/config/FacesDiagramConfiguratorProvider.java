/*
 * Attaches a FacesImageHandleListener to a diagram when the diagram is loaded or newly created, so
 * that reference changes can refresh its nodes. Elements that are not MDiagram instances are
 * ignored, and configuring an existing element does nothing.
 */
package com.ibm.etools.model2.diagram.faces.internal.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Map;

public class FacesDiagramConfiguratorProvider extends WebProvider implements IConfiguratorProvider {

	public FacesDiagramConfiguratorProvider() {
		super();
	}

	public void configureExisting(CommonElement element, Object trigger, Map context) {
	}

	public void configureLoad(CommonElement element) {
		if(element instanceof MDiagram) {
			FacesImageHandleListener listener = (FacesImageHandleListener) 
				element.getAdapter(FacesImageHandleListener.class);
			// The lookup by adapter class keeps a single listener per diagram. The listener's
			// constructor registers itself as that adapter, so the new instance does not need to
			// be stored here.
			if(listener == null) {
				listener = new FacesImageHandleListener((MDiagram) element);
			}
		}
	}

	public void configureNew(CommonElement element) {
		if(element instanceof MDiagram) {
			FacesImageHandleListener listener = (FacesImageHandleListener)
				element.getAdapter(FacesImageHandleListener.class);
			if(listener == null) {
				listener = new FacesImageHandleListener((MDiagram) element);
			}
		}
	}
	
}
