/*
 * Installs, re-imports and removes a CEA widget (Dojo-based) resource tree inside an Eclipse web
 * project, and validates where that tree is to come from. A constructor fixes the install type and
 * the source path, and `setInstallationSourcePath` then resolves that path to a URI and probes it
 * for a CEA version. `performCEAInstallation` copies the files into the workspace, stores the root
 * and version in the project settings, adds a JavaScript include-path container and adds validator
 * exclude rules for the new folders. `performCEAUninstallation` undoes the include path,
 * validation and settings changes, and deletes the files only if the user confirms.
 * `performCEAChangeInVersion` asks the user whether to overwrite or delete the current copy and
 * then re-imports it.
 */
package com.ibm.etools.webtools.cea.internal.ui.project.common;

import com.ibm.etools.webtools.cea.internal.CeaWidgetPlugin;
import com.ibm.etools.webtools.cea.internal.nls.Messages;
import com.ibm.etools.webtools.cea.internal.settings.CeaWidgetProjectSettingsWriter;
import com.ibm.etools.webtools.cea.internal.util.ZipImportUtil;
import com.ibm.etools.webtools.cea.internal.version.AbstractVersionInspector;
import com.ibm.etools.webtools.cea.internal.version.ArchiveVersionInspector;
import com.ibm.etools.webtools.cea.internal.version.DirectoryVersionInspector;
import com.ibm.etools.webtools.cea.settings.CeaWidgetProjectSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.jsdt.core.IIncludePathEntry;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.eclipse.wst.jsdt.internal.core.ClasspathEntry;
import org.eclipse.wst.jsdt.internal.core.JavaProject;
import org.eclipse.wst.jsdt.internal.core.util.Util;
import org.eclipse.wst.jsdt.web.core.internal.project.JsWebNature;
import org.eclipse.wst.validation.Validator;
import org.eclipse.wst.validation.internal.ValManager;
import org.eclipse.wst.validation.internal.ValPrefManagerProject;
import org.eclipse.wst.validation.internal.model.FilterGroup;
import org.eclipse.wst.validation.internal.model.FilterRule;
import org.eclipse.wst.validation.internal.model.GlobalPreferencesValues;
import org.eclipse.wst.validation.internal.model.ProjectPreferences;

/**
 * Restricted-API warnings are suppressed because the class works directly with JSDT and WST
 * validation internals such as `JavaProject`, `ClasspathEntry`, `ValManager` and `FilterRule`.
 */
@SuppressWarnings("restriction")
public class CeaWidgetProjectConfigurationObject {

	/**
	 * Tick budget for the delete pass before a re-import. `recursiveDeleteResources` reports one
	 * tick per deleted resource, so a tree of 4500 resources fills the bar exactly.
	 */
	private static final int TOTAL_WORK_FOR_CEA_OP               = 4500;
	private static final String WAS_AST_V70_RUNTIME_VERSION_ID   = "7.0"; //$NON-NLS-1$
	/**
	 * Matched with `startsWith` against a runtime component type id, so the component's type id
	 * must be a prefix of this string and its version must equal 7.0.
	 */
	private static final String WAS_AST_RUNTIME_ID               = "com.ibm.ws.ast.st.runtime"; //$NON-NLS-1$
	private static final String RESOURCES_CEADOJO_ZIP            = "resources/ceadojo.zip"; //$NON-NLS-1$
	/**
	 * Bundle-relative archive used for default installs when the target runtime has the 7.0
	 * component. Every other runtime uses the archive named on the line above.
	 */
	private static final String WAS_7_RESOURCES_CEADOJO_ZIP      = "resources/was7/ceadojo.zip"; //$NON-NLS-1$

	/**
	 * Ids of the validators that get folder exclude rules for the CEA tree. It is filled once in
	 * the static block and only read afterwards.
	 */
	private static List<String> validatorsToExclude;

	/**
	 * DEFAULT imports a zip bundled in the plugin, DIRECTORY copies a local folder, ARCHIVE
	 * imports a local archive file, and INSTALLED describes a copy already recorded in the project
	 * settings.
	 */
	public static enum InstallType {DEFAULT, DIRECTORY, ARCHIVE, INSTALLED}


	private static final String HTML_VALIDATOR = "org.eclipse.wst.html.ui.HTMLValidator"; //$NON-NLS-1$
	private static final String XML_VALIDATOR = "org.eclipse.wst.xml.core.xml"; //$NON-NLS-1$
	private static final String XSL_VALIDATOR = "com.ibm.xtt.xsl.core.xsl"; //$NON-NLS-1$
	private static final String JS_CLIENT_VALIDATOR = "org.eclipse.wst.jsdt.web.core.JsBatchValidator"; //$NON-NLS-1$
	
	static {
		validatorsToExclude = new ArrayList<String>();
		validatorsToExclude.add(HTML_VALIDATOR);
		validatorsToExclude.add(XML_VALIDATOR);
		validatorsToExclude.add(XSL_VALIDATOR);
		validatorsToExclude.add(JS_CLIENT_VALIDATOR);
	}

