package com.ibm.etools.attrview;

/** Attributes view framework: updates the view's global actions (cut, copy, paste...) for the focused control. */
public interface AVGlobalActionProvider {
	void updateGlobalAction();
}
