/*
 * Copies a chosen set of files from a directory on disk into a workspace container, using the
 * Eclipse import operation with the file-system structure provider. The constructor turns the file
 * names into File objects under the source directory. The overwrite query answers no to every
 * prompt, so files already at the destination are left as they are.
 */
package com.ibm.etools.struts.wizards;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;

public class FileCopyOperation extends ImportOperation {
  private static class OverwriteQuery implements IOverwriteQuery {
    public static final OverwriteQuery INSTANCE = new OverwriteQuery();

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.dialogs.IOverwriteQuery#queryOverwrite(java.lang.String)
     */
    public String queryOverwrite(String pathString) {
      return "NO";
    }
  }

  public FileCopyOperation(IPath destinationContainer, String sourceDirectory, String[] sourceFilenames) {
    super(destinationContainer, new File(sourceDirectory), FileSystemStructureProvider.INSTANCE, OverwriteQuery.INSTANCE, filenamesToList(sourceDirectory, sourceFilenames));
  }

  private static List filenamesToList(String sourceDirectory, String[] sourceFilenames) {
    int len = sourceFilenames.length;
    List result = new ArrayList(len);
    for (int i = 0; i < len; i++)
      result.add(new File(sourceDirectory + File.separator + sourceFilenames[i]));
    return result;
  }
  
  public void execute(IProgressMonitor monitor) {
    super.execute(monitor);
  }
}