	/**
	 * Checked with `endsWith` on the whole path string, with no leading dot. For example
	 * `/tmp/cea.tar.gz` matches `tar.gz` (and `gz`), and any path whose name merely ends in `zip`
	 * also counts as an archive.
	 */
	final static String[] ZIP_EXTENSIONS = new String[]{"zip", "tar", "tar.gz", "gz", "tgz"};	 //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$
	/**
	 * A source counts as a CEA distribution only if all four of these folders sit at its top
	 * level. For an archive, that means one level below the archive's single root folder.
	 */
	private static final String[] REQUIRED_TOP_LEVEL_CEA_DIRECTORIES = new String[]{ "cea", "dojo", "dijit", "dojox" }; //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$

	// button indices of the version change dialog
	private static final int DELETE = 1;
	/**
	 * Cancel is the third button passed to the dialog in `performCEAChangeInVersion`. Index 0 is
	 * Overwrite, which re-imports without deleting first.
	 */
	private static final int CANCEL = 2;

	private InstallType installType;
	/**
	 * Null until a version inspector reports one, or taken from the project settings for INSTALLED
	 * objects. The validators treat null as an invalid source.
	 */
	private String version;
	/**
	 * Workspace-absolute path of the folder that receives the CEA files, such as
	 * `/MyProj/WebContent/ceadojo`.
	 */
	private IPath ceaWidgetRoot;
	/**
	 * Derived from `installationSourcePath` by `createSourceURI`. It is null when the path is
	 * empty or cannot be resolved.
	 */
	private URI installationSourceURL;
	private IPath installationSourcePath;

	public static final String DEFAULT_CEA_FOLDER = "ceadojo";

	public CeaWidgetProjectConfigurationObject(InstallType installType, IPath ceaWidgetRoot ){
		this.installType = installType;
		// `installType` must already be set here, because `setInstallationSourcePath` chooses its
		// behaviour from it. With an empty path, the URL and version stay null until the UI
		// supplies a real path.
		setInstallationSourcePath(new Path(""));	 //$NON-NLS-1$
		this.ceaWidgetRoot = ceaWidgetRoot;
	}

	public CeaWidgetProjectConfigurationObject(IRuntime runtime,IPath ceaWidgetRoot ){
		this.installType = InstallType.DEFAULT;
		IPath path = null;
		// The runtime decides only which bundled archive is used. A null runtime falls back to the
		// generic archive.
		if (isTargetedAtWASV70(runtime)) {
			path = new Path(WAS_7_RESOURCES_CEADOJO_ZIP);
		} else {
			path = new Path(RESOURCES_CEADOJO_ZIP);
		}
		// This resolves the bundled archive through the plugin bundle and reads its version
		// immediately.
		setInstallationSourcePath(path);
		this.ceaWidgetRoot = ceaWidgetRoot;
	}
	
	private boolean isTargetedAt(IRuntime runtime, final String runtimeId, final String runtimeVersion) {
		boolean allowed = false;
		if (runtime != null) {
			// Scans each component of the runtime and stops at the first one whose type id
			// prefixes `runtimeId` and whose version string equals `runtimeVersion`.
			List<IRuntimeComponent> comps = runtime.getRuntimeComponents();
			Iterator<IRuntimeComponent> iter = comps.iterator();
			while (iter.hasNext()) {
				IRuntimeComponent component = iter.next();
				try {
					String id = component.getRuntimeComponentType().getId();
					String version = component.getRuntimeComponentVersion().getVersionString();
					if (runtimeId.startsWith(id) && runtimeVersion.equals(version)) {
						allowed = true;
						break;
					}
				} catch (RuntimeException e) {
					// A component that fails while reporting its type or version is printed and
					// skipped, so one bad component does not stop the scan.
					e.printStackTrace();
				}
			}
		}
		return allowed;
	}
	
	private boolean isTargetedAtWASV70(IRuntime runtime) {
		return isTargetedAt(runtime, WAS_AST_RUNTIME_ID, WAS_AST_V70_RUNTIME_VERSION_ID);
	}

	public CeaWidgetProjectConfigurationObject(IProject project){
		// The root and version are read back from the stored settings instead of a source path.
		// `installationSourcePath` and `installationSourceURL` stay null, and validation returns
		// OK for this type.
		this.installType = InstallType.INSTALLED;
		CeaWidgetProjectSettings settings = new CeaWidgetProjectSettings(project);
		try{
			ceaWidgetRoot = settings.getCeaWidgetRoot();
		}
		catch(CoreException ce){
			// On failure the root stays null. Any later call that uses it will then have no folder
			// to work on.
			CeaWidgetPlugin.logException(ce);
		}
		this.version = settings.getCeaWidgetVersionAsString();
	}

	/**
	 * @param webContentPath - path of the web content folder of the project
	 * @return the default CEA root path
	 */
	public static IPath getDefaultCeaRootPath(IPath webContentPath){
		return webContentPath.append(DEFAULT_CEA_FOLDER);
	}

	/**
	 *
	 * @param project - generally, the project that a dialog is being launched against.
	 * @return the default CEA root path or null if the project does not exist.
	 */
	public static IPath getDefaultCeaRootPath(IProject project){
		if ((project != null) && project.exists()) {
			// Uses the web component's root folder, such as `WebContent`, as a project-relative
			// path. For project `/MyProj` the result is `/MyProj/WebContent/ceadojo`.
			IPath webContentFolder = ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder().getProjectRelativePath();
			return project.getFullPath().append(webContentFolder.append(DEFAULT_CEA_FOLDER));
		}
		return null;
	}

