/*
 * Turns a source tracking detail into either a local copy retrieved from the project's source
 * tracking service or the matching existing file in the workspace project. Both methods return
 * null for any other kind of detail. A retrieved copy is marked for deletion when the JVM exits.
 */
package com.ibm.etools.multicore.tuning.data.lookup;

import com.ibm.etools.multicore.tuning.remote.ServiceManager;
import com.ibm.etools.multicore.tuning.remote.sourcetracking.ISourceTrackingService;

import java.io.File;

import org.eclipse.cdt.utils.EFSExtensionManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class SourceTrackingLookupResolver implements ILookupResolver
{
	public File resolveSource(ISourceLookupDetail sourceDetail, String outputLocation)
	{
		if (!sourceDetail.getType().equals(ISourceLookupDetail.SourceType.SOURCE_TRACKING))
			return null;
		
		SourceTrackingSourceDetail stSourceDetail = (SourceTrackingSourceDetail) sourceDetail;
		
		ISourceTrackingService service = (ISourceTrackingService) ServiceManager.getInstance().getService(ISourceTrackingService.class, stSourceDetail.getProject(),
				stSourceDetail.getRemoteContext());
		if (service == null)
			return null;
		
		File file = service.retrieve(stSourceDetail.getFileId(), outputLocation);
		
		// A null from the service means nothing was retrieved, and it is passed on as null.
		if (file == null)
			return null;
		
		file.deleteOnExit();
		return file;
	}
	
	public IFile resolveWorkspaceFile(ISourceLookupDetail sourceDetail)
	{
		if (!sourceDetail.getType().equals(ISourceLookupDetail.SourceType.SOURCE_TRACKING))
			return null;
		SourceTrackingSourceDetail stSourceDetail = (SourceTrackingSourceDetail) sourceDetail;
		// Make the source path relative to the project's remote location, then find it in the workspace
		IPath sourcePath = new Path(stSourceDetail.getPath());
		// For a project located at /home/u/proj and a source path /home/u/proj/src/a.c, the
		// relative path is src/a.c, which is then looked up in the project and returned only if it
		// exists.
		IPath remotePath = new Path(EFSExtensionManager.getDefault().getPathFromURI(stSourceDetail.getProject().getLocationURI()));
		IPath relativizedPath = sourcePath.makeRelativeTo(remotePath);
		IFile file = stSourceDetail.getProject().getFile(relativizedPath);
		if (!file.exists())
			return null;
		return file;
	}
}
