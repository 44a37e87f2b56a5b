/*
 * Supplies static-web specifics to the J2EEProjectMigrator flow. These are component type
 * "wst.web" with no version, the web content folder as the only resource for type 1, a root
 * runtime path, and feature-ID properties read from the old web settings. OldWebSettings is read
 * lazily and cached in fWebSettings. init clears the cache, so each migrate call reads the project
 * afresh. No deployment descriptor or config folder is reported, and addJEMNature does nothing.
 */
package com.ibm.etools.j2ee.forward.migration;

import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.j2ee.migration.internal.OldWebSettings;
import com.ibm.etools.j2ee.web.ISimpleWebNatureConstants;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.internal.Property;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;

public class StaticWebProjectMigrator extends J2EEProjectMigrator {
	protected OldWebSettings fWebSettings;
	
	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		try {
			init(project);
			doMigration(monitor);
		} catch (Exception e) {
			reportError(e);
		}
		return new MigrationStatus(getStatus());
	}
	
	protected void init(IProject project) {
		super.init(project);
		fWebSettings = null;
	}

	/**
	 * Type 1 yields a one-element array holding the web content folder, and any other type yields
	 * null.
	 */
	protected IResource[] getResources(String componentName, int type) {
		Object[] resources = (IResource[]) null;
		
		switch (type) {
			case 1:
				resources = new IFolder[1];
				IFolder webContent = (IFolder) currentProject.getFolder(getBasicWebModulePath());
				if (webContent != null) {
					resources[0] = webContent;
				}
				break;
		}
		return (IResource[]) resources;
	}
	
	private OldWebSettings getWebSettings() {
		if (fWebSettings == null) {
			fWebSettings = new OldWebSettings(getProject());
		}
		return fWebSettings;
	}
	
	protected IPath getRuntimeType(IResource resource, int type) {
		return new Path("/");
	}
	
	/**
	 * An explicit content name from the settings wins. Otherwise the version string is parsed, and
	 * a non-numeric value throws NumberFormatException, which migrate reports. Version 500 prefers
	 * WebContent but uses "Web Content" when only that folder exists. Above 500 the result is
	 * always WebContent, and below 500 it is WEB_MODULE_PATH_V4. Example: version "400" gives
	 * WEB_MODULE_PATH_V4.
	 */
	private IPath getBasicWebModulePath() {
		OldWebSettings webSettings = getWebSettings();
		String name = webSettings.getWebContentName();
		if(name == null){
			int version = Integer.parseInt(webSettings.getVersion());
			if(version != -1 && version >= 500){
				IPath contentPath = new Path("WebContent");
				if(version == 500){
					if(!currentProject.getFolder(contentPath).exists()){
						IPath oldContentPath = new Path("Web Content");
						if(currentProject.getFolder(oldContentPath).exists())
							return oldContentPath;
					}
				}
				return contentPath;
			}else{
				return ISimpleWebNatureConstants.WEB_MODULE_PATH_V4;
			}
		}
		return new Path(name);
	}
	protected String getComponentTypeName(String componentName) {
		return "wst.web";
	}

	protected String getComponentTypeVersion(String componentName) {
		return null;
	}

	/**
	 * Feature IDs are numbered from 1. Example: IDs [a, b] give FeatureID_1=a and FeatureID_2=b.
	 * An empty array gives no properties.
	 */
	protected Property[] getProperties(String componentName) {
		String [] featureIDs  = getWebSettings().getFeatureIds();
		Property [] properties = new Property[featureIDs.length];	
		for (int i = 0; i < featureIDs.length; i++) 
			properties[i] = createProperty("FeatureID_" + (i+1), featureIDs[i]);
		return properties;
	}
	
	protected boolean isConfigFolder(IFolder sourceFolder) {
		return false;
	}
	
	protected String getDDFileName() {
		return null;
	}
	
	protected String getDDFolderName() {
		return null;
	}
	
	/**
	 * Lists .project, the component metadata file and the facet file without checking whether they
	 * exist.
	 */
	public List<IFile> getResourcesToChange(IProject project, IProgressMonitor monitor) {
		List files = new ArrayList();
		files.add(project.getFile(".project"));
		files.add(project.getFile(StructureEdit.MODULE_META_FILE_NAME));
		files.add(project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml"));
		return files;
	}
	protected void addJEMNature() {
	}
}
