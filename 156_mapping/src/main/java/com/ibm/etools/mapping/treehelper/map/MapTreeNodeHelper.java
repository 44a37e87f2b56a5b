package com.ibm.etools.mapping.treehelper.map;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.treehelper.MappableTreeNodeHelper;

import org.eclipse.jface.viewers.AbstractTreeViewer;

/**
 * Tree node helper of the map editor's statement tree: nodes are made by a MapTreeNodeFactory
 * given this helper, and labelled, iconed and described by the map providers.
 */
public class MapTreeNodeHelper extends MappableTreeNodeHelper {

	public MapTreeNodeHelper(EditDomain domain, AbstractTreeViewer viewer) {
		super(domain, viewer);
		setTreeNodeFactory(new MapTreeNodeFactory(this));
		setImageProvider(new MapImageProvider());
		setTextProvider(new MapTextProvider());
		setDescriptionProvider(new MapDescriptionProvider());
	}
}
