/*
 * Adds older-tool project metadata to a workspace project when the backward-compatibility
 * preferences ask for it. doMigration reads those preferences and the J2EE project type, then
 * opens a read-only artifact edit to get the deployment descriptor version. Depending on that type
 * and version, it adds legacy nature ids, extra builder commands in .project, a J2EE settings
 * file, a websettings file and, for EARs, a module map file. The fields currentProject,
 * moduleVersion and contextRoot are state shared by all the helpers, so the helpers give correct
 * results only after doMigration has filled these fields in. Every builder helper follows the same
 * sequence: refresh .project, return early if its timestamp is current or a marker builder is
 * already present, then append the new commands and record the timestamp.
 */
package com.ibm.etools.j2ee.backward.compatibility.migration;

import com.ibm.etools.common.internal.migration.CompatibilityUtils;
import com.ibm.etools.common.internal.migration.IMigrator;
import com.ibm.etools.common.internal.migration.plugin.MigrationPlugin;
import com.ibm.etools.j2ee.internal.project.J2EESettings;
import com.ibm.etools.j2ee.web.WebSettings;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.jst.j2ee.application.Application;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.applicationclient.componentcore.util.AppClientArtifactEdit;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.ejb.componentcore.util.EJBArtifactEdit;
import org.eclipse.jst.j2ee.internal.common.J2EEVersionUtil;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.EARProjectMap;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.ModuleMapping;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.ModulemapFactory;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.ModulemapFactoryImpl;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.ModulemapPackage;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.jca.modulecore.util.ConnectorArtifactEdit;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.internal.WTPProjectUtilities;

/**
 * Each call to migrate overwrites the fields, so an instance holds the state of one project at a
 * time.
 */
public class BackwardMigrator implements IMigrator, IBackwardMigrationConstants {
	/**
	 * Set by migrate; every nature, builder and settings file is added to this project.
	 */
	private IProject currentProject;
	/**
	 * Assigned only in addModuleMapsIfNotAdded, where it is the EAR component whose references are
	 * mapped to modules.
	 */
	private IVirtualComponent comp;
	/**
	 * Descriptor version ID that doMigration reads from the edit matching the project type, as a
	 * two-digit int, for example 13 for an EAR or 23 for a web module; the nature, builder and
	 * settings helpers branch on it.
	 */
	private int moduleVersion;
	/**
	 * Master preference switch, reloaded on each doMigration; when it is false, the project is
	 * left untouched.
	 */
	private boolean backwardCompatible = false;
	/**
	 * When set, the V6 path runs for every supported project type, whatever its version.
	 */
	private boolean backwardCompatibleV6 = false;
	/**
	 * When set, the V512 path runs, but only for module versions that doMigration's per-type
	 * threshold accepts.
	 */
	private boolean backwardCompatibleV512 = false;
	/**
	 * Read only for web projects while the web edit is open, and used later by the websettings
	 * code for versions 23 and 24.
	 */
	private String contextRoot;
	/**
	 * Result of the last doMigration; it is written inside the workspace operation and returned by
	 * migrate.
	 */
	private boolean success;

