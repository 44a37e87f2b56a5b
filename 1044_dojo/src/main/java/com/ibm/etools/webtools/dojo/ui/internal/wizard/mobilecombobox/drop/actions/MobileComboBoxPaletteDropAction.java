package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobilecombobox.drop.actions;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.drop.actions.ComboBoxPaletteDropAction;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobilecombobox.MobileComboBoxWizard;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobilecombobox.model.MobileComboBoxWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobilecombobox.model.MobileComboBoxWizardProperties;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * Action for invoking a mobile combo box wizard from the palette
 */
public class MobileComboBoxPaletteDropAction extends ComboBoxPaletteDropAction {

	/**
	 * Returns the data model provider for this action
	 * 
	 * @return AbstractDataModelProvider - the mobile combo box data model for this action
	 */
	@Override
	protected AbstractDataModelProvider getWizardDataModelProvider() {
		// This provider must match the one the mobile wizard builds by default, so both declare
		// the data list id property.
		return new MobileComboBoxWizardModelProvider();
	}

	/**
	 * Sets up the data model for the wizard that is associated with the drop
	 * action
	 * 
	 * @param dataModel
	 *            - the data model object to setup
	 */
	@Override
	protected void setupDataModel(IDataModel dataModel) {
		// The common setup runs first, so the command target is in place before it is read to find
		// a free id.
		super.setupDataModel(dataModel);
		dataModel.setProperty(MobileComboBoxWizardProperties.DATA_LIST_ID_VALUE, generateUniqueDataListId(
								getTarget()));
	}

	/**
	 * Returns the data model wizard to use with this action
	 * 
	 * @param dataModel
	 *            - the data model for which to get the wizard
	 * @return DataModelWizard - the wizard object
	 */
	@Override
	protected DataModelWizard getDataModelWizard(IDataModel dataModel) {
		return new MobileComboBoxWizard(dataModel);
	}

	/**
	 * Return a unique id for the data list
	 * 
	 * @param target
	 *            - the model target data object
	 * @return String - the newly generated unique id
	 */
	private String generateUniqueDataListId(HTMLCommandTarget target) {
		// Tries "dataListId" first, then "dataListId0", "dataListId1" and so on. It returns the
		// first id that no element in the active document already uses.
		String dataListId = null;
		String dataListIdBase = "dataListId";
		boolean isUnique = target.getActiveModel().getDocument().getElementById(dataListIdBase) == null;
		if (isUnique) {
			dataListId = dataListIdBase;
		} else {
			int counter = 0;
			// counter is incremented after the check, so the first suffix tried is 0. The loop
			// ends only once some id is free.
			while (!isUnique) {
				dataListId = dataListIdBase + counter;
				isUnique = target.getActiveModel().getDocument().getElementById(dataListId) == null;
				counter++;
			}
		}

		return dataListId;
	}
}
