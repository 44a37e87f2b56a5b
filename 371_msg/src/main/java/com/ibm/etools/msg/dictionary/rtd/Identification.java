package com.ibm.etools.msg.dictionary.rtd;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.dictionary.util.Column;
import com.ibm.etools.msg.dictionary.util.Table;
import com.ibm.etools.msg.dictionary.util.TableInstance;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

/**
 * Represents the Identification table.
 */
public class Identification extends Table
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  RTD _dictionary;
  private String _msgSetId;
  private String _msgSetName;
  private int _msgSetLevel;
  private String _timestamp;
  /**
   * Starts at the oldest level, WMQI_2_1 (3), and is only ever raised by setCompatibilityLevel.
   */
  private int _compatibilityLevel = WMQI_2_1;
  private String _dep;
  private String _msgSetAlias;

  public static final int MSG_SET_ID = 100001;
  public static final String MSG_SET_ID_T = "Message Set Identifier"; //$NON-NLS-1$
  public static final int MSG_SET_NAME = 100002;
  public static final String MSG_SET_NAME_T = "Message Set Name"; //$NON-NLS-1$
  public static final int MSG_SET_LEVEL = 100003;
  public static final String MSG_SET_LEVEL_T = "Message Set Level"; //$NON-NLS-1$
  public static final int MODEL_VER_MAJ = 100004;
  public static final String MODEL_VER_MAJ_T = "Model Version (Major)"; //$NON-NLS-1$
  public static final int MODEL_VER_MAJ_V = 2;
  public static final int MODEL_VER_MIN = 100005;
  public static final String MODEL_VER_MIN_T = "Model Version (Minor)"; //$NON-NLS-1$
  public static final int MODEL_VER_MIN_V = 0;
  public static final int TIMESTAMP = 100006;
  public static final String TIMESTAMP_T = "Timestamp"; //$NON-NLS-1$
  public static final int DICT_TYPE = 100007;
  public static final String DICT_TYPE_T = "Dictionary Type"; //$NON-NLS-1$
  public static final int FORMAT_LVL = 100008;
  public static final String FORMAT_LVL_T = "Format Level"; //$NON-NLS-1$
  public static final int COMPAT_LVL = 100009;
  public static final String COMPAT_LVL_T = "Compatibility Level"; //$NON-NLS-1$
  public static final int DEP_TABLE = 100010;
  public static final String DEP_TABLE_T = "Dependency Table"; //$NON-NLS-1$
  public static final int FORMAT_NAME = 100020;
  public static final String FORMAT_NAME_T = "Format Name"; //$NON-NLS-1$
  public static final int FORMAT_ID = 100021;
  public static final String FORMAT_ID_T = "Format Identifier"; //$NON-NLS-1$
  public static final int MSG_SET_ALIAS = 100022;
  public static final String MSG_SET_ALIAS_T = "Message Set Alias"; //$NON-NLS-1$

  // -----------------------------------------------------------------------------------------

  public static final int DICT_RTD = 1;
  public static final int DICT_STDWFF = 2;
  public static final int DICT_CWF = 4;

  /**
   * Compatibility level codes. They increase with each release, so setCompatibilityLevel can keep
   * the highest by plain integer comparison. For example, WMQI_5_0 (4) followed by WMQI_6_0 (600)
   * leaves 600.
   */
  public static final int WMQI_2_1 = 3;
  public static final int WMQI_5_0 = 4;
  public static final int WMQI_5_0_2 = 5;
  public static final int WMQI_5_0_3 = 6;
  public static final int WMQI_5_0_4 = 7;
  /**
   * This is a jump from the 5.x codes rather than the next number. Ordering still holds because it
   * is greater than every other code.
   */
  public static final int WMQI_6_0 = 600;

  /**
   * Create this table.
   * 
   * @param dict The dictionary we are reporting on.
   */
  public Identification(RTD dict)
  {
    // Passes true to the Table constructor.
    super(true);
    _dictionary = dict;
  }

  /**
   * Return the tag value for this table.
   * 
   * @return The tag value.
   */
  public int tag()
  {
    return 1000;
  }

  /**
   * Return the name for this table.
   * 
   * @return The text tag of this table.
   */
  public String textTag()
  {
    return "Identification"; //$NON-NLS-1$
  }

  /**
   * Record the identifying properties of the message set.
   * 
   * @param messageSet The message set to report on.
   * @param ms The message set helper.
   */
  public void report(MRMessageSet messageSet, MSGMessageSetHelper ms)
  {
    // The current message set id supplies both the identifier string and the level, so it is read
    // once here.
    MRMessageSetID id = messageSet.getCurrentMessageSetId();
    _msgSetId = MSGMessageSetUtils.getMessageSetIDString(id);
    _msgSetName = messageSet.getName();
    _msgSetLevel = id.getLevel();

    // The dependency entry is the message set's own identifier string.
    _dep = _msgSetId;

    // Stored as returned; build writes it as the alias row without changing it.
    _msgSetAlias = messageSet.getMessageSetAlias();
  }

  /**
   * Build the columns to represent this table.
   */
  public void build()
  {
    // This table always has exactly one instance holding one row per column.
    TableInstance inst = new TableInstance();
    addInstance(inst);

    // Column order here is the order the rows are added to the instance. Fields still unset, such
    // as a timestamp never assigned, go in as null or 0.
    Column col = new Column(MSG_SET_ID, MSG_SET_ID_T, true);
    col.addRow(_msgSetId);
    inst.addContent(col);

    col = new Column(MSG_SET_NAME, MSG_SET_NAME_T, true);
    col.addRow(_msgSetName);
    inst.addContent(col);

    col = new Column(MSG_SET_LEVEL, MSG_SET_LEVEL_T, true);
    col.addRow(_msgSetLevel);
    inst.addContent(col);

    col = new Column(MODEL_VER_MAJ, MODEL_VER_MAJ_T, true);
    col.addRow(MODEL_VER_MAJ_V);
    inst.addContent(col);

    col = new Column(MODEL_VER_MIN, MODEL_VER_MIN_T, true);
    col.addRow(MODEL_VER_MIN_V);
    inst.addContent(col);

    // Nothing in this class assigns _timestamp, so it stays null unless set elsewhere.
    col = new Column(TIMESTAMP, TIMESTAMP_T, true);
    col.addRow(_timestamp);
    inst.addContent(col);

    col = new Column(DICT_TYPE, DICT_TYPE_T, true);
    col.addRow(DICT_RTD);
    inst.addContent(col);

    // Report the current wmqi release as the format level, not 2.1

    col = new Column(FORMAT_LVL, FORMAT_LVL_T, true);
    col.addRow(WMQI_6_0);
    inst.addContent(col);

    // Read at build time, so every setCompatibilityLevel call made before build is reflected here.
    col = new Column(COMPAT_LVL, COMPAT_LVL_T, true);
    col.addRow(_compatibilityLevel);
    inst.addContent(col);

    col = new Column(DEP_TABLE, DEP_TABLE_T, true);
    col.addRow(_dep);
    inst.addContent(col);

    col = new Column(MSG_SET_ALIAS, MSG_SET_ALIAS_T, true);
    col.addRow(_msgSetAlias);
    inst.addContent(col);
  }

  /**
   * Return the current compatibility level.
   * 
   * @return The current compatibility level. This is a value that represents the oldest release of
   *         WMQI that will be able to process the dictionary we are building here.
   */
  public int getCompatibilityLevel()
  {
    return _compatibilityLevel;
  }

  /**
   * Set the compatibility level for this dictionary. The compatibility level is set to the highest
   * value requested.
   * 
   * @param level The new compatibility level to set.
   * @param messageId The message id of the warning that is to be generated.
   * @param params The parameters to provide to put in the warning.
   */
  public void setCompatibilityLevel(int level, int messageId, String[] params)
  {
    // Add the warning for this.

    _dictionary.getReport().addWarning(messageId, params);
    // A lower request never lowers the level. The result is the maximum requested, with WMQI_2_1
    // as the floor.
    if (level > _compatibilityLevel)
    {
      _compatibilityLevel = level;
    }
  }
}
