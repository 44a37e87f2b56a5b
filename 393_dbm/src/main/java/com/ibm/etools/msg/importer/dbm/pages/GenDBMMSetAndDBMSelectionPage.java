package com.ibm.etools.msg.importer.dbm.pages;

import com.ibm.etools.mft.navigator.resource.element.DBMFile;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.importer.dbm.DBMHelper;
import com.ibm.etools.msg.importer.dbm.DBMImporterPluginMessages;
import com.ibm.etools.msg.importer.dbm.XGenDBMFile;
import com.ibm.etools.msg.importer.dbm.gen.xsd.SQLSimpleTypeMapper;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPluginMessages;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.wizards.FileSystemImporterPage;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.xsd.XSDSchema;

/**
 * Wizard page of the database to MRM importer that selects the message set
 * and the DBM file.
 */

public class GenDBMMSetAndDBMSelectionPage extends FileSystemImporterPage {

	 public static final String copyright = "(c) Copyright Example Corporation. All Rights Reserved.";
	    
    private ArrayList<IPath> validFiles = new ArrayList<IPath>();

    protected Button substituteStringButton;

    protected Button substituteHexBinaryButton;
    private boolean fInitialViewOfPage = true;

    public GenDBMMSetAndDBMSelectionPage(String pageName, IStructuredSelection selection, DBTableImportOptions options) {
        super(pageName, selection, options, false, false);
    }

    @Override
    public void createControl(Composite parent) {
        super.createControl(parent);

        /* Create the panel holding the unknown UDT substitution choices */
        Composite tempGroup = new Composite(fWorkspaceTargetButton.getParent(), parent.getStyle());
        tempGroup.setLayout(new GridLayout(2, false));
        tempGroup.setBackground(fWorkspaceTargetButton.getParent().getBackground());

        // create layout data and add it to this widget
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 2;
        tempGroup.setLayoutData(gridData);

        // Create a spacer label.
        Label spacer = new Label(tempGroup, SWT.NONE);

        // Tell the gridlayout that the spacer label should
        // have 5 vertical pixels and span two columns
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.heightHint = 5;
        gridData.horizontalSpan = 2;
        spacer.setLayoutData(gridData);

        
        // Label describing the substitution choice.
        Label desc = new Label(tempGroup, SWT.NONE);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        desc.setLayoutData(gridData);
        desc.setText(NLS.bind(DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_SubstituteUnknownUDT, (Object[]) null));

        substituteStringButton = new Button(tempGroup, SWT.RADIO);
        substituteStringButton.setText(DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_SubstituteForString);
        // String substitution is selected by default. The options object is updated only when a
        // button is clicked, so it keeps its own default until then.
        substituteStringButton.setSelection(true);
        

        substituteHexBinaryButton = new Button(tempGroup, SWT.RADIO);
        substituteHexBinaryButton.setText(DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_SubstituteForHexBinary);
        substituteHexBinaryButton.setSelection(false);

        
        // Now move the custom panel above the workspace filter
        if (null != fWSFilter.getComposite()) {
            tempGroup.moveAbove(fWSFilter.getComposite());
        }

		if (fSelection != null && !fSelection.isEmpty()) {
			Object obj = fSelection.getFirstElement();

			if (obj instanceof DBMFile) {
				fSourceFileViewer.setSelection(new StructuredSelection(
						(DBMFile) obj), true);
			} else if (obj instanceof org.eclipse.core.resources.IFile
					&& ((IFile) obj).getFileExtension().equals("dbm")) {

				IFile file = (IFile) obj;

				// If the dbm file is from the same msg set then instead of
				// selecting the dbm in the navigator level, select in the msg
				// set level.
				if (getSelectedMessageSet() != null
						&& file
								.getFullPath().matchingFirstSegments(
										getSelectedMessageSet().getFullPath()) > 1) {
					// A DBM inside the selected message set shares more than the project segment
					// with it, so it is wrapped as a DBMFile under its parent folder. This selects
					// it at message set level instead of at navigator level.
					fSourceFileViewer.setSelection(new StructuredSelection(
							(DBMFile) new DBMFile((IFile) obj, file.getParent())), true);
				} else {
					fSourceFileViewer.setSelection(new StructuredSelection(
							(IFile) obj), true);
				}
			}
		}

        SelectionAdapter listener = new SelectionAdapter() {

            public void widgetSelected(SelectionEvent event) {
                Object obj = event.getSource();
                if (obj.equals(substituteStringButton)) {
                    // Radio buttons in the same composite are grouped by SWT, but the partner
                    // button is still kept in sync explicitly. The option always mirrors the
                    // string button, so true means substitute string and false means hexBinary.
                    substituteHexBinaryButton.setSelection(!(substituteStringButton.getSelection()));
                    ((DBTableImportOptions) fImportOptions).setSubstituteString(substituteStringButton.getSelection());
                } else if (obj.equals(substituteHexBinaryButton)) {
                    substituteStringButton.setSelection(!(substituteHexBinaryButton.getSelection()));
                    ((DBTableImportOptions) fImportOptions).setSubstituteString(substituteStringButton.getSelection());
                }
            }
        };
        substituteStringButton.addSelectionListener(listener);
        substituteHexBinaryButton.addSelectionListener(listener);
    }

