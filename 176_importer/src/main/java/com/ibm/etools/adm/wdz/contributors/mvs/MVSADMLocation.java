/*
 * Own gap (the application deployment manager, com.ibm.etools.adm, held by no part): written for the MFS
 * editor's wizards (179_ui).
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

/** A member of a partitioned data set: where an MVS deployment puts or reads it. */
public class MVSADMLocation {
	private final String dataSet;
	private final String member;

	public MVSADMLocation(String dataSet, String member) {
		this.dataSet = dataSet;
		this.member = member;
	}

	public String getDataSet() {
		return dataSet;
	}

	public String getMember() {
		return member;
	}

	public String toString() {
		return dataSet + "(" + member + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
