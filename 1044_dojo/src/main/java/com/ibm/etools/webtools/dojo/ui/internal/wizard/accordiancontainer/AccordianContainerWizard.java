/*
 * Wizard dialog for inserting a Dojo accordion container. It supplies the accordion model provider
 * and shows one definition page bound to that model. Its finishing operation is not forked.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer.model.AccordianContainerWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer.pages.AccordianContainerDefinitionPage;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

@SuppressWarnings("restriction")
public class AccordianContainerWizard extends DataModelWizard {
	public AccordianContainerWizard(IDataModel model) {
		super(model);
	}

	protected IDataModelProvider getDefaultProvider() {
		return new AccordianContainerWizardModelProvider();
	}

	/**
	 * The single page shares the wizard's data model, so the operation reads the values typed on
	 * it.
	 */
	protected void doAddPages() {
		addPage(new AccordianContainerDefinitionPage(getDataModel(),
				"definitionPage"));
	}

	@Override
	public String getWindowTitle() {
		return Messages.AccordianContainerWizard_DojoAccordianContainer;
	}

	/**
	 * Returning false keeps the finish operation on the calling thread instead of a forked one.
	 */
	protected boolean runForked() {
		return false;
	}
}
