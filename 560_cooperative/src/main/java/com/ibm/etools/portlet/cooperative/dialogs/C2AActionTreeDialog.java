package com.ibm.etools.portlet.cooperative.dialogs;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.cooperative.dialogs.ext.ActionTreeProvider;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;

/**
 * Picks an action of a tree action provider: only the provider's action objects (not the folders
 * or forms holding them) can be chosen; the action currently set (by its action string) starts
 * selected. The result is the action object picked.
 */
public class C2AActionTreeDialog extends ElementTreeSelectionDialog {

	public C2AActionTreeDialog(Shell shell, final ActionTreeProvider provider, String action) {
		super(shell, provider.getLabelProvider(), provider.getContentProvider());
		setTitle(CooperativeUI._UI_Select_Action);
		setInput(provider.getInput());
		setAllowMultiple(false);
		Object current = action != null && action.length() > 0 ? provider.getActionObject(action) : null;
		if (current != null)
			setInitialSelection(current);
		setValidator(new ISelectionStatusValidator() {
			public IStatus validate(Object[] selection) {
				if (selection.length == 1 && provider.isActionObject(selection[0]))
					return new Status(IStatus.OK, C2aPlugin.PLUGIN_ID, IStatus.OK, "", null); //$NON-NLS-1$
				return new Status(IStatus.ERROR, C2aPlugin.PLUGIN_ID, IStatus.ERROR, "", null); //$NON-NLS-1$
			}
		});
	}
}
