package com.ibm.etools.sfm.models.host.impl;

import static org.junit.Assert.*;

import java.io.File;

import org.eclipse.emf.ecore.resource.Resource;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.models.host.HostPackage;
import com.ibm.etools.sfm.models.host.common.HostLoadHandler;
import com.ibm.etools.sfm.models.host.common.HostSaveHandler;
import com.ibm.etools.sfm.models.host.common.SessionTypeResources;
import com.ibm.etools.sfm.models.host.util.HostResourceFactoryImpl;

/**
 * The custom CA settings of the host connection (a server certificate file to trust instead of the
 * shared key store). Its toProperties reads passwords from the platform's secure storage, which
 * runs only in the platform.
 */
public class HostConnectionPropertiesTest {

	@BeforeClass
	public static void registerFactory() {
		// what plugin.xml's extension_parser registers in the platform
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("host", new HostResourceFactoryImpl());
	}

	/** The custom CA settings are saved in the .host file and load back; a file without them loads as unset. */
	@Test
	public void customCASettingsLoadBack() throws Exception {
		File f = File.createTempFile("conn", ".host");
		f.deleteOnExit();
		HostConnectionImpl c = connection();
		c.setUseCustomCACertificate(true);
		c.setServerCertificateLocation("/certs/ca.p12");
		HostSaveHandler.saveHostConnectionToFile(c, f.getPath());

		HostConnectionImpl back = (HostConnectionImpl) HostLoadHandler.loadHostConnectionFromFile(f.getPath());
		assertTrue(back.isUseCustomCACertificate());
		assertEquals("/certs/ca.p12", back.getServerCertificateLocation());
		assertTrue(back.eIsSet(HostPackage.eINSTANCE.getHostConnection_ServerCertificateLocation()));

		HostSaveHandler.saveHostConnectionToFile(connection(), f.getPath());
		back = (HostConnectionImpl) HostLoadHandler.loadHostConnectionFromFile(f.getPath());
		assertFalse(back.isSetUseCustomCACertificate());
		assertEquals("", back.getServerCertificateLocation());
	}

	/** A clone keeps the custom CA settings that were set, and only those. */
	@Test
	public void cloneKeepsTheSetCASettings() {
		HostConnectionImpl c = connection();
		c.setServerCertificateLocation("/certs/ca.p12");

		HostConnectionImpl copy = (HostConnectionImpl) c.cloneHostConnection();
		assertEquals("/certs/ca.p12", copy.getServerCertificateLocation());
		assertFalse(copy.isSetUseCustomCACertificate());
	}

	private static HostConnectionImpl connection() {
		HostConnection c = HostFactory.eINSTANCE.createHostConnection();
		c.setHost("zos.example.org");
		c.setPort(992);
		c.setCodePage("037");
		c.setScreenSize("2");
		c.setSessionName("A");
		c.setSessionType(SessionTypeResources.SESSION_TYPE_CODE_3270);
		c.setDescription(HostFactory.eINSTANCE.createDescription());
		c.setOtherParameters(HostFactory.eINSTANCE.createOtherParameters());
		return (HostConnectionImpl) c;
	}
}
