/*
 * Holds a mutable source location (class name, method name, line number and language) together
 * with two flags recording whether entry and exit breakpoints are installed for it.
 */
package com.ibm.etools.mft.debug.common.sourcedebug;

public class WBISourceInfo implements IWBISourceInfo {

	String fClassName = null;
	String fMethodName = null;
	int fLineNumber = 0;
	String fLanguage = null;
	/**
	 * Both flags start false and are changed only through their setters, never by the
	 * constructor's arguments.
	 */
	boolean fEntryBreakpointInstalled = false;
	boolean fExitBreakpointInstalled = false;

	public WBISourceInfo(String className, String methodName, int lineNumber, String language) {
		fClassName = className;
		fMethodName = methodName;
		fLineNumber = lineNumber;
		fLanguage = language;
		fEntryBreakpointInstalled = false;
		fExitBreakpointInstalled = false;
	}

	public String getClassName() {
		return fClassName;
	}

	public void setClassName(String fClassName) {
		this.fClassName = fClassName;
	}

	public String getMethodName() {
		return fMethodName;
	}

	public void setMethodName(String fMethodName) {
		this.fMethodName = fMethodName;
	}
	
	public int getLineNumber() {
		return fLineNumber;
	}

	public void setLineNumber(int lineNumber) {
		this.fLineNumber = lineNumber;
	}

	public String getLanguage() {
		return fLanguage;
	}

	public void setLanguage(String fLanguage) {
		this.fLanguage = fLanguage;
	}

	/**
	 * Overloads rather than overrides Object.equals, so collections that call equals(Object) still
	 * compare by identity. It compares class, method, line and language, ignoring the installed
	 * flags. A null argument or a null field on this object throws NullPointerException.
	 */
	public boolean equals(WBISourceInfo sourceInfo) {
		if (! this.getClassName().equals(sourceInfo.getClassName())) {
			return false;
		}
		
		if (! this.getMethodName().equals(sourceInfo.getMethodName())) {
			return false;
		}

		if (this.getLineNumber() != sourceInfo.getLineNumber()) {
			return false;
		}

		if (! this.getLanguage().equals(sourceInfo.getLanguage())) {
			return false;
		}
			
		return true;
	}
	
	public boolean isEntryBreakpointInstalled() {
		return fEntryBreakpointInstalled;
	}

	public boolean isExitBreakpointInstalled() {
		return fExitBreakpointInstalled;
	}
	
	public void setEntryBreakpointInstalled(boolean entryBreakpoint) {
		fEntryBreakpointInstalled = entryBreakpoint;
	}
	
	public void setExitBreakpointInstalled(boolean exitBreakpoint) {
		fExitBreakpointInstalled = exitBreakpoint;
	}	
}
