package com.ibm.etools.j2ee.common.presentation.temp;

import org.eclipse.jface.viewers.ISelection;

/**
 * A part of an editor page that shows a selection which others can set, or widen to everything it shows.
 */
public interface ISelectionViewer {

	void selectAll();

	void setSelection(ISelection selection, boolean reveal);
}
