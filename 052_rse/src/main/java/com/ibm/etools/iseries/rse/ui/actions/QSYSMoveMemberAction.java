package com.ibm.etools.iseries.rse.ui.actions;

import org.eclipse.swt.widgets.Shell;

/** Moves the selected members into another file: the copy action in move mode. */
public class QSYSMoveMemberAction extends QSYSCopyMemberAction
{
	public QSYSMoveMemberAction(Shell parent)
	{
		super(parent, 1);
	}
}
