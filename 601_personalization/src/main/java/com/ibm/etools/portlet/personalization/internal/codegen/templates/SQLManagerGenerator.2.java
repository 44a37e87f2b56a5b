/*
 * Holds fragments of Java source text that are concatenated in order, with values spliced in
 * between them, to produce the source of a SQL-backed resource manager class. The fragments cover
 * static property-to-column and property-to-type maps, a secondary-table mapping array, two
 * constructors, database access property loading and accessors, a query callback factory and the
 * opening of an add method. Each fragment stops exactly where an inserted value must go, so the
 * emitting code has to interleave fragments and values in declaration order. Every fragment is
 * built from NL, which all of them share as their line separator.
 */
package com.ibm.etools.portlet.personalization.internal.codegen.templates;

/*
 * Template text constants that build generated SQL manager source, plus the line
 * separator used in them.
 */
public class SQLManagerGenerator extends AbstractGenerator
{
  /**
   * Uses the inherited nl when it is non-null, otherwise the system line separator. Instance field
   * initializers run in textual order, so NL must stay above every TEXT constant; declared below
   * them, each concatenation would embed the text "null" instead of a line break.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  /**
   * Opens a static initializer block in the emitted class that is closed only by TEXT_202, so
   * every fragment emitted in between ends up inside that block and runs once at class load.
   */
  protected final String TEXT_165 = "\t/**" + NL + "\t * A map of property names to column names." + NL + "\t */" + NL + "\tprotected static final Map PROPERTY_COLUMN_MAP = new HashMap();" + NL + NL + "\t/**" + NL + "\t * A map of property names to Query framework types." + NL + "\t */" + NL + "\tprotected static final Map PROPERTY_TYPE_MAP = new HashMap();" + NL + NL + "\t// initialize the property to column and property to type maps" + NL + "\tstatic {";
  /**
   * Emits one call that fills both maps from metadata in a single step, instead of the individual
   * put statements below.
   */
  protected final String TEXT_166 = NL + "\t\tWPCPMetadataManager.addMetadataProperties(PROPERTY_COLUMN_MAP, PROPERTY_TYPE_MAP);\t\t";
  /**
   * Entry for the fixed key pzn.id: a column name goes after this fragment and a type number after
   * TEXT_168. For example, inserting ID and 4 yields PROPERTY_COLUMN_MAP.put("pzn.id", "ID");
   * followed by PROPERTY_TYPE_MAP.put("pzn.id", new Integer(4));.
   */
  protected final String TEXT_167 = NL + NL + "\t\tPROPERTY_COLUMN_MAP.put(\"pzn.id\", \"";
  protected final String TEXT_168 = "\");" + NL + "\t\tPROPERTY_TYPE_MAP.put(\"pzn.id\", new Integer(";
  protected final String TEXT_169 = "));" + NL;
  /**
   * Generic single-property entry taking four insertions in order: property name, column name, the
   * same property name again for the type map, and the type number.
   */
  protected final String TEXT_170 = NL + "\t\tPROPERTY_COLUMN_MAP.put(\"";
  protected final String TEXT_171 = "\", \"";
  protected final String TEXT_172 = "\");" + NL + "\t\tPROPERTY_TYPE_MAP.put(\"";
  protected final String TEXT_173 = "\", new Integer(";
  protected final String TEXT_174 = "));";
  /**
   * Starts a local String[][] whose variable name is an inserted prefix followed by PropertyMap;
   * the array expression itself is inserted after TEXT_176.
   */
  protected final String TEXT_175 = NL + "\t\tString[][] ";
  protected final String TEXT_176 = "PropertyMap = ";
  /**
   * The emitted loop walks every row of that local array, so one fragment sequence produces a
   * column map entry per row at runtime.
   */
  protected final String TEXT_177 = ";" + NL + "\t\tfor (int i = 0; i < ";
  protected final String TEXT_178 = "PropertyMap.length; i++) {" + NL + "\t\t\tPROPERTY_COLUMN_MAP.put(\"";
  /**
   * The map key is built by concatenation inside the emitted class: an inserted qualifier plus "."
   * plus column 0 of the row. With qualifier x and row {"name", "NAME_COL"} the key becomes
   * "x.name".
   */
  protected final String TEXT_179 = ".\" + ";
  /**
   * The value put for each row is a String[] mixing quoted inserted strings with column 1 of the
   * row.
   */
  protected final String TEXT_180 = "PropertyMap[i][0], new String[] {\"";
  protected final String TEXT_181 = "\", ";
  protected final String TEXT_182 = "PropertyMap[i][1], \"";
  protected final String TEXT_183 = "\", \"";
  protected final String TEXT_184 = "\"";
  /**
   * Optional tail reference to a SELECT_..._FROM_CLAUSE_SQL constant whose middle part is
   * inserted; when it is skipped, TEXT_184 is followed directly by the closing fragment.
   */
  protected final String TEXT_185 = ", SELECT_";
  protected final String TEXT_186 = "_FROM_CLAUSE_SQL, ";
  /**
   * Closes both the String[] literal with its put call and the loop.
   */
  protected final String TEXT_187 = " } );" + NL + "\t\t}";
  /**
   * Type entry written after the loop, so it is a single put rather than one per row.
   */
  protected final String TEXT_188 = NL + "\t\tPROPERTY_TYPE_MAP.put(\"";
  protected final String TEXT_189 = "\", new Integer(";
  protected final String TEXT_190 = "));";
  /**
   * Single-property variant of the looped entry: four quoted strings in a String[], an optional
   * SELECT constant reference, then the matching type map put.
   */
  protected final String TEXT_191 = NL + "\t\tPROPERTY_COLUMN_MAP.put(\"";
  protected final String TEXT_192 = "\", new String[] { \"";
  protected final String TEXT_193 = "\", \"";
  protected final String TEXT_194 = "\", \"";
  protected final String TEXT_195 = "\", \"";
  protected final String TEXT_196 = "\"";
  protected final String TEXT_197 = ", SELECT_";
  protected final String TEXT_198 = "_FROM_CLAUSE_SQL, ";
  protected final String TEXT_199 = " } );" + NL + "\t\tPROPERTY_TYPE_MAP.put(\"";
  protected final String TEXT_200 = "\", new Integer(";
  protected final String TEXT_201 = "));";
  /**
   * Closes the static block and emits two static getters that return the map fields themselves, so
   * callers share the same mutable HashMap instances.
   */
  protected final String TEXT_202 = NL + "\t}" + NL + NL + "\tpublic static Map getPropertyColumnMap() {" + NL + "\t\treturn PROPERTY_COLUMN_MAP;" + NL + "\t}" + NL + NL + "\tpublic static Map getPropertyTypeMap() {" + NL + "\t\treturn PROPERTY_TYPE_MAP;" + NL + "\t}" + NL;
  protected final String TEXT_203 = NL;
  /**
   * Opens COLUMN_TABLE_MAP and its row 0; base table name, primary key column and primary key
   * property are inserted as quoted strings.
   */
  protected final String TEXT_204 = "\t/**" + NL + "\t * Mapping information for properties from secondary tables. MultiValueUtil uses this map to provide the services" + NL + "\t * The first row (0th row) in the map provides information about the base table." + NL + "\t *   [0] - Base table name" + NL + "\t *   [1] - Column name for the primary key " + NL + "\t *   [2] - Resource property name for the primary key" + NL + "\t *   [3] - Primary key Java data type " + NL + "\t * The remaining rows provide mapping information for all properties from secondary tables" + NL + "\t *   [0] - Property name" + NL + "\t *   [1] - Property Java data type" + NL + "\t *   [2] - Secondary table name" + NL + "\t *   [3] - Column name.  If more than one column is selected from a table and the join is a one to many relation, provide a map table " + NL + "\t *        - with the following information" + NL + "\t *        -  [0] - Propery name" + NL + "\t *        -  [1] - Column name" + NL + "\t *        -  [2] - Property Java data type" + NL + "\t *        -" + NL + "\t *   [4] - Secondary table column name on which the tables are joined" + NL + "\t *   [5] - Base table column name on which the tables are joined" + NL + "\t *   [6] - Part of the query that represent the join. Query syntax for joins differ in different databses. Some represent joins in FROM clause" + NL + "\t *        - while others use WHERE clause" + NL + "\t *   [7] - SINGLEVALUE or MULTIVALUE.  If the join is one-to-many, then the value is MULTIVALUE, otherwise it is SINGLEVALUE" + NL + "\t */" + NL + "\tprivate static final Object[][] COLUMN_TABLE_MAP = {" + NL + "\t\t{\"";
  protected final String TEXT_205 = "\", \"";
  protected final String TEXT_206 = "\", \"";
  /**
   * Ends the last quoted value of row 0; the primary key type is inserted unquoted and turned into
   * a class name by TEXT_208, so the insertion must be a Java type expression, e.g. Integer gives
   * Integer.class.getName().
   */
  protected final String TEXT_207 = "\", ";
  protected final String TEXT_208 = ".class.getName()}";
  /**
   * Row separator, placed between rows so the last row carries no trailing comma.
   */
  protected final String TEXT_209 = ",";
  protected final String TEXT_210 = NL + "\t\t{\"";
  protected final String TEXT_211 = "\", ";
  protected final String TEXT_212 = ".class.getName(), \"";
  /**
   * Leaves the column slot, index 3, unquoted, so the insertion may be a quoted string literal or
   * a nested array expression as described in the emitted javadoc.
   */
  protected final String TEXT_213 = "\", ";
  protected final String TEXT_214 = ", \"";
  protected final String TEXT_215 = "\", \"";
  /**
   * Index 6 is filled either by SELECT_ plus an inserted name plus _FROM_CLAUSE_SQL (TEXT_217 and
   * TEXT_218) or by the literal null (TEXT_219).
   */
  protected final String TEXT_216 = "\", ";
  protected final String TEXT_217 = "SELECT_";
  protected final String TEXT_218 = "_FROM_CLAUSE_SQL";
  protected final String TEXT_219 = "null";
  /**
   * Separates the join part from index 7, which is inserted unquoted as the single-value or
   * multi-value indicator.
   */
  protected final String TEXT_220 = ", ";
  protected final String TEXT_221 = " }";
  protected final String TEXT_222 = ",";
  protected final String TEXT_223 = NL + "\t};";
  protected final String TEXT_224 = NL + NL + "\t/**" + NL + "\t * Default constructor" + NL + "\t */" + NL + "\tpublic ";
  /**
   * The default constructor loads access properties before the optional initMultiValueUtils call;
   * that call reads getUserID(), password and getURL() as it runs, so reversing the order would
   * pass the values present before loading.
   */
  protected final String TEXT_225 = "() {" + NL + "\t\tsuper();" + NL + "\t\tsetDatabaseAccessProperties();";
  protected final String TEXT_226 = NL + "\t\tinitMultiValueUtils();";
  protected final String TEXT_227 = NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Initializing constructor" + NL + "\t */" + NL + "\tpublic ";
  /**
   * Replaces the collection name only when the map holds a non-empty value, and does so before
   * setDatabaseAccessProperties, because that method looks up keys prefixed with
   * getResourceCollectionName().
   */
  protected final String TEXT_228 = "(Map propertiesMap) {" + NL + "\t\tsuper();" + NL + "\t\tString newResourceCollectionName = (String) propertiesMap.get(WCPConstants.COLLECTION_NAME_PROPERTY_KEY);" + NL + "\t\tif (newResourceCollectionName != null && newResourceCollectionName.length() > 0)" + NL + "\t\t\tsetResourceCollectionName(newResourceCollectionName);" + NL + "\t\tsetDatabaseAccessProperties();";
  protected final String TEXT_229 = NL + "\t\tinitMultiValueUtils();";
  protected final String TEXT_230 = NL + "\t}" + NL;
  protected final String TEXT_231 = NL + "\tprotected void initMultiValueUtils() {";
  /**
   * Data source variant, passing the data source class name, data source name and
   * dataSourceProperties.
   */
  protected final String TEXT_232 = NL + "\t\tmyMultiValueUtils = new SqlMultiTableUtils(COLUMN_TABLE_MAP, NUMBER_OF_MULTIVALUE_COLUMNS, getUserID(), password, getURL(), getDataSourceClassName(), getDataSourceName(), dataSourceProperties);";
  /**
   * Driver variant, passing only the driver class name after the credentials and URL.
   */
  protected final String TEXT_233 = NL + "\t\tmyMultiValueUtils = new SqlMultiTableUtils(COLUMN_TABLE_MAP, NUMBER_OF_MULTIVALUE_COLUMNS, getUserID(), password, getURL(), getDriverClassName());";
  /**
   * Each of these five fragments sets a different database type constant on the utility object
   * after it has been constructed.
   */
  protected final String TEXT_234 = NL + "\t\t((SqlMultiTableUtils) myMultiValueUtils).setDatabaseType(SqlMultiTableUtils.DB_TYPE_DB2_390);";
  protected final String TEXT_235 = NL + "\t\t((SqlMultiTableUtils) myMultiValueUtils).setDatabaseType(SqlMultiTableUtils.DB_TYPE_DB2_400);";
  protected final String TEXT_236 = NL + "\t\t((SqlMultiTableUtils) myMultiValueUtils).setDatabaseType(SqlMultiTableUtils.DB_TYPE_ORACLE);";
  protected final String TEXT_237 = NL + "\t\t((SqlMultiTableUtils) myMultiValueUtils).setDatabaseType(SqlMultiTableUtils.DB_TYPE_SYBASE);";
  protected final String TEXT_238 = NL + "\t\t((SqlMultiTableUtils) myMultiValueUtils).setDatabaseType(SqlMultiTableUtils.DB_TYPE_DB2);";
  protected final String TEXT_239 = NL + "\t}";
  /**
   * The no-argument setDatabaseAccessProperties loads default properties keyed by the runtime
   * class and delegates to the Properties overload, whose body starts at the end of this fragment.
   */
  protected final String TEXT_240 = NL + NL + "\t/**" + NL + "\t * Get method for the resource collection name" + NL + "\t */" + NL + "\tpublic String getResourceCollectionName() {" + NL + "\t\treturn resourceCollectionName;" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Set method for the resource collection name" + NL + "\t */" + NL + "\tprotected void setResourceCollectionName(String resourceCollectionName) {" + NL + "\t\tthis.resourceCollectionName = resourceCollectionName;" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Set method for all the database access properties" + NL + "\t */" + NL + "\tprotected void setDatabaseAccessProperties() {" + NL + "\t\tsetDatabaseAccessProperties(RuntimePropFileUtils.getDefaultAccessProperties(this.getClass()));" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Set method for all the database access properties" + NL + "\t */" + NL + "\tprotected void setDatabaseAccessProperties(Properties dbAccessProperties) {";
  /**
   * Emits one dataSourceProperties.put with a quoted key and value per pair; repeat it for each
   * pair.
   */
  protected final String TEXT_241 = " " + NL + "\t\tdataSourceProperties.put(\"";
  protected final String TEXT_242 = "\",\"";
  protected final String TEXT_243 = "\");";
  /**
   * Each setting is looked up first under the collection-qualified key and then under the bare
   * key; empty strings count as missing, and the field keeps its prior value when both are
   * missing. With collection news, news.userid empty and userid set to db, userID becomes db. A
   * null Properties skips every assignment.
   */
  protected final String TEXT_244 = NL + NL + "\t\tif (dbAccessProperties != null) {" + NL + "\t\t\tString currentCollection = getResourceCollectionName();" + NL + "\t\t\t" + NL + "\t\t\tString id = dbAccessProperties.getProperty(currentCollection + \".userid\");" + NL + "\t\t\tif (id == null || id.length() == 0){" + NL + "\t\t\t\tid = dbAccessProperties.getProperty(\"userid\");" + NL + "\t\t\t\tif (id != null && id.length() > 0)" + NL + "\t\t\t\t\tuserID = id;" + NL + "\t\t\t} else " + NL + "\t\t\t\tuserID = id;" + NL + NL + "\t\t\tString pw = dbAccessProperties.getProperty(currentCollection + \".password\");" + NL + "\t\t\tif (pw == null || pw.length() == 0){" + NL + "\t\t\t\tpw = dbAccessProperties.getProperty(\"password\");" + NL + "\t\t\t\tif (pw != null && pw.length() > 0)" + NL + "\t\t\t\t\tpassword = pw;" + NL + "\t\t\t} else " + NL + "\t\t\t\tpassword = pw;" + NL + NL + "\t\t\tString dSource = dbAccessProperties.getProperty(currentCollection + \".datasource\");" + NL + "\t\t\tif (dSource == null || dSource.length() == 0){" + NL + "\t\t\t\tdSource = dbAccessProperties.getProperty(\"datasource\");" + NL + "\t\t\t\tif (dSource != null && dSource.length() > 0)" + NL + "\t\t\t\t\t";
  /**
   * The data source target field name is inserted both here and after TEXT_245, once for each
   * branch of the if-else.
   */
  protected final String TEXT_245 = " = dSource;" + NL + "\t\t\t} else " + NL + "\t\t\t\t";
  protected final String TEXT_246 = " = dSource;" + NL;
  /**
   * The qualified key ends in .driver while the fallback key is driverName, so both spellings must
   * be supplied separately in the properties file.
   */
  protected final String TEXT_247 = NL + "\t\t\tString dataSourceClassNameProperty = dbAccessProperties.getProperty(currentCollection + \".driver\");" + NL + "\t\t\tif (dataSourceClassNameProperty == null || dataSourceClassNameProperty.length() == 0){" + NL + "\t\t\t\tdataSourceClassNameProperty = dbAccessProperties.getProperty(\"driverName\");" + NL + "\t\t\t\tif (dataSourceClassNameProperty != null && dataSourceClassNameProperty.length() > 0)" + NL + "\t\t\t\t\tdataSourceClassName = dataSourceClassNameProperty;" + NL + "\t\t\t} else " + NL + "\t\t\t\tdataSourceClassName = dataSourceClassNameProperty;";
  /**
   * Closes the null check and the overload, then emits getters and setters for userID and URL and
   * a setter, with no getter, for password.
   */
  protected final String TEXT_248 = NL + NL + "\t\t\tString u = dbAccessProperties.getProperty(currentCollection + \".url\");" + NL + "\t\t\tif (u == null || u.length() == 0){" + NL + "\t\t\t\tu = dbAccessProperties.getProperty(\"url\");" + NL + "\t\t\t\tif (u != null && u.length() > 0)" + NL + "\t\t\t\t\tURL = u;" + NL + "\t\t\t} else " + NL + "\t\t\t\tURL = u;" + NL + "\t\t}" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Get method for the userID property" + NL + "\t * @return the value of the userID property" + NL + "\t */" + NL + "\tpublic String getUserID() {" + NL + "\t\treturn userID;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Set method for the userID property" + NL + "\t * @param value the new value for the userID property" + NL + "\t */" + NL + "\tpublic void setUserID(String value) {" + NL + "\t\tuserID = value;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Set method for the password property" + NL + "\t * @param value the new value for the password property" + NL + "\t */" + NL + "\tpublic void setPassword(String value) {" + NL + "\t\tpassword = value;" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Get method for the URL property" + NL + "\t * @return the value of the URL property" + NL + "\t */" + NL + "\tpublic String getURL() {" + NL + "\t\treturn URL;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Set method for the URL property" + NL + "\t * @param value the new value for the URL property" + NL + "\t */" + NL + "\tpublic void setURL(String value) {" + NL + "\t\tURL = value;" + NL + "\t}" + NL;
  protected final String TEXT_249 = NL + "\t/**" + NL + "\t * Get method for the dataSourceClassName property" + NL + "\t * @return the value of the dataSourceClassName property" + NL + "\t */" + NL + "\tpublic String getDataSourceClassName() {" + NL + "\t\treturn dataSourceClassName;" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Set method for the dataSourceClassName property" + NL + "\t * @param value the new value for the driver property" + NL + "\t */" + NL + "\tpublic void setDataSourceClassName(String value) {" + NL + "\t\tdataSourceClassName = value;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Get method for the dataSourceName property" + NL + "\t */" + NL + "\tpublic String getDataSourceName() {" + NL + "\t\treturn dataSourceName;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Set method for the dataSourceName property" + NL + "\t */" + NL + "\tpublic void setDataSourceName(String value) {" + NL + "\t\tdataSourceName = value;" + NL + "\t}";
  protected final String TEXT_250 = NL + "\t/**" + NL + "\t * Get method for the driverName property" + NL + "\t */" + NL + "\tpublic String getDriverName() {" + NL + "\t\treturn driverName;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Set method for the dataSourceName property" + NL + "\t */" + NL + "\tpublic void setDriverName(String value) {" + NL + "\t\tdriverName = value;" + NL + "\t}";
  /**
   * getCallback builds a new instance of an inserted class from the two shared static maps on
   * every call.
   */
  protected final String TEXT_251 = NL + NL + "\tpublic ISelectQueryCallback getCallback() {" + NL + "\t\treturn new ";
  protected final String TEXT_252 = "(getPropertyColumnMap(), getPropertyTypeMap());" + NL + "\t}" + NL;
  protected final String TEXT_253 = NL;
  /**
   * Opens the emitted add method; the class whose literal is passed to traceEntry is inserted
   * next.
   */
  protected final String TEXT_254 = "\t/**" + NL + "\t * Add the specified resource to the resource collection" + NL + "\t * @param resource Resource to be added to the resource collection." + NL + "\t * @param context RequestContext object used to get personalization context." + NL + "\t * @exception AddResourceException" + NL + "\t * @exception DuplicateResourceException" + NL + "\t */" + NL + "\tpublic void add(Resource resource, RequestContext context) throws AddResourceException, DuplicateResourceException {" + NL + "\t\ttraceEntry(";
  /**
   * Stamps the collection name on the resource before any further processing.
   */
  protected final String TEXT_255 = ".class, \"add\", null);" + NL + "\t\tresource.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());" + NL + "\t\t";
  /**
   * Starts a declaration whose type is inserted before this fragment; the cast type is inserted
   * after it.
   */
  protected final String TEXT_256 = " res = (";
}
