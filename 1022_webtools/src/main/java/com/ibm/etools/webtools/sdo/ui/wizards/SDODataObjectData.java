/*
 * Region data for the single data-object wizard, whose fields model derives its submit and delete
 * button flags from the control type. Types 1 or 2 get submit, only 1 gets delete, and 0 gets
 * neither.
 */
package com.ibm.etools.webtools.sdo.ui.wizards;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;

public class SDODataObjectData extends AbstractSDOData {

	public SDODataObjectData() {
		super();
	}

	
	public ICodeGenModel getFieldsDataModel() {
		if (fFieldsDataModel == null) {
			// The field is set before the flag calls, so their calls back into this method return
			// the cached model instead of building again.
			fFieldsDataModel = super.getFieldsDataModel();
			int type = fFieldsDataModel.getControlType();
			getFieldsDataModel().setCreateSubmitButton( type == 1 || type == 2  );
			getFieldsDataModel().setCreateDeleteButton( type == 1 );
		}
		return fFieldsDataModel;
	}

}
