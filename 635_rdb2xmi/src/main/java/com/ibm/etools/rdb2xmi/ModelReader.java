package com.ibm.etools.rdb2xmi;

import com.ibm.etools.rdbschema.RDBAbstractColumn;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBCommonTable;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBConnectionFilter;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBMember;
import com.ibm.etools.rdbschema.RDBNamedGroup;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLBinaryLargeObject;
import com.ibm.etools.rdbschema.SQLBitString;
import com.ibm.etools.rdbschema.SQLCharacterLargeObject;
import com.ibm.etools.rdbschema.SQLCharacterStringType;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.SQLFloat;
import com.ibm.etools.rdbschema.SQLNationalCharacterLargeObject;
import com.ibm.etools.rdbschema.SQLNationalCharacterStringType;
import com.ibm.etools.rdbschema.SQLNumeric;
import com.ibm.etools.rdbschema.SQLPrimitives;
import com.ibm.etools.rdbschema.SQLTime;
import com.ibm.etools.rdbschema.SQLTimestamp;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.common.util.BasicEList;

/**
 * A class that provides the interface methods to retrieve
 * database metadata information for relational database objects from a database model.
 */
public class ModelReader implements Reader {

  /**
   * The database model to be processed.
   */
  private RDBDatabase database;  

  /**
   * The primitive types maintained for quick look up.
   */
  private Hashtable primitiveTypes;

  /**
   * Constructs a <code>ModelReader</code> object with the specified connection.
   * @param connection A connection object for the database to be processed.
   */
  public ModelReader(RDBConnection connection) {
     // Only the first database of the connection is read, so a connection must carry at least one
     // database; any further databases are ignored.
     this((RDBDatabase)((List)(connection.getDatabase())).get(0));
  }

  /**
   * Constructs a <code>ModelReader</code> object with the specified database.
   * @param rdbdatabase The database to be processed.
   */
  public ModelReader(RDBDatabase rdbdatabase) {

    // The database must be set before init() runs, because init() reads its data type set.
    database = rdbdatabase;
    init();

  }

  /**
   * Constructs a <code>ModelReader</code> object with the specified schema.
   * @param schema The schema to be processed.
   */
  public ModelReader(RDBSchema schema) {

    // This reads the schema's owning database, so a reader built from a schema still lists every
    // schema of that database, not just this one.
    this(schema.getDatabase());

  }

  /**
   * Constructs a <code>ModelReader</code> object for the database of the specified table.
   * @param table A table of the database to be processed.
   */
  public ModelReader(RDBTable table) {

    this(((RDBAbstractTable)table).getDatabase());

  }

  /**
   * Initializes <code>ModelReader</code>.
   */
  public final ModelReader init() {

    // The table is rebuilt on every call, so calling init() again picks up types added to the
    // model since the last call.
    primitiveTypes = new Hashtable();
    RDBPredefinedType predefinedtype;
    StringBuffer hashkey;

    for (Iterator e=((List)(database.getDataTypeSet().getTypes())).iterator();e.hasNext();) {
       predefinedtype = (RDBPredefinedType) e.next();
       // The key is the upper-cased type name, an underscore, then the text of the JDBC type. For
       // example, a type named "varchar" with JDBC type 12 gives "VARCHAR_12". findPrimitiveType
       // builds the same key, so both places must keep this format.
       hashkey = new StringBuffer(predefinedtype.getName().toUpperCase());
       hashkey.append("_").append(predefinedtype.getJdbcEnumType().toString());
       // When two types produce the same key, the first one in model order is kept and later ones
       // are skipped.
       if (!primitiveTypes.containsKey(hashkey.toString())) {
          primitiveTypes.put(hashkey.toString(),predefinedtype);
       }
    }

    // Returns this so that a call to init() can be chained.
    return this;
  }

  /**
   * Accepts a filter; filters are ignored by this reader.
   * @param schemaFilter a schema filter.
   */
  public void addFilter(RDBConnectionFilter schemaFilter) {
  }

  /**
   * Gets the primitive types of the database.
   * @return an <code>SQLPrimitives</code>.
   */
  public SQLPrimitives getPrimitives() throws RDB2XMIException {
     // This returns the model's own type set, not a copy.
     return database.getDataTypeSet();
  }

  /**
   * Returns the specified metadata value unchanged.
   * @param type A metadata value.
   * @param size Unused.
   * @return The unchanged value.
   */
  public String validateMetaData(String type, int size){
     return type;
  }

