package com.ibm.etools.iseries.rse.ui.view.objtable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.ISystemDeleteTarget;
import org.eclipse.rse.ui.ISystemRenameTarget;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.IObjectTableViewInput;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

/**
 * The table of the object table view: lists its IObjectTableViewInput; the selected objects are
 * deleted and renamed through their view adapters (delete and rename target of the common actions).
 */
public class ObjectTableViewer extends TableViewer implements ISystemDeleteTarget, ISystemRenameTarget
{
	public ObjectTableViewer(Table table)
	{
		super(table);
	}

	/** Sorts by the sorter and shows the image (the sort direction) on the sorted column. */
	public void setSorter(ViewerSorter sorter, TableColumn column, Image image)
	{
		column.setImage(image);
		setSorter(sorter);
	}

	/** The connection of the listed input; null without input. */
	public IBMiConnection getIBMiConnection()
	{
		return getInput() instanceof IObjectTableViewInput ? ((IObjectTableViewInput) getInput()).getIBMiConnection() : null;
	}

	public QSYSObjectSubSystem getObjectSubSystem()
	{
		IBMiConnection connection = getIBMiConnection();
		return connection == null ? null : connection.getQSYSObjectSubSystem();
	}

	public IHost getIHost()
	{
		IBMiConnection connection = getIBMiConnection();
		return connection == null ? null : connection.getHost();
	}

	public ISystemViewElementAdapter getViewAdapter(Object element)
	{
		return element instanceof IAdaptable ? SystemAdapterHelpers.getViewAdapter(element) : null;
	}

	private List<Object> selected()
	{
		List<Object> list = new ArrayList<Object>();
		for (Iterator<?> it = ((IStructuredSelection) getSelection()).iterator(); it.hasNext();)
			list.add(it.next());
		return list;
	}

	public boolean showDelete() { return true; }

	public boolean canDelete()
	{
		List<Object> sel = selected();
		for (Object o : sel)
			if (getViewAdapter(o) == null || !getViewAdapter(o).canDelete(o))
				return false;
		return !sel.isEmpty();
	}

	/** Deletes the selected objects through their adapters and takes them out of the table. */
	public boolean doDelete(IProgressMonitor monitor)
	{
		boolean ok = true;
		for (Object o : selected())
		{
			try
			{
				if (((AbstractSystemViewAdapter) getViewAdapter(o)).doDelete(getControl().getShell(), o, monitor))
					remove(o);
				else
					ok = false;
			}
			catch (Exception e)
			{
				IBMiRSEPlugin.logError("Delete of " + o + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
				ok = false;
			}
		}
		return ok;
	}

	public boolean showRename() { return true; }

	public boolean canRename()
	{
		List<Object> sel = selected();
		for (Object o : sel)
			if (!(getViewAdapter(o) instanceof AbstractSystemViewAdapter) || !((AbstractSystemViewAdapter) getViewAdapter(o)).canRename(o))
				return false;
		return !sel.isEmpty();
	}

	/** Renames the selected objects (in selection order) through their adapters. */
	public boolean doRename(String[] newNames)
	{
		List<Object> sel = selected();
		boolean ok = true;
		for (int i = 0; i < sel.size() && i < newNames.length; i++)
		{
			Object o = sel.get(i);
			try
			{
				ok &= ((AbstractSystemViewAdapter) getViewAdapter(o)).doRename(getControl().getShell(), o, newNames[i], new NullProgressMonitor());
				update(o, null);
			}
			catch (Exception e)
			{
				IBMiRSEPlugin.logError("Rename of " + o + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
				ok = false;
			}
		}
		return ok;
	}
}
