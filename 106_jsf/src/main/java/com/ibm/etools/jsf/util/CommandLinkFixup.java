package com.ibm.etools.jsf.util;

import com.ibm.etools.linksmanagement.URI;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import org.eclipse.wst.css.core.internal.util.URLHelper;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * CommandLinkFixup
 */
public class CommandLinkFixup {
  
	private static final String SCHEME_FILE = "file:///";          //$NON-NLS-1$ 
	private CommandLinkFixup() {}

	public static String getAbsPath(String href, String fileName, IProject project) {
	
		try {
			Path path = new Path(href);	    
				if (path != null) {
					String fixed = path.toString();
					if (fixed != null && fixed.length() > 0) {
						if (fixed.charAt(0) == '/') {
							fixed = fixed.substring(1);
						}
						return SCHEME_FILE + fixed;
					}
				}
	      		
		} catch (Exception e) {
			 
		}
	  
		try {
			URL url = new URL(href);
			if(url != null) {
				String fragment =  url.toString();
				if( fragment != null && fragment.length() > 0) {
					return fragment;
				}
			}
		}catch(MalformedURLException e)
		{
			
		}
	    
		try {
			String scheme = URI.getOnlyScheme(href);
			if (scheme != null && scheme.length() > 0) {
				return href;
			}
			
			// No file path is passed, so for a null project getDocRoot returns null.
			String documentRoot = getDocRoot(project, J2EEWebNatureRuntime.getRuntime(project), null);
			
			URLHelper urlHelper = new URLHelper(fileName, documentRoot);
			return urlHelper.toAbsolute(href);
		} catch (Exception e) {
			return null;
		}
	}
	public static String getDocRoot(IProject project , J2EEWebNatureRuntime webNature,IPath fullPath) {
		          
		String docRoot=null;
		
		if (project == null) { // no project: use the folder containing the file
			if(fullPath != null) {
				// For example, /proj/WebContent/a.jsp becomes /proj/WebContent/ after dropping the
				// file segment and adding the separator.
				IPath parent = fullPath.removeLastSegments(1);
				docRoot= parent.addTrailingSeparator().toString();
			}
		} else if (webNature == null) {
			docRoot= project.getLocation().addTrailingSeparator().toString();
		}else {
			IPath contentDir = webNature.getModuleServerRoot().getFullPath();
			// The module root is looked up in the workspace; if it is not there, the project
			// location is used instead.
			IResource res = project.getWorkspace().getRoot().findMember(contentDir);
			if (res != null) {
				docRoot= res.getLocation().addTrailingSeparator().toString();
			}else{
				docRoot = project.getLocation().addTrailingSeparator().toString();
			}
		}

		return docRoot;
	}
	
}
