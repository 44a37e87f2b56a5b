package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.util.SWTHelperUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

/**
 * This composite displays a list and the options to perform operations on it.
 */
public class TemplateList extends Composite {

	public static final String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

	protected Button _btnAdd = null;
	protected Button _btnIndicators = null;
	protected Button _btnModify = null;
	protected Button _btnMoveDown = null;
	protected Button _btnMoveUp = null;
	protected Button _btnRemove = null;
	protected List _list = null;
	protected PageAbstract _pageParent = null;

	/**
	 * Constructor
	 * 
	 * @param compositeParent
	 *            The parent composite
	 * @param pageParent
	 *            The page that listens to the list and buttons
	 */
	protected TemplateList(Composite compositeParent, PageAbstract pageParent) {

		super(compositeParent, SWT.NONE);
		_pageParent = pageParent;

		setLayout(SWTHelperUtil.gridLayout(2, 0, 0));
		setLayoutData(SWTHelperUtil.gridData(true, true, 1));

		// Create list
		_list = new List(this, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		_list.setToolTipText(Tooltips.NL_Select_to_configure_or_remove);
		// The list spans two rows, so the button composite beside it shares the full height.
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 2);
		gridData.widthHint = 175;
		_list.setLayoutData(gridData);
		// The page must implement SelectionListener; this cast throws ClassCastException at
		// construction if it does not. The same holds for every button below.
		_list.addSelectionListener((SelectionListener) _pageParent);

		// Create composite for controls
		Composite composite = new Composite(this, SWT.NONE);
		composite.setLayout(SWTHelperUtil.gridLayout(2, 0, 0));
		gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 2);
		composite.setLayoutData(gridData);

		// Create the controls
		// Modify edit button
		_btnModify = new Button(composite, SWT.PUSH);
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		_btnModify.setLayoutData(gridData);
		_btnModify.setText(Messages.NL_Modify);
		_btnModify.setToolTipText(Tooltips.NL_Apply_the_change);
		_btnModify.setEnabled(false);
		_btnModify.addSelectionListener((SelectionListener) _pageParent);

		// Add button
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		_btnAdd = new Button(composite, SWT.PUSH);
		_btnAdd.setLayoutData(gridData);
		_btnAdd.setText(Messages.NL_Add);
		_btnAdd.setToolTipText(Tooltips.NL_Add_a_new_attribute);
		_btnAdd.setEnabled(false);
		_btnAdd.addSelectionListener((SelectionListener) _pageParent);

		// Remove button
		_btnRemove = new Button(composite, SWT.PUSH);
		// Remove reuses the Add GridData with span 1, so Add and Remove sit side by side in the
		// two-column grid.
		_btnRemove.setLayoutData(gridData);
		_btnRemove.setText(Messages.NL_Remove);
		_btnRemove.setToolTipText(Tooltips.NL_Remove_the_selected_attribute);
		_btnRemove.setEnabled(false);
		_btnRemove.addSelectionListener((SelectionListener) _pageParent);

		// Spacer
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label label = new Label(composite, SWT.NONE);
		label.setLayoutData(gridData);

		// Move up button
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		_btnMoveUp = new Button(composite, SWT.PUSH);
		_btnMoveUp.setLayoutData(gridData);
		_btnMoveUp.setText(Messages.NL_Move_up);
		_btnMoveUp
				.setToolTipText(Tooltips.NL_Move_the_selected_attribute_sooner_in_the_list);
		_btnMoveUp.setEnabled(false);
		_btnMoveUp.addSelectionListener((SelectionListener) _pageParent);

		// Move down button
		_btnMoveDown = new Button(composite, SWT.PUSH);
		// Move down shares the Move up GridData, so each takes a full two-column row.
		_btnMoveDown.setLayoutData(gridData);
		_btnMoveDown.setText(Messages.NL_Move_down);
		_btnMoveDown
				.setToolTipText(Tooltips.NL_Move_the_selected_attribute_later_in_the_list);
		_btnMoveDown.setEnabled(false);
		_btnMoveDown.addSelectionListener((SelectionListener) _pageParent);

