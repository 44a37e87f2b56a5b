/*
 * Creates one filter from the single selected QSYS resource. run asks for the filter's name,
 * pre-filled with the resource's name, then builds a filter with the single string from
 * filterString and the type from filterType, and has the pool's manager create it. Subclasses
 * change only those two methods, as the member filter variant does.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import java.util.Vector;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.filters.ISystemFilterPool;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;

/** New filter (asked name) in the pool listing every object of the selected library: LIB/*. */
public class QSYSNewObjectFilterFromLibAction extends SystemBaseAction
{
	private final ISystemFilterPool pool;

	public QSYSNewObjectFilterFromLibAction(Shell shell, ISystemFilterPool pool)
	{
		super("Object Filter...", shell); //$NON-NLS-1$
		this.pool = pool;
		allowOnMultipleSelection(false);
		setContextMenuGroup("group.new"); //$NON-NLS-1$
	}

	/** The filter string of the new filter for the selected resource. */
	protected String filterString(IQSYSResource selected)
	{
		ISeriesObjectFilterString fs = new ISeriesObjectFilterString();
		// The selected resource is treated as the library itself, so its name, not its library,
		// fills the library part. Library MYLIB gives a filter for all of its objects.
		fs.setLibrary(selected.getName());
		fs.setObject("*"); //$NON-NLS-1$
		return fs.toString();
	}

	protected String filterType()
	{
		return "Object"; //$NON-NLS-1$
	}

	public void run()
	{
		// Nothing happens unless a QSYS resource is selected and there is a pool with a manager.
		if (!(getFirstSelection() instanceof IQSYSResource) || pool == null || pool.getSystemFilterPoolManager() == null)
			return;
		IQSYSResource selected = (IQSYSResource) getFirstSelection();
		InputDialog dlg = new InputDialog(getShell(), getText(), "Filter name", selected.getName(), null); //$NON-NLS-1$
		if (dlg.open() != Window.OK)
			return;
		Vector<String> strings = new Vector<String>();
		strings.add(filterString(selected));
		try
		{
			pool.getSystemFilterPoolManager().createSystemFilter(pool, dlg.getValue(), strings, filterType());
		}
		catch (Exception e)
		{
			// Any creation error is logged with the typed name and shown to the user.
			IBMiRSEPlugin.logError("new filter " + dlg.getValue(), e); //$NON-NLS-1$
			SystemMessageDialog.displayExceptionMessage(getShell(), e);
		}
	}
}
