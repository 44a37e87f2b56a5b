package com.ibm.etools.iseries.dds.tui.actions;

import com.ibm.etools.tui.filters.ITuiFilter;
import com.ibm.etools.tui.filters.ITuiFilterItem;
import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.filters.TuiFilterSet;
import com.ibm.etools.tui.filters.TuiFilterSetChangeEvent;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Sorts the items of the editor's active filter (the records the design area shows, in the order it
 * stacks them) by name, as the design page's other filter actions work on that filter.
 */
public class DesignerActionSort extends SelectionAction {

	/** Orders filter items by their id (the record name). */
	private static final Comparator BY_ID = new Comparator() {
		public int compare(Object o1, Object o2) {
			return String.valueOf(((ITuiFilterItem) o1).getId()).compareTo(String.valueOf(((ITuiFilterItem) o2).getId()));
		}
	};

	public DesignerActionSort(IWorkbenchPart designPage) {
		super(designPage);
	}

	private ITuiFilterSet filterSet() {
		if (!(getWorkbenchPart() instanceof TuiDesignPage))
			return null;
		ITuiEditor editor = ((TuiDesignPage) getWorkbenchPart()).getTuiEditor();
		return editor == null ? null : editor.getFilterSet();
	}

	/** The items of the active filter, or null when there is no active filter. */
	private List items() {
		ITuiFilterSet filterSet = filterSet();
		ITuiFilter filter = filterSet == null ? null : filterSet.getActiveFilter();
		return filter == null ? null : filter.getItems();
	}

	/** Enabled when the active filter's items are not in name order. */
	protected boolean calculateEnabled() {
		List items = items();
		if (items == null || items.size() < 2)
			return false;
		List sorted = new ArrayList(items);
		Collections.sort(sorted, BY_ID);
		return !sorted.equals(items);
	}

	public void run() {
		List items = items();
		if (items == null)
			return;
		Collections.sort(items, BY_ID);
		ITuiFilterSet filterSet = filterSet();
		if (filterSet instanceof TuiFilterSet)
			((TuiFilterSet) filterSet).fireFilterSetChangeEvent(new TuiFilterSetChangeEvent(filterSet, TuiFilterSetChangeEvent.TYPE_FILTER_CHANGED));
	}
}
