/*
 * Builds a visualizer binding for each DOM element that carries a Dojo type. Only element nodes
 * with a non-empty "dojoType" attribute, or else a non-empty "dojotype" attribute, get a binding.
 * The binding's visualizer name is that attribute value and its provider is the Dojo provider
 * constant. The startup flag is ignored and the enabler is not kept.
 */
package com.ibm.etools.webtools.ajax.dojo.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerBinding;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DojoVisualizerBinding implements IVisualizerBinding {
	
	private static  class MyBinding implements Binding {
		
		private String visualizer;
		
		
		MyBinding(String viz){
			visualizer = viz;
		}
		public Map<String, Object> getAttributes() {
			return null;
		}
		public String getProvider() {
			return DojoVisualizerConstants.VISUALIZER_PROVIDER;
		}
		public String getVisualizer() {
			return visualizer;
		}		
	}

	public Binding getBinding(Node target) {
		// Text, comment and other non-element nodes get no binding, so the Element casts below are
		// only reached for elements.
		if (target.getNodeType() != Node.ELEMENT_NODE) {
			return null;
		}
		String dojoType = ((Element) target).getAttribute("dojoType");
		if(dojoType == null || dojoType.length() == 0){ // fall back to the lower-case attribute name
			dojoType = ((Element) target).getAttribute("dojotype");
		}
		if(dojoType == null || dojoType.length() == 0){
			return null; 
		}		
		return new MyBinding(dojoType);
	} 

	public IVisualizerBinding.Binding getBinding(Node target, boolean isStartup) {
		return getBinding(target);
	}

	public void setEnabler(IVisualizerEnabler context) {
	}

}
