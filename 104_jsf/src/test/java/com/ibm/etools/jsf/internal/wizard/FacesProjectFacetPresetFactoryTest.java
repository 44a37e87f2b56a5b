package com.ibm.etools.jsf.internal.wizard;

import static org.junit.Assert.assertNull;

import java.util.HashMap;

import org.junit.Test;

public class FacesProjectFacetPresetFactoryTest {
	/** Without fixed facets (no new-project wizard context) the factory offers no Faces preset. */
	@Test
	public void noFixedFacetsNoPreset() throws Exception {
		assertNull(new FacesProjectFacetPresetFactory().createPreset("faces.preset", new HashMap<String, Object>()));
	}
}
