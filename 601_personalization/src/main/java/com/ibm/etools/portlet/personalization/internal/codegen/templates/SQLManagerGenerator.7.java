/*
 * Holds fixed fragments of Java source for a generated SQL-backed resource manager class, covering
 * stream import and export, table initialization, database vendor selection, metadata support, an
 * expiry filter, an association map and tracing. The fragments are meant to be written out in
 * sequence, with values such as the generated class name, table name, key columns and property
 * mappings placed between them. Some fragments are alternatives for one spot, so only one of them
 * belongs in a given output.
 */
package com.ibm.etools.portlet.personalization.internal.codegen.templates;

public class SQLManagerGenerator extends AbstractGenerator {
    
    /**
     * Uses nl when it is set and otherwise the platform line separator. It must stay above every
     * fragment that uses it: Java runs instance initializers in textual order and rejects a
     * forward reference by simple name.
     */
    public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
    /**
     * Closes an expression opened by text written before it, passing a new empty HashMap as its
     * last argument.
     */
    protected final String TEXT_726 = "(new HashMap()));";
    /**
     * Finishes the stream-reading method by tagging each resource with the collection name and
     * returning the gathered Vector as an Enumeration, and throws for any other format. The
     * single-resource writer matches the format with equalsIgnoreCase, while the collection writer
     * uses equals, so "ibmpzn" passes only the first. In the collection writer the while loop's
     * body is just addElement, so the XML is written once, after every element has been gathered.
     */
    protected final String TEXT_727 = NL + "\t\t\t\t\t\tres.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t\tresObjs.addElement(res);" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t\treturn resObjs.elements();" + NL + "\t\t}" + NL + "\t\tthrow new CreateResourceFromStreamException(\"Resource stream format not supported by this manager - \" + format);" + NL + "\t}" + NL + "    " + NL + "\t/**" + NL + "\t * Creates a stream from a resource." + NL + "\t * " + NL + "\t * @param outputStream" + NL + "\t *                 The stream to which the generated form" + NL + "\t *                 will be written." + NL + "\t * @param resource The resource from which the stream should be" + NL + "\t *                 created." + NL + "\t * @param context  The context." + NL + "\t * @param format   The desired fornat (e.g. \"IBMPZN\")" + NL + "\t * @exception WriteResourceToStreamException" + NL + "\t */  " + NL + "\tpublic void writeResourceToStream(OutputStreamWriter outputStream, Resource resource, RequestContext context, String format) throws WriteResourceToStreamException {" + NL + "\t\tif (format.equalsIgnoreCase(IBM_PZN_STREAM_FORMAT)) {" + NL + "\t\t\tXMLUtility.createXMLFromObject(resource, outputStream);" + NL + "\t\t} else {" + NL + "\t\t\tthrow new WriteResourceToStreamException(\"Resource stream format not supported by this manager - \" + format);" + NL + "\t\t}" + NL + "\t}" + NL + "  " + NL + "\t/**" + NL + "\t * Creates a stream from a resource." + NL + "\t *" + NL + "\t * @param outputStream" + NL + "\t *                  The stream to which the generated form" + NL + "\t *                  will be written." + NL + "\t * @param resources The resources from which the stream should be created." + NL + "\t * @param context   The context." + NL + "\t * @param format    The desired fornat (e.g. \"IBMPZN\")" + NL + "\t * @exception WriteResourceToStreamException" + NL + "\t */" + NL + "\tpublic void writeResourcesToStream(OutputStreamWriter outputStream, Enumeration resources, RequestContext context, String format) throws WriteResourceToStreamException {" + NL + "\t\tif (format.equals(IBM_PZN_STREAM_FORMAT)) {" + NL + "\t\t\tVector objList = new Vector();" + NL + "\t\t\twhile (resources.hasMoreElements())" + NL + "\t\t\t\tobjList.addElement(resources.nextElement());" + NL + "\t\t\t\tXMLUtility.createXMLFromObjects(objList, outputStream);" + NL + "\t\t} else {" + NL + "\t\t\tthrow new WriteResourceToStreamException(\"Resource stream format not supported by this manager - \" + format);" + NL + "\t\t}" + NL + "\t}" + NL + "     " + NL + "\t/**" + NL + "\t * Answers the list of supported formats for " + NL + "\t * createResourceFromStream and writeResourceToStream." + NL + "\t * @return a list of supported formats." + NL + "\t */" + NL + "\tpublic String[] getSupportedStreamFormats() {" + NL + "\t\treturn new String[] { IBM_PZN_STREAM_FORMAT };" + NL + "\t}" + NL + NL;
    protected final String TEXT_728 = NL;
    /**
     * Opens the generated init method; the text after it chooses between trace-only and
     * table-creation bodies.
     */
    protected final String TEXT_729 = "\t/**" + NL + "\t * Perform any initialization required before a resource can be accessed using this" + NL + "\t * manager.  For example, create any database table required to hold resource instances." + NL + "\t * " + NL + "\t * It is safe to call this method more than once." + NL + "\t */" + NL + "\tpublic void init(RequestContext context) throws InitException {";
    /**
     * Trace-only body for DB2 390: it reports that no tables are created; the generated class name
     * goes between this fragment and the next.
     */
    protected final String TEXT_730 = NL + "\t\tString msg = \"Table creation is not performed on DB2 390 resources.  Consult the documentation for information on creating tables on DB2 390 systems.\";" + NL + "\t\ttraceDebug(";
    protected final String TEXT_731 = ".class, \"init\", msg);";
    /**
     * Runs each init SQL statement in its own try, so one failure does not stop the rest.
     */
    protected final String TEXT_732 = NL + "\t\tConnection conn = getConnection(context);" + NL + NL + "\t\tString errors = \"\";" + NL + "\t\tif (conn != null) {" + NL + "\t\t" + NL + "\t\t\tStatement stmt = null;" + NL + "\t\t\ttry {" + NL + "\t\t\t\tstmt = conn.createStatement();" + NL + NL + "\t\t\t\tString[] initSqls = getInitSQLs();" + NL + "\t\t" + NL + "\t\t\t\tfor (int i=0; i < initSqls.length; i++) {" + NL + "\t\t\t\t\tif (isTraceDebugEnabled())" + NL + "\t\t\t\t\t\ttraceDebug(";
    /**
     * A SQLException that DBPortability normalizes to TABLE_ALREADY_EXISTS is ignored, which keeps
     * repeated init calls harmless. Any other error adds its message plus ";" to errors and the
     * loop goes on.
     */
    protected final String TEXT_733 = ".class, \"init\", \"create table sql = \" + initSqls[i]);" + NL + "\t\t\t\t\ttry {" + NL + "\t\t\t\t\t\tstmt.execute(initSqls[i]);" + NL + "\t\t\t\t\t} catch (SQLException e) {" + NL + "\t\t\t\t\t\tif (DBPortability.normalizeErrorCode(e, getDBPortabilityVendorCode(conn)) != DBPortability.TABLE_ALREADY_EXISTS_ERROR_CODE) {" + NL + "\t\t\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t\t\t\terrors += e.getLocalizedMessage() + \";\";" + NL + "\t\t\t\t\t\t}" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t}" + NL;
    /**
     * Builds the property map, carrying the collection name, that is passed to each associated
     * manager.
     */
    protected final String TEXT_734 = NL + "\t\t\t\tMap propertiesMap = new HashMap();" + NL + "\t\t\t\tpropertiesMap.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());";
    protected final String TEXT_735 = NL + "\t\t\t\tResourceManager3[] managers = new ResourceManager3[] {";
    /**
     * Repeated once per associated manager class, with that class name between this fragment and
     * "(propertiesMap),".
     */
    protected final String TEXT_736 = NL + "\t\t\t\t\tnew ";
    protected final String TEXT_737 = "(propertiesMap),";
    /**
     * Has no trailing comma, so the metadata manager must be the last element of the array.
     */
    protected final String TEXT_738 = NL + "\t\t\t\t\tgetWPCPMetadataManager()";
    /**
     * Each manager's InitException is collected into errors rather than ending the loop.
     */
    protected final String TEXT_739 = NL + "\t\t\t\t};" + NL + NL + "\t\t\t\tfor (int i=0; i < managers.length; i++) {" + NL + "\t\t\t\t\ttry {" + NL + "\t\t\t\t\t\tmanagers[i].init(context);" + NL + "\t\t\t\t\t} catch (InitException e) {" + NL + "\t\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t\t\terrors += e.getLocalizedMessage() + \";\";" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t}";
    /**
     * The finally block closes the statement and then the connection, and throws InitException
     * when any message was collected. For example, two failed statements give "msgA;msgB;". The
     * else branch starts the message for a null connection, and the class name is inserted before
     * "#init".
     */
    protected final String TEXT_740 = NL + "\t\t\t" + NL + "\t\t\t} catch (Throwable t) {" + NL + "\t\t\t\tt.printStackTrace();" + NL + "\t\t\t\terrors += t.getLocalizedMessage();" + NL + "\t\t\t} finally {" + NL + "\t\t\t\ttry {" + NL + "\t\t\t\t\tif (stmt != null) {" + NL + "\t\t\t\t\t\tstmt.close();" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t} catch (SQLException e) {" + NL + "\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t}" + NL + "\t\t\t\t" + NL + "\t\t\t\tcloseConnection(conn, null);" + NL + "\t\t\t\tif (errors != null && errors.length() > 0)" + NL + "\t\t\t\t\tthrow new InitException(errors);" + NL + "\t\t\t}" + NL + "\t\t} else {" + NL + "\t\t\tString msg = \"connection is null in ";
    protected final String TEXT_741 = "#init\";" + NL + "\t\t\ttraceDebug(";
    /**
     * Throws after tracing, so a missing connection always fails init.
     */
    protected final String TEXT_742 = ".class, \"init\", msg);" + NL + "\t\t\tthrow new InitException(msg);" + NL + "\t\t}\t";
    /**
     * Closes init and opens the vendor-code method; its conn parameter is not read by any of the
     * return bodies below.
     */
    protected final String TEXT_743 = NL + "\t}" + NL + "\t" + NL + "\tpublic int getDBPortabilityVendorCode(Connection conn) {";
    /**
     * Fragments 744 to 752 are alternative single-return bodies, one per database. Emitting two
     * would leave an unreachable statement that does not compile. UNKNOWN is the fallback.
     */
    protected final String TEXT_744 = NL + "\t\treturn DBPortability.DB2_CONNECT;";
    protected final String TEXT_745 = NL + "\t\treturn DBPortability.DB2_AS400;";
    protected final String TEXT_746 = NL + "\t\treturn DBPortability.DB2_NT;";
    protected final String TEXT_747 = NL + "\t\treturn DBPortability.ORACLE;";
    protected final String TEXT_748 = NL + "\t\treturn DBPortability.CLOUDSCAPE;";
    protected final String TEXT_749 = NL + "\t\treturn DBPortability.INFORMIX;";
    protected final String TEXT_750 = NL + "\t\treturn DBPortability.MICROSOFT_SQLSERVER;";
    protected final String TEXT_751 = NL + "\t\treturn DBPortability.SYBASE;";
    protected final String TEXT_752 = NL + "\t\treturn DBPortability.UNKNOWN;";
    protected final String TEXT_753 = NL + "\t}" + NL;
    /**
     * Creates the metadata manager lazily and caches it in a transient field. Closing a metadata
     * connection always reports true. getMetadataSchemaDot returns "APP." for schema "APP", and ""
     * for null or blank, so it can prefix a table name directly. The text ends inside
     * getBaseTableName's string literal, where the table name is inserted.
     */
    protected final String TEXT_754 = NL + "\tprotected transient WPCPMetadataManager wpcpMetadataInstance;" + NL + NL + "\tprotected WPCPMetadataManager getWPCPMetadataManager() {" + NL + "\t\tif (wpcpMetadataInstance == null)" + NL + "\t\t\twpcpMetadataInstance = new WPCPMetadataManager(this);" + NL + "\t\treturn wpcpMetadataInstance;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Get the connection which should be used by the Metadata Manager" + NL + "\t */" + NL + "\tpublic Object getMetadataConnection(RequestContext context) {" + NL + "\t\treturn getConnection(context);" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Close the connection used by the Metadata Manager" + NL + "\t * @return whether or not the connection was successfully closed.  May" + NL + "\t * return false only if the Connection was not one originally returned from" + NL + "\t * the getMetadataConnection method on the implementor." + NL + "\t */" + NL + "\tpublic boolean closeMetadataConnection(Object connection, RequestContext context) {" + NL + "\t\tcloseConnection((Connection) connection, context);" + NL + "\t\treturn true;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Get method for the supportsMetadata property." + NL + "\t * Required by the interface.  Regenerate if you do" + NL + "\t * not intend your Manager to support metadata.  Do not" + NL + "\t * modify this method directly." + NL + "\t */" + NL + "\tpublic boolean supportsMetadata() {" + NL + "\t\treturn true;" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Gets the schema name which should be used for the metadata table" + NL + "\t * object.  This method may return null if the default connection schema" + NL + "\t * is desired or if the domain does not support schemas." + NL + "\t */" + NL + "\tpublic String getMetadataSchemaName() {" + NL + "\t\treturn null;" + NL + "\t}" + NL + "\t" + NL + "\tprotected String getMetadataSchemaDot() {" + NL + "\t\tString schemaDot = getMetadataSchemaName();" + NL + "\t\tif (schemaDot != null && schemaDot.trim().length() > 0)" + NL + "\t\t\tschemaDot += \".\";" + NL + "\t\telse " + NL + "\t\t\tschemaDot = \"\";" + NL + "\t\treturn schemaDot;\t" + NL + "\t}" + NL + "\t" + NL + "\t" + NL + "\t/**" + NL + "\t * Get the name of the table object to which this metadata class" + NL + "\t */" + NL + "\tpublic String getBaseTableName() {" + NL + "\t\treturn \"";
    /**
     * Opens the primary key name array; each name is wrapped by the two quote fragments that
     * follow.
     */
    protected final String TEXT_755 = "\";" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Gets the names of the primary key columns." + NL + "\t * @see getPrimaryKeyColumnTypes" + NL + "\t */" + NL + "\tpublic String[] getPrimaryKeyColumnNames() {" + NL + "\t\treturn new String[] { ";
    protected final String TEXT_756 = "\"";
    protected final String TEXT_757 = "\"";
    /**
     * The metadata query callback is the manager's own callback.
     */
    protected final String TEXT_758 = " };" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Gets the callback used for queries to this connection" + NL + "\t */" + NL + "\tpublic ISelectQueryCallback getMetadataCallback() {" + NL + "\t\treturn getCallback();" + NL + "\t}";
    protected final String TEXT_759 = NL;
    /**
     * Narrows a query to rows whose expiry date is later than the current time or is NULL. An
     * existing predicate P becomes AND(P, OR(...)); with none, the AND holds only the OR. The
     * original predicate, possibly null, is returned as the key, and removeFilter puts it back
     * unchanged.
     */
    protected final String TEXT_760 = NL + "\tprotected Object addFilter(IQuery query) {" + NL + "\t\tPredicateBase existingPredicate = query.getPredicate();" + NL + "\t\tPredicateBase[] predicateBases = null;" + NL + NL + "\t\t// add the filter for expiring content" + NL + "\t\tTimestamp currentTime = new Timestamp(new java.util.Date().getTime());" + NL + "\t\tValue v = new Value(currentTime.toString(), Constants.DATATYPE_TIMESTAMP);" + NL + "\t\tCondition c = new Condition(EXP_DATE_ATTRIBUTE, OPERATOR_GT, v);" + NL + NL + "\t\tValue v2 = new Value(\"NULL\", Constants.DATATYPE_NULL);" + NL + "\t\tCondition c2 = new Condition(EXP_DATE_ATTRIBUTE, OPERATOR_IS, v2);" + NL + "\t\t" + NL + "\t\t// build a predicate for the 2 conditions" + NL + "\t\tPredicateBase[] expBase = new PredicateBase[2];" + NL + "\t\texpBase[0] = c;" + NL + "\t\texpBase[1] = c2;" + NL + "\t\tPredicate expPredicate = new Predicate(new Operator(Constants.OPERATOR_OR), expBase);" + NL + "\t\t" + NL + "\t\tif (existingPredicate != null) {" + NL + "\t\t\tpredicateBases = new PredicateBase[2];" + NL + "\t\t\tpredicateBases[0] = existingPredicate;" + NL + "\t\t\tpredicateBases[1] = expPredicate;" + NL + "\t\t} else {" + NL + "\t\t\tpredicateBases = new PredicateBase[1];" + NL + "\t\t\tpredicateBases[0] = expPredicate;" + NL + "\t\t}" + NL + "\t\t" + NL + "\t\tPredicate predicate = new Predicate(new Operator(Constants.OPERATOR_AND), predicateBases);" + NL + "\t\tquery.setPredicate(predicate);" + NL + NL + "\t\treturn existingPredicate;" + NL + "\t}" + NL + "\t" + NL + "\tprotected void removeFilter(Object key, IQuery query) {" + NL + "\t\tquery.setPredicate((PredicateBase) key);\t" + NL + "\t}";
    /**
     * The getter returns the static array itself, not a copy.
     */
    protected final String TEXT_761 = NL + NL + "\t/**" + NL + "\t * getAssociationPropertyColumnMap action method " + NL + "\t */" + NL + "\tpublic static String[][] getAssociationPropertyColumnMap() {" + NL + "\t\treturn ASSOCIATION_PROPERTY_COLUMN_MAP;" + NL + "\t}" + NL + "\t" + NL + "\tprivate static final String ASSOCIATION_PROPERTY_COLUMN_MAP[][] = {";
    /**
     * Each row is written as {"property", "column", SomeClass.class.getName()}; fragment 766
     * separates rows and 767 closes the array.
     */
    protected final String TEXT_762 = NL + "\t\t{\"";
    protected final String TEXT_763 = "\", \"";
    protected final String TEXT_764 = "\", ";
    protected final String TEXT_765 = ".class.getName()}";
    protected final String TEXT_766 = ",";
    protected final String TEXT_767 = NL + "\t};" + NL;
    protected final String TEXT_768 = NL;
    /**
     * Registers the trace component under the generated class, whose name goes between this
     * fragment and the next.
     */
    protected final String TEXT_769 = "\tprivate static final TraceComponent TC = Tr.register(";
    /**
     * Each helper checks the trace level before building its message. traceEntry calls toString on
     * every parameter and appends ", ", so elements must be non-null; parameters "a" and "b" give
     * "Cls#m - a, b, ". The final brace closes the generated class.
     */
    protected final String TEXT_770 = ".class, WCPConstants.RESOURCES_TRACE_LABEL, null);" + NL + NL + "\tprotected boolean isTraceEntryEnabled() {" + NL + "\t\treturn TC.isEntryEnabled();" + NL + "\t}" + NL + "\t" + NL + "\tprotected void traceEntry(Class classObj, String methodName, Object[] params) {" + NL + "\t\tif (TC.isEntryEnabled()) {" + NL + "\t\t\tString msg = classObj.getName() + \"#\" + methodName;" + NL + "\t\t\tif (params != null) {" + NL + "\t\t\t\tmsg += \" - \";" + NL + "\t\t\t\tfor (int i = 0; i < params.length; i++)" + NL + "\t\t\t\t\tmsg += params[i].toString() + \", \";" + NL + "\t\t\t}" + NL + "\t\t\tTr.entry(TC, msg);" + NL + "\t\t}" + NL + "\t}" + NL + "\t" + NL + "\tprotected void traceExit(Class classObj, String methodName, Object returnValue) {" + NL + "\t\tif (TC.isEntryEnabled())" + NL + "\t\t\tTr.exit(TC, classObj.getName() + \"#\" + methodName + \" - \" + returnValue);" + NL + "\t}" + NL + "\t" + NL + "\tprotected boolean isTraceDebugEnabled() {" + NL + "\t\treturn TC.isDebugEnabled();" + NL + "\t}" + NL + "\t" + NL + "\tprotected void traceDebug(Class classObj, String methodName, String msg) {" + NL + "\t\tif (TC.isDebugEnabled())" + NL + "\t\t\tTr.debug(TC, classObj.getName() + \"#\" + methodName + \" - \" + msg);" + NL + "\t}" + NL + NL + "}";
    /**
     * Adds a final line separator after the generated class.
     */
    protected final String TEXT_771 = NL;

}
