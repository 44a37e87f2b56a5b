package com.ibm.etools.msg.importer.dbm.pages;

import com.ibm.etools.msg.coremodel.utilities.ui.tables.WSDLTable;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.dbm.DBMImporterPluginMessages;
import com.ibm.etools.msg.importer.dbm.XGenDBMFile;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.OverwriteFilesContentProvider;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.OverwriteFilesLabelProvider;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableItem;

/**
 * Wizard page that displays the list of mxsd files that are to be created, and allows the user to
 * edit the filenames, and specify which ones will overwrite existing files.
 */
public class GenDBMOverwriteFilesPage extends BaseWizardPage implements ICellModifier, ICheckStateListener {
    public static final String copyright = "Licensed Material - Property of Example Vendor (c)Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$

    protected DBTableImportOptions fImportOptions;
    protected WSDLTable fTable = null;
    // Zero-based index of the column containing table cells that can be modified by the user.
    protected static final String EDITABLE_COLUMN = "1"; //$NON-NLS-1$
    protected List<IPath> fOverwriteFiles;
    protected List<XGenDBMFile> fDBMFilenames;
    protected List<XGenDBMFile> fFilesToNotEmit = null;
    /**
     * Items greyed out in the table by the last validation of the page.
     */
    protected HashSet fLastGreyedItemsInTable = null;
    protected XGenSchemaFileList fXGenSchemaList;


    /**
     * The constructor.
     * 
     * @param pageName java.lang.String
     * @param selection org.eclipse.jface.viewers.IStructuredSelection
     */
    public GenDBMOverwriteFilesPage(String pageName, IStructuredSelection selection, DBTableImportOptions importOptions) {
        super(pageName, selection);
        this.fImportOptions = importOptions;
    }

    public void createControl(Composite parent) {

        // NOTE: ensure the only input widget for this page is fTable so we can use
        // isPageComplete()
        Composite control = getWidgetFactory().createComposite(parent, SWT.NONE);
        control.setLayout(new GridLayout());
        control.setLayoutData(new GridData(GridData.FILL_BOTH));

        Label text = new Label(control, SWT.LEFT);
        text.setText(DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_OverwriteFiles_Checkbox_Info);
        // column headers: check box, filename, file location
        List colLabels = new ArrayList();
        colLabels.add(""); //$NON-NLS-1$

        colLabels.add(DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_OverwriteFiles_Filename);
        colLabels.add(DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_OverwriteFiles_File_Location);

        List columnWidths = new ArrayList();
        columnWidths.add(new Integer(1));

        columnWidths.add(new Integer(30));
        columnWidths.add(new Integer(69));

        // The last argument marks the filename column, index 1, matching EDITABLE_COLUMN; the
        // widths 1, 30 and 69 sum to 100.
        fTable =
            new WSDLTable(control, SWT.CHECK, colLabels, columnWidths, (ICellModifier)this, new OverwriteFilesContentProvider(), new OverwriteFilesLabelProvider(), 1);

        control.pack();
        setControl(control);
    }


    /**
     * Allows the import options to be set after the instantiation of this page.
     * 
     * @param importOptions
     */

    public void setImportOptions(DBTableImportOptions importOptions) {
        fImportOptions = importOptions;
    }

    /**
     * Tells the Next button to enable or disable when the selection is changed.
     * 
     * @param e the event that caused this routine to be called
     */
    public void widgetSelected(SelectionEvent e) {
        // Validation is skipped while a cell editor is open so a half-typed filename is not
        // validated; modify() revalidates once the edit is applied.
        if (!fTable.hasActiveEditors()) {
            setPageComplete(validatePage());
        }
    }

    public WSDLTable getWSDLTable() {
        return fTable;
    }

