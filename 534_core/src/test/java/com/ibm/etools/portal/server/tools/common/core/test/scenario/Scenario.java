/*
 * Runs inside the started framework and returns the report that the outer test compares. It writes
 * three small jQuery files into the workspace's PortaljQuery/WebContent folder. It then runs the
 * handler's three jQuery checks for theme MyTheme at portal version 8.5 and builds the content
 * zip. Finally it lists each check result, the zip name and every zip entry in the zip's own
 * order, with the text of JSON entries inline.
 */
package com.ibm.etools.portal.server.tools.common.core.test.scenario;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.ResourcesPlugin;

import com.ibm.etools.portal.server.tools.common.core.theme.handler.ThemeContentHandler;

/**
 * Runs inside the platform: the PortaljQuery project's WebContent in the workspace holds jQuery
 * 1.8.2 and jQuery Mobile 1.3.1 (script and style sheet, but no images folder: the mistake); the
 * handler checks the modules and packs the theme's content zip for Portal 8.5.
 */
public class Scenario {

	public static String run() throws Exception {
		StringBuilder b = new StringBuilder();
		// The workspace root's disk location is used, and the files are written with plain file
		// I/O rather than through workspace resources.
		File workspace = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile();
		File webContent = new File(workspace, "PortaljQuery/WebContent");
		write(new File(webContent, "jquery-1.8.2.min.js"), "/*! jQuery v1.8.2 */\n");
		write(new File(webContent, "jquery.mobile-1.3.1.min.js"), "/*! jQuery Mobile v1.3.1 */\n");
		write(new File(webContent, "jquery.mobile-1.3.1.min.css"), "/* jQuery Mobile v1.3.1 */\n");

		ThemeContentHandler handler = new ThemeContentHandler("MyTheme");
		handler.setTargetPortalVersion("8.5");
		b.append("jQuery core: ").append(handler.validateJQueryCore()).append('\n');
		b.append("jQuery Mobile script: ").append(handler.validateJQueryMobileCore()).append('\n');
		b.append("jQuery Mobile style sheet and images: ").append(handler.validateJQueryMobileImgAndCSS()).append('\n');
		File zip = handler.createContentZip();
		b.append("content zip: ").append(zip == null ? null : zip.getName()).append('\n');
		ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
		try {
			for (ZipEntry e; (e = in.getNextEntry()) != null;) {
				b.append("  ").append(e.getName());
				if (e.getName().endsWith(".json")) {
					// Within each JSON entry, any whitespace run, including line breaks, becomes
					// one space and the ends are trimmed. For example "{\n  \"a\":1\n}" becomes "{
					// \"a\":1 }", so the report does not depend on the handler's indentation.
					b.append(": ").append(new String(readAll(in), StandardCharsets.UTF_8).replaceAll("\\s+", " ").trim());
				}
				b.append('\n');
			}
		} finally {
			in.close();
		}
		return b.toString();
	}

	/**
	 * ZipInputStream's read stops at the end of the current entry, so this returns that one
	 * entry's bytes.
	 */
	private static byte[] readAll(ZipInputStream in) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void write(File f, String text) throws IOException {
		// The first write creates PortaljQuery/WebContent; later writes find it present.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
