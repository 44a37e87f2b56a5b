package com.ibm.etools.iseries.rse.ui.compile;

import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.internal.useractions.ui.compile.ISystemCompileCommandSubstitutor;

/**
 * Implements the IBMCompileCommand substitutor
 * for a given language compile command..
 */
public class QSYSCompileSubstitutor
	implements ISystemCompileCommandSubstitutor {

	public static final String Copyright =
		"(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
	protected IHost connection;

	/**
	 * Constructor.
	 */
	public QSYSCompileSubstitutor(IHost connection) {
		super();
		this.connection = connection;
	}

	@Override
	public void setConnection(IHost connection) {
		this.connection = connection;
	}

	/**
	 * This does the actual substitutions for the particular system.
	 * @return the substitution value, or null if the variable is not known or has no value for the context.
	 */
	public String getSubstitutionValue(String substitutionVariable, Object context) {
		// Matching is exact and case-sensitive, so "&l" gives null.
		if (substitutionVariable.equals("&L") ) // library name?
		{
			return getLibraryName(context);
		}
		else if (substitutionVariable.equals("&F") ) // file name?
		{
			return getFileName(context);
		}
		else if (substitutionVariable.equals("&N") ) // member name?
		{
			return getMemberName(context);
		}
		else if (substitutionVariable.equals("&M") ) // member name?
		{
			return getMemberName(context);
		}
		else if (substitutionVariable.equals("&O")) // object library name?
		{
			return getObjectLibraryName(context); 
		}
		else if (substitutionVariable.equals("&R")) // REPLACE(*YES/*NO)?
		{
			return getReplaceValue(context);
		}
		else if (substitutionVariable.equals("&X")) // description?
		{
			return getDescription(context);
		}
		return null;
	}
	
	
	
	/**
	 * Default implementation to get the library name. This can be overridden by implementations.
	 */
	protected String getLibraryName(Object context)
	{
		if (context instanceof IQSYSResource)
		{
			return ((IQSYSResource)context).getLibrary();
		}
		return null;
	}
	
	protected String getDescription(Object context)
	{
		if (context instanceof IQSYSResource)
		{
			// The description is wrapped in single quotes with no escaping, so an embedded quote
			// ends the value early.
			return "'" + ((IQSYSResource)context).getDescription() + "'";
		}
		return null;
	}
	/**
	 * Default implementation to get the file name. This can be overridden by implementations.
	 */
	protected String getFileName(Object context)
	{
		if (context instanceof IQSYSMember)
		{
			return ((IQSYSMember)context).getFile();
		}
		return null;
	}

	/**
	 * Default implementation to get the member name. This can be overridden by implementations.
	 */
	protected String getMemberName(Object context)
	{
		if (context instanceof IQSYSResource)
		{
			return ((IQSYSResource)context).getName();
		}
		return null;
	}
	/**
	 * Get value of "&O" substitution variable.
	 * The object library comes from the command subsystem; when it is *SRCLIB,
	 * the library of the source is returned instead.
	 */
	protected String getObjectLibraryName(Object context)
	{
		String objLibName;
		// Fails with an exception if the object library is null.
		objLibName = IBMiConnection.getConnection(connection).getCommandSubSystem().getObjectLibrary();
		// The special value *SRCLIB resolves to the source's library, or to null when the context
		// is not an IQSYSResource.
		if (objLibName.equals("*SRCLIB"))
		{
			objLibName = getLibraryName(context);
		}
		return objLibName;
	}
	/**
	 * Get value of "&R" substitution variable.
	 * Replace object value can either be *YES or *NO.
	 */
	protected String getReplaceValue(Object context)
	{
		boolean replaceValue; 
		replaceValue = IBMiConnection.getConnection(connection).getCommandSubSystem().getReplaceObject();
		return (replaceValue ? "*YES":"*NO");
	}
}
