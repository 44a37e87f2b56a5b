/*
 * Wizard for inserting a Dojo simple text area. When no provider is supplied it builds its data
 * model from the simple text area model provider, and it shows one definition page that edits that
 * same model.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.model.SimpleTextAreaWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.pages.SimpleTextAreaDefinitionPage;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class SimpleTextAreaWizard extends DataModelWizard {

	public SimpleTextAreaWizard(IDataModel model) {
		super(model);
	}

	@Override
	protected IDataModelProvider getDefaultProvider() {
		return new SimpleTextAreaWizardModelProvider();
	}

	@Override
	protected void doAddPages() {
		addPage(new SimpleTextAreaDefinitionPage(getDataModel(), "definitionPage")); //$NON-NLS-1$
	}

	@Override
	public String getWindowTitle() {
		return Messages.SimpleTextArea_DojoSimpleTextArea;
	}

	@Override
	protected boolean runForked() {
		// Returning false keeps the wizard's finish operation from being run forked.
		return false;
	}

}
