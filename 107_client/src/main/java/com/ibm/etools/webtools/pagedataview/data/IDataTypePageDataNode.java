package com.ibm.etools.webtools.pagedataview.data;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

/**
 * A page data node that tells its data type (in no part; only what ODCTreeAdapter calls: a type of 2 whose
 * value does not end in ']' gets the tree's wrapper root).
 */
public interface IDataTypePageDataNode extends IPageDataNode {
	int getDataType();
}
