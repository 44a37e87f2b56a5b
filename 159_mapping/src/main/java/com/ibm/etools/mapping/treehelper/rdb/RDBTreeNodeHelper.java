package com.ibm.etools.mapping.treehelper.rdb;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.treehelper.MappableTreeNodeHelper;

import org.eclipse.jface.viewers.AbstractTreeViewer;

/**
 * Tree node helper for relational database targets. It plugs in
 * the components used by the tree nodes:
 * <ul>
 * <li>RDBContentProvider</li>
 * <li>RDBTreeNodeFactory</li>
 * <li>RDBImageProvider</li>
 * <li>RDBTextProvider</li>
 * <li>RDBDNDProvider</li>
 * <li>RDBDescriptionProvider</li>
 * </ul>
 * <p>
 * @see MappableTreeNodeHelper
 * 
 */
public class RDBTreeNodeHelper extends MappableTreeNodeHelper {

	public static final String copyright =
		"Licensed Material - Property of Acme " + "5724-E11, 5724-E26 " + "(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. " + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Acme Corp.";

	public RDBTreeNodeHelper(EditDomain domain, AbstractTreeViewer viewer) {
		super(domain, viewer);
		// Each provider is made for this helper alone; the factory is given this helper so every
		// node it creates refers back to it.
		setContentProvider(new RDBContentProvider());
		setTreeNodeFactory(new RDBTreeNodeFactory(this));
		setImageProvider(new RDBImageProvider());
		setTextProvider(new RDBTextProvider());
		setDndProvider(new RDBDNDProvider());
		setDescriptionProvider(new RDBDescriptionProvider());
	}
}
