package com.ibm.etools.model2.diagram.faces.internal.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Bound property names split on dots without the binding wrapper and without bracket indexes. */
public class FacesProviderTest {

	@Test
	public void nameSegments() {
		assertEquals(Arrays.asList("bean", "items", "name"), FacesProvider.getNameSegments("#{bean.items[2].name}"));
		assertEquals("[0]", FacesProvider.stripArrayBrackets("[0]"));
		assertTrue(FacesProvider.getNameSegments(null).isEmpty());
	}
}
