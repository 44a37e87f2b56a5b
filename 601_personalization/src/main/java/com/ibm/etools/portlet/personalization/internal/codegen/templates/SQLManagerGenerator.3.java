/*
 * Holds the literal text pieces from which generated resource-manager source is built: the tail of
 * an add method, a complete delete method and the start of a sync method, all using JDBC with
 * trace calls and resource exceptions. Few pieces are whole statements; class names, getter names,
 * property prefixes, SQL type names and indentation must be spliced between them, which is why
 * many start or end mid-expression, such as one ending in "traceDebug(" and the next starting with
 * ".class". Every line break in the output comes from NL, so the generated file uses one separator
 * throughout. The add and sync pieces share a LOB pattern: blank the column, select the row again,
 * then fill the value from column 1 of that select.
 */
package com.ibm.etools.portlet.personalization.internal.codegen.templates;

/*
 * Template text fragments used when emitting the SQL manager's add, delete
 * and sync methods, including the LOB update handling.
 */
public class SQLManagerGenerator extends AbstractGenerator {

    /**
     * Line separator used in the generated source; falls back to the
     * platform's line.separator when nl is not set.
     */
    public final String NL = (SQLManagerGenerator.nl == null) ? (System.getProperties() .getProperty("line.separator")) : SQLManagerGenerator.nl; 

    /**
     * Closes the resource cast in add() and opens the connection block.
     */
    protected final String TEXT_257 = (new StringBuilder(") resource;") )
    	.append(NL)
    	.append(NL)
    	.append("\t\tConnection conn = getConnection(context);")
    	.append(NL)
    	.append("\t\tif (conn != null) {")
    	.append(NL)
    	.append("\t\t\tPreparedStatement statement= null;")
    	.toString();

    /**
     * Declares the LOB select statement.
     */
    protected final String TEXT_258 = (new StringBuilder(NL) )
    	.append("\t\t\tStatement lobSelectStatement = null;")
    	.toString();

    /**
     * Try Begins part.
     */
    protected final String TEXT_259 = (new StringBuilder(NL) )
    	.append("\t\t\ttry {")
    	.toString();

    /**
     * Turns off autocommit.
     */
    protected final String TEXT_260 = (new StringBuilder(NL) )
    	.append("\t\t\t\tconn.setAutoCommit(false);")
    	.toString();

    /**
     * prepare insert.
     */
    protected final String TEXT_261 = (new StringBuilder(NL) )
            .append("\t\t\t\tstatement = conn.prepareStatement(getInsertSQL());")
            .toString();

    /**
     * Line break that ends the prepareStatement line; whatever is spliced after it, before the
     * executeUpdate text of TEXT_263, starts on its own line.
     */
    protected final String TEXT_262 = NL;

    /**
     * Executes the insert and checks the row count.
     */
    protected final String TEXT_263 = (new StringBuilder(NL) )
	    .append("\t")
	    .append(NL)
	    .append("\t\t\t\tint rc = statement.executeUpdate();")
	    .append(NL)
	    .append("\t\t\t\tif (rc != 1) {")
	    .append(NL)
	    .append("\t\t\t\t\tString msg = \"executeUpdate row count not equal to 1 (\" + rc + \")\";")
	    .append(NL)
	    .append("\t\t\t\t\ttraceDebug(")
	    .toString();
    
    /**
     * If rc value is not 1, then throw new AddResourceException.
     */
    protected final String TEXT_264 = new StringBuilder(".class, \"add\", msg);")
        .append(NL)
        .append("\t\t\t\t\tthrow new AddResourceException(msg);")
        .append(NL)
        .append("\t\t\t\t}")
        .append(NL)
        .toString();


    /**
     * Creates the LOB select statement.
     */
    protected final String TEXT_265 = (new StringBuilder(NL) )
    	.append("\t\t\t\tlobSelectStatement = conn.createStatement();")
    	.toString();

    /**
     * Line break opening the per-LOB-property text of add(); the LOB pieces below carry no leading
     * tabs, so indentation has to be spliced in before each line.
     */
    protected final String TEXT_266 = NL;
    /**
     * Separates the spliced value type from the variable prefix; with type Blob, prefix photo and
     * getter getPhoto, TEXT_267 to TEXT_269 yield "Blob photoValue = res.getPhoto();".
     */
    protected final String TEXT_267 = " ";
    protected final String TEXT_268 = "Value = res.";
    protected final String TEXT_269 = "();";
    protected final String TEXT_270 = NL;
    /**
     * Opens a guard so the LOB text that follows runs only when the getter returned a value, e.g.
     * "if (photoValue != null) {".
     */
    protected final String TEXT_271 = "if (";
    protected final String TEXT_272 = "Value != null) {";
    protected final String TEXT_273 = NL;
    /**
     * Opens a null check whose body, built from TEXT_277 to TEXT_281, replaces a null value with a
     * newly created object, so the later fill call receives an object instead of null.
     */
    protected final String TEXT_274 = "if (";
    protected final String TEXT_275 = "Value == null) {";
    protected final String TEXT_276 = NL;
    protected final String TEXT_277 = "\t";


