/*
 * Imports dropped source text into the visual editor: the string from the drop event becomes an
 * import command that runs through the active HTML edit domain, with the target editor's selection
 * mediator placing it.
 */
package com.ibm.etools.webedit.editor.dnd;

import com.ibm.etools.webedit.commands.ImportSourceCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.extension.AbstractEventDropAction;

import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IEditorPart;

public class CVSDropAction extends AbstractEventDropAction {

	/**
	 * Returns true for any HTMLEditor target, whether or not an edit domain was found to run the
	 * command; other editors return false and the command is dropped.
	 */
	protected boolean doDrop(DropTargetEvent event, IEditorPart targetEditor) {
		String data = (String)event.data;
		ImportSourceCommand cmd = new ImportSourceCommand(data, true);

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
