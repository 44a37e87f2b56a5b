/*
 * Turns an existing workspace project into a plug-in project: it adds the PDE nature, gathers
 * source and library entries from the Java classpath, writes META-INF/MANIFEST.MF and, when
 * absent, build.properties. convertProject runs the steps in a fixed order because they share
 * state in fields: loadClasspathEntries fills fSrcEntries and fLibEntries, loadLibraryName derives
 * fLibraryName from them, and createManifestFile and the build.properties step read all three. The
 * manifest step ends by running organizeExportPackages on the saved manifest to bring
 * Export-Package in line with the packages found in the project.
 */
package com.ibm.etools.mft.node.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.pde.core.IBaseModel;
import org.eclipse.pde.core.build.IBuild;
import org.eclipse.pde.core.build.IBuildEntry;
import org.eclipse.pde.core.build.IBuildModelFactory;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginLibrary;
import org.eclipse.pde.core.plugin.IPluginModelFactory;
import org.eclipse.pde.internal.core.ClasspathComputer;
import org.eclipse.pde.internal.core.TargetPlatformHelper;
import org.eclipse.pde.internal.core.build.WorkspaceBuildModel;
import org.eclipse.pde.internal.core.bundle.Bundle;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundlePluginModel;
import org.eclipse.pde.internal.core.ibundle.IBundle;
import org.eclipse.pde.internal.core.ibundle.IBundlePluginModelBase;
import org.eclipse.pde.internal.core.ibundle.IManifestHeader;
import org.eclipse.pde.internal.core.text.bundle.ExportPackageHeader;
import org.eclipse.pde.internal.core.text.bundle.ExportPackageObject;
import org.eclipse.pde.internal.core.util.CoreUtility;
import org.eclipse.pde.internal.core.util.IdUtil;
import org.eclipse.pde.internal.core.util.ManifestUtils;
import org.eclipse.pde.internal.ui.PDEPlugin;
import org.eclipse.pde.internal.ui.PDEUIMessages;
import org.eclipse.pde.internal.ui.util.ModelModification;
import org.eclipse.pde.internal.ui.util.PDEModelUtility;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.osgi.framework.Constants;

/**
 * Performs the conversion to a plugin. Puts together a task which takes care
 * of loading the project classpath entries, the project libraries, the
 * manifest, build.properties, etc.
 */
public class ConvertProjectToPluginOperation extends WorkspaceModifyOperation {
	public static final String F_MANIFEST = "MANIFEST.MF"; //$NON-NLS-1$
	public static final String F_MANIFEST_FP = "META-INF/" + F_MANIFEST; //$NON-NLS-1$
	public static final String F_PROPERTIES = ".properties"; //$NON-NLS-1$
	public static final String F_BUILD = "build.properties"; //$NON-NLS-1$

	// The defaultValues
	private IProject projectToConvert;

	/**
	 * Values supplied by the caller. Any of id, name or version left null is filled with a default
	 * in createManifestFile, which in that case also adds library entries to the model.
	 */
	private String pluginId;
	private String pluginName;
	private String pluginVersion;
	private String pluginProvider;

	// entries retrieved from .classpath / Project properties
	private String fLibraryName;
	/**
	 * Project-relative paths gathered by loadClasspathEntries; source folders end with a slash,
	 * and an empty path is stored as '.'.
	 */
	private String[] fSrcEntries;
	private String[] fLibEntries;

	public ConvertProjectToPluginOperation(IProject project, String defaultId,
			String defaultName, String defaultVersion, String defaultProvider) {
		this.projectToConvert = project;
		pluginId = defaultId;
		pluginName = defaultName;
		pluginVersion = defaultVersion;
		pluginProvider = defaultProvider;
	}

