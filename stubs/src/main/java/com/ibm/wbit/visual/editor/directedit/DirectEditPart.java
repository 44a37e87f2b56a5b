// Stand-in for the integration developer's visual editor framework (com.ibm.wbit.visual.editor, the maker's library):
// an edit part whose text is edited in place.
package com.ibm.wbit.visual.editor.directedit;

public interface DirectEditPart {

	/** The in-place text of the part. */
	DirectEditText getDirectEditText();
}