	private void configureJSNatureIfNecessary(IProject project) throws CoreException{
		  // The JavaScript include path can only be edited on a project with the JS web nature, so
		  // the nature is added first when it is missing.
		  if (!JsWebNature.hasNature(project)) {
			  JsWebNature nature = new JsWebNature(project, null);
			  nature.configure();
		  }
	}


	/**
	 * Configure the excluded validators for the project with folder exclude rules for
	 * each of the CEA widgets folders.
	 */
	@SuppressWarnings("deprecation")
	private void configureValidationExcludeRules(IProject project){
		IPath dojoRoot = getCeaWidgetRoot();
		List<IPath> excludeFolders = new ArrayList<IPath>();
		// Stops when the CEA root is not inside this project. For example,
		// `/Other/WebContent/ceadojo` shares zero segments with `/MyProj`, which has one segment.
		if(dojoRoot.matchingFirstSegments(project.getFullPath()) != project.getFullPath().segmentCount())
			return;
		IFolder folder = ResourcesPlugin.getWorkspace().getRoot().getFolder(dojoRoot);
		try{
			// Only direct child folders of the CEA root are collected (`cea`, `dojo`, and so on),
			// as project-relative paths such as `WebContent/ceadojo/dojo`. Files at the root level
			// are not excluded.
			IResource[] children = folder.members();
			for(IResource currentChild: children)
			{
				if(currentChild.getType() == IResource.FOLDER)
				{
					IPath childPath = currentChild.getProjectRelativePath();
					if(!excludeFolders.contains(childPath))
						excludeFolders.add(childPath);
				}
			}
		}catch(CoreException ce){
			CeaWidgetPlugin.logException(ce);
		}


		// The validators are copied, and only the copies are edited. The copies array is what gets
		// written into the new project preferences below.
		Validator[] validators = ValManager.getDefault().getValidators(project);
		Validator[] copies = new Validator[validators.length];
		for (int i = 0; i < validators.length; i++) {
			copies[i] = validators[i].copy();
		}
		for (Validator val : copies) {
			if (validatorsToExclude.contains(val.getId())) {
				Validator.V2 v2 = val.asV2Validator();
				FilterGroup[] groups = v2.getGroups();
				FilterGroup exclude = null;
				// If a validator has several exclude groups, the last one found is the one
				// extended.
				for (FilterGroup g : groups) {
					if (g.isExclude()) {
						exclude = g;
					}
				}

				// Builds one folder rule per collected child folder. An empty folder list yields
				// an empty rule array.
				FilterRule[] rules = new FilterRule[excludeFolders.size()];
				int i = 0;
				// file type 2 restricts the rule to folders
				for(IPath excludePath: excludeFolders)
					rules[i++] = FilterRule.createFile(excludePath.toString(), false, 2);
				// With no exclude group, a new one is added that holds only the CEA rules.
				// Otherwise the existing rules are kept first and the CEA rules are appended after
				// them.
				if (exclude == null) {
					exclude = FilterGroup.create(true, rules);
					v2.add(exclude);
				}
				else{
					FilterRule[] existing = exclude.getRules();
					if(existing != null && existing.length > 0){
						FilterRule[] newRules = new FilterRule[existing.length + rules.length];
						System.arraycopy(existing, 0, newRules, 0, existing.length);
						System.arraycopy(rules, 0, newRules, existing.length, rules.length);
						FilterGroup newExclude = FilterGroup.create(true, newRules);
						v2.replaceFilterGroup(exclude, newExclude);
					}
				}
				// Project-level settings are switched on globally, and the project preferences are
				// saved with override set to true, so the project's exclude rules take effect over
				// the workspace ones.
				GlobalPreferencesValues gp = ValManager.getDefault().getGlobalPreferences().asValues();
				gp.override = true;
				ValManager vm = ValManager.getDefault();
				vm.replace(gp);
				ProjectPreferences oldpp = ValManager.getDefault().getProjectPreferences(project);
				// This save runs inside the loop, so each matching validator writes the whole
				// copies array again. The last write includes every validator edited so far.
				ProjectPreferences newpp = new ProjectPreferences(project,true,oldpp.getSuspend(),copies);
				ValPrefManagerProject vpm = new ValPrefManagerProject(project);
				vpm.savePreferences(newpp);
			}
		}
	}

	private void copyDirectoryContents(File sourceFile, IContainer destDirectory, IProgressMonitor monitor) throws FileNotFoundException, CoreException{
		// Two ticks: one for creating this folder and one for recursing into its children.
		SubMonitor sub = SubMonitor.convert(monitor, 2);
		if(sourceFile.isDirectory()){
			IFolder directory = destDirectory.getFolder(new Path(sourceFile.getName()));
			// An existing destination folder is reused, which lets a re-import overlay files onto
			// an earlier copy.
			if(!directory.exists())
				directory.create(false, true, sub.newChild(1));
			File[] files = sourceFile.listFiles();
			for(File childFile : files){
				copyDirectoryContents(childFile, directory, sub.newChild(1));
			}
		}
		else{
			IFile file = destDirectory.getFile(new Path(sourceFile.getName()));
			sub.newChild(1).subTask(NLS.bind(Messages.ZipImportUtil_CreatingFile, file.getFullPath()));
			// Existing files are overwritten with their local history kept, and missing files are
			// created. Either way the source is read through a new stream.
			if(file.exists())
				file.setContents(new FileInputStream(sourceFile), IResource.KEEP_HISTORY, null);
			else
				file.create(new FileInputStream(sourceFile), false, null);
		}
	}

