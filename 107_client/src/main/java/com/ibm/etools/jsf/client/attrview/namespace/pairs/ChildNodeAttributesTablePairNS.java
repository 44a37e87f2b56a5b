package com.ibm.etools.jsf.client.attrview.namespace.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.client.attrview.datas.ChildNodeListAttributesTableData;
import com.ibm.etools.jsf.client.attrview.parts.DirectNodeListTableEditorPart;
import com.ibm.etools.jsf.client.attrview.parts.ODCDirectChildNodeListTablePart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * Table pair whose rows are the child tags (childTagNames) of the nearest parent tag
 * (parentTagNames) of the selection, one column per attribute of attrNames; the table's
 * buttons, add column and listeners are those of its ODC table part.
 * (Written for the build: in no part; the members the tabbed panel and graph pages call.)
 */
public class ChildNodeAttributesTablePairNS extends HTMLPair {

	public ChildNodeAttributesTablePairNS(AVPage page, String[] parentTagNames, String[] childTagNames, String[] attrNames, Composite parent, String title, String[] headerTitles, boolean customButtons, boolean orderButtons, boolean cellEditable) {
		data = new ChildNodeListAttributesTableData(page, parentTagNames, childTagNames, attrNames);
		part = new ODCDirectChildNodeListTablePart(data, parent, title, headerTitles, customButtons, orderButtons, cellEditable);
	}

	private DirectNodeListTableEditorPart getTablePart() {
		return (DirectNodeListTableEditorPart) part;
	}

	public void renameButtonNames(String[] text) {
		getTablePart().renameButtonNames(text);
	}

	public void setColumnAddIndex(int columnAddIndex) {
		getTablePart().setColumnAddIndex(columnAddIndex);
	}

	public void addListener(DirectNodeListTableEditorPart.Listeners.RowSelectionListener listener) {
		getTablePart().addListener(listener);
	}

	public void addListener(DirectNodeListTableEditorPart.Listeners.CellEditorFactory listener) {
		getTablePart().addListener(listener);
	}

	public void addListener(DirectNodeListTableEditorPart.Listeners.InitialValuesProvider listener) {
		getTablePart().addListener(listener);
	}

	public void addListener(DirectNodeListTableEditorPart.Listeners.EditEntryAdapter listener) {
		getTablePart().addListener(listener);
	}

	public void addListener(DirectNodeListTableEditorPart.Listeners.AddEntryAdapter listener) {
		getTablePart().addListener(listener);
	}

	public void addListener(DirectNodeListTableEditorPart.Listeners.DoUpListener listener) {
		getTablePart().addListener(listener);
	}

	public void addListener(DirectNodeListTableEditorPart.Listeners.DoDownListener listener) {
		getTablePart().addListener(listener);
	}
}
