package com.ibm.etools.webtools.wizards;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * Base of the pages of a web region wizard: the page lays its controls out in three columns of the
 * composite createPageControl gets, listens to them (handleEvent), reads and changes its wizard's region
 * data, and is complete while validatePage says so.
 */
public abstract class AbstractWizardPage extends WizardPage implements Listener, IStatefulWizardPage {

	protected AbstractWizardPage(String pageName) {
		super(pageName);
	}

	protected AbstractWizardPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/** The region data of the page's wizard (a web region wizard). */
	public IWTRegionData getRegionData() {
		return ((IWebRegionWizard) getWizard()).getRegionData();
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(3, false));
		createPageControl(composite);
		initContent();
		restoreWidgetValues();
		setPageComplete(validatePage());
	}

	/** Makes the page's controls in composite (three grid columns) and makes it the page's control. */
	protected abstract void createPageControl(Composite composite);

	/** Fills the controls from the region data, once they exist. */
	protected abstract void initContent();

	/** Whether the page is complete; sets the page's message. */
	protected abstract boolean validatePage();

	/** Shows what went wrong on the page. */
	protected void displayError(Throwable t) {
		setErrorMessage(t.getLocalizedMessage() == null ? t.toString() : t.getLocalizedMessage());
	}
}
