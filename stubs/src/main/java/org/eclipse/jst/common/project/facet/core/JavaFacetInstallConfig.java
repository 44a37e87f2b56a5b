// Stand-in for org.eclipse.jst.common.project.facet.core.JavaFacetInstallConfig of Eclipse Web
// Tools 3.x, which no registry serves (see JavaFacet). The configuration handed to the Java facet's
// install delegate: the source folders and the default output folder.
package org.eclipse.jst.common.project.facet.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IPath;

public class JavaFacetInstallConfig {

	private final List<IPath> sourceFolders = new ArrayList<IPath>();

	private IPath defaultOutputFolder;

	public List<IPath> getSourceFolders() {
		return Collections.unmodifiableList(sourceFolders);
	}

	/** Makes the given folder the only source folder. */
	public void setSourceFolder(IPath sourceFolder) {
		sourceFolders.clear();
		if (sourceFolder != null)
			sourceFolders.add(sourceFolder);
	}

	public IPath getDefaultOutputFolder() {
		return defaultOutputFolder;
	}

	public void setDefaultOutputFolder(IPath defaultOutputFolder) {
		this.defaultOutputFolder = defaultOutputFolder;
	}
}
