/*
 * Shows the options attribute of a WSelectionBox tag as an editable table in the data tab, and
 * sends edits back as attribute commands. create builds the layout, and createOptionGroup supplies
 * an OptionPageTableEditor that starts in multiple-choice mode. updateControl calls updatePage,
 * which reads the current element's delimiter, options and isMultiple attributes in that order.
 * The delimiter field carries the separator into the splitting of options. isMultiple then sets
 * the editor to multiple or single choice.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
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

public class SelectionBoxDataPage extends  IWCLPage

{
	public static final String Copyright = "(C) Copyright Example Company 2004  All Rights Reserved.";

	/**
	 * Separator between option fields. It starts as a semicolon and updatePage replaces it from
	 * the delimiter attribute or from the combo.
	 */
	private String delimiter = ";";
        
	/**
	 * Set by createOptionGroup during create. updatePage uses it without a null check, so create
	 * must come first.
	 */
	protected OptionPageTableEditor optionEditor = null;

	public SelectionBoxDataPage()
	{
		super(IWCLResources.iwcl_dataTab);

		tagName = PREFIX + "WSelectionBox";
	}

	/**
	 * Runs an HTMLSimpleAttributeCommand for the changed value against the nodes picked by
	 * getNodeListPicker.
	 */
	public void fireValueChange(AVData avData) {
	    launchCommand(new HTMLSimpleAttributeCommand(avData,getNodeListPicker(avData))); 
	}


	protected void create() {
        super.create();
		String[] tagNames = { tagName };

		Composite pageContainer =  getPageContainer();

        Composite container = createComposite(pageContainer, 3   , false);

        Composite entryGroup = createOptionGroup(container);

        // slightly more layout stuff
        GridData data = new GridData();
        // The option group spans two of the three grid columns and fills its cell in both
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
        optionEditor = new OptionPageTableEditor(null , 1, this);
        Composite entryGroup      = optionEditor.createArea(parent);
        // Multiple choice is the starting mode. updatePage changes it only when an isMultiple
        // attribute is present.
        optionEditor.setMultipleChoice( true );
        return( entryGroup );
    }

    /**
     * Adds nothing to the superclass update.
     */
    public void updateData( AVEditorContextProvider context) {
        super.updateData(context);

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
         	// A delimiter of one character, or an empty one, is shown in the combo. A longer one
         	// is replaced by the combo's current text.
         	delimiter = attr.getValue();
            if (delimiter.length() <= 1)
         	  optionEditor. getDelimiterCombo().setText(delimiter);
            else
            	// multi-character delimiters fall back to the combo's value
                delimiter = optionEditor. getDelimiterCombo().getText();
         }
         	
        // Remembered so the user's highlighted row is selected again after the rebuild. The value
        // is -1 when nothing is selected.
        int curIndex = optionEditor. getDataTable().getSelectionIndex();

        String options = null;

        // Cleared so that only rows rebuilt below can become the previous checked or selected
        // item.
        optionEditor.setPrevCheckedItem(null);
        optionEditor.setPrevSelectedItem(null);

        // Old rows are reused by index, and any rows left unused are removed once parsing ends.
        int numRows = optionEditor.getDataTable(). getItemCount();

        attr = ele.getAttributeNode("options");
        if (attr != null)
        {
           options = attr.getValue();

           // If the options attribute is empty or missing, the table is left unchanged.
           if (options.length() > 0)
           {
              TableItem row = null;

              int indx = -1;
              String substring = null;

              String[] td = new String[3];
              int i = 0;
              int y = 0;

              // break apart by delimiter
              if ("".equals(delimiter) || (options.indexOf(delimiter) < 0))
              {
                  // With an empty delimiter, or none in the value, the whole text fills the first
                  // column of row 0 and the other two columns are blank.
                  td[0] = options;
                  td[1] = "";
                  td[2] = "";

                  if (i < numRows)
                     row = optionEditor.getDataTable().getItem(i);
                  else
                      row = new TableItem(optionEditor.getDataTable(), SWT.NONE);

                  i++;

                  row.setText( td);
              }
              else {
              // Fields are taken one per delimiter into column y, and three fields form a row. For
              // example, x;5;false;y;6;TRUE gives row 0 {x, 5, false text} in the loop. The tail
              // then gives row 1 {y, 6, false text}, and that row is still selected because the
              // check ignores case.
              while((indx = options.indexOf(delimiter)) >= 0)
              {
                  // A delimiter at position 0 gives an empty field, which is stored as null.
                  if (indx == 0)
                      substring = null;
                  else
                      substring = options.substring(0, indx);
                  // Only the exact lowercase true shows the localized true text. Anything else,
                  // including null, shows false.
                  if (y == 2)
                     td[y] = ("true".equals(substring) ?  IWCLResources.iwcl_true : IWCLResources.iwcl_false);
                  else
                     td[y] = substring;

                  // Drops the consumed field and its delimiter, so the loop ends when no delimiter
                  // remains.
                  options = options.substring(indx+delimiter.length());

                  y++;

                  if (y == 3)
                  {
                     // update row
                     if (i < numRows)
                          row = optionEditor.getDataTable().getItem(i);
                     else
                          row = new TableItem(optionEditor.getDataTable(), SWT.NONE);

                          row.setText( td);

                          // The raw third field decides the starting selection, ignoring case.
                          if ("true".equalsIgnoreCase(substring))
                          {
                             optionEditor.setPrevSelectedItem(row);
                             optionEditor.setSelected(row, true);
                          }


                          // Selects the user's earlier row again when its index is rebuilt.
                          if (i == curIndex)
                          {
                              optionEditor.getDataTable().select(curIndex);
                              optionEditor.setPrevCheckedItem(row);
                          }

                          y = 0;
                          i++;

                  }
              } // end while
                   // The text after the last delimiter completes a row only if it is the third
                   // field of its group. A shorter trailing group is not written.
                   if (options.length() > 0)
                   {
                       substring = options;

                         if (y == 2)
                            td[y] = ("true".equals(substring) ?  IWCLResources.iwcl_true : IWCLResources.iwcl_false);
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

                            row.setText( td);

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
                    // A blank first cell at the first unused index is taken as a row being added.
                    // It is kept, and only the rows after it are removed.
                    String str = item.getText(0);
                    if (str.equals(""))
                            i++; // adjust

              }

              if (i < numRows)
                 optionEditor.getDataTable().remove(i, numRows-1);

               } // end if any delimiters

           } // if length > 0
        }

	     attr = ele.getAttributeNode("isMultiple");
	     if (attr != null)
	     {
	        	// Any case of true turns multiple choice on. Any other value turns it off.
	        	if (attr.getValue().equalsIgnoreCase("true"))
	        	{
	        		optionEditor.setMultipleChoice( true );
	        	}
	        	else
	        	{
	        		optionEditor.setMultipleChoice( false );
	        		// After switching to single choice, the editor's options visualizer text is
	        		// refreshed.
	        		optionEditor.setOptionsVisualizerText();
	        	}

		}

      }
}
