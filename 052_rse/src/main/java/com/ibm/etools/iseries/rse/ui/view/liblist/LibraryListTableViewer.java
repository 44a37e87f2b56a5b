package com.ibm.etools.iseries.rse.ui.view.liblist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.rse.ui.ISystemRenameTarget;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.widgets.Table;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

/**
 * The table of the library list control: lists the libraries of the control's connection (its
 * input); the selected libraries are renamed through their view adapters (rename target of
 * LLRenameAction).
 */
public class LibraryListTableViewer extends TableViewer implements ISystemRenameTarget
{
	private LibraryListControl _llcontrol;

	public LibraryListTableViewer(Table table, LibraryListControl llcontrol)
	{
		super(table);
		_llcontrol = llcontrol;
	}

	private List<Object> selected()
	{
		List<Object> list = new ArrayList<Object>();
		for (Iterator<?> it = ((IStructuredSelection) getSelection()).iterator(); it.hasNext();)
			list.add(it.next());
		return list;
	}

	public boolean showRename() { return true; }

	public boolean canRename()
	{
		List<Object> sel = selected();
		for (Object o : sel)
		{
			ISystemViewElementAdapter adapter = SystemAdapterHelpers.getViewAdapter(o);
			if (!(adapter instanceof AbstractSystemViewAdapter) || !((AbstractSystemViewAdapter) adapter).canRename(o))
				return false;
		}
		return !sel.isEmpty();
	}

	/** Renames the selected libraries (in selection order) through their adapters. */
	public boolean doRename(String[] newNames)
	{
		List<Object> sel = selected();
		boolean ok = true;
		for (int i = 0; i < sel.size() && i < newNames.length; i++)
		{
			Object o = sel.get(i);
			try
			{
				ok &= ((AbstractSystemViewAdapter) SystemAdapterHelpers.getViewAdapter(o)).doRename(_llcontrol.getShell(), o, newNames[i], new NullProgressMonitor());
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
