/*
 * Reports and updates license enablement for the WebFacing projects in the workspace. The model
 * manager supplies the project list, which keeps only projects that need no migration and are not
 * HATS-enabled. Each project's license is read from, or written to, conf/runtime.properties under
 * its Java source folder. The bulk methods go through that list and call the per-project methods.
 * Those return null for a missing, closed or unreadable project, and the bulk callers drop the
 * nulls.
 */
package com.ibm.etools.webfacing.ui.util;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebfacingModel;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.wdht.enablement.EnablementInfo;
import com.ibm.wdht.enablement.EnablementResourceTypeDescriptor;
import com.ibm.wdht.enablement.EnablementResult;
import com.ibm.wdht.enablement.EnablementUtils;
import com.ibm.wdht.enablement.IEnablementHandler;
import com.ibm.wdht.enablement.IEnablementInfo;
import com.ibm.wdht.enablement.IEnablementResourceTypeDescriptor;
import com.ibm.wdht.enablement.LicenseInfo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Status;

public class WebFacingEnablementHandler implements IEnablementHandler {

	public WebFacingEnablementHandler() {
		super();
	}


	/* (non-Javadoc)
	 * @see com.ibm.wdht.enablement.IEnablementHandler#getEnablementInfo()
	 */
	@SuppressWarnings({"unchecked","rawtypes"})
	public IEnablementInfo[] getEnablementInfo() {
		// Only non-null infos are collected, so the returned array is as long as the number of
		// readable projects, possibly zero.
		List ret = new ArrayList();
		// This is null only when there is no model manager; otherwise it is a possibly empty
		// array.
		String[] projectNames = getEnablementResourceNames();
		if (projectNames!=null) {
			for (int i = 0; i<projectNames.length;i++) {
				String name = projectNames[i];
				IEnablementInfo ei = getEnablementInfo(name);
				if (ei!=null) {
					ret.add(ei);
				}
			}
		}
		
		return (IEnablementInfo[])ret.toArray(new IEnablementInfo[ret.size()]);
	}


	private String[] getEnablementResourceNames() {
		List projectNames = new ArrayList();
		WebfacingModelManager wmm = WebfacingModelManager.getWebfacingModelManager();
		if (wmm == null) return null;
		Enumeration enumeration = wmm.getWebfacingModels();
		// If no models are loaded yet, the workspace is refreshed once and the models are read
		// again. If the list is still empty, an empty array results.
		if (!enumeration.hasMoreElements()) {
			wmm.refreshWorkspace(WebFacingPlugin.getPluginWorkspace(), false);
			enumeration = wmm.getWebfacingModels();
		}
		while (enumeration.hasMoreElements()) {
			WebfacingModel wm = (WebfacingModel) enumeration.nextElement();
			IWebFacingProject[] webfacingProjects = wm.getWebfacingProjectsArray();
			if (webfacingProjects!=null) {
				for (int i=0;i<webfacingProjects.length;i++)  {
					IWebFacingProject wfproject = webfacingProjects[i];
					// Projects that still need migration, or that are already HATS-enabled, are
					// left out of both reporting and bulk enablement.
					if (!wfproject.isMigrationRequired()&&!HATSEnabled.isEnabled(wfproject)) {
						projectNames.add(webfacingProjects[i].getProject().getName());
					}
				}
			}
		}
		return (String[]) projectNames.toArray(new String[projectNames.size()]);
	}


	/* (non-Javadoc)
	 * @see com.ibm.wdht.enablement.IEnablementHandler#getEnablementInfo(java.lang.String)
	 */
	public IEnablementInfo getEnablementInfo(String resourceName) {
		EnablementInfo ei = null;
		//resourceName is a project name, not a module name
		if (resourceName != null) {
			// getProject returns a handle even when no such project exists, so the exists and
			// isOpen checks below decide whether it is usable.
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(resourceName);
			if (project!=null&& project.exists() && project.isOpen()) {
				IFile file = getRuntimeFile(project);
				if (file!=null&&file.exists()) {
					try {
						Properties props = new Properties();
						// The file holds key=value text, and LicenseInfo is built from the loaded
						// properties.
						props.load(file.getContents());
						ei = new EnablementInfo(resourceName, new LicenseInfo(props));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		return ei;
	}


	private IFile getRuntimeFile(IProject project) {
		// Only the source folder's name is used, resolved directly under the project root. For
		// example, a folder named JavaSource gives JavaSource/conf/runtime.properties.
		IFolder fld = project.getFolder(WebFacingPlugin.getPlugin().getJavaSourceFolder(project).getName());
		fld = fld.getFolder("conf"); //$NON-NLS-1$
		IFile file = fld.getFile("runtime.properties"); //$NON-NLS-1$
		return file;
	}


	/**
	 * @see com.ibm.wdht.enablement.IEnablementHandler#getProductShortName()
	 */
	public String getProductShortName() {
		return "WebFacing"; //$NON-NLS-1$
	}


	/** 
	 * @see com.ibm.wdht.enablement.IEnablementHandler#performEnablement(int, com.ibm.wdht.enablement.LicenseInfo)
	 */
	@SuppressWarnings({"unchecked","rawtypes"})
	public EnablementResult[] performEnablement(int resourceType, LicenseInfo licenseInfo) {
		List results = new ArrayList();
		// Type 1 is the single type that getResourceTypeDescriptors advertises; any other type
		// yields an empty array.
		if (resourceType==1) {
			String projectNames[] = getEnablementResourceNames();
			if (projectNames!=null) {
				for (int i=0;i<projectNames.length;i++) {
					String name = projectNames[i];
					EnablementResult result = performEnablement(name, licenseInfo);
					if (result!=null) {
						results.add(result);
					}
				}
			}
		}
		return (EnablementResult[])results.toArray(new EnablementResult[results.size()]);
	}


	/**
	 * @see com.ibm.wdht.enablement.IEnablementHandler#performEnablement(java.lang.String, com.ibm.wdht.enablement.LicenseInfo)
	 */
	public EnablementResult performEnablement(String resourceName, LicenseInfo licenseInfo) {
		EnablementResult result = null;
		if (resourceName != null) {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(resourceName);
			if (project!=null && project.exists() && project.isOpen()) {
				IFile runtimeFile = getRuntimeFile(project);
				boolean updated = EnablementUtils.updateLicenseInfo(runtimeFile, licenseInfo);
				// A result is returned whenever the project is open. Its status is OK_STATUS when
				// updateLicenseInfo reports a change and null otherwise.
				result = new EnablementResult(resourceName, updated?Status.OK_STATUS:null);
			}
		}
		return result;
	}


	/**
	 * @see com.ibm.wdht.enablement.IEnablementHandler#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
		//do nothing
	}


	/** 
	 * @see com.ibm.wdht.enablement.IEnablementHandler#getResourceTypeDescriptors()
	 */
	public IEnablementResourceTypeDescriptor[] getResourceTypeDescriptors() {
		// The id 1 here must match the resourceType check in the bulk performEnablement.
		return new IEnablementResourceTypeDescriptor[] {
			new EnablementResourceTypeDescriptor("WebFacing", 1)  //$NON-NLS-1$
		};
	}

}
