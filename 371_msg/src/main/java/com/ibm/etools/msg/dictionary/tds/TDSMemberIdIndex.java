/*
 * Derives a two-column lookup table that maps each RTD member identifier to the position of its
 * row in the type-member table. index() walks the type-member entries in their current order,
 * numbers them from zero and sorts the pairs by member identifier. getColumnObjects() hands out
 * the sorted list as the table rows. It must be indexed after the type-member table is sorted,
 * because the numbers record positions at the moment of the call.
 */
package com.ibm.etools.msg.dictionary.tds;

import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.rtd.MemberIdToTypeMemberIndex;
import com.ibm.etools.msg.dictionary.util.STDWFFTable;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class TDSMemberIdIndex extends STDWFFTable {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright "
			+ "IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private List _entries = new ArrayList();

	/**
	 * The third argument names the Entry getter that supplies each column: getMemberId and
	 * getTypeMemberIndex below.
	 */
	private final ColumnInfo[] columnInfo = { new ColumnInfo(2001, "Member Identifier", "getMemberId"),
			new ColumnInfo(2002, "Type Member Index", "getTypeMemberIndex"), };

	public TDSMemberIdIndex(MRTDSMessageSetRep fmt, MemberIdToTypeMemberIndex table) {
		// ask the RTD table for the tag number and text name
		super(table.tag(), table.textTag(), fmt, true);
	}

	/**
	 * Example: entries whose member ids run 7, 3, 7 become (7,0), (3,1), (7,2) and sort to (3,1),
	 * (7,0), (7,2); Collections.sort is stable, so equal ids keep ascending indexes. Each call
	 * appends to the existing list, so a second call duplicates every row.
	 */
	public void index(TDSTypeMember typeMemberTable) throws DictionaryException {

		int typeMemberIndex = 0;
		for (Iterator i = typeMemberTable.getEntries().iterator(); i.hasNext();) {
			TDSTypeMember.Entry entry = (TDSTypeMember.Entry) i.next();
			// Post-increment hands out 0 to the first entry, so each index is that entry's
			// zero-based position in getEntries().
			Entry newEntry = new Entry(entry.getRTDMemberId(), typeMemberIndex++);
			_entries.add(newEntry);
		}
		Collections.sort(_entries, new EntrySort());
	}

	public List getColumnInfo() {
		return Arrays.asList(columnInfo);
	}

	public List getColumnObjects() {
		return _entries;
	}

	/**
	 * The table has no property rows; both property methods return null rather than empty lists.
	 */
	public List getPropertyInfo() {
		return null;
	}

	public List getPropertyObjects() {
		return null;
	}

	public class Entry {
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright "
				+ "IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

		private int _memberId;
		private int _typeMemberIndex;

		Entry(int memberId, int entryIndex) {
			_memberId = memberId;
			_typeMemberIndex = entryIndex;
		}

		public int getMemberId() {
			return _memberId;
		}

		public int getTypeMemberIndex() {
			return _typeMemberIndex;
		}
	};

	class EntrySort implements Comparator {
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright "
				+ "IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

		/**
		 * Orders by member id ascending, comparing with < and == rather than subtracting, so ids
		 * at opposite ends of the int range cannot overflow the result.
		 */
		public int compare(Object o1, Object o2) {
			Entry member1 = (Entry) o1;
			Entry member2 = (Entry) o2;
			if (member1.getMemberId() < member2.getMemberId()) {
				return -1;
			} else if (member1.getMemberId() == member2.getMemberId()) {
				return 0;
			} else {
				return 1;
			}
		}
	}
}
