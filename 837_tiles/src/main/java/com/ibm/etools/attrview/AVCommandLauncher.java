package com.ibm.etools.attrview;

/** Attributes view framework: runs a page's command in the editor (on its command stack, undoable). */
public interface AVCommandLauncher {
	void launch(Object command);
}
