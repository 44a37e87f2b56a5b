/*
 * Removes navigator-selected ESQL elements from the ESQL file that holds them, after the user
 * confirms. run first shows a yes/no dialog worded for one or several elements, and only on yes
 * hands control to the inherited run. invokeOperation handles one element: it finds the file
 * behind the element's parent, gets the shared ESQL processor, and picks a module, routine or
 * constant delete by the element's type.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.interfaces.IESQLProcessor;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Deletes the selected ESQL modules, routines and declarations from their files.
 */
public class FlowDeleteESQLModuleAction extends ResourceBaseProgressAction {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	
	/**
	 * Prefix joined to keys such as "progress", "title1" and "confirmN" to look up this action's
	 * message strings.
	 */
	private static final String PROPERTY_QUALIFIER = "FlowDeleteESQLModuleAction."; //$NON-NLS-1$


	/**
	 * Creates a new action.
	 */
	public FlowDeleteESQLModuleAction(Shell shell) {
		super(shell);
	}
	
	
	/**
	 * @see SelectionListenerAction#getActionObjects
	 */
	protected List getActionObjects() {
		// Only non-resource selections count as action objects, and confirmDelete uses their count
		// to choose its wording.
		return getSelectedNonResources();
	}
	/**
	 * @see ResourceBaseProgressAction#getOperationMessage
	 */
	String getOperationMessage() {
		return NavigatorMessages.getString(PROPERTY_QUALIFIER + "progress"); //$NON-NLS-1$
	}
	/**
	 * @see ResourceBaseProgressAction#invokeOperation
	 */
	void invokeOperation(Object element, IProgressMonitor progressMonitor) throws CoreException {
		// Elements of any other kind are skipped silently rather than raising an error.
		if (!(element instanceof ESQLModule))
			return;
		
		ESQLModule m = (ESQLModule)element;
		
		// The parent must adapt to a file, because the deletion edits that file; otherwise nothing
		// happens.
		IResource resource = getAdaptedResource(m.getParent());
		
		if (!(resource instanceof IFile))
			return;
		
		IFile sqlFile = (IFile)resource;
		
		IESQLProcessor processor = NavigatorFlowUtils.getESQLProcessor();
		
		// With no processor available the element is left untouched and no error is reported.
		if (processor == null) {
			return;
		}
		
		// A type outside 0 to 5 matches no case below, so nothing is deleted.
		final int moduleType = m.getType();
		
		// 0 is a module, 1 and 2 are routines, 3 to 5 are removed as constants
		switch (moduleType) {
			case 0:
				processor.deleteModuleFromResource(sqlFile, m.getText());
				break;
			case 1:
				processor.deleteRoutineFromResource(sqlFile, m.getText());
				break;
				
			case 2:
				processor.deleteRoutineFromResource(sqlFile, m.getText());
				break;
				
			case 3:
			case 4:
			case 5:
				processor.deleteConstantFromResource(sqlFile, m.getText());
				break;
		}
		
	}
	boolean confirmDelete() {
		String title = null;
		String message = null;
		// Exactly one element gives the singular title and message; zero or several give the
		// plural ones.
		if (getActionObjects().size() == 1) {
			title = NavigatorMessages.getString(PROPERTY_QUALIFIER + "title1"); //$NON-NLS-1$
			message = NavigatorMessages.getString(PROPERTY_QUALIFIER + "confirm1"); //$NON-NLS-1$
		} else {
			title = NavigatorMessages.getString(PROPERTY_QUALIFIER + "titleN"); //$NON-NLS-1$
			message = NavigatorMessages.getString(PROPERTY_QUALIFIER + "confirmN"); //$NON-NLS-1$
		}
		// True only when the user answers yes.
		return MessageDialog.openQuestion(shell, title, message);
	}
	/** 
	 * @see Action#run
	 */
	public void run() {
		// Cancelling the dialog ends the action before any deletion starts.
		if (!confirmDelete())
			return;
		super.run();
	}
}
