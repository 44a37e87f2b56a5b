/*
 * Holds the state every action handler shares, so concrete handlers only implement handleEvent and
 * read these protected fields directly. The action, expression provider and expression argument
 * must be set before handleEvent runs, because the shown subclasses use them without null checks.
 */
package com.ibm.etools.mft.connector.ui.properties.actions;

import com.ibm.etools.mft.connector.base.xpath.IConnectorExpressionProvider;
import com.ibm.mb.common.model.ActionTypeEnum;
import com.ibm.mb.common.model.Actions;

public abstract class AbstractActionHandler implements IActionHandler {
	
    protected ActionTypeEnum actionType;
    protected Actions.Action actionObject;
    protected IConnectorExpressionProvider provider;
    /**
     * The XPath-based subclasses pass this to the evaluator as instance data.
     * ActionExpressionProvider later casts it to a property group when it resolves parameters.
     */
    protected Object expressionValueArgumentObj;
    
	/**
     * Constructor.
     */
    public AbstractActionHandler() {
    }
    
    @Override
	public ActionTypeEnum getActionType() {
        return actionType;
    }

    @Override
	public void setActionType(ActionTypeEnum actionType) {
        this.actionType = actionType;
    }

    @Override
	public Actions.Action getAction() {
        return actionObject;
    }

    @Override
	public void setAction(Actions.Action actionObject) {
        this.actionObject = actionObject;
    }
    
    @Override
	public void setExpressionValueArgument(Object expressionValueArgumentObj) {
        this.expressionValueArgumentObj = expressionValueArgumentObj;
    }
    
    @Override
	public void setExpressionProvider(IConnectorExpressionProvider provider) {
        this.provider = provider;
    }

}
