package com.ibm.etools.mft.wizard.editor.model;

import java.util.List;

// this is an unstructured tree. although implementations can choose
// to make it such by pointing all the nested elements in the list by adding 
// the nodes to the nested nodes as well.
public interface TreeModel {

	
	/**
	 * A node may appear both in this list and as a nested child, so the same node can show up more
	 * than once when the tree is walked.
	 */
	static final String copyright =
		"Licensed Materials - Property of Sample Co (C) Copyright Sample Co 2013, 2015 " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Sample Co."; //$NON-NLS-1$
	public List<TreeModelNode> getChildren();
}
