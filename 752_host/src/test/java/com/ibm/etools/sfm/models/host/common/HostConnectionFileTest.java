/*
 * Saves a host connection to a .host file with HostSaveHandler and reads it back with
 * HostLoadHandler, checks that loading a missing file throws, and checks the session type code
 * lookup by display name.
 */
package com.ibm.etools.sfm.models.host.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;

import org.eclipse.emf.ecore.resource.Resource;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.models.host.util.HostResourceFactoryImpl;

public class HostConnectionFileTest {

	/**
	 * Runs once before all tests, because outside the platform the resource set has no factory for
	 * the .host extension unless one is registered here.
	 */
	@BeforeClass
	public static void registerFactory() {
		// what plugin.xml's extension_parser registers in the platform
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("host", new HostResourceFactoryImpl());
	}

	@Test
	public void savedConnectionLoadsBack() throws Exception {
		// The temp file ends in .host so that the factory registered for that extension handles
		// it.
		File f = File.createTempFile("conn", ".host");
		f.deleteOnExit();
		HostConnection c = HostFactory.eINSTANCE.createHostConnection();
		c.setHost("zos.example.org");
		c.setPort(2323);
		c.setSessionType(SessionTypeResources.SESSION_TYPE_CODE_5250);
		HostSaveHandler.saveHostConnectionToFile(c, f.getPath());

		HostConnection back = HostLoadHandler.loadHostConnectionFromFile(f.getPath());
		assertEquals("zos.example.org", back.getHost());
		assertEquals(2323, back.getPort());
		// The 5250 code constant is saved and loads back as "2", the same code that the display
		// name "5250" maps to below.
		assertEquals("2", back.getSessionType());
	}

	@Test
	public void missingFileFailsToLoad() {
		try {
			// The relative path names a directory that does not exist, so loading must fail with
			// an unchecked exception.
			HostLoadHandler.loadHostConnectionFromFile(new File("no-such-dir/none.host").getPath());
			fail("a missing file must not load");
		} catch (RuntimeException expected) {
			// the resource set reports the missing file
		}
	}

	@Test
	public void displayNamesMapToSessionCodes() {
		assertEquals("1", SessionTypeResources.getSessionTypeCodeFromSessionTypeDisplay("3270E"));
		assertEquals("2", SessionTypeResources.getSessionTypeCodeFromSessionTypeDisplay("5250"));
		// an unknown name falls back to 3270
		assertEquals("1", SessionTypeResources.getSessionTypeCodeFromSessionTypeDisplay("bogus"));
	}
}
