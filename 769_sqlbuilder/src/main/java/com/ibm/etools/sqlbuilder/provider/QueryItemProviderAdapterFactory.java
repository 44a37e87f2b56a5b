/*
 * Supplies the tree and property item providers for an SQL query model by returning one shared
 * provider per model element type. Each create…Adapter method checks its cached field, builds the
 * provider with this factory as its constructor argument on the first call, and returns that same
 * instance on every later call. The insert, full-select, update and WITH statement adapters use
 * fields that this class does not declare, so they are inherited, and this class fills them with
 * Query-prefixed providers. The remaining methods cache providers in fields declared here. Change
 * notifications pass through fireNotifyChanged, which forwards them only while setNotify has left
 * the shared canNotify flag on.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlmodel.QueryProviderAdapterNotifier;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProvider;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;

/**
 * Every provider built here receives this factory in its constructor, so the providers share it as
 * their common owner and notification route. The QueryProviderAdapterNotifier contract is met by
 * the setNotify switch and the fireNotifyChanged override at the end of the class.
 */
public class QueryItemProviderAdapterFactory
	extends SQLQueryItemProviderAdapterFactory
	implements QueryProviderAdapterNotifier {

	public static final String copyright = "(c) Copyright Sample Software Ltd 2000, 2002.";

	/**
	 * Gate read by fireNotifyChanged and written only by setNotify. It starts true, so
	 * notifications flow until a caller turns them off. It has package access and is not volatile,
	 * so it gives no cross-thread visibility guarantee.
	 */
	boolean canNotify = true;

	/**
	 * The three x-prefixed fields declared here cache the VALUES clause, VALUES row and WITH table
	 * providers. Their statement-level counterparts, such as xSQLInsertStatementItemProvider, come
	 * from the superclass.
	 */
	protected SQLValuesClauseItemProvider xSQLValuesClauseItemProvider;

	protected SQLValuesRowItemProvider xSQLValuesRowItemProvider;

	protected SQLWithTableItemProvider xSQLWithTableItemProvider;

	/**
	 * From here on, each field holds the single provider for one element type. It stays null until
	 * the matching create method first runs and is never cleared afterwards.
	 */
	protected SQLTransientTableItemProvider sQLTransientTableItemProvider;

	/**
	 * Unlike the other fields, this one is typed with the SQLQueryItemProvider imported from the
	 * sqlmodel providers package, not a class from this package.
	 */
	protected SQLQueryItemProvider sQLQueryItemProvider;

	protected SQLFromClauseItemProvider sQLFromClauseItemProvider;

	protected SQLFromClauseContentItemProvider sQLFromClauseContentItemProvider;

	protected SQLCorrelationItemProvider sQLCorrelationItemProvider;

	protected SQLWhereClauseItemProvider sQLWhereClauseItemProvider;

	protected SQLOnClauseItemProvider sQLOnClauseItemProvider;

	protected SQLSearchConditionItemProvider sQLSearchConditionItemProvider;

	protected SQLSearchConditionGroupItemProvider sQLSearchConditionGroupItemProvider;

	protected SQLPredicateItemProvider sQLPredicateItemProvider;

	protected SQLExpressionGroupItemProvider sQLExpressionGroupItemProvider;

	protected SQLExpressionListItemProvider sQLExpressionListItemProvider;

	protected SQLSimpleExpressionItemProvider sQLSimpleExpressionItemProvider;

	protected SQLCastExpressionItemProvider sQLCastExpressionItemProvider;
	
	protected SQLSearchColumnItemProvider sQLSearchColumnItemProvider;

	protected SQLTransientColumnItemProvider sQLTransientColumnItemProvider;
	
	protected SQLUpdateValueItemProvider sQLUpdateValueItemProvider;

	protected SQLInsertSimpleItemProvider sQLInsertSimpleItemProvider;

	protected SQLInsertValueItemProvider sQLInsertValueItemProvider;

	protected SQLInsertListItemProvider sQLInsertListItemProvider;

	protected SQLInsertClauseItemProvider sQLInsertClauseItemProvider;
	
	protected SQLInsertQueryItemProvider sQLInsertQueryItemProvider;

	protected SQLQueryGroupItemProvider sQLQueryGroupItemProvider;

	protected SQLUpdateListItemProvider sQLUpdateListItemProvider;
	
	protected SQLSetClauseItemProvider sQLSetClauseItemProvider;
	
	protected SQLUpdateQueryItemProvider sQLUpdateQueryItemProvider;

	protected SQLColumnExpressionItemProvider sQLColumnExpressionItemProvider;

	protected SQLCaseExpressionItemProvider sQLCaseExpressionItemProvider;

	protected SQLCaseSimpleWhenClauseItemProvider sQLCaseSimpleWhenClauseItemProvider;

	protected SQLCaseSimpleWhenContentItemProvider sQLCaseSimpleWhenContentItemProvider;

	protected SQLCaseSearchWhenClauseItemProvider sQLCaseSearchWhenClauseItemProvider;

	protected SQLCaseSearchWhenContentItemProvider sQLCaseSearchWhenContentItemProvider;

	protected SQLCaseElseClauseItemProvider sQLCaseElseClauseItemProvider;

	protected SQLFunctionInvocationExpressionItemProvider sQLFunctionInvocationExpressionItemProvider;

	protected SQLSelectClauseItemProvider sQLSelectClauseItemProvider;

	protected SQLOrderByExpressionItemProvider sQLOrderByExpressionItemProvider;

	protected SQLOrderByClauseItemProvider sQLOrderByClauseItemProvider;

	protected SQLGroupExpressionItemProvider sQLGroupExpressionItemProvider;

	protected SQLGroupByClauseItemProvider sQLGroupByClauseItemProvider;

	protected SQLSuperGroupItemProvider sQLSuperGroupItemProvider;

	protected SQLGroupExpressionOrSuperGroupItemProvider sQLGroupExpressionOrSuperGroupItemProvider;

	protected SQLGroupByContentItemProvider sQLGroupByContentItemProvider;

	protected SQLGroupingSetItemProvider sQLGroupingSetItemProvider;

	protected SQLGroupingSetGroupItemProvider sQLGroupingSetGroupItemProvider;

	protected SQLGroupingSetContentItemProvider sQLGroupingSetContentItemProvider;

	protected SQLHavingClauseItemProvider sQLHavingClauseItemProvider;

	protected SQLFromTableItemProvider sQLFromTableItemProvider;

	protected SQLJoinTableGroupItemProvider sQLJoinTableGroupItemProvider;

	protected SQLJoinItemProvider sQLJoinItemProvider;

	protected SQLJoinTableItemProvider sQLJoinTableItemProvider;



	/** SQLInsertStatement adapter */

	public Adapter createSQLInsertStatementAdapter() {
		// This method assigns an inherited field, so it shares the cache slot that the
		// superclass's own methods would read. Once it is filled here with a
		// QueryInsertStatementItemProvider, any code that reads xSQLInsertStatementItemProvider
		// gets this instance.
		if(xSQLInsertStatementItemProvider == null) {
			xSQLInsertStatementItemProvider = new QueryInsertStatementItemProvider(this);
		}
		return xSQLInsertStatementItemProvider;
	}

	/** SQLFullSelectStatement adapter */

	public Adapter createSQLFullSelectStatementAdapter() {
		// Full-select statements work the same way: this method fills the inherited slot with a
		// QueryFullSelectStatementItemProvider on first use. A second call returns the object
		// built by the first call.
		if(xSQLFullSelectStatementItemProvider == null) {
			xSQLFullSelectStatementItemProvider = new QueryFullSelectStatementItemProvider(this);
		}
		return xSQLFullSelectStatementItemProvider;
	}
	
	/** SQLUpdateStatement adapter */

	public Adapter createSQLUpdateStatementAdapter() {
		// This method installs a QueryUpdateStatementItemProvider in the inherited update
		// statement slot. That makes it consistent with the insert and full-select overrides
		// above.
		if(xSQLUpdateStatementItemProvider == null) {
			xSQLUpdateStatementItemProvider = new QueryUpdateStatementItemProvider(this);
		}
		return xSQLUpdateStatementItemProvider;
	}

	/** SQLValuesClause adapter */

	public Adapter createSQLValuesClauseAdapter() {
		// This cache uses a field declared in this class. The first call creates the provider, and
		// the second and later calls return the identical object. So every VALUES clause adapted
		// through this factory shares one provider instance.
		if(xSQLValuesClauseItemProvider == null) {
			xSQLValuesClauseItemProvider = new SQLValuesClauseItemProvider(this);
		}
		return xSQLValuesClauseItemProvider;
	}

	/** SQLValuesRow adapter */

	public Adapter createSQLValuesRowAdapter() {
		// This follows the same lazy pattern as the VALUES clause. The row provider is kept
		// separate, so clause and row objects get different providers.
		if(xSQLValuesRowItemProvider == null) {
			xSQLValuesRowItemProvider = new SQLValuesRowItemProvider(this);
		}
		return xSQLValuesRowItemProvider;
	}

	/** SQLWithStatement adapter */

	public Adapter createSQLWithStatementAdapter() {
		// This is the fourth method that writes an inherited statement slot. Here it fills the
		// slot with a QueryWithStatementItemProvider.
		if(xSQLWithStatementItemProvider == null) {
			xSQLWithStatementItemProvider = new QueryWithStatementItemProvider(this);
		}
		return xSQLWithStatementItemProvider;
	}

	/** SQLWithTable adapter */

	public Adapter createSQLWithTableAdapter() {
		// The WITH table provider is cached in a field declared here, separately from the WITH
		// statement slot above.
		if(xSQLWithTableItemProvider == null) {
			xSQLWithTableItemProvider = new SQLWithTableItemProvider(this);
		}
		return xSQLWithTableItemProvider;
	}
	/** SQLTransientTable adapter */

	public Adapter createSQLTransientTableAdapter() {
		// The transient table and transient column providers each get their own field and create
		// method.
		if(sQLTransientTableItemProvider == null) {
			sQLTransientTableItemProvider = new SQLTransientTableItemProvider(this);
		}
		return sQLTransientTableItemProvider;
	}

	/** SQLQuery adapter */

	public Adapter createSQLQueryAdapter() {
		// This builds the imported SQLQueryItemProvider from the sqlmodel package, passing this
		// factory as its constructor argument.
		if(sQLQueryItemProvider == null) {
			sQLQueryItemProvider = new SQLQueryItemProvider(this);
		}
		return sQLQueryItemProvider;
	}

	/** SQLFromClause adapter */

	public Adapter createSQLFromClauseAdapter() {
		// The FROM clause, its content and correlations each use separate fields. Adapting a FROM
		// clause and adapting its content therefore return different objects.
		if(sQLFromClauseItemProvider == null) {
			sQLFromClauseItemProvider = new SQLFromClauseItemProvider(this);
		}
		return sQLFromClauseItemProvider;
	}

	/** SQLFromClauseContent adapter */

	public Adapter createSQLFromClauseContentAdapter() {
		if(sQLFromClauseContentItemProvider == null) {
			sQLFromClauseContentItemProvider = new SQLFromClauseContentItemProvider(this);
		}
		return sQLFromClauseContentItemProvider;
	}

	/** SQLCorrelation adapter */

	public Adapter createSQLCorrelationAdapter() {
		if(sQLCorrelationItemProvider == null) {
			sQLCorrelationItemProvider = new SQLCorrelationItemProvider(this);
		}
		return sQLCorrelationItemProvider;
	}

	/** SQLWhereClause adapter */

	public Adapter createSQLWhereClauseAdapter() {
		// For example, two WHERE clauses adapted one after the other both receive the object
		// stored here by the first call.
		if(sQLWhereClauseItemProvider == null) {
			sQLWhereClauseItemProvider = new SQLWhereClauseItemProvider(this);
		}
		return sQLWhereClauseItemProvider;
	}

	/** SQLOnClause adapter */

	public Adapter createSQLOnClauseAdapter() {
		// The ON clause provider is distinct from the WHERE clause provider, even though both hold
		// search conditions.
		if(sQLOnClauseItemProvider == null) {
			sQLOnClauseItemProvider = new SQLOnClauseItemProvider(this);
		}
		return sQLOnClauseItemProvider;
	}

	/** SQLSearchCondition adapter */

	public Adapter createSQLSearchConditionAdapter() {
		if(sQLSearchConditionItemProvider == null) {
			sQLSearchConditionItemProvider = new SQLSearchConditionItemProvider(this);
		}
		return sQLSearchConditionItemProvider;
	}

	/** SQLSearchConditionGroup adapter */

	public Adapter createSQLSearchConditionGroupAdapter() {
		// Search conditions and search condition groups have separate caches, so grouped and
		// single conditions are adapted by different providers.
		if(sQLSearchConditionGroupItemProvider == null) {
			sQLSearchConditionGroupItemProvider = new SQLSearchConditionGroupItemProvider(this);
		}
		return sQLSearchConditionGroupItemProvider;
	}

	/** SQLPredicate adapter */

	public Adapter createSQLPredicateAdapter() {
		if(sQLPredicateItemProvider == null) {
			sQLPredicateItemProvider = new SQLPredicateItemProvider(this);
		}
		return sQLPredicateItemProvider;
	}

	/** SQLExpressionGroup adapter */

	public Adapter createSQLExpressionGroupAdapter() {
		// The expression group, expression list, simple expression and cast expression providers
		// each keep their own field.
		if(sQLExpressionGroupItemProvider == null) {
			sQLExpressionGroupItemProvider = new SQLExpressionGroupItemProvider(this);
		}
		return sQLExpressionGroupItemProvider;
	}

	/** SQLExpressionList adapter */

	public Adapter createSQLExpressionListAdapter() {
		if(sQLExpressionListItemProvider == null) {
			sQLExpressionListItemProvider = new SQLExpressionListItemProvider(this);
		}
		return sQLExpressionListItemProvider;
	}

	/** SQLSimpleExpression adapter */

	public Adapter createSQLSimpleExpressionAdapter() {
		if(sQLSimpleExpressionItemProvider == null) {
			sQLSimpleExpressionItemProvider = new SQLSimpleExpressionItemProvider(this);
		}
		return sQLSimpleExpressionItemProvider;
	}

	/** SQLCastExpression adapter */

	public Adapter createSQLCastExpressionAdapter() {
		if(sQLCastExpressionItemProvider == null) {
			sQLCastExpressionItemProvider = new SQLCastExpressionItemProvider(this);
		}
		return sQLCastExpressionItemProvider;
	}

	/** SQLSearchColumn adapter */

	public Adapter createSQLSearchColumnAdapter() {
		// The search column provider is created lazily like the rest. It is separate from the
		// transient column provider below.
		if(sQLSearchColumnItemProvider == null) {
			sQLSearchColumnItemProvider = new SQLSearchColumnItemProvider(this);
		}
		return sQLSearchColumnItemProvider;
	}

	/** SQLTransientColumn adapter */

	public Adapter createSQLTransientColumnAdapter() {
		if(sQLTransientColumnItemProvider == null) {
			sQLTransientColumnItemProvider = new SQLTransientColumnItemProvider(this);
		}
		return sQLTransientColumnItemProvider;
	}

	/** SQLUpdateValue adapter */

	public Adapter createSQLUpdateValueAdapter() {
		// The update value provider is separate from the update list, SET clause and update query
		// providers further down.
		if(sQLUpdateValueItemProvider == null) {
			sQLUpdateValueItemProvider = new SQLUpdateValueItemProvider(this);
		}
		return sQLUpdateValueItemProvider;
	}
	
	/** SQLInsertSimple adapter */

	public Adapter createSQLInsertSimpleAdapter() {
		// The insert simple, value, list, clause and query providers form a set of five
		// independent caches. None of them touches the inherited insert statement slot.
		if(sQLInsertSimpleItemProvider == null) {
			sQLInsertSimpleItemProvider = new SQLInsertSimpleItemProvider(this);
		}
		return sQLInsertSimpleItemProvider;
	}

	/** SQLInsertValue adapter */

	public Adapter createSQLInsertValueAdapter() {
		if(sQLInsertValueItemProvider == null) {
			sQLInsertValueItemProvider = new SQLInsertValueItemProvider(this);
		}
		return sQLInsertValueItemProvider;
	}

	/** SQLInsertList adapter */

	public Adapter createSQLInsertListAdapter() {
		if(sQLInsertListItemProvider == null) {
			sQLInsertListItemProvider = new SQLInsertListItemProvider(this);
		}
		return sQLInsertListItemProvider;
	}

	/** SQLInsertClause adapter */

	public Adapter createSQLInsertClauseAdapter() {
		if(sQLInsertClauseItemProvider == null) {
			sQLInsertClauseItemProvider = new SQLInsertClauseItemProvider(this);
		}
		return sQLInsertClauseItemProvider;
	}

	/** SQLInsertQuery adapter */

	public Adapter createSQLInsertQueryAdapter() {
		if(sQLInsertQueryItemProvider == null) {
			sQLInsertQueryItemProvider = new SQLInsertQueryItemProvider(this);
		}
		return sQLInsertQueryItemProvider;
	}

	/** SQLQueryGroup adapter */

	public Adapter createSQLQueryGroupAdapter() {
		// The query group provider is created lazily and returned unchanged on later calls.
		if(sQLQueryGroupItemProvider == null) {
			sQLQueryGroupItemProvider = new SQLQueryGroupItemProvider(this);
		}
		return sQLQueryGroupItemProvider;
	}

	/** SQLUpdateList adapter */

	public Adapter createSQLUpdateListAdapter() {
		if(sQLUpdateListItemProvider == null) {
			sQLUpdateListItemProvider = new SQLUpdateListItemProvider(this);
		}
		return sQLUpdateListItemProvider;
	}

	/** SQLSetClause adapter */

	public Adapter createSQLSetClauseAdapter() {
		if(sQLSetClauseItemProvider == null) {
			sQLSetClauseItemProvider = new SQLSetClauseItemProvider(this);
		}
		return sQLSetClauseItemProvider;
	}

	/** SQLUpdateQuery adapter */

	public Adapter createSQLUpdateQueryAdapter() {
		if(sQLUpdateQueryItemProvider == null) {
			sQLUpdateQueryItemProvider = new SQLUpdateQueryItemProvider(this);
		}
		return sQLUpdateQueryItemProvider;
	}
	
	/** SQLColumnExpression adapter */

	public Adapter createSQLColumnExpressionAdapter() {
		// The column expression provider uses its own field, distinct from the search and
		// transient column providers.
		if(sQLColumnExpressionItemProvider == null) {
			sQLColumnExpressionItemProvider = new SQLColumnExpressionItemProvider(this);
		}
		return sQLColumnExpressionItemProvider;
	}

	/** SQLCaseExpression adapter */

	public Adapter createSQLCaseExpressionAdapter() {
		// The CASE expression uses six providers here: the expression itself, simple WHEN clause
		// and content, searched WHEN clause and content, and the ELSE clause. Each is built on
		// first request.
		if(sQLCaseExpressionItemProvider == null) {
			sQLCaseExpressionItemProvider = new SQLCaseExpressionItemProvider(this);
		}
		return sQLCaseExpressionItemProvider;
	}

	/** SQLCaseSimpleWhenClause adapter */

	public Adapter createSQLCaseSimpleWhenClauseAdapter() {
		if(sQLCaseSimpleWhenClauseItemProvider == null) {
			sQLCaseSimpleWhenClauseItemProvider = new SQLCaseSimpleWhenClauseItemProvider(this);
		}
		return sQLCaseSimpleWhenClauseItemProvider;
	}

	/** SQLCaseSimpleWhenContent adapter */

	public Adapter createSQLCaseSimpleWhenContentAdapter() {
		if(sQLCaseSimpleWhenContentItemProvider == null) {
			sQLCaseSimpleWhenContentItemProvider = new SQLCaseSimpleWhenContentItemProvider(this);
		}
		return sQLCaseSimpleWhenContentItemProvider;
	}

	/** SQLCaseSearchWhenClause adapter */

	public Adapter createSQLCaseSearchWhenClauseAdapter() {
		if(sQLCaseSearchWhenClauseItemProvider == null) {
			sQLCaseSearchWhenClauseItemProvider = new SQLCaseSearchWhenClauseItemProvider(this);
		}
		return sQLCaseSearchWhenClauseItemProvider;
	}

	/** SQLCaseSearchWhenContent adapter */

	public Adapter createSQLCaseSearchWhenContentAdapter() {
		if(sQLCaseSearchWhenContentItemProvider == null) {
			sQLCaseSearchWhenContentItemProvider = new SQLCaseSearchWhenContentItemProvider(this);
		}
		return sQLCaseSearchWhenContentItemProvider;
	}

	/** SQLCaseElseClause adapter */

	public Adapter createSQLCaseElseClauseAdapter() {
		if(sQLCaseElseClauseItemProvider == null) {
			sQLCaseElseClauseItemProvider = new SQLCaseElseClauseItemProvider(this);
		}
		return sQLCaseElseClauseItemProvider;
	}

	/** SQLFunctionInvocationExpression adapter */

	public Adapter createSQLFunctionInvocationExpressionAdapter() {
		// Function invocation expressions get a single shared provider, built on the first call.
		if(sQLFunctionInvocationExpressionItemProvider == null) {
			sQLFunctionInvocationExpressionItemProvider = new SQLFunctionInvocationExpressionItemProvider(this);
		}
		return sQLFunctionInvocationExpressionItemProvider;
	}

	/** SQLSelectClause adapter */

	public Adapter createSQLSelectClauseAdapter() {
		// The SELECT, ORDER BY expression and ORDER BY clause providers follow the same lazy
		// pattern.
		if(sQLSelectClauseItemProvider == null) {
			sQLSelectClauseItemProvider = new SQLSelectClauseItemProvider(this);
		}
		return sQLSelectClauseItemProvider;
	}

	/** SQLOrderByExpression adapter */

	public Adapter createSQLOrderByExpressionAdapter() {
		if(sQLOrderByExpressionItemProvider == null) {
			sQLOrderByExpressionItemProvider = new SQLOrderByExpressionItemProvider(this);
		}
		return sQLOrderByExpressionItemProvider;
	}

	/** SQLOrderByClause adapter */

	public Adapter createSQLOrderByClauseAdapter() {
		if(sQLOrderByClauseItemProvider == null) {
			sQLOrderByClauseItemProvider = new SQLOrderByClauseItemProvider(this);
		}
		return sQLOrderByClauseItemProvider;
	}

	/** SQLGroupExpression adapter */

	public Adapter createSQLGroupExpressionAdapter() {
		// The grouping support uses nine separate caches, from group expression through HAVING
		// clause. Each is filled only when its own create method is called.
		if(sQLGroupExpressionItemProvider == null) {
			sQLGroupExpressionItemProvider = new SQLGroupExpressionItemProvider(this);
		}
		return sQLGroupExpressionItemProvider;
	}

	/** SQLGroupByClause adapter */

	public Adapter createSQLGroupByClauseAdapter() {
		if(sQLGroupByClauseItemProvider == null) {
			sQLGroupByClauseItemProvider = new SQLGroupByClauseItemProvider(this);
		}
		return sQLGroupByClauseItemProvider;
	}

	/** SQLSuperGroup adapter */

	public Adapter createSQLSuperGroupAdapter() {
		if(sQLSuperGroupItemProvider == null) {
			sQLSuperGroupItemProvider = new SQLSuperGroupItemProvider(this);
		}
		return sQLSuperGroupItemProvider;
	}

	/** SQLGroupExpressionOrSuperGroup adapter */

	public Adapter createSQLGroupExpressionOrSuperGroupAdapter() {
		// This cache is kept apart from both the group expression and the super group caches.
		// Requesting one of those three never fills the other two.
		if(sQLGroupExpressionOrSuperGroupItemProvider == null) {
			sQLGroupExpressionOrSuperGroupItemProvider = new SQLGroupExpressionOrSuperGroupItemProvider(this);
		}
		return sQLGroupExpressionOrSuperGroupItemProvider;
	}

	/** SQLGroupByContent adapter */

	public Adapter createSQLGroupByContentAdapter() {
		if(sQLGroupByContentItemProvider == null) {
			sQLGroupByContentItemProvider = new SQLGroupByContentItemProvider(this);
		}
		return sQLGroupByContentItemProvider;
	}

	/** SQLGroupingSet adapter */

	public Adapter createSQLGroupingSetAdapter() {
		if(sQLGroupingSetItemProvider == null) {
			sQLGroupingSetItemProvider = new SQLGroupingSetItemProvider(this);
		}
		return sQLGroupingSetItemProvider;
	}

	/** SQLGroupingSetGroup adapter */

	public Adapter createSQLGroupingSetGroupAdapter() {
		if(sQLGroupingSetGroupItemProvider == null) {
			sQLGroupingSetGroupItemProvider = new SQLGroupingSetGroupItemProvider(this);
		}
		return sQLGroupingSetGroupItemProvider;
	}

	/** SQLGroupingSetContent adapter */

	public Adapter createSQLGroupingSetContentAdapter() {
		if(sQLGroupingSetContentItemProvider == null) {
			sQLGroupingSetContentItemProvider = new SQLGroupingSetContentItemProvider(this);
		}
		return sQLGroupingSetContentItemProvider;
	}

	/** SQLHavingClause adapter */

	public Adapter createSQLHavingClauseAdapter() {
		// The HAVING clause provider is cached like the GROUP BY providers above.
		if(sQLHavingClauseItemProvider == null) {
			sQLHavingClauseItemProvider = new SQLHavingClauseItemProvider(this);
		}
		return sQLHavingClauseItemProvider;
	}

	/** SQLFromTable adapter */

	public Adapter createSQLFromTableAdapter() {
		// The FROM table, join table group, join and join table providers each keep their own
		// field.
		if(sQLFromTableItemProvider == null) {
			sQLFromTableItemProvider = new SQLFromTableItemProvider(this);
		}
		return sQLFromTableItemProvider;
	}

	/** SQLJoinTableGroup adapter */

	public Adapter createSQLJoinTableGroupAdapter() {
		if(sQLJoinTableGroupItemProvider == null) {
			sQLJoinTableGroupItemProvider = new SQLJoinTableGroupItemProvider(this);
		}
		return sQLJoinTableGroupItemProvider;
	}

	/** SQLJoin adapter */

	public Adapter createSQLJoinAdapter() {
		if(sQLJoinItemProvider == null) {
			sQLJoinItemProvider = new SQLJoinItemProvider(this);
		}
		return sQLJoinItemProvider;
	}

	/** SQLJoinTable adapter */

	public Adapter createSQLJoinTableAdapter() {
		if(sQLJoinTableItemProvider == null) {
			sQLJoinTableItemProvider = new SQLJoinTableItemProvider(this);
		}
		return sQLJoinTableItemProvider;
	}
	
	/**
	 * This override sits on the path that forwards change notifications to the superclass. It
	 * forwards them only while canNotify is true.
	 */
	public void fireNotifyChanged(Notification notification) {
		// While the flag is false, the notification is dropped here, not queued. Turning the flag
		// back on does not replay anything missed in between.
		if (canNotify) {
			super.fireNotifyChanged(notification);
		}
	}
	
	/**
	 * Flips the flag that fireNotifyChanged checks. Nothing in this class turns it back on, so a
	 * caller that passes false must later pass true, or all further notifications through this
	 * factory stay suppressed.
	 */
	public void setNotify(boolean on) {
		canNotify = on;
	}

}
