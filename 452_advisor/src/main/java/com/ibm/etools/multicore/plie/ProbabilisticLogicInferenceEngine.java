package com.ibm.etools.multicore.plie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import com.ibm.etools.multicore.plie.confidence.LogicInferenceConfidenceFactor;
import com.ibm.etools.multicore.plie.interfaces.IQueryObject;

/**
 * Runs the configured attributes (rules) over query objects: each applicable attribute's test gives a confidence;
 * the engine's context is shared by all queries.
 */
public class ProbabilisticLogicInferenceEngine {
	private final List<Attribute> attributes = new ArrayList<Attribute>();
	private final ConcurrentHashMap<String, Object> context = new ConcurrentHashMap<String, Object>();

	/** Configures the attribute with its parameters and adds it to the engine. */
	public void addAttribute(Attribute attribute, HashMap<String, String> params) {
		attribute.processParams(params == null ? new HashMap<String, String>() : params, this);
		attributes.add(attribute);
	}

	public ConcurrentHashMap<String, Object> getContext() {
		return context;
	}

	/** Confidence of each applicable attribute for qo, by attribute id (attributes testing 0 are left out). */
	public HashMap<String, Double> query(IQueryObject qo) {
		HashMap<String, Double> result = new HashMap<String, Double>();
		HashMap<String, Object> qoContext = new HashMap<String, Object>();
		for (Attribute a : attributes) {
			if (!a.applyTo(qo))
				continue;
			double c = a.attribute_test(qo, new LogicInferenceConfidenceFactor(), context, qoContext);
			if (c > 0.0)
				result.put(a.getId(), c);
		}
		return result;
	}
}
