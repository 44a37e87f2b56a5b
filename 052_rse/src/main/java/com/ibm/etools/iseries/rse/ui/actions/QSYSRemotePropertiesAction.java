package com.ibm.etools.iseries.rse.ui.actions;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

/** Opens the Properties dialog (all property pages that apply) of the one selected remote object. */
public class QSYSRemotePropertiesAction extends SystemBaseAction
{
	public QSYSRemotePropertiesAction(Shell shell)
	{
		super(IBMiUIResources.RESID_ACTION_PROPERTIES_LABEL, shell);
		setContextMenuGroup("group.properties"); //$NON-NLS-1$
	}

	/** True for a single adaptable selected object. */
	public boolean isApplicableForSelection()
	{
		IStructuredSelection sel = getSelection();
		return sel != null && sel.size() == 1 && sel.getFirstElement() instanceof IAdaptable;
	}

	public void run()
	{
		PreferenceDialog dialog = isApplicableForSelection()
				? PreferencesUtil.createPropertyDialogOn(getShell(), (IAdaptable) getFirstSelection(), null, null, null) : null;
		if (dialog != null) // null: no property page applies
			dialog.open();
	}
}
