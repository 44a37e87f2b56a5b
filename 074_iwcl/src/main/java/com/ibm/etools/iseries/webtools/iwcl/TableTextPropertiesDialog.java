/*
 * Edits a table text column's attributes on a DOM element through the attribute-view page: data
 * type, decimal places, formatting and a read-only orientation label. createDialogArea lays out
 * the controls and then calls initializeDialogControls, which loads the element's dataType,
 * componentOrientation, decimalPlaces, editcode and editparm values into the widgets and fields.
 * updateTagValues writes the widget state back to the element. cancelPressed restores the editcode
 * and editparm read at load time before the superclass cancel runs.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This is the simple dialog for the tableText column which is presented when
 * the column property button is pressed from the table properties dialog.
 *
 */
public class TableTextPropertiesDialog extends TablePropertiesDialog {

	/**
	 * The copyright.
	 */
	public static final String Copyright = "(C) Copyright IBM Corp. 2004, 2005  All Rights Reserved."; //$NON-NLS-1$
	
	
	private Label formattingLabel;
	private Label decimalPlacesLabel;
	Label orientationLabel;
	
	Combo dataTypeCombo;
	
	private Text decimalPlacesText;
	
	private Button formattingButton;

	/**
	 * Snapshot of the element's attributes taken in initializeDialogControls; either may be null
	 * when the attribute is absent, which cancelPressed writes back as an empty string.
	 */
	private String editcode; 
	private String editparm; 
	/**
	 * Index into both IWCLPluginConstants.orientation, for the label text, and
	 * IWCLConstants.VAL_componentOrientation, for the attribute value, so those two arrays must
	 * stay in the same order.
	 */
	short orientationIndex = 0;
	
	public TableTextPropertiesDialog(Shell parent, IWCLPage av, Node n) {
		super(parent, av, n);
	}
	
