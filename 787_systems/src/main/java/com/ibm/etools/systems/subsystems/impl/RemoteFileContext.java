/*
 * Holds three values for a listed remote file, set together by the constructor and replaceable one
 * at a time through setters. Getters return whatever was last stored, unchecked, so any of them is
 * null if null was passed in.
 */
package com.ibm.etools.systems.subsystems.impl;

import com.ibm.etools.systems.files.RemoteFileFilterString;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.IRemoteFileContext;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;

/**
 * Where a remote file was found: its file subsystem, its parent folder and the filter string that listed it.
 */
public class RemoteFileContext implements IRemoteFileContext {

	private RemoteFileSubSystem subsystem;
	private IRemoteFile parent;
	private RemoteFileFilterString filterString;

	/**
	 * Arguments are stored as given, with no validation or copying.
	 */
	public RemoteFileContext(RemoteFileSubSystem subsystem, IRemoteFile parentFolder, RemoteFileFilterString filterString) {
		this.subsystem = subsystem;
		this.parent = parentFolder;
		this.filterString = filterString;
	}

	public RemoteFileSubSystem getParentRemoteFileSubSystem() {
		return subsystem;
	}

	public IRemoteFile getParentRemoteFile() {
		return parent;
	}

	public RemoteFileFilterString getFilterString() {
		return filterString;
	}

	/**
	 * Each setter replaces its own field only, and the other two keep their values.
	 */
	public void setParentRemoteFileSubSystem(RemoteFileSubSystem parentRemoteFileSubSystem) {
		subsystem = parentRemoteFileSubSystem;
	}

	public void setParentRemoteFile(IRemoteFile parentRemoteFile) {
		parent = parentRemoteFile;
	}

	public void setFilterString(RemoteFileFilterString filterString) {
		this.filterString = filterString;
	}
}
