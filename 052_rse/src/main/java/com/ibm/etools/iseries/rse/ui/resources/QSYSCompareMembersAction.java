/*
 * Context menu action that compares two QSYS members. updateSelection enables it only when the
 * selection holds exactly two IQSYSMember objects. run wraps each member in an editable remote
 * source file member, adds both to one compare input and opens the compare editor with both sides
 * editable. Any failure is logged and shown in an exception dialog on the action's shell.
 */
package com.ibm.etools.iseries.rse.ui.resources;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareUI;
import org.eclipse.rse.files.ui.compare.SystemCompareInput;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;

/** Compares two selected members: both are downloaded and their local copies compared. */
public class QSYSCompareMembersAction extends QSYSSystemBaseAction
{
	public QSYSCompareMembersAction(Shell shell)
	{
		super("Compare With Each Other", shell); //$NON-NLS-1$
		// Multiple selection must be allowed, since the action needs two selected members.
		allowOnMultipleSelection(true);
		setContextMenuGroup("group.comparewith"); //$NON-NLS-1$
	}

	/** Enabled for exactly two members. */
	public boolean updateSelection(org.eclipse.jface.viewers.IStructuredSelection selection)
	{
		if (selection == null || selection.size() != 2)
			return false;
		for (Object o : selection.toList())
			if (!(o instanceof IQSYSMember))
				return false;
		return true;
	}

	public void run()
	{
		Object first = getFirstSelection(), second = getNextSelection();
		// run checks the types itself and does nothing when either selection is not a member.
		if (!(first instanceof IQSYSMember) || !(second instanceof IQSYSMember))
			return;
		try
		{
			CompareConfiguration cc = new CompareConfiguration();
			cc.setLeftEditable(true);
			cc.setRightEditable(true);
			SystemCompareInput input = new SystemCompareInput(cc);
			// The members are added in selection order, first then second.
			input.addRemoteEditable(new QSYSEditableRemoteSourceFileMember((IQSYSMember) first));
			input.addRemoteEditable(new QSYSEditableRemoteSourceFileMember((IQSYSMember) second));
			CompareUI.openCompareEditor(input);
		}
		catch (Exception e)
		{
			// Errors from building the input or opening the editor end here and are reported, not
			// rethrown.
			IBMiRSEPlugin.logError("QSYSCompareMembersAction", e); //$NON-NLS-1$
			SystemMessageDialog.displayExceptionMessage(getShell(), e);
		}
	}
}
