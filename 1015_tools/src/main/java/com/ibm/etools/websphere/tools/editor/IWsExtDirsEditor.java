package com.ibm.etools.websphere.tools.editor;

import org.eclipse.jdt.core.IClasspathEntry;

/**
 * Interface used to add, remove and reorder ws.ext.dirs entries.
 */
public interface IWsExtDirsEditor {

  /**
   * Changes to ws.ext.dirs from the UI come through these methods; indices in swap refer to
   * positions in the current list.
   */
  public static final String copyright = "(c) Copyright Example Corporation 2001.";

  public void addWsExtDirsEntries(IClasspathEntry[] entries);

  public void removeWsExtDirsEntry(IClasspathEntry entry);

  public void swapWsExtDirsEntries(int i, int j);

}
