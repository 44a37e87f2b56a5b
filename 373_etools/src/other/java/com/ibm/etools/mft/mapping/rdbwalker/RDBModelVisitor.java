/*
 * Passes one RDB model object to the handler method for its exact EClass, without visiting its
 * children.
 */
package com.ibm.etools.mft.mapping.rdbwalker;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rdbschema.RDBTable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public final class RDBModelVisitor {
	
	private final IRDBModelHandler handler;
	
	public RDBModelVisitor(IRDBModelHandler handler) {
		super();
		// Rejecting null here lets visitEObject call the handler without further checks.
		if (handler == null)
			throw new IllegalArgumentException();
		this.handler = handler;
	}
	
	/**
	 * The comparison is by EClass identity, so a subclass of a listed type, or any other object,
	 * matches no branch and is ignored.
	 */
	public void visitEObject(EObject object) {
		EClass ec = object.eClass();
		if (ec == RDBSchemaPackage.eINSTANCE.getRDBColumn())
			handler.handleColumn((RDBColumn)object);
		else if (ec == RDBSchemaPackage.eINSTANCE.getRDBTable())
			handler.handleTable((RDBTable)object);
		else if (ec == RDBSchemaPackage.eINSTANCE.getRDBSchema())
			handler.handleSchema((RDBSchema) object);
		else if (ec == RDBSchemaPackage.eINSTANCE.getRDBDatabase())
			handler.handleDatabase((RDBDatabase) object);
	}	
}
