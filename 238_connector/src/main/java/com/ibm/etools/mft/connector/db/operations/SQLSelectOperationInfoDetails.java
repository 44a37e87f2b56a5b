/*
 * Turns an Eclipse datatools SQL query model of a SELECT statement into lookup data for a database
 * connector operation: the selected columns grouped by table, the tables named in the FROM clause,
 * the ORDER BY items and the DISTINCT flag. The constructor runs the whole walk once, so every
 * getter reflects the statement given at construction. walkQueryStatement prepares the collections
 * and hands QuerySelectStatement instances to walkQuerySelectStatement. That method fills the
 * select-column map and records FROM tables into the inherited selectedTables, selectedTableNames,
 * schema and database. It then delegates ORDER BY to walkSelectOrderBy and the WHERE clause to the
 * inherited walkWhereClause, rejecting empty or duplicate selections with
 * DatabaseOperationException.
 */
package com.ibm.etools.mft.connector.db.operations;

import com.ibm.etools.mft.connector.db.sqlbuilder.Messages;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.datatools.modelbase.sql.query.OrderByResultColumn;
import org.eclipse.datatools.modelbase.sql.query.OrderByValueExpression;
import org.eclipse.datatools.modelbase.sql.query.OrderingSpecType;
import org.eclipse.datatools.modelbase.sql.query.QueryExpressionBody;
import org.eclipse.datatools.modelbase.sql.query.QueryExpressionRoot;
import org.eclipse.datatools.modelbase.sql.query.QuerySearchCondition;
import org.eclipse.datatools.modelbase.sql.query.QuerySelect;
import org.eclipse.datatools.modelbase.sql.query.QuerySelectStatement;
import org.eclipse.datatools.modelbase.sql.query.QueryStatement;
import org.eclipse.datatools.modelbase.sql.query.QueryValueExpression;
import org.eclipse.datatools.modelbase.sql.query.ResultColumn;
import org.eclipse.datatools.modelbase.sql.query.TableExpression;
import org.eclipse.datatools.modelbase.sql.query.TableInDatabase;
import org.eclipse.datatools.modelbase.sql.query.TableJoined;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionColumn;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.util.EList;
import org.eclipse.osgi.util.NLS;

public class SQLSelectOperationInfoDetails extends SQLOperationInfoDetails {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Example Vendor 2002, 2013 - All Rights Reserved. US Government " + //$NON-NLS-1$
    "Users Restricted Rights - Use,duplication or disclosure restricted by GSA " + //$NON-NLS-1$
    "ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * One ORDER BY item as built by walkSelectOrderBy; tableName is an empty string when the
     * column's table could not be resolved, and sortType stays null when the item carries no
     * ordering option.
     */
    public static class OrderBy {
        protected String tableName;
        protected String columnName;
        protected String sortType;
        /**
         * Held as a primitive int, so it is 0 until set; the Integer accessors box and unbox it.
         */
        protected int sortOrder;

        public OrderBy() {
            super();
        }

        public OrderBy(String tableName, String columnName, String sortType, int sortOrder) {
            this.tableName = tableName;
            this.columnName = columnName;
            this.sortType = sortType;
            this.sortOrder = sortOrder;
        }

        /**
         * Gets the tableName.
         * 
         * @return Returns a String
         */
        public String getTableName() {
            return tableName;
        }

        /**
         * Sets the tableName.
         * 
         * @param tableName The tableName to set
         */
        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

        /**
         * Gets the columnName.
         * 
         * @return Returns a String
         */
        public String getColumnName() {
            return columnName;
        }

        /**
         * Sets the columnName.
         * 
         * @param columnName The columnName to set
         */
        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        /**
         * Gets the sortType.
         * 
         * @return Returns a String
         */
        public String getSortType() {
            return sortType;
        }

        /**
         * Sets the sortType.
         * 
         * @param sortOrder The sortType to set
         */
        public void setSortType(String sortOrder) {
            this.sortType = sortOrder;
        }

