/*
 * Declares what the mapping editor needs from each of its viewers: the owning editor, the control
 * that receives focus, and a usage mask built from the bit constants here, which tells which role
 * the viewer plays.
 */
package com.ibm.etools.mapping.editor;

import org.eclipse.jface.viewers.IInputSelectionProvider;
import org.eclipse.swt.widgets.Control;

public interface IMappingViewer extends IInputSelectionProvider
{

  static public final int MASK_SOURCE              = 0x01;
  static public final int MASK_TARGET              = 0x02;
  static public final int MASK_COMMAND             = 0x04;
  static public final int MASK_EXPRESSION_EDITOR = 0x08;
  static public final int MASK_LINE                = 0x16;

  /**
   * Combined mask matching any of the three tree-style viewers; callers test it with a bitwise AND
   * against getTreeUsage.
   */
  static final public int MASK_ANY_TREEVIEWER      = MASK_SOURCE
                                                     | MASK_TARGET
                                                     | MASK_COMMAND;
  static public final int MASK_SOURCE_OR_TARGET    = MASK_SOURCE | MASK_TARGET;

  public MapEditor getEditor();
  
  public Control getFocusControl();

  public int getTreeUsage();

}
