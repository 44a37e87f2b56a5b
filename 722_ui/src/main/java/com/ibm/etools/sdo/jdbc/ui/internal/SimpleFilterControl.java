/*
 * Shows a SimpleFilterData's conditions in a two-column table: each condition's text, and the AND
 * or OR joining it to the next row. The conditions are edited with toolbar buttons. Each button,
 * the drop-down and table clicks go to handleEvent. It changes the conditions through the
 * SimpleFilterData, rebuilds the table input keeping the selected condition, then recomputes which
 * buttons are enabled. updateControl must supply the FilterData first. Without simple filter data,
 * or when the filter is customized, every edit button is disabled.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.consts.IRdbTagConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.data.FilterData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.ICommonFilterData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationalSingleColumnConditionData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.SimpleFilterData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;
import com.ibm.etools.sdo.ui.internal.SDOUiPlugin;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * The basic filter editor: the table's column conditions, one a row with the AND or OR that
 * follows it, added, edited, removed and moved with the toolbar's buttons. A filter written with
 * the custom editor shows no rows here.
 */
public class SimpleFilterControl extends AbstractFilterControl implements Listener {
	/**
	 * Indexed by operand: 0 for IS_AND, 1 for any other value.
	 */
	private static final String[] AND_OR = {"AND", "OR"}; //$NON-NLS-1$ //$NON-NLS-2$

	private Composite fComposite;
	private TableViewer fConditionsViewer;
	private ToolItem fFiltersDropDownItem;
	private ToolItem fAddButton;
	private ToolItem fEditButton;
	private ToolItem fRemoveButton;
	private ToolItem fUpButton;
	private ToolItem fDownButton;
	private ToolItem fAndOrButton;
	/**
	 * Set by updateControl and null until then; every edit goes through its simple filter data.
	 */
	private FilterData fFilterData;

	public void createControl(Composite parent) {
		fComposite = DialogUtil.createComposite(parent, 1);
		((GridLayout) fComposite.getLayout()).marginWidth = 0;
		((GridLayout) fComposite.getLayout()).marginHeight = 1;

		Composite bar = DialogUtil.createComposite(fComposite, 2);
		((GridLayout) bar.getLayout()).marginWidth = 0;
		((GridLayout) bar.getLayout()).marginHeight = 0;
		ToolBar toolBar = new ToolBar(bar, SWT.FLAT | SWT.WRAP);
		toolBar.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fFiltersDropDownItem = new ToolItem(toolBar, SWT.DROP_DOWN);
		fFiltersDropDownItem.setText(ResourceHandler.SimpleFilterControl_Conditions_1);
		// The filter menu is attached to the toolbar and also opened below the drop-down item by
		// handleEvent.
		Menu menu = getFilterMenuManager().createContextMenu(toolBar);
		toolBar.setMenu(menu);
		fFiltersDropDownItem.addListener(SWT.Selection, this);

		ToolBar buttons = new ToolBar(bar, SWT.FLAT | SWT.WRAP);
		buttons.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		fAddButton = button(buttons, "obj16/common/add", ResourceHandler.SimpleFilterControl_Add_3); //$NON-NLS-1$
		fEditButton = button(buttons, "obj16/common/edit", ResourceHandler.SimpleFilterControl_Edit_5); //$NON-NLS-1$
		fRemoveButton = button(buttons, "obj16/common/remove", ResourceHandler.SimpleFilterControl_Remove_7); //$NON-NLS-1$
		fUpButton = button(buttons, "obj16/common/up", ResourceHandler.SimpleFilterControl_Up_9); //$NON-NLS-1$
		fDownButton = button(buttons, "obj16/common/down", ResourceHandler.SimpleFilterControl_Down_11); //$NON-NLS-1$
		fAndOrButton = new ToolItem(buttons, SWT.PUSH);
		fAndOrButton.setText(ResourceHandler.SimpleFilterControl_And_Or_13);
		fAndOrButton.addListener(SWT.Selection, this);

		// Full-row selection. A double-click or Enter raises DefaultSelection, which handleEvent
		// treats as Edit.
		fConditionsViewer = new TableViewer(fComposite, SWT.BORDER | SWT.FULL_SELECTION);
		fConditionsViewer.getTable().setHeaderVisible(true);
		fConditionsViewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		TableColumn condition = new TableColumn(fConditionsViewer.getTable(), SWT.NONE);
		condition.setText(ResourceHandler.SimpleFilterControl_Filter_12);
		condition.setWidth(300);
		TableColumn andOr = new TableColumn(fConditionsViewer.getTable(), SWT.NONE);
		andOr.setText(ResourceHandler.SimpleFilterControl_And_Or_13);
		andOr.setWidth(60);
		fConditionsViewer.setContentProvider(ArrayContentProvider.getInstance());
		fConditionsViewer.setLabelProvider(new ConditionLabelProvider());
		fConditionsViewer.getTable().addListener(SWT.Selection, this);
		fConditionsViewer.getTable().addListener(SWT.DefaultSelection, this);
		// No data is set yet, so every button starts disabled.
		updateFilterWidgetStates();
	}

