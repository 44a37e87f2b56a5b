/*
 * Edits a combo box table column's delimiter and option list in a dialog built on
 * TablePropertiesDialog. createDialogArea builds the delimiter combo and an OptionList table, then
 * calls initializeDialogControls, which fills the table by splitting the node's options attribute
 * into rows of three cells. updateTagValues does the reverse. It writes the combo text to the
 * delimiter attribute and joins every table cell, each followed by the delimiter, into the options
 * attribute.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.etools.webedit.dialogs.insert.IPartContainer;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Properties dialog for a combo box table column: delimiter and option list.
 */
public class TableComboBoxPropertiesDialog extends TablePropertiesDialog implements IPartContainer {
	
	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Owns the three-column data table. It is created in createOptionGroup, so it is null until
	 * createDialogArea has run, and both initializeDialogControls and updateTagValues depend on
	 * it.
	 */
	private OptionList optionEditor = null;
	/**
	 * Holds the last delimiter text seen by the combo's selection or focus listener. It stays null
	 * until one of those listeners fires, and getDelimiterValue returns it.
	 */
	private String delimiterValue = null;
	
	protected CCombo delimiterCombo;


/**
 * TableComboBoxPropertiesDialog constructor comment.
 * @param parentShell org.eclipse.swt.widgets.Shell
 */
public TableComboBoxPropertiesDialog(Shell parentShell, IWCLPage page, Node node) {
	super(parentShell, page, node);
}
/**
 * Creates and returns the SWT control for the customized body
 * of this dialog.
 */
protected Control createDialogArea(Composite parent) {
	Composite area = createBaseComposite(parent, 3);

	WorkbenchHelp.setHelp(area, "com.ibm.etools.iseries.webtools.iwcl.iwcl2004"); //$NON-NLS-1$

	// create the delimiter control
	Label label = new Label(area, SWT.NONE);
	label.setText(IWCLResources.iwcl_data_delimiter);

	delimiterCombo = WidgetUtil.createCombo(avPage.getWidgetFactory(), area, false, true);
	delimiterCombo.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
	
	GridData gridData = new GridData();
	gridData.widthHint = 40;
	
	// The combo starts on the first delimiter choice in IWCLPluginConstants.delimiter.
	delimiterCombo.setItems(IWCLPluginConstants.delimiter);
	delimiterCombo.select(0);

	// SWT keeps these in two separate slots: the widget's plain data becomes the string
	// "delimiter", and the keyed entry under that same name holds IWCLConstants.VAL_delimiter.
	delimiterCombo.setData("delimiter"); //$NON-NLS-1$
	delimiterCombo.setData("delimiter", IWCLConstants.VAL_delimiter); //$NON-NLS-1$
	
	delimiterCombo.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			delimiterValue = delimiterCombo.getText();
		}
	});


	// Reading the text on focus gain means delimiterValue is set even if the user never picks an
	// entry from the list.
	delimiterCombo.addFocusListener(new FocusListener() {
		public void focusGained(FocusEvent e) {
			delimiterValue = ((CCombo)e.widget).getText();
		}
		public void focusLost(FocusEvent e) {
		}
	});

	// create the option group
	Composite optionGroup = createOptionGroup(area);
	gridData = new GridData();
	gridData.horizontalSpan = 2;
	gridData.horizontalAlignment = GridData.FILL;
	optionGroup.setLayoutData(gridData);

	// Must run after createOptionGroup, because filling the table needs optionEditor.dataTable.
	initializeDialogControls();

	return area;
}
protected Composite createOptionGroup(Composite parent) {

	optionEditor = new OptionList(avPage, 2);
	// This dialog is passed to createArea as the part container.
	Composite composite =  optionEditor.createArea(parent,this);
	
	return composite;	
}
/**
 * Initialize control values.
 */
public void initializeDialogControls() {

	// set the delimiter first so can build up the Options list with string tokenizer
	// use semicolon if not found
	String delimiter = avPage.getAttribute((Element)node, "delimiter");
	// A missing delimiter attribute falls back to a semicolon so the options string can still be
	// split.
	if(delimiter == null) {
		delimiter = ";";
	}

	String options = avPage.getAttribute((Element)node, "options");
	if (options != null && options.length() > 0) {
	
		TableItem tableItem = null;
		String [] tableRowData = new String[3]; // three cells per row
		// Each delimiter character separates tokens, and consecutive delimiters yield no empty
		// token. For example, "a;b;c;d;e;f;" with ";" gives the rows (a,b,c) and (d,e,f).
		StringTokenizer strTok = new StringTokenizer(options, delimiter);
		try{
			while (strTok.hasMoreTokens()){
				for (int i=0 ; i<3 ; i++){
					// When tokens run out mid-row, nextToken throws and the catch below ends the
					// loop, so a trailing group of one or two tokens is not added. For example,
					// "a;b;c;d" yields only the row (a,b,c).
					String tempStr = strTok.nextToken();
					tableRowData[i]=tempStr;
				}
				// tableRowData is reused for every row and is handed to setText only after all
				// three cells are filled.
				tableItem = new TableItem(optionEditor.dataTable, SWT.NONE);
				tableItem.setText(tableRowData);
			}	
		} catch (NoSuchElementException e){}
	}
}
/**
 * Update the tag attribute values.
 */
public void updateTagValues() {

	String delimiter = delimiterCombo.getText();

	// A non-blank delimiter is written as is. A blank one only empties an attribute that already
	// exists, so none is added to a node that lacks it.
	if (delimiter != null && !"".equals(delimiter.trim())) {
		avPage.setAttribute((Element)node, "delimiter", delimiter);
	}
	else {
		if(avPage.getAttribute((Element)node, "delimiter") != null){
			avPage.setAttribute((Element)node, "delimiter", "");
		}
	}
	

	TableItem tableItems[]			= optionEditor.dataTable.getItems();
	if(tableItems.length != 0){
		String options = "";
		for (int i=0 ; i<tableItems.length ; i++){
			for(int j=0;j<3;j++){
				// Every cell, including the last cell of the last row, is followed by the
				// delimiter. Rows (a,b,c) and (d,e,f) with ";" give "a;b;c;d;e;f;", the same form
				// initializeDialogControls splits.
				options = options.concat(tableItems[i].getText(j)+delimiter);
			}
		}
		avPage.setAttribute((Element)node, "options", options);
	}else{
		// With no rows, the options attribute is emptied only if it is already present.
		if(avPage.getAttribute((Element)node, "options") != null){
			avPage.setAttribute((Element)node, "options", "");
		}
	}
}

public int horizontalDLUsToPixels(int dlus) {
	// These public wrappers expose the protected Dialog unit conversions, so code that holds this
	// dialog can size its controls.
	return convertHorizontalDLUsToPixels(dlus);
}
public int verticalDLUsToPixels(int dlus) {
	return convertVerticalDLUsToPixels(dlus);
}

/**
 * @return Returns the delimiterValue.
 */
public String getDelimiterValue() {
	return delimiterValue;
}
}
