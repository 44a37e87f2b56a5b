package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.view.CommandView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * Performs a text operation on the command view.
 */
public class CommandViewEditAction extends SystemBaseAction implements IUpdate {
	public static final String copyright =
"(c) Copyright Example Vendor 2002.";
	private CommandView commandView;
	/**
	 * This text operation code is passed unchanged to doOperation on the view.
	 */
	int action ;

	/**
	 * Constructor for CommandViewEditAction
	 * @param parent The parent shell for any dialogs
	 * @param labelID The resource key of the action label
	 * @param cview The command view to operate on
	 * @param act The text operation code to perform
	 */
	public CommandViewEditAction(Shell parent, String labelID, CommandView cview, int act) 
	{
		// Only a label is set, looked up by labelID. No image is given.
		super(getString(SystemPlugin.getResourceBundle(), labelID), parent);
		
		commandView = cview;
		action = act;
		
		allowOnMultipleSelection(true);
	}


	/**
	 * Called when the current selection is changed in the view or jface page
	 * we are registered with.
	 * Always returns true.
	 */
	public boolean updateSelection(IStructuredSelection selection) {
		return true;
	}

	/**
	 * Perform the text operation on the command view.
	 */
	public void run() {

		((TextViewer)commandView).doOperation(action);
	}

	public void update() {
		// Enablement follows the text selection in the view, not the structured selection. A
		// zero-length selection disables the action.
		TextSelection ts = (TextSelection)((TextViewer)commandView).getSelection();
		setEnabled(ts.getLength() >0);
	}


}
