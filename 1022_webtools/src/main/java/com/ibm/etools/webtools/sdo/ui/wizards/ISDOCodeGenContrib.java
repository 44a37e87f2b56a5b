package com.ibm.etools.webtools.sdo.ui.wizards;

import com.ibm.etools.webtools.pagedataview.sdo.ISDOPageDataNode;

import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Supplies the SDO nodes and the tree filter for a code generation contribution.
 */
public interface ISDOCodeGenContrib {
	public ViewerFilter getViewerFilter();
	/**
	 * create the SDO nodes
	 * @param all_scope selects which SDO nodes are returned
	 * @return
	 */
	public ISDOPageDataNode[] createSDOPageDataNode(int all_scope);
}
