package com.ibm.etools.mft.connector.base.xpath;

/**
 * Supplies the values of connector parameters to the XPath expressions of
 * connector actions (the pp:getValue function).
 */
public interface IConnectorExpressionProvider {

	/**
	 * @return the current value of the named parameter, or null when there is none
	 */
	public String getParameterValue(ConnectorXPathEvaluator evaluator, String name);

}
