package com.ibm.etools.msg.importer.corba.pages;

import com.ibm.etools.mft.navigator.resource.element.IDLFile;
import com.ibm.etools.mft.navigator.resource.element.IDLFolder;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.importer.corba.CORBAPluginMessages;
import com.ibm.etools.msg.importer.corba.operation.ParseIDLOperation;
import com.ibm.etools.msg.importer.framework.wizards.FileSystemImporterPageV8;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAModelHelper;
import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.corba.resource.GenericIDLParseException;
import com.ibm.etools.msg.msgmodel.utilities.corba.resource.IDLResourceImpl;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDConstants;

/**
 * This page allows for the selection of the location of the IDL to import, and
 * also includes the selection of the folder within the Message Flows project to
 * import the IDL into.
 */
public class GenIDLMSetAndIDLSelectionPageV8 extends FileSystemImporterPageV8 {

	/*
	 * The overall composite of this page
	 */
	protected Composite fComposite;

	/**
	 * @param pageName
	 * @param selection
	 */
	public GenIDLMSetAndIDLSelectionPageV8(String pageName, IStructuredSelection selection, IDLImportOptions importOptions) {
		// The trailing false is passed to the superclass constructor; its meaning is defined
		// there.
		super(pageName, selection, importOptions, false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.importer.framework.wizards.FileSystemImporterPage
	 * #createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		super.createControl(parent);
		this.fComposite = parent;

		// Only workspace or external IDL sources driven by the source viewer remain on this page,
		// so the inherited import-external button is removed right after the superclass builds it.
		fImportExternalButton.dispose();

		// Preselects the IDL file the wizard was launched on: a file under the project's top-level
		// IDL folder is wrapped with that folder as parent, any other .idl file with the project
		// as parent, and anything else selects nothing.
		if (fSelection != null) {
			Object set = fSelection.getFirstElement();
			if (set != null && set instanceof IFile) {
				IFile currentPage = (IFile) set;
				// Strips the project segments so segment 0 is the first folder inside the project,
				// for example /P/IDL/a.idl becomes IDL/a.idl.
				IPath path = currentPage.getFullPath().removeFirstSegments(
						currentPage.getFullPath().matchingFirstSegments(currentPage.getProject().getFullPath()));
				IDLFile xsd = null;

				if ("IDL".equals(path.segment(0))) { //$NON-NLS-1$
					xsd = new IDLFile(currentPage, new IDLFolder(currentPage.getProject().getFolder(
							"IDL"))); //$NON-NLS-1$
				}

				else if ("idl".equals(currentPage.getFileExtension())) { //$NON-NLS-1$
					xsd = new IDLFile(currentPage, currentPage.getProject());
				}

				if (xsd != null) {
					fSourceFileViewer.setSelection(new StructuredSelection(xsd), true);
				}
			}
		}

		fComposite.layout();

		// Validating once here sets the initial completion state, so a preselected file can
		// already enable Next.
		setPageComplete(validatePage());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.wizards.FileSystemImporterPageV8
	 * #validatePage()
	 */
	public boolean validatePage() {
		// Clears both messages first so a message from an earlier validation never survives a
		// now-passing check.
		setErrorMessage(null);
		setMessage(null);

		if (!super.validatePage())
			return false;

		/*
		 * Set context-sensitive help on the composite. By doing it here rather
		 * than in createControl, we guarantee that the first time any widget on
		 * the page gets the focus (either by tabbing in from the previous page,
		 * clicking on a widget, etc.) the help will be set to a value that is
		 * relevant to the page.
		 */
		if (isCurrentPage()) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fComposite, "com.ibm.etools.msg.importer.corba.IM001"); //$NON-NLS-1$
		}

		IPath rootFileLocationChosen = null;
		if (getSelectedWorkspaceFile() != null) {
			rootFileLocationChosen = getSelectedWorkspaceFile().getLocation();
		} else if (isExternalSelection()) {
			rootFileLocationChosen = getSelectedExternalPath();
		}

		// Changed only when a new location is chosen and it differs from the stored one by string
		// form; a missing choice never counts as a change, so the expensive parse below is
		// skipped.
		boolean rootFileLocationChanged = false;
		if (getIDLImportOptions().getRootIDLFilePath() == null && rootFileLocationChosen == null) {
			rootFileLocationChanged = false;
		} else if (getIDLImportOptions().getRootIDLFilePath() != null && rootFileLocationChosen == null) {
			rootFileLocationChanged = false;
		} else if (getIDLImportOptions().getRootIDLFilePath() == null && rootFileLocationChosen != null) {
			rootFileLocationChanged = true;
		} else if (!getIDLImportOptions().getRootIDLFilePath().toString().equals(rootFileLocationChosen.toString())) {
			rootFileLocationChanged = true;
		}

		fImportOptions.setToUseExternalResource(isExternalSelection());
		if (isExternalSelection()) {
			fImportOptions.setExternalResourcePath(rootFileLocationChosen);
			fImportOptions.setSourceFile(null);
		} else {
			fImportOptions.setSourceFile(getSelectedWorkspaceFile());
			fImportOptions.setExternalResourcePath(null);
		}

		// Stored before the extension check, so the next call compares against this choice even if
		// the check fails.
		getIDLImportOptions().setRootIDLFilePath(rootFileLocationChosen);
		// Passes when the source is external, the path has no extension, or the extension is
		// exactly lower-case idl; any other workspace file is rejected.
		if (fSourceFileViewer.getSelection() == null
				|| getImportOptions().isToUseExternalResource()
				|| (rootFileLocationChosen != null && (rootFileLocationChosen.getFileExtension() == null || "idl".equals(rootFileLocationChosen.getFileExtension())))) { //$NON-NLS-1$
			// do nothing
		} else {
			setErrorMessage(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_No_File_Selected);
			return false;
		}

		fImportOptions.setToImportResource(false);
		
		
		/*
		 * Update anything in our import options that affect <xml things in the schema list>
		 */
		if( getIDLImportOptions().getSchemaList() != null ) {
			// Re-applies project, folder and namespace to existing entries on every validation, so
			// changing those options takes effect without reparsing.
			for( Object maybeSchemaFile : getIDLImportOptions().getSchemaList().getAll() ) {
				/* IDL */
				if( maybeSchemaFile instanceof XGenIDLFile ) {
					//all IDL files should go in the broker project 
					IProject newProject = getSelectedBrokerProject();
					if( newProject != null && !newProject.equals(((XGenIDLFile) maybeSchemaFile).getProject())) {
						((XGenIDLFile) maybeSchemaFile).setProject(newProject);
					}
					
					((XGenIDLFile) maybeSchemaFile).setFolder(fImportOptions.getSelectedFolder());
					((XGenIDLFile) maybeSchemaFile).setIDLTargetNamespace(fImportOptions.getNamespaceURI());
				}
				/* MXSD */
				else if( maybeSchemaFile instanceof XGenSchemaFile ) {
					XGenSchemaFile schemaFile = (XGenSchemaFile) maybeSchemaFile;
					
					IProject project = getSelectedBrokerProject();
					if( project != null && !project.equals(schemaFile.getProject())) {
						schemaFile.setProject(project);
					}
					schemaFile.setTargetNamespace(fImportOptions.getNamespaceURI());
					
					if( fImportOptions.getNamespaceURI() != null && !fImportOptions.getNamespaceURI().equals(schemaFile.getTargetNamespace())) {
						schemaFile.setTargetNamespace(fImportOptions.getNamespaceURI());
					}
					// Assumes a broker project is selected whenever a schema entry exists, since
					// the result is dereferenced without a null check.
					schemaFile.setMSDFile(getSelectedBrokerProject().getFile(getTargetFilePath()));
				}
			}
		}
		

		// Rebuilding the schema list and reparsing happen only on a changed root file, because the
		// parse runs in the wizard container and blocks the UI.
		if (rootFileLocationChanged) {
			createIDLFilesInSchemaList(getIDLImportOptions(), rootFileLocationChosen);
			addXSDSchemasInSchemaList(getIDLImportOptions());

			ParseIDLOperation parseOp = new ParseIDLOperation(getIDLImportOptions());
			try {
				IWizardContainer container = getContainer();
				// Not forked, cancellable; an interrupt is reported as a generic parse error.
				container.run(false, true, parseOp);
			} catch (InterruptedException e) {
				setErrorMessage(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_error_parsing);
				return false;
			} catch (InvocationTargetException e) {
				// use the parse exception's message in our error message
				if (e.getTargetException() instanceof GenericIDLParseException) {
					// A parse exception without a localized message leaves no error text set,
					// although the page still fails.
					String errorMsg = ((GenericIDLParseException) e.getTargetException()).getLocalizedMessage();
					if (errorMsg != null) {
						setErrorMessage(NLS.bind(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_error_parsing_reason, errorMsg));
					}

				} else {
					setErrorMessage(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_error_parsing);
				}
				return false;
			}
		}



		// Make sure there is at least one CORBA interface and at least one
		// operation, otherwise no point in proceeding.
		IDLResourceImpl rootGenIDLResource = null;
		if (getIDLImportOptions().getRootGenIDLFile() != null) {
			// The root file is reloaded from its original path so load errors surface here even
			// when no reparse happened above.
			rootGenIDLResource = CORBAResourceHelper.getInstance().loadIDLFile(getIDLImportOptions().getResourceSet(),
					getIDLImportOptions().getRootGenIDLFile().getOriginalIDLFilePath());
			if (rootGenIDLResource.getException() != null) {
				String errorMsg = rootGenIDLResource.getException().getLocalizedMessage();
				if (errorMsg != null) {
					setErrorMessage(NLS.bind(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_error_parsing_reason,
							errorMsg));
				} else {
					setErrorMessage(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_error_parsing);
				}
				return false;
			}
		}

		boolean foundCORBAInterface = false;
		boolean foundCORBAOperation = false;

		// No root file means neither flag is set, so the page fails with the no-interface error.
		if (rootGenIDLResource != null) {
			CORBAModelHelper idlHelper = new CORBAModelHelper(rootGenIDLResource);
			List interfaces = idlHelper.getAllInterfaces();

			if (interfaces != null && interfaces.size() > 0) {
				foundCORBAInterface = true;

				// The operation check only runs once an interface is found, so the no-interface
				// error always takes precedence.
				List opsIntfList = idlHelper.getAllInterfacesWhoHaveAtLeastOneOperation();
				if (opsIntfList != null && opsIntfList.size() > 0) {
					foundCORBAOperation = true;
				}
			}
		}

		if (!foundCORBAInterface) {
			setErrorMessage(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_error_no_interface);
			return false;
		}

		if (!foundCORBAOperation) {
			setErrorMessage(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_error_no_operation);
			return false;
		}

		// If MSD project and folder has been selected, update the folder for
		// all schema files selected for emission
		if (fImportOptions.isMessageBrokerProject() && fImportOptions.getSelectedFolder() != null) {
			// Every entry of the schema list is treated as an XGenSchemaFile by this unchecked
			// cast.
			List<XGenSchemaFile> filesToEmit = (List<XGenSchemaFile>) (List) ((IDLImportOptions) fImportOptions).getSchemaList().getAll();
			for (XGenSchemaFile file : filesToEmit) {
				if (file.getFolder() != null) {
					// A folder sharing no leading segments with the selected folder is re-rooted
					// under it, for example S and a/b become S/a/b; folders already under the
					// selection are left alone.
					if (file.getFolder().getProjectRelativePath().matchingFirstSegments(
							fImportOptions.getSelectedFolder().getProjectRelativePath()) == 0) {
						// We need to set the folder using the selected
						// location as the parent of the schema location
						file.setFolder(fImportOptions.getSelectedFolder().getFolder(file.getFolder().getProjectRelativePath()));
					}
				} else {
					file.setFolder(fImportOptions.getSelectedFolder());
				}
			}
		}

		// Import of the resource was switched off earlier in this method, so this warning loop
		// never runs from here.
		if (fImportOptions.isToImportResource()) {
			Iterator schemaFileList = getIDLImportOptions().getSchemaList().getAll().iterator();
			while (schemaFileList.hasNext()) {
				Object schemaFile = schemaFileList.next();
				if (schemaFile instanceof XGenIDLFile) {
					IFile idlFile = ResourcesPlugin.getWorkspace().getRoot().getFile(((XGenIDLFile) schemaFile).getBackupPath());
					if (idlFile.exists()) {
						setMessage(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_Overwrite_CopiedResources,
								IMessageProvider.WARNING);
						break;
					}
				}
			}
		}

		// The page is valid only if a source resource path resolves, whatever passed above.
		if (fImportOptions.getSourceResourceAbsolutePath() != null)
			return true;
		else
			return false;
	}

