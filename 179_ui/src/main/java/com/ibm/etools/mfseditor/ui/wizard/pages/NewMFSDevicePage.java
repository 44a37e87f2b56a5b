/*
 * Own gap (held by no part): the page of CreateMFSDeviceWizard, written for it.
 */
package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsFormatAdapter;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;

/** The properties of a new device of a format (type, features, ...), checked as the device adapter checks them. */
public class NewMFSDevicePage extends NewMfsElementPage {

	public NewMFSDevicePage(String pageName, MfsFormatAdapter format) {
		super(pageName, MfsUiPlugin.getInstance().getMfsResourceBundle().getString("MFS_Editor_Device_Properties"), //$NON-NLS-1$
				new MfsDeviceAdapter(MFSFactory.eINSTANCE.createMFSDevice()), format);
	}

	/** The new device with the values entered. */
	public MfsDeviceAdapter createDeviceAdapter() {
		return (MfsDeviceAdapter) createAdapter();
	}
}
