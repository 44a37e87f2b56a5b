/*
 * Provides a toolbar button with a drop-down menu that regroups threads across the whole profile
 * root using the strategy of the current extension. Clicking the button and choosing the first
 * menu entry both go through run, which reads the current extension each time it is called. The
 * second entry opens the strategy configuration dialog.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.groups.IGroupingStrategy;
import com.ibm.etools.multicore.tuning.views.hotspots.groups.IThreadGroupExtension;
import com.ibm.etools.multicore.tuning.views.hotspots.groups.ThreadGroupExtensionManager;
import com.ibm.etools.multicore.tuning.views.hotspots.groups.ThreadGroupStrategyConfigureDialog;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeRoot;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Toolbar action that groups threads, with a drop-down menu for grouping
 * and configuring the grouping strategy.
 */
public class ThreadGroupToolbarAction extends Action {
	
	private final ProfileNodeRoot root;
	
	public ThreadGroupToolbarAction(ProfileNodeRoot root) {

		// AS_DROP_DOWN_MENU gives the toolbar item an arrow whose menu comes from the menu creator
		// set below.
		super(Messages.NL_ThreadGroupToobarAction_name, Action.AS_DROP_DOWN_MENU);
		this.root = root;
		
		setImageDescriptor(Activator.getImageDescriptor("icons/obj16/threadgroup_obj.gif"));
		setMenuCreator(new MenuCreator());
	}
	
	@Override
	public void run() {
		
		IThreadGroupExtension currentExt = ThreadGroupExtensionManager.instance().getCurrentExtension();
		IGroupingStrategy strategy = currentExt.getStrategy();
		
		root.applyThreadGroupingStrategy(strategy);
	}
	
	
	/**
	 * Each call builds a fresh two-item Menu on the given control. No menu is offered for a parent
	 * Menu, and dispose has nothing to release.
	 */
	private class MenuCreator implements IMenuCreator {

		@Override
		public Menu getMenu(final Control parent) {
			
			Menu dropDownMenu = new Menu(parent);
			
			MenuItem group = new MenuItem(dropDownMenu, SWT.NONE);
			group.setText(Messages.NL_ThreadGroupToobarAction_groupThreads);
			group.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// Calls the outer action's run, so this entry behaves the same as pressing the
					// button itself.
					run();
				}
			});
			
			MenuItem configure = new MenuItem(dropDownMenu, SWT.NONE);
			configure.setText(Messages.NL_ThreadGroupToobarAction_configure);
			configure.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// The dialog is parented on the shell of the control that hosts the menu, and
					// the value returned by open is ignored here.
					ThreadGroupStrategyConfigureDialog dialog = new ThreadGroupStrategyConfigureDialog(parent.getShell());
					dialog.open();
				}
			});
			
			return dropDownMenu;
		}

		@Override
		public Menu getMenu(Menu parent) { return null; }

		@Override
		public void dispose() { }
	}
}
