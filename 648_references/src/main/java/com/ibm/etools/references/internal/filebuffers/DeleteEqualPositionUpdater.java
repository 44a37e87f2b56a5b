package com.ibm.etools.references.internal.filebuffers;

import org.eclipse.jface.text.BadPositionCategoryException;
import org.eclipse.jface.text.DefaultPositionUpdater;

/**
 * Position updater that deletes a position when it lies strictly inside the
 * changed range, or when a pure deletion covers all of it (including equal
 * offset and length).
 */
@SuppressWarnings ("nls")
public class DeleteEqualPositionUpdater extends DefaultPositionUpdater {

	/**
	 * Creates a new updater for the given <code>category</code>.
	 *
	 * @param category the new category.
	 */
	public DeleteEqualPositionUpdater(String category) {
		super(category);
	}

	/* (non-javadoc)
	 * Deletes and removes the position currently analyzed if the change covers it.
	 */
	@Override
	protected boolean notDeleted() {
		// The first test deletes a position lying strictly inside the changed range for any edit.
		// The second deletes one covered by the range, ends included, only when nothing is
		// inserted (replace length 0). For example, deleting offset 10 length 5 removes a position
		// at 10 length 5, but replacing the same text keeps it.
		if ((fOffset < fPosition.offset && fPosition.offset + fPosition.length < fOffset + fLength) || (fOffset <= fPosition.offset && fPosition.offset + fPosition.length <= fOffset + fLength && fReplaceLength == 0)) {

			fPosition.delete();
			try {
				// A category that is not registered is ignored; the position is still marked
				// deleted.
				fDocument.removePosition(getCategory(), fPosition);
			} catch (BadPositionCategoryException x) {
			}
			return false;
		}
		return true;
	}
}
