/*
 * Declares a single accessor through which a wizard exposes its SDO data.
 */
package com.ibm.etools.sdo.ui.internal.wizard;

import com.ibm.etools.sdo.ui.internal.data.ISDOData;

public interface SDOWizard {
	public ISDOData getSDOData();
}
