package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

import java.util.ArrayList;

/**
 * This class represents the set of report types supported by a report unit.
 * Each entry represents one report type. The ReportUnit class holds an
 * instance of this class.
 */

public class ReportTypeSet {

	static final String COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Acme Ltd. 2004, 2008.";
	
	private ArrayList<ReportType> reportTypeSet = new ArrayList<ReportType>();
	private ArrayList<ReportType> normalizedTypeSet = new ArrayList<ReportType>();
	
	private ReportType selectedReportType  = null;

	/**
	 * Copies every type, but only existent ones go into the normalized list. The selection indexes
	 * the full list, so an empty list or an out-of-range selection throws
	 * IndexOutOfBoundsException.
	 */
	ReportTypeSet(ArrayList reportTypeSet, int selection){
		for (ReportType reportType: (ArrayList<ReportType>)reportTypeSet){
			this.reportTypeSet.add(reportType);
			if (reportType.isExistent()){
				normalizedTypeSet.add(reportType);
			}
		}
		setSelection(selection); 
	}	
	
	/**
	 * @return ArrayList returns all existent and not found report types
	 */
	 public ArrayList getReportTypes(){
		 return reportTypeSet;
	 }
	
	public ArrayList getNormalizedTypes() {
		
		return normalizedTypeSet;
	}
	
	 public ReportType getSelectedReportType(){
		 return selectedReportType;			 
	 }

	 public void setSelection(int selection){
		 // Throws IndexOutOfBoundsException when the selection is outside 0..size-1.
		 selectedReportType = (ReportType) reportTypeSet.get(selection);
	 }
	 
	 public void normalizeReportTypes() {
		 //Clean out the report types
		 reportTypeSet = new ArrayList();

		 //reinsert the normalized report types
		 for(ReportType normalizedType: normalizedTypeSet){
		 		reportTypeSet.add(normalizedType);
		 }	
		 setSelection(0);
	 }
}
