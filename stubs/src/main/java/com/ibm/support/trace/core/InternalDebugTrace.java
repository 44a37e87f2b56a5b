// Stand-in for the maker's support trace library (com.ibm.support.trace.core): the bundle's DebugTrace
// as InternalTrace hands it out, with one more call to trace an object's printed form.
package com.ibm.support.trace.core;

import org.eclipse.osgi.service.debug.DebugTrace;

public class InternalDebugTrace implements DebugTrace {

	private final DebugTrace trace;

	public InternalDebugTrace(DebugTrace trace) {
		this.trace = trace;
	}

	/** Traces the object's printed form (arrays element by element). */
	public void traceObject(String option, Object value) {
		trace.trace(option, value instanceof Object[] ? InternalTrace.convertToString("", (Object[]) value).trim() : String.valueOf(value));
	}

	public void trace(String option, String message) {
		trace.trace(option, message);
	}

	public void trace(String option, String message, Throwable error) {
		trace.trace(option, message, error);
	}

	public void traceDumpStack(String option) {
		trace.traceDumpStack(option);
	}

	public void traceEntry(String option) {
		trace.traceEntry(option);
	}

	public void traceEntry(String option, Object methodArgument) {
		trace.traceEntry(option, methodArgument);
	}

	public void traceEntry(String option, Object[] methodArguments) {
		trace.traceEntry(option, methodArguments);
	}

	public void traceExit(String option) {
		trace.traceExit(option);
	}

	public void traceExit(String option, Object result) {
		trace.traceExit(option, result);
	}
}