	/**
	 * Stores the project and then runs doMigration inside a WorkspaceModifyOperation, so the
	 * changes it makes to natures, builders and files happen as a single workspace operation.
	 */
	public boolean migrate(IProject project) {
		this.currentProject = project;
		// The anonymous operation ignores its monitor and passes doMigration's result out through
		// the success field, because execute cannot return a value.
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) {

				success = doMigration();

			}
		};
		try {
			// Exceptions from the operation are printed but not rethrown; success then keeps
			// whatever it held before, which is false on a new instance.
			op.run(new NullProgressMonitor());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return success;
	}

	public boolean doMigration() {
		// Preferences are read from MigrationPlugin on every call; a disabled switch returns true
		// at once, so a skipped project also counts as a success.
		backwardCompatible = MigrationPlugin.getDefault().getPluginPreferences().getBoolean("backward_compatible");
		if (!backwardCompatible)
			return true;
		backwardCompatibleV6 = MigrationPlugin.getDefault().getPluginPreferences().getBoolean("backward_compatible_v60");
		backwardCompatibleV512 = MigrationPlugin.getDefault().getPluginPreferences().getBoolean("backward_compatible_v512");

		// The project type id selects one of five branches (ear, appclient, ejb, web, connector);
		// any other id falls through to return true with nothing changed.
		String compId = J2EEProjectUtilities.getJ2EEProjectType(currentProject);
		if (compId.equals("jst.ear")) {
			EARArtifactEdit edit = null;
			try {
				// The edit is opened for read only to get the version, and the finally block
				// disposes of it on every exit path, including when the descriptor lookup throws.
				edit = EARArtifactEdit.getEARArtifactEditForRead(currentProject);
				Application application = edit.getApplication();
				moduleVersion = application.getVersionID();
				// Both flags may be set, in which case the V6 steps run first and the V512 steps
				// run afterwards on the same project.
				if (backwardCompatibleV6)
					migrateToV6EarProject(application);
				if (backwardCompatibleV512) {
					// V512 applies to EARs only up to version 13, so a version 14 application gets
					// the V6 steps at most.
					if (moduleVersion <= 13)
						migrateToV512EarProject(application);
				}

			} finally {
				if (edit != null)
					edit.dispose();
			}
		} else if (compId.equals("jst.appclient")) {
			AppClientArtifactEdit edit = null;
			try {
				edit = AppClientArtifactEdit.getAppClientArtifactEditForRead(currentProject);
				// App client versions go through the same thresholds as EARs: V512 is applied to
				// 13 or lower.
				moduleVersion = edit.getApplicationClient().getVersionID();
				if (backwardCompatibleV6)
					migrateToV6AppClientProject();
				if (backwardCompatibleV512) {
					if (moduleVersion <= 13)
						migrateToV512AppClientProject();
				}
			} finally {
				if (edit != null)
					edit.dispose();
			}
		} else if (compId.equals("jst.ejb")) {
			EJBArtifactEdit edit = null;
			try {
				edit = EJBArtifactEdit.getEJBArtifactEditForRead(currentProject);
				// The EJB threshold is 20, so EJB 1.1 and 2.0 jars get the V512 steps while 21
				// does not.
				moduleVersion = edit.getEJBJar().getVersionID();
				if (backwardCompatibleV6)
					migrateToV6EjbProject();
				if (backwardCompatibleV512) {
					if (moduleVersion <= 20)
						migrateToV512EjbProject();
				}
			} finally {
				if (edit != null)
					edit.dispose();
			}
		} else if (compId.equals("jst.web")) {
			WebArtifactEdit edit = null;
			try {
				edit = WebArtifactEdit.getWebArtifactEditForRead(currentProject);
				moduleVersion = edit.getWebApp().getVersionID();
				// The context root is captured while the edit is open, because the websettings
				// code that uses it runs after the edit is disposed.
				contextRoot = edit.getServerContextRoot();
				if (backwardCompatibleV6)
					migrateToV6WebProject();
				if (backwardCompatibleV512) {
					// Web modules up to 23 get V512; version 24 is left with the V6 steps only.
					if (moduleVersion <= 23)
						migrateToV512WebProject();
				}
			} finally {
				if (edit != null)
					edit.dispose();
			}
		} else if (compId.equals("jst.connector")) {
			ConnectorArtifactEdit edit = null;
			try {
				edit = ConnectorArtifactEdit.getConnectorArtifactEditForRead(currentProject);
				moduleVersion = edit.getConnector().getVersionID();
				if (backwardCompatibleV6)
					migrateToV6ConnectorProject();
				if (backwardCompatibleV512) {
					// Only connector version 10 qualifies for V512, and a version 15 connector
					// skips it.
					if (moduleVersion == 10)
						migrateToV512ConnectorProject();
				}
			} finally {
				if (edit != null)
					edit.dispose();
			}
		}

		// Returns true on every branch; the migrate steps report their failures by printing or
		// logging instead.
		return true;
	}

	/**
	 * All four steps share one catch, so an exception in an earlier step skips the later ones in
	 * this path, but doMigration still goes on to the V512 check.
	 */
	private void migrateToV6EarProject(Application application) {
		try {
			addV6EarNatures();
			addV6J2EESettingsFileIfNotAdded();
			addV6EarBuildersIfNotAdded();
			addModuleMapsIfNotAdded(application);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The generic EAR nature is always added; a version-specific legacy nature follows for 13 and
	 * 12, and version 14 gets only the generic one.
	 */
	protected void addV6EarNatures() throws CoreException {
		addNatureIfNotAdded("com.ibm.wtp.j2ee.EARNature");
		if (moduleVersion == 13)
			addNatureIfNotAdded("com.ibm.etools.j2ee.EAR13Nature");
		if (moduleVersion == 12)
			addNatureIfNotAdded("com.ibm.etools.j2ee.EARNature");
	}

	protected void addV6EarBuildersIfNotAdded() {
		try {
			// Refreshing an out-of-sync .project first lets the timestamp check and getDescription
			// work on the file as it is on disk.
			IFile projectFile = currentProject.getFile(".project");
			if (!projectFile.isSynchronized(IResource.DEPTH_ZERO))
				projectFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			// CompatibilityUtils compares against the timestamp that updateTimestamp recorded
			// after an earlier write, and when it reports the timestamp current the build spec is
			// not touched.
			if (CompatibilityUtils.isPersistedTimestampCurrent(currentProject, projectFile)) {
				return;
			}

			IProjectDescription description = currentProject.getDescription();
			ICommand[] builders = description.getBuildSpec();
			int n = builders.length;

			// a structured builder in the build spec means the project was already migrated
			boolean backwardMigrated = false;
			for (int i = 0; i < n; i++) {
				if ("com.ibm.sse.model.structuredbuilder".equals(builders[i].getBuilderName())) {
					backwardMigrated = true;
					break;
				}
			}
			if (backwardMigrated)
				return;

			ICommand[] newBuilders = (ICommand[]) null;

			// Version 14 or newer keeps the existing order and appends the validation and
			// structured builders; for example, with n=2 the result is [b0, b1, validation,
			// structured].
			if (moduleVersion >= 14) {
				newBuilders = new ICommand[n + 2];
				System.arraycopy(builders, 0, newBuilders, 0, n);
				newBuilders[n] = description.newCommand();
				newBuilders[n].setBuilderName("com.ibm.etools.validation.validationbuilder");
				newBuilders[n + 1] = description.newCommand();
				newBuilders[n + 1].setBuilderName("com.ibm.sse.model.structuredbuilder");
			} else {
				// Below 14, the existing builders shift right by one so that the migration builder
				// can go first; with n=2 the five slots become [migration, b0, b1, validation,
				// structured].
				newBuilders = new ICommand[n + 3];
				System.arraycopy(builders, 0, newBuilders, 1, n);
				newBuilders[0] = description.newCommand();
				newBuilders[0].setBuilderName("com.ibm.wtp.migration.MigrationBuilder");
				newBuilders[n + 1] = description.newCommand();
				newBuilders[n + 1].setBuilderName("com.ibm.etools.validation.validationbuilder");
				newBuilders[n + 2] = description.newCommand();
				newBuilders[n + 2].setBuilderName("com.ibm.sse.model.structuredbuilder");
			}

			description.setBuildSpec(newBuilders);
			currentProject.setDescription(description, new NullProgressMonitor());
			// The timestamp is recorded only after setDescription succeeds, so a CoreException
			// leaves the earlier timestamp in place and a later run tries again.
			CompatibilityUtils.updateTimestamp(currentProject, projectFile);
		} catch (CoreException e) {
			Logger.getLogger().logError(e);
		}
	}

	private void addModuleMapsIfNotAdded(Application application) throws CoreException {
		// Any existing module map file makes the method return at once, so an existing map is
		// never regenerated or extended.
		IFile file = currentProject.getFile("META-INF/.modulemaps");
		if (file.exists())
			return;

		try {
			// The EAR's component references are paired with the descriptor's modules to build one
			// EARProjectMap holding a mapping per matched reference.
			comp = ComponentCore.createComponent(currentProject);
			IVirtualReference[] refComps = comp.getReferences();
			int n = refComps.length;
			ModulemapPackage mPackage = ModulemapFactoryImpl.getPackage();

			ModulemapFactory mFactory = mPackage.getModulemapFactory();
			EARProjectMap epMap = mFactory.createEARProjectMap();
			List modules = application.getModules();
			int m = modules.size();
			int index = -1;
			for (int i = 0; i < n; i++) {
				// index is reset for every reference so that a failed search is not mistaken for
				// the previous reference's match.
				index = -1;
				ModuleMapping map = mFactory.createModuleMapping();
				IVirtualComponent moduleComp = refComps[i].getReferencedComponent();

				for (int j = 0; j < m; j++) {
					// The match is a prefix test on the module URI, and the first module in
					// descriptor order wins; a component named Foo would match a module URI of
					// Foo.war or FooBar.jar, whichever comes first.
					if (((Module) modules.get(j)).getUri().startsWith(moduleComp.getName())) {
						index = j;
						break;
					}
				}
				// References with no matching module get no mapping at all, so the map can hold
				// fewer entries than there are references.
				if (index != -1) {
					map.setModule((Module) modules.get(index));
					map.setProjectName(moduleComp.getProject().getName());
					epMap.getMappings().add(map);
				}
			}

			ModuleCoreNature moduleCoreNature = ModuleCoreNature.getModuleCoreNature(currentProject);
			ResourceSet rSet = moduleCoreNature.getResourceSet();
			// The resource is created in the module core nature's resource set with this relative
			// file URI, the map is added as its only content, and it is saved with default
			// options.
			Resource resource = rSet.createResource(URI.createFileURI("META-INF/.modulemaps"));
			resource.getContents().add(epMap);
			resource.save(null);
		} catch (IOException e) {
		}
	}

	/**
	 * Unlike the V6 path, V512 writes no J2EE settings file; the module map step is shared, so
	 * whichever path runs first creates the file and the other finds it and returns.
	 */
	private void migrateToV512EarProject(Application application) {
		try {
			addV5EarNatures();
			addV5EarBuildersIfNotAdded();
			addModuleMapsIfNotAdded(application);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only versions 13 and 12 get a nature here, and no generic EAR nature is added in this path.
	 */
	protected void addV5EarNatures() throws CoreException {
		if (moduleVersion == 13)
			addNatureIfNotAdded("com.ibm.etools.j2ee.EAR13Nature");
		if (moduleVersion == 12)
			addNatureIfNotAdded("com.ibm.etools.j2ee.EARNature");
	}

	/**
	 * Appends only the validation builder, giving length n+1, but its skip marker is the
	 * structured builder; if the V6 step already added that builder, nothing is appended.
	 */
	protected void addV5EarBuildersIfNotAdded() {
		try {
			IFile projectFile = currentProject.getFile(".project");
			if (!projectFile.isSynchronized(IResource.DEPTH_ZERO))
				projectFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			if (CompatibilityUtils.isPersistedTimestampCurrent(currentProject, projectFile)) {
				return;
			}
			IProjectDescription description = currentProject.getDescription();
			ICommand[] builders = description.getBuildSpec();
			int n = builders.length;

			boolean backwardMigrated = false;
			for (int i = 0; i < n; i++) {
				if ("com.ibm.sse.model.structuredbuilder".equals(builders[i].getBuilderName())) {
					backwardMigrated = true;
					break;
				}
			}
			if (backwardMigrated)
				return;

			ICommand[] newBuilders = (ICommand[]) null;

			newBuilders = new ICommand[n + 1];
			System.arraycopy(builders, 0, newBuilders, 0, n);
			newBuilders[n] = description.newCommand();
			newBuilders[n].setBuilderName("com.ibm.etools.validation.validationbuilder");

			description.setBuildSpec(newBuilders);
			currentProject.setDescription(description, new NullProgressMonitor());
			CompatibilityUtils.updateTimestamp(currentProject, projectFile);
		} catch (CoreException e) {
			Logger.getLogger().logError(e);
		}
	}

	private void migrateToV6AppClientProject() {
		try {
			addV6AppClientNatures();
			addV6J2EESettingsFileIfNotAdded();
			// The app client passes moduleVersion to the builder helper unconverted, whereas the
			// EJB, web and connector paths first translate their versions.
			addV6CommonBuildersIfNotAdded(moduleVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void addV6AppClientNatures() throws CoreException {
		addNatureIfNotAdded("com.ibm.wtp.j2ee.ApplicationClientNature");
		// Only 13 and 12 get a legacy nature, so a version 14 client carries the generic nature
		// alone.
		if (moduleVersion == 13)
			addNatureIfNotAdded("com.ibm.etools.j2ee.ApplicationClient_J2EE13_Nature");
		else if (moduleVersion == 12)
			addNatureIfNotAdded("com.ibm.etools.j2ee.ApplicationClientNature");
	}

	/**
	 * Same sequence as the V6 path minus the settings file, and a throw from the nature step skips
	 * the builders.
	 */
	private void migrateToV512AppClientProject() {
		try {
			addV5AppClientNatures();
			addV5CommonBuildersIfNotAdded();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void addV5AppClientNatures() throws CoreException {
		if (moduleVersion == 13)
			addNatureIfNotAdded("com.ibm.etools.j2ee.ApplicationClient_J2EE13_Nature");
		else if (moduleVersion == 12)
			addNatureIfNotAdded("com.ibm.etools.j2ee.ApplicationClientNature");
	}

	private void migrateToV6EjbProject() {
		try {
			addV6EjbNatures();
			addV6J2EESettingsFileIfNotAdded();
			// The EJB version is mapped onto the J2EE scale before choosing the builder layout;
			// for example, EJB 20 becomes 13 and gets the layout with the migration builder first.
			int j2eeVersion = convertEjbVersionToJ2EEVersion(moduleVersion);
			addV6CommonBuildersIfNotAdded(j2eeVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void addV6EjbNatures() throws CoreException {
		addNatureIfNotAdded("com.ibm.wtp.ejb.EJBNature");
		// EJB 2.0 and 1.1 each get their own legacy nature; any other version, such as 21, gets
		// only the generic EJB nature.
		if (moduleVersion == 20)
			addNatureIfNotAdded("com.ibm.etools.j2ee.EJB2_0Nature");
		else if (moduleVersion == 11)
			addNatureIfNotAdded("com.ibm.etools.j2ee.EJBNature");
	}

	private void migrateToV512EjbProject() {
		try {
			addV5EjbNatures();
			addV5CommonBuildersIfNotAdded();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The same version split as the V6 nature method, without the generic nature.
	 */
	protected void addV5EjbNatures() throws CoreException {
		if (moduleVersion == 20)
			addNatureIfNotAdded("com.ibm.etools.j2ee.EJB2_0Nature");
		else if (moduleVersion == 11)
			addNatureIfNotAdded("com.ibm.etools.j2ee.EJBNature");
	}

	/**
	 * The order of steps matters because one catch covers them all: a failure while adding natures
	 * skips both settings files and the builders.
	 */
	private void migrateToV6WebProject() {
		try {
			addV6WebNatures();
			addV6J2EESettingsFileIfNotAdded();
			addV6WebsettingsFileIfNotAdded();
			int j2eeVersion = convertWebVersionToJ2EEVersion(moduleVersion);
			addV6WebBuildersIfNotAdded(j2eeVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void addV6WebNatures() throws CoreException {
		addNatureIfNotAdded("com.ibm.wtp.web.WebNature");
		addNatureIfNotAdded("com.ibm.etools.webpage.template.templatenature");
		// Versions below 24, such as 22 and 23, also get the legacy web nature; 24 does not.
		if (moduleVersion < 24)
			addNatureIfNotAdded("com.ibm.etools.j2ee.WebNature");
	}

	private void addV6WebsettingsFileIfNotAdded() {
		IFile websettingsFile = currentProject.getFile(WebSettings.WEBSETTINGS_FILE_NAME);
		WebSettings webSettings = null;
		// These three feature ids are set on a new websettings file for versions 23 and 24, or
		// merged into the feature list of an existing file.
		String defaultFeatureIds[] = new String[] { "templatefeature", "WebProjectCSSFileFeature", "com.ibm.etools.web.diagram.project.feature" };
		if (websettingsFile.exists())
			webSettings = updateExistingWebsettings(defaultFeatureIds, WebSettings.CURRENT_VERSION, websettingsFile);
		else
			webSettings = addNewWebsettings(defaultFeatureIds, WebSettings.CURRENT_VERSION);
		try {
			// After writing, the file is refreshed so the workspace sees the new content, and then
			// its timestamp is recorded through CompatibilityUtils.
			webSettings.write();
			websettingsFile = currentProject.getFile(WebSettings.WEBSETTINGS_FILE_NAME);
			websettingsFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			CompatibilityUtils.updateTimestamp(currentProject, websettingsFile);
		} catch (CoreException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds websettings from scratch; a version 22 module gets only the version, project type and
	 * content folder, while 23 and 24 also get the context root, JSP level and features.
	 */
	private WebSettings addNewWebsettings(String defaultFeatureIds[], String defaultVersion) {
		WebSettings webSettings = new WebSettings(currentProject);
		webSettings.setVersion(defaultVersion);
		webSettings.setProjectType("J2EE");
		webSettings.setWebContentName(getWebContentFolderName());
		if (moduleVersion == 23 || moduleVersion == 24) {
			webSettings.setContextRoot(contextRoot);
			String moduleVersionString = J2EEVersionUtil.convertVersionIntToString(moduleVersion);
			// The version string is matched by getJSPLevel; a string it does not recognise returns
			// null and leaves the JSP level unset.
			String jspLevel = getJSPLevel(moduleVersionString);
			if (jspLevel != null)
				webSettings.setJSPLevel(jspLevel);
			webSettings.setFeatureIds(defaultFeatureIds);
		}
		return webSettings;
	}

	/**
	 * Loads the existing file and fills in only fields that are null or blank, so values a user
	 * already set are kept.
	 */
	private WebSettings updateExistingWebsettings(String defaultFeatureIds[], String defaultVersion, IFile websettingsFile) {
		WebSettings webSettings = new WebSettings(currentProject, websettingsFile);
		String version = webSettings.getVersion();
		if (version == null || version.trim().length() == 0)
			webSettings.setVersion(defaultVersion);
		String projType = webSettings.getProjectType();
		if (projType == null || projType.trim().length() == 0)
			webSettings.setProjectType("J2EE");
		String webContentName = webSettings.getWebContentName();
		if (webContentName == null || webContentName.trim().length() == 0)
			webSettings.setWebContentName(getWebContentFolderName());
		// The context root and JSP level are filled in only for versions 23 and 24, the same rule
		// as for a new file.
		if (moduleVersion == 23 || moduleVersion == 24) {
			String aContextRoot = webSettings.getContextRoot();
			if (aContextRoot == null || aContextRoot.trim().length() == 0)
				webSettings.setContextRoot(contextRoot);
			String aJspLevel = webSettings.getJSPLevel();
			if (aJspLevel == null || aJspLevel.trim().length() == 0) {
				String moduleVersionString = J2EEVersionUtil.convertVersionIntToString(moduleVersion);
				String jspLevel = getJSPLevel(moduleVersionString);
				if (jspLevel != null)
					webSettings.setJSPLevel(jspLevel);
			}
		}
		// An empty default list, as the V512 path passes, leaves the stored feature ids as they
		// are.
		if (defaultFeatureIds.length > 0) {
			String aFeatureIds[] = webSettings.getFeatureIds();
			if (aFeatureIds == null || aFeatureIds.length == 0) {
				webSettings.setFeatureIds(defaultFeatureIds);
				return webSettings;
			} else {
				// Merges by appending missing defaults in order and skipping duplicates; for
				// example, [a, templatefeature] with the three defaults becomes [a,
				// templatefeature, WebProjectCSSFileFeature,
				// com.ibm.etools.web.diagram.project.feature].
				List featureIdList = new ArrayList(Arrays.asList(aFeatureIds));
				for (int i = 0; i < defaultFeatureIds.length; i++) {
					if (!featureIdList.contains(defaultFeatureIds[i]))
						featureIdList.add(defaultFeatureIds[i]);
				}
				String featureIds[] = new String[featureIdList.size()];
				for (int i = 0; i < featureIdList.size(); i++)
					featureIds[i] = (String) featureIdList.get(i);
				webSettings.setFeatureIds(featureIds);
			}
		}
		return webSettings;
	}

	/**
	 * Finds the web content folder on disk instead of through workspace resources, by scanning the
	 * project location two levels deep.
	 */
	private String getWebContentFolderName() {
		String projectFullPath = currentProject.getFullPath().toOSString();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		IResource resource = root.findMember(projectFullPath);
		String location = null;
		if (resource != null)
			location = resource.getLocation().toOSString();
		File projectFile = new File(location);
		File[] children = projectFile.listFiles();
		// Returns the first top-level directory that contains a WEB-INF directory; for example,
		// project/WebContent/WEB-INF gives WebContent. File.listFiles has no fixed order, so when
		// two folders qualify either one may be returned.
		for (int i = 0; i < children.length; i++) {
			if (!children[i].isFile()) {
				File[] grandC = children[i].listFiles();
				for (int j = 0; j < grandC.length; j++) {
					if (!grandC[j].isFile() && grandC[j].getName().equals("WEB-INF")) //$NON-NLS-1$
						return children[i].getName();
				}
			}
		}
		// Returns null when no folder holds WEB-INF, and the websettings then gets a null web
		// content name.
		return null;
	}

	/**
	 * Appends the web builder set, with the same skip rules as the other builder helpers, using
	 * the structured builder as the marker.
	 */
	protected void addV6WebBuildersIfNotAdded(int j2eeVersion) {
		try {
			IFile projectFile = currentProject.getFile(".project");
			if (!projectFile.isSynchronized(IResource.DEPTH_ZERO))
				projectFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			if (CompatibilityUtils.isPersistedTimestampCurrent(currentProject, projectFile)) {
				return;
			}
			IProjectDescription description = currentProject.getDescription();
			ICommand[] builders = description.getBuildSpec();
			int n = builders.length;

			boolean backwardMigrated = false;
			for (int i = 0; i < n; i++) {
				if ("com.ibm.sse.model.structuredbuilder".equals(builders[i].getBuilderName())) {
					backwardMigrated = true;
					break;
				}
			}
			if (backwardMigrated)
				return;

			ICommand[] newBuilders = (ICommand[]) null;

			// Below 14 the array has n+9 slots: the migration builder goes first, the old builders
			// follow, and eight builders are appended; for example, with n=1 the old builder sits
			// at index 1 and the new ones fill indexes 2 to 9.
			if (j2eeVersion < 14) {
				newBuilders = new ICommand[n + 9];
				System.arraycopy(builders, 0, newBuilders, 1, n);
				newBuilders[0] = description.newCommand();
				newBuilders[0].setBuilderName("com.ibm.wtp.migration.MigrationBuilder");
				int j = 1;
				newBuilders[n + j] = description.newCommand();
				newBuilders[n + j].setBuilderName("com.ibm.etools.validation.validationbuilder");
				j++;
				newBuilders[n + j] = description.newCommand();
				newBuilders[n + j].setBuilderName("com.ibm.etools.j2ee.ui.LibDirBuilder");
				j++;
				newBuilders[n + j] = description.newCommand();
				newBuilders[n + j].setBuilderName("com.ibm.etools.webtools.additions.linksbuilder");
				j++;
				newBuilders[n + j] = description.newCommand();
				newBuilders[n + j].setBuilderName("com.ibm.etools.webpage.template.templatebuilder");
				j++;
				newBuilders[n + j] = description.newCommand();
				newBuilders[n + j].setBuilderName("com.ibm.wtp.j2ee.LibCopyBuilder");
				j++;
				newBuilders[n + j] = description.newCommand();
				newBuilders[n + j].setBuilderName("com.ibm.etools.j2ee.LibCopyBuilder");
				j++;
				newBuilders[n + j] = description.newCommand();
				newBuilders[n + j].setBuilderName("com.ibm.etools.webtools.additions.jspcompilationbuilder");
				j++;
				newBuilders[n + j] = description.newCommand();
				newBuilders[n + j].setBuilderName("com.ibm.sse.model.structuredbuilder");
			} else {
				// From 14 on, seven builders are appended with no migration builder and only the
				// wtp LibCopy builder, so n=3 gives length 10.
				newBuilders = new ICommand[n + 7];
				System.arraycopy(builders, 0, newBuilders, 0, n);
				int j = 0;
				newBuilders[n + j] = description.newCommand();
				newBuilders[n + j].setBuilderName("com.ibm.etools.validation.validationbuilder");
				j++;
				newBuilders[n + j] = description.newCommand();
				newBuilders[n + j].setBuilderName("com.ibm.etools.j2ee.ui.LibDirBuilder");
				j++;
				newBuilders[n + j] = description.newCommand();
				newBuilders[n + j].setBuilderName("com.ibm.etools.webtools.additions.linksbuilder");
				j++;
				newBuilders[n + j] = description.newCommand();
				newBuilders[n + j].setBuilderName("com.ibm.etools.webpage.template.templatebuilder");
				j++;
				newBuilders[n + j] = description.newCommand();
				newBuilders[n + j].setBuilderName("com.ibm.wtp.j2ee.LibCopyBuilder");
				j++;
				newBuilders[n + j] = description.newCommand();
				newBuilders[n + j].setBuilderName("com.ibm.etools.webtools.additions.jspcompilationbuilder");
				j++;
				newBuilders[n + j] = description.newCommand();
				newBuilders[n + j].setBuilderName("com.ibm.sse.model.structuredbuilder");
			}

			description.setBuildSpec(newBuilders);
			currentProject.setDescription(description, new NullProgressMonitor());
			CompatibilityUtils.updateTimestamp(currentProject, projectFile);
		} catch (CoreException e) {
			Logger.getLogger().logError(e);
		}
	}

	private void migrateToV512WebProject() {
		try {
			addV5WebNatures();
			addV5WebsettingsFileIfNotAdded();
			addV5WebBuildersIfNotAdded();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void addV5WebNatures() throws CoreException {
		// Both legacy natures are added unconditionally, because doMigration already limits this
		// path to versions 23 and below.
		addNatureIfNotAdded("com.ibm.etools.j2ee.WebNature");
		addNatureIfNotAdded("com.ibm.etools.beaninfo.BeaninfoNature");
	}

	private void addV5WebsettingsFileIfNotAdded() {
		IFile websettingsFile = currentProject.getFile(WebSettings.WEBSETTINGS_FILE_NAME);
		WebSettings webSettings = null;
		// With no default features, an existing feature list is left alone, and a new file for 23
		// receives an empty list.
		String defaultFeatureIds[] = new String[] {};
		if (websettingsFile.exists())
			webSettings = updateExistingWebsettings(defaultFeatureIds, WebSettings.VERSION_V5, websettingsFile);
		else
			webSettings = addNewWebsettings(defaultFeatureIds, WebSettings.VERSION_V5);
		try {
			webSettings.write();
			websettingsFile = currentProject.getFile(WebSettings.WEBSETTINGS_FILE_NAME);
			websettingsFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			CompatibilityUtils.updateTimestamp(currentProject, websettingsFile);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The skip marker is the webtools LibDirBuilder, which differs from the j2ee.ui LibDirBuilder
	 * that the V6 web step adds, so a project migrated by V6 is not skipped by this check.
	 */
	protected void addV5WebBuildersIfNotAdded() {
		try {
			IFile projectFile = currentProject.getFile(".project");
			if (!projectFile.isSynchronized(IResource.DEPTH_ZERO))
				projectFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			if (CompatibilityUtils.isPersistedTimestampCurrent(currentProject, projectFile)) {
				return;
			}
			IProjectDescription description = currentProject.getDescription();
			ICommand[] builders = description.getBuildSpec();
			int n = builders.length;

			boolean backwardMigrated = false;
			for (int i = 0; i < n; i++) {
				if ("com.ibm.etools.webtools.LibDirBuilder".equals(builders[i].getBuilderName())) {
					backwardMigrated = true;
					break;
				}
			}

			if (backwardMigrated)
				return;

			ICommand[] newBuilders = (ICommand[]) null;
			// Five builders are appended after the existing ones; with n=2 the result has length
			// 7, with the validation builder at index 2.
			newBuilders = new ICommand[n + 5];
			System.arraycopy(builders, 0, newBuilders, 0, n);
			int j = 0;
			newBuilders[n + j] = description.newCommand();
			newBuilders[n + j].setBuilderName("com.ibm.etools.validation.validationbuilder");
			j++;
			newBuilders[n + j] = description.newCommand();
			newBuilders[n + j].setBuilderName("com.ibm.etools.webtools.LibDirBuilder");
			j++;
			newBuilders[n + j] = description.newCommand();
			newBuilders[n + j].setBuilderName("com.ibm.etools.webtools.additions.linksbuilder");
			j++;
			newBuilders[n + j] = description.newCommand();
			newBuilders[n + j].setBuilderName("com.ibm.etools.j2ee.LibCopyBuilder");
			j++;
			newBuilders[n + j] = description.newCommand();
			newBuilders[n + j].setBuilderName("com.ibm.etools.webtools.additions.jspcompilationbuilder");

			description.setBuildSpec(newBuilders);
			currentProject.setDescription(description, new NullProgressMonitor());
			CompatibilityUtils.updateTimestamp(currentProject, projectFile);
		} catch (CoreException e) {
			Logger.getLogger().logError(e);
		}
	}

	private void migrateToV6ConnectorProject() {
		try {
			addV6ConnectorNatures();
			addV6J2EESettingsFileIfNotAdded();
			// The connector version is mapped onto the J2EE scale: 10 becomes 13, which selects
			// the layout with the migration builder, and 15 becomes 14.
			int j2eeVersion = convertJCAVersionToJ2EEVersion(moduleVersion);
			addV6CommonBuildersIfNotAdded(j2eeVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void addV6ConnectorNatures() throws CoreException {
		addNatureIfNotAdded("com.ibm.wtp.jca.ConnectorNature");
		// Only version 10 gets the legacy connector nature in addition to the generic one.
		if (moduleVersion == 10)
			addNatureIfNotAdded("com.ibm.etools.j2ee.ConnectorNature");
	}

	private void migrateToV512ConnectorProject() {
		try {
			addV512ConnectorNatures();
			addV5CommonBuildersIfNotAdded();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the legacy connector nature without checking the version, because doMigration lets only
	 * version 10 reach this path.
	 */
	protected void addV512ConnectorNatures() throws CoreException {
		addNatureIfNotAdded("com.ibm.etools.j2ee.ConnectorNature");
	}

	/**
	 * Shared by the app client, EJB and connector V512 paths; the marker is the validation
	 * builder, so any project that already has it, including one the V6 step changed, is left
	 * alone.
	 */
	protected void addV5CommonBuildersIfNotAdded() {
		try {
			IFile projectFile = currentProject.getFile(".project");
			if (!projectFile.isSynchronized(IResource.DEPTH_ZERO))
				projectFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			if (CompatibilityUtils.isPersistedTimestampCurrent(currentProject, projectFile)) {
				return;
			}

			IProjectDescription description = currentProject.getDescription();
			ICommand[] builders = description.getBuildSpec();
			int n = builders.length;

			boolean backwardMigrated = false;
			for (int i = 0; i < n; i++) {
				if ("com.ibm.etools.validation.validationbuilder".equals(builders[i].getBuilderName())) {
					backwardMigrated = true;
					break;
				}
			}

			if (backwardMigrated)
				return;

			ICommand[] newBuilders = (ICommand[]) null;

			// Two builders are appended after the existing ones; an empty build spec (n=0) becomes
			// [validation, etools LibCopy].
			newBuilders = new ICommand[n + 2];
			System.arraycopy(builders, 0, newBuilders, 0, n);
			int j = 0;
			newBuilders[n + j] = description.newCommand();
			newBuilders[n + j].setBuilderName("com.ibm.etools.validation.validationbuilder");
			j++;
			newBuilders[n + j] = description.newCommand();
			newBuilders[n + j].setBuilderName("com.ibm.etools.j2ee.LibCopyBuilder");

			description.setBuildSpec(newBuilders);
			currentProject.setDescription(description, new NullProgressMonitor());
			CompatibilityUtils.updateTimestamp(currentProject, projectFile);
		} catch (CoreException e) {
			Logger.getLogger().logError(e);
		}
	}

	/**
	 * A CoreException from getNature is treated the same as a missing nature, so the nature is
	 * then added through WTPProjectUtilities.
	 */
	protected void addNatureIfNotAdded(String natureId) throws CoreException {
		IProjectNature nature = null;
		try {
			nature = currentProject.getNature(natureId);
		} catch (CoreException e) {
		}
		if (nature == null) {
			WTPProjectUtilities.addOldNatureToProject(currentProject, natureId);
		}
	}

	/**
	 * An existing settings file is never rewritten; a new one records the current settings version
	 * and the descriptor version held in moduleVersion.
	 */
	protected void addV6J2EESettingsFileIfNotAdded() {
		IFile j2eeFile = currentProject.getFile(J2EESettings.J2EE_SETTINGS_FILE_NAME);
		if (j2eeFile.exists())
			return;
		J2EESettings j2eeSettings = new J2EESettings(currentProject);
		j2eeSettings.setVersion(J2EESettings.CURRENT_VERSION);
		j2eeSettings.setModuleVersion(moduleVersion);
		try {
			j2eeSettings.write();
			IFile j2eeSettingsFile = currentProject.getFile(J2EESettings.J2EE_SETTINGS_FILE_NAME);
			// The file is written outside the workspace API, so it is refreshed before its
			// timestamp is recorded.
			j2eeSettingsFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			CompatibilityUtils.updateTimestamp(currentProject, j2eeSettingsFile);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shared by the app client, EJB and connector V6 paths; j2eeVersion must already be on the
	 * J2EE scale (12, 13 or 14).
	 */
	protected void addV6CommonBuildersIfNotAdded(int j2eeVersion) {
		try {
			IFile projectFile = currentProject.getFile(".project");
			if (!projectFile.isSynchronized(IResource.DEPTH_ZERO))
				projectFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			if (CompatibilityUtils.isPersistedTimestampCurrent(currentProject, projectFile)) {
				return;
			}

			IProjectDescription description = currentProject.getDescription();
			ICommand[] builders = description.getBuildSpec();
			int n = builders.length;

			boolean backwardMigrated = false;
			for (int i = 0; i < n; i++) {
				if ("com.ibm.sse.model.structuredbuilder".equals(builders[i].getBuilderName())) {
					backwardMigrated = true;
					break;
				}
			}

			if (backwardMigrated)
				return;

			ICommand[] newBuilders = (ICommand[]) null;

			// Below 14 there are five new slots; with n=2 the seven entries are [migration, b0,
			// b1, wtp LibCopy, etools LibCopy, structured, validation].
			if (j2eeVersion < 14) {
				newBuilders = new ICommand[n + 5];
				System.arraycopy(builders, 0, newBuilders, 1, n);
				newBuilders[0] = description.newCommand();
				newBuilders[0].setBuilderName("com.ibm.wtp.migration.MigrationBuilder");
				newBuilders[n + 1] = description.newCommand();
				newBuilders[n + 1].setBuilderName("com.ibm.wtp.j2ee.LibCopyBuilder");
				newBuilders[n + 2] = description.newCommand();
				newBuilders[n + 2].setBuilderName("com.ibm.etools.j2ee.LibCopyBuilder");
				newBuilders[n + 3] = description.newCommand();
				newBuilders[n + 3].setBuilderName("com.ibm.sse.model.structuredbuilder");
				newBuilders[n + 4] = description.newCommand();
				newBuilders[n + 4].setBuilderName("com.ibm.etools.validation.validationbuilder");
			} else {
				// From 14 on, the existing order is kept and three builders are appended, the
				// validation builder last.
				newBuilders = new ICommand[n + 3];
				System.arraycopy(builders, 0, newBuilders, 0, n);
				newBuilders[n] = description.newCommand();
				newBuilders[n].setBuilderName("com.ibm.wtp.j2ee.LibCopyBuilder");
				newBuilders[n + 1] = description.newCommand();
				newBuilders[n + 1].setBuilderName("com.ibm.sse.model.structuredbuilder");
				newBuilders[n + 2] = description.newCommand();
				newBuilders[n + 2].setBuilderName("com.ibm.etools.validation.validationbuilder");
			}

			description.setBuildSpec(newBuilders);
			currentProject.setDescription(description, new NullProgressMonitor());
			CompatibilityUtils.updateTimestamp(currentProject, projectFile);
		} catch (CoreException e) {
			Logger.getLogger().logError(e);
		}
	}

	/**
	 * Unlisted EJB versions fall back to 14; for example, 11 gives 12, 20 gives 13, and an unknown
	 * 30 gives 14.
	 */
	protected int convertEjbVersionToJ2EEVersion(int ejbVerison) {
		int j2eeVersion = 14;

		switch (ejbVerison) {
			case 10 :
			case 11 :
				j2eeVersion = 12;
				break;
			case 20 :
				j2eeVersion = 13;
				break;
			case 21 :
				j2eeVersion = 14;
				break;
			default:
				break;
		}

		return j2eeVersion;
	}

	/**
	 * Web versions 22, 23 and 24 map to 12, 13 and 14; any other value, such as 25, falls back to
	 * 14.
	 */
	protected int convertWebVersionToJ2EEVersion(int webVerison) {
		int j2eeVersion = 14;

		switch (webVerison) {
			case 22 :
				j2eeVersion = 12;
				break;
			case 23 :
				j2eeVersion = 13;
				break;
			case 24 :
				j2eeVersion = 14;
				break;
			default:
				break;
		}

		return j2eeVersion;
	}

	/**
	 * Connector 10 maps to 13 and 15 to 14, with 14 as the fallback.
	 */
	protected int convertJCAVersionToJ2EEVersion(int jcaVerison) {
		int j2eeVersion = 14;

		switch (jcaVerison) {
			case 10 :
				j2eeVersion = 13;
				break;
			case 15 :
				j2eeVersion = 14;
				break;
			default:
				break;
		}

		return j2eeVersion;
	}

	/**
	 * Maps the servlet version string to a JSP level, for example 2.3 to 1.2; any other string
	 * gives null, which callers take as no JSP level.
	 */
	protected String getJSPLevel(String version) {
		if (version.equals("2.2")) //$NON-NLS-1$
			return "1.1"; //$NON-NLS-1$
		else if (version.equals("2.3")) //$NON-NLS-1$
			return "1.2"; //$NON-NLS-1$
		else if (version.equals("2.4")) //$NON-NLS-1$
			return "1.3"; //$NON-NLS-1$
		return null;
	}

	/**
	 * Depth-first search under parent that returns the first resource named resourceName, checking
	 * each child's name before descending into it; files are not searched, and a container whose
	 * members() call throws contributes null.
	 */
	protected IResource findMemberRecursively(IResource parent, String resourceName) {
		IResource result = null;

		if (parent.getType() != IResource.FILE) {
			IResource[] children = (IResource[]) null;
			try {
				children = ((IContainer) parent).members();
				for (int i = 0; i < children.length; i++) {
					IResource child = children[i];

					if (child.getName().equals(resourceName)) {
						result = child;
						break;
					} else if (child.getType() != IResource.FILE) {
						result = findMemberRecursively(child, resourceName);

						if (result != null) {
							break;
						}
					}
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}

		return result;
	}
}
