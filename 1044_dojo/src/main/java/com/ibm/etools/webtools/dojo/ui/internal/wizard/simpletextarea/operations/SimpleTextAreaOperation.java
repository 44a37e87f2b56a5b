/*
 * Operation returned by the simple text area model provider. It only supplies the template context
 * type id and the markup and requires template ids that the inherited operation asks for.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.operations;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonDataModelOperation;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class SimpleTextAreaOperation extends CommonDataModelOperation {

	public SimpleTextAreaOperation(IDataModel model) {
		super(model);
	}

	@Override
	protected String getTemplateContextTypeId() {
		return "dojo_simpletextarea"; //$NON-NLS-1$
	}

	@Override
	protected String getDojoSourceTemplateId() {
		return "com.ibm.etools.webtools.dojo.ui.simpletextarea.markup"; //$NON-NLS-1$
	}

	@Override
	protected String getDojoRequiresTemplateId() {
		return "com.ibm.etools.webtools.dojo.ui.simpletextarea.requires"; //$NON-NLS-1$
	}

}
