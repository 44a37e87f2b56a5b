package com.ibm.etools.iseries.webtools.WebInt;

import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

/**
 * Checkbox cell editor that refreshes its table viewer after
 * an applied value.
 *
 **/

public class MyCheckboxCellEditor extends CheckboxCellEditor
{

    public static final String Copyright =
        "(C) Copyright Sample Software Group 2002  All Rights Reserved.";
		protected TableViewer viewer = null;	

      /**
	      * The Constructor for this class
	      *
		  * @param parent The parent Composite
		  * @param tbw The viewer to refresh after an invoked change
		  */
		
     public MyCheckboxCellEditor(Composite parent, TableViewer tbw)
	 {
	 	super(parent);
		viewer = tbw;
     }

	 /**
	  * This method is not an override of fireApplyEditorValue, so the refresh runs only when a
	  * caller invokes this name directly.
	  */
	 public void firApplyEditorValue()
	 {
	 	super.fireApplyEditorValue();
		
		// A null viewer is allowed; the value is still applied but nothing is refreshed.
		if (viewer != null)
			viewer.refresh();
			
	 }
}
