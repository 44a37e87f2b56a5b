package com.ibm.etools.msg.gen.htmldoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Pieces of the message set documentation job (DocGenWizard runs HtmlDocWriteOperation): file names
 * in links are URL-encoded, the style/script resources are copied without CVS folders, and the
 * per-schema table of contents page loads its tree data.
 */
public class HtmlDocWriteHelperTest {

	@Test
	public void linkNamesAreEncoded() throws Exception {
		// unlike URLEncoder a space is %20 and '*' stays
		assertEquals("My%20Set*1.html", HtmlDocWriteHelper.encode("My Set*1.html", "UTF-8"));
		assertEquals("caf%C3%A9", HtmlDocWriteHelper.encode("caf\u00e9", "UTF-8"));
	}

	@Test
	public void resourcesAreCopiedWithoutCvs() throws Exception {
		File src = Files.createTempDirectory("docsrc").toFile();
		File dest = Files.createTempDirectory("docdest").toFile();
		new File(src, "img").mkdirs();
		new File(src, "CVS").mkdirs();
		write(new File(src, "docgen.css"), "body{}");
		write(new File(src, "img/tree.gif"), "GIF");
		// a harmless mistake: a CVS folder left in the resources is not copied
		write(new File(src, "CVS/Entries"), "x");
		FileCopy.copyDir(src, new FileCopy(src, dest));
		assertTrue(new File(dest, "docgen.css").isFile());
		assertEquals("GIF", new String(Files.readAllBytes(new File(dest, "img/tree.gif").toPath())));
		assertFalse(new File(dest, "CVS").exists());
	}

	@Test
	public void tocPageLoadsTreeData() throws Exception {
		String html = new MxsdTOCHTML("Order", "../").html();
		assertTrue(html.contains("href=\"../docgen.css\""));
		assertTrue(html.contains("src=\"Order.toc.js\""));
		assertTrue(html.endsWith("</body>\n</html>"));
	}

	private static void write(File f, String text) throws Exception {
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
	}
}
