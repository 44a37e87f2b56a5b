/*
 * A node of a summary tree: it supplies display text, an icon, nested child nodes and an attached
 * data object, and it can react to selection.
 */
package com.ibm.etools.mft.wizard.editor.model;

import java.util.List;

import org.eclipse.swt.graphics.Image;

public interface TreeModelNode {
	static final String copyright =
		"Licensed Materials - Property of Sample Co (C) Copyright Sample Co 2013, 2015 " +
		"All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Sample Co."; //$NON-NLS-1$

	public String getText();
	public Image getIcon();
	/**
	 * Tells a viewer whether this node takes part in selection at all; handleSelection carries out
	 * the node's response.
	 */
	public boolean supportsSelection();
	public void handleSelection();
	public List<TreeModelNode> getChildren();
	public Object getData();
}
