/*
 * Holds one mapping statement's xmiID, two offsets, XMI index and project name, set only by the
 * constructor and read back through getters.
 */
package com.ibm.etools.mft.esql;

class MappingStatementInfo {

	protected String xmiID;
	protected int offset1;
	protected int offset2;
	protected int xmiIndex;
	protected String projectName;
	public final static String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	public MappingStatementInfo(String xmiID1, int offset11, int offset21, int xmiIndex1, String projectName1) {
		super();
		// With a null xmiID or a negative offset every field keeps its default, so the entry
		// reports null strings and zeros.
		if (xmiID1 == null || offset11 < 0 || offset21 < 0)
			return;
		else {
			xmiID = xmiID1;
			offset1 = offset11;
			offset2 = offset21;
			xmiIndex = xmiIndex1;
			projectName = projectName1;
		}
	}

	public int getOffset1() {
		return offset1;
	}
	
	public int getOffset2() {
		return offset2;
	}

	public String getXmiID() {
		return xmiID;
	}
	
	public int getXmiIndex() {
		return xmiIndex;
	}
	
	public String getProject() {
		return projectName;
	}
}
