/*
 * Dialog that edits a tag element's numeric formatting through two attributes, editcode and
 * editparm. It offers three exclusive radio choices: no formatting, an edit code with a parameter
 * picked from two read-only combos, or a free-text edit word. createDialogArea builds every widget
 * and then calls getTagData, which reads the element's current attributes through the
 * attribute-view page and sets radio states, enablement and combo selections to match. While an
 * edit code is chosen, a one-row sample table shows positive, negative and zero renderings looked
 * up by code and parameter index. okPressed writes the chosen mode back to the element before the
 * dialog closes.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TableFormattingDialog extends Dialog implements
		ISelectionChangedListener {

    public final static String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Tag being edited; every read and write casts it to Element, so it must be an element node.
	 */
	private Node node;
	protected Button noneButton;
	protected Button editcodeButton;
	protected Button editwordButton;
	protected Label parmLabel;
	protected Label sampleLabel;
	protected Combo editcodeCombo;
	protected Combo parmCombo;
	protected Text editwordText;
	protected Table sampleTable;
	protected TableColumn posColumn;
	protected TableColumn negColumn;
	protected TableColumn zeroColumn;
	protected TableItem sampleTableItem;
	protected GridLayout gridLayout;
	private Composite propertyComposite;
	private Shell parentShell;
	/**
	 * Page through which all attribute reads and writes on the node are made.
	 */
	protected IWCLPage avPage;
	
	public TableFormattingDialog(Shell parentShell,IWCLPage page, Node node) {
		super(parentShell);
		this.parentShell = parentShell;
		avPage = page;
		this.node = node;
	}
	
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(IWCLResources.iwcl_formatting);
	}

	/**
	 * Copies the node's editcode and editparm into the widgets, so it must run only after
	 * createDialogArea has created every control it touches. A missing attribute falls back to the
	 * first entry of the matching value list, so a node with neither attribute opens in the none
	 * mode.
	 */
	protected void getTagData() {
		String editcode = avPage.getAttribute((Element)node, "editcode");
		if (editcode == null) editcode = IWCLConstants.VAL_editcode[0];
		
		String editparm = avPage.getAttribute((Element)node, "editparm");
		if (editparm == null) editparm = IWCLConstants.VAL_editparm[0];
		
		// Comparisons ignore case. Value 0 of the editcode list means no formatting and value 1
		// means an edit word; any other value is treated as an edit code.
		if(IWCLConstants.VAL_editcode[0].equalsIgnoreCase(editcode)) {
			// none	
			noneButton.setSelection(true);
			editwordButton.setSelection(false);
			editcodeButton.setSelection(false);
			editwordText.setEnabled(false);
			editwordText.setText("");
			editcodeCombo.setEnabled(false);
			parmLabel.setEnabled(false);
			parmCombo.setEnabled(false);
			sampleLabel.setEnabled(false);
			sampleTable.setEnabled(false);
			sampleTableItem.setText(new String[] {"","",""});
			return;
		} else if (IWCLConstants.VAL_editcode[1].equalsIgnoreCase(editcode)) {
			//	 editword
			editwordButton.setSelection(true);
			noneButton.setSelection(false);
			editcodeButton.setSelection(false);
			editwordText.setEnabled(true);
			// In edit-word mode the editparm attribute holds the edit word itself rather than a
			// parameter name.
			editwordText.setText(editparm);
			editcodeCombo.setEnabled(false);
			parmLabel.setEnabled(false);
			parmCombo.setEnabled(false);
			sampleLabel.setEnabled(false);
			sampleTable.setEnabled(false);
			sampleTableItem.setText(new String[] {"","",""});
			return;
		} else {
			// editcode
			editcodeButton.setSelection(true);
			noneButton.setSelection(false);
			editwordButton.setSelection(false);
			editcodeCombo.setEnabled(true);
			parmLabel.setEnabled(true);
			parmCombo.setEnabled(true);
			sampleLabel.setEnabled(true);
			sampleTable.setEnabled(true);
			editwordText.setEnabled(false);
			editwordText.setText("");
			
			// for the specified edit code, choose correctly
			for (int i=0;i<IWCLPluginConstants.editcode.length;i++) {
				if(editcode.equalsIgnoreCase(IWCLPluginConstants.editcode[i])) {
					editcodeCombo.select(i);
					break;
				}
			}
			// for the specified parameter, choose correctly
			for (int i=0;i<IWCLConstants.VAL_editparm.length;i++) {
				if(editparm.equalsIgnoreCase(IWCLConstants.VAL_editparm[i])) {
					parmCombo.select(i);
					break;
				}
			}
			// The sample data is indexed first by code position and then by parameter position, so
			// both combo indices must fall within its dimensions.
			sampleTableItem.setText(IWCLPluginConstants.editcodeSampleData[editcodeCombo.getSelectionIndex()][parmCombo.getSelectionIndex()]);			
		}
	}

	/**
	 * Builds the widget tree top to bottom and attaches the listeners that keep enablement and the
	 * sample row in step with the chosen mode. It then fills the widgets from the node.
	 */
	protected Control createDialogArea(Composite parent) {
		
		// create dialog area
		Composite area = new Composite(parent, SWT.NONE);
		
		// allow for area layout - composite defining dialog area
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.numColumns = 1;
		area.setLayout(gridLayout);
		area.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.heightHint = 400;
		gridData.widthHint = 500;

		// main panel
		propertyComposite = new Composite(area, SWT.NONE);
		gridLayout = new GridLayout();
		// Controls that span both columns take a full row. The others pair up, such as the
		// edit-code radio with its combo and the parameter label with its combo.
		gridLayout.numColumns = 2;
		propertyComposite.setLayout(gridLayout);
	
		Label selectLabel = new Label(propertyComposite, SWT.NONE);
		selectLabel.setText(IWCLResources.iwcl_format_selectFormat);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		selectLabel.setLayoutData(gridData);
		
		noneButton = new Button(propertyComposite, SWT.RADIO);
		noneButton.setText(IWCLResources.iwcl_val_none);
		noneButton.setSelection(true);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		noneButton.setLayoutData(gridData);
		
		// Switching to none disables every edit-code and edit-word control and blanks the sample
		// row and edit word, matching the none branch of getTagData.
		noneButton.addSelectionListener(new SelectionAdapter () {
			public void widgetSelected(SelectionEvent event) {
				editcodeCombo.setEnabled(false);
				parmLabel.setEnabled(false);
				parmCombo.setEnabled(false);
				sampleLabel.setEnabled(false);
				sampleTable.setEnabled(false);
				editwordText.setEnabled(false);
				
				sampleTableItem.setText(new String[] {"","",""});
				editwordText.setText("");
			}
		});
		
		// An empty label spanning both columns serves as a blank spacer row; dummy2 and dummy3 do
		// the same.
		Label dummy1 = new Label(propertyComposite, SWT.NONE);
		dummy1.setText("");
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		dummy1.setLayoutData(gridData);
		
		editcodeButton = new Button(propertyComposite, SWT.RADIO);
		editcodeButton.setText(IWCLResources.iwcl_format_editcode);
		editcodeButton.setSelection(false);
		editcodeButton.addSelectionListener(new SelectionAdapter () {
			public void widgetSelected(SelectionEvent event) {
				editcodeCombo.setEnabled(true);
				parmLabel.setEnabled(true);
				parmCombo.setEnabled(true);
				sampleLabel.setEnabled(true);
				sampleTable.setEnabled(true);
				editwordText.setEnabled(false);
				editwordText.setText("");
				
				// For codes W, X, Y and Z the parameter list is cut to its first entry; any other
				// code restores the full list. Either way the selection resets to index 0, which
				// keeps the sample lookup below within range.
				String editcodeSel = IWCLPluginConstants.editcode[editcodeCombo.getSelectionIndex()];
				if ((editcodeSel.equals("W")) || 
					(editcodeSel.equals("X")) ||
					(editcodeSel.equals("Y")) ||
					(editcodeSel.equals("Z"))) {
					parmCombo.setItems(new String[]{IWCLPluginConstants.editparm[0]});
					parmCombo.select(0);
				} else {
					parmCombo.setItems(IWCLPluginConstants.editparm);
					parmCombo.select(0);
				}				
				sampleTableItem.setText(IWCLPluginConstants.editcodeSampleData[editcodeCombo.getSelectionIndex()][parmCombo.getSelectionIndex()]);
			}
		});

		// edit code entry field
		editcodeCombo = new Combo(propertyComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		editcodeCombo.setItems(IWCLPluginConstants.editcode);
		editcodeCombo.select(0);
		editcodeCombo.setEnabled(false);
		editcodeCombo.addSelectionListener(new SelectionAdapter () {
			public void widgetSelected(SelectionEvent event) {
				// Recomputes the sample from both current indices, and redraw makes the table
				// repaint the changed row.
				sampleTableItem.setText(IWCLPluginConstants.editcodeSampleData[editcodeCombo.getSelectionIndex()][parmCombo.getSelectionIndex()]);
				sampleTable.redraw();
			}
		});
		
		parmLabel = new Label(propertyComposite, SWT.NONE);
		parmLabel.setText(IWCLResources.iwcl_format_parameter);
		
		parmCombo = new Combo(propertyComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		parmCombo.setItems(IWCLPluginConstants.editparm);
		parmCombo.select(0);
		parmCombo.setEnabled(false);
		parmCombo.addSelectionListener(new SelectionAdapter () {
			public void widgetSelected(SelectionEvent event) {			
				sampleTableItem.setText(IWCLPluginConstants.editcodeSampleData[editcodeCombo.getSelectionIndex()][parmCombo.getSelectionIndex()]);
				sampleTable.redraw();
			}
		});

		sampleLabel = new Label(propertyComposite, SWT.NONE);
		sampleLabel.setText(IWCLResources.iwcl_format_sample);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		sampleLabel.setLayoutData(gridData);
		sampleLabel.setEnabled(false);
		
		
		// initialize the table
	    sampleTable = new Table (propertyComposite, SWT.HIDE_SELECTION | SWT.BORDER);
	    GridData gd = new GridData (GridData.FILL_HORIZONTAL);
	    // The height of one item lets the table show exactly the single sample row beneath its
	    // header.
	    gd.heightHint = sampleTable.getItemHeight() * 1;
	    gd.horizontalSpan = 2;
	    sampleTable.setLayoutData(gd);
	    sampleTable.setLinesVisible (true);
	    sampleTable.setHeaderVisible (true);
	    sampleTable.setEnabled(false);
	    
	    
	    // create the columns header
		posColumn = new TableColumn(sampleTable, SWT.LEFT);
	    posColumn.setWidth(120);
	    posColumn.setText(IWCLResources.iwcl_format_positive);
	    posColumn.setResizable (true);
	    
		negColumn = new TableColumn(sampleTable, SWT.LEFT);
	    negColumn.setWidth(120);
	    negColumn.setText(IWCLResources.iwcl_format_negative);
	    negColumn.setResizable (true);
	    
		zeroColumn = new TableColumn(sampleTable, SWT.LEFT);
	    zeroColumn.setWidth(120);
	    zeroColumn.setText(IWCLResources.iwcl_format_zero);
	    zeroColumn.setResizable (true);
	    
	    // create the table item
	    sampleTableItem = new TableItem(sampleTable, SWT.NONE);
	    // A single item is reused for every sample; the listeners replace its text rather than
	    // adding rows.
	    sampleTableItem.setText("");
	    
	
		Label dummy2 = new Label(propertyComposite, SWT.NONE);
		dummy2.setText("");
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		dummy2.setLayoutData(gridData);
		
		editwordButton = new Button(propertyComposite, SWT.RADIO);
		editwordButton.setText(IWCLResources.iwcl_format_editword);
		editwordButton.setSelection(false);
		editwordButton.addSelectionListener(new SelectionAdapter () {
			public void widgetSelected(SelectionEvent event) {
				editcodeCombo.setEnabled(false);
				parmLabel.setEnabled(false);
				parmCombo.setEnabled(false);
				sampleLabel.setEnabled(false);
				sampleTable.setEnabled(false);
				// The existing edit word text is left as it is; only the none and edit-code
				// handlers clear it.
				editwordText.setEnabled(true);
				
				sampleTableItem.setText(new String[] {"","",""});
			}
		});
		
		// edit word entry field
		editwordText = new Text(propertyComposite, SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		editwordText.setLayoutData(gridData);
		editwordText.setEnabled(false);

		Label dummy3 = new Label(propertyComposite, SWT.NONE);
		dummy3.setText("");
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		dummy3.setLayoutData(gridData);
		
		// Must come last because getTagData sets state on controls created above.
		getTagData();
		
		WorkbenchHelp.setHelp(area, "com.ibm.etools.iseries.webtools.iwcl.iwcl3005"); //$NON-NLS-1$
		return area;
	}

	public void selectionChanged(SelectionChangedEvent selectionEvent) {}
	
	/**
	 * Writes the chosen mode back before the superclass closes the dialog. The edit-code radio is
	 * checked first, then edit word, otherwise none.
	 */
	protected void okPressed() {
		if(editcodeButton.getSelection()) {
			// Combo position i maps to editcode value i+2 because the first two values are the
			// none and edit-word markers; for example, the first combo entry is stored as value 2.
			avPage.setAttribute((Element)node, "editcode",IWCLConstants.VAL_editcode[(editcodeCombo.getSelectionIndex()+2)]);
			avPage.setAttribute((Element)node, "editparm",IWCLConstants.VAL_editparm[parmCombo.getSelectionIndex()]);			
		} else if (editwordButton.getSelection()) {
			avPage.setAttribute((Element)node, "editcode",IWCLConstants.VAL_editcode[1]);
			avPage.setAttribute((Element)node, "editparm",editwordText.getText());
		} else { // none
			avPage.setAttribute((Element)node, "editcode",IWCLConstants.VAL_editcode[0]);
			// None mode stores the none marker and sets editparm to an empty string rather than
			// removing it.
			avPage.setAttribute((Element)node, "editparm","");	
		}
		super.okPressed();
	}
}
