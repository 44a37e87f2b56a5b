/*
 * A list editor for keywords whose table has one untitled column. createArea sets the localized
 * button and title labels and the column setup before building the superclass area. getList
 * returns the text of each row's first cell in table order.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.editor.ResourceHandler;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

class KeywordListEditor extends AbstractListEditor {
	
	Iterator keywords = null;
		
	public KeywordListEditor(IPartContainer olc, Iterator keywords) {
		super(olc, keywords);
	}
	
	public Composite createArea(Composite parent) {
		int[] cWidths = {convertHorizontalDLUsToPixels(200)};
		String[] cTitles = {""};	
		listTitle = ResourceHandler.UI_INSDLG_KeywordEditor__Keywords__2; 
		opEditName = ResourceHandler.UI_INSDLG_KeywordEditor__Edit_3; 
		opMoveUp = ResourceHandler.UI_INSDLG_KeywordEditor__Up_1; 
		opMoveDown = ResourceHandler.UI_INSDLG_KeywordEditor__Down_2; 
		opDelete = ResourceHandler.UI_INSDLG_KeywordEditor__Remove_3; 
		opNew = ResourceHandler.UI_INSDLG_KeywordEditor__Add_4; 
		columnWidths = cWidths;
		columnTitles = cTitles;	
		// The column widths and titles must be assigned before this call, which builds the table
		// that dataTable refers to afterwards.
		Composite composite = super.createArea(parent, false, false);
		dataTable.setLinesVisible(true);
		return composite;
	}

	Iterator getList() {
		TableItem[] ti = dataTable.getItems();
		// Presized to the row count. An empty table gives an empty iterator, and duplicate
		// keywords are all kept.
		Vector ol = new Vector(ti.length);
		for (int i = 0; i < ti.length; i++) {
			String keyword = ti[i].getText(0);
			ol.add(keyword);
		}
		return ol.iterator();
	}

}
