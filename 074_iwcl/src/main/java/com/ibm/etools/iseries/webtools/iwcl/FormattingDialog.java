package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.DataAttributesPage;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This class represents the FormattingDialog which is used to modify the
 * formatting attributes of a data attributes page.
 */
public class FormattingDialog extends Dialog implements ModifyListener 
{

	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2004  All Rights Reserved."; //$NON-NLS-1$	// NO NLS
	
	// Controls
	protected Button noneButton;
	protected Button editcodeButton;
	protected Button editwordButton;	
	protected Label parmLabel;
	protected Label sampleLabel;
	protected Label localeLabel;
	protected Label localeTypeLabel;
	protected Combo editcodeCombo;
	protected Combo parmCombo;
	private Label currencySymbolLabel;
	private Label thousandSeparatorLabel;
	private Label dateSeparatorLabel;
	protected Text currencySymbolText;
	protected Text thousandSeparatorText;
	protected Text dateSeparatorText;	
	protected Text editwordText;
	protected Table sampleTable; 
	protected TableColumn posColumn;	
	protected TableColumn negColumn;
	protected TableColumn zeroColumn;
	protected TableItem sampleTableItem;
	protected GridLayout gridLayout;
	private Composite propertyComposite;
	
	// Parent dialog
	private Shell parentShell;
	
	// Attribute Page
	protected DataAttributesPage avPage;

	// Property Listeners
	protected IWCLPropertyPageModifyListener modifyListener = null;	
	protected IWCLPropertyPageFocusListener focusListener = null;
	
	/*
	 * Format Dialog Constructor
	 * 
	 * @param parentShell	parent shell
	 * @param dataPage		Data Page
	 */
	public FormattingDialog(Shell parentShell, DataAttributesPage dataPage) {
		super(parentShell);
		
		this.parentShell = parentShell;
		this.avPage = dataPage;
		
		// Both listeners forward field edits to the page while the dialog is open. They are
		// attached to the three locale text fields in createDialogArea.
		modifyListener = new IWCLPropertyPageModifyListener(dataPage);
		focusListener = new IWCLPropertyPageFocusListener(dataPage);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(IWCLResources.iwcl_formatting);
	}

