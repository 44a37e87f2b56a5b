/*
 * Walks one level down an RDB model. Given a table, schema, database or stored procedure, it
 * passes each direct child to the handler in collection order. A handler may set the shared abort
 * flag during a callback, and the current loop then returns once that callback finishes.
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

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public final class RDBContentWalker 
{
	private final IRDBModelHandler handler;
	/**
	 * This flag is checked after every handler call, and nothing here clears it. A later walk
	 * therefore stops after its first child unless the caller resets the flag with
	 * setAbortFlag(false).
	 */
	private boolean abortFlag;
		
	public RDBContentWalker(IRDBModelHandler h)
	{
		if (h == null)
			throw new IllegalArgumentException();
		handler = h;
	}
		
	public void setAbortFlag(boolean abort)
	{
		abortFlag = abort;
	}
	
	public boolean getAbortFlag()
	{
		return abortFlag;
	}
	
	/**
	 * Dispatch uses exact EClass identity, so subclasses, columns and parameters get no callback.
	 * The object itself never reaches the handler; only its children do. A null object throws
	 * NullPointerException.
	 */
	public void walkEObject(EObject object)
	{
	   	EClass ec = object.eClass();
	   	
	   	if (ec == RDBSchemaPackage.eINSTANCE.getRDBTable()) {
			walkTable((RDBTable) object);
		}
		else if (ec == RDBSchemaPackage.eINSTANCE.getRDBSchema()) {
			walkSchema((RDBSchema) object);
		}
		else if (ec == RDBSchemaPackage.eINSTANCE.getRDBDatabase()) {
			walkDatabase((RDBDatabase) object);
		}
		else if (ec == RLogicPackage.eINSTANCE.getRLStoredProcedure()) {
			walkProcedure((RLStoredProcedure) object);
		}
	   	
	}
	
	/**
	 * The database itself is not sent to handleDatabase; only its schemata go to handleSchema.
	 */
	public void walkDatabase(RDBDatabase database)
	{
		for (Iterator i = database.getSchemata().iterator(); i.hasNext(); ) {
			handler.handleSchema((RDBSchema) i.next());
			if (getAbortFlag()) return;
		}
	}
	
	/**
	 * All tables are handled before any routine, so an abort raised while tables are handled
	 * returns before routines start. For example, with three tables and an abort on the second,
	 * only two handleTable calls happen and no handleProcedure call.
	 */
	public void walkSchema(RDBSchema schema)
	{
		for (Iterator i = schema.getTables().iterator(); i.hasNext(); ) {
			handler.handleTable((RDBTable) i.next());
			if (getAbortFlag()) return;
		}		
	
		for (Iterator i = schema.getRoutines().iterator(); i.hasNext(); ) {
			handler.handleProcedure((RLStoredProcedure) i.next());
			if (getAbortFlag()) return;
		}	
		
	}
	
	public void walkTable(RDBTable table)
	{
		for (Iterator i = table.getColumns().iterator(); i.hasNext(); ) {
			handler.handleColumn((RDBColumn) i.next());
			if (getAbortFlag()) return;
		}	
	}
		
	public void walkProcedure(RLStoredProcedure procedure)
	{
		for (Iterator i = procedure.getParms().iterator(); i.hasNext(); ) {
			handler.handleParameter((RLParameter) i.next());
			if (getAbortFlag()) return;
		}	
	}
		
				
}
