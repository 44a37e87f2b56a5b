/*
 * Supplies the slider's ids to the common data model operation: a template context type and the
 * template ids for the widget markup and for its requires entries, which the base class uses when
 * the wizard's default operation runs.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.horizontalslider.operations;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonDataModelOperation;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class HorizontalSliderOperation extends CommonDataModelOperation {

	public HorizontalSliderOperation(IDataModel model) {
		super(model);
	}

	@Override
	protected String getTemplateContextTypeId() {
		return "dojo_horizontalslider";  //$NON-NLS-1$
	}

	@Override
	protected String getDojoSourceTemplateId() {
		return "com.ibm.etools.webtools.dojo.ui.horizontalslider.markup";  //$NON-NLS-1$
	}

	@Override
	protected String getDojoRequiresTemplateId() {
		return "com.ibm.etools.webtools.dojo.ui.horizontalslider.requires";  //$NON-NLS-1$
	}
	
}