	/*
	 * get the editcode and editparm values from the tag attribute table
	 */
	protected void getTagData(){
		//set content from tag data	
		String editcode = IWCLConstants.VAL_editcode[0];
		String editparm = IWCLConstants.VAL_editparm[0];	
		String localeType = IWCLConstants.VAL_localeType[0];
		String currencySymbol = IWCLConstants.DEFAULT_CURRENCYSYMBOL;
		String decimalSymbol = IWCLConstants.DEFAULT_DECIMALSYMBOL;
		String thousandSeparator = IWCLConstants.DEFAULT_THOUSANDSEPARATOR;
		String dateSeparator = "/";	//$NON-NLS-1$

		// query current values for tag data from property page
		if(avPage instanceof DataAttributesPage){
			// Every value is taken from the page, so the defaults set above are replaced whenever
			// avPage is a DataAttributesPage.
			editcode      = ((DataAttributesPage)avPage).getEditcode();
			editparm      = ((DataAttributesPage)avPage).getEditparm();
			localeType      = ((DataAttributesPage)avPage).getLocaleType();
			currencySymbol      = ((DataAttributesPage)avPage).getCurrencySymbol();
			decimalSymbol = ((DataAttributesPage)avPage).getDecimalSymbol();
			thousandSeparator      = ((DataAttributesPage)avPage).getThousandSeparator();
			dateSeparator      = ((DataAttributesPage)avPage).getDateSeparator();
		}
		
		// set the locale type label
		for(int i=0; i < IWCLConstants.VAL_localeType.length; i++){
			// The match ignores case. If nothing matches, the label keeps the first option it was
			// created with.
			if(localeType.equalsIgnoreCase(IWCLConstants.VAL_localeType[i])){
				localeTypeLabel.setText(IWCLPluginConstants.localeOptions[i]);
				break;
			}
		}
		

		//check if editcode is none
		if(IWCLConstants.VAL_editcode[0].equalsIgnoreCase(editcode)){
			noneButton.setSelection(true);
			editwordButton.setSelection(false);		
			editcodeButton.setSelection(false);
			editwordText.setEnabled(false);
			editwordText.setText("");	//$NON-NLS-1$
			editcodeCombo.setEnabled(false);
			parmLabel.setEnabled(false);
			parmCombo.setEnabled(false);
			sampleLabel.setEnabled(false);
			sampleTable.setEnabled(false);			
			sampleTableItem.setText(new String[]{"","","",});	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			localeLabel.setEnabled(false);
			localeTypeLabel.setEnabled(false);
			currencySymbolLabel.setEnabled(false);
			currencySymbolText.setEnabled(false);
			thousandSeparatorLabel.setEnabled(false);
			thousandSeparatorText.setEnabled(false);
			dateSeparatorLabel.setEnabled(false);
			dateSeparatorText.setEnabled(false);
		}else{
			//check if editcode is editword
			if(IWCLConstants.VAL_editcode[1].equalsIgnoreCase(editcode)){				
				editwordButton.setSelection(true);
				noneButton.setSelection(false);
				editcodeButton.setSelection(false);
				editwordText.setEnabled(true);
				editwordText.setText(editparm);
				editcodeCombo.setEnabled(false);
				parmLabel.setEnabled(false);
				parmCombo.setEnabled(false);
				sampleLabel.setEnabled(false);
				sampleTable.setEnabled(false);
				sampleTableItem.setText(new String[]{"","","",});	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// The sample row inside this call is still computed from the combo selections,
				// even though the edit word state blanked it just before.
				enableLocaleDataFieldsWithTagData(localeType,currencySymbol,decimalSymbol,thousandSeparator,dateSeparator);
			}else{						
				editcodeButton.setSelection(true);
				noneButton.setSelection(false);
				editwordButton.setSelection(false);
				editcodeCombo.setEnabled(true);
				parmLabel.setEnabled(true);
				parmCombo.setEnabled(true);
				sampleLabel.setEnabled(true);
				sampleTable.setEnabled(true);
				editwordText.setText("");	//$NON-NLS-1$
				// loop through the editcode array and check if the editcode value matches
				for (int i=0; i < IWCLPluginConstants.editcode.length;i++){
					// If the stored code is not in the list, the combo stays on whatever it last
					// selected, which starts as item 0.
					if(editcode.equalsIgnoreCase(IWCLPluginConstants.editcode[i])){
						editcodeCombo.select(i);
						break;
					}
				}				
				// loop through the editparm array and check if the editparm value matches
				for (int i=0; i < IWCLConstants.VAL_editparm.length;i++){
					if(editparm.equalsIgnoreCase(IWCLConstants.VAL_editparm[i])){
						parmCombo.select(i);
						break;
					}
				}		
				enableLocaleDataFieldsWithTagData(localeType,currencySymbol,decimalSymbol,thousandSeparator,dateSeparator);	
			}
		}		
		
	}


