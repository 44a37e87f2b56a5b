package com.ibm.etools.struts.wizards.module;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.strutsconfig.StrutsConfigFileCreator;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Superclass for all Struts module operations.
 */
public abstract class AbstractStrutsModuleOperation extends WorkspaceModifyOperation {

	/**
	 * The default resource bundle file path.
	 */
	protected static final String DEFAULT_RESOURCE_BUNDLE_FILE = "templates/ApplicationResources.properties"; //$NON-NLS-1$

	/**
	 * The configuration.
	 */
	private AbstractModuleConfiguration configuration;

	/**
	 * The progress monitor.
	 */
	private IProgressMonitor progressMonitor;

	/**
	 * Constructor for AbstractStrutsModuleOperation. Sets the configuration to the specified configuration.
	 * 
	 * @param configuration The configuration for this operation.
	 */
	public AbstractStrutsModuleOperation(AbstractModuleConfiguration configuration) {
		super();
		setConfiguration(configuration);
	}

	/**
	 * Check if any of the struts-config files have unsaved changes and prompt the user to save the files.
	 * 
	 * @throws InterruptedException
	 */
	private final void checkForUnsavedChanges() throws InterruptedException {
		IVirtualComponent component = getConfiguration().getComponent();
		if (component != null) {
			Set<ILink> scLinks;
			try {
				scLinks = StrutsReferencesUtil.getStrutsConfigFileLinks(component.getProject(), null);
			} catch (ReferenceException e) {
				e.printStackTrace();
				// A failed link lookup is treated as "no struts-config files", so the save prompt
				// is skipped rather than failing the operation.
				scLinks = Collections.emptySet();
			}
			Collection<IFile> configFileContainers = StrutsSearchUtil.convertLinksToFiles(scLinks);
			if (configFileContainers != null) {
				IFile[] files = configFileContainers.toArray(new IFile[configFileContainers.size()]);
				// saveAllEditors with confirm=true prompts the user; a false result means the user
				// cancelled, which is turned into InterruptedException so the whole operation
				// stops.
				boolean canSaveAll = IDE.saveAllEditors(files, true);
				if (!canSaveAll) {
					throw new InterruptedException("User declined to save unsaved resources."); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Creates a folder for the specified path. All folders up to and including the specified path are created if they do not already exist.
	 * 
	 * @param folder The folder to create
	 * @throws CoreException
	 */
	protected void createFolder(IFolder folder) throws CoreException {
		if (!folder.exists()) {
			IContainer parent = folder.getParent();
			// Recursion stops at the first non-folder parent (the project), so ancestors are
			// created top-down before this folder.
			if (parent != null && parent instanceof IFolder) {
				createFolder((IFolder) parent);
			}
			folder.create(true, true, getProgressMonitor());
		}
	}

	/**
	 * Create the resource bundle file.
	 */
	protected void createResourceBundleFile() {
		IFile resourceBundleFile = getResourceBundleFile();
		if (resourceBundleFile != null) {
			// Get the package name and properties file name
			String packageName = getConfiguration().getResourceBundlePackage();
			String propertiesFilename = getConfiguration().getResourceBundleName() + ".properties"; //$NON-NLS-1$
			IPackageFragment targetPackage = getResourceBundlePackage(packageName);
			if (targetPackage != null) {
				// Convert to find target, and create the file
				IFolder packageFolder;
				try {
					// The cast assumes the package's underlying resource is a folder, as it is for
					// a package inside a source folder.
					packageFolder = (IFolder) targetPackage.getUnderlyingResource();
				} catch (JavaModelException exception) {
					StrutsPlugin.getLogger().log("Cannot locate package for resource bundle file", exception); //$NON-NLS-1$
					return;
				}
				IFile propertiesFile = packageFolder.getFile(propertiesFilename);

				// An existing file is left untouched so user edits to the bundle are never
				// overwritten by the template.
				if (propertiesFile.exists()) {
					if (propertiesFile.getType() != IResource.FILE) {
						StrutsPlugin.getLogger().trace("StrutsPlugin", "Cannot locate source file"); //$NON-NLS-1$ //$NON-NLS-2$
					} else {
						StrutsPlugin.getLogger().trace("StrutsPlugin", "Resource Bundle already exists"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				} else {
					InputStream stream = null;
					try {
						// The template is read from the plugin bundle itself; the final false
						// means the path is not substituted with $nl$-style variables.
						stream = new BufferedInputStream(FileLocator.openStream(StrutsPlugin.getDefault().getBundle(), new Path(DEFAULT_RESOURCE_BUNDLE_FILE),
								false));
						// force=false, so creation fails with CoreException if the file is out of
						// sync with the file system; that case is only logged.
						propertiesFile.create(stream, false, getProgressMonitor());
					} catch (IOException exception) {
						StrutsPlugin.getLogger().log(exception);
					} catch (CoreException exception) {
						StrutsPlugin.getLogger().log(exception);
					} finally {
						if (stream != null) {
							try {
								stream.close();
							} catch (IOException ignored) {
								StrutsPlugin.getLogger().log(ignored);
							}
							stream = null;
						}
					}
				}
			} else {
				StrutsPlugin.getLogger().log("Package for resource bundle cannot be created"); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Create the struts-config file.
	 */
	protected void createStrutsConfigFile(IFile strutsConfigFile) {
		String resourceBundle = null;
		// The resource bundle is only passed to the generated config when one is also being
		// created, so the config never names a bundle the wizard did not make.
		if (getConfiguration().getStrutsVersion() >= 1 && getConfiguration().isCreateResourceBundle()) {
			resourceBundle = getConfiguration().getFullResourceBundleName();
		}
		try {
			StrutsConfigFileCreator scfCreator = new StrutsConfigFileCreator(getConfiguration().getStrutsVersion(), resourceBundle);
			scfCreator.writeTo(strutsConfigFile, getProgressMonitor());
		} catch (Exception e) {
			StrutsPlugin.getLogger().log(e);
		}
	}

	/**
	 * Execute this operation. Invoked from within the execute(IProgressMonitor) method.
	 * 
	 * @throws CoreException
	 * @throws InvocationTargetException
	 * @throws InterruptedException
	 */
	protected abstract void execute() throws CoreException, InvocationTargetException, InterruptedException;

	/**
	 * Overridden to check for unsaved struts-config files.
	 * 
	 * <p>
	 * Subclass should override execute() instead.
	 * </p>
	 * 
	 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public final void execute(IProgressMonitor progressMonitor) throws CoreException, InvocationTargetException, InterruptedException {
		setProgressMonitor(progressMonitor);
		try {
			// The unsaved-changes check runs before the subclass work so a declined save aborts
			// with InterruptedException before anything in the workspace is modified.
			checkForUnsavedChanges();
			execute();
		} finally {
			// The caller's monitor is marked done here, not left to the caller; the field is then
			// cleared so a later getProgressMonitor() outside execute falls back to a fresh
			// NullProgressMonitor instead of reusing this one.
			getProgressMonitor().done();
			setProgressMonitor(null);
		}
	}

	/**
	 * Retrieve the file containers that apply to this configuration.
	 * 
	 * @return Collection the containers
	 */
	protected Collection<IFile> getConfigFileContainers() {
		// Stays null when the configuration has no component, so callers must handle a null result
		// as well as an empty one.
		Collection<IFile> configFileContainers = null;
		IVirtualComponent component = getConfiguration().getComponent();
		if (component != null) {
			Set<ILink> scLinks;
			try {
				scLinks = StrutsReferencesUtil.getStrutsConfigFileLinks(component.getProject(), null);
			} catch (ReferenceException e) {
				e.printStackTrace();
				// Same fallback as in checkForUnsavedChanges: a lookup failure yields whatever
				// convertLinksToFiles returns for an empty set, not an exception.
				scLinks = Collections.emptySet();
			}
			configFileContainers = StrutsSearchUtil.convertLinksToFiles(scLinks);
		}
		return configFileContainers;
	}

	/**
	 * Returns the individual configuration init parameter.
	 * 
	 * @return String The init param
	 */
	protected String getConfigInitParamName() {
		String moduleName = getConfiguration().getModuleName();
		// The default module (empty name) uses the plain "config" init parameter; a module named
		// "admin" gives "config/admin". A null module name would throw here.
		if (moduleName.length() == 0) {
			return "config"; //$NON-NLS-1$
		}
		return "config/" + moduleName; //$NON-NLS-1$
	}

	/**
	 * Returns the configuration.
	 * 
	 * @return AbstractModuleConfiguration
	 */
	public AbstractModuleConfiguration getConfiguration() {
		return this.configuration;
	}

	/**
	 * Returns a handle to a file with the specified path.
	 * 
	 * @param path The desired path of the file
	 * @return IFile The file
	 */
	protected IFile getFile(IPath path) {
		return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
	}

	/**
	 * Returns a progress monitor.
	 * 
	 * @return IProgressMonitor
	 */
	protected IProgressMonitor getProgressMonitor() {
		if (progressMonitor == null) {
			progressMonitor = new NullProgressMonitor();
		}
		return progressMonitor;
	}

	/**
	 * Returns the appropriate resource bundle file, or null if the file exists.
	 * 
	 * @return IFile A handle to the resource bundle file
	 */
	protected IFile getResourceBundleFile() {

		// Get the resource bundle file
		IJavaProject javaProject = JavaCore.create(getConfiguration().getComponent().getProject());
		IFolder sourceFolder = Model2Util.getSourceFolder(getConfiguration().getComponent());
		IPackageFragmentRoot root = javaProject.getPackageFragmentRoot(sourceFolder);
		IPackageFragment targetPackage = root.getPackageFragment(getConfiguration().getResourceBundlePackage());

		// Get the properties file
		IPath resourceBundlePath = targetPackage.getPath().append(getConfiguration().getResourceBundleName() + ".properties"); //$NON-NLS-1$
		IFile resourceBundleFile = getFile(resourceBundlePath);

		// A null return means the bundle file already exists, which makes createResourceBundleFile
		// do nothing; it does not signal a lookup failure.
		return resourceBundleFile.exists() ? null : resourceBundleFile;
	}

	/**
	 * Returns the resource bundle package.
	 * 
	 * @return IPackageFragment
	 */
	private IPackageFragment getResourceBundlePackage(String packageName) {
		try {
			IJavaProject javaProject = JavaCore.create(getConfiguration().getComponent().getProject());

			IFolder srcDirFolder = Model2Util.getSourceFolder(getConfiguration().getComponent());
			if (!srcDirFolder.exists()) {
				StrutsPlugin.getLogger().trace("StrutsPlugin", "Source Folder does not exist, creating it"); //$NON-NLS-1$ //$NON-NLS-2$
				srcDirFolder.create(true, true, getProgressMonitor());
			}
			IPackageFragmentRoot root = javaProject.getPackageFragmentRoot(srcDirFolder);
			IPackageFragment targetPackage = root.getPackageFragment(packageName);
			// targetPackage is only a handle, so the same object is returned after
			// createPackageFragment makes the package exist on disk.
			if (!targetPackage.exists()) {
				StrutsPlugin.getLogger().trace("StrutsPlugin", "Package does not exist, creating it"); //$NON-NLS-1$ //$NON-NLS-2$
				root.createPackageFragment(packageName, false, getProgressMonitor());
			}
			return targetPackage;

		} catch (Exception e) {
			StrutsPlugin.getLogger().log("Problem getting or creating package " + packageName, e);
		}
		return null;
	}

	/**
	 * Set the configuration.
	 * 
	 * @param configuration The configuration to set
	 */
	public void setConfiguration(AbstractModuleConfiguration configuration) {

		this.configuration = configuration;
	}

	/**
	 * Sets the progress monitor.
	 * 
	 * @param progressMonitor The progress monitor to set
	 */
	protected void setProgressMonitor(IProgressMonitor progressMonitor) {
		this.progressMonitor = progressMonitor;
	}

}
