package com.ibm.etools.msg.dictionary.rtd;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.dictionary.DictionaryReport;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.dictionary.util.STDWFFTable;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.helpers.MSGLogicalModelExtensionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Represents the Message table.
 */
public class Message extends STDWFFTable
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  public RTD _dictionary;
  public IdentifierSet _idSet;
  private MRBaseHelper _helper = new MRBaseHelper();
  /**
   * Entries are added in report order. They must be sorted with sort() before getIndex or getEntry
   * is used.
   */
  private List _entries = new ArrayList();
  private MessageTableSort _sort = new MessageTableSort();
  /**
   * A single shared probe is reused by every lookup, so lookups on the same Message must not run
   * concurrently.
   */
  private MessageTableEntry _dummy = new MessageTableEntry();
  private final ColumnInfo[] columnInfo = {
      new ColumnInfo(2701, "Tag Identifier", "getTagId"), new ColumnInfo(2702, "Message Alias", "getMessageAlias")
  };

  /**
   * Create the #MSG_IDENT table.
   * 
   * @param idSet The identifier set to use when we are allocating id's.
   * @param dictionary The dictionary we are building.
   * 
   */
  public Message(IdentifierSet idSet, RTD dictionary)
  {
    // Table number 27, with no property information.
    super(27, "Message", null, true); //$NON-NLS-1$
    _idSet = idSet;
    _dictionary = dictionary;
  }

  /**
   * Report on the #MSG_IDENT table for each message.
   * 
   * @param msg The message logical model object we need to report on.
   */
  public void report(MRMessage msg)
  {
    MRGlobalElement ge = msg.getMessageDefinition();
    // The element declaration is resolved here because the entry reads the message alias from its
    // model extension.
    XSDElementDeclaration decl = _helper.getElementDeclaration(ge);
    MessageTableEntry e = new MessageTableEntry(msg, decl);
    _entries.add(e);
  }

  /**
   * Sort the table. We've finally got all of the entries in place so we'll be able to do a proper
   * sort.
   */
  public void sort()
  {
    // This must run after the last report call and before any lookup, because binarySearch assumes
    // tag id order.
    Collections.sort(_entries, _sort);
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

  /**
   * Get the table index for a given tag identifier value.
   * 
   * @param tagId The tag id to find.
   * @return Return the table index that corresponds to this tag identifier. This is the entry index
   *         in the #MSG_IDENT table.
   */
  public int getIndex(int tagId)
  {
    _dummy.setTagId(tagId);
    // Finds a position only when the list is sorted by tag id. A negative result means there is no
    // entry with that tag.
    int x = Collections.binarySearch(_entries, _dummy, _sort);
    if (x >= 0)
    {
      // The position in the sorted list is the entry index in the #MSG_IDENT table.
      return x;
    }
    return -1;
  }

  /**
   * Return the entry associated with this tagId
   * 
   * @param tagId The tagId we are looking for.
   * @return The message table entry. Return null if the entry does not exist.
   */
  public MessageTableEntry getEntry(int tagId)
  {
    _dummy.setTagId(tagId);
    int x = Collections.binarySearch(_entries, _dummy, _sort);
    if (x >= 0)
    {
      return (MessageTableEntry) _entries.get(x);
    }
    return null;
  }

  /**
   * Comparator to sort the table in tag identifier order.
   */
  class MessageTableSort implements Comparator
  {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    public int compare(Object a, Object b)
    {
      MessageTableEntry c1 = (MessageTableEntry) a;
      MessageTableEntry c2 = (MessageTableEntry) b;

      // Explicit comparison avoids subtraction overflow when tag ids are far apart.
      if (c1.getTagId() < c2.getTagId())
      {
        return -1;
      }
      if (c1.getTagId() == c2.getTagId())
      {
        return 0;
      }
      return 1;
    }
  }

  /**
   * Represents a single entry in the message table. An entry represents a message element. It
   * keeps track of the tag value (which is dependent on the way in which the identifier manager is
   * configured).
   */
  public class MessageTableEntry
  {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    private int _tagId;
    private String _msgAlias;
    private ValueSet.ValueCollection _valueCollection;
    private Values.Value _defaultValue;
    private com.ibm.etools.msg.dictionary.rtd.Namespace.Entry _namespace;

    /**
     * Creates an empty entry used only as the search probe. Only the tag id gets set.
     */
    MessageTableEntry()
    {
    } // for sorting and searching

    void setTagId(int tagId)
    {
      _tagId = tagId;
    }

    /**
     * Construct a message table entry. This has to keep track of these things so that we can report
     * on them at index time.
     * 
     * @param msg The message to to use when allocating id's.
     * @param decl The message body declaration.
     */
    public MessageTableEntry(MRMessage msg, XSDElementDeclaration decl)
    {
      // Relies on the enclosing Message's identifier set, so entries can only be built through a
      // Message instance.
      _tagId = _idSet.getId(msg);

      // Get the model extension for the message declaration

      MSGLogicalModelExtensionHelper extHelper = MSGLogicalModelExtensionHelper.getInstance();
      MRMSGLogicalModelExtension modelExt = extHelper.getMRMSGLogicalModelExtension(decl);
      // A missing extension or a null alias becomes an empty alias.
      if (modelExt != null && modelExt.getMessageAlias() != null)
      {
        _msgAlias = modelExt.getMessageAlias();

        // Only a non-empty alias raises the dictionary to WMQI_6_0 and adds warning 209 with the
        // declaration path. An empty alias is accepted silently.
        if (_msgAlias.length() > 0)
        {
          String[] params = {
            DictionaryReport.getPath(decl)
          };
          _dictionary.getIdentificationTable().setCompatibilityLevel(Identification.WMQI_6_0,
              209, params);
        }
      }
      else
      {
        // The alias is never null, so the row written for it is always a string.
        _msgAlias = ""; //$NON-NLS-1$
      }
    }

    /**
     * Return the identifier.
     * 
     * @return The tag identifier that corresponds to this entry.
     */
    public int getTagId()
    {
      return _tagId;
    }

    /**
     * The message name alias
     * 
     * @return the alias, if any.
     */
    public String getMessageAlias()
    {
      return _msgAlias;
    }
  }
}
