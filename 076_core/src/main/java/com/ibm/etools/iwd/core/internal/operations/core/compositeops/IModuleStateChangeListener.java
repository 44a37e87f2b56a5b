package com.ibm.etools.iwd.core.internal.operations.core.compositeops;

/**
 * Listener that is notified when the state of a module changes.
 */

public interface IModuleStateChangeListener {

	/**
	 * Called to report a module state change.
	 * @param operationName the name of the operation that notified the listener
	 */
	public void fireModuleStateChange(String operationName);

}
