/*
 * Hosts the Preview page's screen list and its four property tabs, Records, Indicators, Values and
 * Cursor, and keeps them in step with a ScreenManager. setScreenManager must be called before any
 * screen selection, content update or property change, because those paths use the manager
 * directly; it also registers this composite for record add and remove events. Picking a screen
 * sets the active screen on the preview page, and on the manager when the user made the pick, then
 * refreshes every tab from the manager. The tab pages report edits back through the
 * propertyChangedFrom methods, which save the record sequences and then notify the registered
 * IPreviewPropertyListeners.
 */
package com.ibm.etools.iseries.dds.tui.screens;

import com.ibm.etools.iseries.dds.tui.adapters.AbstractRecordAdapter;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiPreviewPage;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.preview.IPreviewPropertyListener;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * This class represents the screen list and property tabs of the Preview page
 */
public class ScreenPreviewComposite
			extends Composite
			implements IScreenRecordChangeListener, SelectionListener

{
	public static final String copyright =
		"© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
	
	/**
	 * Recorded by setReadOnly; the flag is also pushed to each of the four tab pages.
	 */
	protected boolean _bReadOnly = false;
	protected List _listScreens = null;
	protected ScreenPagePreviewCursor _pageCursor = null;
	protected ScreenPagePreviewValues _pageFieldValues = null;
	protected ScreenPagePreviewIndicators _pageIndicators = null;
	protected ScreenPagePreviewRecords _pageRecords = null;
	protected DdsTuiPreviewPage _previewPage = null;
	protected ScreenManager _screenManager = null;
	
	protected TabFolder _tabFolder = null;
	protected TabItem _tabItemCursor = null;
	protected TabItem _tabItemIndicators = null;
	protected TabItem _tabItemRecords = null;
	protected TabItem _tabItemValues = null;
	protected TabItem _tabItemWebFacing = null;
	/**
	 * Registered IPreviewPropertyListeners, with no duplicates, called in the order they were
	 * added.
	 */
	protected Vector _vectorListeners = new Vector();
	

	/**
	 * Lays out a separator, a "Screens" label, the tab folder and the screen list, then creates
	 * the four tab pages and selects the first.
	 */
	public ScreenPreviewComposite(Composite compParent,
								  int iStyle,
								  DdsTuiPreviewPage previewPage)
	{
		super(compParent, iStyle);
		_previewPage = previewPage;
		DdsTuiHelp.setHelp(this, DdsTuiHelp.PREVIEW_CONTROLS);
		
		// Two columns: the screen list on the left and the tab folder on the right.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.horizontalSpacing = 8;
		this.setLayout(layout);
		
		Label label = new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		
		label = new Label(this, SWT.NONE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		label.setLayoutData(gridData);
		label.setText(Messages.NL_Screens);
		label.setToolTipText(Tooltips.NL_Select_a_screen_to_preview);
		
		// The vertical span of 2 lets the tab folder run beside both the label row and the list
		// row.
		_tabFolder = new TabFolder(this, SWT.NONE);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.verticalSpan = 2;
		_tabFolder.setLayoutData(gridData);
		_tabFolder.addSelectionListener(this);
		
		// Starts on the records help ID because createPageRecords runs first, so tab 0, selected
		// at the end of the constructor, is Records.
		DdsTuiHelp.setHelp(_tabFolder, DdsTuiHelp.PREVIEW_CONTROLS_TAB_RECORDS);
		
		// Placed after the tab folder so it lands in the first column of the row below the label;
		// widthHint fixes it at 120 pixels wide.
		_listScreens = new List(this, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		gridData = new GridData(GridData.FILL_VERTICAL);
		gridData.widthHint = 120;
		_listScreens.setLayoutData(gridData);
		_listScreens.addSelectionListener(this);
		_listScreens.setToolTipText(Tooltips.NL_Select_a_screen_to_preview);
		
		// The order of these calls sets the tab order, Records, Indicators, Values, Cursor, which
		// the initial help ID and setSelection(0) rely on.
		createPageRecords();
		createPageIndicators();
		createPageValues();
		createPageCursor();
		
		_tabFolder.setSelection(0);
	}
	
	/**
	 * A listener that is already registered, judged by Vector.contains and so by equals, is not
	 * added again.
	 */
	public void addPreviewPropertyListener(IPreviewPropertyListener listener)
	{
		if (!_vectorListeners.contains(listener))
		{
			_vectorListeners.add(listener);
		}
	}

	/**
	 * Each page gets this composite as its owner so it can call back into the matching
	 * propertyChangedFrom method.
	 */
	protected void createPageCursor()
	{
		_tabItemCursor = new TabItem(_tabFolder, SWT.NONE);
		_tabItemCursor.setText(Messages.NL_Cursor);
		_pageCursor = new ScreenPagePreviewCursor(_tabFolder, this);
		_tabItemCursor.setControl(_pageCursor);
		_tabItemCursor.setToolTipText(Tooltips.NL_Specify_the_cursor_position);
	}
	
	protected void createPageIndicators()
	{
		_tabItemIndicators = new TabItem(_tabFolder, SWT.NONE);
		_tabItemIndicators.setText(Messages.NL_Indicators);
		_tabItemIndicators.setToolTipText(Tooltips.NL_Specify_sets_of_indicator_conditions);
		_pageIndicators = new ScreenPagePreviewIndicators(_tabFolder, this);
		_tabItemIndicators.setControl(_pageIndicators);
	}
	
	protected void createPageRecords()
	{
		_tabItemRecords = new TabItem(_tabFolder, SWT.NONE);
		_tabItemRecords.setText(Messages.NL_Records);
		_tabItemRecords.setToolTipText(Tooltips.NL_Specify_the_written_order_of_screen_records);
		_pageRecords = new ScreenPagePreviewRecords(_tabFolder, this);
		_tabItemRecords.setControl(_pageRecords);
	}
	
	protected void createPageValues()
	{
		_tabItemValues = new TabItem(_tabFolder, SWT.NONE);
		_tabItemValues.setText(Messages.NL_Values);
		_tabItemValues.setToolTipText(Tooltips.NL_Specify_record_and_field_values);
		_pageFieldValues = new ScreenPagePreviewValues(_tabFolder, this);
		_tabItemValues.setControl(_pageFieldValues);
	}

	/**
	 * Read from the preview page, while handlePropertyChanged saves the screen manager's record
	 * sequences.
	 */
	public RecordSequences getRecordSequences()
	{
		return _previewPage.getRecordSequences();
	}
	
	public ScreenPagePreviewIndicators getIndicatorPage()
	{
		return _pageIndicators;
	}
	
	public ScreenManager getScreenManager()
	{
		return _screenManager;
	}
	
	/**
	 * Saves before notifying, so listeners see the record sequences after they have been saved.
	 */
	protected void handlePropertyChanged()
	{
		_screenManager.getRecordSequences().save();
		notifyListeners();		
	}
	
	public void propertyChangedFromCursorPage()
	{
		handlePropertyChanged();
	}
	
	/**
	 * With bSave false, listeners are told of the change but nothing is saved and the values page
	 * is not refreshed.
	 */
	public void propertyChangedFromIndicatorPage(boolean bSave)
	{
		if (bSave)
		{
			handlePropertyChanged();
			_pageFieldValues.updateContent(_screenManager);
		}
		else
		{
			notifyListeners();
		}
	}

	public void propertyChangedFromRecordsPage()
	{
		handlePropertyChanged();
	}
	
	public void propertyChangedFromValuesPage()
	{
		handlePropertyChanged();
	}
	
	public void notifyListeners()
	{
		for(int i=0; i < _vectorListeners.size(); ++i)
		{
			((IPreviewPropertyListener) _vectorListeners.get(i)).previewPropertyChanged();
		}
	}
	
	/**
	 * The list leaves out screen 0, so a list index maps to the next screen index: the second row,
	 * at index 1, activates screen 2, and no selection (-1) gives screen 0.
	 */
	protected void performActionScreenSelection(boolean bNotifyScreenManager)
	{
        //The first screen is not shown in the list.
		int iSelection = _listScreens.getSelectionIndex() + 1;		
		// False when called from updateScreenList, where the index was just read from the manager,
		// so it is not written back.
		if (bNotifyScreenManager)
		{
			_screenManager.setActiveScreenIndex(iSelection, null);
		}
		_previewPage.setActiveScreenIndex(iSelection);
		
		// All four pages are refreshed from the manager after the new active index is set.
		_pageFieldValues.updateContent(_screenManager);
		_pageIndicators.updateContent(_screenManager);
		_pageRecords.updateContent(_screenManager);
		_pageCursor.updateContent(_screenManager);
	}
	
	/**
	 * A hidden composite skips the rebuild, so its list may be out of date until updateContent is
	 * next called.
	 */
	public void recordAdded()
	{
		if (this.isVisible())
		{
			updateContent();
		}
	}
	
	public void recordRemoved()
	{
		if (this.isVisible())
		{
			updateContent();
		}
	}
	
	public void recordSelected(AbstractRecordAdapter recordAdapter)
	{
		//Do nothing - we don't care
	}
	
	/**
	 * Records the flag and pushes it to every tab page.
	 */
	public void setReadOnly(boolean bReadOnly)
	{
		_bReadOnly = bReadOnly;
		_pageRecords.setReadOnly(bReadOnly);
		_pageIndicators.setReadOnly(bReadOnly);
		_pageFieldValues.setReadOnly(bReadOnly);
		_pageCursor.setReadOnly(bReadOnly);
	}
	
	/**
	 * Must be called before any selection or update, since those paths use _screenManager without
	 * a null check.
	 */
	public void setScreenManager(ScreenManager screenManager)
	{
		_screenManager = screenManager;
		_screenManager.addScreenRecordChangeListener(this);
	}
	
	public void setWebFacingProject(IProject project)
	{
		_previewPage.setWebFacingProject(project);
	}
	
	public void updateContent()
	{
		updateScreenList();
	}
	
	/**
	 * Rebuilds the list from the manager's screens, skipping screen 0, then reselects the active
	 * screen and refreshes the pages.
	 */
	protected void updateScreenList()
	{
		_listScreens.removeAll();
		Screen[] screens = _screenManager.getScreens();
		
		// With only screen 0 there is nothing to list, so the method returns early: nothing is
		// selected and the pages are not refreshed.
		if (screens.length == 1)
		{
			return;
		}
		
		for (int i=1; i < screens.length; ++i)
		{
			_listScreens.add(screens[i].getName());
		}
		int iIndex = _screenManager.getActiveScreenIndex();
		// Reverses the +1 offset; for example, active screen 3 selects list row 2.
		_listScreens.setSelection(iIndex - 1);
		
		performActionScreenSelection(false);	
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
		//Do nothing - we don't care
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e)
	{
		// Redraw is turned off while the four pages refresh so the composite is repainted once at
		// the end.
		if (e.widget == _listScreens)
		{
			this.setRedraw(false);
			performActionScreenSelection(true);
			this.setRedraw(true);
		}
		else if (e.widget == _tabFolder)
		{
			// On a tab change, the help context of the folder is switched to the help ID of the
			// selected tab.
			TabItem[] itemsSelected = _tabFolder.getSelection();
			if (itemsSelected.length < 1)
			{
				return; //There should always be at least one page selected at a time.
			}
			
			if (itemsSelected[0] == _tabItemCursor)
			{
				DdsTuiHelp.setHelp(_tabFolder, DdsTuiHelp.PREVIEW_CONTROLS_TAB_CURSOR);
			}
			else if (itemsSelected[0] == _tabItemIndicators)
			{
				DdsTuiHelp.setHelp(_tabFolder, DdsTuiHelp.PREVIEW_CONTROLS_TAB_INDICATORS);
			}
			else if (itemsSelected[0] == _tabItemRecords)
			{
				DdsTuiHelp.setHelp(_tabFolder, DdsTuiHelp.PREVIEW_CONTROLS_TAB_RECORDS);
			}
			else if (itemsSelected[0] == _tabItemValues)
			{
				DdsTuiHelp.setHelp(_tabFolder, DdsTuiHelp.PREVIEW_CONTROLS_TAB_VALUES);
			}
		}
	}
}
