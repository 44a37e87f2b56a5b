package com.ibm.etools.deviceprofile.internal.contentproperties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.wst.sse.internal.contentproperties.ContentSettingsCreator;
import org.eclipse.wst.sse.internal.contentproperties.IContentSettings;

/**
 * The target device settings, kept in the Web Tools content settings of the file or project (property
 * IContentSettings.DEVICE_PROFILE).
 */
public class TargetDeviceSettings implements ITargetDeviceSettings {

	private static TargetDeviceSettings instance;

	public static synchronized ITargetDeviceSettings getInstance() {
		if (instance == null) {
			instance = new TargetDeviceSettings();
		}
		return instance;
	}

	public String getTargetDevice(IFile file) {
		return get(file);
	}

	public String getTargetDevice(IProject project) {
		return get(project);
	}

	public void setTargetDevice(IFile file, String deviceId) {
		if (file != null) {
			ContentSettingsCreator.create().setProperty(file, IContentSettings.DEVICE_PROFILE, deviceId);
		}
	}

	public void deleteTargetDevice(IFile file) {
		if (file != null) {
			ContentSettingsCreator.create().deleteProperty(file, IContentSettings.DEVICE_PROFILE);
		}
	}

	private static String get(IResource resource) {
		if (resource == null) {
			return null;
		}
		return ContentSettingsCreator.create().getProperty(resource, IContentSettings.DEVICE_PROFILE);
	}
}
