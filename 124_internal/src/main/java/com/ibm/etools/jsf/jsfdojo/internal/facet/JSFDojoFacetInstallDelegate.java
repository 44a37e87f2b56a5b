/*
 * Sets up a project when the JSF Dojo facet is installed. It imports Dojo resources, saves Dojo
 * preferences, and sets the JavaScript include path and validation exclusions from the facet's
 * data model. It then copies the selected JSF Dojo jars from a zip named in the plug-in
 * preferences into WEB-INF/lib. Finally it defines two web.xml context parameters, one pointing at
 * the Dojo folder under the web root and one at the latest Dojo loader, and sets JSF style meta
 * properties on the component.
 */
package com.ibm.etools.jsf.jsfdojo.internal.facet;

import com.ibm.etools.jsf.jsfdojo.internal.JsfDojoConstants;
import com.ibm.etools.jsf.jsfdojo.internal.JsfDojoPlugin;
import com.ibm.etools.jsf.jsfdojo.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistribution;
import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistributionManager;
import com.ibm.etools.webtools.dojo.core.distributions.internal.model.ZipImportUtil;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupPreferencesHelper;
import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupUtil;
import com.ibm.etools.webtools.library.common.javaee.webxml.ContextParamDefinition;
import com.ibm.etools.webtools.library.common.javaee.webxml.WebXmlOperationUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Install delegate for the jsf.jsfdojo facet.
 */
public class JSFDojoFacetInstallDelegate implements IDelegate {
	
	/**
	 * Sets up the project when the facet is installed.
	 */
	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		// The config object is cast to a data model, so the facet must pass one.
		IDataModel dm = (IDataModel) config;
		// Two work units: one for the resource import and one for the include path setup.
		SubMonitor sm = SubMonitor.convert(monitor,2);
		
		ProjectSetupUtil.importResourcesIfNecessary(project, dm, sm.newChild(1));
		
		ProjectSetupPreferencesHelper.persistAllDojoPreferencesFromDataModel(project, dm);
			
		ProjectSetupUtil.initializeJSIncludePathContainer(project, dm, sm.newChild(1));
		
		ProjectSetupUtil.configureValidationExcludeRules(project, dm);
		
		// Copy the jars (the core and comps jars) to the WEB-INF/lib folder
		String zipLocation = JsfDojoPlugin.getDefault().getPreferenceStore().getString(JsfDojoConstants.PREFERENCE_ZIP_LOCATION);
		// Uses the caller's monitor directly, outside the two units of the sub-monitor.
		copyJars(project, zipLocation, monitor);
				
		String toolkitType = "dojo"; //$NON-NLS-1$
		
		DojoDistribution dd = DojoDistributionManager.getLatestDojoDistribution(toolkitType);
		// The Dojo root is the project path plus the web root folder plus dojo; for a web root
		// named web in project P this gives /P/web/dojo.
		IPath dojoRootPath = project.getFullPath().append(getWebRootName(project)).append("dojo");//$NON-NLS-1$
		
		createContextParams(project, dd, dojoRootPath);
		configureProjectProperties(project);
	}

	private void configureProjectProperties(IProject project) {
		// Set the JSF standard style properties on the component
		IVirtualComponent component = ComponentCore.createComponent(project);
		// Turns off the standard style class requirement and clears the standard style sheet list.
		component.setMetaProperty("jsf.standard.needstyleclass", Boolean.FALSE.toString()); //$NON-NLS-1$
		component.setMetaProperty("jsf.standard.stylesheets", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void createContextParams(IProject project, DojoDistribution dd, IPath dojoRootPath) {
		// Only the last segment is kept, so a root of /P/web/dojo gives /dojo/.
		String dojoPath  = '/' + dojoRootPath.lastSegment() + '/';
		String dojoJsPath = dd.getLoaderPath();
		ContextParamDefinition dojoRootParam = new ContextParamDefinition("dojoserverfaces.dojo.location", dojoPath, Messages.DOJO_LIBRARY_PATH); //$NON-NLS-1$
		ContextParamDefinition dojoSourceParam = new ContextParamDefinition("dojoserverfaces.dojo.library", dojoJsPath, Messages.DOJO_LIBRARY_NAME); //$NON-NLS-1$
		ContextParamDefinition[] params = {dojoRootParam, dojoSourceParam};
		
		// Writes the location and loader parameters together into web.xml.
		WebXmlOperationUtils.defineContextParams(project, params, true);
	}

	/**
	 * Returns the last segment of the component root folder's project-relative path, or null when
	 * no component exists.
	 */
	private static String getWebRootName(IProject project) {
		IVirtualComponent component = ComponentCore.createComponent(project);
		if(component != null) {
			return component.getRootFolder().getProjectRelativePath().lastSegment();
		}

		return null;
	}
	
	private void copyJars (IProject project, String zipLocation, IProgressMonitor monitor) {
		URL sourceZipUrl = null;
		try {
			// Builds a file URL from the preference path for the zip import.
			sourceZipUrl = new URL("file", "", zipLocation);
		} catch (MalformedURLException e) {
			
		}
		IContainer childContainer = JsfProjectUtil.getWebInfLibFolder (project);
		//get the list of Entries to be imported
		HashSet<String> elementsToInclude = (HashSet<String>) getJarEntries(zipLocation);
		try {
			// Imports only the entries selected by getJarEntries into WEB-INF/lib; failures are
			// printed and do not stop the facet installation.
			ZipImportUtil.importZip(sourceZipUrl, childContainer.getFullPath(), monitor, elementsToInclude, null);
		} catch (CoreException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Lists the zip entries to import by scanning every entry name.
	 */
	@SuppressWarnings("unchecked")
	private Set<String> getJarEntries(String zipLocation) {
		
		IPath filePath = new Path(zipLocation);
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(filePath.toFile());
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		Enumeration zipFileEntriesEnum = zipFile.entries();
		Set<String> jarToImport = new HashSet<String>();
		while(zipFileEntriesEnum.hasMoreElements()) {
			ZipEntry entry = (ZipEntry)zipFileEntriesEnum.nextElement();
			String entryName = entry.getName();
							
			// An entry matches if its name contains the standard components library name, with any
			// extension, or if it contains the core library name and ends in .jar.
			if(entryName.contains (JsfDojoConstants.JSF_DOJO_STANDARD_COMPONENTS_LIBRARY_NAME)
					|| (entryName.contains (JsfDojoConstants.JSF_DOJO_CORE_LIBRARY_NAME) && entryName.endsWith (".jar"))) {
				jarToImport.add(entryName);
			}
		}
		
		try {
			// A failure on close is ignored, since the entry names are already collected.
			zipFile.close();
		} catch (IOException e) {
			//Ignore
		}
		
		return jarToImport;
	}

}
