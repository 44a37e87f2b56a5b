package com.ibm.etools.rpe.mobile.patterns.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Interface that toolkit installers must implement. An {@link IToolkitInstaller}
 * is opened inside of an {@link AbstractOverwriteToolkitPage} and is responsible
 * for gathering user input that will configure where toolkit elements should be
 * placed. This class also provides methods to create an
 * {@link IDataModelOperation}, which will be executed by the wizard page that 
 * this toolkit is running in. For instance, if there is user input that must be
 * gathered in order to successfully execute this operation, the toolkit installer
 * should provide access to this input through the data model that is provided by 
 * {@link #getDataModel()}.
 */
public interface IToolkitInstaller extends IExecutableExtension {

	/**
	 * @return The user-visible name of this toolkit installer. This value is
	 *         used by the toolkit installing wizard page to identify the
	 *         installer to the user.
	 */
	public String getName();
	
	/**
	 * Creates the UI controls that this toolkit installer needs to gather user
	 * input. This is provided access to the entire {@link Composite} within the
	 * wizard page because this toolkit installer may need to use several rows
	 * of widgets within the page, depending on how much input is required from
	 * the user. The toolkit installing page button will embed this value into a
	 * {@link Group}, ensuring that the UI made by this group will be accessible
	 * from the toolkit wizard page.
	 * 
	 * @param parentPanel
	 *            The {@link Group} that has been made on the wizard page. This
	 *            value is not modifiable, but should be used as the parent for
	 *            all {@link Composite} objects created to house UI controls.
	 */
	public void createControls(Composite parentPanel);
	
	/**
	 * @return An {@link IDataModel} with values that correspond to widgets set
	 *         by the toolkit installer page. This data model can then be used
	 *         to create an {@link IDataModelOperation} that will install the
	 *         toolkit.
	 */
	public IDataModel getDataModel();
	
	/**
	 * @return An list of data model property names that should be used to in
	 *         validation for this toolkit installer. For instance, if the user
	 *         specified that they want to host toolkit resources in a directory
	 *         called WebContent, the extension handling this could specify that
	 *         the default destination should be <code>WebContent</code> and
	 *         that this data model value should then be placed into the data
	 *         model by the extension in order to validate it.
	 */
	public String[] getValidationPropertyNames();
	
	/**
	 * Sets the {@link IProject} destination that can be used when creating the
	 * {@link IDataModelOperation} that this toolkit installer should run.
	 * 
	 * @param destProject
	 *            The destination that is set by the current Dynamic Web Project.
	 *            This should almost always be the destination that is used for
	 *            this-toolkit operation.
	 */
	public void setDestinationProject(IProject destProject);
	
	/**
	 * Gets an {@link IDataModelOperation} that can be used to successfully
	 * install this {@link IToolkitInstaller}.
	 * 
	 * @return An {@link IDataModelOperation} which, when executed, will install
	 *         the toolkit elements that this class is responsible for.
	 *         Implementors of the <code>IToolkitInstaller</code> interface
	 *         must provide an operation that will install the toolkit. There is
	 *         no reason for a retrieved operation to be called more than once,
	 *         and extenders do not need to worry about the implementation
	 *         assuming the toolkit has been run multiple times. However,
	 *         implementations should take into account that error occurred in
	 *         previous runs of the toolkit installer, and be prepared to
	 *         manage input that may have been cached like user settings and
	 *         workspace preferences.
	 */
	public IDataModelOperation getDataModelOperation();
	
}
