package com.ibm.etools.mft.connector.ui.properties.actions;

import com.ibm.etools.mft.connector.base.xpath.IConnectorExpressionProvider;
import com.ibm.etools.mft.connector.ui.properties.IEventListenerProperty;
import com.ibm.mb.common.model.ActionTypeEnum;
import com.ibm.mb.common.model.Actions;
import com.ibm.propertygroup.PropertyChangeEvent;

/**
 * A handler is configured through its setters and then run through handleEvent for each property
 * change.
 */
public interface IActionHandler {
	
	/**
     * Set the action type.
     *
     * @param ate ActionTypeEnum
     */
	public void setActionType(ActionTypeEnum  ate);
	
    /**
     * Get the action type.
     * 
     * @return the ActionTypeEnum
     */
    public ActionTypeEnum getActionType();

	/**
     * Set the actionObject.
     *
     * @param actionObject
     */
	public void setAction(Actions.Action actionObject);
	
    /**
     * Get the actionObject.
     * 
     * @return actionObject
     */
    public Actions.Action getAction();
    
    /**
     * Set the expressionValueArgument.
     *
     * @param expressionValueArgumentObj
     */
	public void setExpressionValueArgument(Object expressionValueArgumentObj);
    
    /**
     * Set the expression provider.
     *
     * @param provider
     */
	public void setExpressionProvider(IConnectorExpressionProvider provider);
    
	/**
     * Do the work of the action handler.
     * 
     * @param listener
     * @param event
     */
    public void handleEvent(IEventListenerProperty listener,
                            PropertyChangeEvent event) throws Exception;

}
