/*
 * Checks that the flow refactoring messages load completely, then formats one description with two
 * inserts and compares the result.
 */
package com.ibm.etools.mft.flow.refactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.eclipse.osgi.util.NLS;
import org.junit.Test;

/** Every text the flow refactoring changes read is in the plug-in's messages. */
public class FlowRefactorMessagesTest {

	@Test
	public void everyChangeTextIsThere() throws Exception {
		for (Field f : FlowRefactorPluginMessages.class.getDeclaredFields()) {
			if (Modifier.isPublic(f.getModifiers()) && f.getType() == String.class && !"copyright".equals(f.getName())) {
				assertFalse(f.getName(), ((String) f.get(null)).startsWith("NLS missing message"));
			}
		}
		assertEquals("Rename message flow Orders to Purchases",
				NLS.bind(FlowRefactorPluginMessages.FlowRenamePrimaryElementChange_description, "Orders", "Purchases"));
	}
}
