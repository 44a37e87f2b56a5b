/*
 * Maps DOM elements to the icon visualizer by their class attribute. getBinding accepts only an
 * element whose class value matches, ignoring case, one of the names VctBindingUtil lists under
 * the VISUALIZER_BINDING key. It answers with a MyBinding that names the provider constant and
 * uses the class value as the visualizer id.
 */
package com.ibm.etools.portlet.cooperative.clientSidec2a.visualizer;

import com.ibm.etools.portlet.designtime.utils.VctBindingUtil;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerBinding;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ClientSidec2aVisualizerBinding implements IVisualizerBinding {

	private static class MyBinding implements Binding {

		private String visualizer;

		MyBinding(String visualizer) {
			this.visualizer = visualizer;
		}

		public Map<String, Object> getAttributes() {
			return null;
		}

		public String getProvider() {
			return ClientSidec2aVisualizerConstants.VISUALIZER_PROVIDER;
		}

		public String getVisualizer() {
			return this.visualizer;
		}
	}

	public Binding getBinding(Node node) {
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			return null;
		}
		if (!((Element) node).hasAttribute("class") ){
			return null;
		}
		// Only the list entries are trimmed, not the attribute: an entry " abc " matches class
		// "ABC", but class " abc" matches nothing.
		String classAttr = ((Element) node).getAttribute("class");
		String[] classAttribSet = VctBindingUtil.getBindingNames("class",ClientSidec2aVisualizerConstants.VISUALIZER_BINDING );	
		if (classAttribSet.equals(null))
			return null;
		for (int i=0; i<classAttribSet.length; i++){
			if (classAttr.equalsIgnoreCase(classAttribSet[i].trim())){
				// The visualizer id keeps the attribute's own spelling, and the provider compares
				// ids case-sensitively.
				return new MyBinding(classAttr);
			}
		}
		return null;
	}

	public Binding getBinding(Node node, boolean needAttributes) {
		return getBinding(node);
	}

	public void setEnabler(IVisualizerEnabler context) {
	}
}