        /**
         * Gets the position.
         * 
         * @return Returns a Integer
         */
        public Integer getSortOrder() {
            return sortOrder;
        }

        /**
         * Sets the position.
         * 
         * @param position The position to set
         */
        public void setSortOrder(Integer position) {
            // Unboxing the Integer here means a null argument throws NullPointerException.
            this.sortOrder = position;
        }
    }

    /**
     * Filled by walkSelectOrderBy in ORDER BY clause order; stays null if the constructor received
     * a null statement.
     */
    List<OrderBy> orderByList;
    /**
     * Maps each table name to its selected column names in select-list order; only select items
     * that are column references with a table expression are recorded.
     */
    Map<String, LinkedHashSet<String>> selectedTableColumnMap;
    /**
     * Set from QuerySelect.isDistinct only when the query body is a QuerySelect, otherwise it
     * stays false.
     */
    boolean isDistinct = false;

    /**
     * constructor.
     * 
     * @exception DatabaseOperationException
     */
    public SQLSelectOperationInfoDetails(QueryStatement queryStatement) throws DatabaseOperationException {
        super();
        this.queryStatement = queryStatement;
        // The walk runs eagerly, so a rejected statement surfaces as DatabaseOperationException
        // from the constructor and no instance is produced.
        walkQueryStatement();
    }

    public List<OrderBy> getOrderByList() {
        // Returns the list itself, so changes made by the caller alter this object's state.
        return this.orderByList;
    }

    public boolean isDistinct() {
        return isDistinct;
    }

    private void walkQueryStatement() throws DatabaseOperationException {

        // A null statement leaves orderByList and selectedTableColumnMap null rather than empty,
        // which callers of the getters must allow for.
        if (queryStatement == null) {
            return;
        }

        // The collections are created before the type check, so a statement that is not a select
        // yields empty results instead of nulls.
        selectedTableColumnMap = new LinkedHashMap<String, LinkedHashSet<String>>();
        orderByList = new ArrayList<OrderBy>();

        // only support QuerySelectStatement
        if (queryStatement instanceof QuerySelectStatement) {
            walkQuerySelectStatement((QuerySelectStatement) queryStatement);
        }
    }

