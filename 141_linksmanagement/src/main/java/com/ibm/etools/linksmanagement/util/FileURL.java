package com.ibm.etools.linksmanagement.util;

import com.ibm.etools.linksmanagement.IURI;
import com.ibm.etools.linksmanagement.URI;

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
 * 
 * This class defines an encapsulation of a file URL.
 */
public class FileURL {

	private static final String FILEURLSCHEME = "file"; //$NON-NLS-1$
	private static final String URLCOLON = ":"; //$NON-NLS-1$
	private static final String FILEURLPREFIX = "file://"; //$NON-NLS-1$
	private static final String URLSEPARATOR = "/"; //$NON-NLS-1$
	private IPath path = null;
	private String host = null;
	
	/**
	 * Constructor
	 */
	public FileURL(String url) throws InvalidURLException {
		// Only the "file" scheme is accepted; any other scheme raises InvalidURLException.
		IURI uri = new URI(url);
		String scheme = URI.getOnlyScheme(url);
		if (scheme.compareToIgnoreCase(FILEURLSCHEME) != 0) {
			throw new InvalidURLException(url);
		}
		else {
			host = uri.getHost();
			setPath(uri.getPath());
		}
	}
	
	/**
	 * Constructor
	 */
	public FileURL(IPath path) {
		setPath(path);
	}
	
	/**
	 * Method exists.
	 * @return boolean
	 */
	public static boolean exists(String url) {
		FileURL fileURL = null;
		try  {
			fileURL = new FileURL(url);
		} 
		catch (InvalidURLException e) {
			return false;
		}
	
		IFile file = getIFile(fileURL,null);
		if (file != null) {
			return file.exists();
		}
		else {
			File javaFile = fileURL.getJavaIoFile();
			if (javaFile != null) {
				return javaFile.exists();
			}
			else {
				return false;
			}
		}
	}
	
	/**
	 * Pull out the host value which should be non-empty
	 * only when this a UNC file URL.  This will help
	 * identify a UNC file URL.
	 * 
	 */
	public String getHost() {
		return host;
	}
	
	/**
	 * Method getIFile.
	 * @return IFile
	 */
	public IFile getIFile() {
		return getIFile(this,null);
	}
	
	/**
	 * Strips the project's file system location segments from the path to get a project-relative
	 * path. For example, project at /ws/p and path /ws/p/a/b.html give a/b.html.
	 */
	private static IFile getIFile(FileURL fileURL, IProject project) {
		IProject myproject = project != null ? project : getIProject(fileURL);
		if (myproject != null) {
			int projectseg = myproject.getLocation().segmentCount();
			IPath urlIPath = fileURL.getPath();
			IFile file = myproject.getFile(urlIPath.removeFirstSegments(projectseg));
			return file;
		}
		else {
			return null;
		}
	}
	
	/**
	 * Method getIFile.
	 * @return IFile
	 */
	public IFile getIFile(IProject project) {
		return getIFile(this,project);
	}
	
	/**
	 * Method getInputStream.
	 * @return InputStream
	 */
	public InputStream getInputStream() {
		// Read failures are swallowed and yield null, the same as a missing file.
		InputStream is = null;
		IFile file = getIFile();
		if (file != null) {
			try {
				is = file.getContents();
			} catch (CoreException e) {
			}
			return is;
		}
		else {
			File javaFile = getJavaIoFile();
			if (javaFile != null) {
				try {
					is = new FileInputStream(javaFile);
				} catch (FileNotFoundException e) {
				}
				return is;
			}
			else {
				return null;
			}
		}
	}
	
	/**
	 * Method getIProject.
	 * @return IProject
	 */
	public IProject getIProject() {
		return getIProject(this);
	}
	
	private static IProject getIProject(FileURL fileURL) {
		return ProjectUtil.getProjectForIPath(fileURL.getPath());
	}
	
	/**
	 * Method getJavaIoFile.
	 * @return File
	 */
	public File getJavaIoFile() {
		return path.toFile();
	}
	
	/**
	 * Method getLastModified.
	 * @return long
	 */
	public long getLastModified() {
		IFile file = getIFile();
		if (file != null) {
			return file.getModificationStamp();
		}
		else {
			File javaFile = getJavaIoFile();
			if (javaFile != null) {
				return javaFile.lastModified();
			}
			else {
				// -1 marks an unknown modification time.
				return -1;
			}
		}
	}
	
	/**
	 * Method getPath.
	 * @return IPath
	 */
	public IPath getPath() {
		return path;
	}
	

	/**
	 * Method getURL.
	 * @return String
	 */
	public String getURL() {
		return getURL(path);
	}
	
	/**
	 * Method getURL.
	 * @return String
	 */
	public static String getURL(IPath path) {
		// UNC paths already begin with "//host", so only "file:" is prepended.
		if (path.isUNC()) {
			/* The last slash would have been place by the path.
			 * Note that the host value will be part of the leading
			 * segment.
			 */
			return FILEURLSCHEME + URLCOLON + path.toString();
		}
		
		String device = path.getDevice();
		if ((device != null) && (device.length() == 2) && path.isAbsolute()) {
			char deviceChar = device.charAt(0);
			if (Character.isLetter(deviceChar)) {
				char colon = device.charAt(1);
				if (colon == URLCOLON.charAt(0)) {
					return FILEURLPREFIX + URLSEPARATOR + path.toString();
				}
			}	
		}
		
		return FILEURLPREFIX + path.toString();
	}
	
	/**
	 * Method isFolder.
	 * @return boolean
	 */
	public boolean isFolder() {
		IFile file = getIFile();
		
		if (file != null) {
			// An IFile handle never has FOLDER type, so this branch returns false whenever a
			// project resolves.
			if (file.getType() == IResource.FOLDER) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			File javaFile = getJavaIoFile();
			if (javaFile != null) {
				return javaFile.isDirectory();
			}
			else {
				return false;
			}
		}
	}
	
	/**
	 * Returns true when the URL carries a host, i.e. it is a UNC file URL.
	 */
	public boolean isUNCFileURL() {
		if (host != null && host.length() != 0 ) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Method setPath.
	 * @param ipath
	 */
	private void setPath(IPath ipath) {
		this.path = ipath;
		String device = ipath.getDevice();
		
		if ((device !=  null) && device.length() > 0) {
			// URI paths such as "/c:/x" give the device "/c:", which must become "c:" to match
			// workspace locations.
			if (device.charAt(0) == '/') { // strip a leading slash from the device, e.g. "/c:"
				String newDevice = device.substring(1); 
				this.path = ipath.setDevice(newDevice);
			}
		}
		
		// The host must already be set, so constructors assign host before calling setPath.
		if (isUNCFileURL() && ipath != null) {
			IPath newPath = new Path(host);
			newPath = newPath.append(ipath);
			this.path = newPath.makeUNC(true);
		}
	}
	
	public String toString() {
		if (path != null) {
			return path.toString();
		}
		else {
			return super.toString();
		}
	}
}
