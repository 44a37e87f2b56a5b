package com.ibm.etools.mft.debug.common.breakpoint;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

/**
 * 
 * JavaBreakpoint which has additional methods to get and set various properties of a Java Breakpoint
 * 
 */

public class WBIJavaBreakpoint extends WBIBreakpoint implements IWBIJavaBreakpoint {

	public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n" + "5724-I66\n"
			+ "(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();

	/**
	 * Returns the Java Type Name on which Java Breakpoint is registered
	 * 
	 * @return
	 */
	public String getTypeName() throws CoreException {
		// The JDT attribute key is used so the marker carries the same type name a JDT Java
		// breakpoint would. Returns null when the attribute is not set.
		return ensureMarker().getAttribute("org.eclipse.jdt.debug.core.typeName", (String)null);
	}

	public void setTypeName(String typeName) throws CoreException {
		// Writes go through setAttribute from the superclass, and reads go through ensureMarker(),
		// so both work on the same marker.
		setAttribute("org.eclipse.jdt.debug.core.typeName", typeName);
	}

	/**
	 * Returns the Java Method Name on which Java Breakpoint is registered
	 * 
	 * @return
	 */
	public String getMethodName() throws CoreException {
		return ensureMarker().getAttribute("org.eclipse.jdt.debug.core.methodName", (String)null);
	}

	public void setMethodName(String methodName) throws CoreException {
		setAttribute("org.eclipse.jdt.debug.core.methodName", methodName);
	}

	/**
	 * Returns the Java Method Signature on which Java Breakpoint is registered
	 * 
	 * @return
	 */
	public String getMethodSignature() throws CoreException {
		return ensureMarker().getAttribute("org.eclipse.jdt.debug.core.methodSignature", (String)null);
	}

	public void setMethodSignature(String methodSignature) throws CoreException {
		setAttribute("org.eclipse.jdt.debug.core.methodSignature", methodSignature);
	}

	/**
	 * @return boolean: whether the breakpoint is on Method Entry
	 *  
	 */
	public boolean isEntry() throws CoreException {
		// The entry and exit flags default to false when they are absent, so a new breakpoint is
		// neither an entry nor an exit breakpoint.
		return ensureMarker().getAttribute("org.eclipse.jdt.debug.core.entry", false);
	}

	public void setEntry(boolean entry) throws CoreException {
		setAttribute("org.eclipse.jdt.debug.core.entry", entry);
	}

	/**
	 * @return boolean: whether the breakpoint is on Method Exit
	 *  
	 */
	public boolean isExit() throws CoreException {
		return ensureMarker().getAttribute("org.eclipse.jdt.debug.core.exit", false);
	}

	public void setExit(boolean exit) throws CoreException {
		setAttribute("org.eclipse.jdt.debug.core.exit", exit);
	}

	/**
	 * @return int - if breakpoint has been placed on line - return the line number otherwise
	 *  -1 is returned
	 *  
	 */
	public int getLineNumber() throws CoreException {
		// Uses the standard IMarker line attribute, so editors and rulers see the same line.
		// Returns -1 when the breakpoint is not tied to a line.
		return ensureMarker().getAttribute(IMarker.LINE_NUMBER, -1);
	}
	
	public void setLineNumber(int lineNumber) throws CoreException {
		setAttribute(IMarker.LINE_NUMBER, lineNumber);
	}
}
