/*
 * Builds a two-page wizard for the client-side target. The constructor attaches the model and sets
 * the title. doAddPages then adds a data-type page followed by a property-transfer page, and both
 * read and write the model whose default provider is SemanticTargetDataModelProvider.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * A wizard to allow user to enter data mapping for transferring data
 * 
 *
 */
public class InsertSemanticTargetWizard  extends DataModelWizard {

	/**
	 * @param dataModel an IDataModel for the wizard
	 * 
	 */
	public InsertSemanticTargetWizard(IDataModel dataModel) {
		super(dataModel);
		

		setWindowTitle(CooperativeUI._UI_Insert_Client_Side_Click_to_Action_Target_property);

	}
	/**
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#getDefaultProvider()
	 */
	protected IDataModelProvider getDefaultProvider() {
		// Each call returns a new provider instance for this wizard's model.
		return new SemanticTargetDataModelProvider();
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#doAddPages()
	 */
	public void doAddPages() {
		
		// Pages appear in the order they are added, so the data type page comes before the
		// transfer mapping page.
		addPage(new SemanticTargetDataTypePage(getDataModel(),
				"semantictargetPropertyTypePage"));
		addPage(new SemanticPropertyTransferPage(getDataModel(), 
				"semantictargetPropertyTransferPage"));

	}
}
