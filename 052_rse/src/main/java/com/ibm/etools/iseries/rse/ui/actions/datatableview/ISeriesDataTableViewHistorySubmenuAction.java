package com.ibm.etools.iseries.rse.ui.actions.datatableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.datatable.ISeriesDataTableView;

import java.util.Vector;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.actions.SystemBaseSubMenuAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Submenu that lists the history of data table view targets
 */

public class ISeriesDataTableViewHistorySubmenuAction extends SystemBaseSubMenuAction implements IMenuListener {

	// copyright
	public static final String copyright = "© Copyright Sample Vendor 2006, 2008."; //$NON-NLS-1$
		
	/**
	 * Shared with the caller, so entries added to or removed from this vector appear the next time
	 * the menu is shown.
	 */
	private Vector<ISeriesDataTableViewHistoryAction> vWorkWithHistAct;
	private IMenuManager cascadeMenu;

	/**
	 * Constructor.
	 */
	public ISeriesDataTableViewHistorySubmenuAction(Shell shell, ISeriesDataTableView targetView,
						Vector<ISeriesDataTableViewHistoryAction> vHistAct ) {

		super(IBMiUIResources.ACTION_NFS_CHANGEINPUT_LABEL,
			  IBMiUIResources.ACTION_NFS_CHANGEINPUT_TIP,  shell );
		vWorkWithHistAct = vHistAct;
		// The menu is built once but filled each time it opens, so the history list stays current
		// without rebuilding the submenu.
		setCreateMenuEachTime(false);
		setPopulateMenuEachTime(true);
		setSelectionSensitive(false);
		SystemWidgetHelpers.setHelp(this, "com.ibm.etools.iseries.rse.ui.tblv0013"); //$NON-NLS-1$
	}

	public IMenuManager populateSubMenu(IMenuManager menu) {
		cascadeMenu = menu;
		// Remove-all-when-shown clears the placeholder before menuAboutToShow adds the real
		// entries.
		menu.addMenuListener(this);
		// Remove existing items. Don't leave the dummy action in the menu.
		menu.setRemoveAllWhenShown(true);
		
		// Add arbitrary item so menu will pop up.  The real sub menu items
		// will be added to the menu in the menuAboutToShow method.
		menu.add(new SystemBaseAction("dummy", null)); //$NON-NLS-1$
		
		return menu;
	}

	/**
	 * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(IMenuManager)
	 */
	public void menuAboutToShow(IMenuManager ourSubMenu) {
		
		// An empty history leaves the submenu empty after the placeholder is removed.
		int iHistSize = vWorkWithHistAct.size();
		
		for (int idx = 0; idx < iHistSize; idx++)
		{
			ISeriesDataTableViewHistoryAction histAct = vWorkWithHistAct.elementAt(idx);
			ourSubMenu.add(histAct);
		}
	}
	
	/**
	 * Re-adds a placeholder so the submenu can still open; it is removed again the next time the
	 * menu is shown.
	 */
	public void updateState() {
		if (cascadeMenu != null) {
			cascadeMenu.add(new SystemBaseAction("dummy", null)); //$NON-NLS-1$
		}
	}
}
