package com.ibm.etools.mapping.treehelper;

import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;

import java.util.ResourceBundle;

/**
 * Gives the label text of the nodes of one tree kind.
 */
public abstract class AbstractTreeNodeTextProvider {

	/** The mapping plug-in's texts, which the labels' fixed words are read from. */
	protected final ResourceBundle bundle = MappingPlugin.getInstance().getResourceBundle();

	public abstract String getText(AbstractTreeNode node);
}
