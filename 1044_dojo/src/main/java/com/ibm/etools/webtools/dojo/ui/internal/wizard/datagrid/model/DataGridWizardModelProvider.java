package com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.operations.DataGridOperation;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDataModelProperties;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * IDataModel provider associated with the DataGrid wizard (from the portlet Dojo UI part's copy: package, messages and
 * property keys of this bundle; the command target comes from the model)
 * 
 * 
 */
public class DataGridWizardModelProvider extends AbstractDataModelProvider {
	public static final String GENERATE_JS = "DataGridWizardProperties.generate.js"; //$NON-NLS-1$
	public static final String URL = "DataGridWizardProperties.url"; //$NON-NLS-1$
	public static final String STORE = "DataGridWizardProperties.store"; //$NON-NLS-1$
	public static final String GENERATE_INTO_JS = "DataGridWizardProperties.gen.into.js"; //$NON-NLS-1$
	public static final String GENERATE_INTO_SCRIPT_ELEM = "DataGridWizardProperties.gen.into.script.elem"; //$NON-NLS-1$
	public static final String JS_FILE_PATH = "DataGridWizardProperties.path.to.js.file"; //$NON-NLS-1$
	public static final String COLUMN_HEADING = "DataGridWizardProperties.column.heading"; //$NON-NLS-1$
	public static final String COLUMN_PROPERTY = "DataGridWizardProperties.column.property"; //$NON-NLS-1$
	public static final String COLUMN_MODEL = "DataGridWizardProperties.column.model"; //$NON-NLS-1$


	/** Constructor */
	public DataGridWizardModelProvider() {
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		Set<String> ret = new HashSet<String>();
		ret.add(GENERATE_JS);
		ret.add(URL);
		ret.add(STORE);
		ret.add(GENERATE_INTO_JS);
		ret.add(GENERATE_INTO_SCRIPT_ELEM);
		ret.add(JS_FILE_PATH);
		ret.add(COLUMN_HEADING);
		ret.add(COLUMN_PROPERTY);
		ret.add(COLUMN_MODEL);
		ret.add(CommonWizardDataModelProperties.FILE);
		ret.add(CommonWizardDataModelProperties.COMMAND_TARGET);
		return ret;
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getDefaultOperation()
	 */
	@Override
	public IDataModelOperation getDefaultOperation() {
		// Each call builds a new operation and copies the current HTTP method into it, so
		// setHttpMethod must come first.
		DataGridOperation dataGridOperation = new DataGridOperation(model);

		return dataGridOperation;
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getDefaultProperty(String)
	 */
	@Override
	public Object getDefaultProperty(String propertyName) {
		// These defaults mean a fresh model generates JavaScript into a separate file, not into a
		// script element.
		if (propertyName.equals(GENERATE_INTO_JS)) {
			return true;
		} else if (propertyName.equals(GENERATE_INTO_SCRIPT_ELEM)) {
			return false;
		} else if (propertyName.equals(GENERATE_JS)) {
			return true;
		}
		return super.getDefaultProperty(propertyName);
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getPropertyDescriptor(java.lang.String)
	 */
	@Override
	public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
		if (propertyName.equals(STORE)) {
			// The read store is the default choice; the valid list below also offers the write
			// store.
			return new DataModelPropertyDescriptor("dojo.data.ItemFileReadStore"); //$NON-NLS-1$
		}
		return super.getPropertyDescriptor(propertyName);
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getValidPropertyDescriptors(java.lang.String)
	 */
	@Override
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		if (propertyName.equals(STORE)) {
			List<DataModelPropertyDescriptor> descriptors = new ArrayList<DataModelPropertyDescriptor>();
			descriptors.add(new DataModelPropertyDescriptor("dojo.data.ItemFileReadStore")); //$NON-NLS-1$
			descriptors.add(new DataModelPropertyDescriptor("dojo.data.ItemFileWriteStore")); //$NON-NLS-1$
			return (DataModelPropertyDescriptor[]) descriptors.toArray(new DataModelPropertyDescriptor[0]);
		}
		return super.getValidPropertyDescriptors(propertyName);
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#validate(java.lang.String)
	 */
	@Override
	public IStatus validate(String name) {
		// GENERATE_JS always has a Boolean default, so this cast does not see null unless the
		// property was set to null.
		boolean isGenerateJavaScript = ((Boolean) model.getProperty(GENERATE_JS)).booleanValue();
		// URL and JS file path are checked only while JavaScript generation is on; the column
		// model is checked always.
		if (name.equals(URL) && isGenerateJavaScript) {
			// ensure that the url is not null
			String value = (String) model.getProperty(URL);
			if (value == null || value.equals("")) { //$NON-NLS-1$
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, Messages.DataGridWizardModelProvider_urlNotEmpty, null); //$NON-NLS-1$
			}
		} else if (name.equals(JS_FILE_PATH) && isGenerateJavaScript) {
			String value = (String) model.getProperty(JS_FILE_PATH);
			boolean jsFilePathEnabled = ((Boolean) model.getProperty(GENERATE_INTO_JS)).booleanValue();
			if (jsFilePathEnabled) {
				// ensure that the path is not null or empty
				if (value == null || value.equals("")) { //$NON-NLS-1$
					return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, Messages.DataGridWizardModelProvider_pathNotEmpty, null); //$NON-NLS-1$
				}
				// When generating into the document instead, the path is not checked at all.
				return validateContainer(value);
			}
		} else if (name.equals(COLUMN_MODEL)) {
			DataGridRowModel colModel = (DataGridRowModel) model.getProperty(COLUMN_MODEL);
			// An empty table fails, so at least one column row is needed to finish.
			if (colModel == null || colModel.getRows() == null || colModel.getRows().isEmpty()) {
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, Messages.DataGridWizardModelProvider_atLeastOneColumn, null); //$NON-NLS-1$
			}
		}
		return super.validate(name);
	}

