package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.webtools.wizards.regiondata.IDataModelChangedListener;
import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;
import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IPropertyListener;

/**
 * Any wizard page which allows a user to choose fields and edit
 * their attributes and values should implement this interface.
 */
public abstract interface IVisualWebPageWizardPage extends IWizardPage, IPropertyListener, IDataModelChangedListener {
	/**
	 * The field currently selected in the page.
	 */
	public IWTFieldData getCurrentField();
	public IWebRegionTemplate getPreviewTemplate();
	public IWTVisualPageData getVisualPageData();
	/**
	 * Fills the attribute editors from the given field's values.
	 */
	public void populateFieldEditors(IWTFieldData field);
	public void setVisualPageData(IWTVisualPageData pageData);
	/**
	 * Refreshes the preview after field or attribute changes.
	 */
	public void updatePreviewContents();
	public void setFileData(IWTFileData file);
	

}
