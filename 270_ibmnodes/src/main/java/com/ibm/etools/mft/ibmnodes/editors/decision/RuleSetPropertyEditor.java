/*
 * Offers a read-only combo listing the rule set names of the decision service chosen in a
 * DecisionServicePropertyEditor, and validates the chosen name against that service. notifyChanged
 * keeps the latest decision service editor. Once notifyEditorsCreationComplete sets
 * processNotifications, the combo is filled once while keeping the stored value. Each later
 * decision service change refills the combo and selects its first rule set. The copied decision
 * service and helper are exposed through getters, which ParametersComplexPropertyEditor reads.
 */
package com.ibm.etools.mft.ibmnodes.editors.decision;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.ibmnodes.editors.AbstractComboTextPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.RuleSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.widgets.Composite;

public class RuleSetPropertyEditor extends AbstractComboTextPropertyEditor implements IPropertyEditorNodeDecorator, IGetCompletionNotificationEditor 
{
	protected String[] comboValues;
	
	protected FCMNode node;
	protected ILOGHelper ilogHelper = null;
	protected DecisionService ds = null;
	
	/**
	 * Last text passed on by modifyText; starts empty.
	 */
	private String previousTextValue = "";
	protected boolean processNotifications = false;
	
	DecisionServicePropertyEditor dsEditor = null;
	
	/**
	 * False only while initComboValues calls updateUI, so toChangeCurrentValue refuses to change
	 * the value from the combo during that refresh.
	 */
	protected boolean getValueFromCombo = true;  

    public RuleSetPropertyEditor()
    {
    	this.mode = 1;
    	// Replaced by the decision service editor's helper once initComboValues runs.
    	this.ilogHelper = new ILOGHelper();
    }

    public void createControls( Composite parent )
    {   	
    	this.readOnly = true;   	
		super.createControls(parent);        
    }    

    @Override
    public void notifyEditorsCreationComplete()
    {
        this.processNotifications = true;
        initCombo_OnceAllOtherEditorsCreated();
    }
    
	@Override
	protected boolean toChangeCurrentValue()
	{
		boolean changeValue = false;
		if( super.toChangeCurrentValue() )
		{
			if( this.getValueFromCombo )
			{
				changeValue = true;
			}
		}
		
		return changeValue;
	}   

	@Override
	protected String[] getComboValues(Vector vector) 
	{
		// With no values, returns an empty array and leaves the vector untouched; otherwise the
		// vector receives every value and the same array is returned.
		if( this.comboValues == null )
		{
			return new String[0];
		}

		int i = 0;
		for( i = 0; i < this.comboValues.length; i++ )
		{
			vector.add(this.comboValues[i]);
		}

		return this.comboValues;
	}

	@Override
	protected String getDisplayName(String value)
	{
		return value;
	}
	
	public void modifyText( ModifyEvent event )
	{
		String text = this.getText();
	
		if( text == null )
		{
			// A null text falls back to the current value's string, or to an empty string.
			text = ((this.currentValue != null) ? this.currentValue.toString() : "" );
		}
	
		// Only a text that differs from the last one reaches the superclass, so repeated identical
		// events are dropped.
		if( !this.previousTextValue.equals(text) )
	    {
	  	  this.previousTextValue = text;
	      super.modifyText(event);
		}      	
		else
		{
			// do nothing, it came back looking exactly like it was, don't process
		}
	}

	private void initCombo_OnceAllOtherEditorsCreated()
	{
		if( this.dsEditor != null )
		{
			this.setPerformingInFieldHelpTextWork(true);
			// The initial fill keeps the stored value in the combo even if the service lacks it.
			initComboValues(true);
			this.setPerformingInFieldHelpTextWork(false);
		}
	}

    /**
     * Returns null without checks until a decision service editor and service are known. Then, in
     * order, the service must have a first rule set, the name must be non-blank, and the service
     * must contain the name. Example: name X missing from service S gives the does-not-exist
     * message bound with X and the decision service editor's value.
     */
    public String isValid()
	{
    	String msg = null;
    	String rulesetName = null;

    	// validate the rule set against the decision service
    	if( this.dsEditor != null && this.ilogHelper != null && this.ds != null )
    	{
	   		RuleSet ruleSet = this.ilogHelper.getFirstRuleSet(this.ds);
	   		if( ruleSet == null )
	    	{
	    		msg = IBMNodesResources.DecisionServiceHasNoRuleSets;
	    		return msg;
	    	}

	       	rulesetName = (String) getValue();
	    	if( rulesetName == null || rulesetName.trim().length() <= 0 )
	    	{
	    		msg = IBMNodesResources.RuleSetFieldCannotBeEmpty;
	    		return msg;
	    	}
	   		ruleSet = this.ilogHelper.getRuleSet(this.ds, rulesetName);
	    	if( ruleSet == null )
	    	{
	    		msg = NLS.bind(IBMNodesResources.RuleSetDoesNotExistInDecisionService, new String[] {rulesetName, (String) this.dsEditor.getValue()});
	    		return msg;
	    	}	
    	}
      	
      	return msg;
	}

	protected void getNullCurrentValue()
	{
		this.currentValue = null;
	}

