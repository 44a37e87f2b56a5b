package com.ibm.etools.iseries.rse.ui.actions.splf;

import java.util.Vector;

import com.ibm.etools.iseries.comm.filters.ISeriesSplfFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.subsystems.qsys.IQSYSFilterTypes;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.filters.ISystemFilterPool;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * New spooled file filter in a filter pool: asks for the filter's name and its spooled file
 * filter string (file, user, output queue, user data), kept in the filter string's own form.
 * Written for this build like QSYSNewJobFilterAction; the spooled file subsystem configuration
 * adapter creates it.
 */
public class QSYSNewSplfFilterAction extends SystemBaseAction
{
	private final ISystemFilterPool pool;

	public QSYSNewSplfFilterAction(Shell shell, ISystemFilterPool pool)
	{
		super(IBMiUIResources.ACTION_NEW_SPLF_FILTER_LABEL, shell);
		this.pool = pool;
		setContextMenuGroup("group.new"); //$NON-NLS-1$
	}

	public void run()
	{
		if (pool == null || pool.getSystemFilterPoolManager() == null)
			return;
		InputDialog name = new InputDialog(getShell(), getText(), IBMiUIResources.RESID_NEW_JOB_FILTER_NAME_LABEL, "", //$NON-NLS-1$
				v -> v.trim().length() == 0 ? IBMiUIResources.RESID_NEW_JOB_FILTER_NAME_LABEL : null);
		if (name.open() != Window.OK)
			return;
		InputDialog string = new InputDialog(getShell(), getText(), IBMiUIResources.RESID_NEW_SPLF_FILTER_STRING_LABEL,
				new ISeriesSplfFilterString().toString(), null);
		if (string.open() != Window.OK)
			return;
		Vector<String> strings = new Vector<String>();
		strings.add(new ISeriesSplfFilterString(string.getValue()).toString());
		try
		{
			pool.getSystemFilterPoolManager().createSystemFilter(pool, name.getValue().trim(), strings, IQSYSFilterTypes.FILTERTYPE_SPLF);
		}
		catch (Exception e)
		{
			IBMiRSEPlugin.logError("new spooled file filter " + name.getValue(), e); //$NON-NLS-1$
			SystemMessageDialog.displayExceptionMessage(getShell(), e);
		}
	}
}
