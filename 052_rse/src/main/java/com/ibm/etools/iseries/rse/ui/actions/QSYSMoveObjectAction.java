package com.ibm.etools.iseries.rse.ui.actions;

import org.eclipse.swt.widgets.Shell;

/** Moves the selected objects into another library: the copy action in move mode. */
public class QSYSMoveObjectAction extends QSYSCopyObjectAction
{
	public QSYSMoveObjectAction(Shell parent)
	{
		super(parent, 1);
	}
}