    /**
     * The parameter shadows the inherited queryStatement field but refers to the same object, cast
     * to its select type.
     */
    private void walkQuerySelectStatement(QuerySelectStatement queryStatement) throws DatabaseOperationException {

        // walk QueryExpressionRoot
        QueryExpressionRoot queryExpressionRoot = queryStatement.getQueryExpr();
        // A statement without a query expression contributes nothing and raises no error.
        if (queryExpressionRoot == null) {
            return;
        }

        // QueryExpressionRoot.root
        QueryExpressionBody body = queryExpressionRoot.getQuery();
        // Only a QuerySelect body is analysed; any other body type leaves every collection empty
        // and isDistinct false.
        if (body != null) {

            // QueryExpressionBody.tableCorrelation
            body.getTableCorrelation();

            // QueryExpressionBody.left
            body.getTableJoinedLeft();

            // QueryExpressionBody.right
            body.getTableJoinedRight();

            // QueryExpressionBody.valueColumnList
            body.getValueExprColumns();

            // body is a QuerySelect
            if (body instanceof QuerySelect) {
                QuerySelect querySelect = (QuerySelect) body;
                isDistinct = querySelect.isDistinct();

                // QuerySelect.selectClause
                List selectClause = querySelect.getSelectClause();
                // A null select clause is skipped silently, but an empty one is rejected; items
                // that are not ResultColumns, or whose value is not a column reference with a
                // table expression, are ignored without error.
                if (selectClause != null) {
                    int size = selectClause.size();
                    if (size != 0) {
                        for (int i = 0; i < size; i++) {
                            if (selectClause.get(i) instanceof ResultColumn) {
                                ResultColumn col = (ResultColumn) selectClause.get(i);
                                if (col.getValueExpr() != null) {
                                    if (col.getValueExpr() instanceof ValueExpressionColumn) {
                                        ValueExpressionColumn vec = (ValueExpressionColumn) col.getValueExpr();
                                        if (vec.getTableExpr() != null) {
                                            if (col.getValueExpr() != null) {
                                                String tableName = vec.getTableExpr().getName();
                                                String colName = col.getValueExpr().getName();
                                                // Duplicate detection is per table: T1.ID and T2.ID
                                                // in the same select list both pass, while selecting
                                                // T1.ID twice throws
                                                // Error_SameOutputColumnSelectedMoreThanOnce with
                                                // the column name.
                                                if (selectedTableColumnMap.containsKey(tableName)) {
                                                    LinkedHashSet columnSet = selectedTableColumnMap.get(tableName);
                                                    if (columnSet.contains(colName)) {
                                                        throw new DatabaseOperationException(NLS.bind(
                                                                Messages.Error_SameOutputColumnSelectedMoreThanOnce,
                                                                new Object[] {colName}));
                                                    } else {
                                                        columnSet.add(colName);
                                                    }
                                                } else {
                                                    // A new table entry is created only when both the
                                                    // table name and the column name are non-null.
                                                    if (tableName != null && colName != null) {
                                                        LinkedHashSet<String> colSet = new LinkedHashSet<String>();
                                                        colSet.add(colName);
                                                        selectedTableColumnMap.put(tableName, colSet);
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        throw new DatabaseOperationException(Messages.Error_NoOutputColumnSelected);
                    }
                }

                // QuerySelect.combinedLeft
                querySelect.getCombinedLeft();

                // QuerySelect.fromclause
                EList fromClause = querySelect.getFromClause();
                // Each FROM entry contributes at most one table; for a join the left reference is
                // used when it is a TableInDatabase, otherwise the right one, and entries whose
                // database table is unresolved add nothing.
                if (fromClause != null && fromClause.size() != 0) {
                    int size = fromClause.size();
                    for (int i = 0; i < size; i++) {
                        if (fromClause.get(i) instanceof TableInDatabase) {
                            TableInDatabase tableInDatabase = (TableInDatabase) fromClause.get(i);
                            Table table = tableInDatabase.getDatabaseTable();
                            if (table != null) {
                                selectedTables.add(table);
                                // schema is overwritten by each table found on this path and the
                                // left-join path, so it ends as the schema of the last such table.
                                schema = table.getSchema();
                                selectedTableNames.add(tableInDatabase.getName());// add table name.
                            }
                        } else if (fromClause.get(i) instanceof TableJoined) {
                            TableJoined tableJoined = (TableJoined) fromClause.get(i);
                            if (tableJoined.getTableRefLeft() != null //
                                    && tableJoined.getTableRefLeft() instanceof TableInDatabase) {
                                TableInDatabase tableInDatabase = (TableInDatabase) tableJoined.getTableRefLeft();
                                Table table = tableInDatabase.getDatabaseTable();
                                if (table != null) {
                                    selectedTables.add(table);
                                    // add to operationDetail
                                    schema = table.getSchema();
                                    selectedTableNames.add(tableInDatabase.getName());// add table name.
                                }
                            } else if (tableJoined.getTableRefRight() != null //
                                    && tableJoined.getTableRefRight() instanceof TableInDatabase) {
                                TableInDatabase tableInDatabase = (TableInDatabase) tableJoined.getTableRefRight();
                                Table table = tableInDatabase.getDatabaseTable();
                                if (table != null) {
                                    selectedTables.add(table);
                                    selectedTableNames.add(tableInDatabase.getName());// add table name.
                                }
                            }

                        }

                    }
                }
                // database is derived once, after all FROM entries, from whichever schema was
                // recorded last; when no table resolved, database keeps its inherited value.
                if (schema != null) {
                    database = schema.getDatabase();
                }

                // QuerySelectStatement.orderby
                EList orderby = queryStatement.getOrderByClause();
                if (orderby != null) {
                    walkSelectOrderBy(orderby);
                }

                // QuerySelect.whereClause
                QuerySearchCondition whereClause = querySelect.getWhereClause();
                // The WHERE clause is handled by the inherited walkWhereClause only after tables
                // and ORDER BY items have been collected.
                if (whereClause != null) {
                    walkWhereClause(whereClause);
                }
            }

        }

    }

    /**
     * Collects the ORDER BY items into orderByList.
     */
    private void walkSelectOrderBy(List orderby) {
        // Items are read by index and each recognised item becomes one OrderBy appended to
        // orderByList; items of other types are skipped.
        if (orderby == null || orderby.size() == 0)
            return;
        for (int i = 0; i < orderby.size(); i++) {
            Object obj = orderby.get(i);
            if (obj instanceof OrderByResultColumn) {
                OrderByResultColumn obc = (OrderByResultColumn) obj;
                OrderBy orderbyItem = new OrderBy();
                // For result-column items sortOrder is the 1-based position within the clause,
                // e.g. the third ORDER BY item gets 3.
                orderbyItem.setSortOrder(i + 1);
                ResultColumn rc = obc.getResultCol();
                // When the result column has no value expression, both table and column names stay
                // null on the item.
                if (rc.getValueExpr() != null) {
                    String colName = rc.getValueExpr().getName();
                    // An empty string, not null, marks a column whose table could not be resolved.
                    String tableName = ""; //$NON-NLS-1$
                    if (rc.getValueExpr() instanceof ValueExpressionColumn) {

                        // A resolved TableInDatabase takes precedence; the TableExpr name is the
                        // fallback when it is absent.
                        TableInDatabase tid = ((ValueExpressionColumn) rc.getValueExpr()).getTableInDatabase();
                        if (tid == null) {
                            TableExpression te = ((ValueExpressionColumn) rc.getValueExpr()).getTableExpr();
                            if (te != null) {
                                if (te.getName() != null) {
                                    tableName = te.getName();
                                }
                            }
                        } else {
                            tableName = tid.getName();
                        }
                    }
                    orderbyItem.setTableName(tableName);
                    orderbyItem.setColumnName(colName);
                }
                OrderingSpecType ost = obc.getOrderingSpecOption();
                if (ost != null) {
                    // sortType holds the ordering literal of the spec and stays null when no
                    // option is present.
                    orderbyItem.setSortType(ost.getLiteral());
                }

                orderByList.add(orderbyItem);
            } else if (obj instanceof OrderByValueExpression) {
                // Value-expression items take both sortType and sortOrder from the ordering spec
                // instead of the clause position; without a spec sortOrder remains 0.
                OrderByValueExpression bvc = (OrderByValueExpression) obj;
                OrderBy orderbyItem = new OrderBy();

                OrderingSpecType ost = bvc.getOrderingSpecOption();
                if (ost != null) {
                    orderbyItem.setSortType(ost.getLiteral());
                    orderbyItem.setSortOrder(ost.getValue());
                }

                String tableName = ""; //$NON-NLS-1$
                QueryValueExpression qve = bvc.getValueExpr();

                orderbyItem.setColumnName(qve.getName());

                if (qve instanceof ValueExpressionColumn) {

                    TableInDatabase tid = ((ValueExpressionColumn) qve).getTableInDatabase();
                    if (tid == null) {
                        TableExpression te = ((ValueExpressionColumn) qve).getTableExpr();
                        if (te != null) {
                            if (te.getName() != null) {
                                tableName = te.getName();
                            }
                        }
                    } else {
                        tableName = tid.getName();
                    }
                }

                // Same table resolution as above: TableInDatabase name, else TableExpr name, else
                // the empty string.
                orderbyItem.setTableName(tableName);

                orderByList.add(orderbyItem);
            }

        }
    }

    /**
     * Returns the live map, not a copy; it is null if the constructor received a null statement.
     */
    public Map<String, LinkedHashSet<String>> getSelectedTableColumnMap() {
        return selectedTableColumnMap;
    }

}
