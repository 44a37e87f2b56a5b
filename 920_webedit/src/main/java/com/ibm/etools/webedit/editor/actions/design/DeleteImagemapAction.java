/*
 * Shows a confirmation dialog for the image map named by the focused element's usemap attribute
 * and, when confirmed, gives the editor an ImagemapCommand built with code 1.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.ImagemapCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.image.DeleteImageMapDialog;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import org.eclipse.gef.commands.Command;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DeleteImagemapAction extends HTMLEditorAction{

	public DeleteImagemapAction(String id, String text) {
		super(id, text);
	}

	public DeleteImagemapAction(String id, String text, String icon) {
		super(id, text, icon);
	}

	/**
	 * Builds a fresh command on each execution; returns null when there is no edit domain, the
	 * focused node is not an element, or the dialog ends with a return code other than 0.
	 */
	protected Command getCommandForExec() {
		ImagemapCommand cmd = null;

		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;

		HTMLSelectionMediator med = target.getSelectionMediator();

		Node node = med.getFocusedNode();
		if (node instanceof Element) {
			// Read USEMAP attribute value

			String mapname = ((Element) node).getAttribute("usemap");
			// Strips one leading hash, e.g. "#nav" becomes "nav"; a lone "#" stays as is because
			// the length must exceed 1.
			if (mapname != null && mapname.length() > 1 && mapname.charAt(0) == '#')
				mapname = mapname.substring(1);

			// If USEMAP attribute exists, display delete dialog

			if (mapname != null) {
				DeleteImageMapDialog dlg = new DeleteImageMapDialog(target.getDialogParent());

				dlg.setMap(mapname);
				dlg.open();

				// If the OK button is pressed, return the delete command.

				if (dlg.getReturnCode() == 0)
					cmd = new ImagemapCommand((short) 1);
			}
		}

		return cmd;
	}

	private ImagemapCommand commandForUpdate = null;

	/**
	 * Created lazily on the first call, then the same instance is returned every time.
	 */
	protected Command getCommandForUpdate() {
		if (commandForUpdate == null)
			commandForUpdate = new ImagemapCommand((short) 1);

		return commandForUpdate;
	}
}
