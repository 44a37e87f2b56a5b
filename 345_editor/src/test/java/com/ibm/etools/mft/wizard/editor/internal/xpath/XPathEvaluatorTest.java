/*
 * Checks the authoring-prefix getValue function, whose parameter values come from a map through an
 * IExpressionProvider.
 */
package com.ibm.etools.mft.wizard.editor.internal.xpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The pattern wizard editor's enablement expressions: getValue() over parameter values. */
public class XPathEvaluatorTest {

	private XPathEvaluator evaluator(final Map<String, String> values) {
		XPathEvaluator eval = XPathManager.getXPathManager().createXPathEvaluator();
		eval.setExpressionProvider(new IExpressionProvider() {
			public String getParameterValue(XPathEvaluator e, String parameterId) {
				// A missing key gives null here, and the test expects getValue to turn that into
				// an empty string.
				return values.get(parameterId);
			}
		});
		return eval;
	}

	@Test
	public void getValueReadsParametersAndNewValue() throws Exception {
		Map<String, String> values = new HashMap<String, String>();
		values.put("queue", "IN.Q");
		XPathEvaluator eval = evaluator(values);
		String p = NamespaceContext.AUTHORING_PREFIX;
		assertTrue(eval.evaluateBoolean(p + ":getValue('queue') = 'IN.Q'"));
		assertEquals("", eval.evaluate(p + ":getValue('missing')"));
		// Once a new value is bound to "queue", getValue('queue') returns "OUT.Q" instead of the
		// provider's "IN.Q", so the comparison turns false.
		eval.setNameOfParameterAssociatedWithNewValue("queue");
		eval.setNewValue("OUT.Q");
		assertFalse(eval.evaluateBoolean(p + ":getValue('queue') = 'IN.Q'"));
	}

	/**
	 * Two arguments make evaluation fail with this exception.
	 */
	@Test(expected = javax.xml.xpath.XPathExpressionException.class)
	public void getValueNeedsOneArgument() throws Exception {
		evaluator(new HashMap<String, String>()).evaluate(NamespaceContext.AUTHORING_PREFIX + ":getValue('a', 'b')");
	}
}
