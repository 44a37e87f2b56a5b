package com.ibm.etools.webedit.common.internal.attrview;

/**
 * Factory to create a StyleSelector.
 * 
 */
public interface StyleSelectorFactory {
	/**
	 * Each call should return a new selector.
	 */
	public StyleSelector createStyleSelector();
}
