package com.ibm.etools.msg.msgmodel.utilities.namespace.refactoring;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * This class represents the mapping of elements and attributes that refers to other types 
 * through its values. For ex: in xsd:element, the attributes ref, type refers to a type.
 */
public class XSDQNameMapper {
	
	public final static String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

	/** stores the QNames */
	static private Map QNamesStore = null;
	
	/**
	 * Initializes the QNames stored
	 */
	static private void initializeQNamesStore() {
		// The same local-name-to-attribute-set table is used by PrefixRenamer to decide which
		// attribute values hold a prefix that must follow a rename.
		HashSet attributes;
		// intialize <attribute>
		attributes = new HashSet(); // stores the attributes
		attributes.add("ref");	 //$NON-NLS-1$	 // <attribute ref="abc"/>
		attributes.add("type");	 //$NON-NLS-1$	 // <attribute type="abc"/>
		QNamesStore.put("attribute", attributes);	 //$NON-NLS-1$
		// intialize element
		attributes = new HashSet();
		attributes.add("ref");	 //$NON-NLS-1$	// <element ref="abc"/>
		attributes.add("substitutionGroup");	 //$NON-NLS-1$	 // <element substitutionGroup="abc"/>
		attributes.add("type");	 //$NON-NLS-1$	// <element type="abc"/>
		QNamesStore.put("element", attributes);	 //$NON-NLS-1$
		// intialize restriction
		attributes = new HashSet();
		attributes.add("base");	 //$NON-NLS-1$	// <restriction base="abc"/>
		QNamesStore.put("restriction", attributes);	 //$NON-NLS-1$
		// intialize extension
		attributes = new HashSet();
		attributes.add("base");	 //$NON-NLS-1$	// <extension base="abc"/>
		QNamesStore.put("extension", attributes);	 //$NON-NLS-1$
		// intialize attributeGroup
		attributes = new HashSet();
		attributes.add("ref");	 //$NON-NLS-1$	// <attributeGroup ref="abc"/>
		QNamesStore.put("attributeGroup", attributes);	 //$NON-NLS-1$
		// intialize keyref
		attributes = new HashSet();
		attributes.add("refer");	 //$NON-NLS-1$	// <keyref refer="abc"/>
		QNamesStore.put("keyref", attributes);	 //$NON-NLS-1$
		// intialize list
		attributes = new HashSet();
		attributes.add("itemType");	 //$NON-NLS-1$	 // <list itemType="abc"/>
		QNamesStore.put("list", attributes);	 //$NON-NLS-1$
		// intialize union
		attributes = new HashSet();
		// memberTypes holds a list of QNames separated by spaces, but the renamer only rewrites
		// the prefix before the first colon in the value.
		attributes.add("memberTypes");	 //$NON-NLS-1$	 // <union memberTypes="abc"/>
		QNamesStore.put("union", attributes);	 //$NON-NLS-1$
		// intialize group
		attributes = new HashSet();
		attributes.add("ref");	 //$NON-NLS-1$	// <group ref="abc"/>
		QNamesStore.put("group", attributes);	 //$NON-NLS-1$
	}
	/**
	 * The table is created lazily on the first call, and the same mutable map is returned every
	 * time, so callers share any changes made to it.
	 */
	static public Map getQNames() {
		// There is no synchronization, so two threads making the first call at once may each build
		// a separate table.
		if (QNamesStore == null) {
			QNamesStore = new HashMap();
			initializeQNamesStore();
		}
		return QNamesStore;
	}
}
