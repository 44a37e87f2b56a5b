package com.ibm.etools.iseries.rse.ui.actions;

import java.util.Vector;

import com.ibm.etools.iseries.comm.filters.ISeriesJobFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.filters.ISystemFilterPool;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * New job filter in a filter pool: asks for the filter's name and its job filter string (name,
 * user, number, statuses), which is kept in the job filter string's own form. Written for this
 * build, like the other New filter actions here; the job subsystem configuration adapter creates it.
 */
public class QSYSNewJobFilterAction extends SystemBaseAction
{
	private final ISystemFilterPool pool;

	public QSYSNewJobFilterAction(Shell shell, ISystemFilterPool pool)
	{
		super(IBMiUIResources.ACTION_NEW_JOB_FILTER_LABEL, shell);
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
		InputDialog string = new InputDialog(getShell(), getText(), IBMiUIResources.RESID_NEW_JOB_FILTER_STRING_LABEL,
				new ISeriesJobFilterString().toString(), null);
		if (string.open() != Window.OK)
			return;
		Vector<String> strings = new Vector<String>();
		strings.add(new ISeriesJobFilterString(string.getValue()).toString());
		try
		{
			pool.getSystemFilterPoolManager().createSystemFilter(pool, name.getValue().trim(), strings, "Job"); //$NON-NLS-1$
		}
		catch (Exception e)
		{
			IBMiRSEPlugin.logError("new job filter " + name.getValue(), e); //$NON-NLS-1$
			SystemMessageDialog.displayExceptionMessage(getShell(), e);
		}
	}
}
