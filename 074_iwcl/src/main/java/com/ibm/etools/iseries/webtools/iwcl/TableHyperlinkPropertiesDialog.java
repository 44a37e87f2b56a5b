/*
 * Dialog for a table hyperlink element that edits its url, text and delimiter attributes. It warns
 * when either text field refers to an unknown column through a {name} placeholder.
 * createDialogArea builds a message line, the two text fields and the delimiter combo, then calls
 * initializeDialogControls to load the current attribute values. modifyText runs on each edit of
 * the url or text field and shows or clears a warning in the message line. updateTagValues writes
 * the three fields back, using the node and page inherited from TablePropertiesDialog.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TableHyperlinkPropertiesDialog extends TablePropertiesDialog implements  ModifyListener {

    public final static String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$
    
	/**
	 * Warning line above the fields; it stays empty until modifyText finds an unknown placeholder
	 * name.
	 */
	private CLabel msgArea = null;
	private Text textUrl;
	private Text textText;
	/**
	 * Holds the delimiter text, refreshed on selection and on focus gain.
	 */
	private String delimiterValue = null;
	protected CCombo delimiterCombo;

	public TableHyperlinkPropertiesDialog(Shell parentShell, IWCLPage page,
			Node node) {
		super(parentShell, page, node);
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite area = createBaseComposite(parent, 2);
		
		// set helps
		WorkbenchHelp.setHelp(area, "com.ibm.etools.iseries.webtools.iwcl.iwcl2012");//$NON-NLS-1$
		
		// Created before the text fields get their modify listeners, so modifyText can always
		// write to it.
		msgArea = new CLabel(area, SWT.LEFT);
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		gd.horizontalAlignment = GridData.FILL;
		msgArea.setLayoutData(gd);
	
		// create URL entry line
		Label label = new Label(area, SWT.NONE);
		label.setText(IWCLResources.iwcl_general_url);
		
		GridData gridData;
		textUrl = new Text(area, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 200;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		textUrl.setLayoutData(gridData);
		textUrl.addModifyListener(this);
		
		// create label entry line
		label = new Label(area, SWT.NONE);
		label.setText(IWCLResources.iwcl_general_text2);
		
		textText = new Text(area, SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 200;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		textText.setLayoutData(gridData);
		textText.addModifyListener(this);		
		
		// create the delimiter field		
		label = new Label(area,SWT.NONE);
		label.setText(IWCLResources.iwcl_data_delimiter);

		delimiterCombo = WidgetUtil.createCombo(avPage.getWidgetFactory(), area, false, true);
		delimiterCombo.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		gridData = new GridData();
		gridData.widthHint = 10;
		delimiterCombo.setItems(IWCLPluginConstants.delimiter);
		delimiterCombo.select(0);
		delimiterCombo.setData("delimiter");
		// Attaches the delimiter value list under the key "delimiter", after storing that same
		// word as the combo's default data.
		delimiterCombo.setData("delimiter", IWCLConstants.VAL_delimiter);
		delimiterCombo.addSelectionListener(new SelectionAdapter() {
	 		public void widgetSelected(SelectionEvent e) {
				delimiterValue = delimiterCombo.getText();
	 		}
	 	});
		
		delimiterCombo.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				delimiterValue = ((CCombo)e.widget).getText();
			}
			
			public void focusLost(FocusEvent e) {
			}
		});
		// Runs after the listeners are attached, so loading url or text also triggers placeholder
		// validation.
		initializeDialogControls();
		return area;
	}

	
	/**
	 * An absent attribute leaves its field as created: empty text, or the first delimiter entry.
	 */
	public void initializeDialogControls() {
		String value = null;
		value = avPage.getAttribute((Element)node, "text");		
		if (value != null ) {
			textText.setText(value);
		}
		value = avPage.getAttribute((Element)node, "delimiter");		
		if (value != null ) {
			delimiterCombo.setText(value);
		}
		value = avPage.getAttribute((Element)node, "url");
		if (value != null ) {
			textUrl.setText(value);
		}
	}
	/**
	 * A blank or whitespace-only field clears its attribute to an empty string only when the
	 * attribute already exists, so absent attributes are never created. Non-blank values are
	 * written untrimmed.
	 */
	public void updateTagValues(){
			
		String value = null;
		value=textText.getText();
		if (value != null && !"".equals(value.trim())) { //$NON-NLS-1$
			avPage.setAttribute((Element)node, "text",value);			
		} else {
			if (avPage.getAttribute((Element)node, "text") != null) avPage.setAttribute((Element)node,"text","");
		}
		// update delimiter values
		value=delimiterCombo.getText();
		if ( value !=null && !"".equals(value.trim())) { //$NON-NLS-1$
			avPage.setAttribute((Element)node, "delimiter",value);
		} else {
			if (avPage.getAttribute((Element)node, "delimiter") != null) avPage.setAttribute((Element)node, "delimiter","");	
		}
		value=textUrl.getText();
		if (value !=null && !"".equals(value.trim())) { //$NON-NLS-1$
			avPage.setAttribute((Element)node, "url",value);
		} else {
			if (avPage.getAttribute((Element)node, "url") != null) avPage.setAttribute((Element)node, "url","");	
		}
	}
	
	/**
	 * Each event validates only the field that changed, so the message reflects the most recent
	 * edit.
	 */
	public void modifyText(ModifyEvent e){
		
		Object source = e.getSource();
		if(source == textUrl || source == textText ) {
			// validate url to be correct.. if not display warning message
			Text tx = (Text) source;
			String url = tx.getText();
			int ind1 = 0;
			int ind2 = 0;
			String msg = null;
			// Scans for {name} spans. For example, in a{{col}b the run of opening braces is
			// skipped, so ind1 stops at the second brace and varname becomes col.
			while (ind1 < url.length()) {
				ind1 = url.indexOf('{',ind1);
				if (ind1 <= -1) {
					ind1 = url.length();	
				} else {
					// skip over consecutive opening braces
					for (;ind1+1 <url.length() && url.charAt(ind1+1) == '{' ; ind1++) {
						;
					}
					ind2 = url.indexOf('}',ind1);
					// no closing brace: stop scanning
					if (ind2 <= -1) { 
						ind1 = url.length();
					} else {
						// The text between braces must pass isColumnName; the first failing name
						// stops the scan.
						String varname = url.substring(ind1+1,ind2);	
						if (! isColumnName(varname)) {
							msg = IWCLResources.iwcl_val_invalidVarName;
						 	break;
						} else {
							ind1=ind2+1;
						}
					}
				}
			}
			// With no invalid name, which includes text without braces or with an unclosed brace,
			// the image and message are cleared.
			if (msg == null) {				
				msgArea.setImage(null);
				msgArea.setText(null);
				return;
			} else {
				msgArea.setImage(IWCLPlugin.getDefault().getImageDescriptor("full\\ctool16\\warning_tsk.gif").createImage());	//$NON-NLS-1$
				msgArea.setText(msg);
				return;
			}
		}
	}
}
