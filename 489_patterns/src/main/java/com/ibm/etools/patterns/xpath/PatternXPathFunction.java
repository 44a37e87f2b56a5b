/*
 * Defines an XPath extension function by its name, namespace and default prefix; it is evaluated
 * with the calling evaluator.
 */
package com.ibm.etools.patterns.xpath;

import java.util.List;

import javax.xml.xpath.XPathFunctionException;

public interface PatternXPathFunction {

	/**
	 * Arguments arrive as a raw List, and failures are reported as XPathFunctionException.
	 */
	@SuppressWarnings("rawtypes")
	public abstract Object evaluate(PatternXPathEvaluator evaluator, List arguments) throws XPathFunctionException;

	public abstract String getDefaultPrefix();

	public abstract String getNamespace();

	public abstract String getFunctionName();
	
}
