package com.ibm.etools.rdbxsd.gen.sql;

/**
 * A column has a name, type and (if string type) a size
 */

public class Column {
  public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002."; //$NON-NLS-1$
  private Table table;
  private String name;
  private String type;
  private String size;
  private String constraint;

private Column() {
	super();
}
/**
 * @param tbl com.ibm.etools.rdbxsd.gen.sql.Table
 * @param nm java.lang.String
 * @param tp java.lang.String
 */
public Column(Table tbl, String nm, String tp) {
	super();
	setTable(tbl);
	setName(nm);
	setType(tp);
}
public Table getTable() {
	return table;
}
public boolean hasConstraint() {
	// A blank or whitespace-only constraint counts as none, so the generator writes nothing for
	// it.
	if (constraint == null || constraint.trim().length() == 0) return false;
	return true;
}
public boolean hasSize() {
	// A blank size counts as none; for a type of exactly "VARCHAR" the generator then writes a
	// default size.
	if (size == null || size.trim().length() == 0)
		return false;
	return true;
}
private void setTable(Table newTable) {
	table = newTable;
}
/**
 * @return java.lang.String
 */
public String getConstraint() {
	return constraint;
}
public String getName() {
	return name;
}
public String getSize() {
	return size;
}
public String getType() {
	return type;
}
/**
 * @param string java.lang.String
 */
public void setConstraint(String string) {
	constraint = string;
}
/**
 * Name and table are fixed at construction; only type, size and constraint can change afterwards.
 */
private void setName(String newName) {
	name = newName;
}
/**
 * Column size for column types requiring a size, such as varchar()
 * @param string java.lang.String
 */
public void setSize(String string) {
	size = string;
}
/**
 * Column type.
 * @param string java.lang.String
 */
public void setType(String string) {
	type = string;
}
}
