package com.ibm.etools.webservice.consumption.common;

import com.ibm.etools.webservice.common.ResourceUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * Where the generated WSDL files of a service project go. Written for UpdateModelWithURLInfoTask,
 * which stores the WSDL pathnames of the URL service model in this folder.
 */
public class MappingUtils {

	/**
	 * The workspace path of the wsdl folder in the web module server root of the project (the
	 * folder BuildWSDLModelTask writes the WSDL files to), or null when the project has no Web
	 * nature.
	 */
	public static IPath getWSDLFolderPath(IProject project) {
		if (project == null || !ResourceUtils.isWebProject(project))
			return null;
		return ResourceUtils.getWebModuleServerRoot(project).getFullPath().append("wsdl"); //$NON-NLS-1$
	}
}
