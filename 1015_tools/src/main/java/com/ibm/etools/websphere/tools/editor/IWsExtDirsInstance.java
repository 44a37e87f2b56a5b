package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.java.server.IJavaServerInstance;

import org.eclipse.jdt.core.IClasspathEntry;

/**
 * A Java server instance that also keeps an ordered list of ws.ext.dirs classpath entries, raw or
 * resolved.
 */
public interface IWsExtDirsInstance extends IJavaServerInstance {

  /**
   * Property names for adding, removing and swapping ws.ext.dirs entries, one for each kind of
   * change to the list.
   */
  public static final String PROPERTY_WS_EXT_DIRS_ADD    = "ws.ext.dirs-add";
  public static final String PROPERTY_WS_EXT_DIRS_REMOVE = "ws.ext.dirs-remove";
  public static final String PROPERTY_WS_EXT_DIRS_SWAP   = "ws.ext.dirs-swap";

  /**
     * Adds a library reference to the server instance ws.ext.dirs.
     *
     * @param newEntry entry to add to the server instance ws.ext.dirs.
     */

  public void addWsExtDirsEntry(IClasspathEntry newEntry);

  /**
     * Adds a library reference to the server instance ws.ext.dirs at the
     * index specified.
     *
     *  @param index index to add the ws.ext.dirs entry.
     *  @param newEntry entry to add to the server instance ws.ext.dirs.
     */

  public void addWsExtDirsEntry(int index, IClasspathEntry newEntry);

  /**
     * Returns an array of unresolved WS ext.dirs IClasspathEntrys related to this instance.
     *
     * @return an array of unresolved WS ext.dirs IClasspathEntrys related to this instance.
     */

  public IClasspathEntry[] getRawWsExtDirs();

  /**
     * Returns an array of resolved WS ext.dirs IClasspathEntrys related to this instance.
     *
     * @param resolve flag indicating whether or not the unresolved classpath entries should be resolved.
     *
     * @return an array of resolved WS ext.dirs IClasspathEntrys related to this instance.
     */

  public IClasspathEntry[] getResolvedWsExtDirs(boolean resolve) throws Exception;

  /**
     * Removes a library reference from the server instance ws.ext.dirs.
     */

  public void removeWsExtDirsEntry(IClasspathEntry wsExtDirsEntry);

  /**
     * Swaps two ws ext.dirs entries
     *
     * @param i 1st ws ext.dirs entry to swap
     * @param j 2nd ws ext.dirs entry to swap
     */

  public void swapWsExtDirsEntries(int i, int j);
}
