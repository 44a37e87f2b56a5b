/*
 * Variant of the Web 2.0 features dialog whose checkboxes start from the facelet model's
 * WEB2_ENABLE and ASA_ENABLE properties.
 */
package com.ibm.etools.portlet.facelet.internal.providers;

import com.ibm.etools.portlet.wizard.internal.newportlet.Web20BasicFeaturesDialog;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class Web20BasicFeaturesFaceletDialog extends Web20BasicFeaturesDialog {

	public Web20BasicFeaturesFaceletDialog(Shell parentShell,
			boolean isClientSideEnabled, boolean isASAEnabled, IDataModel model) {
		// The client-side argument is dropped: the superclass always receives false there, while
		// the ASA flag and model pass through unchanged.
		super(parentShell, false, isASAEnabled, model);

	}

	protected void setC2aSelection() {
		clientEnableButton
				.setSelection(model
						.getBooleanProperty("IPortletFaceletDataModelProperties.WEB2_ENABLE"));
	}
	
	protected void setAsaSelection(){
		asaButton
		.setSelection(model
				.getBooleanProperty("IPortletFaceletDataModelProperties.ASA_ENABLE"));
	}
}