  /**
   * Gets user-defined schemas.
   * @return String[] String array of schema names.
   * @exception RDB2XMIException Failed to get schema names.
   */
  public String[] getUserDefinedSchemas() throws RDB2XMIException {
    // Names are returned in the model's schema order. A schema with no name adds a null entry.
    Vector schemaVector = new Vector();

    for (Iterator iterator = (database.getSchemata()).iterator(); iterator.hasNext();) {
        RDBSchema usrschema = (RDBSchema) iterator.next();
        schemaVector.add(usrschema.getName());
    }
    String userSchemaList[] = new String[schemaVector.size()];
    schemaVector.copyInto(userSchemaList);

    return userSchemaList;
  }

  /**
   * Gets user-defined table names for the specified schema.
   * @param schema A schema name.
   * @return A two-dimensional string array of table names and table types pairs.
   */
  public String[][] getUserDefinedTables(String schema) throws RDB2XMIException {

     List tableEList = new BasicEList();
     RDBAbstractTable rdbtable;
     RDBSchema rdbschema;

     for (Iterator e=(database.getTableGroup()).iterator();e.hasNext();) {

        rdbtable = (RDBAbstractTable) e.next();
        // Views are left out here; getUserDefinedViews reads them from the derived tables instead.
        if (rdbtable.isAView()) continue;
        rdbschema = rdbtable.getSchema();
        // A table with no schema matches only the empty string, and matching is case-sensitive.
        // schema must not be null, because a schema-less table calls schema.equals.
        if ((rdbschema != null && rdbschema.getName().equals(schema)) || (rdbschema == null && schema.equals(""))) {
           // Name and type are added as one pair, so the list always has an even length. The loop
           // below depends on that to take two items per row.
           tableEList.add(rdbtable.getName());
           tableEList.add(rdbtable.getTableType());
        }

     }

     // Each row is {table name, table type}. For example, 6 list entries give 3 rows.
     String userTableList[][] = new String[tableEList.size()/2][2];
     int j = 0;
     for (Iterator e=tableEList.iterator();e.hasNext();) {
        userTableList[j][0] = (String) e.next();
        userTableList[j++][1] = (String) e.next(); 
     }

     return userTableList;

  }

  /**
   * Gets user-defined view names of the specified schema.
   * @param schema A schema name.
   * @return A string array of view names.
   */
  public String[] getUserDefinedViews(String schema) throws RDB2XMIException {

    Vector viewVect = new Vector();
    RDBSchema rdbschema;

    // Only derived tables are searched, and the same schema-matching rule as for tables applies.
    for (Iterator e=(database.getDerivedTables()).iterator();e.hasNext();) {
       RDBAbstractTable dTable = (RDBAbstractTable)e.next();
       rdbschema = dTable.getSchema();
       if ((rdbschema != null && rdbschema.getName().equals(schema)) || (rdbschema == null && schema.equals(""))) {
          viewVect.add(dTable.getName());
       }
    }

    String userViewList[] = new String[viewVect.size()];
    viewVect.copyInto(userViewList);

    return userViewList;

  }

  /**
   * Gets columns for the specified table.
   * @param catalogName A catalog name.
   * @param schemaName A schema name.
   * @param tableName A table name.
   * @param columnName A specified string.
   * @return A result set.
   */
  public RSCResultSet getColumns(String catalogName, String schemaName, String tableName, String columnName) throws RDB2XMIException {
     return createColumnResultSet(catalogName, schemaName, tableName, columnName);
  }

  /**
   * Finds a primitive type for the specified type information.
   * @param javaSqlTypeEnum An integer JDBC type.
   * @param name A data type string.
   * @return A primitive type.
   */
  public RDBPredefinedType findPrimitiveType(int javaSqlTypeEnum, String name) throws RDB2XMIException {

     // This builds the same key as init(). For example, name "Char" with type 1 becomes "CHAR_1".
     // The lookup returns null when no type has that key. The name must not be null.
     StringBuffer hashkey = new StringBuffer(name.toUpperCase());
     hashkey.append("_").append(Integer.toString(javaSqlTypeEnum));
     return ((RDBPredefinedType)primitiveTypes.get(hashkey.toString()));

  }

  /**
   * Looks up the source type of a user-defined type; always returns null.
   * @param catalog A catalog name.
   * @param schemaName A schema where the type is defined.
   * @param name A data type string.
   * @return null.
   */
  public RDBPredefinedType findSourceDataType(String catalog, String schemaName, String name) {
     return null;
  }