	private ToolItem button(ToolBar bar, String image, String tip) {
		ToolItem item = new ToolItem(bar, SWT.PUSH);
		// Takes the icon from the SDO UI plug-in's registry when that plug-in is running; without
		// an icon the button shows its tooltip text as its label.
		Image img = SDOUiPlugin.getDefault() != null ? SDOUiPlugin.getDefault().getImage(image) : null;
		if (img != null)
			item.setImage(img);
		else
			item.setText(tip);
		item.setToolTipText(tip);
		item.addListener(SWT.Selection, this);
		return item;
	}

	private class ConditionLabelProvider extends LabelProvider implements ITableLabelProvider {
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			RelationalSingleColumnConditionData condition = (RelationalSingleColumnConditionData) element;
			if (columnIndex == 0) {
				StringBuffer buf = new StringBuffer();
				// Column 0 is the condition's own text, as the condition data builds it into the
				// buffer, trimmed.
				condition.constructSingleQueryAndOperand(buf, false);
				return buf.toString().trim();
			}
			List conditions = getSimpleFilterData().getConditions();
			// The operand joins a row to the next one, so the last row shows blank. With three
			// conditions, rows 0 and 1 show AND or OR and row 2 shows nothing.
			return conditions.indexOf(condition) < conditions.size() - 1 ? AND_OR[condition.getOperand() == ICommonFilterData.IS_AND ? 0 : 1] : ""; //$NON-NLS-1$
		}
	}

	public Control getControl() {
		return fComposite;
	}

	public FilterData getFilterData() {
		return fFilterData;
	}

	public SimpleFilterData getSimpleFilterData() {
		return fFilterData == null ? null : fFilterData.getSimpleFilterData();
	}

	public void updateControl(FilterData filterData) {
		fFilterData = filterData;
		// With no simple filter data the table gets an empty array instead of keeping old rows.
		fConditionsViewer.setInput(getSimpleFilterData() == null ? new Object[0] : getSimpleFilterData().getConditions().toArray());
		updateFilterWidgetStates();
	}

	private void refresh() {
		// Builds a fresh array from the current list; called only after simple filter data has
		// been checked non-null.
		fConditionsViewer.setInput(getSimpleFilterData().getConditions().toArray());
	}

	public void updateMetadata() {
		try {
			getSimpleFilterData().updateMetadata();
		} catch (MediatorException e) {
			e.printStackTrace();
		}
	}

	private RelationalSingleColumnConditionData getSelectedCondition() {
		return (RelationalSingleColumnConditionData) ((StructuredSelection) fConditionsViewer.getSelection()).getFirstElement();
	}

	public void updateFilterWidgetStates() {
		boolean hasData = getSimpleFilterData() != null;
		// A customized filter is read-only here: isCustomized turns every button off, Add
		// included.
		boolean editable = hasData && !getSimpleFilterData().isCustomized();
		RelationalSingleColumnConditionData selected = getSelectedCondition();
		List conditions = hasData ? getSimpleFilterData().getConditions() : null;
		fAddButton.setEnabled(editable);
		fEditButton.setEnabled(editable && selected != null);
		fRemoveButton.setEnabled(editable && selected != null);
		// Up needs a row above, and Down needs a row below. And/Or follows Down because the last
		// row has no operand to toggle. With three rows and row 2 selected, Up is on while Down
		// and And/Or are off.
		fUpButton.setEnabled(editable && selected != null && conditions.indexOf(selected) > 0);
		fDownButton.setEnabled(editable && selected != null && conditions.indexOf(selected) < conditions.size() - 1);
		fAndOrButton.setEnabled(editable && selected != null && conditions.indexOf(selected) < conditions.size() - 1);
	}

	public void handleEvent(Event event) {
		try {
			if (event.widget == fAddButton) {
				RelationalSingleColumnConditionData condition = openConditionDialog(null);
				if (condition != null) {
					getSimpleFilterData().addCondition(condition);
				}
			} else if (event.widget == fEditButton || event.type == SWT.DefaultSelection) {
				// Edit and double-click both land here; the original is replaced only when the
				// dialog returns a condition.
				RelationalSingleColumnConditionData selected = getSelectedCondition();
				if (selected != null) {
					RelationalSingleColumnConditionData condition = openConditionDialog(selected);
					if (condition != null) {
						getSimpleFilterData().replaceCondition(selected, condition);
					}
				}
			} else if (event.widget == fRemoveButton) {
				// Remove, Up and Down act on the selected condition; updateFilterWidgetStates
				// enables them only when one is selected.
				getSimpleFilterData().removeCondition(getSelectedCondition());
			} else if (event.widget == fUpButton || event.widget == fDownButton) {
				// The first argument is true for Up and false for Down.
				getSimpleFilterData().moveCondition(event.widget == fUpButton, getSelectedCondition());
			} else if (event.widget == fAndOrButton) {
				RelationalSingleColumnConditionData selected = getSelectedCondition();
				// Toggles between IS_AND and IS_OR; the table shows the change after the refresh
				// below.
				selected.setOperand(selected.getOperand() == ICommonFilterData.IS_AND ? ICommonFilterData.IS_OR : ICommonFilterData.IS_AND);
			} else if (event.widget == fFiltersDropDownItem) {
				// Places the toolbar menu under the drop-down item: the toolbar's location moved
				// down by the item's height, converted to display coordinates.
				Point p = fFiltersDropDownItem.getParent().getLocation();
				Rectangle r = fFiltersDropDownItem.getBounds();
				p.y += r.height;
				p = fFiltersDropDownItem.getParent().toDisplay(p);
				fFiltersDropDownItem.getParent().getMenu().setLocation(p.x, p.y);
				fFiltersDropDownItem.getParent().getMenu().setVisible(true);
			}
		} catch (MediatorException e) {
			// A MediatorException from the filter data is printed, and the refresh below still
			// runs.
			e.printStackTrace();
		}
		// Plain table selection and the drop-down change no conditions, so for them only the
		// button states are recomputed.
		if (getSimpleFilterData() != null && event.widget != fFiltersDropDownItem && event.widget != fConditionsViewer.getTable()) {
			RelationalSingleColumnConditionData selected = getSelectedCondition();
			refresh();
			// The selection survives the new input unless the condition left the list, as after
			// Remove.
			if (selected != null && getSimpleFilterData().getConditions().contains(selected))
				fConditionsViewer.setSelection(new StructuredSelection(selected));
		}
		updateFilterWidgetStates();
	}

	/**
	 * Opens the condition dialog on a copy of the condition (a new one when null); the edited
	 * condition, or null when cancelled.
	 */
	private RelationalSingleColumnConditionData openConditionDialog(RelationalSingleColumnConditionData condition) {
		// When the filter's table has no columns, no dialog opens and null is returned.
		List fieldList = FilterData.getColsList(getFilterData().getTable());
		if (fieldList.isEmpty()) {
			return null;
		}
		// Builds a new condition carrying the old column name and operator rather than changing
		// the original, so Cancel leaves the list as it was.
		RelationalSingleColumnConditionData data = RelationalSingleColumnConditionData.createRelationalSingleColumnConditionData(
				getSimpleFilterData(), fieldList, condition != null ? condition.getColumnName() : null,
				condition != null ? condition.getOperator() : null, null, null, null, getFilterData().getELValuePrefix());
		if (condition != null) {
			data.setRHSQueryColumn(condition.getRHSQueryColumn());
			// Copies the right-hand query column and the operand so that an edit keeps the row's
			// AND or OR.
			data.setOperand(condition.getOperand(), false);
		}
		AddFilterDialog dlg = new AddFilterDialog(getControl().getShell(), IRdbTagConstants.SIMPLE_SEARCH_CATEGORIES);
		dlg.getConditionDataList().add(data);
		if (dlg.open() != Window.OK) {
			return null;
		}
		Object[] result = dlg.getResult();
		// Only the first result is used; a null or empty result is treated like Cancel.
		return result != null && result.length > 0 ? (RelationalSingleColumnConditionData) Arrays.asList(result).get(0) : null;
	}
}
