package com.ibm.etools.model2.base.facet;

/** Facet weights of a contribution that only applies to projects having one of its weighted facets, when it has any. */
public class ConditionalFacetWeights extends FacetWeights {

	public boolean appliesTo(Iterable<String> facetIds) {
		if (weights.isEmpty())
			return true;
		for (String id : facetIds)
			if (weights.containsKey(id))
				return true;
		return false;
	}
}
