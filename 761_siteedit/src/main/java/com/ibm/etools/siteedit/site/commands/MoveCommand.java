/*
 * Undoable command that moves a page's file to another folder and updates the page model's SRC to
 * match. The setup order matters. A project must be supplied, through the constructor or
 * setProject, before setModel, which records the original SRC, file and name. setModel must come
 * before setDestination, which builds the new path, its document-root-relative URL and the target
 * file from that name. move and doUndo each rewrite SRC and then move the file on disk, in
 * opposite directions, under a busy cursor.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.editor.SiteFlagManager;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.util.FileUtil;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class MoveCommand extends SiteDesignerCommand {
	private PageModel model;
	private IProject project;
	private IPath destination;
	private String orgSrc;
	private String orgName;
	private String newSrc;
	private String newName;
	private IFile orgPath;
	private IPath newPath;
	private IFile newFile;
	private FileUtil futil = null;
	private SiteModelUtil smu = null;
	private Shell shell = null;
	private SiteFlagManager flagManager;
	public MoveCommand(IProject aProject) {
		super("Move");
		project = aProject;
		smu = new SiteModelUtil(project);
		futil = new FileUtil(project);
		flagManager = SiteFlagManager.getInstance();
	}
	public MoveCommand() {
		super("Move");
		flagManager = SiteFlagManager.getInstance();
	}
	public void execute() {
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				move();
			}
		});
	}
	public void setProject(IProject aProject) {
		project = aProject;
		smu = new SiteModelUtil(project);
		futil = new FileUtil(project);
	}
	public String getDescription() {
		return "Move";
	}
	public void move() {
		// Signals a coming resource change before the model and the file change.
		flagManager.setStartResourceChangeCommand();
		if (model != null && newSrc != null) {
			model.setSRC(newSrc);
			if (futil != null) {
				try {
					// The move uses force true and no progress monitor.
					IPath newFilePath = newFile.getFullPath();
					((IResource) orgPath).move(newFilePath, true, null);
				} catch (Exception e) {
				}
			}
		}
	}
	public void redo() {
		execute();
	}
	public void setModel(PageModel param) {
		model = param;
		if (model != null) {
			orgSrc = model.getSRC();
			orgPath = smu.getIFileFromUrl(orgSrc);
			orgName = orgPath.getName();
		}
	}
	public void setShell(Shell param) {
		shell = param;
	}
	public void setDestination(IPath path) {
		destination = path;
		// Keeps the file name: with orgName a.html and destination D, newPath is D/a.html.
		newPath = path.append(orgName);
		newSrc = futil.getDocRootRelativeUrl(newPath);
		newFile = new SiteModelUtil(project).getIFileFromUrl(newSrc);
	}
	public void undo() {
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				doUndo();
			}
		});
	}
	private void doUndo() {
		flagManager.setStartResourceChangeCommand();
		if (model != null) {
			model.setSRC(orgSrc);
			// Moves the file back only when it is accessible at the new location.
			if (futil != null && newFile != null && ((IResource) newFile).isAccessible()) {
				try {
					IPath orgFilePath = orgPath.getFullPath();
					((IResource) newFile).move(orgFilePath, true, null);
				} catch (Exception e) {
				}
			}
		}
	}
	/**
	 * Returns the prefix up to and including the last slash: "sub/a.html" gives "sub/", and a name
	 * without a slash gives an empty string.
	 */
	private String getBase(String file) {
		String rv = "";
		int lastSlash = file.lastIndexOf("/");
		if (lastSlash >= 0) {
			rv = file.substring(0, lastSlash + 1);
		}
		return rv;
	}
}