  /**
   * Determines whether the specified type is a distinct type; always false.
   * @param name A data type string.
   * @return false.
   */
  public boolean isDistinctType(String name) {
     return false;
  }

  /**
   * Gets primary keys for the specified table.
   * @param catalog A catalog name.
   * @param schemaName A schema name.
   * @param tableName A table name.
   * @return A result set.
   */
  public RSCResultSet getPrimaryKeys(String catalog, String schemaName, String tableName) throws RDB2XMIException {
     return createPKResultSet(catalog, schemaName, tableName);
  }

  /**
   * Gets foreign keys imported by the specified table.
   * @param catalog A catalog name.
   * @param schemaName A schema name.
   * @param tableName A table name.
   * @return A result set.
   */
  public RSCResultSet getImportedKeys(String catalog, String schemaName, String tableName) throws RDB2XMIException {
     return createFKResultSet(catalog, schemaName, tableName);
  }

  /**
   * Get all unique constraints defined on the specified table.
   * @param schema A schema name.
   * @param table A table name.
   * @return A unique constraints list.
   */
  public String[] getUniqueConstraints(String schema, String table) throws RDB2XMIException {
    Vector constraintVector = new Vector();
    RDBTable rdbtable;
    // Tables are looked up by the qualified name "schema.table". A null schema becomes the literal
    // text "null" in that name. When no table is found, an empty array is returned.
    rdbtable = database.findTable(new StringBuffer().append(schema).append(".").append(table).toString());
    if (rdbtable != null) {
       for (Iterator e= (rdbtable.getConstraints()).iterator(); e.hasNext(); ) {
            SQLConstraint constraint = (SQLConstraint) e.next();
            // The type match is exact and case-sensitive, so only constraints whose type is
            // "UNIQUE" are listed.
            if (constraint.getType().equals("UNIQUE")) {
               constraintVector.add(constraint.getName());
            }
       }
    }
    String constraintList[] = new String[constraintVector.size()];
    constraintVector.copyInto(constraintList);
    return constraintList;
    
  }

  /**
   * Get unique constraint's columns.
   * @param schema A schema name.
   * @param table A table name.
   * @param constraintName A constraint name.
   * @return A list of column names.
   */
  public String[] getUniqueConstraintColumns(String schema, String table, String constraintName) throws RDB2XMIException {
    Vector cols = new Vector();
    RDBTable rdbtable;
    rdbtable = database.findTable(new StringBuffer().append(schema).append(".").append(table).toString());

    if (rdbtable != null) {
       for (Iterator e=(rdbtable.getConstraints()).iterator(); e.hasNext();) {

           SQLConstraint constraint = (SQLConstraint) e.next();
           // Constraints are matched by name only, regardless of their type.
           if (constraint.getName().equals(constraintName)) {

              for (Iterator it=(constraint.getMembers()).iterator(); it.hasNext();) {
                 // Each member is cast to RDBColumn, so every member of the constraint must be a
                 // column.
                 cols.add(((RDBColumn) it.next()).getName());
              }
              // Only the first constraint with this name is used.
              break;

           }

       }
    }
    String columnsName[] = new String[cols.size()];
    cols.copyInto(columnsName);
    return columnsName;

  }

  /**
   * Get all check constraints defined on the specified table.
   * @param schema A schema name.
   * @param table A table name.
   * @return A check constraints list.
   */
  public String[] getCheckConstraints(String schema, String table) throws RDB2XMIException {
    Vector constraintVector = new Vector();
    RDBTable rdbtable;
    rdbtable = database.findTable(new StringBuffer().append(schema).append(".").append(table).toString());
    if (rdbtable != null) {
       for (Iterator e= (rdbtable.getConstraints()).iterator(); e.hasNext(); ) {
            SQLConstraint constraint = (SQLConstraint) e.next();
            // Only constraints whose type is exactly "CHECK" are listed.
            if (constraint.getType().equals("CHECK")) {
               constraintVector.add(constraint.getName());
            }
       }
    }
    String constraintList[] = new String[constraintVector.size()];
    constraintVector.copyInto(constraintList);
    return constraintList;
  }

