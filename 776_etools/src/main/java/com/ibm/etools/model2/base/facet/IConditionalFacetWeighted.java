package com.ibm.etools.model2.base.facet;

/** A contribution weighed by the facets of the project it is asked for. */
public interface IConditionalFacetWeighted {

	ConditionalFacetWeights getConditionalFacetWeights();

	FacetWeights getNatureWeights();
}