    /**
     * The text spliced after "new" must be a complete constructor or array-creation expression,
     * because TEXT_279 adds only the semicolon.
     */
    protected final String TEXT_278 = "Value = new ";
    protected final String TEXT_279 = ";";
    protected final String TEXT_280 = NL;
    /**
     * Closes the null-replacement block opened by TEXT_274.
     */
    protected final String TEXT_281 = "}";
    protected final String TEXT_282 = NL;

    /**
     * Declares the query that resets the LOB column before the value is written into it.
     */
    protected final String TEXT_283 = "String ";

    /**
     * With prefix photo and token PHOTO, TEXT_283 to TEXT_286 produce "String
     * photoUpdateToEmptyQuery = UPDATE_TO_EMPTY_LOB_PHOTO_SQL_HEAD + resource.getId() +
     * SELECT_FOR_UPDATE_PHOTO_SQL_TAIL;", so the generated class needs both constants for every
     * LOB property, and the row is picked by the id placed between head and tail.
     */
    protected final String TEXT_284 = "UpdateToEmptyQuery = UPDATE_TO_EMPTY_LOB_";
    /**
     * The tail constant is the same one the select query of TEXT_297 uses, so both statements end
     * with the same text after the id.
     */
    protected final String TEXT_285 = "_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_";

    protected final String TEXT_286 = "_SQL_TAIL;";
    protected final String TEXT_287 = NL;


    /**
     * Traces the reset query; label and variable use the same spliced prefix, giving Tr.debug(TC,
     * "photoUpdateToEmptyQuery: " + photoUpdateToEmptyQuery);.
     */
    protected final String TEXT_288 = "Tr.debug(TC, \"";
    protected final String TEXT_289 = "UpdateToEmptyQuery: \" + ";
    protected final String TEXT_290 = "UpdateToEmptyQuery);";
    protected final String TEXT_291 = NL;


    /**
     * Runs the reset on lobSelectStatement, created by TEXT_265; its row count is not checked, so
     * a missing row only shows up when the select of TEXT_305 finds nothing.
     */
    protected final String TEXT_292 = "lobSelectStatement.executeUpdate(";
    protected final String TEXT_293 = (new StringBuilder("UpdateToEmptyQuery);") )
            .append(NL)
            .toString();
    protected final String TEXT_294 = NL;
    protected final String TEXT_295 = "String ";

    /**
     * Builds the select for the same row by id, with the FOR_UPDATE constant appended after the
     * shared tail.
     */
    protected final String TEXT_296 = "SelectQuery = SELECT_FOR_UPDATE_";
    protected final String TEXT_297 = "_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_";
    protected final String TEXT_298 = "_SQL_TAIL + FOR_UPDATE;";
    protected final String TEXT_299 = NL;

    /**
     * Traces the select query, giving Tr.debug(TC, "photoSelectQuery=" + photoSelectQuery); for
     * prefix photo.
     */
    protected final String TEXT_300 = "Tr.debug(TC, \"";
    protected final String TEXT_301 = "SelectQuery=\" + ";
    protected final String TEXT_302 = (new StringBuilder("SelectQuery);") )
            .append(NL)
            .toString();
    protected final String TEXT_303 = NL;

    /**
     * Runs the select on the same Statement used for the reset, e.g. "ResultSet photoResults =
     * lobSelectStatement.executeQuery(photoSelectQuery);".
     */
    protected final String TEXT_304 = "ResultSet ";
    protected final String TEXT_305 = "Results = lobSelectStatement.executeQuery(";

    protected final String TEXT_306 = "SelectQuery);";
    protected final String TEXT_307 = NL;

    /**
     * Only the first row is read; any further rows from the select are ignored.
     */
    protected final String TEXT_308 = "if (";
    protected final String TEXT_309 = "Results.next()) {";
    protected final String TEXT_310 = NL;

