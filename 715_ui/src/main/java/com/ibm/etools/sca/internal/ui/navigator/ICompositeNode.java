package com.ibm.etools.sca.internal.ui.navigator;

/**
 * Top level nodes which represent <composite/> elements
 *
 *
 */
public interface ICompositeNode extends ISCANode {
   
}
