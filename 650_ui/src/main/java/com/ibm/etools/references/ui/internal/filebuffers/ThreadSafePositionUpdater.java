/*
 * Applies the delete-on-cover rule of its superclass; the overrides other than update only
 * delegate to it.
 */
package com.ibm.etools.references.ui.internal.filebuffers;

import java.util.concurrent.atomic.AtomicLong;

import org.eclipse.jface.text.DocumentEvent;

/**
 * Position updater that counts the document updates it has processed.
 */
public class ThreadSafePositionUpdater extends DeleteEqualPositionUpdater {

	/**
	 * Incremented before super.update moves any position, so a reader may see the new count while
	 * positions are still shifting; two reads that differ show that an event arrived between them.
	 */
	private final AtomicLong modificationCount = new AtomicLong(0);

	public ThreadSafePositionUpdater(String category) {
		super(category);
	}

	public long getModificationCount() {
		return modificationCount.get();
	}

	@Override
	public void update(DocumentEvent event) {
		modificationCount.incrementAndGet();
		super.update(event);
	}

	@Override
	protected boolean notDeleted() {
		return super.notDeleted();
	}

	@Override
	protected void adaptToInsert() {
		super.adaptToInsert();
	}

	@Override
	protected void adaptToRemove() {
		super.adaptToRemove();
	}

	@Override
	protected void adaptToReplace() {
		super.adaptToReplace();
	}

	@Override
	protected String getCategory() {
		return super.getCategory();
	}

	@Override
	protected boolean isAffectingReplace() {
		return super.isAffectingReplace();
	}

}
