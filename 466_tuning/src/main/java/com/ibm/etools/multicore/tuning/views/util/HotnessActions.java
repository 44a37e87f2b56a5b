package com.ibm.etools.multicore.tuning.views.util;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TreeSet;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.osgi.util.NLS;

/**
 * Toolbar actions that move a host's selection to its hottest item, or to the next cooler or
 * next hotter item than the selected one.
 */
public class HotnessActions {

	private final ToolBarManager toolBarManager;
	private final IHotnessHost host;
	private final Map<Integer, Integer> ticks = new HashMap<Integer, Integer>();
	private final NavigableSet<Integer> byHotness = new TreeSet<Integer>(new Comparator<Integer>() {
		public int compare(Integer a, Integer b) {
			int diff = ticksOf(b) - ticksOf(a);
			// equal ticks: by item, so no two items compare equal
			return diff != 0 ? diff : a - b;
		}
	});

	private final Action hottest = new Action() {
		@Override
		public void run() {
			if (!byHotness.isEmpty())
				host.setSelection(byHotness.first());
		}
	};
	private final Action cooler = new Action() {
		@Override
		public void run() {
			Integer next = byHotness.higher(current());
			if (next != null)
				host.setSelection(next);
		}
	};
	private final Action hotter = new Action() {
		@Override
		public void run() {
			Integer next = byHotness.lower(current());
			if (next != null)
				host.setSelection(next);
		}
	};

	public HotnessActions(ToolBarManager toolBarManager, IHotnessHost host) {
		this.toolBarManager = toolBarManager;
		this.host = host;
		hottest.setImageDescriptor(Activator.getImageDescriptor("icons/elcl16/source_nav_line.gif")); //$NON-NLS-1$
		cooler.setImageDescriptor(Activator.getImageDescriptor("icons/elcl16/source_nav_line_desc.gif")); //$NON-NLS-1$
		hotter.setImageDescriptor(Activator.getImageDescriptor("icons/elcl16/source_nav_line_asc.gif")); //$NON-NLS-1$
	}

	private int ticksOf(Integer item) {
		Integer t = ticks.get(item);
		return t == null ? 0 : t;
	}

	/** @return the host's selected item, 1-based */
	private int current() {
		return host.getSelectionIndex() + 1;
	}

	public void fillToolBar() {
		toolBarManager.add(hottest);
		toolBarManager.add(cooler);
		toolBarManager.add(hotter);
	}

	public void updateTooltips() {
		String metric = host.getMetircsName();
		hottest.setToolTipText(NLS.bind(Messages.NL_HotnessActions_hottestLine, metric));
		cooler.setToolTipText(NLS.bind(Messages.NL_HotnessActions_hottestLineDesc, metric));
		hotter.setToolTipText(NLS.bind(Messages.NL_HotnessActions_hottestLineAsc, metric));
	}

	/**
	 * Re-reads the host's ticks (items without ticks are skipped) and enables the actions.
	 * @param refreshToolBar true to update the toolbar at once
	 */
	public void update(boolean refreshToolBar) {
		byHotness.clear();
		ticks.clear();
		List<TicksDataObject> list = host.getTicksDataList();
		if (list != null) {
			for (TicksDataObject o : list) {
				if (o.getTicks() > 0) {
					ticks.put(o.getIndex(), o.getTicks());
					byHotness.add(o.getIndex());
				}
			}
		}
		boolean any = !byHotness.isEmpty();
		hottest.setEnabled(any);
		cooler.setEnabled(any);
		hotter.setEnabled(any);
		if (refreshToolBar)
			toolBarManager.update(true);
	}
}
