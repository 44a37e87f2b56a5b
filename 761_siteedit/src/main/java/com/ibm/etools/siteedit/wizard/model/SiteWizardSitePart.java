package com.ibm.etools.siteedit.wizard.model;

import com.ibm.etools.siteedit.site.model.SiteModel;

import org.eclipse.core.runtime.IPath;

public class SiteWizardSitePart implements ISiteWizardComponent {
	// wizard model for site part
	private SiteModel partModel;
	// full path of this part
	private IPath partPath;
	// flag to show if this part is selected by user or not
	private boolean partSelected;
	// flag to show if this part is available to select or not
	private boolean partDisabled;
	/**
	 * Null until setFolderName is called; the constructor leaves it unset.
	 */
	private String folderName;
	
	/**
	 * partDisabled is not set here, so a new part starts enabled and unselected.
	 */
	public SiteWizardSitePart(IPath path, SiteModel model) {
		partPath = path;
		partModel = model;
		partSelected = false;
		folderName = null;
	}
	
	public boolean isSelected() {
		return partSelected;
	}
	
	public void setSelected(boolean selected) {
		partSelected = selected;
	}
	
	public boolean isDisabled() {
		return partDisabled;
	}
	
	public void setDisabled(boolean disabled) {
		partDisabled = disabled;
	}
	
	public SiteModel getModel() {
		return partModel;
	}
	
	public IPath getPath() {
		return partPath;
	}
	
	public String getFolderName() {
		return folderName;
	}
	
	public void setFolderName(String name) {
		folderName = name;
	}
	
	public String getTitle() {
		// A part built with a null model yields empty title and description instead of throwing.
		if (partModel == null)
			return "";
		return partModel.getTitle();
	}

	/**
	 * A site part's row label is just its title, so it is empty when the model is null.
	 */
	public String getLabelString() {
		return getTitle();
	}

	public String getDescription() {
		if (partModel == null)
			return "";
		return partModel.getDescription();
	}
}
