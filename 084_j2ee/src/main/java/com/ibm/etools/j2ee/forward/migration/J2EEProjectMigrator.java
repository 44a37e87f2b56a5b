/*
 * Supplies default answers for J2EEMigrator's questions about one project, which subclasses refine
 * per module type. init points projectMigrator at this same object and resets the shared fields,
 * so it has to run before doMigration. Defaults give every resource the runtime path "/", no
 * references or properties and a non-EAR project, while subclasses provide resources, type name
 * and deployment descriptor names. The module version comes from the descriptor found by searching
 * the configuration folder or, failing that, the whole project.
 */
package com.ibm.etools.j2ee.forward.migration;

import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.common.project.facet.WtpUtils;
import org.eclipse.jst.j2ee.commonarchivecore.internal.CommonarchivePackage;
import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.exception.OpenFailureException;
import org.eclipse.jst.j2ee.commonarchivecore.internal.util.ArchiveUtil;
import org.eclipse.jst.j2ee.internal.common.J2EEVersionUtil;
import org.eclipse.wst.common.componentcore.internal.ComponentcoreFactory;
import org.eclipse.wst.common.componentcore.internal.DependencyType;
import org.eclipse.wst.common.componentcore.internal.Property;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;

public abstract class J2EEProjectMigrator extends J2EEMigrator {

	
	protected static final String MODULE_URI = "module:/resource/";

	protected static final String FEATURE_ID = "FeatureID";
	
	protected static final String JAVA_SOURCE = "JavaSource";
	
	protected IResource[] fJavaSourceFolders;
			
	/**
	 * Clearing the cached application, resource, type map and config folder keeps one project's
	 * state from leaking into the next when an instance is reused.
	 */
	protected void init(IProject project) {
		setMigrator(this);	
		currentProject = project;
		currentErrorStatus = null;
		resourceTypeMap = new HashMap();
		app = null;
		aResource = null;
		configFolder = null;
	}
	
	protected abstract IResource[] getResources(String componentName, int type);

	protected abstract String getComponentTypeName(String componentName);
	
	/**
	 * Collects the source folders of this project's Java package roots and
	 * caches them.
	 * @return the source folders
	 */	
	protected IResource[] getJavaSourceResources(){
		
		IPackageFragmentRoot[] pFragmentRoots = getPackageRoots();
		ArrayList sourceFolders = new ArrayList(pFragmentRoots.length);
		
		for (int i = 0; i < pFragmentRoots.length; i++){
			try {
				// Keeps only source roots that resolve to a folder in this project; archive roots
				// and roots from other projects are dropped, as are roots mapping to the project
				// itself.
				IResource root = pFragmentRoots[i].getKind()==IPackageFragmentRoot.K_SOURCE ? pFragmentRoots[i].getCorrespondingResource() : null;				
				if (root != null && root.getType() == IResource.FOLDER 
						&& currentProject == root.getProject()){
					sourceFolders.add(root);
				}				
			} catch (JavaModelException e) {
				J2EEMigrationPlugin.logError(e);
			}
		}
		IResource[] result = new IResource[sourceFolders.size()];
		sourceFolders.toArray(result);
		// Cached for getJavaSourceFolders, which the default getConfigFolder reads.
		fJavaSourceFolders = result;
		return result;
	}


	private IPackageFragmentRoot[] getPackageRoots() {

		try {
			return getJavaProject().getAllPackageFragmentRoots();
		} catch (JavaModelException e) {
			J2EEMigrationPlugin.logError(e);
		}
		return null;
	}
	
	private IJavaProject getJavaProject(){
		IJavaProject newProject = JavaCore.create(currentProject);
		return newProject;
	}
	
	/**
	 * Default: every resource, of either kind, maps to the component root.
	 */
	protected IPath getRuntimeType(IResource resource, int contentType) {
		return new Path("/"); //$NON-NLS-1$
	}

	protected IProject getProject() {
		return currentProject;
	}
	
	protected abstract String getDDFileName();

	protected abstract String getDDFolderName();
	
	/**
	 * Converts the integer spec level from getModuleVersion to its text form.
	 */
	protected String getComponentTypeVersion(String moduleName) {
		return J2EEVersionUtil.getJ2EETextVersion(getModuleVersion());
	}
	
	protected Property[] getProperties(String moduleName){
		return null;
	}
	
	protected abstract boolean isConfigFolder(IFolder folder);
	
    protected Property createProperty(String name, String value) {
    	Property property = ComponentcoreFactory.eINSTANCE.createProperty();
    	property.setName(name);
    	property.setValue(value);
    	return property;
    }
    
