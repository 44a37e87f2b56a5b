package com.ibm.etools.systems.subsystems;

/**
 * A file or folder of a remote system, as its file subsystem sees it.
 */
public interface IRemoteFile {

	public String getName();

	public String getAbsolutePath();

	public boolean exists();

	public boolean isDirectory();

	public boolean canWrite();

	/** The file subsystem this file belongs to. */
	public IRemoteFileSubSystem getParentRemoteFileSubSystem();

	/** Whether the file moves as text (its line ends and encoding converted) rather than as bytes. */
	public default boolean isText() {
		return !isDirectory() && com.ibm.etools.systems.core.SystemFileTransferModeRegistry.getDefault().isText(getName());
	}

	/** The folder holding the file, from its subsystem; null for a root or when it cannot be had. */
	public default IRemoteFile getParentRemoteFile() {
		IRemoteFileSubSystem ss = getParentRemoteFileSubSystem();
		String parent = getParent();
		try {
			return ss == null || parent == null ? null : ss.getRemoteFileObject(parent);
		} catch (com.ibm.etools.systems.core.messages.SystemMessageException e) {
			return null;
		}
	}

	/** The part of the name after its last '.'; null when the name has none. */
	public default String getExtension() {
		String n = getName();
		int dot = n == null ? -1 : n.lastIndexOf('.');
		return dot < 0 ? null : n.substring(dot + 1);
	}

	/** When the file was last changed, as its subsystem reported it; null when it reports none. */
	public default java.util.Date getLastModifiedDate() {
		return null;
	}

	/** The path of the folder holding the file; null for a root. */
	public default String getParent() {
		String p = getAbsolutePath();
		int at = Math.max(p.lastIndexOf('/'), p.lastIndexOf('\\'));
		return at > 0 ? p.substring(0, at) : null;
	}
}
