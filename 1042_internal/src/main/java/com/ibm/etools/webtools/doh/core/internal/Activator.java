package com.ibm.etools.webtools.doh.core.internal;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
@SuppressWarnings("restriction")
public class Activator extends Plugin {
	
	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.webtools.doh.core"; //$NON-NLS-1$
	public static final String DOH_NAME_QUALIFIER = "com.ibm.etools.webtools.doh";
    public static final String DOH_CONTENT_TYPE_ID = DOH_NAME_QUALIFIER + ".doh_module"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;
	
	
	/**
	 * The constructor
	 */
	public Activator() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		// The shared instance is published only after the superclass has started, and cleared
		// before it stops, so getDefault returns null outside that window.
		super.start(context);
		plugin = this;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}
	
    /**
     * True only when the file's content type is exactly the DOH module type; a file with no
     * content description returns false.
     */
    public static boolean hasDohContentType(IFile file) throws CoreException {
    	IContentType doh = Platform.getContentTypeManager().getContentType(DOH_CONTENT_TYPE_ID);
    	IContentDescription desc1 = doh.getDefaultDescription();
    	IContentDescription desc2 = file.getContentDescription();
    	if (desc2 != null) {
    		if (desc1.getContentType().equals(desc2.getContentType()))
    			return true;
    	}
    	return false;
    }
    
	/**
	 * Returns the web root path string (relative to the workspace root).
	 * @param project project
	 * @return a string, or <code>null</code>
	 */
	public static String getWebRoot(IProject project) {
		// For a project that is not a virtual component the result is null, and callers that wrap
		// it in a Path must handle that.
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component != null) {
			IPath webContainerPath = component.getRootFolder().getWorkspaceRelativePath();
			return webContainerPath.toString();
		}
		return null;
	}
}
