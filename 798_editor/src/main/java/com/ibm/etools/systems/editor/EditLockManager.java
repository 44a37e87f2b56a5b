package com.ibm.etools.systems.editor;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.rse.ui.view.ISystemEditableRemoteObject;
import org.eclipse.swt.widgets.Shell;

/**
 * Keeps the edit locks of remote members, by their remote paths: opening a member for edit (or
 * asking for the lock) takes its lock, an editor has the lock of the member it edits.
 */
public class EditLockManager implements IEditLockManager {

	private static final Set locks = Collections.synchronizedSet(new HashSet());

	private EditLockManager() {
	}

	/** Whether the editor holds the lock of the remote member it edits. */
	public static boolean haveLock(SystemTextEditor editor) {
		String path = remotePath(editor);
		return path != null && locks.contains(path);
	}

	/**
	 * Takes the lock of the remote member an editor opened for edit (from a link), unless the
	 * editor is read-only.
	 */
	public static void checkEditorRemoteLink(SystemTextEditor editor) {
		String path = remotePath(editor);
		if (path != null && !editor.isReadOnly())
			locks.add(path);
	}

	/** Gives up the lock of the member an editor edits. */
	public static void releaseLock(SystemTextEditor editor) {
		String path = remotePath(editor);
		if (path != null)
			locks.remove(path);
	}

	/**
	 * Opens a remote member in an editor, for browse or edit, and takes or leaves its lock as the
	 * request says.
	 */
	public static void openRemoteMember(ISystemEditableRemoteObject member, Shell shell, boolean browse,
			EditLockRequest request) {
		String path = member.getAbsolutePath();
		boolean lock = request == EditLockRequest.EDIT_LOCK_REQUEST_LOCK
				|| (request == EditLockRequest.EDIT_LOCK_REQUEST_DEFAULT && !browse);
		if (lock)
			locks.add(path);
		else
			locks.remove(path);
		member.open(shell, browse);
	}

	private static String remotePath(SystemTextEditor editor) {
		IFile file = editor.getIFile();
		if (file == null)
			return null;
		return RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(file).getRemoteFilePath();
	}
}
