/*
 * Scores a query object 1.0 or 0.0 by whether the language of the compilation unit that owns its
 * function matches a configured regular expression. processParams must run first to set the
 * pattern and whether a match or a non-match is wanted; attribute_test then reads the function
 * field, takes its owner's language and compares.
 */
package com.ibm.etools.multicore.tuning.advisor;

import com.ibm.etools.multicore.plie.Attribute;
import com.ibm.etools.multicore.plie.ProbabilisticLogicInferenceEngine;
import com.ibm.etools.multicore.plie.confidence.LogicInferenceConfidenceFactor;
import com.ibm.etools.multicore.plie.interfaces.IQueryObject;
import com.ibm.etools.multicore.tuning.advisor.nl.Messages;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilationUnitModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * A Attribute which checks the associated CU's language
 * 
 */
public class AttributeCULanguageMatches extends Attribute {
	
	static final String PARAM_PATTERN = "pattern"; //$NON-NLS-1$
	static final String PARAM_MATCH = "match"; //$NON-NLS-1$
		
	private Pattern pattern;
	private boolean isMatchRequired;
	
	@Override
	public void processParams(HashMap<String, String> params, ProbabilisticLogicInferenceEngine plie)
	{
		super.processParams(params, plie);
		// The pattern parameter must be present, since Pattern.compile rejects null.
		pattern = Pattern.compile(params.get(PARAM_PATTERN));
		String match = params.get(PARAM_MATCH);  
		// A missing match parameter means a match is required; Boolean.valueOf treats any text
		// other than "true" (case-insensitive) as false, so "yes" asks for a non-match.
		isMatchRequired = (match == null)
						? true
		                : Boolean.valueOf(match).booleanValue();
	}
	
	@Override
	public String getAttribute(IQueryObject qo) {
		return null;
	}

	@Override
	public boolean applyTo(IQueryObject qo) {
		return true;
	}

	@Override
	public double attribute_test (final IQueryObject  qo,
						final LogicInferenceConfidenceFactor licf,
						final ConcurrentHashMap<String, Object> inferenceEngineContext,
						final HashMap<String,Object> queryObjectContext) {
		
		try
		{
			IFunctionModel functionModel = (IFunctionModel) qo.getFieldByName(Dictionary.function.getFieldName());
    		// A function with no owning compilation unit scores 0.0 whichever way isMatchRequired
    		// is set.
    		ICompilationUnitModel owner = functionModel.getOwner();
    		if (owner == null)
    			return 0.0;
    		String lang = owner.getCompilationUnitLanguage();
    		// A missing language is tested as the empty string.
    		if (lang == null)
    			lang = ""; //$NON-NLS-1$
    		boolean matches = pattern.matcher(lang).matches();
    		// Example: with pattern "C" and match=false, a unit in language "C" matches and so
    		// scores 0.0.
    		return (matches == isMatchRequired)? 1.0 : 0.0;
		}
		catch (NoSuchFieldException e)
		{	
			// A query object without the function field is logged and scored 0.0.
			Activator.logError(MessageFormat.format(Messages.NL_Log_attribute_test_no_such_field, 
					e.getMessage()));
			return 0.0;
		}
	}

}
