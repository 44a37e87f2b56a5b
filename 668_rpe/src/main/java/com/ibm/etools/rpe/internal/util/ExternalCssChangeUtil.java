package com.ibm.etools.rpe.internal.util;

import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Refreshes the design pane of the open rich page editors when a style sheet (.css file) of their project
 * changes in the workspace, so that the page shows the new styles.
 */
public class ExternalCssChangeUtil {

	private static final List<RichPageEditor> editors = new ArrayList<RichPageEditor>();

	private static final IResourceChangeListener listener = new IResourceChangeListener() {
		public void resourceChanged(IResourceChangeEvent event) {
			IResourceDelta delta = event.getDelta();
			if (delta == null) {
				return;
			}
			final List<IProject> changedProjects = new ArrayList<IProject>();
			try {
				delta.accept(new IResourceDeltaVisitor() {
					public boolean visit(IResourceDelta child) {
						IResource resource = child.getResource();
						if (resource.getType() == IResource.FILE && "css".equalsIgnoreCase(resource.getFileExtension()) //$NON-NLS-1$
								&& !changedProjects.contains(resource.getProject())) {
							changedProjects.add(resource.getProject());
						}
						return true;
					}
				});
			} catch (CoreException e) {
				return;
			}
			for (RichPageEditor editor : getEditors()) {
				if (!editor.isEditorDisposed() && changedProjects.contains(editor.getProject())) {
					editor.refreshPage(0);
				}
			}
		}
	};

	private ExternalCssChangeUtil() {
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
