/*
 * Own gap (the validation framework core's task list, held by no part): written for
 * 873_validate's WorkbenchMonitor, with the members its callers use.
 */
package com.ibm.etools.validate;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.validation.IMessage;

/**
 * Validation messages as problem markers of type {@link #MARKER_TYPE} on the resource they are
 * about. Each marker records its owner (the validator's id), its category and its group, by which
 * the validators remove them again.
 */
public final class TaskListHelper {

	public static final String MARKER_TYPE = "com.ibm.etools.validation.problemmarker"; //$NON-NLS-1$

	public static final String OWNER = "owner"; //$NON-NLS-1$
	public static final String CATEGORY = "category"; //$NON-NLS-1$
	public static final String GROUP_NAME = "groupName"; //$NON-NLS-1$
	public static final String MESSAGE_ID = "validationMessageId"; //$NON-NLS-1$

	private static TaskListHelper taskList;

	public static synchronized TaskListHelper getTaskList() {
		if (taskList == null)
			taskList = new TaskListHelper();
		return taskList;
	}

	private TaskListHelper() {
	}

	/** The marker severity of a message severity (high: error, normal: warning, low: information). */
	static int markerSeverity(int severity) {
		switch (severity) {
			case IMessage.HIGH_SEVERITY :
				return IMarker.SEVERITY_ERROR;
			case IMessage.NORMAL_SEVERITY :
				return IMarker.SEVERITY_WARNING;
			default :
				return IMarker.SEVERITY_INFO;
		}
	}

	public void addTask(String owner, IResource resource, String location, String messageId, String message, int severity, String category, String groupName, int offset, int length) throws CoreException {
		if (resource == null || !resource.exists())
			return;
		IMarker marker = resource.createMarker(MARKER_TYPE);
		marker.setAttribute(OWNER, owner);
		marker.setAttribute(MESSAGE_ID, messageId);
		marker.setAttribute(IMarker.MESSAGE, message);
		marker.setAttribute(IMarker.SEVERITY, markerSeverity(severity));
		if (location != null)
			marker.setAttribute(IMarker.LOCATION, location);
		if (category != null)
			marker.setAttribute(CATEGORY, category);
		if (groupName != null)
			marker.setAttribute(GROUP_NAME, groupName);
		if (offset >= 0 && length > 0) {
			marker.setAttribute(IMarker.CHAR_START, offset);
			marker.setAttribute(IMarker.CHAR_END, offset + length);
		}
	}

	/** Removes the owner's markers (of the category, when one is given) on the resource and below it. */
	public void removeAllTasks(String owner, IResource resource, String category) throws CoreException {
		remove(owner, resource, category, null);
	}

	/** Removes the owner's markers of the given group (and category, when given) on the resource and below it. */
	public void removeTaskSubset(String owner, IResource resource, String category, String groupName) throws CoreException {
		remove(owner, resource, category, groupName);
	}

	private void remove(String owner, IResource resource, String category, String groupName) throws CoreException {
		if (resource == null || !resource.exists())
			return;
		IMarker[] markers = resource.findMarkers(MARKER_TYPE, false, IResource.DEPTH_INFINITE);
		for (int i = 0; i < markers.length; i++) {
			IMarker m = markers[i];
			if (owner != null && !owner.equals(m.getAttribute(OWNER)))
				continue;
			if (category != null && !category.equals(m.getAttribute(CATEGORY)))
				continue;
			if (groupName != null && !groupName.equals(m.getAttribute(GROUP_NAME)))
				continue;
			m.delete();
		}
	}
}