    /**
     * Writes the value through a fill method named by the spliced type suffix: with suffix Blob
     * this becomes "fillBlob(photoResults.getBlob(1), photoValue);", so column 1 of the select
     * must be the LOB column and the suffix must name a ResultSet getter.
     */
    protected final String TEXT_311 = "\tfill";
    protected final String TEXT_312 = "(";
    
    protected final String TEXT_313 = "Results.get";

    protected final String TEXT_314 = "(1), ";
    protected final String TEXT_315 = "Value);";
    protected final String TEXT_316 = NL;

    /**
     * Branch taken when the select returned no row.
     */
    protected final String TEXT_317 = "} else {";
    protected final String TEXT_318 = NL;

    /**
     * Logs through Tr.error rather than traceDebug; the exception thrown by TEXT_322 inside the
     * try skips any commit that follows it in that try.
     */
    protected final String TEXT_319 = "\tTr.error(TC, \"";
    protected final String TEXT_320 = "SelectQuery returned no results\");";
    protected final String TEXT_321 = NL;


    /**
     * The spliced exception class must have a String constructor, since TEXT_323 passes the
     * message as its only argument.
     */
    protected final String TEXT_322 = "\tthrow new ";
    protected final String TEXT_323 = "(\"unable to find row for LOB update\");";
    protected final String TEXT_324 = NL;

    /**
     * Closes the no-row branch and ends the line.
     */
    protected final String TEXT_325 = (new StringBuilder("}") )
    	.append(NL)
    	.toString();
    protected final String TEXT_326 = NL;

    /**
     * Closes the ResultSet only on the normal path; when the no-row exception is thrown it stays
     * open until its Statement is closed in the finally text of TEXT_335, which under JDBC also
     * closes its result sets.
     */
    protected final String TEXT_327 = "Results.close();";
    protected final String TEXT_328 = NL;
    /**
     * Closes the per-property block opened before the reset query.
     */
    protected final String TEXT_329 = "}";
    protected final String TEXT_330 = NL;

    /**
     * Commits the transaction.
     */
    protected final String TEXT_331 = (new StringBuilder(NL) )
        .append("\t\t\t\tconn.commit();")
        .toString();

    /**
     * Handles SQLException, mapping duplicate keys to DuplicateResourceException.
     */
    protected final String TEXT_332 = (new StringBuilder(NL) )
    	.append("\t\t\t} catch (SQLException e) {")
    	.append(NL)
    	.append("\t\t\t\tif (DBPortability.normalizeErrorCode(e, getDBPortabilityVendorCode(conn)) == DBPortability.DUPLICATE_KEY_ERROR_CODE) {")
    	.append(NL)
    	.append("\t\t\t\t\tDuplicateResourceException t = new DuplicateResourceException(res.getId() + \":\" + e.getLocalizedMessage());")
    	.append(NL)
    	.append("\t\t\t\t\tt.initCause(e);")
    	.append(NL)
    	.append("\t\t\t\t\tthrow t;")
    	.append(NL)
    	.append("\t\t\t\t}")
    	.append(NL)
    	.append("\t\t\t\te.printStackTrace();")
    	.append(NL)
    	.append("\t\t\t\tAddResourceException t = new AddResourceException(e.getLocalizedMessage());")
    	.append(NL)
    	.append("\t\t\t\tt.initCause(e);")
    	.append(NL)
    	.append("\t\t\t\tthrow t;")
    	.append(NL)
    	.append("\t\t\t}")
    	.toString();

    /**
     * catch IOException begins
     */
    protected final String TEXT_333 = (new StringBuilder(" catch (IOException e) {") )
            .append(NL)
            .append("\t\t\t\te.printStackTrace();")
            .append(NL)
            .append("\t\t\t\tAddResourceException t = new AddResourceException(e.getLocalizedMessage());")
            .append(NL)
            .append("\t\t\t\tt.initCause(e);")
            .append(NL)
            .append("\t\t\t\tthrow t;")
            .append(NL)
            .append("\t\t\t}")
            .toString();

    /**
     * Opens the finally block and closes the statement.
     */
    protected final String TEXT_334 = (new StringBuilder(" finally {") )
            .append(NL)
            .append("\t\t\t\ttry {")
            .append(NL)
            .append("\t\t\t\t\tif (statement != null) {")
            .append(NL)
            .append("\t\t\t\t\t\tstatement.close();")
            .append(NL)
            .append("\t\t\t\t\t}")
            .toString();

