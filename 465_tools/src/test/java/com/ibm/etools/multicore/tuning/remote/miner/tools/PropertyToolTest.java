package com.ibm.etools.multicore.tuning.remote.miner.tools;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;

import org.junit.Test;

public class PropertyToolTest {

	private static Properties run(String... args) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PropertyTool.propertyTool(out, args);
		Properties p = new Properties();
		p.load(new ByteArrayInputStream(out.toByteArray()));
		return p;
	}

	/** The tool as run from the command line with property names: only those, unset ones skipped. */
	@Test
	public void dumpsOnlyNamedPropertiesAndSkipsUnsetOnes() throws Exception {
		Properties p = run("java.version", "no.such.property.xyz");
		assertEquals(1, p.size());
		assertEquals(System.getProperty("java.version"), p.getProperty("java.version"));
	}

	/** With no arguments every system property is written, flattened and String-only. */
	@Test
	public void noArgumentsDumpsAllSystemProperties() throws Exception {
		System.getProperties().put("propertytool.test.nonstring", Integer.valueOf(7));
		try {
			Properties p = run();
			assertEquals(System.getProperty("user.dir"), p.getProperty("user.dir"));
			assertFalse(p.containsKey("propertytool.test.nonstring"));
		} finally {
			System.getProperties().remove("propertytool.test.nonstring");
		}
	}
}
