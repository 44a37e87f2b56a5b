/*
 * Declares a tracing contract: entry and exit mark method boundaries, info, warning, error and
 * fatal record messages by severity, and FFDC records a throwable. Most methods take the caller's
 * Class, from which an implementation can derive a label, plus optional Object arrays of values.
 */
package com.ibm.etools.mft.bar.trace;

public interface ITrace {
    public static final String copyright = "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
	"5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
    
	/**
	 * The shorter overloads leave out the argument array or the return value.
	 */
	public abstract void entry(Class className, String methodName);

	public abstract void entry(Class className, String methodName, Object[] objects);

	public abstract void exit(Class className, String methodName);

	public abstract void exit(Class className, String methodName, Object obj);

	public abstract void info(Class className, String message);

	public abstract void info(String message);

	public abstract void info(Class className, String message, Object[] objects);
	
	public abstract void warning(Class className, String message);
	
	public abstract void warning(String message);

	public abstract void warning(Class className, String message, Object[] objects);

	public abstract void error(String message);
	
	public abstract void error(Class className, String message);
	
	public abstract void error(Class className, String message, Object[] objects);

	public abstract void fatal(Class className, String message);

	public abstract void fatal(String message);

	public abstract void fatal(Class className, String message, Object[] objects);

	/**
	 * The FFDC variants take either a Class or a ready-made class-name string, with or without a
	 * message.
	 */
	public abstract void FFDC(
		Class className,
		String message,
		Throwable e);

	public abstract void FFDC(Class className, Throwable e);

	public abstract void FFDC(
		String className,
		String message,
		Throwable e);

	public abstract void FFDC(String className, Throwable e);

}
