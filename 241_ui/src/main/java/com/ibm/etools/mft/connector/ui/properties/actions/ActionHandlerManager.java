package com.ibm.etools.mft.connector.ui.properties.actions;

import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.mb.common.model.ActionTypeEnum;

/**
 * Maps an action type to its handler class and builds a fresh handler for each call.
 */
public class ActionHandlerManager {
    	
	// Default handler class names
    public final static String ENABLE_ACTION_CLASS_NAME   = "com.ibm.etools.mft.connector.ui.properties.actions.EnablementActionHandler";
    /**
     * These names are loaded by reflection, so renaming or moving a handler class must update the
     * matching string or loading fails at run time.
     */
    public final static String VALIDATE_ACTION_CLASS_NAME = "com.ibm.etools.mft.connector.ui.properties.actions.ValidateActionHandler";
    public final static String CUSTOM_ACTION_CLASS_NAME   = "com.ibm.etools.mft.connector.ui.properties.actions.CustomActionHandler";
    public final static String VALUE_SETTER_CLASS_NAME    = "com.ibm.etools.mft.connector.ui.properties.actions.ValueSetterActionHandler";


	/**
     * Given an instance of an action type, return an instance of an IActionHandler that will
     * do the appropriate work.
     * 
     * @param ate ActionTypeEnum
     * @return an IActionHandler corresponding to ActionTypeEnum
     */
    public static IActionHandler getActionHandler(ActionTypeEnum  ate) {
    	// Stays null for an unmapped type or a failed load, so callers must check the result.
    	IActionHandler handler = null;
    	String actionClassName = getActionClassName(ate);

    	if (actionClassName != null) {
			Class clazz;
			try {
				// Reflection needs a public no-argument constructor; every handler here declares
				// one.
				clazz = Class.forName(actionClassName);
				if (clazz != null) {
					handler = (IActionHandler) clazz.newInstance();
					// Only the type and provider are set here; the action and argument are left to
					// the caller.
					handler.setActionType(ate);
			    	handler.setExpressionProvider(new ActionExpressionProvider());
				}  // end if
			}  catch (ClassNotFoundException e) {
				// Load failures are logged and swallowed, and null is returned.
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}  catch (InstantiationException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}  catch (IllegalAccessException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}
    	}  // end if actionHandlerClass exists
    	
    	return handler;
    		
    }  // end getActionHandler

    
    /**
     * Determines the string name of the class that will do the work for the
     * specified action type.
     * 
     * @param ate
     * @return string name of the class that will do the work
     */
    private static String getActionClassName(ActionTypeEnum ate) {
    	// A null ate throws NullPointerException here.
    	if (ate.equals(ActionTypeEnum.ENABLE)) {
        	return ENABLE_ACTION_CLASS_NAME;
     	} else if (ate.equals(ActionTypeEnum.VALIDATE)) {
    		return VALIDATE_ACTION_CLASS_NAME;
    	} else if (ate.equals(ActionTypeEnum.CUSTOM)) {
    		return CUSTOM_ACTION_CLASS_NAME;
    	} else if (ate.equals(ActionTypeEnum.SET_VALUE)) {
    		return VALUE_SETTER_CLASS_NAME;
    	}
    	
        // Any other action type has no handler.
        return null;
    }

}
