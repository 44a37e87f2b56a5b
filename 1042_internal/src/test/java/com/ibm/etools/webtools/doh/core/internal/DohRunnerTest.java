package com.ibm.etools.webtools.doh.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.doh.core.internal.launch.DohLaunchable;
import com.ibm.etools.webtools.doh.core.internal.model.DohModelUtil;
import com.ibm.etools.webtools.dojo.generation.core.internal.customclass.model.CustomClassModelUtil;
import com.ibm.etools.webtools.versioned.templates.internal.model.VersionDescriptor;

import java.net.URL;
import java.util.Properties;

import org.junit.Test;

/** Running a DOH test module: the runner's URL, the module names and the Dojo versions it depends on. */
public class DohRunnerTest {

	@Test
	public void buildsTheRunnerURLForATestModule() throws Exception {
		String module = DohModelUtil.convertToDotNotation("tests/widgets/ButtonTest");
		DohLaunchable launchable = new DohLaunchable(new URL("http://localhost:9080"),
				"shop/dojo/util/doh/runner.html?testModule=" + module);
		assertEquals("http://localhost:9080/shop/dojo/util/doh/runner.html?testModule=tests.widgets.ButtonTest",
				launchable.getURL().toString());
		assertEquals("http://localhost:9080/", launchable.getBaseUrlString());
	}

	@Test
	public void splitsDojoClassNames() {
		assertEquals("dijit.form", DohModelUtil.getDojoModuleFromDojoClass("dijit.form.Button"));
		assertEquals("", DohModelUtil.getDojoModuleFromDojoClass(""));
		assertEquals("dijit/form/Button", DohModelUtil.convertToPathNotation("dijit.form.Button"));
		Properties mappings = DohModelUtil.getPropertiesFromConfigParameters(null, "shop=/shop/js  broken tests=/t");
		assertEquals(2, mappings.size());
		assertEquals("/shop/js", mappings.getProperty("shop"));
	}

	@Test
	public void choosesTheRunnerFormatByDojoVersion() {
		VersionDescriptor v17 = new VersionDescriptor("1.7");
		assertTrue(new VersionDescriptor("1.10.4").compareTo(v17) >= 0);
		assertTrue(new VersionDescriptor("1.6.1").compareTo(v17) < 0);
		assertTrue("a 1.7 beta is older than 1.7", new VersionDescriptor("1.7b1").compareTo(v17) < 0);
		assertEquals(0, new VersionDescriptor("1.7.0").compareTo(v17));
	}

	@Test
	public void readsTheVersionDojoDeclares() {
		assertEquals("1.7.2", CustomClassModelUtil.parseVersion("dojo.version = { major: 1, minor: 7, patch: 2, flag: \"\" };"));
		assertEquals("1.6.0b1", CustomClassModelUtil.parseVersion("version: {major: 1, minor: 6, patch: 0, flag: 'b1'}"));
		assertNull(CustomClassModelUtil.parseVersion("no version here"));
	}

}
