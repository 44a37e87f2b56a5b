package com.ibm.etools.sqlbuilder.model;

/**
 * The .sqx statement document format that SqlWriter writes and SqlToMof reads: a Query element holding
 * the Schema (the database document's project-relative path) and one statement element (InsertStatement,
 * UpdateStatement, DeleteStatement, SelectStatement, FullselectStatement or WithStatement) with the
 * statement text in a CDATA section. Its implementors use the element names as written; it declares none.
 */
public interface SqlXmlConstant {
}
