package com.ibm.etools.iseries.rse.ui.compile;

import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.util.NlsUtil;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.internal.useractions.files.compile.UniversalCompileSubstitutor;
import org.eclipse.rse.internal.useractions.ui.compile.ISystemCompileCommandSubstitutor;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/**
 * Substitutes variables in a given string using values that are obtained from some context object.
 */
public class IFSCompileSubstitutor extends QSYSCompileSubstitutor implements ISystemCompileCommandSubstitutor 
{
	
	/*
	 * Copyright.
	 */
	public static final String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";

	/*
	 * The tool-kit helper class for the universal command substitution variables
	 */
	protected UniversalCompileSubstitutor univSubstitutor;
		
	
	/**
	 * Constructor.
	 * @param connection the host connection to base the substitutions off of
	 */

	public IFSCompileSubstitutor(IHost connection)
	{
		super(connection);
		this.univSubstitutor = new UniversalCompileSubstitutor(connection);
	}

		
	/**
	 * Set the connection to use as the context for substitutions.
	 */
	public void setConnection(IHost connection)
	{
		// Both this and the inner universal substitutor must be retargeted, or QShell values would
		// come from the old connection.
		this.connection = connection;
		univSubstitutor.setConnection(connection);
	}

	
	/**
	 * Substitute a single variable. 
	 * @param substitutionVariable The variable to substitute. Case matters! This includes the leading "&".
	 * @param context An object used as the context for a given substitution. For example, if &N is to return objectN from an architecture, then the
	 *   architecture should be the context object passed in.
	 */
	public String getSubstitutionValue(String substitutionVariable, Object context)
	{
		String value = null;	
		// Exact, case-sensitive matches including '&'; unknown variables return null.
		if (substitutionVariable.equals("&FCN"))
			value = getParentFolderName(context);
		else if (substitutionVariable.equals("&FCP"))
			value = getParentFolderPath(context);
		else if (substitutionVariable.equals("&FP"))
			value = getFolderPath(context);
		else if (substitutionVariable.equals("&FNE"))
			value = getFileExtension(context);
		else if (substitutionVariable.equals("&FNR"))
			value = getFileNameRoot(context);
		else if (substitutionVariable.equals("&N"))
			value = getFileName(context);
		else if (substitutionVariable.equals("&O"))
			value = getObjectLibraryName(context); 
		else if (substitutionVariable.equals("&R"))
			value = getReplaceValue(context);
		return value;
	}

	/**
	 * Substitute a single variable. 
	 * @param substitutionVariable The variable to substitute. Case matters! This includes the leading "&".
	 * @param context An object used as the context for a given substitution. For example, if &N is to return objectN from an architecture, then the
	 *   architecture should be the context object passed in.
	 */
	public String getSubstitutionValue(String substitutionVariable, Object context, boolean qsysCommand)
	{
		// Non-QSYS commands are delegated whole to the universal substitutor, which is kept on the
		// same connection.
		if (qsysCommand)
			return getSubstitutionValue(substitutionVariable, context);
		else
			return univSubstitutor.getSubstitutionValue(substitutionVariable, context);		
	}

	protected String getParentFolderName(Object context)
	{
		IRemoteFile selectedFile = (IRemoteFile)context;
		String fn = selectedFile.getParentName();
		// A missing parent name becomes an empty string; the path getters below pass null through.
		if (fn == null)
			return "";
		else
			return fn;
	}
	
	protected String getParentFolderPath(Object context)
	{
		IRemoteFile selectedFile = (IRemoteFile)context;
		return selectedFile.getParentPath();
	}
	
	protected String getFolderPath(Object context)
	{
		IRemoteFile selectedFile = (IRemoteFile)context;
		return selectedFile.getAbsolutePath();	
	}
	
	protected String getFileExtension(Object context)
	{
		IRemoteFile selectedFile = (IRemoteFile)context;
		String name = selectedFile.getName();
		int dotIdx = name.lastIndexOf('.');
		// A leading-dot name like ".profile" yields "profile"; a lone "." yields an empty
		// extension.
		if (dotIdx == 0)
		{
			if (name.length() == 1)
				return "";
			else
				return name.substring(1);
		}
		else if (dotIdx > 0)
		{
			// Uses the last dot, so "a.tar.gz" gives "gz"; no dot gives "".
			return name.substring(dotIdx + 1);
		}
		else
		{  	
			return "";
		}
	}

	protected String getFileNameRoot(Object context)
	{
		IRemoteFile selectedFile = (IRemoteFile)context;
		// upper case...
		String name = NlsUtil.toUpperCase(selectedFile.getName());
		int dotIdx = name.lastIndexOf('.');
		if (dotIdx == 0)
		{
			// A leading-dot name such as ".cpp" has an empty root.
			return "";
		}
		else if (dotIdx > 0)
		{
			return name.substring(0, dotIdx);
		}
		else
		{  	
			return name;
		}
	}

	protected String getFileName(Object context)
	{
		IRemoteFile selectedFile = (IRemoteFile)context;
		return selectedFile.getName();
	}

	protected String getObjectLibraryName(Object context)
	{
		// Throws if the command subsystem has no object library, since the value is used without a
		// null check.
		String objLibName = IBMiConnection.getConnection(connection).getCommandSubSystem().getObjectLibrary();
		// Don't allow *SRCLIB to be substituted. It must be *CURLIB
		if (objLibName.equals("*SRCLIB"))
			objLibName = "*CURLIB";
			
		return objLibName;
	}
	
	
}
