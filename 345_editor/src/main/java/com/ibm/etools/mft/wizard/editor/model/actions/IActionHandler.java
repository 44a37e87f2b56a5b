package com.ibm.etools.mft.wizard.editor.model.actions;

import com.ibm.etools.mft.wizard.editor.internal.xpath.IExpressionProvider;
import com.ibm.etools.patterns.properties.IPropertyEditor;
import com.ibm.mb.common.model.ActionTypeEnum;
import com.ibm.mb.common.model.Actions;
import com.ibm.mb.common.model.Parameters;

import java.beans.PropertyChangeEvent;

/**
 * 
 * Interface that each action class has to implement to add an action handler
 *
 */
public interface IActionHandler {
	public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Software 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	/**
	 * The parameter whose definition declares this action, as opposed to the parameter that raised
	 * the event.
	 */
	public Parameters.Parameter getParameterActionIsDefinedOn();
	
	public void setParameterActionIsDefinedOn(Parameters.Parameter parameterActionDefinedOn);
	
	public ActionTypeEnum getActionType() ;
	
	public void setActionType(ActionTypeEnum actionType);
	
	public Actions.Action getAction(); 
	
	public void setAction(Actions.Action action);

	/**
	 * Argument handed to the expression provider when the action's expression is evaluated; its
	 * type depends on the action.
	 */
	public Object getExpressionValueArgument(); 
	
	public void setExpressionValueArgument(Object expressionValueArgumentObj);
	
	public IExpressionProvider getExpressionProvider();
	
	public void setExpressionProvider(IExpressionProvider provider);
	
	/**
	 * Handle the actual event
	 * @param sourceEditor - the source editor
	 * @param arg - PropertyChange that contains the details of the action
	 * @throws Exception - can throw an exception over to user 
	 */
	public void handleEvent(final IPropertyEditor sourceEditor, final PropertyChangeEvent arg) throws Exception ;

}
