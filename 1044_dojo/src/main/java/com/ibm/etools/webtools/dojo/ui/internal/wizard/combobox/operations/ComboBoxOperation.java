/*
 * Passes the data model to CommonDataModelOperation and supplies the combo box's template context
 * type id along with its markup and requires template ids.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.operations;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonDataModelOperation;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ComboBoxOperation extends CommonDataModelOperation {
	
	public ComboBoxOperation(IDataModel model) {
		super(model);
	}
	
	protected String getTemplateContextTypeId() {		
		return "dojo_combobox";
	}		

	protected String getDojoSourceTemplateId(){
		return "com.ibm.etools.webtools.dojo.ui.combobox.markup";
	}
	
	@Override
	protected String getDojoRequiresTemplateId() {
		return "com.ibm.etools.webtools.dojo.ui.combobox.requires";
	}
	
}
