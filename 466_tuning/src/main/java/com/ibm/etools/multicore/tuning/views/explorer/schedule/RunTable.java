/*
 * Shows a session's repeating activities in an SWT table, newest first, and maps rows back to
 * those activities. createControl must run before update, getTable, getSelected or getActivities,
 * because they all use the table it creates. Each row stores its activity as item data, and
 * convertToList casts that data back.
 */
package com.ibm.etools.multicore.tuning.views.explorer.schedule;

import com.ibm.etools.multicore.tuning.model.RepeatingActivity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.views.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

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
 * Table of {@link RepeatingActivity} objects
 */
public class RunTable
{
	private final Session session;
	private Table table;

	public RunTable(Session session)
	{
		this.session = session;
	}

	public Control createControl(Composite parent)
	{
		table = new Table(parent, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.FLAT);
		return table;
	}

	public Table getTable()
	{
		return table;
	}

	public void update()
	{
		// Rebuilds every row from the session on each call, so the selection is lost.
		table.removeAll();
		TuningModelLabelProvider labelProvider = new TuningModelLabelProvider();
		// Sort the repeating activities by the date they were created,
		// so the most recent activity is listed first.
		Collection<RepeatingActivity> activityCollection = session.getRepeatingActivities();
		RepeatingActivity[] activityArray = activityCollection.toArray(new RepeatingActivity[0]);
		Arrays.sort(activityArray, new Comparator<RepeatingActivity>()
		{

			@Override
			public int compare(RepeatingActivity a1, RepeatingActivity a2)
			{
				// Comparing a2 against a1 reverses the natural order, so later creation dates come
				// first.
				return a2.getDateCreated().compareTo(a1.getDateCreated());
			}
		});

		for (RepeatingActivity activity : activityArray)
		{
			TableItem item = new TableItem(table, SWT.NONE);
			item.setImage(labelProvider.getImage(activity));
			String text = labelProvider.getText(activity);
			item.setText(text);
			// Expired rows are found by the end of their label text, so this depends on the label
			// provider adding that message as a suffix.
			if (text.endsWith(Messages.NL_TuningModelLabelProvider_expired))
			{
				item.setForeground(table.getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
			}
			item.setData(activity);
		}
	}

	public void updateInUIThread()
	{
		// syncExec blocks the caller until update has run on the display thread, so this can be
		// called from a background thread.
		table.getDisplay().syncExec(new Runnable()
		{
			@Override
			public void run()
			{
				update();
			}
		});
	}

	public List<RepeatingActivity> getSelected()
	{
		return convertToList(table.getSelection());
	}

	public List<RepeatingActivity> getActivities()
	{
		return convertToList(table.getItems());
	}

	private static List<RepeatingActivity> convertToList(TableItem[] items)
	{
		// Keeps the order of the given items, which is the table order.
		List<RepeatingActivity> activities = new ArrayList<RepeatingActivity>(items.length);
		for (TableItem item : items)
		{
			activities.add((RepeatingActivity)item.getData());
		}
		return activities;
	}
}
