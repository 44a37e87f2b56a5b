/*
 * Builds the wizard page where the user picks the input type name for a target action. A combo is
 * bound to semanticdataTypeURI, the only property this page validates. Its default comes from the
 * target data model provider's JSP scan. Empty labels keep the group's three-column grid aligned
 * around the explanation and example texts.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * A wizard page that exposes the input c2a property type and name 
 */
public class SemanticTargetDataTypePage extends DataModelWizardPage {


	/**
	 * Editable combo holding the type name. Its initial text is the provider's computed default,
	 * or empty when no JSP declares a type.
	 */
	private Combo namespace;
	

    
    public SemanticTargetDataTypePage(IDataModel model, String pageName) {
        super(model, pageName);
        
        setImageDescriptor(C2aPlugin.getPlugin().getImageDescriptor("wizban/clientc2atarget_wizban")); //$NON-NLS-1$
		setTitle(CooperativeUI._UI_Client_Side_C2a_Property_Type_Page_Title_Target);
        setDescription(CooperativeUI._UI_InputPropertyTypePageMessage);
    }

    /* (non-Javadoc)
     * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage#getValidationPropertyNames()
     */
    protected String[] getValidationPropertyNames() {
        // Only the type URI decides whether this page is complete.
        return new String[] {"ICooperativeDataModelProperties.semanticdataTypeURI"}; //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage#createTopLevelComposite(org.eclipse.swt.widgets.Composite)
     */
    protected Composite createTopLevelComposite(Composite parent) {
        final Composite area = UIPartsUtil.createComposite(parent, 3, 1, false);    
        PlatformUI.getWorkbench().getHelpSystem()
                .setHelp(area,	"com.ibm.etools.portlet.cooperative.c2a0098"); //$NON-NLS-1$

		Composite dataTypeGroup = null;
				
		// This createGroup call takes one more boolean than the other pages' groups.
		dataTypeGroup = UIPartsUtil.createGroup(area, 3, 3, false, CooperativeUI._UI_Property_Type_Page_Title_Target,false);
		


		// The empty first cell indents the two-column explanation below it.
		UIPartsUtil.createLabel(dataTypeGroup, "", 1); //$NON-NLS-1$
		UIPartsUtil.createLabel(dataTypeGroup,
				 CooperativeUI._UI_Type_Name_Explain_Target, 2);
		UIPartsUtil.createLabel(dataTypeGroup, 
				CooperativeUI._UI_Name, 1);
		namespace = UIPartsUtil.createCombo(dataTypeGroup, 4, 2);
		// Binds the combo to semanticdataTypeURI both ways, so it shows the model's value and
		// writes back changes.
		synchHelper.synchCombo(namespace,
				"ICooperativeDataModelProperties.semanticdataTypeURI", null); //$NON-NLS-1$
		UIPartsUtil.createLabel(dataTypeGroup, "", 1); //$NON-NLS-1$
		UIPartsUtil.createLabel(dataTypeGroup,
				CooperativeUI._UI_Type_Name_Example, 2);
		// The full-width blank row and the trailing single cell pad the bottom of the group.
		UIPartsUtil.createLabel(dataTypeGroup, "", 3); //$NON-NLS-1$
		UIPartsUtil.createLabel(dataTypeGroup, "", 1); //$NON-NLS-1$

        return area;
    }

    
}
