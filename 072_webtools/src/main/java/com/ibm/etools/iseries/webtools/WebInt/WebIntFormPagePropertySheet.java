/*
 * Builds the wizard's property sheet for one generated page, with entries for the page title,
 * background color and title color. The page type chooses the layout: type 1 adds a form-scope
 * combo, and type 2 shows read-only copies when the region data makes a multi-row result form and
 * this page is not the first output page. Any other type, or type 2 outside that case, gets the
 * three editable entries. Edits come back through valueChanged, which writes them into the visual
 * page data or the region data before passing the entry to the superclass.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.javabean.NewVisualWebPageWizardPage;
import com.ibm.etools.iseries.webtools.javabean.WTColorPropertySheetEntry;
import com.ibm.etools.iseries.webtools.javabean.WTFieldPropertySheetEntry;
import com.ibm.etools.iseries.webtools.javabean.WTFormVisualPageData;
import com.ibm.etools.iseries.webtools.javabean.WTPagePropertySheet;
import com.ibm.etools.iseries.webtools.javabean.WTReadOnlyTextFieldPropertySheetEntry;
import com.ibm.etools.iseries.webtools.javabean.WTTextFieldPropertySheetEntry;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.views.properties.IPropertySheetEntry;

public class WebIntFormPagePropertySheet extends WTPagePropertySheet {

	
	public static final String Copyright = 
		"(C) Copyright IBM Corp. 2002  All Rights Reserved.";

	/**
	 * The entry for the color ComboBoxes 
	 */
	protected WTColorPropertySheetEntry wtFieldLabelColorEditor = null;
	protected WTCSSPropertySheetEntry wtCSSEditor = null;

	/**
	 * Shared region data: refresh reads the multi-row and scope flags from it, and the scope combo
	 * writes the request-scope flag back.
	 */
	protected WTWebIntRegionData wtWebIntRegionData = null;
	/**
	 * Combo index 0 stands for request scope; any other index clears the request-scope flag.
	 */
	protected WTWebIntComboBoxPropertySheetEntry wtScopeEditor = null;

	/**
	 * 1 and 2 are the only values refresh tests; any other value falls through to the plain
	 * editable layout.
	 */
	private int type;
	
	

	/* Specify some fields to make them read only */
	protected WTReadOnlyTextFieldPropertySheetEntry wtPageTitle = null;
	/**
	 * Read-only entries are built only in the non-first multi-row type-2 case, so they stay null
	 * for every other page.
	 */
	protected WTReadOnlyTextFieldPropertySheetEntry wtBackgroundColor = null;
	protected WTReadOnlyTextFieldPropertySheetEntry wtTitleColor = null;
	protected WTReadOnlyTextFieldPropertySheetEntry wtFieldLabelColor = null;

	/**
	 * Passed to isFirstMultipleOutputPage to pick between the read-only and editable layouts.
	 */
	protected String pageName;

	
	/**
	 * Constructor 
	 */
	public WebIntFormPagePropertySheet(NewVisualWebPageWizardPage parent, WTWebIntRegionData data, int type, String pageName) {
		super(parent);
		this.wtWebIntRegionData = data ;
		this.type = type ;
		this.pageName = pageName;
		// The parent must be a NewGenPageWizardPage, or this cast throws when the sheet is
		// constructed.
		wtNewGenPageWizardPage = (NewGenPageWizardPage) parent;
	}

	/**
	 * Java runs this null initializer before the constructor body, so the constructor's assignment
	 * is not overwritten.
	 */
	private NewGenPageWizardPage wtNewGenPageWizardPage = null;

	public void childEntriesChanged(IPropertySheetEntry node) {
	}
	
	/**
	 * Builds the property entries for the page.
	 */
	public void refresh() {
		
		WebIntPlugin.getDefault();
		WTFieldPropertySheetEntry parent = new WTFieldPropertySheetEntry("WTFormPageProperty"); //$NON-NLS-1$
		// editors

		Tree tableTree = (Tree) super.getControl();

		// The wizard's default button is disabled while the property tree has focus and enabled
		// again when focus leaves it.
		tableTree.addFocusListener(new FocusListener() {

			public void focusLost(FocusEvent e) {
				if (wtNewGenPageWizardPage != null) {
					wtNewGenPageWizardPage.enableDefaultButton();
				}
			}

			public void focusGained(FocusEvent e) {
				if (wtNewGenPageWizardPage != null) {
					wtNewGenPageWizardPage.disableDefaultButton();
				}
			}
		});
		
		
		// With no visual page data the root entry has no children, so the sheet shows nothing.
		if (this.getVisualPageData() != null) {
			// This test must stay identical to the one below that installs the read-only entries;
			// otherwise those entries would be used while still null.
			if(type == 2 &&													 //  form page
			   wtWebIntRegionData.isMultipleResultFormToBeMade() &&			 //	- multi rows result
			   !wtWebIntRegionData.isFirstMultipleOutputPage(this.pageName))	 //  - not the 1st page
			{
				wtPageTitle = new WTReadOnlyTextFieldPropertySheetEntry(WebIntResources.Page_Title_UI_);
				wtPageTitle.setValues(new Object[] { getVisualPageData().getPageTitle() });
				wtPageTitle.addPropertySheetEntryListener(this);
				wtPageTitle.setEnabled(false);
				
				wtBackgroundColor = new WTReadOnlyTextFieldPropertySheetEntry(WebIntResources.Background_Color_UI_);
				wtBackgroundColor.setValues(new Object[] { getVisualPageData().getBackgroundColor() });
				wtBackgroundColor.addPropertySheetEntryListener(this);
				wtBackgroundColor.setEnabled(false);

				wtTitleColor = new WTReadOnlyTextFieldPropertySheetEntry(WebIntResources.Title_Color_UI_);
				wtTitleColor.setValues(new Object[] { getVisualPageData().getTitleForegroundColor() });
				wtTitleColor.addPropertySheetEntryListener(this);
				wtTitleColor.setEnabled(false);
			}
			
			// The editable entries are built for every page, including the ones that end up
			// showing read-only copies.
			wtPageTitleEditor = new WTTextFieldPropertySheetEntry(WebIntResources.Page_Title_UI_);
			wtPageTitleEditor.setValues(new Object[] { getVisualPageData().getPageTitle() });
			wtPageTitleEditor.addPropertySheetEntryListener(this);

			wtBackgroundColorEditor = new WTColorPropertySheetEntry(WebIntResources.Background_Color_UI_,
							getVisualPageData().getBackgroundColor());
			wtBackgroundColorEditor.setValues(new Object[] { getVisualPageData().getBackgroundColor() });
			wtBackgroundColorEditor.addPropertySheetEntryListener(this);
			
			wtTitleColorEditor = new WTColorPropertySheetEntry(WebIntResources.Title_Color_UI_,
							getVisualPageData().getTitleForegroundColor());
			wtTitleColorEditor.setValues(new Object[] { getVisualPageData().getTitleForegroundColor() });
			wtTitleColorEditor.addPropertySheetEntryListener(this);

			
			if(type == 1)
			{
				wtScopeEditor = new WTWebIntComboBoxPropertySheetEntry(WebIntResources.Form_Scope,
																WTWebIntRegionData.formScopes);
				boolean requestScope = wtWebIntRegionData.isFormBeanRequestScope() ;
				// Maps the stored flag to the combo: request scope true selects index 0, and false
				// selects index 1.
				wtScopeEditor.setCoboChoice(requestScope ? 0 : 1);
				wtScopeEditor.addPropertySheetEntryListener(this);			
				
				parent.setChildEntries(new IPropertySheetEntry[]{
						wtPageTitleEditor,
						wtBackgroundColorEditor,
						wtTitleColorEditor,
						wtScopeEditor});
			}
			else if (type == 2&&												 // form page
					wtWebIntRegionData.isMultipleResultFormToBeMade() &&		 // - multi rows result	
					!wtWebIntRegionData.isFirstMultipleOutputPage(this.pageName))   // - not the 1st page
			{
				parent.setChildEntries(new IPropertySheetEntry[]{
						wtPageTitle,
						wtBackgroundColor,
						wtTitleColor });			
			}
			else 
			{
				parent.setChildEntries(new IPropertySheetEntry[]{
						wtPageTitleEditor,
						wtBackgroundColorEditor,
						wtTitleColorEditor
						});	
			}
		}
		setRootEntry(parent);
	}
	
	/**
	 * Call back method that specifies which element was modified
	 */
	public void valueChanged(IPropertySheetEntry entry) {

		// The cast assumes the page data is form page data; valueChanged reads it for every entry,
		// including the scope combo, which does not use it.
		WTFormVisualPageData pageData = (WTFormVisualPageData) this
				.getVisualPageData();

		/** Update the default generation page data if any of the changes apply */
		if (entry == this.wtFieldLabelColorEditor) {
			
			pageData.setFieldLabelColor(this.wtFieldLabelColorEditor.getRGB());
		} else if (entry == this.wtPageTitleEditor) {
			
			pageData.setPageTitle(this.wtPageTitleEditor.getText().getText());
		} else if (entry == this.wtBackgroundColorEditor) {
			
			pageData.setBackgroundColor(this.wtBackgroundColorEditor.getRGB());
		}
		else if(entry == this.wtScopeEditor)
		{
			CCombo combo = ((WTWebIntComboBoxPropertySheetEntry)entry).getCombo();
			// update the combo to stay in sync with the property sheet
			combo.select(combo.getSelectionIndex());
			
			// Index 0 means request scope, matching the mapping refresh uses when it fills the
			// combo.
			boolean sel = combo.getSelectionIndex() == 0 ;
			wtWebIntRegionData.setFormBeanRequestScope(sel);
			((WTWebIntComboBoxPropertySheetEntry)entry).setCoboChoice(combo.getSelectionIndex());
		}

		
		// The superclass sees the entry only after the page data or region data has been updated.
		super.valueChanged(entry);
	}
}