  /**
   * Get check constraint's columns.
   * @param schema A schema name.
   * @param table A table name.
   * @param constraintName A constraint name.
   * @return A list of column names.
   */
  public String[] getCheckConstraintColumns(String schema, String table, String constraintName) throws RDB2XMIException {
    Vector cols = new Vector();
    RDBTable rdbtable;
    rdbtable = database.findTable(new StringBuffer().append(schema).append(".").append(table).toString());

    if (rdbtable != null) {

       for (Iterator e=(rdbtable.getConstraints()).iterator(); e.hasNext();) {

           SQLConstraint constraint = (SQLConstraint) e.next();
           if (constraint.getName().equals(constraintName)) {

              for (Iterator it=(constraint.getMembers()).iterator(); it.hasNext();) {
                 cols.add(((RDBColumn) it.next()).getName());
              }
              // Only the first constraint with this name is used.
              break;

           }

       }

    }
    String columnsName[] = new String[cols.size()];
    cols.copyInto(columnsName);
    return columnsName;

  }

  /**
   * Get a view's search condition; always an empty string.
   * @param schema A schema name.
   * @param view A view name.
   * @return An empty string.
   */
  public String getViewQuery(String schema, String view) throws RDB2XMIException {
    // The model supplies no view text, so callers always receive an empty query.
    return "";
  }

  /**
   * Get check constraint's definition.
   * @param schema A schema name.
   * @param table A table name.
   * @param constraintName A constraint name.
   * @return A list of check constraint's definition.
   */
  public String[] getCheckConstraintBody(String schema, String table, String constraintName) throws RDB2XMIException {
    Vector definition = new Vector();

    RDBTable rdbtable = database.findTable(new StringBuffer().append(schema).append(".").append(table).toString());
    if (rdbtable != null) {

       for (Iterator e=(rdbtable.getConstraints()).iterator(); e.hasNext();) {
           SQLConstraint constraint = (SQLConstraint) e.next();
           if (constraint.getName().equals(constraintName)) {
              // At most one body is added, so the array has length 0 or 1.
              definition.add(constraint.getBody());
              break;
           }
       }
    }
    String definionString[] = new String[definition.size()];
    definition.copyInto(definionString);
    return definionString;

  }

  /**
   * Builds rows in the layout of JDBC DatabaseMetaData.getColumns, one row per column in model
   * order. The result is empty when the table is not found. The catalog and column pattern are not
   * used.
   */
  ModelResultSet createColumnResultSet(String catalog, String schema, String table, String column) {

     ModelResultSet modelresultset = new ModelResultSet();
     ModelResultSetRow row;

     RDBAbstractTable rdbtable = database.findTable(new StringBuffer().append(schema).append(".").append(table).toString());

     if (rdbtable != null) {

         for (Iterator e=(rdbtable.getColumns()).iterator(); e.hasNext();) {

            row = new ModelResultSetRow(modelresultset);
            addColumnRowElement(row,(RDBColumn) e.next(), schema, table);
            modelresultset.addRow(row);

         }

         return modelresultset;
     }

     return modelresultset;

  }

  void addColumnRowElement(ModelResultSetRow row, RDBColumn column, String schema, String table) {

      // Each element carries the 1-based JDBC column index and label of getColumns. Readers may
      // address elements by either, so both must stay in step.
      row.add(new ModelResultSetElement(row,1,"TABLE_CAT", null));    
      row.add(new ModelResultSetElement(row,2,"TABLE_SCHEM", schema));
      row.add(new ModelResultSetElement(row,3,"TABLE_NAME", table));
      row.add(new ModelResultSetElement(row,4,"COLUMN_NAME", ((RDBField)column).getName()));
      // The JDBC type is written as a decimal string, for example "12", not as a number.
      row.add(new ModelResultSetElement(row,5,"DATA_TYPE",  String.valueOf(((RDBField)column).getType().getJdbcEnumType().intValue())));
      // This cast requires every column type in the model to be an RDBPredefinedType.
      row.add(new ModelResultSetElement(row,6,"TYPE_NAME",  ((RDBPredefinedType)((RDBField)column).getType()).getName()));
      row.add(new ModelResultSetElement(row,7,"COLUMN_SIZE", getLengthOrPrecision(column)));
      row.add(new ModelResultSetElement(row,8,"BUFFER_LENGTH", null));
      row.add(new ModelResultSetElement(row,9,"DECIMAL_DIGITS", getScale(column)));
      row.add(new ModelResultSetElement(row,10,"NUM_PREC_RADIX", null));
      row.add(new ModelResultSetElement(row,11,"NULLABLE",  null));
      // REMARKS is null, rather than empty, when the column has no comments.
      row.add(new ModelResultSetElement(row,12,"REMARKS", ((RDBAbstractColumn)column).hasComments()?((RDBAbstractColumn)column).getComments():null));
      row.add(new ModelResultSetElement(row,13,"COLUMN_DEF", ((RDBMember)column).getDefaultValue()));
      row.add(new ModelResultSetElement(row,14,"SQL_DATA_TYPE", null));
      row.add(new ModelResultSetElement(row,15,"SQL_DATETIME_SUB", null));
      row.add(new ModelResultSetElement(row,16,"CHAR_OCTET_LENGTH", ""));
      row.add(new ModelResultSetElement(row,17,"ORDINAL_POSITION", ""));
      // Nullability is reported only here, as "YES" or "NO"; NULLABLE stays null.
      row.add(new ModelResultSetElement(row,18,"IS_NULLABLE",  ((RDBMember)column).isAllowNull() ? "YES":"NO"));

  }

