package com.ibm.etools.rdbxsd.gen.sql;

/**
 * The primary key of a table, on one of its columns.
 */
public class PrimaryKey {

  private final Column column;

  /**
   * The generator calls getName on the column, so it may not be null.
   */
  public PrimaryKey(Column col) {
    super();
    column = col;
  }

  public Column getColumn() {
    return column;
  }
}
