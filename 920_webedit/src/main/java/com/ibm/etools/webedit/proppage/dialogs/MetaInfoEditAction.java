/*
 * Menu or toolbar action that asks its MetaInfoPage to edit the entry at an index fixed when the
 * action is built.
 */
package com.ibm.etools.webedit.proppage.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Edit action
 */
class MetaInfoEditAction extends Action {
	private MetaInfoPage page;
	/**
	 * Set only in the constructors, and run always passes this same index to the page, so a
	 * different entry needs a new action.
	 */
	private int index;

	/**
	 * Constructor.
	 * @param label java.lang.String
	 */
	protected MetaInfoEditAction(String label, int index, MetaInfoPage page) {
		super(label);
		this.index = index;
		this.page = page;
	}

	/**
	 * Constructor.
	 * @param label java.lang.String
	 * @param image org.eclipse.jface.resource.ImageDescriptor
	 */
	protected MetaInfoEditAction(String label, ImageDescriptor image, int index, MetaInfoPage page) {
		super(label, image);
		this.index = index;
		this.page = page;
	}

	/**
	 * Edit.
	 */
	public void run() {
		page.editEntry(index);
	}
}
