/*
 * Checks VctBindingUtil.getBindingNames: which attribute names a binding yields, and null for
 * every other case.
 */
package com.ibm.etools.portlet.designtime.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class VctBindingUtilTest {

	@Test
	public void classBindingGivesItsAttributeNames() {
		// The class attribute with this binding yields two names, in this order.
		assertArrayEquals(new String[] { "vcard", "com.ibm.portal.action" },
				VctBindingUtil.getBindingNames("class", "visualizer.person.icon.binding"));
	}

	@Test
	public void otherAttributesAndUnknownBindingsGiveNull() {
		// An attribute other than class, an unknown binding or a null attribute name each give
		// null rather than an exception.
		assertNull(VctBindingUtil.getBindingNames("id", "visualizer.person.icon.binding"));
		assertNull(VctBindingUtil.getBindingNames("class", "visualizer.none"));
		assertNull(VctBindingUtil.getBindingNames(null, "visualizer.person.icon.binding"));
	}
}
