package com.ibm.etools.javaee.core.validation;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.validation.ValidatorMessage;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;

/**
 * Makes and removes the problem markers of Java EE validators.
 */
public class JEEValidationUtility {

	/** Marker attribute naming the validator that made the marker (as the validation framework sets it). */
	private static final String VALIDATION_ID = "ValidationId"; //$NON-NLS-1$

	private JEEValidationUtility() {
	}

	/**
	 * A message of the given IMessage severity on the resource, shown as a marker of markerId at location.
	 */
	public static ValidatorMessage createMessage(int severity, String text, IResource resource, String markerId, String location) {
		ValidatorMessage msg = ValidatorMessage.create(text, resource);
		msg.setType(markerId);
		msg.setAttribute(IMarker.SEVERITY, toMarkerSeverity(severity));
		if (location != null)
			msg.setAttribute(IMarker.LOCATION, location);
		return msg;
	}

	/**
	 * Removes the markers the validator validatorId left on the resource and beneath it.
	 */
	public static void clearMessages(IResource resource, String validatorId) {
		if (resource == null || !resource.isAccessible())
			return;
		try {
			IMarker[] markers = resource.findMarkers(null, true, IResource.DEPTH_INFINITE);
			for (int i = 0; i < markers.length; i++) {
				if (validatorId.equals(markers[i].getAttribute(VALIDATION_ID)))
					markers[i].delete();
			}
		} catch (CoreException e) {
			// the resource went away: nothing left to clear
		}
	}

	/**
	 * Removes every marker of type markerId on the resource and beneath it.
	 */
	public static void cleanMessages(IResource resource, String markerId) {
		if (resource == null || !resource.isAccessible() || markerId == null)
			return;
		try {
			resource.deleteMarkers(markerId, true, IResource.DEPTH_INFINITE);
		} catch (CoreException e) {
			// the resource went away: nothing left to clean
		}
	}

	private static int toMarkerSeverity(int messageSeverity) {
		switch (messageSeverity) {
		case IMessage.HIGH_SEVERITY:
			return IMarker.SEVERITY_ERROR;
		case IMessage.NORMAL_SEVERITY:
			return IMarker.SEVERITY_WARNING;
		default:
			return IMarker.SEVERITY_INFO;
		}
	}
}
