/*
 * Creates an empty message flow file in a target container, first generating any containers
 * missing along its path. The extension is added when it is absent, so "Orders" and
 * "Orders.msgflow" both give Orders.msgflow. A file already at that path is kept and refreshed,
 * while any other creation failure is passed on. Progress runs over two units, and generating the
 * containers takes one of them.
 */
package com.ibm.etools.mft.quickstartwizards.operations;

import com.ibm.etools.mft.util.WMQIConstants;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

public class CreateMessageFlowOperation extends WorkspaceModifyOperation implements WMQIConstants {
	
	protected String fMessageFlowName;
	protected IContainer fTargetContainer;
	
	
	public CreateMessageFlowOperation(final String messageFlowName, final IContainer targetContainer) {
		fMessageFlowName = messageFlowName;
		fTargetContainer = targetContainer;
	}
	
	
	
	protected void execute (IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		
		String fileName;
		
		monitor.beginTask("", 2); //$NON-NLS-1$
		
		fileName = fMessageFlowName;
		// endsWith is case-sensitive, so "Orders.MSGFLOW" becomes "Orders.MSGFLOW.msgflow".
		if (!(fileName.endsWith(".msgflow"))) { //$NON-NLS-1$
			fileName = fileName + ".msgflow"; //$NON-NLS-1$
		}
		
		IPath containerPath = fTargetContainer.getFullPath();
		IPath dataPath = containerPath.append(fileName);
		IFile dataFile = ResourcesPlugin.getWorkspace().getRoot().getFile(dataPath);
		
		// The containers must exist before dataFile.create, because creating a file under a
		// missing parent fails.
		ContainerGenerator containerGenerator = new ContainerGenerator(containerPath);
		containerGenerator.generateContainer(new SubProgressMonitor(monitor, 1));
		
		try {
			dataFile.create(
					new ByteArrayInputStream(new byte[0]), false, monitor);
		}
		catch (CoreException exception) {
			
			// An existing file is reused; any other failure is passed on
			if (exception.getStatus().getCode() != IResourceStatus.PATH_OCCUPIED) {
				throw exception;
			}
			
			// The refresh brings the workspace in line with the file already on disk, without a
			// progress monitor.
			dataFile.refreshLocal(IResource.DEPTH_ZERO, null);
		}
		
		// Cancellation is checked only after the file is created, so a cancelled run still leaves
		// the file in place.
		if (monitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		
		monitor.worked(1);
		monitor.done();
	}
	
	
}
