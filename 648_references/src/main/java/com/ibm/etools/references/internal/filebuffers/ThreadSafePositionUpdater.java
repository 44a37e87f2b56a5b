package com.ibm.etools.references.internal.filebuffers;

import java.util.concurrent.atomic.AtomicLong;

import org.eclipse.jface.text.DocumentEvent;

/**
 * Extends {@link DeleteEqualPositionUpdater} with an atomic count of the
 * document events it has processed.
 */
public class ThreadSafePositionUpdater extends DeleteEqualPositionUpdater {

	private final AtomicLong count;

	public ThreadSafePositionUpdater(String category) {
		super(category);
		count = new AtomicLong(0);
	}

	// number of document events processed so far
	public long getUpdateCount() {
		return count.get();
	}

	@Override
	public void update(DocumentEvent event) {
		// Counts every event before delegating, including events that change no positions.
		count.incrementAndGet();
		super.update(event);
	}
}
