/*
 * Forwards each trace call, in array order, to the listeners that
 * MsgModelTraceComponentFactory.register obtained, one from each factory that returned a non-null
 * listener. It does no filtering or formatting of its own, so the level and the arguments reach
 * each listener exactly as they were passed.
 */
package com.ibm.etools.msg.trace.impl;

import com.ibm.etools.msg.trace.extensions.ITraceListener;

public class MsgModelTraceComponentImpl implements com.ibm.etools.msg.trace.MsgModelTraceComponent {

	/**
	 * The array is stored as given. An empty array makes every call do nothing, and a null array
	 * makes every call throw NullPointerException.
	 */
	private ITraceListener[] traceListeners;
	public MsgModelTraceComponentImpl(ITraceListener[] listener) {
		traceListeners = listener;
	}

	/**
	 * Each method uses the same loop. If one listener throws, the loop stops, and the listeners
	 * after it do not get that message.
	 */
	public void entry(String message) {
		for (int i=0; i<traceListeners.length; i++) traceListeners[i].entry(message);
	}
	public void entry(String message, Object[] parms) {
		for (int i=0; i<traceListeners.length; i++) traceListeners[i].entry(message, parms);
	}
	public void exit(String message) {
		for (int i=0; i<traceListeners.length; i++) traceListeners[i].exit(message);
	}
	public void exit(String message, Object rc) {
		for (int i=0; i<traceListeners.length; i++) traceListeners[i].exit(message, rc);
	}
	public void info(String message) {
		for (int i=0; i<traceListeners.length; i++) traceListeners[i].info(message);
	}
	public void info(String message, Object[] parms){
		for (int i=0; i<traceListeners.length; i++) traceListeners[i].info(message, parms);
	}	
	public void warning(String message){
		for (int i=0; i<traceListeners.length; i++) traceListeners[i].warning(message);
	}
	public void warning(String message, Object[] parms) {
		for (int i=0; i<traceListeners.length; i++) traceListeners[i].warning(message, parms);
	}
	public void error(String message) {
		for (int i=0; i<traceListeners.length; i++) traceListeners[i].error(message);
	}
	public void error(String message, Object[] parms) {
		for (int i=0; i<traceListeners.length; i++) traceListeners[i].error(message, parms);
	}
	public void fatal(String message) {
		for (int i=0; i<traceListeners.length; i++) traceListeners[i].fatal(message);
	}
	public void fatal(String message, Object[] parms) {
		for (int i=0; i<traceListeners.length; i++) traceListeners[i].fatal(message, parms);
	}
	/**
	 * The exception and message reach each listener in the same order.
	 */
	public void FFDC(Exception ex, String message) {
		for (int i=0; i<traceListeners.length; i++) traceListeners[i].FFDC(ex, message);
	}

}
