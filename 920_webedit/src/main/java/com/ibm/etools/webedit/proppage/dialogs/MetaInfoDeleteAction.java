package com.ibm.etools.webedit.proppage.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Delete action
 */
class MetaInfoDeleteAction extends Action {
	/**
	 * Owning page that receives the delete request; must be non-null before run is called.
	 */
	private MetaInfoPage page;

	/**
	 * Constructor.
	 * @param label java.lang.String
	 */
	protected MetaInfoDeleteAction(String label, MetaInfoPage page) {
		super(label);
		this.page = page;
	}

	/**
	 * Constructor.
	 * @param label java.lang.String
	 * @param image org.eclipse.jface.resource.ImageDescriptor
	 */
	protected MetaInfoDeleteAction(String label, ImageDescriptor image, MetaInfoPage page) {
		super(label, image);
		this.page = page;
	}

	/**
	 * Delete.
	 */
	public void run() {
		// All deletion logic lives in the page; this action only forwards to it.
		page.deleteEntries();
	}
}
