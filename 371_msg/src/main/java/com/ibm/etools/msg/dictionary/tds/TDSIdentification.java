/*
 * Builds the single identification row of a TDS dictionary by copying the columns of the RTD
 * identification instance and adding two format columns. complete() takes the first instance of
 * the RTD table, swaps its dictionary-type and compatibility-level columns for new ones and keeps
 * the rest as they are. It then appends the format name "TDS" and an identifier taken from the
 * format's name. The compatibility level lives in the RTD identification object; this class only
 * forwards reads and raises to it.
 */
package com.ibm.etools.msg.dictionary.tds;

import com.ibm.etools.msg.dictionary.rtd.Identification;
import com.ibm.etools.msg.dictionary.util.Column;
import com.ibm.etools.msg.dictionary.util.Table;
import com.ibm.etools.msg.dictionary.util.TableInstance;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;

import java.util.Iterator;
import java.util.List;

public class TDSIdentification extends Table {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright "
			+ "IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private Identification _identification;
	private String _formatId;
	TDS _tdsWireFormat;

	public TDSIdentification(MRTDSMessageSetRep fmt, Identification identification, TDS tdsWireFormat) {
		super(true);
		_identification = identification;
		_formatId = fmt.getName();
		_tdsWireFormat = tdsWireFormat;
	}

	public String textTag() {
		return _identification.textTag();
	}

	public int tag() {
		return _identification.tag();
	}

	/**
	 * Expects the RTD identification table to hold at least one instance, since get(0) throws
	 * IndexOutOfBoundsException on an empty list; columns keep their original order, with
	 * replacements standing where the originals were.
	 */
	public void complete() {
		TableInstance tableInstance = new TableInstance();
		addInstance(tableInstance);
		List ppColumns = ((TableInstance) _identification.getInstances().get(0)).getContent();
		for (Iterator i = ppColumns.iterator(); i.hasNext(); ) {
			Column column = (Column) i.next();
			switch (column.tag()) {
			// A fresh column with the same tag takes the copied one's place, so the RTD's own
			// column object is left unchanged.
			case 100007:
				column = new Column(100007, "Dictionary Type", true);
				column.addRow(2L);
				break;
			case 100009:
				column = new Column(100009, "Compatibility Level", true);
				// Read when complete() runs, so it reflects every setCompatibilityLevel call made
				// before then, including those from the TDSMessageSet constructor.
				column.addRow(getCompatibilityLevel());
				break;
			default:
				// other columns are copied unchanged
				break;
			}
			tableInstance.addContent(column);
		}

		// Add TDS specific columns

		String formatName = "TDS";
		Column col1 = new Column(100020, "Format Name", true);
		col1.addRow(formatName);
		tableInstance.addContent(col1);
		Column col2 = new Column(100021, "Format Identifier", true);
		col2.addRow(_formatId);
		tableInstance.addContent(col2);
	}

	public int getCompatibilityLevel() {
		return _identification.getCompatibilityLevel();
	}

	/**
	 * Passes the level, message number and insertion strings straight through to the RTD
	 * identification object.
	 */
	public void setCompatibilityLevel(int compatibilityLevel, int msgNumber, String[] insertionStrings) {
		_identification.setCompatibilityLevel(compatibilityLevel, msgNumber, insertionStrings);
	}
}
