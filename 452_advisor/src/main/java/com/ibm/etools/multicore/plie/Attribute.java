package com.ibm.etools.multicore.plie;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import com.ibm.etools.multicore.plie.confidence.LogicInferenceConfidenceFactor;
import com.ibm.etools.multicore.plie.interfaces.IQueryObject;

/** A rule of the inference engine: tests a query object and answers a confidence in [0,1]. */
public abstract class Attribute {
	public static final String PARAM_ID = "id"; //$NON-NLS-1$
	private String id;

	/** Takes the attribute's configuration; subclasses read their own parameters after calling this. */
	public void processParams(HashMap<String, String> params, ProbabilisticLogicInferenceEngine plie) {
		id = params.get(PARAM_ID);
		if (id == null)
			id = getClass().getSimpleName();
	}

	public String getId() {
		return id == null ? getClass().getSimpleName() : id;
	}

	public abstract String getAttribute(IQueryObject qo);

	public abstract boolean applyTo(IQueryObject qo);

	public abstract double attribute_test(IQueryObject qo, LogicInferenceConfidenceFactor licf,
			ConcurrentHashMap<String, Object> inferenceEngineContext, HashMap<String, Object> queryObjectContext);
}
