/*
 * Runs the database-to-UML step and then the TPM step on one shared configuration, which carries
 * results from one step to the next, and optionally opens the saved TPM in its editor. The TPM
 * step reads the UML file location recorded by the first step, and this class reads the TPM file
 * location recorded by the second.
 */
package com.ibm.etools.wdz.uml.transform.ui.wizards.operations;

import com.ibm.etools.wdz.uml.transform.ui.wizards.ZapgProjectConfiguration;
import com.ibm.etools.wdz.uml.util.Debug;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;

/**
 * This operation creates UML and TP models configured for zAPG.
 * 
 * 
 */
public class CreateZapgModelsOperation extends WorkspaceModifyOperation {

	private ZapgProjectConfiguration configuration;

	/**
	 * Create a operation to create UML and TP models for the given
	 * configuration.
	 * 
	 * 
	 * @param configuration
	 *            project configuration
	 */
	public CreateZapgModelsOperation(ZapgProjectConfiguration configuration) {
		this.configuration = configuration;
	}

	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		CreateRDBModelOperation rdbOp = new CreateRDBModelOperation(
				configuration);
		rdbOp.run(monitor);

		CreateTPModelOperation tpmOp = new CreateTPModelOperation(configuration);
		tpmOp.run(monitor);

		// The absolute TPM path becomes workspace-relative by dropping the leading segments it
		// shares with the workspace root's location, e.g. "/ws/Proj/models/sample.tpm" under root
		// "/ws" becomes "Proj/models/sample.tpm".
		IPath tpmFilePath = configuration.getTpmFileLocation().makeUNC(true);
		tpmFilePath = tpmFilePath.removeFirstSegments(tpmFilePath
				.matchingFirstSegments(ResourcesPlugin
						.getWorkspace()
						.getRoot()
						.getRawLocation()));
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(
				tpmFilePath);
		// The editor is opened only on request, in the active page; a PartInitException is traced,
		// not rethrown.
		if (configuration.isOpenEditor()) {
			try {
				IDE
						.openEditor(PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getActivePage(),
								file,
								"com.ibm.etools.tpm.framework.ui.editor.tpmeditor", //$NON-NLS-1$
								true);
			} catch (PartInitException e) {
				Debug.trace(this, "Error opening TPM Editor.", e); //$NON-NLS-1$
			}
		}
	}

}
