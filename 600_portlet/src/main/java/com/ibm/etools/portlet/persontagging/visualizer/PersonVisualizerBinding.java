package com.ibm.etools.portlet.persontagging.visualizer;

import com.ibm.etools.portlet.designtime.utils.VctBindingUtil;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerBinding;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This interface is used to bind a node to the provider.
 * Only elements whose "class" attribute matches a registered binding name are bound.
 */
public class PersonVisualizerBinding implements IVisualizerBinding {
	/**
	 * Binds a matched element to the person provider, using the class attribute value as the
	 * visualizer id.
	 */
	private static class MyBinding implements Binding {
		private String visualizer;

		MyBinding(String visualizer) {
			this.visualizer = visualizer;
		}

		public Map<String, Object> getAttributes() {
			// we need no attribute. 
			return null;
		}

		public String getProvider() {

			return PersonVisualizerConstants.VISUALIZER_PROVIDER;
		}

		public String getVisualizer() {
			return visualizer;
		}
	}

	/**
	 * the constructor for  <code>PersonVisualizerBinding</code>.
	 */
	public PersonVisualizerBinding() {
		super();
	}

	
	/**
	 * checks if the <code>node</code> is associated with this binding
	 * @param node
	 * @return the <code>Binding</code> created for the provided dom node
	 */
	public Binding getBinding(Node node) {
		// Only elements carrying a class attribute can bind.
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return null;
		if (!((Element) node).hasAttribute("class"))
			return null;
		String classAttr = ((Element) node).getAttribute("class");
		String[] classAttribSet = VctBindingUtil.getBindingNames("class", PersonVisualizerConstants.VISUALIZER_BINDING);
		if(classAttribSet == null)
			return null;
		for(int i=0;i<classAttribSet.length;i++){
			// Matching ignores case and trims the registered names, but the untrimmed attribute
			// value is passed on, so it must equal a provider id such as "vcard" exactly.
			if (classAttr.equalsIgnoreCase(classAttribSet[i].trim())) {
				return new MyBinding(classAttr);
			}
		}

		return null;
	}
	/**
	 * needAttributes is ignored because the binding carries no attributes.
	 */
	public Binding getBinding(Node node, boolean needAttributes) {
		return getBinding(node);
	}

	public void setEnabler(IVisualizerEnabler context) {}

	
}
