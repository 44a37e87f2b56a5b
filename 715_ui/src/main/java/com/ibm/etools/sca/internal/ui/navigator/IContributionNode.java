package com.ibm.etools.sca.internal.ui.navigator;

/**
 * These nodes represent contributions
 * 
 * 
 */
public interface IContributionNode extends ISCANode {
   
}
