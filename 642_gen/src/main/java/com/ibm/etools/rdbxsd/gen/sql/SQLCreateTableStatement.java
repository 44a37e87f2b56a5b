package com.ibm.etools.rdbxsd.gen.sql;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Collects tables and writes one CREATE TABLE statement per table, in the order they were added.
 */
public class SQLCreateTableStatement {
  public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002."; //$NON-NLS-1$
  private Vector tables = new Vector() ;

    // Default size for VARCHAR columns that have none
  private final String DEFAULT_VARCHAR_SIZE = "80"; 


  public void addTable(Table t)
    {tables.addElement(t);}

  /**
   * Generate Create Statements.
   */
  public void generate(PrintWriter out) {
    // Each statement ends with println, so every table gets its own line of output.
    Enumeration enumerator = getTables();
    while (enumerator.hasMoreElements())
      generateStatement((Table) enumerator.nextElement(), out);
  }
/**
 * Generate column.
 */
private void generateColumn(Column col, PrintWriter out) {
  out.print(col.getName());
  out.print(" " + col.getType()); //$NON-NLS-1$
  // The default applies only to the exact upper-case type "VARCHAR"; "varchar" gets no size. The
  // literal is written here rather than reading DEFAULT_VARCHAR_SIZE.
  if (col.hasSize())
     out.print(" (" + col.getSize() + ')');  //$NON-NLS-1$
  else  // Default VARCHAR() to 80
	if (col.getType().equals("VARCHAR")) //$NON-NLS-1$
		out.print(" (80)");  //$NON-NLS-1$
  if (col.hasConstraint()) {
    String c = col.getConstraint();
    // The primary and foreign keys are constraints for SQL, but this 
    // generator does not add them to the column, it adds them 
    // afterwards, so ignore them
    if (c.toLowerCase().indexOf("primary key") == -1 &&
        c.toLowerCase().indexOf("foreign key") == -1 ) //$NON-NLS-1$
        out.print(" " + col.getConstraint());  //$NON-NLS-1$
  }
}
  
/**
 * Generate columns.
 */
private void generateColumns(Enumeration enumerator, PrintWriter out) {
  while (enumerator.hasMoreElements()) {
    generateColumn((Column) enumerator.nextElement(), out);
    if (enumerator.hasMoreElements())
      	out.print(", "); //$NON-NLS-1$
  }
	
}
/**
 * Generate foreign keys.
 */
private void generateForeignKeys(Enumeration enumerator, PrintWriter out) {
  while (enumerator.hasMoreElements()) {
    ForeignKey fk = (ForeignKey)enumerator.nextElement();
    out.print(", FOREIGN KEY ("); //$NON-NLS-1$
    out.print(fk.getColumn().getName() + ") REFERENCES "); //$NON-NLS-1$
    out.print(fk.getReferencedColumn().getTable().getName());
    out.print(" (" + fk.getReferencedColumn().getName() + ")");  //$NON-NLS-1$
  }
}
/**
 * Generate primary keys.
 */
private void generatePrimaryKeys(Enumeration enumerator, PrintWriter out) {
  // The leading comma assumes at least one column was written before the key clause.
  out.print(", PRIMARY KEY ("); //$NON-NLS-1$
  while (enumerator.hasMoreElements()) {
    PrimaryKey pk = (PrimaryKey)enumerator.nextElement();
    out.print(pk.getColumn().getName());
    if (enumerator.hasMoreElements())
      out.print(", "); //$NON-NLS-1$
  }
  out.print(")"); //$NON-NLS-1$
}
/**
 * Generate statement.
 */
private void generateStatement(Table tbl, PrintWriter out) {
  out.print("CREATE TABLE ");  //$NON-NLS-1$
  out.print(tbl.getName() + " (");  //$NON-NLS-1$
  // Tables with more than three columns put each column and key clause on its own tab-indented
  // line; for example, four columns give five lines inside the parentheses.
  boolean isMultiLine = tbl.numberOfColumns() > 3;
  generateColumns(tbl.getColumns(), out, isMultiLine);
  // Keys follow all columns, and each key clause starts with its own comma, so the column list
  // must not end with a separator.
  if (tbl.hasPrimaryKeys()) 
    generatePrimaryKeys(tbl.getPrimaryKeys(), out, isMultiLine);
  if (tbl.hasForeignKeys())
    generateForeignKeys(tbl.getForeignKeys(), out, isMultiLine);
  // Puts the closing parenthesis on its own line after the last indented entry.
  if (isMultiLine)
    out.print("\n");  //$NON-NLS-1$
  out.println(");");  //$NON-NLS-1$
}

private Enumeration getTables(){
	return tables.elements();
}
/**
 * <p>Find table by name.
 */
private Table lookupTable (String nm) {
	Enumeration enumerator = getTables();
	while (enumerator.hasMoreElements()) {
		Table tbl = (Table) enumerator.nextElement();
		// A null name never matches; the first table whose name matches, ignoring case, is
		// returned.
		if (nm != null && nm.equalsIgnoreCase(tbl.getName()))
			return tbl;
	}
	return null;
}
/**
 * <p>Find table with the schema and name.
 */
private Table lookupTable (String schema, String nm) {
  Enumeration enumerator = getTables();
  // With no schema, only the name is compared, so a same-named table in any schema can match.
  if (schema==null) return lookupTable(nm);
  while (enumerator.hasMoreElements()) {
    Table tbl = (Table) enumerator.nextElement();
    // nm must not be null here.
    if (schema.equalsIgnoreCase(tbl.getSchema()) &&
        nm.equalsIgnoreCase(tbl.getName()))
        return tbl;
  }
  return null;
}

/**
 * <p>Find table by database, schema, and name.
 */

public Table lookupTable (String db, String schema, String nm) {
  Enumeration enumerator = getTables();
  // With no database, matching falls back to schema and name; with no schema it falls back to name
  // alone and ignores db.
  if (db==null) return lookupTable(schema, nm);
  if (schema==null) return lookupTable(nm);
  while (enumerator.hasMoreElements()) {
    Table tbl = (Table) enumerator.nextElement();
    if (db.equalsIgnoreCase(tbl.getDatabase()) && schema.equalsIgnoreCase(tbl.getSchema()) &&
        nm.equalsIgnoreCase(tbl.getName()))
        return tbl;
	}
	return null;
}

/**
 * Generate column.
 */
private void generateColumn(Column col, PrintWriter out, boolean isMultiLine) {
	if (isMultiLine) out.print("\t"); //$NON-NLS-1$
	out.print(col.getName());
	out.print(" " + col.getType()); //$NON-NLS-1$
	if (col.hasSize())
		out.print(" (" + col.getSize() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
	else  // Default VARCHAR() to 80
		if (col.getType().equals("VARCHAR")) //$NON-NLS-1$
		  out.print(" (80)"); //$NON-NLS-1$
  if (col.hasConstraint()) {
    String c = col.getConstraint();
    // The primary and foreign keys are constraints for SQL, but this 
    // generator does not add them to the column, it adds them 
    // afterwards, so ignore them
    if (c.toLowerCase().indexOf("primary key") == -1 &&  //$NON-NLS-1$
        c.toLowerCase().indexOf("foreign key") == -1 )  //$NON-NLS-1$
      out.print(" " + col.getConstraint()); //$NON-NLS-1$
  }
}

/**
 * Generate columns.
 */
private void generateColumns(Enumeration enumerator, PrintWriter out, boolean isMultiLine) {
	while (enumerator.hasMoreElements()) {
		Column col = (Column) enumerator.nextElement();
		// The newline comes before each column, so the separator ", " ends the previous line and
		// the first column starts on a new line after the opening parenthesis.
		if (isMultiLine) out.print("\n"); //$NON-NLS-1$
		generateColumn(col, out, isMultiLine);
		if (enumerator.hasMoreElements()) out.print(", "); //$NON-NLS-1$
	}
}

/**
 * Generate foreign keys.
 */
private void generateForeignKeys(Enumeration enumerator, PrintWriter out, boolean isMultiLine) {
  while (enumerator.hasMoreElements()) {
    ForeignKey fk = (ForeignKey)enumerator.nextElement();
    out.print(","); //$NON-NLS-1$
	if (isMultiLine) out.print("\n\t"); //$NON-NLS-1$
	out.print("FOREIGN KEY ("); //$NON-NLS-1$
    out.print(fk.getColumn().getName() + ") REFERENCES "); //$NON-NLS-1$
    out.print(fk.getReferencedColumn().getTable().getName());
    out.print(" (" + fk.getReferencedColumn().getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
  }
}

/**
 * Generate primary keys.
 */
private void generatePrimaryKeys(Enumeration enumerator, PrintWriter out, boolean isMultiLine) {
	// Comma first, then the optional line break, so in multi-line output the comma stays at the
	// end of the previous line.
	out.print(","); //$NON-NLS-1$
	if (isMultiLine) out.print("\n\t"); //$NON-NLS-1$
	out.print("PRIMARY KEY ("); //$NON-NLS-1$
  while (enumerator.hasMoreElements()) {
    PrimaryKey pk = (PrimaryKey)enumerator.nextElement();
    out.print(pk.getColumn().getName());
    if (enumerator.hasMoreElements())
      out.print(", "); //$NON-NLS-1$
  }
  out.print(")"); //$NON-NLS-1$
}
}
