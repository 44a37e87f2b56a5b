package com.ibm.etools.mft.connector.base.xpath;

/**
 * Creates the evaluators of the XPath expressions declared on connector
 * parameter actions.
 */
public final class ConnectorXPathManager {

	private static ConnectorXPathManager connectorXPathManager;

	private ConnectorXPathManager() {
	}

	public static ConnectorXPathManager getConnectorXPathManager() {
		if (connectorXPathManager == null) {
			connectorXPathManager = new ConnectorXPathManager();
		}
		return connectorXPathManager;
	}

	/**
	 * @return a new evaluator; each event gets its own, bound to its own
	 *         provider and instance data
	 */
	public ConnectorXPathEvaluator createConnectorXPathEvaluator() {
		return new ConnectorXPathEvaluator();
	}
}