    /**
     * Closes the LOB select statement.
     */
    protected final String TEXT_335 = (new StringBuilder(NL) )
            .append("\t\t\t\t\tif (lobSelectStatement != null) {")
            .append(NL)
            .append("\t\t\t\t\t\tlobSelectStatement.close();")
            .append(NL)
            .append("\t\t\t\t\t}")
            .toString();
    

    /**
     * Ends the finally block: failures while closing are only printed, and closeConnection runs
     * after them even when a close threw, because the inner try catches that SQLException; the
     * last brace ends the try begun in TEXT_259.
     */
    protected final String TEXT_336 = (new StringBuilder(NL) )
    	.append("\t\t\t\t} catch(SQLException e) {")
    	.append(NL)
    	.append("\t\t\t\t\te.printStackTrace();")
    	.append(NL)
    	.append("\t\t\t\t}")
    	.append(NL)
    	.append("\t\t\t\tcloseConnection(conn, context);")
    	.append(NL)
    	.append("\t\t\t}")
    	.append(NL)
    	.toString();

    /**
     * Starts the multi-valued property sync, emitted after the try/finally but still inside the
     * conn != null branch, so the connection has already been passed to closeConnection; it runs
     * only when the spliced "<name>Initialized()" check returns true.
     */
    protected final String TEXT_337 = (new StringBuilder(NL) )
    	.append("\t\t\tif (res.")
    	.toString();

    /**
     * The text spliced after "List values = " names a conversion applied to the property getter,
     * giving "List values = <conversion>(res.<getter>());" with TEXT_339 and TEXT_340.
     */
    protected final String TEXT_338 = (new StringBuilder("Initialized()) {") )
    	.append(NL)
    	.append("\t\t\t\tList values = ")
    	.toString();


    protected final String TEXT_339 = "(res.";

    /**
     * Passes the property name as a string literal, so the spliced name sits between two quotes,
     * e.g. myMultiValueUtils.syncJoinedProperty(res, "tags", values, context);.
     */
    protected final String TEXT_340 = (new StringBuilder("());") )
            .append(NL)
            .append("\t\t\t\ttry {")
            .append(NL)
            .append("\t\t\t\t\tmyMultiValueUtils.syncJoinedProperty(res, \"")
            .toString();
    
    /**
     * Any Exception from the joined sync, checked or unchecked, becomes AddResourceException with
     * the original as cause; any commit emitted in the try above has already run by then, so the
     * inserted row stays.
     */
    protected final String TEXT_341 = (new StringBuilder("\", values, context);") )
        .append(NL)
        .append("\t\t\t\t} catch (Exception e) {")
        .append(NL)
        .append("\t\t\t\t\te.printStackTrace();")
        .append(NL)
        .append("\t\t\t\t\tAddResourceException t = new AddResourceException(e.getLocalizedMessage());")
        .append(NL)
        .append("\t\t\t\t\tt.initCause(e);")
        .append(NL)
        .append("\t\t\t\t\tthrow t;")
        .append(NL)
        .append("\t\t\t\t}")
        .append(NL)
        .append("\t\t\t}")
        .toString();

    /**
     * Handles a null connection in add().
     */
    protected final String TEXT_342 = (new StringBuilder("\t\t") )
            .append(NL)
            .append("\t\t\t")
            .append(NL)
            .append("\t\t} else {")
            .append(NL)
            .append("\t\t\tString msg = \"connection is null\";")
            .append(NL)
            .append("\t\t\ttraceDebug(")
            .toString();

    /**
     * Throws AddResourceException and starts the traceExit call.
     */
    protected final String TEXT_343 = (new StringBuilder(".class, \"add\", msg);") )
            .append(NL)
            .append("\t\t\tthrow new AddResourceException(msg);")
            .append(NL)
            .append("\t\t}")
            .append(NL)
            .append("\t\ttraceExit(")
            .toString();

    /**
     * Add's end.
     */
    protected final String TEXT_344 = (new StringBuilder(".class, \"add\", null);") )
            .append(NL)
            .append("\t}")
            .append(NL)
            .toString();
    
    /**
     * Blank line separating the end of add() from the delete() Javadoc in the output.
     */
    protected final String TEXT_345 = NL;

    /**
     * Emits the delete() Javadoc and signature; the entry trace needs the class name spliced
     * before the ".class" that begins TEXT_347.
     */
    protected final String TEXT_346 = (new StringBuilder("\t/**") )
            .append(NL)
            .append("\t * Delete the specified resource from the resource collection")
            .append(NL)
            .append("\t * @param resource Resource to delete from the table of resource records")
            .append(NL)
            .append("\t * @param context Context object used to get personalization context.")
            .append(NL)
            .append("\t * @exception DeleteResourceException")
            .append(NL)
            .append("\t */")
            .append(NL)
            .append("\tpublic void delete(Resource resource, RequestContext context) throws DeleteResourceException {")
            .append(NL)
            .append("\t\ttraceEntry(")
            .toString();

