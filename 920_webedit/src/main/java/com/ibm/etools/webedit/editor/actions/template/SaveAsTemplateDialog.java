/*
 * Extends the workbench save-as dialog so a page can be saved as a template. It retitles the
 * dialog, adds two pre-checked options below the standard controls, and on OK refuses to close
 * unless the chosen file's extension equals the one given to setFileExtension. okPressed records
 * the check-box states and raises closeCheck, so that close(), when reached from
 * super.okPressed(), validates the result. A failed check clears isValidClose, and okPressed then
 * shows a message naming the required extension. Callers read needToInsertContent and
 * convertLinksToDocRootRelative after the dialog returns.
 */
package com.ibm.etools.webedit.editor.actions.template;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webpage.template.wizards.util.WizardsImageDescriptorUtil;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class SaveAsTemplateDialog extends
		org.eclipse.ui.dialogs.SaveAsDialog {

	public static final String LABEL_TITLE = ResourceHandler
			.getString("_UI_Save_File_As_Page_Template_1");

	public static final String LABEL_SUB_TITLE = ResourceHandler.getString("_UI_Save_As_Page_Template_2");

	public static final String LABEL_SUB_MESSAGE = ResourceHandler.getString("_UI_Save_file_to_another_location_as_page_template._3");
	
	private static final String INFO_FILEEXT = ResourceHandler.getString("_UI_File_extension_must_be___{0}__1");
	
	private static final String ICON_PATH = "newtemplate_wizban.gif";//$NON-NLS-1$
	
	private static final String LABEL_INSERT_CONTENT = ResourceHandler.getString("_UI_Insert_content_area_into_HEAD_tag_6");
	
	private static final String LABEL_CONVERT_LINK = ResourceHandler.getString("_UI_Convert_links_relative_to_document_root_7");
	
	private String fileExtension;
	
	/**
	 * True only while okPressed runs, so the extension check applies to OK and not to cancel or to
	 * any other close.
	 */
	private boolean closeCheck;

	/**
	 * Set true before super.okPressed(); close() sets it false when validation fails, which tells
	 * okPressed to show the message.
	 */
	private boolean isValidClose;
	
	private boolean insertContentAreaIntoHead;
	
	private boolean convertLinkToDocRootRelative;
	
	private Button insertChk, convertChk;
	
	private org.eclipse.swt.graphics.Image dlgTitleImage = null;
	
	public SaveAsTemplateDialog(Shell parentShell) {
		super(parentShell);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		((Decorations)newShell).setText(SaveAsTemplateDialog.LABEL_TITLE);
	}
	
	protected Control createContents(Composite parent) {
		Control comp = super.createContents(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(comp, "com.ibm.etools.webedit.editor.tple0030"); //$NON-NLS-1$
		setTitle(LABEL_SUB_TITLE);
		org.eclipse.jface.resource.ImageDescriptor desc = WizardsImageDescriptorUtil.createWizbanImageDescriptor(ICON_PATH);
		// The dialog owns this image and disposes it in close() once a close is allowed.
		dlgTitleImage = desc.createImage();
		setTitleImage(dlgTitleImage);

		setMessage(LABEL_SUB_MESSAGE);
		return comp;
	}
	
	public boolean close() {
		// Returning false keeps the dialog open, and the title image is kept because the dialog
		// still shows it.
		if(closeCheck && !validateFileExtension()) {
			isValidClose = false;
			return false;
		}
		if (dlgTitleImage != null) {
			dlgTitleImage.dispose();
		}
		return super.close();
	}
	
	protected void okPressed() {
		// The check boxes are read before super.okPressed() because a successful close disposes
		// them.
		insertContentAreaIntoHead = insertChk.getSelection();
		convertLinkToDocRootRelative = convertChk.getSelection();
		
		closeCheck = true;
		isValidClose = true;
		super.okPressed();
		if(!isValidClose) {
			String info = MessageFormat.format(INFO_FILEEXT,
					new String[] { getFileExtension() });

			MessageDialog.openInformation(getShell(), LABEL_TITLE, info);			
		}
		// Reset so that closes from other paths skip the extension check.
		closeCheck = false;
	}
	
	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}
	/**
	 * Fails when there is no result yet, when the result has no extension, or when the extension
	 * differs in text or case. For example, a required "htm" rejects "page.html". If no extension
	 * was set, every result fails.
	 */
	protected boolean validateFileExtension() {
		return getResult() != null && getResult().getFileExtension() != null
				&& getResult().getFileExtension().equals(getFileExtension());
	}
	
	protected Control createDialogArea(Composite parent) {
		Control c = super.createDialogArea(parent);
		
		if(c instanceof Composite) {
			// the last child of the dialog area holds the extra check boxes
			Control[] cc = ((Composite)c).getChildren();
			// Assumes the last child of the area built by SaveAsDialog is a Composite; the new
			// check boxes are added to it so they appear below the standard controls.
			Composite panel = (Composite)cc[cc.length-1];

			insertChk = new Button(panel, SWT.CHECK);
			insertChk.setText(LABEL_INSERT_CONTENT);
			// Both options start selected, so an untouched dialog reports true for both getters.
			insertChk.setSelection(true);

			convertChk = new Button(panel, SWT.CHECK);
			convertChk.setText(LABEL_CONVERT_LINK);
			convertChk.setSelection(true);
		}
		
		return c;
	}
	
	public boolean needToInsertContent() {
		return insertContentAreaIntoHead;
	}

	public boolean convertLinksToDocRootRelative() {
		return convertLinkToDocRootRelative;
	}
	
	protected void cancelPressed() {
		// Saves closeCheck and clears it so the close triggered by cancel is never blocked by the
		// extension check, then restores it.
		boolean flag = this.closeCheck;
		this.closeCheck = false;
		super.cancelPressed();
		this.closeCheck = flag;
	}

}
