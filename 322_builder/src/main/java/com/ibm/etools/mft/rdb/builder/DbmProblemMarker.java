/*
 * Creates, queries and deletes problem markers of the DBM_PROBLEM_MARKER type on workspace files,
 * and rethrows any CoreException from the resource API as an unchecked WrappedException.
 * DbmBuilder clears a file's markers at the start of each pass, and DbmBuilderUtil adds warnings
 * during it.
 */
package com.ibm.etools.mft.rdb.builder;

import com.ibm.etools.mft.rdb.builder.plugin.DbmBuilderPluginMessages;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.WrappedException;

public final class DbmProblemMarker {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Looks up the message text by key and fills its placeholders in order from params, e.g. {0}
     * from params[0]; every call from DbmBuilderUtil passes 0 as the line.
     */
    public static void createDbmMarker(IFile file, String key, int severity, int lineNumber, Object[] params) {
        String message = MessageFormat.format(DbmBuilderPluginMessages.getString(key), params);
        DbmProblemMarker.createDbmMarker(file, message, severity, lineNumber);
    }

    public static void createDbmMarker(IFile file,String message, int severity, int lineNumber) {
	    try {
	        IMarker marker = file.createMarker(DbmProblemMarker.DBM_PROBLEM_MARKER);
	        marker.setAttribute(IMarker.MESSAGE, message);
	        marker.setAttribute(IMarker.SEVERITY, severity);
	        // The line number is stored as the LOCATION attribute, not as LINE_NUMBER.
	        marker.setAttribute(IMarker.LOCATION, lineNumber);

	    }
	    catch (CoreException ce) {
	        throw new WrappedException(ce);
	    }
	}

    private static final boolean containsErrors(IMarker[] markers) {
		for (int i = 0; i < markers.length; i ++) {
			IMarker marker = markers[i];
			// A marker without a severity attribute is read as info, so it never counts as an
			// error.
			int severity = marker.getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO);
			if (severity == IMarker.SEVERITY_ERROR) {
				return true;
			}
		}
		return false;
	}

    public static boolean fileContainsErrors(IFile file) {
	    try {
	        // Includes subtypes of the marker type, but only markers on the file itself.
	        IMarker[] markers = file.findMarkers(DbmProblemMarker.DBM_PROBLEM_MARKER, true, IResource.DEPTH_ZERO);
            if (containsErrors(markers)) {
                return true;
            }
	    }
	    catch (CoreException ce) {
	        throw new WrappedException(ce);
	    }    
        return false;
	}

    public static void removeErrorMarkers(IFile file) {
	    try {
	        // Deletes every marker of this type and its subtypes, whatever the severity, so
	        // warnings are removed too.
	        file.deleteMarkers(DbmProblemMarker.DBM_PROBLEM_MARKER, true, IResource.DEPTH_INFINITE);
	    }
	    catch (CoreException ce) {
	        throw new WrappedException(ce);
	    }    
	}
    
    /** The ID for bad rdb problem markers. */
    public final static String DBM_PROBLEM_MARKER = "com.ibm.etools.mft.rdb.builder.DbmProblemMarker";    
   
    
}
