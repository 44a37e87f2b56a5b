/*
 * Adapts the shared Web2 features dialog to portlet JSP pages, setting its client-side and ASA
 * checkboxes from the model's WEB2_ENABLE and ASA_ENABLE properties.
 */
package com.ibm.etools.portlet.jsp.internal.providers;

import com.ibm.etools.portlet.wizard.internal.newportlet.Web20BasicFeaturesDialog;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class Web20BasicFeaturesJspDialog extends
		Web20BasicFeaturesDialog {

	public Web20BasicFeaturesJspDialog(Shell parentShell,boolean isClientSideEnabled,
			boolean isASAEnabled,IDataModel model) {
		super(parentShell, isClientSideEnabled,isASAEnabled, model);
	}
	/**
	 * Reads the value that launchWeb20Features writes on OK, so the checkbox matches the last
	 * accepted choice.
	 */
	protected void setC2aSelection(){
		clientEnableButton.setSelection(
				model.getBooleanProperty(
						"IPortletJspDataModelProperties.WEB2_ENABLE")); //$NON-NLS-1$
	}
	protected void setAsaSelection(){
		asaButton.setSelection(
				model.getBooleanProperty(
						"IPortletJspDataModelProperties.ASA_ENABLE")); //$NON-NLS-1$
	}
}
