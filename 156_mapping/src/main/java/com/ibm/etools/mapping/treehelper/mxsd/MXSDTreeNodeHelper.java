package com.ibm.etools.mapping.treehelper.mxsd;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.treehelper.MappableTreeNodeHelper;

import org.eclipse.jface.viewers.AbstractTreeViewer;

/**
 * Tree node helper for message (XML schema) trees; its nodes walk their model children with the
 * MXSDContentProvider, and the MXSD factory, text, image and DND providers make, label and link them.
 */
public class MXSDTreeNodeHelper extends MappableTreeNodeHelper {

	public MXSDTreeNodeHelper(EditDomain domain, AbstractTreeViewer viewer) {
		super(domain, viewer);
		setContentProvider(new MXSDContentProvider());
		setTreeNodeFactory(new MXSDTreeNodeFactory(this));
		setTextProvider(new MXSDTextProvider(domain));
		setImageProvider(new MXSDImageProvider());
		setDndProvider(new MXSDDNDProvider());
	}
}
