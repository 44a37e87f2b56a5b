package com.ibm.etools.sfm.runtime.hats;

import static org.junit.Assert.*;

import org.junit.Test;

/** The macro node checks its pause and timeout properties, naming the first bad one by its display name. */
public class HATSMacroNodeTest {

	@Test
	public void validateStopsAtFirstBadProperty() {
		HATSMacroNode node = new HATSMacroNode();
		node.get("macropause").setDisplayName("Pause");
		node.get("macrotimeout").setDisplayName("Timeout");
		node.validate();
		assertTrue(node.isValid());

		node.get("macrotimeout").setValue("abc");
		node.validate();
		assertFalse(node.isValid());
		assertEquals("Timeout is not a numeric value", node.getErrorMessage());

		node.get("macropause").setValue("-1");
		node.validate();
		assertEquals("Pause must be greater than or equal to 0", node.getErrorMessage());
	}
}
