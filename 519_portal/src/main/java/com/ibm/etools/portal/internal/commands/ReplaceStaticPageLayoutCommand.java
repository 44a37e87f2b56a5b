/*
 * Replaces a named static page folder inside a component. Execute deletes the existing folder,
 * keeping what deleteStaticPageFolder returns for restoring, then creates the new folder from an
 * archive or from an initial layout. Undo deletes the created folder and restores the kept one.
 * Each step obtains a folder manager and releases it in finally. CoreExceptions are logged rather
 * than thrown, so callers see execute and undo return normally.
 */
package com.ibm.etools.portal.internal.commands;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.pagelayout.StaticPageFolder;
import com.ibm.etools.portal.internal.pagelayout.StaticPageFolderManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ReplaceStaticPageLayoutCommand extends AbstractCommand {
	private IVirtualComponent component;
	private String folderName;
	private String initialLayout;
	private IPath archivePath;
	private String markup;
	private String displayOption;

	private StaticPageFolder createdFolder;
	private StaticPageFolder deletedFolder;

	public ReplaceStaticPageLayoutCommand(IVirtualComponent component, String folderName, String initialLayout, IPath archivePath, String markup,
		String displayOption) {
		this.component = component;
		this.folderName = folderName;
		this.initialLayout = initialLayout;
		this.archivePath = archivePath;
		this.markup = markup;
		this.displayOption = displayOption;
	}

	public void execute() {
		StaticPageFolderManager manager = null;
		try {
			manager = StaticPageFolderManager.getStaticPageFolderManager(component);

			// delete existing one first
			StaticPageFolder folder = manager.getStaticPageFolder(folderName);
			// The returned folder is what undo later passes to restoreStaticPageFolder.
			deletedFolder = manager.deleteStaticPageFolder(folder, true);

			// create new folder
			if (archivePath != null)
				createdFolder = manager.createLayoutFolderFromArchive(folderName, archivePath);
			else
				createdFolder = manager.createNewLayoutFolder(folderName, initialLayout);
			
		} catch (CoreException e) {
			PortalPlugin.getDefault().log(e);
		} finally {
			if(manager != null)
				manager.release();
		}
	}

	public void redo() {
		// Redo reruns the whole replacement, deleting the folder that undo restored and creating a
		// new one.
		execute();
	}

	public void undo() {
		// A null createdFolder means execute never created a folder, so there is nothing to
		// reverse.
		if (createdFolder == null)
			return;

		StaticPageFolderManager manager = null;
		try {
			manager = StaticPageFolderManager.getStaticPageFolderManager(component);
			// delete new one first
			manager.deleteStaticPageFolder(createdFolder, false);
			// restore old one
			manager.restoreStaticPageFolder(deletedFolder);
		} catch (CoreException e) {
			PortalPlugin.getDefault().log(e);
		} finally {
			// deletedFolder is cleared after every undo attempt, and the next execute sets it
			// again.
			deletedFolder = null;
			if(manager != null)
				manager.release();
		}

	}

	public boolean canExecute() {
		// Without a component or a folder name the manager cannot be obtained or the folder
		// located, so the command reports itself as not executable.
		if (component == null || folderName == null)
			return false;
		return true;
	}
}
