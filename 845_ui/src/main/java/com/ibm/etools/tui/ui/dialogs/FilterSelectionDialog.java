/*
 * Dialog that edits the active filter of a TUI editor and the enabled state and order of that
 * filter's items. It works on a clone of the provider's filter set, or on a default set built from
 * the model when there is nothing to clone. The combo chooses the active filter, and the check
 * table mirrors that filter's items row by row. Because showItems rebuilds the table from the
 * model, storeItems writes the checkboxes back first, before a filter switch, a move or OK.
 */
package com.ibm.etools.tui.ui.dialogs;

import com.ibm.etools.tui.filters.ITuiFilter;
import com.ibm.etools.tui.filters.ITuiFilterItem;
import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.filters.ITuiFilterSetProvider;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.ui.TuiResourceBundle;
import com.ibm.etools.tui.ui.TuiUiFunctions;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Chooses the active filter of a TUI editor and the elements (maps) it shows, in their order. Works on
 * a copy of the provider's filter set (a default one when it has none); getFilterSet gives the copy
 * after OK.
 */
public class FilterSelectionDialog extends Dialog {

	/**
	 * One message bundle shared by every instance of the dialog.
	 */
	private static final TuiResourceBundle MESSAGES = new TuiResourceBundle();

	/**
	 * Never null after construction; every edit lands here and never in the provider's own set.
	 */
	private final ITuiFilterSet filterSet;
	private Combo filterCombo;
	private Table itemTable;

	/**
	 * When true the combo can be changed; a null title means the bundle's default title is used.
	 */
	private boolean showFilters = true;
	private String title;

	/**
	 * The dialog with or without the choice of filter (without: only the elements the active filter
	 * shows are chosen), under the given title.
	 */
	public FilterSelectionDialog(Shell shell, ITuiPresentationModel model, ITuiFilterSetProvider provider, ITuiEditor editor,
			boolean showFilters, String title) {
		this(shell, model, provider, editor);
		// These fields are set after the delegated constructor returns, but they are read only
		// once the shell and dialog area are created, so the override still takes effect.
		this.showFilters = showFilters;
		this.title = title;
	}

	public FilterSelectionDialog(Shell shell, ITuiPresentationModel model, ITuiFilterSetProvider provider, ITuiEditor editor) {
		super(shell);
		ITuiFilterSet set = provider == null ? null : provider.getFilterSet();
		ITuiFilterSet copy = null;
		if (set != null) {
			try {
				// Any exception here, including a ClassCastException from a set of another class,
				// leaves copy null, so the default set is used.
				copy = (ITuiFilterSet) ((com.ibm.etools.tui.filters.TuiFilterSet) set).clone();
			} catch (Exception e) {
				copy = null;
			}
		}
		filterSet = copy != null ? copy : TuiUiFunctions.createDefaultFilterSet(model);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(title != null ? title : MESSAGES.getString("FilterSelectionDialog_Title")); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		area.setLayout(new GridLayout(2, false));
		new Label(area, SWT.NONE).setText(MESSAGES.getString("FilterSelectionDialog_Filter")); //$NON-NLS-1$
		filterCombo = new Combo(area, SWT.READ_ONLY);
		filterCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		List filters = filterSet.getFilters();
		for (int i = 0; i < filters.size(); i++) {
			filterCombo.add(((ITuiFilter) filters.get(i)).getName());
			// Compares by identity, so the combo index is the index of the active filter in the
			// list.
			if (filters.get(i) == filterSet.getActiveFilter())
				filterCombo.select(i);
		}
		// When no filter matched, for example because none was active, the first entry is shown.
		if (filterCombo.getSelectionIndex() < 0 && filterCombo.getItemCount() > 0)
			filterCombo.select(0);
		filterCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The checks go back into the filter that is still active before the switch;
				// otherwise showItems would rebuild the table and lose them.
				storeItems();
				filterSet.setActiveFilterName(filterCombo.getText());
				showItems();
			}
		});
		if (!showFilters) {
			// A disabled combo still shows the active filter; only that filter's items can then be
			// edited.
			filterCombo.setEnabled(false);
		}
		Label itemsLabel = new Label(area, SWT.NONE);
		itemsLabel.setText(MESSAGES.getString("FilterSelectionDialog_Items")); //$NON-NLS-1$
		itemsLabel.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 2, 1));
		itemTable = new Table(area, SWT.CHECK | SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 160;
		itemTable.setLayoutData(data);
		Composite buttons = new Composite(area, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		// -1 moves the selected item up and 1 moves it down.
		move(buttons, TuiResourceBundle.FilterSelectionDialog_UpButton, -1);
		move(buttons, TuiResourceBundle.FilterSelectionDialog_DownButton, 1);
		// Makes the set's active filter the one the combo shows, which covers the fallback to the
		// first entry.
		if (filterCombo.getSelectionIndex() >= 0)
			filterSet.setActiveFilterName(filterCombo.getText());
		showItems();
		return area;
	}

	/**
	 * Creates a push button with the given text that calls moveSelected with by.
	 */
	private void move(Composite parent, String text, final int by) {
		Button b = new Button(parent, SWT.PUSH);
		b.setText(text);
		b.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		b.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				moveSelected(by);
			}
		});
	}

	/** Moves the selected item of the active filter up (-1) or down (1). */
	void moveSelected(int by) {
		int i = itemTable.getSelectionIndex();
		ITuiFilter filter = filterSet.getActiveFilter();
		// Ignores a move past either end: with 3 items, moving index 2 down gives 3, which is not
		// below 3.
		if (i < 0 || filter == null || i + by < 0 || i + by >= filter.getItems().size())
			return;
		// The checks are stored before the reorder so that the rebuilt table keeps them.
		storeItems();
		List items = filter.getItems();
		// Remove, then insert at the new index: [A,B,C] with i=1 and by=-1 becomes [A,C] and then
		// [B,A,C].
		items.add(i + by, items.remove(i));
		showItems();
		// The moved item stays selected at its new row.
		itemTable.setSelection(i + by);
	}

	private void showItems() {
		itemTable.removeAll();
		ITuiFilter filter = filterSet.getActiveFilter();
		if (filter == null)
			return;
		for (int i = 0; i < filter.getItems().size(); i++) {
			ITuiFilterItem item = (ITuiFilterItem) filter.getItems().get(i);
			TableItem row = new TableItem(itemTable, SWT.NONE);
			// A null id is shown as an empty row, so row i always stands for item i, which
			// storeItems relies on.
			row.setText(item.getId() == null ? "" : item.getId()); //$NON-NLS-1$
			row.setChecked(item.isEnabled());
		}
	}

	private void storeItems() {
		ITuiFilter filter = filterSet.getActiveFilter();
		// Does nothing before the table is created or after it is disposed.
		if (filter == null || itemTable == null || itemTable.isDisposed())
			return;
		// Walks only as far as the shorter of the table and the item list.
		for (int i = 0; i < itemTable.getItemCount() && i < filter.getItems().size(); i++)
			((ITuiFilterItem) filter.getItems().get(i)).setEnabled(itemTable.getItem(i).getChecked());
	}

	protected void okPressed() {
		// Stores the checks before the dialog closes and its widgets are gone.
		storeItems();
		super.okPressed();
	}

	/** The filter set as the dialog left it. */
	public ITuiFilterSet getFilterSet() {
		// The clone, with every change made so far, whether or not the dialog was confirmed.
		return filterSet;
	}
}
