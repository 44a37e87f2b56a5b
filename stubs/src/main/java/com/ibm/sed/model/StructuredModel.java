package com.ibm.sed.model;

/* Stand-in for the pre-WST structured editing model API (com.ibm.sed, the old source editing framework, in no
 * part and no served package): only the members the site designer calls. */
public interface StructuredModel {
	/** Where the model's document lives (a file system path or URI), links resolve against it. */
	String getBaseLocation();
}
