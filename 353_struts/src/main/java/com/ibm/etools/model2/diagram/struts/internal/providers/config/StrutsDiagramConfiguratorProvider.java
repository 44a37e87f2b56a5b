/*
 * Makes sure each Struts diagram, whether new or loaded, has a StrutsImageHandleListener. The
 * listener registers itself as the diagram's adapter when it is constructed, so a later lookup
 * finds it and no second one is made.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Map;

public class StrutsDiagramConfiguratorProvider extends WebProvider implements IConfiguratorProvider {


	public void configureExisting(CommonElement element, Object existing, Map options) {
		
	}

	public void configureLoad(CommonElement element) {
		if(element instanceof MDiagram){
			StrutsImageHandleListener listener = (StrutsImageHandleListener) element.getAdapter(StrutsImageHandleListener.class);
			if(listener == null){
				// The constructor does all the wiring: it attaches the listener to the diagram and
				// to the reference and lifecycle managers.
				listener = new StrutsImageHandleListener((MDiagram) element);
			}
		}
	}

	public void configureNew(CommonElement element) {
		if(element instanceof MDiagram){
			StrutsImageHandleListener listener = (StrutsImageHandleListener) element.getAdapter(StrutsImageHandleListener.class);
			if(listener == null){
				listener = new StrutsImageHandleListener((MDiagram) element);
			}
		}
	}

}
