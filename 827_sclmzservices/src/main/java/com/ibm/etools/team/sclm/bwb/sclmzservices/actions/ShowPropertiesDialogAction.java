/*
 * Command handler that passes the current structured selection to a new PropertiesDialogAction and
 * runs it straight away.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.actions;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

public class ShowPropertiesDialogAction extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		PropertiesDialogAction action = new PropertiesDialogAction();
		// getCurrentSelectionChecked throws ExecutionException when the event has no selection,
		// and the cast throws ClassCastException if the selection is not structured.
		IStructuredSelection selection = (IStructuredSelection)HandlerUtil.getCurrentSelectionChecked(event);
		action.selectionChanged(selection);
		action.run();
		return null;
	}

}
