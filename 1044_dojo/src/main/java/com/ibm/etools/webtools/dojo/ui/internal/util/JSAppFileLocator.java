package com.ibm.etools.webtools.dojo.ui.internal.util;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * Class used to find an application's JS file.
 */
public class JSAppFileLocator {

	/**
	 * Initial Constructor.
	 * <p>
	 * Sets resource changed listener.
	 */
	public JSAppFileLocator() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IResourceChangeListener listener = new IResourceChangeListener() {

			@Override
			public void resourceChanged(IResourceChangeEvent event) {
				IResource resource = event.getResource();
				boolean isFile = resource instanceof IFile;
				IResourceDelta delta = event.getDelta();
				if (delta != null) {
					switch (delta.getFlags()) {
					case IResourceDelta.MOVED_TO:
						delta.getMovedToPath();
						break;

					case IResourceDelta.MOVED_FROM:
						delta.getMovedFromPath();
				}
			}
			

			}
		};
		workspace.addResourceChangeListener(listener);
	}

	/**
	 * Returns the JavaScript IFile object for the specified HTML Application.
	 * <p>
	 * JavaScript IFile must be in a sibling folder named "common", then by
	 * folder "js" and must have the same name of the grandparent folder of the
	 * application file with file extension ".js"
	 * 
	 * @param HTMLApplicationFile
	 *            an IFile object that represents the HTML Application
	 * @return the IFile object representing the application's JavaScript or
	 *         <code>null</code> if file is not found
	 */
	public static IFile GetAppJSIFile(IFile HTMLApplicationFile) {
		IFile ifile = HTMLApplicationFile;
		IContainer parent = ifile.getParent();
		parent = parent.getParent();
		String appName = parent.getName();
		// The JS file is looked up under the grandparent folder of the HTML file: for
		// a/app/pages/index.html the result is a/app/common/js/app.js. The HTML file needs at
		// least two ancestor containers, or the lookup fails on null.
		IPath path = parent.getLocation().append("/common/js/" + appName+ ".js"); //$NON-NLS-1$ //$NON-NLS-2$
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// getFileForLocation returns null when the path lies outside every workspace project, so
		// the exists check below would then fail on null.
		ifile = workspace.getRoot().getFileForLocation(path);
		if (!ifile.exists())
			return null;
		return ifile;
	}

	/**
	 * Returns the JavaScript File object for the specified HTML Application.
	 * <p>
	 * JavaScript File must be in a sibling folder named "common", then by
	 * folder "js" and must have the same name of the grandparent folder of the
	 * application file with file extension ".js"
	 * 
	 * @param HTMLApplicationFile
	 *            an IFile object that represents the HTML Application
	 * @return the File object representing the application's JavaScript or
	 *         <code>null</code> if file is not found
	 */
	public static File GetAppJSFile(IFile HTMLApplicationFile) {
		IFile ifile = HTMLApplicationFile;
		// This works on the file system only, so the result need not be a workspace resource and
		// can exist while the workspace is not refreshed.
		File file = ifile.getLocation().toFile();
		File jsfile = file.getParentFile();
		jsfile = jsfile.getParentFile();
		String appName = jsfile.getName();
		// The same grandparent rule as the IFile lookup, built as a string: for
		// /ws/app/pages/index.html the result is /ws/app/common/js/app.js.
		String path = jsfile.getAbsolutePath() + "/common/js/" + appName + ".js"; //$NON-NLS-1$ //$NON-NLS-2$
		file = new File(path);
		if (!file.exists())
			return null;
		return file;
	}
	
	private IFile appJSIFile;
	
	public IFile getAppJSIFile() {
		return appJSIFile;
	}

	public void setAppJSIFile(IFile appJSIFile) {
		this.appJSIFile = appJSIFile;
	}

	public File getAppJSFile() {
		return appJSFile;
	}

	public void setAppJSFile(File appJSFile) {
		this.appJSFile = appJSFile;
	}

	private File appJSFile;

	public IFile getAppJSIFile(IFile HTMLApplicationFile) {
		// A cached file is reused only while it still exists, and it is returned whatever HTML
		// file is passed, so one instance serves one application.
		if(appJSIFile != null) {
			if(appJSIFile != null && appJSIFile.exists())
				return appJSIFile;
		}
		IFile ifile = HTMLApplicationFile;
		IContainer parent = ifile.getParent();
		parent = parent.getParent();
		String appName = parent.getName();
		IPath path = parent.getLocation().append("/common/js/" + appName+ ".js"); //$NON-NLS-1$ //$NON-NLS-2$
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		ifile = workspace.getRoot().getFileForLocation(path);
		if (!ifile.exists()) {
			// The cache is cleared on a miss so a deleted file is not returned later.
			appJSIFile = null;
			return null;
		}
		appJSIFile = ifile;
		return ifile;
	}

	public File getAppJSFile(IFile HTMLApplicationFile) {
		if(appJSFile != null) {
			if(appJSFile != null && appJSFile.exists())
				return appJSFile;
		}
		IFile ifile = HTMLApplicationFile;
		File file = ifile.getLocation().toFile();
		File jsfile = file.getParentFile();
		jsfile = jsfile.getParentFile();
		String appName = jsfile.getName();
		String path = jsfile.getAbsolutePath() + "/common/js/" + appName + ".js"; //$NON-NLS-1$ //$NON-NLS-2$
		file = new File(path);
		// As with the IFile cache, a miss clears the cached File.
		if (!file.exists()) {
			appJSFile = null;
			return null;
		}
		appJSFile = file;
		return file;
	}

}
