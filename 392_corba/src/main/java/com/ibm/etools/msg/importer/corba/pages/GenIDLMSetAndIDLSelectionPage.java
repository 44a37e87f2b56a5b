package com.ibm.etools.msg.importer.corba.pages;

import com.ibm.etools.mft.navigator.resource.element.IDLFile;
import com.ibm.etools.mft.navigator.resource.element.IDLFolder;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.importer.corba.CORBAPluginMessages;
import com.ibm.etools.msg.importer.corba.operation.ParseIDLOperation;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.wizards.FileSystemImporterPage;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAModelHelper;
import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.corba.resource.GenericIDLParseException;
import com.ibm.etools.msg.msgmodel.utilities.corba.resource.IDLResourceImpl;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.xsd.XSDSchema;

/**
 * This is the source selection page for the IDL to MSet wizard.
 */
public class GenIDLMSetAndIDLSelectionPage extends FileSystemImporterPage {

	protected Composite fComposite;

	protected Label fNamespaceLabel;
	protected Text fNamespaceURI;
	protected Button fAddHelpfulDomains;

	public GenIDLMSetAndIDLSelectionPage(String pageName, IStructuredSelection selection, IDLImportOptions options) {
		super(pageName, selection, options, false, false);

	}

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		fComposite = parent;
		createNamespaceURITextField(fMSDFile.getParent());

		// Add the 'helpful domains' check box in the place of the physical format stuff (which is invalid for IDL import)
		fAddHelpfulDomains = new Button(fWorkspaceTargetButton.getParent(), SWT.CHECK);
		fAddHelpfulDomains.setText(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_AddDomains);
		fAddHelpfulDomains.setSelection(true); // default to checked
		fAddHelpfulDomains.moveBelow(fBrowseDirectoryButton.getParent()); // Must make it appear visually below operation/msetfolder widgets
		
		// Irrelevant to IDL file import:
		fCreatePhysicalFormat.dispose();
		fImportExternalButton.dispose();

		// For unique feature of this importer: Auto-populate source file selection if a single IDL file was
		// initially selected
		if (fSelection != null) {

			Object selected = fSelection.getFirstElement();

			if (selected != null && selected instanceof IFile) {

				IFile mappableFile = (IFile) selected;

				// only enable this check for IDL as project contents

				IPath relPath = mappableFile.getFullPath();
				IPath projectPath = mappableFile.getProject().getFullPath();

				int matchSegs = relPath.matchingFirstSegments(projectPath);
				IPath tmpPath = relPath.removeFirstSegments(matchSegs);
				String folder = tmpPath.segment(0);

				if ("IDL".equals(folder)) { //$NON-NLS-1$

					IDLFile tmpNode = new IDLFile(mappableFile, new IDLFolder(mappableFile.getProject().getFolder("IDL"))); //$NON-NLS-1$
					fSourceFileViewer.setSelection(new StructuredSelection(tmpNode), true);
				}

			}

		}

