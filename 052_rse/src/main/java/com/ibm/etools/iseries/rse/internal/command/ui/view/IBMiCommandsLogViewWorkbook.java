package com.ibm.etools.iseries.rse.internal.command.ui.view;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

/** The tabs of the commands log view: one page (log and command line) per command subsystem shown. */
public class IBMiCommandsLogViewWorkbook extends Composite
{
	private final ViewPart viewPart;
	private final TabFolder folder;

	public IBMiCommandsLogViewWorkbook(Composite parent, ViewPart viewPart)
	{
		super(parent, SWT.NONE);
		this.viewPart = viewPart;
		setLayout(new FillLayout());
		folder = new TabFolder(this, SWT.NONE);
	}

	public ViewPart getViewPart()
	{
		return viewPart;
	}

	/** The page of the selected tab; null when there is none. */
	public IBMiCommandsLogViewPage getCurrentTabItem()
	{
		int i = folder.getSelectionIndex();
		return i < 0 ? null : (IBMiCommandsLogViewPage) folder.getItem(i).getData();
	}

	/** The subsystem of the selected tab; null when there is none. */
	public Object getSelectedTab()
	{
		IBMiCommandsLogViewPage page = getCurrentTabItem();
		return page == null ? null : page.getSubsystem();
	}

	/** Clears the log of the selected tab's subsystem. */
	public void clearCurrentSubSystem()
	{
		IBMiCommandsLogViewPage page = getCurrentTabItem();
		if (page != null)
			page.clearLog();
	}

	/** Selects (after creating, the first time) the tab of the subsystem and refreshes its log. */
	public void showSubSystem(ISubSystem subsystem)
	{
		TabItem item = find(subsystem);
		if (item == null)
		{
			item = new TabItem(folder, SWT.NONE);
			item.setText(subsystem.getHost() == null ? String.valueOf(subsystem) : subsystem.getHost().getAliasName());
			IBMiCommandsLogViewPage page = new IBMiCommandsLogViewPage(viewPart, subsystem);
			item.setData(page);
			item.setControl(page.createTabFolderPage(folder, item));
		}
		folder.setSelection(item);
		((IBMiCommandsLogViewPage) item.getData()).refresh();
	}

	public void removeSubSystem(ISubSystem subsystem)
	{
		TabItem item = find(subsystem);
		if (item != null)
			remove(item);
	}

	/** Removes the tabs of every subsystem of the connection. */
	public void removeSubSystem(IHost host)
	{
		for (TabItem item : folder.getItems())
		{
			ISubSystem ss = ((IBMiCommandsLogViewPage) item.getData()).getSubsystem();
			if (ss != null && ss.getHost() == host)
				remove(item);
		}
	}

	private void remove(TabItem item)
	{
		((IBMiCommandsLogViewPage) item.getData()).dispose();
		item.dispose();
	}

	private TabItem find(ISubSystem subsystem)
	{
		for (TabItem item : folder.getItems())
			if (((IBMiCommandsLogViewPage) item.getData()).getSubsystem() == subsystem)
				return item;
		return null;
	}

	/** Copies the selection of the focused text (log or command line). */
	public void doCopy()
	{
		Control c = getDisplay().getFocusControl();
		if (c instanceof Text)
			((Text) c).copy();
		else if (c instanceof Combo)
			((Combo) c).copy();
	}

	/** Pastes into the focused command line. */
	public void doPaste()
	{
		Control c = getDisplay().getFocusControl();
		if (c instanceof Text)
			((Text) c).paste();
		else if (c instanceof Combo)
			((Combo) c).paste();
	}
}
