/*
 * Stand-in for the application server's enhanced EAR tooling (com.ibm.ws.ast.st.enhanced.ear), the maker's:
 * finds files of an enterprise application's META-INF folder.
 */
package com.ibm.ws.ast.st.enhanced.ear.util.internal;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public final class WasDeploymentUtilities {

	private static final WasDeploymentUtilities INSTANCE = new WasDeploymentUtilities();

	/** The folders an application project keeps its META-INF in, in the order they are tried. */
	private static final String[] META_INF = { "META-INF/", "EarContent/META-INF/" }; //$NON-NLS-1$ //$NON-NLS-2$

	public static WasDeploymentUtilities getSingleInstance() {
		return INSTANCE;
	}

	/** The file at that path below the project's META-INF folder, or null when there is none. */
	public IFile findMetaInfFile(String path, IProject project) {
		if (project == null || !project.exists())
			return null;
		for (String folder : META_INF) {
			IFile f = project.getFile(folder + path);
			if (f.exists())
				return f;
		}
		return null;
	}
}
