/*
 * Runs the Logger.properties configuration from the factory on two temporary files and checks the
 * merged output. It also checks that the factory has no configuration for another file name.
 */
package com.ibm.etools.iseries.webtools.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Merging a logger configuration into an existing one keeps comments and never overrides existing keys. */
public class LoggerPropertiesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void appendsOnlyNewKeysWithTheirComments() throws Exception {
		File in = tmp.newFile("in.properties");
		File out = tmp.newFile("Logger.properties");
		// The input holds a comment, a new key level, and a key handler that the output already
		// has; ISO-8859-1 is the properties file encoding.
		Files.write(in.toPath(), "# trace level\nlevel=FINE\nhandler=file\n".getBytes(StandardCharsets.ISO_8859_1));
		Files.write(out.toPath(), "handler=console\n".getBytes(StandardCharsets.ISO_8859_1));
		ILoggerFileConfig cfg = LoggerFileConfigFactory.getInstance().getLoggerConfig("Logger.properties");
		cfg.configurePropertiesFile("old", "new", in.getPath(), out.getPath());
		String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(text, text.contains("# trace level\nlevel=FINE"));
		// Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
		// number of handler= occurrences; exactly one means handler=file was not appended.
		assertEquals(1, text.split("handler=", -1).length - 1);
		assertTrue(text.contains("handler=console"));
	}

	@Test
	public void unknownConfigFile() {
		assertNull(LoggerFileConfigFactory.getInstance().getLoggerConfig("other.properties"));
	}
}
