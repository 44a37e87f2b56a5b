/*
 * Holds fragments of Java source text for a generated SQL-backed resource manager: the tail of
 * findResourcesByQueryString, then isQueryLanguageSupported, findResourcesByQuery,
 * getPooledConnection, getConnection, closeConnection, isContextCloneRequired and the start of
 * convertResultRowToResource. The fragments are meant to be joined in order, with text emitted
 * between them. A fragment ending in an open call such as traceDebug( or traceEntry( is completed
 * by the next fragment, which starts with .class, so a class name must be written between the two.
 * Some fragments are alternatives or must be used in pairs because they declare or read the same
 * generated local variable.
 */
package com.ibm.etools.portlet.personalization.internal.codegen.templates;

public class SQLManagerGenerator extends AbstractGenerator {

  /**
   * Uses the inherited nl value when it is non-null at the time this field initializer runs,
   * otherwise the platform line separator. It must stay declared above every TEXT field, because
   * instance fields initialize in textual order and a later NL would still be null when those
   * fields read it.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;

  protected final String TEXT_597 = NL + "\t\t\tfullQueryString = getSelectSQL() + fullQueryString;";

  /**
   * result and statement are declared null outside the try so the generated finally block can
   * close only what was actually opened.
   */
  protected final String TEXT_598 = NL + NL + "\t\t\tresources = new Vector();" + NL + "\t\t\tResultSet result = null;" + NL + "\t\t\tStatement statement = null;" + NL + "\t\t\ttry {" + NL + "\t\t\t\ttraceDebug(";

  /**
   * The inner try lets SQLExceptions raised while converting rows be printed without reaching the
   * outer handler, which treats query failures.
   */
  protected final String TEXT_599 = ".class, \"findResourcesByQueryString\", fullQueryString);" + NL + "\t\t\t\tstatement = conn.createStatement();" + NL + "\t\t\t\tresult = statement.executeQuery(fullQueryString);" + NL + "\t\t\t\ttry {";

  /**
   * Clones the context only when it is non-null, so a null context gives a null clone instead of
   * an exception.
   */
  protected final String TEXT_600 = NL
          + "\t\t\t\t\tRequestContext clonedContext = context != null ? (RequestContext) context.clone() : null;";

  /**
   * The argument written between this fragment and TEXT_602 completes the
   * convertResultRowToResource call; resourceIds is shared across all rows of one query.
   */
  protected final String TEXT_601 = "\t\t\t\t" + NL + NL + "\t\t\t\t\twhile (result.next()) {"
          + NL + "\t\t\t\t\t\tResource res = convertResultRowToResource(result, resourceIds, ";

  /**
   * Rows that convert to null are skipped. A query SQLException is printed unless there is a
   * context in preview mode and the vendor-normalized code equals the table-does-not-exist code.
   * For example, a null context always prints the stack trace, while a missing table in preview is
   * only traced.
   */
  protected final String TEXT_602 = ");" + NL
          + "\t\t\t\t\t\tif (res != null) {" + NL + "\t\t\t\t\t\t\tresources.addElement(res);"
          + NL + "\t\t\t\t\t\t}" + NL
          + "\t\t\t\t\t} " + NL + "\t\t\t\t} catch (SQLException e) {"
          + NL + "\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t}" + NL + NL
          + "\t\t\t} catch (SQLException e) {" + NL
          + "\t\t\t\tif (context == null || !context.isPreviewMode() || DBPortability.normalizeErrorCode(e, getDBPortabilityVendorCode(conn)) != DBPortability.TABLE_DOES_NOT_EXIST_ERROR_CODE) {"
          + NL + "\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t} else {" + NL
          + "\t\t\t\t\tif (isTraceDebugEnabled())" + NL + "\t\t\t\t\t\ttraceDebug(";

