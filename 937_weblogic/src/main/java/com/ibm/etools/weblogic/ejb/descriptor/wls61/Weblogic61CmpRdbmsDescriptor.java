/*
 * Models the CMP RDBMS descriptor for the 6.1 server, which takes either an EJB 1.1 or an EJB 2.0
 * layout. The layout is chosen once per instance from the ejb-jar version. That choice drives both
 * the DocType written out and the comparator used to order child elements. The orderings live in
 * two static maps, built once when the class loads. Each map takes a parent tag name to the list
 * of its child tag names in the order they must appear.
 */
package com.ibm.etools.weblogic.ejb.descriptor.wls61;

import com.ibm.etools.weblogic.ejb.descriptor.WeblogicCmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsElementFactory;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature61;
import com.ibm.etools.weblogic.internal.descriptor.XMLElementComparator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.jdom.DocType;
import org.jdom.Element;

public class Weblogic61CmpRdbmsDescriptor extends WeblogicCmpRdbmsDescriptor {
	/**
	 * Set by the field initializer after the superclass constructor returns, so the EJB jar must
	 * be reachable by then; nothing here reassigns it, so an instance keeps one layout for its
	 * whole life.
	 */
	private boolean isVersion1x = getEjbJar().isVersion1_1Descriptor();

	/**
	 * Both maps are shared by every instance, and the getters below hand out these same maps
	 * rather than copies.
	 */
	private static HashMap tagOrder11;
	private static HashMap tagOrder20;

	static
	{
		if (tagOrder11 == null) {
			tagOrder11 = new HashMap();
			String defaultElementKey = null;
			String defaultIndexKey = null;
			String tagName = "weblogic-rdbms-jar";
			ArrayList tagSortOrder = new ArrayList();
			tagSortOrder.add("weblogic-rdbms-bean");
			tagSortOrder.add("create-default-dbms-tables");
			tagSortOrder.add("validate-db-schema-with");
			tagOrder11.put(tagName, tagSortOrder);
			tagName = "weblogic-rdbms-bean";
			tagSortOrder = new ArrayList();
			tagSortOrder.add("ejb-name");
			tagSortOrder.add("pool-name");
			tagSortOrder.add("data-source-name");
			tagSortOrder.add("table-name");
			tagSortOrder.add("field-map");
			tagSortOrder.add("finder");
			tagSortOrder.add("enabled-tuned-updates");
			tagOrder11.put(tagName, tagSortOrder);
			tagName = "field-map";
			tagSortOrder = new ArrayList();
			tagSortOrder.add("cmp-field");
			tagSortOrder.add("dbms-column");
			tagOrder11.put(tagName, tagSortOrder);
			tagName = "finder";
			tagSortOrder = new ArrayList();
			tagSortOrder.add("finder-name");
			tagSortOrder.add("finder-param");
			tagSortOrder.add("finder-query");
			tagSortOrder.add("find-to-update");
			tagOrder11.put(tagName, tagSortOrder);
		}
		if (tagOrder20 == null) {
			tagOrder20 = new HashMap();
			String defaultElementKey = null;
			String defaultIndexKey = null;
			// The 1.1 map has no relation entries at all, so weblogic-rdbms-relation and its role
			// children are ordered only in the 2.0 layout.
			String tagName = "weblogic-rdbms-jar";
			ArrayList tagSortOrder = new ArrayList();
			tagSortOrder.add("weblogic-rdbms-bean");
			tagSortOrder.add("weblogic-rdbms-relation");
			tagSortOrder.add("create-default-dbms-tables");
			tagSortOrder.add("validate-db-schema-with");
			tagOrder20.put(tagName, tagSortOrder);
			tagName = "weblogic-rdbms-bean";
			tagSortOrder = new ArrayList();
			tagSortOrder.add("ejb-name");
			tagSortOrder.add("data-source-name");
			tagSortOrder.add("table-name");
			tagSortOrder.add("field-map");
			tagSortOrder.add("field-group");
			tagSortOrder.add("weblogic-query");
			tagSortOrder.add("delay-database-insert-until");
			tagSortOrder.add("automatic-key-generation");
			tagOrder20.put(tagName, tagSortOrder);
			tagName = "weblogic-rdbms-relation";
			tagSortOrder = new ArrayList();
			// Matches the children that WeblogicRdbmsRelationElement reads and writes: the
			// relation name, then the optional association table name, then one role element per
			// role.
			tagSortOrder.add("relation-name");
			tagSortOrder.add("table-name");
			tagSortOrder.add("weblogic-relationship-role");
			tagOrder20.put(tagName, tagSortOrder);
			tagName = "field-map";
			tagSortOrder = new ArrayList();
			tagSortOrder.add("cmp-field");
			tagSortOrder.add("dbms-column");
			tagSortOrder.add("dbms-column-type");
			tagOrder20.put(tagName, tagSortOrder);
			tagName = "field-group";
			tagSortOrder = new ArrayList();
			tagSortOrder.add("group-name");
			tagSortOrder.add("cmp-field");
			tagSortOrder.add("cmr-field");
			tagOrder20.put(tagName, tagSortOrder);
			tagName = "weblogic-query";
			tagSortOrder = new ArrayList();
			tagSortOrder.add("description");
			tagSortOrder.add("query-method");
			tagSortOrder.add("weblogic-ql");
			tagSortOrder.add("group-name");
			tagSortOrder.add("max-elements");
			tagSortOrder.add("include-updates");
			tagSortOrder.add("sql-select-distinct");
			tagOrder20.put(tagName, tagSortOrder);
			tagName = "weblogic-relationship-role";
			tagSortOrder = new ArrayList();
			tagSortOrder.add("relationship-role-name");
			tagSortOrder.add("group-name");
			tagSortOrder.add("column-map");
			tagSortOrder.add("db-cascade-delete");
			tagOrder20.put(tagName, tagSortOrder);
			tagName = "query-method";
			tagSortOrder = new ArrayList();
			tagSortOrder.add("method-name");
			tagSortOrder.add("method-param");
			tagOrder20.put(tagName, tagSortOrder);
			tagName = "column-map";
			tagSortOrder = new ArrayList();
			// foreign-key-column comes before key-column, the same order in which
			// WeblogicRdbmsRelationElement.setColumnMaps fills in the two children of each column
			// map.
			tagSortOrder.add("foreign-key-column");
			tagSortOrder.add("key-column");
			tagOrder20.put(tagName, tagSortOrder);
		}
	}

