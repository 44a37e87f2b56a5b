package com.ibm.etools.jsf.support.wizard;

import com.ibm.etools.j2ee.J2EEProjectUtilities;
import com.ibm.etools.j2ee.manifest.ExtendedManifestUtilities;
import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.jsf.util.constants.JsfContextParams;
import com.ibm.etools.webtools.library.common.javaee.webxml.ContextParamDefinition;
import com.ibm.etools.webtools.library.common.javaee.webxml.WebXmlOperationUtils;
import com.ibm.etools.webtools.library.common.operation.AbstractResourceInstallOperation;
import com.ibm.etools.webtools.library.common.operation.ResourceInstallOperationUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveManifest;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.osgi.framework.Bundle;

/*
 * This class is the base operation for the other operations in this package.
 * It handles the updating of WebContent for wizard applications
 */
public class JsfWizardOperationBase extends AbstractResourceInstallOperation {

	// directory names used in copies from plugins into projects
	public static final String LIB_DIR = "/WEB-INF/lib";
	public static final String CLASSES_DIR = "/WEB-INF/classes";
	/**
	 * Empty because it names the web content root itself. Appending it to the root path leaves
	 * that path unchanged.
	 */
	public static final String WEBCONTENT_DIR = "";

	public class InitParamDefinition extends com.ibm.etools.webtools.library.common.javaee.webxml.InitParamDefinition {};
	public class FilterMappingDefinition extends com.ibm.etools.webtools.library.common.javaee.webxml.FilterMappingDefinition {};
	
	/**
	 * Version used by mayNeedMigration. "0" applies until a subclass calls setRuntimeVersion.
	 */
	private String runtimeVersion = "0";
	private String facetVersion = null;
	protected String taglibUri;
	private IWorkspaceRoot workspaceRoot;
	private String wizardId;

	/**
	 * Codes for the three actions applied to copied resources: check, copy and delete.
	 */
	protected static final short CHECK = 1;
	protected static final short COPY = 2;
	protected static final short DELETE = 3;

	/**
	 * This class's constructor sets the workspace root.
	 */
	public JsfWizardOperationBase() {
		this.workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
	}

	public void run(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		execute(monitor);
	}

	/**
	 * <p>Method called before resource copying begins. Subclasses may use to perform pre-copy processing.</p>
	 * 
	 * <p>Default implementation does nothing.</p>
	 * 
	 * @param The progress monitor to use as defined by Eclipse monitor protocol
	 */
	protected void doBeforeResourceCopy(IProgressMonitor aMonitor) {
	    // Default implementation does nothing
	}

	/**
	 * <p>Method called after resource copying completes. Subclasses may use to perform post-copy processing.</p>
	 * 
	 * <p>Default implementation does nothing.</p>
	 * 
	 * @param The progress monitor to use as defined by Eclipse monitor protocol
	 */
	protected void doAfterResourceCopy(IProgressMonitor aMonitor) {
	    // Default implementation does nothing
	}
	
	
	/**
	 * <p>Add a new resource directory mapping for the wizard.</p>
	 * @param The pathname to copy from
	 * @param The pathname to copy to
	 */
	protected void addWizardDirectoryMapping(String from, String to) {
		addResourceMapping(from, to);
	}
	
	protected void removeWizardDirectoryMapping(String from) {
		removeResourceMapping(from);
	}

	/**
	 * @param project
	 * @return boolean
	 */
	final public boolean isAlreadyRun(IProject project) {
		// Refreshes the workspace root, so this check runs against the given project even on a
		// reused instance.
		this.workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		setTargetProject(project);
		return isAlreadyRun();
	}

	/**
	 * Checks whether the source wizard has previously been run in the current project
	 * @return boolean - true indicates that the wizard operation should not run again in the current project
	 */
	private final boolean isAlreadyRun() {

		// A non-empty version recorded under the wizard id in the component's meta properties
		// means the wizard has already run.
		if (checkFeatureAlreadyAdded()) {
			return true;
		}

		if (isWizardResourcesAlreadyPresent()) {
			// Resources were found without a recorded version. The project is marked with "0.0.0"
			// so later checks take the cheaper properties path.
			Debug.trace("[wiz] alreadyRun - wizard resources present, marking " + getClass().getName() + " as already run.", "wizard");
			markProjectFeature(getWizardId(), "0.0.0");
			return true;
		}
		return false;
	}

