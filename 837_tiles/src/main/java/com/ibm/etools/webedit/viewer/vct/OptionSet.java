package com.ibm.etools.webedit.viewer.vct;

/**
 * Named options shared by the visualizers of one page designer viewer; the viewer hands it to
 * visual custom tags as the context attribute "OptionSet" (written for the build: in no part;
 * only the members callers use).
 */
public interface OptionSet {

	/** The option stored under name, or null when none was added. */
	Object getOption(String name);

	/** Stores value under name, replacing any earlier value. */
	void addOption(String name, Object value);
}