    /**
     * Begins that delete method's code.
     */
    protected final String TEXT_347 = (new StringBuilder(".class, \"delete\", null);") )
            .append(NL)
            .append("\t\tresource.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());")
            .append(NL)
            .append(NL)
            .append("\t\tConnection conn = getConnection(context);")
            .append(NL)
            .append("\t\tif (conn != null) {")
            .append(NL)
            .append("\t\t\tStatement statement = null;")
            .append(NL)
            .append("\t\t\ttry {")
            .append(NL)
            .append("\t\t\t\t")
            .toString();

    /**
     * Forms the cast line with the resource class name spliced on both sides, e.g. "MyResource res
     * = (MyResource) resource;" together with TEXT_349.
     */
    protected  final String TEXT_348 = " res = (";

    /**
     * Create deleteString.
     */
    protected final String TEXT_349 = (new StringBuilder(") resource;") )
            .append(NL)
            .append("\t\t\t\tstatement = conn.createStatement();")
            .append(NL)
            .append("\t\t\t\t")
            .append(NL)
            .append("\t\t\t\tString deleteString = getDeleteSQL() + \"WHERE ")
            .toString();
    
    /**
     * Joins a further key column to the WHERE clause; its leading plus continues the previous Java
     * expression, so it fits only before the second and later columns.
     */
    protected final String TEXT_350 = "+ \" AND ";
    /**
     * Separates column name and value. For quoted key columns ID and NAME, the pieces yield
     * getDeleteSQL() + "WHERE ID = '" + res.getId().toString() + "'"+ " AND NAME = '" +
     * res.getName().toString() + "'";.
     */
    protected final String TEXT_351 = " = ";
    /**
     * Opening SQL quote; it has to be paired with TEXT_355 after the value, or the generated SQL
     * has an unbalanced quote.
     */
    protected final String TEXT_352 = "'";
    /**
     * Closes the Java string literal opened at "WHERE or by TEXT_350 and starts concatenating the
     * getter call.
     */
    protected final String TEXT_353 = "\" + res.";
    /**
     * Because toString() is called on the getter result, a null key value makes the generated
     * delete throw NullPointerException before any SQL runs; the SQLException catch does not take
     * it, though the finally still closes the statement.
     */
    protected final String TEXT_354 = "().toString()";
    protected final String TEXT_355 = " + \"'\"";
    protected final String TEXT_356 = (new StringBuilder(";") )
            .append(NL)
            .append("\t\t\t\ttraceDebug(")
            .toString();

    /**
     * Traces the final delete SQL, runs it on the plain Statement and requires exactly one
     * affected row; zero rows and several rows both lead to DeleteResourceException.
     */
    protected final String TEXT_357 = (new StringBuilder(".class, \"delete\", deleteString);") )
            .append(NL)
            .append("\t\t\t\t")
            .append(NL)
            .append("\t\t\t\tint rc = statement.executeUpdate(deleteString);")
            .append(NL)
            .append("\t\t\t\tif (rc != 1) {")
            .append(NL)
            .append("\t\t\t\t\tString msg = \"executeUpdate row count not equal to 1 (\" + rc + \")\";")
            .append(NL)
            .append("\t\t\t\t\ttraceDebug(")
            .toString();

    /**
     * Row count check, SQLException handling and cleanup for delete(),
     * then the start of the null-connection message.
     */
    protected final String TEXT_358 = (new StringBuilder(".class, \"delete\", msg);") )
            .append(NL)
            .append("\t\t\t\t\tthrow new DeleteResourceException(msg);")
            .append(NL)
            .append("\t\t\t\t}")
            .append(NL)
            .append("\t\t\t} catch (SQLException e) {")
            .append(NL)
            .append("\t\t\t\te.printStackTrace();")
            .append(NL)
            .append("\t\t\t\tDeleteResourceException t = new DeleteResourceException(e.getLocalizedMessage());")
            .append(NL)
            .append("\t\t\t\tt.initCause(e);")
            .append(NL)
            .append("\t\t\t\tthrow t;")
            .append(NL)
            .append("\t\t\t} finally {")
            .append(NL)
            .append("\t\t\t\ttry {")
            .append(NL)
            .append("\t\t\t\t\tif (statement != null )")
            .append(NL)
            .append("\t\t\t\t\t\tstatement.close();")
            .append(NL)
            .append("\t\t\t\t} catch(SQLException e) {")
            .append(NL)
            .append("\t\t\t\t\te.printStackTrace();")
            .append(NL)
            .append("\t\t\t\t}")
            .append(NL)
            .append("\t\t\t\tcloseConnection(conn, context);")
            .append(NL)
            .append("\t\t\t} ")
            .append(NL)
            .append("\t\t} else {")
            .append(NL)
            .append("\t\t\tString msg = \"connection is null in ")
            .toString();