		fComposite.layout();
		setPageComplete(validatePage());

	}

	@Override
	public boolean validatePage() {
		setErrorMessage(null);
		setMessage(null);

		if (!super.validatePage()) {

			return false;
		}

		if (isCurrentPage()) {

			PlatformUI.getWorkbench().getHelpSystem()
					.setHelp(fComposite, "com.ibm.etools.msg.importer.corba.IM001"); //$NON-NLS-1$

		}

		IPath idlSelPath = null;
		if (getSelectedWorkspaceFile() != null) {
			idlSelPath = getSelectedWorkspaceFile().getLocation();
		} else if (isExternalSelection()) {
			idlSelPath = getSelectedExternalPath();
		}

		// If the selection has changed from a previously selected or non selected IDL, then invalidate and recreate
		boolean bInvalidateAndRecreate = false;
		if (getIDLImportOptions().getRootIDLFilePath() == null && idlSelPath == null) {
			bInvalidateAndRecreate = false;
		} else if (getIDLImportOptions().getRootIDLFilePath() != null && idlSelPath == null) {
			bInvalidateAndRecreate = false;
		} else if (getIDLImportOptions().getRootIDLFilePath() == null && idlSelPath != null) {
			bInvalidateAndRecreate = true;
		} else if (!getIDLImportOptions().getRootIDLFilePath().toString().equals(idlSelPath.toString())) {
			bInvalidateAndRecreate = true;
		}

		fImportOptions.setToUseExternalResource(isExternalSelection());
		if (isExternalSelection()) {
			fImportOptions.setExternalResourcePath(idlSelPath);
			fImportOptions.setSourceFile(null);
		} else {
			fImportOptions.setSourceFile(getSelectedWorkspaceFile());
			fImportOptions.setExternalResourcePath(null);
		}

		// Save the IDL path
		getIDLImportOptions().setRootIDLFilePath(idlSelPath);

		if (fSourceFileViewer.getSelection() != null && !getImportOptions().isToUseExternalResource()
			&& (idlSelPath == null || idlSelPath.getFileExtension() != null
				&& !"idl".equals(idlSelPath.getFileExtension()))) { //$NON-NLS-1$
			
			setErrorMessage(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_No_File_Selected);
			return false;
		}

		// Save the namespace uri
		if ((fNamespaceURI != null)
				&& !IGenMsgDefinitionConstants._UI_WIZARD_PAGE_NO_NAMESPACE_SPECIFIED.equals(fNamespaceURI.getText())) {
			fImportOptions.setNamespaceURI(fNamespaceURI.getText());
		} else {
			fImportOptions.setNamespaceURI(null);
		}

		if (fAddHelpfulDomains != null && !fAddHelpfulDomains.isDisposed()) {
			getIDLImportOptions().setAddDomains(fAddHelpfulDomains.getSelection());
		}

		fImportOptions.setToImportResource(false);

		// If there are already a list of schemas, add the namespace/msetfolder to
		// each entry
		if (getIDLImportOptions().getSchemaList() != null) {
			for (Object item : getIDLImportOptions().getSchemaList().getAll()) {
				if (item instanceof XGenIDLFile) {
					// Set m set folder and namespace
					((XGenIDLFile) item).setMsetFolder(getSelectedMessageSet());
					((XGenIDLFile) item).setIDLTargetNamespace(fImportOptions.getNamespaceURI());
				} else if (item instanceof XGenSchemaFile) {
					XGenSchemaFile xsdfileNode = (XGenSchemaFile) item;

					// Update mset folder
					if ((getSelectedMessageSet() != null) && (!getSelectedMessageSet().equals(xsdfileNode.getMsetFolder()))) {
						xsdfileNode.setMsetFolder(getSelectedMessageSet());
					}

					// Update target namespace
					xsdfileNode.setTargetNamespace(fImportOptions.getNamespaceURI());
					if (fImportOptions.getNamespaceURI() != null
							&& !fImportOptions.getNamespaceURI().equals(xsdfileNode.getTargetNamespace())) {
						xsdfileNode.setTargetNamespace(fImportOptions.getNamespaceURI());
					}

					// Update MSDFile location
					xsdfileNode.setMSDFile(getSelectedMessageSet().getFile(URIToPackageGeneratorHelper
						.getPathFromNamespaceURI(fImportOptions.getNamespaceURI()).append(getTargetFilePath())));
				}
			}
		}

		// If the selection was invalidated, recreate the list and populate it with the actual IDL file
		if (bInvalidateAndRecreate) {
			createIDLFilesInSchemaList(getIDLImportOptions(), idlSelPath);
			addXSDSchemasInSchemaList(getIDLImportOptions());

			// Now complete parsing/conversion
			ParseIDLOperation op = new ParseIDLOperation(getIDLImportOptions());
			try {
				getContainer().run(false, true, op);

			} catch (InterruptedException e1) {

				setErrorMessage(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_error_parsing);
				return false;

			} catch (InvocationTargetException e1) {

				if (e1.getTargetException() instanceof GenericIDLParseException) {
					// Add extra information from the exception, if any
					String msg = ((GenericIDLParseException) e1.getTargetException()).getLocalizedMessage();
					if (msg != null) {
						setErrorMessage(
								NLS.bind(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_error_parsing_reason, msg));
					}
				} else {
					setErrorMessage(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_error_parsing);
				}

				return false;

			}

		}

		// Validate that we can load the IDL book keeper without problems (only worry about this file's load)
		IDLResourceImpl idlBKRes = null;

		if (getIDLImportOptions().getRootGenIDLFile() != null) {
			idlBKRes = CORBAResourceHelper.getInstance().loadIDLFile(
					getIDLImportOptions().getResourceSet(),
					getIDLImportOptions().getRootGenIDLFile().getOriginalIDLFilePath());
			if (idlBKRes.getException() != null) {
				// Failure! Show error message with extra information from the exception, if any
				String msg = idlBKRes.getException().getLocalizedMessage();
				if (msg != null) {
					setErrorMessage(
							NLS.bind(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_error_parsing_reason, msg));
				} else {
					setErrorMessage(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_error_parsing);
				}
				return false;
			}
		}

		boolean bAtLeastOneInterface = false;
		boolean bAtLeastOneInterfaceWithAtLeastOneOperation = false;

		// Now do some more validation on the loaded book keeper model
		if (idlBKRes != null) {

			CORBAModelHelper cmh = new CORBAModelHelper(idlBKRes);

			if (cmh.getAllInterfaces() != null && cmh.getAllInterfaces().size() > 0) {
				bAtLeastOneInterface = true;
				if (cmh.getAllInterfacesWhoHaveAtLeastOneOperation() != null
						&& cmh.getAllInterfacesWhoHaveAtLeastOneOperation().size() > 0) {
					bAtLeastOneInterfaceWithAtLeastOneOperation = true;
				}
			}
		}

		if (!bAtLeastOneInterface) {

			// Failure, since no interfaces!
			setErrorMessage(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_error_no_interface);
			return false;

		}

		if (!bAtLeastOneInterfaceWithAtLeastOneOperation) {

			// Failure, since no operations!
			setErrorMessage(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_error_no_operation);
			return false;

		}

		// Warn if a copied IDL resource already exists in the workspace
		bInvalidateAndRecreate = false;
		if (fImportOptions.isToImportResource()) {

			for (Object item : getIDLImportOptions().getSchemaList().getAll()) {
				if (item instanceof XGenIDLFile) {
					IFile iFile = ResourcesPlugin.getWorkspace().getRoot().getFile(((XGenIDLFile) item).getBackupPath());
					if (iFile.exists()) {

						bInvalidateAndRecreate = true;
						break;
					}
				}

			}
		}

		if (bInvalidateAndRecreate) {

			setMessage(
				CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_Overwrite_CopiedResources,
				IMessageProvider.WARNING);

		}

		if (fImportOptions.getSourceResourceAbsolutePath() != null) {
			return true;
		} else {
			return false;
		}

	}

	public static void createIDLFilesInSchemaList(IDLImportOptions options, IPath idlSelPath) {

		// Construct the file list and the first file
		XGenSchemaFileList list = new XGenSchemaFileList();
		options.setSchemaList(list);

		XGenIDLFile tmp = new XGenIDLFile(idlSelPath, options.getNamespaceURI(), options.getSelectedMessageSet());
		list.add(tmp);

		// This should act as the root IDL, then, for generated file/import statement creation
		tmp.setIsRootIDL(true);
		options.setRootGenIDLFile(tmp);

	}

	public static void addXSDSchemasInSchemaList(IDLImportOptions options) {

		// Only when an MSD file has been set
		if (options.getMsdFile() != null) {
			// Create the actual schema resource
			XSDSchema origXSDSchema = EMFUtil.getXSDFactory().createXSDSchema();
			origXSDSchema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
			origXSDSchema.getQNamePrefixToNamespaceMap().put(origXSDSchema.getSchemaForSchemaQNamePrefix(),
					"http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$

			// Now we can add the newly created xml schema (from the parse) to be included as well as the original file location
			origXSDSchema
					.setSchemaLocation(options.getSelectedMessageSet().getFullPath()
							.append(URIToPackageGeneratorHelper.getPathFromNamespaceURI(options.getNamespaceURI())
									.append(options.getMsdFile().lastSegment()))
							.toString());
			origXSDSchema.setTargetNamespace(options.getNamespaceURI() == null ? null : options.getNamespaceURI());
			XGenSchemaFile sfile = new XGenSchemaFile(origXSDSchema);

			// set the message set folder
			sfile.setMsetFolder(options.getSelectedMessageSet());

			// Add xsd schemas after idl files
			options.getSchemaList().add(sfile);
		}

	}

	protected void createNamespaceURITextField(Composite parent) {

		fNamespaceLabel = new Label(parent, SWT.NONE);
		fNamespaceLabel.setText(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_IMPORT_INTO_NAMESPACE_URI);

		fNamespaceURI = new Text(parent, SWT.BORDER);
		fNamespaceURI.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_END));

		fNamespaceURI.setText(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_NO_NAMESPACE_SPECIFIED);
		fNamespaceURI.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				if (IGenMsgDefinitionConstants._UI_WIZARD_PAGE_NO_NAMESPACE_SPECIFIED.equals(fNamespaceURI.getText())) {
					fNamespaceURI.setText(""); //$NON-NLS-1$
				}
			}

			public void focusLost(FocusEvent e) {
				if ("".equals(fNamespaceURI.getText())) { //$NON-NLS-1$
					fNamespaceURI.setText(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_NO_NAMESPACE_SPECIFIED);
				}
			}
		});

		fNamespaceURI.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());
			}
		});

	}

	/**
	 * @see com.ibm.etools.msg.importer.framework.wizards.FileSystemImporterPage#setImportOptions(com.ibm.etools.msg.importer.framework.wizards.ImportOptions)
	 */
	@Override
	public void setImportOptions(ImportOptions importOptions) {
		super.setImportOptions(importOptions);

	}

	/**
	 * @see com.ibm.etools.msg.importer.framework.wizards.FileSystemImporterPage#getFileDialogFileFilters()
	 */
	protected String[] getFileDialogFileFilters() {
		return new String[] { "*.idl" }; //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.msg.importer.framework.wizards.FileSystemImporterPage#getFilterExtensions()
	 */
	protected String[] getFilterExtensions() {
		return new String[] { "idl" }; //$NON-NLS-1$
	}

	protected IDLImportOptions getIDLImportOptions() {
		return (IDLImportOptions) fImportOptions;
	}
}