  /**
   * The type's enum value selects which subtype to cast to. Each cast must match the concrete
   * class the model uses for that value, or a ClassCastException follows. Any value not listed
   * gives "0".
   */
  String getLengthOrPrecision(RDBColumn column) {

    RDBPredefinedType type = (RDBPredefinedType) ((RDBField)column).getType();
    switch (((AbstractEnumerator)type.getTypeEnum()).getValue()) {

       case 0:
       case 1:
                    return ((SQLCharacterStringType)type).getLength();

       case 2:
                    return ((SQLCharacterLargeObject)type).getLength();

       case 3:
       case 4:
                    return ((SQLNationalCharacterStringType)type).getLength();

       case 5:
                    return ((SQLNationalCharacterLargeObject)type).getLength();

       case 7:
       case 8:
                    return ((SQLBitString)type).getLength();

       case 9:
                    return ((SQLBinaryLargeObject)type).getLength();

       case 10:
       case 11:
                    return ((SQLNumeric)type).getPrecision();

       case 14:
                    return ((SQLFloat)type).getPrecision();

       case 18:
                    return ((SQLTime)type).getPrecision();

       case 19:
                    return ((SQLTimestamp)type).getPrecision();

       default:     return "0";
    }


  }

  String getScale(RDBColumn column) {

    RDBPredefinedType type = (RDBPredefinedType) ((RDBField)column).getType();
    // Only enum values 10 and 11, which read through SQLNumeric, have a scale; every other value
    // gives "0".
    switch (((AbstractEnumerator)type.getTypeEnum()).getValue()) {

       case 10:
       case 11:
                    return ((SQLNumeric)type).getScale();

       default:     return "0";
    }

  }

  /**
   * Builds getPrimaryKeys-style rows, one per key member in model order. The result is empty when
   * the table or its primary key is missing.
   */
  ModelResultSet createPKResultSet(String catalog, String schema, String table) {

     ModelResultSet modelresultset = new ModelResultSet();
     ModelResultSetRow row;
     RDBNamedGroup foreignkey;

     RDBCommonTable rdbtable = database.findTable(new StringBuffer().append(schema).append(".").append(table).toString());

     if (rdbtable != null && (foreignkey = rdbtable.getPrimaryKey()) != null) {

         for (Iterator e=(foreignkey.getMembers()).iterator(); e.hasNext();) {

            row = new ModelResultSetRow(modelresultset);
            // The primary key's own name becomes PK_NAME and is the same on every row.
            addPKRowElement(row,(RDBColumn) e.next(), schema, table, foreignkey.getName());
            modelresultset.addRow(row);

         }

         return modelresultset;
     }

     return modelresultset;

  }

  void addPKRowElement(ModelResultSetRow row, RDBColumn column, String schema, String table, String pkName) {

      row.add(new ModelResultSetElement(row,1,"TABLE_CAT", null));    
      row.add(new ModelResultSetElement(row,2,"TABLE_SCHEM", schema));
      row.add(new ModelResultSetElement(row,3,"TABLE_NAME", table));
      row.add(new ModelResultSetElement(row,4,"COLUMN_NAME", ((RDBField)column).getName()));
      // KEY_SEQ is left null, so callers must rely on row order for the position within the key.
      row.add(new ModelResultSetElement(row,5,"KEY_SEQ",  null));
      row.add(new ModelResultSetElement(row,6,"PK_NAME",  pkName));

  }

