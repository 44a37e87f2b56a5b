/*
 * Maps a DOM node to a visualizer binding: an element carrying a non-empty dojoType attribute, or
 * failing that dojotype, gets a binding whose visualizer id is that attribute value and whose
 * provider is this package's icon provider. Any other node yields null.
 */
package com.ibm.etools.webtools.cea.dojo.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerBinding;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DojoVisualizerBinding implements IVisualizerBinding {
	private static class MyBinding implements IVisualizerBinding.Binding {
		private String visualizer;
		MyBinding(String visualizer) {
			this.visualizer = visualizer;
		}
		/**
		 * No extra attributes are passed with the binding.
		 */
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
	public DojoVisualizerBinding() {
	}
	public IVisualizerBinding.Binding getBinding(Node node) {
		if(node.getNodeType() != Node.ELEMENT_NODE) return null;
		String dojoType = ((Element)node).getAttribute("dojoType");
		if(dojoType == null || dojoType.length() == 0) 
			dojoType = ((Element)node).getAttribute("dojotype");// fall back to the lower-case attribute name
		// DOM getAttribute returns an empty string for a missing attribute, so the length check is
		// what rejects elements lacking both spellings.
		if(dojoType == null || dojoType.length() == 0) return null;
		return new MyBinding(dojoType);
	}
	/**
	 * The flag is ignored.
	 */
	public Binding getBinding(Node node, boolean b) {
		return getBinding(node);
	}
	public void setEnabler(IVisualizerEnabler context) {}
}
