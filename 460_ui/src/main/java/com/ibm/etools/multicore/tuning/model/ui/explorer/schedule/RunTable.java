package com.ibm.etools.multicore.tuning.model.ui.explorer.schedule;

import com.ibm.etools.multicore.tuning.model.RepeatingActivity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * A table that displays the set of repeatable runs in a session.
 */
public class RunTable {
	
	private final Session session;
	private Table table;
	
	public RunTable(Session session) {
		this.session = session;
	}
	
	public Control createControl (final Composite parent) {
		table = new Table(parent, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER | SWT.FLAT);

		return table;
	}
	
	public Table getTable () {
		return table;
	}
	
	public void update () {
		table.removeAll();

		TuningModelLabelProvider labelProvider = new TuningModelLabelProvider();

		Collection<RepeatingActivity> activities = session.getRepeatingActivities();
		// Items are sorted newest first by creation date.
		RepeatingActivity[] array = activities.toArray(new RepeatingActivity[0]);
		Arrays.sort(array, new Comparator<RepeatingActivity>() {
			@Override
			public int compare(RepeatingActivity a1, RepeatingActivity a2) {
				// sort in descending order
				return a2.getDateCreated().compareTo(a1.getDateCreated());
			}
		});

		for (RepeatingActivity activity : array) {
			TableItem item = new TableItem(table, SWT.NONE);
			item.setImage(labelProvider.getImage(activity));
			String text = labelProvider.getText(activity);
			item.setText(text);

			// Entries whose label ends with the expired marker are greyed out. The check depends
			// on the label provider appending exactly that message.
			if (text.endsWith(Messages.NL_TuningModelLabelProvider_expired)) {
				item.setForeground(table.getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
			}
			
			// Each item keeps its activity, so convertToList can return the selected model objects
			// directly.
			item.setData(activity);
		}
	}
	
	/**
	 * Within the UI thread, update the contents of the table.
	 */
	public void updateInUIThread () {			
		// syncExec blocks the calling thread until the table has been rebuilt on the display
		// thread.
		table.getDisplay().syncExec(new Runnable() {
			@Override
			public void run() {
				update();
			}
		});
	}
	
	/**
	 * Get a list of selected tuning activities. 
	 * @return The list of tuning activities
	 */
	public List<RepeatingActivity> getSelected () {
		return convertToList(table.getSelection());
	}
	
	/**
	 * Get a list of all available tuning activities.
	 * @return A list of tuning activities
	 */
	public List<RepeatingActivity> getActivities () {
		return convertToList(table.getItems());
	}
	
	private static List<RepeatingActivity> convertToList (TableItem[] items) {
		List<RepeatingActivity> activities = new ArrayList<RepeatingActivity>(items.length);
		for (TableItem item : items) {
			// Every item's data was set in update(), so this cast holds.
			activities.add((RepeatingActivity) item.getData());
		}
		
		return activities;
	}
}
