/*
 * Drops dragged text by wrapping the string in an ImportSourceCommand and running it in the active
 * HTML edit domain with the editor's selection mediator.
 */
package com.ibm.etools.webedit.editor.dnd;

import com.ibm.etools.webedit.commands.ImportSourceCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.extension.AbstractEventDropAction;
import com.ibm.sse.editor.extension.IExtendedSimpleEditor;

import org.eclipse.swt.dnd.DropTargetEvent;

public class TextDropAction extends AbstractEventDropAction {
protected boolean doDrop(DropTargetEvent event, IExtendedSimpleEditor editor) {
	
	String s = (String) event.data;
	if(s==null){
		return false;
	}
	
	ImportSourceCommand command = new ImportSourceCommand(s);
	command.setSelectionMediator(((HTMLEditor) editor)
			.getSelectionMediator());
	HTMLEditDomain editDomain = getActiveHTMLEditDomain(); 
	if (editDomain != null) {
		editDomain.execCommand(command);
	}

	// Returns true even when no edit domain is active and nothing ran; only null data returns
	// false.
	return true;


}
}
