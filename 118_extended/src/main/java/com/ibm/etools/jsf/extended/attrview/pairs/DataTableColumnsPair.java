/*
 * Wires up the data table column editor. The constructor builds a DataTableColumnsData for the
 * page and tag path first, because the DataTableColumnsPart created next is handed that data and
 * is passed true as its readOnly flag.
 */
package com.ibm.etools.jsf.extended.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.pairs.JsfTableEditorPair;
import com.ibm.etools.jsf.extended.attrview.data.DataTableColumnsData;
import com.ibm.etools.jsf.extended.attrview.parts.DataTableColumnsPart;

import org.eclipse.swt.widgets.Composite;

public class DataTableColumnsPair extends JsfTableEditorPair {

	public DataTableColumnsPair(AVPage page, Composite parent, String title, String[] tagpath) {
		data = new DataTableColumnsData(page, tagpath, null);
		part = new DataTableColumnsPart(data, parent, null, false, false, true, title);
	}
}
