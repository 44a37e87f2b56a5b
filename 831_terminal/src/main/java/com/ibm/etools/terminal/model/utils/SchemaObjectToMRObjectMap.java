/*
 * Indexes MR objects by the XSD schema component each one points to, using a hash map whose key is
 * the schema object and whose value is the MR object. A whole collection is loaded through
 * addXSDToMRMapperObjects, which passes each of its MR objects to add. remove drops an entry by
 * looking up an MR object's schema object, and dumpMap writes every pair to the trace. Each public
 * method wraps its work in entry and exit calls on the shared trace component.
 */
package com.ibm.etools.terminal.model.utils;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.xsd.XSDComponent;

/**
 * A map between XSD schema objects and the MR objects that reference them.
 */
public class SchemaObjectToMRObjectMap extends HashMap {

	public static final String copyright = "Licensed Materials - Property of Northwind Systems 5724-E115724-E26AIMCSFM00 (C) Copyright Northwind Systems 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(SchemaObjectToMRObjectMap.class, "WBIMessageModel"); //$NON-NLS-1$

	public SchemaObjectToMRObjectMap(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);

		tc.entry("SchemaObjectToMRObjectMap", new Object[] { new Integer(initialCapacity), //$NON-NLS-1$
				new Float(loadFactor) });

		tc.exit("SchemaObjectToMRObjectMap"); //$NON-NLS-1$
	}

	public SchemaObjectToMRObjectMap(int initialCapacity) {
		super(initialCapacity);

		tc.entry("SchemaObjectToMRObjectMap", new Object[] { new Integer(initialCapacity) }); //$NON-NLS-1$

		tc.exit("SchemaObjectToMRObjectMap"); //$NON-NLS-1$
	}

	public SchemaObjectToMRObjectMap() {
		super();

		tc.entry("SchemaObjectToMRObjectMap", new Object[0]); //$NON-NLS-1$

		tc.exit("SchemaObjectToMRObjectMap"); //$NON-NLS-1$
	}

	public SchemaObjectToMRObjectMap(Map _map) {
		super(_map);

		tc.entry("SchemaObjectToMRObjectMap", new Object[] { _map }); //$NON-NLS-1$

		tc.exit("SchemaObjectToMRObjectMap"); //$NON-NLS-1$
	}

	/**
	 * Add all MR Objects that reference an XSD component
	 */
	public void addXSDToMRMapperObjects(MRMsgCollection mrColl) {

		tc.entry("addXSDToMRMaperObjects", new Object[] { mrColl }); //$NON-NLS-1$

		// Each object in the collection goes through add, so objects without a schema object are
		// skipped without notice.
		for (Iterator iter = mrColl.getMrObject().iterator(); iter.hasNext();) {
			MRBase mrObj = (MRBase) iter.next();
			add(mrObj);
		}

		tc.exit("addXSDToMRMaperObjects"); //$NON-NLS-1$
	}

	/**
	 * Add a new MR Object that references a XSD component
	 */
	public boolean add(MRBase obj) {

		tc.entry("add", new Object[] { obj }); //$NON-NLS-1$

		// A null object, or one with no schema object, gives no key, so nothing is stored and
		// false is returned.
		XSDComponent xsdComp = obj != null ? obj.getSchemaObject() : null;

		boolean _rc = false;

		if (xsdComp != null && obj != null) {
			// Each schema object keeps one entry, so if two MR objects refer to the same
			// component, the later one replaces the earlier.
			put(xsdComp, obj);
			_rc = true;
		}

		tc.exit("add", Boolean.valueOf(_rc)); //$NON-NLS-1$

		return _rc;
	}

	/**
	 * Remove Mapping of a MR Object to a XSDComponent
	 */
	public Object remove(MRBase obj) {

		tc.entry("remove", new Object[] { obj }); //$NON-NLS-1$

		Object _rc = null;

		// obj must be non-null, because its schema object is read with no check; an object without
		// a schema object removes nothing and returns null.
		XSDComponent comp = obj.getSchemaObject();

		if (comp != null) {
			// The entry is found by schema object alone, so it is removed even when it holds a
			// different MR object that shares that component; the old value is returned.
			_rc = remove(comp);
		}

		tc.exit("remove", _rc); //$NON-NLS-1$

		return _rc;
	}

	public void dumpMap() {

		tc.entry("dumpMap", new Object[0]); //$NON-NLS-1$

		Set keys = keySet();

		tc.info("Dump Schema To MR Base Map.  Size = ", new Object[] { new Integer(size()) }); //$NON-NLS-1$

		for (Iterator iter = keys.iterator(); iter.hasNext();) {
			XSDComponent xsdComp = (XSDComponent) iter.next();

			MRBase mrObj = (MRBase) get(xsdComp);

			// Pairs with a null key or value are left out of the trace, although the size logged
			// above still counts them.
			if (xsdComp != null && mrObj != null) {
				tc.info("Schema Object , MR Object = ", //$NON-NLS-1$
						new Object[] { xsdComp,
								mrObj });
			}
		}

		tc.exit("dumpMap"); //$NON-NLS-1$
	}
}