    /**
     * Completes the null-connection message as "connection is null in <Name>#delete", with the
     * class name spliced before it.
     */
    protected final String TEXT_359 = (new StringBuilder("#delete\";") )
            .append(NL)
            .append("\t\t\ttraceDebug(")
            .toString();

    /**
     * Traces and throws for the null connection, then starts the exit trace that TEXT_361
     * finishes.
     */
    protected final String TEXT_360 = (new StringBuilder(".class, \"delete\", msg);") )
            .append(NL)
            .append("\t\t\tthrow new DeleteResourceException(msg);")
            .append(NL)
            .append("\t\t}")
            .append(NL)
            .append(NL)
            .append("\t\ttraceExit(")
            .toString();

    /**
     * Ends delete().
     */
    protected final String TEXT_361 = (new StringBuilder(".class, \"delete\", null);") )
            .append(NL)
            .append("\t}")
            .append(NL)
            .toString();
    /**
     * Blank line separating delete() from the sync() Javadoc.
     */
    protected final String TEXT_362 = NL;
    /**
     * Emits the sync() Javadoc and signature; TEXT_364 finishes the entry trace after the spliced
     * class name.
     */
    protected final String TEXT_363 = (new StringBuilder("\t/**") )
            .append(NL)
            .append("\t * Update the resource in the repository with the data in the given")
            .append(NL)
            .append("\t * Resource object")
            .append(NL)
            .append("\t * @param resource Resurce used to update the record.")
            .append(NL)
            .append("\t * @param context Context object used to get personalization context.")
            .append(NL)
            .append("\t * @exception ResourceUpdateException")
            .append(NL)
            .append("\t */")
            .append(NL)
            .append("\tpublic void sync(Resource resource, RequestContext context) throws ResourceUpdateException {")
            .append(NL)
            .append("\t\ttraceEntry(")
            .toString();
    
    /**
     * Ends the traceEntry call in sync().
     */
    protected final String TEXT_364 = ".class, \"sync\", null);";

    /**
     * As in delete(), tags the resource with the collection name before casting; the spliced class
     * name follows on the same line.
     */
    protected final String TEXT_365 = (new StringBuilder(NL) )
            .append("\t\tresource.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());")
            .append(NL)
            .append("\t\t")
            .toString();
    

    protected final String TEXT_366 = " res = (";
    /**
     * Together with TEXT_366, casts the resource and opens the connection branch with a
     * PreparedStatement initialized to null, so the finally text can test it.
     */
    protected final String TEXT_367 = (new StringBuilder(") resource;") )
            .append(NL)
            .append(NL)
            .append("\t\tConnection conn = getConnection(context);")
            .append(NL)
            .append("\t\tif (conn != null) {")
            .append(NL)
            .append(NL)
            .append("\t\t\tPreparedStatement statement = null;")
            .toString();
    
    /**
     * Declares the LOB select statement.
     */
    protected final String TEXT_368 = (new StringBuilder(NL) )
            .append("\t\t\tStatement lobSelectStatement = null;")
            .toString();
    
    
    /**
     * Adds a blank line and opens the try that holds every JDBC call of sync().
     */
    protected final String TEXT_369 = (new StringBuilder(NL) )
            .append(NL)
            .append("\t\t\ttry {")
            .toString();
    
    /** Turns off autocommit. */
    protected final String TEXT_370 = (new StringBuilder(NL) )
            .append("\t\t\t\tconn.setAutoCommit(false);")
            .toString();

    /**
     * Prepares the main update; its parameters are then bound by the setObject text of TEXT_373 to
     * TEXT_376.
     */
    protected final String TEXT_371  = (new StringBuilder(NL) )
            .append("\t\t\t\tstatement = conn.prepareStatement(getUpdateSQL());")
            .toString();
    protected final String TEXT_372 = NL;

    /**
     * Each setObject call starts on a new line; the index spliced after it is the 1-based JDBC
     * parameter position.
     */
    protected final String TEXT_373 = (new StringBuilder(NL) )
            .append("\t\t\t\tstatement.setObject(")
            .toString();


