/*
 * Plain holder for one repairer's id, name, class and reporter strings, plus the repairer object
 * itself. Every field stays null until its setter is called, and each getter returns whatever was
 * last set.
 */
package com.ibm.etools.webaccessibility.repair;

import com.ibm.etools.webaccessibility.WebAccessibilityRepairer;

/**
 * Used Internally to read from plugin.xml Repairer metadata.
 * Will not be used by clients.
 */
class RepairerMetaData {

	private String repairerId;
	private String repairerName;
	private String repairerClass;
	private String repairerReporter;

	/**
	 * Set apart from the string attributes, so a holder can carry a class name while this is still
	 * null.
	 */
	private WebAccessibilityRepairer repairer;

	public RepairerMetaData() {
		super();
	}

	public String getRepairerClass() {
		return repairerClass;
	}

	public String getRepairerId() {
		return repairerId;
	}

	public String getRepairerName() {
		return repairerName;
	}

	public String getRepairerReporter() {
		return repairerReporter;
	}

	public void setRepairerClass(String string) {
		repairerClass = string;
	}

	public void setRepairerId(String string) {
		repairerId = string;
	}

	public void setRepairerName(String string) {
		repairerName = string;
	}

	public void setRepairerReporter(String string) {
		repairerReporter = string;
	}

	public WebAccessibilityRepairer getRepairer() {
		return repairer;
	}

	public void setRepairer(WebAccessibilityRepairer r) {
		repairer = r;
	}
}