  /**
   * The result set and the statement are closed in separate try blocks, so a failure closing the
   * first still closes the second, and the connection is then closed in every case. The trailing
   * else handles a null connection.
   */
  protected final String TEXT_603 = ".class, \"findResourcesByQueryString\", \"Table does not exist error code caught during preview - \" + e.getLocalizedMessage());"
          + NL + "\t\t\t\t}" + NL + "\t\t\t} catch (Exception e) {" + NL
          + "\t\t\t\te.printStackTrace();" + NL + "\t\t\t} finally {"
          + NL + "\t\t\t\ttry {" + NL + "\t\t\t\t\tif (result != null)" + NL
          + "\t\t\t\t\t\tresult.close();" + NL + "\t\t\t\t} catch (Exception e) {" + NL
          + "\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t}" + NL + "\t\t\t\t" + NL
          + "\t\t\t\ttry {" + NL + "\t\t\t\t\tif (statement != null) {" + NL
          + "\t\t\t\t\t\tstatement.close();" + NL + "\t\t\t\t\t}" + NL
          + "\t\t\t\t} catch (SQLException e) {" + NL + "\t\t\t\t\te.printStackTrace();" + NL
          + "\t\t\t\t}" + NL + "\t\t\t\tcloseConnection(conn, context);" + NL + "\t\t\t}\t"
          + NL + NL + "\t\t\telements = resources.elements();" + NL + "\t\t} else {" + NL
          + "\t\t\ttraceDebug(";

  /**
   * Unlike findResourcesByQuery, a null connection here is only traced and no exception is thrown.
   */
  protected final String TEXT_604 = ".class, \"findResourcesByQueryString\", \"connection is null\");"
          + NL + "\t\t}" + NL + "\t" + NL + "\t\ttraceExit(";

  /**
   * If elements is still null, for example because the connection was null, an empty enumeration
   * is returned instead. The generated language check ignores case.
   */
  protected final String TEXT_605 = ".class, \"findResourcesByQueryString\", elements);" + NL
          + "\t\tif (elements != null)"
          + NL + "\t\t\treturn elements;" + NL + "\t\telse"
          + NL + "\t\t\treturn new Vector().elements();" + NL + "\t}" + NL + NL + "\t/**" + NL
          + "\t * isQueryLanguageSupported action method "
          + NL + "\t * @param language Description of Language being checked to see if it is supported."
          + NL + "\t * @return the result of the isQueryLanguageSupported action" + NL
          + "\t */" + NL + "\tpublic boolean isQueryLanguageSupported(String language) {" + NL
          + "\t\treturn language.equalsIgnoreCase(DEFAULT_PROTOCOL);" + NL + "\t}" + NL;

  protected final String TEXT_606 = NL;

  protected final String TEXT_607 = "\t/**" + NL + "\t * findResourcesByQuery action method "
          + NL + "\t * @param query Query object used to find resource record." + NL
          + "\t * @param context a RequestContext" + NL
          + "\t * @return the result of the findResourcesByQuery action" + NL
          + "\t * @exception QueryException" + NL + "\t */" + NL
          + "\tpublic Enumeration findResourcesByQuery(Query query, RequestContext context) throws QueryException {"
          + NL + "\t\ttraceEntry(";

  /**
   * resources is created before the connection check, so the method returns an empty enumeration
   * when the query yields no rows.
   */
  protected final String TEXT_608 = ".class, \"findResourcesByQuery\", null);" + NL + NL
          + "\t\tVector resources = new Vector();\t" + NL + NL
          + "\t\tConnection conn = getConnection(context);"
          + NL + "\t\tif (conn != null) {";

  /**
   * Saves the SelectQuery limit and clears it while the predicate is built. TEXT_624 must also be
   * emitted, because it restores the limit from this limit variable.
   */
  protected final String TEXT_609 = NL
          + "\t\t\tILimit limit = null;"
          + NL + "\t\t\tif (query instanceof SelectQuery) {"
          + NL + "\t\t\t\tlimit = ((SelectQuery)query).getLimit();"
          + NL + "\t\t\t\t((SelectQuery)query).setLimit(null);"
          + NL + "\t\t\t}" + NL;

