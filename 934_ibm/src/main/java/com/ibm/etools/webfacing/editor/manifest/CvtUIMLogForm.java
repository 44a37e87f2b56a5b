/*
 * Lays out the UIM log form as a two-column top row, with a CvtUIMSection on the left and a
 * CvtUIMRefSection on the right, and an ErrorUIMSection below them. The sections are created in
 * dependency order: the error section first, then the reference section that feeds it, then the
 * left section, which receives both. Only the left section is passed to registerSection.
 * initialize sets the title from the resource bundle, delegates to the superclass, and then lays
 * the control out again.
 */
package com.ibm.etools.webfacing.editor.manifest;

import com.ibm.etools.webfacing.editor.StatFormPage;
import com.ibm.etools.webfacing.editor.forms.ScrollableForm;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CvtUIMLogForm extends ScrollableForm {

	private ManifestUIMLogPage page;
    private CvtUIMSection cvtUIMSection;
	private CvtUIMRefSection cvtUIMRefSection;
	private ErrorUIMSection errorSection;

	public CvtUIMLogForm(ManifestUIMLogPage page) {
		this.page = page;
		this.setVerticalFit(true);
	}

	protected void createFormClient(Composite parent) {
		GridLayout pLayout = new GridLayout();
		pLayout.marginWidth = 10;
		pLayout.horizontalSpacing = 15;
		parent.setLayout(pLayout);

		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 2;
		layout.horizontalSpacing = 2;

		Composite top = getFactory().createComposite(parent);
		top.setLayout(layout);

		Composite leftColumn = getFactory().createComposite(top);
		GridData gd =
			new GridData(GridData.FILL_BOTH);
		leftColumn.setLayoutData(gd);
		GridLayout leftLayout = new GridLayout();
		leftLayout.marginWidth = 10;
		leftColumn.setLayout(leftLayout);
		
		Control control;
		// The order is required: each constructor needs the sections created before it.
		errorSection = new ErrorUIMSection(page);
		cvtUIMRefSection =new CvtUIMRefSection(page, errorSection);
		cvtUIMSection = new CvtUIMSection(page, cvtUIMRefSection, errorSection);

		control = cvtUIMSection.createControl(leftColumn, getFactory());
		gd =
			new GridData(GridData.FILL_BOTH);
		control.setLayoutData(gd);

		Composite rightColumn = getFactory().createComposite(top);
		gd =
			new GridData(GridData.FILL_BOTH);
		rightColumn.setLayoutData(gd);
		GridLayout rightLayout = new GridLayout();
		rightLayout.marginWidth = 10;
		rightColumn.setLayout(rightLayout);
		
		control = cvtUIMRefSection.createControl(rightColumn, getFactory());
		gd =
			new GridData(GridData.FILL_BOTH);
		control.setLayoutData(gd);
		
		// Built on parent rather than top, so it sits beneath the two-column row in the
		// single-column parent layout.
		control = errorSection.createControl(parent, getFactory());
		gd =
			new GridData(GridData.FILL_BOTH);
		control.setLayoutData(gd);
		
		registerSection(cvtUIMSection);
	
	}

	public void initialize(Object model) {
		this.setTitle(((StatFormPage) page).getEditor().getResourceBundle().getString("CvtUIMLogForm.title")); //$NON-NLS-1$

		super.initialize(model);
		// layout(true) discards cached sizes, so the new title and contents are measured afresh.
		this.getControl().layout(true);
		

	}

}
