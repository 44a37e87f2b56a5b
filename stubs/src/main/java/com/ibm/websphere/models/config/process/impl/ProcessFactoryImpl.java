/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.process),
 * the maker's: the factory of plain in-memory state management settings.
 */
package com.ibm.websphere.models.config.process.impl;

import com.ibm.websphere.models.config.process.ExecutionState;
import com.ibm.websphere.models.config.process.StateManageable;

public class ProcessFactoryImpl {

	public StateManageable createStateManageable() {
		return new StateManageable() {
			private ExecutionState initialState;

			public ExecutionState getInitialState() { return initialState; }
			public void setInitialState(ExecutionState state) { initialState = state; }
		};
	}
}
