package com.ibm.etools.attrview;

/** Attributes view framework: watches what the pages show, to refresh them when it changes. */
public interface AVEditorWatcher {
	/** stops watching */
	void stop();
}
