/*
 * Builds the combo box wizard on the WTP data model framework. The model comes in through the
 * constructor, and the provider supplies its property set and operation. A single definition page
 * is added that works on that same model.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.model.ComboBoxWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.pages.ComboBoxDefinitionPage;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class ComboBoxWizard extends DataModelWizard{


	public ComboBoxWizard(IDataModel model) {
		super(model);
		
	}	

	@Override
	protected IDataModelProvider getDefaultProvider() {
		return new ComboBoxWizardModelProvider();
	}

	@Override
	protected void doAddPages() {
		// The page shares the wizard's data model, and "definitionPage" is its page name.
		ComboBoxDefinitionPage comboBoxPage = new ComboBoxDefinitionPage(getDataModel(), "definitionPage");
		addPage(comboBoxPage);
		
	}
	
	@Override
	public String getWindowTitle(){
		return Messages.ComboBox_DojoComboBox;
	}
	
	@Override
	protected boolean runForked(){
		// Returning false keeps the wizard's operation from running in a forked thread.
		return false;
	}
	

}
