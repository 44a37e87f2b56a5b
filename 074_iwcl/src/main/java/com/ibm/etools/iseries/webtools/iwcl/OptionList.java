/*
 * Edits a three-column table of options (name, value and selected) on top of AbstractTableEditor,
 * whose inherited fields hold the table and its settings.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

public class OptionList extends AbstractTableEditor {
	
    private int type = 2;
    
	/**
	 * Constructor
	 * @param page
	 * @param type
	 */
	public OptionList(IWCLPage page, int type) {
		super(page);
		this.type = type;
	}
		
	/**
	 * Flattens the rows into one list with three entries per row in column order, so two rows give
	 * six entries; the initial capacity of one per row simply grows.
	 */
	public Vector getOptionList()
	{
		TableItem []ti = dataTable.getItems();
		Vector ol = new Vector(ti.length);
		for (int i = 0; i < ti.length; i++)
		{
		    	ol.add(ti[i].getText(0));
		    	ol.add(ti[i].getText(1));
		    	ol.add(ti[i].getText(2));
		}
		return ol;
	}
	
	/**
	 * Fills the inherited column, title and editor settings before super.createArea builds the
	 * table, so they must be set first.
	 */
	public Composite createArea(Composite parent, TableComboBoxPropertiesDialog dialog) {
		//Set the column widths and titles.
	    
	    	int[] cWidthsList = {convertHorizontalDLUsToPixels(50), convertVerticalDLUsToPixels(80), convertVerticalDLUsToPixels(40)};	
	    	String[] cTitlesList = {IWCLResources.iwcl_general_option_name,IWCLResources.iwcl_general_option_value,IWCLResources.iwcl_general_option_selected};
	    
		listTitle        = IWCLResources.iwcl_general_options;
		boolean showCheckbox = false;
		enableSelected   = true;
		editorsNum       = 3;
		//Set instance variables from the specific values.
		columnWidths = cWidthsList;
		columnTitles = cTitlesList;
		
		return super.createArea(parent, true, showCheckbox, dialog);
	}
}
