/*
 * Plugin activator for the portlet model. The constructor records the instance that getDefault
 * returns. start lets the superclass start, then registers the portlet resource factory through
 * PortletInit and requests a license. Static helpers return a logger keyed by the plugin ID and
 * map a component's Java source containers to workspace folders.
 */
package com.ibm.etools.portlet;

import com.ibm.cic.licensing.common.LicenseCheck;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class PortletModelPlugin extends Plugin {
	//The shared instance.
	private static PortletModelPlugin plugin;
	
	/**
	 * The ID of this plugin.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.portlet"; //$NON-NLS-1$
	/**
	 * The Logger
	 */
	public static Logger getLogger() {
	  return Logger.getLogger(PLUGIN_ID);
	}
	/**
	 * The constructor.
	 */
	public PortletModelPlugin() {
		super();
		// Set during construction, so getDefault returns null until the platform has created the
		// plugin.
		plugin = this;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		PortletInit.init();
		LicenseCheck.requestLicense(this, "com.ibm.ws.ast.portal","7.0.0"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}
	
	public static IFolder[] getJavaSourceFolders(IVirtualComponent module) throws JavaModelException {
	  IPackageFragmentRoot[] roots = J2EEProjectUtilities.getSourceContainers(module.getProject());
      if (roots != null && roots.length > 0) {
          List ret = new ArrayList();
          for (int i = 0; i < roots.length; i++) {
              IResource res = roots[i].getCorrespondingResource();
              // Only roots backed by a folder are kept, so the result can be shorter than roots,
              // or empty.
              if (res instanceof IFolder) {
                  ret.add(res);
              }
          }
          return (IFolder[])ret.toArray(new IFolder[0]);
      }
	  // Returns null, not an empty array, when the project reports no source containers, so
	  // callers must check for both.
	  return null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static PortletModelPlugin getDefault() {
		return plugin;
	}
}