	/**
	 * Returns 14 when no descriptor location is found; otherwise the spec level read from the
	 * archive opened at the module folder.
	 */
	protected int getModuleVersion() {
		
		String moduleLocation = getModuleLocation();
		if(moduleLocation == null){
			// no deployment descriptor found: default to version 1.4
			return 14;
		}
		ModuleFile modFile = null;
		try {
			modFile = (ModuleFile) CommonarchivePackage.eINSTANCE.getCommonarchiveFactory().openArchive(moduleLocation);
		} catch (OpenFailureException e) {
			J2EEMigrationPlugin.logError(e);
		}
		int specLevel = ArchiveUtil.getFastSpecVersion(modFile);
		return specLevel;
	}

	/**
	 * Searches the config folder, else the whole project, for the descriptor file, whose parent
	 * folder must be named getDDFolderName. The result is the file-system path of the folder above
	 * it, e.g. /P/src/META-INF/file with META-INF as the folder name gives the location of /P/src.
	 */
	private String getModuleLocation() {
	
		IResource ddRoot = configFolder != null ? configFolder : getProject();
		IResource ddFile = findMemberRecursively(ddRoot, getDDFileName());
		if(ddFile == null){
			J2EEMigrationPlugin.logError("Cannot find deployment descriptor file in the project: " + getProject().getName()); //$NON-NLS-1$
			return null;
		} else {
			IResource ddFolder = ddFile.getParent();
			if(!ddFolder.getName().equals(getDDFolderName())){
				J2EEMigrationPlugin.logError("Incorrect deployment descriptor folder name in the project: " + getProject().getName()); //$NON-NLS-1$
				return null;
			}
			
			IResource moduleFolder = ddFolder.getParent();
			String moduleLocation = moduleFolder.getLocation().toOSString();
			return moduleLocation;
		}
	}
	
	protected boolean hasReferencedComponent(String componentName) {
		return false;
	}
	
	protected String[] getReferencedComponentNames(String moduleName) {
		return null;
	}

	protected DependencyType getDependancyType(String componentName, String moduleName) {
		return null;
	}

	protected IPath getReferencedComponentHandleURI(String componentName, String moduleName) {
		return null;
	}

	protected IPath getReferencedComponentRuntimeType(String componentName, String moduleName) {
		return null;
	}


	/**
	 * Depth-first search in member order, returning the first resource of any type whose name
	 * equals search. It gives null for a file root, for no match, or after a logged CoreException.
	 */
	protected IResource findMemberRecursively(IResource rootResource, String search) {

		IResource rtrn = null;

		if (rootResource.getType() != IResource.FILE) {

			IResource[] found = null;

			try {
				found = ((IContainer) rootResource).members();

				for (int i = 0; i < found.length; i++) {
					IResource member = found[i];
					if (member.getName().equals(search)) {
						rtrn = member;
						break;
					} else if (member.getType() != IResource.FILE) {
						IResource retVal = findMemberRecursively(member, search);
						if (retVal != null) {
							rtrn = retVal;
							break;
						}
					}
				}

			} catch (CoreException e) {
				J2EEMigrationPlugin.logError(e);
			}
		}

		return rtrn;
	}

	protected IResource[] getJavaSourceFolders(){
		return fJavaSourceFolders;
	}
	
	protected void setMigrator(J2EEProjectMigrator projectMigrator){
		this.projectMigrator = projectMigrator;
	}

	protected void postMigrateStrategy(WorkbenchComponent wbModule){}
	
	protected boolean isEarProject(){return false;}
	
	/**
	 * Returns the first cached Java source folder that the subclass accepts, resolved by its
	 * project-relative path; null when the cache is unset or empty or no folder qualifies.
	 */
	protected IFolder getConfigFolder(){
		
		IResource[] javaSourceFodlers = getJavaSourceFolders();
		
		if (javaSourceFodlers != null && javaSourceFodlers.length > 0) {
		
			for (int i = 0; i < javaSourceFodlers.length; i++){
				IFolder sourceFolder = getProject().getFolder(javaSourceFodlers[i].getProjectRelativePath().toString());
				if (isConfigFolder(sourceFolder))
					return sourceFolder;
			}
		} else return null;
		
		// default
		return null;
	}
	
	/**
	 * A failure to add the natures is logged and migration carries on.
	 */
	protected void addJEMNature() {

		try {
			WtpUtils.addNatures(currentProject);
		} catch (CoreException e) {
			J2EEMigrationPlugin.logError(e);
		}
	}
	
}
