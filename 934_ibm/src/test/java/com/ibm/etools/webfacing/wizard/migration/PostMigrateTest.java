package com.ibm.etools.webfacing.wizard.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The JSP fixer of migrated projects: the old Struts taglib directives of the JSPs under
 * webfacing/jsp/DDSrecords become the one include of wf-taglibs.jspf; files that are no JSP are
 * left alone; a project without the records folder processes nothing and succeeds.
 */
public class PostMigrateTest {

	private static final String INCLUDE = "<%@include file=\"/webfacing/jsp/common/html/wf-taglibs.jspf\"%>";

	private static void write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	@Test
	public void replacesTaglibsInJspsOnly() throws Exception {
		File prj = Files.createTempDirectory("wfprj").toFile();
		File records = new File(prj, "webfacing/jsp/DDSrecords");
		File jsp = new File(records, "REC1.jsp");
		write(jsp, "<%@ taglib uri=\"/WEB-INF/struts-html.tld\" prefix=\"html\" %>\n"
				+ "<%@ taglib uri=\"/WEB-INF/struts-bean.tld\" prefix=\"bean\" %>\n<html>R</html>\n");
		File txt = new File(records, "notes.txt");
		write(txt, "<%@ taglib uri=\"/WEB-INF/struts-html.tld\" prefix=\"html\" %>\n");

		assertEquals(0, new PostMigrate().process(prj.getAbsolutePath(), null));

		String fixed = new String(Files.readAllBytes(jsp.toPath()), "UTF-8");
		assertTrue(fixed, fixed.startsWith(INCLUDE));
		assertFalse(fixed, fixed.contains("struts-html.tld"));
		assertTrue(fixed.contains("<html>R</html>"));
		String untouched = new String(Files.readAllBytes(txt.toPath()), "UTF-8");
		assertTrue(untouched.contains("struts-html.tld"));
	}

	@Test
	public void projectWithoutRecordsFolder() throws Exception {
		File prj = Files.createTempDirectory("wfempty").toFile();
		assertEquals(0, new PostMigrate().process(prj.getAbsolutePath(), null));
	}
}
