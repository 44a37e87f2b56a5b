/*
 * Uploads each local file to its remote resource, then stores the remote identifier as the file's
 * base bytes in the subscriber's synchronizer. Items are resolved directly or via IAdaptable, and
 * any that fail to resolve or lack a remote are skipped.
 */
package com.ibm.etools.pushable.ui.jobs;

import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.sync.PushableSubscriber;
import com.ibm.etools.pushable.ui.internal.PushableUINLS;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 *
 * This job performs a push of all files provided via the set source
 * method
 *
 */
public class PushJob extends PushableJob {
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2007 All Rights Reserved";
	
	private Object[] source = new Object[0];

	public PushJob(String name) {
		super(name);
	}

	public PushJob(String name, Object[] source) {
		super(name);
		this.source = source;
	}
	
	public void setSource(Object[] source) {
		this.source = source;
	}

	@Override
	public IStatus run(IProgressMonitor monitor) {
		// The budget is 150 ticks per item: 100 for the push and 50 for reading the identifier.
		// For example, 4 items give 600.
		monitor.beginTask(PushableUINLS.Task_Copying_title, 150 * source.length);
		for (int i = 0; i < source.length; i++) {
			LocalPushableResource res = null;

			if (source[i] instanceof LocalPushableResource)
				res = (LocalPushableResource) source[i];
			else if (source[i] instanceof IAdaptable)
				res = (LocalPushableResource) ((IAdaptable) source[i]).getAdapter(LocalPushableResource.class);

			if (res != null) {
				// Cancellation is checked between items only, so an item whose push has started
				// finishes unless push itself stops.
				if (monitor.isCanceled())
					return Status.CANCEL_STATUS;
				monitor.subTask(res.getResource().getProjectRelativePath().toPortableString());
				final PushableRemoteResource rRes = res.getRemoteResource();
				if (rRes != null) {
					try {
						// The resource must be an IFile or the cast throws.
						rRes.push((IFile) res.getResource(), new SubProgressMonitor(monitor, 100));
						final String id = rRes.getUniquieIdentifier(new SubProgressMonitor(monitor, 50));
						// The identifier is fetched after the push, so the stored base reflects
						// the remote state just written.
						PushableSubscriber.getInstance().getSynchronizer().setBaseBytes(res.getResource(), id.getBytes());
					} catch (CoreException e) {
						// Any failure stops the whole job, so items before it stay pushed while
						// those after it are not attempted.
						if (e.getStatus().matches(IStatus.CANCEL))
							return Status.CANCEL_STATUS;
						return e.getStatus();
					}
				}
			}
		}
		monitor.done();
		return Status.OK_STATUS;
	}
}