	/**
	 * This will take in a IPath and create an xgenfile and putthem in the
	 * importOptions.getSchemaList
	 * 
	 * @param importOptions
	 *            The import options to store the data in.
	 * @param idlFileSelected
	 *            The file that will be imported
	 */
	public static void createIDLFilesInSchemaList(IDLImportOptions importOptions, IPath idlFileSelected) {

		// Replaces any previous schema list, so entries from an earlier root file are discarded.
		XGenSchemaFileList schemaList = new XGenSchemaFileList();
		importOptions.setSchemaList(schemaList);

		XGenIDLFile nonMSDFile = new XGenIDLFile(idlFileSelected, importOptions.getNamespaceURI(), importOptions
				.getSelectedFolder(), importOptions.getSelectedProject());
		schemaList.add(nonMSDFile);
		nonMSDFile.setIsRootIDL(true);
		importOptions.setRootGenIDLFile(nonMSDFile);
	}

	/**
	 * This will create a root XSD schema for the MSD file and put it in the
	 * importOptions.getSchemaList
	 * 
	 * @param importOptions
	 *            The import options to store the data in.
	 */
	public static void addXSDSchemasInSchemaList(IDLImportOptions importOptions) {
		
		//Only create the xsd file if there is a mxsd file.
		if( importOptions.getMsdFile() == null ) {
			// Without an MSD file no root schema is added and the list holds only the IDL entry.
			return;
		}

		XSDSchema rootXSD = EMFUtil.getXSDFactory().createXSDSchema();
		rootXSD.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
		rootXSD.getQNamePrefixToNamespaceMap().put(rootXSD.getSchemaForSchemaQNamePrefix(),
				XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);

		// Location is project, then the selected folder's name only, then a path derived from the
		// namespace, then the MSD file name, for example /P/F/ns/path/x.mxsd.
		IPath xsdLoc = importOptions.getSelectedProject().getFullPath();
		IFolder selectedFolder = importOptions.getSelectedFolder();
		if (selectedFolder != null) {
			xsdLoc = xsdLoc.append(selectedFolder.getName());
		}
		xsdLoc = xsdLoc.append(URIToPackageGeneratorHelper.getPathFromNamespaceURI(importOptions.getNamespaceURI())
				.append(importOptions.getMsdFile().lastSegment()));
		rootXSD.setSchemaLocation(xsdLoc.toString());

		// Take the namespace URI from the options
		rootXSD.setTargetNamespace(importOptions.getNamespaceURI() == null ? null : importOptions.getNamespaceURI());

		XGenSchemaFile xgenSchemaFile = new XGenSchemaFile(rootXSD);
		xgenSchemaFile.setProject(importOptions.getSelectedProject());
		xgenSchemaFile.setFolder(importOptions.getSelectedFolder());

		importOptions.getSchemaList().add(xgenSchemaFile);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.ui.wizards.GenMsgWizardPage#setImportOptions(com
	 * .ibm.etools.msg .importer.common.wizards.ImportOptions)
	 */
	public void setImportOptions(ImportOptions importOptions) {
		super.setImportOptions(importOptions);

		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.wizards.FileSystemImporterPageV8
	 * #getFileDialogFileFilters()
	 */
	protected String[] getFileDialogFileFilters() {

		return new String[] { "*.idl" }; //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.wizards.FileSystemImporterPageV8
	 * #getFilterExtensions()
	 */
	protected String[] getFilterExtensions() {
		return new String[] { "idl" }; //$NON-NLS-1$
	}


	/**
	 * A convenient method for casting to the derived ImportOptions interface that's needed for
	 * IDL import.
	 * 
	 * @return The {@link IDLImportOptions} of this page.
	 */
	protected IDLImportOptions getIDLImportOptions() {
		return (IDLImportOptions) fImportOptions;
	}

}
