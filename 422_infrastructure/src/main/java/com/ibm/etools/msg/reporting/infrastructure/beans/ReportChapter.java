package com.ibm.etools.msg.reporting.infrastructure.beans;

import java.util.Vector;

/**
 * Result of generating one report chapter, with the resources used for it.
 */
public class ReportChapter {

	final static String COPYRIGHT = 
		"Example Confidential \r\n" + //$NON-NLS-1$ 
		" OCO Source Materials \r\n" + //$NON-NLS-1$ 
		" 5724-I66 \r\n" + //$NON-NLS-1$ 
		" \u00a9 Copyright Example Corporation 2004, 2011."; //$NON-NLS-1$ 

	protected String reportType;
	protected String chapterContents;
	
	protected Vector usedResources;

	/**
	 * A chapter counts as failed until setCreationStatus records another result.
	 */
	protected int creationStatus = -1;
	public static final int GENERATION_OK = 0;
	public static final int GENERATION_WITH_MSG = 1;
	public static final int GENERATION_FAILED = -1;

	/**
	 * @return reportType
	 */
	public String getReportType() {
		return reportType;
	}

	/**
	 * @param s
	 */
	public void setReportType(String s) {
		this.reportType = s;
	}

	/**
	 * @return chapterContents
	 */
	public String getChapterContents() {
		return chapterContents;
	}

	/**
	 * @param s
	 */
	public void setChapterContents(String s) {
		this.chapterContents = s;
	}

	/**
	 * @return creationStatus
	 */
	public int getCreationStatus() {
		return creationStatus;
	}

	/**
	 * @param i
	 */
	public void setCreationStatus(int i) {
		this.creationStatus = i;
	}

	/**
	 * Vector of the resources used for this chapter
	 * 
	 * @return usedResources
	 */
	public Vector getUsedResources() {
		return usedResources;
	}

	/**
	 * @param v
	 */
	public void setUsedResources(Vector v) {
		this.usedResources = v;
	}

}
