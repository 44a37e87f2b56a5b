package com.ibm.etools.mft.sca.ui.dnd.dialogs;

import com.ibm.etools.mft.sca.SCAStrings;

import java.util.List;

/**
 * Dialog to configure values for export using the Web Services
 * binding nodes
 */
public class WebServicesExportConfigurationDialog extends
		ExportConfigurationDialog {

	/**
	 * The url argument is accepted but not passed to the superclass here.
	 */
	public WebServicesExportConfigurationDialog(
			List<String> operationsList, String url) {
		// The string id is marked non-translatable, unlike the description.
		super(
				SCAStrings.SCADialog_WebServiceExportDescription,
				"com.ibm.etools.mft.fcb.SCADndDialog", operationsList); //$NON-NLS-1$
	}

}
// end WebServicesExportConfigurationDialog
