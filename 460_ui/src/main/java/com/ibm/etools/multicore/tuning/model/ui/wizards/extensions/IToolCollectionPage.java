/*
 * Declares a page that builds SWT controls under a parent Composite for an Activity and can be
 * shown.
 */
package com.ibm.etools.multicore.tuning.model.ui.wizards.extensions;

import com.ibm.etools.multicore.tuning.model.Activity;

import org.eclipse.swt.widgets.Composite;

public interface IToolCollectionPage {

	/**
	 * Returns a Composite for the caller to place.
	 */
	public Composite createContent(Composite parent, Activity activity);

	public void show();
}
