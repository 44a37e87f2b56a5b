/*
 * Hands one RDB model element to the matching handler method. It does not traverse children and
 * has no abort flag. Unlike RDBContentWalker, it reports the object itself, including columns,
 * parameters and databases.
 */
package com.ibm.etools.mft.mapping.rdbwalker;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLogicPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public final class RDBModelVisitor 
{
	private final IRDBModelHandler handler;
	
	public RDBModelVisitor(IRDBModelHandler h)
	{
		if (h == null)
			throw new IllegalArgumentException();
		handler = h;
	}
		
	/**
	 * Matching uses exact EClass identity, so an object of a subclass or of any other type
	 * produces no callback, and a null object throws NullPointerException. For example, an
	 * RDBTable reaches handleTable, but none of its columns are visited.
	 */
	public void visitEObject(EObject object)
	{
	   	EClass ec = object.eClass();
	   	
		if (ec == RDBSchemaPackage.eINSTANCE.getRDBColumn()) {
			handler.handleColumn((RDBColumn) object);
		}   	
	   	else if (ec == RDBSchemaPackage.eINSTANCE.getRDBTable()) {
			handler.handleTable((RDBTable) object);
		}
		else if (ec == RDBSchemaPackage.eINSTANCE.getRDBSchema()) {
			handler.handleSchema((RDBSchema) object);
		}
		else if (ec == RDBSchemaPackage.eINSTANCE.getRDBDatabase()) {
			handler.handleDatabase((RDBDatabase) object);
		}
		else if (ec == RLogicPackage.eINSTANCE.getRLStoredProcedure()) {
			handler.handleProcedure((RLStoredProcedure) object);
		}	
		else if (ec == RLogicPackage.eINSTANCE.getRLParameter()) 
		{
			handler.handleParameter((RLParameter) object);
		}
	}
}
