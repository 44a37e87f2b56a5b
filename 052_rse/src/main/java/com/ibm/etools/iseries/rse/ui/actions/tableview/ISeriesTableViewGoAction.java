/*
 * Action that moves the object table view in one fixed direction. The direction value given at
 * construction is passed unchanged to the view's navigate method on every run.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

public class ISeriesTableViewGoAction extends QSYSSystemBaseAction
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	private ObjectTableView as400LibTableView;
	/**
	 * Direction code fixed for this action's lifetime; its meaning is decided by
	 * ObjectTableView.navigate.
	 */
	private int iDirection;


	/**
	 * Constructor for ISeriesTableViewGoAction.
	 */
	public ISeriesTableViewGoAction(Shell shell, ObjectTableView as400LibTableView,
									String name,String tooltip,ImageDescriptor icon,int iDirection)
	{
		super(name, tooltip, icon, shell);

		this.iDirection = iDirection;
		this.as400LibTableView = as400LibTableView;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run()
	{
		as400LibTableView.navigate(iDirection);


	}

}
