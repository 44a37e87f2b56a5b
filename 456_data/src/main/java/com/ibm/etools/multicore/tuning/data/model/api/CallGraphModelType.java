/*
 * Enumerates the kinds of call graph a function timing model can return.
 */
package com.ibm.etools.multicore.tuning.data.model.api;

public enum CallGraphModelType {
	COMPLETE, IMMEDIATE_CALLER_CALLEE, IMMEDIATE_CALLER, IMMEDIATE_CALLEE
}
