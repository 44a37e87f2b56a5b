package com.ibm.etools.iseries.dds.tui.preview;

import com.ibm.etools.iseries.dds.tui.actions.SdActionPreferences;
import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.editor.DesignerPlugin;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * This class is the toolbar for the screen preview portion of the DDS Designer.
 */
public class PreviewPageToolbar implements SelectionListener
{
	public final static String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	protected Composite _compositeToolbar = null;
	protected PreviewPage _pagePreview = null;
	protected ToolBar _toolbar = null;
	protected ToolItem _itemShowPreferences = null;
	protected ToolItem _itemShowSampleValues = null;
/**
 * Creates the toolbar for the given preview page.
 */
public PreviewPageToolbar(PreviewPage pagePreview)
{
	super();
	
	_pagePreview = pagePreview;
}
/**
 * Creates the toolbar composite and its buttons.
 * @return The composite containing the toolbar
 */
public Composite createPartControl(Composite compositeParent)
{
	
	_compositeToolbar = new Composite(compositeParent, SWT.NONE);
	GridLayout layout = new GridLayout(5, false);
	layout.horizontalSpacing = 0;
	layout.verticalSpacing = 0;
	layout.marginHeight = 0;
	_compositeToolbar.setLayout(layout);
	
	// SWT.NULL is zero, so only HORIZONTAL and FLAT take effect.
	_toolbar = new ToolBar(_compositeToolbar, SWT.NULL | SWT.HORIZONTAL | SWT.FLAT);
	GridData layoutData = new GridData(GridData.HORIZONTAL_ALIGN_END);
	_toolbar.setLayoutData(layoutData);

	// Attach help
	DesignerHelp.setHelp(_toolbar, DesignerHelp.PREVIEW_TOOLBAR);
	
	// The sample values button is created first, so it sits to the left of the preferences button.
	createButtonShowSampleValues();
	createButtonShowPreferences();

	return _compositeToolbar;
	
}
/**
 * Creates a toolbar button indicating Show Preferences.
 */
protected ToolItem createButtonShowPreferences()
{
	
	_itemShowPreferences = new ToolItem(_toolbar, SWT.PUSH | SWT.FLAT);
	_itemShowPreferences.setImage(DesignerPlugin.getImage("icons/full/elcl16/configurepreferences.gif")); //$NON-NLS-1$
	_itemShowPreferences.setToolTipText(Tooltips.NL_Configure_preferences);
	_itemShowPreferences.addSelectionListener(this);
	
	return _itemShowPreferences;
	
}
/**
 * Creates a toolbar button indicating Show Sample Values.
 */
protected ToolItem createButtonShowSampleValues()
{
	
	_itemShowSampleValues = new ToolItem(_toolbar, SWT.CHECK | SWT.FLAT);
	_itemShowSampleValues.setImage(DesignerPlugin.getImage("icons/full/elcl16/samplevalues.gif")); //$NON-NLS-1$
	_itemShowSampleValues.setToolTipText(Tooltips.NL_Show_sample_values);
	// Starts checked, matching the default of showing sample values.
	_itemShowSampleValues.setSelection(true);
	_itemShowSampleValues.addSelectionListener(this);

	return _itemShowSampleValues;
	
}
/**
 * Returns whether to show sample values in the preview.
 * @return TRUE to show sample values, FALSE otherwise
 */
public boolean getShowSampleValues()
{

	// With no button, or once it is disposed, the answer defaults to true, the same as the
	// button's starting state.
	if (_itemShowSampleValues == null) return true;
	if (_itemShowSampleValues.isDisposed()) return true;
	
	return _itemShowSampleValues.getSelection();
	
}

/**
 * This method responds to widget default selection events.
 */
public void widgetDefaultSelected(SelectionEvent e)
{
    
}
/**
 * This method responds to widget selection events.
 */
public void widgetSelected(SelectionEvent e)
{
    
    if (e.getSource() == _itemShowPreferences)
    {
    	SdActionPreferences action = new SdActionPreferences();
    	action.run();
    }
    else if (e.getSource() == _itemShowSampleValues)
    {
    	// Only the visuals are refreshed here; the edit part is expected to read
    	// getShowSampleValues when it repaints.
    	_pagePreview.refreshVisuals();
    }
    
} 

}
