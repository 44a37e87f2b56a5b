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
 * Internal direct use of class not recommended.
 */
public class FileURL {
	private static final String FILEURLSCHEME ="file";  //$NON-NLS-1$
	@SuppressWarnings("unused")
	private static final String URLCOLON =":";  //$NON-NLS-1$
	private static final String FILEURLPREFIX = "file://"; //$NON-NLS-1$
	private static final String URLSEPARATOR = "/"; //$NON-NLS-1$


	private IPath path = null;
	private String host = null;  // note. with UNC, this should be the machine name
	
	/**
	 * Accepts only URLs whose scheme is "file", in any letter case; any other scheme raises
	 * InvalidURLException carrying the URL text.
	 */
	public FileURL(String url) throws InvalidURLException {
		IURI uri = new URI(url);
		String scheme = URI.getOnlyScheme(url);
		if(scheme.compareToIgnoreCase(FILEURLSCHEME) != 0){
			throw new InvalidURLException( url);
		}
		
		// in the case of UNC paths  
		host = uri.getHost();
		// The host must be set before setPath, since setPath reads it through isUNCFileURL to
		// decide whether to build a UNC path.
		setPath(uri.getPath()); 	
	}	

	/**
	 * No host is set on this path, so setPath never turns the given path into a UNC path.
	 */
	public FileURL(IPath path) {
		setPath(path);
	}

	// UTILITY ---------------------------------------------------------------------

	public static boolean exists(String url) {

		FileURL fileURL = null;
		try {
			fileURL = new FileURL(url);
		} catch (InvalidURLException e) {
			return false;
		}
		// A workspace file is checked first; the local file system is only consulted when no
		// project location contains the path.
		IFile file = FileURL.getIFile(fileURL, null);
		if (file != null)
			return file.exists();

		File javaFile = fileURL.getJavaIoFile();
		if (javaFile != null) {
			return javaFile.exists();
		}
		return false;
	}

	// ACCESS-------------------------------------------------------------

	public String getHost(){
		return host;	
	}

	/**
	 * @return the IFile, or null if it does not exist in the workspace.
	 */
	public IFile getIFile() {
		return getIFile(this, null);
	}

	/**
	 * Maps the local path onto the project by dropping as many leading segments as the project
	 * location has; e.g. location /ws/p (2 segments) and path /ws/p/a.html give file a.html. The
	 * returned handle may name a file that does not exist.
	 */
	private static IFile getIFile(FileURL fileURL, IProject project) {

		IProject myproject = (project != null) ? project : getIProject(fileURL);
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
	 * A failure to open the stream is swallowed and yields null rather than an exception.
	 */
	public java.io.InputStream getInputStream() {
		InputStream is = null;
		IFile file = getIFile();
		if (file != null) {
			try {
				is = file.getContents();
			}
			catch (CoreException e) {
			}					
			return is;
		}
		else {
			File jfile = getJavaIoFile();
			if (jfile != null) {
				try {
					is = new FileInputStream(jfile);
				}
				catch (FileNotFoundException e) { 
				}					
				return is;
			}
		}
		return null;
	}

	/**
	 * @return the IProject, or null if it does not exist in the workspace.
	 */
	public IProject getIProject() {
		return getIProject(this);
	}

	/**
	 * @return the IProject, or null if it does not exist in the workspace.
	 */
	private static IProject getIProject(FileURL fileURL) {
		return ProjectUtil.getProjectForIPath(fileURL.getPath());
	}


	/**
	 * @return a System file for this path.
	 */
	public File getJavaIoFile() {
		return path.toFile();
	}

	/**
	 * @return the modification time. -1 if unknown ( or does not exist).
	 */
	public long getLastModified() {
		IFile file = getIFile();
		if (file != null) {
			return file.getModificationStamp();
		}
		else {
			File jfile = getJavaIoFile();
			if (jfile != null) {
				return jfile.lastModified();
			}
		}
		return -1;
	}

	public IPath getPath() {
		return path;
	}

	public String getURL() {
		return getURL(path);
	}
	
	public static String getURL(IPath path) {
		if(path.isUNC()){
			return FILEURLSCHEME+":"+  path.toString();   //$NON-NLS-1$
		} else {
			String device = path.getDevice();
			if(device != null){
				// device with colon  win32
				if (device.length() == 2  && path.isAbsolute()) {
					// device is 2 char and absolute	
					char first = device.charAt(0);
					if (Character.isLetter(first)) {
						// c:  
						// path.toString() does not have a leading /
						char second = device.charAt(1);
						if (second == ':') {
							return FILEURLSCHEME+":///"+ path.toString();   //$NON-NLS-1$
						}
					}
				}
			}
		}	
		// the rest is unix like for now absolute paths only
		return FILEURLPREFIX + path.toString();   //$NON-NLS-1$
	}	

	/**
	 * @return true if a folder or directory
	 */
	public boolean isFolder() {
		IFile file = getIFile();
		if (file != null) {
			return file.getType() == IResource.FOLDER;
		}
		else {
			File jfile = getJavaIoFile();
			if (jfile != null) {
				return jfile.isDirectory();
			}
		}
		return false;
	}
	
	/**
	 * A host counts as UNC only when it is non-null and non-empty.
	 */
	public boolean isUNCFileURL(){
		if(host == null || host.length()==0){
			return  false;
		}
		return true;
	}

	// INTERNAL -----------------------------------------------------------
	private void setPath(IPath ipath) {
		// fix the device ( win32 specific)
		// possible incoming as "/c:/" which makes invalid device
		path = ipath;
		// A device parsed as "/c:" has its leading slash stripped to give the device "c:".
		String device = ipath.getDevice();
		if (device != null && device.length() > 0) {
			if (device.charAt(0) == '/') {
				String newDevice = device.substring(1);
				path = ipath.setDevice(newDevice);
			}
		} 
		// handle UNC if FILE has a non null non empty host
		if(isUNCFileURL() && ipath != null  ){
			//This is a unc 
			IPath newPath = new Path(host);
			newPath =  newPath.append(ipath); // handle leading and trailing slashes
			path =  newPath.makeUNC(true);	
		}
	}

	public  String toString() {
		if (path != null)
			return path.toString();
		else
			return super.toString();
	}
}
