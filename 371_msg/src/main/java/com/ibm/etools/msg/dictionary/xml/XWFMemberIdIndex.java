/*
 * Maps each RTD member identifier to the position of its entry in the XWF type member table.
 * index() walks the type member entries in their current order, records a (member id, position)
 * pair for each, and then sorts the pairs by member id. The column info pairs each of the two
 * column tags and headings with the name of the Entry getter that supplies its value. No property
 * lists are given, so both property getters return null.
 */
package com.ibm.etools.msg.dictionary.xml;

import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.rtd.MemberIdToTypeMemberIndex;
import com.ibm.etools.msg.dictionary.util.STDWFFTable;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class XWFMemberIdIndex extends STDWFFTable {

    public static final String copyright =
    "Licensed Material - Property of ExampleSoft" + " 5724-E11, 5724-E26 " + "(c)Copyright ExampleSoft 2002, 2005 - " + "All Rights Reserved. " + "US Government Users Restricted Rights - "
            + "Use," + "duplication or disclosure restricted by GSA " + "ADP Schedule Contract with ExampleSoft.";

    /**
     * Filled only by index(), which appends without clearing, so it must be called only once.
     */
    private List _entries;

    /**
     * Each column's getter name matches a method on Entry below, so a rename there must also
     * change it here.
     */
    private final ColumnInfo[] columnInfo = { new ColumnInfo(2001, "Member Identifier", "getMemberId"),
            new ColumnInfo(2002, "Type Member Index", "getTypeMemberIndex") };

    public XWFMemberIdIndex(MRXMLMessageSetRep format, MemberIdToTypeMemberIndex memberIdIndexTable) {
        // The tag and text tag are copied from the RTD table; the format and the flag go unchanged
        // to the superclass.
        super(memberIdIndexTable.tag(), memberIdIndexTable.textTag(), format, true);
        _entries = new ArrayList();
    }

    /**
     * Each position is the entry's place in the type member list at call time, so that table must
     * be sorted first, as XWF.complete does. For member ids 7, 3, 5 this records (7,0), (3,1),
     * (5,2), which sort to (3,1), (5,2), (7,0). Collections.sort is stable, so equal member ids
     * keep rising positions.
     */
    public void index(XWFTypeMember typeMemberTable) throws DictionaryException {
        List xwfEntries = typeMemberTable.getEntries();
        int index = 0;
        for (int i = 0; i < xwfEntries.size(); i++) {
            XWFTypeMember.Entry xwfEntry = (XWFTypeMember.Entry) xwfEntries.get(i);
            Entry entry = new Entry(xwfEntry.getRTDMemberId(), index++);
            _entries.add(entry);
        }
        Collections.sort(_entries, new EntrySort());
    }

    public List getColumnInfo() {
        // Arrays.asList gives a fixed-size view backed by the array.
        return Arrays.asList(columnInfo);
    }

    public List getColumnObjects() {
        return _entries;
    }

    /**
     * No property section: this method and getPropertyObjects both return null.
     */
    public List getPropertyInfo() {
        return null;
    }

    public List getPropertyObjects() {
        return null;
    }

    /**
     * Orders entries by ascending member id, using explicit comparisons rather than subtraction,
     * which could overflow for ids of opposite sign and large size.
     */
    class EntrySort implements Comparator {

        public static final String copyright =
        "Licensed Material - Property of ExampleSoft"
            + " 5724-E11, 5724-E26 "
            + "(c)Copyright ExampleSoft 2002, 2005 - "
            + "All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use,"
            + "duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with ExampleSoft.";

        public int compare(Object obj1, Object obj2) {
            Entry entry1 = (Entry) obj1;
            Entry entry2 = (Entry) obj2;
            if (entry1.getMemberId() < entry2.getMemberId()) return -1;
            else
                if (entry1.getMemberId() == entry2.getMemberId()) return 0;
                else
                    return 1;
        }
    }

    /**
     * An immutable pair of a member id and the zero-based position of its entry in the type member
     * table.
     */
    public class Entry {

        public static final String copyright =
        "Licensed Material - Property of ExampleSoft"
            + " 5724-E11, 5724-E26 "
            + "(c)Copyright ExampleSoft 2002, 2005 - "
            + "All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use,"
            + "duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with ExampleSoft.";

        private int _memberId;
        private int _typeMemberX;

        Entry(int memberId, int typeMemberX) {
            _memberId = memberId;
            _typeMemberX = typeMemberX;
        }

        public int getMemberId() {
            return _memberId;
        }

        public int getTypeMemberIndex() {
            return _typeMemberX;
        }
    }
}
