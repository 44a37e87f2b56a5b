/*
 * Renders a JSTL core out tag as a SPAN of text, using its value attribute and falling back to its
 * default attribute.
 */
package com.ibm.etools.rpe.jsp.internal.visualizer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JSTLCoreOutVisualizer extends SimpleTextOutputVisualizer {
    
	private static final String VALUE = "value"; //$NON-NLS-1$
	private static final String DEFAULT = "default"; //$NON-NLS-1$
    public JSTLCoreOutVisualizer() {

    }
    
    @Override
    protected String getAttributeValue(Node node) {
    	String value = ((Element)node).getAttribute(VALUE);
    	
    	String defaultVal = ((Element)node).getAttribute(DEFAULT);
    	
    	// An empty value counts as absent, so value="" with default="none" shows the text none.
    	if(value == null || "".equals(value)) { //$NON-NLS-1$
    		value = defaultVal;
    	}
    	
    	if(value == null) {
    		value = ""; //$NON-NLS-1$
    	}
    	
    	return value;
    }
}
