/*
 * Plain mutable holder of one report run's settings; every field starts as null and each setter
 * overwrites it without checks.
 */
package com.ibm.etools.msg.reporting.infrastructure.beans;

import java.util.List;

/** The settings of one report run shown in the report settings chapter (project, author, date, TOC level, units). */
public class ReportGenerationSettingsBean {
	private String projectName;
	private String authorName;
	private String creationDate;
	/**
	 * Kept as text, not a number; the settings chapter test sets it to "3".
	 */
	private String tocLevel;
	private List<ReportResource> utilizedReportUnits;

	public String getProjectName() { return projectName; }
	public void setProjectName(String projectName) { this.projectName = projectName; }
	public String getAuthorName() { return authorName; }
	public void setAuthorName(String authorName) { this.authorName = authorName; }
	public String getCreationDate() { return creationDate; }
	public void setCreationDate(String creationDate) { this.creationDate = creationDate; }
	public String getTocLevel() { return tocLevel; }
	public void setTocLevel(String tocLevel) { this.tocLevel = tocLevel; }
	/**
	 * Returns the stored list itself, so changes made through it show in the bean.
	 */
	public List<ReportResource> getUtilizedReportUnits() { return utilizedReportUnits; }
	public void setUtilizedReportUnits(List<ReportResource> units) { this.utilizedReportUnits = units; }
}
