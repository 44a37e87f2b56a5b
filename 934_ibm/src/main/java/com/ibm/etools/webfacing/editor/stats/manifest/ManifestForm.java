/*
 * Builds the scrollable overview form. createFormClient lays out a two-column grid and fills it
 * with four sections, each created with the owning ManifestFormPage and the form's widget factory.
 * initialize sets the heading title and then lays out the control again. The section fields are
 * only set once createFormClient has run.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.editor.stats.forms.ScrollableForm;
import com.ibm.etools.webfacing.messages.Editor;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ManifestForm extends ScrollableForm {
	public static final String COPYRIGHT = new String("(C) Copyright Example Vendor 1999-2005 all rights reserved");
	private GeneralSection generalSection;
	private DriverSection driverSection;
	private ConvertedSection convertedSection;
	private AlertSection alertSection;
	private ManifestFormPage page;

	/**
	 * ManifestForm constructor
	 */
	public ManifestForm(ManifestFormPage page) {
		this.page = page;
		setVerticalFit(true);
	}
	/**
	 * @see StatForm
	 */
	protected void createFormClient(Composite parent) {
		// The outer layout is a single column with 20-pixel margins that holds the top-row
		// composite.
		GridLayout layout = new GridLayout();
		layout.marginWidth = 20;
		layout.horizontalSpacing = 20;
		parent.setLayout(layout);
		
		Composite topRow = getFactory().createComposite(parent);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		topRow.setLayoutData(gd);
		// Two columns, so the four sections added below wrap into a 2 by 2 grid: general and
		// driver on the first row, converted and alert on the second.
		GridLayout leftLayout = new GridLayout();
		leftLayout.numColumns = 2;
		leftLayout.horizontalSpacing = 20;
		leftLayout.verticalSpacing = 10;
		leftLayout.marginWidth = 0;
		topRow.setLayout(leftLayout);
		
		generalSection = new GeneralSection(page);
		Control control = generalSection.createControl(topRow, getFactory());
		// Each section stretches to its cell width and sticks to the top, so sections of unequal
		// height stay aligned at their upper edge.
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		control.setLayoutData(gd);
		
		driverSection = new DriverSection(page);
		control = driverSection.createControl(topRow, getFactory());
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		control.setLayoutData(gd);
		
		convertedSection = new ConvertedSection(page);
		control = convertedSection.createControl(topRow, getFactory());
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		control.setLayoutData(gd);
		
		alertSection = new AlertSection(page);
		control = alertSection.createControl(topRow, getFactory());
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		control.setLayoutData(gd);
	}
	/**
	 * @see StatForm
	 */
	public void initialize(Object modelObject) {
		// modelObject is not read. The title is set first and the superclass gets a fixed string;
		// then layout(true) recomputes sizes so the heading change shows.
		setTitle(Editor.ManifestEditor_text1);
		super.initialize("hello");
		getControl().layout(true);
	}
}
