package com.ibm.etools.references.internal;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the daemon threads of the links indexer, in its thread group and numbered after a name.
 */
public class ReferenceThreadFactrory implements ThreadFactory {

	private final ThreadGroup group;

	private final String name;

	private final AtomicInteger number = new AtomicInteger(1);

	public ReferenceThreadFactrory(ThreadGroup group, String name) {
		this.group = group;
		this.name = name;
	}

	public Thread newThread(Runnable r) {
		Thread t = new Thread(group, r, name + " " + number.getAndIncrement()); //$NON-NLS-1$
		t.setDaemon(true);
		if (t.getPriority() != Thread.NORM_PRIORITY) {
			t.setPriority(Thread.NORM_PRIORITY);
		}
		return t;
	}
}
