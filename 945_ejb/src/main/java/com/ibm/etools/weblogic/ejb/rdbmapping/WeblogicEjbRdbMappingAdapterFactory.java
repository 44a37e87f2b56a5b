package com.ibm.etools.weblogic.ejb.rdbmapping;

import com.ibm.etools.ejbrdbmapping.EjbRdbDocumentRoot;
import com.ibm.etools.ejbrdbmapping.RDBEjbFieldMapper;
import com.ibm.etools.ejbrdbmapping.RDBEjbMapper;
import com.ibm.etools.ejbrdbmapping.util.EjbrdbmappingAdapterFactory;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.weblogic.ejb.internal.Log;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Adapter;

/**
 * Keeps one factory and one shared instance of each adapter type in static fields, so every
 * adapted object receives the same adapter object.
 */
public class WeblogicEjbRdbMappingAdapterFactory extends EjbrdbmappingAdapterFactory {

	private static WeblogicEjbRdbMappingAdapterFactory factory;
	private static EjbRdbDocumentRootAdapter ejbRdbDocumentRootAdapter;
	private static RdbEjbFieldMapperAdapter rdbFieldMapperAdapter;
	private static RdbEjbMapperAdapter rdbMapperAdapter;
	
	private WeblogicEjbRdbMappingAdapterFactory() {}
	
	/**
	 * Get the factory, create it if it's null
	 */
	public static WeblogicEjbRdbMappingAdapterFactory getFactory() {
		// Lazy creation without synchronization; concurrent first calls could each build a
		// factory.
		if (factory == null)
			factory = new WeblogicEjbRdbMappingAdapterFactory();
		return factory;
	}
	
	/**
	 * Get the adapter if it already exists, otherwise create it and return it.
	 * @see EjbrdbmappingAdapterFactory#createRDBEjbFieldMapperAdapter()
	 */
	public Adapter createRDBEjbFieldMapperAdapter() {
		if (rdbFieldMapperAdapter == null) {
			rdbFieldMapperAdapter = new RdbEjbFieldMapperAdapter();
		}
		Log.trace("creating rdb field mapper adapter " + rdbFieldMapperAdapter);
		return rdbFieldMapperAdapter;
	}
	/**
	 * Get the adapter if it already exists, otherwise create it and return it.
	 * @see EjbrdbmappingAdapterFactory#createRDBEjbMapperAdapter()
	 */
	public Adapter createRDBEjbMapperAdapter() {
		if (rdbMapperAdapter == null) {
			rdbMapperAdapter = new RdbEjbMapperAdapter();
		}
		Log.trace("creating rdb mapper adapter " + rdbMapperAdapter);
		return rdbMapperAdapter;
	}
	/**
	 * Get the adapter if it already exists, otherwise create it and return it.
	 * @see EjbrdbmappingAdapterFactory#createEjbRdbDocumentRootAdapter()
	 */
	public Adapter createEjbRdbDocumentRootAdapter() {
		if (ejbRdbDocumentRootAdapter == null) {
			ejbRdbDocumentRootAdapter = new EjbRdbDocumentRootAdapter();
		}
		Log.trace("creating ejb rdb document root adapter " + ejbRdbDocumentRootAdapter);
		return ejbRdbDocumentRootAdapter;
	}
		
	
	/**
	 * Adapts the mapper unless an adapter of my type is already present,
	 * then adapts its output tables and their columns.
	 */
	public static void addRdbEjbMapperAdapter(RDBEjbMapper mapper) {
		Log.trace("looking for existing adapters");
		// The type check prevents the same mapper from receiving a second adapter, which would
		// duplicate every notification it handles.
		boolean adapterPresent = findAdapter(mapper.eAdapters(), RdbEjbMapperAdapter.class);
		if (adapterPresent == false) {
			Log.trace("adding adding rdb ejb field mapper adapter");
			getFactory().adapt(mapper, RdbEjbMapperAdapter.class);
			// add adapters for output tables
			Iterator i = mapper.getOutputs().iterator();
			while (i.hasNext()) {
				Object o = i.next();
				if (o instanceof RDBTable) {
					// Tables go through the schema factory, so its own duplicate rules apply; the
					// columns are then adapted one by one.
					WeblogicRDBSchemaAdapterFactory.addRdbTableDocumentRootAdapter((RDBTable)o);
					addRdbColumnAdapter((RDBTable)o);
				}
			}
		}
	}
	
	private static void addRdbColumnAdapter(RDBTable t) {
		Iterator i = t.getColumns().iterator();
		while (i.hasNext()) {
			RDBColumn c = (RDBColumn)i.next();
			WeblogicRDBSchemaAdapterFactory.addRdbColumnAdapter(c);
		}
	}

	

	/**
	 * Adapts the field mapper unless an adapter of my type is already present,
	 * then adapts its output columns.
	 */
	public static void addRdbEjbFieldMapperAdapter(RDBEjbFieldMapper fm) {
		Log.trace("looking for existing adapters");
		boolean adapterPresent = findAdapter(fm.eAdapters(), RdbEjbFieldMapperAdapter.class);
		if (adapterPresent == false) {
			Log.trace("adding adding rdb ejb field mapper adapter");
			getFactory().adapt(fm, RdbEjbFieldMapperAdapter.class);
			// add adapters for output columns
			Iterator i = fm.getOutputs().iterator();
			while (i.hasNext()) {
				Object o = i.next();
				// Non-column outputs are skipped silently.
				if (o instanceof RDBColumn)		
					WeblogicRDBSchemaAdapterFactory.addRdbColumnAdapter((RDBColumn)o);
			}
		}
		   	
	}
	public static void addEjbRdbDocumentRootAdapter(EjbRdbDocumentRoot root) {
		Log.trace("looking for existing adapters");
		boolean adapterPresent = findAdapter(root.eAdapters(), EjbRdbDocumentRootAdapter.class);
		if (adapterPresent == false) {
			Log.trace("adding adding ejb rdb document root adapter");
			getFactory().adapt(root, EjbRdbDocumentRootAdapter.class);
			}
		   	
	}
	/**
	 * Answers whether the collection holds an adapter of the given type.
	 */
	public static boolean findAdapter(Collection col, Class adapterClass) {
		Log.trace("looking for existing adapters");
		Iterator iter = col.iterator();
		while (iter.hasNext()) {
			Adapter tempAdapter = (Adapter) iter.next();
			Log.trace("adapter retrieved: " + tempAdapter);
			if (adapterClass.isInstance(tempAdapter)) {
				return true;
			}
		}
		return false;
	}
}
