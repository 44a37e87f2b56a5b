/*
 * Looks up each header property's declared type in PropertyList, then passes name, type string and
 * value to MQHeader.setProperty, which returns whether it assigned the matching field.
 */
package com.ibm.etools.mft.rad.enqueue.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.mq.MQC;

import org.junit.Test;

/** The enqueue file's MQMD properties: their type from PropertyList, set on the header by name (DeployMessageAction's model). */
public class MQHeaderPropertiesTest {

	@Test
	public void propertiesAreTypedAndSetByName() {
		assertEquals("Integer", PropertyList.lookup(EnqueueConstants.BAKCOUT_COUNT));
		assertEquals("String", PropertyList.lookup(EnqueueConstants.USER_ID));
		assertEquals("byteArray", PropertyList.lookup("messageId"));
		// An unknown property name gives null rather than a type string.
		assertNull(PropertyList.lookup("noSuchField"));

		MQHeader header = new MQHeader();
		// A new header starts with the no-message-id constant as its message id.
		assertArrayEquals(MQC.MQMI_NONE, header.messageId);
		assertTrue(header.setProperty(EnqueueConstants.BAKCOUT_COUNT,
				PropertyList.lookup(EnqueueConstants.BAKCOUT_COUNT), Integer.valueOf(3)));
		assertEquals(3, header.backoutCount);
		assertTrue(header.setProperty(EnqueueConstants.USER_ID, PropertyList.lookup(EnqueueConstants.USER_ID), "tester"));
		assertEquals("tester", header.userId);
		// setProperty returns false for a name it does not know, and also for a type string that
		// does not fit the field, such as an Integer offered for the user id.
		assertFalse(header.setProperty("noSuchField", "String", "x"));
		assertFalse(header.setProperty(EnqueueConstants.USER_ID, "Integer", Integer.valueOf(1)));
	}
}
