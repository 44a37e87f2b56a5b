/*
 * Keeps the mapping statements recorded for one routine, named by schema, module, routine and
 * mapping file, in a list ordered by offset1 and then offset2. insert places each new
 * MappingStatementInfo by walking that list, and statementExists scans it for a matching entry.
 * getStatementList returns the live list, so anything added to it directly bypasses the ordering
 * done by insert.
 */
package com.ibm.etools.mft.esql;

import java.util.ArrayList;
import java.util.Iterator;

class MappingRoutineInfo {

	private ArrayList statementList = new ArrayList();
	protected String schemaName;
	protected String moduleName;
	protected String routineName;
	protected String mappingFileName;
	public final static String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	public MappingRoutineInfo(final String schema, final String moduleName, final String routineName, final String mappingFileName) {
		super();
		this.schemaName = schema;
		this.moduleName = moduleName;
		this.routineName = routineName;
		this.mappingFileName = mappingFileName;
	}

	public String getMappingFileName() {		
		return mappingFileName;	
	}
	
	public ArrayList getStatementList() {
		return statementList;
	}

	/**
	 * Linear scan that stops at the first entry with both offsets equal and an xmiID matching
	 * ignoring case; an empty list gives false.
	 */
	public boolean statementExists(final String xmiID1,final int offset1, final int offset2) {
		if (!statementList.isEmpty()) {
			Iterator statements = statementList.iterator();
			while (statements.hasNext()) {
				MappingStatementInfo info = (MappingStatementInfo) statements.next();
				if (info.getOffset1() == offset1 && info.getOffset2() == offset2 && info.getXmiID().equalsIgnoreCase(xmiID1)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Skips entries with a smaller offset1 and stops at the first one whose offset1 is not
	 * smaller; on an equal offset1 only that entry's offset2 is compared. Example: with
	 * (3,0),(7,2) listed, inserting (7,5) passes index 0, meets (7,2) and, since 5 >= 2, goes to
	 * index 2.
	 */
	public void insert(final String xmiID, final int offset1, final int offset2, final int xmiIndex, final String projectName) {
		boolean processed = false;
		int count = 0;
		if (statementList.isEmpty()) {
			statementList.add(count, new MappingStatementInfo(xmiID, offset1, offset2, xmiIndex, projectName));
		} else {
			while (processed == false && count != statementList.size()) {
				MappingStatementInfo msInfo = (MappingStatementInfo) statementList.get(count);
				if (offset1 > msInfo.getOffset1()) {
				} else {
					if (offset1 < msInfo.getOffset1()) {
						statementList.add(count, new MappingStatementInfo(xmiID, offset1, offset2, xmiIndex, projectName));
					} else {
						if (offset2 >= msInfo.getOffset2()) {
							statementList.add(count + 1, new MappingStatementInfo(xmiID, offset1, offset2, xmiIndex, projectName));
						} else {
							statementList.add(count, new MappingStatementInfo(xmiID, offset1, offset2, xmiIndex, projectName));
						}
					}
					processed = true;
				}
				count++;
			}
			// Reached when every entry has a smaller offset1, so the new entry is appended.
			if (!processed) {
				statementList.add(count,new MappingStatementInfo(xmiID, offset1, offset2, xmiIndex, projectName));
			}
		}
	}
}
