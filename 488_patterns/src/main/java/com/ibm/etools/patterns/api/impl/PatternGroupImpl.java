package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternGroup;
import com.ibm.etools.patterns.api.PatternParameter;
import com.ibm.patterns.capture.GroupType;
import com.ibm.patterns.capture.ParameterType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * Wraps a GroupType of the captured pattern. The parameters are built on first access and cached.
 */
public class PatternGroupImpl implements PatternGroup
{
	private GroupType groupType;
	private Pattern pattern;
	private PatternParameter[] parameters;

	public PatternGroupImpl(GroupType groupType, Pattern pattern)
	{
		this.groupType = groupType;
		this.pattern = pattern;
	}

	public String getGroupId()
	{
		return this.groupType.getGroupId();
	}

	public Pattern getPattern()
	{
		return this.pattern;
	}

	public String getDisplayName()
	{
		return this.groupType.getDisplayName();
	}

	public boolean isGenerateDocumentation()
	{
		return this.groupType.isGenerateDocumentation();
	}

	public String getDescription()
	{
		return this.groupType.getDescription();
	}

	public boolean isVisible()
	{
		return this.groupType.isVisible();
	}

	public PatternParameter getParameter(String parameterId)
	{
		for (PatternParameter parameter : getParameters())
		{
			if (parameter.getParameterId().equals(parameterId))
			{
				return parameter;
			}
		}
		return null;
	}

	public PatternParameter[] getParameters()
	{
		if (parameters == null)
		{
			List<PatternParameter> parameterList = new ArrayList<PatternParameter>();
			EList<?> parameterTypes = this.groupType.getParameters().getParameter();
			for (int i=0; i<parameterTypes.size(); i++)
			{
				ParameterType next = (ParameterType) parameterTypes.get(i);
				parameterList.add(new PatternParameterImpl(next, this));
			}
			parameters = parameterList.toArray(new PatternParameter[0]);
		}
		return parameters;
	}
}
