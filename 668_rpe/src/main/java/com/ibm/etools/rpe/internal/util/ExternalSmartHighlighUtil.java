package com.ibm.etools.rpe.internal.util;

import com.ibm.etools.rpe.internal.smarthighlight.SmartHighlightManager;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Refreshes the smart highlight matches of the open rich page editors when another file of the workspace
 * changes (matches can be counted in other files, see the external smart highlight status line).
 */
public class ExternalSmartHighlighUtil {

	private static final List<RichPageEditor> editors = new ArrayList<RichPageEditor>();

	private static final IResourceChangeListener listener = new IResourceChangeListener() {
		public void resourceChanged(IResourceChangeEvent event) {
			IResourceDelta delta = event.getDelta();
			if (delta == null) {
				return;
			}
			final List<IPath> changedFiles = new ArrayList<IPath>();
			try {
				delta.accept(new IResourceDeltaVisitor() {
					public boolean visit(IResourceDelta child) {
						if (child.getResource().getType() == IResource.FILE
								&& (child.getFlags() & IResourceDelta.CONTENT) != 0) {
							changedFiles.add(child.getFullPath());
						}
						return true;
					}
				});
			} catch (CoreException e) {
				return;
			}
			for (RichPageEditor editor : getEditors()) {
				if (editor.isEditorDisposed()) {
					continue;
				}
				List<IPath> others = new ArrayList<IPath>(changedFiles);
				others.remove(editor.getFilePath());
				if (!others.isEmpty()) {
					SmartHighlightManager.getInstance().refreshCacheNodes(editor);
				}
			}
		}
	};

	private ExternalSmartHighlighUtil() {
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