	private URI createSourceURI(IPath path){
		if(!path.isEmpty()){
			// DIRECTORY falls through to ARCHIVE, so both resolve to a file URI when the path
			// exists on disk. A missing file falls into `default` and returns null, as INSTALLED
			// always does.
			switch(installType){
			case DEFAULT  : return getDefaultInstallationSourceURL();
			case DIRECTORY: ;
			case ARCHIVE  : File temp = new File(path.toString());
			if(temp.exists())
				return temp.toURI();
			default: return null;

			}
		}
		return null;
	}


	public String getCeaVersion(){
		return version;
	}

	public IPath getCeaWidgetRoot() {
		return ceaWidgetRoot;
	}

	private URI getDefaultInstallationSourceURL(){
		URI sourceZipUrl = null;
		try {
			// Looks the path up inside this plugin's own bundle. A URI syntax failure is swallowed
			// and leaves the result null.
			sourceZipUrl = FileLocator.find(Platform.getBundle("com.ibm.etools.webtools.cea"), installationSourcePath, null).toURI(); //$NON-NLS-1$
		} catch (URISyntaxException e) {
		}
		return sourceZipUrl;
	}

	public IPath getInstallationSourcePath(){
		return installationSourcePath;
	}
	public URI getInstallationSourceURL(){
		return installationSourceURL;
	}

	public InstallType getInstallType(){
		return installType;
	}

	private void importCeaFromDirectory(IProgressMonitor monitor){
		// A fixed budget of 3500 ticks is split evenly across the top-level children, plus one
		// tick for creating the root container. With 7 children each gets 500 ticks; with more
		// than 3500 children each gets 0.
		int totalCount = 3500;
		SubMonitor sub = SubMonitor.convert(monitor, totalCount + 1);
		try{
			// Only the contents of the source folder are copied into the CEA root, not the folder
			// itself. For example, `C:/cea/dojo` becomes `<root>/dojo`.
			File rootSourceDirectory = new File(installationSourceURL);
			IContainer ceaDojoRootDirectory = ZipImportUtil.generateContainer(ceaWidgetRoot, sub.newChild(1));
			File[] children = rootSourceDirectory.listFiles();
			for(File childFile : children){
				// The division is evaluated only inside the loop body, so a folder with no
				// children never divides by zero.
				copyDirectoryContents(childFile, ceaDojoRootDirectory, sub.newChild(totalCount/children.length));
			}
		}
		catch(CoreException ce){
			CeaWidgetPlugin.logException(ce);
		}
		catch(FileNotFoundException fne){
			CeaWidgetPlugin.logException(fne);
		}
	}

	private void createOrUpdateCeaResources(final boolean deleteFirst, IProgressMonitor monitor) {

		// All resource changes run inside one workspace operation, so resource change
		// notifications are batched until the import finishes.
		IWorkspaceRunnable importRunnable = new IWorkspaceRunnable(){
			public void run(IProgressMonitor monitor) throws CoreException {
				// The delete step, when requested, takes the first half of the monitor, and the
				// import takes the other half.
				SubMonitor sub = SubMonitor.convert(monitor, deleteFirst ? 2 : 1);
				IStatus status = Status.OK_STATUS;
				if (deleteFirst) {
					recursiveDeleteResources(ResourcesPlugin.getWorkspace().getRoot().getFolder(getCeaWidgetRoot()), 
							SubMonitor.convert(sub.newChild(1), TOTAL_WORK_FOR_CEA_OP));
				}
				// DEFAULT falls through to ARCHIVE, because both import a zip through
				// `getInstallationSourceURL()`. INSTALLED matches no case and imports nothing.
				switch(installType){
				case DIRECTORY:
					importCeaFromDirectory(sub.newChild(1)); break;
				case DEFAULT:;
				case ARCHIVE:		
					try {
						ZipImportUtil.importZip(getInstallationSourceURL(), getCeaWidgetRoot(), sub.newChild(1));
					} catch (IOException e) {
						status = new Status(IStatus.ERROR, "com.ibm.etools.webtools.cea", NLS.bind(Messages.CeaWidgetFacetInstallDelegate_ErrorImporting,  //$NON-NLS-1$
							getInstallationSourceURL().getPath()), e);
					} catch (CoreException e){
						status = new Status(IStatus.ERROR, "com.ibm.etools.webtools.cea", NLS.bind(Messages.CeaWidgetFacetInstallDelegate_ErrorImporting,  //$NON-NLS-1$
								getInstallationSourceURL().getPath()), e);
					}
				}
				// Import failures are logged and not rethrown, so callers such as
				// `performCEAInstallation` go on to write settings even after a failed import.
				if (!status.isOK()) {
					CeaWidgetPlugin.logStatus(status);

				}
			}
		};
		try{
			  ResourcesPlugin.getWorkspace().run(importRunnable, monitor);
			 monitor.done();
			} catch(CoreException ce){
			 CeaWidgetPlugin.logException(ce);
			}
	}

