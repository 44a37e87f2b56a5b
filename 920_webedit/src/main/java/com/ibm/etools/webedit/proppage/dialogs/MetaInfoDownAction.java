package com.ibm.etools.webedit.proppage.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Down action
 */
class MetaInfoDownAction extends Action {
	/**
	 * Owning page whose entry order is changed; must be non-null before run is called.
	 */
	private MetaInfoPage page;

	/**
	 * Constructor.
	 * @param label java.lang.String
	 */
	protected MetaInfoDownAction(String label, MetaInfoPage page) {
		super(label);
		this.page = page;
	}

	/**
	 * Constructor.
	 * @param label java.lang.String
	 * @param image org.eclipse.jface.resource.ImageDescriptor
	 */
	protected MetaInfoDownAction(String label, ImageDescriptor image, MetaInfoPage page) {
		super(label, image);
		this.page = page;
	}

	/**
	 * Down.
	 */
	public void run() {
		// false selects the downward direction; the up action passes true to the same page method.
		page.reorderEntry(false);
	}
}
