/*
 * Finds the file-system location of a structured model's base. The resolver's file base location
 * is preferred over the model's own base location, and a path that names a workspace file is
 * replaced by that file's location.
 */
package com.ibm.etools.webedit.common.internal.utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.util.URIResolver;

/**
 * Utility class to deal with IStructuredModel complexities.
 */
public class StructuredModelFacade {
	/**
	 * @param model
	 * @return String containing either the base location of this model, or an empty string.
	 */
	public static String getBaseLocation(IStructuredModel model) {
		String base = null;
		if (model != null)
		{
			URIResolver resolver = model.getResolver();
			if (resolver != null)
				base = resolver.getFileBaseLocation();
			if (base == null)
				base = model.getBaseLocation();

			if (base != null) {
				Path basePath = new Path(base);
				IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
				IFile myFile = wsRoot.getFileForLocation(basePath);
				// When the path is not a file-system location inside the workspace, it is tried as
				// a workspace-relative path. getFile needs at least a project segment and a file
				// segment, so single-segment paths skip this step.
				if (myFile == null && basePath.segmentCount() > 1) {
					myFile = wsRoot.getFile(basePath);
				}
				if (myFile != null) {
					// A workspace file with no local location clears base.
					if (myFile.getLocation() != null)
						base = myFile.getLocation().toString();

					else
						base = null;
				}
			} 
		}
		// Never returns null: a missing base becomes an empty string.
		return base == null ? new String() : base;
	}
}
