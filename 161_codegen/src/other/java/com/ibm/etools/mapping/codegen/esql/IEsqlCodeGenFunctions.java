package com.ibm.etools.mapping.codegen.esql;

public interface IEsqlCodeGenFunctions {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

    // Broker schema for base library
	public final String libraryBrokerSchema = "sql.map"; //$NON-NLS-1$

	// Prefix for internal function and procedure names.
	public final String internalFunctionPrefix = "WBIMB_ESQL_SYS_LIB_"; //$NON-NLS-1$
		
	//xpath 2.0 library schema name
	public final String xPathLibSchema = "xpath20";//$NON-NLS-1$

	// 
	// Procedures
	//
	public final String PUSH_GLOBAL_STACK_FRAME_PROC = libraryBrokerSchema + "." + internalFunctionPrefix + "PushGlobalStackFrame"; //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * The push and pop procedures are paired around each global stack frame.
	 */
	public final String POP_GLOBAL_STACK_FRAME_PROC = libraryBrokerSchema + "." + internalFunctionPrefix + "PopGlobalStackFrame"; //$NON-NLS-1$ //$NON-NLS-2$
	public final String SET_CURRENT_SOURCE_POSITION_PROC = libraryBrokerSchema + "." + internalFunctionPrefix + "SetCurrentSourcePosition"; //$NON-NLS-1$ //$NON-NLS-2$
	public final String RESTORE_CURRENT_SOURCE_POSITION_PROC = libraryBrokerSchema + "." + internalFunctionPrefix + "RestoreCurrentSourcePosition"; //$NON-NLS-1$ //$NON-NLS-2$
	public final String COPY_MSG_HEADERS_PROC = libraryBrokerSchema + "." + internalFunctionPrefix + "CopyMessageHeaders"; //$NON-NLS-1$ //$NON-NLS-2$

    //
    //xpath 2.0 functions
    //
	public final String CONCAT_FUNC = libraryBrokerSchema + "." + xPathLibSchema + "." + internalFunctionPrefix + "concat"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    // Prefix for Java method calls.
    public final String JAVA_METHOD_PREFIX = "java:"; //$NON-NLS-1$

}