	protected Control createDialogArea(Composite parent) {

		Composite base = createBaseComposite(parent, 2);	
		WorkbenchHelp.setHelp(base,"com.ibm.etools.iseries.webtools.iwcl.iwcl2000"); //$NON-NLS-1$
				
		Label label = new Label(base, SWT.NONE );
		label.setText(IWCLResources.iwcl_data_type);
		dataTypeCombo = new Combo(base, SWT.DROP_DOWN|SWT.READ_ONLY);	
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		dataTypeCombo.setLayoutData(gridData);
		dataTypeCombo.setItems(IWCLPluginConstants.dataTypes2);
		dataTypeCombo.select(0);
		// Index 0 disables the decimal places and formatting controls and any other index enables
		// them; both branches reset orientation to 0 and refresh the label.
		dataTypeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (dataTypeCombo.getSelectionIndex() == 0) {
					setEnabledNumericParms(false);
					orientationIndex = 0;
				} else {
					setEnabledNumericParms(true);
					orientationIndex = 0;
				}
				orientationLabel.setText(IWCLPluginConstants.orientation[orientationIndex]);
			}
		});
		
		decimalPlacesLabel = new Label(base, SWT.NONE );
		decimalPlacesLabel.setText(IWCLResources.iwcl_data_type_decimal);
		decimalPlacesText = new Text(base, SWT.BORDER);
		decimalPlacesText.setText(""); //$NON-NLS-1$
		gridData = new GridData();
		gridData.widthHint = 40;
	    decimalPlacesText.setLayoutData(gridData);
	
	    formattingLabel = new Label(base, SWT.NONE );
	    formattingLabel.setText(IWCLResources.iwcl_data_formatting);
	    formattingButton = new Button(base, SWT.PUSH);
	    formattingButton.setText(IWCLResources.iwcl_data_formattingDefine);
	    gridData = new GridData();
	    gridData.horizontalAlignment = GridData.FILL;
	    formattingButton.setLayoutData(gridData);
	    formattingButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				TableFormattingDialog dialog = new TableFormattingDialog(getParentShell(), avPage, node);
				dialog.open();
			}
	    });
	
	    label = new Label(base, SWT.NONE );
		label.setText(IWCLResources.iwcl_general_orientation);
		orientationLabel = new Label(base, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		orientationLabel.setLayoutData(gridData);
		orientationLabel.setText(IWCLPluginConstants.orientation[0]);
			
		// Must run after every control above exists, because it selects, enables and sets text on
		// them.
		initializeDialogControls();
		return base;
	}
	
	/**
	 * Decimal places and formatting controls are always enabled or disabled together, with their
	 * labels.
	 */
	public void setEnabledNumericParms (boolean value) {
		decimalPlacesText.setEnabled(value);
		decimalPlacesLabel.setEnabled(value);
		formattingLabel.setEnabled(value);
		formattingButton.setEnabled(value);
	}
	
	public void initializeDialogControls() {
		String value = avPage.getAttribute((Element)node, "dataType"); //$NON-NLS-1$
		// Null or "character" maps to index 0, "packedDecimal" to 1 and any other value to 2; only
		// the index 0 branch disables the numeric controls.
		if (value != null && !value.equals("character")) { //$NON-NLS-1$
			if (value.equals("packedDecimal")) //$NON-NLS-1$
				dataTypeCombo.select(1);
			else 
				dataTypeCombo.select(2);
			this.orientationIndex = 0;
		}	
		else {
			dataTypeCombo.select(0);
			setEnabledNumericParms(false);
			this.orientationIndex = 0;
		}	
		
		value = avPage.getAttribute((Element)node, "componentOrientation"); //$NON-NLS-1$
		// For example, an absent attribute or VAL_componentOrientation[0] gives index 0,
		// VAL_componentOrientation[1] gives 1, and any other string gives 2.
		if (value != null && !value.equals(IWCLConstants.VAL_componentOrientation[0])) {
			if (value.equals(IWCLConstants.VAL_componentOrientation[1]))
				this.orientationIndex =1;
			else 
				orientationIndex =2;
		}
		else  
			orientationIndex =0;
		orientationLabel.setText(IWCLPluginConstants.orientation[orientationIndex]);
			
		// When the attribute is absent the text field keeps the empty string set during layout.
		value = avPage.getAttribute((Element)node, "decimalPlaces"); //$NON-NLS-1$
		if (value != null)
			decimalPlacesText.setText(value);
		
		editcode = avPage.getAttribute((Element)node, "editcode"); //$NON-NLS-1$
		editparm = avPage.getAttribute((Element)node, "editparm"); //$NON-NLS-1$
	}	
	
	public void updateTagValues() {
		int selectedIdx = dataTypeCombo.getSelectionIndex();
		// The combo's selection index maps straight into VAL_dataType2, so the combo items from
		// dataTypes2 must be listed in the same order.
		avPage.setAttribute((Element)node, "dataType", IWCLConstants.VAL_dataType2[selectedIdx]); //$NON-NLS-1$
		
		// A character type clears decimalPlaces and editparm and resets editcode to the first
		// VAL_editcode entry.
		if (selectedIdx == 0) {
			avPage.setAttribute((Element)node, "decimalPlaces",""); //$NON-NLS-1$ //$NON-NLS-2$
			avPage.setAttribute((Element)node, "editcode",IWCLConstants.VAL_editcode[0]); //$NON-NLS-1$
			avPage.setAttribute((Element)node, "editparm",""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else {
			// Blank or whitespace-only text writes an empty string only when the attribute already
			// exists, so an absent decimalPlaces is not created.
			String value = decimalPlacesText.getText();
			if (value != null && !"".equals(value.trim())) //$NON-NLS-1$
				avPage.setAttribute((Element)node, "decimalPlaces", value ); //$NON-NLS-1$
			else if (avPage.getAttribute((Element)node, "decimalPlaces") != null) //$NON-NLS-1$
				avPage.setAttribute((Element)node, "decimalPlaces",""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		avPage.setAttribute((Element)node, "componentOrientation", IWCLConstants.VAL_componentOrientation[this.orientationIndex]); //$NON-NLS-1$
	}
	
	/**
	 * Editcode and editparm are restored here, and no other attribute is, so any change made to
	 * those two while the dialog was open is undone on cancel.
	 */
	protected void cancelPressed() {
		if (editcode == null)
			avPage.setAttribute((Element)node, "editcode", ""); //$NON-NLS-1$ //$NON-NLS-2$
		else
			avPage.setAttribute((Element)node, "editcode", editcode); //$NON-NLS-1$
		
		if (editparm == null)
			avPage.setAttribute((Element)node, "editparm", ""); //$NON-NLS-1$ //$NON-NLS-2$
		else
			avPage.setAttribute((Element)node, "editparm", editparm); //$NON-NLS-1$
		
		// Called last, after the restored values have been written.
		super.cancelPressed();
	}
}
