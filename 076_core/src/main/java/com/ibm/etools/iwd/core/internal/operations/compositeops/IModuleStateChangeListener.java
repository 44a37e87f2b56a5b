package com.ibm.etools.iwd.core.internal.operations.compositeops;

/**
 * Listener gets notified whenever the state of a module changes.
 */
public interface IModuleStateChangeListener
{
	/**
	 * The state of the module changed.
	 * @param state State of the module.
	 */
	public void fireModuleStateChange(String state);
}
