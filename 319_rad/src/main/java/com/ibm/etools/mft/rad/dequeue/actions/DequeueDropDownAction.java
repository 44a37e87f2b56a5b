package com.ibm.etools.mft.rad.dequeue.actions;

import com.ibm.etools.mft.rad.RADPlugin;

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

/**
 * Toolbar pull-down for the dequeue dialog, listing up to three recent queue manager and queue
 * pairs above an entry that opens the dialog.
 */
public class DequeueDropDownAction extends DropDownAction {

	public static final String copyright = 
		"Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 " //$NON-NLS-1
	  + "(c)Copyright Acme Systems 2002, 2003 - " //$NON-NLS-1
	  + "All Rights Reserved. " //$NON-NLS-1
	  + "US Government Users Restricted Rights - " //$NON-NLS-1
	  + "Use,duplication or disclosure restricted by GSA " //$NON-NLS-1
	  + "ADP Schedule Contract with Acme Systems."; //$NON-NLS-1


	protected ResourceBundle fBundle = RADPlugin.getDefaultResourceBundle();
	
	/**
	 * The drop-down menu attached to the toolbar item
	 */
	protected Menu menu;

	/**
	 * The action.
	 */
	protected IAction action;

	/**
	 * flag used to suppress running the default action
	 */
	protected boolean disabled = false;

	/**
	 * Shared by the static history methods, so addToHistory depends on at least one instance
	 * having been constructed first.
	 */
	static Preferences preferences;
	/**
	 * Slot 0 is the newest entry, and each entry has the form "queueManager;queue". Entries are
	 * filled from the front, so a null slot means every later slot is null too.
	 */
	private static String[] historyList = new String[3];

	/**
	 * Constructor
	 */
	public DequeueDropDownAction() {
		super();
		preferences = ((Plugin)RADPlugin.getInstance()).getPluginPreferences();
		String history;
		// Loading stops at the first empty key, which keeps the array filled from the front even
		// if a later key holds a value.
		history = preferences.getString("DequeueHistory0"); //$NON-NLS-1
		if ( (history != null) && (!history.equals("")) ) { //$NON-NLS-1
			historyList[0] = history; 
			history = preferences.getString("DequeueHistory1"); //$NON-NLS-1
			if ( (history != null) && (!history.equals("")) ) { //$NON-NLS-1
				historyList[1] = history;
				history = preferences.getString("DequeueHistory2"); //$NON-NLS-1
				if ( (history != null) && (!history.equals("")) ) { //$NON-NLS-1
					historyList[2] = history;
				}
			}
		}
	}


	/** 
	 * Build the menu for the parent control. 
	 * 
	 * @see IWorkbenchWindowPulldownDelegate#getMenu
	 */
	public Menu getMenu(Control parent) {
		// A new menu is built on every request, so the previous one is disposed to release its SWT
		// resources.
		if (menu != null) {
			menu.dispose();
		}
	
		menu = new Menu(parent);
	
		return createMenu(menu);
	}


	/** 
	 * Negotiate between the action and the contribution item on how
	 * the drop-down looks. 
	 */	
	private void createMenuForAction(Menu menu, IAction action, int number) {
		if (number > 0) {
			// If a number is provided for the text, this action
			// will provide it in the menu.
			StringBuffer buff = new StringBuffer();
			// A mnemonic of "&N " is added only for single digits 1 to 9. Larger numbers keep
			// their plain text.
			if (number < 10) {
				buff.append('&');
				buff.append(number);
				buff.append(' ');
			}
			buff.append(action.getText());
			action.setText(buff.toString());
		}
			
		ActionContributionItem aci = 
			new ActionContributionItem(action);
		aci.fill(menu, -1);
	}
	

