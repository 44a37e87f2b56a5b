/*
 * Generates data lineage CSV output for a workspace project from an Eclipse new-wizard: mapping
 * and rejected-mapping files, plus data-source definitions built from message sets and XSD files.
 * The file page and setters record the user's choices, and performFinish then runs one workspace
 * operation in a fixed order. That operation loads an optional namespace prefix file, offers to
 * clear old output folders in the workspace or on disk, generates mappings, and finally generates
 * data sources. Shared fields carry state between steps: the export paths computed during
 * confirmation, the result and isCanceled flags, and the file counts shown in the summary dialog.
 */
package com.ibm.etools.mft.esql.lineage.ui.wizards;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.esql.lineage.DataLineagePlugin;
import com.ibm.etools.mft.esql.lineage.DataLineagePluginMessages;
import com.ibm.etools.mft.esql.lineage.data.mapping.DataLineageCSVOperation;
import com.ibm.etools.mft.esql.lineage.data.source.GenerateDataDefinitionHelper;
import com.ibm.etools.mft.esql.lineage.data.source.GenerateDataDefinitionUtils;
import com.ibm.etools.mft.esql.lineage.data.source.mset.GenerateDataDefinitionOperationForMset;
import com.ibm.etools.mft.esql.lineage.data.source.xsd.GenerateDataDefinitionOperationForXsd;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class NewDataLineageWizard extends Wizard implements INewWizard {
	public static final String	copyright	=

											"Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Values for schemaType that generateDataDefinitionOperation switches on;
	 * ALL_REFERENCED_SCHEMAS is the default and also what any other value behaves like.
	 */
	protected static final int		ALL_REFERENCED_SCHEMAS	= 1;
	protected static final int		LIBRARY_SCHEMAS			= 2;
	protected static final int		MSET_SCHEMAS			= 3;

	/**
	 * Both output kinds default to selected; each flag decides which output folders are offered
	 * for clearing and which generation step runs.
	 */
	protected boolean				IsMappingCSVTypeSelected		= true;
	protected boolean				IsDataSourceCSVTypeSelected		= true;
	private IWorkbenchWindow		fWorkbenchWindow;
	private IStructuredSelection	fSelection;
	private NewDataLineageWizardFilePage fFilePage;
	private IProject				fproject;
	private IProject				fLibraryProject;
	private IProject				fMsetProject;
	/**
	 * Workspace folder whose mapping, rejected-mapping and data-source subfolders are checked and
	 * written in workspace mode; confirmDeleteOperationInWorkspace reads its members, so it must
	 * be set before finish.
	 */
	private IFolder					fLocationFolder					= null;
	private IFile					fMsgflowFile;

	private boolean					isInlineSubflow					= true;
	private boolean					isAllMsgflow					= true;
	/**
	 * Chooses between folders under fLocationFolder and plain directories under fExportDirectory,
	 * and so which confirm-and-delete path performFinish takes.
	 */
	private boolean					fUseExternal;
	/**
	 * Set only when a generation step sees cancellation or interruption; it skips data-source
	 * generation after a canceled mapping step and suppresses the summary dialog.
	 */
	private boolean					isCanceled = false;
	private String					fExportDirectory					= null;
	/**
	 * These three paths are assigned only in confirmDeleteOperationInFileSystem, so they stay null
	 * in workspace mode and are computed before the generation operations receive them in external
	 * mode.
	 */
	private String					exportMappingDirectory;
	private String					exportRejectedDirectory;
	private String					exportDSDirectory;
	private String					namespaceMappingFilePath = null;

	private int 					schemaType = ALL_REFERENCED_SCHEMAS;

	/**
	 * Counts of generated files reported in the summary dialog; dataSourceFilesCount sums the
	 * message-set and XSD results.
	 */
	private int					   	mappingCSVFilesCount = 0;
	private int					   	mappingRejectedFilesCount = 0;
	private int					   	dataSourceFilesCount = 0;


	/**
	 * When true, performFinish skips the summary dialog and the navigator refresh that follows it.
	 */
	private boolean	isJUnit = false;
    
	public NewDataLineageWizard() {
		super();
		// Lets the container show progress for the operation run in performFinish.
		setNeedsProgressMonitor(true);
	}

	protected void initializeDefaultPageImageDescriptor() {
		ImageDescriptor desc = DataLineagePlugin.getInstance()
				.getImageDescriptor("wizban/DataLineageDocuments_Wizard.gif"); //$NON-NLS-1$
		setDefaultPageImageDescriptor(desc);
	}

	public void addPages() {
			fFilePage = new NewDataLineageWizardFilePage("filePage", //$NON-NLS-1$
					fSelection);
			addPage(fFilePage);
	}

	/**
	 * Reduces a non-empty selection to the single resource NavigatorUtils resolves from it, or to
	 * an empty selection when none resolves, so the file page receives at most one resource; a
	 * null selection passes through unchanged.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		fWorkbenchWindow = workbench.getActiveWorkbenchWindow();
		if (selection != null && !selection.isEmpty()) {
			List<?> validatedSelection = new ArrayList<Object>();
			IResource resource = NavigatorUtils
					.getSelectedResource(selection);
			
			if (resource != null) {
				List<IResource> resourceList = new ArrayList<IResource>();
				resourceList.add(resource);
				validatedSelection = resourceList;
				selection = new StructuredSelection(validatedSelection);
			} else {
				selection = StructuredSelection.EMPTY;
			}
		}
		
		fSelection = (IStructuredSelection)selection;

		setWindowTitle(DataLineagePluginMessages.NewDataLineageWizard_title);
		initializeDefaultPageImageDescriptor();

	}

	/*
	 * @see Wizard#performFinish
	 */

	 private boolean result = true;

	/**
	 * Returns the shared result field, which starts true and is set false when the namespace file
	 * fails or the user stops at the deletion prompt; a false return keeps the wizard open. Page
	 * settings are saved first, before anything can fail.
	 */
	public boolean performFinish() {
		fFilePage.saveSettings();

		WorkspaceModifyOperation wsop = new WorkspaceModifyOperation() {
			@Override
			protected void execute(final IProgressMonitor monitor)
					throws CoreException, InvocationTargetException,
					InterruptedException {

				GenerateDataDefinitionHelper genDataDefHelper = GenerateDataDefinitionHelper.getInstance();
				// Initialises the helper's namespace map before any entries from the mapping file
				// are added to it.
				genDataDefHelper.initNSURIToNSPrefixMap();

				if (namespaceMappingFilePath != null && !namespaceMappingFilePath.isEmpty()) {
					try {
					result = readNamespacePrefixMappingFile(namespaceMappingFilePath, genDataDefHelper);
					}
					catch(FileNotFoundException e) {
						displayErrorDialog(NLS.bind(DataLineagePluginMessages.Error_NSFileNotExist, namespaceMappingFilePath));
						result = false;
					}
					catch(IOException e) {
						displayErrorDialog(NLS.bind(DataLineagePluginMessages.Error_ErrorReadingFile, namespaceMappingFilePath));
						result = false;
					}
					// A read error or a wrongly formatted line ends the operation before any
					// folder is cleared or output generated.
					if (!result) return;
				}

				// Confirmation must come before generation: besides clearing old output, in
				// external mode it computes the export directories the generators are given.
				if(!fUseExternal) {
					if(!confirmDeleteOperationInWorkspace(monitor)) {
						result = false;
						return;
					}
				}
				else {
					if(!confirmDeleteOperationInFileSystem(monitor)) {
						result = false;
						return;
					}
				}


				if (IsMappingCSVTypeSelected)
					mappingDataLineageOperation(monitor);

				// Only a canceled mapping step skips data-source generation; other errors leave
				// isCanceled false, so the second step still runs.
				if(!isCanceled)
				{
					if (IsDataSourceCSVTypeSelected)
						generateDataDefinitionOperation(monitor);
				}

			}
		};
		try {
			// With fork false, execute runs on the UI thread and can open the confirmation and
			// error dialogs directly; cancelable true lets the monitor report cancellation. An
			// exception thrown out of the operation makes performFinish return false.
			getContainer().run(false, true, wsop);
		} catch (InvocationTargetException iTe) {
			return false;
		} catch (InterruptedException iE) {
			return false;
		}

		// open UI only when not called by JUnit Test
		if(!isCanceled && !isJUnit)
		{
			DataLineageSummaryDialog summaryDialog = new DataLineageSummaryDialog(getShell(), mappingCSVFilesCount, mappingRejectedFilesCount, dataSourceFilesCount);
			int retValue = summaryDialog.open();
			// When the summary dialog returns 0, this waits for the workspace auto-refresh job
			// family and then refreshes the navigator tree for the project; the refresh sits in
			// finally, so an interrupted wait still refreshes.
			if(retValue == 0)
			{
				try {
					Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_REFRESH, new NullProgressMonitor());
				}
				catch(InterruptedException e) {
				} finally {
					NavigatorUtils.getResourceTreeViewer().refresh(fproject);
				}
			}
		}
		return result;
	}

	/**
	 * Deletes the direct members of each listed folder whose name matches, ignoring case, the
	 * mapping, rejected-mapping or data-source folder name. The progress total is the member count
	 * summed over every listed folder, e.g. 3 + 2 members gives 5 units, one per deleted member.
	 * Any exception, including the OperationCanceledException thrown on cancel, is absorbed by the
	 * catch, and the caller continues.
	 */
	private synchronized void deleteCSVFiles( List<IFolder> folder, IProgressMonitor monitor)
	{
		try {
			String folderName;
			int totalItem = 0;

			for( int i=0; i<folder.size(); i++) {
				totalItem += folder.get(i).members().length;
			}

			monitor.beginTask(null, totalItem);

			for(int i=0; i< folder.size(); i++)
			{
				if (monitor.isCanceled()) throw new OperationCanceledException();

				folderName = folder.get(i).getName();
				if(DataLineagePluginMessages.MappingFile_FolderName.equalsIgnoreCase(folderName))
				{
					monitor.subTask(DataLineagePluginMessages.ProgressMonitor_DeleteMappingCSVFiles);
					IResource[] children = folder.get(i).members();

					for(int j=0; j<children.length; j++)
					{
						// Force is true, so members out of sync with the file system are removed
						// as well.
						children[j].delete(true, null);
						monitor.worked(1);
					}
				}
				else if(DataLineagePluginMessages.MappingRejectedFile_FolderName.equalsIgnoreCase(folderName))
				{
					monitor.subTask(DataLineagePluginMessages.ProgressMonitor_DeleteMappingRejectFiles);
					IResource[] files = folder.get(i).members();
					for(int j=0; j<files.length; j++)
					{
						files[j].delete(true, null);
						monitor.worked(1);
					}
				}
				else if(DataLineagePluginMessages.DataSourceFile_FolderName.equalsIgnoreCase(folderName))
				{
					monitor.subTask(DataLineagePluginMessages.ProgressMonitor_DeleteDataSourceCSVFiles);
					IResource[] children = folder.get(i).members();

					for(int j=0; j<children.length; j++)
					{
						children[j].delete(true, null);
						monitor.worked(1);
					}
				}
				if (monitor.isCanceled()) throw new OperationCanceledException();
			}

			monitor.done();

		} catch (Exception e) {
		}
	}

	/**
	 * Empties each listed directory one level deep, counting one progress unit per directory
	 * whether or not it exists. File.delete removes files and only empty subdirectories. Any
	 * exception, including the cancel exception, is absorbed before monitor.done.
	 */
	private synchronized void deleteExternalFiles( List<String> folder, IProgressMonitor monitor)
	{
		try {
			monitor.beginTask(null, folder.size());

			for(int i=0; i< folder.size(); i++)
			{
				if (monitor.isCanceled()) throw new OperationCanceledException();

				File file = new File(folder.get(i));

				if( file.exists()) {
					File[] files = file.listFiles();
					for( int j=0; j<files.length; j++) {
						files[j].delete();
					}
				}
				monitor.worked(1);
			}
		} catch (Exception e) {
		}
		monitor.done();
	}

	/**
	 * Before execute the DeleteCSVFileFolder operation, check the workspace folders that will be deleted.
	 * @return false if the user cancel the operation
	 */
	private boolean confirmDeleteOperationInWorkspace(IProgressMonitor monitor)
	{
		// Only non-empty subfolders matching the selected output kinds are offered. Any exception
		// while reading members lands in the catch and returns true, so the run continues without
		// deleting.
		try {
			IResource resources[] = fLocationFolder.members();

			List<String> listFolder = new ArrayList<String>();
			List<IFolder> listIFolder = new ArrayList<IFolder>();
			for(int i=0; i<resources.length; i++)
			{
				if(resources[i] instanceof IFolder)
				{
					IFolder iFolder = (IFolder)resources[i];

					/** if the user want to generate mapping CSV */
					String folderName = iFolder.getName();
					if(IsMappingCSVTypeSelected)
					{
						if(DataLineagePluginMessages.MappingFile_FolderName.equalsIgnoreCase(folderName)) {
							if(iFolder.members().length > 0)
							{
								listFolder.add(folderName);
								listIFolder.add(iFolder);
							}
						}
						else if(DataLineagePluginMessages.MappingRejectedFile_FolderName.equalsIgnoreCase(folderName)) {
							if(iFolder.members().length > 0) {
								listFolder.add(folderName);
								listIFolder.add(iFolder);
							}
						}

					}

					/** if the user want to generate DS CSV */
					if(IsDataSourceCSVTypeSelected)
					{
						if(DataLineagePluginMessages.DataSourceFile_FolderName.equalsIgnoreCase(folderName))
							if(iFolder.members().length > 0) {
									listFolder.add(folderName);
									listIFolder.add(iFolder);
							}
					}
				}
			}

			if(listFolder.size() >0)
			{
				// The dialog receives three name arguments, so shorter lists are padded with empty
				// strings; one non-empty mapping folder gives its name followed by two empty
				// strings.
				for (int i=listFolder.size(); i<3; i++)
				{
					listFolder.add("");
				}

				int result = showConfirmFileDeletionMessageBox(listFolder.toArray(), DataLineagePluginMessages.ConfirmDeleteDialogTitle, DataLineagePluginMessages.ConfirmDeleteDialogText);

				// Return code 0 deletes and continues, 2 stops the whole run, and any other code
				// keeps the old files and continues.
				if(result == 0) {
					deleteOperationInWorkspace(listIFolder, monitor);
					return true;
				}
				else if(result == 2)
				{
					return false;
				}
				else {
					return true;
				}
			}
			else {
				return true;
			}

		} catch (Exception e1) {
		}
		return true;
	}

	/**
	 * Before execute the DeleteCSVFileFolder operation, check the file folders that will be deleted in the file system.
	 * @return false if the user cancel the operation
	 */

	private boolean confirmDeleteOperationInFileSystem(IProgressMonitor monitor)
	{
		// Builds each export path from fExportDirectory, the platform separator and the folder
		// name. Existing non-empty directories are offered for clearing. Missing ones are created
		// with mkdir, which needs the base directory to exist already.
		List<String> listFolder = new ArrayList<String>();
		// listFolder holds the names shown in the dialog and listPath the matching full paths;
		// both are appended together, so index i refers to the same folder in each.
		List<String> listPath = new ArrayList<String>();

		if(IsMappingCSVTypeSelected)
		{
			// check Mapping folders

			exportMappingDirectory	= fExportDirectory + File.separator + DataLineagePluginMessages.MappingFile_FolderName;
			File mappingFolder		= new File(exportMappingDirectory);
			if(mappingFolder.exists())
			{
				if(mappingFolder.isDirectory())
				{
					File[] delFiles = mappingFolder.listFiles();
					if(delFiles.length > 0) {
						listFolder.add(DataLineagePluginMessages.MappingFile_FolderName);
						listPath.add(exportMappingDirectory);
					}
				}
			}
			else {
				// Creates the missing folder so generation has a directory to write into.
				new File(exportMappingDirectory).mkdir();
			}
			exportRejectedDirectory = fExportDirectory + File.separator + DataLineagePluginMessages.MappingRejectedFile_FolderName;
			File rejectFolder		= new File(exportRejectedDirectory);
			if(rejectFolder.exists())
			{
				if(rejectFolder.isDirectory())
				{
					File[] delFiles = rejectFolder.listFiles();
					if(delFiles.length > 0) {
						listFolder.add(DataLineagePluginMessages.MappingRejectedFile_FolderName);
						listPath.add(exportRejectedDirectory);
					}
				}
			}
 			else {
 				new File(exportRejectedDirectory).mkdir();
			}
		}

		if(IsDataSourceCSVTypeSelected)
		{
			// check DataSource folder

			exportDSDirectory 			= fExportDirectory + File.separator + DataLineagePluginMessages.DataSourceFile_FolderName;
			File dataSourceFolder		= new File(exportDSDirectory);
			if(dataSourceFolder.exists())
			{
				if(dataSourceFolder.isDirectory())
				{
					File[] delFiles = dataSourceFolder.listFiles();
					if(delFiles.length > 0) {
						listFolder.add(DataLineagePluginMessages.DataSourceFile_FolderName);
						listPath.add(exportDSDirectory);
					}
				}
			}
 			else {
 				new File(exportDSDirectory).mkdir();
			}
		}

		if(listFolder.size() >0)
		{
			for (int i=listFolder.size(); i<3; i++)
			{
				listFolder.add("");
			}
			// Answer codes match the workspace path; only the full paths, not the display names,
			// are passed on for deletion.
			int result = showConfirmFileDeletionMessageBox(listFolder.toArray(), DataLineagePluginMessages.ConfirmDeleteDialogTitle, DataLineagePluginMessages.ConfirmDeleteDialogText);
			if(result == 0) {
				deleteOperationInFileSystem(listPath, monitor);
				return true;
			}
			else if(result == 2) {
				return false;
			}
			else {
				return true;
			}
		}
		return true;
	}

	private void deleteOperationInWorkspace(List<IFolder> listFolder, IProgressMonitor monitor)
	{
		deleteCSVFiles(listFolder, monitor);
	}

	private void deleteOperationInFileSystem(List<String> listPath, IProgressMonitor monitor)
	{
		deleteExternalFiles(listPath, monitor);
	}

	/**
	 * Picks message-set projects and XSD files according to schemaType, then runs the message-set
	 * generator and the XSD generator in that order, each on one unit of the parent monitor, and
	 * totals their generated file counts.
	 */
	private void generateDataDefinitionOperation(IProgressMonitor monitor)
	{
		try {
			// Appends the location folder's project-relative path to fproject's path; e.g. project
			// /P and folder src/out give /P/src/out/ followed by the data-source folder name. This
			// equals the folder's own location only when the folder lies in fproject.
			IPath locationFolderPath = fproject.getFullPath().append(fLocationFolder.getProjectRelativePath()).append(DataLineagePluginMessages.DataSourceFile_FolderName);

			IWorkspaceRoot iRoot 	= ResourcesPlugin.getWorkspace().getRoot();
			IFolder dsFolder 	= iRoot.getFolder(locationFolderPath);

			IProject[] msetProjs = null;
			List<IFile> xsdFiles = null;

			/* Get referenced message set projects */
			if (getSchemaType() == NewDataLineageWizard.MSET_SCHEMAS && fMsetProject != null) {
				msetProjs = new IProject[1];
				msetProjs[0] = fMsetProject;
			}
			else if (getSchemaType() == NewDataLineageWizard.LIBRARY_SCHEMAS && fLibraryProject != null) {
				msetProjs = getReferencedMsetProject(fLibraryProject);
				xsdFiles = GenerateDataDefinitionUtils.getAllReferencedXsdFiles(fLibraryProject);
			}
			else {
				msetProjs = getReferencedMsetProject(fproject);
				xsdFiles = GenerateDataDefinitionUtils.getAllReferencedXsdFiles(fproject);
			}

			if (msetProjs != null && msetProjs.length > 0) {
				GenerateDataDefinitionOperationForMset ddOper = new GenerateDataDefinitionOperationForMset(
						msetProjs, fUseExternal, dsFolder, exportDSDirectory);
				ddOper.run(new SubProgressMonitor(monitor, 1));
				List<String> dataDefFileNames = ddOper.getAllGeneratedDataSourceFiles();
				if (dataDefFileNames != null) {
					// Assignment starts the total and the XSD count below is added to it; e.g. 4
					// message-set files then 3 XSD files give 7.
					dataSourceFilesCount = dataDefFileNames.size();
				}
			}

			if (xsdFiles != null && xsdFiles.size() > 0) {
				GenerateDataDefinitionOperationForXsd ddOper = new GenerateDataDefinitionOperationForXsd(
						xsdFiles, fUseExternal, dsFolder, exportDSDirectory);
				ddOper.run(new SubProgressMonitor(monitor, 1));
				List<String> dataDefFileNames = ddOper.getAllGeneratedDataSourceFiles();
				if (dataDefFileNames != null) {
					dataSourceFilesCount += dataDefFileNames.size();
				}
			}

		} catch (OperationCanceledException ce) {
			isCanceled= true;
			DataLineagePlugin.getInstance().getLog().log(new Status(Status.ERROR, "com.ibm.etools.mft.esql.lineage", 0, ce.getMessage(), ce)); //$NON-NLS-1$
		} catch (InterruptedException e) {
			isCanceled= true;
			DataLineagePlugin.getInstance().getLog().log(new Status(Status.ERROR, "com.ibm.etools.mft.esql.lineage", 0, e.getMessage(), e)); //$NON-NLS-1$
		} catch (Exception e1) {
			displayErrorDialog(DataLineagePluginMessages.ExceptionOccurred);
			DataLineagePlugin.getInstance().getLog().log(new Status(Status.ERROR, "com.ibm.etools.mft.esql.lineage", 0, e1.getMessage(), e1)); //$NON-NLS-1$
		}
	}

	/**
	 * Wraps getReferencedMsetProjectList into an array; if an exception escapes before the array
	 * is built, null is returned, which generateDataDefinitionOperation treats as no message sets.
	 */
	public IProject[] getReferencedMsetProject(IProject project) {
		IProject[] result = null;
		Set<IProject> ret = new HashSet<IProject>();
		try {
			ret = getReferencedMsetProjectList(project, ret);
			result = new IProject[ret.size()];
			result = ret.toArray(result);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Adds every existing referenced message-set project to currentMsetSet and recurses through
	 * referenced application or library projects, all into the same set, so duplicates collapse.
	 * Referenced projects of other kinds, and projects that do not exist, are not followed.
	 */
	public Set<IProject> getReferencedMsetProjectList(IProject project,
			Set<IProject> currentMsetSet) {
		try {
			IProject[] allRefProjs = project.getReferencedProjects();
			for (int j = 0; j < allRefProjs.length; j++) {
				if (allRefProjs[j].exists()) {
					if (MSGMessageSetUtils.isMessageSetProject(allRefProjs[j])) {
						currentMsetSet.add(allRefProjs[j]);
					} else if (ApplicationLibraryHelper.isApplicationOrLibraryProject(allRefProjs[j])) {
						// The recursive call fills and returns the same set, so addAll adds
						// nothing beyond what that call already added.
						currentMsetSet.addAll(getReferencedMsetProjectList(allRefProjs[j], currentMsetSet));
					}
				}
			}
		} catch (StackOverflowError se) {
			displayErrorDialog(DataLineagePluginMessages.StackOverflowErrorOccurred);
			DataLineagePlugin.getInstance().getLog().log(new Status(Status.ERROR, "com.ibm.etools.mft.esql.lineage", 0, se.getMessage(), se)); //$NON-NLS-1$
		} catch (Exception e1) {
			displayErrorDialog(DataLineagePluginMessages.ExceptionOccurred);
			DataLineagePlugin.getInstance().getLog().log(new Status(Status.ERROR, "com.ibm.etools.mft.esql.lineage", 0, e1.getMessage(), e1)); //$NON-NLS-1$
		}

		return currentMsetSet;
	}

	/**
	 * Runs mapping CSV generation on one unit of the parent monitor and records how many mapping
	 * and rejected files it produced. The export directories it receives are null unless the
	 * external confirm step set them. Exceptions are handled as in
	 * generateDataDefinitionOperation.
	 */
	private synchronized void mappingDataLineageOperation( IProgressMonitor monitor)
	{
		DataLineageCSVOperation ddOper = new DataLineageCSVOperation(
				fproject,
				fUseExternal,
				fLocationFolder,
				exportMappingDirectory,
				exportRejectedDirectory,
				fWorkbenchWindow,
				isInlineSubflow,
				fMsgflowFile);

		try {
			ddOper.run(new SubProgressMonitor(monitor, 1));
			List<String> mappingFileNames = ddOper.getAllGeneratedCSVFiles();
			if (mappingFileNames != null) {
				mappingCSVFilesCount = mappingFileNames.size();
			}
			List<String> rejectedFileNames = ddOper.getAllGeneratedRejectedFiles();
			if (rejectedFileNames != null) {
				mappingRejectedFilesCount = rejectedFileNames.size();
			}

		} catch (OperationCanceledException ce) {
			isCanceled= true;
			DataLineagePlugin.getInstance().getLog().log(new Status(Status.ERROR, "com.ibm.etools.mft.esql.lineage", 0, ce.getMessage(), ce)); //$NON-NLS-1$
		} catch (InterruptedException e) {
			isCanceled= true;
			DataLineagePlugin.getInstance().getLog().log(new Status(Status.ERROR, "com.ibm.etools.mft.esql.lineage", 0, e.getMessage(), e)); //$NON-NLS-1$
		} catch (Exception e1) {
			displayErrorDialog(DataLineagePluginMessages.ExceptionOccurred);
			DataLineagePlugin.getInstance().getLog().log(new Status(Status.ERROR, "com.ibm.etools.mft.esql.lineage", 0, e1.getMessage(), e1)); //$NON-NLS-1$
		}
	}

	/**
	 * Only args reaches the dialog; the returned button code drives the delete, stop or continue
	 * choice.
	 */
	private int showConfirmFileDeletionMessageBox(Object[] args, String title, String message)
	{
		ConfirmOverwriteDeleteDialog dialog = new ConfirmOverwriteDeleteDialog(getShell(), args );
		return dialog.open();
	}

	/**
	 * Walks up nested virtual folders recursively until the parent is a message set folder, whose
	 * own parent is returned as the project, or a project itself; any other parent gives null.
	 */
	protected IProject getProjectOfAbstractVirtualFolder(AbstractVirtualFolder p_progVirtualFolder) {
		Object theParentObj = p_progVirtualFolder.getParent();
		if (theParentObj instanceof AbstractVirtualFolder)
		{
			return getProjectOfAbstractVirtualFolder((AbstractVirtualFolder)theParentObj);
		}
		else if(theParentObj instanceof MessageSetFolder)
		{
			MessageSetFolder theMsetFolder = (MessageSetFolder)theParentObj;
			return (IProject)theMsetFolder.getParent();
		}
		else if(theParentObj instanceof IProject )
		{
			return (IProject)theParentObj;
		}
		return null;
	}

	/**
	 * These setters store page choices that performFinish and its helpers read later; none of them
	 * validates its value.
	 */
	public void setIsMappingCSVTypeSelected(boolean value) {
		IsMappingCSVTypeSelected = value;
	}

	public void setIsDataSourceCSVTypeSelected(boolean value) {
		IsDataSourceCSVTypeSelected = value;
	}


	public void setLocationFolder(IFolder folder)	{
		this.fLocationFolder = folder;
	}

	public IFolder getLocationFolder() {
		return fLocationFolder;
	}

	public IFile getMsgflowFile() {
		return fMsgflowFile;
	}

	public void setMsgflowFile(IFile fileStore) {
		this.fMsgflowFile = fileStore;
	}

	public boolean isInlineSubflow() {
		return isInlineSubflow;
	}

	public void setInlineSubflow(boolean isInlineSubflow) {
		this.isInlineSubflow = isInlineSubflow;
	}

	public boolean isAllMsgflow() {
		return isAllMsgflow;
	}

	public void setIsAllMsgflow(boolean isAllMsgflow) {
		this.isAllMsgflow = isAllMsgflow;
	}

	public IProject getProject() {
		return fproject;
	}

	public void setProject(IProject project) {
		this.fproject = project;
	}

	public int getSchemaType() {
		return schemaType;
	}

	/**
	 * Any int is accepted; values other than LIBRARY_SCHEMAS and MSET_SCHEMAS act like
	 * ALL_REFERENCED_SCHEMAS.
	 */
	public void setSchemaType(int schemaType) {
		this.schemaType = schemaType;
	}

	public void setLibraryProject(IProject libProject) {
		this.fLibraryProject = libProject;
	}

	public void setMsetProject(IProject msetProject) {
		this.fMsetProject = msetProject;
	}

	public boolean isUseExternal() {
		return fUseExternal;
	}

	public void setUseExternal(boolean fUseExternal) {
		this.fUseExternal = fUseExternal;
	}

	public String getExportDirectory() {
		return fExportDirectory;
	}

	/**
	 * Base directory for external output; the three export paths are built from it in
	 * confirmDeleteOperationInFileSystem.
	 */
	public void setExportDirectory(String directoryChecked) {
		this.fExportDirectory = directoryChecked;
	}

	public void setNamespaceMappingFilePath(String namespaceMappingFilePath) {
		this.namespaceMappingFilePath = namespaceMappingFilePath;
	}

	/**
	 * Opens a modal error box on the container's shell; it is called from inside the operation, so
	 * it relies on that operation running on the UI thread.
	 */
	protected void displayErrorDialog(String message)
	{
		MessageDialog.open(MessageDialog.ERROR, getContainer().getShell(),
				DataLineagePluginMessages.Error, message, SWT.SHEET);
	}

	/**
	 * Uses the exception's message, or, when it has none, a bound message that embeds the
	 * exception itself.
	 */
	protected void displayErrorDialog(Throwable exc) {
		String errorMessage = exc.getMessage();
		if (errorMessage == null) {

			errorMessage = NLS.bind(
					DataLineagePluginMessages.ErrorDuringOperation, exc);
		}
		displayErrorDialog(errorMessage);
	}

	/**
	 * Reads one comma-separated namespace URI and prefix pair per line and adds each pair to the
	 * helper. StringTokenizer skips empty tokens, so a blank line or one like ",p" yields fewer
	 * than two tokens and stops with a format error and false. Tokens after the second are
	 * ignored, e.g. "urn:a,pa,x" adds urn:a with prefix pa. Pairs added before a bad line stay in
	 * the helper.
	 */
	public boolean readNamespacePrefixMappingFile(String filePath, GenerateDataDefinitionHelper genDataDefHelper)
	throws FileNotFoundException,
	IOException
	{
		// A missing file throws FileNotFoundException here, before the try, and performFinish
		// reports it as a missing namespace file.
		FileReader fileReader = new FileReader(filePath);
		BufferedReader br = new BufferedReader(fileReader);

		String line;
		StringTokenizer stk;
		String namespaceURI;

		try {
			while((line = br.readLine()) != null) {
				stk	= new StringTokenizer(line, ",");
				//line format is "namespaceURI,"+"namespacePrefix" = totally 2 tokens
				if (!(stk.hasMoreTokens())) {
					displayErrorDialog(DataLineagePluginMessages.Error_NSFileInWrongFormat);
					return false;
				}
				namespaceURI = stk.nextToken();
				if (!(stk.hasMoreTokens())) {
					displayErrorDialog(DataLineagePluginMessages.Error_NSFileInWrongFormat);
					return false;
				}
				String namespacePrefix = stk.nextToken();
				genDataDefHelper.addNSURIToNSPrefix(namespaceURI, namespacePrefix);

			}
		} finally {
			// Closing in finally releases the file on the early format-error returns as well as on
			// normal completion.
			fileReader.close();
		}
		return true;
	}

	public void setJUnit(boolean isJUnit) {
		this.isJUnit = isJUnit;
	}
}
