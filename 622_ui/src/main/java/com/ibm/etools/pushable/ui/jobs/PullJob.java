/*
 * Overwrites local files with their remote contents, one source item at a time, and then records
 * each remote identifier as the file's base in the subscriber's synchronizer. The source defaults
 * to an empty array, so running without setSource returns OK at once.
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
 * Replaces the contents of local resources with the contents of their remote resources
 *
 */
public class PullJob extends PushableJob {
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2007 All Rights Reserved";
	
	private Object[] source = new Object[0];

	public PullJob(String name) {
		super(name);
	}

	public PullJob(String name, Object[] source) {
		super(name);
		this.source = source;
	}
	
	public void setSource(Object[] source) {
		this.source = source;
	}

	@Override
	public IStatus run(IProgressMonitor monitor) {
		// Each item is allotted 200 ticks: 50 to read the remote contents, 100 to write the file,
		// and 50 to fetch the identifier. Skipped items use none, so the bar may not reach its
		// end.
		monitor.beginTask(PushableUINLS.Task_Copying_title, 200 * source.length);
		for (int i = 0; i < source.length; i++) {
			LocalPushableResource res = null;

			// Items are used directly or through IAdaptable; those that resolve to null are
			// skipped silently.
			if (source[i] instanceof LocalPushableResource)
				res = (LocalPushableResource) source[i];
			else if (source[i] instanceof IAdaptable)
				res = (LocalPushableResource) ((IAdaptable) source[i]).getAdapter(LocalPushableResource.class);

			if (res != null) {
				// Cancellation is checked only before a resolved item, never in the middle of
				// copying one.
				if (monitor.isCanceled())
					return Status.CANCEL_STATUS;
				monitor.subTask(res.getResource().getProjectRelativePath().toPortableString());
				final PushableRemoteResource rRes = res.getRemoteResource();
				if (rRes != null) {
					// The resource must be an IFile or the cast throws; force is true and local
					// history is kept.
					try {
						((IFile) res.getResource()).setContents(rRes.getContents(
								new SubProgressMonitor(monitor, 50)), true, true, new SubProgressMonitor(monitor,
								100));
						final String id = rRes.getUniquieIdentifier(new SubProgressMonitor(monitor, 50));
						// The identifier's bytes come from the platform default charset.
						PushableSubscriber.getInstance().getSynchronizer().setBaseBytes(res.getResource(), id.getBytes());
					} catch (CoreException e) {
						// A cancel-severity failure maps to CANCEL_STATUS. Any other error ends
						// the loop with that status, leaving earlier items already pulled and
						// monitor.done uncalled.
						if (e.getStatus().matches(IStatus.CANCEL)){
							return Status.CANCEL_STATUS;
						}
						return e.getStatus();
					}
				}
			}
		}
		monitor.done();
		return Status.OK_STATUS;
	}
}
