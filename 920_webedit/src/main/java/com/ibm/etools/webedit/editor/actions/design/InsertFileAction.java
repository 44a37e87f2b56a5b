/*
 * Lets the user pick a file and then decide how to put it into the page. getCommandForExec opens a
 * file selector whose mode depends on whether a WML domain is in WML mode, then opens
 * InsertFileDialog on the chosen URL. Insert types 1 to 8 become an ImportFileCommand of that
 * type, type 9 becomes a link and type 10 asks the extension registry for a page-fragment command.
 * getCommandForUpdate returns one cached ImportFileCommand.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.ImportFileCommand;
import com.ibm.etools.webedit.commands.InsertLinkCommand;
import com.ibm.etools.webedit.commands.factories.LinkFactory;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertFileDialog;
import com.ibm.etools.webedit.editor.WMLEditDomain;
import com.ibm.etools.webedit.extension.override.DefaultCommandExtensionContext;
import com.ibm.etools.webedit.internal.extension.OverrideActionRegistry;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.InvalidURLException;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Insert a file (or a link to it).
 *
 */
public class InsertFileAction extends HTMLEditorAction {
	/**
	 * Held as a RangeCommand; the same type is used for cmd in getCommandForExec, where it holds
	 * either an ImportFileCommand or an InsertLinkCommand.
	 */
	private RangeCommand commandForUpdate = null;

	/**
	 * @param id 
	 * @param label 
	 */
	public InsertFileAction(String id, String label) {
		super(id, label);
	}

	/**
	 * @param id 
	 * @param label 
	 * @param iconResourcePath full path to icon
	 */
	public InsertFileAction(String id, String label, String iconResourcePath) {
		super(id, label, iconResourcePath);
	}
	
	/**
	 * @see HTMLEditorAction#getCommandForExec()
	 */
	protected Command getCommandForExec() {

		RangeCommand cmd = null;

		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;

		IDOMModel model = target.getActiveModel();
		DocumentUtil util = DocumentUtilFactory.create(model, target.getActiveSubModelContext());

		String fileurl = null;
		// Only a WML domain whose isWML() is true uses selector mode 7; a non-WML domain of either
		// class uses mode 4.
		if (target instanceof WMLEditDomain) { //WML
			WMLEditDomain domain = (WMLEditDomain) target;
			if (domain.isWML()) {
				fileurl = util.getFileUtil().selectFile(target.getDialogParent(), 7);
			} else {
				fileurl = util.getFileUtil().selectFile(target.getDialogParent(), 4);
			}
		} else { //HTML
			fileurl = util.getFileUtil().selectFile(target.getDialogParent(), 4);
		}

		// A null or empty URL skips the second dialog, so the method returns null.
		if (fileurl != null && fileurl.length() > 0) {
			InsertFileDialog dlg = new InsertFileDialog(target.getDialogParent(), fileurl, util);
			if (dlg.open() == Dialog.OK) {
				int iInsertType = dlg.getInsertType();
				// Types 1 to 8 are passed on unchanged as the import type; a value outside 1 to 10
				// matches no case and leaves cmd null.
				switch (iInsertType) {
					case 1 :
						cmd = new ImportFileCommand(fileurl, 1);
						break;
					case 2 :
						cmd = new ImportFileCommand(fileurl, 2);
						break;
					case 3 :
						cmd = new ImportFileCommand(fileurl, 3);
						break;
					case 4 :
						cmd = new ImportFileCommand(fileurl, 4);
						break;
					case 5 :
						cmd = new ImportFileCommand(fileurl, 5);
						break;
					case 6 :
						cmd = new ImportFileCommand(fileurl, 6);
						break;
					case 7 :
						cmd = new ImportFileCommand(fileurl, 7);
						break;
					case 8 :
						cmd = new ImportFileCommand(fileurl, 8);
						break;
					case 9 : // link
						{
							LinkFactory convert = new LinkFactory(fileurl, true);
							cmd = new InsertLinkCommand(convert);
						}
						break;
					case 10 : // page fragment
						// The URL is wrapped in a FileURL and adapted into a context keyed by the
						// page-fragment command id, and the registry builds the command from that
						// context.
						try {
							FileURL fileUrl = new FileURL(fileurl);
							DefaultCommandExtensionContext ctxt = new DefaultCommandExtensionContext(getTarget(), null, "command.filedrop.pagefragment");
							ctxt.adapt(FileURL.class, fileUrl);
							HTMLCommand webeditCmdForURL = OverrideActionRegistry.generateExtendedCommand(null, ctxt, "command.filedrop.pagefragment");
							if (webeditCmdForURL != null) {
								// Returned at once rather than stored in cmd; when the registry
								// returns null, the flow falls through to break with cmd still
								// null.
								return webeditCmdForURL;
							}
						} catch (InvalidURLException e1) {
							// fail
						}
						// An InvalidURLException from FileURL also ends here with cmd null, so
						// nothing is inserted.
						break;
				} // end switch
			}
		}

		return cmd;
	}

	/**
	 * @see HTMLEditorAction#getCommandForUpdate()
	 */
	protected Command getCommandForUpdate() {
		if (commandForUpdate == null) {
			// Created on the first call and reused afterwards; it uses import type 8 with the text
			// "HTML" in place of a real file URL.
			commandForUpdate = new ImportFileCommand("HTML", 8); //$NON-NLS-1$
		}
		return commandForUpdate;
	}

}
