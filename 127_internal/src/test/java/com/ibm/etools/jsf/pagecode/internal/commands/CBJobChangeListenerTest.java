package com.ibm.etools.jsf.pagecode.internal.commands;

import static org.junit.Assert.assertEquals;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.Test;

/** The code behind file is saved once when the job ends, even if the save fails, and the listener then detaches. */
public class CBJobChangeListenerTest {

	@Test
	public void savesOnceWhenTheJobIsDoneThenDetaches() throws Exception {
		final int[] saves = new int[1];
		Job job = new Job("sync") { //$NON-NLS-1$
			protected IStatus run(IProgressMonitor monitor) {
				return Status.OK_STATUS;
			}
		};
		job.addJobChangeListener(new CBJobChangeListener(() -> {
			saves[0]++;
			throw new IllegalStateException("save failed"); //$NON-NLS-1$
		}));
		job.schedule();
		job.join();
		assertEquals(1, saves[0]);
		job.schedule();
		job.join();
		assertEquals(1, saves[0]);
	}
}
