/*
 * Wizard for inserting a Dojo border container, built like the accordion wizard. It uses the
 * border container model provider, one definition page that shares the model, and an unforked
 * finish operation.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.bordercontainer;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.bordercontainer.model.BorderContainerModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.bordercontainer.pages.BorderContainerDefinitionPage;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

@SuppressWarnings("restriction")
public class BorderContainerWizard extends DataModelWizard {
	public BorderContainerWizard(IDataModel model) {
		super(model);
	}

	protected IDataModelProvider getDefaultProvider() {
		return new BorderContainerModelProvider();
	}

	protected void doAddPages() {
		addPage(new BorderContainerDefinitionPage(getDataModel(),
				"definitionPage"));
	}

	/**
	 * The title is a fixed English string rather than a Messages lookup, so it is not translated.
	 */
	@Override
	public String getWindowTitle() {
		return "Insert Border Container";
	}

	protected boolean runForked() {
		return false;
	}
}
