/*
 * Returns the string value of the parameter with the given id, for the evaluator that asks for it.
 */
package com.ibm.etools.patterns.xpath;

public interface PatternExpressionProvider {
	String getParameterValue(PatternXPathEvaluator evaluator, String id);

}
