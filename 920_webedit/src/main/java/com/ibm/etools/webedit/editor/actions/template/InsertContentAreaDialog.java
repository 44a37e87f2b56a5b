/*
 * Shows a dialog that asks for a content area name, proposes an unused default and refuses empty
 * or already used names. The caller supplies the existing names and the firstTime flag before
 * opening. createDialogArea uses the names to choose the default, and okPressed uses both the
 * names and the flag to decide whether the dialog may close. The public static message strings are
 * shared with InsertContentAreaAction for its own information dialogs.
 */
package com.ibm.etools.webedit.editor.actions.template;

import com.ibm.etools.webedit.dialogs.insert.InsertDialog;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.utils.DocumentUtil;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class InsertContentAreaDialog extends InsertDialog {
	private static String LABEL_AREANAME = ResourceHandler.getString("_UI_&Content_area_name__1");//$NON-NLS-1$
	private static final String NAME_DEFAULT = "bodyarea"; //$NON-NLS-1$
	private static final String SEP = "_"; //$NON-NLS-1$

	static private String LABEL_SAVEINFO = ResourceHandler.getString("_UI_Content_Area_is_for_page_template_file._Once_you_insert_it,_this_document_will_be_saved_as_page_template._nOk_to_insert__2");	//$NON-NLS-1$       

	public static String LABEL_TITLE = ResourceHandler.getString("_UI_Insert_Content_Area_of_Page_Template_3");	//$NON-NLS-1$       
	public static String INFO_EMPTYNAME = ResourceHandler.getString("_UI_Content_area_name_must_be_specified._4");	//$NON-NLS-1$       

	public static String INFO_INSTANCEPAGE = ResourceHandler.getString("_UI_This_page_is_already_applied_page_template,_n_so_you_cannot_insert_content_area._5");	//$NON-NLS-1$       
	public static String INFO_NESTEDCONTENT = ResourceHandler.getString("_UI_Cannot_insert_nested_content_area._6");	//$NON-NLS-1$       
	public static String INFO_INCLUDE = ResourceHandler.getString("_UI_Cannot_include_fragment_or_content_area._7");	//$NON-NLS-1$       
	/**
	 * This is a MessageFormat pattern in which {0} is replaced by the refused name in okPressed.
	 */
	public static String INFO_NAMEEXISTS = "\"{0}\" is already defined in this document."; //$NON-NLS-1$ 

	private Text contentNameField;
	private String contentName;
	private String[] existingContentNames;
	private boolean firstTime;


	public InsertContentAreaDialog(Shell parent) {
		super(parent);
		// Only this constructor assigns the title; both constructors make the shell resizable.
		title = LABEL_TITLE;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}
	public InsertContentAreaDialog(Shell parent, DocumentUtil _dutil) {
		super(parent, _dutil);
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}
	protected Control createDialogArea(Composite parent) {
		Composite item = createBaseComposite(parent, 2, false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(item, "com.ibm.etools.webedit.editor.tple0020");//$NON-NLS-1$

		// content area name ; Label + Text
		Label label = new Label(item, SWT.NONE);
		label.setText(LABEL_AREANAME);
		label.setLayoutData(new GridData());

		contentNameField = new Text(item, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = convertHorizontalDLUsToPixels(100);
		contentNameField.setLayoutData(gd);

		// get default name
		String def = null;
		// i starts at -1 so the first pass yields the bare default, and later passes append "_1",
		// "_2" and so on. With existing names "bodyarea" and "bodyarea_1", the first two
		// candidates are cleared and "bodyarea_2" is kept. The comparison is exact and
		// case-sensitive. The loop ends because the list of names is finite.
		int i = -1;
		while (def == null) {
			def = (++i == 0) ? NAME_DEFAULT : NAME_DEFAULT + SEP + Integer.toString(i);

			// check it is already used.
			if (existingContentNames != null) {
				for (int j = 0; j < existingContentNames.length; j++) {
					if (existingContentNames[j].equals(def)) {
						def = null;
					}
				}
			}
		}
		contentNameField.setText(def);

		return item;
	}
	protected void okPressed() {

		// contentName is assigned before any check, so after a refused attempt it holds the
		// refused text. The action reads it only after the dialog returns OK.
		contentName = contentNameField.getText();
		if (contentName != null && contentName.length() > 0) {
			// check if the name is already used.
			if (existingContentNames != null) {
				for (int i = 0; i < existingContentNames.length; i++) {
					// An exact match keeps the dialog open with the typed name left in the field
					// for editing.
					if (contentName.equals(existingContentNames[i])) {
						MessageDialog.openInformation(getShell(), LABEL_TITLE, MessageFormat.format(INFO_NAMEEXISTS, new String[]{contentName}));
						return;
					}
				}
			}
			
			// Ask to convert to tpl file.
			if (firstTime) {
				// Declining the confirmation keeps the dialog open rather than cancelling it.
				boolean ok = MessageDialog.openConfirm(getShell(), LABEL_TITLE, LABEL_SAVEINFO);
				if (!ok) {
					return;
				}
			}
			super.okPressed();	// close dialog.
		} else {
			// An empty name is reported, and the dialog stays open.
			MessageDialog.openInformation(getShell(), LABEL_TITLE, INFO_EMPTYNAME);
		}
	}
	/**
	 * Returns the contentName.
	 * @return String
	 */
	public String getContentName() {
		return contentName;
	}

	/**
	 * Returns the existingContentNames.
	 * @return String[]
	 */
	public String[] getExistingContentNames() {
		return existingContentNames;
	}

	/**
	 * Sets the existingContentNames.
	 * @param existingContentNames The existingContentNames to set
	 */
	public void setExistingContentNames(String[] existingContentNames) {
		// The array is stored as given rather than copied, so later changes made by the caller
		// show up in the dialog.
		this.existingContentNames = existingContentNames;
	}

	/**
	 * Returns the firstTime.
	 * @return boolean
	 */
	public boolean isFirstTime() {
		return firstTime;
	}

	/**
	 * Sets the firstTime.
	 * @param firstTime The firstTime to set
	 */
	public void setFirstTime(boolean firstTime) {
		this.firstTime = firstTime;
	}

}