  /**
   * The key returned here is the one TEXT_613 passes to removeFilter, so these two fragments go
   * together and the filter applies only while the query string is built.
   */
  protected final String TEXT_610 = NL + "\t\t\tObject key = addFilter( query );\t\t\t";

  /**
   * The callback is handed to query.buildString, and its result s is the predicate appended to the
   * select SQL.
   */
  protected final String TEXT_611 = NL + "\t\t\tHashSet resourceIds = new HashSet();" + NL
          + "\t" + NL + "\t\t\t// Build SQL query string"
          + NL + "\t\t\tISelectQueryCallback callback = getCallback();" + NL + NL
          + "\t\t\tString s = query.buildString(callback);" + NL
          + "\t\t\tif (isTraceDebugEnabled())"
          + NL + "\t\t\t\ttraceDebug(";

  protected final String TEXT_612 = ".class, \"findResourcesByQuery\", \"predicate=\" + s);";

  /**
   * Removes the filter right after buildString, before the query runs.
   */
  protected final String TEXT_613 = NL + "\t\t\tremoveFilter( key, query );\t\t\t";

  protected final String TEXT_614 = NL;

  /**
   * Alternative to TEXT_617; both declare queryString, so only one can be emitted. Without join
   * syntax, the first match of WHERE_CLAUSE in an uppercased copy is replaced in the original by
   * getWhereJoinSyntax() plus " AND ", and the text after the match is kept. If there is no match
   * (j < 0), the string stays as select SQL plus s.
   */
  protected final String TEXT_615 = NL + "\t\t\tString queryString = getSelectSQL();" + NL
          + NL + "\t\t\tif (SUPPORTS_JOIN_SYNTAX) {"
          + NL + "\t\t\t\tqueryString += getJoinSyntax() + s;"
          + NL + "\t\t\t} else {" + NL + "\t\t\t\tqueryString += s;"
          + NL + "\t\t\t\tint j = queryString.toUpperCase().indexOf(WHERE_CLAUSE);" + NL
          + NL + "\t\t\t\tif (j >= 0) {"
          + NL + "\t\t\t\t\tqueryString = queryString.substring(0, j) + getWhereJoinSyntax() + \" AND \" + queryString.substring(j + WHERE_CLAUSE.length());"
          + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t\t"
          + NL + "\t\t\tif (isTraceDebugEnabled())"
          + NL + "\t\t\t\ttraceDebug(";

  protected final String TEXT_616 = ".class, \"findResourcesByQuery\", \"queryString=\" + queryString);";

  /**
   * The simple variant appends the predicate directly, with no join handling.
   */
  protected final String TEXT_617 = NL + "\t\t\tString queryString = getSelectSQL() + s;"
          + NL + "\t\t\tif (isTraceDebugEnabled())"
          + NL + "\t\t\t\ttraceDebug(";

  protected final String TEXT_618 = ".class, \"findResourcesByQuery\", \"queryString=\" + queryString);";

  /**
   * This follows the same statement and result lifecycle as findResourcesByQueryString: execute,
   * then convert rows in an inner try.
   */
  protected final String TEXT_619 = NL + NL + NL + "\t\t\tResultSet result = null;" + NL
          + "\t\t\tStatement statement = null;" + NL + NL
          + "\t\t\ttry {" + NL + "\t\t\t\tstatement = conn.createStatement();" + NL + NL
          + "\t\t\t\tresult = statement.executeQuery(queryString);" + NL + "\t\t\t\ttry {";

  protected final String TEXT_620 = NL
          + "\t\t\t\t\tRequestContext clonedContext = context != null ? (RequestContext) context.clone() : null;";

  protected final String TEXT_621 = "\t\t" + NL + NL + "\t\t\t\t\twhile (result.next()) {"
          + NL + "\t\t\t\t\t\tResource res = convertResultRowToResource(result, resourceIds, ";

