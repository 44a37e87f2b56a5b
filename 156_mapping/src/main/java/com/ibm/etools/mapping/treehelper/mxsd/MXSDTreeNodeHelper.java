package com.ibm.etools.mapping.treehelper.mxsd;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.treehelper.MappableTreeNodeHelper;

import org.eclipse.jface.viewers.AbstractTreeViewer;

/**
 * Tree node helper for message (XML schema) trees; its nodes walk their model children with the
 * MXSDContentProvider.
 */
public class MXSDTreeNodeHelper extends MappableTreeNodeHelper {

	public MXSDTreeNodeHelper(EditDomain domain, AbstractTreeViewer viewer) {
		super(domain, viewer);
		setContentProvider(new MXSDContentProvider());
	}
}
