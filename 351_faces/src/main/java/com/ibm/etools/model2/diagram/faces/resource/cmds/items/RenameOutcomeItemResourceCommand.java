/*
 * Sets the from-outcome of the navigation case behind a diagram item. Execution adapts the item to
 * its NavigationCaseHandle and wraps the setter in a FacesChangeCommand, which it runs and keeps.
 * Redo and undo replay that stored command, and dispose releases it.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.util.FacesChangeCommand;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

/**
 * Changes the outcome setting in the underlying project resource (e.g., faces-config file)
 */
public class RenameOutcomeItemResourceCommand extends AbstractCommand {

	private final Item item;
	private final String newOutcome;
	private FacesChangeCommand facesChangeCommand;

	static Class navigationCaseHandleClass;

	public RenameOutcomeItemResourceCommand (String label, Item item, String newOutcome) {
		super(label, Collections.EMPTY_LIST);
		this.item = item;
		// An empty new outcome is stored as null, so setFromOutcome receives null rather than "".
		this.newOutcome = "".equals(newOutcome) ? null : newOutcome; //$NON-NLS-1$
	}
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {

		Item item = this.item;
		Class handleClass;
		// The handle class is loaded once and cached in the static field shared by all instances.
		if ((handleClass = navigationCaseHandleClass) == null) {
			try {
				handleClass = navigationCaseHandleClass = Class.forName ("com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		final NavigationCaseHandle caseHandle = (NavigationCaseHandle) item.getAdapter (handleClass);

		// Each execution builds a fresh change command and replaces any earlier one, which redo
		// and undo then use.
		facesChangeCommand = new FacesChangeCommand (caseHandle.getNavigationCase()) {
				protected boolean doFacesChanges(FacesConfigType facesConfig) {
					caseHandle.getNavigationCase().setFromOutcome(newOutcome);
					return true;
				}
		};

		facesChangeCommand.execute();
		return CommandResult.newOKCommandResult();
	}
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Redo replays the stored change instead of rebuilding it; if execute never ran, the field
		// is null and nothing happens.
		if (facesChangeCommand != null)
			facesChangeCommand.redo();
		return CommandResult.newOKCommandResult();
	}
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (facesChangeCommand != null && facesChangeCommand.canUndo())
			facesChangeCommand.undo();
		return CommandResult.newOKCommandResult();
	}
	public void dispose() {
		if (facesChangeCommand != null) {
			facesChangeCommand.dispose();
		}
		super.dispose();
	}
}
