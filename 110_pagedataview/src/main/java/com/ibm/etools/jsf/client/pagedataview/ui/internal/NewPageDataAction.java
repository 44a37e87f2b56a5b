/*
 * Toolbar action that lets the user choose one of the registered new-data actions for the page's
 * types and then runs it. Each run rebuilds the merged, duplicate-free action list from the
 * registry, so the choices match the current page types. A parallel list of labels feeds a
 * SelectionDialog, and the chosen index maps back to the action.
 */
package com.ibm.etools.jsf.client.pagedataview.ui.internal;

import com.ibm.etools.jsf.client.pagedataview.ClientPageDataViewPlugin;
import com.ibm.etools.jsf.client.pagedataview.internal.nls.Messages;
import com.ibm.etools.jsf.client.pagedataview.registry.ClientNewActionsRegistryReader;
import com.ibm.etools.webtools.pagedataview.ui.SelectionDialog;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageTypeHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class NewPageDataAction extends Action {
	private List choiceLabels;

	private PageTypeHelper helper;
	/*************************************************
	 * Constructors and creation methods
	 *************************************************/
	public NewPageDataAction(PageTypeHelper pageType) {
		// An image, description and tooltip are set here, but no text.
		setImageDescriptor(ClientPageDataViewPlugin.getDefault().getImageDescriptor("full/obj16/new"));
		setDescription(Messages._UI_Dlg_NewData);
		setToolTipText(Messages._UI_TT_NewData);
		this.helper = pageType;
	}
	/*************************************************
	 * Action override methods
	 *************************************************/
	public void run() {
		List temp = new ArrayList();
		// The merge works the same way as in NewActionGroup: values are lists, and an action
		// appears once even if it is listed under several keys.
		Map actions = ClientNewActionsRegistryReader.getNewActions(helper.getPageTypes((short)0));
		if (actions != null && actions.size() > 0) {
			Iterator itr = actions.values().iterator();
			while (itr.hasNext()) {
				List oneList = (List) itr.next();
				for (int i = 0; i < oneList.size(); i++) {
					Object obj = oneList.get(i);
					if (!temp.contains(obj))
						temp.add(obj);
				}
			}
		}
		// Initialize choice labels
		if (temp != null) {
			Iterator itr = temp.iterator();
			// Labels keep the same order as temp, so the label at index i belongs to action i.
			choiceLabels = new ArrayList(temp.size());
			while (itr.hasNext()) {
				// Here a non-IAction entry throws ClassCastException instead of being skipped.
				IAction action = ((IAction)itr.next());
				String label = action.getText();
				if (label == null) {
					// A null text becomes an empty label, so every action still has exactly one
					// entry in the dialog.
					label = "";
				}
				choiceLabels.add(label);
			}
		}
		
		// The dialog's parent is the active workbench window's shell.
		Shell shell = ClientPageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		if (temp == null) {
			MessageBox message = new MessageBox(shell);
			message.setText(Messages._UI_NoActions);
			message.setMessage(Messages._UI_NoActions_Msg);
		} else {
			SelectionDialog selection = new SelectionDialog(shell, choiceLabels);
			selection.setTitle(Messages._UI_Dlg_NewData);
			selection.setMessage(Messages._UI_Dlg_NewData_Msg);
			if (selection.open() == Window.OK) {
				// The index picks the action directly; choosing the second label, for example,
				// runs temp.get(1).
				IAction action = (IAction)temp.get(selection.getSelectedIndex());
				action.run(); // Runs the selected new page data action
			}
		}
	}
}
