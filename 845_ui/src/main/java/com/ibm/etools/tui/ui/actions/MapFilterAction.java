package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.tui.filters.ITuiFilter;
import com.ibm.etools.tui.filters.ITuiFilterItem;
import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.filters.ITuiFilterableItem;
import com.ibm.etools.tui.filters.TuiFilter;
import com.ibm.etools.tui.filters.TuiFilterSet;
import com.ibm.etools.tui.filters.TuiFilterSetChangeEvent;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The base of the actions of the filters menu that show or hide maps: they turn the items of the
 * editor's active filter on or off and tell the filter set's listeners (the viewer, the outline).
 */
abstract class MapFilterAction extends SelectionAction {

	MapFilterAction(IWorkbenchPart part, String id) {
		super(part);
		setId(id);
	}

	/** The editor's active filter, or null. */
	protected ITuiFilter activeFilter() {
		ITuiFilterSet filterSet = filterSet();
		return filterSet == null ? null : filterSet.getActiveFilter();
	}

	private ITuiFilterSet filterSet() {
		if (!(getWorkbenchPart() instanceof TuiDesignPage))
			return null;
		ITuiEditor editor = ((TuiDesignPage) getWorkbenchPart()).getTuiEditor();
		return editor == null ? null : editor.getFilterSet();
	}

	/** The items of the active filter for the selected maps (selected parts whose model is a filterable item). */
	protected List selectedItems() {
		List items = new ArrayList();
		ITuiFilter filter = activeFilter();
		if (filter == null)
			return items;
		for (Iterator i = getSelectedObjects().iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof EditPart && ((EditPart) o).getModel() instanceof ITuiFilterableItem) {
				ITuiFilterItem item = TuiFilter.getFilterItem(((ITuiFilterableItem) ((EditPart) o).getModel()).getFilterableItemId(), filter);
				if (item != null)
					items.add(item);
			}
		}
		return items;
	}

	/** Turns the given items of the active filter on or off and tells the filter set's listeners. */
	protected void setItemsEnabled(List items, boolean enabled) {
		for (Iterator i = items.iterator(); i.hasNext();)
			((ITuiFilterItem) i.next()).setEnabled(enabled);
		ITuiFilterSet filterSet = filterSet();
		if (filterSet instanceof TuiFilterSet)
			((TuiFilterSet) filterSet).fireFilterSetChangeEvent(new TuiFilterSetChangeEvent(filterSet, TuiFilterSetChangeEvent.TYPE_FILTER_CHANGED));
	}
}
