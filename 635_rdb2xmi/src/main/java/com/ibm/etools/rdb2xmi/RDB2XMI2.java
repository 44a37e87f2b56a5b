/*
 * Builds an in-memory RDB schema model (database, schemas, tables, views, columns, primary keys)
 * from a live JDBC connection. loadFromConnection creates the vendor reader named by the
 * connection's driver and keeps it in a field. Every refresh method then reads through that reader
 * and the EMF schema factory. Control flows downward: database, then each schema's tables, then
 * tables with no schema, then each schema's views. For each table it reads columns with their
 * types, and then the primary key. Most steps swallow exceptions other than InterruptedException,
 * so a failure leaves a partly filled model instead of an error.
 */
package com.ibm.etools.rdb2xmi;

import com.ibm.etools.rdbschema.DataLinkControlOption;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBMember;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.RDBNamedGroup;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.RDBTableType;
import com.ibm.etools.rdbschema.SQLBinaryLargeObject;
import com.ibm.etools.rdbschema.SQLBitString;
import com.ibm.etools.rdbschema.SQLCharacterLargeObject;
import com.ibm.etools.rdbschema.SQLCharacterStringType;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.SQLDatalink;
import com.ibm.etools.rdbschema.SQLFloat;
import com.ibm.etools.rdbschema.SQLNationalCharacterLargeObject;
import com.ibm.etools.rdbschema.SQLNationalCharacterStringType;
import com.ibm.etools.rdbschema.SQLNumeric;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rdbschema.SQLTime;
import com.ibm.etools.rdbschema.SQLTimestamp;
import com.ibm.etools.rdbschema.impl.SQLConstraintImpl;
import com.ibm.etools.rdbschema.impl.SQLPrimitivesImpl;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.ecore.EPackage;

public class RDB2XMI2 {
  /**
   * Set by loadFromConnection; every other method depends on it, so they must run after that call.
   */
  private Reader reader;

  public RDBConnection loadFromConnection(RDBConnection connection) throws Exception {
    // The connection must have a JDBC driver that accepts its SQL connection. Otherwise no model
    // is built and an error is thrown, naming the URL and vendor.
    if (connection.hasJdbcDriver() && connection.getJdbcDriver().validateConnection(connection.getSQLConnection())) {
      // The reader class is loaded by name and must be an RDBReader with a no-argument
      // constructor; a ClassCastException or instantiation failure propagates to the caller.
      Class readerClass = Class.forName(connection.getJdbcDriver().getReaderClassName());
      reader = ((RDBReader) readerClass.newInstance()).init(connection);
      reader.addFilter(connection.getFilter());
      RDBDatabase data = refreshNewDB(connection.getDbName());
      List dbList = connection.getDatabase();
      // Replaces whatever databases the connection held with the one just built; a failure while
      // changing the list is ignored.
      try {
        dbList.clear();
        dbList.add(data);
      } catch (Exception e) {
      }
      return connection;
    } else {
      String url = connection.getUrl();
      // Stays empty when there is no driver, so the message shows a blank vendor.
      String vendor = "";
      if (connection.hasJdbcDriver()) {
        vendor = SQLPrimitivesImpl.getRenderedDomainName(((AbstractEnumerator) connection.getJdbcDriver().getVendor().getDomainType()).getValue());
      }

      throw new RDB2XMIException(RDB2XMIPlugin.getPlugin().getString("RDB2XMI_CONNECTION_VENDOR_ERROR_", new Object[] { url, vendor }), 0);
    }
  }

