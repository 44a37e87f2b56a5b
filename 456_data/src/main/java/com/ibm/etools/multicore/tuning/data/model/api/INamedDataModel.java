package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * Any model with a name shown to users.
 */
public interface INamedDataModel {
	/**
	 * Constant copied into every implementing class.
	 */
	public static final String copyright = "(c) Copyright Example Corp 2010."; //$NON-NLS-1$

	/**
	 * Returns the user-readable name for this data model.
	 */
	public abstract String getName();
}
