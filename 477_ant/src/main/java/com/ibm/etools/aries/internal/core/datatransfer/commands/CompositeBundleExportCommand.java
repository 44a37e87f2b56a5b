package com.ibm.etools.aries.internal.core.datatransfer.commands;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * Exports a composite bundle project as a composite bundle archive: as an application export, with
 * the project's META-INF/COMPOSITEBUNDLE.MF ("qualifier" in Bundle-Version replaced).
 */
public class CompositeBundleExportCommand extends ApplicationExportCommand {

	public CompositeBundleExportCommand(IProject project, IPath exportPath, String qualifier) {
		super(project, exportPath, qualifier);
	}

	protected String getManifestPath() {
		return "META-INF/COMPOSITEBUNDLE.MF"; //$NON-NLS-1$
	}

	protected String getVersionHeader() {
		return "Bundle-Version"; //$NON-NLS-1$
	}
}
