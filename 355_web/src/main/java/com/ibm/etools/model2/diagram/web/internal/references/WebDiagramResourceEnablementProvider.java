/*
 * Approves a resource for the reference framework, both as a link target and as a link source,
 * only when it is a file whose extension is exactly "gph". Both overridden checks share one test.
 */
package com.ibm.etools.model2.diagram.web.internal.references;

import com.ibm.etools.references.services.providers.AbstractResourceApprover;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public class WebDiagramResourceEnablementProvider extends AbstractResourceApprover {

  private static final String WDE_FILE_EXTENSION = "gph"; //$NON-NLS-1$

  @Override
  public boolean isTargettable(IResource resource) {
    return isWebDiagram(resource);
  }

  private boolean isWebDiagram(IResource resource) {
    boolean retval = false;
    if (resource instanceof IFile) {
      String fileExtension = resource.getFileExtension();
      if (null != fileExtension && !fileExtension.isEmpty()) {
        // The comparison is case-sensitive, so a file named "x.GPH" is rejected. Folders and
        // projects are rejected earlier by the IFile check.
        if (WDE_FILE_EXTENSION.equals(fileExtension)) {
          retval = true;
        }
      }
    }
    return retval;
  }

  @Override
  public boolean containsLinks(IResource resource) {
    return isWebDiagram(resource);
  }

}
