/*
 * Migrates dynamic web projects through J2EEProjectMigrator as component type "jst.web", with a
 * servlet version derived from getModuleVersion. The web content folder comes from the old
 * settings or from the parent of a WEB-INF member found in the project. It is returned for type 1
 * and also stored in fJavaSourceFolders. After the shared migration, postMigrateStrategy adds a
 * /WEB-INF/lib reference for each lib module. migrate then sets the server context root unless an
 * ERROR status was recorded. OldWebSettings is cached lazily in fWebSettings and reset by init.
 */
package com.ibm.etools.j2ee.forward.migration;

import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.j2ee.ILibModule;
import com.ibm.etools.j2ee.migration.internal.OldWebSettings;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jst.j2ee.internal.common.J2EEVersionUtil;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.internal.ComponentcoreFactory;
import org.eclipse.wst.common.componentcore.internal.Property;
import org.eclipse.wst.common.componentcore.internal.ReferencedComponent;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;

public class WebProjectMigrator extends J2EEProjectMigrator {
	/**
	 * Property name for the JSP level, always placed first by getProperties.
	 */
	protected final static String JSP_LEVEL = "JSPLevel";
	protected OldWebSettings fWebSettings;
	
	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		try {
			init(project);
			doMigration(monitor);
			// Only an ERROR-severity status skips the context root, so lesser statuses still
			// proceed. An exception thrown from doMigration skips it as well.
			if(currentErrorStatus == null || 
					(currentErrorStatus != null && currentErrorStatus.getSeverity() != IStatus.ERROR))
				setServerContextRoot();
			
		} catch (Exception e) {
			reportError(e);
		}
		return new MigrationStatus(getStatus());
	}
	
	protected void init(IProject project) {
		super.init(project);
		fWebSettings = null;
	}

	protected IResource[] getResources(String componentName, int type) {
		IResource[] resources = (IResource[]) null;
		
		switch (type) {
			case 1:
				resources = (IResource[])getWebContentFolder();	
				// Overwrites the inherited fJavaSourceFolders with the same array. That array is
				// null when no content folder was found.
				fJavaSourceFolders = resources;
				break;
		}
		return resources;
	}
	
	/**
	 * Builds the handle from the project name repeated twice. Example: project "Lib" gives
	 * module:/resource/Lib/Lib. The archive name is the lib module's jar name, placed under
	 * /WEB-INF/lib.
	 */
	private void updateWebProperties(WorkbenchComponent module) {
		ILibModule libModules[] = getWebSettings().getLibModules();
		for (int i = 0; i < libModules.length; i++) {
			ReferencedComponent refComponent = ComponentcoreFactory.eINSTANCE.createReferencedComponent();
			String projectName = libModules[i].getProjectName();
			StringBuffer buffer = new StringBuffer("module:/resource/");
			buffer.append(projectName);
			buffer.append("/");
			buffer.append(projectName);
			URI handleURI	= URI.createURI(buffer.toString());
			refComponent.setHandle(handleURI);
			refComponent.setRuntimePath(new Path("/WEB-INF/lib"));
			refComponent.setArchiveName(libModules[i].getJarName());
			module.getReferencedComponents().add(refComponent);
		}
	}
	
	/**
	 * Returns null rather than an empty array when no content path is known.
	 */
	private IResource[] getWebContentFolder() {
		IFolder [] folders = new IFolder[1];
		String webcontentPath = getBasicWebModulePath();
		if(webcontentPath == null)
			return null;
		folders[0] = (IFolder)(currentProject.getFolder(webcontentPath));
		return (IResource[])folders;
	}
	
	private OldWebSettings getWebSettings() {
		if (fWebSettings == null) {
			fWebSettings = new OldWebSettings(getProject());
		}
		return fWebSettings;
	}

	/**
	 * Only a resource named exactly "JavaSource" maps to /WEB-INF/classes, and all others map to
	 * the root.
	 */
	protected IPath getRuntimeType(IResource resource, int type) {
		if (resource.getName().equals("JavaSource"))
			return new Path("/WEB-INF/classes");
		else
			return new Path("/");
	}
	
	/**
	 * Without a configured name, the result is the name of the folder holding WEB-INF, not its
	 * full path. Example: P/WebContent/WEB-INF gives "WebContent". The result is null if no
	 * WEB-INF exists.
	 */
	private String getBasicWebModulePath() {
		OldWebSettings webSettings = getWebSettings();
		String name = webSettings.getWebContentName();
		if(name == null){
			IResource metaFolder = findMemberRecursively(getProject(), "WEB-INF");
			if(metaFolder == null)
				return null;
			name = metaFolder.getParent().getName();
		}
		return name;
	}
	
	protected String getComponentTypeName(String componentName) {
		return "jst.web";
	}

	protected String getComponentTypeVersion(String componentName) {
		return J2EEVersionUtil.getServletTextVersion(getModuleVersion());
	}

	/**
	 * The array is one longer than the feature IDs, with the JSP level at index 0. Example: level
	 * "2.0" and IDs [x] give JSPLevel=2.0 and FeatureID_1=x.
	 */
	protected Property[] getProperties(String componentName) {
		String jspLevel = getWebSettings().getJSPLevel();
		String [] featureIDs  = getWebSettings().getFeatureIds();
		Property [] properties = new Property[featureIDs.length + 1];
		
		properties[0] = createProperty(JSP_LEVEL, jspLevel);
		for (int i = 1; i < featureIDs.length + 1; i++) 
			properties[i] = createProperty("FeatureID_" + i, featureIDs[i-1]);
		
		return properties;

	}
	
	private String getContextRoot() {
		String contextRootName = getWebSettings().getContextRoot();
		return contextRootName;
	}
	
	protected String getDDFileName() {
		return "web.xml";
	}
	
	protected String getDDFolderName() {
		return "WEB-INF";
	}

	/**
	 * A folder counts as the config folder when it contains WEB-INF/web.xml.
	 */
	protected boolean isConfigFolder(IFolder sourceFolder) {
		if (sourceFolder.findMember("WEB-INF/web.xml") != null)
			return true;
		else
			return false;
	}
	 
	/**
	 * A null context root leaves the server setting untouched.
	 */
	private void setServerContextRoot() {
		String contextRoot = getContextRoot();
		if(contextRoot != null)
			J2EEProjectUtilities.setServerContextRoot(currentProject, contextRoot);
	}
	protected void postMigrateStrategy(WorkbenchComponent module){
			updateWebProperties(module);
	}

	/**
	 * Lists the four files that web migration rewrites, without checking existence.
	 */
	public List<IFile> getResourcesToChange(IProject project, IProgressMonitor monitor) {
		List files = new ArrayList();
		files.add(project.getFile(".project"));
		files.add(project.getFile(".classpath"));
		files.add(project.getFile(StructureEdit.MODULE_META_FILE_NAME));
		files.add(project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml"));
		return files;
	}
}
