/*
 * Checks ProjectUtil's parsing of underscore-separated locale strings, and its reading of the WAS
 * version from a home folder's properties/version/WAS.product file.
 */
package com.ibm.etools.portal.internal.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;

public class ProjectUtilTest {

	@Test
	public void localeFromString() {
		// Locale upper-cases the country, so "ca" compares equal to the "CA" the parse yields.
		assertEquals(new Locale("fr", "ca"), ProjectUtil.getLocale("fr_ca"));
		assertEquals(new Locale("ja", "JP", "x"), ProjectUtil.getLocale("ja_JP_x"));
		// A lone letter with no underscore gives null rather than a language-only locale.
		assertNull(ProjectUtil.getLocale("e"));
	}

	@Test
	public void wasVersionFromProductFile() throws Exception {
		File home = Files.createTempDirectory("was").toFile();
		// Before the product file exists the version is null, not an exception.
		assertNull(ProjectUtil.getWASVersion(home.getPath()));
		File dir = new File(home, "properties/version");
		dir.mkdirs();
		Files.write(new File(dir, "WAS.product").toPath(),
				"<product>\n  <version>7.0.0.9</version>\n</product>\n".getBytes("UTF-8"));
		assertEquals("7.0.0.9", ProjectUtil.getWASVersion(home.getPath()));
	}
}
