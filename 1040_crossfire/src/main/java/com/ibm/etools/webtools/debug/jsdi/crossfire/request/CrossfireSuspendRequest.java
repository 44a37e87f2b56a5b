package com.ibm.etools.webtools.debug.jsdi.crossfire.request;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireThread;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireVirtualMachine;

import java.util.Iterator;

import org.eclipse.wst.jsdt.debug.core.jsdi.ThreadReference;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.SuspendRequest;

/**
 * Asks the browser to break in a page (in every page when the thread is null). Enabling the
 * request sends the Crossfire "suspend" command; the "onBreak" event that follows answers it,
 * once.
 */
public class CrossfireSuspendRequest extends CrossfireEventRequest implements SuspendRequest {

	public CrossfireSuspendRequest(CrossfireVirtualMachine vm, ThreadReference thread) {
		super(vm, thread);
	}

	public void setEnabled(boolean enabled) {
		boolean wasEnabled = isEnabled();
		super.setEnabled(enabled);
		if (enabled && !wasEnabled) {
			if (thread() != null) {
				suspend((CrossfireThread) thread());
			} else if (virtualMachine() != null) {
				Iterator threads = virtualMachine().allThreads().iterator();
				while (threads.hasNext()) {
					suspend((CrossfireThread) threads.next());
				}
			}
		}
	}

	private void suspend(CrossfireThread thread) {
		thread.getContext().getCommands().requestSuspend();
	}

	public boolean isOneShot() {
		return true;
	}
}