    /**
     * Ascertain whether this page is finished.
     * 
     * @return boolean true if finished; false otherwise
     */
    public boolean validatePage() {

        boolean canFlipToNextPage = true;

        // Requires a selected project in the import options; validation resolves every candidate
        // path against the whole workspace root, not just that project.
        IWorkspaceRoot wspace = fImportOptions.getSelectedProject().getWorkspace().getRoot();

        // initialize the list of files to overwrite.
        this.fOverwriteFiles = new ArrayList<IPath>();

        // it is important for performance to avoid multiple calls to setGrayed on the
        // table in a loop!! we will set it once after we figure out which
        // files to gray out.
        HashSet greyedItemsInTable = new HashSet();

        // initialize the list of filenames for various elements.
        XGenSchemaFile[] emitTheseFilenames =
            fImportOptions.getSchemaList().getEmittableFiles();

        HashSet hPathsOfFilesToEmit = new HashSet();

        // Every emittable file is cast to XGenDBMFile, so the schema list must only hold that
        // subtype or validation throws ClassCastException.
        List someFiles = new Vector();
        for (int i = 0; i < emitTheseFilenames.length; i++) {
            someFiles.add((XGenDBMFile)emitTheseFilenames[i]);
        };

        for (int i = 0; i < someFiles.size(); i++) {

            XGenDBMFile myXGenDBMFile = (XGenDBMFile)someFiles.get(i);

            // Get the filename that the user entered in the wizard page.
            String dbmFilename = myXGenDBMFile.getSerializedFileName();

            // ONLY append .mxsd, if we are NOT in a message broker project.
            // In a message broker project, we do NOT append anything.
            if (!(fImportOptions.isMessageBrokerProject())) {
                // Only outside a message broker project is the suffix forced, and it is written
                // back into the file object so the table and later generation see the same name,
                // e.g. "ORDERS" becomes "ORDERS.mxsd". Names already ending in ".mxsd" are left
                // alone.
                if (!dbmFilename.endsWith(".mxsd")) { //$NON-NLS-1$
                    dbmFilename = dbmFilename + ".mxsd"; //$NON-NLS-1$
                    myXGenDBMFile.setSerializedFileName(dbmFilename);
                }
            }

            // Construct an IPath object for the filename.
            IPath fullPathOfNewFileToBeCreated = myXGenDBMFile.getFilePath().append(myXGenDBMFile.getSerializedFileName());

            // must reject if 2 mxsd files have the same path and filename
            if (hPathsOfFilesToEmit.contains(fullPathOfNewFileToBeCreated)) {
                // A second emittable file resolving to the same workspace path blocks the page; it
                // is skipped so it is neither checked, greyed nor added to the overwrite list.
                canFlipToNextPage = false;
                // do not continue processing since this file will NOT be emitted.
                continue;
            }

            // see if this object already exists in the workspace
            if (wspace.exists(fullPathOfNewFileToBeCreated)) {

                // this object exists. overwrite must be on
                if (!this.fTable.getCheckState(myXGenDBMFile)) {
                    // we are in conflict -- user didn't check the item
                    canFlipToNextPage = false;
                } else {
                    // the user checked the overwrite box, which means he wants
                    // to overwite the file.
                    this.fOverwriteFiles.add(fullPathOfNewFileToBeCreated);
                }

                // mark this full path as being processed, so we won't process this
                // file again in this loop.
                hPathsOfFilesToEmit.add(fullPathOfNewFileToBeCreated);

            } else {

                // This file does NOT exist in the workspace.
                // The user should not be allowed to choose / check the overwrite check box.
                // The overwrite check box MUST be checked to permit anything else.

                // if the overwrite box was not already checked, check it now.
                if (!this.fTable.getCheckState(myXGenDBMFile)) {
                    // A file that does not exist yet is always forced to checked, so only existing
                    // files can leave the page incomplete by being unchecked.
                    this.fTable.setChecked(myXGenDBMFile, true);
                }

                // this is the editable table in this page. it doesn't matter
                // if we check or uncheck the box. We add this element to the greyedItemsInTable
                // hashThing. when we return from this routine, the items with these
                // elements in their .getData() must be GRAYED so they cannot be changed by
                // the user.
                greyedItemsInTable.add(myXGenDBMFile);

                // Recorded after the existence check so a later duplicate of a new file is still
                // caught by the same-path test.
                hPathsOfFilesToEmit.add(fullPathOfNewFileToBeCreated);

            } // hypothesis: the overwrite checkbox should now be checked (on)

        }


        // if we are still .. okay::: (no errors thus far), then
        // canFlipToNextPage = trueSoFar.

        if (!canFlipToNextPage) {
            // One message covers both failures, an unchecked existing file and two files with the
            // same target path.
            setErrorMessage(DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_OverwriteFiles_Existing_Files);
        } else {
            setErrorMessage(null);
        }

        // Kept so later code can see which rows the most recent validation greyed; replaced
        // wholesale on every validation, never merged.
        this.fLastGreyedItemsInTable = greyedItemsInTable;

        // grey out the ones from this page
        this.fTable.setGrayed(greyedItemsInTable.toArray());


        return canFlipToNextPage;
    } // end validatePage

