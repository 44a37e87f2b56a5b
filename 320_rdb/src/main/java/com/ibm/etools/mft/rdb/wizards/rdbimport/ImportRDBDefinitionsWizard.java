/*
 * Runs a multi-page wizard that builds a database definition (.dbm) model file from a chosen
 * connection, DDL results or defaults. Navigation is rerouted so the import page leads to the
 * existing-connections page and then to the object-selection page. The connection's database name
 * becomes the file name, and a name clash asks the user to confirm an overwrite. On Finish, a
 * confirmed overwrite deletes the old file, then every page's choices are captured and
 * createResource runs inside a WorkspaceModifyOperation to build and save the model. The new file
 * is then revealed, saved and selected. overwriteConfirmed links navigation to finish, and the
 * inherited database field links createResource to the follow-up steps.
 */
package com.ibm.etools.mft.rdb.wizards.rdbimport;

import com.ibm.datatools.core.DataToolsPlugin;
import com.ibm.datatools.core.implicitRelationship.ImplicitRelationshipHandler;
import com.ibm.datatools.core.internal.ui.services.DataModelPathHelper;
import com.ibm.datatools.core.internal.ui.util.EclipseShell;
import com.ibm.datatools.core.internal.ui.util.resources.ResourceLoader;
import com.ibm.datatools.core.internal.ui.wizards.newphysicalmodel.IAddControls;
import com.ibm.datatools.core.internal.ui.wizards.newphysicalmodel.INewModelCommand;
import com.ibm.datatools.core.internal.ui.wizards.newphysicalmodel.NewModelWizard;
import com.ibm.datatools.core.internal.ui.wizards.newphysicalmodel.SpecifyExistingConnectionsWizardPage;
import com.ibm.datatools.core.ui.plugin.DMPlugin;
import com.ibm.datatools.core.ui.services.IDataToolsUIServiceManager;
import com.ibm.datatools.internal.core.util.CatalogLoadUtil;
import com.ibm.etools.mft.rdb.plugin.ProjectUtil;
import com.ibm.etools.mft.rdb.plugin.RdbPlugin;
import com.ibm.etools.mft.rdb.plugin.RdbPluginMessages;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.datatools.connectivity.sqm.internal.core.connection.ConnectionAdapter;
import org.eclipse.datatools.connectivity.sqm.internal.core.util.ConnectionUtil;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.SQLObject;
import org.eclipse.datatools.modelbase.sql.schema.SQLSchemaPackage;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * The wizard that aids in the creation of database definitions.
 */

@SuppressWarnings("restriction")
public class ImportRDBDefinitionsWizard extends NewModelWizard {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2009, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Name of the last page in the flow; getNextPage returns no page after it.
	 */
	private static String CHOOSE_ADDITIONAL_ELEMENTS_WIZARD_PAGE_NAME = "com.ibm.datatools.core.ui.wizards.ChooseAdditionalElementsWizardPage";
	/**
	 * Name of the page shown after the existing-connections page.
	 */
	private static String SELECT_OBJECTS_WIZARD_PAGE_NAME = "com.ibm.datatools.core.ui.wizards.SelectObjectsWizardPage";
	/**
	 * Shared helper that createResource uses to turn the container name into the folder path for
	 * the new file.
	 */
	private static final DataModelPathHelper PATH_HELPER = DataModelPathHelper.INSTANCE;
	private static final String DATABASE = "org.eclipse.datatools.modelbase.sql.schema.Database"; //$NON-NLS-1$
	/**
	 * Key passed to the data tools UI services to pick their .dbm explorer and adapter handling.
	 */
	private static String DBM = "dbm";

	/**
	 * Set to true only when the user answers Yes to the overwrite prompt in
	 * handleConfirmDuplicate, and set to false on No. performFinish reads it to delete the
	 * existing file before the new model is created.
	 */
	private boolean overwriteConfirmed = false;

	/**
	 * The import wizard page
	 */
	private ImportRDBDefinitionsWizardPage1 importRDBDefinitionsWizardPage1 = null;

