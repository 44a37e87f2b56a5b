package com.ibm.etools.portal.server.tools.common.operations.configurator;

import com.ibm.etools.portal.internal.model.topology.DocumentRoot;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.common.componentcore.internal.impl.WTPResourceFactoryRegistry;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;

/**
 * Stores the last deployed topology for one server in the project working location, so later
 * deployments can be compared against it.
 */
public class PreviousPortalConfig extends PortalConfiguration {

	private String server;
	private File configFile;
	private IPath fullPath;

	public static final String FOLDER_SUFFIX = "_prevConfig";

	/**
	 * Creates the previous configuration and loads it if it exists
	 * 
	 * @param component
	 *            - reference to a portal module or an enterprise application.
	 * @param server
	 *            - server name or portal server configuration type.
	 */
	public PreviousPortalConfig(IVirtualComponent component, String server) {
		super(component);
		this.server = server;
		fullPath = component
				.getProject()
				.getWorkingLocation(
						WPSDebugPlugin.getInstance().getBundle()
								.getSymbolicName());

		// One folder per server, named server plus "_prevConfig", keeps stored configurations for
		// different servers apart.
		fullPath = fullPath.append(this.server + FOLDER_SUFFIX);
		fullPath = fullPath.append("ibm-portal-topology.xml");
		configFile = new File(fullPath.toString());
		// If no file was saved yet, paaModel stays null, meaning there is no previous
		// configuration.
		if (configFile.exists()) {
			paaModel = ((DocumentRoot) loadModel(fullPath.toString()))
					.getIbmPortalTopology();
		}
	}

	/**
	 * Update previous configuration file
	 * 
	 * @param sourceResource
	 *            - resource of a source file
	 * @return true, if configuration file has been successfully copied
	 */
	public boolean updatePreviousConfig(Resource sourceResource) {
		IFile sourceFile = WorkbenchResourceHelper.getFile(sourceResource);
		try {
			// A resource without a workspace file, or whose file is missing, copies nothing but
			// still returns true.
			if (sourceFile != null) {
				if (sourceFile.exists()) {
					prepareFolder();
					if (configFile.exists()) {
						// The old file is deleted first so the copy does not fail on an existing
						// target.
						configFile.delete();
					}
					sourceFile.copy(fullPath, true, null);
				}
			}
		} catch (CoreException e) {
			return false;
		}

		// update cached object
		if (configFile.exists()) {
			paaModel = ((DocumentRoot) loadModel(fullPath.toString()))
					.getIbmPortalTopology();
		}
		return true;
	}

	/**
	 * Update previous configuration file
	 * 
	 * @param sourcePAA
	 *            - Topology model
	 * @return true, if configuration file has been successfully saved
	 */
	public boolean updatePreviousConfig(IbmPortalTopology sourcePAA) {
		// The old file is deleted before saving, so a failed save leaves no previous configuration
		// on disk.
		if (configFile.exists()) {
			configFile.delete();
		}
		prepareFolder();

		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet
				.setResourceFactoryRegistry(WTPResourceFactoryRegistry.INSTANCE);
		URI fileURI = URI.createFileURI(fullPath.toString());

		Resource resource = resourceSet.createResource(fileURI);
		if (sourcePAA != null) {
			// The topology's container, the document root, is added so the file keeps its root
			// element; adding it moves it out of its current resource.
			if (!resource.getContents().add(sourcePAA.eContainer())) {
				return false;
			}
		}
		Map options = new HashMap();
		try {
			resource.save(options);
		} catch (IOException e) {
			return false;
		}

		// update cached object
		if (configFile.exists()) {
			paaModel = ((DocumentRoot) loadModel(fullPath.toString()))
					.getIbmPortalTopology();
		}

		return true;
	}

	/**
	 * Create a folder for configuration file
	 */
	protected void prepareFolder() {
		// Only the last folder level is created; mkdir fails if the project working location is
		// missing.
		File f = fullPath.removeLastSegments(1).toFile();
		if (!f.exists()) {
			f.mkdir();
		}
	}

}
