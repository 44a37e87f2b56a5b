package com.ibm.etools.mft.util.ui.editors;

/**
 * An editor that can reveal a location in what it edits: a file, a model object, or the location
 * object of an IGotoLocation. Views and wizards call it after opening the editor.
 */
public interface ILocationEditor {

	/** Selects and reveals the given location in the editor. */
	void gotoLocation(Object location);
}
