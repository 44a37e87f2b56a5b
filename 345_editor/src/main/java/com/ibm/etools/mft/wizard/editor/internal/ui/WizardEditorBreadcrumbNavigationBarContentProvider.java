package com.ibm.etools.mft.wizard.editor.internal.ui;

import com.ibm.etools.mft.wizard.editor.model.IController;
import com.ibm.wbit.visual.utils.breadcrumb.IBreadcrumbContentProvider;

/**
 * Breadcrumb content provider implementation that extends wizard navigation bar content provider
 */
public class WizardEditorBreadcrumbNavigationBarContentProvider
	extends WizardEditorNavigationBarContentProvider
	implements IBreadcrumbContentProvider {

	/**
	 * Creates an instance with the given controller.
	 */
	public WizardEditorBreadcrumbNavigationBarContentProvider(IController controller) {
		// Navigation behaviour comes entirely from the superclass; this type only adds the
		// breadcrumb interface on top of it.
		super(controller);
	}

}
