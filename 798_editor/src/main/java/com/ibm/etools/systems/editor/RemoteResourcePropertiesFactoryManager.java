/*
 * Turns a workspace file into an IRemoteResourceProperties by wrapping a SystemIFileProperties
 * made on that file, and FileProperties passes each getter straight through to it. The manager is
 * a lazily built singleton. Every lookup makes a new wrapper, so no properties are cached here.
 */
package com.ibm.etools.systems.editor;

import org.eclipse.core.resources.IFile;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;

/**
 * Hands out the remote resource properties of workspace files: the properties the remote systems
 * framework keeps on a downloaded file (SystemIFileProperties).
 */
public class RemoteResourcePropertiesFactoryManager {

	private static RemoteResourcePropertiesFactoryManager instance;

	private RemoteResourcePropertiesFactoryManager() {
	}

	/**
	 * Synchronized so that two threads calling first at the same moment cannot each build an
	 * instance; every later call returns the one already built.
	 */
	public static synchronized RemoteResourcePropertiesFactoryManager getInstance() {
		if (instance == null)
			instance = new RemoteResourcePropertiesFactoryManager();
		return instance;
	}

	/** The remote resource properties of a workspace file. */
	public IRemoteResourceProperties getRemoteResourceProperties(IFile file) {
		// A new wrapper is made on each call; EditLockManager keys its locks by the
		// getRemoteFilePath of this result.
		return new FileProperties(new SystemIFileProperties(file));
	}

	private static class FileProperties implements IRemoteResourceProperties {

		/**
		 * Each getter reads from this object when called, so values changed on the file after the
		 * wrapper was made are still seen.
		 */
		private final SystemIFileProperties properties;

		FileProperties(SystemIFileProperties properties) {
			this.properties = properties;
		}

		public String getRemoteFileSubSystem() {
			return properties.getRemoteFileSubSystem();
		}

		public String getRemoteFilePath() {
			return properties.getRemoteFilePath();
		}

		public Object getRemoteFileObject() {
			return properties.getRemoteFileObject();
		}

		public long getRemoteFileTimeStamp() {
			return properties.getRemoteFileTimeStamp();
		}

		public boolean getDirty() {
			return properties.getDirty();
		}

		public boolean getReadOnly() {
			return properties.getReadOnly();
		}

		public String getEditorProfileType() {
			return properties.getEditorProfileType();
		}

		public String getLocalEncoding() {
			return properties.getLocalEncoding();
		}

		public String getEncoding() {
			return properties.getEncoding();
		}

		public boolean getHasSequenceNumbers() {
			return properties.getHasSequenceNumbers();
		}

		public int getRecordLength() {
			return properties.getRecordLength();
		}

		public int getRemoteCCSID() {
			return properties.getRemoteCCSID();
		}
	}
}
