package com.ibm.etools.portlet.cooperative.dialogs;

import java.util.Collections;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListDialog;

import com.ibm.etools.portlet.cooperative.dialogs.ext.ActionListProvider;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;

/**
 * Picks an action of a list action provider; the action currently set (by its action string)
 * starts selected. The result is the action object picked.
 */
public class C2AActionListDialog extends ListDialog {

	public C2AActionListDialog(Shell shell, ActionListProvider provider, String action) {
		super(shell);
		setTitle(CooperativeUI._UI_Select_Action);
		setContentProvider(provider.getContentProvider());
		setLabelProvider(provider.getLabelProvider());
		setInput(provider.getInput());
		Object current = action != null && action.length() > 0 ? provider.getActionObject(action) : null;
		if (current != null)
			setInitialElementSelections(Collections.singletonList(current));
	}
}