		// Spacer
		label = new Label(composite, SWT.NONE);

		// Indicator editor button
		_btnIndicators = new Button(composite, SWT.PUSH);
		// VERTICAL_ALIGN_END keeps the Indicators button at the bottom of the composite, below the
		// move buttons.
		gridData = new GridData(GridData.VERTICAL_ALIGN_END | GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		_btnIndicators.setLayoutData(gridData);
		_btnIndicators.setText(Messages.NL_IndicatorsXellipsisX);
		_btnIndicators
				.setToolTipText(Tooltips.NL_Configure_indicators_for_the_selected_attribute);
		_btnIndicators.setEnabled(false);
		_btnIndicators.addSelectionListener((SelectionListener) _pageParent);

	}

	/**
	 * A method for determining if the move-up and move-down buttons must be
	 * enabled and disabled.
	 */
	protected void checkListBounds() {
		// Buttons are enabled from the current selection alone; Add and Modify are left as they
		// are.
		int selectedIndex = _list.getSelectionIndex();

		// If not selected, disable up, down, remove and indicators
		if (selectedIndex == -1) {
			_btnMoveUp.setEnabled(false);
			_btnMoveDown.setEnabled(false);
			_btnRemove.setEnabled(false);
			_btnIndicators.setEnabled(false);
		} else if (selectedIndex != -1) {
			_btnMoveUp.setEnabled(true);
			_btnMoveDown.setEnabled(true);
			_btnRemove.setEnabled(true);
			_btnIndicators.setEnabled(true);
		}

		// Check bounds
		if (selectedIndex == 0) {
			_btnMoveUp.setEnabled(false);
		}

		// With a single item, index 0 is also the last index, so both move buttons end up
		// disabled.
		if (selectedIndex == _list.getItemCount() - 1) {
			_btnMoveDown.setEnabled(false);
		}
	}

	/**
	 * Removes all elements from the list and disables the buttons.
	 */
	protected void clearList() {

		_list.removeAll();
		_btnAdd.setEnabled(false);
		_btnIndicators.setEnabled(false);
		_btnModify.setEnabled(false);
		_btnMoveDown.setEnabled(false);
		_btnMoveUp.setEnabled(false);
		_btnRemove.setEnabled(false);

	}

	/**
	 * Moves the selected item down one position in the list.
	 */
	protected void moveSelectionDown() {

		// Callers must only invoke this when a non-last item is selected; otherwise getItem(i + 1)
		// is out of range.
		int i = _list.getSelectionIndex();
		String temp = _list.getItem(i);
		_list.setItem(i, _list.getItem(i + 1));
		_list.setItem(i + 1, temp);
		_list.select(i + 1, i + 1);

		checkListBounds();

	}

	/**
	 * Moves the selected item up one position in the list.
	 */
	protected void moveSelectionUp() {

		// Callers must only invoke this when an item other than the first is selected; otherwise
		// getItem(i - 1) is out of range.
		int i = _list.getSelectionIndex();
		String temp = _list.getItem(i);
		_list.setItem(i, _list.getItem(i - 1));
		_list.setItem(i - 1, temp);
		_list.setSelection(i - 1, i - 1);

		checkListBounds();

	}

	/**
	 * Removes the selected item from the list.
	 */
	protected void removeSelection() {

		// The index is read before removal because the selection is recomputed from it afterwards.
		int i = _list.getSelectionIndex();
		_list.remove(i);

		// If the 0 item disappears, then we want the other one to remain
		// selected. Otherwise, we want to select the one prior.
		if (_list.getItemCount() > 0 && i == 0) {
			_list.setSelection(i);
		} else {
			_list.setSelection(i - 1);
		}

		checkListBounds();

	}
}
