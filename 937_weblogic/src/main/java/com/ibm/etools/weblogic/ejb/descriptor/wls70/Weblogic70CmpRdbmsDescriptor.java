/*
 * Represents a project's WebLogic 7.0 CMP RDBMS descriptor. The DOCTYPE and the child element
 * order both depend on whether the project's EJB jar is version 1.1. A static table maps each
 * parent tag to its child tags in order, and an XMLElementComparator sorts children by it. 1.1
 * jars use the 6.1 descriptor's 1.1 table instead. Elements are created through the 7.0 factory,
 * and hasDescriptor tests for a 7.0 runtime before it looks for the file.
 */
package com.ibm.etools.weblogic.ejb.descriptor.wls70;

import com.ibm.etools.weblogic.ejb.descriptor.WeblogicCmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsElementFactory;
import com.ibm.etools.weblogic.ejb.descriptor.wls61.Weblogic61CmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature70;
import com.ibm.etools.weblogic.internal.descriptor.XMLElementComparator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.jdom.DocType;
import org.jdom.Element;

public class Weblogic70CmpRdbmsDescriptor extends WeblogicCmpRdbmsDescriptor {
	
	/**
	 * Maps a parent tag name to an ArrayList of child tag names in the required order. One table
	 * is shared by every instance and exposed through getTagOrder20Map.
	 */
	private static HashMap tagOrder;

