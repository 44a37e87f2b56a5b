package com.ibm.etools.multicore.tuning.model.ui;

import java.util.UUID;

/**
 * A performance part is a view or editor that allows users to
 * interact with performance data for a single data context.
 * 
 */
public interface IPerformancePart {

	/**
	 * Interface fields are implicitly public, static and final, so every implementing part
	 * inherits this constant.
	 */
	static final String copyright = "(c) Copyright Example Corp 2010."; //$NON-NLS-1$

	/**
	 * Returns the id of the data context associated with this part
	 * @return the id of the data context associated with this part
	 */
	public UUID getDataContextId();

}
