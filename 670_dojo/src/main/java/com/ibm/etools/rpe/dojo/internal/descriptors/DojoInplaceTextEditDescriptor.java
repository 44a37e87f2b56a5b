/*
 * Adds attribute-based in-place editing: for types 8 and 2, reads go straight to
 * DojoAttributeUtils, while writes are wrapped in Runnables and queued on one static background
 * job shared by every instance, so saves run after saveText returns and in queue order. Other
 * types defer entirely to the superclass.
 */
package com.ibm.etools.rpe.dojo.internal.descriptors;

import com.ibm.etools.rpe.extension.InplaceTextEditDescriptor;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.w3c.dom.Node;

/**
 * An extension of the InplaceTextEditDescriptor to support attribute inplace editing
 * This class asynchronously sets values on calls
 * to {@link #saveText(Node, String)} by queueing them in a background job.
 * 
 *
 */
public class DojoInplaceTextEditDescriptor extends InplaceTextEditDescriptor {
	
	/**
	 * A system job at interactive priority that drains the queued Runnables; the list is
	 * synchronized because queueRunnable and run can touch it from different threads.
	 */
	static class DeferredExecutionJob extends Job {
		List<Runnable> runnables;
		public DeferredExecutionJob() {
			super(""); //$NON-NLS-1$
			this.runnables = Collections.synchronizedList(new ArrayList<Runnable>());
			setSystem(true);
			setPriority(Job.INTERACTIVE);
		}

		public  synchronized void queueRunnable(Runnable r) {
			if (r != null) {
				runnables.add(r);
				// Scheduling on each add is harmless when the job is already waiting; if it is
				// running, the Jobs framework runs it again once it finishes, so the new entry
				// still gets executed.
				schedule();
			}
		}
		
		public void purgePendingRunnables() {
			runnables.clear();
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			List<Runnable> runnablesCopy;
			synchronized (runnables) {
				// Snapshot under the list's lock so adds during execution don't disturb the
				// iteration.
				runnablesCopy = new ArrayList<Runnable>(runnables);
			}
			if (runnablesCopy.isEmpty()) {
				return Status.OK_STATUS;
			}
			for (Iterator<Runnable> iterator = runnablesCopy.iterator(); iterator.hasNext();) {
				Runnable r = iterator.next();
				r.run();
			}
			// Removing just the snapshot keeps Runnables added while this pass ran, leaving them
			// for the next run.
			runnables.removeAll(runnablesCopy);
			return Status.OK_STATUS;
		}
	}
	
	private static DeferredExecutionJob deferredExecutionJob;
	static {
		deferredExecutionJob = new DeferredExecutionJob();
	}

	/**
	 * Use this where only takes the text if its an attribute or its the body
	 */
	public static final int TYPE_ATTRIBUTE_OR_BODY = 8;

	public DojoInplaceTextEditDescriptor(int type, String attrName, boolean multiline) {
		super(type, attrName, multiline);
	}

	@Override
	public void saveText(final Node node, final String value) {
		if (8 == getType() || 2 == getType()) {
			Runnable r = new Runnable() {
				public void run() {
					String newValue = value;
					// An empty edit is passed on as null rather than as an empty string.
					if(newValue.equals("")){ //$NON-NLS-1$
						newValue = null;
					}
					if(8 == getType()) {
						DojoAttributeUtils.setAttribute(node, getAttributeName(), newValue, true, new NullProgressMonitor());
					}
					else if(2 == getType()) {
						DojoAttributeUtils.setAttribute(node, getAttributeName(), newValue, new NullProgressMonitor());
					}
				}
			};
			deferredExecutionJob.queueRunnable(r);
		} else {
			super.saveText(node, value);
		}
	}
	
	@Override
	public String fetchText(Node node) {
		String text = null;
		if (8 == getType()) {
			text = DojoAttributeUtils.getAttribute(node, getAttributeName(), true);
			if(text == null){
				text = ""; //$NON-NLS-1$
			}
		}
		else if(2 == getType()) {
			text = DojoAttributeUtils.getAttribute(node, getAttributeName());
			if(text == null){
				text = ""; //$NON-NLS-1$
			}
		}
		else {
			text = super.fetchText(node);
		}
		return text;
	}

}
