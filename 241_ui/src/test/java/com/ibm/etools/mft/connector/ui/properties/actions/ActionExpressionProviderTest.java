package com.ibm.etools.mft.connector.ui.properties.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.mft.connector.base.xpath.ConnectorXPathEvaluator;
import com.ibm.etools.mft.connector.base.xpath.ConnectorXPathManager;
import com.ibm.etools.mft.connector.ui.properties.PropertyGroup;
import com.ibm.etools.mft.connector.ui.properties.SingleValuedProperty;

import org.junit.Test;

public class ActionExpressionProviderTest {
	/** pp:getValue finds a parameter anywhere in the group tree, starting from a nested group. */
	@Test
	public void expressionReadsValueFromSiblingGroup() throws Exception {
		PropertyGroup root = new PropertyGroup("root", "Root", null);
		PropertyGroup first = new PropertyGroup("first", "First", null);
		PropertyGroup second = new PropertyGroup("second", "Second", null);
		root.addProperty(first);
		root.addProperty(second);
		new SingleValuedProperty("host", "Host", null, String.class, first).setValue("localhost");

		ConnectorXPathEvaluator evaluator = ConnectorXPathManager.getConnectorXPathManager().createConnectorXPathEvaluator();
		evaluator.setConnectorExpressionProvider(new ActionExpressionProvider());
		evaluator.setInstanceData(second);
		assertTrue(evaluator.evaluateBoolean("pp:getValue('host') = 'localhost'"));
		assertEquals("", evaluator.evaluate("pp:getValue('port')"));
	}
}