	/**
	 * Passes the wls61 identifier to the superclass; the other constructor takes explicit source
	 * and target paths instead.
	 */
	public Weblogic61CmpRdbmsDescriptor(IProject project) {
		super(project, "wls61");
	}

	public Weblogic61CmpRdbmsDescriptor(IProject project, String sourcePath, String targetPath) {
		super(project, sourcePath, targetPath);
	}

	/**
	 * The two DocTypes differ only in the persistence DTD named: the 1.1 variant for EJB 1.1 jars,
	 * the 2.0 variant otherwise.
	 */
	public DocType getDocType() {
		if (isVersion1x) {
			String name = "weblogic-rdbms-jar";
			String publicID = "-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB 1.1 RDBMS Persistence//EN";
			String systemID = "http://www.bea.com/servers/wls600/dtd/weblogic-rdbms11-persistence-600.dtd";
			return new DocType(name, publicID, systemID);
		}

		String name = "weblogic-rdbms-jar";
		String publicID = "-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB RDBMS Persistence//EN";
		String systemID = "http://www.bea.com/servers/wls600/dtd/weblogic-rdbms20-persistence-600.dtd";
		return new DocType(name, publicID, systemID);
	}

	protected WeblogicRdbmsElementFactory getElementFactory() {
		return Weblogic61RdbmsElementFactory.getInstance();
	}

	/**
	 * Answers true if there is a runtime WebLogic Server 6.1 configured for the project
	 * and its descriptor exists.
	 * 
	 * @param project the project to check.
	 * @return whether the descriptor exists
	 */
	public static boolean hasDescriptor(IProject project) {
		// When no 6.1 runtime is configured, no descriptor is constructed and false comes back;
		// otherwise the answer is whatever exists reports for a freshly built descriptor.
		if (WeblogicEJBNature61.hasRuntime(project)) {
			return (new Weblogic61CmpRdbmsDescriptor(project)).exists();
		}
		return false;
	}

	/**
	 * The parent argument is not consulted: a new comparator over the whole map for this version
	 * is built on each call and serves any parent.
	 */
	protected Comparator getElementComparator(Element parent) {
		if (isVersion1x)
			return new XMLElementComparator(tagOrder11);
		return new XMLElementComparator(tagOrder20);
	}

	/**
	 * Returns the static map itself, so a change a caller makes alters the ordering used by every
	 * descriptor.
	 */
	public static Map getTagOrder11Map() {
		return tagOrder11;
	}

	public static Map getTagOrder20Map() {
		return tagOrder20;
	}
}
