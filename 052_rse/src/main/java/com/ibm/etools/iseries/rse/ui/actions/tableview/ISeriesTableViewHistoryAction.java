/*
 * Menu entry for one earlier object table view content, labelled with the name of its history
 * entry. When run, it redisplays the entry's stored view type, object and connection in the view,
 * then marks itself checked. ISeriesTableViewChangeInputAction lists these entries below a
 * separator in its cascading menu.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

public class ISeriesTableViewHistoryAction extends QSYSSystemBaseAction
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	private ObjectTableView as400LibTableView;
	private ObjectTableView.TableViewHistEntry tableViewHistEntry;


	/**
	 * Constructor for ISeriesTableViewHistoryAction.
	 * @param shell
	 * @param image
	 */
	public ISeriesTableViewHistoryAction(Shell shell, ObjectTableView as400LibTableView,ImageDescriptor image,ObjectTableView.TableViewHistEntry tableViewHistEntry)
	{
		super(tableViewHistEntry.getName(), image, shell);

		this.as400LibTableView = as400LibTableView;
		this.tableViewHistEntry = tableViewHistEntry;
	}

	public ObjectTableView.TableViewHistEntry getTableViewHistEntry()
	{
		return tableViewHistEntry;
	}



	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run()
	{
		as400LibTableView.displayNewView(tableViewHistEntry.getViewType(), tableViewHistEntry.getTableViewObject(), tableViewHistEntry.getConnection(), true);
		// The action is marked checked only after the view has been asked to display the stored
		// entry.
		setChecked(true);
 	}

}
