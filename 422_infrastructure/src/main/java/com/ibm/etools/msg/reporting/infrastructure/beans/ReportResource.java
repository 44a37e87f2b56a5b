/*
 * Mutable bean that ties a workspace IResource to a report unit (held both as an object and as a
 * name), a report type, a logical artifact name and type, and an already-documented flag. Every
 * field starts null or false and is filled only through its setter.
 */
package com.ibm.etools.msg.reporting.infrastructure.beans;

import com.ibm.etools.msg.reporting.infrastructure.IReportUnit;

import org.eclipse.core.resources.IResource;

public class ReportResource  {
	
	final static String COPYRIGHT = 
	"Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Acme Inc. 2004, 2011."; //$NON-NLS-1$

	// the resource this class consists of
	protected IResource resource = null;
	// the name of the report unit this resource belongs to
	protected String reportUnitName = null;
	/**
	 * Held independently of reportUnitName; setting one does not update the other.
	 */
	protected IReportUnit reportUnit = null;
	protected String reportType = null;

	protected String logicalArtifactName = null;
	protected String artifactType = null;
	
	/**
	 * Defaults to false and is only read and written through its accessor pair.
	 */
	protected boolean alreadyDocumented;

	
	public ReportResource() {
		super();
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public IReportUnit getReportUnit() {
		return reportUnit;
	}

	public void setReportUnit(IReportUnit reportUnit) {
		this.reportUnit = reportUnit;
	}
	
	public String getReportUnitName() {
		return this.reportUnitName;
	}
	
	public void setReportUnitName(String reportUnitName) {
		this.reportUnitName = reportUnitName;
	}

	public IResource getResource() {
		return this.resource;
	}
	
	/**
	 * Requires the resource to be set first; with a null resource this call throws
	 * NullPointerException.
	 */
	public String getDisplayName() {
		return this.resource.getName();
	}

	public void setResource(IResource resource) {
		this.resource = resource;
	}

	public String getLogicalArtifactName() {
		return this.logicalArtifactName;
	}
	
	public void setLogicalArtifactName(String logicalArtifactName) {
		this.logicalArtifactName = logicalArtifactName;
	}
	
	public String getArtifactType() {
		return this.artifactType;
	}
	
	public void setArtifactType(String artifactType) {
		this.artifactType = artifactType;
	}
	
	/**
	 * Prints the resource's full workspace path, leaving that field empty when no resource is set.
	 * Unset string fields appear as null, because StringBuffer appends a null String as that text.
	 * Artifact type and the documented flag are not included.
	 */
	public String asFormattedString() {
		
		StringBuffer sb = new StringBuffer(50);
		
		sb.append("\r\n"); //$NON-NLS-1$
		sb.append("ReportResource:"); //$NON-NLS-1$
		sb.append("\r\n"); //$NON-NLS-1$
		sb.append("Resource: >>>"); //$NON-NLS-1$
		if (this.getResource() != null) {
			sb.append(this.getResource().getFullPath());
		}
		sb.append("<<<"); //$NON-NLS-1$
		sb.append("\r\n"); //$NON-NLS-1$
		sb.append("Logical Artifact Name: >>>"); //$NON-NLS-1$
		sb.append(this.getLogicalArtifactName());
		sb.append("<<<"); //$NON-NLS-1$
		sb.append("\r\n"); //$NON-NLS-1$
		sb.append("Report Unit: >>>"); //$NON-NLS-1$
		sb.append(this.getReportUnitName());
		sb.append("<<<"); //$NON-NLS-1$
		sb.append("\r\n"); //$NON-NLS-1$
		sb.append("Report Type: >>>"); //$NON-NLS-1$
		sb.append(this.getReportType());
		sb.append("<<<"); //$NON-NLS-1$
		sb.append("\r\n"); //$NON-NLS-1$
		
		return sb.toString();
		
	}

	public boolean isAlreadyDocumented() {
		return alreadyDocumented;
	}

	public void setAlreadyDocumented(boolean alreadyDocumented) {
		this.alreadyDocumented = alreadyDocumented;
	}
	
}
