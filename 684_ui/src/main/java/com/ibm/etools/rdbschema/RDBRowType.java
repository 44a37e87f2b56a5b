package com.ibm.etools.rdbschema;

import org.eclipse.emf.common.util.EList;

/**
 * A structured (row) type of the relational model: a member type made of named fields.
 */
public interface RDBRowType extends RDBMemberType {
	EList getFields();
}
