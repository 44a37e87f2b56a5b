/*
 * Own gap (the validation framework's validator manager, held by no part): written for 1019_util's
 * WASV5ConfigHelper, with the members its callers use.
 */
package com.ibm.etools.validate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.validation.IMessage;

/** Answers questions about the validation tasks (problem markers) the validators left in the workspace. */
public final class ValidatorManager {

	private static ValidatorManager manager;

	public static synchronized ValidatorManager getManager() {
		if (manager == null)
			manager = new ValidatorManager();
		return manager;
	}

	private ValidatorManager() {
	}

	/**
	 * The validation markers on the project and below it whose severity is in the given mask of
	 * {@link IMessage} severities (HIGH 1, NORMAL 2, LOW 4; 7 for all).
	 */
	public IMarker[] getValidationTasks(int severity, IProject project) {
		if (project == null || !project.isAccessible())
			return new IMarker[0];
		List result = new ArrayList();
		try {
			IMarker[] markers = project.findMarkers(TaskListHelper.MARKER_TYPE, false, IResource.DEPTH_INFINITE);
			int[] messageSeverities = {IMessage.HIGH_SEVERITY, IMessage.NORMAL_SEVERITY, IMessage.LOW_SEVERITY};
			for (int i = 0; i < markers.length; i++) {
				int markerSeverity = markers[i].getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO);
				for (int s = 0; s < messageSeverities.length; s++) {
					if ((severity & messageSeverities[s]) != 0
							&& TaskListHelper.markerSeverity(messageSeverities[s]) == markerSeverity) {
						result.add(markers[i]);
						break;
					}
				}
			}
		} catch (CoreException e) {
			return new IMarker[0];
		}
		return (IMarker[]) result.toArray(new IMarker[result.size()]);
	}

	private static Class resourceUtilClass;

	/** Sets the class whose static helpers resolve validated resources (the MOF plug-in registers its own). */
	public static void setResourceUtilClass(Class c) {
		resourceUtilClass = c;
	}
}
