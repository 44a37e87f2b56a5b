/*
 * Reports /WEB-INF/tiles-defs.xml as the only definition file when it exists under the project's
 * WebContent folder, and null otherwise; the file argument is ignored.
 */
package com.ibm.etools.struts.tiles;

import com.ibm.etools.tiles.util.ITilesDefinitionFileProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsTilesXMLDefinitionProvider implements ITilesDefinitionFileProvider {

	public String[] getDefinitionFiles(IVirtualComponent virtualComponent, IFile file) {
		IProject project = virtualComponent.getProject();
		// The lookup is project-relative through WebContent, while the returned path is relative
		// to the web root.
		IPath path = new Path("/WebContent/WEB-INF/tiles-defs.xml"); //$NON-NLS-1$
		IFile tilesFile = project.getFile(path);
		if(tilesFile.exists()) {
			return new String[]{"/WEB-INF/tiles-defs.xml"}; //$NON-NLS-1$
		}
		return null;
	}
}