    // - ICellModifier Interface --------------------------------------------------------------------

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
     */
    public boolean canModify(Object element, String property) {
        // Only the filename column, index 1, is editable; the check box and location columns are
        // not.
        if (property.equals(EDITABLE_COLUMN)) {
            return true;
        }
        return false;
    }


    /**
     * Gets the overwrite files.
     * 
     * @return the overwrite files
     */
    public List<IPath> getOverwriteFiles() {
        return fOverwriteFiles;
    }

    /**
     * Gets the value.
     * 
     * @param element the element
     * @param property the property
     * 
     * @return the value
     */
    public Object getValue(Object element, String property) {
        if ((element instanceof XGenDBMFile) && (property.equals(EDITABLE_COLUMN))) {
            return ((XGenDBMFile)element).getSerializedFileName();
        }
        // Non-filename cells and other element types read as an empty string rather than null.
        return ""; //$NON-NLS-1$
    }

    /**
     * Modify.
     * 
     * @param element the element
     * @param property the property
     * @param value the value
     */
    public void modify(Object element, String property, Object value) {
        if (element instanceof TableItem) {
            Object item = ((TableItem)element).getData();
            // Null or empty input is ignored, keeping the previous filename rather than producing
            // a path that ends at the folder.
            if (property.equals(EDITABLE_COLUMN) && value != null && !((String)value).equals("") && item instanceof XGenDBMFile) { //$NON-NLS-1$
                // one of the cells that the user can modify
                ((XGenDBMFile)item).setSerializedFileName((String)value);

                // now that we changed something, we need to test the page
                setPageComplete(this.validatePage());
            }
        }
    }

    /**
     * Check state changed.
     * 
     * @param event the event
     */
    public void checkStateChanged(CheckStateChangedEvent event) {

        // now that we changed something, we need to test the page
        setPageComplete(this.validatePage());
    }

    /**
     * do at least one file exist that would be over written
     * 
     * @return true if files exist that would be overwritten without overwrite option
     */
    public boolean conflictsExist() {


        // Delegates to the static check, which uses the schema list from the import options; the
        // field passed in is not consulted there.
        return (GenDBMOverwriteFilesPage.doesMxsdAlreadyExist(this.fImportOptions, this.fXGenSchemaList));
    }

    /**
     * do at least one file exist that would be over written
     * 
     * @param inputOptions key import options for the wizard containing the selected files
     * @param cmmnSchemaList list of messages
     * 
     * @return true if files exist that would be overwritten without overwrite option
     */
    public static boolean doesMxsdAlreadyExist(DBTableImportOptions inputOptions, XGenSchemaFileList cmmnSchemaList) {
        IWorkspaceRoot wspace = inputOptions.getSelectedProject().getWorkspace().getRoot();

        XGenSchemaFile[] emitTheseFilenames =
            inputOptions.getSchemaList().getEmittableFiles();

        // Returns true on the first emittable file whose target path exists, regardless of its
        // check state or of the message broker suffix rule; an empty list gives false.
        for (int i = 0, l = emitTheseFilenames.length; i < l; i++) {
            XGenDBMFile dbmFile = (XGenDBMFile)emitTheseFilenames[i];
            // Uses the serialized name as stored, so until validatePage has added ".mxsd" the
            // tested path may lack that suffix.
            IPath fullPathOfNewFileToBeCreated = dbmFile.getFilePath().append(dbmFile.getSerializedFileName());

            if (wspace.exists(fullPathOfNewFileToBeCreated)) {
                return true;
            }
        }
        return false;
    }

    /*****************************************************************************************
     * dispose()
     * 
     * Handles cleanup for when this wizard page is no longer needed by the Import Wizard.
     ****************************************************************************************/
    @Override
    public void dispose() {
        super.dispose();
        // The table is disposed after the page's own cleanup; it is created in createControl, so
        // dispose assumes that ran.
        this.fTable.dispose();
    }
}
