package com.ibm.etools.model2.base.facet;

import java.util.HashMap;
import java.util.Map;

/** Weights of a contribution per project facet id: the more of its facets a project has, the heavier it is. */
public class FacetWeights {

	protected final Map<String, Integer> weights = new HashMap<String, Integer>();

	public void setWeight(String facetId, int weight) {
		weights.put(facetId, Integer.valueOf(weight));
	}

	/** Sum of the weights of the given facet ids. */
	public int getWeight(Iterable<String> facetIds) {
		int sum = 0;
		for (String id : facetIds) {
			Integer w = weights.get(id);
			if (w != null)
				sum += w.intValue();
		}
		return sum;
	}
}
