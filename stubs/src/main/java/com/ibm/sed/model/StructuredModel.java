package com.ibm.sed.model;

/* Stand-in for the pre-WST structured editing model API (com.ibm.sed, the old source editing framework, in no
 * part and no served package): only the members the site designer calls. */
public interface StructuredModel {
	/** Where the model's document lives (a file system path or URI), links resolve against it. */
	String getBaseLocation();

	/** Whether the model has changes not yet saved. */
	boolean isDirty();

	/** Gives back a model taken for reading from the model manager. */
	void releaseFromRead();

	/** Gives back a model taken for editing from the model manager (unsaved changes are dropped with the last one). */
	void releaseFromEdit();
}