	/**
	 * Captured when navigating from the import page to the connections page.
	 */
	private SpecifyExistingConnectionsWizardPage specifyExistingConnectionsPage;

	/**
	 * Copied into shouldDisconnect at finish; when true, each early exit from database reverse
	 * engineering and the normal end of that branch call disconnectConnection.
	 */
	private boolean isExistingConnectionOriginallyDisconnected = false;

	/**
	 * Creates the wizard and sets its title.
	 */
	public ImportRDBDefinitionsWizard() {
		super();
		setWindowTitle(RdbPluginMessages.NewRDBImportWizard_WindowTitle);
		setHelpAvailable(false);
	}

	/**
	 * The framework calls this to create the contents of the wizard.
	 */
	public void addPages() {
		// Built with the inherited workbench selection and added before the inherited pages, so it
		// is the wizard's first page.
		importRDBDefinitionsWizardPage1 = new ImportRDBDefinitionsWizardPage1(
				"com.ibm.etools.mft.rdb.wizards.rdbimport.ImportRDBDefinitionsWizardPage1",
				selection);
		addPage(importRDBDefinitionsWizardPage1);

		// Adds the inherited pages after the import page.
		super.addPages();

		// Assigned after super.addPages so the inherited finish logic reads the container, file
		// name and reverse-engineering choice from the import page.
		super.specifyModelNamePage = importRDBDefinitionsWizardPage1;
	}

	/**
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#getPreviousPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	public IWizardPage getPreviousPage(IWizardPage page) {

		// Pages are matched by name, so a renamed page falls through to the inherited ordering.
		if (page.getName().equals(SPECIFY_EXISTING_CONNECTIONS_WIZARD_PAGE_NAME)) {
			// The connections page goes back to the import page
			return importRDBDefinitionsWizardPage1;
		} else {
			return super.getPreviousPage(page);
		}
	}

	/**
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	@Override
	public IWizardPage getNextPage(IWizardPage page) {

		// The inherited next page is kept for every page not matched below.
		IWizardPage toReturn = super.getNextPage(page);

		if (page.getName().equals(
				"com.ibm.etools.mft.rdb.wizards.rdbimport.ImportRDBDefinitionsWizardPage1")) {
			// The import page jumps straight to the connections page; a null result means that
			// page was not added, so the wizard offers no next page and only logs the problem.
			toReturn = getPage(SPECIFY_EXISTING_CONNECTIONS_WIZARD_PAGE_NAME);
			specifyExistingConnectionsPage = (SpecifyExistingConnectionsWizardPage) toReturn;

			if (toReturn == null) {
				RdbPlugin.getInstance().getLog().log(
						new Status(
								Status.ERROR,
								"com.ibm.etools.mft.rdb",
								0,
								"New Database Definition File Wizard cannot show the database connections page.",
								null));
			}
		} else if (page.getName().equals(
				SPECIFY_EXISTING_CONNECTIONS_WIZARD_PAGE_NAME)) {
			// Reading from this page assumes a connection is selected; getSelectedConnection is
			// dereferenced without a null check.
			SpecifyExistingConnectionsWizardPage selectSharedPage = (SpecifyExistingConnectionsWizardPage) page;
			toReturn = getPage(SELECT_OBJECTS_WIZARD_PAGE_NAME);

			// Falls back to an empty name when the profile has no database name property; a
			// property of SAMPLE would make the file name SAMPLE.
			String databaseName = "";
			Object tempDatabaseName = selectSharedPage.getSelectedConnection()
					.getBaseProperties().get(
							"org.eclipse.datatools.connectivity.db.databaseName");
			if (tempDatabaseName != null) {
				databaseName = tempDatabaseName.toString();
			}

			importRDBDefinitionsWizardPage1.setFileName(databaseName);

			// The select-objects page is returned only if the user confirms the overwrite;
			// otherwise handleConfirmDuplicate returns null, which keeps the wizard on the
			// connections page.
			if (importRDBDefinitionsWizardPage1
					.willCreateDuplicate(databaseName)) {
				return handleConfirmDuplicate(toReturn, databaseName);
			}
		} else if (page.getName().equals(
				CHOOSE_ADDITIONAL_ELEMENTS_WIZARD_PAGE_NAME)) {
			// A null next page disables Next, so this page ends the flow.
			toReturn = null;
		}

		return toReturn;
	}

	/**
	 * Asks whether to overwrite the file that clashes with databaseName and returns nextPage on
	 * Yes or null on No. On Yes the extension is stripped from the existing file's name, so
	 * SAMPLE.dbm (10 characters minus 4) gives SAMPLE, and the import page then names the same
	 * file that performFinish will delete.
	 */
	private IWizardPage handleConfirmDuplicate(IWizardPage nextPage,
			String databaseName) {
		IWizardPage pageToReturn = null;
		IFile resolveDuplicate = importRDBDefinitionsWizardPage1
				.getFileForDuplicateDBM(databaseName);

		if (showConfirmOverwriteMessageBox(resolveDuplicate.getName()) == SWT.YES) {
			overwriteConfirmed = true;
			String newDBMName = resolveDuplicate.getName().substring(
					0,
					resolveDuplicate.getName().length()
							- ".dbm".length());
			importRDBDefinitionsWizardPage1.setFileName(newDBMName);
			return nextPage;
		} else {
			overwriteConfirmed = false;
		}

		return pageToReturn;
	}

