/*
 * Edits a table column's visibility, sorting, filtering and orientation attributes on a DOM
 * element through the IWCLPage accessors. createDialogArea builds the check boxes and combos and
 * then calls initializeDialogControls, which reads the attributes into them. okPressed writes the
 * values back before closing. A value equal to its default (checked, or the first combo entry)
 * only empties an attribute already present. Anything else is written out as "false" or as the
 * matching value string.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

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
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TableFeaturesDialog extends Dialog {
	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$
	
	private String dialogTitle = IWCLResources.iwcl_column_features_dialog;

private IWCLPage avPage;
private Node node;
private Button isVisible;
private Button allowSorting;
private Button allowFiltering;
private Combo sortOrderCombo;
private Combo orientationCombo;
private Label sortOrderLabel;


public TableFeaturesDialog(Shell parentShell, IWCLPage page, Node node) {
	super(parentShell);

	this.avPage = page;
	this.node = node;
}
protected void configureShell(Shell shell) {
	super.configureShell(shell);
	shell.setText(dialogTitle);
}
/**
 * Creates and returns the SWT control for the customized body
 * of this dialog.
 */
protected Control createDialogArea(Composite parent) {

	Composite area;
	GridLayout gridLayout;
	
	area = new Composite(parent, SWT.NONE);
	gridLayout = new GridLayout();
	// Margins and spacing are given in dialog units so they scale with the dialog font.
	gridLayout.marginHeight = convertVerticalDLUsToPixels(7);
	gridLayout.marginWidth = convertHorizontalDLUsToPixels(7);
	gridLayout.verticalSpacing = convertVerticalDLUsToPixels(4);
	gridLayout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
	gridLayout.numColumns = 1;
	area.setLayout(gridLayout);

	area.setLayoutData(new GridData(GridData.FILL_BOTH));

	WorkbenchHelp.setHelp(area, "com.ibm.etools.iseries.webtools.iwcl.iwcl2008"); //$NON-NLS-1$

	GridData gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	isVisible = new Button(area, SWT.CHECK);
	isVisible.setLayoutData(gridData);
	isVisible.setText(IWCLResources.iwcl_general_visible);

	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	allowFiltering = new Button(area, SWT.CHECK);
	allowFiltering.setLayoutData(gridData);
	allowFiltering.setText(IWCLResources.iwcl_feature_filtering);

	gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	allowSorting = new Button(area, SWT.CHECK);
	allowSorting.setText(IWCLResources.iwcl_feature_sorting);
	allowSorting.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent event) {
			boolean value	= allowSorting.getSelection();
			// Toggling sorting enables or disables the sort order label and combo together.
			setEnabledSortingParameters(value);
		}
	});

	Composite area1 = new Composite(area, SWT.NONE);
	gridLayout = new GridLayout();
	gridLayout.numColumns = 2;
	gridLayout.marginHeight = 0;
	// The 18-pixel left margin indents the sort order row beneath the sorting check box.
	gridLayout.marginWidth = 18;
	area1.setLayout(gridLayout);
	sortOrderLabel = new Label(area1,SWT.NONE);
	sortOrderLabel.setText(IWCLResources.iwcl_feature_sorting_order);
	
	gridData = new GridData();
	gridData.widthHint = 80;
	sortOrderCombo = new Combo(area1,SWT.DROP_DOWN | SWT.READ_ONLY);
	sortOrderCombo.setLayoutData(gridData);
	// The combo displays IWCLPluginConstants.sortType, while the stored value comes from
	// IWCLConstants.VAL_sortType at the same index. Both initializeDialogControls and okPressed
	// depend on the two arrays keeping the same order.
	sortOrderCombo.setItems(IWCLPluginConstants.sortType);

	Composite area2 = new Composite(area, SWT.NONE);
	gridLayout = new GridLayout();
	gridLayout.numColumns = 2;
	gridLayout.marginHeight = 0;
	gridLayout.marginWidth = 0;
	area2.setLayout(gridLayout);
	Label orientationLabel = new Label(area2, SWT.NONE);
	orientationLabel.setText(IWCLResources.iwcl_general_orientation);

	gridData = new GridData();
	gridData.widthHint = 80;
	orientationCombo = new Combo(area2,SWT.DROP_DOWN | SWT.READ_ONLY);
	orientationCombo.setLayoutData(gridData);
	orientationCombo.setItems(IWCLPluginConstants.orientation);


	initializeDialogControls();
	
	return area;	
}
/**
 * Initialize control values.
 */
