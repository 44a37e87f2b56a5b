package com.ibm.etools.msg.reporting.infrastructure.beans;

import java.util.Vector;

import org.eclipse.core.resources.IResource;

/**
 * Settings for one report generation run, filled from the wizard pages.
 */
public class ReportGeneratorBean {

	final static String COPYRIGHT = 
		"Example Confidential \r\n" + //$NON-NLS-1$ 
		" OCO Source Materials \r\n" + //$NON-NLS-1$ 
		" 5724-I66 \r\n" + //$NON-NLS-1$ 
		" \u00a9 Copyright Example Corporation 2004, 2011."; //$NON-NLS-1$ 

	/**
	 * Author and title start as empty strings rather than null, so they are never null unless a
	 * setter passes null.
	 */
	protected String author = ""; //$NON-NLS-1$

	protected String reportTitle = ""; //$NON-NLS-1$

	// fully qualified name (including path in OS) of the output file
	protected String outputLocation = null;

	// Vector of ReportResource objects
	protected Vector<ReportResource> reportResources = null;

	// true, include referenced files 
	protected boolean includeReferencedFiles = true;

	// true if generating the report for preview
	protected boolean preview = false;

	// Root project to which the report belongs
	protected IResource rootProject = null;

	// References to the settings for Layout, TOC, Filters and Options from wizard pages
	protected ReportLayoutSettings totalLayoutSettings = null;

	protected String layoutTemplateName = null;

	/**
	 * @return author
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * @param s
	 */
	public void setAuthor(String s) {
		this.author = s;
	}

	/**
	 * @return includeReferencedFiles
	 */
	public boolean isIncludeReferencedFiles() {
		return includeReferencedFiles;
	}

	/**
	 * @param includeReferencedFiles
	 */
	public void setIncludeReferencedFiles(boolean includeReferencedFiles) {
		this.includeReferencedFiles = includeReferencedFiles;
	}

	/**
	 * @return outputLocation
	 */
	public String getOutputLocation() {
		return outputLocation;
	}

	/**
	 * @param s
	 */
	public void setOutputLocation(String s) {
		this.outputLocation = s;
	}

	/**
	 * @return preview
	 */
	public boolean isPreview() {
		return preview;
	}

	/**
	 * @param b
	 */
	public void setPreview(boolean b) {
		this.preview = b;
	}

	/**
	 * @return reportResources
	 */
	public Vector<ReportResource> getReportResources() {
		return reportResources;
	}

	/**
	 * @param v
	 */
	public void setReportResources(Vector<ReportResource> v) {
		this.reportResources = v;
	}

	/**
	 * @return rootProject
	 */
	public IResource getRootProject() {
		return rootProject;
	}

	/**
	 * @param r
	 */
	public void setRootProject(IResource r) {
		this.rootProject = r;
	}

	/**
	 * @return totalLayoutSettings
	 */
	public ReportLayoutSettings getTotalLayoutSettings() {
		return totalLayoutSettings;
	}

	/**
	 * @param settings
	 */
	public void setTotalLayoutSettings(ReportLayoutSettings settings) {
		this.totalLayoutSettings = settings;
	}

	/**
	 * @return layoutTemplateName
	 */
	public String getLayoutTemplateName() {
		return layoutTemplateName;
	}

	/**
	 * @param s
	 */
	public void setLayoutTemplateName(String s) {
		this.layoutTemplateName = s;
	}

	/**
	 * @return the reportTitle
	 */
	public String getReportTitle() {
		return reportTitle;
	}

	/**
	 * @param reportTitle the reportTitle to set
	 */
	public void setReportTitle(String reportTitle) {
		this.reportTitle = reportTitle;
	}

	public String asFormattedString() {

		StringBuffer formattedString = new StringBuffer(50);
		
		formattedString.append("\r\n"); //$NON-NLS-1$
		
		formattedString.append("ReportGeneratorBean:"); //$NON-NLS-1$
		formattedString.append("\r\n"); //$NON-NLS-1$

		formattedString.append("Author: >>>"); //$NON-NLS-1$
		formattedString.append(getAuthor());
		formattedString.append("<<<"); //$NON-NLS-1$
		formattedString.append("\r\n"); //$NON-NLS-1$

		formattedString.append("Report Title: >>>"); //$NON-NLS-1$
		formattedString.append(getReportTitle());
		formattedString.append("<<<"); //$NON-NLS-1$
		formattedString.append("\r\n"); //$NON-NLS-1$

		formattedString.append("Output Location: >>>"); //$NON-NLS-1$
		formattedString.append(getOutputLocation());
		formattedString.append("<<<"); //$NON-NLS-1$
		formattedString.append("\r\n"); //$NON-NLS-1$

		formattedString.append("Report Resources:"); //$NON-NLS-1$
		formattedString.append("\r\n"); //$NON-NLS-1$
		
		if ((getReportResources() != null) && (!getReportResources().isEmpty())) {
			
			// Entries that are not ReportResource are skipped. The generic type permits only
			// those, but a raw-typed caller could still insert other objects.
			for (Object reportResourcesObject : getReportResources()) {
				if (reportResourcesObject instanceof ReportResource) {
					ReportResource tmpReportResource = (ReportResource) reportResourcesObject;
					formattedString.append(tmpReportResource.asFormattedString());
				}				
			}
	
		} else {
			formattedString.append("none"); //$NON-NLS-1$
			formattedString.append("\r\n"); //$NON-NLS-1$
		}

		formattedString.append("Include referenced files: >>>"); //$NON-NLS-1$
		formattedString.append(isIncludeReferencedFiles()?Boolean.TRUE.toString():Boolean.FALSE.toString());
		formattedString.append("<<<"); //$NON-NLS-1$
		formattedString.append("\r\n"); //$NON-NLS-1$
		
		// totalLayoutSettings is dereferenced without a null check, although its default is null,
		// so it must be set before this method is called.
		formattedString.append(getTotalLayoutSettings().asFormattedString());
		
		return formattedString.toString();
	}
}
