/*
 * Holds shared constants for a four-column table tree: the header labels for name, type, minimum
 * occurrence and maximum occurrence, looked up through the plugin's message lookup, plus a column
 * count and the ordered array of column property keys built from those labels.
 */
package com.ibm.etools.msg.editor.table;

import com.ibm.etools.msg.editor.MSGEditorPlugin;

public interface ITableTreeConstants
{
  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  public static final String DONT_UPDATE = "_DONT_UPDATE_";//$NON-NLS-1$

  public static final String NAME_COL = MSGEditorPlugin.getMSGString("Messages.TableTree.Name.Label");//$NON-NLS-1$

  public static final String TYPENESS_COL = MSGEditorPlugin.getMSGString("Messages.TableTree.Value.Label");//$NON-NLS-1$

  public static final String MIN_OCCURS = MSGEditorPlugin.getMSGString("Messages.TableTree.MinOccurs.Label");//$NON-NLS-1$

  public static final String MAX_OCCURS = MSGEditorPlugin.getMSGString("Messages.TableTree.MaxOccurs.Label");//$NON-NLS-1$

  public static final int NUM_OF_COL = 4;

  /**
   * Array order fixes the column order, and the entries are the looked-up label strings
   * themselves, so its four entries must stay in step with NUM_OF_COL.
   */
  public static final String[] COLUMN_PROPERTIES = { NAME_COL, TYPENESS_COL, MIN_OCCURS, MAX_OCCURS };
}
