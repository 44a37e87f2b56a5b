/*
 * Binds an element to the jsfc visualizer provider when the element has a non-empty jsfc
 * attribute. The visualizer id is the raw attribute value, which JSFCVisualizerProvider accepts
 * for any non-null id. Non-element nodes and elements without the attribute get no binding.
 */
package com.ibm.etools.jsf.facelet.internal.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerBinding;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JSFCVisualizerBinding implements IVisualizerBinding {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerBinding#getBinding(org.w3c.dom.Node)
	 */
	public Binding getBinding(Node node) {
        // Both overloads behave the same way, and needAttributes is ignored.
        if (node.getNodeType() != Node.ELEMENT_NODE) return null;
        
        String jsfcAttrib = ((Element) node).getAttribute(FaceletVisualizerConstants.ATTRIB_JSFC);
        
        // In standard DOM, getAttribute returns an empty string for a missing attribute, so the
        // length check covers the absent case too.
        if(jsfcAttrib == null || jsfcAttrib.length() == 0) {
        	return null;
        }
        
		return new JSFCAttribBinding(jsfcAttrib);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerBinding#getBinding(org.w3c.dom.Node,
	 *      boolean)
	 */
	public Binding getBinding(Node node, boolean needAttributes) {
        if (node.getNodeType() != Node.ELEMENT_NODE) return null;
        
        String jsfcAttrib = ((Element) node).getAttribute(FaceletVisualizerConstants.ATTRIB_JSFC);
        
        if(jsfcAttrib == null || jsfcAttrib.length() == 0) {
        	return null;
        }
        
		return new JSFCAttribBinding(jsfcAttrib);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerBinding#setEnabler(com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler)
	 */
	public void setEnabler(IVisualizerEnabler context) {

	}
	
	/**
	 * Pairs the fixed provider id with the given visualizer id and supplies no attributes.
	 */
	class JSFCAttribBinding implements Binding {

		private String visualizer = null;

		JSFCAttribBinding(String visualizer) {
			this.visualizer = visualizer;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerBinding.Binding#getAttributes()
		 */
		public Map<String, Object> getAttributes() {
			return null;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerBinding.Binding#getProvider()
		 */
		public String getProvider() {
			return FaceletVisualizerConstants.JSFC_VISUALIZER_PROVIDER;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerBinding.Binding#getVisualizer()
		 */
		public String getVisualizer() {
			// This value is untrimmed, while JSFCVisualizer trims it before creating the element.
			return visualizer;
		}
	}

}