	@SuppressWarnings("restriction")
	private void initializeJSIncludPathContainer(IProject project, IProgressMonitor monitor) throws CoreException{
		configureJSNatureIfNecessary(project);
		IPath dojoRoot = getCeaWidgetRoot();
		// The cast to the internal `JavaProject` is needed for `setProject`.
		JavaProject jsProject = (JavaProject)JavaScriptCore.create(project);
		jsProject.setProject(project);
		IIncludePathEntry[] rawClasspath= null;
		try{
			rawClasspath = jsProject.getRawIncludepath();
		}
		catch(JavaScriptModelException jsme){
			CeaWidgetPlugin.logException(jsme);
		}

		for(int i = 0; i < rawClasspath.length; i++){
			int kind = rawClasspath[i].getEntryKind();
			// Only source and container entries are adjusted, and only those whose path lies above
			// the CEA root.
			if(kind == IIncludePathEntry.CPE_SOURCE || kind == IIncludePathEntry.CPE_CONTAINER){
				IPath path = rawClasspath[i].getPath();
				if(path.isPrefixOf(dojoRoot)) {
					if ((!path.equals(dojoRoot)) && (!Util.isExcluded(dojoRoot.append("*"), ((ClasspathEntry)rawClasspath[i]).fullInclusionPatternChars(), ((ClasspathEntry)rawClasspath[i]).fullExclusionPatternChars(), false))) {  //$NON-NLS-1$
						// The pattern is the first segment below the entry path. For entry
						// `/MyProj/WebContent` and root `/MyProj/WebContent/ceadojo`, it is
						// `ceadojo`, which becomes `ceadojo/`.
						String exclusionPattern = dojoRoot.removeFirstSegments(path.segmentCount()).segment(0);
						if(! exclusionPattern.endsWith("/")) { //$NON-NLS-1$
							exclusionPattern += "/"; //$NON-NLS-1$
						}
						IPath[] existingExcusionPatterns = rawClasspath[i].getExclusionPatterns();
						IPath[] newExcusionPatterns = new IPath[existingExcusionPatterns.length+1];
						System.arraycopy(existingExcusionPatterns, 0, newExcusionPatterns, 0, existingExcusionPatterns.length);
						newExcusionPatterns[existingExcusionPatterns.length] = new Path(exclusionPattern);
						// The entry is rebuilt with the same kind, inclusions, attachments and
						// access rules, and the exclusion array is one longer.
						rawClasspath[i] = new ClasspathEntry(rawClasspath[i].getContentKind(), kind, path, rawClasspath[i].getInclusionPatterns(), newExcusionPatterns, rawClasspath[i].getSourceAttachmentPath(), rawClasspath[i].getSourceAttachmentRootPath(), null, rawClasspath[i].isExported(), rawClasspath[i].getAccessRules(), rawClasspath[i].combineAccessRules(), rawClasspath[i].getExtraAttributes());
					}
				}
			}
		}

		// This container id is the same one `removeDojoJSContainer` looks for on uninstall. The
		// container entry is appended after all existing entries.
		IPath containerPath = new Path("com.ibm.etools.webtools.cea.jscontainer"); //$NON-NLS-1$
		IIncludePathEntry atfContainerEntry = JavaScriptCore.newContainerEntry(containerPath);
		IIncludePathEntry[] newClasspath = new IIncludePathEntry[rawClasspath.length + 1];
		System.arraycopy(rawClasspath, 0, newClasspath, 0, rawClasspath.length);
		newClasspath[rawClasspath.length] = atfContainerEntry;

		try{
			jsProject.setRawIncludepath(newClasspath, new NullProgressMonitor());
		}
		catch(JavaScriptModelException jsme){
			CeaWidgetPlugin.logException(jsme);
		}
	}

	private boolean isArchiveFile(){
		boolean result = false;
		// A null or empty source path is never treated as an archive.
		if(this.installationSourcePath != null && !this.installationSourcePath.isEmpty()){
			for(String extension : ZIP_EXTENSIONS){
				if(installationSourcePath.toString().endsWith(extension)){
					result = true;
					break;
				}
			}
		}
		return result;
	}

	private boolean isCeaArchiveFile(){
		boolean result = false;
		if(isArchiveFile()){
			boolean[] foundDirectories = new boolean[REQUIRED_TOP_LEVEL_CEA_DIRECTORIES.length];
			try{
				// The archive is streamed from `installationSourceURL`, so this method relies on
				// `setInstallationSourcePath` having resolved that URL first.
				ZipInputStream input = new ZipInputStream(installationSourceURL.toURL().openStream());
				ZipEntry entry = input.getNextEntry();
				while(entry != null){
					if(entry.isDirectory()){
						// The archive's root folder is dropped before matching. For example,
						// `ceadojo/dojo/` becomes `dojo/` and matches, while `ceadojo/dojo/foo/`
						// becomes `dojo/foo/` and does not.
						String entryName = new Path(entry.getName()).removeFirstSegments(1).toString();
						boolean change = false;
						for(int i = 0; i < REQUIRED_TOP_LEVEL_CEA_DIRECTORIES.length; i++){
							String requiredDirectory = REQUIRED_TOP_LEVEL_CEA_DIRECTORIES[i] + "/";  //$NON-NLS-1$
							if(requiredDirectory.equals(entryName)){
								foundDirectories[i] = true;
								change = true;
								break;
							}
						}
						// After each new hit, it checks whether all four flags are set. Reading
						// stops at the first entry that completes the set.
						if(change){
							for(boolean found : foundDirectories){
								change &= found;
								if(!change) break;
							}
							if(change)
							{
								result = true;
								break;
							}
						}
					}

					entry = input.getNextEntry();
				}
				// The stream is closed only on the normal path. An IOException is logged, and the
				// method returns false unless a match was found before it.
				input.close();
			}
			catch(IOException ioe){
				CeaWidgetPlugin.logException(ioe);
			}
		}

		return result;
	}