  /**
   * Same row handling and preview-mode table-missing rule as TEXT_602, here for
   * findResourcesByQuery.
   */
  protected final String TEXT_622 = ");" + NL
          + "\t\t\t\t\t\tif (res != null) {" + NL + "\t\t\t\t\t\t\tresources.addElement(res); "
          + NL + "\t\t\t\t\t\t}" + NL
          + "\t\t\t\t\t} " + NL + "\t\t\t\t} catch (SQLException e) {"
          + NL + "\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t}" + NL
          + "\t\t\t} catch (SQLException e) {" + NL
          + "\t\t\t\tif (context == null || !context.isPreviewMode() || DBPortability.normalizeErrorCode(e, getDBPortabilityVendorCode(conn)) != DBPortability.TABLE_DOES_NOT_EXIST_ERROR_CODE) {"
          + NL + "\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t} else {" + NL
          + "\t\t\t\t\tif (isTraceDebugEnabled())" + NL + "\t\t\t\t\t\ttraceDebug(";

  /**
   * Ends by opening the finally block, so the optional TEXT_624 and then TEXT_625 are emitted
   * inside it.
   */
  protected final String TEXT_623 = ".class, \"findResourcesByQuery\", \"Table does not exist error code caught during preview - \" + e.getLocalizedMessage());"
          + NL + "\t\t\t\t}" + NL + "\t\t\t} catch (Exception e) {" + NL
          + "\t\t\t\te.printStackTrace();" + NL + "\t\t\t} finally {";

  /**
   * Restoring the limit inside finally puts back the caller's limit even when the query or the
   * conversion throws.
   */
  protected final String TEXT_624 = NL + "\t\t\t\tif (query instanceof SelectQuery) {"
          + NL + "\t\t\t\t\t((SelectQuery) query).setLimit(limit);" + NL + "\t\t\t\t}";

  /**
   * Here a null connection is traced and then turned into a QueryException by TEXT_626, not an
   * empty result.
   */
  protected final String TEXT_625 = NL + "\t\t\t\ttry {" + NL
          + "\t\t\t\t\tif (result != null)" + NL + "\t\t\t\t\t\tresult.close();" + NL
          + "\t\t\t\t} catch (Exception e) {" + NL + "\t\t\t\t\te.printStackTrace();" + NL
          + "\t\t\t\t}" + NL + "\t\t\t\ttry {" + NL
          + "\t\t\t\t\tif (statement != null) {"
          + NL + "\t\t\t\t\t\tstatement.close();" + NL + "\t\t\t\t\t}" + NL
          + "\t\t\t\t} catch (SQLException e) {" + NL + "\t\t\t\t\te.printStackTrace();" + NL
          + "\t\t\t\t}" + NL + "\t\t\t\t" + NL + "\t\t\t\tcloseConnection(conn, context);"
          + NL + "\t\t\t}" + NL + "\t\t} else {"
          + NL + "\t\t\tString msg = \"connection is null\";" + NL + "\t\t\ttraceDebug(";

  protected final String TEXT_626 = ".class, \"findResourcesByQuery\", msg);" + NL
          + "\t\t\tthrow new QueryException(msg);" + NL + "\t\t}" + NL + NL + "\t\ttraceExit(";

  /**
   * Returns the elements of the Vector, so a successful call never returns null.
   */
  protected final String TEXT_627 = ".class, \"findResourcesByQuery\", resources);" + NL
          + "\t\treturn resources.elements();"
          + NL + "\t}" + NL + NL;

  protected final String TEXT_628 = NL + "\t/**" + NL
          + "\t * Attempts to get a connection from a AppServer V4 connection pool."
          + NL + "\t * " + NL + "\t * @param userID the userid to use for the database connection"
          + NL + "\t * @param password the password to use for the connection"
          + NL + "\t * @return a pooled JDBC connection or null" + NL
          + "\t */" + NL
          + "\tprotected Connection getPooledConnection(String userID, String password) {" + NL
          + "\t\ttraceEntry(";

