package com.ibm.etools.webedit.editor.page.design;

/**
 * The design page of the page designer, as its users see it: its active viewer.
 */
public interface IDesignPage {
	/** The viewer that has the focus (the graphical viewer of the design view); may be null. */
	Object getActiveViewer();
}
