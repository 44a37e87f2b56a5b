/*
 * Holds the settings an action handler works from: the action type, the action definition, the
 * parameter the action is attached to, an expression provider and an untyped argument for
 * expression evaluation. All of these are plain get/set properties, and handleEvent is left to
 * subclasses. Two protected helpers unpack a PropertyChangeEvent for those subclasses. The event's
 * property name is read as the parameter name, and the new value is reduced to a plain name when
 * it is an enum entry. Both helpers return null for a null event.
 */
package com.ibm.etools.mft.wizard.editor.model.actions;

import com.ibm.etools.mft.wizard.editor.internal.xpath.IExpressionProvider;
import com.ibm.mb.common.model.ActionTypeEnum;
import com.ibm.mb.common.model.Actions;
import com.ibm.mb.common.model.Enum.EnumValues.EnumValue;
import com.ibm.mb.common.model.Parameters;

import java.beans.PropertyChangeEvent;

/**
 * 
 * Abstract Implementation of action handler 
 *
 */
public abstract class AbstractActionHandler implements IActionHandler {
	public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Software 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	private ActionTypeEnum actionType;
	private Actions.Action actionObject;
	private IExpressionProvider provider;
	/**
	 * Untyped and never read by this class; it is only stored for subclasses and callers.
	 */
	private Object expressionValueArgumentObj;
	private Parameters.Parameter parameterActionIsDefinedOn;
	
	public ActionTypeEnum getActionType() {
		return actionType;
	}
	
	public void setActionType(ActionTypeEnum actionType){
		this.actionType =actionType;
	}
	
	public Actions.Action getAction() {
		return actionObject;
	}

	public void setAction(Actions.Action action){
		this.actionObject =action;
	}

	public Object getExpressionValueArgument() {
		return expressionValueArgumentObj;
	}

	public void setExpressionValueArgument(Object expressionValueArgumentObj){
		this.expressionValueArgumentObj =expressionValueArgumentObj;
	}

	public IExpressionProvider getExpressionProvider() {
		return provider;
	}
	
	public void setExpressionProvider(IExpressionProvider provider){
		this.provider=provider;
	}
	
	public Parameters.Parameter getParameterActionIsDefinedOn() {
		return parameterActionIsDefinedOn;
	}
	
	public void setParameterActionIsDefinedOn(Parameters.Parameter parameterActionDefinedOn){
		this.parameterActionIsDefinedOn =parameterActionDefinedOn;
	}
	
	protected String getParameterName(PropertyChangeEvent event){
		String paramameterValueId = null;
		if (event != null)	paramameterValueId = event.getPropertyName();
		return paramameterValueId;
	}

	protected Object getNewValue(PropertyChangeEvent event){
		Object newValue = null;
		// An EnumValue is reduced to its value name, so subclasses compare plain strings rather
		// than model objects. Any other new value, including null, is returned unchanged.
		if (event != null && event.getNewValue() instanceof EnumValue){
			newValue = ((EnumValue)event.getNewValue()).getValueName();
		}
		else if (event != null){
			newValue = event.getNewValue();
		}
		return newValue;
	}
}