	static {
		// The field is still null when the class is first initialized, so the table is filled
		// once.
		if (tagOrder == null) {
			tagOrder = new HashMap();
			String keyList1 = null, keyList2= null;
			
			// At jar level, beans come first, then relations, then the global settings.
			String key = "weblogic-rdbms-jar"; //$NON-NLS-1$
			ArrayList list = new ArrayList();
			list.add("weblogic-rdbms-bean");//$NON-NLS-1$
			list.add("weblogic-rdbms-relation");//$NON-NLS-1$ 
			list.add("create-default-dbms-tables");//$NON-NLS-1$
			list.add("validate-db-schema-with");//$NON-NLS-1$
			list.add("database-type");				 //$NON-NLS-1$
			tagOrder.put(key, list);
			
			// data-source-name and table-map here match the paths returned by
			// Weblogic70RdbmsBeanElement.
			key = "weblogic-rdbms-bean"; //$NON-NLS-1$
			list = new ArrayList();
			list.add("ejb-name"); //$NON-NLS-1$
			list.add("data-source-name"); //$NON-NLS-1$
			list.add("table-map"); //$NON-NLS-1$
			list.add("field-group"); //$NON-NLS-1$
			list.add("relationship-caching"); //$NON-NLS-1$
			list.add("weblogic-query");//$NON-NLS-1$
			list.add("delay-database-insert-until");//$NON-NLS-1$
			list.add("use-select-for-update");//$NON-NLS-1$
			list.add("automatic-key-generation");//$NON-NLS-1$
			list.add("check-exists-on-method");//$NON-NLS-1$
			tagOrder.put(key, list);

			key = "weblogic-rdbms-relation"; //$NON-NLS-1$
			list = new ArrayList();
			list.add("relation-name"); //$NON-NLS-1$
			list.add("table-name");//$NON-NLS-1$
			list.add("weblogic-relationship-role");//$NON-NLS-1$
			tagOrder.put(key, list);
			
			// field-map follows table-name inside table-map; column mappings are stored there.
			key = "table-map"; //$NON-NLS-1$
			list = new ArrayList();
			list.add("table-name"); //$NON-NLS-1$
			list.add("field-map");//$NON-NLS-1$
			list.add("verify-columns");//$NON-NLS-1$
			list.add("optimistic-column");//$NON-NLS-1$
			tagOrder.put(key, list);
			
			key = "field-group"; //$NON-NLS-1$
			list = new ArrayList();
			list.add("group-name"); //$NON-NLS-1$
			list.add("cmp-field");//$NON-NLS-1$
			list.add("cmr-field");//$NON-NLS-1$
			tagOrder.put(key, list);

			key = "relationship-caching"; //$NON-NLS-1$
			list = new ArrayList();
			list.add("caching-name"); //$NON-NLS-1$
			list.add("caching-element");//$NON-NLS-1$
			tagOrder.put(key, list);
		
			key = "weblogic-query"; //$NON-NLS-1$
			list = new ArrayList();
			list.add("description"); //$NON-NLS-1$
			list.add("query-method");//$NON-NLS-1$
			list.add("weblogic-ql");//$NON-NLS-1$
			// Order is looked up by parent tag, so one child tag can rank differently: group-name
			// is fourth under weblogic-query but second under weblogic-relationship-role.
			list.add("group-name"); //$NON-NLS-1$
			list.add("max-elements");//$NON-NLS-1$
			list.add("include-updates");//$NON-NLS-1$ 
			list.add("sql-select-distinct");//$NON-NLS-1$
			tagOrder.put(key, list);

			key = "weblogic-relationship-role"; //$NON-NLS-1$
			list = new ArrayList();
			list.add("relationship-role-name"); //$NON-NLS-1$
			list.add("group-name");//$NON-NLS-1$
			list.add("relationship-role-map");//$NON-NLS-1$
			list.add("db-cascade-delete");//$NON-NLS-1$
			tagOrder.put(key, list);
			
			key = "field-map"; //$NON-NLS-1$
			list = new ArrayList();
			list.add("cmp-field"); //$NON-NLS-1$
			list.add("dbms-column");//$NON-NLS-1$
			list.add("dbms-column-type");//$NON-NLS-1$
			list.add("group-name"); //$NON-NLS-1$
			tagOrder.put(key, list);
			
			key = "caching-element"; //$NON-NLS-1$
			list = new ArrayList();
			list.add("cmr-field"); //$NON-NLS-1$
			list.add("group-name");//$NON-NLS-1$
			// caching-element lists itself, so nested caching-element children sort after
			// cmr-field and group-name.
			list.add("caching-element");//$NON-NLS-1$
			tagOrder.put(key, list);
			
			key = "query-method"; //$NON-NLS-1$
			list = new ArrayList();
			list.add("method-name"); //$NON-NLS-1$
			list.add("method-param");//$NON-NLS-1$
			tagOrder.put(key, list);
			
			key = "relationship-role-map"; //$NON-NLS-1$
			list = new ArrayList();
			list.add("foreign-key-table"); //$NON-NLS-1$
			list.add("primary-key-table");//$NON-NLS-1$
			list.add("column-map");//$NON-NLS-1$
			tagOrder.put(key, list);
			
			key = "column-map"; //$NON-NLS-1$
			list = new ArrayList();
			list.add("foreign-key-column"); //$NON-NLS-1$
			list.add("key-column");//$NON-NLS-1$
			tagOrder.put(key, list);
		}
	}


/**
 * CmpRdbmsDescriptor constructor comment.
 * @param project IProject
 */
public Weblogic70CmpRdbmsDescriptor(IProject project) {
	// The fixed "wls70" kind selects this descriptor variant in the superclass.
	super(project, "wls70"); //$NON-NLS-1$
}
/**
 * Constructor for subclasses.
 */
protected Weblogic70CmpRdbmsDescriptor(IProject project, String kind, String standardVersionNumber) {
	// Lets subclasses give their own kind and standard version number.
	super(project, kind, standardVersionNumber);
}
/**
 * A 1.1 jar gets the 6.0.0 EJB 1.1 RDBMS DTD, which carries the public ID that the 6.1 factory
 * detects as 1.x. Any other jar gets the 7.0.0 DTD.
 */
public DocType getDocType() {
	if (getEjbJar().isVersion1_1Descriptor())
		return new DocType("weblogic-rdbms-jar", "-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB 1.1 RDBMS Persistence//EN", "http://www.bea.com/servers/wls600/dtd/weblogic-rdbms11-persistence-600.dtd"); //$NON-NLS-1$ //$NON-NLS-2$
	else
		return new DocType("weblogic-rdbms-jar", "-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB RDBMS Persistence//EN", "http://www.bea.com/servers/wls700/dtd/weblogic-rdbms20-persistence-700.dtd"); //$NON-NLS-1$ //$NON-NLS-2$
}
protected WeblogicRdbmsElementFactory getElementFactory() {
	return Weblogic70RdbmsElementFactory.getInstance();
}
/**
 * True if the project is WL 7.0 and has a Weblogic CMP RDBMS Deployment Descriptor.
 */
public static boolean hasDescriptor(IProject project) {
	// A descriptor is built just to call exists(), and only when the project has a 7.0 runtime;
	// otherwise the answer is false.
	if (WeblogicEJBNature70.hasRuntime(project)){
		WeblogicCmpRdbmsDescriptor descriptor = new Weblogic70CmpRdbmsDescriptor(project);
		return descriptor.exists();
	}
	return false;
}
/**
 * Gets the elementComparator.
 * @return Returns a Comparator 
 */
protected Comparator getElementComparator(Element element) {
	// Chosen on each call from the jar version, so a version change affects the next sort.
	if(getEjbJar().isVersion1_1Descriptor())
		return new XMLElementComparator(Weblogic61CmpRdbmsDescriptor.getTagOrder11Map());
	else
	return new XMLElementComparator(tagOrder);
}
	/**
	 * Returns the shared map itself, so any change made by a caller affects ordering for every
	 * instance.
	 */
	public static Map getTagOrder20Map() {
		return tagOrder;
	}

}
