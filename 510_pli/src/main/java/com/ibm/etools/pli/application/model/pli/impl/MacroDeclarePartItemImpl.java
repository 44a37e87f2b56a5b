/*
 * Abstract node type for macro declare part items that adds no state to PLINodeImpl and only
 * reports its own EClass for EMF reflection.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.MacroDeclarePartItem;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>MacroDeclarePartItem</b></em>'.
 */
public abstract class MacroDeclarePartItemImpl extends PLINodeImpl implements MacroDeclarePartItem {

	/**
	 * Protected, so only subclasses and code in this package can create instances.
	 */
	protected MacroDeclarePartItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.MACRO_DECLARE_PART_ITEM;
	}

} //MacroDeclarePartItemImpl
