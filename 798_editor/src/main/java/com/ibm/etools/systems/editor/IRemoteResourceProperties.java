package com.ibm.etools.systems.editor;

/**
 * What is known of the remote resource a workspace file is the local copy of: where it is (its
 * subsystem and path), its state (time stamp, dirty, read-only) and its record attributes.
 */
public interface IRemoteResourceProperties {

	public String getRemoteFileSubSystem();

	public String getRemoteFilePath();

	public Object getRemoteFileObject();

	public long getRemoteFileTimeStamp();

	public boolean getDirty();

	public boolean getReadOnly();

	public String getEditorProfileType();

	public String getLocalEncoding();

	public String getEncoding();

	public boolean getHasSequenceNumbers();

	public int getRecordLength();

	/** The CCSID of the remote file. */
	public int getRemoteCCSID();
}
