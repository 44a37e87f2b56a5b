/*
 * Own gap (held by no part): the page of CreateMFSDevicePageWizard, written for it.
 */
package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSPhysicalPage;
import com.ibm.etools.mfseditor.adapters.format.MfsDevicePageAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDivisionAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;

/** The properties of a new device page of a division; the device page gets its first physical page. */
public class NewMFSDevicePagePage extends NewMfsElementPage {

	public NewMFSDevicePagePage(String pageName, MfsDivisionAdapter division) {
		super(pageName, MfsUiPlugin.getInstance().getMfsResourceBundle().getString("MFS_Device_Page_Properties"), //$NON-NLS-1$
				new MfsDevicePageAdapter(MFSFactory.eINSTANCE.createMFSDevicePage()), division);
	}

	/** The new device page with the values entered. */
	public MfsDevicePageAdapter createDevicePageAdapter() {
		return (MfsDevicePageAdapter) createAdapter();
	}

	/** The device page's first physical page (page number 1). */
	public MfsPhysicalPageAdapter createPhysicalPageAdapter() {
		MFSPhysicalPage page = MFSFactory.eINSTANCE.createMFSPhysicalPage();
		page.setPageNumber(1);
		return new MfsPhysicalPageAdapter(page);
	}
}
