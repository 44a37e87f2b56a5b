package com.ibm.etools.sca.internal.ui.navigator;

/**
 * Top level nodes that represent concrete namespaces
 *
 *
 */
public interface INamespaceNode extends ISCANode {
    
    /**
     * Returns the child nodes shown under this namespace.
     */
    public Object[] getChildren();
}
