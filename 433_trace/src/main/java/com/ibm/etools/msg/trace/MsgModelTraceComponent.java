package com.ibm.etools.msg.trace;

/**
 * The Message Model Trace Component is the interface by which other
 * Essential Tools "get" and use trace.
 *
 * To log trace, a plug-in declares an instance, for example for class MyBuilder:
 *
 * public static final MsgModelTraceComponent trace = MsgModelTraceComponentFactory.register(MyBuilder.class, "someGroup");
 *
 * Each call is passed on to the trace listeners created by the registered
 * trace listener factories.
 */
public interface MsgModelTraceComponent {

	// these methods just trace them
	public void entry(String message);

	/**
	 * The parms array is handed unchanged to every listener; formatting is up to each listener.
	 */
	public void entry(String message, Object[] parms);

	public void exit(String message);

	/**
	 * rc carries the return value being traced on exit.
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

	/**
	 * Reports an exception together with a message, for first failure data capture.
	 */
	public void FFDC(Exception ex, String message);
}
