/*
 * For each new or loaded diagram element, makes sure there is a StrutsImageHandleListener. One is
 * constructed only when the diagram returns none for that adapter class. Elements that are not
 * MDiagram instances are ignored, and existing elements need no setup here.
 */
package com.ibm.etools.model2.diagram.struts.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;

import java.util.Map;

public class StrutsDiagramConfiguratorProvider extends WebProvider implements IConfiguratorProvider {

	public StrutsDiagramConfiguratorProvider() {
		super();
	}

	public void configureExisting(CommonElement element, Object existing, Map options) {
	}
	
	public void configureNew(CommonElement element) {
		if (element instanceof MDiagram){			
			// The adapter lookup stops a second listener from being constructed for a diagram that
			// already reports one.
			StrutsImageHandleListener listener = (StrutsImageHandleListener)element.getAdapter(StrutsImageHandleListener.class); 
			if (listener == null)
				listener = new StrutsImageHandleListener((MDiagram)element);					
		}		
	}

	public void configureLoad(CommonElement element) {
		// Loading follows the same check as creation, so a reopened diagram also ends up with a
		// listener constructed when it reports none.
		if (element instanceof MDiagram){			
			StrutsImageHandleListener listener = (StrutsImageHandleListener)element.getAdapter(StrutsImageHandleListener.class); 
			if (listener == null)
				listener = new StrutsImageHandleListener((MDiagram)element);				
		}
	}
}
