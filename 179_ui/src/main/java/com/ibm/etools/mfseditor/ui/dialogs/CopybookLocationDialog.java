/*
 * Shows a dialog where the user picks a target location from a remote-systems tree (a workspace
 * project or folder, or an MVS resource) and types a copybook name of up to seven characters,
 * which gets the fixed CPY extension. createDialogArea builds the tree form and the name field.
 * selectionChanged keeps the chosen location in a shared field, while verifyText filters and
 * upper-cases each keystroke. okPressed checks, in order, that the name is not empty, that the
 * location is an accepted type, and that validatePage finds the name legal and not already
 * present; it closes the dialog only when all three pass. Callers then read getFileName and
 * getFileLocation.
 */
package com.ibm.etools.mfseditor.ui.dialogs;

import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSPartitionedDataSet;
import com.ibm.ftt.resource.utils.PBTextFieldValidationUtil;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;
import com.ibm.ftt.ui.rse.utils.RSESelectRemoteFolderForm;
import com.ibm.ftt.ui.rse.utils.RSEUtil;
import com.ibm.ftt.ui.rse.utils.RSEViewLabelAndContentProvider;

import java.util.Locale;

import org.eclipse.core.internal.resources.Container;
import org.eclipse.core.internal.resources.File;
import org.eclipse.core.internal.resources.Folder;
import org.eclipse.core.internal.resources.Project;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.internal.help.WorkbenchHelpSystem;

/**
 * Acts as its own listener for tree selection changes and for the name field's modify and verify
 * events; the SWT selection callbacks do nothing.
 */
public class CopybookLocationDialog extends Dialog implements
		SelectionListener, ModifyListener, ISelectionChangedListener,
		VerifyListener

