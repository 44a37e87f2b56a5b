package com.ibm.etools.rpe.toolbar;

import com.ibm.etools.rpe.IEditorContext;

/**
 * What a custom toolbar item of the rich page editor does when it is pressed.
 */
public interface ICustomToolbarItemHandler {

	/** Runs the item's work in the editor whose toolbar it was pressed in. */
	void run(IEditorContext editorContext);
}
