package com.ibm.etools.multicore.tuning.model.util;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;

import java.io.File;
import java.util.Collection;
import java.util.List;

/**
 * Checks on selections of model elements and removal of data folders, as the explorer and the import jobs use them.
 */
public class ModelUtil {

	/** True when the collection is not empty and every element is an instance of the given type. */
	public static boolean allOfType(Collection<?> elements, Class<?> type) {
		if (elements == null || elements.isEmpty()) {
			return false;
		}
		for (Object o : elements) {
			if (!type.isInstance(o)) {
				return false;
			}
		}
		return true;
	}

	/** True when the array is not empty and every element is an instance of the given type. */
	public static boolean allOfType(Object[] elements, Class<?> type) {
		return elements != null && allOfType(java.util.Arrays.asList(elements), type);
	}

	/** True when every activity (at least one) belongs to the same session. */
	public static boolean sameParent(List<Activity> activities) {
		if (activities == null || activities.isEmpty()) {
			return false;
		}
		Object parent = activities.get(0).getParent();
		for (Activity a : activities) {
			if (a.getParent() != parent) {
				return false;
			}
		}
		return true;
	}

	/** True when every activity (at least one) was made by the tool of the given id. */
	public static boolean sameToolId(List<Activity> activities, String toolId) {
		if (activities == null || activities.isEmpty()) {
			return false;
		}
		for (Activity a : activities) {
			String id = a.getToolExtension() == null ? null : a.getToolExtension().getId();
			if (toolId == null ? id != null : !toolId.equals(id)) {
				return false;
			}
		}
		return true;
	}

	/** True when every activity (at least one) is in the given state. */
	public static boolean sameState(List<Activity> activities, ActivityState state) {
		if (activities == null || activities.isEmpty()) {
			return false;
		}
		for (Activity a : activities) {
			if (a.getState() != state) {
				return false;
			}
		}
		return true;
	}

	/** Deletes a file or a folder with all it holds; true when nothing is left of it. */
	public static boolean delete(File file) {
		if (file == null || !file.exists()) {
			return true;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete();
	}
}
