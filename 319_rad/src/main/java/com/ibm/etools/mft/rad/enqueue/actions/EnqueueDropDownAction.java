/*
 * Toolbar drop-down listing up to three recently created enqueue files, followed by an entry that
 * opens the new-file wizard. History is a static three-slot array shared by all instances, newest
 * first. The constructor loads it from plugin preferences, and addToHistory pushes to it when the
 * wizard finishes. Each menu build creates numbered DeployMessageAction items whose labels carry
 * the number DeployMessageAction reads back, and clicking the button itself deploys entry 1. The
 * constructor sets the static preferences, so addToHistory needs an instance to have been created
 * first.
 */
package com.ibm.etools.mft.rad.enqueue.actions;

import com.ibm.etools.mft.rad.RADPlugin;
import com.ibm.etools.mft.rad.dequeue.actions.DropDownAction;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;

public class EnqueueDropDownAction extends DropDownAction {
	public static final String copyright = //$NON-NLS-1$
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	//Menu
	protected Menu menu;
	protected IAction action;
	/**
	 * When true, run(IAction) does nothing.
	 */
	protected boolean disabled;

	// History file list
	private static String[] historyList = new String[3];

	// Resource bundles
	protected ResourceBundle fBundle = RADPlugin.getDefaultResourceBundle();

	// Plugin preferences
	static Preferences preferences;

	
	/**
	 * Constructor for EnqueueDropDownAction.
	 */
	public EnqueueDropDownAction() {
		super();
		preferences = ((Plugin) RADPlugin.getInstance()).getPluginPreferences();
		
		// Loading stops at the first empty key, so slots fill in order from slot 0. If Enqueue1 is
		// empty, Enqueue2 is never read.
		String h0 = preferences.getString("Enqueue0"); //$NON-NLS-1$
		if (!h0.equals("")) { //$NON-NLS-1$
			historyList[0] = h0;
			
			String h1 = preferences.getString("Enqueue1"); //$NON-NLS-1$
			if (!h1.equals("")) { //$NON-NLS-1$
				historyList[1] = h1;
				
				String h2 = preferences.getString("Enqueue2"); //$NON-NLS-1$
				if (!h2.equals("")) { //$NON-NLS-1$
					historyList[2] = h2;
				}
			}
		}
	}
	
	/**
	 * Any earlier menu is disposed first, so each instance keeps at most one live menu.
	 */
	public Menu getMenu(Menu parent) {
		if (menu != null) {
			menu.dispose();
		}
		menu = new Menu(parent);
		return createMenu(menu);
	}
	 
	 
	public Menu getMenu(Control parent) {
		if (menu != null) {
			menu.dispose();
		}

		menu = new Menu(parent);
		return createMenu(menu);
	}

	
	/**
	 * A positive value below 10 prefixes a mnemonic and the number, so value 2 with text "a.enq"
	 * becomes "&2 a.enq". Values of 10 or more get no prefix, and -1 leaves the wizard entry's
	 * text unchanged. fill with -1 appends the item at the end.
	 */
	private void createMenuForAction(Menu parent, IAction action, int value) {
		if (value > 0) {
			StringBuffer sb = new StringBuffer();
			if (value < 10) {
				sb.append('&');
				sb.append(value);
				sb.append(' ');
			}
			sb.append(action.getText());
			action.setText(sb.toString());
		}
		ActionContributionItem item = new ActionContributionItem(action);
		item.fill(parent, -1);
	}

	/**
	 * i is 1-based: entry 1 is slot 0, the newest file.
	 */
	public static String getHistoryFileName(int i) {
		return historyList[i - 1];
	}


	/**
	 * Shifts the entries down and drops the oldest; a path already present is added again, not
	 * moved. Preferences are written only for the run of non-null slots from the front, matching
	 * how the constructor reads them.
	 */
	public static void addToHistory(String fileName) {
		historyList[2] = historyList[1];
		historyList[1] = historyList[0];
		historyList[0] = fileName;
	
		if (historyList[0] != null) {
			preferences.setValue("Enqueue0", historyList[0]); //$NON-NLS-1$

			if (historyList[1] != null) {
				preferences.setValue("Enqueue1", historyList[1]); //$NON-NLS-1$

				if (historyList[2] != null) {
					preferences.setValue("Enqueue2", historyList[2]); //$NON-NLS-1$
				}
			}
		}
	}

	protected Menu createMenu(Menu parent) {
		int count = 0;
		for (int i = 0; i < historyList.length; i++) {
			if (historyList[i] != null) {
				// The label keeps only the text after the last '/', so "/proj/msgs/a.enq" shows as
				// "a.enq". DeployMessageAction finds the full path again through the number.
				String name = historyList[i].substring(historyList[i].lastIndexOf('/') + 1);
				Action action = new DeployMessageAction();
				action.setText(name);
				// Numbered by position among non-null entries, starting at 1.
				createMenuForAction(parent, action, count + 1);
				count++;
			}
		}

		if (count > 0) {
			// A separator goes in only when at least one history entry was added above the wizard
			// entry.
			new MenuItem(parent, SWT.SEPARATOR);
		}

		createMenuForAction(
			parent,
			new OpenEnqueueWizardAction(fBundle.getString("EnqueueWizardAction.label")),  //$NON-NLS-1$
			-1);

		return parent;
	}
	
	public void dispose() {
		if (menu != null)
			menu.dispose();
	}
	
	
	/**
	 * @see DropDownAction#init(IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
		super.init(window);	
	}

	/**
	 * @see DropDownAction#run(IAction)
	 */
	public void run(IAction action) {
		if (!disabled) {
			super.run(action);
		}
	}

	/**
	 * @see DropDownAction#runWithEvent(IAction, Event)
	 */
	public void runWithEvent(IAction action, Event event) {
		// The label " 1 " makes DeployMessageAction parse entry 1, so the button deploys the most
		// recent file.
		DeployMessageAction deployAction = new DeployMessageAction();
		deployAction.setText(" 1 "); //$NON-NLS-1$
		deployAction.runWithEvent(event);
	}

}
