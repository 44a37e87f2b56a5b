package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import org.eclipse.emf.ecore.EObject;

/**
 * A tree node with no folder semantics; subclasses supply the name, namespace, identifier and
 * model object used for sorting and lookup.
 */
public abstract class AbstractMappableDialogLeafNode extends AbstractMappableDialogTreeNode {
	/**
	 * @param parent
	 */
	public AbstractMappableDialogLeafNode(AbstractMappableDialogTreeNode parent) {
		super(parent);
	}

	/*
	 * The name of this leaf node
	 */
	abstract String getName();

	abstract String getNamespace();

	/*
	 * Unique ID for this leaf node
	 */
	abstract String getIdentifier();

	/*
	 * The eobject associated with this leaf node
	 */
	abstract EObject getEObject();

}
