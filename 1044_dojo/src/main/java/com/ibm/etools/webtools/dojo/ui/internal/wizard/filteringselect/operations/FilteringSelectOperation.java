/*
 * Finish operation for the filtering select. It names the template context type and the markup and
 * requires template ids that the common operation base uses.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.filteringselect.operations;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonDataModelOperation;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class FilteringSelectOperation extends CommonDataModelOperation {

	public FilteringSelectOperation(IDataModel model){
		super(model);
	}
	
	protected String getTemplateContextTypeId() {
		return "dojo_filteringselect"; //$NON-NLS-1$
	}
	
	protected String getDojoSourceTemplateId() {
		return "com.ibm.etools.webtools.dojo.ui.filteringselect.markup"; //$NON-NLS-1$
	}
	
	protected String getDojoRequiresTemplateId() {
		return "com.ibm.etools.webtools.dojo.ui.filteringselect.requires"; //$NON-NLS-1$
	}

}
