/*
 * Defines the data model behind the wizard that creates a DOH run-tests HTML file, which has five
 * properties: project, class name, file name, target folder and the file's workspace path. The
 * path defaults to the target folder, a slash, the file name and ".html". Changes to the name or
 * folder signal a path change to the model's listeners. Validation rejects file names the
 * workspace will not accept and any path where a file already exists. The model's default
 * operation generates the file.
 */
package com.ibm.etools.webtools.doh.ui.internal.wizards;

import com.ibm.etools.webtools.doh.core.internal.model.DohModelUtil;
import com.ibm.etools.webtools.doh.ui.internal.nls.Messages;

import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class DohRunTestsFileDataModelProvider extends PropertyOrientedDataModelProvider implements IDohClassModelProperties {

	private static final String RUN_TESTS = "runTests"; //$NON-NLS-1$

	/**
	 * Registers the three providers on each call, so the file name, folder and path properties get
	 * their defaults, validation and change hooks from the nested classes below.
	 */
	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		
		propertyNames.add(	PROJECT );
		propertyNames.add(	CLASS_NAME );
		propertyNames.add(	FILE_NAME );
		propertyNames.add(	TARGET_FOLDER );
		propertyNames.add(	DOH_RUN_TESTS_FILE_PATH );

		addPropertyProvider(FILE_NAME, new FileNameProvider());
		addPropertyProvider(TARGET_FOLDER, new TargetFolderProvider());
		addPropertyProvider(DOH_RUN_TESTS_FILE_PATH, new DohRunTestsFilePathProvider());
		
		return propertyNames;
	}
	
	class FileNameProvider extends PropertyProviderImpl {
		public boolean propertySet(String propertyName, Object propertyValue) {
			// The path is derived from this property, so listeners are told the path changed too;
			// otherwise a page showing the path would keep the old value.
			getDataModel().notifyPropertyChange(DohRunTestsFileDataModelProvider.DOH_RUN_TESTS_FILE_PATH, DataModelEvent.VALUE_CHG);
			return super.propertySet(propertyName, propertyValue);
		}
		
		public Object getDefaultProperty(String propertyName) {
			// The file name defaults to "runTests", giving a path such as
			// "/Proj/tests/runTests.html" once a target folder is set.
			return RUN_TESTS;
		}

		public IStatus validate(String name) {
			String fileName = (String) getDataModel().getStringProperty(IDohClassModelProperties.FILE_NAME);

			IStatus result = ResourcesPlugin.getWorkspace().validateName(fileName, IResource.FILE);
			// Every kind of rejection from the workspace name check is reported with the same
			// message, not the workspace's own text.
			if (!result.isOK()) {			
				return DohModelUtil.errorStatus(Messages.NewDohRunTetsFileWizardPageOne_filename_error_msg);
			}
			return Status.OK_STATUS;
		}
	}

	class TargetFolderProvider extends PropertyProviderImpl {
		public boolean propertySet(String propertyName, Object propertyValue) {
			// As with the file name, a new folder changes the derived path, so path listeners are
			// notified.
			getDataModel().notifyPropertyChange(DohRunTestsFileDataModelProvider.DOH_RUN_TESTS_FILE_PATH, DataModelEvent.VALUE_CHG);
			return super.propertySet(propertyName, propertyValue);
		}
	}

	class DohRunTestsFilePathProvider extends PropertyProviderImpl {

		private static final String HTML_EXTENSION = ".html"; //$NON-NLS-1$
		private static final String SEPARATOR = "/"; //$NON-NLS-1$

		public Object getDefaultProperty(String propertyName) {

			String folder = (String) getDataModel().getStringProperty(IDohClassModelProperties.TARGET_FOLDER);
			String fileName = (String) getDataModel().getStringProperty(IDohClassModelProperties.FILE_NAME);
			// Example: folder "/Proj/WebContent/tests" and name "runTests" give
			// "/Proj/WebContent/tests/runTests.html"; if either is null the default is an empty
			// string.
			if (folder != null && fileName != null) {
				return new StringBuilder(folder).append(SEPARATOR).append(fileName).append(HTML_EXTENSION).toString();
			}
			return ""; //$NON-NLS-1$
		}

		public IStatus validate(String name) {
			IPath testFilePath = new Path((String) getDataModel().getStringProperty(IDohClassModelProperties.DOH_RUN_TESTS_FILE_PATH));
			IFile testFile = ResourcesPlugin.getWorkspace().getRoot().getFile(testFilePath);
			// The page must not finish on a path that already exists, because the operation only
			// writes new files and would skip this one.
			if (testFile.exists()) {
				return DohModelUtil.errorStatus(Messages.NewDohRunTetsFileWizardPageOne_runTestsPath_error_msg);
			}
			return super.validate(name);
		}
	}
	
	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getDefaultOperation()
	 */
	public IDataModelOperation getDefaultOperation() {
		// The operation reads the same model, so it sees the path and class name the page
		// validated.
		return new NewDohRunTestsFileOperation(getDataModel());
	}
}
