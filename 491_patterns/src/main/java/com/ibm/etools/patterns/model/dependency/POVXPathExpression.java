package com.ibm.etools.patterns.model.dependency;

import com.ibm.etools.patterns.model.base.PatternUIInstance;

/**
 * Holds the key under which the UIInstance is stored for POV xpath
 * expressions.
 */
public class POVXPathExpression {

	/**
	 * The class name of PatternUIInstance, so providers and handlers agree on the instance data
	 * key.
	 */
	public static final String EXPRESSION_EVALUATOR_KEY = PatternUIInstance.class
			.getName();

}
