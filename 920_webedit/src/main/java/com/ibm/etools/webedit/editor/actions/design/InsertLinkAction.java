/*
 * Inserts either a hyperlink or a named anchor, chosen by the dialog type fixed at construction.
 * For links, the command is built before the dialog opens because the dialog takes the command's
 * useLinkText answer. Confirmed href and target values and optional link text then go into the
 * LinkFactory. For anchors only a name is collected, and the factory goes into an
 * InsertAnchorCommand. The update command is a cached link command whatever the type.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.InsertAnchorCommand;
import com.ibm.etools.webedit.commands.InsertLinkCommand;
import com.ibm.etools.webedit.commands.factories.LinkFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertAnchorDialog;
import com.ibm.etools.webedit.dialogs.insert.InsertLinkDialog;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;

public class InsertLinkAction extends HTMLEditorAction {
	public static final short BY_LINK_DIALOG = 1;
	public static final short BY_ANCHOR_DIALOG = 2;

	private InsertLinkCommand commandForUpdate = null;

	private short dialogType = BY_LINK_DIALOG;

	/**
	 * Passes the image to the three-argument super constructor and sets the tooltip afterwards.
	 */
	public InsertLinkAction(String id, String text, String toolTip, String image, short type) {
		super(id, text, image);
		dialogType = type;
		setToolTipText(toolTip);
	}

	public InsertLinkAction(String id, String text, String image, short type) {
		super(id, text, image);
		dialogType = type;
	}

	public InsertLinkAction(String id, String text, short type) {
		super(id, text);
		dialogType = type;
	}

	protected Command getCommandForExec() {
		InsertLinkCommand cmd = null;

		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;

		// A type other than the two constants matches no case, so cmd stays null and nothing is
		// inserted.
		switch (dialogType) {
			case BY_LINK_DIALOG :
				{
					LinkFactory factory = new LinkFactory(null, false);

					cmd = new InsertLinkCommand(factory);
					// The selection mediator is attached before useLinkText is asked. The answer
					// is passed to the dialog and also decides whether a text child is set.
					cmd.setSelectionMediator(target.getSelectionMediator());
					boolean useLinkText = cmd.useLinkText();

					InsertLinkDialog dlg = new InsertLinkDialog(target.getDialogParent(), DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()), useLinkText);
					if (dlg.open() == Window.OK) {
						String value = null;

						value = dlg.getAttribute("href");
						// Here empty strings are treated like null, so an empty href or target is
						// left off the element.
						if (value != null && value.length() > 0)
							factory.pushAttribute("href", value);

						value = dlg.getAttribute("target");
						if (value != null && value.length() > 0)
							factory.pushAttribute("target", value);

						if (useLinkText) {
							value = dlg.getLinkText();
							// A null link text becomes an empty string, so a text child is always
							// set when useLinkText is true.
							factory.setTextSourceAsChild((value == null) ? "" : value);
						}
					} else {
						// On cancel the command built before the dialog is dropped, so the caller
						// receives null.
						cmd = null;
					}
					break;
				}

			case BY_ANCHOR_DIALOG :
				{
					InsertAnchorDialog dlg = new InsertAnchorDialog(target.getDialogParent(), DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()));

					if (dlg.open() == Window.OK) {
						LinkFactory factory = new LinkFactory(null, false);
						String value = null;

						value = dlg.getAttribute("name");
						if (value != null && value.length() > 0)
							factory.pushAttribute("name", value);

						// InsertAnchorCommand can be stored in the InsertLinkCommand variable, so
						// it is a subclass of it.
						cmd = new InsertAnchorCommand(factory);
					}
					break;
				}
		}

		return cmd;
	}

	protected Command getCommandForUpdate() {
		// Built once with an empty link factory and reused for both dialog types.
		if (commandForUpdate == null) {
			commandForUpdate = new InsertLinkCommand(new LinkFactory(null, false));
		}
		return commandForUpdate;
	}

}
