package com.ibm.etools.systems.app.model.bin.impl;

import com.ibm.etools.systems.app.model.bin.BinPackage;
import com.ibm.etools.systems.app.model.bin.BoundRelationship;
import com.ibm.etools.systems.app.model.impl.RelationshipImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * Binds a binary artifact (source) to a library (target) it uses.
 */
public class BoundRelationshipImpl extends RelationshipImpl implements BoundRelationship {

	public static final String copyright = "\u00A9 Copyright Example Vendor 2003, 2006."; //$NON-NLS-1$

	protected BoundRelationshipImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BinPackage.Literals.BOUND_RELATIONSHIP;
	}

} //BoundRelationshipImpl
