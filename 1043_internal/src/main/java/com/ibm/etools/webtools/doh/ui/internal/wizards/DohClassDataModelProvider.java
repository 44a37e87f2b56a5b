/*
 * Supplies the property set, defaults, validation and change notifications for a wizard data model
 * that creates a DOH test and its test-suite module for a JavaScript class. getPropertyNames
 * registers the wizard's properties and attaches one provider object to most of them. Each
 * provider can compute a default from other properties, validate, and, when set, notify the
 * properties that depend on it so they recompute. The main chain is CLASS_UNDER_TEST to CLASS_NAME
 * and SOURCE_FOLDER, then TEST_CLASS_NAME, TEST_HTML_FILE_PATH and TESTS_MODULE_JS_NAME, while
 * FOLDER drives PROJECT and TARGET_FOLDER. The outer flag classNameIsBeingModified is shared
 * between the class-name and class-under-test providers to keep them from undoing each other.
 */
package com.ibm.etools.webtools.doh.ui.internal.wizards;

import com.ibm.etools.webtools.doh.core.internal.Activator;
import com.ibm.etools.webtools.doh.core.internal.DohSettings;
import com.ibm.etools.webtools.doh.core.internal.model.DohModelUtil;
import com.ibm.etools.webtools.doh.ui.internal.nls.Messages;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.jsdt.core.IType;
import org.eclipse.wst.jsdt.core.Signature;