	private boolean isCeaDirectory(){
		boolean result = false;
		// Lists the resolved source folder and checks each required name against its child
		// folders. Files with a required name do not count.
		File rootDirectory = new File(installationSourceURL);
		File[] children = rootDirectory.listFiles();
		boolean[] foundDirectories = new boolean[REQUIRED_TOP_LEVEL_CEA_DIRECTORIES.length];
		for(int i = 0; i < REQUIRED_TOP_LEVEL_CEA_DIRECTORIES.length; i++){
			String requiredDirectory = REQUIRED_TOP_LEVEL_CEA_DIRECTORIES[i];
			boolean change = false;
			for(File childDirectory : children){
				if(childDirectory.isDirectory()){
					if(requiredDirectory.equals(childDirectory.getName()))
					{
						foundDirectories[i] = true;
						change = true;
						break;
					}
				}
			}
			// As soon as a required name is found, it checks all flags. The result turns true only
			// in the round where the fourth name is also present, so all four folders must exist.
			if(change){
				for(boolean found : foundDirectories) {
					change &= found;
					if(!change) break;
				}
				if(change)
				{
					result = true;
					break;
				}
			}
		}

		return result;
	}

	public void performCEAChangeInVersion(final IProject project, CeaWidgetProjectConfigurationObject previousVersion){
		final String currentCeaVersion = getCeaVersion();
		try{
			// The buttons are Overwrite, Delete and Cancel, with Delete (index 1) preselected. The
			// title names the old version, and the message names the old and the new version.
			MessageDialog messageBox = new MessageDialog(Display.getDefault().getActiveShell(),
					NLS.bind(Messages.CeaVersionChange_DialogTitle, previousVersion.getCeaVersion()), null,
					NLS.bind(Messages.CeaVersionChange_OverwriteDescription, new String[]{previousVersion.getCeaVersion(),currentCeaVersion}),
					MessageDialog.QUESTION, new String[]{Messages.CeaVersionChange_Overwrite, Messages.CeaVersionChange_Delete, Messages.CeaVersionChange_Cancel}, 1);
			final int option = messageBox.open();
			// -1 means the dialog was closed without choosing a button
			if(option != -1 && option != CANCEL){
				IRunnableWithProgress versionChangeRunnable = new IRunnableWithProgress(){
					public void run(IProgressMonitor monitor) throws InvocationTargetException,
					InterruptedException {
						boolean delete = option == DELETE;
						createOrUpdateCeaResources(delete, monitor);
						try{
						// The stored version is updated even when the import logged an error,
						// because `createOrUpdateCeaResources` does not throw.
						CeaWidgetProjectSettingsWriter.persistDojoSetting(
								project,
								"cea-widget-version", //$NON-NLS-1$
								currentCeaVersion);
						}
						catch(CoreException jee){
							CeaWidgetPlugin.logException(jee);
						}
					}
				};

				ProgressMonitorDialog pmDlg = new ProgressMonitorDialog(Display.getDefault().getActiveShell());
				// The work runs on a forked thread and can be cancelled. Exceptions from the
				// runnable come back here as InvocationTargetException and are only logged.
				pmDlg.run(true, true, versionChangeRunnable);
			}
		}
		catch(InvocationTargetException ite){
			CeaWidgetPlugin.logException(ite);
		}
		catch(InterruptedException ie){
			CeaWidgetPlugin.logException(ie);
		}
	}


	/**
	 * Manages the installation of the CEA framework into a project.
	 * @param project - project into which the CEA framework will be installed
	 * @param monitor - progress monitor for tracking
	 * @throws CoreException - a core exception is thrown if any of the resources could not be installed or
	 * if the cea settings could not be persisted.
	 */
	public void performCEAInstallation(IProject project, IProgressMonitor monitor) throws CoreException {
		// Out of 100 ticks, 99 go to copying the files and 1 to the include path. The settings and
		// validation steps report no progress.
		SubMonitor sub = SubMonitor.convert(monitor, "", 100); //$NON-NLS-1$

		createOrUpdateCeaResources(false, sub.newChild(99));
		// Settings are written after the import, so the stored root points at files that have just
		// been created.
		CeaWidgetProjectSettingsWriter.persistDojoSettings(project,
				getCeaWidgetRoot().toString(),
				getCeaVersion());
		initializeJSIncludPathContainer(project, sub.newChild(1));
		// This step must come after the import, because it reads the new child folders of the CEA
		// root from the workspace.
		configureValidationExcludeRules(project);
	}

