/*
 * Static helpers that attach error or warning problem markers to workspace resources and clear a
 * resource's own problem markers. Message text comes from the plug-in bundle under keys prefixed
 * "PluginNodeMarkers.". Workspace failures are swallowed, so callers never see a CoreException.
 */
package com.ibm.etools.mft.node.builder;

import com.ibm.etools.mft.node.NodeToolingPlugin;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public final class MessageNodeMarkers {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String PROPERTY_QUALIFIER = "PluginNodeMarkers.";

	private MessageNodeMarkers() {
	}

	/**
	 * If createMarker succeeds but a setAttribute call fails, the marker remains without that
	 * attribute because the exception is ignored.
	 */
	private static void addMarker(IResource resource, String message, int severity) {
		try {
			IMarker marker = resource.createMarker(IMarker.PROBLEM);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, severity);
		} catch (CoreException exception) {
		}
	}

	protected static void addProblemMarker(IResource resource, String property, Object[] binding) {
		// Example: property "readOnly" looks up "PluginNodeMarkers.readOnly" and formats it with
		// binding; if the key is absent, that full key becomes the message.
		addMarker(resource, NodeToolingPlugin.getString(PROPERTY_QUALIFIER + property, binding), IMarker.SEVERITY_ERROR);
	}

	protected static void addWarningMarker(IResource resource, String property, Object[] binding) {
		addMarker(resource, NodeToolingPlugin.getString(PROPERTY_QUALIFIER + property, binding), IMarker.SEVERITY_WARNING);
	}

	protected static void deleteProblemMarkers(IResource resource) {
		try {
			// DEPTH_ZERO clears markers on this resource only, not on its children, and false
			// leaves subtypes of the problem marker type in place.
			resource.deleteMarkers(IMarker.PROBLEM, false, IResource.DEPTH_ZERO);
		} catch (CoreException e) {
		}
	}
}
