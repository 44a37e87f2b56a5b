package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PatternInstance;
import com.ibm.etools.patterns.api.PatternModel;
import com.ibm.etools.patterns.api.PatternState;
import com.ibm.patterns.capture.DocumentRoot;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.XPathContextExtender;

/**
 * A pattern instance being generated: the captured pattern model loaded from the pattern plug-in,
 * and the parameter values of the instance document the JET context runs on (the root element
 * holds instanceName and one element per parameter). Values set here take the place of the
 * document's. Log messages go to the context.
 */
public class PatternInstanceImpl implements PatternInstance
{
	private static final String INSTANCE_NAME = "instanceName"; //$NON-NLS-1$

	private DocumentRoot documentRoot;
	private JET2Context context;
	private PatternModel patternModel;
	private PatternState patternState;
	private Map<String, String> parameterValues = new HashMap<String, String>();

	public PatternInstanceImpl(JET2Context context, DocumentRoot documentRoot)
	{
		this.context = context;
		this.documentRoot = documentRoot;
	}

	public PatternModel getPatternModel()
	{
		if (patternModel == null)
		{
			patternModel = new PatternModelImpl(documentRoot);
		}
		return patternModel;
	}

	public PatternState getPatternState()
	{
		if (patternState == null)
		{
			patternState = new PatternStateImpl();
		}
		return patternState;
	}

	public void clearPatternState()
	{
		patternState = null;
	}

	/**
	 * A value set on this instance, else the content of the parameter's element under the root of
	 * the instance document, or null when it has none.
	 */
	public String getParameterValue(String parameterId)
	{
		if (parameterValues.containsKey(parameterId))
		{
			return parameterValues.get(parameterId);
		}
		XPathContextExtender xpath = XPathContextExtender.getInstance(context);
		Object match = xpath.resolveSingle(context.getSource(), "/*/" + parameterId); //$NON-NLS-1$
		return match == null ? null : xpath.getContent(match);
	}

	public String getPatternInstanceName()
	{
		return getParameterValue(INSTANCE_NAME);
	}

	public void setParameterValue(String parameterId, String parameterValue)
	{
		parameterValues.put(parameterId, parameterValue);
	}

	public void logError(String message)
	{
		context.logError(message);
	}

	public void logWarning(String message)
	{
		context.logWarning(message);
	}

	public void logInformation(String message)
	{
		context.logInfo(message);
	}
}
