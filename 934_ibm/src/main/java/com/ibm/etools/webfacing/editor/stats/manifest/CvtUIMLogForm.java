package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.editor.stats.forms.ScrollableForm;
import com.ibm.etools.webfacing.messages.Editor;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 *  Creates ScrollableForm for the ManifestUIMLogPage.
 *  This form has two columns and three layers of sections:
 *  <pre>UIM section: Per UIM form.
 *        Help module section: Per help module form.
 *        Error details section: Error item form.</pre>
 */
public class CvtUIMLogForm extends ScrollableForm  {

public static final String COPYRIGHT =
	"(C) Copyright IBM Corporation 1999-2003 all rights reserved"; //$NON-NLS-1$

	private ManifestUIMLogPage page;
	private CvtUIMSection cvtUIMSection;
	private CvtUIMRefSection cvtUIMRefSection;
	private ErrorUIMSection errorSection;
	
	/**
	 * Constructor for CvtUIMLogForm.
	 * 
	 */
	public CvtUIMLogForm(ManifestUIMLogPage page) {
		super();
		this.page = page;
		// Vertical fit sizes content to the visible height.
		setVerticalFit(true);
	}

	/**
	 * Builds the two column area with the UIM and help module sections
	 * and the error details section below it.
	 */
	protected void createFormClient(Composite parent) {
		// overall layout
		GridLayout pLayout = new GridLayout();
		pLayout.marginWidth = 20;
		pLayout.marginHeight = 0;
		pLayout.horizontalSpacing = 20;
		parent.setLayout(pLayout);
		
		// create single row layout for two columns
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 20;

		Composite top = getFactory().createComposite(parent);
		top.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		top.setLayoutData(gd);

		// create sections
		// section 1 (to left)
		errorSection = new ErrorUIMSection(page);
		// The error section must exist before the help module section, which forwards its
		// selection into it.
		cvtUIMRefSection = new CvtUIMRefSection(page, errorSection);

		Composite leftColumn = getFactory().createComposite(top);
		gd = new GridData(GridData.FILL_BOTH);
		leftColumn.setLayoutData(gd);
		GridLayout leftLayout = new GridLayout();
		leftLayout.marginWidth = 0;
		leftColumn.setLayout(leftLayout);
		// The UIM section receives the help module and error sections so a UIM selection can
		// refill both.
		cvtUIMSection = new CvtUIMSection(page, cvtUIMRefSection, errorSection);
		Control control = cvtUIMSection.createControl(leftColumn, getFactory());
		gd = new GridData(GridData.FILL_BOTH);
		control.setLayoutData(gd);

		// section 2 (to the right)
		Composite rightColumn = getFactory().createComposite(top);
		gd = new GridData(GridData.FILL_BOTH);
		rightColumn.setLayoutData(gd);
		GridLayout rightLayout = new GridLayout();
		rightLayout.marginWidth = 0;
		rightColumn.setLayout(rightLayout);
		control = cvtUIMRefSection.createControl(rightColumn, getFactory());
		gd = new GridData(GridData.FILL_BOTH);
		control.setLayoutData(gd);

		// section 3 (at the bottom)
		control = errorSection.createControl(parent, getFactory());
		gd = new GridData(GridData.FILL_BOTH);
		control.setLayoutData(gd);

		// keep track of what sections we own
		registerSection(cvtUIMSection);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webfacing.editor.stats.forms.Form#initialize(Object)
	 */
	public void initialize(Object model) {
		setTitle(Editor.CvtUIMLogForm_title); 
		super.initialize(model);
		// Relayout after the sections are filled, since content size changes.
		getControl().layout(true);
	}

}
