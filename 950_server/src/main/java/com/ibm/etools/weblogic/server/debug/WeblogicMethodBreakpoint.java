/*
 * Holds the target class name, method name and signature, fixed at construction, for subclasses
 * that create temporary method breakpoints through their own setTemporaryBreakpoint.
 */
package com.ibm.etools.weblogic.server.debug;

/**Base breakpoint for all the method breakpoints
 */
public abstract class WeblogicMethodBreakpoint extends WeblogicBreakpointWrapper {
	
	protected String fClassName;
	protected String fMethodName;
	/**
	 * May be null; the entry subclass then switches to a general method breakpoint.
	 */
	protected String fMethodSignature;
	
	public WeblogicMethodBreakpoint(String className, String methodName, String methodSignature) {
		fClassName = className;
		fMethodName = methodName;
		fMethodSignature = methodSignature;
	}

	public String getClassName() { 
		return fClassName;
	}
	
	public String getMethodName() { 
		return fMethodName;
	}
	
	public String getMethodSignature() { 
		return fMethodSignature;
	}
}
