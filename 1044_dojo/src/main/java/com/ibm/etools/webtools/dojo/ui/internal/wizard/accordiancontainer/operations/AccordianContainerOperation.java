/*
 * Insert operation for the accordion wizard. It names the template context and the markup and
 * requires templates that the shared operation expands, and it filters required modules by pane
 * count.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer.operations;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer.model.AccordianContainerWizardProperties;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonDataModelOperation;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class AccordianContainerOperation extends CommonDataModelOperation {
	
	public AccordianContainerOperation(IDataModel model) {
		super(model);
	}

	/**
	 * With a pane count of "0", 0 < 1, so any module whose name contains dijit.layout.ContentPane
	 * is skipped, since the resolver then emits no panes. Every other module is kept.
	 */
	@Override
	protected boolean requiredModuleMustBeAdded(String requiredModule) {
		String numberPanes = (String)model.getProperty(AccordianContainerWizardProperties.NUMBER_OF_PANES);
		Integer numberOfPanes = Integer.parseInt(numberPanes);
		int number = numberOfPanes.intValue();
		if (number < 1 && requiredModule.contains("dijit.layout.ContentPane")) {
			return false;
		}
		return true;
	}
	
	protected String getTemplateContextTypeId() {
		return "dojo_accordiancontainer";
	}

	protected String getDojoSourceTemplateId() {
		return "com.ibm.etools.webtools.dojo.ui.accordiancontainer.markup";
	}

	protected String getDojoRequiresTemplateId() {
		return "com.ibm.etools.webtools.dojo.ui.accordiancontainer.requires";
	}
	
}
