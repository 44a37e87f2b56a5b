/*
 * Fills a tab with four tutorials and one option, serializes toJSON, then parses the text back to
 * check escaping, option output and tutorial order.
 */
package com.ibm.etools.miniwelcome.model.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URL;

import org.junit.Test;

import com.ibm.json.java.JSONObject;

public class TabTest {

	private static Tutorial tutorial(String id, int order) throws Exception {
		Tutorial t = new Tutorial(id, "Label " + id, "sub", new URL("http://help/" + id));
		t.setSortOrder(order);
		return t;
	}

	/** The page data of a tab: its tutorials in sort order (an unordered one keeps its arrival place), options and labels, as JSON. */
	@Test
	public void tabBecomesPageData() throws Exception {
		// The quotes in the label check that serializing escapes them as \".
		Tab tab = new Tab("web", "Web \"2.0\"", "Web tutorials");
		// Order 0 keeps its arrival place, so c stays first.
		tab.addTutorial(tutorial("c", 0));
		tab.addTutorial(tutorial("b", 3));
		tab.addTutorial(tutorial("a", 1));
		// This ties with a at order 1 and, though added later, comes out ahead of a: the expected
		// order is c, a2, a, b.
		tab.addTutorial(tutorial("a2", 1));
		TabOptions options = new TabOptions();
		options.addOption("showToolBar", "false");
		tab.setOptions(options);
		JSONObject json = tab.toJSON();
		String text = json.serialize();
		assertTrue(text, text.contains("\"label\":\"Web \\\"2.0\\\"\""));
		assertTrue(text, text.contains("\"options\":{\"showToolBar\":\"false\"}"));
		JSONObject back = JSONObject.parse(text);
		assertEquals("[c, a2, a, b]", ids(back));
		// isNew is written as the string "false", not as a JSON boolean.
		assertEquals("false", ((JSONObject) ((java.util.List<?>) back.get("tutorials")).get(0)).get("isNew"));
	}

	/**
	 * Joins the tutorial ids as "[c, a2, a, b]", the same form List.toString uses.
	 */
	private static String ids(JSONObject tab) {
		StringBuilder b = new StringBuilder();
		for (Object o : (java.util.List<?>) tab.get("tutorials"))
			b.append(b.length() == 0 ? "[" : ", ").append(((JSONObject) o).get("id"));
		return b.append("]").toString();
	}
}