  /**
   * Builds getImportedKeys-style rows, one per column of each foreign key constraint.
   */
  ModelResultSet createFKResultSet(String catalog, String schema, String table) {

     ModelResultSet modelresultset = new ModelResultSet();
     ModelResultSetRow row;
     ArrayList fkcolumns;
     RDBReferenceByKey referencebykey;
     int i;

     RDBTable rdbtable = database.findTable(new StringBuffer().append(schema).append(".").append(table).toString());

     if (rdbtable != null) {

        for (Iterator e= (rdbtable.getConstraints()).iterator(); e.hasNext(); ) {

           SQLConstraint constraint = (SQLConstraint) e.next();
           // The match is exact, so the type must be "FOREIGNKEY", with no underscore or space.
           if (constraint.getType().equals("FOREIGNKEY")) {

              // The referencing columns are copied into a list so they can be read by index next
              // to the target key iterator.
              fkcolumns = new ArrayList((referencebykey=constraint.getReferenceByKey()).getMembers());

              // pair each referencing column with the target key column at the same position
              i=0;
              // The target key drives the loop, so the referencing key must have at least as many
              // members as the target key.
              for (Iterator it = (referencebykey.getTarget().getMembers()).iterator(); it.hasNext(); ) {

                 row = new ModelResultSetRow(modelresultset);
                 addFKRowElement(row, (RDBColumn) fkcolumns.get(i), (RDBColumn) it.next(), schema, table, constraint);
                 modelresultset.addRow(row);
                 i++;

              }

           }

        }

        return modelresultset;
     }

     return modelresultset;

  }

  void addFKRowElement(ModelResultSetRow row, RDBColumn fkcolumn, RDBColumn pkcolumn, String schema, String table, SQLConstraint constraint) {

      RDBReferenceByKey referencebykey = constraint.getReferenceByKey();
      // The referenced table must have a schema, because its name is read unconditionally on the
      // next lines.
      RDBAbstractTable reftable = referencebykey.getTarget().getTable();

      row.add(new ModelResultSetElement(row,1,"PKTABLE_CAT", null));    
      row.add(new ModelResultSetElement(row,2,"PKTABLE_SCHEM",  reftable.getSchema().getName()));
      row.add(new ModelResultSetElement(row,3,"PKTABLE_NAME", reftable.getName()));
      row.add(new ModelResultSetElement(row,4,"PKCOLUMN_NAME", ((RDBField)pkcolumn).getName()));
      row.add(new ModelResultSetElement(row,5,"FKTABLE_CAT", null));
      // The foreign-key side reports the schema and table names as the caller passed them, not the
      // names stored in the model.
      row.add(new ModelResultSetElement(row,6,"FKTABLE_SCHEM", schema)); 
      row.add(new ModelResultSetElement(row,7,"FKTABLE_NAME", table));
      row.add(new ModelResultSetElement(row,8,"FKCOLUMN_NAME", ((RDBField)fkcolumn).getName()));
      row.add(new ModelResultSetElement(row,9,"KEY_SEQ",  null));
      row.add(new ModelResultSetElement(row,10,"UPDATE_RULE", parseActionVal(referencebykey.getOnUpdate())));
      row.add(new ModelResultSetElement(row,11,"DELETE_RULE", parseActionVal(referencebykey.getOnDelete())));
      row.add(new ModelResultSetElement(row,12,"FK_NAME",  referencebykey.getName()));
      row.add(new ModelResultSetElement(row,13,"PK_NAME",  referencebykey.getTarget().getName()));
      row.add(new ModelResultSetElement(row,14,"DEFERRABILITY", null));

  }

  /**
   * Maps a referential action to the JDBC DatabaseMetaData codes: CASCADE 0, RESTRICT 1, SET NULL
   * 2, SET DEFAULT 4. Any other text, including "NO ACTION", gives 3 (importedKeyNoAction). The
   * action must not be null, and matching is case-sensitive.
   */
  String parseActionVal(String action) {

     int actionvalue = 3;

     if (action.equals("RESTRICT"))
        actionvalue = 1;
     else
     if (action.equals("CASCADE"))
        actionvalue = 0;
     else
     if (action.equals("SET NULL"))
        actionvalue = 2;
     else
     if (action.equals("SET DEFAULT"))
        actionvalue = 4;

     // The code is returned as text, for example "2" for SET NULL, because every element value is
     // a String.
     return String.valueOf(actionvalue);

  }

}
