/*
 * Fans each trace call (method entry and exit, info, warning, error, fatal and FFDC reports) out
 * to the listener array given at construction. Every method loops over that array in index order
 * and passes its arguments on unchanged, keeping no state besides the array.
 */
package com.ibm.etools.msg.trace.impl;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.extensions.ITraceListener;

public class MsgModelTraceComponentImpl implements
		MsgModelTraceComponent {

	/**
	 * Held by reference, not copied, so later changes the caller makes to the array's elements
	 * show up here; a null array makes every trace call throw NullPointerException when its loop
	 * reads length.
	 */
	private ITraceListener[] traceListeners;

	/**
	 * @param listener the listeners that every trace call is forwarded to
	 */
	public MsgModelTraceComponentImpl(ITraceListener[] listener ) {
		super();
		traceListeners = listener;
	}

	public void entry(String methodName) {
		// Listeners run in index order; if one throws, the exception leaves this method and later
		// listeners never see the call. An empty array makes each method do nothing.
		for (int i = 0; i < traceListeners.length; i++) {
			traceListeners[i].entry(methodName);
		}
	}

	public void entry(String methodName, Object[] objects) {
		for (int i = 0; i < traceListeners.length; i++) {
			traceListeners[i].entry(methodName, objects);
		}
	}

	public void exit(String methodName) {
		for (int i = 0; i < traceListeners.length; i++) {
			traceListeners[i].exit(methodName);
		}
	}

	public void exit(String methodName, Object obj) {
		for (int i = 0; i < traceListeners.length; i++) {
			traceListeners[i].exit(methodName, obj);
		}
	}

	public void info(String message) {
		for (int i = 0; i < traceListeners.length; i++) {
			traceListeners[i].info(message);
		}
	}

	public void info(String message, Object objects[]) {
		for (int i = 0; i < traceListeners.length; i++) {
			traceListeners[i].info(message, objects);
		}
	}

	public void warning(String message) {
		for (int i = 0; i < traceListeners.length; i++) {
			traceListeners[i].warning(message);
		}
	}

	public void warning(String message, Object objects[]) {
		for (int i = 0; i < traceListeners.length; i++) {
			traceListeners[i].warning(message, objects);
		}
	}

	public void error(String message) {
		for (int i = 0; i < traceListeners.length; i++) {
			traceListeners[i].error(message);
		}
	}

	public void error(String message, Object objects[]) {
		for (int i = 0; i < traceListeners.length; i++) {
			traceListeners[i].error(message, objects);
		}
	}

	public void fatal(String message) {
		for (int i = 0; i < traceListeners.length; i++) {
			traceListeners[i].fatal(message);
		}
	}

	public void fatal(String message, Object objects[]) {
		for (int i = 0; i < traceListeners.length; i++) {
			traceListeners[i].fatal(message, objects);
		}
	}

	/**
	 * The line number travels as a String and is handed on as is.
	 */
	public void FFDC(Exception e, String lineNumber) {
		for (int i = 0; i < traceListeners.length; i++) {
			traceListeners[i].FFDC(e, lineNumber);
		}
	}

}
