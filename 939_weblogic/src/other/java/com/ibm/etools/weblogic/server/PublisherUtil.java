package com.ibm.etools.weblogic.server;

import com.ibm.etools.weblogic.server.internal.Log;

import java.io.File;
import java.net.URL;
import java.util.Arrays;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class PublisherUtil {
	private static String MARKER_TYPE = "org.eclipse.core.resources.problemmarker";
	private static String MARKER_ATTR = "marker.created_by";

	/**
	 * Stored on each marker so clearAllMarkers removes only markers made here and leaves other
	 * problem markers alone.
	 */
	private static String MARKER_VALUE = PublisherUtil.class.getName();

/**
 * Return an IPath to the root of the UTC directory, wherever it is (could be in the plugins dir or
 * in a jar).
 * @return org.eclipse.core.runtime.IPath
 */
public static IPath getUtcEarPath() {
	IPath rootPath = null;
	
	// Any failure, including a missing descriptor, is logged and gives null, so callers must
	// handle a null path.
	try {
		URL url = Platform.getPluginRegistry().getPluginDescriptor("com.ibm.etools.utc").getInstallURL();
		url = Platform.resolve(url);
		File file = new File(url.getFile());
		rootPath = new Path(file.getAbsolutePath());
	} catch (Exception e) {
		Log.major("Unable to retrieve the UTC path.", e);
	}
	
	return rootPath;
}
/**
 * Set all entries of the array to the given status.
 */
public static void fillStatus(IStatus[] status, IStatus status2) {
	Arrays.fill(status, status2);
}
/**
 * Create and return new okStatus
 * @return IStatus
 * @param message java.lang.String
 */
public static IStatus okStatus(String message) {
	return new Status(IStatus.OK, ServerPlugin.PLUGIN_ID, 0, message, null);
}
/**
 * Create and return new OK status combining both messages
 * @return IStatus
 * @param info java.lang.String
 * @param loginfo java.lang.String
 */
public static IStatus okDualStatus(String info, String loginfo) {
	String displayMsg = new StringBuffer()
		.append(info)
		.append(" (")
		.append(loginfo)
		.append(")")
		.toString();
	return new Status(IStatus.OK, ServerPlugin.PLUGIN_ID, 0, displayMsg, null);
}
/**
 * Create and return new warningStatus
 * @return IStatus
 * @param message java.lang.String
 * @param exception the related exception
 */
public static IStatus warningStatus(String s, Throwable ex){
	StringBuffer buff = new StringBuffer();
	buff.append(PublisherMessages.getString("warning"));
	buff.append(": ");
	buff.append(s);
	// The severity is OK, not WARNING; only the message prefix marks this status as a warning.
	return new Status(IStatus.OK, ServerPlugin.PLUGIN_ID, 0, buff.toString(), ex);
}
/**
 * Create and return new warningStatus
 * @return IStatus
 * @param message java.lang.String
 * @param exception the related exception
 */
public static IStatus warningStatus(String s, Throwable ex, IResource markerResource){
	// The status is returned even when the marker cannot be created; that failure is only traced.
	IStatus status = PublisherUtil.warningStatus(s, ex);
	try {
		IMarker mkr = markerResource.createMarker(MARKER_TYPE);
		mkr.setAttribute(MARKER_ATTR, MARKER_VALUE);
		mkr.setAttribute(IMarker.MESSAGE, s);
		// Markers are created already marked done.
		mkr.setAttribute(IMarker.DONE, true);
		mkr.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
	} catch (CoreException e) {
		Log.trace("Unable to create marker.", e);
	}
	return status;
}
/**
 * Create and return new errorStatus
 * @return IStatus
 * @param message java.lang.String
 * @param exception java.lang.Throwable
 */
public static IStatus errorStatus(String s, Throwable ex){
	return new Status(IStatus.ERROR, ServerPlugin.PLUGIN_ID, 0, s, ex);
}
/**
 * Create and return new errorStatus
 * @return IStatus
 * @param message java.lang.String
 * @param exception java.lang.Throwable
 */
public static IStatus errorStatus(String s, Throwable ex, IResource markerResource){
	IStatus status = PublisherUtil.errorStatus(s, ex);
	try {
		IMarker mkr = markerResource.createMarker(MARKER_TYPE);
		mkr.setAttribute(MARKER_ATTR, MARKER_VALUE);
		mkr.setAttribute(IMarker.MESSAGE, s);
		mkr.setAttribute(IMarker.DONE, true);
		mkr.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
	} catch (CoreException e) {
		Log.trace("Unable to create marker.", e);
	}
	return status;
}
/**
 * Remove all markers created by this class.
 * @param r org.eclipse.core.resources.IResource
 */
public static void clearAllMarkers(IResource r){
	try {
		// Searches only the exact problem-marker type, not subtypes, through every child resource.
		IMarker[] markers = r.findMarkers(MARKER_TYPE, false, IResource.DEPTH_INFINITE);
		for (int i = 0; i < markers.length; i++)
			if (MARKER_VALUE.equals(markers[i].getAttribute(MARKER_ATTR)))
				markers[i].delete();
	} catch (CoreException e) {
		Log.trace("Unable to clear all markers.", e);
	}
}
}
