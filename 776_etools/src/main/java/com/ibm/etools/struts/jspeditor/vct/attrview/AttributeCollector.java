/*
 * Builds a value/display SelectionTable from a ComboDataType and keeps it until data arrives whose
 * display strings are not all in the last saved set. Subclasses fill the selection tables from a
 * NodeList, and flushSaveData forces the next rebuild.
 */
package com.ibm.etools.struts.jspeditor.vct.attrview;

import com.ibm.etools.webedit.editor.internal.attrview.collector.SelectionTable;
import com.ibm.etools.webedit.utils.ComboDataType;

import java.util.List;

import org.w3c.dom.NodeList;

/**
 * This class is not thread-safe.
 */
public abstract class AttributeCollector {
	/**
	 * Only read through the getters; this class never assigns defaultTable or table.
	 */
	protected SelectionTable defaultTable;  //  @jve:decl-index=0:
	protected SelectionTable table;  //  @jve:decl-index=0:
	protected SelectionTable dataTable = null;
	protected ComboDataType saveData = null;
	
	/**
	 * Skips the rebuild when isSaved holds; otherwise remembers data and maps each display string
	 * to its value, or sets dataTable to null when there is no display list.
	 */
	protected void collect(ComboDataType data) {
		if (!isSaved(data)) {
			saveData = data;
			List sl = data.getDisplayStringList();
			if (sl != null) {
				dataTable = new SelectionTable();
				for (int i = 0; i < sl.size(); i++) {
					String ds = (String)sl.get(i);
					String v = data.getValueString(ds);
					dataTable.addItem(v, ds);
				}
			} else {
				dataTable = null;
			}
		}
	}
	
	public abstract void collect(NodeList nl);
	
	public void flushSaveData() {
		saveData = null;
	}
	
	public SelectionTable getDataTable() {
		return dataTable;
	}
	
	public SelectionTable getDefaultSelectionTable() {
		return defaultTable;
	}
	
	public SelectionTable getSelectionTable() {
		return table;
	}
	
	/**
	 * Example: saved [a, b, c] with new [a, b] gives true, and with new [a, d] gives false. No
	 * saved list gives false, and a null new list gives true.
	 */
	protected boolean isSaved(ComboDataType data) {
		List saveDataList = (saveData != null) ? saveData.getDisplayStringList() : null;
		if (saveDataList == null)
			return false;
		
		List dataList = (data != null) ? data.getDisplayStringList() : null;
		if (dataList == null)
			return true;
		
		for (int i = 0; i < dataList.size(); i++) {
			if (!saveDataList.contains(dataList.get(i)))
				return false;
		}
		return true;
	}
}
