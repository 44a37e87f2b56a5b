/*
 * Shows the options attribute of a WRadioButtonGroup tag as an editable table in the data tab of
 * the attribute view. create builds the layout, and createOptionGroup supplies the single-choice
 * OptionPageTableEditor. updateControl then calls updatePage, which reads the current element's
 * delimiter and options attributes in that order and rewrites the table rows in place. The
 * delimiter field carries the separator from the first read into the splitting of options.
 * fireValueChange turns edited values into attribute commands.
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

public class RadioButtonGroupDataPage extends  IWCLPage

{
	public static final String Copyright = "(C) Copyright Example Company 2004  All Rights Reserved.";

	/**
	 * Separator between option fields. It starts as a semicolon and updatePage replaces it from
	 * the delimiter attribute or from the editor's combo.
	 */
	private String delimiter = ";";

	/**
	 * Set by createOptionGroup during create, so updatePage depends on create having run first.
	 */
	protected OptionPageTableEditor optionEditor = null;

	public RadioButtonGroupDataPage()
	{  
		super(IWCLResources.iwcl_dataTab);

		tagName = PREFIX + "WRadioButtonGroup";
	}

	/**
	 * Wraps the changed value in an HTMLSimpleAttributeCommand aimed at the nodes chosen by
	 * getNodeListPicker, and runs it through launchCommand.
	 */
	public void fireValueChange(AVData avData) {
		launchCommand(new HTMLSimpleAttributeCommand(avData,getNodeListPicker(avData))); 
	} 


	protected void create() {
		super.create();

		String[] tagNames = { tagName };

		Composite pageContainer =  getPageContainer();

		Composite container = createComposite(pageContainer, 3  , false);

		Composite entryGroup = createOptionGroup(container);

		// slightly more layout stuff
		GridData data = new GridData();
		// The option group spans two of the container's three columns and fills its cell in both
		// directions.
		data.horizontalSpan = 2;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;

		entryGroup.setLayoutData(data);

	}

	public void dispose() {
		super.dispose();
	}


	public Composite createOptionGroup( final Composite parent )
	{
		optionEditor = new OptionPageTableEditor(null , 2, this);
		Composite entryGroup      = optionEditor.createArea(parent);
		// A radio group allows only one chosen row, so multiple choice is turned off.
		optionEditor.setMultipleChoice( false );
		return( entryGroup );
	}

	public void updateControl() {
		// For a node that is not an element, both the superclass refresh and the table rebuild are
		// skipped.
		if (! (node instanceof Element))
			return;

		super.updateControl();

		updatePage();

	}


	// helper function to populate table
	private void updatePage()
	{
		if (! (node instanceof Element))
			return;

		Element ele = (Element) node;

		Attr attr;
		attr = ele.getAttributeNode("delimiter");
		if (attr != null)
		{
			// A delimiter of one character, or an empty one, is copied into the combo. A longer
			// one is dropped and the combo's current text is used instead.
			delimiter = attr.getValue();
			if (delimiter.length() <= 1)
				optionEditor. getDelimiterCombo().setText(delimiter);
			else
				// multi-character delimiters fall back to the combo's value
				delimiter = optionEditor. getDelimiterCombo().getText();
		}

		// Kept so the row the user had highlighted can be selected again after the rebuild. SWT
		// returns -1 when nothing is selected, so then no row matches.
		int curIndex = optionEditor. getDataTable().getSelectionIndex();

		String options = null;

		// Cleared here and set again only for rows rebuilt below, so rows from earlier content are
		// not left as the previous items.
		optionEditor.setPrevCheckedItem(null);
		optionEditor.setPrevSelectedItem(null);

		// Existing rows are reused by index before any new ones are appended. Rows at or beyond
		// the last filled index are removed at the end.
		int numRows = optionEditor.getDataTable(). getItemCount();

		attr = ele.getAttributeNode("options");
		if (attr != null)
		{
			options = attr.getValue();

			// If the options attribute is empty or missing, the table rows are left as they are.
			if (options.length() > 0)
			{
				TableItem row = null;

				int indx = -1;
				String substring = null;

				String[] td = new String[3];
				int i = 0;
				int y = 0;

				// break apart by delimiter
				if (!"".equals(delimiter) && options.indexOf(delimiter) >= 0)
				{
					// Each field up to the next delimiter fills column y, and three fields make
					// one row. For example, a;1;true;b;2;false gives row 0 {a, 1, true text} here.
					// It then gives row 1 {b, 2, false text}, whose last field comes from the tail
					// after the loop.
					while((indx = options.indexOf(delimiter)) >= 0)
					{
						// A delimiter at position 0 means an empty field, which is stored as null.
						if (indx == 0)
							substring = null;
						else 
							substring = options.substring(0, indx);
						// The third field is shown as the localized true or false text. Only the
						// exact lowercase string true maps to the true text.
						if (y == 2)
							td[y] = ("true".equals(substring) ? IWCLResources.iwcl_true : IWCLResources.iwcl_false);
						else
							td[y] = substring;

						options = options.substring(indx+delimiter.length());

						y++;

						// The row is complete here. substring still holds the raw third field, and
						// any case of true makes the row start selected.
						if (y == 3)
						{
							// update row
							if (i < numRows)
								row = optionEditor.getDataTable().getItem(i);
							else
								row = new TableItem(optionEditor.getDataTable(), SWT.NONE);

							row.setText(td);

							if ("true".equalsIgnoreCase(substring))
							{
								optionEditor.setPrevSelectedItem(row);
								optionEditor.setSelected(row, true);
							}


							// Selects the user's earlier row again when the rebuilt index matches
							// it.
							if (i == curIndex)
							{
								optionEditor.getDataTable().select(curIndex);
								optionEditor.setPrevCheckedItem(row);
							}

							y = 0;
							i++;

						}
					} // end while
					// Text after the last delimiter is the final field. It completes a row only
					// when it is the third field of its group, so a shorter trailing group is not
					// written.
					if (options.length() > 0)
					{
						substring = options;

						if (y == 2)
							td[y] = ("true".equals(substring) ? IWCLResources.iwcl_true : IWCLResources.iwcl_false);
						else
							td[y] = substring;


						y++;

						if (y == 3)
						{
							// update row
							if (i < numRows)
								row = optionEditor.getDataTable().getItem(i);
							else
								row = new TableItem(optionEditor.getDataTable(), SWT.NONE);

							row.setText(td);

							if ("true".equalsIgnoreCase(substring))
							{
								optionEditor.setPrevSelectedItem(row);
								optionEditor.setSelected(row, true);
							}


							if (i == curIndex)
							{
								optionEditor.getDataTable().select(curIndex);
								optionEditor.setPrevCheckedItem(row);
							}

							i++;
						}

					} // end if

					// delete old contents, if any
					if (i < numRows)
					{
						// check if creating last row - if so, don't delete it yet..
						TableItem item = optionEditor.getDataTable().getItem(i);
						// A blank first cell at the first unused index marks a row being added.
						// That row is kept, and only the rows after it are removed.
						String text = item.getText(0);
						if (text.equals(""))
							i++; // adjust
					}

					if (i < numRows)
						optionEditor.getDataTable().remove(i, numRows-1);	

				} // end if any delimiters
				else
				{
					// With no usable delimiter, the whole value goes into the first column of row
					// 0 and the other two columns are blank.
					td[0] = options;
					td[1] = "";
					td[2] = "";

					if (i < numRows)
						row = optionEditor.getDataTable().getItem(i);
					else
						row = new TableItem(optionEditor.getDataTable(), SWT.NONE);

					i++;

					row.setText(td);
				}

			} // if length > 0
		}	

	}
}
