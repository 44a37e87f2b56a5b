/*
 * Tests the get-value XPath function and the value codec. A stub provider returns an encoded value
 * for one parameter id, and the test checks that the function decodes it, falls back to the
 * default for an unknown id, and rejects a wrong argument count.
 */
package com.ibm.etools.patterns.xpath;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import javax.xml.xpath.XPathFunctionException;
import org.junit.Test;

public class PatternXPathTest {

	@Test
	public void getValueReturnsDecodedParameterValue() throws Exception {
		PatternXPathEvaluator evaluator = new PatternXPathEvaluator(PatternXPathManager.getPatternXPathManager());
		evaluator.setPatternExpressionProvider(new PatternExpressionProvider() {
			public String getParameterValue(PatternXPathEvaluator e, String id) {
				// Only the id "queue" has a value; any other id gets null, which the function must
				// turn into DEFAULT_PARAMETER_VALUE.
				return "queue".equals(id) ? CodecUtility.encodeValue("ORDERS.IN \u00e9") : null;
			}
		});
		PatternGetValueXPathFunction getValue = new PatternGetValueXPathFunction();
		assertEquals("ORDERS.IN \u00e9", getValue.evaluate(evaluator, Collections.singletonList("queue")));
		assertEquals(PatternXPathEvaluator.DEFAULT_PARAMETER_VALUE, getValue.evaluate(evaluator, Collections.singletonList("none")));
		assertEquals("ab", evaluator.evaluate("concat('a', 'b')"));
	}

	@Test(expected = XPathFunctionException.class)
	public void getValueTakesOneArgument() throws Exception {
		PatternXPathEvaluator evaluator = new PatternXPathEvaluator(PatternXPathManager.getPatternXPathManager());
		// Two arguments instead of one must raise XPathFunctionException, as the annotation
		// expects.
		new PatternGetValueXPathFunction().evaluate(evaluator, Arrays.asList("a", "b"));
	}

	@Test
	public void plainValuesAreNotDecoded() {
		// A value without the marker is returned unchanged.
		assertEquals("plain", CodecUtility.decodeValue("plain"));
		// Each character becomes two hex digits after the marker: A as 41, B as 42.
		assertEquals(CodecUtility.HEXADECIMAL_MARKER + "4142", CodecUtility.encodeValue("AB"));
	}
}
