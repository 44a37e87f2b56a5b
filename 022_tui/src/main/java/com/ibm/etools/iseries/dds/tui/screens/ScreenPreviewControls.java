/*
 * Shows a preview side panel: a list of screen names on the left and, on the right, either an
 * instructions text or a tab folder with records, indicators and values pages. A ScreenManager
 * must be supplied through setScreenManager before any content update; it registers this control
 * for record add, move and remove events, each of which rebuilds the list through updateContent.
 * Choosing a screen in the list sets the preview page's active screen index and refreshes all
 * three pages from the screen manager. Property changes reported by the pages save the manager's
 * record sequences and then notify the registered IPreviewPropertyListener objects.
 */
package com.ibm.etools.iseries.dds.tui.screens;

import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;
import com.ibm.etools.iseries.dds.tui.assembly.IAssemblyManagerAssemblyListener;
import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.preview.IPreviewPropertyListener;
import com.ibm.etools.iseries.dds.tui.preview.PreviewPage;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * Represents the properties controls for controlling preview.
 */
public class ScreenPreviewControls extends Composite implements IAssemblyManagerAssemblyListener,
		SelectionListener {

	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	/**
	 * Holds the last value given to setReadOnly; each page also receives the same value.
	 */
	protected boolean _bReadOnly = false;
	/**
	 * Holds the instructions text and the tab folder; the StackLayout shows exactly one of them at
	 * a time.
	 */
	protected Composite _compositeStack = null;
	/**
	 * Lists the names of screens 1 to n of the screen manager; screen 0 never appears here.
	 */
	protected List _listScreens = null;
	protected ScreenPagePreviewValues _pageFieldValues = null;
	protected ScreenPagePreviewIndicators _pageIndicators = null;
	protected ScreenPagePreviewRecords _pageRecords = null;
	protected PreviewPage _previewPage = null;
	protected ScreenManager _screenManager = null;
	protected StackLayout _stackLayout = null;
	protected TabFolder _tabFolder = null;
	protected TabItem _tabItemCursor = null;
	protected TabItem _tabItemIndicators = null;
	protected TabItem _tabItemRecords = null;
	protected TabItem _tabItemValues = null;
	protected TabItem _tabItemWebFacing = null;
	protected Text _textInstructions = null;
	/**
	 * Listener order is insertion order, and addPreviewPropertyListener skips duplicates.
	 */
	protected Vector _vectorListeners = new Vector();

	/**
	 * Constructor for ScreenPreviewControls.
	 */
	public ScreenPreviewControls(Composite compositeParent, int iStyle, PreviewPage previewPage) {
		super(compositeParent, iStyle);
		_previewPage = previewPage;

		DesignerHelp.setHelp(this, DesignerHelp.PREVIEW_CONTROLS);
		
		// Define composite layout
		GridLayout layout = new GridLayout();
		// Two columns: column 1 holds the screens label above the list, column 2 holds the stack
		// composite.
		layout.numColumns = 2;
		layout.horizontalSpacing = 8;
		setLayout(layout);

		// Create horizontal separator
		Label label = new Label(this, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);

		// Create screens label
		label = new Label(this, SWT.NONE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		label.setLayoutData(gridData);
		label.setText(Messages.NL_Screens);
		label.setToolTipText(Tooltips.NL_Select_a_screen_to_preview);

		// Create stack layout
		_compositeStack = new Composite(this, SWT.NONE);
		_stackLayout = new StackLayout();
		_compositeStack.setLayout(_stackLayout);
		gridData = new GridData(GridData.FILL_BOTH);
		// Spanning two rows lets the stack sit beside both the label row and the list row.
		gridData.verticalSpan = 2;
		_compositeStack.setLayoutData(gridData);

		// Create instruction text
		_textInstructions = new Text(_compositeStack, SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		StringBuffer strb = new StringBuffer();
		strb.append(Messages.NL_Use_the_design_page_screen_controls_to_create_new_screensXperiodX);
		strb.append("\n\r"); //$NON-NLS-1$
		strb.append(Messages.NL_Use_the_preview_page_screen_controls_to_select_a_screen_for_viewingXperiodX);
		_textInstructions.setText(strb.toString());

		// Creates the paged tabs
		_tabFolder = new TabFolder(_compositeStack, SWT.NONE);
		_tabFolder.addSelectionListener(this);
		DesignerHelp.setHelp(_tabFolder, DesignerHelp.PREVIEW_CONTROLS_TAB_RECORDS);

		// Create screen list box
		_listScreens = new List(this, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		// Created after the stack so the grid puts the list in column 1 of the second row, under
		// the label; the width hint keeps the column at 120 pixels.
		gridData = new GridData(GridData.FILL_VERTICAL);
		gridData.widthHint = 120;
		_listScreens.setLayoutData(gridData);
		_listScreens.addSelectionListener(this);
		_listScreens.setToolTipText(Tooltips.NL_Select_a_screen_to_preview);

		// Create pages
		createPageRecords();
		createPageIndicators();
		createPageValues();

		// Show page and text
		_tabFolder.setSelection(0);
		// No screen manager is set yet, so the instructions are shown until updateContent finds at
		// least one screen.
		_stackLayout.topControl = _textInstructions;
		_compositeStack.layout();
	}

	/**
	 * Adds a preview property change listener
	 * @param listener The listener to be notified.
	 */
	public void addPreviewPropertyListener(IPreviewPropertyListener listener) {
		// An already registered listener is not added again, so it is notified once per change.
		if (!_vectorListeners.contains(listener))
			_vectorListeners.add(listener);
	}

	protected void createPageIndicators() {
		_tabItemIndicators = new TabItem(_tabFolder, SWT.NONE);
		_tabItemIndicators.setText(Messages.NL_Indicators);
		_tabItemIndicators.setToolTipText(Tooltips.NL_Specify_sets_of_indicator_conditions);
		_pageIndicators = new ScreenPagePreviewIndicators(_tabFolder, this);
		_tabItemIndicators.setControl(_pageIndicators);
	}

	protected void createPageRecords() {
		_tabItemRecords = new TabItem(_tabFolder, SWT.NONE);
		_tabItemRecords.setText(Messages.NL_Records);
		_tabItemRecords.setToolTipText(Tooltips.NL_Specify_the_written_order_of_screen_records);
		_pageRecords = new ScreenPagePreviewRecords(_tabFolder, this);
		_tabItemRecords.setControl(_pageRecords);
	}

	protected void createPageValues() {
		_tabItemValues = new TabItem(_tabFolder, SWT.NONE);
		_tabItemValues.setText(Messages.NL_Values);
		_tabItemValues.setToolTipText(Tooltips.NL_Specify_record_and_field_values);
		_pageFieldValues = new ScreenPagePreviewValues(_tabFolder, this);
		_tabItemValues.setControl(_pageFieldValues);
	}
	/**
	 * @return The record sequences of the screen manager.
	 */
	public RecordSequences getRecordSequences() {
		// Fails if setScreenManager has not been called yet.
		return _screenManager.getRecordSequences();
	}
	/**
	 * @return Returns the indicator page.
	 */
	public ScreenPagePreviewIndicators getIndicatorPage() {
		return _pageIndicators;
	}
	/**
	 * @return The selected screen index.
	 */
	public int getSelectedScreenIndex() {
		return _listScreens.getSelectionIndex();
	}
	/**
	 * @return The selected screen name.
	 */
	public String getSelectedScreenName() {
		String strName = null;
		// getSelectionIndex returns -1 when nothing is selected, which yields null.
		int iIndex = _listScreens.getSelectionIndex();
		if (iIndex >= 0)
			strName = _listScreens.getItem(iIndex);
		return strName;
	}
	/**
	 * @return The screen manager.
	 */
	public ScreenManager getScreenManager() {
		return _screenManager;
	}

	/*
	 * Saves the record sequences and notifies the listeners.
	 */
	protected void handlePropertyChanged() {
		// Sequences are saved before notifying, so listeners see the saved state.
		_screenManager.getRecordSequences().save();
		notifyListeners();
	}
	/*
	 * Handles a property change from the cursor page.
	 */
	public void propertyChangedFromCursorPage() {
		handlePropertyChanged();
	}
	/*
	 * Handles a property change from the indicator page; saves only if requested.
	 */
	public void propertyChangedFromIndicatorPage(boolean bSave) {
		// Only a saved change also refreshes the values page; an unsaved change just notifies
		// listeners.
		if (bSave) {
			handlePropertyChanged();
			_pageFieldValues.updateContent(_screenManager);
		}
		else
			notifyListeners();
	}
	/*
	 * Handles a property change from the records page.
	 */
	public void propertyChangedFromRecordsPage() {
		handlePropertyChanged();
	}
	/*
	 * Handles a property change from the values page.
	 */
	public void propertyChangedFromValuesPage() {
		handlePropertyChanged();
	}
	/**
	 * Tells the property change listeners to update their contents.
	 */
	public void notifyListeners() {
		// Listeners are called in the order they were added.
		for (int i = 0; i < _vectorListeners.size(); i++)
			((IPreviewPropertyListener) _vectorListeners.get(i)).previewPropertyChanged();
	}
	/**
	 * Handles the control change caused by the screen selection in the list box.
	 */
	protected void performActionScreenSelection() {
		// The list omits screen 0, so list index i maps to screen i+1; for example, list row 0
		// gives screen 1, and no selection (-1) gives screen 0.
		int iSelection = _listScreens.getSelectionIndex() + 1;

		// Set the active screen index and update value page
		_previewPage.setActiveScreenIndex(iSelection);
		// The pages are refreshed after the active index changes, so they read the newly chosen
		// screen.
		_pageFieldValues.updateContent(_screenManager);
		_pageIndicators.updateContent(_screenManager);
		_pageRecords.updateContent(_screenManager);
	}
	/*
	 * @see IAssemblyManagerAssemblyListener#recordAdded
	 */
	public void recordAdded(DesignerAdapterRecord recordAdapter) {
		// Any record change rebuilds the list and pages fully, not just the affected record.
		updateContent();
	}
	/*
	 * @see IAssemblyManagerAssemblyListener#recordMoved
	 */
	public void recordMoved(DesignerAdapterRecord recordAdapter) {
		updateContent();
	}
	/*
	 * @see IAssemblyManagerAssemblyListener#recordRemoved
	 */
	public void recordRemoved(int iIndex) {
		// The removed index is not used; updateContent recomputes everything from the manager.
		updateContent();
	}
	/*
	 * Adapter selection is ignored.
	 */
	public void adapterSelected(DesignerAdapter adapter, IDdsElement element) {
	}
	/**
	 * Defines the read-only mode.
	 */
	public void setReadOnly(boolean bReadOnly) {
		_bReadOnly = bReadOnly;
		// Passes the mode to all three pages so their editing follows this panel.
		_pageRecords.setReadOnly(bReadOnly);
		_pageIndicators.setReadOnly(bReadOnly);
		_pageFieldValues.setReadOnly(bReadOnly);
	}
	/**
	 * Defines the screen manager
	 */
	public void setScreenManager(ScreenManager screenManager) {
		_screenManager = screenManager;
		// Registering here is what makes recordAdded, recordMoved and recordRemoved reach this
		// control.
		_screenManager.addAssemblyManagerAssemblyListener(this);
	}
	/**
	 * Updates the content of the control values.
	 */
	public void updateContent() {

		// Update screen list
		updateScreenList();

		// Determine stack page
		if (_listScreens.getItemCount() == 0) {
			// The stack is relaid out only when its top control changes, avoiding needless layout
			// passes on each update.
			if (_stackLayout.topControl != _textInstructions) {
				_stackLayout.topControl = _textInstructions;
				_compositeStack.layout();
			}
		}
		else {
			if (_stackLayout.topControl != _tabFolder) {
				_stackLayout.topControl = _tabFolder;
				_compositeStack.layout();
			}
		}

		// Update control information
		_pageRecords.updateContent(_screenManager);
		// The pages are updated again after updateScreenList, which has already refreshed them
		// once through performActionScreenSelection.
		_pageIndicators.updateContent(_screenManager);
		_pageFieldValues.updateContent(_screenManager);
	}
	/**
	 * Updates the screens list.
	 */
	protected void updateScreenList() {
		// Cache the current name and screen
		int iScreen = _listScreens.getSelectionIndex();
		// The selected name is kept so the same screen can be reselected after a rebuild, even if
		// its row moves.
		String strScreen = null;
		if (iScreen >= 0)
			strScreen = _listScreens.getItem(iScreen);

		// Check if the screen items have changed
		Screen[] screens = _screenManager.getScreens();
		boolean bContentChanged = false;
		// The list should hold one item fewer than the screens array; for example, 4 screens give
		// 3 list items, so any other count forces a rebuild.
		if (_listScreens.getItemCount() != screens.length - 1)
			bContentChanged = true;
		if (!bContentChanged) {
			String[] straItems = _listScreens.getItems();
			// List item i is compared with screens[i + 1]; the first differing name forces a
			// rebuild.
			for (int i = 0; i < straItems.length; i++)
				if (!screens[i + 1].getName().equals(straItems[i])) {
					bContentChanged = true;
					break;
				}
		}

		// If changed, update screen info
		if (bContentChanged) {
			// Redraw is suspended while the items are replaced so the list is repainted once.
			_listScreens.setRedraw(false);
			_listScreens.removeAll();
			// A manager with only screen 0 leaves the list empty, which makes updateContent show
			// the instructions.
			if (screens.length > 1) {
				for (int i = 1; i < screens.length; i++)
					_listScreens.add(screens[i].getName());
			}
			_listScreens.setRedraw(true);
		}

		// Update selected screen
		if (strScreen != null) {
			// Reselects the previous screen by name; if a rebuild dropped that name, no row ends
			// up selected and the active screen becomes 0.
			String[] straNames = _listScreens.getItems();
			for (int i = 0; i < straNames.length; i++) {
				if (straNames[i].equals(strScreen)) {
					_listScreens.setSelection(i);
					break;
				}
			}
		}
		else
			_listScreens.setSelection(0);
		// Always runs, even if nothing changed, so the active screen index and pages follow the
		// current list selection; with an empty list, setSelection(0) selects nothing.
		performActionScreenSelection();
	}
	/**
	 * @see SelectionListener#widgetDefaultSelected
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	/**
	 * @see SelectionListener#widgetSelected
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == _listScreens) {
			// Redraw of the whole panel is suspended while the three pages update, so it repaints
			// once.
			setRedraw(false);
			performActionScreenSelection();
			setRedraw(true);
		}
		else if (e.widget == _tabFolder) {
			TabItem[] itemsSelected = _tabFolder.getSelection();
			// An empty tab selection leaves the help context unchanged.
			if (itemsSelected.length < 1)
				return;
			// The help context of the tab folder follows the selected tab, matching the tab item
			// by identity.
			if (itemsSelected[0] == _tabItemCursor)
				DesignerHelp.setHelp(_tabFolder, DesignerHelp.PREVIEW_CONTROLS_TAB_CURSOR);
			else if (itemsSelected[0] == _tabItemIndicators)
				DesignerHelp.setHelp(_tabFolder, DesignerHelp.PREVIEW_CONTROLS_TAB_INDICATORS);
			else if (itemsSelected[0] == _tabItemRecords)
				DesignerHelp.setHelp(_tabFolder, DesignerHelp.PREVIEW_CONTROLS_TAB_RECORDS);
			else if (itemsSelected[0] == _tabItemValues)
				DesignerHelp.setHelp(_tabFolder, DesignerHelp.PREVIEW_CONTROLS_TAB_VALUES);
		}
	}
}
