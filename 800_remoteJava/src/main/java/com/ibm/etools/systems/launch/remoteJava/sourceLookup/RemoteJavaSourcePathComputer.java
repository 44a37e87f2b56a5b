package com.ibm.etools.systems.launch.remoteJava.sourceLookup;

import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.launch.remoteJava.IUniversalJavaLaunchConstants;
import com.ibm.etools.systems.launch.sourceLookup.RemoteFolderSourceContainer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourcePathComputerDelegate;
import org.eclipse.jdt.launching.sourcelookup.containers.JavaSourcePathComputer;
import org.eclipse.rse.core.model.IHost;

/**
 * Chooses between the standard Java source path and a single remote folder container, depending on
 * a configuration flag.
 */
public class RemoteJavaSourcePathComputer implements ISourcePathComputerDelegate, IUniversalJavaLaunchConstants {
	public static final String ID = "com.ibm.etools.systems.launch.remoteJava.sourceLookup.RemoteJavaSourcePathComputer"; //$NON-NLS-1$

	protected JavaSourcePathComputer javaSourcePathComputer = null;

	public RemoteJavaSourcePathComputer() {
	}

	public String getId() {
		return ID;
	}

	public ISourceContainer[] computeSourceContainers(ILaunchConfiguration configuration, IProgressMonitor progressMonitor)
			throws CoreException {
		/*
		 * We use the value of the HasAssociatedProject flag in the config
		 * to determine whether we need to use the standard java source path
		 * computer.
		 * If it doesn't have one, we need to create a folder source container
		 * pointing to the working directory for this config
		 */
		boolean gotProject = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", true); //$NON-NLS-1$

		if (!gotProject) {
			String profileName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", ""); //$NON-NLS-1$ //$NON-NLS-2$
			String connectionName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", ""); //$NON-NLS-1$ //$NON-NLS-2$
			// The connection is resolved from the profile name and alias; both default to "" when
			// absent.
			IHost connection = UniversalLaunchUtil.getSystemConnection(profileName, connectionName);

			String remoteWD = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", (String) null); //$NON-NLS-1$
			if (remoteWD == null)
				remoteWD = "/"; //$NON-NLS-1$
			String sourcePath = UniversalLaunchUtil.createSourcePath(remoteWD, profileName, connectionName);

			// The true flag is passed to the container along with the connection and path.
			return new ISourceContainer[] { new RemoteFolderSourceContainer(connection, new Path(sourcePath), true) };
		}
		else {
			// Created lazily and then reused for later calls on this instance.
			if (javaSourcePathComputer == null)
				javaSourcePathComputer = new JavaSourcePathComputer();
			return javaSourcePathComputer.computeSourceContainers(configuration, progressMonitor);
		}
	}

}