{
	private String title;
	private Text nameText; // New file name text widget
	private RSESelectRemoteFolderForm form;
	/**
	 * Extension appended to the typed name for the label and for every duplicate lookup; it is
	 * public and not final, so changing it affects all later checks.
	 */
	public static String FILE_EXTENSION = "CPY"; //$NON-NLS-1$
	private String fileName;
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance()
			.getMfsResourceBundle();
	/**
	 * Default charset of the last Container read by getEncoding; null until one has been read.
	 */
	private String encoding = null;
	/**
	 * Location chosen in the tree, set by selectionChanged and returned by getFileLocation; null
	 * when nothing usable is selected.
	 */
	private Object obj = null;
	private PBTextFieldValidationUtil validation = PBTextFieldValidationUtil
			.getInstance();
	

	public CopybookLocationDialog(Shell parentShell, String title, String fileName) {
		super(parentShell);
		this.title = title;
		this.fileName = fileName;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}

	protected Control createDialogArea(Composite parent) {

		Composite group = new Composite(parent, SWT.NONE);
		GridLayout groupLayout = new GridLayout();
		groupLayout.makeColumnsEqualWidth = false;
		groupLayout.numColumns = 1;
		groupLayout.horizontalSpacing = 20;
		group.setLayout(groupLayout);
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.horizontalSpan = 2;
		group.setLayoutData(layoutData);
		form = new RSESelectRemoteFolderForm(null, this, false, true, true,
				false, false);
		form.createContents(getShell(), group);
		RSEViewLabelAndContentProvider labelAndContentProvider = new RSEViewLabelAndContentProvider(
				false);
		// Binds a label and content provider to the form's own tree viewer; the tree's context
		// menu is removed right after.
		labelAndContentProvider.setViewer((SystemView) form.getSystemTree());

		((SystemView) form.getSystemTree())
				.setLabelAndContentProvider(labelAndContentProvider);
		((SystemView) form.getSystemTree()).getTree().setMenu(null);

		form.addSelectionChangedListener(this);

		form.setShowLocationPrompt(false);

		// Preselects a location from the workbench's current selection: a selected file is
		// replaced by its parent, so only a project or folder is selected in the tree here.
		ISelection sel = Workbench.getInstance().getActiveWorkbenchWindow()
				.getSelectionService().getSelection();
		if (sel != null) {
			Object isel = ((IStructuredSelection) sel).getFirstElement();
			if (isel instanceof File) {
				isel = ((File) isel).getParent();
			}
			if (isel instanceof Project || isel instanceof Folder) {
				form.getSystemTree().select(isel, true);
			}
		}
		form.addSelectionChangedListener(this);
		Composite labelGroup = new Composite(group, SWT.NONE);
		GridLayout labelLayout = new GridLayout();
		labelLayout.makeColumnsEqualWidth = false;
		labelLayout.numColumns = 3;
		labelGroup.setLayout(labelLayout);
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.horizontalSpan = 2;
		labelGroup.setLayoutData(labelData);

		Label l = new Label(labelGroup, SWT.NONE);
		l.setText(bundle
				.getString("MFS_Wizard_Mfs_File_Name"));
		
		GridData gridData = new GridData();
		nameText = new Text(labelGroup, SWT.SINGLE | SWT.BORDER);
		if (fileName != null) {
		nameText.setText(fileName);
		}
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		nameText.setLayoutData(gridData);
		nameText.addModifyListener(this);
		// Seven-character limit; verifyText compares against this same limit, so changing it here
		// changes both checks.
		nameText.setTextLimit(7);
		nameText.forceFocus();
		nameText.setFocus();
		nameText.addVerifyListener(this);
		WorkbenchHelpSystem.getInstance().setHelp(nameText,
				"com.ibm.etools.mfseditor.ui.Mfs_Copybook_Name");

		Label ext = new Label(labelGroup, SWT.NONE);
		ext.setText("." + FILE_EXTENSION); //$NON-NLS-1$

		return group;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
	}

	/**
	 * Only events whose source is the tree view change the location. An MVS resource is taken from
	 * the form's selected object, a project or folder straight from the selection, and anything
	 * else clears it, so a later OK press reports an invalid object.
	 */
	public void selectionChanged(SelectionChangedEvent e) {
		StructuredSelection sel = (StructuredSelection) e.getSelection();
		if (e.getSource() instanceof SystemView) {
			if (sel.getFirstElement() instanceof MVSFileResource) {
				obj = form.getSelectedObject();
			} else if (sel.getFirstElement() instanceof Project
					|| sel.getFirstElement() instanceof Folder) {
				obj = sel.getFirstElement();

			} else {

				obj = null;
			}
		}
	}

	// define our own OK button handling...
	protected void okPressed() {
		// The name is stored before validation, so getFileName returns the last attempted name
		// even when the dialog stays open.
		fileName = nameText.getText();
		if (nameText.getText().equals("")) {
			MessageDialog.openError(null, bundle
					.getString("MFS_Err_Invalid_Name"), bundle
					.getString("MFS_Err_Invalid_Name"));

			return;
		}

		// Accepted locations are workspace containers, MVS file resources and logical partitioned
		// data sets; a null location fails every instanceof test and is rejected.
		if (!(getFileLocation() instanceof Container)
				&& !(getFileLocation() instanceof MVSFileResource) && !(getFileLocation() instanceof LZOSPartitionedDataSet)) {
			MessageDialog.openError(null, bundle
					.getString("MFS_ERROR_VALIDATION"),
					bundle.getString("MFS_Wizard_Invalid_Object"));
			return;
		}
	    if (!validatePage(fileName)){
		    return;
		 }
		super.okPressed();
	}

	/**
	 * Shows an error each time the field becomes empty, for example when the last character is
	 * deleted, not only when OK is pressed.
	 */
	public void modifyText(ModifyEvent e) {
		if ((e.getSource() == nameText) && (nameText.getText().equals(""))) { //$NON-NLS-1$
			MessageDialog
					.openError(
							null,
							bundle
									.getString("MFS_ERROR_VALIDATION"),
							bundle
									.getString("MFS_Wizard_Copy_Filename_Invalid"));
		}

	}

	public String getFileName() {
		return (fileName);
	}

	public Object getFileLocation() {
		return (obj);
	}

	/**
	 * Reads the default charset only when the location is a Container; for other locations it
	 * returns the value stored earlier, and it returns null if reading the charset throws.
	 */
	private String getEncoding() {

		try {
			if (obj instanceof Container)
				encoding = ((Container) obj).getDefaultCharset();
		}

		catch (Exception e) {

			return null;
		}

		return (encoding);
	}

	// verify if reached the maxlimit of file names.

	public void verifyText(VerifyEvent e) {

		int length;

		// Backspace and delete always pass, so the user can shorten the name even at the limit.
		if ((e.keyCode == SWT.BS) || (e.keyCode == SWT.DEL)) {
			// do nothing
		} else {
			if (e.getSource() == nameText) {
				length = nameText.getText().length();
				// A digit typed as the first character, or any character isCharacterValid refuses,
				// cancels the edit; for example "1" at position 0 is blocked, while "A1" can be
				// typed.
				if (((e.start == 0) && (Character.isDigit(e.character)))
						|| (!isCharacterValid(e.character))) {
					e.doit = false;
					return;
				} else if (MfsCharacterFunctions.isDBCSChar(e.character,
						getEncoding())) {
					length++;
				}
				if (length > nameText.getTextLimit()) {
					e.doit = false;
					return;
				}
				
				// Upper-cases the inserted text with a fixed locale, so the result does not depend
				// on the user's default locale.
				e.text = e.text.toUpperCase(Locale.US);

			}
		}
	}

	// Check for invalid characters in the text which are not allowed for naming
	// elements
	private boolean isCharacterValid(char c) {
		// Accepts any Unicode letter or digit plus $, # and @; whitespace and all other
		// punctuation are rejected.
		if (Character.isLetterOrDigit(c))
			return (true);

		else if (Character.isWhitespace(c)) {
			return (false);
		} else if ((c == '$') || (c == '#') || (c == '@')) {
			return (true);
		} else
			return (false);
	}

	// validation for duplicate file names.

	protected boolean validatePage(String fName) {

		// A null or empty name fails. A name with no location selected in the form passes, because
		// okPressed has already checked the location type.
		if (fName != null && !fName.equals("")) //$NON-NLS-1$
		{
			if (form.getSelectedObject() != null) {
				boolean isValid = true;
				boolean exists = false;

				IPath containerPath = null;
				Object selObj = form.getSelectedObject();

				// In a workspace container, the duplicate check looks up the name plus extension
				// as typed, in lower case and in upper case. No character check runs here, so
				// isValid stays true.
				if (selObj instanceof Container) {
					containerPath = ((Container) selObj)
							.getProjectRelativePath();
					if ((((Container) selObj).findMember(containerPath
							.append(fName + "." + FILE_EXTENSION)) != null) //$NON-NLS-1$ 
							|| (((Container) selObj).findMember(containerPath
									.append(fName + "." + FILE_EXTENSION)) != null) //$NON-NLS-1$
							|| (((Container) selObj).findMember(containerPath
									.append(fName.toLowerCase() + "." + FILE_EXTENSION)) != null) //$NON-NLS-1$
							|| (((Container) selObj).findMember(containerPath
									.append(fName.toUpperCase() + "." + FILE_EXTENSION)) != null)) //$NON-NLS-1$
						exists = true;

				} else if (selObj instanceof LZOSPartitionedDataSet) {
					// For a logical partitioned data set, a duplicate is any existing member
					// matching the name with the extension, the bare name, or the lower- or
					// upper-case name with the extension.
					exists = RSEUtil
							.memberAlreadyExists(
									fName.concat("." + FILE_EXTENSION), (ZOSPartitionedDataSet)((LZOSPartitionedDataSet) selObj).getPhysicalResource())
							|| RSEUtil
									.memberAlreadyExists(
											fName, (ZOSPartitionedDataSet)((LZOSPartitionedDataSet) selObj).getPhysicalResource())
							|| RSEUtil
							.memberAlreadyExists(
									fName.toLowerCase().concat("." + FILE_EXTENSION), (ZOSPartitionedDataSet)((LZOSPartitionedDataSet) selObj).getPhysicalResource())
							 || RSEUtil
							.memberAlreadyExists(
									fName.toUpperCase().concat("." + FILE_EXTENSION), (ZOSPartitionedDataSet)((LZOSPartitionedDataSet) selObj).getPhysicalResource());
					
					// Checks the name with the utility, passing $@# as the extra characters to
					// allow.
					isValid = validation.validateMvsChars(fName, "$@#");
				}
				
				else if (selObj instanceof MVSFileResource) {
					// Runs the same four member lookups, this time against the z/OS resource of
					// the selected MVS file.
					exists = RSEUtil
							.memberAlreadyExists(
									fName.concat("." + FILE_EXTENSION), (ZOSPartitionedDataSet)((MVSFileResource) selObj).getZOSResource())
							|| RSEUtil
									.memberAlreadyExists(
											fName, (ZOSPartitionedDataSet)((MVSFileResource) selObj).getZOSResource())
							
							|| RSEUtil
							.memberAlreadyExists(
									fName.toUpperCase().concat("." + FILE_EXTENSION), (ZOSPartitionedDataSet)((MVSFileResource) selObj).getZOSResource())
							|| RSEUtil
							.memberAlreadyExists(
									fName.toLowerCase().concat("." + FILE_EXTENSION), (ZOSPartitionedDataSet)((MVSFileResource) selObj).getZOSResource());
							
					isValid = validation.validateMvsChars(fName, "$@#");
				}
				
				else {
					// Any other kind of selected object is refused without a message.
					return false;
				}

				// An invalid name is reported before a duplicate, so each OK press shows at most
				// one error dialog.
				if (!isValid) {
					MessageDialog
							.openError(
									null,
									bundle
											.getString("MFS_Wizard_Copy_Filename_Invalid"),
									bundle
											.getString("MFS_Wizard_Copy_Filename_Invalid"));
					return false;
				}

				else if (exists) {
					MessageDialog
							.openError(
									null,
									bundle
											.getString("MFS_Wizard_Copy_Filename_Invalid"),
									bundle
											.getString("MFS_Wizard_File_Name_Duplicate"));
					return false;

				}

				else

				{
					return true;
				}
			}

			else

			{
				return true;
			}

		} else
			return false;

	}

}
