/*
 * Builds a property-page panel of check boxes and two text fields that set a table's toolbar,
 * header, footer, gridlines, filtering and paging, and keeps that panel in step with an element's
 * attributes. Each widget carries an attribute name as its data. Each widget also gets the shared
 * selection or modify listener built from the visualizer. Some boxes get an extra listener that
 * enables or clears the boxes nested under them. create must run before any other method, because
 * it builds every widget the others touch. updateCustomAttributeView copies attribute values from
 * an element into the widgets, and the deselect methods write "false" back through the visualizer
 * whenever they uncheck a box.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.proppage.PropertyPage;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class TableFeaturesPage extends PropertyPage {
	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";
	
	/**
	 * Toolbar options; showFilterRow sits under allowFiltering and is enabled or disabled along
	 * with it.
	 */
	protected Button allowSorting;
	protected Button allowFiltering;
	protected Button showFilterRow;
	protected Button allowPaging;
	
	protected Button showHeader;
	protected Button showGridlines;
	protected Button allowCollapsed;
	
	protected Button showFooter;
	
	protected Button showToolbar;
	/**
	 * Paging inputs, enabled or disabled together with their labels by setEnabledPagingParameters,
	 * following allowPaging.
	 */
	protected Text initialPageText;
	protected Text rowsPerPageText;
	
	protected Label initialPageLabel;
	protected Label rowsPerPageLabel;
	
	// Class used to handle selection events
	protected VisualizerSelectionListener selectionListener = null;
	/**
	 * Shared modify listener attached to both paging text fields.
	 */
	protected VisualizerModifyListener modifyListener = null;
	
	/**
	 * Receives the attribute writes made when boxes are cleared by code rather than by the user.
	 */
	protected IVisualizer visualizer;
	
	/**
	 * One instance of each listener is built here and reused by every widget, so both exist before
	 * create attaches them.
	 */
	public TableFeaturesPage(IVisualizer visualizer){
		super();
		this.visualizer = visualizer;
		
		// Create a selection listener
		selectionListener = new VisualizerSelectionListener(visualizer);
		modifyListener = new VisualizerModifyListener(visualizer);
	}
	
	/**
	 * Creates the table features page
	 * @see com.ibm.etools.webedit.proppage.parts.PropertyPart#create()
	 */
	public void create(){
		// One-column grid, so every check box and nested composite stacks vertically in the order
		// it is created.
		Composite c = PartsUtil.createPartComposite(getPane(), 1, GridData.FILL);
		GridLayout primLy = new GridLayout();
		primLy.numColumns = 1;
		c.setLayout(primLy);
		
		Label lab = new Label(c, SWT.NULL);
		lab.setText(IWCLPlugin.getResourceString("iwcl.feature")); 
		
		showToolbar = new Button(c, SWT.CHECK);
		showToolbar.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		showToolbar.setText(IWCLPlugin.getResourceString("iwcl.feature.toolbar")); 
		showToolbar.setData("isToolbarVisible"); //$NON-NLS-1$
		
		// The toolbar composite is created right after its check box, so its options appear
		// beneath it. The shared listener is registered before the listener that enables and
		// clears those options.
		createToolbarComposite(c);
		showToolbar.addSelectionListener(selectionListener);
		showToolbar.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event)
			{
				boolean showParameters = showToolbar.getSelection();
				setEnabledToolbarParameters(showParameters);
				// clear all of the toolbar selections if the toolbar is hidden
				if(!showParameters){
					// Clearing writes "false" for each checked option, so hiding the toolbar also
					// turns the options off in the element instead of only greying them out.
					deselectToolbarParameters();
				}
			}
		});
		// In SWT, setSelection raises no selection event, so these initial checks set only the
		// widget state and send nothing through the listeners.
		showToolbar.setSelection(true);
		
		showHeader = new Button(c, SWT.CHECK);
		showHeader.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		showHeader.setText(IWCLPlugin.getResourceString("iwcl.feature.header")); 
		showHeader.setData("isHeaderVisible"); //$NON-NLS-1$
		showHeader.addSelectionListener(selectionListener);
		showHeader.setSelection(true);
		
		showFooter = new Button(c, SWT.CHECK);
		showFooter.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		showFooter.setText(IWCLPlugin.getResourceString("iwcl.feature.footer")); 
		showFooter.setData("isFooterVisible"); //$NON-NLS-1$
		
		// Builds the paging check box and, as a sibling in c, the paging fields.
		createFooterComposite(c);
		showFooter.addSelectionListener(selectionListener);
		showFooter.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event)
			{
				boolean showParameters = showFooter.getSelection();
				setEnabledFooterParameters(showParameters);
				// clear all of the footer selections if the footer is hidden
				if(!showParameters){
					deselectFooterParameters();
				}
			}
		});
		showFooter.setSelection(true);
		
		showGridlines = new Button(c, SWT.CHECK);
		showGridlines.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		showGridlines.setText(IWCLPlugin.getResourceString("iwcl.feature.gridlines")); 
		showGridlines.setData("isGridVisible"); //$NON-NLS-1$
		showGridlines.addSelectionListener(selectionListener);
		showGridlines.setSelection(true);
	}
	
	/**
	 * Builds the collapse, sorting and filtering boxes, all checked at first, inside their own
	 * composite, then nests the filter-row box under filtering.
	 */
	protected void createToolbarComposite(Composite parent)
	{
		Composite comp = new Composite( parent, SWT.NONE );
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		comp.setLayout(gl);
		
		GridData gData;
		
		gData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		allowCollapsed = new Button(comp, SWT.CHECK);
		allowCollapsed.setLayoutData(gData);
		allowCollapsed.setText(IWCLPlugin.getResourceString("iwcl.feature.collapse")); 
		allowCollapsed.setData("isCollapsible"); //$NON-NLS-1$
		allowCollapsed.addSelectionListener(selectionListener);
		allowCollapsed.setSelection(true);
		
		gData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		allowSorting = new Button(comp, SWT.CHECK);
		allowSorting.setLayoutData(gData);
		allowSorting.setText(IWCLPlugin.getResourceString("iwcl.feature.sorting")); 
		allowSorting.setData("isSortable"); //$NON-NLS-1$
		allowSorting.addSelectionListener(selectionListener);
		allowSorting.setSelection(true);
		
		gData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		allowFiltering = new Button(comp, SWT.CHECK);
		allowFiltering.setLayoutData(gData);
		allowFiltering.setText(IWCLPlugin.getResourceString("iwcl.feature.filtering")); 
		allowFiltering.setData("isFilterable"); //$NON-NLS-1$
		allowFiltering.addSelectionListener(selectionListener);
		allowFiltering.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event)
			{
				boolean showParameters = allowFiltering.getSelection();
				setEnabledFilterParameters(showParameters);
				// clear all of the filter selections if filtering is not enabled
				if(!showParameters){
					deselectFilterParameters();
				}
			}
		});
		allowFiltering.setSelection(true);
		
		createFilterComposite(comp);
	}
	
	public void setEnabledToolbarParameters(boolean status)
	{
		// Touches only the three toolbar boxes; the filter-row box keeps its own enabled state,
		// which follows allowFiltering.
		allowCollapsed.setEnabled(status);
		allowSorting.setEnabled(status);
		allowFiltering.setEnabled(status);
	}
	
	public void deselectToolbarParameters()
	{
		// Each box is cleared and reported only if it was checked, so a box that is already
		// unchecked causes no attribute write.
		if(allowCollapsed.getSelection())
		{
			allowCollapsed.setSelection(false);
			visualizer.setAttribute((String)allowCollapsed.getData(), "false"); //$NON-NLS-1$
		}
		if(allowSorting.getSelection())
		{
			allowSorting.setSelection(false);
			visualizer.setAttribute((String)allowSorting.getData(), "false"); //$NON-NLS-1$
		}
		if(allowFiltering.getSelection())
		{
			allowFiltering.setSelection(false);
			visualizer.setAttribute((String)allowFiltering.getData(), "false"); //$NON-NLS-1$
			// Turning filtering off also clears and disables the filter row, as the filtering
			// box's own listener does when a user unchecks it.
			deselectFilterParameters();
			setEnabledFilterParameters(false);
		}
	}
	
	protected void createFilterComposite(Composite parent)
	{
		Composite comp = new Composite( parent, SWT.NONE );
		GridLayout gl = new GridLayout();
    	gl.marginHeight = 0;
    	// The 18-pixel side margin indents the filter-row box under the filtering box.
    	gl.marginWidth = 18;
    	comp.setLayout(gl);
    	
    	GridData gData;
    	
    	gData = new GridData();
		gData.horizontalAlignment  = GridData.FILL; 
		gData.grabExcessHorizontalSpace = true;
		showFilterRow = new Button(comp, SWT.CHECK);
		showFilterRow.setLayoutData(gData);
		showFilterRow.setText(IWCLPlugin.getResourceString("iwcl.feature.filtering.show")); 
		showFilterRow.setData("isFilterRowVisible"); //$NON-NLS-1$
		// No initial selection is set, so the filter row starts unchecked while the other options
		// start checked.
		showFilterRow.addSelectionListener(selectionListener);
	}
	
	public void setEnabledFilterParameters(boolean status){
		// currently the only parameter is whether a filter row is shown
		showFilterRow.setEnabled(status);
	}
	
	public void deselectFilterParameters(){
		// currently the only parameter is whether a filter row is shown
		if(showFilterRow.getSelection())
		{
			// Only a checked filter row is cleared and written back as "false".
			showFilterRow.setSelection(false);
			visualizer.setAttribute((String)showFilterRow.getData(), "false"); //$NON-NLS-1$
		}
	}
	
	protected void createFooterComposite(Composite parent)
	{
		Composite comp = new Composite( parent, SWT.NONE );
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		comp.setLayout(gl);
		
		allowPaging = new Button(comp, SWT.CHECK);
		allowPaging.setText(IWCLPlugin.getResourceString("iwcl.feature.paging")); 
		allowPaging.setData("isPagingEnabled"); //$NON-NLS-1$
		allowPaging.addSelectionListener(selectionListener);
		// Unlike the toolbar and footer listeners, this one only enables or disables the paging
		// fields and never clears their text.
		allowPaging.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event)
			{
				boolean showParameters = allowPaging.getSelection();
				setEnabledPagingParameters(showParameters);
			}
		});
		allowPaging.setSelection(true);
		
		// The paging fields go into parent, not comp, so they form a sibling row after the footer
		// composite.
		createPagingComposite(parent);
	}
	
	public void setEnabledFooterParameters(boolean status){
		// Only the paging box depends on the footer; the paging fields follow allowPaging through
		// its own listener.
		allowPaging.setEnabled(status);
	}
	
	public void deselectFooterParameters(){
		if(allowPaging.getSelection())
		{
			allowPaging.setSelection(false);
			visualizer.setAttribute((String)allowPaging.getData(), "false"); //$NON-NLS-1$
			// Disables the paging fields but keeps their text and writes no attribute for them.
			setEnabledPagingParameters(false);
		}
	}
	
	protected void createPagingComposite(Composite parent)
	{
		Composite comp = new Composite( parent, SWT.NONE );
		GridLayout gl = new GridLayout();
    	// Two columns pair each label with its text field, and the 18-pixel margin indents the
    	// pair.
    	gl.numColumns = 2;
    	gl.marginHeight = 0;
    	gl.marginWidth = 18;
    	comp.setLayout(gl);
    	
    	GridData gData;
    	
		initialPageLabel = new Label(comp, SWT.NONE);
		initialPageLabel.setText(IWCLPlugin.getResourceString("iwcl.feature.paging.intialPage")); 
		gData = new GridData();
		gData.horizontalAlignment  = GridData.FILL;
		gData.grabExcessHorizontalSpace = true;
		initialPageText = new Text(comp, SWT.BORDER);
        initialPageText.setLayoutData(gData); 
        initialPageText.setData("initialPage"); //$NON-NLS-1$
        // The data value matches the attribute name that updateCustomAttributeView reads back into
        // this field.
        initialPageText.addModifyListener(modifyListener); 
        
        rowsPerPageLabel = new Label(comp, SWT.NONE);
        rowsPerPageLabel.setText(IWCLPlugin.getResourceString("iwcl.feature.paging.rowsPerPage")); 
		gData = new GridData();
		gData.horizontalAlignment  = GridData.FILL;
		gData.grabExcessHorizontalSpace = true;
		rowsPerPageText = new Text(comp, SWT.BORDER);
        rowsPerPageText.setLayoutData(gData); 
        rowsPerPageText.setData("rowsPerPage"); //$NON-NLS-1$
        rowsPerPageText.addModifyListener(modifyListener); 
	}
	
	public void setEnabledPagingParameters(boolean status)
	{
		initialPageLabel.setEnabled(status);
        initialPageText.setEnabled(status);
        
        rowsPerPageLabel.setEnabled(status);
        rowsPerPageText.setEnabled(status);
	}
	
	/**
	 * Reads each attribute that exists on element; a missing attribute leaves its widget
	 * unchanged. A boolean counts as true only for the text "true" in any case, so "TRUE" checks a
	 * box while "yes" or an empty value unchecks it.
	 */
	public void updateCustomAttributeView(Element element){
		Attr attr;
		boolean b;
		
		// Toolbar
		attr = element.getAttributeNode("isToolbarVisible");
		if(attr!= null){
			b = attr.getValue().equalsIgnoreCase("true");
			showToolbar.setSelection(b);
			setEnabledToolbarParameters(b);
			// The toolbar is handled before its options. When it is false, the options are cleared
			// first, and then any of their own attributes present below set their check state
			// again.
			if(!b)
			{
				deselectToolbarParameters();
			}
		}
		
		attr = element.getAttributeNode("isCollapsible");
		if(attr!= null){
			b = attr.getValue().equalsIgnoreCase("true");
			allowCollapsed.setSelection(b);
		}
		attr = element.getAttributeNode("isSortable");
		if(attr!= null){
			b = attr.getValue().equalsIgnoreCase("true");
			allowSorting.setSelection(b);
		}
		attr = element.getAttributeNode("isFilterable");
		if(attr!= null){
			b = attr.getValue().equalsIgnoreCase("true");
			// Filtering enables or disables the filter-row box but does not clear it, unlike the
			// toolbar and footer blocks.
			allowFiltering.setSelection(b);
			setEnabledFilterParameters(b);
		}
		attr = element.getAttributeNode("isFilterRowVisible");
		if(attr!= null){
			b = attr.getValue().equalsIgnoreCase("true");
			showFilterRow.setSelection(b);
		}
		
		// Header
		attr = element.getAttributeNode("isHeaderVisible");
		if(attr!= null){
			b = attr.getValue().equalsIgnoreCase("true");
			showHeader.setSelection(b);
		}
		
		// Footer
		attr = element.getAttributeNode("isFooterVisible");
		if(attr!= null){
			b = attr.getValue().equalsIgnoreCase("true");
			showFooter.setSelection(b);
			setEnabledFooterParameters(b);
			if(!b)
			{
				deselectFooterParameters();
			}
		}
		attr = element.getAttributeNode("isPagingEnabled");
		if(attr!= null){
			b = attr.getValue().equalsIgnoreCase("true");
			// Only the enabled state is set here; the field text comes from initialPage and
			// rowsPerPage below.
			allowPaging.setSelection(b);
			setEnabledPagingParameters(b);
		}
        
		// Table
		attr = element.getAttributeNode("isGridVisible");
		if(attr!= null){
			b = attr.getValue().equalsIgnoreCase("true");
			showGridlines.setSelection(b);
		}
		attr = element.getAttributeNode("initialPage");
		if(attr!= null){
			// In SWT, Text.setText raises a modify event, so modifyListener also runs for each
			// value copied here.
			initialPageText.setText(attr.getValue());
		}
		attr = element.getAttributeNode("rowsPerPage");
		if(attr!= null){
			rowsPerPageText.setText(attr.getValue());
		}
	}	
	
	public void fireCommand(PropertyPart p){
		
	}
	
	public PageSpec getSpec(){
		return null;
	}
}
