package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mft.mapping.builder.plugin.MappingBuilderPlugin;
import com.ibm.etools.model.gplang.Statement;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.WrappedException;

/**
 * Factory for creating mapping error markers on files.
 */
public final class MappingProblemMarker
{
	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
    /**
     * Mapping build problem marker ID.
     */
	public static final String MAPPING_PROBLEM_MARKER = "com.ibm.etools.mft.mapping.builder.mappingProblemMarker"; //$NON-NLS-1$
	
	public static final String MAPPING_REFERENTIAL_PROBLEM_MARKER = "com.ibm.etools.mft.mapping.builder.mappingReferentialProblemMarker"; //$NON-NLS-1$

	
	/**
	 * Creates an mapping build marker based on the message stream arguments.
	 * 
	 * @param file resource to attach marker to
	 * @param messageKey key into message catalog
	 * @param severity severity, expects <code>IMarker</code> severity values
	 * @param statement statement to refer to
	 * @param messageClass message argument
	 */	
	public static void createMappingMarker(IFile file, String messageKey, int severity, Statement statement, Object[] messageClass)
	{
		// The marker is placed at the start offset of the statement.
		int location = statement.getStartOffset();
		createMappingMarker(file, messageKey, severity, location, messageClass);
	}

	
	/**
	 * Creates an mapping build marker based on the specified message.
	 * 
	 * @param file resource to attach marker to
	 * @param messageKey key into message catalog
	 * @param severity severity, expects <code>IMarker</code> severity values
	 * @param location location marker applies to, a source positioin
	 * @param messageClass message argument
	 */	
	public static void createMappingMarker(IFile file, String messageKey, int severity, int location, Object[] messageClass)
	{
		// messageKey must exist in the plugin bundle, or getString throws MissingResourceException
		// before any marker is made.
		String message = MessageFormat.format(MappingBuilderPlugin.getInstance().getResourceBundle().getString(messageKey), messageClass);
		MappingProblemMarker.createMappingMarker(file, message, severity, location);
	}


	/**
	 * Creates an mapping build marker based on the specified message.
	 * 
	 * @param file resource to attach marker to
	 * @param message localized message
	 * @param severity severity, expects <code>IMarker</code> severity values
	 * @param location location marker applies to, a source positioin
	 */	
	public static void createMappingMarker(IFile file, String message, int severity, int location)
	{
		try
		{
			IMarker marker = file.createMarker(MAPPING_PROBLEM_MARKER);
			marker.setAttribute(IMarker.MESSAGE,  message);
			marker.setAttribute(IMarker.SEVERITY,  severity);
			marker.setAttribute(IMarker.LOCATION, location);
		}
		catch (CoreException e)
		{
			// CoreException is rethrown unchecked, so callers get no checked exception and a
			// failed marker stops the build step.
			throw new WrappedException(e);
		}
	}

	/**
	 * Like the plain marker but of the referential type, and it also stores the unresolved symbol
	 * under "unresolvedSymbol".
	 */
	public static void createMappingReferentialMarker(IFile file, String message, int severity, int location, String unresolvedSymbol)
	{
		try
		{
			IMarker marker = file.createMarker(MAPPING_REFERENTIAL_PROBLEM_MARKER);
			marker.setAttribute(IMarker.MESSAGE,  message);
			marker.setAttribute(IMarker.SEVERITY,  severity);
			marker.setAttribute("unresolvedSymbol", unresolvedSymbol);
			marker.setAttribute(IMarker.LOCATION, location);
		}
		catch (CoreException e)
		{
			throw new WrappedException(e);
		}
		
	}

	/**
	 * Determines if the list of specified markers contain errors.
	 * 
	 * @param markers specified mapping problem markers
	 * @return true if any of the specified markers are errors, false otherwise
	 */
	private final static boolean containsErrors(IMarker[] markers)
	{
		for (int i=0;i<markers.length;++i)
		{
			// Determine severity.
			int severity = markers[i].getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO);
			
			// An error marker was found.
			if (severity == IMarker.SEVERITY_ERROR)
			{
				return true;
			}
		}
		
		return false;
	}
	
	
	/**
	 * Determines if the specified file contains mapping errors.
	 * 
	 * @param file specified file
	 * @return true if the specified file contains errors, false otherwise
	 */
	public static boolean fileContainsErrors(IFile file)
	{
		try
		{
			IMarker[] markers = file.findMarkers(MAPPING_PROBLEM_MARKER, true, IResource.DEPTH_ZERO);

			// Mapping problem markers are checked first; referential markers are read only when
			// the first kind holds no error.
			if (containsErrors(markers))
				return true;
			
			markers = file.findMarkers(MAPPING_REFERENTIAL_PROBLEM_MARKER, true, IResource.DEPTH_ZERO);
			if (containsErrors(markers))
				return true;
				
		}
		catch (CoreException e)
		{
			throw new WrappedException(e);
		}
		
		return false;
	}
	
	
	/**
	 * Deletes all existing mapping problem and mapping referential problem markers.
	 * 
	 * @param file resource to remove markers from
	 */	
	public static void removeErrorMarkers(IFile file)
	{
		try
		{
			// Deletion reaches DEPTH_INFINITE while lookup in fileContainsErrors uses DEPTH_ZERO;
			// on a file both cover just that file.
			file.deleteMarkers(MAPPING_PROBLEM_MARKER, true, IResource.DEPTH_INFINITE);
			file.deleteMarkers(MAPPING_REFERENTIAL_PROBLEM_MARKER, true, IResource.DEPTH_INFINITE);
		}
		catch (CoreException e)
		{
			throw new WrappedException(e);
		}
	}
}
