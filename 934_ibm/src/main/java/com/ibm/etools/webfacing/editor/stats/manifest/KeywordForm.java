/*
 * Scrollable form that places two sections side by side: the display file section in the left
 * column and the keyword section in the right. The keyword section is built first because the
 * display file section takes it in its constructor. Each column is a composite with its own
 * zero-margin grid so the section controls fill it. The title is set during initialize before the
 * inherited initialization runs.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.editor.stats.forms.ScrollableForm;
import com.ibm.etools.webfacing.messages.Editor;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class KeywordForm extends ScrollableForm {

	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1999-2003 all rights reserved"; //$NON-NLS-1$
    /**
     * Static and mutable: every KeywordForm constructor overwrites it with the localized title,
     * which all instances then share.
     */
    public static String FORM_TITLE = "Keywords"; //$NON-NLS-1$
    
	private ManifestKeywordPage page;
	private KeywordSection keywordSection;
	private DspfSection dspfSection;

	/**
	 * Creates a new KeywordForm for the given page object.
	 */
	public KeywordForm(ManifestKeywordPage page) {
		this.page = page;
		FORM_TITLE = Editor.KeywordSection_title; 
		setVerticalFit(true);
	}

	protected void createFormClient(Composite parent) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 20;
		layout.horizontalSpacing = 20;
		parent.setLayout(layout);

		// Created before the left column because DspfSection needs it; its control is only built
		// later in the right column.
		keywordSection = new KeywordSection(page);
		
		// left column
		Composite leftColumn = getFactory().createComposite(parent);
		GridData gd = new GridData(GridData.FILL_BOTH);
		leftColumn.setLayoutData(gd);
		GridLayout leftLayout = new GridLayout();
		// Zero inner margins keep spacing governed by the outer 20-pixel margins.
		leftLayout.marginWidth = 0;
		leftColumn.setLayout(leftLayout);

		dspfSection = new DspfSection(page,keywordSection);
		Control control = dspfSection.createControl(leftColumn, getFactory());
		gd = new GridData(GridData.FILL_BOTH);
		control.setLayoutData(gd);
		
		// right column
		Composite rightColumn = getFactory().createComposite(parent);
		gd = new GridData(GridData.FILL_BOTH);
		rightColumn.setLayoutData(gd);
		GridLayout rightLayout = new GridLayout();
		rightLayout.marginWidth = 0;
		rightColumn.setLayout(rightLayout);

		control = keywordSection.createControl(rightColumn, getFactory());
		gd = new GridData(GridData.FILL_BOTH);
		control.setLayoutData(gd);
	}

	public void initialize(Object model) {
		setTitle(Editor.KeywordForm_title); 
		super.initialize(model);
		// Relayout so the new title and section controls are shown with current sizes.
		getControl().layout(true);
	}
}
