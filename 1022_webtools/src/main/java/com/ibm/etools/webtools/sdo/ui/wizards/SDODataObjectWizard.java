package com.ibm.etools.webtools.sdo.ui.wizards;

import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import org.eclipse.jface.wizard.IWizardPage;

public class SDODataObjectWizard extends AbstractSDODataWizard {
	
	
	/**
	 * Constructor for SDODataObjectWizard.
	 */
	public SDODataObjectWizard() {
		super();
	}
	

	/**
	 * The id keeps the older "wdo" namespace although the class sits in the sdo package, so it
	 * must match the id any registration uses for this wizard.
	 */
	public String getId() {
		return "com.ibm.etools.webtools.wdo.ui.SDODataObjectWizard";
	}

	/** A data object's region data, with the code generation models registered for this wizard's id. */
	protected IWTRegionData createRegionData() {
		SDODataObjectData data = new SDODataObjectData();
		data.setCodeGenModels(WebRegionCodeGenModel.getModels(getId()));
		return data;
	}

	/** The type selection page (the region data page), then the existing object page. */
	protected IWizardPage[] createRegionDataPages() {
		return new IWizardPage[] { new SDODataObjectTypeSelectionPage(), new ExistingSDOObjectSelectionPage() };
	}

	/** The data object's fields page. */
	protected IWizardPage createFilesPreviewPage() {
		return new DataObject_WizardPage();
	}
}
