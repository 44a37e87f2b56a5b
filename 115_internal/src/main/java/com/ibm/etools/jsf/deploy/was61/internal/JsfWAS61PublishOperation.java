/*
 * Adds, during a server publish, a shared library entry pointing at the extended JSF jar under the
 * server install root, for projects whose component metadata marks extended or ODC JSF. Execute
 * reads the component's meta properties and builds the jar paths from the constants. It then
 * searches the application configurator's shared library list for a matching entry, adds a new
 * library when none matches, and saves and cleans up the model.
 */
package com.ibm.etools.jsf.deploy.was61.internal;

import com.ibm.websphere.models.config.libraries.LibrariesFactory;
import com.ibm.websphere.models.config.libraries.Library;
import com.ibm.websphere.models.config.libraries.impl.LibrariesFactoryImpl;
import com.ibm.ws.ast.st.enhanced.ear.internal.config.ApplicationConfiguratorModel;
import com.ibm.ws.ast.st.enhanced.ear.internal.config.SharedLibraryConfigurationModel;
import com.ibm.ws.ast.st.enhanced.ear.model.IApplicationConfiguratorModel;
import com.ibm.ws.ast.st.enhanced.ear.util.ApplicationConfiguratorModelFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.model.PublishOperation;

public class JsfWAS61PublishOperation extends PublishOperation {

	/**
	 * Used as the name of the shared library this operation creates.
	 */
	private static final String ID_IBM_LIBRARY = "JWL_IBM_LIB";
	private static final String ID_ODC_LIBRARY = "JWL_ODC_LIB";

	private IProject project;
	
	public JsfWAS61PublishOperation(IProject project) {
		super();
		this.project = project;
	}
	
	public void execute (IProgressMonitor monitor, IAdaptable info) throws CoreException {
		try {
			
			// see whether the project has the extended or ODC JSF metadata
			IVirtualComponent component = ComponentCore.createComponent(project);
			// Without a virtual component there is no metadata to read, so nothing is published.
			if (component == null)
				return;
			Properties props = component.getMetaProperties();
			boolean needsIbmJar = props.containsKey("jsf.extended");
			boolean needsOdcJar = props.containsKey("jsf.odc");
			// Either key alone is enough to go on; with neither, no configurator model is created.
			if (!(needsIbmJar || needsOdcJar)) {
				return;
			}
			
			// Yields "${WAS_INSTALL_ROOT}/optionalLibraries/IBM/JWL/2.0/jsf-ibm.jar"; the variable
			// is kept unexpanded.
			String ibmJarPath = (new StringBuilder(IWAS61DeployConstants.JSF_OPTIONAL_LIB_PATH)).append("/").append(IWAS61DeployConstants.JSF_IBM_JAR).toString(); //$NON-NLS-1$
			String odcJarPath = (new StringBuilder(IWAS61DeployConstants.JSF_OPTIONAL_LIB_PATH)).append("/").append(IWAS61DeployConstants.JSF_ODC_JAR).toString(); //$NON-NLS-1$
			
			IApplicationConfiguratorModel appConfigModel = ApplicationConfiguratorModelFactory.createModel(component);
			// The shared library list is reached only through the concrete model class; any other
			// model type skips both the update and the save.
			if (appConfigModel instanceof ApplicationConfiguratorModel) {
				ApplicationConfiguratorModel appConfigImpl = (ApplicationConfiguratorModel) appConfigModel;
				SharedLibraryConfigurationModel sharedLibConfigModel = appConfigImpl.getSharedLibraryConfigModel();
				List libs = sharedLibConfigModel.getLibraryLst();
				boolean existingIbmLibrary = false;
				Library ibmLib = null;
				for (Iterator iter = libs.iterator(); iter.hasNext();) {
					Library lib = (Library)iter.next();
					EList classpath = lib.getClassPath();
					// Only single-entry classpaths can match, so a library holding the jar
					// alongside other entries does not count and a new library is added.
					if (classpath.size() == 1) {
						if (ibmJarPath.equals(classpath.get(0))) {
							existingIbmLibrary = true;
							ibmLib = lib;
						}
						if (odcJarPath.equals(classpath.get(0))) {
						}
					}
				}
				if (existingIbmLibrary) {
					ibmLib.getClassPath();
				} else {
					// no shared library holds the IBM jar yet, so create one
					LibrariesFactory factory = new LibrariesFactoryImpl();
					Library library = factory.createLibrary();
					library.setName(ID_IBM_LIBRARY);
					library.getClassPath().add(ibmJarPath);
					library.setDescription("ibm jar");
					sharedLibConfigModel.addLibraryEntry(library);
				}
				// Save runs before cleanup so the new entry is persisted before the model is
				// released.
				appConfigModel.save();
				appConfigModel.cleanup();
			}
		}
		catch (Throwable t) {
			// Every failure is caught here, so the publish never sees a CoreException from this
			// operation.
			t.printStackTrace();
		}
	}

	/**
	 * Returns the order.
	 * 
	 * @return int
	 */
	public int getOrder() {
		// Fixed value reported to the publish framework.
		return 0;
	}

	/**
	 * Returns the kind.
	 * 
	 * @return int
	 */
	public int getKind() {
		// Fixed value reported to the publish framework.
		return 1;
	}

}
