/*
 * Checks the override command end to end. It builds the sample archive, whose descriptor sets one
 * override, and writes a properties file with a new value for it. It then runs the override
 * application in a fresh platform, checks the printed count and reads the archive's descriptor
 * back to find the new value.
 */
package com.ibm.etools.mft.bar.cmdline.test;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.zip.ZipFile;

import org.junit.Test;

/**
 * mqsiapplybaroverride (override.ApplyOverrideLaunch and ApplyOverrideCommandProcessor) replaces an
 * override value of the archive's deployment descriptor with the one of the properties file.
 */
public class ApplyOverridePlatformTest {

	@Test
	public void overrideValueIsReplaced() throws Exception {
		File dir = new File("target/applyoverride-in").getAbsoluteFile();
		dir.mkdirs();
		File bar = CommandLinePlatform.ordersBar(dir);
		File properties = new File(dir, "orders.properties");
		// The key is the override value in ordersBar's descriptor, and the text after '=' is what
		// must appear there afterwards.
		Files.write(properties.toPath(), "ORDERS.IN=ORDERS.NEW\n".getBytes(StandardCharsets.UTF_8));
		String printed = CommandLinePlatform.run("applyoverride", "com.ibm.etools.mft.bar.cmdline.mqsiapplybaroverride",
				"-b", bar.getPath(), "-p", properties.getPath());
		assertTrue(printed, printed.contains("Override values applied: 1"));
		ZipFile zip = new ZipFile(bar);
		try {
			InputStream in = zip.getInputStream(zip.getEntry("META-INF/broker.xml"));
			String broker = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			assertTrue(broker, broker.contains("override=\"ORDERS.NEW\""));
		}
		finally {
			zip.close();
		}
	}
}
