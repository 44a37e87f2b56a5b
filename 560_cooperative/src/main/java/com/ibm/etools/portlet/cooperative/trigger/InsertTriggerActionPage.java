/*
 * Builds a wizard page that collects a cooperative trigger's source portlet, action, property
 * parameter, value and UI type (link or form). Each widget is bound to a property of the shared
 * IDataModel through the inherited synchHelper, so user edits go straight into the model and model
 * changes show in the widgets. The portlet combo is added only when the model has no portlet ID
 * yet. Two buttons open secondary dialogs. One runs a nested CooperativeWizard on a fresh model
 * seeded from this one and copies back its action value. The other lets the user pick a page data
 * node and writes its binding expression into the value property.
 */
package com.ibm.etools.portlet.cooperative.trigger;

import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.cooperative.wizard.CooperativeDataModelProvider;
import com.ibm.etools.portlet.cooperative.wizard.CooperativeWizard;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 *	Page in the wizard that gathers information about a trigger to send
 *  a property.
 */
public class InsertTriggerActionPage extends DataModelWizardPage
{
	// Widgets on this page
	private Combo portletName;
	private Combo sourceAction;
	private Combo propertyParam;
	private Text valueText;
	/**
	 * Opens the nested cooperative wizard so a new action can be created when none of the listed
	 * actions fits.
	 */
	private Button enableNew;	
    private Button valueButton;
	private Button form;
	private Button link;
	
	/**
	 *  Create a new Page with ID, image, title and description from NLS file
	 * @param pageName ID of this page.
	 */
	public InsertTriggerActionPage(IDataModel model, String pageName) 
	{
		// The superclass keeps the model and supplies the synchHelper that every widget below is
		// bound through.
		super(model, pageName);
        setImageDescriptor(C2aPlugin.getPlugin().getImageDescriptor("wizban/triggersource_wizban"));
  
		setTitle(CooperativeUI._UI_Insert_Trigger_Action);
		setDescription(CooperativeUI._UI_Trigger_Message);

	}

	/**
	 * Return the property names used in validation.
	 * @return The names of properties used in validation process.
	 */
	protected String[] getValidationPropertyNames() 
    {
        // Only the portlet ID and action value are named here, so these two properties are the
        // ones the inherited page validation checks.
        return new String[]{ICooperativeTriggerDataModelProperties.PORTLET_ID,
        		            ICooperativeTriggerDataModelProperties.ACTION_VALUE};
    }


    protected Composite createTopLevelComposite(Composite parent)
    {
       // Create a container
		String portletID = model.getStringProperty(ICooperativeTriggerDataModelProperties.PORTLET_ID);
	    // Uses a three-column grid: each group spans all three columns, and every row inside a
	    // group adds up to three. For example, the action row is label (1) + combo (1) + New
	    // button (1).
	    Composite area = UIPartsUtil.createComposite(parent, 3, 1, false);
          // set help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(area, "com.ibm.etools.portlet.cooperative.c2a0021");

		// Select portlet and wsdl source based on util choice
		if (portletID == null || portletID.length() < 1)
		{
			// Select portlet and wsdl source
			Composite portletGroup = null;
		    // Skipped when a portlet ID is already set, so portletName stays null in that case;
		    // nothing else on this page reads it.
		    portletGroup = UIPartsUtil.createGroup(area, 3, 3, false, CooperativeUI._UI_Select_Source);
		    // This empty label fills the first column so the description text lines up over the
		    // combo column.
		    UIPartsUtil.createLabel(portletGroup, "", 1);
		    UIPartsUtil.createLabel(portletGroup, CooperativeUI._UI_Select_Portlet_Source, 2);
		    UIPartsUtil.createLabel(portletGroup, CooperativeUI._UI_Source__Portlet_label, 1);
		    portletName = UIPartsUtil.createCombo(portletGroup, 8, 2);
		    synchHelper.synchCombo(portletName, ICooperativeTriggerDataModelProperties.PORTLET_ID, null);
		}
		
		// action
		Composite actionGroup = UIPartsUtil.createGroup(area, 3, 3, false, CooperativeUI._UI_Trigger_Select_Action);
	    UIPartsUtil.createLabel(actionGroup, "", 1);
	    UIPartsUtil.createLabel(actionGroup, CooperativeUI._UI_Trigger_Select_Action_Desc, 2);
	    UIPartsUtil.createLabel(actionGroup, CooperativeUI._UI_Action_Parameter__Value, 1);
	    // The combo spans one column, which leaves the third column for the New button.
	    sourceAction = UIPartsUtil.createCombo(actionGroup, 8, 1);
	    synchHelper.synchCombo(sourceAction, ICooperativeTriggerDataModelProperties.ACTION_VALUE, null);
		enableNew = UIPartsUtil.createPushButton(actionGroup, CooperativeUI._UI_New_Source, 1, false);
		enableNew.addSelectionListener(new SelectionAdapter() 
		{
            public void widgetSelected(SelectionEvent e)
            {
            	handleNewButton();
            }
		});

	    // property
		Composite propertyGroup = UIPartsUtil.createGroup(area, 3, 3, false, CooperativeUI._UI_Select_Property);
	    UIPartsUtil.createLabel(propertyGroup, "", 1);
	    UIPartsUtil.createLabel(propertyGroup, CooperativeUI._UI_Select_Property_Desc, 2);
	    UIPartsUtil.createLabel(propertyGroup, CooperativeUI._UI__Property_Name, 1);
	    // The combo spans two columns because this row has no button. The value row that follows
	    // is label + text + Browse, which makes three.
	    propertyParam = UIPartsUtil.createCombo(propertyGroup, 8, 2);
	    synchHelper.synchCombo(propertyParam, ICooperativeTriggerDataModelProperties.PROPERTY_PARAM, null);
        UIPartsUtil.createLabel(propertyGroup, CooperativeUI._UI_Trigger_Value, 1);
	    valueText = UIPartsUtil.createTextField(propertyGroup, 1);
	    synchHelper.synchText(valueText, ICooperativeTriggerDataModelProperties.VALUE, null);
	    valueButton = UIPartsUtil.createPushButton(propertyGroup, CooperativeUI._UI__Browse___, 1, false);
	    valueButton.addSelectionListener(new SelectionAdapter() 
		{
            public void widgetSelected(SelectionEvent e)
            {
            	handleValue(e);
            }
		});
        
	    // UI Type
		Composite uiTypeGroup = UIPartsUtil.createGroup(area, 3, 3, false, CooperativeUI._UI_UI_Type_Group);
	    UIPartsUtil.createLabel(uiTypeGroup, CooperativeUI._UI_UI_Type, 3);
	    link = UIPartsUtil.createRadioButton(uiTypeGroup, CooperativeUI._UI_Link, 1, false);
	    // Link and form are synced to two separate boolean properties rather than to one choice
	    // value.
	    synchHelper.synchRadio(link, ICooperativeTriggerDataModelProperties.LINK, null);
	    form = UIPartsUtil.createRadioButton(uiTypeGroup, CooperativeUI._UI_Form, 1, false);
	    synchHelper.synchRadio(form, ICooperativeTriggerDataModelProperties.FORM, null);
			
		// Returned to the inherited page, which uses it as the page's control.
		return area;
    }

