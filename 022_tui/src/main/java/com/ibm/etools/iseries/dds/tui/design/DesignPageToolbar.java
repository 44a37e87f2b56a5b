package com.ibm.etools.iseries.dds.tui.design;

import com.ibm.etools.iseries.dds.tui.actions.SdActionPreferences;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.editor.DesignerPlugin;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.screens.ScreenManager;
import com.ibm.etools.iseries.dds.tui.editor.DisplaySizeComposite;
import com.ibm.etools.tui.ui.TuiUiPlugin;
import com.ibm.etools.tui.ui.editors.TuiDesignPageToolbar;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.internal.PluginActionContributionItem;

public class DesignPageToolbar extends TuiDesignPageToolbar {

	/**
	 * Copyright notice.
	 */
	public static final String copyright = "\u00A9 Copyright Example Vendor 2006, 2008."; //$NON-NLS-1$
	
	protected DisplaySizeComposite _compositeDisplaySize = null;
	
	/**
	 * Toolbar item to turn "bright text" on (vs. sample data values) on and off.
	 */
	protected ToolItem _itemBrightText = null;
	/**
	 * Toolbar item to turn transparent records on and off.
	 */
	protected ToolItem _itemTransparentRecords = null;
	/**
	 * Toolbar settings: Show rectangular help specifications.
	 */
	protected ToolItem _itemShowHelpSpecs = null;
	/**
	 * Toolbar settings: Preferences.
	 */
	protected ToolItem _itemShowPreferences = null;

	public DesignPageToolbar(TuiDesignPage designPage) {
		super(designPage);
	}
	/**
	 * Creates a button to control whether the right-to-left layout is toggled.
	 */
	protected ToolItem createBidiLayoutButton() {
		bidiLayoutButton = new ToolItem(bidiToolBar, SWT.FLAT | SWT.DROP_DOWN);
		bidiLayoutButton.setImage(TuiUiPlugin.getImage("docwholebidi.gif")); 	
		// The bi-di button is created but its toolbar starts hidden; createControl also gives that
		// toolbar a width hint of 1.
		setBidiToolBarVisible(false);
		return bidiLayoutButton;
	}
	/**
	 * Creates a button to display the layout in black and white.
	 * <br>
	 * Toggle button.
	 */
	protected void createButtonBlackAndWhiteView() {
		ToolItem toolItem = super.createBWViewToggleButton();
		// The image is set through the inherited field that createBWViewToggleButton fills in, and
		// the returned item gets the tooltip, so both must refer to the same item.
		super.BWViewToggleButton.setImage(DesignerPlugin.getImage("icons/full/elcl16/blackandwhite.gif")); 
		toolItem.setToolTipText(Tooltips.NL_Show_in_black_and_white);
	}
	
