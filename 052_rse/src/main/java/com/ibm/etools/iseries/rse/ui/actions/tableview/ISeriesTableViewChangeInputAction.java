package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.objtable.IObjectTableConstants;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

import java.util.Vector;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.actions.SystemBaseSubMenuAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Cascading menu for changing the input of the object table view.
 */
public class ISeriesTableViewChangeInputAction
	extends SystemBaseSubMenuAction
	implements IObjectTableConstants,
		IMenuListener {


	public static final String copyright =
		"(c) Copyright IBM Corporation 2002, 2003.";

	/**
	 * Holds ISeriesTableViewHistoryAction items only; each one is cast to that type when the menu
	 * is built.
	 */
	private Vector vWorkWithHistAct;
	private ObjectTableView iseriesTableView;
	private Shell shell;

	public ISeriesTableViewChangeInputAction(
		Shell shell, ObjectTableView target, Vector vWorkWithHistAct) {
		super(
			IBMiUIResources.ACTION_NFS_CHANGEINPUT_LABEL,
			IBMiUIResources.ACTION_NFS_CHANGEINPUT_TIP,
			shell);
		iseriesTableView = target;
		this.shell = shell;

		// The submenu is created once, but its items are rebuilt on every showing so history
		// entries added later appear.
		setCreateMenuEachTime(false);
		setPopulateMenuEachTime(true);

		// The menu content never depends on the current selection.
		setSelectionSensitive(false);

		// F1 support
		SystemWidgetHelpers.setHelp(this, "com.ibm.etools.iseries.rse.ui.tblv0013");

		this.vWorkWithHistAct = vWorkWithHistAct;
	}

	/*
	 * Override of parent method.
	 * Implements the IMenuListener interface to be notified when the user is about to see a menu.
	 */
	public IMenuManager populateSubMenu(IMenuManager menuMgr) {
		menuMgr.addMenuListener(this);
		// Every item is removed before each showing, so menuAboutToShow always builds the full
		// list again.
		menuMgr.setRemoveAllWhenShown(true);
		// add a dummy action, which will be removed once the composite menu
		//  is shown to the user
		menuMgr.add(new SystemBaseAction("dummy", null));
		// The dummy item keeps the cascade non-empty so it can open at all; it is removed before
		// display.
		return menuMgr;
	}

	/*
	 * Override of parent method. Implementation of IMenuListener interface method.
	 * Supplies the list of menu items to be shown when the user brings up this dynamic cascading menu.
	 */
	public void menuAboutToShow(IMenuManager menu) {
		// Each opening makes new library, object and source member work-with actions, with indexes
		// 0, 1 and 2.
		menu.add(
			new ISeriesTableViewWorkWithAction(
				shell,
				iseriesTableView,
				IBMiUIResources.ACTION_NFS_WWDIALOG_LIB_LABEL,
				IBMiUIResources.ACTION_NFS_WWDIALOG_LIB_TOOLTIP,
				null,
				0));
		menu.add(
			new ISeriesTableViewWorkWithAction(
				shell,
				iseriesTableView,
				IBMiUIResources.ACTION_NFS_WWDIALOG_OBJ_LABEL,
				IBMiUIResources.ACTION_NFS_WWDIALOG_OBJ_TOOLTIP,
				null,
				1));
		menu.add(
			new ISeriesTableViewWorkWithAction(
				shell,
				iseriesTableView,
				IBMiUIResources.ACTION_NFS_WWDIALOG_SRCMBR_LABEL,
				IBMiUIResources.ACTION_NFS_WWDIALOG_SRCMBR_TOOLTIP,
				null,
				2));

		int iHistSize = vWorkWithHistAct.size();

		// The separator appears only when history exists, so an empty history leaves no trailing
		// line.
		if (iHistSize > 0) {

			// Separator
			menu.add(new Separator());

			ISeriesTableViewHistoryAction histAct;
			// History actions are shared instances from the vector, added in the vector's order.
			for (int idx = 0; idx < iHistSize; idx++) {
				histAct =
					(ISeriesTableViewHistoryAction) vWorkWithHistAct.elementAt(
						idx);
				menu.add(histAct);
			}
		}
	}

}
