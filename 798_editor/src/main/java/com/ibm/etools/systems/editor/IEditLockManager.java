package com.ibm.etools.systems.editor;

/** Edit locks on remote members: an editor editing a remote member holds its lock. */
public interface IEditLockManager {

	/** What to do about the lock when a member is opened. */
	public static enum EditLockRequest {
		/** Lock when the member is opened for edit, not when it is opened for browse. */
		EDIT_LOCK_REQUEST_DEFAULT,
		/** Lock whatever the mode. */
		EDIT_LOCK_REQUEST_LOCK,
		/** Do not lock. */
		EDIT_LOCK_REQUEST_NO_LOCK
	}
}
