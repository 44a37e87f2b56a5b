/*
 * Builds a cascading menu of three radio actions whose array index is the column type passed to
 * the view's showColumns; setActionChecked keeps the check mark in line with the columns the view
 * shows.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.rse.ui.actions.SystemBaseSubMenuAction;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

/** Sub-menu choosing the table's columns: basic (0), all (1) or customized (2); one is checked. */
public class ISeriesTableViewShowColumnsCascadingAction extends SystemBaseSubMenuAction
{
	private final IAction[] choices = new IAction[3];

	public ISeriesTableViewShowColumnsCascadingAction(Shell shell, final ObjectTableView tableView, Vector historyActions)
	{
		super(IBMiUIResources.RESID_ACTION_SHOWCOLUMNS_LABEL, (String) null, shell);
		String[] labels = { IBMiUIResources.RESID_ACTION_SHOWCOLUMNS_BASIC_LABEL, IBMiUIResources.RESID_ACTION_SHOWCOLUMNS_ALL_LABEL,
				IBMiUIResources.RESID_ACTION_SHOWCOLUMNS_CUSTOM_LABEL };
		for (int i = 0; i < choices.length; i++)
		{
			final int columnType = i;
			// JFace calls run on the radio action being unchecked as well as on the one being
			// checked, so the isChecked test calls showColumns only once, for the new choice.
			choices[i] = new Action(labels[i], IAction.AS_RADIO_BUTTON)
			{
				public void run()
				{
					if (isChecked())
						tableView.showColumns(columnType);
				}
			};
		}
		// The submenu is filled once by populateSubMenu and then reused.
		setCreateMenuEachTime(false);
	}

	/** Checks the choice of the column type (0 basic, 1 all, 2 customized). */
	public void setActionChecked(int columnType)
	{
		for (int i = 0; i < choices.length; i++)
			choices[i].setChecked(i == columnType);
	}

	public IMenuManager populateSubMenu(IMenuManager menu)
	{
		for (IAction choice : choices)
			menu.add(choice);
		return menu;
	}
}
