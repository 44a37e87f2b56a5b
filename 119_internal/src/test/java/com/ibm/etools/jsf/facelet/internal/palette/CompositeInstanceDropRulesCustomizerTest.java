package com.ibm.etools.jsf.facelet.internal.palette;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.jsf.facelet.internal.util.FaceletsUtil;

public class CompositeInstanceDropRulesCustomizerTest {

	@Test
	public void compositeLookupsWithoutProjectFindNothingAndFormStaysRequired() {
		// the customizer's drop check reads the composite through these lookups; without a project there is no file
		assertNull(FaceletsUtil.getCompositeFile(null, "mylib", "myComp"));
		assertTrue(FaceletsUtil.getAttributesOfComposite(null, "mylib", "myComp").isEmpty());
		assertNull(FaceletsUtil.getAttributeOfComposite(null, "mylib", "myComp", "value"));
		assertTrue(new CompositeInstanceDropRulesCustomizer().requiresForm("inputText"));
	}
}
