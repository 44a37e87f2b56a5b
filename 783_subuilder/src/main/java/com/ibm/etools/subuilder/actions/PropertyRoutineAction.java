/*
 * Shows the property pages contributed for the workspace file that holds the selected routine.
 * updateSelection enables the action only for a single selected element. run resolves that
 * element's EMF resource to an IFile and gathers the pages contributed for it. It then either
 * reports that none exist or opens a PropertyDialog titled with the routine's name.
 */
package com.ibm.etools.subuilder.actions;

import com.ibm.etools.b2b.gui.WindowUtility;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.internal.WorkbenchMessages;
import org.eclipse.ui.internal.dialogs.PropertyDialog;
import org.eclipse.ui.internal.dialogs.PropertyPageContributorManager;
import org.eclipse.ui.internal.dialogs.PropertyPageManager;

/**
 * Displays all pages that are applicable for the currently selected object.
 */
public class PropertyRoutineAction extends SUBuilderAction {
	
	public PropertyRoutineAction() {
		super(SUBuilderPlugin.getString("DATAVIEW_POPUP_ROUTINE_PROPERTIES"), 3);
		setImageDescriptor(((SUBuilderPlugin)SUBuilderPlugin.getPlugin()).getImageDescriptor("properties"));
	}

	/**
	 * Initializes the context and obtains the workbench page which the
	 * action applies to, then opens the property page for the correctly selected RLRoutine. 
	 */

	public void run() {
		// Initialize context and get the referencing workbench page.
		PropertyPageManager manager = new PropertyPageManager();
		String title = "";
		
		 // The element returned for the selection must be an RLRoutine held in an EMF resource, or
		 // the casts here fail.
		 RLRoutine selectedObj= (RLRoutine) WindowUtility.getSelection(getStructuredSelection());
		 IFile file = org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper.getFile(((EObject) selectedObj).eResource());
		 
		 PropertyPageContributorManager.getManager().contribute(manager, file);
		 Iterator pages = manager.getElements(PreferenceManager.PRE_ORDER).iterator();
		
		String message = null;
		
		title = selectedObj.getName();
		// With no contributed pages the user gets an information dialog naming the routine, and no
		// property dialog opens.
		if (!pages.hasNext()) {
			MessageDialog.openInformation(((SUBuilderPlugin)SUBuilderPlugin.getPlugin()).
					getWorkbench().getActiveWorkbenchWindow().getShell(),
					WorkbenchMessages.PropertyDialog_messageTitle, //$NON-NLS-1$
					org.eclipse.osgi.util.NLS.bind(WorkbenchMessages.PropertyDialog_noPropertyMessage, //$NON-NLS-1$
					new Object[] { title }));	//$NON-NLS-1$
			return;
		}
		
		message = org.eclipse.osgi.util.NLS.bind(WorkbenchMessages.PropertyDialog_propertyMessage, //$NON-NLS-1$
				new Object[] { title });
		Window propertyDialog =
			new PropertyDialog(
				((SUBuilderPlugin)SUBuilderPlugin.getPlugin()).getWorkbench().
				getActiveWorkbenchWindow().getShell(), manager, getStructuredSelection());
		// create builds the shell so its title can be replaced before open shows it.
		propertyDialog.create();
		propertyDialog.getShell().setText(message);
		propertyDialog.open();
	}

	/**
	 * @see IAction
	 */
	public boolean updateSelection(IStructuredSelection selection) {
		// The return value is always super's result, while enablement is set separately. One
		// element enables the action and two or more disable it, yet both cases return true when
		// super accepts.
		boolean result = super.updateSelection(selection);
		if (result) {
			if (selection.isEmpty() ) {
				setEnabled(false);
				return result;
			}
			Iterator elements = selection.iterator();																
			Object firstElement = null;
			if (elements.hasNext()) {
				firstElement = elements.next();													
			}
			boolean onePlusElements = elements.hasNext();									
			setEnabled((firstElement != null) && !onePlusElements);						
		}
		return result;
	}

}
