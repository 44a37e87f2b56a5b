/*
 * Lets the user edit a combo box tag's "options" list as a table, reading the tag's "delimiter"
 * and "options" attributes into an option table editor. create builds the editor in a three-column
 * grid. updateControl, which needs an Element node, then calls updatePage. updatePage splits the
 * options string into rows of three fields and fills the table, reusing existing rows by index.
 * fireValueChange sends edits back to the document as a simple attribute command. The delimiter
 * field carries over between updates, so a tag without a "delimiter" attribute is parsed with the
 * last delimiter used (";" at first).
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.OptionPageTableEditor;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class ComboBoxDataPage extends IWCLPage {
	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$
	/**
	 * Separator used to split the "options" attribute; replaced by the tag's "delimiter" value
	 * when that is at most one character long.
	 */
	private String delimiter = ";"; //$NON-NLS-1$
	protected OptionPageTableEditor optionEditor = null;

	public ComboBoxDataPage() {
		super(IWCLResources.iwcl_dataTab);
		tagName = PREFIX + "WComboBox";	 //$NON-NLS-1$
	}

	public void fireValueChange(AVData data) {
		// Wraps the changed data in an attribute command aimed at the nodes chosen by the page's
		// node list picker, and launches it.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}	

	protected void create() {
		super.create();	
		String[] tags = { tagName };
		Composite pageContainer = getPageContainer();

		Composite comp = createComposite(pageContainer, 3, false);

		Composite optGroup = createOptionGroup(comp);
		GridData data = new GridData();
		data.horizontalSpan = 2;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		// The option group spans two of the three grid columns and fills its cell in both
		// directions.
		optGroup.setLayoutData(data);
	}

	public void dispose()
	{
		super.dispose();
	}

	public Composite createOptionGroup(Composite pageContainer) {
		// Single choice means at most one row can be marked as the selected option.
		optionEditor = new OptionPageTableEditor(null, 2, this);
		Composite optGroup = optionEditor.createArea(pageContainer);
		optionEditor.setMultipleChoice(false);  //only single choice is allowed
		return optGroup;
	}

	public void updateControl() {
		// Non-element nodes have no attributes to show, so neither the base update nor updatePage
		// runs.
		if (!(node instanceof Element))
			return;
		super.updateControl();
		updatePage();
	}
	
	//update editor with current attribute values
	private void updatePage() {
		if (!(node instanceof Element))
			return;
		
		Element element = (Element) node;
		Attr attribute;
		StringBuffer data = null;
		
		attribute = element.getAttributeNode("delimiter"); //$NON-NLS-1$
		if (attribute != null) {
			delimiter = attribute.getValue();
			if (delimiter.length() <= 1)
				optionEditor.getDelimiterCombo().setText(delimiter);
			else // if length > 1, keep the delimiter shown in the combo
				delimiter = optionEditor.getDelimiterCombo().getText();	
		}
		
		// Captured before rows are rewritten so the same row index can be reselected afterwards;
		// if nothing is selected (SWT gives -1), no row matches and nothing is restored.
		int saveSelIndex = optionEditor.getDataTable().getSelectionIndex();

		optionEditor.setPrevCheckedItem(null);  // initialize table
		optionEditor.setPrevSelectedItem(null);
		// Rows below itemcount are reused in place; rows past it are appended as new TableItems.
		int itemcount = optionEditor.getDataTable().getItemCount();
		attribute = element.getAttributeNode("options"); //$NON-NLS-1$
		if (attribute != null) {
		    data = new StringBuffer(attribute.getValue());           
			String optionString = data.toString();                  
			if (optionString.length() > 0) {
				TableItem item = null;  
				int indx = -1;              
				String text = null;      			
				String[] rowtext = new String[3];
				
				int row = 0, column = 0;
                // With an empty delimiter or none in the string, the whole value becomes the first
                // cell of a single row, with the other two cells empty.
                if ("".equals(delimiter) || (optionString.indexOf(delimiter) < 0)) {
					rowtext[0] = optionString;
					rowtext[1] = "";		//$NON-NLS-1$
					rowtext[2] = "";		//$NON-NLS-1$
					if (row < itemcount) {
						item = optionEditor.getDataTable().getItem(row);
					} else {
						item = new TableItem(optionEditor.getDataTable(),SWT.NONE);
					}
					row++;
					item.setText(rowtext);
                } else {              
				  // Each pass cuts one field off the front. Example with ";" and
				  // "a;A;true;b;B;false": a, A, true fill row 0, which is marked selected; b and B
				  // are then read, and "false" is left with no delimiter after it.
				  while ((indx=optionString.indexOf(delimiter)) >= 0) {
					if (indx==0)
						text = null;
					else
						text = optionString.substring(0, indx);
					// The third field is shown as the localized true or false; any value other
					// than exactly "true" shows as false.
					if (column == 2)  //readonly column
						rowtext[column] = ("true".equals(text)) ? IWCLResources.iwcl_true : IWCLResources.iwcl_false;
					else
						rowtext[column] = text;    
					optionString = optionString.substring(indx+delimiter.length());
					if (++column == 3) {  //a full row has been read
						if (row < itemcount) {
							item = optionEditor.getDataTable().getItem(row);
						} else {
							item = new TableItem(optionEditor.getDataTable(),SWT.NONE);
						}
						item.setText(rowtext);
						
						// A third field equal to "true" in any letter case marks this row as the
						// selected option.
						if ((text!=null) && text.equalsIgnoreCase("true")) { //selected option //$NON-NLS-1$
							optionEditor.setPrevSelectedItem(item);
							optionEditor.setSelected(item, true);
						}
						if (row == saveSelIndex) { //restore previous table selection
							optionEditor.getDataTable().select(saveSelIndex);
							optionEditor.setPrevCheckedItem(item);
						}
						column = 0;	
						row++;
					}
				}

                // Handles the last field, which has no delimiter after it; in the example, "false"
                // completes row 1.
                if (optionString.length() > 0) {
					if (column == 2)  //readonly column
						rowtext[column] = ("true".equals(optionString)) ? IWCLResources.iwcl_true : IWCLResources.iwcl_false;
					else
						rowtext[column] = optionString; 
					if (++column == 3) {  //a full row has been read
						if (row < itemcount) {
							item = optionEditor.getDataTable().getItem(row);
						} else {
							item = new TableItem(optionEditor.getDataTable(),SWT.NONE);
						}
						row++;
						item.setText(rowtext);
						if ((text!=null) && text.equalsIgnoreCase("true")) { //selected option //$NON-NLS-1$
						    optionEditor.setPrevSelectedItem(item);
							optionEditor.setSelected(item,true);
						}
						if (row == saveSelIndex) { //restore previous table selection
							optionEditor.getDataTable().select(saveSelIndex);
							optionEditor.setPrevCheckedItem(item);
						}
                    }
                }
              }
				// After parsing, one existing row whose first cell is empty is kept, and every row
				// after it is removed. This cleanup runs only for a non-empty options value; with
				// an empty or missing attribute, the table is left as it was.
				if (row < itemcount) {
					item = optionEditor.getDataTable().getItem(row);
					if (item.getText(0).equals(""))//$NON-NLS-1$
					    row++;
				}
				if (row < itemcount) {
					optionEditor.getDataTable().remove(row, itemcount-1);
				}
			}//end if (optionString.length() > 0)
		}//end if (attribute != null)
	}
  }
