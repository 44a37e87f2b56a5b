/*
 * Runs crash recovery, reports a runtime failure as a logged, blocking startup error naming the
 * database directory, and always counts down the database ready latch.
 */
package com.ibm.etools.references.internal;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.events.ErrorEvent;
import com.ibm.etools.references.internal.index.ReferenceDatabase;
import com.ibm.etools.references.internal.management.ErrorRecovery;
import com.ibm.etools.references.internal.nls.Messages;

import java.util.EnumSet;

import org.eclipse.osgi.util.NLS;

public class HandleCrashRunnable  implements Runnable {
	@Override
	public void run() {
		try {
			Activator.handleCrash();
		} catch (RuntimeException e) {
			InternalAPI.handleFrameworkException(
					ErrorRecovery.STARTUP_ERROR,
					NLS.bind(Messages.errorMsg_couldnotremovefiles,
							Activator.getDatabaseDirectory().toString()),
							e, EnumSet.of(ErrorEvent.PresentationHints.LOG, ErrorEvent.PresentationHints.BLOCK),
							true);
		} finally {
			// Placed in finally so threads awaiting the latch are not left waiting when recovery
			// throws.
			ReferenceDatabase.READY_LATCH.countDown();
		}
	}

}
