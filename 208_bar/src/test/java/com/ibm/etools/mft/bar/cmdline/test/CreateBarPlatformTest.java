/*
 * Builds a workspace on disk by hand with one project, Orders, whose .project has no builders or
 * natures and which holds an empty XSL style sheet. It then runs the create-BAR application on
 * that workspace, naming the project and the style sheet. Finally it opens the created archive and
 * expects both the style sheet entry and the refresh-links entry.
 */
package com.ibm.etools.mft.bar.cmdline.test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Test;

/**
 * mqsicreatebar (CompilerLaunch and cmdline.CommandProcessor) adds a project's XSL style sheet to a
 * new broker archive through the XSL delegate of com.ibm.etools.mft.bar, with the archive's deploy
 * model (META-INF/bar-refresh.links).
 */
public class CreateBarPlatformTest {

	@Test
	public void styleSheetIsPackaged() throws Exception {
		File work = new File("target/osgi-createbar").getAbsoluteFile();
		CommandLinePlatform.clean(work);
		File workspace = new File(work, "workspace");
		File project = new File(workspace, "Orders");
		project.mkdirs();
		Files.write(new File(project, ".project").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><projectDescription>"
				+ "<name>Orders</name><comment></comment><projects></projects><buildSpec></buildSpec><natures></natures>"
				+ "</projectDescription>").getBytes(StandardCharsets.UTF_8));
		Files.write(new File(project, "price.xsl").toPath(), ("<?xml version=\"1.0\"?><xsl:stylesheet version=\"1.0\""
				+ " xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"/>").getBytes(StandardCharsets.UTF_8));
		// The archive is written in the work folder, outside the workspace.
		File bar = new File(work, "created.bar");
		String printed = CommandLinePlatform.run(work, workspace, "com.ibm.etools.mft.bar.cmdline.mqsicreatebar",
				"-data", workspace.getPath(), "-b", bar.getPath(), "-p", "Orders", "-o", "Orders/price.xsl");
		assertTrue(printed, printed.contains("The command completed successfully."));
		ZipFile zip = new ZipFile(bar);
		try {
			assertNotNull(zip.getEntry("price.xsl"));
			assertNotNull(zip.getEntry("META-INF/bar-refresh.links"));
		}
		finally {
			zip.close();
		}
	}
}
