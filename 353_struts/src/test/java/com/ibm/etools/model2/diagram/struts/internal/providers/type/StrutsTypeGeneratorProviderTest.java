package com.ibm.etools.model2.diagram.struts.internal.providers.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.model2.diagram.struts.internal.providers.reverse.StrutsGlobalMarker;

import org.junit.Test;

/** The type generator maps the global marker to the Struts global node and leaves other objects untyped. */
public class StrutsTypeGeneratorProviderTest {

	@Test
	public void globalMarkerIsTheGlobalNode() {
		StrutsTypeGeneratorProvider p = new StrutsTypeGeneratorProvider();
		assertEquals("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode", p.getElementType(new StrutsGlobalMarker()));
		assertNull(p.getElementType("not a struts element"));
	}
}
