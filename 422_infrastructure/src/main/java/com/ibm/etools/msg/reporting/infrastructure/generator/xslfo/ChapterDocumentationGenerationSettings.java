package com.ibm.etools.msg.reporting.infrastructure.generator.xslfo;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportGenerationSettingsBean;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportResource;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITable;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.XslFoDocument;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.messages.ReportInfrastructureDictionary;
import com.ibm.etools.msg.reporting.infrastructure.utils.ReportResourceComparator;

import java.util.Collections;
import java.util.List;

/**
 * Creates the documentation generation settings chapter.
 */
public class ChapterDocumentationGenerationSettings {

    /**
     * Copyright information statement
     */
    static final String COPYRIGHT = "IBM Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$

    /**
     * Creates an overall output document for this chapter. It does not contain
     * significant modifications, but calls methods like the creation of two
     * tables of different content.
     * <p>
     * These tables are created in separate methods as called from here. The
     * complete document is finally sent back as XSL FO string.
     * 
     * @param reportGenerationSettings
     *            Report settings used to create a list of utilized documents.
     * @param layoutSettings
     *            User preferences used to create the document.
     * 
     * @return The formatted XSL FO string for this chapter.
     */
    public String createChapter(
	    final ReportGenerationSettingsBean reportGenerationSettings,
	    final ReportLayoutSettings layoutSettings) {

	XslFoDocument xslFoDocument = new XslFoDocument(layoutSettings);
	IChapter chapter = xslFoDocument
		.createChapter(ReportInfrastructureDictionary.ReportGenerationSettings);

	// Create both tables with plain text
	createGeneralSettingsTable(chapter, 0, reportGenerationSettings);
	// The second table appears below the general settings in the order of these calls.
	createUtilizedDocumentationUnitsTable(chapter, 0,
		reportGenerationSettings);

	return xslFoDocument.asFormattedString();
    }

    /**
     * Creates a table describing the current report generation settings. This
     * includes the project name, the author name, the creation date and the
     * table of contents level. The list of utilized document resources is
     * handled separately.
     * 
     * @param chapter
     *            The XSL-FO chapter to add the table
     * @param reportGenerationSettings
     *            The generation settings to describe.
     */
    private void createGeneralSettingsTable(final IChapter chapter,
	    float topSpacing,
	    final ReportGenerationSettingsBean reportGenerationSettings) {

	ITable table = chapter.createLayoutTable(topSpacing,
		ReportInfrastructureDictionary.ReportGenerationSettingsGeneral, null);

	// Create column structure
	table.createTableColumns(new float[] {30.0F, 70.0F});

	// Project name
	table.createTableBody(new String[] { ReportInfrastructureDictionary.ReportGenerationSettingsProjectName,
		reportGenerationSettings.getProjectName() });

	// report author name
	table.createTableBody(new String[] { ReportInfrastructureDictionary.ReportGenerationSettingsReportAuthor,
		reportGenerationSettings.getAuthorName() });

	// report date as formatted string
	table.createTableBody(new String[] { ReportInfrastructureDictionary.ReportGenerationSettingsReportDate,
		reportGenerationSettings.getCreationDate() });

	// document level that is shown in the table of contents
	table.createTableBody(new String[] { ReportInfrastructureDictionary.ReportGenerationSettingsTocLevel,
		reportGenerationSettings.getTocLevel() });
    }

    /**
     * Creates an overview table with documents that became documentation
     * outputs.
     * <p>
     * The list of utilized {@link ReportResource} objects is sorted and
     * processed once by adding the displayed source document name (logical
     * artifact name is shown if it exists), the name of the report unit and
     * finally the name of the report type that was applied.
     * <p>
     * The default report unit and report type is set using its corresponding
     * string in case no report unit name or report type exists.
     * 
     * @param chapter
     *            The XSL-FO chapter to add the table
     * @param reportGenerationSettings
     *            The generation settings containing the list of utilized report
     *            resources to be shown in the table.
     */
    private void createUtilizedDocumentationUnitsTable(final IChapter chapter, 
    		float topSpacing,
	    final ReportGenerationSettingsBean reportGenerationSettings) {

		ITable table = chapter.createTable(topSpacing, 
		 ReportInfrastructureDictionary.ReportGenerationSettingsChapter, null);
	
		// Create column structure
		table.createTableColumns(new float[] {
				40.0F,
				40.0F,
				20.0F });

		// Create table header
			table.createTableHeader(new String[] {
				ReportInfrastructureDictionary.ReportGenerationSettingsSource,
				ReportInfrastructureDictionary.ReportGenerationSettingsReportUnit,
				ReportInfrastructureDictionary.ReportGenerationSettingsReportType });

	List<ReportResource> displayList = reportGenerationSettings
		.getUtilizedReportUnits();

	// Sorts the settings bean's own list in place, so the caller sees the new order.
	Collections.sort(displayList, new ReportResourceComparator());
		for (ReportResource reportResource : displayList) {
		// Every utilized resource must have a non-null underlying resource, because its name is
		// read without a check.
		String source = reportResource.getResource().getName();
		Object sourceObject = null;
		Object type = null;
			// An empty logical name is treated like no name, so no brackets are added.
			if (reportResource.getLogicalArtifactName() != null && reportResource.getLogicalArtifactName().length() > 0) {
			source = source + " " + "("
				+ reportResource.getLogicalArtifactName() + ")";
		}

		    String reportType = null;
		    if (reportResource.getReportType() != null) {
				reportType = reportResource.getReportType();
			} else {
				reportType = Messages.ReportGenerator_ReportWithDefaultType;
			}

		    String project = null;
		    if (reportResource.getReportUnitName() != null) {
				project = reportResource.getReportUnitName();
			} else {
				project = Messages.ReportGenerator_ReportWithDefaultUnit;
			}
		// add row with the three elements
				table.createTableBody(new String[] { source, project, reportType });
	    }
    }
}
