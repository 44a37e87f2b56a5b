/*
 * Undoable command that detaches one child component from its parent in the site model and, when
 * asked, also removes a deleted page's file from disk. Callers set the parent, child and project
 * before execute, and execute runs doDelete under a busy cursor on the current or default display.
 * doDelete records the child's position so that doUndo can reinsert it at the same index. For
 * pages it also drops the page's entry from SiteStateSettingManager.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.editor.SiteFlagManager;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.ui.FileDeleteMessageDialog;
import com.ibm.etools.siteedit.site.util.SiteStateSettingManager;
import com.ibm.etools.siteedit.site.util.TrashUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DeleteCommand extends SiteDesignerCommand {
	/**
	 * Stays -1 until doDelete runs, and doUndo does nothing while it is negative.
	 */
	private int index;
	private List associatedConnections = new ArrayList();
	private SiteComponent child;
	private SiteComponent parent;
	private IProject project;
	private boolean deleteContents = false;
	/**
	 * Package-visible so that TrashRestoreRunnable can reach it; it is created in setProject, so
	 * it is null until a project is set.
	 */
	TrashUtil tutil;
	private boolean showDialog = true;
	private SiteFlagManager flagManager = SiteFlagManager.getInstance();
	public DeleteCommand() {
		super("delete parts");
		this.index = -1;
	}
	public void setProject(IProject aProject) {
		project = aProject;
		tutil = new TrashUtil(project);
	}
	/**
	 * Choosing the delete mode here also turns showDialog off.
	 */
	public void setDeleteContents(boolean deleteContents) {
		this.deleteContents = deleteContents;
		showDialog = false;
	}
	public void execute() {
		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		Shell shell = display.getActiveShell();
		if (showDialog == false && showDialog != false) {
			FileDeleteMessageDialog dialog = new FileDeleteMessageDialog(shell);
			if (((Window) dialog).open() != Window.OK) {
				return;
			}
			deleteContents = dialog.getDeleteContents();
		}
		BusyIndicator.showWhile(display, new Runnable() {
			public void run() {
				doDelete();
			}
		});
	}
	public void doDelete() {
		// The index is read before removal so that undo can put the child back in its old slot;
		// for example, removing the second of three children stores 1.
		index = parent.indexOf(child);
		parent.removeChildAt(index);
		if (deleteContents && child instanceof PageModel) {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			final PageModel page = (PageModel) child;
			// The flag is raised before the workspace operation that changes files.
			flagManager.setStartResourceChangeCommand();
			try
			{
				// workspace.run groups the file removal into one workspace operation.
				workspace.run(new IWorkspaceRunnable() {
					public void run(IProgressMonitor monitor) throws CoreException {
							tutil.removeFromFileSystem(page);
					}
				}, new NullProgressMonitor());
			}
			catch (Exception e)
			{
				
			}
		}
		if (child instanceof PageModel)
		{
			SiteStateSettingManager.getInstance(org.eclipse.wst.common.componentcore.ComponentCore.createComponent(project)).remove(child);
		}
	}
	public String getDescription() {
		// Uses the simple class name: for a class named x.y.PageModel the text is "Delete
		// PageModel".
		String type = child.getClass().getName();
		return "Delete " + type.substring(type.lastIndexOf(".") + 1);
	}
	public void redo() {
		execute();
	}
	public void setChild(SiteComponent child) {
		this.child = child;
	}
	public void setParent(SiteComponent parent) {
		this.parent = parent;
	}
	public void undo() {
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				doUndo();
			}
		});
	}
	public void doUndo() {
		if (index >= 0) {
			parent.addChildAt(index, child);
		}
	}
}
