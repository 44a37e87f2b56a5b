/*
 * Builds the features property page for the WTable tag. It is a tree of check boxes and two paging
 * text fields, and each control's widget data holds the name of the element attribute it edits.
 * Check-box selections go to one shared selection listener, and text edits go to shared modify and
 * focus listeners. Extra anonymous listeners enable, disable or clear the dependent child
 * controls. updateControl reads the current element's attributes back into the widgets and
 * supplies defaults for absent ones. create must run before updateControl or any enable/deselect
 * method, because every widget field stays null until create builds it.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPropertyPageFocusListener;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPropertyPageModifyListener;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.VisualizerSelectionListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class TableFeaturesPage
	extends SpecialAttributesPage
{
	/**
	 * Assigned in create from getPageContainer; WHITE is a system color owned by the display, so
	 * this page must not dispose it.
	 */
	private Composite container;
	private Color WHITE;
	/**
	 * Left margin in pixels for nested composites. Paging fields use twice this value (50), so
	 * they sit one level deeper than the paging check box.
	 */
	private static int indentSize = 25;
	
	public static final String Copyright = "(C) Copyright Sample Vendor 2004, 2005  All Rights Reserved."; //$NON-NLS-1$


	// widgets
	protected Button allowSorting;
	protected Button allowFiltering;
	protected Button showFilterRow;
	protected Button allowPaging;
	protected Button showHeader;
	protected Button showGridlines;
	protected Button allowCollapsed;
	protected Button showFooter;
	protected Button showToolbar;
	protected Text initialPageText;
	protected Text rowsPerPageText;
	protected Label initialPageLabel;
	protected Label rowsPerPageLabel;


	/**
	 * Created once in the constructor with this page and shared by every control, so one listener
	 * instance serves all attributes.
	 */
	protected VisualizerSelectionListener selectionListener = null;
	protected IWCLPropertyPageModifyListener modifyListener = null;
	protected IWCLPropertyPageFocusListener focusListener = null;
	
	
	/**
	 * PREFIX comes from the superclass; tagName records that this page edits the WTable tag.
	 */
	public TableFeaturesPage () {
		super(IWCLResources.iwcl_featuresTab);
		this.tagName = PREFIX + "WTable";
		this.selectionListener = new VisualizerSelectionListener(this);
		this.modifyListener = new IWCLPropertyPageModifyListener(this);
		this.focusListener = new IWCLPropertyPageFocusListener(this);
	}
	
	
	/**
	 * Builds a single white column in which each top-level check box is followed by its indented
	 * group of dependants, so child controls appear directly beneath their parent.
	 */
	protected void create () {
		String[] specialTags = new String[1];
		specialTags[0] = tagName;

		container = getPageContainer();
		WHITE = container.getDisplay().getSystemColor(SWT.COLOR_WHITE);

		Composite area = createComposite( getPageContainer() , 1, false);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns=1;

		area.setLayout(gridLayout);
		area.setBackground(WHITE);

		Label tableFeatures = new Label(area, SWT.NONE );
		tableFeatures.setText( IWCLResources.iwcl_feature );
		tableFeatures.setBackground(WHITE);

		// The toolbar composite is created before the next check box so it falls between toolbar
		// and header in the one-column grid.
		showToolbar = WidgetUtil.createCheckButton( getWidgetFactory(), area, null );
		showToolbar.setBackground(WHITE);
		showToolbar.setLayoutData( new GridData( GridData.VERTICAL_ALIGN_BEGINNING ) );
		showToolbar.setText( IWCLResources.iwcl_feature_toolbar );
		showToolbar.setData( "isToolbarVisible" );
		createToolbarComposite( area );
		showToolbar.addSelectionListener( selectionListener );
		// SWT notifies listeners in the order they were added, so selectionListener handles the
		// toolbar attribute before this listener. Unchecking disables the children and writes
		// "false" for those that were checked.
		showToolbar.addSelectionListener( new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				boolean value = showToolbar.getSelection();
				setEnabledToolbarParameters( value );
				if ( !value )
					deselectToolbarParameters();
			}
		});
		// Programmatic setSelection sends no selection event in SWT, so these initial checked
		// states write no attributes; updatePage later replaces them with the element's values.
		showToolbar.setSelection(true);
		
		showHeader = WidgetUtil.createCheckButton( getWidgetFactory(), area, null );
		showHeader.setBackground(WHITE);
		showHeader.setLayoutData( new GridData( GridData.VERTICAL_ALIGN_BEGINNING ) );
		showHeader.setText( IWCLResources.iwcl_feature_header );
		showHeader.setData( "isHeaderVisible" );
		showHeader.addSelectionListener( selectionListener );
		showHeader.setSelection(true);
		
		showFooter = WidgetUtil.createCheckButton( getWidgetFactory(), area, null );
		showFooter.setBackground(WHITE);
		showFooter.setLayoutData( new GridData( GridData.VERTICAL_ALIGN_BEGINNING ) );
		showFooter.setText( IWCLResources.iwcl_feature_footer );
		showFooter.setData( "isFooterVisible" );
		createFooterComposite( area );
		showFooter.addSelectionListener( selectionListener );
		showFooter.addSelectionListener( new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				boolean value = showFooter.getSelection();
				setEnabledFooterParameters( value );
				if ( !value )
					deselectFooterParameters();
			}
		});
		showFooter.setSelection(true);

		showGridlines = WidgetUtil.createCheckButton( getWidgetFactory(), area, null );
		showGridlines.setBackground(WHITE);
		showGridlines.setLayoutData( new GridData( GridData.VERTICAL_ALIGN_BEGINNING ) );
		showGridlines.setText( IWCLResources.iwcl_feature_gridlines );
		showGridlines.setData( "isGridVisible" );
		showGridlines.addSelectionListener( selectionListener );
		showGridlines.setSelection(true);
	}


	/**
	 * Adds the toolbar's dependants one indent level in. The filter composite is nested inside
	 * this one, so the filter row ends up 25 + 25 pixels from the edge.
	 */
	protected void createToolbarComposite ( Composite parent ) {
		Composite composite= new Composite(parent,SWT.NONE);
		composite.setBackground(WHITE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns=1;
		gridLayout.marginWidth=indentSize;
		composite.setLayout(gridLayout);
		// Each button gets its own GridData because SWT layout data must not be shared between
		// controls.
		GridData gridData=new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		allowCollapsed = WidgetUtil.createCheckButton( getWidgetFactory(), composite, null );
		allowCollapsed.setBackground(WHITE);
		allowCollapsed.setLayoutData(gridData);
		allowCollapsed.setText( IWCLResources.iwcl_feature_collapse );
		allowCollapsed.setData( "isCollapsible" );
		allowCollapsed.addSelectionListener( selectionListener );
		allowCollapsed.setSelection(true);
		gridData=new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		allowSorting = WidgetUtil.createCheckButton( getWidgetFactory(), composite, null );
		allowSorting.setBackground(WHITE);
		allowSorting.setLayoutData(gridData);
		allowSorting.setText( IWCLResources.iwcl_feature_sorting );
		allowSorting.setData( "isSortable" );
		allowSorting.addSelectionListener( selectionListener );
		allowSorting.setSelection(true);
		gridData=new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		allowFiltering = WidgetUtil.createCheckButton( getWidgetFactory(), composite, null );
		allowFiltering.setBackground(WHITE);
		allowFiltering.setLayoutData(gridData);
		allowFiltering.setText( IWCLResources.iwcl_feature_filtering );
		allowFiltering.setData( "isFilterable" );
		allowFiltering.addSelectionListener( selectionListener );
		allowFiltering.addSelectionListener( new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				boolean value = allowFiltering.getSelection();
				setEnabledFilterParameters( value );
				if ( !value )
					deselectFilterParameters();
			}
		});
		allowFiltering.setSelection(true);
		// Created after allowFiltering so the filter-row check box sits directly beneath it.
		createFilterComposite(composite);
	}

	
	/**
	 * Only enables or disables the boxes; selection states and attributes are left untouched.
	 */
	public void setEnabledToolbarParameters ( boolean value ) {
		allowCollapsed.setEnabled( value );
		allowSorting.setEnabled( value );
		allowFiltering.setEnabled( value );
	}

	
	/**
	 * Writes "false" only for boxes that are currently checked, so unchecked ones cause no
	 * attribute writes. Clearing filtering also clears and disables the filter row, which
	 * setEnabledToolbarParameters does not reach.
	 */
	public void deselectToolbarParameters () {
		if ( allowCollapsed.getSelection() ) {
			allowCollapsed.setSelection( false );
			setAttribute( (String) allowCollapsed.getData(), "false" );
		}
		if ( allowSorting.getSelection() ) {
			allowSorting.setSelection( false );
			setAttribute( (String) allowSorting.getData(), "false" );
		}
		if ( allowFiltering.getSelection() ) {
			allowFiltering.setSelection( false );
			setAttribute( (String) allowFiltering.getData(), "false" );
			deselectFilterParameters();
			setEnabledFilterParameters( false );
		}
	}


	/**
	 * marginHeight 0 keeps the filter row close to its parent box. This is the only check box left
	 * unchecked after creation, which matches the false default in updatePage.
	 */
	protected void createFilterComposite (Composite parent ) {
		Composite composite = new Composite( parent, SWT.NONE );
		composite.setBackground(WHITE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight=0;
		gridLayout.marginWidth=indentSize;
		composite.setLayout(gridLayout);
		GridData gridData= new GridData();
		gridData.horizontalAlignment= GridData.FILL;
		gridData.grabExcessHorizontalSpace= true;
		showFilterRow = WidgetUtil.createCheckButton( getWidgetFactory(), composite, null );
		showFilterRow.setBackground(WHITE);
		showFilterRow.setLayoutData(gridData);
		showFilterRow.setText(IWCLResources.iwcl_feature_filtering_show);
		showFilterRow.setData( "isFilterRowVisible" );
		showFilterRow.addSelectionListener( selectionListener );
	}


	/**
	 * The filter row is the only control that depends on filtering.
	 */
	public void setEnabledFilterParameters ( boolean value ) {
		showFilterRow.setEnabled( value );
	}

	
	/**
	 * Like the toolbar version, it writes "false" only when the box was checked.
	 */
	public void deselectFilterParameters () {
		if ( showFilterRow.getSelection() ) {
			showFilterRow.setSelection( false );
			setAttribute( (String) showFilterRow.getData(), "false" );
		}
	}

	
	/**
	 * The paging composite is added to parent rather than to this composite, so it becomes a
	 * sibling placed below. Its 2 * indentSize margin lines it up under the paging check box. The
	 * paging listener only toggles enablement and never clears the text fields or their
	 * attributes.
	 */
	protected void createFooterComposite ( Composite parent ) {
		Composite composite = new Composite( parent, SWT.NONE );
		composite.setBackground(WHITE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns=1;
		gridLayout.marginWidth=indentSize;
		composite.setLayout(gridLayout);
		allowPaging = WidgetUtil.createCheckButton( getWidgetFactory(), composite, null );
		allowPaging.setBackground(WHITE);
		allowPaging.setText( IWCLResources.iwcl_feature_paging );
		allowPaging.setData( "isPagingEnabled" );
		allowPaging.addSelectionListener( selectionListener );
		allowPaging.addSelectionListener( new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				boolean value = allowPaging.getSelection();
				setEnabledPagingParameters( value );
			}
		});
		allowPaging.setSelection(true);
		createPagingComposite( parent );
	}


	/**
	 * Paging is the footer's only dependant; its text fields are handled by
	 * setEnabledPagingParameters.
	 */
	public void setEnabledFooterParameters ( boolean value ) {
		allowPaging.setEnabled( value );
	}

	
	/**
	 * Besides writing "false" for paging, it disables the paging fields, since unchecking here
	 * sends no selection event to the paging listener.
	 */
	public void deselectFooterParameters () {
		if ( allowPaging.getSelection() ) {
			allowPaging.setSelection( false );
			setAttribute( (String) allowPaging.getData(), "false" );
			setEnabledPagingParameters(false);
		}
	}

	
	/**
	 * The layout from createComposite is replaced with a two-column grid, so each label sits left
	 * of its text field with 10 pixels between rows.
	 */
	protected void createPagingComposite ( Composite parent ) {
		Composite composite = createComposite( parent, 2 );
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns=2;
		gridLayout.verticalSpacing=10;
		gridLayout.marginWidth=2*indentSize;
		composite.setLayout(gridLayout);
		
		initialPageLabel = new Label(composite, SWT.NONE );
		initialPageLabel.setBackground(WHITE);
		initialPageLabel.setText(IWCLResources.iwcl_feature_paging_intialPage);

		GridData gridData= new GridData();
		// A 50-pixel width hint keeps the field narrow while grabExcessHorizontalSpace lets its
		// cell take the spare width.
		gridData.widthHint = 50;
		gridData.grabExcessHorizontalSpace= true;

		// As with the check boxes, the widget data holds the attribute name this field edits.
		initialPageText = WidgetUtil.createTextField( getWidgetFactory(), composite, true, false );
		initialPageText.setLayoutData( gridData );
		initialPageText.setData( "initialPage" );
		initialPageText.addModifyListener( modifyListener );
		initialPageText.addFocusListener( focusListener );

		rowsPerPageLabel = new Label(composite, SWT.NONE );
		rowsPerPageLabel.setBackground(WHITE);
		rowsPerPageLabel.setText(IWCLResources.iwcl_feature_paging_rowsPerPage);

		gridData= new GridData();
		gridData.widthHint = 50;
		gridData.grabExcessHorizontalSpace= true;

		rowsPerPageText = WidgetUtil.createTextField( getWidgetFactory(), composite, true, false );
		rowsPerPageText.setLayoutData( gridData );
		rowsPerPageText.setData( "rowsPerPage" );
		rowsPerPageText.addModifyListener( modifyListener );
		rowsPerPageText.addFocusListener( focusListener );
	}
	

	/**
	 * The labels are disabled together with the fields so the whole paging block greys out as one
	 * unit.
	 */
	public void setEnabledPagingParameters ( boolean value ) {
		initialPageLabel.setEnabled( value );
		initialPageText.setEnabled( value );
		rowsPerPageLabel.setEnabled( value );
		rowsPerPageText.setEnabled( value );
	}


	public void dispose () {
		super.dispose();		
	}


	/**
	 * The redraw runs before the type check. The early return for non-element nodes makes the cast
	 * in updatePage safe, and it also skips super.updateControl.
	 */
	public void updateControl () {
		rowsPerPageText.getParent().redraw();
		
		if (!(this.node instanceof Element)) return;
		super.updateControl();
		updatePage();
	}
	
	/**
	 * Each boolean attribute is compared case-insensitively with "true": "TRUE" checks the box,
	 * while "yes" or "" unchecks it. Absent attributes default to checked, except the filter row,
	 * which defaults to unchecked. Parent attributes also drive the enabled state of their
	 * dependants.
	 */
	public void updatePage () {
		Element element = (Element) node;
		Attr attribute;
		boolean value;

		attribute = element.getAttributeNode( "isToolbarVisible" );
		if ( attribute != null ) {
			value = attribute.getValue().equalsIgnoreCase( "true" );
			showToolbar.setSelection( value );
			setEnabledToolbarParameters( value );
			// Deselecting here writes "false" for any toolbar child still checked before the child
			// attributes below are read.
			if ( !value )
				deselectToolbarParameters();
		}
		else {
			showToolbar.setSelection( true );
			setEnabledToolbarParameters( true  );
		}

		attribute = element.getAttributeNode( "isCollapsible" );
		if ( attribute != null ) {
			value = attribute.getValue().equalsIgnoreCase( "true" );
			allowCollapsed.setSelection( value );
		}
		else {
			allowCollapsed.setSelection( true );
		}

		attribute = element.getAttributeNode( "isSortable" );
		if ( attribute != null ) {
			value = attribute.getValue().equalsIgnoreCase( "true" );
			allowSorting.setSelection( value );
		}
		else {
			allowSorting.setSelection( true );
		}

		attribute = element.getAttributeNode( "isFilterable" );
		if ( attribute != null ) {
			value = attribute.getValue().equalsIgnoreCase( "true" );
			allowFiltering.setSelection( value );
			setEnabledFilterParameters( value );
		}
		else {
			allowFiltering.setSelection( true );
			setEnabledFilterParameters( true );
		}

		attribute = element.getAttributeNode( "isFilterRowVisible" );
		if ( attribute != null ) {
			value = attribute.getValue().equalsIgnoreCase( "true" );
			showFilterRow.setSelection( value );
		}
		else {
			showFilterRow.setSelection( false );
		}

		attribute = element.getAttributeNode( "isHeaderVisible" );
		if ( attribute != null ) {
			value = attribute.getValue().equalsIgnoreCase( "true" );
			showHeader.setSelection( value );
		}
		else {
			showHeader.setSelection( true  );
		}

		attribute = element.getAttributeNode( "isFooterVisible" );
		if ( attribute != null ) {
			value = attribute.getValue().equalsIgnoreCase( "true" );
			showFooter.setSelection( value );
			setEnabledFooterParameters( value );
			// Same cascade for the footer: a false footer clears and disables paging along with
			// its fields.
			if ( !value )
				deselectFooterParameters();
		}
		else {
			showFooter.setSelection( true );
			setEnabledFooterParameters( true  );
		}

		attribute = element.getAttributeNode( "isPagingEnabled" );
		if ( attribute != null ) {
			value = attribute.getValue().equalsIgnoreCase( "true" );
			allowPaging.setSelection( value );
			setEnabledPagingParameters( value );
		}
		else {
			allowPaging.setSelection( true );
			setEnabledPagingParameters( true );
		}

		attribute = element.getAttributeNode( "isGridVisible" );
		if ( attribute != null ) {
			value = attribute.getValue().equalsIgnoreCase( "true" );
			showGridlines.setSelection( value );
		}
		else {
			showGridlines.setSelection( true );
		}

		// The text is replaced only when it differs, because setText sends a modify event in SWT
		// and would otherwise reset the field on every refresh. An absent attribute empties the
		// field.
		attribute = element.getAttributeNode( "initialPage" );
		if ( (attribute != null) && !initialPageText.getText().equals( attribute.getValue() ) )
			initialPageText.setText( attribute.getValue() );
		else if ( attribute == null )
			initialPageText.setText( "" );

		attribute = element.getAttributeNode( "rowsPerPage" );
		if ( (attribute != null) && !rowsPerPageText.getText().equals( attribute.getValue() ) ) {
			rowsPerPageText.setText( attribute.getValue() );
		}
		else if ( attribute == null )
			rowsPerPageText.setText( "" );

	}
	
}
