/*
 * Checks the layout of a preference key: plug-in id, the resolved first number, then the
 * attributes in name order as <name^value> inside angle brackets, with a Short value replaced by
 * its OptionResources text, and the resolved last number at the end.
 */
package com.ibm.etools.subuilder.preferences;

import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

import com.ibm.db2.tools.dev.dc.mri.OptionResources;

public class PreferenceKeyGeneratorTest {
	@Test
	public void attributesAreSortedAndShortsResolved() {
		Hashtable attrs = new Hashtable();
		attrs.put("c", "3");
		attrs.put("a", "1");
		attrs.put("b", Short.valueOf((short) 7));
		String key = PreferenceKeyGenerator.getKey(5, attrs, 9);
		String head = "com.ibm.etools.subuilder" + OptionResources.get(5) + "<";
		assertTrue(key, key.startsWith(head + "<a^1><b^" + OptionResources.get(7) + "><c^3>>"));
		assertTrue(key, key.endsWith(OptionResources.get(9)));
		assertTrue(PreferenceKeyGenerator.getKey(5, 9).startsWith(head + ">"));
	}
}
