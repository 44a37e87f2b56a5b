package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.model.sclm.provider.SCLMEditPlugin;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

/**
 * Handler to invokes the Populate Project action
 */ 
public class PopulateProjectHandler extends AbstractHandler {
	
   	/**
	 * Runs the Populate Project action.
	 *
	 * @param event	The execution event
	 * @return		The result of execute method
	 * @throws ExecutionException		if an exception occurred during execution
	 */
	public Object execute(ExecutionEvent event)
		throws ExecutionException
	{
		// The action is created on every execution, so no state survives between runs.
		Action populate = new PopulateProjectAction(SCLMEditPlugin.INSTANCE.getString("PopulateProject"), IAction.AS_PUSH_BUTTON); //$NON-NLS-1$
		populate.run();	
		
		// Handlers return null when they have no result to report.
		return null;
	} 
}