	/*
	 * Enable the locale data fields with the tag data values passed in.
	 * 
	 * @param localeType			the locale type
	 * @param currencySymbol		currency symbol
	 * @param decimalSymbol			decimal symbol
	 * @param thousandSeparator		thousand separator
	 * @param dateSeparator			date separator
	 */
	private void enableLocaleDataFieldsWithTagData(String localeType,
			String currencySymbol, String decimalSymbol,
			String thousandSeparator, String dateSeparator) {
		// enable locale data
		localeLabel.setEnabled(true);
		localeTypeLabel.setEnabled(true);
		
		
		// No modify listener is detached here, because this class only listens for changes on the
		// two separator fields.
		currencySymbolText.setText(currencySymbol);
	
		
		// remove modify listener while setting initial values on edit parts
		thousandSeparatorText.removeModifyListener(this);
		thousandSeparatorText.setText(thousandSeparator);
		thousandSeparatorText.addModifyListener(this);
		
		
		// remove modify listener while setting initial values on edit parts
		dateSeparatorText.removeModifyListener(this);
		dateSeparatorText.setText(dateSeparator);
		dateSeparatorText.addModifyListener(this);			
		
		// Both indices must be in range: the sample table is indexed [edit code][edit parameter],
		// so this relies on both combos holding a selection, which createDialogArea gives them by
		// selecting item 0.
		sampleTableItem.setText(IWCLPluginConstants.editcodeSampleData[editcodeCombo.getSelectionIndex()][parmCombo.getSelectionIndex()]);
		
		// enable the locale widgets only for the third locale type
		if(localeType.equalsIgnoreCase(IWCLConstants.VAL_localeType[2])){
			currencySymbolLabel.setEnabled(true);
			currencySymbolText.setEnabled(true);
			thousandSeparatorLabel.setEnabled(true);
			thousandSeparatorText.setEnabled(true);
			dateSeparatorLabel.setEnabled(true);
			dateSeparatorText.setEnabled(true);
		}else{
			currencySymbolLabel.setEnabled(false);
			currencySymbolText.setEnabled(false);
			thousandSeparatorLabel.setEnabled(false);
			thousandSeparatorText.setEnabled(false);
			dateSeparatorLabel.setEnabled(false);
			dateSeparatorText.setEnabled(false);
		}
	}	

	
	/*
	 * enable the locale data fields
	 */
	protected void enableLocaleDataFields(){
		// enable locale data
		localeLabel.setEnabled(true);
		localeTypeLabel.setEnabled(true);
		
		// enable the locale widgets only for the third locale option
		if(localeTypeLabel.getText().equalsIgnoreCase(IWCLPluginConstants.localeOptions[2])){
			currencySymbolLabel.setEnabled(true);
			currencySymbolText.setEnabled(true);
			thousandSeparatorLabel.setEnabled(true);
			thousandSeparatorText.setEnabled(true);
			dateSeparatorLabel.setEnabled(true);
			dateSeparatorText.setEnabled(true);
		}
		// else disable them
		else{
			currencySymbolLabel.setEnabled(false);
			currencySymbolText.setEnabled(false);
			thousandSeparatorLabel.setEnabled(false);
			thousandSeparatorText.setEnabled(false);
			dateSeparatorLabel.setEnabled(false);
			dateSeparatorText.setEnabled(false);
		}

	}
	
