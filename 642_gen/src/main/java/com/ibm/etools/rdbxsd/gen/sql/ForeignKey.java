/*
 * Links a referencing column to the column it points to; both are set only by the public
 * constructor and never checked for null.
 */
package com.ibm.etools.rdbxsd.gen.sql;

/**
 * A foreign key from a column to the column it references.
 */
public class ForeignKey {
  public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002."; //$NON-NLS-1$

  private Column column;
  private Column referencedColumn;

  private ForeignKey() {
    super();
  }

  public ForeignKey(Column col, Column refCol) {
    super();
    setColumn(col);
    setReferencedColumn(refCol);
  }
  public Column getColumn() {
    return column;
  }
  /**
   * The create-table generator reads this column's table name and own name for the REFERENCES
   * clause.
   */
  public Column getReferencedColumn() {
    return referencedColumn;
  }
  private void setColumn(Column newColumn) {
    column = newColumn;
  }
  private void setReferencedColumn(Column newColumn) {
    referencedColumn = newColumn;
  }
}
