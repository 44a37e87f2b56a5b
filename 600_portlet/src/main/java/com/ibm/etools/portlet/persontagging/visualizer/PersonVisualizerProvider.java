/*
 * Maps visualizer ids to visualizers: the ids "vcard" and "com.ibm.portal.action" each get a new
 * PersonMenuImageVisualizer, and every other id gets null.
 */
package com.ibm.etools.portlet.persontagging.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerProvider;
import com.ibm.etools.webedit.internal.visualizer.Visualizer;

public class PersonVisualizerProvider implements IVisualizerProvider {

	public Visualizer getVisualizer(String id) {
		
		
		if("vcard".equals(id) || "com.ibm.portal.action".equals(id)){
			return  new PersonMenuImageVisualizer(id);
		}
		
		return null;
	}

	public boolean hasVisualizer(String id) {
		if (id != null){
			return true;
		}
		return false;
		
	}

}
