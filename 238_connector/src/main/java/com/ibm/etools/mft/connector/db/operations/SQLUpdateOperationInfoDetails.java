/*
 * Turns an Eclipse datatools UPDATE statement model into what a database connector operation
 * needs: the target table, the columns assigned in SET grouped by table, the value each column
 * receives and the host variables used. The constructor walks the statement once;
 * walkQueryStatement creates the three maps and passes QueryUpdateStatement instances to
 * walkQueryUpdateStatement. That method records the target table into the inherited
 * selectedTables, selectedTableNames, schema and database, and hands the WHERE clause to the
 * inherited walkWhereClause. It then checks every SET assignment while filling setColumnValueMap
 * and setVariableMap. Missing, duplicate or unsupported columns and values raise
 * DatabaseOperationException, ending the walk at the first problem.
 */
package com.ibm.etools.mft.connector.db.operations;

import com.ibm.etools.mft.connector.db.sqlbuilder.Messages;
import com.ibm.etools.mft.connector.db.sqleditor.DataServiceUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.datatools.modelbase.sql.query.QuerySearchCondition;
import org.eclipse.datatools.modelbase.sql.query.QueryStatement;
import org.eclipse.datatools.modelbase.sql.query.QueryUpdateStatement;
import org.eclipse.datatools.modelbase.sql.query.TableInDatabase;
import org.eclipse.datatools.modelbase.sql.query.UpdateAssignmentExpression;
import org.eclipse.datatools.modelbase.sql.query.UpdateSource;
import org.eclipse.datatools.modelbase.sql.query.UpdateSourceExprList;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionColumn;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionCombined;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionDefaultValue;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionNullValue;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionSimple;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionVariable;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.osgi.util.NLS;

public class SQLUpdateOperationInfoDetails extends SQLOperationInfoDetails {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Example Vendor 2002, 2013 - All Rights Reserved. US Government " + //$NON-NLS-1$
    "Users Restricted Rights - Use,duplication or disclosure restricted by GSA " + //$NON-NLS-1$
    "ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Keys are the host variable name prefixed with a colon, as built during the SET walk.
     */
    protected LinkedHashMap<String, SchemaTableColumn> setVariableMap;// LinkedHashMap<String: variableName, SchemaTableColumn> 
    /**
     * Ordered by first appearance of each target column; a column is first entered with a null
     * value, which is replaced once its source value is classified.
     */
    LinkedHashMap<SchemaTableColumn, SQLValue> setColumnValueMap;
    /**
     * Besides being exposed by its getter, this map is what the duplicate-column check consults.
     */
    Map<String, LinkedHashSet<String>> selectedTableColumnMap;// LinkedHashMap<String: tableName, String:colName>

    public SQLUpdateOperationInfoDetails(QueryStatement queryStatement) throws DatabaseOperationException {
        super();
        this.queryStatement = queryStatement;
        // The walk runs eagerly, so a rejected statement surfaces as DatabaseOperationException
        // from the constructor.
        walkQueryStatement();
    }

    private void walkQueryStatement() throws DatabaseOperationException {

        // A null statement leaves all three maps null.
        if (queryStatement == null)
            return;

        // The maps are created before the type check, so a statement that is not an update yields
        // empty maps.
        selectedTableColumnMap = new LinkedHashMap<String, LinkedHashSet<String>>();
        setVariableMap = new LinkedHashMap<String, SchemaTableColumn>();
        setColumnValueMap = new LinkedHashMap<SchemaTableColumn, SQLValue>();

        // only support QueryUpdateStatement
        if (queryStatement instanceof QueryUpdateStatement) {
            walkQueryUpdateStatement((QueryUpdateStatement) queryStatement);
        }
    }