    /**
     * Handle the new button event.
     */
    private void handleNewButton()
    {
    	// Creates a separate model for the nested wizard. The string keys are that provider's
    	// property names. The C2A util and the current portlet ID are passed through, isTarget is
    	// set to false and c2aType to "general".
    	CooperativeDataModelProvider providerNew = new CooperativeDataModelProvider();
    	IDataModel modelNew = DataModelFactory.createDataModel(providerNew);
    	modelNew.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", model.getProperty(ICooperativeTriggerDataModelProperties.C2A_WIZARD_UTIL));
    	modelNew.setBooleanProperty("ICooperativeDataModelProperties.isTarget", false);
    	modelNew.setStringProperty("ICooperativeDataModelProperties.c2aType", "general");
    	modelNew.setStringProperty("ICooperativeDataModelProperties.portletID", model.getStringProperty(ICooperativeTriggerDataModelProperties.PORTLET_ID));
    	CooperativeWizard wizard = new CooperativeWizard(modelNew);
    	// The nested wizard opens modally over the active shell of the default display.
    	WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
        if(dialog.open() == Window.OK)
        {
        	// update the action field
        	String actionVal = wizard.getDataModel().getStringProperty("ICooperativeDataModelProperties.actionValue");
        	// A non-null action value from the finished wizard replaces ACTION_VALUE. The synch
        	// helper then shows it in the sourceAction combo. Cancelling, or getting back a null
        	// value, leaves the current action unchanged.
        	if (actionVal != null)
        	{
        		model.setStringProperty(ICooperativeTriggerDataModelProperties.ACTION_VALUE, actionVal);
        	}
        }
    }
	
	/**
     * Handle the value button events, display the page data dialog.
     * @param e The event causing this method to fire.
     */
    protected void handleValue(TypedEvent e)
	{
        // Requires C2A_WIZARD_UTIL to hold a C2AWizardUtil whose IDOM model document supplies the
        // page data shown in the dialog.
        C2AWizardUtil util = (C2AWizardUtil)model.getProperty(ICooperativeTriggerDataModelProperties.C2A_WIZARD_UTIL);
    	IPageDataModel pdModel = PageDataModelUtil.getPageDataModel(util.getIDOMModel().getDocument());
	    SelectPageDataDialog dialog = new SelectPageDataDialog(getShell(), pdModel, null);
	    
	    if(dialog.open() == Window.OK)
	    {
	        IPageDataNode pdNode = dialog.getSelectedNode();
	        if(pdNode != null)
	        {
		        // Nodes without an IBindingAttribute adapter are ignored, and VALUE stays as it
		        // was.
		        Object adapter = pdNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
				if(adapter instanceof IBindingAttribute)
				{
	              IBindingAttribute binding = (IBindingAttribute)adapter;
	        	  if(binding != null)
	        	  {
           		    String referenceString = binding.getReferenceString(pdNode);
	                // A null or empty reference string also leaves VALUE unchanged.
	                if(referenceString != null && referenceString.length() > 0)
	                {
	                	// The expression form follows the page type. JSF pages get a JSF
	                	// expression. Any other page gets a scripting expression, the default for
	                	// Bean/script pages.
	                	String bindingValue = null;
	                	// convert to valid prefix
	                	if (DesignTimeUtil.isJSF(util.getIDOMModel()))
	                	{
	        	    		bindingValue = DesignTimeUtil.getJSFExpression(referenceString);
	                	}
	                	else //  default is Bean/script
	                	{
	                	  bindingValue = DesignTimeUtil.getScriptingExpression(referenceString);
	                	}
	                	// Writing the property updates valueText through its text sync, so the
	                	// chosen binding appears in the field.
	                	model.setStringProperty(ICooperativeTriggerDataModelProperties.VALUE, bindingValue);
	                }
	        	 }
	          }
	       }
	    }
	}

	/**
	 * Returning true asks the inherited page to show validation errors as soon as the page is
	 * entered.
	 */
	protected boolean showValidationErrorsOnEnter()
	{
		return true;
	}

}
