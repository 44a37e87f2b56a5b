/*
 * Handles a drop of CSS data on the visual editor by wrapping the dropped string array in a CSS
 * transfer command and running it through the active HTML edit domain, using the target editor's
 * selection mediator to locate where it applies.
 */
package com.ibm.etools.webedit.editor.dnd;

import com.ibm.etools.webedit.commands.DoDropCssTransferCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.extension.AbstractEventDropAction;

import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IEditorPart;

public class CSSDropAction extends AbstractEventDropAction {

	/**
	 * Returns true whenever the target is an HTMLEditor, even when no active edit domain exists
	 * and the command is never run; any other editor gets false.
	 */
	protected boolean doDrop(DropTargetEvent event, IEditorPart targetEditor) {
		
		// The data is expected to be a String array, so other data types fail this cast.
		String[] data = (String[])event.data;
		
		DoDropCssTransferCommand cmd = new DoDropCssTransferCommand(data);
		
		if (targetEditor instanceof HTMLEditor) {
			cmd.setSelectionMediator(((HTMLEditor) targetEditor).getSelectionMediator());
			final HTMLEditDomain editdomain = getActiveHTMLEditDomain();
			if(editdomain != null) {
				editdomain.execCommand(cmd);
			}
			return true;
		}
		return false;
	}

}
