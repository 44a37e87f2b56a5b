/*
 * Abstract base type for what a declare part holds in its item feature; it adds no features and
 * only reports DECLARE_PART_ITEM as its metaclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DeclarePartItem;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>DeclarePartItem</b></em>'.
 */
public abstract class DeclarePartItemImpl extends PLINodeImpl implements DeclarePartItem {

	protected DeclarePartItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DECLARE_PART_ITEM;
	}

} //DeclarePartItemImpl
