/*
 * Builds the wizard page where the user enters the target action's value and its caption label.
 * The page binds two text fields to the matching data model properties through synchHelper, so
 * edits go straight into the shared IDataModel. The framework re-validates those two properties on
 * each change. Validation errors show as soon as the page is entered.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * A wizard page that exposes the c2a target value and label
 */
public class SemanticPropertyTransferPage extends DataModelWizardPage {

	/**
	 * Bound to the semanticactionValue property and given focus when the page is built, so it must
	 * be created before the focus call.
	 */
	private Text value;
	private Text name;
    
    /**
     * Sets the title, description and target banner image, which the page shows above the controls
     * built later in createTopLevelComposite.
     */
    public SemanticPropertyTransferPage(IDataModel model, String pageName) {
        super(model, pageName);
        
		setTitle(CooperativeUI._UI_Action_Details_Target_Page_Title);
		setDescription(CooperativeUI._UI_Action_Details_Target_Page_Description);
        
        setImageDescriptor(C2aPlugin.getPlugin().getImageDescriptor("wizban/clientc2atarget_wizban")); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage#getValidationPropertyNames()
     */
    protected String[] getValidationPropertyNames() {
        // Only these two properties decide whether the page is complete, and they must be the same
        // names passed to synchText below.
        return new String[] {"ICooperativeDataModelProperties.semanticactionValue", //$NON-NLS-1$
				"ICooperativeDataModelProperties.semanticactionLabel"}; //$NON-NLS-1$
    }
    /* (non-Javadoc)
     * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage#createTopLevelComposite(org.eclipse.swt.widgets.Composite)
     */
    protected Composite createTopLevelComposite(Composite parent) {
        // A three-column grid, and each group inside it also uses three columns, so every row
        // below fills exactly three cells.
        final Composite area = UIPartsUtil.createComposite(parent, 3, 1, false);
        PlatformUI.getWorkbench().getHelpSystem()
		.setHelp(area,	"com.ibm.etools.portlet.cooperative.c2a0096"); //$NON-NLS-1$
        
        Composite actionGroup = null;
		
        
        actionGroup = UIPartsUtil.createGroup(area, 3, 3, false, CooperativeUI._UI_Target_Action);
        
        // The empty one-cell label indents the explanation so that it sits in the two right-hand
        // columns.
        UIPartsUtil.createLabel(actionGroup, "", 1); //$NON-NLS-1$
        UIPartsUtil.createLabel(actionGroup, 
				CooperativeUI._UI_Action_Value_Explain_Target, 2);
        
        UIPartsUtil.createLabel(actionGroup, 
				CooperativeUI._UI_Action_Parameter__Value, 1);
        
        value = UIPartsUtil.createTextField(actionGroup, 1);
        // The null third argument binds no extra controls; the text field and the model property
        // are kept in step in both directions.
        synchHelper.synchText(value, "ICooperativeDataModelProperties.semanticactionValue", null); //$NON-NLS-1$
                
        Composite actionlabelGroup = null;
		actionlabelGroup = UIPartsUtil.createGroup(area, 3, 3, false, CooperativeUI._UI_Semantic_Caption_Title);
		UIPartsUtil.createLabel(actionlabelGroup, "", 1); //$NON-NLS-1$
		
        UIPartsUtil.createLabel(actionlabelGroup, 
				CooperativeUI._UI_Action_Label_Explain_Target, 2);
        
        UIPartsUtil.createLabel(actionlabelGroup, 
				CooperativeUI._UI__Action_Label, 1);
        name = UIPartsUtil.createTextField(actionlabelGroup, 1);
        synchHelper.synchText(name, "ICooperativeDataModelProperties.semanticactionLabel", null); //$NON-NLS-1$
        
        // Focus goes to the value field, so typing starts there rather than in the label field.
        value.setFocus();
        return area;
    }


    /**
     * Returning true shows any validation message as soon as the page appears, instead of waiting
     * for the first edit.
     */
    protected boolean showValidationErrorsOnEnter() {
		return true;
	}
   


}
