package com.ibm.etools.webtools.sdo.ui.wizards;

import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * Wizard for an SDO data list.
 */
public class SDODataListWizard extends AbstractSDODataWizard { 

	/** ------------------------------------------------------------
	 * Constants
	 */
	private final static String ID = "com.ibm.etools.webtools.wdo.ui.SDODataListWizard"; //$NON-NLS-1$


	/**
	 * Constructor for SDODataListWizard.
	 */
	public SDODataListWizard() {
		// Region data and pages come from AbstractSDODataWizard; this class only supplies the
		// wizard id.
		super();
	}


	public String getId() {
		return ID;
	}

	/** A data list's region data, with the code generation models registered for this wizard's id. */
	protected IWTRegionData createRegionData() {
		SDODataListData data = new SDODataListData();
		data.setCodeGenModels(WebRegionCodeGenModel.getModels(getId()));
		return data;
	}

	/** The type selection page (the region data page), then the existing object page. */
	protected IWizardPage[] createRegionDataPages() {
		return new IWizardPage[] { new SDODataListTypeSelectionPage(), new ExistingSDOObjectSelectionPage() };
	}

	/** The data list's fields page. */
	protected IWizardPage createFilesPreviewPage() {
		return new DataList_WizardPage();
	}
}
