package com.ibm.etools.jsf.support.visualization;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * <code>com.ibm.etools.jsf.support.visualization.VisualizerUtil</code> 
 */
public class VisualizerUtil {
    private VisualizerUtil() { }
    
	/**
	 * This code is used to read Simple ModelRef and produce CE-like modelRef
	 * ("obj.field"-> "{field}")
	 */
	public static String getLastNodeOfModelRef(String str){
		// Turns "#{bean.obj.field}" into "{field}". A value without a dot comes back unbraced:
		// "#{field}" gives "field". A null argument throws.
		if (str.startsWith("#{")&& str.endsWith("}")) {
			str = str.substring(2,str.length()-1);
		}
		int length = str.length(); 
		if (str.lastIndexOf('.') != -1){
			return '{' + str.substring(str.lastIndexOf('.')+1,length)+'}';
		}
		return str;
	}
	
	/**
	 * Appends the given attributes to the Element.
	 */
	public static void appendAttributes(Element element, String[] names, NamedNodeMap attrs) {
		int length = (null != names) ? names.length : 0;
		for (int i = 0; i < length; i++) {
			Node attr = attrs.getNamedItem(names[i]);
			String value = (null != attr) ? attr.getNodeValue() : null;
			if (null != value) {
				element.setAttribute(names[i], value);
			}
		}
	}
	
	
    /**
     * A null name fails at once, even for nodes such as text nodes that have no attribute map. A
     * missing attribute returns null.
     */
    public static String getAttribute(Node node, String name) {
        if (name == null) throw new NullPointerException("getAttribute");
        
        NamedNodeMap attrs = node.getAttributes();
        
        if (null != attrs) {
			Node attr = attrs.getNamedItem(name);
			
			if (null != attr) {
				return attr.getNodeValue();
			}
        }
        return null;
    }

    // Added for the build: members the tag visualizers call.
    /** The file URL of a bundle's resource (for img src of the design page), or null if the bundle lacks it. */
    public static String getFullFilePath(org.osgi.framework.Bundle bundle, String path) {
        java.net.URL entry = bundle == null ? null : bundle.getEntry(path);
        if (entry == null) return null;
        try {
            return org.eclipse.core.runtime.FileLocator.toFileURL(entry).toExternalForm();
        } catch (java.io.IOException e) {
            return entry.toExternalForm();
        }
    }

    /** A readable text for a value binding shown in the design page: "#{bean.label}" gives "{label}". */
    public static String guessBestVisualizationForExpression(String expression) {
        return expression == null ? "" : getLastNodeOfModelRef(expression.trim()); //$NON-NLS-1$
    }

    /** Re-renders the node's design-time visualization: its edit part redraws on a CHANGE notification. A null node is ignored. */
    public static void refreshNodeVisualization(Node node) {
        if (node instanceof org.eclipse.wst.sse.core.internal.provisional.INodeNotifier)
            ((org.eclipse.wst.sse.core.internal.provisional.INodeNotifier) node).notify(org.eclipse.wst.sse.core.internal.provisional.INodeNotifier.CHANGE, null, null, null, -1);
    }
}
