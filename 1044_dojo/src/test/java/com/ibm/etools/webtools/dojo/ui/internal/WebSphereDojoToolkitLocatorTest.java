package com.ibm.etools.webtools.dojo.ui.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/** Without a target runtime, the Dojo toolkit is looked up in the runtime stubs' Web 2.0 feature pack folder. */
public class WebSphereDojoToolkitLocatorTest {

	@After
	public void clear() {
		System.clearProperty("was.runtime.stub.location");
	}

	@Test
	public void findsAjaxRuntimeOfStubOnlyWhenItExists() throws Exception {
		File stub = Files.createTempDirectory("stub").toFile();
		System.setProperty("was.runtime.stub.location", stub.getAbsolutePath());
		WebSphereDojoToolkitLocator locator = new WebSphereDojoToolkitLocator();
		assertNull(locator.getDojoSourceFolder(null));
		File ajax = new File(stub, "web2fep/ajax-rt_1.X");
		ajax.mkdirs();
		assertEquals(ajax, locator.getDojoSourceFolder(null).toFile());
	}
}
