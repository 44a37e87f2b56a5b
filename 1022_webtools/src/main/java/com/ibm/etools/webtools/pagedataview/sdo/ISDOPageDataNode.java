package com.ibm.etools.webtools.pagedataview.sdo;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

/**
 * A data object (record, data type 1) or data list (record set, data type 2) in the page data of a page;
 * its SDO adapter (adapters.ISDONodeAdapter) and binding (IBindingAttribute) come through getAdapter.
 */
public interface ISDOPageDataNode extends IPageDataNode {
	short DATA_OBJECT = 1;
	short DATA_LIST = 2;

	/** DATA_OBJECT, DATA_LIST, or another kind. */
	short getDataType();

	/** The variable name the page uses for the data. */
	String getName();

	/** The file holding the data's metadata. */
	String getFilename();
}
