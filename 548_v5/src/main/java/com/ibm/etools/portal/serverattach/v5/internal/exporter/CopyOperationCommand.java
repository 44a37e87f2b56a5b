/*
 * Wraps a copy publish as a command. It builds server info whose FTP folder is the local
 * destination, runs a CopyOperation in a progress dialog, and then shows either the error or the
 * copy statistics. execute and redo both rerun the whole publish, using the container name,
 * selection, drive and folder given to the constructor.
 */
package com.ibm.etools.portal.serverattach.v5.internal.exporter;

import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.iwt.publish.api.PublishServerInfo;
import com.ibm.iwt.util.PathConverter;
import com.ibm.iwt.util.UserMessages;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class CopyOperationCommand extends AbstractCommand {
	private IStructuredSelection fCurrentSelection = null;
	
	private String fTargetDrive;
	private String fTargetFolder;

	private String fContainerName;

	public static final int DEFAULT_CONNECTION_TIMEOUT = 10000; // 10 seconds

	public void execute() {

		executePublishOperation();
	}

	public void redo() {
		executePublishOperation();
	}

	public boolean executePublishOperation() {
		// Of this server info, CopyEngine and CopyManager read only the FTP folder; the other
		// fields get fixed values.
		PublishServerInfo fServerInfo = new PublishServerInfo();
		fServerInfo.setServerPath(null);
		fServerInfo.setServerName(null);
		fServerInfo.setFtpPort("9999"); //$NON-NLS-1$
		fServerInfo.setPassiveMode(false);
		fServerInfo.setFirewallData(null);
		fServerInfo.setUseFirewall(false);
		fServerInfo.setConnectionTimeout(DEFAULT_CONNECTION_TIMEOUT);
		fServerInfo.setUserLogin("dummy"); //$NON-NLS-1$
		fServerInfo.setPassword("dummy"); //$NON-NLS-1$
		String targetFolder = null;
		// A drive letter is joined as drive:\folder, so C and export give C:\export, which
		// CopyEngine turns into C:/export; without a drive the folder is used as given.
		if (fTargetDrive != null)
			targetFolder = fTargetDrive + ":\\" + fTargetFolder; //$NON-NLS-1$
		else
			targetFolder = fTargetFolder;

		fServerInfo.setFtpFolder(targetFolder);

		// The container is passed as the single resource, which CopyOperation uses only when the
		// selection is null; "Copy" matches the type that CopyManager registers.
		CopyOperation operation = new CopyOperation(getSpecifiedContainer(),fCurrentSelection, fServerInfo, "Copy", null); //$NON-NLS-1$

		try {
			ExportProgressDialog dialog = new ExportProgressDialog(getShell());
			dialog.create();
			// Runs forked and not cancelable.
			dialog.run(true, false, operation);
			dialog.close();

			String errorMsg = operation.getErrorString();
			// An error message takes priority over the statistics.
			if (errorMsg != null && errorMsg.length() > 0) {
				MessageDialog.openError(getShell(), Messages.getString("_UI_CopyOperationCommand.5"), //$NON-NLS-1$
						errorMsg);
				return false;
			} else if (operation.getStatsString() != null) {
				new UserMessages((Shell) null, Messages.getString("_UI_CopyOperationCommand.6"), operation.getStatsString()).display(); //$NON-NLS-1$
			}

			return true;
		} catch (InvocationTargetException e) {
			return false;
		} catch (InterruptedException e) {
			return false;
		} catch (Exception e) {
			ServerAttachV5Plugin.getInstance().log(e);
			return false;
		}
	}

	/**
	 * Returns null when the name is not a valid workspace path or nothing exists there.
	 */
	private IResource getSpecifiedContainer() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		String fullPath = PathConverter.toAbsolutePath(fContainerName);

		if (workspace.validatePath(fullPath, IResource.PROJECT | IResource.FOLDER | IResource.FILE).isOK()) {
			Path path = new Path(fullPath);

			if (workspace.getRoot().exists(path))
				return workspace.getRoot().findMember(path);
		}

		return null;
	}

	private Shell getShell() {
		// Uses the current thread's display, or the default one when called off the UI thread.
		Display activeDisplay = Display.getCurrent();

		if (activeDisplay == null)
			activeDisplay = Display.getDefault();

		return activeDisplay.getActiveShell();
	}

	public CopyOperationCommand(String containerName, IStructuredSelection currentSelection, String targetDrive, String targetFolder) {
		fContainerName = containerName;
		fCurrentSelection = currentSelection;

		fTargetDrive = targetDrive;
		fTargetFolder = targetFolder;
	}

}
