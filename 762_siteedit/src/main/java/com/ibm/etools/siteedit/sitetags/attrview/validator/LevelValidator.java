package com.ibm.etools.siteedit.sitetags.attrview.validator;

import com.ibm.etools.attrview.sdk.AVValidator;
import com.ibm.etools.siteedit.extensions.constants.InsertNavString;
import com.ibm.etools.siteedit.extensions.wizards.parts.ValidateStateItem;

/**
 * Validates a start and end level pair passed through setValues. setValue is ignored.
 */
public class LevelValidator implements AVValidator {
	
	public static final int INVALID = -1;
	private String startLevelString = null;
	private String endLevelString = null;
	private int startLevelInt = INVALID;
	private int endLevelInt = INVALID;
	private ValidateStateItem validateStateItem;
	
	public LevelValidator(){}
	
    public void setValue(String attributeValue){} // do nothing
    
    public String getErrorMessage(){
    	if(validateStateItem != null){
    		return validateStateItem.getMessage();
    	}
    	return null;
    }
    
    public int getErrorLevel(){
    	if(validateStateItem != null){
    		return validateStateItem.getMessageType();
    	}
    	return 0;
    	
    }
    
    /**
     * Returns the startLevel and endLevel strings joined by a dash.
     * @return
     */
    public String getResultString(){
    	// A null part shows as "null", e.g. start "1" with no end gives "1-null".
    	return startLevelString + "-" +endLevelString;
    }
        
    /**
     * Gives back the integer value of the startLevel and endLevel values.
     * Note: will return -1 if values are invalid
     * @return an array containing the startLevel and the endLevel int values as follows:
     * int[0] = startLevelInt and int[1] = endLevelInt.
     */
    public int[] getLevelInt(){
    	return new int[] {startLevelInt, endLevelInt};
    }
    
	public String getValue(){
		return null;
	}

	// The AVValidator getters: this validator checks a level pair given by setValues and holds no
	// attribute, tags, document or nodes.
	public String getAttributeName() {
		return null;
	}

	public org.w3c.dom.Document getDocument() {
		return null;
	}

	public org.w3c.dom.NodeList getNodeList() {
		return null;
	}

	public String[] getTagNames() {
		return null;
	}
	
	/**
	 * @return false if the current validation result is an error.
	 */
	public boolean isValueAllowed() {
		if(validateStateItem != null){
			// Only message type 3 counts as disallowed.
			return (validateStateItem.getMessageType() != 3? true:false);
		}
		return true;
	}
	
	/**
	 * @param sl the start level
	 * @param el the end level
	 */
	public void setValues(String sl, String el){
		startLevelString = sl;
		endLevelString = el;
		validate();
	}
    
    /**
     * Impl to validate the input of this class
     */
    private void validate(){
    	try {
    		startLevelInt = Integer.parseInt(startLevelString);    		
		}
		catch(NumberFormatException nfe){
			// If an error item already exists, it is kept, and the level fields keep their
			// previous values.
			if(validateStateItem == null){
				startLevelInt = INVALID;
				validateStateItem = new ValidateStateItem(InsertNavString.ERROR_MESSAGE_START_LEVEL_INVALID, 3);	
			}			
			return;
		}

    	try {
    		endLevelInt = Integer.parseInt(endLevelString);    		
    	}
    	catch(NumberFormatException nfe){
    		if(validateStateItem == null){
    			endLevelInt = INVALID;
    			validateStateItem = new ValidateStateItem(InsertNavString.ERROR_MESSAGE_END_LEVEL_INVALID, 3);	
    		}    		
    		return;
		}

		// INVALID is -1, so a parsed "-1" is rejected here. Other zero or negative levels pass.
		if(startLevelInt == INVALID ){
			if(validateStateItem == null){
				validateStateItem = new ValidateStateItem(InsertNavString.ERROR_MESSAGE_START_LEVEL_INVALID,  3);	
			}
    		return;
		}
    	
    	if( (endLevelInt == INVALID)){
    		if(validateStateItem == null){
    			validateStateItem = new ValidateStateItem(InsertNavString.ERROR_MESSAGE_END_LEVEL_INVALID,  3);	
			}
    		return;
    	}	
    	
    	// For example, "3" and "2" give the start-more-than-end error.
    	if(startLevelInt > endLevelInt){
    		if(validateStateItem == null){
    			validateStateItem = new ValidateStateItem(InsertNavString.ERROR_MESSAGE_START_LEVEL_MORE_THAN_END_LEVEL,  3);	
			}
    		return;
    	}	
    	
    	if(validateStateItem != null){
			validateStateItem = null;
		}
    } 
}