	/*
	 * create the widgets
	 */
	protected Control createDialogArea(Composite parent){

		GridData gridData;

		//main composite
		Composite formattingComposite = new Composite(parent, SWT.NULL);								
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.numColumns = 1;
		formattingComposite.setLayout(gridLayout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		formattingComposite.setLayoutData(gd);
			

		gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 400;
		gd.widthHint = 500;		

		// composite with 2 columns
		propertyComposite = new Composite(formattingComposite, SWT.NONE);	
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		propertyComposite.setLayout(gridLayout);
							
		// Select Format label
		Label selectLabel = new Label(propertyComposite, SWT.NONE);
		selectLabel.setText(IWCLResources.iwcl_format_selectFormat);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		selectLabel.setLayoutData(gridData);		
				
		// None button
		noneButton = new Button(propertyComposite, SWT.RADIO);
		noneButton.setText(IWCLResources.iwcl_val_none);
		noneButton.setSelection(true);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		noneButton.setLayoutData(gridData);
		noneButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// disable edit controls
				editcodeCombo.setEnabled(false);
				parmLabel.setEnabled(false);
				parmCombo.setEnabled(false);
				sampleLabel.setEnabled(false);
				sampleTable.setEnabled(false);
				editwordText.setEnabled(false);
				sampleTableItem.setText(new String[]{"","","",});	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				
				// disable locale controls
				localeLabel.setEnabled(false);
				localeTypeLabel.setEnabled(false);
				currencySymbolLabel.setEnabled(false);
				currencySymbolText.setEnabled(false);
				thousandSeparatorLabel.setEnabled(false);
				thousandSeparatorText.setEnabled(false);				
				dateSeparatorLabel.setEnabled(false);
				dateSeparatorText.setEnabled(false);
				// The edit word text is cleared, so OK later stores an empty parameter for none,
				// whatever had been typed before.
				editwordText.setText("");	//$NON-NLS-1$
			}
		});	
		
		// dummy label
		Label dummy1 = new Label(propertyComposite, SWT.NONE);
		dummy1.setText("");	//$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		dummy1.setLayoutData(gridData);		
		
		// Edit Code button
		editcodeButton = new Button(propertyComposite, SWT.RADIO);
		editcodeButton.setText(IWCLResources.iwcl_format_editcode);
		editcodeButton.setSelection(false);
		editcodeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// enable edit controls
				editcodeCombo.setEnabled(true);				
				parmLabel.setEnabled(true);
				parmCombo.setEnabled(true);
				sampleLabel.setEnabled(true);					
				sampleTable.setEnabled(true);
				editwordText.setEnabled(false);
				editwordText.setText("");	//$NON-NLS-1$
							
				// only the first edit parameter is offered for W, X, Y or Z
				String editcodeSel = IWCLPluginConstants.editcode[editcodeCombo.getSelectionIndex()];				
				// For these four codes the parameter combo is cut down to its first entry.
				// Selecting 0 again after setItems keeps getSelectionIndex from returning -1 when
				// the sample is looked up.
				if (editcodeSel.equals("W") || editcodeSel.equals("X") || editcodeSel.equals("Y") || editcodeSel.equals("Z")){ //$NON-NLS-1$	//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					parmCombo.setItems(new String[]{IWCLPluginConstants.editparm[0]});
					parmCombo.select(0);
				} else {
					parmCombo.setItems(IWCLPluginConstants.editparm);
					parmCombo.select(0);
				}
				// The sample row is refreshed after the parameter combo is rebuilt, so the
				// parameter index it uses is 0.
				sampleTableItem.setText(IWCLPluginConstants.editcodeSampleData[editcodeCombo.getSelectionIndex()][parmCombo.getSelectionIndex()]);

				// enable/disable locale controls
				enableLocaleDataFields();									
			}
		});								
		editcodeCombo = new Combo(propertyComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		editcodeCombo.setItems(IWCLPluginConstants.editcode);
		editcodeCombo.select(0);
		editcodeCombo.setEnabled(false);
		editcodeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {				
				sampleTableItem.setText(IWCLPluginConstants.editcodeSampleData[editcodeCombo.getSelectionIndex()][parmCombo.getSelectionIndex()]);
				sampleTable.redraw();
			}
		});	
		
		// Edit Parameter label
		parmLabel = new Label(propertyComposite, SWT.NONE);
		parmLabel.setText(IWCLResources.iwcl_format_parameter);		
		parmCombo = new Combo(propertyComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		parmCombo.setItems(IWCLPluginConstants.editparm);
		parmCombo.select(0);
		parmCombo.setEnabled(false);
		parmCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {				
				sampleTableItem.setText(IWCLPluginConstants.editcodeSampleData[editcodeCombo.getSelectionIndex()][parmCombo.getSelectionIndex()]);
				sampleTable.redraw();
			}
		});	
		
		// Sample Text label
		sampleLabel = new Label(propertyComposite, SWT.NONE);
		sampleLabel.setText(IWCLResources.iwcl_format_sample);		
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		sampleLabel.setLayoutData(gridData);
		sampleLabel.setEnabled(false);
		
		// Sample Text table
		sampleTable = new Table(propertyComposite, SWT.BORDER | SWT.HIDE_SELECTION);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		// The height is one row, enough for the single sample item.
		gd.heightHint = sampleTable.getItemHeight() * 1;
		gd.horizontalSpan = 2;
		sampleTable.setLayoutData(gd);
		sampleTable.setLinesVisible(true);
		sampleTable.setHeaderVisible(true);
		sampleTable.setEnabled(false);		
		
		//positive sample column
		posColumn = new TableColumn(sampleTable,SWT.LEFT);
		posColumn.setWidth(120);
		posColumn.setText(IWCLResources.iwcl_format_positive);
		posColumn.setResizable(true);
				
		//negative sample column
		negColumn = new TableColumn(sampleTable,SWT.LEFT);
		negColumn.setWidth(120);
		negColumn.setText(IWCLResources.iwcl_format_negative);
		negColumn.setResizable(true);
				
		//zero sample column
		zeroColumn = new TableColumn(sampleTable,SWT.LEFT);
		zeroColumn.setWidth(120);
		zeroColumn.setText(IWCLResources.iwcl_format_zero);
		zeroColumn.setResizable(true);
				
		sampleTableItem = new TableItem(sampleTable,SWT.NONE);
		sampleTableItem.setText("");	//$NON-NLS-1$
		
		// labels for vertical alignment
		Label dummy2 = new Label(propertyComposite, SWT.NONE);
		dummy2.setText("");	//$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		dummy2.setLayoutData(gridData);		
		
		// Use Edit Word button
		editwordButton = new Button(propertyComposite, SWT.RADIO);
		editwordButton.setText(IWCLResources.iwcl_format_editword);	
		editwordButton.setSelection(false);
		editwordButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// disable edit controls
				editcodeCombo.setEnabled(false);
				parmLabel.setEnabled(false);
				parmCombo.setEnabled(false);
				sampleLabel.setEnabled(false);
				sampleTable.setEnabled(false);
				editwordText.setEnabled(true);				
				sampleTableItem.setText(new String[]{"","","",});	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				
				// enable/disable locale controls
				enableLocaleDataFields();	
			}
		});
		editwordText = new Text(propertyComposite, SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		editwordText.setLayoutData(gridData);
		editwordText.setEnabled(false);		
		
		// labels for vertical alignment
		Label dummy3 = new Label(propertyComposite, SWT.NONE);
		dummy3.setText("");	//$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		dummy3.setLayoutData(gridData);
		
		// Separator line
		IWCLPluginUtil.createSeparator(propertyComposite);

		// Locale Data label
		localeLabel = new Label(propertyComposite, SWT.NONE);
		localeLabel.setText(IWCLResources.iwcl_format_getLocale);	
		
		// Locale Data Type label
		localeTypeLabel = new Label(propertyComposite, SWT.NONE);
		localeTypeLabel.setText(IWCLPluginConstants.localeOptions[0]);		
		
		// Currency Symbol label
		currencySymbolLabel = new Label(propertyComposite, SWT.NONE);
		currencySymbolLabel.setText(IWCLResources.iwcl_format_currencySymbol);
		
		// Currency Symbol Text
		currencySymbolText = new Text(propertyComposite, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 50;
		currencySymbolText.setLayoutData(gridData);
		// These fields are filled straight from the page, and getTagData fills them again. setData
		// tags each field so the shared page listeners can tell which one changed.
		currencySymbolText.setText(avPage.getCurrencySymbol());				
		currencySymbolText.setData("currencySymbol");	//$NON-NLS-1$
		
		//add modify listener and focus listener for currency symbol text
		currencySymbolText.addModifyListener(modifyListener);
		currencySymbolText.addFocusListener(focusListener);			
		
		// Thousand Separator label
		thousandSeparatorLabel = new Label(propertyComposite, SWT.NONE);
		thousandSeparatorLabel.setText(IWCLResources.iwcl_format_thousandSeparator);
		
		// Thousand Separator Text
		thousandSeparatorText = new Text(propertyComposite, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 10;
		thousandSeparatorText.setLayoutData(gridData);
		thousandSeparatorText.setText(avPage.getThousandSeparator());				
		thousandSeparatorText.setData("thousandSeparator");	//$NON-NLS-1$
		
		//add modify listener and focus listener for thousand separator text
		thousandSeparatorText.addModifyListener(modifyListener);
		thousandSeparatorText.addFocusListener(focusListener);			
		
		// Date Separator label
		dateSeparatorLabel = new Label(propertyComposite, SWT.NONE);
		dateSeparatorLabel.setText(IWCLResources.iwcl_format_dateSeparator);
		
		// Date Separator Text
		dateSeparatorText = new Text(propertyComposite, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 10;
		dateSeparatorText.setLayoutData(gridData);
		dateSeparatorText.setText(avPage.getDateSeparator());				
		dateSeparatorText.setData("dateSeparator");	//$NON-NLS-1$
		
		//add modify listener and focus listener for date separator text
		dateSeparatorText.addModifyListener(modifyListener);
		dateSeparatorText.addFocusListener(focusListener);					
							
		// Separator line
		IWCLPluginUtil.createSeparator(formattingComposite);
			
		//initialize the controls from the tag data
		getTagData();

		//set the help context
		WorkbenchHelp.setHelp(formattingComposite, "com.ibm.etools.iseries.webtools.iwcl.iwcl3005");	//$NON-NLS-1$
											
		return formattingComposite;
	}
	
	/*
	 * Event handler for the Ok button
	 */
	protected void okPressed(){	

		if(avPage instanceof DataAttributesPage){
			
			if (noneButton.getSelection()){ // check if None selected
				
				// Both the page field and the tag attribute are written. With none, the parameter
				// is stored as empty.
				avPage.setEditcode(IWCLConstants.VAL_editcode[0]);	
				avPage.setAttribute("editcode", IWCLConstants.VAL_editcode[0]);	//$NON-NLS-1$
				
				avPage.setEditparm("");  //$NON-NLS-1$
				avPage.setAttribute("editparm", "");	 //$NON-NLS-1$ //$NON-NLS-2$
				
			} else { // Edit Code button or Edit Word button is selected
				
				if (editcodeButton.getSelection()){// check if Edit Code button selected
					// save edit code
					avPage.setEditcode(IWCLConstants.VAL_editcode[editcodeCombo.getSelectionIndex() + 2]);	
					avPage.setAttribute("editcode", avPage.getEditcode());	//$NON-NLS-1$
					
					// save edit params
					avPage.setEditparm(IWCLConstants.VAL_editparm[parmCombo.getSelectionIndex()]);				
					avPage.setAttribute("editparm", avPage.getEditparm());	//$NON-NLS-1$
					
				} else if(editwordButton.getSelection()){ // Edit Word selected
					
					// save edit code
					avPage.setEditcode(IWCLConstants.VAL_editcode[1]);	
					avPage.setAttribute("editcode", IWCLConstants.VAL_editcode[1]);	//$NON-NLS-1$
					
					// save edit params
					avPage.setEditparm(editwordText.getText());
					avPage.setAttribute("editparm", editwordText.getText());	//$NON-NLS-1$
				}
				
				// save the locale data
				if(localeTypeLabel.getText().equalsIgnoreCase(IWCLPluginConstants.localeOptions[2])){
					
					//save currency symbol
					avPage.setCurrencySymbol(currencySymbolText.getText());			
					avPage.setAttribute("currencySymbol",avPage.getCurrencySymbol());	//$NON-NLS-1$
			
					//save thousand separator
					avPage.setThousandSeparator(thousandSeparatorText.getText());			
					avPage.setAttribute("thousandSeparator",avPage.getThousandSeparator());	//$NON-NLS-1$
							
					//save date separator
					avPage.setDateSeparator(dateSeparatorText.getText());			
					avPage.setAttribute("dateSeparator",avPage.getDateSeparator());	//$NON-NLS-1$
				}
			}
	
		}
	
		// super.okPressed closes the dialog with OK. It is only reached after the values have been
		// written to the page.
		super.okPressed();
		
	}

	/*
	 * This event is handled by the thousand separator and date separator Text widgets.
	 * check if exactly one character has been entered. Otherwise disable the OK button.
	 * 
	 * @param e		the ModifyEvent
	 * 
	 */
	public void modifyText(ModifyEvent e) {
		// get character text
		String value = ((Text)e.widget).getText();
		
		// Zero characters or two or more characters both count as invalid. An empty field turns OK
		// off until exactly one character is typed.
		if(value.length()!=1){
			//disable OK button
			getButton(0).setEnabled(false);
		}else {
			//enable OK button
			getButton(0).setEnabled(true);
		}
	}
}
