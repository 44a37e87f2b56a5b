/*
 * Runs one PDM option against the members selected in a search result tree. Options 4 and 7 go to
 * the common RSE delete and rename actions through the search result adapter. Option 2 opens the
 * selected lines with the search edit action. Any other option has the PDM action factory build a
 * command for each member, which is then prompted on the connection of the search result root.
 * Failures on that last path are logged and shown in a message dialog.
 */
package com.ibm.etools.iseries.rse.ui.search;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.rse.internal.ui.actions.SystemCommonDeleteAction;
import org.eclipse.rse.internal.ui.actions.SystemCommonRenameAction;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.actions.QSYSEditSrcPhysicalFileMemberFromSearchAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSOpenMbrWithLocalFromSearchResultAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewPDMActionFactory;
import com.ibm.etools.iseries.rse.ui.view.objtable.IPDMOptions;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

/**
 * A PDM option on the members of the search view's selection: 2 opens them in the editor, 4 and 7 delete and
 * rename through the search result adapter, the others run (prompted) the CL command PDM runs for the option.
 */
public class SearchResultViewPDMAction extends SystemBaseAction implements IPDMOptions
{
	private final TreeViewer viewer;
	private final int option;
	private final SearchResultElementAdapter adapter;

	public SearchResultViewPDMAction(Shell shell, TreeViewer viewer, String label, String tooltip, ImageDescriptor image, int option, SearchResultElementAdapter adapter)
	{
		// The menu text puts the option number, taken modulo 100, before the label: option 2 gives
		// "2=label", and option 105 gives "5=label".
		super(option % 100 + "=" + label, tooltip, image, shell); //$NON-NLS-1$
		this.viewer = viewer;
		this.option = option;
		this.adapter = adapter;
		// The action stays enabled when several lines are selected, so every selected member is
		// handled in one run.
		allowOnMultipleSelection(true);
	}

	public int getOption() { return option; }

	public void run()
	{
		// Delete and rename return before the viewer's selection is read; the common actions get
		// only the shell and the adapter.
		if (option == PDM_OPTION_4_DELETE)
		{
			new SystemCommonDeleteAction(getShell(), adapter).run();
			return;
		}
		if (option == PDM_OPTION_7_RENAME)
		{
			new SystemCommonRenameAction(getShell(), adapter).run();
			return;
		}
		Object[] lines = ((org.eclipse.jface.viewers.IStructuredSelection) viewer.getSelection()).toArray();
		if (option == PDM_OPTION_2_EDIT)
		{
			// The edit action reuses this action's text and tooltip, has no image, and gets all
			// selected lines at once rather than one member at a time.
			new QSYSEditSrcPhysicalFileMemberFromSearchAction(getText(), getToolTipText(), null, getShell(), lines, false).run();
			return;
		}
		try
		{
			for (IQSYSMember m : QSYSOpenMbrWithLocalFromSearchResultAction.membersOf(lines))
			{
				// The factory may return null for an option it has no command for; such members
				// are skipped at the check below.
				String cmd = ISeriesTableViewPDMActionFactory.commandFor(option, m);
				// The connection comes from the first selected line, whichever member is being
				// handled: a child line is replaced by its parent, and only a
				// SearchResultRootElement yields a connection, otherwise nothing is prompted.
				Object root = lines[0] instanceof ISeriesSearchResultChildElement ? ((ISeriesSearchResultChildElement) lines[0]).getParent() : lines[0];
				IBMiConnection conn = root instanceof SearchResultRootElement ? ((SearchResultRootElement) root).getConnection() : null;
				if (cmd != null && conn != null)
					conn.getCommandSubSystem().promptCommand(cmd, false, true);
			}
		}
		catch (Exception e)
		{
			// An exception ends the loop, so members after the failing one are not prompted; the
			// option number is written with the logged error.
			IBMiRSEPlugin.logError("PDM option " + option, e); //$NON-NLS-1$
			SystemMessageDialog.displayExceptionMessage(getShell(), e);
		}
	}
}
