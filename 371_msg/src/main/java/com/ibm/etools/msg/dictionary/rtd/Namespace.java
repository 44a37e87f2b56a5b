package com.ibm.etools.msg.dictionary.rtd;

import com.ibm.etools.msg.dictionary.DictionaryReport;
import com.ibm.etools.msg.dictionary.util.Column;
import com.ibm.etools.msg.dictionary.util.Table;
import com.ibm.etools.msg.dictionary.util.TableInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.xsd.XSDConcreteComponent;

/**
 * Represents the Namespace table.
 */
public class Namespace extends Table
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * The schema namespace itself does not raise the compatibility level in registerURI.
   */
  public final static String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
  public final static String SCHEMA_INSTANCE_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance"; //$NON-NLS-1$

  private RTD _rtd;
  /**
   * Kept sorted by URI with no duplicates, so binarySearch can find existing entries and insertion
   * points.
   */
  private List _entries = new ArrayList();

  /**
   * Row Count is written before the URI column, and its value equals the number of URI rows.
   */
  static final int ROW_COUNT = 2000;
  static final String ROW_COUNT_T = "Row Count"; //$NON-NLS-1$
  static final int NS_URI = 2601;
  static final String NS_URI_T = "Namespace URI"; //$NON-NLS-1$

  /**
   * Create an instance of this table.
   * 
   * @param rtd The rtd dictionary instance we will host this table into.
   */
  public Namespace(RTD rtd)
  {
    super(true);
    _rtd = rtd;
  }

  /**
   * Return the tag value for this table.
   * 
   * @return The tag value.
   */
  public int tag()
  {
    return 26;
  }

  /**
   * Return the text tag value for this table.
   * 
   * @return The text tag value.
   */
  public String textTag()
  {
    return "Namespace"; //$NON-NLS-1$
  }

  /**
   * Given a name space URI, register it to create an entry for it.
   * 
   * @param nsURI The name space URI to register
   * @param decl The declaration we're using to derive the name space.
   * 
   * @return The entry to use in conjunction with the URI.
   */
  public Entry registerURI(String nsURI, XSDConcreteComponent decl)
  {
    // A null URI is stored as the empty string, which stands for the default namespace and also
    // sorts first.
    if (nsURI == null)
    {
      nsURI = ""; //$NON-NLS-1$
    }

    Entry e = new Entry(nsURI);
    // The new entry also acts as the comparator, ordering by URI string.
    int x = Collections.binarySearch(_entries, e, e);
    if (x >= 0)
    {
      // When the URI is already registered, the existing entry is returned, so callers share a
      // single Entry for each URI.
      e = (Entry) _entries.get(x);
    }
    else
    {
      // A negative result is -(insertion point) - 1. For example, x = -3 inserts at position 2 and
      // keeps the list sorted.
      _entries.add((x + 1) * -1, e);
    }
    // Each registration of a non-empty URI other than the schema URI requests WMQI_5_0 and adds
    // warning 176. This happens even for repeated URIs.
    if (nsURI.length() > 0 && !nsURI.equals(Namespace.SCHEMA_NAMESPACE))
    {
      String[] params = {
          nsURI, DictionaryReport.getPath(decl)
      };
      _rtd.getIdentificationTable().setCompatibilityLevel(Identification.WMQI_5_0,
          176, params);
    }

    return e;
  }

  /**
   * Index the namespace entries. Store the positional index for this entry.
   */
  public void index()
  {
    int index = 0;
    for (Entry e : (List<Entry>) _entries)
    {
      e.setIndex(index++);
    }
  }

  /**
   * Build the columns to represent this table.
   */
  public void build()
  {
    TableInstance inst = new TableInstance();
    addInstance(inst);

    Column col, ns = null;
    col = new Column(ROW_COUNT, ROW_COUNT_T, false);
    // The count row is always written, even for zero entries.
    col.addRow(_entries.size());
    inst.addContent(col);

    // When there are no entries, no URI column is added at all.
    if (_entries.size() > 0)
    {
      ns = new Column(NS_URI, NS_URI_T, false);
      inst.addContent(ns);
      for (Entry e : (List<Entry>) _entries)
      {
        ns.addRow(e.getURI());
      }
    }
  }

  /**
   * Return the known namespaces.
   * 
   * @return A list of known namespaces.
   */
  public List getEntries()
  {
    return _entries;
  }

  /**
   * Represents an individual entry in the namespace table. Simple reports the namespace URI. If
   * none is given then it will be reported as an empty string (which means just default namespace).
   */
  public class Entry implements Comparator
  {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private int _tableIndex;
    private String _uri;

    Entry(String uri)
    {
      _uri = uri;
    }

    /**
     * Return the namespace URI of this entry.
     * 
     * @return The namespace URI.
     */
    public String getURI()
    {
      return _uri;
    }

    /**
     * Return the index into the Namespace table.
     * 
     * @return The table index for this entry.
     */
    public int getIndex()
    {
      return _tableIndex;
    }

    /**
     * Set the index for this table.
     * 
     * @param index The index to set.
     */
    void setIndex(int index)
    {
      _tableIndex = index;
    }

    /**
     * The comparator method to provide the basis for which entries are sorted.
     * 
     * @param a The first object to compare.
     * @param b The second object to compare.
     * 
     * @return Whether <code>a</code> is less than, equal to, or greater than the second.
     */
    public int compare(Object a, Object b)
    {
      Entry e1 = (Entry) a;
      Entry e2 = (Entry) b;

      // Plain String.compareTo, which is case-sensitive. Both URIs are non-null because
      // registerURI replaces null with "".
      return e1.getURI().compareTo(e2.getURI());
    }
  }
}
