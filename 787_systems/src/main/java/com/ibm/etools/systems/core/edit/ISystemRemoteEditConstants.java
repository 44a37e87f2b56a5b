package com.ibm.etools.systems.core.edit;

/**
 * Names used in editing remote files: the project the local copies are kept in.
 */
public interface ISystemRemoteEditConstants {
	public static final String REMOTE_EDIT_PROJECT_NAME = SystemRemoteEditManager.REMOTE_EDIT_PROJECT_NAME;
}
