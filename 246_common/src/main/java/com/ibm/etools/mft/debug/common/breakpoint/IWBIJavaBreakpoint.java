package com.ibm.etools.mft.debug.common.breakpoint;

import org.eclipse.core.runtime.CoreException;

/**
 * Java-level breakpoint; its keys reuse the JDT debug attribute names so the values match what
 * that tooling stores.
 */
public interface IWBIJavaBreakpoint extends IWBIBreakpoint {


	public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Materials - Property of Example Vendor\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"(C) Copyright Example Vendor 2005, 2008. All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$
	
	/** I:The type name in which the breakpoint was set */
		public static final String TYPE_NAME = "org.eclipse.jdt.debug.core.typeName"; //$NON-NLS-1$
	/** S:The name of the method in which the breakpoint was set */
		public static final String METHOD_NAME = "org.eclipse.jdt.debug.core.methodName"; //$NON-NLS-1$
	/** S:The method signature of the method in which the breakpoint was set
	in JVM format. ie. ()V for void*() */
		public static final String METHOD_SIGNATURE = "org.eclipse.jdt.debug.core.methodSignature"; //$NON-NLS-1$
	/** B:Indicates that this breakpoint suspends when its method is entered */
		public static final String ENTRY = "org.eclipse.jdt.debug.core.entry"; //$NON-NLS-1$
	/** B:Indicates that this breakpoint suspends when its method is exited */
		public static final String EXIT = "org.eclipse.jdt.debug.core.exit"; //$NON-NLS-1$
		
		public String getTypeName() throws CoreException;
		
		public void setTypeName( String typeName ) throws CoreException;
		
		public String getMethodName() throws CoreException;
		
		public void setMethodName( String methodName ) throws CoreException;
		
		public String getMethodSignature() throws CoreException;
		
		public void setMethodSignature( String methodSignature ) throws CoreException;
		
		public boolean isEntry() throws CoreException;
		
		public void setEntry( boolean isEntry ) throws CoreException;
		
		public boolean isExit() throws CoreException;
		
		public void setExit( boolean isExit ) throws CoreException;
		
		/**
		 * Line number has no key of its own here; implementations decide where it is kept.
		 */
		public int getLineNumber() throws CoreException;
		
		public void setLineNumber( int lineNumber ) throws CoreException;
		
}