	/**
	 * The whole conversion counts as one unit of work. A CoreException is logged through the PDE
	 * plug-in and not rethrown, so the caller sees the operation finish normally.
	 */
	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		try {
			monitor
					.beginTask(
							PDEUIMessages.ConvertedProjectWizard_converting,
							1);
			convertProject(projectToConvert, monitor);
			monitor.worked(1);
		} catch (CoreException e) {
			PDEPlugin.logException(e);
		} finally {
			monitor.done();
		}
	}

	private void convertProject(IProject project, IProgressMonitor monitor)
			throws CoreException {
		// A missing project, or one that already has the plug-in nature, is skipped, so a second
		// run on the same project changes nothing.
		if (project == null || !project.exists())
			return;
		if (project.hasNature("org.eclipse.pde.PluginNature")) //$NON-NLS-1$
			return;

		CoreUtility.addNatureToProject(project, "org.eclipse.pde.PluginNature", //$NON-NLS-1$
				monitor);

		// load java classpath entries
		loadClasspathEntries(project, monitor);

		// extract information from project properties and classpath entries
		// for the manifest
		loadLibraryName(project);

		// create manifest file
		createManifestFile(project.getFile(F_MANIFEST_FP), monitor);
		// create icons folder if it does not exist
		// (will appear empty in plug-ins view)
		IFolder iconsDir = project.getFolder("icons"); //$NON-NLS-1$
		if (!iconsDir.exists())
			iconsDir.create(true, true, monitor);

		// create build.properties file if not already
		IFile buildFile = project.getFile(F_BUILD);
		// An existing build.properties is left as it is. A new one lists in bin.includes the
		// plugin.xml and META-INF folder when present, each library entry and the library name,
		// and maps the library name to the source folders. For a project with no source entries on
		// a 3.1 or later target the library name is '.', so the file gets a source entry for '.'
		// that holds 'src'.
		if (!buildFile.exists()) {
			WorkspaceBuildModel buildModel = new WorkspaceBuildModel(buildFile);
			IBuildModelFactory factory = buildModel.getFactory();
			IBuild build = buildModel.getBuild(true);
			IBuildEntry binEntry = factory
					.createEntry(IBuildEntry.BIN_INCLUDES);
			if (project.getFile("plugin.xml").exists()) {
				binEntry.addToken("plugin.xml"); //$NON-NLS-1$
			}
			if (project.getFile(F_MANIFEST_FP).exists()) {
				binEntry.addToken("META-INF/"); //$NON-NLS-1$
			}

			// include libraries
			for (int i = 0; i < fLibEntries.length; i++)
				binEntry.addToken(fLibEntries[i]);

			// if nothing goes to the jar, default it to 'src'
			if (fSrcEntries.length == 0) {
				fSrcEntries = new String[]{"src"}; //$NON-NLS-1$
			}

			// add all of the src directories to the source library
			if (fSrcEntries.length > 0) {
				// need to have at least one src entry for a source library
				binEntry.addToken(fLibraryName);
				IBuildEntry srcEntry = factory
						.createEntry(IBuildEntry.JAR_PREFIX + fLibraryName);
				for (int i = 0; i < fSrcEntries.length; i++) {
					srcEntry.addToken(fSrcEntries[i]);
				}
				build.add(srcEntry);
			}

			if (binEntry.getTokens().length > 0)
				build.add(binEntry);

			buildModel.save();
		}
	}

	/**
	 * Fills in 'fSrcEntries' and 'fLibEntries'
	 *
	 * @param project
	 * @param monitor
	 */
	private void loadClasspathEntries(IProject project, IProgressMonitor monitor) {
		// Reads the raw classpath, keeping source and library paths relative to the project, then
		// appends the PDE container entry and saves the classpath. If the classpath cannot be
		// read, both arrays end up empty and the new classpath holds only the container.
		IJavaProject jproject = JavaCore.create(project);
		IClasspathEntry[] orgClasspath = new IClasspathEntry[0];
		ArrayList<String> tempSrc = new ArrayList<String>();
		ArrayList<String> tempLib = new ArrayList<String>();

		try {
			orgClasspath = jproject.getRawClasspath();
		} catch (JavaModelException e) {
		}

		for (int i = 0; i < orgClasspath.length; i++) {
			int kind = orgClasspath[i].getEntryKind();
			if (kind == IClasspathEntry.CPE_SOURCE) {
				// entry is a source directory
				String path = getRelativePath(orgClasspath[i], project);
				// A source folder 'src' becomes 'src/', while an entry whose relative path is
				// empty is stored as '.'.
				if (path.equals("")) //$NON-NLS-1$
					tempSrc.add("."); //$NON-NLS-1$
				else
					tempSrc.add(path + "/"); //$NON-NLS-1$
			} else if (kind == IClasspathEntry.CPE_LIBRARY) {
				// entry is a library
				String lib = getRelativePath(orgClasspath[i], project);
				if (lib.length() > 0)
					tempLib.add(lib);
				else
					tempLib.add("."); //$NON-NLS-1$
			}
		}

		fSrcEntries = tempSrc.toArray(new String[tempSrc.size()]);
		fLibEntries = tempLib.toArray(new String[tempLib.size()]);

		// persist classpath changes
		IClasspathEntry[] newClasspath = new IClasspathEntry[orgClasspath.length + 1];
		System
				.arraycopy(orgClasspath, 0, newClasspath, 0,
						orgClasspath.length);
		newClasspath[newClasspath.length - 1] = ClasspathComputer
				.createContainerEntry();

		try {
			jproject.setRawClasspath(newClasspath, monitor);
		} catch (JavaModelException e) {
		}
	}

	/**
	 * Returns the path of the classpath entry relative to the project, with
	 * its first segment removed.
	 *
	 * @param classPathEntry
	 * @param project
	 * @return the relative path
	 */
	private String getRelativePath(IClasspathEntry classPathEntry,
			IProject project) {
		IPath fullPath = classPathEntry.getPath();

		IFile fileInProjectRoot = project.getFile(fullPath);
		IPath relativePath = fileInProjectRoot.getProjectRelativePath();

		// remove the first segment
		relativePath = relativePath.removeFirstSegments(1);

		return relativePath.toString();
	}

	/**
	 * The library is named after the last dot-separated part of the project name, so project
	 * 'com.example.nodes' gets 'nodes.jar' and project 'nodes' gets 'nodes.jar' too. That name is
	 * used on a pre-3.1 target, or when the project has both library and source entries; otherwise
	 * the code is packaged at the bundle root, '.'. It must run after loadClasspathEntries and
	 * before convertProject adds the default 'src' entry.
	 */
	private void loadLibraryName(IProject project) {
		if (isOldTarget() || (!(fLibEntries.length <= 0 || fSrcEntries.length <= 0))) {
			String projectName = project.getName();
			int dot = projectName.lastIndexOf("."); //$NON-NLS-1$
			if (dot != -1) {
				projectName = projectName.substring(dot + 1);
			}

			fLibraryName = projectName + ".jar"; //$NON-NLS-1$
		} else {
			fLibraryName = "."; //$NON-NLS-1$
		}
	}

	/**
	 * Applies organizeExportPackages, adding missing and dropping unused packages, to the manifest
	 * file through a PDE model modification; models that are not bundle plug-in models are left
	 * alone.
	 */
	private void organizeExports(final IProject project) {
		ModelModification mod = new ModelModification(project
				.getFile(F_MANIFEST_FP)) {
			@Override
			protected void modifyModel(IBaseModel model,
					IProgressMonitor monitor) throws CoreException {
				if (!(model instanceof IBundlePluginModelBase))
					return;
				IBundle bundle = ((IBundlePluginModelBase) model)
						.getBundleModel().getBundle();
				organizeExportPackages(bundle, project, true, true);
			}
		};
		PDEModelUtility.modifyModel(mod, null);
	}

	/**
	 * Takes the last dot-separated part of the id and upper-cases its first letter, so
	 * 'com.example.myNode' gives 'MyNode'; an id without a dot is returned unchanged.
	 */
	private String createInitialName(String id) {
		int loc = id.lastIndexOf('.');
		if (loc == -1)
			return id;
		StringBuffer buf = new StringBuffer(id.substring(loc + 1));
		buf.setCharAt(0, Character.toUpperCase(buf.charAt(0)));
		return buf.toString();
	}

	private void createManifestFile(IFile file, IProgressMonitor monitor)
			throws CoreException {
		WorkspaceBundlePluginModel model = new WorkspaceBundlePluginModel(file,
				null);
		model.load();

		IBundle bundle = model.getBundleModel().getBundle();
		// Computed before the defaults are filled in, so library entries are added to the model
		// only when the caller left the id, name or version unset.
		boolean addClasspath = (pluginId == null || pluginName == null || pluginVersion == null);

		// With no caller values, the id is derived from the project name, the version becomes
		// '1.0.0' and the name is built from the id's last segment.
		if (pluginId == null)
			pluginId = IdUtil.getValidId(file.getProject().getName());

		if (pluginVersion == null)
			pluginVersion = "1.0.0"; //$NON-NLS-1$

		if (pluginName == null) {
			pluginName = createInitialName(pluginId);
		}

		bundle.setHeader(Constants.BUNDLE_SYMBOLICNAME, pluginId);
		bundle.setHeader(Constants.BUNDLE_VERSION, pluginVersion);
		bundle.setHeader(Constants.BUNDLE_NAME, pluginName);
		bundle.setHeader(Constants.BUNDLE_MANIFESTVERSION, "2"); //$NON-NLS-1$
		bundle.setHeader(Constants.BUNDLE_REQUIREDEXECUTIONENVIRONMENT,
				"JavaSE-1.6"); //$NON-NLS-1$

		if (pluginProvider != null && pluginProvider.trim().length() > 0) {
			bundle.setHeader(Constants.BUNDLE_VENDOR, pluginProvider);
		}

		if (addClasspath) {
			IPluginModelFactory factory = model.getPluginFactory();
			IPluginBase pluginBase = model.getPluginBase();
			// The '.' library means classes sit at the bundle root and gets no library entry; a
			// named jar and every classpath library are added as exported libraries.
			if (fLibraryName != null && !fLibraryName.equals(".")) { //$NON-NLS-1$
				IPluginLibrary library = factory.createLibrary();
				library.setName(fLibraryName);
				library.setExported(true);
				pluginBase.add(library);
			}

			for (int i = 0; i < fLibEntries.length; i++) {
				IPluginLibrary library = factory.createLibrary();
				library.setName(fLibEntries[i]);
				library.setExported(true);
				pluginBase.add(library);
			}

			if (TargetPlatformHelper.getTargetVersion() >= 3.1) {
				bundle.setHeader(Constants.BUNDLE_MANIFESTVERSION, "2"); //$NON-NLS-1$
			}
		}

		// The model is saved before organizeExports, which works on the manifest file just
		// written.
		model.save();

		monitor.done();
		organizeExports(file.getProject());
	}

	private boolean isOldTarget() {
		if (TargetPlatformHelper.getTargetVersion() < 3.1)
			return true;
		return false;
	}

	/**
	 * Updates the Export-Package header of a bundle: packages with content
	 * that are not yet exported are added when addMissing is set, and
	 * exported packages that are not found are removed when removeUnused is
	 * set.
	 */

	public static void organizeExportPackages(IBundle bundle,
			IProject project, boolean addMissing, boolean removeUnused) {
		// Nothing is done when both flags are off, and bundles other than the concrete PDE Bundle
		// type are returned from unchanged.
		if (!addMissing && !removeUnused)
			return;

		if (!(bundle instanceof org.eclipse.pde.internal.core.bundle.Bundle))
			return;

		ExportPackageHeader header = (ExportPackageHeader) bundle
				.getManifestHeader(Constants.EXPORT_PACKAGE);
		ExportPackageObject[] objects;
		// With no Export-Package header an empty one is created so packages can be added; the
		// snapshot of existing exports is then empty, so nothing can be removed.
		if (header == null) {
			bundle.setHeader(Constants.EXPORT_PACKAGE, ""); //$NON-NLS-1$
			header = (ExportPackageHeader) bundle
					.getManifestHeader(Constants.EXPORT_PACKAGE);
			objects = new ExportPackageObject[0];
		} else
			objects = header.getPackages();

		IManifestHeader element = bundle.getManifestHeader(Constants.BUNDLE_CLASSPATH);
		IPackageFragmentRoot[] roots = ManifestUtils
				.findPackageFragmentRoots(element, project);
		Set<String> packages = new HashSet<String>();

		for (int i = 0; i < roots.length; i++) {
			try {
				if (!ManifestUtils.isImmediateRoot(roots[i]))
					continue;
				IJavaElement[] children = roots[i].getChildren();
				for (int j = 0; j < children.length; j++) {
					if (!(children[j] instanceof IPackageFragment))
						continue;
					IPackageFragment frag = (IPackageFragment) children[j];
					String name = frag.getElementName();
					// The default package is exported under the name '.'.
					if (name.length() == 0)
						name = "."; //$NON-NLS-1$

					// A package counts only if it has Java children or other resources. One that
					// is not yet exported is added with a version attribute when addMissing is
					// set; otherwise its name is recorded as still in use.
					if (frag.hasChildren()
							|| frag.getNonJavaResources().length > 0) {
						if (addMissing && !header.hasPackage(name)) {
							header.addPackage(new ExportPackageObject(header,
									frag, "version")); //$NON-NLS-1$
						} else
							packages.add(name);
					}
				}
			} catch (JavaModelException e) {
			}
		}

		// Exports not recorded as found are removed. Packages added above are kept because objects
		// is the snapshot taken before they were added, and an export whose package still has
		// content stays because its name was recorded.
		if (removeUnused) {
			for (int i = 0; i < objects.length; i++) {
				if (!packages.contains(objects[i].getName())) {
					header.removePackage(objects[i]);
				}
			}
		}
	}
}
