/*
 * Renames the file behind a page model, points the model's SRC at the new path, and moves the
 * saved site state entry with it. Undo renames everything back. setModel captures the old SRC, its
 * folder prefix and its file, and setNewName must follow it so the new name is joined to that
 * prefix. Execute and undo run under a busy indicator on the current display.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.editor.SiteFlagManager;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.util.FileUtil;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.siteedit.site.util.SiteStateSettingManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

public class RenameCommand extends SiteDesignerCommand {

	private PageModel model;
	private IProject project;
	/**
	 * Folder part of the old SRC including the trailing slash, or empty when the SRC has no slash.
	 */
	private String baseStr;
	private String oldSrc;
	private String oldName;

	private String newSrc;
	private String newName;

	private IFile oldFile;
	private IFile newFile;
	private FileUtil futil = null;
	private SiteModelUtil smu;

	private SiteFlagManager flagManager;
	
	public RenameCommand(IProject project) {
		super("Rename");
		this.project = project;
		smu = new SiteModelUtil(project);
		futil = new FileUtil(project);
		flagManager = SiteFlagManager.getInstance();
	}
	public void execute() {
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				renameFilename();
			}
		});
	}
	public String getDescription() {
		return "Rename";
	}
	
	public void renameFilename() {		
		// The flag is raised before the model and the file change. doUndo does not raise it.
		flagManager.setStartResourceChangeCommand();
		if (model != null) {
			// The model's SRC is updated first, then the file is renamed and the state settings
			// follow.
			model.setSRC(newSrc);
			if (futil != null) {
				futil.rename(oldFile, newSrc);
				SiteStateSettingManager.getInstance(project).rename(oldSrc, newSrc);
			}
		}
	}
	/**
	 * Reruns execute, so the busy indicator and the flag are applied again.
	 */
	public void redo() {
		execute();
	}
	/**
	 * @param file org.eclipse.core.resources.IFile
	 */
	public void setOldFile(IFile file) {
		oldFile = file;
	}
	public void setModel(PageModel newModel) {
		model = newModel;
		if (model != null) {
			oldSrc = model.getSRC();
			baseStr = getBase(oldSrc);
			oldFile = smu.getIFileFromUrl(oldSrc);
		}	
	}
	public void setNewName(String newName) {
		this.newName = newName;
		// For example, old SRC pages/a.html gives base pages/, so b.html becomes pages/b.html.
		// With an empty base the name is used as is.
		newSrc = newName;
		if (baseStr != null && baseStr.length() > 0) {
			StringBuffer buf = new StringBuffer();
			buf.append(baseStr);
			buf.append(newName);
			newSrc = buf.toString();
		}

		newFile = smu.getIFileFromUrl(newSrc);
	}
	public void undo() {
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				doUndo();
			}
		});
	}
	private void doUndo() {
		if (model != null) {
			model.setSRC(oldSrc);
			if (futil != null) {
				// Renames the file now at the new path back to the old SRC and moves the state
				// entry back too.
				futil.rename(newFile, oldSrc);
				SiteStateSettingManager.getInstance(project).rename(newSrc, oldSrc);
			}
		}		
	}

	private String getBase(String url) {
		String base = "";
		// For example, pages/sub/a.html gives pages/sub/, and a.html gives an empty base.
		int i = url.lastIndexOf("/");
		if (i >= 0) {
			base = url.substring(0, i+1);
		}
		return base;
	}
}
