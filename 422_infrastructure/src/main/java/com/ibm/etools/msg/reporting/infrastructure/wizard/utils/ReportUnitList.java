/*
 * Wraps an array of report units and, once at construction, derives a names array parallel to it
 * plus the merged file extensions and project natures of all units. The selected unit and type are
 * plain int indexes into those arrays, and the name getters resolve them. The derived arrays are
 * not rebuilt if the units change later.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

import java.util.ArrayList;

/**
 * The ReportUnitList class represents an ordered list of report units. Each
 * unit is identified by its index in the list. It also collects the names of
 * the units and the file extensions and project natures supported by all
 * units, and keeps the indexes of the selected unit and report type.
 */

public class ReportUnitList {

	static final String COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Acme Ltd. 2004, 2008.";

	private ReportUnit[] reportUnits = null;
	private String supportedFileExtensions[] = null;
	private String supportedProjectNatures[] = null;
	/**
	 * Starts at 0 and is never bounds-checked, here or in the setter, against the names array.
	 */
	private int selectedReportUnit = 0;
	private String[] reportUnitNames = new String[0];
	private String[] reportTypeNames = new String[0];
	private int selectedReportType = 0;

	public ReportUnitList(ReportUnit[] reportUnits) {
		this.reportUnits = reportUnits;
		// A null array throws NullPointerException here. For an empty array the extension and
		// nature arrays stay null and the names array stays empty.
		if (this.reportUnits.length > 0) {
			supportedFileExtensions = findAllSupportedFileExtensions(this.reportUnits);
			supportedProjectNatures = findAllSupportedProjectNatures(this.reportUnits);
			reportUnitNames = setReportUnitNames(this.reportUnits);
		}
	}

	public ReportUnit[] getReportUnits() {
		return reportUnits;
	}

	public String[] getReportUnitNames() {
		return reportUnitNames;
	}

	public String[] getReportTypeNames() {
		return reportTypeNames;
	}

	public String getSelectedReportUnitName() {
		// An index outside the names array, including any index when the list is empty, throws
		// ArrayIndexOutOfBoundsException.
		return reportUnitNames[selectedReportUnit];
	}

	public String getSelectedReportTypeName() {
		return reportTypeNames[selectedReportType];
	}

	public int getSelectedReportUnit() {
		return selectedReportUnit;
	}

	public int getSelectedReportType() {
		return selectedReportType;
	}

	public void setSelectedReportUnit(int selection) {
		selectedReportUnit = selection;
	}

	public void setSelectedReportType(int reportType) {
		selectedReportType = reportType;
	}

	public String[] getSupportedFileExtensions() {
		return supportedFileExtensions;
	}

	public String[] getSupportedProjectNatures() {
		return supportedProjectNatures;
	}

	/**
	 * Entry i holds the name of unit i, so an index into the units also indexes this array.
	 */
	private String[] setReportUnitNames(ReportUnit[] units) {
		String[] unitNames = new String[units.length];
		for (int i = 0; i < units.length; i++) {
			unitNames[i] = units[i].getReportUnitName();
		}
		return unitNames;
	}

	private String[] findAllSupportedFileExtensions(ReportUnit[] units) {
		ArrayList fileExtensions = new ArrayList();
		for (int i = 0; i < units.length; i++) {
			String[] unitFileExtensions = units[i].getSupportedFileExtensions();
			for (int j = 0; j < unitFileExtensions.length; j++) {
				// Builds the union in first-seen order and drops duplicates by equals. ReportUnit
				// lowercases extensions, so unit A {"msg","xsd"} and unit B {"XSD","wsdl"} give
				// {"msg","xsd","wsdl"}.
				if (!fileExtensions.contains(unitFileExtensions[j]))
					fileExtensions.add(unitFileExtensions[j]);
			}
		}
		// toArray() yields Object[], so each element is cast into a String[] of the same length.
		Object[] settemp = fileExtensions.toArray();
		String fileExtensionsArray[] = new String[settemp.length];
		for (int i = 0; i < settemp.length; i++) {
			fileExtensionsArray[i] = (String) settemp[i];
		}
		return fileExtensionsArray;
	}

	private String[] findAllSupportedProjectNatures(ReportUnit[] units) {
		ArrayList projectNatures = new ArrayList();
		for (int i = 0; i < units.length; i++) {
			String[] unitProjectNatures = units[i].getSupportedProjectNatures();
			for (int j = 0; j < unitProjectNatures.length; j++) {
				// Same first-seen, duplicate-free merge as for extensions, applied to the
				// lowercased project natures.
				if (!projectNatures.contains(unitProjectNatures[j]))
					projectNatures.add(unitProjectNatures[j]);
			}
		}
		Object[] settemp = projectNatures.toArray();
		String projectNaturesArray[] = new String[settemp.length];
		for (int i = 0; i < settemp.length; i++) {
			projectNaturesArray[i] = (String) settemp[i];
		}
		return projectNaturesArray;
	}

}
