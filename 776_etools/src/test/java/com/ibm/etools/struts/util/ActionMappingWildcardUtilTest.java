/*
 * Checks wildcard handling for a single path string. "/edit*" has a wildcard, matches "/editUser"
 * but not "/save", and its example runtime path fills the star with 0, giving "/edit0"; plain
 * "/save" has no wildcard.
 */
package com.ibm.etools.struts.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Wildcard action mapping paths: detection, matching and the example runtime path. */
public class ActionMappingWildcardUtilTest {

	@Test
	public void wildcardPath() {
		ActionMappingWildcardUtil util = new ActionMappingWildcardUtil("/edit*");
		assertTrue(util.actionHasWildcards());
		assertTrue(util.actionPathMatchesPattern("/editUser"));
		assertFalse(util.actionPathMatchesPattern("/save"));
		assertEquals("/edit0", util.getExampleRuntimePath());
		assertFalse(new ActionMappingWildcardUtil("/save").actionHasWildcards());
	}
}
