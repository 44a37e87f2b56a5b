package com.ibm.etools.mft.wizard.editor.internal.xpath;

import java.util.List;

import javax.xml.xpath.XPathFunction;
import javax.xml.xpath.XPathFunctionException;

/**
 * The Class XPathFunctionProxy. Instances of this class will be our XPathFunction.  This will delegate
 * the execution of the function to the IXPathFunction instance together with the XPathEvaluator.  That way, the
 * custom functions can access the evaluator of the expression.
 */
public class XPathFunctionProxy implements XPathFunction {
	
	/**
	 * Bound per evaluator, so one function instance can serve many evaluators with their own data.
	 */
	private XPathEvaluator evaluator;
	private IXPathFunction xPathFunction;


	public XPathFunctionProxy (XPathEvaluator evaluator, IXPathFunction function){
		
		this.evaluator = evaluator;
		this.xPathFunction = function;

	}

	/**
	 * Delegate the execution of the function. This will allow access of the the expression evaluator instance from a IXPathFunction 
	 */
	public Object evaluate(List args) throws XPathFunctionException {
		    	
    	// Exceptions from the function reach the XPath engine unchanged.
    	return xPathFunction.evaluate(evaluator, args);

	}
	

}
