package com.ibm.etools.iseries.webtools.javabean;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.views.properties.IPropertySheetEntry;
import org.eclipse.ui.views.properties.IPropertySheetEntryListener;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * The abstract class for all PageDesigners PropertySheet.  
 * This page wraps the available IPropertySheetEntry in the PropertySheet
 * of the formPageDesigner.
 * 
 */
public abstract class WTPagePropertySheet extends PropertySheetPage implements IPropertySheetEntryListener {

	/**
	 * The background color property.
	 */
	protected WTColorPropertySheetEntry wtBackgroundColorEditor;
	
	/**
	 * The pagetitle property.
	 */
	protected WTTextFieldPropertySheetEntry wtPageTitleEditor;
	
	/**
	 * The title color property.(only available for the Web pages)
	 */
	protected WTColorPropertySheetEntry wtTitleColorEditor;

	/**
	 * The wizard page this PropertySheet is placed on.
	 */
	protected NewVisualWebPageWizardPage wtNewVisualWebPageWizardPage = null;

	/**
	 * Constructor.  Giving the wizard page that this PropertySheet is used for.
	 */
	 public WTPagePropertySheet(NewVisualWebPageWizardPage parent) {
		super();
		wtNewVisualWebPageWizardPage = parent;
		// Subclasses create the editors. Until they do, valueChanged matches none of them and only
		// refreshes the preview.
		wtBackgroundColorEditor = null;
		wtTitleColorEditor = null;
	}


	 /**
	 * Pass the entry's error message on to the wizard page.
	 * @param entry The IPropertySheetEntry that has the error message.
	 */
	public void errorMessageChanged(IPropertySheetEntry entry) {
		// A null error text from the entry is passed on, which clears the page's message.
		wtNewVisualWebPageWizardPage.setErrorMessage(entry.getErrorText());
	}

	/**
	 * Return the Wizard Page associated with this PropertySheet.
	 * @return NewVisualWebPageWizardPage which this PropertySheet is placed.
	 */
	public NewVisualWebPageWizardPage getNewVisualWebPageWizardPage() {
		return wtNewVisualWebPageWizardPage;
	}

	/**
	 * Return the VisualPageData that corresponds to this page.
	 * @return IWTVisualPageData page data.
	 */
	public IWTVisualPageData getVisualPageData() {
		IWTVisualPageData data = null;

		if (wtNewVisualWebPageWizardPage != null) {
			data = wtNewVisualWebPageWizardPage.getVisualPageData();
		}
		return data;
	}

	/**
	 * This method is to over-ride the default handleEntry implementation when the PropertySheetPage is disposed but handleEntry
	 * has selection lost.  When this happens, a NullPointer error occurs.  This method does the same stuff as the inherited method
	 * but wraps the super's (i.e. this method) with a Try-catch to ignore the error.
	 *
	 * @param sel The ISelection to be handled.
	 */
	public void handleEntrySelection(ISelection sel) {
		try {
			super.handleEntrySelection(sel);
		}
		catch (NullPointerException e) {
			// ignored
		}
	}

	/**
	 * This method calls the individual WTFieldPropertySheetEntry reset method 
	 * if there has been a modifcation at the properties level.
	 */
	public abstract void refresh();

	/**
	 * Set the Wizard page that this PropertySheet is associated with.
	 * @param newNewVisualWebPageWizardPage NewVisualWebPageWizardPage
	 */
	public void setNewVisualWebPageWizardPage(NewVisualWebPageWizardPage newNewVisualWebPageWizardPage) {
		wtNewVisualWebPageWizardPage = newNewVisualWebPageWizardPage;
	}

	/**
	 * Part of the IPropertySheetEntry implementation and implemented here because all 3 IPropertyEntries are listened to.
	 * This method is called when a IPropertySheetEntry is modified.
	 * Appropriate call of setters to visual page data is only done for those properties that have changed.
	 * @param entry The IPropertySheetEntry that was changed.
	 */
	public void valueChanged(IPropertySheetEntry entry) {

		// Entries are matched by identity, so only these exact editor objects update the page
		// data. The preview is refreshed for any entry, and a wizard page must be set.
		if (entry == wtPageTitleEditor){
			getVisualPageData().setPageTitle(entry.getValueAsString());
		}
		if (entry == wtBackgroundColorEditor){
			getVisualPageData().setBackgroundColor(wtBackgroundColorEditor.getRGB());
		}
		if (entry == wtTitleColorEditor){
			getVisualPageData().setTitleForegroundColor(wtTitleColorEditor.getRGB());
		}
		wtNewVisualWebPageWizardPage.updatePreviewContents();
	}

}
