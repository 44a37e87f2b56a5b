package com.ibm.etools.portal.internal.commands;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.pagelayout.StaticPageFolder;
import com.ibm.etools.portal.internal.pagelayout.StaticPageFolderManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Deletes the static page layout folder of a removed static page and keeps it so undo can restore
 * it. Without a component (a removal outside a project) there is no folder and nothing is done.
 */
public class DeleteStaticPageLayoutCommand extends AbstractCommand {
	private IVirtualComponent component;
	private String folderName;

	private StaticPageFolder deletedFolder;

	public DeleteStaticPageLayoutCommand(IVirtualComponent component, String folderName) {
		this.component = component;
		this.folderName = folderName;
	}

	protected boolean prepare() {
		return true;
	}

	public void execute() {
		if (component == null || folderName == null)
			return;
		StaticPageFolderManager manager = StaticPageFolderManager.getStaticPageFolderManager(component);
		try {
			deletedFolder = manager.deleteStaticPageFolder(manager.getStaticPageFolder(folderName), true);
		} catch (CoreException e) {
			PortalPlugin.getDefault().log(e);
		} finally {
			manager.release();
		}
	}

	public void redo() {
		execute();
	}

	public void undo() {
		if (deletedFolder == null)
			return;
		StaticPageFolderManager manager = StaticPageFolderManager.getStaticPageFolderManager(component);
		try {
			manager.restoreStaticPageFolder(deletedFolder);
		} catch (CoreException e) {
			PortalPlugin.getDefault().log(e);
		} finally {
			deletedFolder = null;
			manager.release();
		}
	}
}
