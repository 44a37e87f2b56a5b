/*
 * Supplies WebLogic adapters for RDB schema model objects (schemas, databases, tables, columns and
 * references by key) and avoids attaching a second one to the same object. Each static addRdb
 * method first resolves its adapter class by name and caches it. It then scans the object's
 * eAdapters with findAdapter, and only when no instance of that class is found does it call the
 * inherited adapt on the lazily created singleton factory. The create overrides return one adapter
 * instance per kind, held in static fields, so every object adapted through them shares that
 * instance and any state it keeps.
 */
package com.ibm.etools.weblogic.ejb.rdbmapping;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.util.RDBSchemaAdapterFactory;
import com.ibm.etools.weblogic.ejb.internal.Log;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Adapter;

/**
 * The constructor is private, so getFactory is the only way to obtain an instance.
 */
public class WeblogicRDBSchemaAdapterFactory extends RDBSchemaAdapterFactory {

	/**
	 * Singleton created on the first getFactory call and returned from then on.
	 */
	private static WeblogicRDBSchemaAdapterFactory factory;
	
	/**
	 * Shared adapters, one per model kind. Each stays null until its create method is first called
	 * and is reused for every later request.
	 */
	private static RdbDatabaseAdapter	 rdbDatabaseAdapter;
	
	private static RdbSchemaAdapter rdbSchemaAdapter;

	private static RdbTableDocumentRootAdapter rdbTableDocumentRootAdapter;

	private static RdbColumnAdapter rdbColumnAdapter;

	private static RdbReferenceByKeyAdapter rdbReferenceByKeyAdapter;

	/**
	 * Adapter classes looked up by name on first use by the add methods and cached here. They are
	 * package visible, so classes in this package can read or preset them.
	 */
	static Class schemaAdapterClass;
	static Class databaseAdapterClass;
	static Class tableDocumentRootAdapterClass;
	static Class columnAdapterClass;
	static Class referenceByKeyAdapterClass;

	private WeblogicRDBSchemaAdapterFactory() {
		super();
	}
	
	public static WeblogicRDBSchemaAdapterFactory getFactory() {

		// There is no locking; the instance stored by the first caller is the one every later call
		// returns.
		if( factory == null ) {

			factory = new WeblogicRDBSchemaAdapterFactory();

		}

		return factory;

	}

	/**
	 * Overrides the base factory's schema hook. It builds the RdbSchemaAdapter only on the first
	 * call and hands back that same object on every later call, instead of a new adapter each
	 * time.
	 */
	public Adapter createRDBSchemaAdapter() {

		if( rdbSchemaAdapter == null ) {

			rdbSchemaAdapter = new RdbSchemaAdapter();

		}
	
		// Traced on every call, reuse included, so the log shows each request and not only the
		// first creation.
		Log.trace( new StringBuffer( "creating ejb rdb schema adapter " ).append( rdbSchemaAdapter ).toString() );

		return rdbSchemaAdapter;

	}

	/**
	 * Uses the same sharing scheme as the schema hook, here for database objects.
	 */
	public Adapter createRDBDatabaseAdapter() {

		if( rdbDatabaseAdapter == null ) {

			rdbDatabaseAdapter = new RdbDatabaseAdapter();

		}
	
		Log.trace( new StringBuffer( "creating ejb rdb schema adapter " ).append( rdbDatabaseAdapter ).toString() );

		return rdbDatabaseAdapter;

	}

	/**
	 * All tables get the one shared RdbTableDocumentRootAdapter.
	 */
	public Adapter createRDBTableAdapter() {
		
		if( rdbTableDocumentRootAdapter == null ) {

			rdbTableDocumentRootAdapter = new RdbTableDocumentRootAdapter();
							
		}
		 
		Log.trace( new StringBuffer( "creating ejb rdb table document root adapter " ).append( rdbTableDocumentRootAdapter ).toString() );

		return rdbTableDocumentRootAdapter;

	}