  /**
   * A non-empty userID selects the credentialed getConnection. A null or empty userID, for example
   * "", uses the no-argument form and ignores password.
   */
  protected final String TEXT_629 = ".class, \"getPooledConnection\", null);" + NL
          + "\t\tConnection conn = null;"
          + NL + "\t\t" + NL + "\t\tif (ds != null) {" + NL
          + "\t\t\ttry {" + NL
          + "\t\t\t\tif (userID != null && userID.length() > 0)" + NL
          + "\t\t\t\t\tconn = ds.getConnection(userID, password);" + NL + "\t\t\t\telse"
          + NL + "\t\t\t\t\tconn = ds.getConnection();" + NL
          + "\t\t\t} catch (SQLException e) {\t\t\t" + NL + "\t\t\t\te.printStackTrace();"
          + NL + "\t\t\t}" + NL + "\t\t}" + NL + NL + "\t\tif (conn == null) {"
          + NL + "\t\t\ttraceDebug(";

  /**
   * Falls back to a JNDI lookup by getDataSourceName() and stores the result in ds, so later calls
   * reuse it. Any Throwable from the lookup is printed and leaves ds unchanged, and the same
   * userID rule is then retried.
   */
  protected final String TEXT_630 = ".class, \"getPooledConnection\", \"connection not found from datasource on manager instance - attempting to get a new datasource instance...\");"
          + NL + "\t\t\tString dsName = getDataSourceName();" + NL + "\t\t\ttry {" + NL
          + "\t\t\t\t//Create the Initial Context" + NL
          + "\t\t\t\tjavax.naming.Context ctx = new javax.naming.InitialContext();" + NL
          + "\t\t\t\tds = (javax.sql.DataSource) ctx.lookup(dsName);" + NL
          + "\t\t\t} catch (Throwable t) {" + NL
          + "\t\t\t\tSystem.err.println(\"datasource not found - please create a valid datasource with the name \" + dsName);"
          + NL + "\t\t\t\tt.printStackTrace();" + NL + "\t\t\t}" + NL + NL
          + "\t\t\tif (ds != null) {\t\t\t"
          + NL + "\t\t\t\ttry {" + NL
          + "\t\t\t\t\tif (userID != null && userID.length() > 0)" + NL
          + "\t\t\t\t\t\tconn = ds.getConnection(userID, password);" + NL + "\t\t\t\t\telse"
          + NL + "\t\t\t\t\t\tconn = ds.getConnection();" + NL
          + "\t\t\t\t} catch (SQLException e) {" + NL + "\t\t\t\t\te.printStackTrace();" + NL
          + "\t\t\t\t}" + NL + "\t\t\t} else {" + NL
          + "\t\t\t\tif (isTraceDebugEnabled())" + NL + "\t\t\t\t\ttraceDebug(";

  /**
   * Every connection that is obtained is switched to auto-commit, and a failure to do so is
   * printed without discarding the connection.
   */
  protected final String TEXT_631 = ".class, \"getPooledConnection\", \"datasource could not be found or created with name=\" + getDataSourceName() + \"; consult your system admin to create the datasource manually\");"
          + NL + "\t\t\t}" + NL + "\t\t}" + NL + "\t\t" + NL + "\t\tif (conn != null) {"
          + NL + "\t\t\ttry {" + NL
          + "\t\t\t\tconn.setAutoCommit(true);" + NL + "\t\t\t} catch (SQLException e) {"
          + NL + "\t\t\t\te.printStackTrace();" + NL + "\t\t\t}" + NL + "\t\t}"
          + NL + "\t\t" + NL + "\t\ttraceExit(";

  /**
   * May return null when neither the existing nor the looked-up data source yields a connection.
   */
  protected final String TEXT_632 = ".class, \"getPooledConnection\", conn);" + NL
          + "\t\treturn conn;" + NL + "\t}";

  /**
   * The body comes from exactly one of TEXT_634 (pooled) or TEXT_635 (direct driver), and TEXT_636
   * closes it.
   */
  protected final String TEXT_633 = NL + NL + NL + "\t/**" + NL
          + "\t * Return a database connection" + NL
          + "\t */" + NL + "\tprotected Connection getConnection(RequestContext context) {";

