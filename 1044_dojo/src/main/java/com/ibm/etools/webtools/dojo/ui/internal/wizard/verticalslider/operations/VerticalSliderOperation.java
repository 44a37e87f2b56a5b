/*
 * Operation for the vertical slider wizard. It supplies CommonDataModelOperation with the template
 * context type id and the ids of the markup and requires templates, and it passes the wizard's
 * model to the base class.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.verticalslider.operations;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonDataModelOperation;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class VerticalSliderOperation extends CommonDataModelOperation {
	
	public VerticalSliderOperation(IDataModel model) {
		super(model);
	}
	
	@Override
	protected String getTemplateContextTypeId() {
		return "dojo_verticalslider"; //$NON-NLS-1$
	}
	
	@Override
	protected String getDojoSourceTemplateId() {
		return "com.ibm.etools.webtools.dojo.ui.verticalslider.markup"; //$NON-NLS-1$
	}
	
	@Override
	protected String getDojoRequiresTemplateId() {
		return "com.ibm.etools.webtools.dojo.ui.verticalslider.requires"; //$NON-NLS-1$
	}
}
