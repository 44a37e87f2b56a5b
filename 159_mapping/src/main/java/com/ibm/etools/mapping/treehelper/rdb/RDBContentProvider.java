package com.ibm.etools.mapping.treehelper.rdb;

import com.ibm.etools.mapping.treehelper.AbstractTreeNodeContentProvider;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.Iterator;
import java.util.List;

/**
 * Walks the relational database model for database targets.  
 * Provides objects needed to construct tree nodes with RDBTreeNodeFactory.
 * <p>
 * See RDBTreeNodeFactory.java for details
 */
public class RDBContentProvider implements AbstractTreeNodeContentProvider{

	public static final String copyright =
		"Licensed Material - Property of Acme " + "5724-E11, 5724-E26 " + "(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. " + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Acme Corp.";

	/**
	 * Walks the specified RDBDatabase for RDBSchemas. The results are returned in the list.
	 * The list can be null, in which case the method only reports whether any RDBSchema exists
	 * 
	 * @param list the results are put in this list.
	 * @param parent the RDBDatabase to get the RDBSchemas from
	 * 
	 * @return true if the database is not empty
	 */
	public boolean walkDatabase(List list, RDBDatabase parent){
		boolean notEmpty = false;
		// Only non-proxy RDBSchema entries count; proxies and other objects are skipped, so a
		// database holding only proxies reports empty.
		for (Iterator items = parent.getSchemata().iterator(); items.hasNext();) {
			Object next = items.next();
			if (next instanceof RDBSchema && !((RDBSchema) next).eIsProxy()) {
				notEmpty = true;
				// With no list the first real schema settles the answer, so the walk stops early.
				if (list == null) {
					break;
				}
				else {
					list.add(next);
				}
			}
		}
		return notEmpty;
	}

	/**
	 * Walks the specified RDBSchema for RDBTables. The results are returned in the list.
	 * The list can be null, in which case the method only reports whether any RDBTable exists
	 * 
	 * @param list the results are put in this list.
	 * @param parent the RDBSchema to get the RDBTables from
	 * 
	 * @return true if the RDBSchema is not empty
	 */
	public boolean walkSchema(List list, RDBSchema parent){
		// A null schema reports empty instead of throwing; walkDatabase has no such check and
		// expects a non-null database.
		if(parent == null){
			return false;
		}
		boolean notEmpty = false;
		for (Iterator items = parent.getBaseTables().iterator(); items.hasNext();) {
			Object next = items.next();
			// Same filter as walkDatabase: only resolved RDBTable entries are counted or added.
			if (next instanceof RDBTable && !((RDBTable) next).eIsProxy()) {
				notEmpty = true;
				if (list == null) {
					break;
				}
				else {
					list.add(next);
				}
			}
		}
		return notEmpty;
	}

	/**
	 * Walks the specified RDBTable for RDBColumns. The results are returned in the list.
	 * The list can be null, in which case the method only reports whether the table has any columns
	 * 
	 * @param list the results are put in this list.
	 * @param parent the RDBTable to get the RDBColumns from
	 * 
	 * @return true if the RDBTable is not empty
	 */
	public boolean walkTable(List list, RDBTable parent){
		if(parent == null){
			return false;
		}
		boolean notEmpty = false;
		Iterator children = parent.getColumns().iterator();
		// Without a list the answer is just whether the column list has any entry, so this count
		// may differ from the filtered walk below, which skips non-RDBColumn entries.
		if (list == null) {
			notEmpty = children.hasNext();
		}
		else {
			for (; children.hasNext();) {
				Object next = children.next();
				if (next instanceof RDBColumn) {
					list.add(next);
					notEmpty = true;
				}
			}
		}
		return notEmpty;
	}
}
