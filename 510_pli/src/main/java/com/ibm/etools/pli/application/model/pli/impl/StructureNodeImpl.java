/*
 * Abstract base that adds nothing to PLINodeImpl except reporting the STRUCTURE_NODE EClass, which
 * its subclasses inherit for EMF reflection.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>StructureNode</b></em>'.
 */
public abstract class StructureNodeImpl extends PLINodeImpl implements StructureNode {

	protected StructureNodeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.STRUCTURE_NODE;
	}

} //StructureNodeImpl
