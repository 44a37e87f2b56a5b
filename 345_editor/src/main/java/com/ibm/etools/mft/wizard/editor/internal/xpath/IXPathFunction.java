package com.ibm.etools.mft.wizard.editor.internal.xpath;

import java.util.List;

import javax.xml.xpath.XPathFunctionException;

/**
 * The Interface IXPathFunction. Used to create custom XPATH functions.
 * The functions will be made available by registering the function with the XPathManager.
 */
public interface IXPathFunction {

    /**
     *  Evaluate a custom XPath function.  Custom XPath functions  allow
     * the user to add their own functionality to a XPATH expression.
     *
     * @param eval the XPathEvaluator of the expression
     * @param args the args
     * @return the object
     * @throws XPathFunctionException the XPathFunctionException
     */
    public Object evaluate(final XPathEvaluator eval, @SuppressWarnings("rawtypes") final List args) throws XPathFunctionException;

    /**
	 * Gets the namespace.
	 *
	 * @return the namespace
	 */
	String getNamespace();

	/**
	 * Gets the default prefix.
	 *
	 * @return the default prefix
	 */
	String getDefaultPrefix();

	/**
	 * Gets the function name.
	 *
	 * @return the function name
	 */
	String getFunctionName();
}
