/*
 * Downloads the file named by a remote include source detail to a local output location, using the
 * first remote file subsystem found on the detail's host. Null is returned for any other kind of
 * detail, for a host with no file subsystem, on a download error, or when no file exists at the
 * output location afterwards. A returned file is marked for deletion when the JVM exits. Workspace
 * file resolution is not supported here and always returns null.
 */
package com.ibm.etools.multicore.tuning.data.lookup;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.nl.Messages;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

public class RemoteIncludeLookupResolver implements ILookupResolver
{
	public File resolveSource(ISourceLookupDetail sourceDetail, String outputLocation)
	{
		if (!sourceDetail.getType().equals(ISourceLookupDetail.SourceType.REMOTE_INCLUDE))
			return null;
		
		RemoteIncludeSourceDetail rincSourceDetail = (RemoteIncludeSourceDetail) sourceDetail;
		
		IRemoteFileSubSystem rfss = null;
		
		for (ISubSystem ss : rincSourceDetail.getHost().getSubSystems())
		{
			if (ss instanceof IRemoteFileSubSystem)
			{
				rfss = (IRemoteFileSubSystem) ss;
				break;
			}
		}
		
		if (rfss == null)
			return null;
		
		try
		{
			IRemoteFile remoteFile = rfss.getRemoteFileObject(rincSourceDetail.getPath(), new NullProgressMonitor());
			rfss.download(remoteFile, outputLocation, "UTF-8", new NullProgressMonitor()); //$NON-NLS-1$
		}
		catch (SystemMessageException e)
		{
			Activator.logError(Messages.NL_RemoteIncludeLookupResolver_error_downloading, e);
			return null;
		}
		
		// The file's presence on disk is checked before it is handed back.
		File file = new File(outputLocation);
		if (!file.exists())
			return null;
		
		file.deleteOnExit();
		return file;
	}
	
	public IFile resolveWorkspaceFile(ISourceLookupDetail sourceDetail) { return null; }
}
