/*
 * Creates, queries and deletes the two kinds of workspace problem markers used for map files:
 * plain mapping problems and referential problems, which also carry the unresolved symbol. The
 * createMappingMarker overloads chain down to one that writes message, severity and location.
 * fileContainsErrors checks both marker types for error severity, and removeErrorMarkers deletes
 * both. Any CoreException from the workspace is rethrown as an unchecked WrappedException.
 */
package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mft.mapping.builder.plugin.MappingBuilderPluginMessages;
import com.ibm.etools.model.gplang.Statement;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.WrappedException;

/**
 * Utility class for setting problem markers on map files
 */
public final class MappingProblemMarker
{
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
	/**
	 * Marker type IDs; find and delete calls pass true for subtypes, so markers of any subtype of
	 * these are included.
	 */
	public static final String MAPPING_PROBLEM_MARKER = "com.ibm.etools.mft.mapping.builder.mappingProblemMarker"; //$NON-NLS-1$
	public static final String MAPPING_REFERENTIAL_PROBLEM_MARKER = "com.ibm.etools.mft.mapping.builder.mappingReferentialProblemMarker"; //$NON-NLS-1$

	/**
	 * Uses the statement's start offset as the marker location, so statement must not be null.
	 */
	public static void createMappingMarker(IFile file, String message, int status, Statement statement, Object [] args)
	{
		createMappingMarker(file, message, status, statement.getStartOffset(), args);
	}

	public static void createMappingMarker(IFile file, String message, int status, int statementStart, Object [] args)
	{
		// Here message is a key: its localized text is fetched and used as a MessageFormat pattern
		// filled with args.
		message = MessageFormat.format(MappingBuilderPluginMessages.getString(message), args);
		createMappingMarker(file, message, status, statementStart);
	}

	/**
	 * The message is stored as given, with no lookup, and the location attribute holds a character
	 * offset or an ID, depending on the caller.
	 */
	public static void createMappingMarker(IFile file, String message, int status, int statementStart)
	{
		try
		{
			IMarker marker = null;
			
			// Severity levels:
			//		INFO		0
			// 		WARNING		1
			//		ERROR		2

			marker = file.createMarker(MAPPING_PROBLEM_MARKER);
			marker.setAttribute(IMarker.MESSAGE,   message);
			marker.setAttribute(IMarker.SEVERITY,  status);
			marker.setAttribute(IMarker.LOCATION,  statementStart);
		}
		catch (CoreException ce) { throw new WrappedException(ce); }
	}

	/**
	 * Like the plain marker, but uses the referential marker type and records the unresolved
	 * symbol in a custom "unresolvedSymbol" attribute.
	 */
	public static void createMappingReferentialMarker(IFile file, String message, int status, int statementStart, String unresolvedSymbol)
	{
		try
		{
			IMarker marker = null;
			
			// Severity levels:
			//		INFO		0
			// 		WARNING		1
			//		ERROR		2
			marker = file.createMarker(MAPPING_REFERENTIAL_PROBLEM_MARKER);
			marker.setAttribute(IMarker.MESSAGE,   message);
			marker.setAttribute(IMarker.SEVERITY,  status);
			marker.setAttribute("unresolvedSymbol",  unresolvedSymbol); //$NON-NLS-1$
			marker.setAttribute(IMarker.LOCATION,  statementStart);
		}
		catch (CoreException ce) { throw new WrappedException(ce); }
	}	
    
	private static final boolean containsErrors(IMarker [] markers)
	{
		for(int i=0; i < markers.length; i++)
		{
			// A marker with no severity attribute reads as 0, so it is not counted as an error.
			if(markers[i].getAttribute(IMarker.SEVERITY,0) == IMarker.SEVERITY_ERROR)
	           return true;
		}
		return false;
	}

	/**
	 * Looks only at markers on the file itself (DEPTH_ZERO) and returns true on the first error
	 * found in either marker type.
	 */
	public static boolean fileContainsErrors(IFile file)
	{
		try 
		{
			if(containsErrors( file.findMarkers(MAPPING_PROBLEM_MARKER, true, IResource.DEPTH_ZERO)))
				return true;
			if(containsErrors( file.findMarkers(MAPPING_REFERENTIAL_PROBLEM_MARKER, true, IResource.DEPTH_ZERO)))
				return true;

			return false;
		}
		catch (CoreException ce) { throw new WrappedException(ce); }
	}

	public static void removeErrorMarkers(IFile file)
	{
		try
		{
			// Unlike fileContainsErrors, deletion uses DEPTH_INFINITE, and it removes markers of
			// every severity, not just errors.
			file.deleteMarkers(MAPPING_PROBLEM_MARKER, true, IResource.DEPTH_INFINITE);
			file.deleteMarkers(MAPPING_REFERENTIAL_PROBLEM_MARKER, true, IResource.DEPTH_INFINITE);

		}
		catch (CoreException ce) { throw new WrappedException(ce); }
	}
}
