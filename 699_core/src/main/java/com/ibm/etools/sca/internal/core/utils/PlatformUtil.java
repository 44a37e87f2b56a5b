package com.ibm.etools.sca.internal.core.utils;

import java.io.File;
import java.net.MalformedURLException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class PlatformUtil {
	
	//
	//Platform Resource prefix
	//
	public static final String PLATFORM_ROOT = "platform:/resource";
	
	//
	//Windows protocol prefix for file based URI
	//
	public static final String WIN_FILE_PROTOCOL = "file:/";
	public static final String LNX_FILE_PROTOCOL = "file://";
	
	/**
	 * The project name is the segment right after the first "resource" segment, e.g.
	 * "/resource/P/a.xml" gives P. Returns null if there is no such segment or nothing follows it.
	 */
	public static IProject getProjectFromResourcePath(IPath path) {
		IProject project=null;
		String[] segments = path.segments();
		String projectName = null;
		if (segments!=null) {
			for (int i=0;i<segments.length;i++) {
				String segment = segments[i];
				if (segment.equals("resource")) {
					if (i+1 < segments.length)
						projectName = segments[i+1];
					break;
				}
			}
			if (projectName != null) {
				project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			}
		}
		return project;
	}
	
    /**
     * Create a temporary directory associated with this plugin and the
     * provided project
     * @param plugin_id - plugin
     * @param project - project under which the temp directory will reside
     * @return - temp directory
     */
	public static File createTempDir( String plugin_id, IProject project ) {
		 // createTempFile reserves a unique name, and that file is then replaced by a directory of
		 // the same name. If any step fails, the project's working location itself is returned.
		 IPath workingLocation = project.getWorkingLocation(plugin_id);
		 File tempDir = workingLocation.toFile();
		 File newTempDir = null;
		 try {
			newTempDir = File.createTempFile("TEMP", "", tempDir);
			if ( newTempDir != null ) {
				if ( newTempDir.delete() ) {                                      //$JL-EXC$
					if ( newTempDir.mkdir() ) {                             //$JL-EXC$
						tempDir = newTempDir;
					}
				}
			}
		} catch (Exception e) {}                                           //$JL-EXC$
		return tempDir;
	}
	
    /**
     * Convenience method used to convert a pathname to a platform resource
     * -get the path argument to resolve relative paths
     * @param pathStr - path to convert
     * @return - string with platform contribution
     */
	public static String getPlatformFromPath( String pathStr ) {
		String platformStr = pathStr;
		String rootLocation = PLATFORM_ROOT;
		// The path is joined as is, so it needs a leading '/' to form "platform:/resource/...".
		platformStr = rootLocation + pathStr;
		return platformStr;
	}

	  /**
	   * Throws if the file has no local location, since getLocation then returns null.
	   */
	  public static String getFilePathFromPath(IPath path) {
		  String file = null;
		  if (path != null) {
			  file = ResourcesPlugin.getWorkspace().getRoot().getFile(path).getLocation().toString();
		  }
		  return (file == null) ? null : file;
		  
	  }
	
	/**
	 * The platform prefix is stripped before the workspace lookup. When URL conversion fails, the
	 * fallback builds the URL by hand.
	 */
	public static String getFileURLFromPlatform( String platformStr ) {
		String fileStr = platformStr;
		String pathStr = getPathFromPlatform( platformStr );
		try {
			fileStr = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(pathStr)).getLocation().toFile().toURL().toString();
		} catch( MalformedURLException ex ) {
			fileStr = getFileURLFromPath(new Path(pathStr));
		}
		return fileStr;
	}
    
    /**
     * Convenience method used to convert a platform resource 
     * -to a workspace relative pathName
     * @param platformStr - resource to convert
     * @return - string with rootLocation static stripped out
     */
	public static String getPathFromPlatform( String platformStr ) {
		String pathStr = platformStr;
		String rootLocation = PLATFORM_ROOT;
		// Strings without the "platform:/resource" prefix are returned unchanged.
		if ( platformStr.startsWith(rootLocation) ) {
			pathStr = platformStr.substring(rootLocation.length());
		}
		return pathStr;
	}
	
	/**
	 * creates a filepath based URL from a given IPath.
	 * @param path - resource path
	 * @return - file URL for the resource
	 */
	public static String getFileURLFromPath(IPath path) {
		String file = null;
        try {
        	file = ResourcesPlugin.getWorkspace().getRoot().getFile(path).getLocation().toFile().toURL().toString();
		} catch (MalformedURLException e) {
			if (path != null) {
				//
				//Paths starting with '/' get the "file://" prefix, others (e.g. Windows drive paths) get "file:/".
				//
				file = ResourcesPlugin.getWorkspace().getRoot().getFile(path).getLocation().toString();
				if (file.charAt(0)=='/') {
					file = LNX_FILE_PROTOCOL + file;
				}
				else {
					file = WIN_FILE_PROTOCOL + file;					
				}
			}
		}
		return (file == null) ? null : file;
	}
	

}