    private void walkQueryUpdateStatement(QueryUpdateStatement queryUpdateStatement) throws DatabaseOperationException {
        // Stays empty when the target table or its schema is unresolved, and is then used as-is in
        // every SchemaTableColumn built below.
        String schemaName = ""; //$NON-NLS-1$
        // TargetTable
        TableInDatabase tid = queryUpdateStatement.getTargetTable();
        if (tid != null && tid instanceof TableInDatabase) {
            TableInDatabase tableInDatabase = tid;
            Table table = tableInDatabase.getDatabaseTable();
            // The contains check keeps the target table from being listed twice; the name recorded
            // is the database table's own name.
            if (table != null &&!selectedTables.contains(table)) {
                selectedTables.add(table);
                selectedTableNames.add(table.getName());
                schema = table.getSchema();
                if (schema != null) {
                    schemaName = schema.getName();
                    database = schema.getDatabase();
                }

            }
        }

        //where clause
        QuerySearchCondition querySearchCondition = queryUpdateStatement.getWhereClause();
        // The WHERE clause is walked before the SET assignments, which later look up host
        // variables in the inherited whereVariableMap.
        if (querySearchCondition != null) {
            walkWhereClause(querySearchCondition);
        }

        List assignmentClause = queryUpdateStatement.getAssignmentClause();
        // An UPDATE with no assignments is rejected before any column is examined.
        if (assignmentClause.size() == 0) {
            throw new DatabaseOperationException(Messages.Error_NoColumnSelectedOrMissingValue);
        }

        // UpdateAssignmentExpression
        Iterator assignmentIterator = assignmentClause.iterator();
        while (assignmentIterator.hasNext()) {
            Object temp = assignmentIterator.next();
            // Only UpdateAssignmentExpression entries are processed; other entries are passed
            // over.
            if (temp instanceof UpdateAssignmentExpression) {
                UpdateAssignmentExpression tempUAE = (UpdateAssignmentExpression) temp;
                List targetColoumnList = tempUAE.getTargetColumnList();

                //Column Name (only one table)
                if (targetColoumnList == null || targetColoumnList.size() == 0) {
                    throw new DatabaseOperationException(Messages.Error_NoColumnSelectedOrMissingValue);
                }

                // Ends up referring to the last target column recorded by the loop below, or null
                // if none had a table expression; every value that follows is stored against it.
                SchemaTableColumn schemaTableColumn = null;
                Iterator targetColoumnListIterator = targetColoumnList.iterator();
                while (targetColoumnListIterator.hasNext()) {
                    Object tempTargetColumn = targetColoumnListIterator.next();
                    if (tempTargetColumn instanceof ValueExpressionColumn) {
                        ValueExpressionColumn tempTargetColoumn = (ValueExpressionColumn) tempTargetColumn;
                        if (tempTargetColoumn.getTableExpr() != null) {
                            tempTargetColoumn.getTableExpr();
                            String tableName = tempTargetColoumn.getTableExpr().getName();
                            String colName = tempTargetColoumn.getName();
                            // A column assigned twice for the same table, e.g. SET C1 = 1, C1 = 2,
                            // throws Error_SameColumnSpecifiedMoreThanOnce with the column name.
                            if (selectedTableColumnMap.containsKey(tableName)) {
                                LinkedHashSet columnSet = selectedTableColumnMap.get(tableName);
                                if (columnSet.contains(colName)) {
                                    throw new DatabaseOperationException(NLS.bind(//
                                            Messages.Error_SameColumnSpecifiedMoreThanOnce,
                                            new Object[] {colName}));
                                } else {
                                    columnSet.add(colName);
                                }
                                schemaTableColumn = new SchemaTableColumn(schemaName, tableName, colName);
                                // The null value reserves the column's place in insertion order
                                // until its source is read.
                                setColumnValueMap.put(schemaTableColumn, null);

                            } else {
                                // <table, columns>
                                if (tableName != null && colName != null) {
                                    LinkedHashSet<String> colSet = new LinkedHashSet<String>();
                                    colSet.add(colName);
                                    selectedTableColumnMap.put(tableName, colSet);
                                    // add to setColumnValueMap
                                    schemaTableColumn = new SchemaTableColumn(schemaName, tableName, colName);
                                    setColumnValueMap.put(schemaTableColumn, null);

                                }
                            }
                        }

                    }

                }

                // UpdateSource
                // Host variable
                // Literal
                // NULL value
                // default value
                UpdateSource us = tempUAE.getUpdateSource();
                // Only expression-list sources are examined; any other UpdateSource leaves the
                // column mapped to null.
                if (us instanceof UpdateSourceExprList) {
                    UpdateSourceExprList updateSourceExprList = (UpdateSourceExprList) us;
                    List col = updateSourceExprList.getValueExprList();
                    int size = 0;
                    if (col != null) {
                        size = col.size();
                    }
                    // A null or empty value list is reported with the target column in the
                    // message.
                    if (size <= 0) {
                        throw new DatabaseOperationException(NLS.bind(//
                                Messages.Error_ColumnValueIsMissing, new Object[] {schemaTableColumn}));
                    }

                    for (int i = 0; i < col.size(); i++) {
                        Object ob = col.get(i);
                        if (ob instanceof ValueExpressionVariable) {
                            ValueExpressionVariable vev = (ValueExpressionVariable) ob;
                            // Built with a leading colon so the key matches the form checked by
                            // validateInputParameterName and stored in setVariableMap.
                            String param = ":" + vev.getName(); //$NON-NLS-1$
                            // validation for host variable name
                            if (setVariableMap.containsKey(param) || (whereVariableMap.containsKey(param) && !whereVariableMap.get(param).equals(schemaTableColumn))) {
                                throw new DatabaseOperationException(NLS.bind(//
                                        Messages.Error_DuplicateInputParameterName, new Object[] {param.toLowerCase()}));
                            }
                            if (!DataServiceUtil.validateInputParameterName(param, ":")) { //$NON-NLS-1$
                                throw new DatabaseOperationException(NLS.bind(//
                                        Messages.Error_InvalidHostVariableName, new Object[] {param.toLowerCase()}));
                            }
                            // The first SQLValue argument encodes the kind of value: 0 here for a
                            // host variable, 1 for NULL, 2 for DEFAULT and 3 for a literal, which
                            // also carries the literal text and its data type name.
                            setColumnValueMap.put(schemaTableColumn, new SQLValue(0, param, null));
                            setVariableMap.put(param, schemaTableColumn);
                        } else if (ob instanceof ValueExpressionNullValue) {
                            setColumnValueMap.put(schemaTableColumn, new SQLValue(1, null, null));
                        } else if (ob instanceof ValueExpressionDefaultValue) {
                            setColumnValueMap.put(schemaTableColumn, new SQLValue(2, null, null));
                        } else if (ob instanceof ValueExpressionSimple) {// literal
                            ValueExpressionSimple vcs = (ValueExpressionSimple) ob;
                            setColumnValueMap.put(schemaTableColumn, new SQLValue(3, vcs.getValue(), vcs.getDataType().getName()));
                        } else {
                            // Column references, combined expressions and any other expression
                            // types are all rejected, each with its own message.
                            if (ob instanceof ValueExpressionColumn) {

                                ValueExpressionColumn valueExpressionColumn = (ValueExpressionColumn) ob;
                                throw new DatabaseOperationException(NLS.bind(//
                                        Messages.Error_ColumnValueNotValid,//
                                        new Object[] {valueExpressionColumn.getName()}));

                            } else if (ob instanceof ValueExpressionCombined) {
                                ValueExpressionCombined vexp = (ValueExpressionCombined) ob;
                                //<Operator>-:<host variable>
                                if (vexp.getSourceInfo() != null) {
                                    String paramName = ""; //$NON-NLS-1$
                                    paramName = vexp.getSourceInfo().getSourceSnippet();
                                    if (paramName != null && paramName.startsWith(":")) { //$NON-NLS-1$
                                        throw new DatabaseOperationException(NLS.bind(//
                                                Messages.Error_InvalidHostVariableName,//
                                                new Object[] {paramName.toLowerCase()}));
                                    }
                                }
                                String snippet = ""; //snippet of 'vexp'
                                snippet = vexp.getSQL();
                                if (snippet != null && snippet.startsWith(":")) { //$NON-NLS-1$
                                    throw new DatabaseOperationException(NLS.bind(//
                                            Messages.Error_InvalidHostVariableName,//
                                            new Object[] {snippet.toLowerCase()}));

                                }
                                throw new DatabaseOperationException(Messages.Error_valueSpecifiedNotValid);

                            } else {
                                throw new DatabaseOperationException(Messages.Error_valueSpecifiedNotValid);
                            }
                        }
                    }

                }
            }
        }

    }

    /**
     * Each getter returns the live map, not a copy; all three are null if the constructor received
     * a null statement.
     */
    public LinkedHashMap<String, SchemaTableColumn> getSetVariableMap() {
        return setVariableMap;
    }

    public Map<String, LinkedHashSet<String>> getSelectedTableColumnMap() {
        return selectedTableColumnMap;
    }

    public LinkedHashMap<SchemaTableColumn, SQLValue> getSetColumnValueMap() {
        return setColumnValueMap;
    }

}
