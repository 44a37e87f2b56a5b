/*
 * Builds the wizard page where the user gives the output property's type name and the value to
 * send. A combo is bound to semanticdataTypeURI and a text field to semanticC2aValue. Both
 * properties are listed for validation, so the page is complete only when both pass the model's
 * checks. The empty labels act as spacers that keep each group's three-column grid aligned.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * A wizard page that exposes the output c2a property type and name 
 */
public class SemanticSourceDataTypePage extends DataModelWizardPage {


	/**
	 * Editable type-name combo bound to semanticdataTypeURI; its entries and its default come from
	 * the data model.
	 */
	private Combo namespace;
	
	private Text value;
	

    
    public SemanticSourceDataTypePage(IDataModel model, String pageName) {
        super(model, pageName);
        
        setImageDescriptor(C2aPlugin.getPlugin().getImageDescriptor("wizban/clientc2asource_wizban")); //$NON-NLS-1$
		setTitle(CooperativeUI._UI_Client_Side_C2a_Property_Type_Page_Title_Source);
        setDescription(CooperativeUI._UI_OutputPropertyTypePageMessage);

    }

    /* (non-Javadoc)
     * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage#getValidationPropertyNames()
     */
    protected String[] getValidationPropertyNames() {
        // Both properties bound on this page are validated, so an invalid type name or value keeps
        // the page incomplete.
        return new String[] {"ICooperativeDataModelProperties.semanticdataTypeURI", //$NON-NLS-1$
        		"ICooperativeDataModelProperties.semanticC2aValue"}; //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage#createTopLevelComposite(org.eclipse.swt.widgets.Composite)
     */
    protected Composite createTopLevelComposite(Composite parent) {

        final Composite area = UIPartsUtil.createComposite(parent, 3, 1, false);    
        PlatformUI.getWorkbench().getHelpSystem()
                .setHelp(area,	"com.ibm.etools.portlet.cooperative.c2a0097"); //$NON-NLS-1$
        
		Composite dataTypeGroup = null;

		// Each group spans all three columns of the area and lays out its own children in three
		// columns.
		dataTypeGroup = UIPartsUtil.createGroup(area, 3, 3, false, CooperativeUI._UI_Property_Type_Page_Title_Source);
		
		// A blank first cell followed by a two-cell explanation, the same indent pattern used in
		// each group.
		UIPartsUtil.createLabel(dataTypeGroup, "", 1); //$NON-NLS-1$
		UIPartsUtil.createLabel(dataTypeGroup,
				CooperativeUI._UI_Type_Name_Explain_Source, 2);

		UIPartsUtil.createLabel(dataTypeGroup, 
				CooperativeUI._UI_Name, 1);
		namespace = UIPartsUtil.createCombo(dataTypeGroup, 4, 2);
		// Keeps the combo text and semanticdataTypeURI in step, so a choice made here is what the
		// model later validates.
		synchHelper.synchCombo(namespace,
				"ICooperativeDataModelProperties.semanticdataTypeURI", null); //$NON-NLS-1$
		
		UIPartsUtil.createLabel(dataTypeGroup, "", 1); //$NON-NLS-1$
		UIPartsUtil.createLabel(dataTypeGroup,
				CooperativeUI._UI_Type_Name_Example, 2);
		// A full-width empty row that separates the example text from the rest of the group.
		UIPartsUtil.createLabel(dataTypeGroup, "", 3); //$NON-NLS-1$
		
		UIPartsUtil.createLabel(dataTypeGroup, "", 1); //$NON-NLS-1$

		Composite valueGroup = null;
		valueGroup = UIPartsUtil.createGroup(area, 3, 3, false, CooperativeUI._UI_Select_Output);

		UIPartsUtil.createLabel(valueGroup, "", 1); //$NON-NLS-1$
		
		UIPartsUtil.createLabel(valueGroup,
				CooperativeUI._UI_Value_Desc, 2);
		
		UIPartsUtil.createLabel(valueGroup,
				CooperativeUI._UI__value_label, 1);
		value = UIPartsUtil.createTextField(valueGroup, 1);
		
	
		// The typed value is written straight to semanticC2aValue, with no extra controls tied to
		// the binding.
		synchHelper.synchText(value, "ICooperativeDataModelProperties.semanticC2aValue", //$NON-NLS-1$
				null);
		
	
		// The two single-cell spaces fill the first column and shift the note into columns two and
		// three.
		UIPartsUtil.createLabel(valueGroup, " ", 1); //$NON-NLS-1$
		UIPartsUtil.createLabel(valueGroup, " ", 1); //$NON-NLS-1$
		
		// The note spans the last two columns of the value group.
		UIPartsUtil.createLabel(valueGroup, CooperativeUI._UI_Value_Desc_Note, 2);


		return area;
    }

    
}
