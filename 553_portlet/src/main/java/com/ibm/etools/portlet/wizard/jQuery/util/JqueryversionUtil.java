/*
 * Finds jQuery library files by name in the WebContent folder of a workspace project named by
 * PORTAL_JQUERY_PROJECT, and checks projects for the jQuery facet. The validate methods pass a
 * file-name regex to getModuleFile, which scans the flat listing from getAllModules and returns a
 * matching file or null. getModuleVersion then pulls a version number out of such a file's name.
 * No state is shared; every call rereads the folder from disk.
 */
package com.ibm.etools.portlet.wizard.jQuery.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class JqueryversionUtil {
	/**
	 * Matched against the whole file name, and '.' matches any character: jquery-1.7.2.min.js
	 * matches as jquery, -, 1., 7., 2., min., js; jquery.js matches through the optional single
	 * character before js.
	 */
	public static final String REGEX_JQUERY_CORE_JSFILE="^jquery(-){0,1}((\\d.)){0,5}(min.){0,1}(.){0,1}(js)";
	public static final String REGEX_JQUERY_MOBILE_CSSFILE="^jquery(-){0,1}(.){0,1}(mobile.)((\\d.)){0,5}(min.){0,1}(.){0,1}(css)";
	public static final String REGEX_JQUERY_MOBILE_JSFILE="^jquery(-){0,1}(.){0,1}(mobile.)((\\d.)){0,5}(min.){0,1}(.){0,1}(js)";
	/**
	 * Tried in order with find, so a three-part version wins: jquery-1.7.2.min.js yields 1.7.2,
	 * while jquery-2.1.js fails the first pattern and yields 2.1.
	 */
	public static final String [] REGREX_VERSION ={"(\\d.\\d.\\d)","(\\d.\\d)"};
	public static final String PORTAL_JQUERY_PROJECT = "PortaljQuery";
	public static final String WEBCONTENT_FOLDER = "WebContent";
	
	/**
	 * check JQuery Mobile CoreJS File exists in the workspace or not
	 * @return
	 */
	public static boolean validateJQueryMobileCore() {
		File jQueryMobileJSFile = getModuleFile(REGEX_JQUERY_MOBILE_JSFILE);

		if (jQueryMobileJSFile != null && jQueryMobileJSFile.exists()) {
			return true;
		}
		return false;
	}
	
	/**
	 * find module version
	 * @param moduleFile
	 * @param regex
	 * @return
	 */
	public static String getModuleVersion(File moduleFile, String[] regex) {
		// Stays null when no pattern finds a match.
		String version = null;

		String name = moduleFile.getName();
		for (String reg : regex) {
			Pattern pattern = Pattern.compile(reg);
			Matcher matcher = pattern.matcher(name);
			if (matcher.find()) {
				version = matcher.group(1);
				break;
			}
		}
		return version;
	}
	
	/**
	 * check for Jquery Facet
	 * @param project
	 */
	public boolean hasjQueryFacet(IProject project)
	{   IFacetedProject fp = null;
	    boolean found = false;
		
	    if (project == null)
		  return false;
		
	    // A CoreException while reading facets is reported as no facet.
	    try
	    {
		   fp = ProjectFacetsManager.create(project);
	    }
	    catch (CoreException e)
	    {
		   return false;
		}
		
	    if (fp != null)
	    {
	  	  Set<IProjectFacetVersion> facets = fp.getProjectFacets();
		  if (facets != null)
		  {
		     for (IProjectFacetVersion facet : facets)
			 {  
				if (facet.getProjectFacet().getId().equals(IjQueryConstants.JQUERY_FACET_ID))
						{
					found = true;
				    break;
						}
			 }
		 }
	  }
		
	  return found;
	}
	
	/**
	 * get the module file path by the regular expression
	 * @param regex
	 * @return
	 */
	public static File getModuleFile(String regex) {
		File file=null;		
		List<File> modules = getAllModules();
		Pattern.compile(regex);
		for (int i = 0; i < modules.size(); i++) {
			String moduleName = modules.get(i).getName();
			// The loop does not stop at a hit, so the last matching file in listing order is
			// returned; null if none match.
			boolean isMatched = Pattern.matches(regex, moduleName);
			if (isMatched) {
				file=modules.get(i);
			}
		}
		
		return file;
	}
	
	/**
	 * get the list of all the modules, and get the target liberary which match regular expression
	 * @return module list
	 */
	public static List<File> getAllModules() {		
		List<File> modules = new ArrayList<File>();
		
		// Built from the workspace root's filesystem location, so it resolves only if the project
		// folder sits directly under that location.
		IPath path =ResourcesPlugin.getWorkspace().getRoot().getLocation().append(File.separator.concat(PORTAL_JQUERY_PROJECT).concat(File.separator).concat(WEBCONTENT_FOLDER));		
		File webContent = path.toFile();
		// A missing folder yields an empty list; only top-level entries, including subfolders, are
		// added.
		if (webContent != null && webContent.isDirectory()) {
			 File[] files =webContent.listFiles();
			 for (File file : files) {
					modules.add(file);
				}
		}
		else
			return modules;
		return modules;
	}
	
	/**
	 * check JQuery CoreJS File exists in the workspace or not
	 * @return
	 */
	public static boolean validateJQueryCore() {
		File jQueryCoreJSFile = getModuleFile(REGEX_JQUERY_CORE_JSFILE);
		if (jQueryCoreJSFile != null && jQueryCoreJSFile.exists()) {
			return true;
		}
		return false;
	}		
}
