package com.ibm.etools.mft.projectdependency.validation.test;

import static org.junit.Assert.assertEquals;

import org.junit.Assume;
import org.junit.Test;

/**
 * The circular dependency preference page (registered under org.eclipse.ui.preferencePages) in the
 * running workbench, in the platform of CircularDependencyPlatformTest: three flow projects in a ring
 * are marked; the user turns the check off and presses OK: the page revalidates, no marker is left,
 * and it asks whether to rebuild. Needs a display (xvfb-run -a).
 */
public class ProjectDependencyPagePlatformTest {

	@Test
	public void turningTheCheckOffOnThePageClearsTheMarkers() throws Exception {
		Assume.assumeTrue(System.getenv("DISPLAY") != null);
		assertEquals(PAGE_EXPECTED, CircularDependencyPlatformTest.run("test.dependency.page", "target/osgi-dependency-page"));
	}

	/** The check on; turned off and OK: the page revalidates (no marker left) and asks about rebuilding. */
	static final String PAGE_EXPECTED = "ring: 3 marker(s)\n"
			+ "page \"Project Dependency Validation\"\n"
			+ "[x] Report circular dependencies between projects\n"
			+ "unchecked, OK; asked \"Validation Settings Changed\"\n"
			+ "after OK: 0 marker(s)\n";

}
