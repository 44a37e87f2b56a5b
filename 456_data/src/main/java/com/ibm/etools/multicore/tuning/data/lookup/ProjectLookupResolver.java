/*
 * Turns PROJECT-type source details into files. resolveSource maps the detail's workspace path to
 * a local file, and copies content that is not local through the file-system cache to the
 * requested output name. resolveWorkspaceFile returns the workspace file handle only if that file
 * exists. Both methods return null for any other detail type.
 */
package com.ibm.etools.multicore.tuning.data.lookup;

import com.ibm.etools.multicore.tuning.data.lookup.ISourceLookupDetail.SourceType;

import java.io.File;
import java.net.URI;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * Resolves source details of type project by querying the workspace for the
 * files, if they exist.
 */
public class ProjectLookupResolver implements ILookupResolver {

	@Override
	public File resolveSource(ISourceLookupDetail sourceDetail, String outputFileName) {
		if (!sourceDetail.getType().equals(SourceType.PROJECT))
			return null;

		// The cast depends on the type check above.
		ProjectSourceDetail projSourceDetail = (ProjectSourceDetail) sourceDetail;

		URI uri = ResourcesPlugin.getWorkspace().getRoot()
				.getFile(new Path(projSourceDetail.getPath())).getLocationURI();
		try {
			IFileStore dataStore = EFS.getStore(uri);

			// With EFS.NONE this returns null when the store is not already on local disk, which
			// leads into the caching branch.
			File localFile = dataStore.toLocalFile(EFS.NONE, null);
			if (localFile == null) { // not local, pull to local cache
				localFile = dataStore.toLocalFile(EFS.CACHE, null);
				// move the cached copy to the requested output location
				File renamedFile = new File(outputFileName);
				
				// The relocated copy is deleted when the JVM exits.
				renamedFile.deleteOnExit();
				localFile.renameTo(renamedFile);
				localFile = renamedFile;
			}
			return localFile;
		} catch (CoreException e) {
			return null;
		}
	}

	@Override
	public IFile resolveWorkspaceFile(ISourceLookupDetail sourceDetail) {
		if (!sourceDetail.getType().equals(SourceType.PROJECT))
			return null;

		ProjectSourceDetail projSourceDetail = (ProjectSourceDetail) sourceDetail;

		IFile file = ResourcesPlugin
				.getWorkspace()
				.getRoot()
				.getFile(new Path(projSourceDetail.getPath()));

		// getFile gives a handle even for absent resources, so existence decides whether null is
		// returned.
		if (!file.exists())
			return null;
		
		return file;
	}

}
