/*
 * Wraps a local or UNC file location given as a "file" URL string or as an IPath, and normalizes
 * it into one IPath. The device is stripped of a leading '/', and when the URL has a host the path
 * is rebuilt as a UNC path. Queries first look for a workspace resource in the project that
 * ProjectUtil finds for that path, and fall back to java.io.File only when no project matches;
 * exists, getInputStream, getLastModified and isFolder all follow that order. getURL turns an
 * IPath back into a "file" URL string.
 */
package com.ibm.etools.webedit.links.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * A util class for dealing with file-url
 */
public class FileURL {
	private final static String FILEURLSCHEME = "file";
	private final static String URLCOLON = ":";
	private final static String FILEURLPREFIX = "file://";
	private final static String URLSEPARATOR = "/";
	private IPath path = null;
	private String host = null;
	
	
	/**
	 * The string must carry "file" as a scheme, ignoring case; getOnlyScheme returns "" rather
	 * than null for anything else, so the comparison is always safe to make. The host is assigned
	 * before setPath because setPath reads it through isUNCFileURL to decide on the UNC
	 * conversion.
	 */
	public FileURL(String url) throws InvalidURLException {
		IURI uri = new URI(url);
		String scheme = URI.getOnlyScheme(url);
		if (scheme.compareToIgnoreCase(FILEURLSCHEME) != 0)
			throw new InvalidURLException(url);
		host = uri.getHost();
		setPath(uri.getPath());
	}
	
	/**
	 * The host stays null here, so setPath never turns this path into a UNC path.
	 */
	public FileURL(IPath path) {
		setPath(path);
	}
	
	/**
	 * check if a file specified by the url exists.
	 * @param url the file url
	 * @return true if the file exists
	 */
	public static boolean exists(String url) {
		FileURL fileURL = null;
		try{
		  fileURL = new FileURL(url);
		}
		catch(InvalidURLException e)
		{
		  //The passed parameter "url" is an invalid FileURL
		  return false;
		}
		// The workspace handle takes precedence, so a path inside a project is judged by the
		// workspace rather than by the disk.
		IFile file = getIFile(fileURL, null);
		if (file != null)
			return file.exists();
		File javaFile = fileURL.getJavaIoFile();
		if (javaFile != null)
			return javaFile.exists();
		return false;
	}
	
	/**
	 * get host of the file url. If it's a UNC file url,
	 * host name will be returned. Otherwise, null or an
	 * empty string will be returned.
	 */
	public String getHost() {
		return host;
	}
	
	public IFile getIFile() {
		return getIFile(this, null);
	}
	
	/**
	 * The project is located by path when none is given, and as many leading segments as its
	 * location has are removed. For example, location /ws/proj has 2 segments, so
	 * /ws/proj/web/a.html becomes web/a.html relative to the project. The result is a handle and
	 * may name a file that does not exist.
	 */
	private static IFile getIFile(FileURL fileURL, IProject project) {
		IProject myproject = (project != null)? project : getIProject(fileURL);
		if (myproject != null) {
			int projectseg = myproject.getLocation().segmentCount();
			IPath urlIPath = fileURL.getPath();
			IFile file = myproject.getFile(urlIPath.removeFirstSegments(projectseg));
			return file;
		} 
		return null;
	}
	
	public IFile getIFile(IProject project) {
		return getIFile(this, project);
	}
	
	/**
	 * Returns null when the workspace read throws CoreException or the disk file is not found,
	 * because both exceptions are swallowed. The caller owns and must close any stream returned.
	 */
	public InputStream getInputStream() {
		InputStream is = null;
		IFile file = getIFile();
		if(file != null) {
			try {
				is = file.getContents();
			} catch (CoreException e) {}
			return is;
		}
		else {
			File jfile = getJavaIoFile();
			if(jfile != null) {
				try {
					is = new FileInputStream(jfile);
				} catch (FileNotFoundException e) {}
				return is;
			}
			else {
				return null;
			}
		}
	}
	
	public IProject getIProject() {
		return getIProject(this);
	}
	
	private static IProject getIProject(FileURL fileURL) {
		return ProjectUtil.getProjectForIPath(fileURL.getPath());
	}
	
	public java.io.File getJavaIoFile(){
		return path.toFile();
	}
	
	/**
	 * Inside a project this is the workspace modification stamp rather than a time. Outside one it
	 * is File.lastModified in milliseconds.
	 */
	public long getLastModified() {
		IFile file = getIFile();
		if(file != null) {
			return file.getModificationStamp();
		}
		else {
			File jfile = getJavaIoFile();
			if(jfile != null) {
				return jfile.lastModified();
			}
			else {
				return -1;
			}
		}
	}

	public IPath getPath() {
		return path;
	}
	
	public String getURL() {
		return getURL(path);
	}
	
	/**
	 * construct an URL from the given IPath
	 */
	public static String getURL(IPath path) {
		if (path.isUNC())
			return FILEURLSCHEME + URLCOLON + path.toString();
		String device = path.getDevice();
		
		if (device!= null &&  device.length() == 2 && path.isAbsolute()) {
			char first = device.charAt(0);
			if(Character.isLetter(first)) {
				char second = device.charAt(1);
				if(second == ':')
					return FILEURLSCHEME + URLCOLON + URLSEPARATOR + URLSEPARATOR + URLSEPARATOR + path.toString();
			}
		}
		return FILEURLSCHEME + URLCOLON + URLSEPARATOR + URLSEPARATOR + path.toString();
	}
	
	public boolean isFolder() {
		IFile file = getIFile();
		if(file != null) {
			if(file.getType() == IResource.FOLDER) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			// When no project contains the path, the file system alone decides.
			File jfile = getJavaIoFile();
			if(jfile != null) {
				return jfile.isDirectory();
			}
			else {
				return false;
			}
		}		
	}
	
	/**
	 * return true if the file url is a UNC file url,
	 * otherwise, return false
	 */
	public boolean isUNCFileURL() {
		// A null host and an empty host both mean the URL is not UNC.
		if (host == null || host.length() == 0)
			return false;
		return true;
	}
	
	private void setPath(IPath ipath) {
		this.path = ipath;
		String device = ipath.getDevice();
		// strip a leading '/' from the device (e.g. "/C:" from "file:///C:/...")
		if (device != null && device.length() > 0 && device.charAt(0) == '/') {
			String newDevice = device.substring(1);
			path = ipath.setDevice(newDevice);
		}
		if (isUNCFileURL() && ipath != null) {
			// For example, host "srv" and path /share/a become srv/share/a, and makeUNC then
			// yields //srv/share/a.
			IPath newPath = new Path(host);
			newPath = newPath.append(ipath);
			path = newPath.makeUNC(true);
		}
	}
	
	public String toString() {
		if(path != null) {
			return path.toString();
		}
		else {
			return super.toString();
		}
	}
}
