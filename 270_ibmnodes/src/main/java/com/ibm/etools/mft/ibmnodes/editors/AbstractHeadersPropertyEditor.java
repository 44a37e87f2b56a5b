package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.properties.ComplexPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;

import java.util.List;

import org.eclipse.swt.widgets.Composite;

/**
 * The table editor of a node's headers (a complex property whose rows are the headers), shown in
 * an inner group of its own. The headers to show are kept as a list of rows, each a list of cell
 * values in column order; subclasses fill it (populateTable) and refreshHeaders makes them the
 * property's rows.
 */
public abstract class AbstractHeadersPropertyEditor extends ComplexPropertyEditor implements GroupedProperties {

	/** The headers to show: one list of cell values per row. */
	protected List headers = null;

	public void createControls(Composite parent) {
		super.createControls(parent);
		populateTable();
	}

	/**
	 * Fills the headers from the editor's source and refreshes the table; by default the table
	 * keeps the property's own rows.
	 */
	protected void populateTable() {
	}

	/** Makes the headers the rows of the property and of the table. */
	protected void refreshHeaders() {
		if (headers != null)
			setTableRows(headers);
	}
}
