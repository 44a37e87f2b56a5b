package com.ibm.etools.msg.importer.corba.pages;

import com.ibm.etools.msg.coremodel.utilities.ui.tables.WSDLTable;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.corba.CORBAPluginMessages;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.OverwriteFilesContentProvider;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.OverwriteFilesLabelProvider;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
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
import org.eclipse.ui.PlatformUI;

/**
 * The wizard page that prompts the user to select which files they want to overwrite in case of conflict
 * between the newly generated files (MXSDs) and the existing resources in the workspace.
 */
public class GenIDLOverwriteFilesPage extends BaseWizardPage implements ICellModifier, ICheckStateListener {

	public final static String copyright = "Copyright (c) Example Vendor - All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Index of the file name column, the only one canModify allows editing of; column 0 holds the
	 * check box.
	 */
	protected static final String EDITABLE_COLUMN = "1"; //$NON-NLS-1$

	protected IDLImportOptions fImportOptions;

	protected WSDLTable fTable;

	private IPath fChosenIDLFile = null;

	protected Composite fComposite;

	protected List<IPath> fOverwriteFiles;

	protected List<XGenSchemaFile> fFilesToNotEmit = null;

	protected Vector<XGenSchemaFile> fLastInputToTable = null;

	protected HashSet<XGenSchemaFile> fLastGreyedItemsInTable = null;

	protected boolean fHasRenamedFile = false;

	protected String fTargetNS = null;

	protected IResource fSelectedMSet = null;

	/**
	 * @param pageName
	 * @param selection
	 * @param importOptions
	 */
	public GenIDLOverwriteFilesPage(String pageName, IStructuredSelection selection, IDLImportOptions importOptions) {
		super(pageName, selection);
		this.fImportOptions = importOptions;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.ui.wizards.MessageWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		this.fComposite = parent;

		Composite localComposite = getWidgetFactory().createComposite(parent, SWT.NONE);

		GridLayout localLayout = new GridLayout();
		localComposite.setLayout(localLayout);
		localComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Info label
		Label infoLabel = new Label(localComposite, SWT.LEFT);
		infoLabel.setText(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_Overwrite_Checkbox_Info);

		java.util.List headings = new ArrayList();
		// Need an extra heading for the check box
		headings.add(""); //$NON-NLS-1$
		headings.add(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_Overwrite_Filename);
		headings.add(CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_Overwrite_File_Location);

		java.util.List widths = new ArrayList();
		// Relative widths paired with the three headings, so the check box column stays narrow.
		widths.add(new Integer(1));
		widths.add(new Integer(30));
		widths.add(new Integer(69));

		// Uses the WSDLTable with checkboxes since we need them
		fTable = new WSDLTable(localComposite, SWT.CHECK, headings, widths, this,
				new OverwriteFilesContentProvider(), new OverwriteFilesLabelProvider(), 1);

		localComposite.pack();

		setControl(localComposite);

	}

