/*
 * Receives one callback for each trace level. MsgModelTraceComponentImpl passes every call on
 * unchanged, with the same method and arguments, to each listener it holds.
 */
package com.ibm.etools.msg.trace.extensions;

/**
 * Receives the trace messages emitted by Essential Tools plug-ins.
 */
public interface ITraceListener {

	public void entry(String message);

	public void entry(String message, Object[] parms);

	public void exit(String message);

	/**
	 * rc is the traced return value.
	 */
	public void exit(String message, Object rc);

	public void info(String message);

	public void info(String message, Object[] parms);

	public void warning(String message);

	public void warning(String message, Object[] parms);

	public void error(String message);

	public void error(String message, Object[] parms);

	public void fatal(String message);

	public void fatal(String message, Object[] parms);

	public void FFDC(Exception ex, String message);
}
