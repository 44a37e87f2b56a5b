package com.ibm.etools.multicore.tuning.advisor;

import com.ibm.etools.multicore.plie.interfaces.IQueryObject;

/**
 * One answer of an advisor: the rule (its id is the recommendation key) that matched a query object,
 * with the confidence the inference engine gave it.
 */
public interface IAdvisorResponse {

	/** The id of the matching rule, used as the recommendation key. */
	String getRecommendationKey();

	/** The confidence of the match, as the inference engine computed it. */
	double getConfidence();

	/** The object the advisor was asked about. */
	IQueryObject getQueryObject();
}