	/**
	 * This will be done outside of validate page so we don't have to rebuild the table every pageflipwe.
	 */
	public void populateTable() {
		/*
		 * Make sure the page is ready before we validate.
		 */
		if (!isPageReady()) {
			return;
		}

		/*
		 * For a broker project use the selected folder, or the project if there is none, otherwise use the message set
		 */
		Object folder = null;

		if (fImportOptions.isMessageBrokerProject()) {
			folder = fImportOptions.getSelectedFolder();
			if (folder == null) {
				folder = fImportOptions.getSelectedProject();
			}
		} else {
			folder = fImportOptions.getSelectedMessageSet();
		}

		// Skips rebuilding when the target folder, namespace (null treated as empty) and source
		// path match the last build, keeping the user's edits and check states.
		if (fSelectedMSet != null && fSelectedMSet.equals(folder) && fTargetNS != null
				&& fTargetNS.equals(fImportOptions.getNamespaceURI() == null ? "" : fImportOptions.getNamespaceURI()) //$NON-NLS-1$
				&& fChosenIDLFile != null && fImportOptions.getSourceResourceAbsolutePath() != null
				&& fChosenIDLFile.toString().equals(fImportOptions.getSourceResourceAbsolutePath().toString())) {
			return;
		}

		fChosenIDLFile = fImportOptions.getSourceResourceAbsolutePath();
		fSelectedMSet = (IResource) folder;
		fTargetNS = fImportOptions.getNamespaceURI() == null ? "" : fImportOptions.getNamespaceURI(); //$NON-NLS-1$

		// With no target or source the table keeps its previous contents.
		if (folder != null && fChosenIDLFile != null) {

			XGenSchemaFile[] xgenFiles = fImportOptions.getSchemaList().getEmittableFiles();
			Vector<XGenSchemaFile> input = new Vector<XGenSchemaFile>(xgenFiles.length);
			for (int i = 0; i < xgenFiles.length; i++) {
				input.add((XGenSchemaFile) xgenFiles[i]);
			}

			fTable.populateTable(input.toArray());
			fTable.resizeColumns();
			fLastInputToTable = input;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Validation is deferred while a cell editor is open so a half-typed name is not checked.
		if (fTable.hasActiveEditors()) {
			// DO nothing.
		} else {
			setPageComplete(validatePage());
		}

	}

	/**
	 * This will check to see if we have enough information to allow the user to validate this table
	 * 
	 * @return Will return true if and only if the page is ready to check for overwriting etc.
	 */
	protected boolean isPageReady() {
		/*
		 * In IDL deserializing we require a resource and a project/mset.
		 */
		if (fImportOptions.getSchemaList() == null
				|| (fImportOptions.getSelectedMessageSet() == null && fImportOptions.getSelectedProject() == null)) {
			return false;
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.importer.framework.wizards.MessageWizardPageV8#validatePage()
	 */
	public boolean validatePage() {

		/*
		 * Set context-sensitive help on the composite. By doing it here rather than in createControl, we guarantee that the first time any widget on the page gets the focus (either by tabbing in from the previous
		 * page, clicking on a widget, etc.) the help will be set to a value that is relevant to the page.
		 */
		if (isCurrentPage()) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fComposite, "com.ibm.etools.msg.importer.corba.IM003"); //$NON-NLS-1$
		}

		if (!isPageReady()) {
			return false;
		}

		populateTable();

		boolean result = true;

		// Rebuilt on each call because existing workspace files can change between validations.
		fOverwriteFiles = new ArrayList<IPath>();
		HashSet greyedTableItems = new HashSet();
		/*
		 * Since the user can rename a file, we may have a naming conflict that we need to check.
		 */
		HashSet filesAlreadySeen = new HashSet();

		/*
		 * We need to find out if we have files that are going to be overwritten. The detection of existing files cannot and should not be cached since the files can change at any time so we should hit the resources
		 * on each validation.
		 */
		IWorkspaceRoot workspaceRoot = fImportOptions.getSelectedProject().getWorkspace().getRoot();

		XGenSchemaFile[] xgenFilesArray = fImportOptions.getSchemaList().getEmittableFiles();
		Vector<XGenSchemaFile> xgenFiles = new Vector<XGenSchemaFile>(xgenFilesArray.length);
		for (int i = 0; i < xgenFilesArray.length; i++) {
			xgenFiles.add((XGenSchemaFile) xgenFilesArray[i]);
		}

		for (int i = 0; i < xgenFiles.size(); i++) {

			XGenSchemaFile file = (XGenSchemaFile) xgenFiles.get(i);

			IPath filePath = file.getFilePath().append(file.getSerializedFileName());

			// A second emitted file with the same path as an earlier one fails validation, which
			// can happen after a rename.
			if (filesAlreadySeen.contains(filePath)) {
				result = false;
			} else if (workspaceRoot.exists(filePath)) {
				// An existing file left unchecked blocks the page; a checked one is recorded for
				// overwriting.
				if (!fTable.getCheckState(file)) {
					result = false;
				} else {
					fOverwriteFiles.add(filePath);
				}
				filesAlreadySeen.add(filePath);
			} else {
				// Files that do not exist yet are forced checked and greyed, since emitting them
				// overwrites nothing.
				if (!fTable.getCheckState(file)) {
					fTable.setChecked(file, true);
				}
				greyedTableItems.add(file);
				filesAlreadySeen.add(filePath);
			}
		}

		setErrorMessage(result ? null : CORBAPluginMessages.GenMsgDefinition_WizardPage_IDL_Overwrite_Existing_Files);

		fTable.setGrayed(greyedTableItems.toArray());
		fLastGreyedItemsInTable = greyedTableItems;

		return result;
	}

	/**
	 * Allow the user to edit the filename in the file name column.
	 * 
	 * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
	 */
	public boolean canModify(Object element, String property) {
		// Only allow editing of the filename column
		if (property.equals(EDITABLE_COLUMN)) {
			return true;
		}
		return false;
	}

	/**
	 * @return Returns a List of paths to the files that will be overwritten.
	 */
	public List<IPath> getOverwriteFiles() {
		return fOverwriteFiles;
	}

	/**
	 * In our getModifier in the ContentProvider we need to display the filename
	 * 
	 * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
	 */
	public Object getValue(Object element, String property) {
		/*
		 * The getModifier calls this method generic to the table element. Since the table element can be a variety of classes, we return the editable column only if the file is emitting.
		 */
		Object returnValue = ""; //$NON-NLS-1$
		if (element instanceof XGenSchemaFile && property.equals(EDITABLE_COLUMN)) {
			XGenSchemaFile file = (XGenSchemaFile) element;
			returnValue = file.getSerializedFileName();
		}
		return returnValue;
	}

	/**
	 * Renames the file of the edited table item.
	 * 
	 * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String, java.lang.Object)
	 */
	public void modify(Object element, String property, Object value) {
		if (element instanceof TableItem) {
			TableItem tableItem = (TableItem) element;
			Object tableData = tableItem.getData();

			if (property.equals(EDITABLE_COLUMN)) {
				// Store the new value
				if (value != null && !((String) value).equals("")) { //$NON-NLS-1$
					if (tableData instanceof XGenIDLFile) {
						String newSerializeName = value.toString();
						// The test is on the ending only, so a name like fooidl gets no extension
						// added.
						if (!newSerializeName.toLowerCase().endsWith("idl")) { //$NON-NLS-1$
							newSerializeName = newSerializeName + ".idl"; //$NON-NLS-1$
						}
						((XGenIDLFile) tableData).setSerializedFileName(newSerializeName);
						fHasRenamedFile = true;

					} else if (tableData instanceof XGenSchemaFile) {
						XGenSchemaFile nonMSDFile = (XGenSchemaFile) tableData;
						String newSerializeName = value.toString();
						if (!newSerializeName.toLowerCase().endsWith("mxsd")) { //$NON-NLS-1$
							newSerializeName = newSerializeName + ".mxsd"; //$NON-NLS-1$
						}

						// An entry with no serialized file yet is renamed only when no schema of
						// that name and namespace exists already; otherwise the rename is silently
						// dropped.
						if (nonMSDFile.getSerializedFile() == null) {
							if (!fImportOptions.getSchemaList().hasSerializeSchema(newSerializeName,
									nonMSDFile.getTargetNamespace())) {
								nonMSDFile.setSerializedFileName(newSerializeName);
							}
						} else {
							nonMSDFile.setSerializedFileName(newSerializeName);
						}

						fHasRenamedFile = true;
					}
					setPageComplete(validatePage());
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(org.eclipse.jface.viewers.CheckStateChangedEvent)
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		setPageComplete(validatePage());
	}

	/**
	 * Checks whether this page is invalid, has renamed files or has files to overwrite.
	 * 
	 * @return Whether this page has conflicts.
	 */
	public boolean conflictsExist() {
		// Validation runs first, so the overwrite list reflects the current workspace before it is
		// read.
		if (!validatePage() || fHasRenamedFile || (fOverwriteFiles != null && fOverwriteFiles.size() > 0)) {
			return true;
		}
		return false;
	}

	/**
	 * @return A {@link List} of Files that should not be emitted.
	 */
	public List<XGenSchemaFile> getFilesToNotEmit() {

		// Never assigned in this class, so this returns null unless set from outside.
		return fFilesToNotEmit;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.DialogPage#dispose()
	 */
	public void dispose() {
		super.dispose();

		if (fTable != null) {
			fTable.dispose();
		}
	}
}
