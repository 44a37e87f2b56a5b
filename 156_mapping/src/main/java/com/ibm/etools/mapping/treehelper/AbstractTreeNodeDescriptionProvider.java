package com.ibm.etools.mapping.treehelper;

import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;

import java.util.ResourceBundle;

/**
 * Gives the longer description (status line, hover) of the nodes of one tree kind.
 */
public abstract class AbstractTreeNodeDescriptionProvider {

	/** The mapping plug-in's texts, which the descriptions are read from. */
	protected final ResourceBundle bundle = MappingPlugin.getInstance().getResourceBundle();

	public abstract String getText(AbstractTreeNode node);
}
