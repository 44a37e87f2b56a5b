/*
 * Resolves the Faces config path by opening a read-only artifact edit on the source's project for
 * WEB-INF/faces-config.xml and returning its URI as a string. The id and flags arguments are
 * ignored.
 */
package com.ibm.etools.jsf.facesconfig.scheme.schemes;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;

public class DefaultFacesConfigScheme extends SingleFileScheme
{	
   // overrides the default behavior to return the path of the project's WEB-INF/faces-config.xml
	public String getFacesConfigPath(String id, IResource source, int flags)
   {
      String filePath = null;
      FacesConfigArtifactEdit edit = null;
      try
      {
           edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(source.getProject(), 
        		   "WEB-INF/faces-config.xml");
           URI editURI = edit.getFacesConfigURI();
           filePath = editURI.toString();
      }
      finally
      {
          // Disposing in finally releases the edit even when reading the URI throws.
          if (edit != null)
              edit.dispose();
      }
      return filePath;
   }
	
	public String getID()
	{
		return "default";
	}
}
