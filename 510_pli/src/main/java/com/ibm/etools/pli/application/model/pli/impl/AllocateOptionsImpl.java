/*
 * Abstract base for allocate option nodes. It adds no fields and only reports the ALLOCATE_OPTIONS
 * metaclass through eStaticClass. Because it is abstract, only its subclasses can be created, and
 * they inherit the node behaviour of PLINodeImpl through it.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AllocateOptions;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Allocate Options</b></em>'.
 */
public abstract class AllocateOptionsImpl extends PLINodeImpl implements AllocateOptions {
	public static final String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";

	protected AllocateOptionsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ALLOCATE_OPTIONS;
	}

} // AllocateOptionsImpl
