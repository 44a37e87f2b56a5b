package com.ibm.etools.webedit.proppage.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * New action
 */
class MetaInfoNewAction extends Action {
	/**
	 * Owning page that creates the entry; must be non-null before run is called.
	 */
	private MetaInfoPage page;

	/**
	 * Constructor.
	 * @param label java.lang.String
	 */
	protected MetaInfoNewAction(String label, MetaInfoPage page) {
		super(label);
		this.page = page;
	}

	/**
	 * Constructor.
	 * @param label java.lang.String
	 * @param image org.eclipse.jface.resource.ImageDescriptor
	 */
	protected MetaInfoNewAction(String label, ImageDescriptor image, MetaInfoPage page) {
		super(label, image);
		this.page = page;
	}

	/**
	 * New.
	 */
	public void run() {
		// Creating the entry is left entirely to the page; this action only forwards the request.
		page.newEntry();
	}
}
