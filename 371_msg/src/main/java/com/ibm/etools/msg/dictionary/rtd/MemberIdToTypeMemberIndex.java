package com.ibm.etools.msg.dictionary.rtd;

import com.ibm.etools.msg.dictionary.util.STDWFFTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Represents the Member Id to type member index.
 * 
 */
public class MemberIdToTypeMemberIndex extends STDWFFTable
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /** A collection of MemberIdToTypeMemberEntry, sorted by member id. */
  private List _entries = new ArrayList();
  private final ColumnInfo[] columnInfo = {
      new ColumnInfo(2001, "Member Identifier", "getMemberId"),
      new ColumnInfo(2002, "Type Member Index", "getTypeMemberIndex")
  };

  /**
   * Create the Member Id to type member index.
   */
  public MemberIdToTypeMemberIndex()
  {
    // Table number 20, with no property information.
    super(20, "Member Id to Type Member index", null, true); //$NON-NLS-1$
  }

  /**
   * Index the entries for a single TypeMember entry. The collected entries are re-sorted by member
   * id after each call.
   * 
   * @param typeMember The object to index.
   */
  public void index(TypeMember typeMember)
  {
    // The index restarts at 0 for each TypeMember. It is the entry's position within that
    // TypeMember, not within this table.
    int index = 0;
    for (TypeMember.Entry x : (List<TypeMember.Entry>) typeMember.getEntries())
    {
      MemberIdToTypeMemberEntry e = new MemberIdToTypeMemberEntry(x.getMemberId(), index++);
      _entries.add(e);
    }
    // Re-sorting after each call keeps the list ordered for binarySearch. Collections.sort is
    // stable, so entries with equal member ids keep the order in which they were added.
    Collections.sort(_entries, new MemberIdToTypeMemberSort());
  }

  public List getColumnInfo()
  {
    return Arrays.asList(columnInfo);
  }

  public List getColumnObjects()
  {
    return _entries;
  }

  public List getPropertyInfo()
  {
    return null;
  }

  public List getPropertyObjects()
  {
    return null;
  }

  /** Return the type member index for the given member id. 
   *  Return -1 if you are unable to find a match.
   * @param memberId The member id to locate.
   * @return The type member index for this member id.
   */
  public int getTypeMemberIndex(int memberId)
  {
    // Only the member id of the probe matters, because the comparator looks at nothing else.
    MemberIdToTypeMemberEntry dummy = new MemberIdToTypeMemberEntry(memberId, 0);
    // This relies on the list being sorted by member id, as index guarantees. When ids are
    // duplicated, any one of the matching positions may be returned.
    int x = Collections.binarySearch(_entries, dummy, new MemberIdToTypeMemberSort());
    if (x < 0)
    {
      return -1;
    }
    // The value returned is the entry's position in the sorted list.
    return x;
  }

  class MemberIdToTypeMemberSort implements Comparator
  {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    public int compare(Object a, Object b)
    {
      MemberIdToTypeMemberEntry c1 = (MemberIdToTypeMemberEntry) a;
      MemberIdToTypeMemberEntry c2 = (MemberIdToTypeMemberEntry) b;

      // Ids are compared explicitly instead of by subtraction, which avoids int overflow for
      // widely separated ids.
      if (c1.getMemberId() < c2.getMemberId())
      {
        return -1;
      }
      if (c1.getMemberId() == c2.getMemberId())
      {
        return 0;
      }
      return 1;
    }
  }

  public class MemberIdToTypeMemberEntry
  {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    private int _typeMemberX;
    private int _memberId;

    MemberIdToTypeMemberEntry(int id, int typeMemberX)
    {
      _memberId = id;
      _typeMemberX = typeMemberX;
    }

    public int getMemberId()
    {
      return _memberId;
    }

    public int getTypeMemberIndex()
    {
      return _typeMemberX;
    }
  }
}
