package com.ibm.etools.iseries.rse.ui.actions.tableview;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.IObjectTableConstants;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

/**
 * "Work with" libraries (0), objects (1) or members (2) in the object table: asks the name to work with (generic
 * names with *), then shows the objects or members it names, as PDM's WRKLIBPDM, WRKOBJPDM and WRKMBRPDM do.
 */
public class ISeriesTableViewWorkWithAction extends QSYSSystemBaseAction implements IObjectTableConstants
{
	private final ObjectTableView view;
	private final int workWith;

	public ISeriesTableViewWorkWithAction(Shell shell, ObjectTableView view, String label, String tooltip, ImageDescriptor image, int workWith)
	{
		super(label, tooltip, image, shell);
		this.view = view;
		this.workWith = workWith;
	}

	/** The filter string of what the entered name names, and the view type (2 objects, 3 members); null if the name does not fit. */
	public static Object[] filterFor(int workWith, String name)
	{
		String n = name.trim().toUpperCase();
		int slash = n.indexOf('/');
		if (workWith == TABLE_VIEW_WORK_WITH_LIB)
		{
			ISeriesObjectFilterString f = new ISeriesObjectFilterString();
			f.setLibrary("QSYS"); //$NON-NLS-1$
			f.setObject(n);
			f.setObjectType("*LIB"); //$NON-NLS-1$
			return new Object[] { f, Integer.valueOf(2) };
		}
		if (slash <= 0)
			return null;
		if (workWith == TABLE_VIEW_WORK_WITH_OBJ)
		{
			ISeriesObjectFilterString f = new ISeriesObjectFilterString();
			f.setLibrary(n.substring(0, slash));
			f.setObject(n.length() > slash + 1 ? n.substring(slash + 1) : "*"); //$NON-NLS-1$
			f.setObjectType("*ALL"); //$NON-NLS-1$
			return new Object[] { f, Integer.valueOf(2) };
		}
		int open = n.indexOf('(');
		ISeriesMemberFilterString f = new ISeriesMemberFilterString();
		f.setLibrary(n.substring(0, slash));
		f.setFile(open > slash ? n.substring(slash + 1, open) : n.substring(slash + 1));
		f.setMember(open > slash && n.endsWith(")") ? n.substring(open + 1, n.length() - 1) : "*"); //$NON-NLS-1$
		return new Object[] { f, Integer.valueOf(3) };
	}

	public void run()
	{
		String initial = workWith == TABLE_VIEW_WORK_WITH_LIB ? "*" : workWith == TABLE_VIEW_WORK_WITH_OBJ ? "*LIBL/*" : "*LIBL/QRPGLESRC(*)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		InputDialog dlg = new InputDialog(getShell(), getText(), getToolTipText(), initial,
			s -> s == null || s.trim().length() == 0 || filterFor(workWith, s) == null ? getToolTipText() : null);
		if (dlg.open() != Window.OK)
			return;
		Object[] f = filterFor(workWith, dlg.getValue());
		view.displayNewView(((Integer) f[1]).intValue(), f[0], view.getConnection(), true);
	}
}