	/**
	 * Reverses the configuration of the CEA framework into the project, preserving all of the (now customized) resources
	 * unless told to delete them upon user confirmation
	 * @param project
	 * @param monitor
	 * @throws CoreException
	 */
	public void performCEAUninstallation(final IProject project, IProgressMonitor monitor) throws CoreException {
		SubMonitor sub = SubMonitor.convert(monitor,100);
		// The include-path container is removed first, before the user is asked anything. Its
		// failures propagate as CoreException.
		removeDojoJSContainer(project, sub.newChild(10));

		// The question is asked on the UI thread with `syncExec`, so this method waits for the
		// answer before it changes validation and settings.
		Display.getDefault().syncExec(new Runnable(){

			@Override
			public void run() {
				MessageBox messageBox = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
						SWT.YES | SWT.NO);
				messageBox.setText(NLS.bind(Messages.CeaWidgetVersionChange_DeleteResourcesTitle, version));
				messageBox.setMessage(NLS.bind(Messages.CeaWidgetVersionChange_DeleteResourcesMessage,
						new String[]{ceaWidgetRoot.toString(), version}));
				int result = messageBox.open();
				if(result == SWT.YES) {
					try {
						// The 75 deletion ticks are consumed only when the user answers Yes. The
						// remaining 10 and 5 ticks below complete the 100.
						ResourcesPlugin.getWorkspace().getRoot().getFolder(getCeaWidgetRoot()).delete(true, sub.newChild(75));
					} catch (CoreException e) {
						CeaWidgetPlugin.logException(e);
					}
				}
			}
		});

		// Only the HTML validator's rules are removed here. Rules added for the XML, XSL and
		// JavaScript validators during installation are not touched.
		removeHTMLValidationExcludeRules(project);

