/*
 * Builds the workspace path of a web project's web.xml deployment descriptor from the root folder
 * of the project's virtual component.
 */
package com.ibm.etools.references.web.javaee.taglib;

import com.ibm.etools.references.web.WebUtil;

import java.net.URI;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

public class WebEEUtil extends WebUtil
{
	  // base web.xml path
	  private static String WEBAPP_DD_URI = "WEB-INF/web.xml"; //$NON-NLS-1$
	private static URI WEBAPP_DD_URI_OBJ = URI.create(WEBAPP_DD_URI);

	  /**
	   * For example, project /Web whose root folder is the project-relative WebContent gives
	   * /Web/WebContent/WEB-INF/web.xml. Returns null when ComponentCore creates no component for
	   * the project, and WebXMLResolverProvider then leaves the servlet-mapping reference broken.
	   */
	  public static final IPath getWebXmlPath(IProject project)
	  {	
	    org.eclipse.core.runtime.IPath webXmlPath = null;
	    IVirtualComponent virtualComponent = ComponentCore.createComponent(project);
	    if (virtualComponent != null)
	    {
	      IVirtualFolder container = virtualComponent.getRootFolder();
	      
	      webXmlPath = project.getFullPath();
	      webXmlPath = webXmlPath.append(container.getProjectRelativePath());
	      webXmlPath = webXmlPath.addTrailingSeparator();
	      webXmlPath = webXmlPath.append(WEBAPP_DD_URI_OBJ.toString());
	    }
	    return webXmlPath;
	  }
	  
}