  protected final String TEXT_634 = NL
          + "\t\treturn getPooledConnection(getUserID(), password);";

  /**
   * Loads driverName by reflection before calling DriverManager, and any failure, including a
   * missing driver class, is printed and yields null.
   */
  protected final String TEXT_635 = NL + "\t\tConnection conn = null;"
          + NL + "\t\ttry {" + NL + "\t\t\tClass.forName(driverName);" + NL
          + "\t\t\tconn = DriverManager.getConnection(URL, userID, password);"
          + NL + "\t\t} catch (Exception e) {" + NL + "\t\t\te.printStackTrace();\t"
          + NL + "\t\t}"
          + NL + "\t\treturn conn;";

  /**
   * A null connection is skipped, and close failures are traced and printed, never rethrown, so
   * callers in finally blocks continue.
   */
  protected final String TEXT_636 = NL + "\t}" + NL + NL + "\t/**" + NL
          + "\t * closeConnection action method "
          + NL + "\t * @param conn The connection to close" + NL
          + "\t * @param context A RequestContext" + NL
          + "\t */" + NL
          + "\tpublic void closeConnection(Connection conn, RequestContext context) {" + NL
          + "\t\ttry {" + NL
          + "\t\t\tif (conn != null) {" + NL + "\t\t\t\tconn.close();" + NL + "\t\t\t}" + NL
          + "\t\t} catch (Exception e){" + NL + "\t\t\ttraceDebug(";

  protected final String TEXT_637 = ".class, \"closeConnection\", \"error occured closing connection\");"
          + NL + "\t\t\te.printStackTrace();" + NL + "\t\t}" + NL + "\t}" + NL + NL;

  protected final String TEXT_638 = NL
          + "\tprotected boolean isContextCloneRequired() {" + NL + "\t\treturn true;" + NL + "\t}";

  /**
   * resourceIds is a Set supplied by the caller and shared across all rows of one query.
   */
  protected final String TEXT_639 = NL
          + NL
          + "\t/**" + NL + "\t * Converts a ResultSet row into a Resource of the type returned from this Domain."
          + NL
          + "\t * @return resource created from the current row of the ResultSet"
          + NL
          + "\t */"
          + NL
          + "\tprotected Resource convertResultRowToResource(ResultSet result, Set resourceIds, RequestContext context) {"
          + NL + "\t\ttraceEntry(";

  /**
   * The trailing indentation is followed by a generated type name that TEXT_641 declares as res.
   */
  protected final String TEXT_640 = ".class, \"convertResultRowToResource\", null);" + NL
          + "\t\t";

  /**
   * res starts null, which the generated callers rely on to skip rows that yield no resource.
   */
  protected final String TEXT_641 = " res = null;" + NL + "\t\ttry {";

  protected final String TEXT_642 = NL;

  protected final String TEXT_643 = NL;

  protected final String TEXT_644 = "\t\t" + NL;

  protected final String TEXT_645 = NL + "\t\t\t";

  /**
   * Follows an emitted type name. TEXT_652 also declares key, so the two can't both be emitted
   * into one block.
   */
  protected final String TEXT_646 = " key = null;";

  protected final String TEXT_647 = NL;

  protected final String TEXT_648 = NL + "\t\t\t";

  protected final String TEXT_649 = " ";

  /**
   * Completes a declaration whose type and name prefix are emitted after TEXT_648 and TEXT_649,
   * giving a variable ending in Value.
   */
  protected final String TEXT_650 = "Value = null;";

  protected final String TEXT_651 = NL;

  /**
   * Builds a String key from a ...Value variable whose name prefix is emitted before TEXT_653, and
   * TEXT_654 ends the statement.
   */
  protected final String TEXT_652 = NL + "\t\t\tString key = ";

  protected final String TEXT_653 = "Value.toString()";

  protected final String TEXT_654 = ";";

}
