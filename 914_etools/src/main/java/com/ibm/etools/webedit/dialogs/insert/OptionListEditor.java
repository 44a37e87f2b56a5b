/*
 * Edits the OPTION children of a selection list as table rows of name, value and selected flag,
 * and turns the rows back into OPTION elements in getList. createArea sets the column setup on the
 * inherited fields before delegating to AbstractTableEditor.createArea.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.utils.UIStrings;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

/**
 * Table editor for OPTION elements
 */
public class OptionListEditor extends AbstractTableEditor {

	static final int TYPE_LISTBOX = 1;
	static final int TYPE_OPTIONMENU = 2;
	
	private String LABEL_CELLTITLE_NAME = UIStrings.getDisplayString("select.option.header.name");		//"Name";
	private String LABEL_CELLTITLE_VALUE = UIStrings.getDisplayString("select.option.header.value");	//"Value";
	private String LABEL_CELLTITLE_SELECTED = UIStrings.getDisplayString("select.option.header.selected");//"Selected";

	public OptionListEditor(IPartContainer olc,int type){
		super(olc);
	}

	/**
	 * Turns on the selected column, sets three editors and the titles and widths on the inherited
	 * fields, then calls the base createArea with true and with showCheckbox false.
	 */
	public Composite createArea(Composite parent) {
		int[] cWidths = getWidths();
		String[] cTitles = getTitles();
		boolean showCheckbox = false;
		
		enableSelected = true;
		editorsNum = getEditorNum();
		columnWidths = cWidths;
		columnTitles = cTitles;
	
		return super.createArea(parent,true,showCheckbox);
	}

	protected int getEditorNum(){
		return 3;
	}
	protected String[] getTitles() {
		String[] titles = {LABEL_CELLTITLE_NAME,LABEL_CELLTITLE_VALUE,LABEL_CELLTITLE_SELECTED};
		return titles;
	}

	protected int[] getWidths(){
		int[] widths = {convertHorizontalDLUsToPixels(100),
				convertVerticalDLUsToPixels(100),convertVerticalDLUsToPixels(40)};

		return widths;
	}
	/**
	 * Each row becomes a new OPTION element whose text is the Name cell. An empty Value cell adds
	 * no value attribute, and a Selected cell that selectedData accepts as true adds selected with
	 * an empty value.
	 */
	public Iterator getList(){
		TableItem[] ti = dataTable.getItems();
		Vector ol = new Vector(ti.length);
		for(int i=0;i<ti.length;i++){
			InsertElementImpl ie = new InsertElementImpl("OPTION");
			ie.setString(ti[i].getText(0));

			String value = ti[i].getText(1);
			if(value.length() > 0) ie.pushAttribute("value",value);

			value = ti[i].getText(2);
			if(selectedData.isTrue(value)) ie.pushAttribute("selected","");

			// Data stored on the row under "InsertElementData" is copied onto the new element.
			ie.setData(ti[i].getData("InsertElementData"));
			ol.add(ie);
		}
		return ol.iterator();
	}
}