	/**
	 * Get the queue manager name from the history list
	 */
	public static String getQueueManagerFromHistory(int histindex) {
		// histindex is 1-based, from 1 to 3. Any other value throws
		// ArrayIndexOutOfBoundsException.
		String history = historyList[histindex-1];
		if (history == null) {return null;}
		// The last ';' is used, so a queue manager name containing ';' still splits correctly,
		// while a ';' inside the queue name does not. A separator at position 0, meaning an empty
		// manager name, gives null.
		int separator = history.lastIndexOf(';');
		if (separator > 0) {
			return history.substring(0, separator);
		} else {return null;}
	}
	
	
	/**
	 * Get the queue name from the history list
	 */
	public static String getQueueFromHistory(int histindex) {
		String history = historyList[histindex-1];
		if (history == null) {return null;}
		int separator = history.lastIndexOf(';');
		if (separator > 0) {
			// For "QM1;Q.IN" this gives "Q.IN". A trailing ';' gives an empty string, not null.
			return history.substring(separator+1);
		} else {return null;}
	}
	
	/**
	 * Add to the history list
	 */
	public static void addToHistory(String queueMgrName, String queueName) {
		// add queue to confighistory array	
		String newHistory = queueMgrName + ";" + queueName; //$NON-NLS-1
		// Shifts the older entries down and drops the oldest. A repeated pair is not collapsed, so
		// it can fill more than one slot.
		historyList[2] = historyList[1];
		historyList[1] = historyList[0];
		historyList[0] = newHistory; 
		// Only non-null slots are written. Keys for empty slots keep whatever value they already
		// had.
		if (historyList[0] != null) {
			preferences.setValue("DequeueHistory0", historyList[0]); //$NON-NLS-1
			if (historyList[1] != null) {
				preferences.setValue("DequeueHistory1", historyList[1]); //$NON-NLS-1
				if (historyList[2] != null) {
					preferences.setValue("DequeueHistory2", historyList[2]); //$NON-NLS-1
				}
			}
		}
	}

	/**
	 * Create the menu based on the last 3 queue configurations and provide 
	 * an entry that opens the dequeue dialog.
	 */
	protected Menu createMenu(Menu menu) {
		int i = 0;
		int counter = 0;
		while (i < historyList.length) {
			if (historyList[i] != null) {
				Action action = new GetMessageAction();
				// The label ends in the digit counter+1, and GetMessageAction reads that trailing
				// digit back as the history index. Because entries are filled from the front,
				// counter+1 also equals the slot index plus one.
				action.setText(fBundle.getString("DequeueDropDownAction.configuration" + (counter+1))); //$NON-NLS-1
				// The number -1 leaves the label unchanged, with no mnemonic prefix added.
				createMenuForAction(menu, action,-1);
				counter++;
			}
			i++;
		}
		// The separator appears only when at least one history entry is listed.
		if (counter > 0) {
			MenuItem separator = new MenuItem(menu,SWT.SEPARATOR);		
		}
		Action dequeue = new GetMessageAction();		
		dequeue.setToolTipText(fBundle.getString("DequeueDialogAction.tooltip")); //$NON-NLS-1
		dequeue.setText(fBundle.getString("DequeueDialogAction.label")); //$NON-NLS-1
		createMenuForAction(menu, dequeue, -1);

		return menu;
	}

	/**
	 * Get rid of any SWT resources.
	 */
	public void dispose() {
		if (menu != null) {
			menu.dispose();
		}
	}

	/**
	 * Delegates to the superclass.
	 * 
	 * @see IWorkbenchWindowPulldownDelegate#init
	 */
	public void init(IWorkbenchWindow window) {
		super.init(window);
	}

	/**
	 * Run the default action.
	 */
	public void run(IAction action) {
		// While disabled is set, the superclass's default run is skipped.
		if (!disabled) {
			super.run(action);
		}
	}
	
	/**
	 * A fallback when the user hits on the top-level action
	 */
	public void runWithEvent(IAction action, Event event) {
		// Runs with the label of the first history entry, so the dialog is pre-filled from slot 0
		// when that slot exists.
		GetMessageAction getMessage = new GetMessageAction();
		getMessage.setText(fBundle.getString("DequeueDropDownAction.configuration1")); //$NON-NLS-1
		getMessage.runWithEvent(event);
	}




}
