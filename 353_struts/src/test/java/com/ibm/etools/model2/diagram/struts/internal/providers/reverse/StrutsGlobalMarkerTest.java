package com.ibm.etools.model2.diagram.struts.internal.providers.reverse;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The reverse-engineering marker for global forwards adapts to itself only. */
public class StrutsGlobalMarkerTest {

	@Test
	public void adaptsToItsOwnClassOnly() {
		StrutsGlobalMarker m = new StrutsGlobalMarker();
		assertSame(m, m.getAdapter(StrutsGlobalMarker.class));
		assertNull(m.getAdapter(Object.class));
	}
}
