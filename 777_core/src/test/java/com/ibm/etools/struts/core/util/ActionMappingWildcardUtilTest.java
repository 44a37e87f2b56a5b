package com.ibm.etools.struts.core.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Without a Struts 1.2+ project, action paths are matched literally and wildcards are not honoured. */
public class ActionMappingWildcardUtilTest {

	@Test
	public void wildcardsNeedStruts12() {
		ActionMappingWildcardUtil util = new ActionMappingWildcardUtil(null, "/edit*");
		assertFalse(util.actionHasWildcards());
		assertTrue(util.actionPathMatchesPattern("/edit*"));
		assertFalse(util.actionPathMatchesPattern("/editUser"));
	}
}
