package com.ibm.etools.webedit.proppage.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Up action
 */
class MetaInfoUpAction extends Action {
	/**
	 * Owning page whose entry order is changed; must be non-null before run is called.
	 */
	private MetaInfoPage page;

	/**
	 * Constructor.
	 * @param label java.lang.String
	 */
	protected MetaInfoUpAction(String label, MetaInfoPage page) {
		super(label);
		this.page = page;
	}

	/**
	 * Constructor.
	 * @param label java.lang.String
	 * @param image org.eclipse.jface.resource.ImageDescriptor
	 */
	protected MetaInfoUpAction(String label, ImageDescriptor image, MetaInfoPage page) {
		super(label, image);
		this.page = page;
	}

	/**
	 * Up.
	 */
	public void run() {
		// true selects the upward direction; the down action passes false to the same page method.
		page.reorderEntry(true);
	}
}
