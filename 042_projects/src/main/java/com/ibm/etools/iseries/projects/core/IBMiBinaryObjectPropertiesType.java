/*
 * Maps binary-object files that sit directly under a project to their team properties file in the
 * project's .ibmi folder, and maps such a properties file back to the project file. The
 * resource-based and the path-based lookups both append .properties to the file name. Any other
 * resource or path gets null, which tells callers there is no binary-object properties file for
 * it.
 */
package com.ibm.etools.iseries.projects.core;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

class IBMiBinaryObjectPropertiesType extends IBMiPropertiesType {
  
  // -----------------------
  // Class Constructors
  // -----------------------
  
  IBMiBinaryObjectPropertiesType() {
		super();
		
	}

	// -----------------------
  // Superclass Overrides
  // -----------------------
  
  @Override
  protected String getResourceType() {
    // Resource type key for binary objects, as returned through the superclass.
    return "binary-obj"; //$NON-NLS-1$
  }
     
  @Override
  public IPath getTeamPropertiesLocationFor(IResource resource)
  {
    if (resource instanceof IFile) {
      IFile file = (IFile)resource;
      // Only top-level files qualify; files inside folders fall through to the null at the end.
      if (file.getParent() instanceof IProject) {
        String fn = new StringBuilder(".ibmi/").append("/").append(file.getName()).append(".properties").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        // full path, starting with the project
        IPath thePath = file.getProject().getFullPath().append(fn);
        return thePath;
      }
    }
    return null;
  }  
  
  @Override
  public IPath getTeamPropertiesLocationFor(IPath resourceRelativePath) {
	// Unlike the overload above, this result is relative to the project, e.g. "PGM.OAR" gives
	// .ibmi, separator, "PGM.OAR.properties".
	int depth = resourceRelativePath.segmentCount();
	switch(depth) {
	case 1:
		// only files directly under the project that have a file extension
		String extension = resourceRelativePath.getFileExtension();
		// Files with no extension, such as "README", or with an empty one such as "A.", get no
		// properties location.
		if (extension != null && ! extension.equals("")) { //$NON-NLS-1$
			String name = resourceRelativePath.lastSegment();
			IPath result = new Path(".ibmi" + File.separator + name + ".properties"); //$NON-NLS-1$ //$NON-NLS-2$
			return result;
		} else {
			return null;
		}
	// Paths two or more segments deep never map to a binary-object properties file.
	default:
		return null;
	}
  }
  
  @Override
  public IResource getProjectResourceFromPropertiesLocation(IResource ibmiPropertiesFile)
  {
    IPath path = ibmiPropertiesFile.getProjectRelativePath();
    // Reverses the mapping only for .ibmi/<name>, e.g. .ibmi/PGM.OAR.properties gives project file
    // PGM.OAR once the extension is stripped.
    if ((path.segmentCount() == 2) && ((path.segment(0).equals(".ibmi")))){
    if ((!path.lastSegment().equals(".properties")) //$NON-NLS-1$ 
     &&  (".properties").substring(1).equals(path.getFileExtension())) //$NON-NLS-1$
      return ibmiPropertiesFile.getProject().getFile(path.removeFileExtension().segment(1));
    }
    return null;
  }
}