	public Adapter createRDBColumnAdapter() {
		
		if( rdbColumnAdapter == null ) {

			rdbColumnAdapter = new RdbColumnAdapter();
							
		}
		 
		Log.trace( new StringBuffer( "creating ejb rdb column adapter " ).append( 
			rdbColumnAdapter ).toString() );

		return rdbColumnAdapter;

	}

	public Adapter createRDBReferenceByKeyAdapter() {
		
		if( rdbReferenceByKeyAdapter == null ) {

			rdbReferenceByKeyAdapter = new RdbReferenceByKeyAdapter();
							
		}
		 
		Log.trace( new StringBuffer( "creating ejb rdb reference by key adapter " ).append( 
			rdbReferenceByKeyAdapter ).toString() );

		return rdbReferenceByKeyAdapter;

	}

	
	/**
	 * Adds the schema adapter to rdbSchema unless one of its current adapters is already an
	 * RdbSchemaAdapter or a subclass of it, so repeated calls on the same schema add nothing. A
	 * null rdbSchema throws NullPointerException at eAdapters.
	 */
	static public void  addRdbSchemaAdapter( RDBSchema rdbSchema ) {

		Log.trace( "looking for existing adapters" );

		boolean adapterExists = false;
		Collection eAdapters = rdbSchema.eAdapters();
		// The class is resolved by name only while the cached field is null. A failed lookup is
		// rethrown as NoClassDefFoundError with the original message, so callers get an Error
		// rather than a checked exception.
		if (schemaAdapterClass == null) {
			try {
				schemaAdapterClass = Class.forName("com.ibm.etools.weblogic.ejb.rdbmapping.RdbSchemaAdapter"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The check runs before the factory is fetched, so an object that is already adapted costs
		// only the scan.
		adapterExists = findAdapter(eAdapters, schemaAdapterClass);
		if( adapterExists == false ) {

			Log.trace( "adding adding ejb rdb table document root adapter" );

			WeblogicRDBSchemaAdapterFactory fac = WeblogicRDBSchemaAdapterFactory.getFactory();
			
			if (schemaAdapterClass == null) {
				try {
					schemaAdapterClass = Class.forName("com.ibm.etools.weblogic.ejb.rdbmapping.RdbSchemaAdapter"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			// The adaptation itself is left to the inherited adapt, called on the singleton with
			// the adapter class as the type argument.
			fac.adapt( rdbSchema, schemaAdapterClass );

		}

	}
	/**
	 * Database version of addRdbSchemaAdapter, with the presence check keyed on
	 * RdbDatabaseAdapter.
	 */
	static public void  addRdbDatabaseAdapter( RDBDatabase rdbDatabase ) {

		Log.trace( "looking for existing adapters" );

		boolean adapterExists = false;
		Collection eAdapters = rdbDatabase.eAdapters();
		if (databaseAdapterClass == null) {
			try {
				databaseAdapterClass = Class.forName("com.ibm.etools.weblogic.ejb.rdbmapping.RdbDatabaseAdapter"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		adapterExists = findAdapter(eAdapters, databaseAdapterClass);
		if( adapterExists == false ) {

			Log.trace( "adding adding ejb rdb table document root adapter" );

			WeblogicRDBSchemaAdapterFactory fac = WeblogicRDBSchemaAdapterFactory.getFactory();
			
			if (databaseAdapterClass == null) {
				try {
					databaseAdapterClass = Class.forName("com.ibm.etools.weblogic.ejb.rdbmapping.RdbDatabaseAdapter"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			fac.adapt( rdbDatabase, databaseAdapterClass );

		}

	}

	/**
	 * Table version of the same sequence, keyed on RdbTableDocumentRootAdapter.
	 */
	static public void addRdbTableDocumentRootAdapter(RDBTable RdbTableDocumentRoot) {
		
		Log.trace( "looking for existing adapters" );

		boolean adapterExists = false;
		Collection eAdapters = RdbTableDocumentRoot.eAdapters();
		if (tableDocumentRootAdapterClass == null) {
			try {
				tableDocumentRootAdapterClass = Class.forName("com.ibm.etools.weblogic.ejb.rdbmapping.RdbTableDocumentRootAdapter"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		adapterExists = findAdapter(eAdapters, tableDocumentRootAdapterClass);
		if( adapterExists == false ) {

			Log.trace( "adding adding ejb rdb table document root adapter" );

			WeblogicRDBSchemaAdapterFactory fac = WeblogicRDBSchemaAdapterFactory.getFactory();
			
			if (tableDocumentRootAdapterClass == null) {
				try {
					tableDocumentRootAdapterClass = Class.forName("com.ibm.etools.weblogic.ejb.rdbmapping.RdbTableDocumentRootAdapter"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			fac.adapt( RdbTableDocumentRoot, tableDocumentRootAdapterClass );

		}
		
	}
	/**
	 * Column version of the same sequence, keyed on RdbColumnAdapter.
	 */
	public static void addRdbColumnAdapter(RDBColumn rdbColumn) {
		Log.trace( "looking for existing adapters" );

		boolean adapterExists = false;
		Collection eAdapters = rdbColumn.eAdapters();
		if (columnAdapterClass == null) {
			try {
				columnAdapterClass = Class.forName("com.ibm.etools.weblogic.ejb.rdbmapping.RdbColumnAdapter"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		adapterExists = findAdapter(eAdapters, columnAdapterClass);
		if( adapterExists == false ) {

			Log.trace( "adding adding ejb rdb table column adapter" );

			WeblogicRDBSchemaAdapterFactory fac = WeblogicRDBSchemaAdapterFactory.getFactory();
			
			if (columnAdapterClass == null) {
				try {
					columnAdapterClass = Class.forName("com.ibm.etools.weblogic.ejb.rdbmapping.RdbColumnAdapter"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			fac.adapt( rdbColumn, columnAdapterClass );

		}
		
	}
	/**
	 * Reference-by-key version of the same sequence, keyed on RdbReferenceByKeyAdapter.
	 */
	public static void addRdbReferenceByKeyAdapter(RDBReferenceByKey rdbReferenceByKey) {
		Log.trace( "looking for existing adapters" );

		boolean adapterExists = false;
		Collection eAdapters = rdbReferenceByKey.eAdapters();
		if (referenceByKeyAdapterClass == null) {
			try {
				referenceByKeyAdapterClass = Class.forName("com.ibm.etools.weblogic.ejb.rdbmapping.RdbReferenceByKeyAdapter"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		adapterExists = findAdapter(eAdapters, referenceByKeyAdapterClass);
		if( adapterExists == false ) {

			Log.trace( "adding adding ejb rdb reference by key adapter" );

			WeblogicRDBSchemaAdapterFactory fac = WeblogicRDBSchemaAdapterFactory.getFactory();
			
			if (referenceByKeyAdapterClass == null) {
				try {
					referenceByKeyAdapterClass = Class.forName("com.ibm.etools.weblogic.ejb.rdbmapping.RdbReferenceByKeyAdapter"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			fac.adapt( rdbReferenceByKey, referenceByKeyAdapterClass );

		}
	}

  /**
   * Returns true at the first adapter that adapterClass.isInstance accepts, and false for an empty
   * collection or when nothing matches. For example, given a list holding an unrelated adapter and
   * then an RdbColumnAdapter, checked against RdbColumnAdapter, it traces both entries and returns
   * true on the second.
   */
  public static boolean findAdapter(Collection eAdapters, Class adapterClass) {
  	Log.trace( "looking for existing adapters" );

		Iterator iter = eAdapters.iterator();
		while (iter.hasNext()) {
			Adapter adapter = (Adapter) iter.next();
			Log.trace( new StringBuffer( "adapter retrieved: " ).append( adapter ).toString() );
			if (adapterClass.isInstance(adapter))
				return true;
		}
		return false;
}
}
