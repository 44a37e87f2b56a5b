package com.ibm.etools.webedit.proppage.dialogs;

/** The page listing the meta information entries of a document, as its New/Edit/Delete/Up/Down actions drive it. */
interface MetaInfoPage {
	void newEntry();

	void editEntry(int index);

	/** Deletes the selected entries. */
	void deleteEntries();

	/** Moves the selected entry one place up (true) or down (false). */
	void reorderEntry(boolean up);
}
