package com.ibm.etools.deviceprofile.internal.contentproperties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * The target device (a device profile id) set for a file or a project: the device its pages are edited for.
 */
public interface ITargetDeviceSettings {

	/** @return the device set for the file, or null */
	String getTargetDevice(IFile file);

	/** @return the device set for the project, or null */
	String getTargetDevice(IProject project);

	void setTargetDevice(IFile file, String deviceId);

	/** Removes the file's own setting (the project's applies again). */
	void deleteTargetDevice(IFile file);
}