	/**
	 * Creates a button to display the grid lines.
	 */
	protected ToolItem createButtonGrid() {
		ToolItem toolItem = super.createGridToggleButton();
		super.gridToggleButton.setImage(DesignerPlugin.getImage("icons/full/elcl16/gridlines.gif")); 
		toolItem.setToolTipText(Tooltips.NL_Show_grid_lines);
		return toolItem;
	}
	/**
	 * Creates a button to configure preferences.
	 */
	protected ToolItem createButtonShowPreferences() {
		_itemShowPreferences = new ToolItem(toolbar, SWT.PUSH | SWT.FLAT);
		_itemShowPreferences.setImage(DesignerPlugin.getImage("icons/full/elcl16/configurepreferences.gif")); 
		_itemShowPreferences.setToolTipText(Tooltips.NL_Configure_preferences);
		_itemShowPreferences.addSelectionListener(this);
		return _itemShowPreferences;
	}
	/**
	 * Creates a "transparent records" ("opaque") button.
	 * <br>
	 * Toggle button.
	 */
	protected ToolItem createButtonTransparentRecords() {
		_itemTransparentRecords = new ToolItem(toolbar, SWT.CHECK | SWT.FLAT);
		_itemTransparentRecords.setImage(DesignerPlugin.getImage("icons/full/elcl16/transparentrecords.gif")); 
		_itemTransparentRecords.addSelectionListener(this);
		_itemTransparentRecords.setToolTipText(Tooltips.NL_Draw_records_transparent);
		// The initial checked state comes from the editor preferences, so this needs designPage
		// and its editor to be available when the toolbar items are created.
		boolean bTransparentRecords = designPage.getTuiEditor().getTuiEditorPreferences().getBoolean("com.ibm.etools.dds.tui.designer.preferences.transparentRecords"); //$NON-NLS-1$
		_itemTransparentRecords.setSelection(bTransparentRecords);
		return _itemTransparentRecords;
	}
	/**
	 * Creates a button to display sample values in place of field names.
	 * <br>
	 * Toggle button.
	 */
	protected ToolItem createButtonSampleData() {
		ToolItem toolItem = super.createSampleDataToggleButton();
		super.sampleDataToggleButton.setImage(DesignerPlugin.getImage("icons/full/elcl16/samplevalues.gif")); 
		toolItem.setToolTipText(Tooltips.NL_Show_sample_values);
		return toolItem;
	}
	/**
	 * Creates a button to display rectangular help specifications.
	 * <br>
	 * Toggle button.
	 */
	protected ToolItem createButtonShowHelpSpecifications() {
		_itemShowHelpSpecs = new ToolItem(toolbar, SWT.CHECK | SWT.FLAT);
		_itemShowHelpSpecs.setImage(DesignerPlugin.getImage("icons/full/elcl16/showhelpspecs.gif")); 
		_itemShowHelpSpecs.addSelectionListener(this);
		_itemShowHelpSpecs.setToolTipText(Tooltips.NL_Show_rectangular_help_specifications);
		boolean bShowHelpSpecs = designPage.getTuiEditor().getTuiEditorPreferences().getBoolean("com.ibm.etools.dds.tui.designer.preferences.helpSpecs"); //$NON-NLS-1$
		_itemShowHelpSpecs.setSelection(bShowHelpSpecs);
		return _itemShowHelpSpecs;
	}
	/**
	 * Creates the design page toolbar control.
	 * @param parent Parent composite.
	 */
	public Control createControl(Composite parent) {
		toolbarComposite = new Composite(parent, SWT.NONE);
		// Four columns: the selection composite, the bi-di toolbar, the main toolbar and the
		// display size composite, in creation order. Changing what is created here means changing
		// this count.
		GridLayout gridLayout = new GridLayout(4, false);
		gridLayout.horizontalSpacing = 32;
		gridLayout.marginHeight = 1;
		toolbarComposite.setLayout(gridLayout);
		
		// Create the selection information label as well as the hidden toolbar
		// item to control the bi-di layout.
		createSelectionInformationLabel();
		// The bi-di toolbar must exist before createToolbarItems runs, because
		// createBidiLayoutButton adds its item to bidiToolBar.
		createBidiToolBar();
		GridData gridData = new GridData();
		gridData.widthHint = 1;
		bidiToolBar.setLayoutData(gridData);
		
		// Create the main toolbar.
		createToolbar();
		// createToolbar must come first: every create method adds items to toolbar.
		createToolbarItems();
		DesignerHelp.setHelp(toolbar, DesignerHelp.DESIGN_TOOLBAR);
		
		// Create the display size composite.
		_compositeDisplaySize = new DisplaySizeComposite(toolbarComposite);
		
		return toolbarComposite;
	}
	/**
	 * Creates the "selection" label, preceded by a technology preview warning label.
	 */
	protected Label createSelectionInformationLabel() {
		
		Composite composite = new Composite(toolbarComposite, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginHeight = 0;
		composite.setLayout(gridLayout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label labelTechPreview = new Label(composite, SWT.NONE);
		labelTechPreview.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelTechPreview.setText("Warning: This technology preview is not to be used in a production environment"); //$NON-NLS-1$
		
		this.selectionInformationLabel = new Label(composite, SWT.HORIZONTAL);
		this.selectionInformationLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return this.selectionInformationLabel;
	}
	
	protected void createToolbarItems() {
		// The sample-data button is not created here, which is why its getter and setter are fixed
		// or empty.
		createBidiLayoutButton();
		createButtonTransparentRecords();
		createButtonShowHelpSpecifications();
		createButtonBlackAndWhiteView();
		createButtonGrid();
		
		// Separator
		new ToolItem(toolbar, SWT.SEPARATOR);
		
		createButtonShowPreferences();
		
	}
	
	/**
	 * The value is always true. updateContextMenuItemState uses it for every action it handles, so
	 * those menu items are always set to checked whatever the toolbar state.
	 */
	public boolean getSampleDataButtonState() {
		return true;
	}
	/**
	 * Check or uncheck the bright text toolbar item.
	 * <br>
	 * WARNING: This method must be invoked after the toolbar item is created.
	 */
	public void setBrightTextButtonState(boolean b) {
		// _itemBrightText is never assigned in this class, so this throws NullPointerException
		// unless a subclass creates the item.
		_itemBrightText.setSelection(b);
	}
	/**
	 * Set gridToggleButton to a given state.
	 * @param bState The desired state.
	 */
	public void setGridButtonState(boolean bState) {
		// The selection is changed and the event fired only when the state really changes, which
		// stops a toggle from repeating. The event's old value is the inverse of the new one.
		if (!gridToggleButton.isDisposed() && gridToggleButton.getSelection() != bState) {
			gridToggleButton.setSelection(bState);
			updateContextMenuItemState("ToggleShowGrid"); //$NON-NLS-1$
			PropertyChangeEvent event = new PropertyChangeEvent(
					this, "com.ibm.etools.tui.ui.preferences.showGrid", //$NON-NLS-1$
					Boolean.valueOf(!bState),
					bState);
			firePropertyChangeEvent(event);
		}
	}
	/**
	 * Check or uncheck the transparent records toolbar item.
	 * <br>
	 * WARNING: This method must be invoked after the toolbar item is created.
	 */
	public void setOpaqueButtonState(boolean b) {
		_itemTransparentRecords.setSelection(b);
	}
	/**
	 * Make the display size composite read-only or editable.
	 */
	public void setReadOnly(boolean bReadOnly) {
		_compositeDisplaySize.setReadOnly(bReadOnly);
	}
	
	public void setSampleDataButtonState(boolean b) {
		// No-op.
	}
	/**
	 * Set the assembly manager of the editor; the display size controls follow a screen manager.
	 * @param assemblyManager the editor's assembly manager
	 */
	public void setAssemblyManager(AssemblyManager assemblyManager) {
		if (assemblyManager instanceof ScreenManager)
			setScreenManager((ScreenManager) assemblyManager);
	}

	/**
	 * Shows a text (the source of the selected statement) as the tooltip of the selection label.
	 * @param strText the text; empty for none
	 */
	public void setTooltipText(String strText) {
		if (selectionInformationLabel != null && !selectionInformationLabel.isDisposed())
			selectionInformationLabel.setToolTipText(strText == null || strText.length() == 0 ? null : strText);
	}

	/**
	 * Set the screen manager object associated with the editor.
	 * @param screenManager Reference to the SD screen manager object.
	 */
	public void setScreenManager(ScreenManager screenManager) {
		_compositeDisplaySize.setScreenManager(screenManager);
	}
	/**
	 * Check or uncheck the show help specs toolbar item.
	 * @param bShow True to check the button, false to uncheck the button.
	 */
	public void setShowHelpSpecsButtonState(boolean bShow) {
		
		// Fire an event to notify the editor the property has changed.
		
		boolean bSelection = this._itemShowHelpSpecs.getSelection();
		// As with the grid button, nothing is fired when the state is already the requested one.
		// This method assumes the help-specs item has been created.
		if (bSelection != bShow) {
			_itemShowHelpSpecs.setSelection(bShow);
			updateContextMenuItemState("ToggleShowHelpSpecs"); //$NON-NLS-1$
			PropertyChangeEvent event = new PropertyChangeEvent(
					this, "com.ibm.etools.dds.tui.designer.preferences.helpSpecs", //$NON-NLS-1$
					Boolean.valueOf(!_itemShowHelpSpecs.getSelection()),
					_itemShowHelpSpecs.getSelection());
			firePropertyChangeEvent(event);
		}
	}
	/**
	 * Update a specific context menu item with a new state.
	 * @param actionId The action Id of the menu item to find.
	 */
	protected void updateContextMenuItemState(String actionId) {

		// Find the context menu.
		if (designPage.getViewer() == null) return;
		// find returns a contribution item by id; the cast throws ClassCastException if the item
		// found is not a PluginActionContributionItem.
		IMenuManager manager = designPage.getViewer().getContextMenu();
		
		PluginActionContributionItem item = (PluginActionContributionItem)manager.find(actionId);
		if (item == null) return;

		IAction action = item.getAction();
		if (action == null) return;
		
		if (action.getId().equals("ToggleBrightText")) { //$NON-NLS-1$
			action.setChecked(getSampleDataButtonState());
		} else if (action.getId().equals("ToggleTransparentRecords")) { //$NON-NLS-1$
			action.setChecked(getSampleDataButtonState());
		} else if (action.getId().equals("ToggleShowHelpSpecs")) { //$NON-NLS-1$
			action.setChecked(getSampleDataButtonState());
		}
	}
	/**
	 * Update the values in the control all at once.
	 */
	public void updateToolbar() {
		_compositeDisplaySize.updateContent();
	}
	
	public void widgetSelected(SelectionEvent e) {
		
		// The check item has already toggled when this runs, so getSelection gives the new state
		// and its inverse is reported as the old value.
		if (e.getSource() == _itemTransparentRecords) {
			updateContextMenuItemState("ToggleTransparentRecords"); //$NON-NLS-1$
			PropertyChangeEvent event = new PropertyChangeEvent(
					this,
					"com.ibm.etools.dds.tui.designer.preferences.transparentRecords", //$NON-NLS-1$
					Boolean.valueOf(!_itemTransparentRecords.getSelection()),
					_itemTransparentRecords.getSelection());
			firePropertyChangeEvent(event);
		} else if (e.getSource() == _itemShowHelpSpecs) {
			updateContextMenuItemState("ToggleShowHelpSpecs"); //$NON-NLS-1$
			PropertyChangeEvent event = new PropertyChangeEvent(
					this,
					"com.ibm.etools.dds.tui.designer.preferences.helpSpecs", //$NON-NLS-1$
					Boolean.valueOf(!_itemShowHelpSpecs.getSelection()),
					_itemShowHelpSpecs.getSelection());
			firePropertyChangeEvent(event);
		} else if (e.getSource() == _itemShowPreferences) {
			// A new preferences action is created and run each time the button is pressed.
			SdActionPreferences action = new SdActionPreferences();
			action.run();
		}
		
		else super.widgetSelected(e);
	}
}
