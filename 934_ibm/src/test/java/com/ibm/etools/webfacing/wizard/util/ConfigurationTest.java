package com.ibm.etools.webfacing.wizard.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;

/** The store creator settings file is read once; values are trimmed of blanks. */
public class ConfigurationTest {

	@Test
	public void readsAndTrimsValues() throws Exception {
		File dir = Files.createTempDirectory("wfcfg").toFile();
		File ini = new File(dir, "storecreator.ini");
		FileOutputStream out = new FileOutputStream(ini);
		out.write("INSTALL_PATH= /opt/webfacing  \nBROWSER=firefox\n".getBytes("ISO-8859-1"));
		out.close();
		// The settings file is looked up under each class path entry.
		String cp = System.getProperty("java.class.path");
		System.setProperty("java.class.path", dir.getAbsolutePath() + File.pathSeparator + cp);
		Configuration.setConfigurationFileName("storecreator.ini");
		assertEquals("/opt/webfacing", Configuration.getConfigurationVariable(Configuration.INSTALL_PATH));
		assertEquals("firefox", Configuration.getConfigurationVariable(Configuration.BROWSER));
	}
}
