/*
 * Builds the single-instance identification table for the CWF format. Its tag, text tag and
 * compatibility levels are delegated to the shared Identification from the RTD. report() records
 * the format name, and complete() then copies the columns of the shared table's first instance
 * into a new instance. During the copy it replaces the Dictionary Type column, and afterwards it
 * appends the Format Name and Format Identifier columns.
 */
package com.ibm.etools.msg.dictionary.cwf;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.dictionary.rtd.Identification;
import com.ibm.etools.msg.dictionary.util.Column;
import com.ibm.etools.msg.dictionary.util.Table;
import com.ibm.etools.msg.dictionary.util.TableInstance;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

public class CWFIdentification
	extends Table {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp."; //$NON-NLS-1$

	private Identification _identification;

	private String _formatId;

	public CWFIdentification(MRCWFMessageSetRep rep, Identification identification) {
		super(true); // should only have one instance
		_identification = identification;
	}

	public String textTag() {
		return _identification.textTag();
	}

	public int tag() {
		return _identification.tag();
	}

	public void setCompatibilityLevel(int platcode, int msgId, String[] substitutions) {
		_identification.setCompatibilityLevel(platcode, msgId, substitutions);
	}

	public void report(MRCWFMessageSetRep rep, MRMessageSet ms, MSGMessageSetHelper helper) {
		_formatId = rep.getName();
	}

	/**
	 * Requires the shared table to hold at least one instance, since get(0) is read without a
	 * check. Columns other than tag 100007 are added as the same Column objects, not rebuilt.
	 */
	public void complete() {

		// Copy the columns of the shared Identification table, overriding the dictionary type
		TableInstance idTableInstance = new TableInstance();
		addInstance(idTableInstance);
		Column idColumn = null;
		
		Column content [] = (Column [] )((TableInstance)_identification.getInstances().get(0)).getContent().toArray(new Column[0]);
		for(int i = 0; i < content.length; i++) {
			idColumn = content[i];
			switch (idColumn.tag()) {
				// The shared Dictionary Type column is replaced, not changed, so the shared table
				// keeps its own value.
				case 100007:
					// Dictionary type is forced to four for the wire format
					idColumn = new Column(100007, "Dictionary Type", true);
					idColumn.addRow(4L);
					break;
					
				default:
					break;
			}
			idTableInstance.addContent(idColumn);
		}
		
		// Append the format specific IDs
		idColumn = new Column(100020, "Format Name", true);
		idColumn.addRow("CWF"); //$NON-NLS-1$
		idTableInstance.addContent(idColumn);
		// This cell holds the name stored by report(); if report() never ran, it is added unset.
		idColumn = new Column(100021, "Format Identifier", true);
		idColumn.addRow(_formatId);
		idTableInstance.addContent(idColumn);
	}
}
