package com.ibm.etools.mft.wizard.editor.internal.ui.actions;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.internal.xpath.IExpressionProvider;
import com.ibm.etools.mft.wizard.editor.model.actions.IActionHandler;
import com.ibm.mb.common.model.ActionTypeEnum;

/**
 * The Class ActionHandlerManager.  Gets an instance of the action handler for a specific action type
 */
public class ActionHandlerManager {

    public static final String ENABLE_ACTION_CLASS_NAME = "com.ibm.etools.mft.wizard.editor.internal.ui.actions.EnablementActionHandler"; 	 //$NON-NLS-1$
    public static final String  VALIDATE_ACTION_CLASS_NAME = "com.ibm.etools.mft.wizard.editor.internal.ui.actions.ValidateActionHandler";    //$NON-NLS-1$
    public static final String  CUSTOM_ACTION_CLASS_NAME	= "com.ibm.etools.mft.wizard.editor.internal.ui.actions.CustomActionHandler";     //$NON-NLS-1$
    public static final String  VALUE_SETTER_CLASS_NAME = "com.ibm.etools.mft.wizard.editor.internal.ui.actions.ValueSetterActionHandler"; //$NON-NLS-1$

    /**
     * Gets the action handler.
     *
     * @param actionType the action type
     * @return the action handler
     */
    public static IActionHandler getActionHandler (ActionTypeEnum actionType){

  	  // Stays null when the type has no mapped class or loading fails, so callers must null-check
  	  // the result.
  	  IActionHandler actionHandler = null;
  	  String className = getActionClassName(actionType);

  	  if (className != null){
  		  Class<?> actionClass;
  		  try {
  			// Handlers are loaded by name, so renaming or moving a handler class needs the
  			// matching constant updated too.
  			actionClass = Class.forName(className);
  			if (actionClass != null) {
  				// Needs a public no-argument constructor; the cast fails with ClassCastException,
  				// which is not caught here, if the class does not implement IActionHandler.
  				actionHandler = (IActionHandler) actionClass.newInstance();
  				//set action on the action handler
  				actionHandler.setActionType(actionType);
  				// set ExpressionProvider on the action handler
  				IExpressionProvider expressionProvider = new ActionExpressionProvider();
  				// Each handler gets its own provider, which reads parameter values from the
  				// evaluator's instance data.
  				actionHandler.setExpressionProvider(expressionProvider);
  			}
  		} catch (ClassNotFoundException e) {
  			// Load failures are only logged; the caller sees a null handler.
  			Activator.log(e);
  		} catch (InstantiationException e) {
  			Activator.log(e);
  		} catch (IllegalAccessException e) {
  			Activator.log(e);
  		}
  	  }
  	  return actionHandler;
    }

    /**
     * Gets the action class name.
     *
     * @param type the type
     * @return the action class name
     */
    private static String getActionClassName(ActionTypeEnum type) {

  	  // Throws NullPointerException for a null type; any ActionTypeEnum value not listed falls
  	  // through to null.
  	  if (type.equals(ActionTypeEnum.ENABLE))
  		  return ENABLE_ACTION_CLASS_NAME;
  	  else if (type.equals(ActionTypeEnum.VALIDATE))
  		  return VALIDATE_ACTION_CLASS_NAME;
  	  else if (type.equals(ActionTypeEnum.CUSTOM))
  		  return CUSTOM_ACTION_CLASS_NAME;
  	  else if (type.equals(ActionTypeEnum.SET_VALUE))
  		  return VALUE_SETTER_CLASS_NAME;
  	  return null;

    }

}