	private IStatus validateContainer(String jsFilePath) {
		if (jsFilePath != null) {
			// The path is read as workspace-relative, for example /Proj/WebContent/js/grid.js, to
			// compare with the web root below.
			IPath selectedPath = new Path(jsFilePath);
			IResource file = (IResource) model.getProperty(CommonWizardDataModelProperties.FILE);
			IProject project = file.getProject();
			IVirtualComponent component = ComponentCore.createComponent(project);
			IPath webRootContainer = component.getRootFolder().getWorkspaceRelativePath();

			// make sure the selected folder is a sub-folder of the web root
			if (!webRootContainer.isPrefixOf(selectedPath)) {
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, Messages.DataGridWizardModelProvider_mustBeWebContent, null); //$NON-NLS-1$
			}

			// A path with no extension, such as /Proj/WebContent/js, gets its own message before
			// the suffix test.
			if (selectedPath.getFileExtension() == null) {
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, Messages.DataGridWizardModelProvider_mustBeJSFile, null); //$NON-NLS-1$
			}

			// The match is case-sensitive, so grid.JS is rejected.
			if (!selectedPath.getFileExtension().equals("js")) { //$NON-NLS-1$
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, Messages.DataGridWizardModelProvider_mustBeJSSuffix, null); //$NON-NLS-1$
			}

			// every existing parent segment of the path must be a folder
			for (int i = 1; i < selectedPath.segmentCount() - 1; i++) {
				IPath current = selectedPath.removeLastSegments(i);
				IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(current);

				if (resource != null && resource.exists() && resource.getType() != IResource.FOLDER) {
					return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, NLS.bind(Messages.DataGridWizardModelProvider_notFolder, current.lastSegment()), null); //$NON-NLS-1$
				}
			}
		}
		// A null path is accepted here; the caller already rejects null and empty paths.
		return OK_STATUS;
	}


}
