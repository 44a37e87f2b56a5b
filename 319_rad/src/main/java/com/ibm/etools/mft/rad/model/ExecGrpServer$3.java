/*
 * Workspace operation that creates the folder chain for the path it was given, using
 * ContainerGenerator with the progress monitor the operation runs under.
 */
package com.ibm.etools.mft.rad.model;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

class ExecGrpServer$3 extends WorkspaceModifyOperation {
	
			private final ExecGrpServer server;
			
			private final IPath deployable;
			
			ExecGrpServer$3(final ExecGrpServer server, final IPath deployable) {
				this.server = server;
				this.deployable = deployable;
			}
			
			public void execute(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException,
				CoreException {
				try {
					ContainerGenerator generator = new ContainerGenerator(deployable);
					// Creates any missing folders down to the given path; a CoreException from
					// this step reaches whoever runs the operation.
					generator.generateContainer(monitor);
				} catch (CoreException coreException) {
					throw coreException;
				}
			}
		}
