/*
 * Binding source used as IVisualizerBinding.NULL_BINDING: it finds no binding for any node and
 * ignores the enabler it is given.
 */
package com.ibm.etools.webedit.internal.visualizer;

import org.w3c.dom.Node;

/*package*/class NullVisualizerBinding  implements IVisualizerBinding{

    public IVisualizerBinding.Binding getBinding(Node node) {
        return getBinding(node, false);
    }

    public IVisualizerBinding.Binding getBinding(Node node, boolean useCache) {
        return null;
    }

	public void setEnabler(IVisualizerEnabler context) {
	}
 
}
