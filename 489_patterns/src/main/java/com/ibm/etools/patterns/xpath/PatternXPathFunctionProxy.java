/*
 * Adapts one registered pattern function to the JAXP XPathFunction interface by binding it to the
 * evaluator that resolved it, so each call passes that evaluator with the argument list and
 * returns the function's result unchanged.
 */
package com.ibm.etools.patterns.xpath;

import java.util.List;

import javax.xml.xpath.XPathFunction;
import javax.xml.xpath.XPathFunctionException;

public class PatternXPathFunctionProxy implements XPathFunction {
	private PatternXPathEvaluator evaluator = null;
	private PatternXPathFunction patternXPathFunction = null;

	public PatternXPathFunctionProxy(PatternXPathEvaluator patternXPathEvaluator,
			PatternXPathFunction patternXPathFunction) {
		evaluator = patternXPathEvaluator;
		this.patternXPathFunction = patternXPathFunction;
	}

	public Object evaluate(List arguments) throws XPathFunctionException {
		Object theObject = patternXPathFunction.evaluate(evaluator, arguments);

		return theObject;
	}
}
