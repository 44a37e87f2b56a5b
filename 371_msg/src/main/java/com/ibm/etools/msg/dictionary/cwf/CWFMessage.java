/*
 * Collects one entry per reported message into a table tagged 2 and named Message. Each entry
 * pairs the id that the IdentifierSet gives the message with a CWFRow sub-table that has already
 * been fed that message. CWF.complete() calls sort() and then complete(), so each entry becomes an
 * instance holding a Message Identifier column followed by its row table, in ascending id order.
 * The message and row counts are read from the same entry list.
 */
package com.ibm.etools.msg.dictionary.cwf;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.rtd.Values;
import com.ibm.etools.msg.dictionary.util.Column;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.dictionary.util.IllegalConstructException;
import com.ibm.etools.msg.dictionary.util.Table;
import com.ibm.etools.msg.dictionary.util.TableInstance;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CWFMessage
	extends Table {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp."; //$NON-NLS-1$

	public IdentifierSet _idSet;

	public Values _values;

	public MRCWFMessageSetRep _format;

	public CWF _dictionary;

	/**
	 * Holds MessageEntry objects in report order until sort() reorders them.
	 */
	private List _entries = new ArrayList(); // <MessageEntry>

	private static final int MSG_ID = 3;

	private static final String MSG_ID_T = "Message Identifier"; //$NON-NLS-1$

	public CWFMessage(MRCWFMessageSetRep fmt, Values values, IdentifierSet idSet, CWF dictionary) {
		super(true);
		_idSet = idSet;
		_values = values;
		_format = fmt;
		_dictionary = dictionary;
	}

	public int tag() {
		return 2;
	}

	public String textTag() {
		return "Message";
	}

	public int getMessageCount() {
		return _entries.size();
	}

	/**
	 * Sums the rows of every entry's row table. For example, entries with 4 and 1 rows give 5, and
	 * an empty list gives 0.
	 */
	public int getRowCount() {
		int count = 0;
		Iterator iter = _entries.iterator();
		while (iter.hasNext()) {
			MessageEntry entry = (MessageEntry) iter.next();
			count += entry.getRowTable().getRowCount();
		}
		return count;
	}

	/**
	 * Creating the entry already assigns the id and fills its row table. If
	 * IllegalConstructException is thrown, the message is left out, so it counts toward neither
	 * total. DictionaryException still propagates to the caller.
	 */
	public void report(MRMessage message) throws DictionaryException {
		try {
			MessageEntry entry = new MessageEntry(message);
			_entries.add(entry);
		} catch (IllegalConstructException e) {
		}
	}

	/**
	 * Each entry gives one instance with the id column first and the row table second. An empty
	 * entry list adds no instances.
	 */
	public void complete() {
		Iterator iter = _entries.iterator();
		while (iter.hasNext()) {
			MessageEntry entry = (MessageEntry) iter.next();
			
			// Add the row table as sub-table under the content column
			// of the appended instance
			CWFRow rowTable = entry.getRowTable();
			
			Column column = new Column(MSG_ID, MSG_ID_T, true);
			column.addRow(entry.getMsgId());
			
			TableInstance instance = new TableInstance();
			instance.addContent(column);
			instance.addContent(rowTable);
			
			addInstance(instance);
		}
	}

	/**
	 * Collections.sort is stable, so entries with equal ids keep their report order. For example,
	 * ids 7, 3, 5 become 3, 5, 7.
	 */
	public void sort() {
		Collections.sort(_entries, new MessageTableSort());
	}

	class MessageTableSort
		implements Comparator {

		public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp."; //$NON-NLS-1$

		/**
		 * Orders entries by message id only, returning -1, 0 or 1.
		 */
		public int compare(Object o1, Object o2) {
			MessageEntry e1 = (MessageEntry) o1;
			MessageEntry e2 = (MessageEntry) o2;
			if (e1.getMsgId() < e2.getMsgId())
				return -1;
			if (e1.getMsgId() == e2.getMsgId())
				return 0;
			return 1;
		}
	}

	/**
	 * Inner class, so it reads the outer table's id set, values, format and dictionary, which are
	 * all set in the outer constructor before any report.
	 */
	class MessageEntry {

		public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp."; //$NON-NLS-1$

		private int _msgId;

		private CWFRow _rowTable;

		/**
		 * The id is taken from the IdentifierSet before the row table is built and fed the
		 * message; either step can throw.
		 */
		MessageEntry(MRMessage message) throws IllegalConstructException, DictionaryException {
			_msgId = _idSet.getId(message);
			_rowTable = new CWFRow(_idSet, _values, _format, _dictionary);
			_rowTable.report(message);
		}

		int getMsgId() {
			return _msgId;
		}

		CWFRow getRowTable() {
			return _rowTable;
		}
	}

}