	public DecisionService getDecisionService()
	{
		return this.ds;
	}

	public ILOGHelper getILOGHelper()
	{
		return this.ilogHelper;
	}

	public void setCurrentValue(Object value) 
	{
		super.setCurrentValue(value);
	}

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
			initComboValues(false);
		}
	}

	private void initComboValues(boolean setUnknownValueToCombo)
	{
        // dsEditor must be set here; both callers check or assign it first.
        this.ds = this.dsEditor.getDecisionService();
        this.ilogHelper = this.dsEditor.getILOGHelper();        
        List<RuleSet> ruleSets = this.ilogHelper.getRuleSets(this.ds);
        if( ruleSets != null && ruleSets.size() > 0 )
        {
        	// With rule sets, the stored value is appended only on the initial fill; without any,
        	// the initial fill keeps just the stored value and a later change leaves no values.
        	if( setUnknownValueToCombo )
        	{
        		this.comboValues = getRuleSetNames_IncludeCurrentValue(ruleSets); 
        	}
        	else
        	{
        		this.comboValues = getRuleSetNames(ruleSets);    
        	}
        	
        }
        else
        {
        	if( setUnknownValueToCombo )
        	{
        		this.comboValues = getRuleSetNames_IncludeCurrentValueWhenFileIsInvalid(); 
        	}
        	else
        	{
        		this.comboValues = null; 
        	}
        }
       
		// Values are computed even when the control is gone, but the UI is left alone.
		if( this.comp == null || this.comp.isDisposed() )
		{
			return;
		}

		// Example: switching to a service with rule sets A and B sets the current value to A; the
		// initial fill never changes the current value.
		if( !setUnknownValueToCombo  &&  this.comboValues != null  &&  this.comboValues.length > 0 )
		{
			// When the decision service changes, select its first rule set
			this.currentValue = this.comboValues[0];
		}
		
    	this.getValueFromCombo = false;
    	updateUI();
    	this.getValueFromCombo = true;
	}

    /**
     * Names come in service order with duplicates dropped, then the current value is added at the
     * end if it is non-empty and not yet listed; returns null when nothing is collected.
     */
    private String[] getRuleSetNames_IncludeCurrentValue( List<RuleSet> ruleSets )
    {
      	String[] outputRuleSetStringArray = null;
  	
    	if( ruleSets != null )
		{
    		List uniqueRulesetNames = new ArrayList();
    		
    		String rulesetName = null;
			for( Iterator it = ruleSets.iterator(); it.hasNext(); )			
			{
				rulesetName = ((RuleSet) it.next()).getName();
				if( !uniqueRulesetNames.contains(rulesetName) )
				{
					uniqueRulesetNames.add(rulesetName);
				}
			}
			
			// Keep the current value in the combo even if it is not a rule set of the decision service
			if( this.currentValue != null && !this.currentValue.equals(ILOGHelper.EMPTY_STRING) )
			{
				if( !uniqueRulesetNames.contains(this.currentValue) )
				{
					uniqueRulesetNames.add((String)this.currentValue);
				}
			}
			
			if( uniqueRulesetNames.size() > 0 )
			{
				outputRuleSetStringArray = (String[]) uniqueRulesetNames.toArray(ILOGHelper.EMPTY_STRING_ARRAY);
			}
	 	}

		return outputRuleSetStringArray;
    }

    // Keep the current value in the combo when the decision service has no rule sets
    private String[] getRuleSetNames_IncludeCurrentValueWhenFileIsInvalid()
    {
      	// Returns a one-element array holding the current value, or null when that value is null
      	// or empty.
      	String[] outputRuleSetStringArray = null;
  	
	    List uniqueRulesetNames = new ArrayList();
  		
		if( this.currentValue != null && !this.currentValue.equals(ILOGHelper.EMPTY_STRING) )
		{
			if( !uniqueRulesetNames.contains(this.currentValue) )
			{
				uniqueRulesetNames.add((String)this.currentValue);
			}
		}
		
		if( uniqueRulesetNames.size() > 0 )
		{
			outputRuleSetStringArray = (String[]) uniqueRulesetNames.toArray(ILOGHelper.EMPTY_STRING_ARRAY);
		}
 	
		return outputRuleSetStringArray;
    }

    /**
     * Unique names in service order without the current value, or null when there are none.
     */
    private String[] getRuleSetNames( List<RuleSet> ruleSets)
    {
      	String[] outputRuleSetStringArray = null;
  	
    	if( ruleSets != null )
		{
    		List uniqueRulesetNames = new ArrayList();
    		
    		String rulesetName = null;
			for( Iterator it = ruleSets.iterator(); it.hasNext(); )			
			{
				rulesetName = ((RuleSet) it.next()).getName();
				if( !uniqueRulesetNames.contains(rulesetName) )
				{
					uniqueRulesetNames.add(rulesetName);
				}
			}
			if( uniqueRulesetNames.size() > 0 )
			{
				outputRuleSetStringArray = (String[]) uniqueRulesetNames.toArray(ILOGHelper.EMPTY_STRING_ARRAY);
			}
	 	}

		return outputRuleSetStringArray;
    }

	public void setNode(FCMNode node)
	{
		this.node = node; 
	}    
}
