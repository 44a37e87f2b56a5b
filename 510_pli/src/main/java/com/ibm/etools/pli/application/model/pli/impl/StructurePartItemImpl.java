/*
 * Abstract model node class with no features of its own; eStaticClass reports the
 * STRUCTURE_PART_ITEM metaclass, and all other behaviour comes from PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StructurePartItem;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>StructurePartItem</b></em>'.
 */
public abstract class StructurePartItemImpl extends PLINodeImpl implements StructurePartItem {

	protected StructurePartItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.STRUCTURE_PART_ITEM;
	}

} //StructurePartItemImpl
