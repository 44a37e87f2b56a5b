package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.editor.stats.forms.ScrollableForm;
import com.ibm.etools.webfacing.messages.Editor;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 *  Creates ScrollableForm for the ManifestDSPFLogPage.
 *  This form has two columns and three sections:
 *  <pre>Display file section: Per display file form.
 *        Records section: Per record form.
 *        Error details section: Error item form.</pre>
 */
public class CvtLogForm extends ScrollableForm  {

public static final String COPYRIGHT =
	"(C) Copyright IBM Corporation 1999-2003 all rights reserved"; //$NON-NLS-1$

	private ManifestDSPFLogPage page;
	private CvtDspfSection cvtDspfSection;
	private CvtRecordSection cvtRecordSection;
	private ErrorSection errorSection;
	
	/**
	 * Constructor for CvtLogForm.
	 * 
	 */
	public CvtLogForm(ManifestDSPFLogPage page) {
		super();
		this.page = page;
		// Vertical fit lets the form size its content to the visible height instead of growing
		// without limit.
		setVerticalFit(true);
	}

	/**
	 * Builds the two column area with the display file and record sections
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
		errorSection = new ErrorSection(page);
		// The error section is built first because both list sections forward their selection into
		// it; its control is still created last so it lands below the two columns.
		cvtRecordSection = new CvtRecordSection(page, errorSection);

		Composite leftColumn = getFactory().createComposite(top);
		gd = new GridData(GridData.FILL_BOTH);
		leftColumn.setLayoutData(gd);
		GridLayout leftLayout = new GridLayout();
		leftLayout.marginWidth = 0;
		leftColumn.setLayout(leftLayout);
		// The display file section is handed the record section and error section so a display
		// file selection can refill them.
		cvtDspfSection = new CvtDspfSection(page, cvtRecordSection,
			errorSection);
		Control control = cvtDspfSection.createControl(leftColumn,
			getFactory());
		gd = new GridData(GridData.FILL_BOTH);
		control.setLayoutData(gd);

		// section 2 (to the right)
		Composite rightColumn = getFactory().createComposite(top);
		gd = new GridData(GridData.FILL_BOTH);
		rightColumn.setLayoutData(gd);
		GridLayout rightLayout = new GridLayout();
		rightLayout.marginWidth = 0;
		rightColumn.setLayout(rightLayout);
		control = cvtRecordSection.createControl(rightColumn, getFactory());
			gd = new GridData(GridData.FILL_BOTH);
		control.setLayoutData(gd);

		// section 3 (at the bottom)
		control = errorSection.createControl(parent, getFactory());
		gd = new GridData(GridData.FILL_BOTH);
		control.setLayoutData(gd);

		// keep track of what sections we own
		registerSection(cvtDspfSection);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webfacing.editor.stats.forms.Form#initialize(Object)
	 */
	public void initialize(Object model) {
		setTitle(Editor.ManifestEditor_text3); 
		super.initialize(model);
		// Forces a relayout after the model fills the sections, since their sizes change with
		// content.
		getControl().layout(true);
	}

}
