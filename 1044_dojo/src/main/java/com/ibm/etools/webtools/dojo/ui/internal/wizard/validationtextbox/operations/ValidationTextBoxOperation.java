/*
 * Specializes the common data model operation for the validation text box by returning the
 * identifiers it needs: the template context type and the templates for the widget markup and its
 * requires section.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.operations;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonDataModelOperation;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ValidationTextBoxOperation extends  CommonDataModelOperation{

	public ValidationTextBoxOperation(IDataModel dataModel) {
		super(dataModel);
	}
	
	@Override
	protected String getTemplateContextTypeId(){
		return "dojo_validationtextbox"; //$NON-NLS-1$
	}

	@Override
	protected String getDojoSourceTemplateId() {
		return "com.ibm.etools.webtools.dojo.ui.validationtextbox.markup"; //$NON-NLS-1$
	}

	@Override
	protected String getDojoRequiresTemplateId() {
		return "com.ibm.etools.webtools.dojo.ui.validationtextbox.requires"; //$NON-NLS-1$
	}
}
