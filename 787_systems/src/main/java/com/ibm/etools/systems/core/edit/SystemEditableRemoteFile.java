package com.ibm.etools.systems.core.edit;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.IRemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.SubSystem;

/**
 * A remote file opened in an editor: copied into the project RemoteSystemsTempFiles (under its
 * path), opened there, and copied back to its system each time the copy is saved.
 */
public class SystemEditableRemoteFile implements IResourceChangeListener {

	private final IRemoteFile remote;
	private final IFile local;
	private boolean copying;

	public SystemEditableRemoteFile(IRemoteFile remote) {
		this.remote = remote;
		String path = remote.getAbsolutePath().replace('\\', '/').replace(':', '_');
		local = SystemRemoteEditManager.getDefault().getRemoteEditProject().getFile(new Path(path));
	}

	public IRemoteFile getRemoteFile() {
		return remote;
	}

	/** The file subsystem holding the remote file; null when it is no connection's subsystem. */
	public SubSystem getSubSystem() {
		IRemoteFileSubSystem ss = remote.getParentRemoteFileSubSystem();
		return ss instanceof SubSystem ? (SubSystem)ss : null;
	}

	/** The remote file's path on its system. */
	public String getAbsolutePath() {
		return remote.getAbsolutePath();
	}

	/** The local copy in the workspace. */
	public IFile getLocalResource() {
		return local;
	}

	/** Copies the remote file into the workspace; false (after telling the user) when that failed. */
	public boolean download(Shell shell) {
		IRemoteFileSubSystem ss = remote.getParentRemoteFileSubSystem();
		copying = true;
		try {
			if (ss == null)
				throw new Exception("No file subsystem holds " + remote.getAbsolutePath()); //$NON-NLS-1$
			local.getLocation().toFile().getParentFile().mkdirs();
			ss.download(remote, local.getLocation().toFile());
			local.refreshLocal(IResource.DEPTH_ZERO, null);
			return true;
		} catch (Exception e) {
			SystemBasePlugin.logError("Copying " + remote.getAbsolutePath() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
			MessageDialog.openError(shell, "Error", "The file " + remote.getAbsolutePath() + " could not be copied: " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return false;
		} finally {
			copying = false;
		}
	}

	/** Copies the local copy to another remote file; false (logged) when that failed. */
	public boolean saveAs(IRemoteFile target, org.eclipse.core.runtime.IProgressMonitor monitor) {
		try {
			target.getParentRemoteFileSubSystem().upload(local.getLocation().toFile(), target);
			return true;
		} catch (Exception e) {
			SystemBasePlugin.logError("Copying " + local.getFullPath() + " to " + target.getAbsolutePath() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return false;
		}
	}

	/** Opens the file in its editor in the workbench. */
	public void open(Shell shell) {
		open(shell, null);
	}

	/** Opens the file in the editor the operating system has for it. */
	public void openInSystemEditor(Shell shell) {
		open(shell, IEditorRegistry.SYSTEM_EXTERNAL_EDITOR_ID);
	}

	private void open(Shell shell, String editorId) {
		if (!download(shell))
			return;
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
		try {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			if (editorId == null)
				IDE.openEditor(page, local);
			else
				IDE.openEditor(page, local, editorId);
		} catch (PartInitException e) {
			SystemBasePlugin.logError("Opening " + local.getFullPath() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
			MessageDialog.openError(shell, "Error", e.getMessage()); //$NON-NLS-1$
		}
	}

	/** Copies the saved copy back to the remote system. */
	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta() == null ? null : event.getDelta().findMember(local.getFullPath());
		if (delta == null || copying)
			return;
		if (delta.getKind() == IResourceDelta.REMOVED) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
			return;
		}
		if ((delta.getFlags() & IResourceDelta.CONTENT) == 0)
			return;
		try {
			remote.getParentRemoteFileSubSystem().upload(local.getLocation().toFile(), remote);
		} catch (Exception e) {
			SystemBasePlugin.logError("Copying " + local.getFullPath() + " back to " + remote.getAbsolutePath() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}
}
