/*
 * Finds connector modules in the workspace, reads a module's META-INF/ra.xml into a new
 * J2CResourceAdapter, and lists a connector project's classpath as file system paths.
 * getRARClassPath passes library and variable entries to processClassPathEntry, which uses
 * isValidClassPathEntry to drop entries that start with one of the four plugin directory
 * variables. All members are static and share no mutable state.
 */
package com.ibm.etools.websphere.tools.v51.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.ejs.models.base.resources.j2c.impl.J2cFactoryImpl;
import com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry;
import com.ibm.etools.j2ee.init.J2EEInit;
import com.ibm.etools.j2ee.xml.rar.readers.RarFileResourceFactory;
import com.ibm.etools.jca.Connector;
import com.ibm.etools.jca.JcaFactory;
import com.ibm.etools.jca.impl.JcaFactoryImpl;
import com.ibm.etools.websphere.tools.v51.internal.util.EmfUtil;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IProjectModule;
import com.ibm.wtp.server.j2ee.IConnectorModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class J2CEditorUtil {
	/**
	 * These four names are compared with the first path segment of a raw classpath entry in
	 * isValidClassPathEntry.
	 */
	public static final String WAS_PLUGINDIR_VARIABLE = "WAS_PLUGINDIR"; //$NON-NLS-1$
	public static final String WAS_51_PLUGINDIR_VARIABLE = "WAS_51_PLUGINDIR"; //$NON-NLS-1$
	public static final String SERVERJDK_PLUGINDIR_VARIABLE = "SERVERJDK_PLUGINDIR";//$NON-NLS-1$
	public static final String SERVERJDK_51_PLUGINDIR_VARIABLE = "SERVERJDK_51_PLUGINDIR";//$NON-NLS-1$

	/*
	 * Utility class, not to be instantiated.
	 */
	private J2CEditorUtil() {
		super();
	}

	/*
	 * Fetches all the Resource Adapter Projects available in the Workspace.
	 */
	public static List getConnectorModules() {
		// Only modules of type "j2ee.connector" are asked for, and the loop keeps just those that
		// implement IConnectorModule, so the list may be empty but is never null.
		Iterator iterator = ServerUtil.getModules("j2ee.connector", null, false).iterator();  //$NON-NLS-1$
		List list = new ArrayList();

		while (iterator.hasNext()) {
			IModule deployable = (IModule) iterator.next();
			if (deployable instanceof IConnectorModule)
				list.add(deployable);
		}

		return list;
	}
	/*
	 * Fetches and processes the ra.xml from a given RAR project, and
	 * returns a new J2CResourceAdapter.
	 */
	protected static J2CResourceAdapter getDeploymentDescriptor(IConnectorModule module) throws Exception {
		if (module == null)
			throw new Exception("no connector module found!");//$NON-NLS-1$
		// A binary module gives null instead of an exception, so callers must check for both.
		if (module.isBinary())
			return null;

		try {
			// ra.xml is looked up directly under the module location, and a missing file fails
			// before any EMF setup is done.
			IPath raXMLpath = module.getLocation().append("META-INF/ra.xml"); //$NON-NLS-1$

			File f = raXMLpath.toFile();
			if (!f.exists())
				throw new Exception("ra.xml does not exist!"); //$NON-NLS-1$

			ResourceSet set = new ResourceSetImpl();
			set.setResourceFactoryRegistry(new J2EEResourceFactoryRegistry());
			URIConverter uric = new URIConverterImpl();
			set.setURIConverter(uric);
			J2EEInit.init();

			RarFileResourceFactory resFactory = new RarFileResourceFactory();

			Thread thread = null;
			ClassLoader oldClassLoader = null;
			J2CResourceAdapter adapter = null;

			try {
				// The context class loader is switched to the one that loaded
				// RarFileResourceFactory while the resource loads; the finally block puts it back,
				// but only when the old loader was non-null.
				thread = Thread.currentThread();
				if (thread != null) {
					oldClassLoader = thread.getContextClassLoader();
					thread.setContextClassLoader(resFactory.getClass().getClassLoader());
				}

				Resource resource = EmfUtil.getExistingMofResource(set, raXMLpath.toString());

				// The first root object of the loaded resource is taken as the Connector; an empty
				// contents list makes get(0) throw IndexOutOfBoundsException.
				Connector connector = (Connector) resource.getContents().get(0);
				if (connector != null) {
					J2cFactoryImpl factory2 = new J2cFactoryImpl();
					adapter = factory2.createJ2CResourceAdapter();

					JcaFactory jcaFactory = new JcaFactoryImpl();
					// Ten descriptive fields of the loaded connector are set on a fresh Connector,
					// which then becomes the adapter's deployment descriptor.
					Connector newConnector = jcaFactory.createConnector();

					newConnector.setDescription(connector.getDescription());
					newConnector.setDisplayName(connector.getDisplayName());
					newConnector.setEisType(connector.getEisType());
					newConnector.setLargeIcon(connector.getLargeIcon());
					newConnector.setLicense(connector.getLicense());
					newConnector.setResourceAdapter(connector.getResourceAdapter());
					newConnector.setSmallIcon(connector.getSmallIcon());
					newConnector.setSpecVersion(connector.getSpecVersion());
					newConnector.setVendorName(connector.getVendorName());
					newConnector.setVersion(connector.getVersion());

					adapter.setDeploymentDescriptor(newConnector);
					// The archive path is the module location in platform form, the same value
					// getRARArchivePath returns.
					adapter.setArchivePath(module.getLocation().toOSString());
					adapter.setName(module.getName());

				}
			} catch (Exception e) {
				throw e;
			} finally {
				if (thread != null && oldClassLoader != null) {
					try {
						thread.setContextClassLoader(oldClassLoader);
					} catch (Exception e) {
						//do nothing
					} //end of nested try/catch block
				} //end of if block
			} //end of outer try/catch/finally block

			// Adapter stays null only when the first root object was null, so the caller gets an
			// exception rather than a null result.
			if (adapter == null)
				throw new Exception("Adapter was null!");//$NON-NLS-1$
			return adapter;
		} //end try
		catch (Exception e) {
			throw e;
		}
	} //end method

	/*
	 * Returns the archive path of the Resource Adapter
	 */
	public static String getRARArchivePath(IConnectorModule module) {
		return  module.getLocation().toOSString();
	}

	/*
	 * Returns a list of the Resource Adapter classpath entries and its
	 * output folder as file system paths.
	 */	public static List getRARClassPath(IConnectorModule module) {
		// Null or non-project modules give null; a non-null result always ends with the output
		// folder.
		if(module == null)
			return null;

		if( ! (module instanceof IProjectModule) )
			return null;

		ArrayList classpath = new ArrayList();
		IProject project =  ((IProjectModule) module).getProject();

		IJavaProject connectorJavaProject = JavaCore.create(project);
		if (connectorJavaProject.exists()) {
			try {
				IClasspathEntry[] entries = connectorJavaProject.getRawClasspath();
				String cp = null;

				for (int i = 0; i < entries.length; i++) {

					// Only library and variable entries are added; source, project and container
					// entries are skipped.
					switch (entries[i].getEntryKind()) {
						case IClasspathEntry.CPE_LIBRARY :
							cp = processClassPathEntry(entries[i]);
							if (cp != null)
								classpath.add(cp);
							break;

						case IClasspathEntry.CPE_VARIABLE :
							cp = processClassPathEntry(entries[i]);
							if (cp != null)
								classpath.add(cp);
							break;

						default :
							break;
					}//endswitch
				}//endfor

				IPath outputPath = connectorJavaProject.getOutputLocation();
				// The output location is workspace-relative, so it is appended to the workspace
				// root location: root C:\ws with output /proj/bin gives C:\ws\proj\bin on Windows.
				classpath.add(ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString()+ outputPath.toOSString());
				return classpath;
			} catch (JavaModelException e) {
				// Any JavaModelException discards entries already gathered and returns null.
				return null;
			}
		}
		// Reached when the project has no Java nature, so JavaCore's handle does not exist.
		return null;//nothing to return

	}
	/*
	 * Entries based on the server and server JDK plugin directory variables are skipped.
	 */
	private static boolean isValidClassPathEntry(IClasspathEntry entry) {
		boolean isValidEntry = true;
		IPath path = entry.getPath();
		// For a variable entry the first segment is the variable name; for a library entry it is
		// the first folder of the path.
		String variableName = path.segment(0);
		if (variableName.equals(SERVERJDK_51_PLUGINDIR_VARIABLE )|| variableName.equals(SERVERJDK_PLUGINDIR_VARIABLE) || variableName.equals(WAS_PLUGINDIR_VARIABLE) || variableName.equals(WAS_51_PLUGINDIR_VARIABLE))
			isValidEntry = false;

		return isValidEntry;
	}

	/**
	 * Returns null for skipped entries, the raw path when resolution gives null, and otherwise the
	 * resolved path made absolute.
	 */
	private static String processClassPathEntry(IClasspathEntry anEntry) {
		IClasspathEntry entry = null;
		if(isValidClassPathEntry(anEntry))
		{	entry = JavaCore.getResolvedClasspathEntry(anEntry);
			// A path without a device is taken as workspace-relative and prefixed with the
			// workspace root location, so /lib/a.jar becomes the root plus \lib\a.jar; a path with
			// a device such as C: is used as it stands.
			if (entry != null) {
				// check for a relative path
				if (entry.getPath().getDevice() == null)
				return ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString() + entry.getPath().toOSString();
				else
				return entry.getPath().toOSString();
			}
			else
			return anEntry.getPath() .toOSString(); //unresolved entries are returned unprocessed
		}
		else
		return null;	

	}


}