	private void markProjectFeature(String featureId, String featureVersion) {
		ResourceInstallOperationUtil.markProjectForResourceInstall(featureId, featureVersion, getTargetProject());
	}
	
	/**
	 * Checks to see if resources for the current wizard are already present in the
	 * current project
	 * @return boolean - true if they exist; false otherwise
	 */
	protected boolean isWizardResourcesAlreadyPresent() {
		return checkExistingResources();
	}
	
	/**
	 * @return boolean 
	 */
	private boolean checkFeatureAlreadyAdded() {
			IVirtualComponent component = ComponentCore.createComponent(getTargetProject());
			// Load the properties from the default location
			Properties props = component.getMetaProperties();
			
			// A key that is present but holds an empty value counts as not added.
			if(props.containsKey(getWizardId())){
				String version = props.getProperty(getWizardId());
				if (version != null && !"".equals(version)) {//$NON-NLS-1$
					return true;
				}
			}
		return false;

	}

	/**
	 * @param project
	 * @param checkForCurrentFeature
	 * @return boolean
	 */
	public boolean mayNeedMigration(IProject project, boolean checkForCurrentFeature) {
		this.workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		setTargetProject(project);
		
		IVirtualComponent component = ComponentCore.createComponent(getTargetProject());
		Properties props = component.getMetaProperties();
		if(props.containsKey(getWizardId())){
			String version = props.getProperty(getWizardId());
			if (version != null && !"".equals(version)) {//$NON-NLS-1$
				// True only when the recorded version compares greater than the runtime version.
				// Equal or lower versions return false.
				if(WizardUtil.compareVersions(version, getRuntimeVersion()) > 0){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		}else{
			// If no version is recorded but the resources are already present, an earlier install
			// is assumed, and the project may need migration.
			if (isWizardResourcesAlreadyPresent())
				return true;
			else
				return false;
		}
	}

	/**
	 * @return boolean
	 */
	protected boolean checkExistingResources() {
		// Copy-map targets are taken relative to the component's web content root folder.
		IPath webContentPath = ComponentCore.createComponent(getTargetProject()).getRootFolder().getUnderlyingFolder().getFullPath();
		
		Set keys = getResourceCopyMap().keySet();
		Iterator resIter = keys.iterator();
		while (resIter.hasNext()) {
			String source = (String) resIter.next();
			File srcDir = new File(source) ;
			IPath copyPackageDir = webContentPath.append((String) getResourceCopyMap().get(source));
			// Every mapping must be fully present. One missing file or folder returns false. An
			// empty copy map returns true.
			if (! checkExistingTree( srcDir, copyPackageDir))
				return false;
		}	
	    return true;
	}
	
	/**
	 * @param srcDir
	 * @param copyPackageDir
	 * @return boolean
	 */
	protected boolean checkExistingTree(File srcDir, IPath copyPackageDir) {
		// A source that does not exist counts as present. The same holds for a directory whose
		// listing yields no files.
		if (srcDir.exists()) {
			File[] srcFiles = null;
			if (srcDir.isDirectory()) {
				srcFiles = srcDir.listFiles();
			} else {
				// A single source file is handled as a one-element listing, so a mapping may name
				// either a file or a directory.
				srcFiles = new File[1];
				srcFiles[0] = srcDir;
			}
		
			for (int i = 0; i < srcFiles.length; i++) {
				File srcFile = srcFiles[i];
				IFile copyFile = null;
				if (srcFile.isFile()) {
					copyFile = workspaceRoot.getFile(copyPackageDir.append(srcFile.getName()));
					if (! copyFile.exists()) {
						return false;
					}
				}
				else if (srcFile.isDirectory()) {
					IFolder packageDirFolder = workspaceRoot.getFolder(copyPackageDir.append(srcFile.getName()));
					if (! packageDirFolder.exists()) {
						return false;
					}
					// Recurses so that nested directories have to match down to every file.
					if (! checkExistingTree( srcFile,  copyPackageDir.append(srcFile.getName()))) {
							return false;
					}
				}
			}
		}
		
	    return true;
	}

	/**
	 * @param servletName
	 * @param servletClassName
	 * @param servletMappingUrl
	 * @param servletLoadOnStartup
	 */
	final protected void defineServlet(String servletName, String servletClassName, String servletMappingUrl, String servletLoadOnStartup) {
		WebXmlOperationUtils.defineServlet(getTargetProject(), servletName, servletClassName, servletMappingUrl, servletLoadOnStartup);
	}

	/**
	 * @param servletName
	 * @param servletMappingUrl
	 */
	final protected void defineAdditionalServletMapping(String servletName, String servletMappingUrl) {
		WebXmlOperationUtils.defineAdditionalServletMapping(getTargetProject(), servletName, servletMappingUrl);
	}
	/**
	 * @param params
	 */
	final protected void defineContextParams(JsfContextParams.ContextParam[] params){
		WebXmlOperationUtils.defineContextParams(getTargetProject(), (ContextParamDefinition[]) params, false);
	}
	
	final protected void defineContextParam(String name, String value, String description){
		WebXmlOperationUtils.defineContextParam(getTargetProject(), name, value, description, false);
	}
	
	/**
	 * @param paramName
	 * @return true if the context param already exists in the web.xml
	 */
	final protected boolean isDuplicateContextParam(String paramName) {
		return WebXmlOperationUtils.isDuplicateContextParam(getTargetProject(), paramName);
	}
	
	final protected boolean isDuplicateServlet(String className, String urlSpec) {
		return WebXmlOperationUtils.isDuplicateServlet(getTargetProject(), className, urlSpec);
	}
	/**
	 * @param listenerClassName
	 */
	final protected void defineListener(String listenerClassName){
		WebXmlOperationUtils.defineListener(getTargetProject(), listenerClassName);
	}
	/**
	 * @param listenerClassName
	 * @return true if the listener class name already exists in the web.xml
	 */
	final protected boolean isDuplicateListener(String listenerClassName) {
		return WebXmlOperationUtils.isDuplicateListener(getTargetProject(), listenerClassName);
	}

	/**
	 * Method takes filter info and puts it into the web.xml
	 * @param filterName
	 * @param filterClass
	 * @param description
	 * @param params
	 * @param mappings
	 */
	final protected void defineFilter(String filterName, String filterClass, String description, InitParamDefinition[] params, FilterMappingDefinition[] mappings){
		WebXmlOperationUtils.defineFilter(getTargetProject(), filterName, filterClass, description, params, mappings);
	}
	
	/**
	 * getWizardId
	 */
	public final String getWizardId() {
		if (wizardId == null) {
			// The id comes from the extension registry first. If no wizard is registered for this
			// class, the taglib URI is used, and the id may stay null.
			wizardId = ExtensionRegistry.getRegistry().getIdForWizardClass(getClass());
		}
		if (wizardId == null){
			wizardId = taglibUri;
		}
		return wizardId;
	}
	
	protected String getOperationId(){
		return getWizardId();
	}

	protected final String getRuntimeVersion(){
		return this.runtimeVersion;
	}
	
	protected String getResourcesVersion() {
		return getRuntimeVersion();
	}

	protected final void setRuntimeVersion(String version){
		this.runtimeVersion = version;
	}
	
	protected final String getPluginVersion(String pluginId) {
		String version = "";
		Bundle plugin = Platform.getBundle(pluginId);
		if (plugin != null) {
			// Returns null if the bundle has no Bundle-Version header, and "" if the bundle is not
			// installed.
			version = (String) plugin.getHeaders().get(org.osgi.framework.Constants.BUNDLE_VERSION);
		}
		return version;
	}

	/**
	 * Method that deletes resources copied from 'from' to 'to' for each of the mappings in the
	 * copy map.
	 * 
	 * This is the Delete counterpart to doResourceCopy();
	 * 
	 * @param monitor
	 */
	protected final void doResourceDelete(IProgressMonitor monitor) {
		// This mirrors the copy layout, so each mapping's target is resolved under the web content
		// root just as it was for the copy.
		IPath webContentPath = ComponentCore.createComponent(getTargetProject()).getRootFolder().getUnderlyingFolder().getFullPath();
		
		Set entries = getResourceCopyMap().entrySet();
		Iterator iterator = entries.iterator();
		
		Map.Entry entry = null;
		while (iterator.hasNext()) {
			entry = (Map.Entry)iterator.next();
			String from = (String)entry.getKey();
			
			// Both paths are turned into local files in removeTree, so the target path is treated
			// as a file system path.
			IPath srcPath = new Path(from);			
			IPath targetPath = webContentPath.append((String)entry.getValue());
			removeTree(srcPath, targetPath);
		}
	}

	/**
	 * Removes from 'to' everything that exists under 'from', recursing down
	 * the folder hierarchy and deleting folders left empty.
	 * 
	 * @param from
	 * @param to
	 */
	protected final void removeTree(IPath from, IPath to) {
		File fromFile = (File) from.toFile();
		File toFile = (File) to.toFile();
		// Nothing is removed if the source or the target is missing. That makes a repeated delete
		// a no-op.
		if ((! fromFile.exists()) || (! toFile.exists())) {
			return;
		}

		// Only target entries that have a counterpart in the source are deleted. Files the user
		// added to the target are kept.
		if (fromFile.isFile()) {
			// from and to are files
			toFile.delete();
		} else {
			// from and to are folders
			File[] fromChildren = fromFile.listFiles();
			if (null == fromChildren) {
				return;
			}
			for (int i = 0; i < fromChildren.length; i++) {
				File child = fromChildren[i];
				String name = child.getName();
				IPath fromChild = from.append(name);
				IPath toChild = to.append(name);
				removeTree(fromChild, toChild);
			}
			
			// The folder is removed only if it is empty after the recursion, so a folder that
			// still holds user files survives.
			String[] contentUnderToFolder = toFile.list();
			if (null == contentUnderToFolder || contentUnderToFolder.length == 0) {
				toFile.delete();
			}
		}
	}

	/**
	 * This method is used to check that this operation is correct for the given action instance
	 * @return false if this operation is not correct for the given action
	 */
	public boolean isCorrectOperation() {
		// The default returns false. Only a subclass that overrides this reports a match.
		return false;
	}
	
	/**
	 * Removes resources
	 */
	public void doDelete(IProgressMonitor aMonitor) {

		Debug.trace("[wiz] doDelete: " + getClass().getName() + " in " + getTargetProject().getName(), "wizard");

		// The hook order is fixed: before, then delete, then after.
		doBeforeResourceDelete(aMonitor);
		doResourceDelete(aMonitor);
		doAfterResourceDelete(aMonitor);
		
		IVirtualComponent component = (IVirtualComponent) ComponentCore.createComponent(getTargetProject());
		// Clearing the recorded version lets isAlreadyRun return false again for this wizard,
		// unless its resources are still found in the project.
		component.setMetaProperty(getWizardId(), null);
	}

	/**
	 * @param facetVersion
	 */
	public void setFacetVersion(String facetVersion) {
		this.facetVersion = facetVersion;
	}
	/**
	 * @return the facet version
	 */
	protected String getFacetVersion() {
		return facetVersion;
	}
	
	/**
	 * Runs before the resources defined in getResourceCopyMap() are deleted.
	 * Implementation should handle any processing that needs to happen before the deletion of the resources content.
	 * @param monitor
	 */
	protected void doBeforeResourceDelete(IProgressMonitor monitor) {
		//NoOp Impl
	}
	
	/**
	 * Runs after the resources defined in getResourceCopyMap() are deleted.
	 * Implementation should handle any processing that needs to happen after the deletion of the resources content.
	 * @param monitor
	 */
	protected void doAfterResourceDelete(IProgressMonitor monitor) {
		//NoOp Impl
	}
	
	/**
	 * @params jar - the name of jar which need to update exclude ignoreScanningArchive manifest setting
	 * Note: jar name only, not include file path
	 */
	protected void updateIgnoreScanningArchives(IProject project, String jar) {
		String jars;
		try {
			IVirtualComponent vc = ComponentCore.createComponent(project);
			ArchiveManifest manifest = J2EEProjectUtilities.readManifest(vc);
			jars = ExtendedManifestUtilities.getIgnoreScanningArchives(manifest);
			// The jar is added only when the setting is empty or does not already contain it.
			// Because the test is a substring match, "a.jar" is taken as present when "ba.jar" is
			// listed.
			if (jars == null || "".equals(jars)){
				jars = new String(jar);
			}else if (! jars.contains(jar)) {
				// Entries are joined with ", ". For example, "x.jar" plus "y.jar" gives "x.jar,
				// y.jar".
				jars = jars.concat(", " + jar);
			}
			ExtendedManifestUtilities.setIgnoreScanningArchives(manifest, jars);
			J2EEProjectUtilities.writeManifest(project, manifest);
		} catch (IOException e) {
			// Read and write failures are logged only, and the manifest is left as it was.
			JsfPlugin.log(e);
		}

		
	}
}
