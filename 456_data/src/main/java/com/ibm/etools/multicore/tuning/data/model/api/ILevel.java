package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * All Level 0 and Level user models must implement this interface.
 */
public interface ILevel {
	/**
	 * Constant copied into every implementing class.
	 */
	public static final String copyright = "(c) Copyright Example Corp 2011."; //$NON-NLS-1$

	/**
	 * Used for sorting at a particular level.
	 */
	public abstract Double getValue();
	
}
