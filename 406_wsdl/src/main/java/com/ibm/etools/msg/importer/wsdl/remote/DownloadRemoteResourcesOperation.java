package com.ibm.etools.msg.importer.wsdl.remote;

import com.ibm.etools.msg.importer.wsdl.WsdlPluginMessages;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * This class implements a runnable that downloads a RemoteResource. During a
 * run a temporary map of downloaded resources, keyed by URL, is used to
 * prevent downloading the same resource twice.
 *  
 */
public class DownloadRemoteResourcesOperation implements IRunnableWithProgress {

	protected RemoteResource fRemoteResource;

	private boolean fDownloadInterrupted = false;

	/**
	 * Determines if the download was interrupted.
	 * 
	 * @return <code>True</code> if the download was interrupted,
	 *         <code>False</code> otherwise
	 */
	public boolean isDownloadInterrupted() {
		// check for possible user cancel
		if (fDownloadInterrupted == false) {
			// A resource that recorded the user-cancel message is treated as interrupted even when
			// no monitor cancel was seen here; the flag is set once and then stays true.
			if ((fRemoteResource.getErrorMessage() != null)
					&& (fRemoteResource.getErrorMessage().equalsIgnoreCase(WsdlPluginMessages.WSDL_IMPORT_ERROR_MSG_USER_CANCELED))) {
				fDownloadInterrupted = true;
			}
		}
		
		return fDownloadInterrupted;
	}

	/**
	 * This constructor is passed the RemoteResource that will be downloaded
	 * when the operation is run.
	 */
	public DownloadRemoteResourcesOperation(RemoteResource resource) {
		super();
		fRemoteResource = resource;
	}

	/**
	 * IRunnableWithProgress implementation. The resource specified at
	 * construction is downloaded. At the end of a sucessful run, the
	 * resource will have its content set.
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {

		// A null resource makes the run a no-op, so isDownloadInterrupted is never consulted with
		// a null field on this path.
		if (fRemoteResource == null) {
			return;
		}

		// create temporary download cache
		HashMap remoteResources = new HashMap();

		// now download the resource
		this.downloadResource(fRemoteResource, remoteResources, monitor);

		// clear temp cache
		remoteResources.clear();
	}

	/**
	 * Downloads the remote resource. If a resource with the same URL is
	 * already in the cache, its content is reused instead. Successfully
	 * downloaded resources are added to the cache of downloaded resources.
	 *  
	 */
	protected void downloadResource(RemoteResource remoteResource,
			HashMap<String, RemoteResource> remoteResourcesCache, IProgressMonitor monitor) {

		// The task is declared as 10 units but only one is reported here; the remaining progress
		// comes from the download itself.
		monitor.beginTask("", 10); //$NON-NLS-1$
		// check for a possible cancel
		if (monitor.isCanceled()) {
			fDownloadInterrupted = true;
			return;
		}
		monitor.worked(1);

		// check for a possible cancel
		if (monitor.isCanceled()) {
			fDownloadInterrupted = true;
			return;
		}
		// if this resource has already been downloaded, use it
		//
		RemoteResource cachedResource = (RemoteResource) remoteResourcesCache
				.get(remoteResource.getURL().toString());
		// A cache hit copies content and resource set from the earlier download and clears the
		// interrupted flag, so a hit never counts as interrupted.
		if (cachedResource != null) {
			remoteResource.setRemoteContent(cachedResource, monitor);
			fDownloadInterrupted = false;
			monitor.done();
			return;
		}

		// check for a possible cancel
		if (monitor.isCanceled()) {
			fDownloadInterrupted = true;
			return;
		}
		// if the resource doesnt already exist download the resource
		boolean downloadSuccess = false;
		// A false return from download marks the run interrupted even when the user did not
		// cancel, for example on an IO error or empty content.
		try {
			// perform the download
			downloadSuccess = remoteResource.download(monitor);
			// the download counts as interrupted if it did not succeed
			fDownloadInterrupted = !downloadSuccess;
		} catch (InterruptedException ex) {
			// This early return skips monitor.done(), matching the cancel returns above.
			fDownloadInterrupted = true;
			return;
		}

		// add the downloaded remote resource to the resource map so that it
		// does not get downloaded again
		if (downloadSuccess) {
			// Only successful downloads are cached, so a failed URL is tried again if it is
			// requested later in the same run.
			remoteResourcesCache.put(remoteResource.getURL().toString(),
					remoteResource);
		}

		monitor.done();
	}

	
	public RemoteResource getRemoteResource() {
		return this.fRemoteResource;
	}
	
	/**
	 * Replacing the resource does not reset the interrupted flag; a stale true from an earlier run
	 * carries over.
	 */
	public void setRemoteResource(RemoteResource remoteResource) {
		this.fRemoteResource = remoteResource;
	}
}
