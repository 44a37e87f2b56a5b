package com.ibm.etools.mft.mapping.rdbwalker;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <p>
 * Makes it easy to iterate through the RDB model in a tree-like manner.<br>
 * To use this class the client needs to instantiate a RDBContentWalker object and
 * assign to it a walker handler, which will be the called at each 'node' of the tree.<br>
 * 
 * the client then calls one of the <i>walkXXX</i> methods using as a root the
 * RDBXXX for which he wants to walk the sub-tree.<br>
 *
 * <pre>
 * public class MyWalkerHandler implements IRDBModelHandler
 * {
 * 		public void handleTable(RDBTable table)
 * 		{
 * 		  System.out.println("Table: " + table.getName());
 * 		}
 * 	
 * 		...
 * 	
 * 		// other method here
 * }
 * 
 * MyWalkerHandler handler = new MyWalkerHandler();
 * RDBContentWalker walker = new RDBContentWalker(handler);
 * 
 * walker.walkSchema("root-schema-instance");
 * </pre>
 * 
 * </p>
 */
public final class RDBContentWalker {

	private final IRDBModelHandler handler;
	/**
	 * Not reset by any walk method, so once set every later walk stops after its first handled
	 * child until it is cleared.
	 */
	private boolean abortFlag;

	/**
	 * The Walker Handler is mandatory (<code>null</code> not allowed)
	 * 
	 * @param handler
	 */
	public RDBContentWalker(IRDBModelHandler handler) {
		super();
		if (handler == null)
			throw new IllegalArgumentException();
		this.handler = handler;
	}
	
	/**
	 * Set the 'internal' abort flag
	 * Setting the flag causes the currently active walk method to abort
	 * as soon as possible.
	 * 
	 * @param abortFlag
	 */
	public void setAbortFlag(boolean abortFlag) {
		this.abortFlag = abortFlag;
	}

	/**
	 * @return the state of the internal abort flag
	 */
	public boolean getAbortFlag() {
		return abortFlag;
	}
	
	/**
	 * Dispatches on the exact EClass, so subclasses of these types and any other EObject,
	 * including columns, fall through and nothing is walked.
	 */
	public void walkEObject(EObject object) {
		EClass ec = object.eClass();
		if (ec == RDBSchemaPackage.eINSTANCE.getRDBTable())
			walkTable((RDBTable)object);
		else if (ec == RDBSchemaPackage.eINSTANCE.getRDBSchema())
			walkSchema((RDBSchema) object);
		else if (ec == RDBSchemaPackage.eINSTANCE.getRDBDatabase())
			walkDatabase((RDBDatabase) object);		
	}

	/**
	 * Only one level deep: each schema is handed to the handler, but its tables are not walked
	 * unless the handler does so itself.
	 */
	public void walkDatabase(RDBDatabase database) {
		for (Iterator it = database.getSchemata().iterator(); it
				.hasNext();) {
			RDBSchema schema = (RDBSchema) it.next();

			handler.handleSchema(schema);
			
			// Checked after the callback, so the handler can set the flag to stop the walk; the
			// current child has already been handled.
			if (getAbortFlag())
				return;
		}
	}

	/**
	 * Same one-level pattern as walkDatabase, handling each table of the schema in iteration
	 * order.
	 */
	public void walkSchema(RDBSchema schema) {
		for (Iterator it = schema.getTables().iterator(); it
				.hasNext();) {
			RDBTable table = (RDBTable) it.next();

			handler.handleTable(table);
			
			if (getAbortFlag())
				return;
		}
	}

	/**
	 * Same one-level pattern, handling each column of the table; an empty column list calls
	 * nothing.
	 */
	public void walkTable(RDBTable table) {
		for (Iterator it = table.getColumns().iterator(); it
				.hasNext();) {
			RDBColumn column = (RDBColumn) it.next();

			handler.handleColumn(column);
			
			if (getAbortFlag())
				return;
		}
	}	
}