public class DohClassDataModelProvider extends PropertyOrientedDataModelProvider implements
		IDohClassModelProperties {
	
	/**
	 * Separator placed between the test file path and its extension, also used by the dot checks
	 * on names.
	 */
	private static final String DOT = ".";
	public static final String DEFAULT_TESTS_FOLDER_NAME = "test"; //$NON-NLS-1$
	public static final String MODULE_FILE_NAME_WITHOUT_EXTENSION = "module"; //$NON-NLS-1$
	public static final String RUN_TESTS_HTML = "runTests.html"; //$NON-NLS-1$
	/**
	 * Appended to the converted module name to form the suite module file path.
	 */
	private static final String JS_FILE_EXTENSION = ".js";
	
	
	/**
	 * Set to true only while ClassNameProvider clears CLASS_UNDER_TEST, so ClassUnderTestProvider
	 * does not also wipe the CLASS_NAME the user just typed.
	 */
	private boolean classNameIsBeingModified = false;

	@Override
	public Set getPropertyNames() {
		// Extends the inherited property set, then creates a new provider instance for each
		// derived property on every call.
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(IDohClassModelProperties.CLASS_NAME);
		propertyNames.add(IDohClassModelProperties.TEST_TYPE);
		propertyNames.add(IDohClassModelProperties.SOURCE_FOLDER);
		propertyNames.add(IDohClassModelProperties.TARGET_FOLDER);
		propertyNames.add(IDohClassModelProperties.MODULE_HEAD);
		propertyNames.add(IDohClassModelProperties.TEST_CLASS_NAME);
		propertyNames.add(IDohClassModelProperties.TEST_HTML_FILE_PATH);
		propertyNames.add(IDohClassModelProperties.TESTS_MODULE_JS_NAME);
		propertyNames.add(IDohClassModelProperties.TESTS_MODULE_JS_PATH);
		propertyNames.add(IDohClassModelProperties.TESTS_MODULE_JS_TEST_SUIT_NAME);
		propertyNames.add(IDohClassModelProperties.PROJECT);
		propertyNames.add(IDohClassModelProperties.FOLDER);
		propertyNames.add(IDohClassModelProperties.CLASS_UNDER_TEST);
		propertyNames.add(IDohClassModelProperties.SELECTED_FUNCTIONS);
		propertyNames.add(IDohClassModelProperties.ALL_FUNCTIONS);
		propertyNames.add(IDohClassModelProperties.EXISTING_DOH_MODULE_LIST);
		propertyNames.add(IDohClassModelProperties.DOH_MODULE_FOLDER);
		propertyNames.add(IDohClassModelProperties.ASYNCHRONOUS_SUPPORT);
		

		addPropertyProvider(IDohClassModelProperties.CLASS_UNDER_TEST,
				new ClassUnderTestProvider());
		addPropertyProvider(IDohClassModelProperties.TEST_TYPE, new TestTypeProvider());
		addPropertyProvider(IDohClassModelProperties.CLASS_NAME, new ClassNameProvider());
		addPropertyProvider(IDohClassModelProperties.SOURCE_FOLDER,
				new RootFolderProvider());
		addPropertyProvider(IDohClassModelProperties.DOH_MODULE_FOLDER,
				new DohModuleFolderProvider());
		addPropertyProvider(IDohClassModelProperties.TARGET_FOLDER,
				new TargetFolderProvider());
		addPropertyProvider(IDohClassModelProperties.FOLDER, new FolderProvider());
		addPropertyProvider(IDohClassModelProperties.TEST_CLASS_NAME,
				new TestClassNameProvider());
		addPropertyProvider(IDohClassModelProperties.PROJECT, new ProjectProvider());
		addPropertyProvider(IDohClassModelProperties.TEST_HTML_FILE_PATH,
				new TestHTMLFilePathProvider());
		addPropertyProvider(IDohClassModelProperties.TESTS_MODULE_JS_NAME,
				new TestModuleJSNameProvider());
		addPropertyProvider(IDohClassModelProperties.TESTS_MODULE_JS_TEST_SUIT_NAME,
				new TestModuleJSTestSuitNameProvider());
		addPropertyProvider(IDohClassModelProperties.TESTS_MODULE_JS_PATH,
				new TestsModuleJSPathProvider());
		addPropertyProvider(IDohClassModelProperties.MODULE_HEAD, new ModuleHeadProvider());
		addPropertyProvider(IDohClassModelProperties.EXISTING_DOH_MODULE_LIST,
				new ExistingDohModuleListProvider());
		addPropertyProvider(IDohClassModelProperties.ASYNCHRONOUS_SUPPORT,
				new AsynchronousSupportProvider());

		return propertyNames;
	}

	class ClassUnderTestProvider extends PropertyProviderImpl {

		@Override
		public boolean propertySet(String propertyName, Object propertyValue) {

			// A direct change of the class under test clears CLASS_NAME so its default is
			// recomputed from the new type; skipped when the change came from ClassNameProvider.
			if (!classNameIsBeingModified) {
				getDataModel().setProperty(CLASS_NAME, null);
			}
			IType classUnderTest = (IType) propertyValue;
			int classSegments = 0;
			String rootPath = null;
			if ((classUnderTest != null)
					&& (classUnderTest.getElementName() != null)) {
				// The dotted element name gives how many trailing path segments to strip, e.g.
				// "my.widgets.Button" has 3 segments, so /p/WebContent/my/widgets/Button.js
				// becomes /p/WebContent.
				classSegments = classUnderTest.getElementName().split("\\.").length; //$NON-NLS-1$
				rootPath = classUnderTest.getPath().removeLastSegments(classSegments).toString();
			}
			// A null type, or one without a name, leaves rootPath null, so SOURCE_FOLDER is
			// cleared.
			getDataModel().setProperty(IDohClassModelProperties.SOURCE_FOLDER, rootPath);
			// Listeners of the class name and test class name are told to re-read them, since both
			// default from the class under test.
			getDataModel().notifyPropertyChange(CLASS_NAME, IDataModel.VALUE_CHG);
			getDataModel().notifyPropertyChange(TEST_CLASS_NAME,IDataModel.VALUE_CHG);
			return true;
		}

		@Override
		public IStatus validate(String name) {
			Object classToTest = getDataModel().getProperty(CLASS_UNDER_TEST);
			if (classToTest == null)
				return DohModelUtil.errorStatus(Messages.DohDataModelProvider_no_class_under_test_selected);
			return Status.OK_STATUS;
		}
	}

	class TestFileNameProvider extends PropertyProviderImpl {

		@Override
		public IStatus validate(String name) {
			// Checks the short name derived from CLASS_NAME in a fixed order: empty, contains a
			// dot, then leading or trailing space; the first failure is returned.
			String fileName = DohModelUtil.getClassNameFromDojoClass(getDataModel().getStringProperty(
					CLASS_NAME));
			if (isEmptyString(fileName))
				return DohModelUtil.errorStatus(Messages.DohDataModelProvider_specify_a_test_file_name);
			if (hasDots(fileName))
				return DohModelUtil
						.errorStatus(Messages.DohDataModelProvider_no_dots_in_test_name);
			if (isSurroundedBySpaces(fileName))
				return DohModelUtil
						.errorStatus(Messages.DohDataModelProvider_test_name_cant_begin_or_end_with_spaces);
			return Status.OK_STATUS;
		}

		@Override
		public Object getDefaultProperty(String propertyName) {
			return DohModelUtil.getClassNameFromDojoClass(getDataModel()
					.getStringProperty(CLASS_NAME));
		}

	}

	class TestTypeProvider extends PropertyProviderImpl {

		@Override
		public boolean propertySet(String propertyName, Object propertyValue) {
			getDataModel().notifyPropertyChange(TEST_HTML_FILE_PATH,IDataModel.VALUE_CHG);
			return true;
		}

		@Override
		public Object getDefaultProperty(String propertyName) {
			return getDefaultTestType();
		}

		@Override
		public DataModelPropertyDescriptor getPropertyDescriptor(
				String propertyName) {
			Object currentValue = DohClassDataModelProvider.this
					.getProperty(propertyName);
			// Looks up the descriptor whose value equals the current TEST_TYPE; returns null when
			// nothing matches.
			DataModelPropertyDescriptor[] all = getValidPropertyDescriptors(propertyName);
			for (int i = 0; i < all.length; i++) {
				if (all[i].getPropertyValue().equals(currentValue))
					return all[i];
			}
			return null;
		}

		@Override
		public DataModelPropertyDescriptor[] getValidPropertyDescriptors(
				String propertyName) {
			// Values and labels are paired by index: "js" is the non-UI test and "html" the UI
			// test. Order matters because getDefaultTestType takes index 0, so the default type is
			// "js".
			List<String> values = new ArrayList<String>();
			values.add("js");
			values.add("html");
			List<String> strings = new ArrayList<String>();
			strings.add(Messages.DohDataModelProvider_test_type_nonUi);
			strings.add(Messages.DohDataModelProvider_test_type_ui);
			String[] stringsArray = new String[strings.size()];
			return DataModelPropertyDescriptor.createDescriptors(values
					.toArray(), strings.toArray(stringsArray));
		}

	}

	class ClassNameProvider extends PropertyProviderImpl {

		@Override
		public boolean propertySet(String propertyName, Object propertyValue) {
			// Only a non-null class name detaches the class under test; clearing the name leaves
			// CLASS_UNDER_TEST as it is.
			if (propertyValue != null) {
			// The class name has been manually modified so, if we unset the CLASS_UNDER_TEST
			// we force this controller to set new values in SOURCE_FOLDER, CLASS_NAME, TEST_CLASS_NAME and
			// TEST_HTML_FILE_PATH
				classNameIsBeingModified = true;
				getDataModel().setProperty(CLASS_UNDER_TEST, null);			
				classNameIsBeingModified = false;
			}
			// The HTML path and test class name both derive from CLASS_NAME, so they are notified
			// on every set.
			getDataModel().notifyPropertyChange(TEST_HTML_FILE_PATH,IDataModel.VALUE_CHG);
			getDataModel().notifyPropertyChange(TEST_CLASS_NAME,IDataModel.VALUE_CHG);
			return true;
		}

		@Override
		public IStatus validate(String name) {
			String className = DohClassDataModelProvider.this.getDataModel()
					.getStringProperty(CLASS_NAME);
			// An empty class name passes here; only surrounding spaces are rejected.
			if (!isEmptyString(className)) {
				if (isSurroundedBySpaces(className))
					return DohModelUtil
							.errorStatus(Messages.DohDataModelProvider_class_name_cant_begin_or_end_with_spaces);
			}
			return Status.OK_STATUS;
		}

		@Override
		public Object getDefaultProperty(String propertyName) {
			// With no class under test there is no default, so CLASS_NAME stays empty until the
			// user types one.
			if (isSet(CLASS_UNDER_TEST)) {
				return getFullClassNameFromClassUnderTest();
			}
			return null;
		}

	}

	class RootFolderProvider extends PropertyProviderImpl {

		@Override
		public Object getDefaultProperty(String propertyName) {
			// Starts empty; if PROJECT is unset, or FOLDER is unset, the path stays empty and null
			// is returned.
			IPath basePath = new Path(""); //$NON-NLS-1$
			IProject project = (IProject) getDataModel().getProperty(PROJECT);
			if (project != null) {
				// Get the dojo root folder
				IPath dojoRootPath = DohModelUtil.getDojoRootFolder(project);
				// If a system is calling us with a valid path, we have to
				// check if its the defaut one
				// (just a project) or not
				if (DohClassDataModelProvider.this
						.isPropertySet(IDohClassModelProperties.FOLDER)) {
					IPath rootPath = (IPath) getDataModel().getProperty(
							IDohClassModelProperties.FOLDER);
					// A single-segment FOLDER means only a project was chosen, so a better root is
					// searched: the dojo root if it lies in that project, otherwise the web
					// component's root folder, otherwise the project itself. A deeper FOLDER is
					// used directly.
					if (rootPath.segmentCount() == 1) {
						// If dojoRootPath is valid, we try to use it
						if ((dojoRootPath != null)
								&& (dojoRootPath.segmentCount() > 0)) {
							// Now we need to check if the path is effectively
							// in the selected project...
							IResource dojoRootResource = ResourcesPlugin
									.getWorkspace().getRoot().findMember(
											dojoRootPath);
							// If it is...
							if ((dojoRootResource != null)
									&& project.equals(dojoRootResource
											.getProject())) {
								basePath = dojoRootPath;
							}
						}
						// If we still have nothing valid...
						if (basePath.segmentCount() < 1) {
							// We set the base path to be the root folder of the
							// web component
							IVirtualComponent component = ComponentCore
									.createComponent(project);
							// When the component exists but its root folder does not, basePath
							// stays empty and the method returns null.
							if (component != null) {
								IVirtualFolder rootFolder = component
										.getRootFolder();
								if (rootFolder.exists()) {
									basePath = rootFolder
											.getUnderlyingFolder()
											.getFullPath();
								}
							} else {
								basePath = project.getFullPath();
							}
						}
					} else
						basePath = rootPath;
				}
				if (basePath.segmentCount() > 0) {
					// If we have a dojoRoot subpath we fallback to the root path
					boolean isDojoRootSubPath = isDojoRootSubPath(basePath, dojoRootPath);
					if (isDojoRootSubPath) {
						basePath = dojoRootPath;
					}
					return basePath.makeAbsolute().toString();
				}
			}
			return null;
		}
	}

	class DohModuleFolderProvider extends PropertyProviderImpl {

		@Override
		public Object getDefaultProperty(String propertyName) {
			// Uses the folder stored for the chosen suite in the module list;
			// Properties.getProperty yields null for a name not in the list. Without a chosen
			// suite it falls back to TARGET_FOLDER.
			String selectedModule = getDataModel().getStringProperty(TESTS_MODULE_JS_TEST_SUIT_NAME);
			if (selectedModule != null) {
				return ((Properties) getDataModel().getProperty(EXISTING_DOH_MODULE_LIST)).getProperty(selectedModule);
			}
			return getDataModel().getProperty(TARGET_FOLDER);
		}
	}

	class TargetFolderProvider extends PropertyProviderImpl {

		@Override
		public Object getDefaultProperty(String propertyName) {
			// The DOH tests root of the current project, as computed by DohModelUtil.
			IProject project = (IProject) getDataModel().getProperty(PROJECT);
			return DohModelUtil.getDohTestsRootFolder(project);
		}
	}

	class FolderProvider extends PropertyProviderImpl {

		@Override
		public boolean propertySet(String propertyName, Object propertyValue) {
			// Derives the project from the chosen folder's path; only an accessible project
			// replaces PROJECT, but TARGET_FOLDER is notified in every case.
			IPath folderPath = (IPath) propertyValue;
			IProject project = DohModelUtil
					.getProjectFromPath(folderPath.toString());
			if (project != null) {
				if (project.isAccessible()) {
					getDataModel().setProperty(PROJECT, project);
				}
			}
			getDataModel().notifyPropertyChange(TARGET_FOLDER, IDataModel.VALUE_CHG);
			return true;
		}

	}

	class TestClassNameProvider extends PropertyProviderImpl {

		@Override
		public boolean propertySet(String propertyName, Object propertyValue) {
			// The HTML file path embeds the test class name, so it must be recomputed before the
			// value is stored by the base provider.
			getDataModel().notifyPropertyChange(TEST_HTML_FILE_PATH,
					IDataModel.VALUE_CHG);
			return super.propertySet(propertyName, propertyValue);
		}

		@Override
		public Object getDefaultProperty(String propertyName) {
			// Prefixes the class name with "test.", e.g. CLASS_NAME "my.Button" gives
			// "test.my.Button".
			return new StringBuilder("test")
					.append(".")
					.append(
							DohClassDataModelProvider.this.getDataModel()
									.getStringProperty(CLASS_NAME)).toString();
		}

		@Override
		public IStatus validate(String name) {
			// The test class name is only checked when the test class is
			// going to be placed in a different root folder
			if (!getDataModel().getStringProperty(
					IDohClassModelProperties.SOURCE_FOLDER).equals(
					getDataModel().getStringProperty(
							IDohClassModelProperties.TARGET_FOLDER))) {
				String className = getDataModel().getStringProperty(
						IDohClassModelProperties.CLASS_NAME);
				String testClassName = getDataModel().getStringProperty(
						IDohClassModelProperties.TEST_CLASS_NAME);
				if ((testClassName == null) || testClassName.equals("")) //$NON-NLS-1$
					return DohModelUtil
							.errorStatus(Messages.DohDataModelProvider_specify_a_test_class_name);
				if (isSurroundedBySpaces(testClassName))
					return DohModelUtil
							.errorStatus(Messages.DohDataModelProvider_test_name_cant_begin_or_end_with_spaces);
				if (DohModelUtil.getDojoModuleFromDojoClass(testClassName)
						.equals(DohModelUtil.getDojoModuleFromDojoClass(className)))
					return DohModelUtil
							.errorStatus(Messages.DohDataModelProvider_same_module_in_different_root_folders);
			}
			return Status.OK_STATUS;
		}
	}

	class ProjectProvider extends PropertyProviderImpl {

		@Override
		public IStatus validate(String name) {
			// Checks run in order: no project, project missing from the workspace, project closed;
			// each error names the project where it has one.
			IProject project = (IProject) DohClassDataModelProvider.this
					.getDataModel().getProperty(PROJECT);
			if (project == null) {
				return DohModelUtil
						.errorStatus(Messages.DohDataModelProvider_specify_valid_project);
			}
			if (!project.exists()) {
				return DohModelUtil
						.errorStatus(NLS
								.bind(
										Messages.DohDataModelProvider_project_doesnt_exist,
										project.getName()));
			}
			if (!project.isAccessible()) {
				return DohModelUtil.errorStatus(NLS
						.bind(Messages.DohDataModelProvider_project_not_open,
								project.getName()));
			}
			return Status.OK_STATUS;
		}

		@Override
		public Object getDefaultProperty(String propertyName) {
			// The project is derived from TARGET_FOLDER only when that folder was explicitly set,
			// not from its default.
			if (isPropertySet(IDohClassModelProperties.TARGET_FOLDER)) {
				return DohModelUtil
						.getProjectFromPath(DohClassDataModelProvider.this
								.getDataModel().getStringProperty(
										IDohClassModelProperties.TARGET_FOLDER));
			}
			return null;
		}
	}

	class TestHTMLFilePathProvider extends PropertyProviderImpl {

		@Override
		public boolean propertySet(String propertyName, Object propertyValue) {
			// The module JS name is re-derived whenever the HTML path is set.
			getDataModel()
					.notifyPropertyChange(TESTS_MODULE_JS_NAME,
							IDataModel.VALUE_CHG);
			return true;
		}

		@Override
		public IStatus validate(String name) {
			String testFile = getDataModel().getStringProperty(
					IDohClassModelProperties.TEST_HTML_FILE_PATH);
			// An empty path is accepted; otherwise the name is validated and must not already
			// exist in the workspace or on disk.
			if (!isEmptyString(testFile)) {
				IPath testFilePath = new Path(testFile);
				IStatus fileStatus = validateFileName(testFilePath, true);
				if (!fileStatus.isOK())
					return fileStatus;
			}
			return Status.OK_STATUS;
		}

		@Override
		public Object getDefaultProperty(String propertyName) {
			// Builds TARGET_FOLDER, then the TEST_CLASS_NAME converted to path form, a dot and the
			// TEST_TYPE as extension; with type "html" the file ends in ".html".
			IPath basePath = new Path(DohClassDataModelProvider.this
					.getDataModel().getStringProperty(TARGET_FOLDER));
			String testClassPath = new StringBuilder(String.valueOf(dotsToSlashes(
					DohClassDataModelProvider.this.getDataModel()
							.getStringProperty(TEST_CLASS_NAME)))).append(DOT)
					.append(DohClassDataModelProvider.this
							.getTestFileNameExtension()).toString();
			basePath = basePath.append(testClassPath);
			return basePath.makeAbsolute().toString();
		}

	}

	class TestModuleJSNameProvider extends PropertyProviderImpl {

		@Override
		public Object getDefaultProperty(String propertyName) {
			// The module JS name simply mirrors the chosen suite name.
			return getDataModel().getStringProperty(TESTS_MODULE_JS_TEST_SUIT_NAME);
		}

	}

	class TestModuleJSTestSuitNameProvider extends PropertyProviderImpl {
		/**
		 * Marker searched in an existing suite module file to detect the AMD module format.
		 */
		private static final String AMD_FORMAT_PREFIX = "define([";
		/**
		 * Marker searched in an existing suite module file to detect the older provide-based
		 * format.
		 */
		private static final String OLD_FORMAT_PREFIX = "dojo.provide(";

		@Override
		public boolean propertySet(String propertyName, Object propertyValue) {
			// Both the module file name and its folder depend on the suite name, so both are
			// notified.
			getDataModel().notifyPropertyChange(TESTS_MODULE_JS_NAME,
					IDataModel.VALUE_CHG);
			getDataModel().notifyPropertyChange(DOH_MODULE_FOLDER,
					IDataModel.VALUE_CHG);
			return true;
		}

		@Override
		public IStatus validate(String name) {
			// Rejects an empty name or one with surrounding spaces before any file is read.
			String testModuleJsTestSuitName = getDataModel().getStringProperty(TESTS_MODULE_JS_TEST_SUIT_NAME);
			if (isEmptyString(testModuleJsTestSuitName))
				return DohModelUtil
						.errorStatus(Messages.DohDataModelProvider_specify_a_doh_module_name);
			if (isSurroundedBySpaces(testModuleJsTestSuitName))
				return DohModelUtil
						.errorStatus(Messages.DohDataModelProvider_doh_module_name_cant_begin_or_end_with_spaces);
			IProject project = (IProject) getDataModel().getProperty(PROJECT);
			try {
				// Only for projects whose runner uses the new format: an existing module file must
				// match the test type, so an "html" test may not go into an AMD-format module and
				// a "js" test may not go into an old-format one.
				if (DohModelUtil.isDohRunnerUsingNewFormat(project)) {
					IPath moduleJsFilePath = new Path(
												getDataModel().getStringProperty(TESTS_MODULE_JS_PATH));
					IFile moduleFile = ResourcesPlugin.getWorkspace().getRoot().getFile(moduleJsFilePath);
					if ((moduleFile != null) && moduleFile.exists()) {
						String fileContents = getText(moduleFile);
						if ((getTestFileNameExtension().equalsIgnoreCase("html") && fileContents.indexOf(AMD_FORMAT_PREFIX) != -1) ||
							(getTestFileNameExtension().equalsIgnoreCase("js") && fileContents.indexOf(OLD_FORMAT_PREFIX) != -1)) {
							return DohModelUtil.errorStatus(Messages.DohDataModelProvider_doh_module_for_html_cant_use_amd_format);
						}
					}
				}
			} catch (Exception e) {
				return DohModelUtil.errorStatus(Messages.DohDataModelProvider_specify_a_doh_module_name);
			}
			return Status.OK_STATUS;
		}

		@Override
		public Object getDefaultProperty(String propertyName) {
			// We check if the project already has a default module to use.
			IProject project = (IProject) getDataModel().getProperty(PROJECT);
			// Prefers the suite last used in this project, kept by DohSettings.
			String dohModuleClass = DohSettings.getLastUsedDohModule(project);
			if (dohModuleClass != null) {
				return dohModuleClass;
			}
			// There is no default module for the project, so the first of the
			// list it will be.
			Properties dohModules = (Properties) getDataModel().getProperty(
					IDohClassModelProperties.EXISTING_DOH_MODULE_LIST);
			// Otherwise takes the first key of the module list; Properties is hash-ordered, so
			// this is not necessarily the first entry added. ExistingDohModuleListProvider seeds
			// an empty list, so a key is present when the list comes from its default.
			return dohModules.keys().nextElement();
		}

		@Override
		public DataModelPropertyDescriptor[] getValidPropertyDescriptors(
				String propertyName) {
			Properties dohModules = (Properties) getDataModel().getProperty(
					IDohClassModelProperties.EXISTING_DOH_MODULE_LIST);
			// Copies every suite name into the array, one key per index, for the combo choices.
			Enumeration<Object> keys = dohModules.keys();
			String[] modules = new String[dohModules.size()];
			for (int i = 0; i < dohModules.size(); i++) {
				modules[i] = (String) keys.nextElement();
			}
			return DataModelPropertyDescriptor.createDescriptors(modules);
		}
	}

	class TestsModuleJSPathProvider extends PropertyProviderImpl {

		@Override
		public Object getDefaultProperty(String propertyName) {

			// Builds DOH_MODULE_FOLDER, then TESTS_MODULE_JS_NAME converted to path form with
			// ".js" appended.
			IPath basePath = new Path(getDataModel().getStringProperty(DOH_MODULE_FOLDER));

			String moduleJsFullName = getDataModel()
						.getStringProperty(TESTS_MODULE_JS_NAME);

			String relativePathToModuleJs = dotsToSlashes(moduleJsFullName);
			relativePathToModuleJs = new StringBuilder(String.valueOf(relativePathToModuleJs))
					.append(JS_FILE_EXTENSION).toString();
			basePath = basePath.append(relativePathToModuleJs);

			return basePath.makeAbsolute().toString();
		}

	}

	class ModuleHeadProvider extends PropertyProviderImpl {

		@Override
		public Object getDefaultProperty(String propertyName) {
			String moduleName = getDataModel().getStringProperty(CLASS_NAME);
			// Signature.getSimpleNames splits the dotted name into its segments and the first is
			// kept, e.g. "my.widgets.Button" gives "my".
			return Signature.getSimpleNames(moduleName)[0];
		}

	}
	
	class ExistingDohModuleListProvider extends PropertyProviderImpl {
		
		/**
		 * Loaded from DohSettings on first use and then reused by this provider instance.
		 */
		private Properties existingDohModuleList;

		@Override
		public Object getDefaultProperty(String propertyName) {
			if (existingDohModuleList == null) {
				existingDohModuleList = DohSettings.getDohModuleList((IProject) DohClassDataModelProvider.this
						.getDataModel().getProperty(PROJECT));
			}
			// If dohModuleList is empty we make the initial module be
			// test.module.js at location targetFolder
			if (existingDohModuleList.isEmpty()) {
				// An empty list is seeded with a "test.module" suite located at TARGET_FOLDER, so
				// the list always has at least one key afterwards.
				existingDohModuleList.put("test.module", getDataModel().getStringProperty(TARGET_FOLDER));
			}
			// Stores the computed list as the property value so later reads see the same object.
			propertySet(propertyName, existingDohModuleList);
			return existingDohModuleList;
		}

	}

	class AsynchronousSupportProvider extends PropertyProviderImpl {

		@Override
		public Object getDefaultProperty(String propertyName) {
			// Asynchronous test support is off unless the user turns it on.
			return false;
		}

	}

	/**
	 * Full dotted name of the class under test, e.g. "my.widgets.Button"; null when the type is
	 * missing or absent from the workspace.
	 */
	protected String getFullClassNameFromClassUnderTest() {
		IType classToTest = (IType) getDataModel().getProperty(
				CLASS_UNDER_TEST);
		if (isValidClassUnderTest(classToTest)) {
			return classToTest.getElementName();
		}
		return null;
	}

	/**
	 * Last segment of the dotted name, e.g. "Button" for "my.widgets.Button".
	 */
	protected String getClassNameFromClassUnderTest() {
		IType classToTest = (IType) getDataModel().getProperty(
				CLASS_UNDER_TEST);
		if (isValidClassUnderTest(classToTest)) {
			return Signature.getSimpleName(classToTest.getElementName());
		}
		return null;
	}

	/**
	 * Everything before the last segment, e.g. "my.widgets" for "my.widgets.Button".
	 */
	protected String geModuleNameFromClassUnderTest() {
		IType classToTest = (IType) getDataModel().getProperty(
				CLASS_UNDER_TEST);
		if (isValidClassUnderTest(classToTest)) {
			return Signature.getQualifier(classToTest.getElementName());
		}
		return null;
	}

	protected String geModuleNameFromTestClass() {
		return DohModelUtil.getDojoModuleFromDojoClass(getDataModel().getStringProperty(TEST_CLASS_NAME));
	}

	/**
	 * A type counts as valid only when it is non-null and exists.
	 */
	private boolean isValidClassUnderTest(IType classToTest) {
		if (classToTest != null) {
			if (classToTest.exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Null and whitespace-only strings both count as empty.
	 */
	private boolean isEmptyString(String str) {
		if ((str != null) && !str.trim().isEmpty())
			return false;
		else
			return true;
	}

	private boolean isSet(String propName) {
		return !isNotSet(propName);
	}

	/**
	 * A property counts as unset when it was never set or when its string value is blank; any
	 * other non-null value counts as set.
	 */
	private boolean isNotSet(String propName) {
		if (!isPropertySet(propName))
			return true;
		Object value = getDataModel().getProperty(propName);
		if (value instanceof String)
			return ((String) value).trim().isEmpty();
		return false;
	}

	private boolean isSurroundedBySpaces(String name) {
		return isSurroundedBy(name, " "); //$NON-NLS-1$
	}

	private boolean isSurroundedByDots(String name) {
		return isSurroundedBy(name, DOT);
	}

	/**
	 * True when the name begins or ends with the given string; no trimming is done.
	 */
	private boolean isSurroundedBy(String name, String str) {
		if (name.startsWith(str) || name.endsWith(str))
			return true;
		return false;
	}

	private boolean hasDots(String name) {
		return name.contains(DOT);
	}

	/**
	 * Checks run in order: leading or trailing dot, workspace name rules, then, if requested, an
	 * existing workspace file followed by an existing file on disk.
	 */
	protected IStatus validateFileName(IPath filePath, boolean checkExistance) {
		String fileName = filePath.lastSegment();
		IPath folderPath = filePath.removeLastSegments(1);
		// Re-do all file name validation

		if (isSurroundedByDots(fileName))
			return DohModelUtil
					.errorStatus(NLS
							.bind(
									Messages.DohDataModelProvider_no_leading_trailing_dots,
									fileName));

		IStatus result = ResourcesPlugin.getWorkspace().validateName(fileName,
				IResource.FILE);
		if (!result.isOK())
			return DohModelUtil.errorStatus(NLS
					.bind(Messages.DohDataModelProvider_invalid_file_name,
							fileName));

		if (checkExistance) {

			// Does resource exist
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(
					filePath);
			if (file.exists())
				return DohModelUtil.errorStatus(NLS
						.bind(Messages.DohDataModelProvider_exists_pick_another_name,
								fileName));

			// Does file exist
			IResource folder = ResourcesPlugin.getWorkspace().getRoot()
					.findMember(folderPath);
			if (folder != null && folder.exists()) {
				// The disk check also catches files present in the file system but not yet in the
				// workspace tree.
				File f = new File(folder.getLocation().toOSString(), fileName);
				if (f.exists())
					return DohModelUtil
							.errorStatus(NLS
									.bind(
											Messages.DohDataModelProvider_exists_pick_another_name,
											fileName));
			}
		}

		return Status.OK_STATUS;
	}

	private Object getDefaultTestType() {
		// The first valid descriptor, so the default test type is "js".
		return (getValidPropertyDescriptors(IDohClassModelProperties.TEST_TYPE)[0])
				.getPropertyValue();
	}

	/**
	 * Collects every file below the folder that has the DOH content type; an unknown path yields
	 * an empty list.
	 */
	protected List<IResource> getExistingModules(String basePath) {
		List<IResource> dohModules = new ArrayList<IResource>();
		IPath folderPath = new Path(basePath);
		IFolder folder = (IFolder) ResourcesPlugin.getWorkspace().getRoot()
				.findMember(folderPath);
		if (folder != null)
			getExistingModules(dohModules, folder);
		return dohModules;
	}

	protected void getExistingModules(List<IResource> dohModules, IFolder folder) {
		try {
			// Recurses into subfolders; members(false) excludes phantom resources.
			IResource[] children = folder.members(false);
			for (int i = 0; i < children.length; i++) {
				IResource child = children[i];
				if (child instanceof IFile) {
					if (Activator.hasDohContentType((IFile)child))
						dohModules.add(child);
				} else if (child instanceof IFolder) {
					getExistingModules(dohModules, (IFolder) child);
				}
			}
		} catch (Exception e) {
			// Errors are printed and the modules found so far are kept.
			e.printStackTrace();
		}
	}

	private String getTestFileNameExtension() {
		return getDataModel()
				.getStringProperty(IDohClassModelProperties.TEST_TYPE);
	}

	private String dotsToSlashes(String src) {
		return DohModelUtil.convertToPathNotation(src);
	}

	// Testing if path is sub-path of dohRoot, if dohRoot = null then return
	// false;
	private boolean isDojoRootSubPath(IPath path, IPath dojoRootPath) {
		// True only when the path starts with every segment of the dojo root and is longer, e.g.
		// /p/WC/dojo/dijit against /p/WC/dojo matches 3 of 3 segments and has 4 > 3; the root
		// itself gives false.
		boolean isDojoRootSubPath = (dojoRootPath != null)
				&& (path.matchingFirstSegments(dojoRootPath) == dojoRootPath
						.segmentCount())
				&& (path.segmentCount() > dojoRootPath.segmentCount());
		return isDojoRootSubPath;
	}
	
	public IDataModelOperation getDefaultOperation() {
		// The operation runs over this same data model.
		return new DohClassDataModelOperation(getDataModel());
	}
	
	private String getText(IFile file) throws CoreException, IOException {
		// Reads the whole file in 1 KB chunks; toString decodes with the platform default charset,
		// and the stream is closed in the finally block even on error.
		InputStream in = file.getContents();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];

			for (int read = in.read(buf); read > 0; read = in.read(buf)) {
			  out.write(buf, 0, read);
			}

			return out.toString();
		} finally {
			in.close();
		}
	}
}
