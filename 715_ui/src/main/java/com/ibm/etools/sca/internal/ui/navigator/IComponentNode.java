package com.ibm.etools.sca.internal.ui.navigator;

/**
 * These nodes represent concrete <component/> elements
 *
 *
 */
public interface IComponentNode extends ISCANode {
    
}
