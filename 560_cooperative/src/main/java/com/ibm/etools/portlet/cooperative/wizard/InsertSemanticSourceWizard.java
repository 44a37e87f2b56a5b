package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * A wizard for inserting dragging and dropping type Click to Action extension on source side
 * 
 *
 */
public class InsertSemanticSourceWizard extends DataModelWizard   {

	/**
	 * @param dataModel an IDataModel for the wizard
	 * 
	 */
	public InsertSemanticSourceWizard(IDataModel dataModel) {
		super(dataModel);
		
		setWindowTitle(CooperativeUI._UI_Insert_Client_Side_Click_to_Action_Source_property);

	}
	/**
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#getDefaultProvider()
	 */
	protected IDataModelProvider getDefaultProvider() {
		// The semantic source provider defines the data type and action properties that this
		// wizard's page binds to.
		return new SemanticSourceDataModelProvider();
	}



	/**
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#doAddPages()
	 */
	public void doAddPages() {
		addPage(new SemanticSourceDataTypePage(getDataModel(),
				"semanticpropertyTypePage"));

	}
	
	/**
	 * @see org.eclipse.jface.wizard.Wizard#performCancel()
	 */
	public boolean performCancel() {
		// Only delegates to the superclass, so cancelling behaves exactly as in the base wizard.
		return super.performCancel();
	}
}