public void initializeDialogControls() {

	// An absent attribute or "true" checks the box. Any other value leaves it unchecked, its
	// initial state.
	String value = avPage.getAttribute((Element)node, "isVisible");
	if (value == null || value.equals("true")) {
		isVisible.setSelection(true);
	}
	
	value = avPage.getAttribute((Element)node, "isSortable");
	// Only an explicit value other than "true" turns sorting off. In that case the sort order
	// controls are disabled and the combo is left without a selection.
	if (value != null && !value.equals("true")) {
		   			setEnabledSortingParameters(false);
	}
	else {
		allowSorting.setSelection(true);
		setEnabledSortingParameters(true);

		value = avPage.getAttribute((Element)node, "sortOrder");
		if (value != null) {
			// A sortOrder that matches no entry leaves the combo with no selection. okPressed
			// treats that index of -1 as the default and empties the attribute.
			for (int i=0;i<IWCLConstants.VAL_sortType.length;i++) {
				if (value.equals(IWCLConstants.VAL_sortType[i])) {
					sortOrderCombo.select(i);
					break;
				}
			}
		}
		else {
			sortOrderCombo.select(0);			
		}
	}

	// Uses the same rule as isVisible: absent or "true" means checked.
	value = avPage.getAttribute((Element)node, "isFilterable");
	if (value == null || value.equals("true")) {
		allowFiltering.setSelection(true);
	}

	value = avPage.getAttribute((Element)node, "componentOrientation");
	if (value != null) {
		// Orientation uses the same index pairing, between IWCLPluginConstants.orientation and
		// IWCLConstants.VAL_componentOrientation.
		for (int i=0;i<IWCLConstants.VAL_componentOrientation.length;i++) {
			if (value.equals(IWCLConstants.VAL_componentOrientation[i])) {
				orientationCombo.select(i);
				break;
			}
		}
	}
	else {
		orientationCombo.select(0);			
	}
}

/**
 * Enables or disables the sort order controls.
 */
public void setEnabledSortingParameters(boolean value) {
	sortOrderLabel.setEnabled(value);
	sortOrderCombo.setEnabled(value);
}


/**
 * Method declared on Dialog.
 */
// ===========================================================================
//	USER METHOD:  okPressed ()
// ===========================================================================
protected void okPressed() {

	// Checked is the default, so the attribute is only emptied when present. Unchecked always
	// writes "false".
	if (isVisible.getSelection()){
		if(avPage.getAttribute((Element)node, "isVisible") != null){
			avPage.setAttribute((Element)node, "isVisible", "");
		}
	}else{
		avPage.setAttribute((Element)node, "isVisible", "false");
	}

	
	if (allowSorting.getSelection()){
		// default = "true" so if this true, clear attribut value
		if(avPage.getAttribute((Element)node, "isSortable") != null){
			avPage.setAttribute((Element)node, "isSortable", "");
		}
		// An index of -1 or the first entry counts as the default. For example, with index 2
		// selected, VAL_sortType[2] is written.
		if (sortOrderCombo.getSelectionIndex() < 0 || sortOrderCombo.getText().equals(IWCLPluginConstants.sortType[0])) {
			// first entry (or none) is the default, so clear the attribute value
			if(avPage.getAttribute((Element)node, "sortOrder") != null){
				avPage.setAttribute((Element)node, "sortOrder", "");
			}
		}
		else {
			avPage.setAttribute((Element)node, "sortOrder", IWCLConstants.VAL_sortType[sortOrderCombo.getSelectionIndex()]);
		}
	}else{
		// When sorting is off, only isSortable changes, and any existing sortOrder is kept as it
		// was.
		avPage.setAttribute((Element)node, "isSortable", "false");
	}
	if (allowFiltering.getSelection()){
		// default = "true" so if this true, clear attribut value
		if(avPage.getAttribute((Element)node, "isFilterable") != null){
			avPage.setAttribute((Element)node, "isFilterable", "");
		}
	}else{
		avPage.setAttribute((Element)node, "isFilterable", "false");
	}
	
	// Uses the same default rule as sort order: no selection or the first entry empties an
	// existing attribute, and any other index writes its VAL_componentOrientation value.
	if (orientationCombo.getSelectionIndex() < 0 || orientationCombo.getText().equals(IWCLPluginConstants.orientation[0])) {
		// first entry (or none) is the default, so clear the attribute value
		if(avPage.getAttribute((Element)node, "componentOrientation") != null){
			avPage.setAttribute((Element)node, "componentOrientation", "");
		}
	}else {
		avPage.setAttribute((Element)node, "componentOrientation", IWCLConstants.VAL_componentOrientation[orientationCombo.getSelectionIndex()]);
	}

		
	// Called last, so the dialog closes with the OK return code only after every attribute is
	// written.
	super.okPressed();
}
}
