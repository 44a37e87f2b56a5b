/*
 * Tracks the selected value of an editor for an enum-typed parameter and resolves incoming strings
 * to the parameter's schema enum entries. setCurrentValue, currentValueChanged and
 * handleSelectionChanged call one another, and the hasValueChanged check ends the cycle. Observers
 * are notified only when the value is valid and no reset is in progress.
 */
package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.etools.patterns.model.edit.event.EventActionsConfigurationManager;
import com.ibm.mb.common.model.Enum.EnumValues.EnumValue;
import com.ibm.mb.common.model.Parameters;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Abstract class for those editors that deal with Enum type of parameters
 *
 */
public abstract class AbstractEnumPropertyEditor extends
		AbstractPropertyEditor {
	public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Software 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	private Object fSelectedModel;
	private Object fValueBeforeEditingStarted;
	
	private boolean fIsResetting = false;
	
	/**
	 * A property that is not a Parameter yields an empty list; for a Parameter, each schema getter
	 * along the chain is assumed non-null.
	 */
	protected List<EnumValue> getPossibleValues() {
		List<EnumValue> list = null;
		if (getProperty() instanceof Parameters.Parameter)
		{
			list = ((Parameters.Parameter) getProperty()).getSchema().getValues().getEnumValues().getEnumValue();
		}
		if (list == null) list = new ArrayList<EnumValue>(); 	
		return list;
	}

	protected EnumValue getPossibleValueForValueName(String value) {
		EnumValue enumValue = null;
		if (value != null){
    		List<EnumValue> list = getPossibleValues();
    		if (list != null){
    			for (EnumValue curEnumValue : list) {
    				if (curEnumValue != null && value.equals(curEnumValue.getValueName())){
    					enumValue = curEnumValue;
    					break;
    				}
    			}
    		}
		}
	    return enumValue;

	}

	/**
	 * Compares against the translated display name, so it matches the text shown to the user
	 * rather than the raw schema text.
	 */
	protected EnumValue getPossibleValueForDisplayName(String value) {
		EnumValue enumValue = null;
		if (value != null){
    		List<EnumValue> list = getPossibleValues();
    		if (list != null){
    			for (EnumValue curEnumValue : list) {
    				if (curEnumValue != null && curEnumValue.getDisplayName() != null){
    				    String displayValue = getPropertyEditorHelper().getController().getTranslatedValue(curEnumValue.getDisplayName());
    				    if (value.equals(displayValue)){
        					enumValue = curEnumValue;
        					break;
    			     	}
    				}
    			}
    		}
		}
	    return enumValue;

	}
	
	public Object getValue() {
		return fSelectedModel;
	}
	
	protected void handleSelectionChanged(Object value){
		
		setCurrentValue(value);
		
        if(!isResetting()){
        	if(isValid() == null){
        		setChanged();
        		// Observers receive the event list configured for "valueChanged", and only when
        		// isValid reports no error.
        		notifyObservers(EventActionsConfigurationManager.getEventsForMethod("valueChanged", getValue()));
        	}
      	}		
	}	

	protected Object getValueBeforeEditingStarted() {
		return fValueBeforeEditingStarted;
	}

	protected void setValueBeforeEditingStarted(Object fValueBeforeEditingStarted) {
		this.fValueBeforeEditingStarted = fValueBeforeEditingStarted;
	}

	public void setCurrentValue(Object object) {
		
		if (object instanceof String )
		{	//In this case, the object is a string and we need to check if this string is an enum value or display name
			// A string is resolved first as a value name, then as a translated display name, and
			// is kept as the raw string only when neither matches.
			Object possibleVal=getPossibleValueForValueName((String)object);
			if(possibleVal==null)
				possibleVal=getPossibleValueForDisplayName((String)object);
			if(possibleVal==null)	
				possibleVal=object;
			// Stops re-entry: handleSelectionChanged calls setCurrentValue again with the stored
			// value, which now equals fSelectedModel and so changes nothing.
			if (hasValueChanged(possibleVal)){
				fSelectedModel =possibleVal;
		        currentValueChanged();
				
			}
		}
		else //otherwise the object is used as it is
		{
			if (hasValueChanged(object)){
				fSelectedModel = object;
				currentValueChanged();
			}
		}
	}
	
	protected boolean hasValueChanged(Object object){
		
		boolean hasValueChanged = false;
		// Null-safe comparison; null replaced by null counts as no change.
		if((fSelectedModel == null && object != null) || 
				(fSelectedModel != null && !fSelectedModel.equals(object))){
			
			hasValueChanged = true;
		}
		return hasValueChanged;
	}

	protected void currentValueChanged() {
		handleSelectionChanged(fSelectedModel);
	}
	
	protected void resetValue(){
		// The flag suppresses observer notification while the pre-edit value is restored; isValid
		// is called for its side effects, and its result is discarded.
		fIsResetting =true;
		setCurrentValue(fValueBeforeEditingStarted);
		isValid();
		fIsResetting=false;
	}
	
	protected boolean isResetting(){
		return fIsResetting;
	}
	
	

}
