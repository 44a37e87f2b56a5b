/*
 * Wizard page that shows a ChooseFeaturesComposite and is always complete. Construction sets the
 * title, the description and a complete state. createControl builds the composite and adds a
 * listener that reruns dialogChanged on each property change. It then attaches context help and
 * registers the composite as the page control. Since dialogChanged always passes a null message,
 * the page stays complete with no error text.
 */
package com.ibm.etools.wdz.devtools.wizards;

import com.ibm.etools.wdz.devtools.composites.ChooseFeaturesComposite;
import com.ibm.etools.wdz.devtools.ui.Messages;
import com.ibm.etools.wdz.devtools.ui.UIUtils;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class WizardChooseFeaturesPage extends WizardPage {
	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2007, 2009 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private ChooseFeaturesComposite pageComposite;
	/**
	 * Package-visible and null until createControl assigns it.
	 */
	IPropertyChangeListener featureSetListener = null;

	public WizardChooseFeaturesPage(String pageName) {
		super(pageName);
		initialize();
	}

	public WizardChooseFeaturesPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
		initialize();
	}

	public void createControl(Composite parent) {
		pageComposite = new ChooseFeaturesComposite(parent, SWT.NONE);
		UIUtils.updateBackgroundColor(pageComposite);
		
		featureSetListener = new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				dialogChanged();
			}
		};
		pageComposite.addPropertyChangeListener(featureSetListener);
		// Sets the status once, before any property change has arrived.
		dialogChanged();

		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(pageComposite, "com.ibm.etools.wdz.devtools.cshelp.cobol_wizard_feature"); //$NON-NLS-1$

		// The wizard shows this page through the control set here, so it must be the composite
		// just built.
		setControl(pageComposite);
	}

	private void initialize() {
		setTitle(Messages.WizardChooseFeaturesPage_PAGE_TITLE);
		setDescription(Messages.WizardChooseFeaturesPage_DESCRIPTION);
		setPageComplete(true); 
	}

	private void dialogChanged() {
		updateStatus(null);
	}

	private void updateStatus(String message) {
		setErrorMessage(message);
		// A null message clears the error and marks the page complete; any non-null message is
		// shown and blocks completion.
		setPageComplete(message == null);
	}

	public ChooseFeaturesComposite getPageComposite() { 
		// Returns null until createControl has run.
		return pageComposite;
	}

}
