package com.ibm.etools.rpe.internal.util;

import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * Keeps the open rich page editors on their file when it is moved or renamed in the workspace: the editor
 * switches to the file's new location.
 */
public class FileMoveChangeUtil {

	private static final List<RichPageEditor> editors = new ArrayList<RichPageEditor>();

	private static final IResourceChangeListener listener = new IResourceChangeListener() {
		public void resourceChanged(IResourceChangeEvent event) {
			IResourceDelta delta = event.getDelta();
			if (delta == null) {
				return;
			}
			for (RichPageEditor editor : getEditors()) {
				IPath path = editor.getFilePath();
				if (path == null || editor.isEditorDisposed()) {
					continue;
				}
				IResourceDelta fileDelta = delta.findMember(path);
				if (fileDelta != null && fileDelta.getKind() == IResourceDelta.REMOVED
						&& (fileDelta.getFlags() & IResourceDelta.MOVED_TO) != 0 && fileDelta.getMovedToPath() != null) {
					editor.switchFileLocation(fileDelta.getMovedToPath());
				}
			}
		}
	};

	private FileMoveChangeUtil() {
	}

	public static void registerEditor(RichPageEditor editor) {
		synchronized (editors) {
			if (editors.isEmpty()) {
				ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, IResourceChangeEvent.POST_CHANGE);
			}
			if (!editors.contains(editor)) {
				editors.add(editor);
			}
		}
	}

	public static void unregisterEditor(RichPageEditor editor) {
		synchronized (editors) {
			if (editors.remove(editor) && editors.isEmpty()) {
				ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
			}
		}
	}

	private static List<RichPageEditor> getEditors() {
		synchronized (editors) {
			return new ArrayList<RichPageEditor>(editors);
		}
	}
}
