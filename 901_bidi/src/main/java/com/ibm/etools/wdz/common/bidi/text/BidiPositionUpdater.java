package com.ibm.etools.wdz.common.bidi.text;

import org.eclipse.jface.text.DefaultPositionUpdater;

/**
 * Position updater for text that is re-laid out in place (a range replaced by its reordered text,
 * of about the same length): a position inside a replaced range is kept and fitted to the new text
 * instead of being deleted, as the default updater does.
 */
public class BidiPositionUpdater extends DefaultPositionUpdater {

	public BidiPositionUpdater(String category) {
		super(category);
	}

	/** Positions inside a replaced range stay; adaptToReplace then fits them to the new text. */
	protected boolean notDeleted() {
		return true;
	}

	protected void adaptToReplace() {
		int end = fOffset + fLength;
		if (fPosition.offset > fOffset && fPosition.offset + fPosition.length < end) {
			// inside the replaced range: keep the position, clipped to the new text
			int newEnd = fOffset + fReplaceLength;
			if (fPosition.offset > newEnd) {
				fPosition.offset = newEnd;
			}
			if (fPosition.offset + fPosition.length > newEnd) {
				fPosition.length = newEnd - fPosition.offset;
			}
			return;
		}
		super.adaptToReplace();
	}
}