    protected final String TEXT_374 = ", res.";
    
    /**
     * The SQL type is spliced as a java.sql.Types field name, e.g. statement.setObject(1,
     * res.getName(), java.sql.Types.VARCHAR);, so it must be a valid constant such as VARCHAR or
     * INTEGER.
     */
    protected final String TEXT_375 = "(), java.sql.Types.";
    
    /**
     * Closes the setObject call and runs the update; a count other than one raises
     * ResourceUpdateException through TEXT_377.
     */
    protected final String TEXT_376 = (new StringBuilder(");") )
            .append(NL)
            .append(NL)
            .append("\t\t\t\tint rc = statement.executeUpdate();")
            .append(NL)
            .append("\t\t\t\tif (rc != 1) {")
            .append(NL)
            .append("\t\t\t\t\tString msg = \"executeUpdate row count not equal to 1 (\" + rc + \")\";")
            .append(NL)
            .append("\t\t\t\t\ttraceDebug(")
            .toString();

    /**
     * If rc value is not 1, then throw new ResourceUpdateException.
     */
    protected final String TEXT_377 = (new StringBuilder(".class, \"sync\", msg);") )
            .append(NL)
            .append("\t\t\t\t\tthrow new ResourceUpdateException(msg);")
            .append(NL)
            .append("\t\t\t\t}")
            .append(NL)
            .toString();


    /**
     * Smart-update check: the property is only updated when explicitly set.
     */
    protected final String TEXT_378 = (new StringBuilder(NL) )
            .append("\t\t\t\t// This check may be removed to override the smart-update")
            .append(NL)
            .append("\t\t\t\t// of ")
            .toString();

    /**
     * Finishes the generated comment, e.g. "// of photo, and always perform the update on sync.",
     * then opens the explicit-set test.
     */
    protected final String TEXT_379 = (new StringBuilder(", and always perform the update on sync.") )
            .append(NL)
            .append("\t\t\t\tif (res.")
            .toString();

    /**
     * The per-property update runs only when res.<name>ExplicitlySet() returns true, e.g. "if
     * (res.photoExplicitlySet()) {", so properties not set explicitly are left out of the update.
     */
    protected final String TEXT_380 = (new StringBuilder("ExplicitlySet()) {") )
            .append(NL)
            .toString();
    protected final String TEXT_381 = NL;

    /**
     * Creates the LOB Statement; unlike add()'s TEXT_265 it carries no indentation, and the pieces
     * from here to TEXT_446 match TEXT_266 to TEXT_329 piece for piece.
     */
    protected final String TEXT_382 = "lobSelectStatement = conn.createStatement();";
    protected final String TEXT_383 = NL;
    protected final String TEXT_384 = " ";
    /**
     * Same value declaration as in add(), e.g. "Blob photoValue = res.getPhoto();".
     */
    protected final String TEXT_385 = "Value = res.";
    protected final String TEXT_386 = "();";
    protected final String TEXT_387 = NL;
    protected final String TEXT_388 = "if (";
    protected final String TEXT_389 = "Value != null) {";
    protected final String TEXT_390 = NL;
    /**
     * Null check whose body, through TEXT_395, assigns a newly created object to the value.
     */
    protected final String TEXT_391 = "if (";
    protected final String TEXT_392 = "Value == null) {";
    protected final String TEXT_393 = NL;
    protected final String TEXT_394 = "\t";


    protected final String TEXT_395 = "Value = new ";
    protected final String TEXT_396 = ";";
    protected final String TEXT_397 = NL;
    protected final String TEXT_398 = "}";
    protected final String TEXT_399 = NL;

    protected final String TEXT_400 = "String ";

    /**
     * Reset query built as in add(): UPDATE_TO_EMPTY_LOB_<token>_SQL_HEAD + resource.getId() +
     * SELECT_FOR_UPDATE_<token>_SQL_TAIL.
     */
    protected final String TEXT_401 = "UpdateToEmptyQuery = UPDATE_TO_EMPTY_LOB_";
    protected final String TEXT_402 = "_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_";
    protected final String TEXT_403 = "_SQL_TAIL;";
    protected final String TEXT_404 = NL;


    protected final String TEXT_405 = "Tr.debug(TC, \"";
    protected final String TEXT_406 = "UpdateToEmptyQuery: \" + ";
    protected final String TEXT_407 = "UpdateToEmptyQuery);";
    protected final String TEXT_408 = NL;


