package com.ibm.etools.webtools.codebehind.internal.commands;

import static org.junit.Assert.assertEquals;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.Test;

/** The page code is written once when the waited-for sync job ends, even if that save fails. */
public class CBJobChangeListenerTest {

	@Test
	public void savesOnceAfterTheJobThenDetaches() throws Exception {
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
		assertEquals("listener removed itself after the first run", 1, saves[0]); //$NON-NLS-1$
	}
}