		sub.newChild(10).done();
		CeaWidgetProjectSettingsWriter.clearDojoSettings(project);
		sub.newChild(5).done();
		sub.done();
	}

	/**
	 * Recursively deletes a resource and all of its children
	 * @param resource - the resource whose children and itself are deleted recursively
	 * @param monitor - progress monitor for tracking
	 * @throws CoreException
	 */
	private void recursiveDeleteResources(IResource resource, IProgressMonitor monitor) throws CoreException{
		// Deletion is depth-first: each container's children are deleted before the container
		// itself, and each resource counts as one tick.
		if(resource instanceof IContainer) {
			IResource[] children = ((IContainer) resource).members();
			for(IResource child : children){
				recursiveDeleteResources(child, monitor);
			}
		}
		monitor.subTask(NLS.bind(Messages.CeaWidgetProjectConfigurationObject_Deleting, resource.getFullPath()));
		// `force` is true, so files that are not in sync with the file system are still deleted.
		resource.delete(true, null);
		monitor.worked(1);
	}

	private void removeDojoJSContainer(IProject project, IProgressMonitor monitor)throws CoreException{
		JavaProject jsProject = (JavaProject)JavaScriptCore.create(project);
		jsProject.setProject(project);
		IIncludePathEntry[] rawClasspath= null;
		try{
			rawClasspath = jsProject.getRawIncludepath();
		}
		catch(JavaScriptModelException jsme){
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.webtools.cea", NLS.bind(Messages.CeaWidgetFacetUninstallDelegate_js_include_get, jsme))); //$NON-NLS-1$
		}
		int index = 0;
		boolean found = false;
		for(IIncludePathEntry entry : rawClasspath){
			// Matches on the first path segment, so any entry whose path starts with the container
			// id matches. Only the first such entry is removed.
			if(entry.getPath().segment(0).equals("com.ibm.etools.webtools.cea.jscontainer")){ //$NON-NLS-1$
				found = true;
				break;
			}
			index++;
		}
		if(found){
			// The entry is dropped by copying the two sides around it. For a length of 5 and an
			// index of 2, entries 0–1 are kept in place and 3–4 shift to 2–3.
			IIncludePathEntry[] newClasspath = new IIncludePathEntry[rawClasspath.length - 1];
			if(index > 0)
				System.arraycopy(rawClasspath, 0, newClasspath, 0, index);
			if(index < rawClasspath.length - 1)
				System.arraycopy(rawClasspath, index + 1 , newClasspath, index, rawClasspath.length - index - 1);
			try{
				jsProject.setRawIncludepath(newClasspath, monitor);
			}
			catch(JavaScriptModelException jsme){
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.webtools.cea", NLS.bind(Messages.CeaWidgetFacetUninstallDelegate_js_include_set, jsme))); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Removes the exclude rules for the CEA root folder from the HTML validator
	 */
	private void removeHTMLValidationExcludeRules(IProject project) throws CoreException{
		IPath dojoRoot = getCeaWidgetRoot();
		// The root is made project-relative to match the stored rule patterns. For example,
		// `/MyProj/WebContent/ceadojo` becomes `WebContent/ceadojo`.
		IPath rootpath = dojoRoot.removeFirstSegments(project.getFullPath().segmentCount());


		Validator[] validators = ValManager.getDefault().getValidators(project);
		Validator[] copies = new Validator[validators.length];
		for (int i = 0; i < validators.length; i++) {
			copies[i] = validators[i].copy();
		}
		Validator html = null;
		for (Validator val : copies) {
			if (HTML_VALIDATOR.equals(val.getId())) {
				html = val;
			}
		}
		if (html != null) {
			Validator.V2 v2 = html.asV2Validator();
			FilterGroup[] groups = v2.getGroups();
			FilterGroup exclude = null;
			for (FilterGroup g : groups) {
				if (g.isExclude()) {
					exclude = g;
				}
			}
			// With no exclude group there is nothing to remove, and the preferences are left
			// unsaved.
			if (exclude == null) {
				return;
			}
			FilterRule[] rules = exclude.getRules();

			if(rules != null && rules.length > 0){
				List<FilterRule> newrules = new ArrayList<FilterRule>();
				for(FilterRule rule : rules) {
					// A file rule is dropped when its pattern starts with every segment of the
					// root path. For example, `WebContent/ceadojo/dojo` is dropped and
					// `WebContent/js` is kept. Rules of other kinds are always kept.
					if(rule instanceof FilterRule.File){
						IPath path = new Path(rule.getPattern());
						if(path.matchingFirstSegments(rootpath) != rootpath.segmentCount())
							newrules.add(rule);
					}
					else newrules.add(rule);
				}
				v2.replaceFilterGroup(exclude, FilterGroup.create(true,
						newrules.toArray(new FilterRule[newrules.size()])));
				ProjectPreferences oldpp = ValManager.getDefault().getProjectPreferences(project);
				// Unlike installation, this keeps the project's existing override flag and does
				// not force it on.
				ProjectPreferences newpp = new ProjectPreferences(project, oldpp.getOverride(),oldpp.getSuspend(),copies);
				ValPrefManagerProject vpm = new ValPrefManagerProject(project);
				vpm.savePreferences(newpp);
			}
		}
	}

	public void setInstallationSourcePath(IPath installationSourcePath) {
		this.installationSourcePath = installationSourcePath;
		// A non-empty path re-resolves the URL and clears the version, so a stale version never
		// survives a source change. An empty path clears both.
		if(!installationSourcePath.isEmpty()){
			installationSourceURL = createSourceURI(installationSourcePath);
			version = null;
			if(installationSourceURL != null){
				AbstractVersionInspector inspector = null;
				switch(installType){
				case DEFAULT:
				case ARCHIVE:
					// A bundled or chosen archive gets a version only if it passes the four-folder
					// check.
					if(isCeaArchiveFile()){
						inspector = new ArchiveVersionInspector(installationSourceURL);
					}
					break;
				case DIRECTORY:
					// DIRECTORY falls into the empty `default`, which has the same effect as a
					// `break`.
					if(isCeaDirectory()){
						inspector = new DirectoryVersionInspector(new File(installationSourceURL));
					}
				default:
				}
				if(inspector != null)
					version = inspector.probeForCeaVersion();
			}
		}
		else{
			installationSourceURL = null;
			version = null;
		}
	}

	private IStatus validateArchiveInstallation(){
		if(!installationSourcePath.isEmpty()){
			// The checks run in order (exists, archive extension, CEA layout, readable version),
			// and the first failure is the status returned. Each check relies on the URL and
			// version already computed when the path was set.
			File temp = new File(installationSourcePath.toString());
			if(!temp.exists()){
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.cea", Messages.CeaWidgetProjectConfigurationObject_ArchiveDoesntExist); //$NON-NLS-1$
			}
			if(!isArchiveFile()){
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.cea", Messages.CeaWidgetProjectConfigurationObject_NotAnArchive); //$NON-NLS-1$
			}
			if(!isCeaArchiveFile()){
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.cea", Messages.CeaWidgetProjectConfigurationObject_NotACeaArchive); //$NON-NLS-1$
			}
			if(this.version == null){
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.cea", Messages.CeaWidgetProjectConfigurationObject_NotAValidCeaVersion); //$NON-NLS-1$
			}
		}
		// Reached with a null URL when the path is empty, and also when a non-empty path failed to
		// resolve but passed the checks above.
		if(installationSourceURL == null){
			return new Status(IStatus.ERROR, "com.ibm.etools.webtools.cea", Messages.CeaWidgetProjectConfigurationObject_NoArchiveSpecified); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	public IStatus validateConfigurationObject(){
		IStatus result = Status.OK_STATUS;
		// INSTALLED takes the `default` branch and is always OK, because it describes a copy that
		// is already present.
		switch(installType){
		case DEFAULT:        result = validateDefaultInstallation(); break;
		case DIRECTORY: 	   result = validateDirectoryInstallation(); break;
		case ARCHIVE: 			 result = validateArchiveInstallation(); break;
		default: break;
		}
		return result;
	}

	private IStatus validateDefaultInstallation(){
		return Status.OK_STATUS;
	}

	private IStatus validateDirectoryInstallation(){
		if(!installationSourcePath.isEmpty()){
			File temp = new File(installationSourcePath.toString());
			// A path that exists but is a file is reported the same way as a missing folder.
			if(!temp.exists() || !temp.isDirectory())
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.cea", Messages.CeaWidgetProjectConfigurationObject_DirectoryDoesntExist); //$NON-NLS-1$
			if(!isCeaDirectory()){
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.cea", Messages.CeaWidgetProjectConfigurationObject_DirectoryDoesntContainCeaWidgets); //$NON-NLS-1$
			}
			if(this.version == null){
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.cea", Messages.CeaWidgetProjectConfigurationObject_DirectoryContainsInvalidCeaVersion); //$NON-NLS-1$
			}
		}
		if(installationSourceURL == null){
			return new Status(IStatus.ERROR, "com.ibm.etools.webtools.cea", Messages.CeaWidgetProjectConfigurationObject_NoDirectorySpecified); //$NON-NLS-1$
		}

		return Status.OK_STATUS;
	}

}
