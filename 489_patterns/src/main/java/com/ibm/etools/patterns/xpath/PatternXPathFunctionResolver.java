/*
 * Resolves XPath function calls for one evaluator. It compares the requested QName, namespace plus
 * local name, with the manager's registered names and wraps the match in a proxy bound to that
 * evaluator.
 */
package com.ibm.etools.patterns.xpath;

import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathFunction;
import javax.xml.xpath.XPathFunctionResolver;

public class PatternXPathFunctionResolver implements XPathFunctionResolver {
	private PatternXPathEvaluator myPatternXPathEvaluator;

	public PatternXPathFunctionResolver(PatternXPathEvaluator patternXPathEvaluator) {
		myPatternXPathEvaluator = patternXPathEvaluator;
	}

	/**
	 * Called when the xpath function is encountered. Returns instance to evaluate the xpath function
	 * 
	 */
	public XPathFunction resolveFunction(QName functionName, int arity) {
		PatternXPathManager patternXPathManager = myPatternXPathEvaluator.getPatternXPathManager();
		List<QName> xpathFunctionNames = patternXPathManager.getXPathFunctionNames();
		List<PatternXPathFunction> xpathFunctions = patternXPathManager.getXPathFunctions();

		// Names and functions are appended in the same loading pass, so index i matches in both
		// lists; arity is not checked, leaving each function to validate its own argument count.
		for (int i = 0; i < xpathFunctions.size(); i++) {
			QName currentName = xpathFunctionNames.get(i);
			if (currentName.equals(functionName)) {
				return new PatternXPathFunctionProxy(myPatternXPathEvaluator, xpathFunctions.get(i));
			}
		}

		// Null tells the XPath engine that no registered function has this name.
		return null;
	}
}