	/**
	 * Opens a modal Yes/No question box on the active shell with the file name formatted into the
	 * localized message, and returns SWT.YES or SWT.NO as chosen.
	 */
	private int showConfirmOverwriteMessageBox(String fileName) {
		MessageBox confirmationBox = new MessageBox(Display.getDefault()
				.getActiveShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
		confirmationBox
				.setText(RdbPluginMessages.NewRDBImportWizard_OverwriteConfirmation_title);
		confirmationBox.setMessage(MessageFormat.format(
				RdbPluginMessages.NewRDBImportWizard_OverwriteConfirmation_message,
				fileName));

		return confirmationBox.open();
	}

	/**
	 * This method is called when 'Finish' button is pressed in the wizard. If
	 * overwriting was confirmed, the existing file is deleted first.
	 */
	public boolean performFinish() {
		// Runs before any file work, so the build command is added to the selected project even if
		// the model is not created.
		ProjectUtil.addBuildCommand(importRDBDefinitionsWizardPage1
				.getSelectedProject());

		if (overwriteConfirmed) {
			final String containerNameSelected = importRDBDefinitionsWizardPage1
					.getContainerName();
			final String fileName = importRDBDefinitionsWizardPage1
					.getFileNameWithExtension();

			// Workspace-relative path such as Folder/SAMPLE.dbm; findMember returns null when
			// nothing exists there, and the delete is forced. A failed delete is only printed and
			// finish goes on.
			String path = containerNameSelected + '/' + fileName;

			// Remove the existing file
			try {

				IPath location = new Path(path);
				IResource existingMRAction = ResourcesPlugin.getWorkspace()
						.getRoot().findMember(location);
				if (existingMRAction != null && existingMRAction.exists()) {
					existingMRAction.delete(true, null);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}
		return superPerformFinish();
	}

	/**
	 * This method is called when 'Finish' button is pressed in the wizard.
	 */
	public boolean superPerformFinish() {
		// Type and version come from the connection's database definition when reverse engineering
		// from a live database, otherwise from the name page's own fields.
		String databaseTypeValue = "";
		String versionValue = "";
		if (specifyModelNamePage.isReverseEngineerSelected()
				&& specifySourcePage.getSourceSelection()
						.equals("Database")) {//$NON-NLS-1$
			databaseTypeValue = connectionInfo.getDatabaseDefinition()
					.getProduct();
			versionValue = connectionInfo.getDatabaseDefinition().getVersion();
		} else {
			databaseTypeValue = specifyModelNamePage.getDatabaseType();
			versionValue = specifyModelNamePage.getDatabaseVersion();
		}
		// Every page value is copied into a final local because the anonymous operation below can
		// only capture final locals and runs later on a worker thread.
		final String containerName = specifyModelNamePage.getContainerName();
		final String fileName = specifyModelNamePage.getFileNameWithExtension();
		final String databaseType = databaseTypeValue;
		final String databaseVersion = versionValue;
		final boolean isReverseEngineeringSelected = specifyModelNamePage
				.isReverseEngineerSelected();
		final String sourceSelection = specifySourcePage.getSourceSelection();
		final SQLObject[] sqlObjects = selectObjectsPage.getSelectedObjects();
		final boolean isOverviewDiagramSelected = chooseOptionsPage
				.isOverviewDiagramIncluded();
		final boolean isImplicitRelationshipSelected = chooseOptionsPage
				.isImplicitRelationshipsIncluded();
		final boolean isImplicitPKSelected = chooseOptionsPage
				.isImplicitPKsIncluded();
		final int options = chooseAdditionalElementsPage.getSelectedOptions();
		final boolean shouldDisconnect = this.isExistingConnectionOriginallyDisconnected;

		// Records the chosen type, version and source in the plugin's dialog settings.
		IDialogSettings wizardsSettings = DMPlugin.getDefault()
				.getDialogSettings();
		wizardsSettings.put(NewModelWizard.DATABASE_TYPE, databaseType);
		wizardsSettings.put(NewModelWizard.DATABASE_VERSION, databaseVersion);
		wizardsSettings.put(NewModelWizard.SOURCE_SELECTION, specifySourcePage
				.getSourceSelection());

		// Create the workspace operation
		if (specifyModelNamePage.isReverseEngineerSelected()) {
			// Only the reverse-engineering path creates a file; otherwise finish returns true
			// without building a model.
			WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					// This is the method where real work happens.
					try {
						createResource(containerName, fileName, databaseType,
								databaseVersion, isReverseEngineeringSelected,
								sourceSelection, sqlObjects,
								isOverviewDiagramSelected,
								isImplicitRelationshipSelected,
								isImplicitPKSelected, options,
								shouldDisconnect, monitor);

					} catch (Exception e) {
						// Wrapping lets getContainer().run rethrow the failure as
						// InvocationTargetException.
						throw new InvocationTargetException(e);
					} finally {
						// If the monitor was cancelled, the InterruptedException thrown here
						// replaces any pending InvocationTargetException.
						monitor.done();
						if (monitor.isCanceled())
							throw new InterruptedException();
					}
				}
			};

			try {
				// Forked and cancelable; it blocks until createResource ends. Any exception from
				// it or from the steps below skips the remaining steps, and finish still returns
				// true.
				getContainer().run(true, true, operation);

				// Select and open the newly created resource
				//
				IResource newResource = null;
				boolean newFile = false;
				final IWorkspaceRoot root = ResourcesPlugin.getWorkspace()
						.getRoot();
				// The container is found by its workspace path and the file path is built under
				// it, so the follow-up steps target the file createResource saved.
				IResource containerResource = root
						.findMember(new Path(containerName));
				containerResource.exists();
				IPath filePath = containerResource.getFullPath().append(
						fileName);
				IFile file = root.getFile(filePath);
				newResource = file;
				newFile = file.exists();
				// Follow-up steps run only when the file was actually saved; a cancelled or failed
				// run leaves no file and skips them.
				if (newFile) {
					// Reveal the new file in the active part
					final IWorkbenchPart activePart = workbench
							.getActiveWorkbenchWindow().getActivePage()
							.getActivePart();

					if (activePart instanceof ISetSelectionTarget) {
						final ISelection targetSelection = new StructuredSelection(
								newResource);

						// The reveal is posted to the UI thread to run after finish returns.
						getShell().getDisplay().asyncExec(new Runnable() {
							public void run() {
								((ISetSelectionTarget) activePart)
										.selectReveal(targetSelection);
							}
						});
					}

					// Run the post model commands, then save and select
					//
					try {
						// database was set by createResource during the operation; the finally
						// block makes sure the editor is saved and the nodes are selected even if
						// a command throws.
						executePostModelCommand((Database) database);
					} finally {
						// save the editor
						IDataToolsUIServiceManager.INSTANCE
								.getEditorService().saveEditor(file);
						// and select the root element
						IDataToolsUIServiceManager.INSTANCE
								.getExplorerAdapterService(DBM)
								.selectNode(
										new StructuredSelection(file));
						// Selects the Database node after the file node, leaving the model root
						// selected.
						IDataToolsUIServiceManager.INSTANCE
								.getExplorerAdapterService(DBM)
								.selectNode(
										new StructuredSelection(
												database));
					}

					// Hands the container and the new file's full path to the name page's extra
					// controls.
					processMoreFinish(containerResource, filePath);
				}

			} catch (Exception e) {
				//
			}
		}

		return true;
	}

	/**
	 * Creates a resource using the contents of a catalog or ddl file.
	 * 
	 * @param containerName
	 *            - The name of the parent container where the resource file
	 *            will be created.
	 * @param fileName
	 *            - The name of the file to create.
	 * @param monitor
	 *            - A progress monitor.
	 * @throws CoreException
	 *             Ignored.
	 */

	private void createResource(final String containerName,
			final String fileName, final String databaseType,
			String databaseVersion, boolean isReverseEngineeringSelected,
			String sourceSelection, SQLObject[] sqlObjects,
			boolean isOverviewDiagramSelected,
			boolean isImplicitRelationshipSelected,
			boolean isImplicitPKSelected, int options,
			boolean shouldDisconnect, IProgressMonitor monitor)
			throws CoreException {

		// Progress is reported in steps of 1, 80 and 100 against a total of 100.
		monitor.beginTask("", 100); //$NON-NLS-1$

		monitor.setTaskName(ResourceLoader.NewPhysicalModelWizard_creatingModelProgressMessage);
		monitor.worked(1);

		final String path = PATH_HELPER.createDefaultPath(new String(
				containerName + "/")); //$NON-NLS-1$ 

		String filePath = path + fileName;

		try {
			ResourceSet resourceSet = DataToolsPlugin.getDefault()
					.getResourceSet();
			// The resource joins the shared resource set, which is why every cancel path removes
			// it again before returning.
			final Resource resource = resourceSet.createResource(URI
					.createPlatformResourceURI(filePath));

			@SuppressWarnings("unchecked")
			EClass cls = SQLSchemaPackage.eINSTANCE.getDatabase();
			// The element is created through the factory of the registered definition for this
			// type and version, and is stored in the inherited field that finish reads afterwards.
			database = (Database) DataToolsPlugin
					.getDefault()
					.getDatabaseDefinitionRegistry()
					.getDefinition(databaseType, databaseVersion)
					.getDataModelElementFactory().create(cls);
			database.setVendor(databaseType);
			database.setVersion(databaseVersion);
			if (isReverseEngineeringSelected) {

				if (!sourceSelection.equals("Database")) {//$NON-NLS-1$

					// DDL branch: each generated database is added to the resource, with a cancel
					// check before each one.
					Database[] databases = getDDLGeneratedDatabases();

					monitor.worked(80);

					for (int i = 0; i < databases.length; i++) {
						if (monitor.isCanceled()) {
							resourceSet.getResources().remove(resource);
							return;
						}
						DataToolsPlugin.getDefault().getCommandManager()
								.addContents(resource, databases[i]);
					}

					if (monitor.isCanceled()) {
						resourceSet.getResources().remove(resource);
						return;
					}

					// One overview diagram event per schema of every generated database, always
					// sent with implicit relationships off.
					if (isOverviewDiagramSelected) {
						//create the overall diagram
						for (int i = 0; i < databases.length; i++) {

							EList schemas = databases[i].getSchemas();
							for (int j = 0; j < schemas.size(); j++) {
								if (monitor.isCanceled()) {
									resourceSet.getResources().remove(
											resource);
									return;
								}

								IDataToolsUIServiceManager.INSTANCE
										.getExplorerAdapterService(DBM)
										.sendCreateOverviewDiagramEvent(
												(SQLObject) schemas.get(j),
												false);

							}
						}
					}

					if (isImplicitRelationshipSelected) {
						ImplicitRelationshipHandler implicitRelationshipHandler = ImplicitRelationshipHandler.INSTANCE;
						for (int i = 0; i < databases.length; i++) {
							for (Iterator iter = databases[i].getSchemas()
									.iterator(); iter.hasNext();) {
								Schema schema = (Schema) iter.next();
								implicitRelationshipHandler
										.FindAndCreate(schema);
							}
						}
					}

					if (isImplicitPKSelected) {
						for (int i = 0; i < databases.length; i++) {
							CatalogLoadUtil
									.generateImplicitPK(databases[i]);
						}
					}

					// Saved here and again after the branches, so the DDL model is written twice.
					saveResource(resource);

				} else {

					// With no connection, reverse engineering is skipped and the empty database
					// element is still added and saved.
					if (connection != null) {

						String tempname = connectionInfo.getSharedDatabase()
								.getName();
						if (tempname != null) {
							database.setName(tempname);
						}

						// Ties the model to the connection profile it was read from.
						ConnectionUtil.setConnectionProfile(
								(EObject) database,
								connectionInfo.getConnectionProfile());

						DatabaseReverseEngineeringProvider provider = new DatabaseReverseEngineeringProvider();
						// The flags are ORed into the additional-element options, so these choices
						// add to those already selected rather than replacing them.
						if (isImplicitRelationshipSelected) {
							// implicit relationships option
							options |= 4;
						}

						if (isImplicitPKSelected)
							// implicit primary keys option
							options |= 0x400;

						// An empty selection skips reverse engineering and leaves only the named
						// database element.
						if (sqlObjects.length > 0) {
							if (monitor.isCanceled()) {
								resourceSet.getResources().remove(resource);
								if (shouldDisconnect)
									disconnectConnection();
								return;
							} else {

								provider.reverseEngineer(
										database,
										options,
										null,
										(org.eclipse.emf.ecore.EObject[]) ((Object) sqlObjects),
										monitor);

								// After reverse engineering, a cancel or a missing or closed
								// shared connection discards the resource. The error dialog
								// appears only for the connection case and is posted to the UI
								// thread because this runs on the worker thread.
								if (monitor.isCanceled()
										|| connectionInfo.getSharedConnection() == null
										|| connectionInfo.getSharedConnection()
												.isClosed()) {
									if (connectionInfo.getSharedConnection() == null
											|| connectionInfo
													.getSharedConnection()
													.isClosed()) {
										Display.getDefault().asyncExec(
												new Runnable() {
													public void run() {
														MessageDialog
																.openError(
																		Display.getDefault()
																				.getActiveShell(),
																		RdbPluginMessages.NewRDBImportWizard_CLOSED_CONNECTION_TITLE,
																		MessageFormat
																				.format(
																						RdbPluginMessages.NewRDBImportWizard_CLOSED_CLOSED_CONNECTION_MESSAGE,
																						connectionInfo
																								.getName()));
													}
												});
									}
									resourceSet.getResources().remove(resource);
									if (shouldDisconnect)
										disconnectConnection();
									return;
								}

							}
						}
					}
					// Reached on both the connected and unconnected paths.
					monitor.worked(80);
					DataToolsPlugin.getDefault().getCommandManager()
							.addContents(resource, database);

					if (isOverviewDiagramSelected) {
						//create the overall diagram

						EObject[] schemas = (EObject[]) database.getSchemas()
								.toArray(new EObject[0]);
						for (int j = 0; j < schemas.length; j++) {
							if (monitor.isCanceled()) {
								resourceSet.getResources().remove(resource);
								if (shouldDisconnect)
									disconnectConnection();
								return;
							}

							// The resource is saved before each schema's diagram event is sent.
							saveResource(resource);
							IDataToolsUIServiceManager.INSTANCE
									.getExplorerAdapterService(DBM)
									.sendCreateOverviewDiagramEvent(
											(SQLObject) schemas[j],
											isImplicitRelationshipSelected);

						}

					}

					if (shouldDisconnect) {
						disconnectConnection();
					}
				}
			} else {

				// One vendor gets the default location name and every other vendor gets the
				// default database name.
				if (database.getVendor().equals("DB2 UDB zSeries")) {
					database
							.setName(ResourceLoader.NewPhysicalModelWizard_defaultLocationName);
				} else {
					database
							.setName(ResourceLoader.NewPhysicalModelWizard_defaultDatabaseName);
				}

				// In this branch the contents are added synchronously on the UI thread.
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						DataToolsPlugin.getDefault().getCommandManager()
								.addContents(resource, database);
					}
				});
			}
			// Every completed path saves here; any exception in the whole method is only printed.
			saveResource(resource);
		} catch (Exception e) {
			e.printStackTrace();
		}
		monitor.worked(100);
	}

	/**
	 * saves the resource
	 * 
	 * @param resource
	 */
	private void saveResource(final Resource resource) {
		// The save runs through the command manager, writes an XML declaration and uses UTF-8
		// encoding. An IOException is printed and not rethrown.
		DataToolsPlugin.getDefault().getCommandManager().runCommand(
				new Runnable() {
					public void run() {
						try {
							Map newOptions = new HashMap();
							newOptions.put("DECLARE_XML", Boolean.TRUE);//$NON-NLS-1$
							newOptions.put("ENCODING", "UTF-8");//$NON-NLS-1$//$NON-NLS-2$
							resource.save(newOptions);
						} catch (IOException e) {
							System.out.println("IOException: " + e.getMessage());//$NON-NLS-1$
						}
					}
				});
	}

	/**
	 * Removes the shared database and connection and closes the connection.
	 */
	private void disconnectConnection() {
		try {

			// Acts only when both the shared database and shared connection exist: it removes both
			// from the connection info and then closes the inherited connection through an
			// adapter. Any exception is ignored.
			if (connectionInfo.getSharedDatabase() != null
					&& connectionInfo.getSharedConnection() != null) {
				connectionInfo.removeSharedDatabase();
				connectionInfo.removeSharedConnection();
				new ConnectionAdapter(connectionInfo, connection).close();
			}
		} catch (Exception e) {
			// Do nothing
		}
	}

	/**
	 * Executes all INewModelCommand extensions
	 * 
	 * @param database
	 *            - The database model passed to the commands.
	 */
	private void executePostModelCommand(Database database) {
		// Runs only when reverse engineering is not selected. It reads the newModelCommand
		// extension point of the data tools UI plugin and instantiates each contribution declared
		// for the Database type from its class attribute. It executes each one with the active
		// .dbm explorer viewer and this database. A CoreException stops the remaining
		// contributions.
		if (!specifyModelNamePage.isReverseEngineerSelected()) {
			try {

				IExtensionPoint ep = Platform.getExtensionRegistry()
						.getExtensionPoint("com.ibm.datatools.core.ui",
								"newModelCommand");

				IExtension[] extensions = ep.getExtensions();
				for (int i = 0; i < extensions.length; i++) {
					IConfigurationElement[] configurationElements = extensions[i]
							.getConfigurationElements();
					for (int j = 0; j < configurationElements.length; j++) {
						if (configurationElements[j].getName().equals(
								"contribution")
								&& configurationElements[j].getAttribute(
										"type")
										.equals(
												"org.eclipse.datatools.modelbase.sql.schema.Database")) {
							INewModelCommand command = (INewModelCommand) configurationElements[j]
									.createExecutableExtension("class");
							command.execute(
									EclipseShell.getInstance()
											.getActiveExplorerViewer(DBM),
									database);
						}
					}
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Passes the container resource and file path to each IAddControls that the name page reports
	 * as loaded; a null collection means none.
	 */
	private void processMoreFinish(IResource resource, IPath filePath) {
		Collection ix = specifyModelNamePage.getLoaded();
		if (ix == null) {
			return;
		}

		Iterator itr = ix.iterator();
		while (itr.hasNext()) {
			IAddControls addControl = (IAddControls) itr.next();
			addControl.processFinish(resource, filePath);
		}
	}
}