    /**
     * Runs the reset without checking its row count, as add() does.
     */
    protected final String TEXT_409 = "lobSelectStatement.executeUpdate(";
    protected final String TEXT_410 = (new StringBuilder("UpdateToEmptyQuery);") )
            .append(NL)
            .toString();
    
    protected final String TEXT_411 = NL;
    protected final String TEXT_412 = "String ";

    /**
     * Select for the same row, with the FOR_UPDATE constant appended after the tail.
     */
    protected final String TEXT_413 = "SelectQuery = SELECT_FOR_UPDATE_";
    protected final String TEXT_414 = "_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_";
    protected final String TEXT_415 = "_SQL_TAIL + FOR_UPDATE;";
    protected final String TEXT_416 = NL;

    protected final String TEXT_417 = "Tr.debug(TC, \"";
    protected final String TEXT_418 = "SelectQuery=\" + ";
    protected final String TEXT_419 = (new StringBuilder("SelectQuery);") )
            .append(NL)
            .toString();
    protected final String TEXT_420 = NL;

    /**
     * Runs the select on the Statement used for the reset.
     */
    protected final String TEXT_421 = "ResultSet ";
    protected final String TEXT_422 = "Results = lobSelectStatement.executeQuery(";

    protected final String TEXT_423 = "SelectQuery);";
    protected final String TEXT_424 = NL;

    protected final String TEXT_425 = "if (";
    protected final String TEXT_426 = "Results.next()) {";
    protected final String TEXT_427 = NL;

    /**
     * Fills the value from column 1 of the first row, e.g. "fillBlob(photoResults.getBlob(1),
     * photoValue);".
     */
    protected final String TEXT_428 = "\tfill";
    protected final String TEXT_429 = "(";
    
    protected final String TEXT_430 = "Results.get";

    protected final String TEXT_431 = "(1), ";
    protected final String TEXT_432 = "Value);";
    protected final String TEXT_433 = NL;

    protected final String TEXT_434 = "} else {";
    protected final String TEXT_435 = NL;

    /**
     * Logs the missing row before TEXT_439 throws the spliced exception type.
     */
    protected final String TEXT_436 = "\tTr.error(TC, \"";
    protected final String TEXT_437 = "SelectQuery returned no results\");";
    protected final String TEXT_438 = NL;


    protected final String TEXT_439 = "\tthrow new ";
    protected final String TEXT_440 = "(\"unable to find row for LOB update\");";
    protected final String TEXT_441 = NL;

    protected final String TEXT_442 = (new StringBuilder("}") )
    	.append(NL)
    	.toString();
    protected final String TEXT_443 = NL;

    /**
     * Closes the ResultSet on the normal path only, as in add().
     */
    protected final String TEXT_444 = "Results.close();";
    protected final String TEXT_445 = NL;
    /**
     * Closes the per-property LOB block.
     */
    protected final String TEXT_446 = "}";

    /**
     * Closes the statement and prepares the property update.
     */
    protected final String TEXT_447 = (new StringBuilder(NL) )
            .append("\t\t\t\t\tstatement.close();")
            .append(NL)
            .append("\t\t\t\t\t")
            .append(NL)
            .append("\t\t\t\t\tstatement = conn.prepareStatement(UPDATE_")
            .toString();

    /**
     * Finishes "statement = conn.prepareStatement(UPDATE_PHOTO_SQL);" with the token spliced
     * before it, so the generated class needs one UPDATE_<token>_SQL constant per smart-updated
     * property.
     */
    protected final String TEXT_448 = (new StringBuilder("_SQL);") )
            .append(NL)
            .toString();
    /**
     * Closing the main statement in TEXT_447 before re-preparing keeps one open PreparedStatement
     * in the variable that the finally block closes.
     */
    protected final String TEXT_449 = NL;
    
    /**
     * Binds parameter 2 to the property getter, e.g. statement.setObject(2, res.getPhoto(),
     * java.sql.Types.BLOB); the index is fixed at 2 in this piece.
     */
    protected final String TEXT_450 = (new StringBuilder(NL) )
            .append(NL)
            .append("\t\t\t\t\tstatement.setObject(2, res.")
            .toString();

    protected final String TEXT_451 = "(), java.sql.Types.";

    /**
     * Runs the per-property update without checking its row count, unlike the main update, which
     * TEXT_377 guards.
     */
    protected final String TEXT_452 = (new StringBuilder(");") )
            .append(NL)
            .append(NL)
            .append(NL)
            .append("\t\t\t\t\tstatement.executeUpdate();")
            .toString();

    }
