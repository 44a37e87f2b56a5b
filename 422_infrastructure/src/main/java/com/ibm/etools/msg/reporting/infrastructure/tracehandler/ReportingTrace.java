package com.ibm.etools.msg.reporting.infrastructure.tracehandler;

/**
 * Class that defines a trace object.
 * 
 */
public class ReportingTrace {
	static final String COPYRIGHT = "Example Vendor Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Example Vendor Inc. 2004, 2011."; //$NON-NLS-1$

	/**
	 * Higher number means more severe. The values lie between FINER and ERROR so setLevel can
	 * range-check them.
	 */
	public static final int ERROR = 1000;
	public static final int WARNING = 900;
	public static final int INFO = 800;
	public static final int FINE = 500;
	public static final int FINER = 400;

	/**
	 * FINER is the default and also the fallback for out-of-range levels.
	 */
	private int level = FINER;
	private String sourceClass = ""; //$NON-NLS-1$
	private String sourceMethod = ""; //$NON-NLS-1$
	private String message = ""; //$NON-NLS-1$
	private Object[] params = null;
	private Throwable exceptionStackTrace = null;

	/**
	 * @return Returns the exceptionStackTrace.
	 */
	public Throwable getExceptionStackTrace() {
		return exceptionStackTrace;
	}

	/**
	 * @param exceptionStackTrace
	 *            The exceptionStackTrace to set.
	 */
	public void setExceptionStackTrace(Throwable exceptionStackTrace) {
		this.exceptionStackTrace = exceptionStackTrace;
	}

	/**
	 * @return Returns the level.
	 * @see ReportingTrace.INFO, etc.
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * @param level
	 *            The level to set.
	 */
	public void setLevel(int level) {
		// Values outside 400..1000 become FINER; values inside the range are kept as they are,
		// even ones matching no constant, such as 700.
		if ((level > ERROR) || (level < FINER))
			this.level = FINER;
		else
			this.level = level;
	}

	/**
	 * @return Returns the message.
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message
	 *            The message to set.
	 */
	public void setMessage(String message) {
		// Null becomes an empty string, so getMessage never returns null.
		if (message == null)
			this.message = ""; //$NON-NLS-1$
		else
			this.message = message;
	}

	/**
	 * @return Returns the params.
	 */
	public Object[] getParams() {
		return params;
	}

	/**
	 * @param params
	 *            The params to set.
	 */
	public void setParams(Object[] params) {
		// Null is kept as is; TraceHandler uses a null params array to pick which logp overload to
		// call.
		this.params = params;
	}

	/**
	 * @return Returns the sourceClass.
	 */
	public String getSourceClass() {
		return sourceClass;
	}

	/**
	 * @param sourceClass
	 *            The sourceClass to set.
	 */
	public void setSourceClass(String sourceClass) {
		// Null becomes an empty string, so the logger always gets a non-null class name.
		if (sourceClass == null)
			this.sourceClass = ""; //$NON-NLS-1$
		else
			this.sourceClass = sourceClass;
	}

	/**
	 * @return Returns the sourceMethod.
	 */
	public String getSourceMethod() {
		return sourceMethod;
	}

	/**
	 * @param sourceMethod
	 *            The sourceMethod to set.
	 */
	public void setSourceMethod(String sourceMethod) {
		if (sourceMethod == null)
			this.sourceMethod = ""; //$NON-NLS-1$
		else
			this.sourceMethod = sourceMethod;
	}

	/**
	 * Constructor.
	 * 
	 * @param aLevel
	 * @param aSourceClass
	 * @param aSourceMethod
	 * @param aMessage
	 */
	public ReportingTrace(int aLevel, String aSourceClass, String aSourceMethod, String aMessage) {
		setLevel(aLevel);
		setSourceClass(aSourceClass);
		setSourceMethod(aSourceMethod);
		setMessage(aMessage);
	}

	/**
	 * Constructor.
	 * 
	 * @param aLevel
	 * @param aSourceClass
	 * @param aSourceMethod
	 * @param aMessage
	 * @param someParams
	 */
	public ReportingTrace(int aLevel, String aSourceClass, String aSourceMethod, String aMessage, Object[] someParams) {
		setLevel(aLevel);
		setSourceClass(aSourceClass);
		setSourceMethod(aSourceMethod);
		setMessage(aMessage);
		setParams(someParams);
	}

	/**
	 * Constructor.
	 * 
	 * @param aLevel
	 * @param aSourceClass
	 * @param aSourceMethod
	 * @param aMessage
	 * @param someParams
	 * @param aThrowable
	 */
	public ReportingTrace(int aLevel, String aSourceClass, String aSourceMethod, String aMessage, Object[] someParams, Throwable aThrowable) {
		setLevel(aLevel);
		setSourceClass(aSourceClass);
		setSourceMethod(aSourceMethod);
		setMessage(aMessage);
		setParams(someParams);
		setExceptionStackTrace(aThrowable);
	}

	/**
	 * Constructor.
	 * 
	 * @param aLevel
	 * @param aSourceClass
	 * @param aSourceMethod
	 * @param aMessage
	 * @param aThrowable
	 */
	public ReportingTrace(int aLevel, String aSourceClass, String aSourceMethod, String aMessage, Throwable aThrowable) {
		setLevel(aLevel);
		setSourceClass(aSourceClass);
		setSourceMethod(aSourceMethod);
		setMessage(aMessage);
		setExceptionStackTrace(aThrowable);
	}
}