    public boolean isAddingHelpfulDomains() {
        return ((DBTableImportOptions) fImportOptions).isAddDomains();
    }

    /**
     * Returns null if the message set has a wire format, otherwise a message
     * describing the missing wire format.
     */
    public String checkWireFormat(MRMessageSetHelper msetHelper) {

        String message = null;

        /* Check to make sure the message set has a wire type in it. */
        if (!DBMHelper.isWireFormatExists(msetHelper)) {
            message = DBMImporterPluginMessages.GenDBM_WizardPage_Mset_HasNo_XMLWire_Formats;
          
        }
        return message;
    }

    /**
     * Store the ready-made ImportOptions object.
     * 
     * @param importOptions -
     *            must be a DBTableImportOptions object
     */
    @Override
    public void setImportOptions(ImportOptions importOptions) {
        // Later casts of fImportOptions to DBTableImportOptions rely on this assertion.
        Assert.isTrue(importOptions instanceof DBTableImportOptions);
        super.setImportOptions(importOptions);
    }

    protected boolean validateExternalFile() {

        // If the user has chosen the external option and specified
        // a file, then make sure that we can find that file in
        // the local file system. If so, let this page complete. If not
        // generate an error message.
        if (isExternalSelection()) {
    		// The external flag is set as soon as external mode is chosen, even when no path has
    		// been entered yet.
    		fImportOptions.setToUseExternalResource(true);
            if (fSelectedExternalPath != null) {
                String fileName = fSelectedExternalPath.toString();
                // UNC-style paths, starting with // or \\, are rejected as not local before the
                // file existence check.
                if (fileName.startsWith("//") || fileName.startsWith("\\\\")) { //$NON-NLS-1$ //$NON-NLS-2$
                    setErrorMessage(GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_external_resource_is_not_local);
                    return false;
                }
                File file = fSelectedExternalPath.toFile();

                if (file.isFile()) {
                    // everything's okay
                } else {
                    setErrorMessage(NLS.bind(DBMImporterPluginMessages.GenMsgDefinition_Error_ExternalFile_DBM, (Object[]) null));
                    // A missing external file also clears any workspace file selection.
                    fSelectedWorkspaceFile = null;
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @return list of file extensions to use in the file dialogs
     */
    protected String[] getFileDialogFileFilters() {
        return new String[]{"*.dbm"}; //$NON-NLS-1$
    }

    /**
     * @return list of file extensions to use in the file dialogs
     */
    protected String[] getFilterExtensions() {
        return new String[]{"dbm"}; //$NON-NLS-1$

    }

    public String validateMessageArtifactName(String name) {
        // Is this a valid artifact name? Do not allow special chars and other
        // file validations
        if (name.equals(IGenMsgDefinitionConstants.IMPORT_MSGDEFINITION_DEFAULT_FILENAME)) {
            // No error. This is the default name and is valid.
            return null;
        }
        // Find whether string is a valid file name or not.
        IStatus status = ResourcesPlugin.getWorkspace().validateName(name, IResource.FILE);
        // if the API returns a fail status, return the message
        if (!status.isOK()) {
            return status.getMessage();
        }

        // check for appropriate file extension.
        if (!name.endsWith(".mxsd")) //$NON-NLS-1$
            return IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_MSD_FILE_NEEDS_MXSD_EXT;

        // reject '#' in the file name without its extension
        char[] nameChars = null;
        String nameWithoutExtension = name;

        // Only the text before the last dot is scanned. For "a#b.mxsd" the '#' is found in "a#b"
        // and rejected.
        if (name.lastIndexOf('.') != -1) {
            nameWithoutExtension = name.substring(0, name.lastIndexOf('.'));
        }
        nameChars = nameWithoutExtension.toCharArray();

        for (int i = 0; i < nameChars.length; i++) {
            char c = nameChars[i];
            if (c == '#') {
                return NLS.bind(IGenMsgDefinitionConstants._UI_MSG_INVALID_PART, new Object[]{String.valueOf(c)});
            }
        }
        return null;
    }

    /**
     * Get the current target path specification. This will contain an IPath object of a file to query for existance.
     */
    protected IPath getTargetFilePathForMSetValidation() {
        // Selected workspace location first. If it is not found, the external path
        return (getSelectedWorkspaceFile() == null ? getSelectedExternalPath() : getSelectedWorkspaceFile().getLocation());
    }

    /**
     * Validates the selected message set and whether it has a wire format.
     */
    public boolean validateMessageSet() {
        IFolder currentMSFolder = getSelectedMessageSet();
        if (currentMSFolder == null) {
            setMessage(NLS.bind(IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_SELECT_MSET_FROM_LIST, (Object[]) null));
            return false;
        } else {
            MRMessageSetHelper msetHelper = new MRMessageSetHelper(currentMSFolder);

            // The wire format check is skipped when a default wire format is to be created.
            if (!fImportOptions.isToCreateDefaultWireFormat() ) {
                String errorWF =  checkWireFormat(msetHelper);
                if(errorWF != null){
                    // A missing wire format is a blocking error only for message sets without
                    // namespaces. Namespace-enabled sets get a warning and still validate.
                    if(!msetHelper.isNamespaceEnabled()){
                        setErrorMessage(errorWF);
                        return false;
                    } else if (errorWF != null) {
                        setMessage(errorWF, IMessageProvider.WARNING);
                    }
                } else {
                    // errorWF is null in this branch, so this clears the message only when
                    // getMessage() is also null.
                    if (getMessage() != null && getMessage().equals(errorWF)) {
                        setMessage(getDescription());
                    }
                }                
            }
            return true;
        }
    }

    public boolean validatePage() {
        // Both messages are cleared first, so only the messages set by this pass remain visible.
        setErrorMessage(null);
        setMessage(null);
        
        ((DBTableImportOptions) fImportOptions).setMsdFileName(fMSDFile.getText());
        
        fImportOptions.setSourceFile(getSelectedWorkspaceFile());
        fImportOptions.setExternalResourcePath(getSelectedExternalPath());
        ((DBTableImportOptions) fImportOptions).setAddDomains(true);
        // Short-circuit order matters here. The expensive DBM load runs only after the external
        // file, message set and base page checks have all passed.
        if (validateExternalFile() && validateMessageSet() && super.validatePage(false) && validateDBM()) {
            return true;
        }

        return false;
    }

    public boolean validateDBM() {
        try{
        DBTableImportOptions importOptions = (DBTableImportOptions) getImportOptions();
        Database db = null;

        IPath path = null;
        if (isExternalSelection()) {
            path = getSelectedExternalPath();
        } else {
            path = getSelectedWorkspaceFile().getLocation();
        }

        // An empty path only counts as an error once the user has changed the source selection, so
        // the page does not open showing an error before anything has been chosen.
        if ((path == null || "".equals(path.toString())) && !fInitialViewOfPage) { //$NON-NLS-1$
            setErrorMessage(DBMImporterPluginMessages.GenMsgDefinition_Error_InternalFile_NoSelection);
            return false;
        }

        // Paths already loaded successfully are cached in validFiles, so revalidating the same
        // file skips reloading the DBM. Only successful loads are added, so a failed file is
        // loaded again on every validation.
        if (path != null && validFiles.contains(path)) {
            // if file has been selected and it has been validated, return true
            // right away.
            return true;
        } else if (path == null) {
            // there is no file selected and the page is valid.
            return true;
        }

        // The original cursor is kept so it can be restored after loading. If loading throws, the
        // catch below returns false without restoring it.
        Cursor currentCursor = this.getControl().getCursor();
        Cursor waitCursor = new Cursor(this.getShell().getDisplay(), SWT.CURSOR_WAIT);
        this.getControl().setCursor(waitCursor);
        importOptions.setDBMFilePath(path);

        // The schema list is rebuilt before the DBM is loaded, and createDBMFilesInSchemaList
        // replaces any previous list. The root DBM file must be added before the message
        // definition schema is appended to the same list.
        createDBMFilesInSchemaList(importOptions, path);
        addXSDSchemasInSchemaList(importOptions);

                // These values were already set in validatePage. They are set again on the import
                // options just before loading, because the external-versus-workspace choice below
                // reads them.
                importOptions.setSourceFile(getSelectedWorkspaceFile());
                importOptions.setExternalResourcePath(getSelectedExternalPath());
                importOptions.setToUseExternalResource(isExternalSelection());

        db = null;
        if (isExternalSelection()) {
            db = DBMHelper.getInstance().loadDBM(path);
        } else {
            // For a workspace selection the DBM is loaded through the source file set on the
            // options, not through the filesystem location held in path.
            db = DBMHelper.getInstance().loadDBM(fImportOptions.getSourceFile());
        }
        this.getControl().setCursor(currentCursor);

        if (db == null) {
            // the DBM file could not be loaded
            setErrorMessage(DBMImporterPluginMessages.GenMsgDefinition_Error_Loading_DBM_File);
            return false;
        }
        importOptions.setDatabase(db);
        // The path is recorded only after the database loaded and was stored on the options, which
        // is what makes the early return above valid.
        validFiles.add(path);
        return true;
        }
        catch (Exception e){
        	
        }
        return false;
    }

    /*
     * A failed wire format check is accepted when the message set only lacks
     * the wire format reported by checkWireFormat.
     */
    @Override
    public boolean validateWireFormat(MRMessageSetHelper helper) {
        // A failed base check is overridden to success when checkWireFormat reports the missing
        // wire format. Otherwise the failure stands.
        if (!super.validateWireFormat(helper)) {
            if (checkWireFormat(helper) != null) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void handleSourceFileViewerSelectionChanged() {
        super.handleSourceFileViewerSelectionChanged();
        // From the first user selection on, an empty path is reported as an error by validateDBM.
        fInitialViewOfPage = false;
    }

    public static void createDBMFilesInSchemaList(DBTableImportOptions importOptions, IPath filePath) {
        XGenSchemaFileList schemaList = new XGenSchemaFileList();
        importOptions.setSchemaList(schemaList);
        XGenDBMFile dbmFile = new XGenDBMFile(importOptions.getNamespaceURI(), importOptions.getSelectedMessageSet(), importOptions.getMsdFileName());
        schemaList.add(dbmFile);
        importOptions.setRootGenSchemaFile(dbmFile);
    }

    public static void addXSDSchemasInSchemaList(DBTableImportOptions importOptions) {
        // Add a schema for the message definition file to the schema list.
        if (importOptions.getMsdFile() != null) {
            XSDSchema xsdSchema = EMFUtil.getXSDFactory().createXSDSchema();
            xsdSchema.setSchemaForSchemaQNamePrefix(SQLSimpleTypeMapper.DEFAULT_SCHEMA_PREFIX);
            xsdSchema.getQNamePrefixToNamespaceMap().put(xsdSchema.getSchemaForSchemaQNamePrefix(),
                "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
            // The schema location is the message set path, plus the folder derived from the
            // namespace, plus the last segment of the message definition file name.
            xsdSchema.setSchemaLocation(importOptions.getSelectedMessageSet().getFullPath().append(URIToPackageGeneratorHelper.getPathFromNamespaceURI(importOptions.getNamespaceURI())
                .append(importOptions.getMsdFile().lastSegment())).toString());
            xsdSchema.setTargetNamespace((importOptions.getNamespaceURI() == null ? null : importOptions.getNamespaceURI()));

            XGenDBMFile schemaFile = new XGenDBMFile(xsdSchema, importOptions.getMsdFileName());
            schemaFile.setMsetFolder(importOptions.getSelectedMessageSet());
            schemaFile.setSerializedFileName(importOptions.getMsdFileName());
            importOptions.getSchemaList().add(schemaFile);
        }
    }

}
