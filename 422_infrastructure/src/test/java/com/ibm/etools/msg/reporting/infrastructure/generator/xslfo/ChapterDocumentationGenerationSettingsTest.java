/*
 * Builds the settings chapter from a fully filled settings bean and a layout with a page size and
 * an empty layout list, then checks that the project name, author and creation date appear in the
 * result.
 */
package com.ibm.etools.msg.reporting.infrastructure.generator.xslfo;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Vector;

import org.junit.Test;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportGenerationSettingsBean;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportResource;

public class ChapterDocumentationGenerationSettingsTest {
	@Test
	public void settingsChapterShowsProjectAuthorAndDate() {
		ReportGenerationSettingsBean bean = new ReportGenerationSettingsBean();
		bean.setProjectName("OrdersProject");
		bean.setAuthorName("Ann Author");
		bean.setCreationDate("2026-12-13");
		bean.setTocLevel("3");
		bean.setUtilizedReportUnits(new ArrayList<ReportResource>());
		ReportLayoutSettings layout = new ReportLayoutSettings();
		layout.setPageHeight(800f);
		layout.setPageWidth(500f);
		layout.setReportLayout(new Vector());
		// The chapter comes back as one string; each assertion passes it as the failure message,
		// so a failure prints the whole output.
		String fo = new ChapterDocumentationGenerationSettings().createChapter(bean, layout);
		assertTrue(fo, fo.contains("OrdersProject"));
		assertTrue(fo, fo.contains("Ann Author"));
		assertTrue(fo, fo.contains("2026-12-13"));
	}
}
