/*
 * Checks that publishing rewrites only the useAppServerLog line of
 * shared/app/config/log.properties, and that a missing config folder makes publish throw
 * IOException.
 */
package com.ibm.etools.portal.server.tools.v5.server;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Publishing the portal's log settings rewrites the useAppServerLog entry of shared/app/config/log.properties. */
public class LogPropertiesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void publishRewritesOnlyTheAppServerLogEntry() throws Exception {
		File config = new File(tmp.getRoot(), "shared/app/config");
		config.mkdirs();
		File file = new File(config, "log.properties");
		// The target line has surrounding spaces and a false value, while the comment and the
		// logLevel line must come through unchanged.
		Files.write(file.toPath(), Arrays.asList("# portal log", "  useAppServerLog = false", "logLevel=INFO"));
		LogProperties props = new LogProperties(new Path(tmp.getRoot().getAbsolutePath()));
		props.setIsUseAppServerLog(true);
		props.publish();
		List<String> lines = Files.readAllLines(file.toPath());
		// The rewritten line loses its spaces, as in "useAppServerLog=true", and keeps its place
		// between the other two lines.
		assertEquals(Arrays.asList("# portal log", "useAppServerLog=true", "logLevel=INFO"), lines);
	}

	@Test(expected = java.io.IOException.class)
	public void missingPortalConfigIsAnIOException() throws Exception {
		// The "none" folder has no shared/app/config, so publish throws IOException.
		new LogProperties(new Path(new File(tmp.getRoot(), "none").getAbsolutePath())).publish();
	}
}
