package com.ibm.etools.mft.esql.builder;

import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * Helper class for filtering and mapping a set of IResource objects to ISearchMatch objects for a given ISearchPath
 */
public class ProtocolResolverHelper {
  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns a match for each file in the collection that lies in the project of a workspace search root.
   */
  List getWorkspaceSearchMatch(ISearchPath searchPath, Collection nameList) {

    // Sized to the name count, though the result can hold fewer or more entries than that.
    List list = new ArrayList(nameList.size());

    // Rewinds the path so every search root is visited, even if an earlier caller left the
    // iteration part way through.
    searchPath.reset();

    while (searchPath.hasNextSearchRoot()) {

      ISearchRoot searchRoot = searchPath.nextSearchRoot();

      // type 1: workspace search root
      if (searchRoot.getType() == 1) {

        WorkspaceSearchRoot workspaceRoot = (WorkspaceSearchRoot) searchRoot;

        IResource root = ((WorkspaceSearchRoot) searchRoot).getContainer();

        for (Object nameObject : nameList) {

          // Project identity is compared with ==, so a file matches only when its project handle
          // is the same object as the root's project. Entries that are not IFile are skipped.
          if (nameObject instanceof IFile && ((IFile) nameObject).getProject() == root.getProject()) {
            // One match is added per file per qualifying root, so a file whose project is shared
            // by two workspace roots appears twice.
            list.add(new WorkspaceSearchMatch(workspaceRoot, (IFile) nameObject));
          }
        }
      }
    }

    return list;
  }
}
