package com.ibm.etools.weblogic.server;

import com.ibm.etools.weblogic.common.util.StatusUtil;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.internal.Translate;

import java.io.File;
import java.net.URL;
import java.util.Arrays;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Helpers for status objects and markers. Every status uses the plugin id
 * "com.ibm.etools.weblogic.server".
 */
public class PublisherUtil {

	/**
	 * Returns the path to the UTC EAR.
	 */
	public static IPath getUtcEarPath() {
		// Any failure, such as a missing bundle or an unresolvable entry, is logged and null is
		// returned. Callers must handle null.
		try {
			Bundle bundle = Platform.getBundle("com.ibm.etools.utc"); //$NON-NLS-1$
			URL url = bundle.getEntry("IBMUTC/IBMUTC.ear");	//$NON-NLS-1$
			URL realUrl = Platform.resolve(url);
			File file = new File(realUrl.getFile());
			return new Path(file.getAbsolutePath());
		} catch (Exception e) {
			Log.major("Unable to retrieve the UTC EAR path.", e); //$NON-NLS-1$
		}
		return null;
	}
	
	/**
	 * Returns the path to the UTC WAR.
	 */
	public static IPath getUtcWarPath() {
		// Resolves the WAR inside the EAR folder in the UTC bundle. It returns null on failure,
		// the same as getUtcEarPath.
		try {
			Bundle bundle = Platform.getBundle("com.ibm.etools.utc"); //$NON-NLS-1$
			URL url = bundle.getEntry("IBMUTC/IBMUTC.ear/UTC.war"); //$NON-NLS-1$
			URL realUrl = Platform.resolve(url);
			File file = new File(realUrl.getFile());
			return new Path(file.getAbsolutePath());
		} catch (Exception e) {
			Log.major("Unable to retrieve the UTC WAR path.", e); //$NON-NLS-1$
		}
		return null;
	}
	
	/**
	 * Fill the given IStatus array with the given status.
	 */
	public static void fillStatus(IStatus[] statii, IStatus status) {
		// Every slot gets the same status instance.
		Arrays.fill(statii, status);
	}

	/**
	 * Return an OK status.
	 */
	public static IStatus okStatus(String message) {
		return new Status(IStatus.OK, "com.ibm.etools.weblogic.server", 0, message, null); //$NON-NLS-1$
	}

	/**
	 * Return an OK status.
	 */
	public static IStatus okDualStatus(String path, String fileName) {
		StringBuffer buf = new StringBuffer();
		// Message format is "path (fileName)". For example, "/a/b" and "x.xml" give "/a/b
		// (x.xml)".
		buf.append(path).append(" (").append(fileName).append(")"); //$NON-NLS-1$ //$NON-NLS-2$
		return new Status(IStatus.OK, "com.ibm.etools.weblogic.server", 0, buf.toString(), null); //$NON-NLS-1$
	}

	/**
	 * Return a status whose message is prefixed as a warning.
	 */
	public static IStatus warningStatus(String message, Throwable throwable) {
		StringBuffer buf = new StringBuffer();
		buf.append( Translate.getString("warning") ).append( ": " ).append( message );	//$NON-NLS-1$
		// Severity stays OK. Only the translated "warning: " prefix marks it as a warning, so
		// severity checks will not detect it.
		return new Status(IStatus.OK, "com.ibm.etools.weblogic.server", 0, buf.toString(), throwable); //$NON-NLS-1$
	}

	/**
	 * Return a warning status and create a warning marker.
	 */
	public static IStatus warningStatus(String message, Throwable throwable, IResource resource) {
		IStatus status = warningStatus(message, throwable);
		// The marker uses the plain message without the prefix. It is tagged with MARKER_CREATOR
		// so clearAllMarkers can find it.
		StatusUtil.createMarker(message, IMarker.SEVERITY_WARNING, resource, MARKER_CREATOR);
		return status;
	}

	/**
	 * Return an error status.
	 */
	public static IStatus errorStatus(String message, Throwable throwable) {
		return new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, message, throwable); //$NON-NLS-1$
	}

	/**
	 * Return an error status and create an error marker.
	 */
	public static IStatus errorStatus(String message, Throwable throwable, IResource resource) {
		IStatus status = errorStatus(message, throwable);
		StatusUtil.createMarker(message, IMarker.SEVERITY_ERROR, resource, MARKER_CREATOR);
		return status;
	}

	/**
	 * Remove all markers on the given resource created by this class.
	 */
	public static void clearAllMarkers(IResource resource) {
		// Removes only the markers tagged by this class. Markers from other creators stay.
		StatusUtil.clearAllMarkers(resource, MARKER_CREATOR);
	}
	
	/**
	 * The marker creator tag is this class's fully qualified name. Changing it leaves existing
	 * markers unclearable.
	 */
	private static String MARKER_CREATOR = PublisherUtil.class.getName();
}
