/*
 * Helpers for generating credential vault code in portlet projects. getJSPFiles scans the resource
 * entries in the wizard data model and wraps the edit and config mode pages of the target web
 * module as JSP file entries. It chooses .xhtml or .jsp names depending on whether JSF 2.0 is
 * present. The isJSF20Project overloads check project facets; the model overload falls back to the
 * wizard's chosen facets when the project is not faceted yet. getJavaSourceFolder names the
 * project's first source folder.
 */
package com.ibm.etools.portlet.wizard.ibm.ext;

import com.ibm.etools.portlet.credentialvault.model.IPortletJSPFileEntry;
import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ibm.internal.CredentialVaultJSPFileEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class CVUtil {
	
	public static IPortletJSPFileEntry[] getJSPFiles(IDataModel model, String prefix) {
		
		
		// The property is looked up by a key string. If no entries are set, the method returns
		// null rather than an empty array.
		PortletCreationResourceEntry[] entries = (PortletCreationResourceEntry[]) PortletDataModelUtil.getProperty(model,"IPortletTypeExtensionDataModelProperties.PORTLET_RESOURCE_ENTRIES"); //$NON-NLS-1$
		
		if (entries != null) {
			IProject project = PortletDataModelUtil.getTargetProject(model);
			IVirtualComponent module = ComponentCore.createComponent(project);
			// Entry target paths are resolved against the web module's root content folder.
			IFolder folder = (IFolder)module.getRootFolder().getUnderlyingFolder();
			
			String editModeJSPName = null;
			String configModeJSPName = null;
			
			// The expected page names must carry the same extension as the generated files,
			// otherwise neither endsWith test below can match.
			if (CVUtil.isJSF20Project(model)) {
				editModeJSPName = com.ibm.etools.portlet.wizard.internal.NamingConventions.getEditJSPName(prefix)+".xhtml"; //$NON-NLS-1$
				configModeJSPName = com.ibm.etools.portlet.wizard.internal.NamingConventions.getConfigJSPName(prefix)+".xhtml"; //$NON-NLS-1$
			} else {
				editModeJSPName = com.ibm.etools.portlet.wizard.internal.NamingConventions.getEditJSPName(prefix)+".jsp"; //$NON-NLS-1$
				configModeJSPName = com.ibm.etools.portlet.wizard.internal.NamingConventions.getConfigJSPName(prefix)+".jsp"; //$NON-NLS-1$
			}
			
			List ret = new ArrayList();
			
			for (int i = 0; i < entries.length; i++ ) {
				
				// Java sources and any files not ending in .jsp or .xhtml are skipped.
				if (!entries[i].isJavaSource() && (entries[i].getTargetFilePath().endsWith(".jsp") || entries[i].getTargetFilePath().endsWith(".xhtml"))) { //$NON-NLS-1$ //$NON-NLS-2$
					IFile jspFile = folder.getFile(new Path(entries[i].getTargetFilePath()));
					String mode = null;
					
					// The config name is tested first, so a path ending in both names counts as
					// config. Pages matching neither name are left out.
					if (entries[i].getTargetFilePath().endsWith(configModeJSPName) ) {
						mode = "config"; //$NON-NLS-1$
					} else if (entries[i].getTargetFilePath().endsWith(editModeJSPName)) {
						mode = "edit"; //$NON-NLS-1$
					}
					
					if (mode != null) {
						IPortletJSPFileEntry entry = new CredentialVaultJSPFileEntry(jspFile, mode);
						ret.add(entry);
					}
				}
			}
			return (IPortletJSPFileEntry[]) ret.toArray(new IPortletJSPFileEntry[ret.size()]);
		}
		
		return null;
	}
	
	
	public static boolean isJSF20Project(IDataModel model) {
		
		IProject project = PortletDataModelUtil.getTargetProject(model);
		try {

			IFacetedProject fProject = ProjectFacetsManager.create(project);
			if (fProject == null) {
				// project does not exist yet, check the facets chosen in the wizard
				IProjectFacetVersion[] existingFacets = (IProjectFacetVersion[]) PortletDataModelUtil.getProperty(model, "IPortletCreationDataModelProperties.mainFacets"); //$NON-NLS-1$
				
				for (IProjectFacetVersion iter:existingFacets) {
					// Requires the exact facet id "jst.jsf" and the version string "2.0"; a
					// version such as "2.2" does not count.
					if (iter.getProjectFacet().getId().equals("jst.jsf") && iter.getVersionString().equals("2.0")) { //$NON-NLS-1$ //$NON-NLS-2$
						return true;
					}
				}
			}
			if (fProject != null) {
				Set<IProjectFacetVersion> existingFacets = fProject.getProjectFacets();
				for (IProjectFacetVersion iter:existingFacets) {
					if (iter.getProjectFacet().getId().equals("jst.jsf") && iter.getVersionString().equals("2.0")) { //$NON-NLS-1$ //$NON-NLS-2$
						return true;
					}
				}
				return false;
			}
			return false;
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Checks only the facets of an existing project, with no fallback to wizard choices.
	 */
	public static boolean isJSF20Project(IProject project) {
		
		try {
			Set<IProjectFacetVersion> existingFacets = ProjectFacetsManager.create(project).getProjectFacets();
			for (IProjectFacetVersion iter:existingFacets) {
				if (iter.getProjectFacet().getId().equals("jst.jsf") && iter.getVersionString().equals("2.0")) { //$NON-NLS-1$ //$NON-NLS-2$
					return true;
				}
			}
			return false;
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	public static String getJavaSourceFolder(IProject project) {
		
		IContainer targetRootFolder = null;
		
		try {
			// Takes the project's first source container. A JavaModelException falls back to the
			// name "src".
			targetRootFolder = (IFolder)J2EEProjectUtilities.getSourceContainers(project)[0].getUnderlyingResource();
		} catch (JavaModelException e) {
			return "src"; //$NON-NLS-1$
		}
		
		// Returns only the folder's last segment, not its path; for example, a container at
		// project/src/main/java yields "java".
		return targetRootFolder.getName();
		
	}

}
