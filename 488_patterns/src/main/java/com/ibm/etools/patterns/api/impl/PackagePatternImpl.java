/*
 * Wraps a capture-model document root and a JET2 context for pattern code. The pattern model and
 * pattern state are each created on first request and then reused. The three logging calls pass
 * messages straight to the context's error, warning and info logs.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PackagePattern;
import com.ibm.etools.patterns.api.PatternModel;
import com.ibm.etools.patterns.api.PatternState;
import com.ibm.patterns.capture.DocumentRoot;

import org.eclipse.jet.JET2Context;

public class PackagePatternImpl implements PackagePattern
{
	private DocumentRoot documentRoot;
	private JET2Context context;
	private PatternModel patternModel;
	private PatternState patternState;
	
	public PackagePatternImpl(JET2Context context, DocumentRoot documentRoot) 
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
			// This state takes nothing from the document root; one instance lives as long as this
			// wrapper.
			patternState = new PatternStateImpl();
		}
		return patternState;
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
