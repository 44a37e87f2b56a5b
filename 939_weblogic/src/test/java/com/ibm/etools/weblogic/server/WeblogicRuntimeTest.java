/*
 * Checks WeblogicRuntime.validate against an install layout built in a temporary folder before
 * each test. The layout has a bea home with license.bea, a WebLogic 8.1 home with
 * server/lib/weblogic.jar, a JDK with jre/bin/java and bin/javac, and a domain with config.xml.
 * Each failing test removes one file and expects the matching error message. The empty-name test
 * shows that the name is checked before the bea home.
 */
package com.ibm.etools.weblogic.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.weblogic.server.wls81.Weblogic81Handler;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IRuntimeType;
import com.ibm.wtp.server.core.model.IRuntimeDelegate;

/**
 * A WebLogic 8.1 runtime definition (BEA home, WebLogic home, JDK, domain) validated on folders
 * made here, as the new-runtime wizard does.
 */
public class WeblogicRuntimeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File bea;
	private File wls;
	private File jdk;
	private File domain;

	/**
	 * Parent folders are made first because createNewFile throws an IOException when they are
	 * missing.
	 */
	private static void touch(File f) throws IOException {
		f.getParentFile().mkdirs();
		f.createNewFile();
	}

	@Before
	public void layout() throws IOException {
		bea = tmp.newFolder("bea");
		touch(new File(bea, "license.bea"));
		wls = new File(bea, "weblogic81");
		touch(new File(wls, "server/lib/weblogic.jar"));
		jdk = new File(bea, "jdk141");
		touch(new File(jdk, "jre/bin/java"));
		touch(new File(jdk, "bin/javac"));
		domain = new File(bea, "user_projects/mydomain");
		touch(new File(domain, "config.xml"));
	}

	/**
	 * Attribute keys give the bea, java and domain folders, the WebLogic home is given as the
	 * location, and any other key returns the default passed in.
	 */
	private WeblogicRuntime runtime(final String name, final File location) {
		final Map attrs = new HashMap();
		attrs.put("bea-home-dir", bea.getAbsolutePath());
		attrs.put("java-home-dir", jdk.getAbsolutePath());
		attrs.put("domain-home-dir", domain.getAbsolutePath());
		final IRuntimeType type = new IRuntimeType() {
			public String getId() {
				return "com.ibm.etools.weblogic.server.runtime.81";
			}
		};
		WeblogicRuntime wr = new WeblogicRuntime();
		wr.initialize(new IRuntime() {
			public IPath getLocation() {
				return new Path(location.getAbsolutePath());
			}

			public IRuntimeDelegate getDelegate() {
				return null;
			}

			public IRuntimeType getRuntimeType() {
				return type;
			}

			public String getName() {
				return name;
			}

			public String getAttribute(String key, String defaultValue) {
				return attrs.containsKey(key) ? (String) attrs.get(key) : defaultValue;
			}
		});
		return wr;
	}

	@Test
	public void completeDefinitionIsValid() {
		IStatus status = runtime("WebLogic 8.1", wls).validate();
		assertTrue(status.getMessage(), status.isOK());
		// getWlsHomeDir is compared in OS form, so the expected value goes through the same Path
		// conversion.
		assertEquals(new Path(wls.getAbsolutePath()).toOSString(), runtime("WebLogic 8.1", wls).getWlsHomeDir());
	}

	@Test
	public void beaHomeWithoutLicenseIsRefused() {
		new File(bea, "license.bea").delete();
		IStatus status = runtime("WebLogic 8.1", wls).validate();
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals("Error: invalid bea home dir", status.getMessage());
	}

	@Test
	public void emptyNameIsRefusedFirst() {
		new File(bea, "license.bea").delete();
		// The license is deleted too, yet the name error is reported, so an empty name is caught
		// before the bea home is checked.
		IStatus status = runtime("", wls).validate();
		assertEquals("Error: invalid runtime name", status.getMessage());
	}

	@Test
	public void weblogicHomeWithoutWeblogicJarIsRefused() {
		new File(wls, "server/lib/weblogic.jar").delete();
		// Without weblogic.jar the 8.1 handler rejects the install path, and validate reports an
		// invalid WebLogic home.
		assertFalse(new Weblogic81Handler().verifyInstallPath(new Path(wls.getAbsolutePath())));
		IStatus status = runtime("WebLogic 8.1", wls).validate();
		assertEquals("Error: invalid wls home dir", status.getMessage());
	}

	@Test
	public void jdkWithoutCompilerIsRefused() {
		// The JRE's java binary is still there; a missing javac alone makes the java home invalid.
		new File(jdk, "bin/javac").delete();
		IStatus status = runtime("WebLogic 8.1", wls).validate();
		assertEquals("Error: invalid java home dir", status.getMessage());
	}
}
