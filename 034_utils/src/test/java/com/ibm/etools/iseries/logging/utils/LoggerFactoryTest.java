/*
 * Tests the logging utilities through real files. One test checks that LoggerFactory picks
 * java.util.logging in this runtime, and that a session logger writes level-filtered messages to a
 * file named after the session, inside a folder named after the project. The other test drives the
 * plain-file adapter directly and checks its filtering, its formatting and its fallback level.
 * Each logger is configured by a properties file served from its own class loader and writes into
 * a temporary folder.
 */
package com.ibm.etools.iseries.logging.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.iseries.logging.utils.runtime.DefaultFileLoggerFactoryAdapter;
import com.ibm.etools.iseries.logging.utils.runtime.JDK14LoggerFactoryAdapter;

public class LoggerFactoryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A class loader whose only resource is the given logging properties file. */
	private ClassLoader propertiesLoader(String name, String content) throws Exception {
		File dir = tmp.newFolder();
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		out.write(content.getBytes("ISO-8859-1"));
		out.close();
		// With a null parent, the loader does not search the application class path, so the
		// properties file written here is the one the logger finds.
		return new URLClassLoader(new URL[] { dir.toURI().toURL() }, null);
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void sessionMessagesGoToTheSessionsLogFileInTheProjectsFolder() throws Exception {
		File logs = tmp.newFolder("logs");
		// Backslashes become forward slashes because a properties file reads a backslash as an
		// escape, which would garble a Windows path.
		ClassLoader loader = propertiesLoader("payroll.properties",
				"level=INFO\nlogToFile=true\nuseXMLFormatForJSR47Logging=false\nlogFileLocation=" + logs.getPath().replace('\\', '/') + "\n");

		assertTrue("java.util.logging is this runtime's logging system", LoggerFactory.getLoggerFactoryAdapter() instanceof JDK14LoggerFactoryAdapter);
		Logger logger = LoggerFactory.getLogger("PayrollApp", "S0001", "payroll.properties", loader);
		// The configured location gets a subfolder named after the project logger, as
		// BaseLogger.setCurrentLogFileLocation builds it.
		assertEquals(new File(logs, "PayrollApp").getPath(), logger.getLogFileLocationFullPath());
		// At INFO, WARNING has a higher value and passes, while FINE has a lower one and is
		// dropped.
		assertTrue(logger.isEnabled(Level.WARNING));
		assertFalse(logger.isEnabled(Level.FINE));

		// No bundle is named, so the message is its own text; {0} takes the single parameter,
		// giving "Employee E042 has no tax code".
		logger.log(Level.WARNING, "Payroll", "run", null, "Employee {0} has no tax code", "E042");
		logger.log(Level.FINE, "Payroll", "run", null, "not written at INFO");
		// Closed before reading, so the session's records are in the file when it is read.
		logger.close();

		// The session's log file is the extension plus .log inside the project folder.
		String sessionLog = read(new File(logs, "PayrollApp/S0001.log"));
		assertTrue(sessionLog, sessionLog.contains("Employee E042 has no tax code"));
		assertFalse(sessionLog.contains("not written at INFO"));
	}

	@Test
	public void plainFileLoggerWritesLevelAndLocalizedMessageWhereConfigured() throws Exception {
		File logs = tmp.newFolder("plain");
		ClassLoader loader = propertiesLoader("plain.properties", "level=CONFIG\nlogToFile=true\nlogFileLocation=" + logs.getPath().replace('\\', '/') + "\n");
		DefaultFileLoggerFactoryAdapter adapter = new DefaultFileLoggerFactoryAdapter();
		Logger logger = adapter.getLogger("Orders", "S7", "plain.properties", loader);

		// SEVERE is above the configured CONFIG, so it is written, as the level name, a colon and
		// the formatted message.
		logger.log(adapter.getLevel("SEVERE"), null, "submit", null, "Order {0} rejected", "O-9");
		logger.log(adapter.getLevel("FINE"), null, "submit", null, "below CONFIG");
		logger.close();

		File[] files = new File(logs, "Orders").listFiles();
		StringBuilder all = new StringBuilder();
		// A null listing (no folder made) leaves the text empty, so the next assertion fails with
		// that text as its message.
		for (int i = 0; files != null && i < files.length; i++)
			all.append(read(files[i]));
		assertTrue(all.toString(), all.toString().contains("SEVERE: Order O-9 rejected"));
		assertFalse(all.toString().contains("below CONFIG"));
		// Any name the adapter does not know maps to CONFIG, so both calls return the same level.
		assertEquals("an unknown level name is CONFIG", adapter.getLevel("CONFIG"), adapter.getLevel("LOUD"));
	}
}
