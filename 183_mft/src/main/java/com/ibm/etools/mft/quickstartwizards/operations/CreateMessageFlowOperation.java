/*
 * Creates an empty message flow file in a target folder as a single workspace change. The
 * constructor only stores the flow name and the container, and execute does the work: it adds the
 * ".msgflow" extension when missing, creates any missing folders on the container path, then
 * creates a zero-byte file there. A CoreException with status code 374 leads to a refresh of the
 * file instead of a failure; any other code is rethrown. Progress is reported as two units.
 */
package com.ibm.etools.mft.quickstartwizards.operations;

import com.ibm.etools.mft.util.WMQIConstants;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

public class CreateMessageFlowOperation extends WorkspaceModifyOperation implements
		WMQIConstants {

	/**
	 * Taken as given; execute adds the extension only when absent, so "Orders" becomes
	 * "Orders.msgflow" and "Orders.msgflow" stays unchanged.
	 */
	protected String fMessageFlowName;
	protected IContainer fTargetContainer;

	public CreateMessageFlowOperation(String aMessageFlowName,
			IContainer aTargetContainer) {

		super();

		fMessageFlowName = aMessageFlowName;
		fTargetContainer = aTargetContainer;

	}

	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {

		// One unit is used by the container generation through a sub-monitor, and the other is
		// reported after the file step.
		monitor.beginTask("", 2);

		// Work out the full path to the new Message Flow file
		String messageFlowName = fMessageFlowName;
		if (!messageFlowName.endsWith(".msgflow"))
			messageFlowName += ".msgflow";

		IPath containerFullPath = fTargetContainer.getFullPath();
		IPath newMessageFlowFilePath = containerFullPath
				.append(messageFlowName);
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// This is only a handle; nothing exists on disk until create is called below.
		IResource newResource = workspace.getRoot().getFile(
				newMessageFlowFilePath);

		// Make sure the target container exists
		ContainerGenerator generator = new ContainerGenerator(
				containerFullPath);
		// Builds every missing folder on the path, so the file creation that follows always has a
		// parent.
		generator.generateContainer(new SubProgressMonitor(monitor, 1));

		// Create a new empty Message Flow file with the appropriate name
		try {
			InputStream
 initialContents = new ByteArrayInputStream(new byte[0]);

			((IFile) newResource).create(initialContents, false, monitor);

		} catch (CoreException e) {
			// If the file already existed locally, just refresh to get contents
			if (e.getStatus().getCode() == 374) {
				((IFile) newResource).refreshLocal(IResource.DEPTH_ZERO, null);
			} else {
				throw e;
			}
		}

		// Cancellation is checked only after the file step, so a cancelled run still leaves the
		// file in place.
		if (monitor.isCanceled()) {
			throw new OperationCanceledException();
		}

		monitor.worked(1);
		monitor.done();

	}

}
