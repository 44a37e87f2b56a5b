/*
 * Manages a checkbox for the node's useDecisionServiceRepository property, enabled only when the
 * helper reports the selected decision service as an ODM rule application JAR. The decision
 * service comes from a DecisionServicePropertyEditor that notifyChanged records. The check first
 * runs when notifyEditorsCreationComplete sets processNotifications, and again on each decision
 * service change. A disabled box that is ticked, or whose value is true, has the property cleared
 * to false on the node.
 */
package com.ibm.etools.mft.ibmnodes.editors.decision;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.ibmnodes.editors.BooleanEditorWithCheckboxInFront;
import com.ibm.wmb.rulesmodel.DecisionService;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

public class UseDecisionServiceRepositoryPropertyEditor extends BooleanEditorWithCheckboxInFront implements IPropertyEditorNodeDecorator, IGetCompletionNotificationEditor
{		
	/**
	 * Starts false and is recomputed only by init_CheckBox.
	 */
	private boolean checkBoxEnabled = false;		
	protected ILOGHelper ilogHelper = null;
	protected DecisionService ds = null;
	protected boolean processNotifications = false;

	DecisionServicePropertyEditor dsEditor = null;
	
	protected FCMNode node;

	public void createControls( Composite parent )
	{
		super.createControls(parent);
	}    

	@Override
	public void notifyEditorsCreationComplete()
	{
		this.processNotifications = true;
		init_CheckBox();
	}
	    
	public void setNode(FCMNode node)
	{
		this.node = node; 
	}    

	@Override
	public void notifyChanged( IPropertyEditor propertyEditor)
	{
		if( propertyEditor instanceof DecisionServicePropertyEditor )
		{
			this.dsEditor = (DecisionServicePropertyEditor) propertyEditor;
		}
		
		if( !this.processNotifications )
		{
			return;
		}

		if( propertyEditor instanceof DecisionServicePropertyEditor )
		{
			this.dsEditor = (DecisionServicePropertyEditor) propertyEditor;
			init_CheckBox();
		}
	}
	
	private void update_checkbox_enabled_state()
	{
		Boolean val = (Boolean)	getValue();

		// Clearing happens only when the box is to be disabled and either the widget or the editor
		// value shows true.
		if( !this.checkBoxEnabled && ( this.checkBox.getSelection() || val.booleanValue() )  )
		{
			set_checkbox_property_to_false();
		}

		this.checkBox.setEnabled(this.checkBoxEnabled);
	}    

	private void set_checkbox_property_to_false()
	{
		// Writes straight to the node model; nothing happens if the node has no such feature.
		EStructuralFeature featureChecked = MOF.getEStructuralFeature((FCMBlock)this.node, "useDecisionServiceRepository");
		if( featureChecked != null )
		{
			// Clear the property when the decision service is not an ODM rule application JAR
			this.node.eSet(featureChecked, Boolean.FALSE);
		}
	}

	private void init_CheckBox()
	{
		if( this.dsEditor != null )
		{
	        this.ds = this.dsEditor.getDecisionService();
	        this.ilogHelper = this.dsEditor.getILOGHelper();
	        // Recomputed from the latest decision service on each call, so switching services can
	        // re-enable the box.
	        this.checkBoxEnabled = this.ilogHelper.is_ODM_RuleApplication_JAR_DecisionService(this.ds);
			update_checkbox_enabled_state();
		}
	}
}
