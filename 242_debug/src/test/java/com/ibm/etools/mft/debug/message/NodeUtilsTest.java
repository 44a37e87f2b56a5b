/*
 * Builds a small message tree under a root name node, then checks that NodeUtils parses edited
 * text into each node's value type. It also checks that malformed input, or a node without a
 * value, is refused.
 */
package com.ibm.etools.mft.debug.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.mft.debug.command.esql.core.ESQLCoreException;

/** Showing and changing the values of a flow's message tree in the debugger. */
public class NodeUtilsTest {

	@Test
	public void editsValuesOfAMessageTree() {
		NameNode root = new NameNode("Message");
		NameValueNode blob = new NameValueNode("BLOB", new byte[] { 1 }, INodeTypes.BLOB, root);
		NameValueNode count = new NameValueNode("count", Integer.valueOf(1), INodeTypes.INTEGER, root);
		assertSame(root, count.getRoot());
		assertEquals(2, root.getChildCount());

		// Hex text is read in pairs, case-insensitively: "0aFF" becomes bytes 0x0A and 0xFF,
		// replacing the one-byte value.
		assertTrue(NodeUtils.verifyUpdateValue(blob, "0aFF"));
		assertArrayEquals(new byte[] { 0x0A, (byte) 0xFF }, (byte[]) blob.getNodeValue());
		assertTrue(NodeUtils.verifyUpdateValue(count, "42"));
		// Although the node was created with an Integer, an updated INTEGER value is stored as a
		// Long.
		assertEquals(Long.valueOf(42), count.getNodeValue());
		assertEquals("42", NodeUtils.valueToString(count));
	}

	@Test
	public void rejectsValuesOfTheWrongForm() {
		// This constructor takes the type before the value and attaches no parent.
		NameValueNode blob = new NameValueNode("BLOB", INodeTypes.BLOB, new byte[] { 1 });
		// Neither an odd count of hex digits nor a non-hex character like G is accepted.
		assertFalse(NodeUtils.verifyUpdateValue(blob, "ABC"));
		assertFalse(NodeUtils.verifyUpdateValue(blob, "0G"));
		// a plain name node carries no value
		assertFalse(NodeUtils.verifyUpdateValue(new NameNode("folder"), "1"));
		// a failed evaluation shows its message as the value
		assertEquals("no variable", NodeUtils.valueToString(new ValueNode(new ESQLCoreException("no variable"), "ERROR")));
	}
}
