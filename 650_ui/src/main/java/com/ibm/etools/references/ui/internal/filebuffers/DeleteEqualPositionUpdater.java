/*
 * Removes a tracked position when an edit strictly encloses it, or when a deletion that inserts no
 * text covers it, even exactly.
 */
package com.ibm.etools.references.ui.internal.filebuffers;

import org.eclipse.jface.text.BadPositionCategoryException;
import org.eclipse.jface.text.DefaultPositionUpdater;

public class DeleteEqualPositionUpdater extends DefaultPositionUpdater {

	public DeleteEqualPositionUpdater(String category) {
		super(category);
	}

	@Override
	protected boolean notDeleted() {
		// Example: a deletion at offset 10 of length 5 removes a position spanning 10..15 through
		// the second test, while replacing that same span with text keeps it.
		if ((fOffset < fPosition.offset && (fPosition.offset + fPosition.length < fOffset + fLength))
				|| (fOffset <= fPosition.offset && (fPosition.offset + fPosition.length <= fOffset + fLength) && fReplaceLength == 0)) {
			fPosition.delete();

			try {
				fDocument.removePosition(getCategory(), fPosition);
			} catch(BadPositionCategoryException x) {
			}

			return false;
		}

		return true;
	}
}
