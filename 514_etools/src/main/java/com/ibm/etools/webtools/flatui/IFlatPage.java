package com.ibm.etools.webtools.flatui;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * A page of a flat form editor as the editor addresses it: its tab index, the element of the editor's outline
 * it is to show, and the focus of its sections.
 */
public interface IFlatPage {

	/** The index of the page's tab in its editor, or -1 before the editor has added it. */
	int getPageIndex();

	/** Selects, in the page's sections, the element selected in the editor's outline. */
	void setOutlineSelection(IStructuredSelection selection);

	/** Gives the focus to the page's sections. */
	void setSectionFocus();
}
