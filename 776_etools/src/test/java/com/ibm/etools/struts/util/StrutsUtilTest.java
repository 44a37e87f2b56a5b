/*
 * Tests two StrutsUtil helpers on a config built in memory. The first finds which action mappings
 * may be a given mapping's extends value without closing a cycle. The second strips a servlet url
 * pattern from a request path.
 */
package com.ibm.etools.struts.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;

/** Extends candidates that would not form a cycle, and stripping the action servlet's url pattern. */
public class StrutsUtilTest {

	/**
	 * Adds the mapping to the config so StrutsUtil finds it among the config's mappings; extends
	 * is set only when one is given.
	 */
	private static ActionMapping mapping(StrutsConfig config, String path, String ext) {
		ActionMapping am = StrutsconfigFactory.eINSTANCE.createActionMapping();
		am.setPath(path);
		if (ext != null)
			am.setExtends0(ext);
		config.getActionMappings().add(am);
		return am;
	}

	@Test
	public void acyclicExtendValues() {
		StrutsConfig config = StrutsconfigFactory.eINSTANCE.createStrutsConfig();
		ActionMapping a = mapping(config, "/a", null);
		mapping(config, "/b", "/a");
		mapping(config, "/c", null);
		mapping(config, "/d", "/b");
		// /b extends /a and /d extends /b, so both lead back to /a and would form a cycle; /a
		// itself is excluded, which leaves only /c.
		assertEquals(Arrays.asList("/c"), StrutsUtil.getAcyclicExtendValues(config, a));
	}

	@Test
	public void removePattern() {
		assertEquals("/login", StrutsUtil.removePattern("*.do", "/login.do"));
		assertEquals("/login", StrutsUtil.removePattern("/do/*", "/do/login"));
		assertNull(StrutsUtil.removePattern("*.do", "/login.jsp"));
	}
}