  private RDBSchemaFactory getRDBSchemaFactory() {
    return ((RDBSchemaPackage) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/rdbschema.ecore")).getRDBSchemaFactory();
  }

  private Reader getReader() {
    return reader;
  }

  private RDBDatabase refreshNewDB(String name) throws InterruptedException {
    RDBDatabase newDB = getRDBSchemaFactory().createRDBDatabase();
    newDB.setName(name);
    try {
      // A failure to read the vendor from the reader's primitives leaves the domain unset and does
      // not stop the load.
      newDB.setDomain(getReader().getPrimitives().getVendor());
    } catch (RDB2XMIException rdbe) {
    }

    refreshDB(newDB);
    return newDB;
  }

  private void refreshDB(RDBDatabase db) throws InterruptedException {
    try {
      // Schemas are built first, each with its own tables. Tables read with an empty schema name
      // are then attached to the database alone, and views are read last, only for schemas found
      // in db.getSchemata().
      String[] schemaNames = getReader().getUserDefinedSchemas();

      for (int i = 0; i < schemaNames.length; i++)
        refreshNewSCH(db, schemaNames[i]);

      String[][] tableNames = getReader().getUserDefinedTables("");

      for (int i = 0; i < tableNames.length; i++) {
        refreshNewTBL(db, null, tableNames[i][0], tableNames[i][1]);
      }

      Iterator i = db.getSchemata().iterator();
      while (i.hasNext()) {
        RDBSchema schema = (RDBSchema) i.next();
        String[] viewNames = getReader().getUserDefinedViews(schema.getName());

        for (int j = 0; j < viewNames.length; j++) {
          refreshView(db, schema, viewNames[j]);
        }
      }
    } catch (InterruptedException e) {
      // Interruption is passed on, but any other failure ends the refresh silently, keeping
      // whatever was already added to db.
      throw e;
    } catch (Exception e) {
    }
  }

  private RDBSchema refreshNewSCH(RDBDatabase db, String schemaName) throws InterruptedException {
    RDBSchema newSchema = getRDBSchemaFactory().createRDBSchema();

    newSchema.setName(schemaName);
    // The database is set before refreshSCH, because refreshSCH passes schema.getDatabase() to
    // each new table.
    newSchema.setDatabase(db);
    refreshSCH(newSchema);
    return newSchema;
  }

  private void refreshSCH(RDBSchema schema) throws InterruptedException {
    try {
      String schemaName = schema.getName();
      String[][] tableNames = getReader().getUserDefinedTables(schemaName);

      for (int i = 0; i < tableNames.length; i++) {
        refreshNewTBL(schema.getDatabase(), schema, tableNames[i][0], tableNames[i][1]);
      }
    } catch (InterruptedException e) {
      throw e;
    } catch (Exception e) {
    }
  }

  private void refreshView(RDBDatabase db, RDBSchema schema, String viewName) throws InterruptedException {
    // A view is modelled as an ordinary RDBTable with columns only; it gets no table type and no
    // primary key.
    String schemaName = (schema == null) ? "" : schema.getName() + ".";
    try {
      RDBAbstractTable newTable = getRDBSchemaFactory().createRDBTable();
      newTable.setName(viewName);
      // Columns are looked up by the bare schema name, or an empty string when there is no schema.
      refreshColumns(newTable, (schema == null) ? "" : schema.getName());

      newTable.setDatabase(db);
      if (schema != null)
        newTable.setSchema(schema);
    } catch (Exception e) {
    }
  }

  private RDBTable refreshNewTBL(RDBDatabase db, RDBSchema schema, String tableName, String tableType) throws InterruptedException {
    // The schema and database are set before refreshTBL, because refreshPK reads the schema back
    // from the table to query its keys.
    String schemaName = (schema == null) ? "" : schema.getName() + ".";
    RDBTable newTable = getRDBSchemaFactory().createRDBTable();

    newTable.setName(tableName);
    newTable.setTableType(convertTableType(tableType));
    if (schema != null)
      newTable.setSchema(schema);

    newTable.setDatabase(db);
    refreshTBL(newTable, (schema == null) ? "" : schema.getName());
    return newTable;
  }

  /**
   * Maps a JDBC table type string to the model enum. Any string not listed, such as "VIEW" or
   * "MATERIALIZED VIEW", falls back to BASE_LITERAL, and a null argument throws.
   */
  private RDBTableType convertTableType(String tableType) {
    if (tableType.equals("TABLE"))
      return RDBTableType.BASE_LITERAL;
    if (tableType.equals("SYSTEM TABLE"))
      return RDBTableType.SYSTEM_LITERAL;
    if (tableType.equals("NICKNAME"))
      return RDBTableType.NICKNAME_LITERAL;
    if (tableType.equals("SYNONYM"))
      return RDBTableType.SYNONYM_LITERAL;
    if (tableType.equals("ALIAS"))
      return RDBTableType.ALIAS_LITERAL;
    if (tableType.equals("GLOBAL TEMPORARY"))
      return RDBTableType.GLOBAL_TEMPORARY_LITERAL;
    if (tableType.equals("LOCAL TEMPORARY"))
      return RDBTableType.LOCAL_TEMPORARY_LITERAL;
    return RDBTableType.BASE_LITERAL;
  }

  private void refreshTBL(RDBTable table, String schemaName) {
    // Refresh Columns
    refreshColumns(table, schemaName);
    // Refresh PK
    refreshPK(table);
  }

  /**
   * Each result row becomes one column, appended to the table in row order. Column 4 supplies the
   * name, columns 5 and 6 the type, and column 18 the nullability.
   */
  private void refreshColumns(RDBAbstractTable table, String schemaName) {
    try {
      RSCResultSet cols = getReader().getColumns(null, schemaName, table.getName(), null);
      List tCols = table.getColumns();

      while (cols.next()) {
        String name = cols.getString(4);

        RDBColumn newCol = getRDBSchemaFactory().createRDBColumn();
        newCol.setName(name);

        // Set the Column Type
        setColumnType(newCol, cols, table.getName());

        // Only the exact value "NO" marks a column NOT NULL, and any other string allows nulls. A
        // null here throws, which ends the loop, though columns added before it stay.
        if (cols.getString(18).equals("NO"))
          newCol.setAllowNull(false);
        else
          newCol.setAllowNull(true);

        tCols.add(newCol);
      }
      cols.close();
    } catch (Exception e) {
    }
  }

  private void setColumnType(RDBColumn column, RSCResultSet cols, String tableName) {
    try {
      // Looks up the primitive by the numeric type in column 5 and the type name in column 6.
      RDBMemberType primitive = getReader().findPrimitiveType(cols.getInt(5), cols.getString(6));

      // When no primitive matches, the column is kept without a type.
      if (primitive != null) {
        RDBPredefinedType primitiveType = (RDBPredefinedType) primitive.getCopy();
        customizeType(primitiveType, cols);
        column.setType(primitiveType);
      }
    } catch (Exception e) {
    }
  }

  /**
   * Sets size fields by the predefined type's enum value, using column 7 as length or precision
   * and column 9 as scale; values not listed leave the type unchanged. A mismatch between the enum
   * value and the cast type would throw ClassCastException, which setColumnType swallows.
   */
  private void customizeType(RDBPredefinedType primitive, RSCResultSet cols) throws RDB2XMIException {
    switch (((AbstractEnumerator) primitive.getTypeEnum()).getValue()) {
      case 0:
      case 1: {
        SQLCharacterStringType cst = (SQLCharacterStringType) primitive;
        cst.setLength(cols.getString(7));
        break;
      }
      case 2: {
        SQLCharacterLargeObject cst = (SQLCharacterLargeObject) primitive;
        cst.setLength(cols.getString(7));
        // Large object types get their length from column 7 with the multiplier cleared, so that
        // length is taken on its own.
        cst.setMultiplier(null);
        break;
      }
      case 3:
      case 4: {
        SQLNationalCharacterStringType cst = (SQLNationalCharacterStringType) primitive;
        cst.setLength(cols.getString(7));
        break;
      }
      case 5: {
        SQLNationalCharacterLargeObject cst = (SQLNationalCharacterLargeObject) primitive;
        cst.setLength(cols.getString(7));
        cst.setMultiplier(null);
        break;
      }
      case 7:
      case 8: {
        SQLBitString bst = (SQLBitString) primitive;
        bst.setLength(cols.getString(7));
        break;
      }
      case 9: {
        SQLBinaryLargeObject blo = (SQLBinaryLargeObject) primitive;
        blo.setLength(cols.getString(7));
        blo.setMultiplier(null);
        break;
      }
      case 10:
      case 11: {
        SQLNumeric num = (SQLNumeric) primitive;
        num.setPrecision(cols.getString(7));
        num.setScale(cols.getString(9));
        break;
      }
      case 14: {
        SQLFloat flt = (SQLFloat) primitive;
        flt.setPrecision(cols.getString(7));
        break;
      }
      case 18: {
        SQLTime t = (SQLTime) primitive;
        t.setPrecision(cols.getString(7));
        break;
      }
      case 19: {
        SQLTimestamp t = (SQLTimestamp) primitive;
        t.setPrecision(cols.getString(7));
        break;
      }
      case 23: {
        SQLDatalink dtlnk = (SQLDatalink) primitive;
        // Datalink columns ignore the reported size and always get length 200 with no file link
        // control.
        dtlnk.setLength("200"); //$NON-NLS-1$
        dtlnk.setDatalinkControl(DataLinkControlOption.NOFILELINKCONTROL_LITERAL);
        break;
      }
    }
  }

  /**
   * Builds the primary key only when the key query returns at least one row. Its columns are
   * placed in the order kept by OrderedList, keyed by the value in column 5, with column 4 as the
   * column name.
   */
  private void refreshPK(RDBTable table) {
    try {
      SQLReference pk = getRDBSchemaFactory().createSQLReference();
      SQLConstraint pkCon = getRDBSchemaFactory().createSQLConstraint();
      String schemaName = (((RDBAbstractTable) table).getSchema() == null) ? "" : ((RDBAbstractTable) table).getSchema().getName();
      RSCResultSet pkc = getReader().getPrimaryKeys(null, schemaName, ((RDBAbstractTable) table).getName());
      List pkMem = ((RDBNamedGroup) pk).getMembers();
      boolean isFirst = true;
      OrderedList orderedList = new OrderedList();

      while (pkc.next()) {
        if (isFirst == true) // Only do this once
        {
          String pkName = pkc.getString(6);
          // A null or empty constraint name in column 6 is replaced by a generated system
          // constraint name; the reference takes the same name.
          pkCon.setName((pkName != null && pkName.length() >= 1) ? pkc.getString(6) : SQLConstraintImpl.generateSystemConstraintName());
          pkCon.setType("PRIMARYKEY"); //$NON-NLS-1$
          pk.setName(pkCon.getName());
          isFirst = false;
        }
        orderedList.addElement(new OrderedListElement(pkc.getInt(5), pkc.getString(4)));
      }
      pkc.close();
      if (isFirst == false) {
        OrderedListElement current = orderedList.getStart();

        while (current != null) {
          // findColumn must find each key column among those loaded by refreshColumns; a null
          // result throws. The exception is swallowed after some members may already have been
          // added, and the key is not attached.
          RDBMember col = table.findColumn(current.value, true);
          // Key columns are forced to be non-nullable, whatever column 18 reported.
          if (col.isAllowNull())
            col.setAllowNull(false);
          pkMem.add(col);
          current = current.getChild();
        }
        ((List) table.getConstraints()).add(pkCon);// This is added so that if its a primary key the
                                                    // constraint will have to be added to the model as well.
        pk.setConstraint(pkCon);
        ((List) table.getNamedGroup()).add(pk);
        // The constraint is linked to the reference and both are added to the table before the
        // table takes the reference as its primary key.
        table.setPrimaryKey(pk);
      }
    } catch (Exception e) {
    }

  }
}
