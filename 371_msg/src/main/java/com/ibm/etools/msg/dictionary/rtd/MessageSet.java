package com.ibm.etools.msg.dictionary.rtd;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.dictionary.util.Column;
import com.ibm.etools.msg.dictionary.util.Table;
import com.ibm.etools.msg.dictionary.util.TableInstance;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

/**
 * Represents the MessageSet table.
 */
public class MessageSet extends Table
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  private RTD _rtd;
  private String _defaultWireFormat;
  private String _msgTypePrefix;
  /**
   * 1 means namespaces are enabled and 0 means they are not. The field stays 0 unless report finds
   * them enabled.
   */
  private int _useNamespaces;

  public static final int DEF_WIRE_FMT_ID = 105;
  public static final String DEF_WIRE_FMT_ID_T = "Default Wire Format Identifier"; //$NON-NLS-1$
  public static final int MSG_TYPE_PREFIX = 106;
  public static final String MSG_TYPE_PREFIX_T = "Message Type Prefix"; //$NON-NLS-1$
  public static final int USE_NAMESPACES = 107;
  public static final String USE_NAMESPACES_T = "Use Namespaces"; //$NON-NLS-1$

  /**
   * Create an object to represent this table.
   * 
   * @param rtd The RTD dictionary instance we are building.
   * 
   */
  public MessageSet(RTD rtd)
  {
    // Passes true to the Table constructor.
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
    return 1;
  }

  /**
   * Return the textual tag for this table.
   * 
   * @return The textual tag for this table.
   */
  public String textTag()
  {
    return "MessageSet"; //$NON-NLS-1$
  }

  /**
   * Report on the general message set properties: the default wire format, the message type
   * prefix and whether namespaces are enabled.
   * 
   * @param messageSet The message set to report on.
   * @param ms The helper object to issue generic reporting on message sets.
   */
  public void report(MRMessageSet messageSet, MSGMessageSetHelper ms)
  {
    // Message Set

    MRMessageSetRep defaultRep = messageSet.getDefaultRep();
    // If there is no default representation, the wire format stays null and build writes a null
    // row.
    if (defaultRep != null)
    {
      _defaultWireFormat = defaultRep.getName();
    }

    _msgTypePrefix = messageSet.getMessageTypePrefix();

    // Enabling namespaces requires at least WMQI_5_0 and adds warning 177, which takes no
    // parameters.
    if (messageSet.isNamespacesEnabled())
    {
      _useNamespaces = 1;

      _rtd.getIdentificationTable().setCompatibilityLevel(Identification.WMQI_5_0,
          177, null);
    }
  }

  /**
   * Build the columns to represent this table.
   */
  public void build()
  {
    // This table always has one instance with one row per column.
    TableInstance inst = new TableInstance();
    addInstance(inst);

    Column col = new Column(DEF_WIRE_FMT_ID, DEF_WIRE_FMT_ID_T, true);
    col.addRow(_defaultWireFormat);
    inst.addContent(col);

    col = new Column(MSG_TYPE_PREFIX, MSG_TYPE_PREFIX_T, true);
    col.addRow(_msgTypePrefix);
    inst.addContent(col);

    col = new Column(USE_NAMESPACES, USE_NAMESPACES_T, true);
    col.addRow(_useNamespaces);
    inst.addContent(col);
  }

  /**
   * Return the default wire format for this message set.
   * 
   * @return The default wire format for this message set.
   */
  public String getDefaultWireFormat()
  {
    return _defaultWireFormat;
  }

  /**
   * Return the message type prefix for this message set.
   * 
   * @return The message type prefix
   */
  public String getMsgTypePrefix()
  {
    return _msgTypePrefix;
  }

  /**
   * Return the use namespace flag.
   * 
   * @return Use namespace flag.
   */
  public int getUseNamespaces()
  {
    return _useNamespaces;
  }
}
