/*
 * Builds a small struts-config model through the factory singleton and checks two things: adding
 * an action mapping to the config's list makes the config its container, and the path and
 * controller nocache features keep track of whether they were set, apart from their values.
 */
package com.ibm.etools.struts.emf.strutsconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The struts-config model made by its factory: containment, and the set/unset state of controller attributes. */
public class StrutsconfigModelTest {

	@Test
	public void containmentAndUnsettableAttributes() {
		StrutsconfigFactory f = StrutsconfigFactory.eINSTANCE;
		StrutsConfig config = f.createStrutsConfig();
		ActionMapping am = f.createActionMapping();
		am.setPath("/login");
		config.getActionMappings().add(am);
		// Adding to the containment list is what sets the container; no setter is called for it.
		assertSame(config, am.eContainer());
		assertEquals("/login", am.getPath());
		assertTrue(am.isSetPath());
		am.unsetPath();
		assertFalse(am.isSetPath());

		Controller c = f.createController();
		config.setController(c);
		// A fresh controller reports nocache as unset before any setter is called.
		assertFalse(c.isSetNocache());
		c.setNocache(true);
		assertTrue(c.isNocache() && c.isSetNocache());
		c.unsetNocache();
		assertFalse(c.isSetNocache());
	}
}
