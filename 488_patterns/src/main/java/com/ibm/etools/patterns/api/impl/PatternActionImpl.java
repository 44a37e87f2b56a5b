/*
 * Presents a capture-model action through the pattern action interface, forwarding every getter
 * straight to the wrapped action with no caching, conversion or defaulting of the strings.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PatternAction;
import com.ibm.patterns.capture.ActionType;

public class PatternActionImpl implements PatternAction
{
	private ActionType actionType;

	public PatternActionImpl(ActionType actionType)
	{
		this.actionType = actionType;
	}

	public String getConditionExpression() 
	{
		return this.actionType.getConditionExpression();
	}

	public String getDefault() 
	{
		return this.actionType.getDefault();
	}

	public String getType() 
	{
		return this.actionType.getType();
	}

	public String getValueExpression() 
	{
		return this.actionType.getValueExpression();
	}

}
