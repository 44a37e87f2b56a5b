/*
 * Wizard for inserting a Dojo validation text box. It backs itself with the validation text box
 * model provider, shows a single definition page bound to the wizard's data model, and takes its
 * window title from the localized messages.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.model.ValidationTextBoxWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.pages.ValidationTextBoxDefinitionPage;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class ValidationTextBoxWizard extends DataModelWizard {
	
	public ValidationTextBoxWizard(IDataModel dataModel) {
		super(dataModel); 
	}
	
	@Override
	protected IDataModelProvider getDefaultProvider(){
		return new ValidationTextBoxWizardModelProvider();
	}
	
	@Override
	protected void doAddPages() {
		addPage(new ValidationTextBoxDefinitionPage(getDataModel(), "definitionPage")); //$NON-NLS-1$
	}
	
	@Override
	public String getWindowTitle() {
		return Messages.ValidationTextBoxWizard_DojoValidatonTextBox;
	}
	
	@Override
    protected boolean runForked() {
        // Returning false keeps the base wizard from running its finish work forked in a separate
        // thread.
        return false;
    }
}
