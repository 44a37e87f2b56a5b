/*
 * Own gap (held by no part): the page of CreateMFSDeviceFieldWizard, written for it.
 */
package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;

/** The properties of a new device field (name, value, position, length, attributes) of a physical page. */
public class NewMFSDeviceFieldPage extends NewMfsElementPage {

	public NewMFSDeviceFieldPage(String pageName, MfsAdapter page) {
		super(pageName, MfsUiPlugin.getInstance().getMfsResourceBundle().getString("MFS_Editor_Device_Field_Properties"), //$NON-NLS-1$
				new MfsDeviceFieldAdapter(MFSFactory.eINSTANCE.createMFSDeviceField()), page);
	}

	/** The new device field with the values entered. */
	public MfsDeviceFieldAdapter createDeviceFieldAdapter() {
		return (MfsDeviceFieldAdapter) createAdapter();
	}
}
