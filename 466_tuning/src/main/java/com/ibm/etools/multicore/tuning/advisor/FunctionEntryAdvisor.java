package com.ibm.etools.multicore.tuning.advisor;

import com.ibm.etools.multicore.plie.ProbabilisticLogicInferenceEngine;
import com.ibm.etools.multicore.plie.interfaces.IQueryObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The advisor for function entries: asks the inference engine which of its rules match a function
 * entry and returns one response per matching rule. The function-entry rules themselves (the
 * NL_FunctionEntry_* recommendations) are in no part, so the engine holds only the rules it is given.
 */
public class FunctionEntryAdvisor {

	private final ProbabilisticLogicInferenceEngine _engine = new ProbabilisticLogicInferenceEngine();

	/** One response for each rule that matches the entry; an empty list when none does. */
	public List<IAdvisorResponse> queryMatchingRule(final IQueryObject entry) {
		List<IAdvisorResponse> responses = new ArrayList<IAdvisorResponse>();
		for (final Map.Entry<String, Double> match : _engine.query(entry).entrySet()) {
			responses.add(new IAdvisorResponse() {
				public String getRecommendationKey() {
					return match.getKey();
				}

				public double getConfidence() {
					return match.getValue().doubleValue();
				}

				public IQueryObject getQueryObject() {
					return entry;
				}
			});
		}
		return responses;
	}
}
