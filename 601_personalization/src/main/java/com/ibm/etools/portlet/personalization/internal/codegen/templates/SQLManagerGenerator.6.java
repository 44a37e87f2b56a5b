/*
 * Holds fixed Java source fragments whose emitted text forms part of a SQL-backed resource manager
 * class. Many fragments stop in the middle of a statement, so they only make valid Java when
 * joined in order with generated class, method or column names between them. The emitted code
 * turns a result row into a resource, looks up a single property with its own JDBC query, converts
 * column values by query-framework type, writes Oracle LOBs and builds resources from XML streams.
 * Every fragment uses NL for line breaks, so NL must be set before any of them is built.
 */
package com.ibm.etools.portlet.personalization.internal.codegen.templates;

/**
 * Template text fragments used to emit the resource-conversion, property-lookup,
 * LOB-filling and stream-creation code of a generated SQL resource manager.
 */
public class SQLManagerGenerator extends AbstractGenerator {

  /**
   * Uses nl when it is non-null, otherwise the platform line.separator property. NL must stay
   * declared above the TEXT_ fields: instance initializers run in textual order, and a forward use
   * of NL by simple name would not compile.
   */
  public final String NL = nl == null ? System.getProperties()
      .getProperty("line.separator") : nl; //$NON-NLS-1$
  /**
   * Opens the first-time branch of the emitted row conversion. A resource is built only when its
   * key is not yet in resourceIds, so later rows with the same key skip this block. The text
   * placed after this fragment must be a class name, because TEXT_656 begins with ".class".
   */
  protected final String TEXT_655 = NL
      + NL
      + "\t\t\tif (!resourceIds.contains(key)) {"
      + NL
      + "\t\t\t\tif (isTraceDebugEnabled())"
      + NL
      + "\t\t\t\t\ttraceDebug(";
  /**
   * The new resource gets the manager's collection name as a property straight after
   * createResource(key), before any domain or value setters run.
   */
  protected final String TEXT_656 = ".class, \"convertResultRowToResource\", \"found new resource with id='\" + key + \"'\");"
      + NL
      + "\t\t\t\t"
      + NL
      + "\t\t\t\tres = createResource(key);"
      + NL
      + "\t\t\t\tres.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());";
  /**
   * Emits res.setPropertyDomain( followed by the inserted argument and then TEXT_658.
   */
  protected final String TEXT_657 = NL + "\t\t\t\tres.setPropertyDomain(";
  protected final String TEXT_658 = ");";
  protected final String TEXT_659 = NL
      + "\t\t\t\tres.setMultiValueUtils(myMultiValueUtils);";
  protected final String TEXT_660 = NL
      + "\t\t\t\tres.setCachedContext(context);";
  protected final String TEXT_661 = "\t\t"
      + NL
      + "\t\t";
  /**
   * Builds a fresh propertiesMap holding only the collection name, which TEXT_665 passes to each
   * constructed domain object.
   */
  protected final String TEXT_662 = NL
      + "\t\t\t\tMap propertiesMap = new HashMap();"
      + NL
      + "\t\t\t\tpropertiesMap.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());";
  /**
   * With "setAddress" and "Address" placed around TEXT_664, TEXT_663 to TEXT_665 emit
   * res.setAddressDomain(new Address(propertiesMap)); so the second inserted name must be a
   * constructible class.
   */
  protected final String TEXT_663 = NL + "\t\t\t\tres.";
  protected final String TEXT_664 = "Domain(new ";
  protected final String TEXT_665 = "(propertiesMap));";
  protected final String TEXT_666 = NL + NL;
  /**
   * Emits a setter call whose argument is a local named with a "Value" suffix. For example,
   * "setName" and "name" produce res.setName(nameValue); so a local with that name must already
   * exist in the emitted method.
   */
  protected final String TEXT_667 = NL + "\t\t\t\tres.";
  protected final String TEXT_668 = "(";
  protected final String TEXT_669 = "Value);";
  protected final String TEXT_670 = NL;
  protected final String TEXT_671 = NL;
  /**
   * Copies metadata from the current result row onto the resource, using the same context.
   */
  protected final String TEXT_672 = NL
      + "\t\t\t\tWPCPMetadataManager.setMetaProperties(result, res, context);";
  /**
   * The key is added to resourceIds only after every setter has run, so a row that throws
   * SQLException is not recorded. The catch sets res to null, and the caller of the emitted method
   * receives null rather than a half-filled resource.
   */
  protected final String TEXT_673 = NL
      + "\t\t\t\tresourceIds.add(key);"
      + NL
      + "\t\t\t}"
      + NL
      + "\t\t} catch (SQLException e) {"
      + NL
      + "\t\t\te.printStackTrace();"
      + NL
      + "\t\t\tres = null;"
      + NL
      + "\t\t}";
  /**
   * An optional second catch clause that starts with a space so it joins the preceding "}". Java
   * accepts it only when the try body can throw IOException; it also sets res to null.
   */
  protected final String TEXT_674 = " catch (IOException e) {" + NL
      + "\t\t\te.printStackTrace();" + NL + "\t\t\tres = null;" + NL + "\t\t}";
  protected final String TEXT_675 = NL + NL + "\t\ttraceExit(";
  /**
   * Ends convertResultRowToResource and begins a protected createResource method. Inserting
   * "MyRes", "String" and "key" around TEXT_677 to TEXT_680 yields protected MyRes
   * createResource(String key) { return new MyRes( followed by the inserted constructor argument.
   */
  protected final String TEXT_676 = ".class, \"convertResultRowToResource\", null);"
      + NL + "\t\treturn res;" + NL + "\t}" + NL + "\t" + NL + "\tprotected ";
  protected final String TEXT_677 = " createResource(";
  protected final String TEXT_678 = " ";
  protected final String TEXT_679 = ") {" + NL + "\t\treturn new ";
  protected final String TEXT_680 = "(";
  protected final String TEXT_681 = ");" + NL + "\t}" + NL;
  protected final String TEXT_682 = NL;
  /**
   * Emits three findPropertyByName overloads. The two-argument one passes (RequestContext)null;
   * the cast chooses the context overload, because a bare null would match both the RequestContext
   * and the Connection overloads and fail to compile. The context overload closes the connection
   * in finally, so it is released even when the lookup throws. The private Connection overload
   * does the query.
   */
  protected final String TEXT_683 = "\t/**"
      + NL
      + "\t * Find the value of the specified property for the resource with the given id."
      + NL
      + "\t * @see PropertyDomain3"
      + NL
      + "\t * @param resource the resource"
      + NL
      + "\t * @param propertyName the name of the property to query"
      + NL
      + "\t */"
      + NL
      + "\tpublic Object findPropertyByName(Resource resource, String propertyName) {"
      + NL
      + "\t\treturn findPropertyByName(resource, propertyName, (RequestContext)null);"
      + NL
      + "\t}"
      + NL
      + NL
      + "\t/**"
      + NL
      + "\t * Find the value of the specified property for the resource with the given id."
      + NL
      + "\t * @see PropertyDomain3"
      + NL
      + "\t * @param resource the resource"
      + NL
      + "\t * @param propertyName the name of the property to query"
      + NL
      + "\t * @param context a RequestContext"
      + NL
      + "\t */"
      + NL
      + "\tpublic Object findPropertyByName(Resource resource, String propertyName, RequestContext context) {"
      + NL
      + "\t\tConnection conn = getConnection(context);"
      + NL
      + "\t\tObject value = null;"
      + NL
      + "\t\ttry {"
      + NL
      + "\t\t\tvalue = findPropertyByName(resource, propertyName, conn);"
      + NL
      + "\t\t} finally {"
      + NL
      + "\t\t\tcloseConnection(conn, context);"
      + NL
      + "\t\t}"
      + NL
      + "\t\treturn value;"
      + NL
      + "\t}"
      + NL
      + NL
      + "\t/**"
      + NL
      + "\t * Find the value of the specified property for the resource with the given id."
      + NL
      + "\t * @see PropertyDomain3"
      + NL
      + "\t * @param resource the resource"
      + NL
      + "\t * @param propertyName the name of the property to query"
      + NL
      + "\t * @param conn a JDBC Connection"
      + NL
      + "\t */"
      + NL
      + "\tprivate Object findPropertyByName(Resource resource, String propertyName, Connection conn) {"
      + NL + "\t\tif (TC.isEntryEnabled())" + NL + "\t\t\tTr.entry(TC, \"";
  /**
   * The text placed before this fragment lands inside the trace string literal, as the prefix of
   * "#findPropertyByName".
   */
  protected final String TEXT_684 = "#findPropertyByName - resourceId='\" + resource.getId() + \"'; propertyName='\" + propertyName + \"'\");"
      + NL
      + "\t\tObject propertyValue = null;"
      + NL
      + "\t\t"
      + NL + "\t\t";
  /**
   * Between this fragment and TEXT_686 goes the resource class name, once as the local's type and
   * once as its cast.
   */
  protected final String TEXT_685 = " res = (";
  /**
   * When conn is null no query runs and null is returned. A property missing from
   * PROPERTY_COLUMN_MAP falls back to its own name as the column, and one missing from
   * PROPERTY_TYPE_MAP keeps DATATYPE_UNKNOWN; both only log a warning. A String map value selects
   * from the main table.
   */
  protected final String TEXT_686 = ")resource;" + NL + "\t\t" + NL
      + NL
      + "\t\tif (conn != null) {"
      + NL
      + "\t\t\tResultSet result = null;"
      + NL
      + "\t\t\tStatement statement = null;"
      + NL
      + "\t\t\t"
      + NL
      + "\t\t\ttry {"
      + NL
      + "\t\t\t\tObject columnMapValue = PROPERTY_COLUMN_MAP.get(propertyName);"
      + NL
      + "\t\t\t\tif (columnMapValue == null) {"
      + NL
      + "\t\t\t\t\tTr.warning(TC, \"columnMapValue is null for propertyName='\" + propertyName + \"'\");"
      + NL + "\t\t\t\t\tcolumnMapValue = propertyName;" + NL + "\t\t\t\t}"
      + NL
      + NL
      + "\t\t\t\tObject columnType = PROPERTY_TYPE_MAP.get(propertyName);"
      + NL
      + "\t\t\t\tint queryFrameworkType = com.ibm.websphere.query.base.Constants.DATATYPE_UNKNOWN;"
      + NL
      + "\t\t\t\tif (columnType != null) {"
      + NL
      + "\t\t\t\t\tqueryFrameworkType = ((Integer)columnType).intValue();"
      + NL
      + "\t\t\t\t} else {"
      + NL
      + "\t\t\t\t\tTr.warning(TC, \"queryFrameworkType is null for propertyName='\" + propertyName + \"'\");"
      + NL + "\t\t\t\t}" + NL + "\t" + NL
      + "\t\t\t\tboolean singleValueResult = true;" + NL + "\t\t\t\t"
      + NL
      + "\t\t\t\tif (columnMapValue instanceof java.lang.String) {"
      + NL
      + "\t\t\t\t\tString queryString = \"SELECT \" + (String) columnMapValue + \" FROM ";
  /**
   * TEXT_687 to TEXT_693 build the WHERE clause, with TEXT_688 adding each further key column. For
   * a table T and key column ID read via getId, they emit "... FROM T WHERE ID = '" +
   * res.getId().toString() + "'". The quote fragments are only used for keys that need quoting.
   */
  protected final String TEXT_687 = " WHERE ";
  protected final String TEXT_688 = "+ \" AND ";
  protected final String TEXT_689 = " = ";
  protected final String TEXT_690 = "'";
  protected final String TEXT_691 = "\" + res.";
  protected final String TEXT_692 = "().toString()";
  protected final String TEXT_693 = " + \"'\"";
  /**
   * The query text comes from string concatenation, runs on a plain Statement, and is logged at
   * debug level first. The fragment ends with "} " so an else-if can follow.
   */
  protected final String TEXT_694 = ";"
      + NL
      + "\t\t\t\t\tTr.debug(TC, queryString);"
      + NL
      + "\t\t\t\t\t"
      + NL
      + "\t\t\t\t\tstatement = conn.createStatement();"
      + NL
      + "\t\t\t\t\tresult = statement.executeQuery(queryString);"
      + NL + NL + "\t\t\t\t} ";
  /**
   * A String[] map value must hold at least six entries. Entries 1, 4 and 2 make the query, e.g.
   * column "C", then " FROM X WHERE ", then "ID" give SELECT C FROM X WHERE ID = ?. Entry 5 equal
   * to SINGLEVALUE decides single- or multi-value reading, and a shorter array throws into the
   * catch below.
   */
  protected final String TEXT_695 = "else if (columnMapValue instanceof String[]) {"
      + NL
      + "\t\t\t\t\tString columnName = (String) ((String[]) columnMapValue)[1];"
      + NL
      + "\t\t\t\t\tString[] columnMapValues = (String[]) columnMapValue;"
      + NL
      + "\t\t\t\t\t"
      + NL
      + "\t\t\t\t\tString queryString = \"SELECT \" + columnName + columnMapValues[4] + columnMapValues[2] + \" = ? \";"
      + NL
      + "\t\t\t\t\tstatement = conn.prepareStatement(queryString);"
      + NL
      + NL
      + "\t\t\t\t\t((PreparedStatement) statement).setObject(1, resourceId);"
      + NL
      + "\t\t\t\t\tresult = ((PreparedStatement) statement).executeQuery();"
      + NL
      + "\t\t\t\t\tsingleValueResult = ((Object[]) columnMapValue)[5].equals(SINGLEVALUE);"
      + NL + "\t\t\t\t}";
  /**
   * Single-value reading takes only the first row and leaves null when there is none. Multi-value
   * reading gathers every row into an ArrayList, which is empty when no rows match. Any exception
   * yields null. The result set and statement are closed in separate try blocks, so a failure
   * closing one still closes the other.
   */
  protected final String TEXT_696 = "\t\t\t\t"
      + NL
      + "\t\t\t\tif (singleValueResult) {"
      + NL
      + "\t\t\t\t\tTr.debug(TC, \"single value result\");"
      + NL
      + "\t\t\t\t\tif (result.next()) {"
      + NL
      + "\t\t\t\t\t\tpropertyValue = getNextIndexedResult(result, 1, queryFrameworkType);"
      + NL
      + "\t\t\t\t\t}"
      + NL
      + "\t\t\t\t} else {"
      + NL
      + "\t\t\t\t\tTr.debug(TC, \"multi value result\");"
      + NL
      + "\t\t\t\t\tpropertyValue = new ArrayList();"
      + NL
      + "\t\t\t\t\twhile (result.next()) {"
      + NL
      + "\t\t\t\t\t\t((Collection)propertyValue).add(getNextIndexedResult(result, 1, queryFrameworkType));"
      + NL
      + "\t\t\t\t\t}"
      + NL
      + "\t\t\t\t}"
      + NL
      + "\t\t\t\t"
      + NL
      + "\t\t\t} catch (Exception e) {"
      + NL
      + "\t\t\t\te.printStackTrace();"
      + NL
      + "\t\t\t\tpropertyValue = null;"
      + NL
      + "\t\t\t} finally {"
      + NL
      + "\t\t\t\ttry {"
      + NL
      + "\t\t\t\t\tif (result != null)"
      + NL
      + "\t\t\t\t\t\tresult.close();"
      + NL
      + "\t\t\t\t} catch (Exception e) {"
      + NL
      + "\t\t\t\t\te.printStackTrace();"
      + NL
      + "\t\t\t\t}"
      + NL
      + "            "
      + NL
      + "\t\t\t\ttry {"
      + NL
      + "\t\t\t\t\tif (statement != null) {"
      + NL
      + "\t\t\t\t\t\tstatement.close();"
      + NL
      + "\t\t\t\t\t}"
      + NL
      + "\t\t\t\t} catch (SQLException e) {"
      + NL
      + "\t\t\t\t\te.printStackTrace();"
      + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t}" + NL + NL
      + "\t\tif (TC.isEntryEnabled())" + NL + "\t\t\tTr.exit(TC, \"";
  /**
   * Closes findPropertyByName with an exit trace, then starts getNextIndexedResult, which reads
   * one column of the current row and converts it according to queryFrameworkType.
   */
  protected final String TEXT_697 = "#findPropertyByName - propertyValue='\" + propertyValue + \"'\");"
      + NL
      + "\t\treturn propertyValue;"
      + NL
      + "\t}"
      + NL
      + NL
      + "\t/**"
      + NL
      + "\t * Gets an Object associated with the given index of the specified type from"
      + NL
      + "\t * the current ResultSet row and converts to the appropriate WCP Java type."
      + NL
      + "\t * @param resultSet a JDBC ResultSet object"
      + NL
      + "\t * @param index an index into the ResultSet"
      + NL
      + "\t * @param queryFrameworkType a type specification based on"
      + NL
      + "\t *   <code>com.ibm.websphere.query.base.Constants</code>"
      + NL
      + "\t */"
      + NL
      + "\tprivate Object getNextIndexedResult(ResultSet result, int index, int queryFrameworkType) throws SQLException, IOException {"
      + NL + "\t\tif (TC.isEntryEnabled())" + NL + "\t\t\tTr.entry(TC, \"";
  /**
   * Opens the type switch with the SMALLINT case. The conversion code for each case goes between
   * this fragment and the next break fragment.
   */
  protected final String TEXT_698 = "#getNextIndexedResult - index='\" + index + \"'; queryFrameworkType='\" + queryFrameworkType + \"'\");"
      + NL
      + "\t\tObject propertyValue = null;"
      + NL
      + "\t\t"
      + NL
      + "\t"
      + NL
      + "\t\tswitch (queryFrameworkType) {"
      + NL
      + "\t\t\tcase com.ibm.websphere.query.base.Constants.DATATYPE_SMALLINT:";
  protected final String TEXT_699 = NL;
  /**
   * The three binary type labels fall through to one shared conversion.
   */
  protected final String TEXT_700 = NL
      + "\t\t\t\tbreak;"
      + NL
      + "\t\t\tcase com.ibm.websphere.query.base.Constants.DATATYPE_BINARY:"
      + NL
      + "\t\t\tcase com.ibm.websphere.query.base.Constants.DATATYPE_VARBINARY:"
      + NL + "\t\t\tcase com.ibm.websphere.query.base.Constants.DATATYPE_LONGVARBINARY:";
  protected final String TEXT_701 = NL;
  protected final String TEXT_702 = NL
      + "\t\t\t\tbreak;"
      + NL
      + "\t\t\tcase com.ibm.websphere.query.base.Constants.DATATYPE_CLOB:";
  protected final String TEXT_703 = NL;
  protected final String TEXT_704 = NL
      + "\t\t\t\tbreak;"
      + NL
      + "\t\t\tcase com.ibm.websphere.query.base.Constants.DATATYPE_BLOB:";
  protected final String TEXT_705 = NL;
  /**
   * Types without their own case, including any type left as DATATYPE_UNKNOWN when no listed case
   * matches it, are returned as getObject(index) without conversion.
   */
  protected final String TEXT_706 = NL
      + "\t\t\t\tbreak;"
      + NL
      + "\t\t\tdefault:"
      + NL
      + "\t\t\t\tpropertyValue = result.getObject(index);"
      + NL
      + "\t\t}"
      + NL + NL + "\t\tif (TC.isEntryEnabled())" + NL + "\t\t\tTr.exit(TC, \"";
  protected final String TEXT_707 = "#getNextIndexedResult - propertyValue='\" + propertyValue + \"'\");"
      + NL + "\t\treturn propertyValue;" + NL + "\t" + NL + "\t}" + NL;
  protected final String TEXT_708 = NL;
  /**
   * The cast requires the Clob to be the Oracle driver's CLOB class; any other Clob throws
   * ClassCastException. The writer is closed so the written contents are flushed.
   */
  protected final String TEXT_709 = NL
      + "\t/**"
      + NL
      + "\t * Write a CLOB to the given java.sql.Clob"
      + NL
      + "\t */"
      + NL
      + "\tprotected void fillClob(Clob clob, String contents) throws IOException, SQLException {"
      + NL
      + "\t\tWriter writer = ((oracle.sql.CLOB) clob).getCharacterOutputStream();"
      + NL + "\t\twriter.write(contents);" + NL + "\t\twriter.close();" + NL
      + "\t}";
  /**
   * Like fillClob, this works only with the Oracle driver's BLOB class and closes the stream after
   * writing the bytes.
   */
  protected final String TEXT_710 = "\t"
      + NL
      + "\t/**"
      + NL
      + "\t * Write a BLOB to the given java.sql.Blob"
      + NL
      + "\t */"
      + NL
      + "\tprotected void fillBlob(Blob blob, byte[] contents) throws IOException, SQLException {"
      + NL
      + "\t\tOutputStream outputStream = ((oracle.sql.BLOB) blob).getBinaryOutputStream();"
      + NL + "\t\toutputStream.write(contents);" + NL
      + "\t\toutputStream.close();" + NL + "\t}";
  /**
   * The emitted method returns true unconditionally.
   */
  protected final String TEXT_711 = NL
      + NL
      + "\t/**"
      + NL
      + "\t * areDynamicAttributesSupported action method "
      + NL
      + "\t * @return the result of the areDynamicAttributesSupported action"
      + NL
      + "\t */"
      + NL
      + "\tpublic boolean areDynamicAttributesSupported() {"
      + NL
      + "\t\treturn true;" + NL + "\t}" + NL;
  protected final String TEXT_712 = NL;
  /**
   * Emits createResourceFromStream, which accepts only the "IBMPZN" format. Any other format
   * throws CreateResourceFromStreamException, and a null format throws NullPointerException from
   * equals.
   */
  protected final String TEXT_713 = NL
      + "\tprivate static final String IBM_PZN_STREAM_FORMAT = \"IBMPZN\";"
      + NL
      + NL
      + "\t/**"
      + NL
      + "\t * Creates a resource from a stream, such as an XML stream."
      + NL
      + "\t * "
      + NL
      + "\t * @param inputStream"
      + NL
      + "\t *                The stream containing the data from which"
      + NL
      + "\t *                the resource should be created."
      + NL
      + "\t * @param context The context"
      + NL
      + "\t * @param format  The format (e.g. \"IBMPZN\")"
      + NL
      + "\t * @return"
      + NL
      + "\t * @exception CreateResourceFromStreamException"
      + NL
      + "\t */ "
      + NL
      + "\tpublic Resource createResourceFromStream(InputStreamReader inputStream, RequestContext context, String format) throws CreateResourceFromStreamException {"
      + NL
      + "\t\tif (format.equals(IBM_PZN_STREAM_FORMAT)) {"
      + NL
      + "\t\t\t";
  protected final String TEXT_714 = " res = (";
  /**
   * The XML is parsed with the manager's class loader, and the result is cast to the class name
   * inserted before this fragment.
   */
  protected final String TEXT_715 = ")XMLUtility.createResourceFromXML(inputStream, getClass().getClassLoader());"
      + NL + "\t\t\tif (res != null) {";
  /**
   * Stores the result of clone() rather than the caller's context object; a null context stays
   * null.
   */
  protected final String TEXT_716 = NL
      + "\t\t\t\tres.setCachedContext(context != null ? (RequestContext)context.clone() : null);";
  /**
   * With TEXT_429 and TEXT_430, gives the resource a new domain built from an empty HashMap rather
   * than from a collection-name map.
   */
  protected final String TEXT_717 = NL + "\t\t\t\tres.";
  protected final String TEXT_718 = "Domain(new ";
  protected final String TEXT_719 = "(new HashMap()));";
  /**
   * The collection name is set only on a non-null resource, and that possibly null resource is
   * returned. createResourcesFromStream then applies the same format check and walks the parsed
   * array into a Vector, so an array holding nulls produces no entries for them.
   */
  protected final String TEXT_720 = NL
      + "\t\t\t\tres.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());"
      + NL
      + "\t\t\t}"
      + NL
      + "\t\t\treturn res;"
      + NL
      + "\t\t}"
      + NL
      + "\t\tthrow new CreateResourceFromStreamException(\"Resource stream format not supported by this manager - \" + format);"
      + NL
      + "\t}"
      + NL
      + "        "
      + NL
      + "\t/**"
      + NL
      + "\t * Creates a set resources from a single stream, such as an XML stream."
      + NL
      + "\t *"
      + NL
      + "\t * @param inputStream"
      + NL
      + "\t *                The stream containing the data from which"
      + NL
      + "\t *                the resource should be created."
      + NL
      + "\t * @param context The context"
      + NL
      + "\t * @param format  The format (e.g. \"IBMPZN\")"
      + NL
      + "\t * @return"
      + NL
      + "\t * @exception CreateResourceFromStreamException"
      + NL
      + "\t */"
      + NL
      + "\tpublic Enumeration createResourcesFromStream(InputStreamReader inputStream, RequestContext context, String format) throws CreateResourceFromStreamException {"
      + NL
      + "\t\tif (format.equals(IBM_PZN_STREAM_FORMAT)) {"
      + NL
      + "\t\t\tObject[] resources = (Object[])XMLUtility.createResourcesFromXML(inputStream, getClass().getClassLoader());"
      + NL
      + "\t\t\tVector resObjs = new Vector();"
      + NL
      + "\t\t\tif (resources != null) {"
      + NL
      + "\t\t\t\tfor (int i = 0; i < resources.length; i++) {"
      + NL
      + "\t\t\t\t\t"
      + "";
  protected final String TEXT_721 = " res = (";
  /**
   * Each array element is cast to the inserted resource class and handled only when it is
   * non-null.
   */
  protected final String TEXT_722 = ") resources[i];" + NL
      + "\t\t\t\t\tif (res != null) {";
  /**
   * Each resource in the batch gets its own clone of the context, and a null context stays null.
   */
  protected final String TEXT_723 = NL
      + "\t\t\t\t\t\tres.setCachedContext(context != null ? (RequestContext)context.clone() : null);";
  /**
   * Opens the per-resource domain setter, again in the form res. + name + Domain(new.
   */
  protected final String TEXT_724 = NL + "\t\t\t\t\t\tres.";
  protected final String TEXT_725 = "Domain(new ";

}
