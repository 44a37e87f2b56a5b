package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSNewLibraryAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSNewMemberAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSNewSourceFileAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.IObjectTableConstants;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.IObjectTableViewInput;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.actions.SystemBaseSubMenuAction;
import org.eclipse.swt.widgets.Shell;

/**
 * ObjTableCascadingNewAction is action for cascading "New" Actions on the Table View.
 */
public class ObjTableCascadingNewAction extends SystemBaseSubMenuAction implements IObjectTableConstants,
																					IMenuListener
{
	private ObjectTableView tableView;
	
	private QSYSNewLibraryAction  crtLibAction;
	private QSYSNewSourceFileAction crtSrcfAction;
	private QSYSNewMemberAction crtMbrAction;
	
	public ObjTableCascadingNewAction(Shell shell, ObjectTableView target)
	{
		super(IBMiUIResources.ACTION_NFS_NEW_F6_CASCADE_LABEL, IBMiUIResources.ACTION_NFS_NEW_F6_CASCADE_TOOLTIP, shell);
		tableView = target;
		// The submenu is created once, but its contents are rebuilt each time, through
		// menuAboutToShow.
		setCreateMenuEachTime(false);
		setPopulateMenuEachTime(true);
		setSelectionSensitive(false);
	}

    /**
     * Create and populate the sub-menu.
     * See docs for SystemBaseSubMenuAction#populateSubMenu for more info.
     */
	public IMenuManager populateSubMenu(IMenuManager menu)
	{		
		// Because remove-all-when-shown is set, the real items are added in menuAboutToShow each
		// time the menu opens.
		menu.addMenuListener(this);		
		menu.setRemoveAllWhenShown(true);
		// We do nothing here, since it is implemented in the menuAboutToShow() method.		
        menu.add(new SystemBaseAction("dummy", null)); // to prevent losing of this cascadingAction		
		return menu;
	}
	
	// Implementation of IMenuListener
	public void menuAboutToShow(IMenuManager ourSubMenu)
	{
		// Create the actions the first time the menu is shown
		if(crtLibAction == null)
			createActions();
		
		// Enable all the actions. let below actions do the checking.
		IObjectTableViewInput input = ((IObjectTableViewInput)tableView.getViewer().getInput());
		// With no input or no connection the submenu stays empty, since remove-all has already
		// cleared it.
		if(null == input) return;
		IBMiConnection conn = input.getIBMiConnection();
		if(null == conn) return;
		
		// update the active action locations
		crtLibAction.setSelection(new StructuredSelection(conn.getHost()));
		crtSrcfAction.setSelection(new StructuredSelection(conn.getHost()));
		crtMbrAction.setSelection(new StructuredSelection(conn.getHost()));		
		
		ourSubMenu.add(crtLibAction);
		ourSubMenu.add(crtSrcfAction);
		ourSubMenu.add(crtMbrAction);
	}

	// Create the actions to be displayed.
	private void createActions()
	{
		// The actions are created lazily, only when the menu is first shown, and then reused.
		crtLibAction = new QSYSNewLibraryAction(shell);
		crtSrcfAction = new QSYSNewSourceFileAction(shell);
		crtMbrAction = new QSYSNewMemberAction(shell, tableView);		
	}	
}
