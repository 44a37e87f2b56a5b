/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.process),
 * the maker's: the state management settings of a managed object.
 */
package com.ibm.websphere.models.config.process;

public interface StateManageable {
	ExecutionState getInitialState();
	void setInitialState(ExecutionState state);
}
