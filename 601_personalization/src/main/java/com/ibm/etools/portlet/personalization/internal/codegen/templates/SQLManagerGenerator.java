/*
 * Produces the Java source of a runtime SQL resource manager for one resource table by appending
 * fixed TEXT_ fragments and values taken from the table model and the data model to a single
 * StringBuffer. The static create factory routes a line separator into the instance initializers,
 * so every fragment built from NL uses it. generate derives feature flags from the columns,
 * primary keys, joins, joined properties and vendor name. It then writes the class section by
 * section: imports and header, fields and SQL strings, property maps, constructors, add, delete
 * and sync, finders, connection handling, row conversion, property lookup, streams, init, metadata
 * support and tracing.
 */
package com.ibm.etools.portlet.personalization.internal.codegen.templates;

import com.ibm.etools.portlet.personalization.internal.model.AssociationProperty;
import com.ibm.etools.portlet.personalization.internal.model.IJoin;
import com.ibm.etools.portlet.personalization.internal.model.IJoinCondition;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceProperty;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.NestedResourceProperty;
import com.ibm.etools.portlet.personalization.internal.model.impl.FeatureDescriptorResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.sql.impl.SQLDomainSettings;
import com.ibm.etools.portlet.personalization.internal.util.ColumnDescriptor;
import com.ibm.wcp.runtime.util.PasswordUtil;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Generates the Java source of an SQL resource manager for a resource table,
 * following the vendor settings and the column and join model of the table.
 *
 * Each TEXT_ field is a fixed fragment of the Java source this generator emits. Fragments are
 * joined in a fixed order with values that are supplied between them; that generating code lives
 * in the enclosing class rather than among these fields. The fragments are instance fields rather
 * than constants because most embed NL, which can differ per instance. Because they are emitted
 * literally, quotes and escapes inside them must stay balanced across neighbouring fragments. For
 * example, TEXT_18 opens a Java string literal with a quote, and the inserted value is expected to
 * be closed by TEXT_19.
 */
public class SQLManagerGenerator extends AbstractGenerator
{
  
  /**
   * Holds the requested separator only while create runs. The NL initializer reads it; when it is
   * null, as for an instance built with the constructor directly, NL falls back to the
   * line.separator system property.
   */
  protected static String nl;
  // The line separator is passed to the instance initializers through the static field, then cleared
  public static synchronized SQLManagerGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    // All field initializers, NL first, run inside this constructor call, so each fragment
    // captures lineSeparator at this point; changing nl after construction has no effect on
    // strings that are already built.
    SQLManagerGenerator result = new SQLManagerGenerator();
    // Clearing restores the default for later direct constructions. The method is synchronized on
    // the class, so two callers of create cannot interleave their set and clear steps.
    nl = null;
    return result;
  }
  
  /**
   * Instance initializers run in textual order, so NL is assigned before any fragment below
   * concatenates it. A separator of \r\n passed to create turns every line break in the emitted
   * manager source into CRLF.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * generate writes the text "package " and ";" itself, and only when the package name is
   * non-empty; an empty or null name therefore produces a class in the default package.
   */
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ";";
  /**
   * The two leading line breaks separate the import block from the package statement. The fragment
   * is appended even when no package statement was written, so such a file starts with blank
   * lines.
   */
  protected final String TEXT_3 = NL + NL + "import java.math.*;" ;
  protected final String TEXT_4 = NL;
  /**
   * Imports every generated manager needs: collections and streams, the personalization resource
   * and query frameworks, the XML stream utility, tracing classes used by the TC field emitted
   * last, and PasswordUtil, which the generated password field calls.
   */
  protected final String TEXT_5 = "import java.io.*;" + NL + "import java.util.*;" + NL + NL + "// Personalization imports" + NL + "import com.ibm.websphere.personalization.RequestContext;" + NL + "import com.ibm.websphere.personalization.resources.*;" + NL + NL + "// Query framework" + NL + "import com.ibm.websphere.query.callbacks.*;" + NL + "import com.ibm.websphere.query.base.*;" + NL + NL + "// Default read/write stream implementation import" + NL + "import com.ibm.websphere.personalization.utils.XMLUtility;" + NL + NL + "// Constants for configuration property access" + NL + "import com.ibm.wcp.runtime.WCPConstants;" + NL + NL + "// Runtime database configuration utility" + NL + "import com.ibm.wcp.runtime.util.RuntimePropFileUtils;" + NL + NL + "// Tracing" + NL + "import com.ibm.ejs.ras.Tr;" + NL + "import com.ibm.ejs.ras.TraceComponent;" + NL + NL + "// Password utility import" + NL + "import com.ibm.wcp.runtime.util.PasswordUtil;" + NL + "" ;
  /**
   * Appended only when the table supports runtime metadata. The metadata manager, metadata type
   * and connection provider it imports are referenced by the metadata fragments such as TEXT_17,
   * TEXT_754 and TEXT_760.
   */
  protected final String TEXT_6 = NL + "import com.ibm.wcm.resources.WPCPMetadata;" + NL + "import com.ibm.wcm.resources.WPCPMetadataManager;" + NL + "import com.ibm.wcm.resources.MetadataConnectionProvider;" ;
  protected final String TEXT_7 = NL + NL + "// Database imports" + NL + "import com.ibm.websphere.personalization.util.db.DBPortability;" ;
  /**
   * Appended only with connection pooling enabled, matching the ds field of type DataSource that
   * TEXT_25 declares in that same case.
   */
  protected final String TEXT_8 = NL + "import javax.sql.DataSource;" ;
  /**
   * Ends with "public class " so generate can append the manager name directly, followed by the
   * implemented interface list and then the opening brace from TEXT_13.
   */
  protected final String TEXT_9 = NL + "import java.sql.*;" + NL + " " + NL + "public class ";
  protected final String TEXT_10 = " implements Serializable, ResourceManager3, ResourceDomain3";
  protected final String TEXT_11 = ", MetadataConnectionProvider";
  protected final String TEXT_12 = ", PropertyDomain";
  /**
   * Opens the class body. DEFAULT_PROTOCOL is the only query language the generated
   * findResourcesByQueryString and isQueryLanguageSupported accept, compared case-insensitively.
   */
  protected final String TEXT_13 = " {" + NL + NL + "\tprotected final static String DEFAULT_PROTOCOL = \"SQL\";" + NL + "\tprotected final static String OS_NAME = System.getProperty(\"os.name\");" ;
  /**
   * These names are what the generated COLUMN_TABLE_MAP rows, the PROPERTY_COLUMN_MAP arrays and
   * findPropertyByName compare against to tell one-to-many joins from single-valued ones; generate
   * emits them when there are joined properties or lazily loaded properties.
   */
  protected final String TEXT_14 = NL + "\tprotected static final String SINGLEVALUE = \"SINGLEVALUE\";" + NL + "\tprotected static final String MULTIVALUE = \"MULTIVALUE\";" ;
  /**
   * Ends right after the equals sign: generate appends false when isOracle is set and true
   * otherwise, then the semicolon, so the generated finders choose between JOIN syntax and comma
   * joins whose conditions go into the WHERE clause.
   */
  protected final String TEXT_15 = NL + NL + "\t/*" + NL + "\t * Flag to indicate if the database this resource is deployed to" + NL + "\t * supports the \"LEFT OUTER JOIN\" and \"INNER JOIN\" syntax." + NL + "\t * If this flag is set to false, joins will be supported through" + NL + "\t * the where clause.  If this flag is true, \"LEFT OUTER JOIN\" and" + NL + "\t * \"INNER JOIN\" syntax will be used." + NL + "\t */" + NL + "\tprotected static boolean SUPPORTS_JOIN_SYNTAX = ";
  protected final String TEXT_16 = ";";
  /**
   * Attribute and operators used by the generated addFilter to keep expired content out of
   * queries; emitted only for metadata-enabled tables because WPCPMetadata is imported only then.
   */
  protected final String TEXT_17 = NL + "\tpublic final static Attribute EXP_DATE_ATTRIBUTE = new Attribute(WPCPMetadata.EXPIRATIONDATE_PROPERTY_NAME);" + NL + "\tpublic final static Operator OPERATOR_GT = new Operator(Constants.OPERATOR_GT);" + NL + "\tpublic final static Operator OPERATOR_IS = new Operator(Constants.OPERATOR_IS);" ;
  /**
   * Opens a Java string literal. generate inserts the collection name and TEXT_19 closes it with a
   * quote and semicolon, then opens the userID literal the same way, so each inserted value sits
   * between a matching pair of quotes.
   */
  protected final String TEXT_18 = NL + NL + "\t/**" + NL + "\t * Variable to hold the resource collection name" + NL + "\t */" + NL + "\tprotected String resourceCollectionName = \"";
  protected final String TEXT_19 = "\";" + NL + NL + "\t/** " + NL + "\t * Instance variable for the userID" + NL + "\t */" + NL + "\tprotected String userID = \"";
  /**
   * Opens the argument of PasswordUtil.decode. generate inserts the PasswordUtil.encode form of
   * the configured password, and TEXT_21 closes both the literal and the call, so the emitted
   * source holds the encoded text and the generated instance decodes it during construction.
   */
  protected final String TEXT_20 = "\";" + NL + NL + "\t/** " + NL + "\t * Instance variable for the password" + NL + "\t */" + NL + "\tprivate String password = PasswordUtil.decode(\"";
  /**
   * Closes the decode call and opens the URL literal. generate inserts the settings' encoded URL
   * and then closes it with its own quote and semicolon rather than with TEXT_22.
   */
  protected final String TEXT_21 = "\");" + NL + NL + "\t/**" + NL + "\t * Instance variable for the URL" + NL + "\t */" + NL + "\tprotected String URL = \"";
  protected final String TEXT_22 = "\";";
  /**
   * Pooling-only fields. The DataSource class name and the DataSource name are compiled in from
   * the domain settings and can be overridden at runtime by the generated
   * setDatabaseAccessProperties.
   */
  protected final String TEXT_23 = NL + "\t/**" + NL + "\t * Instance variable for the DataSource class name" + NL + "\t */" + NL + "\tprotected String dataSourceClassName= \"";
  protected final String TEXT_24 = "\";" + NL + NL + "\t/**" + NL + "\t * Variable to hold the DataSource name" + NL + "\t */" + NL + "\tprotected String dataSourceName = \"";
  /**
   * The DataSource field is transient, so a deserialized manager starts with null and the
   * generated getPooledConnection looks it up again by name. dataSourceProperties later receives
   * one put per vendor part in setDatabaseAccessProperties.
   */
  protected final String TEXT_25 = "\";" + NL + "\t" + NL + "\t/**" + NL + "\t * Instance variable to hold DataSource" + NL + "\t */" + NL + "\tprotected transient DataSource ds = null;" + NL + "\t" + NL + "\t/**" + NL + "\t * DataSource vendor specific properties" + NL + "\t */" + NL + "\tprotected final Properties dataSourceProperties = new Properties();" + NL + "" ;
  /**
   * Non-pooling alternative to the DataSource fields: the driver class name that the generated
   * getConnection loads with Class.forName before calling DriverManager.
   */
  protected final String TEXT_26 = NL + "\t/**" + NL + "\t * Variable to hold the Driver name" + NL + "\t */" + NL + "\tprotected String driverName = \"";
  protected final String TEXT_27 = "\";";
  protected final String TEXT_28 = NL + "";
  /**
   * Followed by the number of joined properties that are not NestedResourceProperty. The generated
   * initMultiValueUtils passes this count and COLUMN_TABLE_MAP to SqlMultiTableUtils.
   */
  protected final String TEXT_29 = NL + "\tprotected static final int NUMBER_OF_MULTIVALUE_COLUMNS = ";
  protected final String TEXT_30 = ";" + NL + "\tprotected static IMultiValueUtils myMultiValueUtils = null;";
  /**
   * Introduces one NAME_COLUMN constant per eagerly read column. Numbering starts at 1 because
   * JDBC ResultSet indexes are 1-based, and it follows the column order of the generated SELECT
   * list.
   */
  protected final String TEXT_31 = NL + NL + "\t// Property column index in selectSQL ResultSet";
  protected final String TEXT_32 = NL + "\tprotected static final int ";
  protected final String TEXT_33 = "_COLUMN = ";
  protected final String TEXT_34 = "; ";
  /**
   * Opens the joinSyntax literal. generate appends one "TYPE JOIN table ON (a=b) " clause per join
   * that has exactly one condition, then a space and closing quote.
   */
  protected final String TEXT_35 = NL + NL + "\t/**" + NL + "\t * The join syntax is used for databases which" + NL + "\t * support \"LEFT OUTER JOIN\", \"INNER JOIN\" syntax" + NL + "\t */" + NL + "\tprotected final String joinSyntax = \"";
  protected final String TEXT_36 = " JOIN ";
  protected final String TEXT_37 = " ON (";
  protected final String TEXT_38 = "=";
  protected final String TEXT_39 = ") ";
  protected final String TEXT_40 = " \"";
  protected final String TEXT_41 = " + getWPCPMetadataManager().getJoinSyntax()";
  /**
   * Closes the joinSyntax declaration, emits its getter and opens whereJoinSyntax, which generate
   * fills with the comma-separated joined tables followed by the join conditions, for databases
   * without JOIN syntax.
   */
  protected final String TEXT_42 = ";" + NL + NL + "\tpublic String getJoinSyntax() {" + NL + "\t\treturn joinSyntax;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * The where join syntax is used for databases which do not" + NL + "\t * support the join syntax" + NL + "\t */" + NL + "\tprotected final String whereJoinSyntax = ";
  /**
   * Used only with metadata: closes the current literal after a comma and concatenates the
   * metadata table list that the metadata manager computes at runtime from the base table name.
   */
  protected final String TEXT_43 = "\", \" + getWPCPMetadataManager().getMetadataTableList(\"";
  protected final String TEXT_44 = "\") + ";
  protected final String TEXT_45 = "\"";
  protected final String TEXT_46 = ", ";
  protected final String TEXT_47 = " WHERE ";
  protected final String TEXT_48 = " AND ";
  protected final String TEXT_49 = "=";
  /**
   * Appended after a condition whose join type is 3, marking the target side as optional in the
   * comma-join form.
   */
  protected final String TEXT_50 = "(+)";
  protected final String TEXT_51 = " ";
  protected final String TEXT_52 = "AND ";
  /**
   * Metadata form of the closing text: the literal is closed and the metadata manager's where-join
   * conditions are concatenated at runtime.
   */
  protected final String TEXT_53 = "\" + getWPCPMetadataManager().getWhereJoinSyntax()";
  protected final String TEXT_54 = "\"";
  protected final String TEXT_55 = ";" + NL + NL + "\tpublic String getWhereJoinSyntax() {" + NL + "\t\treturn whereJoinSyntax;" + NL + "\t}" + NL + "\t";
  /**
   * Join strings for simplified metadata queries. They hold only the metadata manager's join text,
   * so simplified queries skip the table's own joins.
   */
  protected final String TEXT_56 = NL + "\t/**" + NL + "\t * The join syntax is used for databases which" + NL + "\t * support \"LEFT OUTER JOIN\", \"INNER JOIN\" syntax" + NL + "\t * for metadata only" + NL + "\t */" + NL + "\tprotected final String metadataJoinSyntax = \" \" + getWPCPMetadataManager().getJoinSyntax();" + NL + NL + "\tpublic String getMetadataJoinSyntax() {" + NL + "\t\treturn joinSyntax;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * The where join syntax is used for databases which do not" + NL + "\t * support the join syntax" + NL + "\t * for metadata only" + NL + "\t */" + NL + "\tprotected final String metadataWhereJoinSyntax = \", \" + getWPCPMetadataManager().getMetadataTableList(\"";
  protected final String TEXT_57 = "\") + \" WHERE \" + getWPCPMetadataManager().getWhereJoinSyntax();" + NL + NL + "\tpublic String getMetadataWhereJoinSyntax() {" + NL + "\t\treturn whereJoinSyntax;" + NL + "\t}" + NL + "\t";
  /**
   * WHERE_CLAUSE is what the generated finders search for in an upper-cased copy of the query, to
   * splice the where-join conditions in front of the caller's predicate.
   */
  protected final String TEXT_58 = NL + "\t" + NL + "\tprotected static final String WHERE_CLAUSE = \" WHERE \";";
  /**
   * Opens the initSQLs array. Every CREATE TABLE entry generate writes ends with a quote and a
   * comma; a trailing comma is legal in a Java array initializer, so the list compiles with or
   * without the final metadata mapper entry.
   */
  protected final String TEXT_59 = NL + NL + "\t/**" + NL + "\t * initSQLs property" + NL + "\t */" + NL + "\tprotected final String[] initSQLs = new String[] {";
  protected final String TEXT_60 = NL + "\t\t\"CREATE TABLE ";
  protected final String TEXT_61 = " (";
  protected final String TEXT_62 = " ";
  /**
   * When isDB2z is set, a table holding any LOB column gets this generated ROWID column once,
   * right after its first LOB column.
   */
  protected final String TEXT_63 = ", WCPROWID ROWID NOT NULL GENERATED ALWAYS";
  protected final String TEXT_64 = ", PRIMARY KEY (";
  protected final String TEXT_65 = " ";
  protected final String TEXT_66 = " )";
  protected final String TEXT_67 = " )\",";
  protected final String TEXT_68 = NL + "\t\t\"CREATE TABLE ";
  protected final String TEXT_69 = " (";
  protected final String TEXT_70 = " ";
  protected final String TEXT_71 = ", WCPROWID ROWID NOT NULL GENERATED ALWAYS";
  protected final String TEXT_72 = ", PRIMARY KEY (";
  protected final String TEXT_73 = " ";
  protected final String TEXT_74 = " )";
  protected final String TEXT_75 = " )\",";
  /**
   * Metadata mapper table. Its name is produced at runtime by the metadata manager from the base
   * table name, and getMetadataSchemaDot prefixes a schema when one is configured.
   */
  protected final String TEXT_76 = NL + "\t\t\"CREATE TABLE \" + getMetadataSchemaDot() + getWPCPMetadataManager().formulateMapperTableName(\"";
  protected final String TEXT_77 = "\") + \" (";
  protected final String TEXT_78 = " ";
  protected final String TEXT_79 = ", ";
  protected final String TEXT_80 = " ";
  protected final String TEXT_81 = ", PRIMARY KEY ( ";
  protected final String TEXT_82 = " ) )\"";
  /**
   * Closes initSQLs and emits its getter, then starts the javadoc of the select statement, whose
   * name generate chooses as selectSQL or SELECT_SQL.
   */
  protected final String TEXT_83 = NL + "\t};" + NL + "\t" + NL + "\tpublic String[] getInitSQLs() {" + NL + "\t\treturn initSQLs;" + NL + "\t}" + NL + NL + "\t/** " + NL + "\t * ";
  protected final String TEXT_84 = "selectSQL";
  protected final String TEXT_85 = "SELECT_SQL";
  /**
   * With metadata the select statement is an instance field named selectSQL, because its
   * initializer calls getWPCPMetadataManager(); otherwise generate adds "static " and names it
   * SELECT_SQL.
   */
  protected final String TEXT_86 = " property" + NL + "\t */" + NL + "\tprotected ";
  protected final String TEXT_87 = "static ";
  protected final String TEXT_88 = "final String ";
  protected final String TEXT_89 = "selectSQL";
  protected final String TEXT_90 = "SELECT_SQL";
  protected final String TEXT_91 = " = \"SELECT ";
  protected final String TEXT_92 = ", \" + getWPCPMetadataManager().getMetadataColumnList() + \"";
  protected final String TEXT_93 = " FROM ";
  /**
   * Closes the select literal with a trailing space so appended join or WHERE text stays
   * separated, then opens getSelectSQL, whose return line depends on the field name chosen.
   */
  protected final String TEXT_94 = " \";" + NL + NL + "\tpublic String getSelectSQL() {";
  protected final String TEXT_95 = NL + "\t\treturn selectSQL;";
  protected final String TEXT_96 = NL + "\t\treturn SELECT_SQL;";
  /**
   * DELETE_SQL keeps a trailing space so the generated delete can append "WHERE ..." directly:
   * with table PERSON and a quoted key ID, the runtime string becomes DELETE FROM PERSON WHERE ID
   * = 'x1'.
   */
  protected final String TEXT_97 = NL + "\t}" + NL + NL + "\t/** " + NL + "\t * DELETE_SQL property" + NL + "\t */" + NL + "\tprotected static final String DELETE_SQL = \"DELETE FROM ";
  /**
   * Closes DELETE_SQL, emits its getter and opens INSERT_SQL; generate writes one of two INSERT
   * forms after it, depending on LOB columns and vendor.
   */
  protected final String TEXT_98 = " \";" + NL + NL + "\tpublic String getDeleteSQL() {" + NL + "\t\treturn DELETE_SQL;" + NL + "\t}" + NL + NL + "\t/** " + NL + "\t * INSERT_SQL property" + NL + "\t */" + NL + "\tprotected static final String INSERT_SQL = ";
  protected final String TEXT_99 = "\"INSERT INTO ";
  protected final String TEXT_100 = " ( ";
  protected final String TEXT_101 = ", ";
  protected final String TEXT_102 = " ) VALUES (";
  protected final String TEXT_103 = " ?";
  protected final String TEXT_104 = " ) \";";
  protected final String TEXT_105 = "\"INSERT INTO ";
  protected final String TEXT_106 = " ( ";
  protected final String TEXT_107 = ", ";
  protected final String TEXT_108 = " ) VALUES (";
  protected final String TEXT_109 = " ?";
  protected final String TEXT_110 = " ) \";";
  /**
   * Opens UPDATE_SQL. The SET list excludes the first key column, which instead binds the single
   * WHERE parameter at the end.
   */
  protected final String TEXT_111 = NL + NL + "\tpublic String getInsertSQL() {" + NL + "\t\treturn INSERT_SQL;" + NL + "\t}" + NL + NL + "\t/** " + NL + "\t * UPDATE_SQL property" + NL + "\t */" + NL + "\tprotected static final String UPDATE_SQL = " + NL + "\t";
  protected final String TEXT_112 = "\"UPDATE ";
  protected final String TEXT_113 = " SET ";
  protected final String TEXT_114 = " = ?";
  protected final String TEXT_115 = " WHERE ( ";
  protected final String TEXT_116 = " = ? ) \";";
  protected final String TEXT_117 = "\"UPDATE ";
  protected final String TEXT_118 = " SET ";
  protected final String TEXT_119 = " = ?";
  protected final String TEXT_120 = " WHERE ( ";
  protected final String TEXT_121 = " = ? ) \";";
  protected final String TEXT_122 = NL + NL + "\tpublic String getUpdateSQL() {" + NL + "\t\treturn UPDATE_SQL;" + NL + "\t}" + NL + "" ;
  protected final String TEXT_123 = NL;
  /**
   * For each lazily loaded property, an UPDATE of just that column keyed by the first key column,
   * which the generated sync runs after the main update.
   */
  protected final String TEXT_124 = NL + "\t/**" + NL + "\t * UPDATE_";
  protected final String TEXT_125 = "_SQL" + NL + "\t */" + NL + "\tprotected static final String UPDATE_";
  protected final String TEXT_126 = "_SQL = \"UPDATE ";
  protected final String TEXT_127 = " SET ";
  protected final String TEXT_128 = " = ? WHERE ";
  protected final String TEXT_129 = " = ? \";" + NL + "" ;
  protected final String TEXT_130 = NL + "\t";
  /**
   * LOB handling for isOracle: the HEAD select ends at the key comparison, opening a quote for
   * quoted key types; the generated code appends resource.getId() and the TAIL closes the quote.
   * For id abc this yields SELECT col FROM T WHERE key = 'abc' followed by FOR_UPDATE.
   */
  protected final String TEXT_131 = NL + "\t/**" + NL + "\t * SELECT_FOR_UPDATE_";
  protected final String TEXT_132 = "_SQL_HEAD" + NL + "\t */" + NL + "\tprotected static final String SELECT_FOR_UPDATE_";
  protected final String TEXT_133 = "_SQL_HEAD = \"SELECT ";
  protected final String TEXT_134 = " FROM ";
  protected final String TEXT_135 = " WHERE ";
  protected final String TEXT_136 = " = ";
  /**
   * The UPDATE_TO_EMPTY_LOB statement sets the column to empty_blob() or empty_clob() first, so
   * the following select for update returns a LOB value that fillBlob or fillClob then writes
   * into.
   */
  protected final String TEXT_137 = "\";" + NL + NL + "\t/**" + NL + "\t * UPDATE_TO_EMPTY_LOB_";
  protected final String TEXT_138 = "_SQL_HEAD" + NL + "\t */" + NL + "\tprotected static final String UPDATE_TO_EMPTY_LOB_";
  protected final String TEXT_139 = "_SQL_HEAD = \"UPDATE ";
  protected final String TEXT_140 = " SET ";
  protected final String TEXT_141 = " = empty_";
  protected final String TEXT_142 = "() WHERE ";
  protected final String TEXT_143 = " = ";
  protected final String TEXT_144 = "\";" + NL + NL + "\t/**" + NL + "\t * SELECT_FOR_UPDATE_";
  protected final String TEXT_145 = "_SQL_TAIL" + NL + "\t */" + NL + "\tprotected static final String SELECT_FOR_UPDATE_";
  protected final String TEXT_146 = "_SQL_TAIL = \"";
  protected final String TEXT_147 = " \";" + NL + NL + "";
  /**
   * FOR_UPDATE is appended to the LOB select so the row is locked while the LOB is written;
   * generate emits it once after all LOB columns.
   */
  protected final String TEXT_148 = NL + "\t/**" + NL + "\t * FOR_UPDATE" + NL + "\t */" + NL + "\tprotected static final String FOR_UPDATE = \" FOR UPDATE \";" + NL + "" ;
  protected final String TEXT_149 = NL;
  /**
   * For each owning table of joined properties, a FROM clause chosen at class load by
   * SUPPORTS_JOIN_SYNTAX: an INNER JOIN form, or a comma form whose join condition opens the WHERE
   * clause; both end ready for more conditions.
   */
  protected final String TEXT_150 = NL + "\t/**" + NL + "\t * SELECT_";
  protected final String TEXT_151 = "_FROM_CLAUSE_SQL property" + NL + "\t */" + NL + "\tprotected static final String SELECT_";
  protected final String TEXT_152 = "_FROM_CLAUSE_SQL = SUPPORTS_JOIN_SYNTAX ? \" FROM ";
  protected final String TEXT_153 = " ";
  protected final String TEXT_154 = " JOIN ";
  protected final String TEXT_155 = " ON (";
  protected final String TEXT_156 = " = ";
  /**
   * Boundary between the two arms of the generated conditional: the JOIN form ends with " WHERE "
   * and the comma form starts its FROM list.
   */
  protected final String TEXT_157 = ") WHERE \" : \" FROM ";
  protected final String TEXT_158 = ", ";
  protected final String TEXT_159 = " WHERE ";
  protected final String TEXT_160 = "=";
  protected final String TEXT_161 = "(+)";
  /**
   * Ends the comma form with " AND " after its join condition, so the next condition can follow
   * directly, just as it can after " WHERE " in the JOIN form.
   */
  protected final String TEXT_162 = " AND \";";
  protected final String TEXT_163 = NL + NL ;
  protected final String TEXT_164 = NL;


  /*
   * Template text constants that build generated SQL manager source, plus the line
   * separator used in them.
   */
  protected final String TEXT_165 = "\t/**" + NL + "\t * A map of property names to column names." + NL + "\t */" + NL + "\tprotected static final Map PROPERTY_COLUMN_MAP = new HashMap();" + NL + NL + "\t/**" + NL + "\t * A map of property names to Query framework types." + NL + "\t */" + NL + "\tprotected static final Map PROPERTY_TYPE_MAP = new HashMap();" + NL + NL + "\t// initialize the property to column and property to type maps" + NL + "\tstatic {";
  /**
   * With metadata, the metadata properties are registered in both maps before the table's own
   * entries, so a table property with the same name replaces them in each map.
   */
  protected final String TEXT_166 = NL + "\t\tWPCPMetadataManager.addMetadataProperties(PROPERTY_COLUMN_MAP, PROPERTY_TYPE_MAP);\t\t";
  /**
   * The resource id is always registered as "pzn.id" with the first key column and its query type
   * code, whatever the key property is called.
   */
  protected final String TEXT_167 = NL + NL + "\t\tPROPERTY_COLUMN_MAP.put(\"pzn.id\", \"";
  protected final String TEXT_168 = "\");" + NL + "\t\tPROPERTY_TYPE_MAP.put(\"pzn.id\", new Integer(";
  protected final String TEXT_169 = "));" + NL;
  /**
   * One pair of puts per column: property name to column name, and property name to the type code
   * text returned by getQueryAttributeTypeString for the column's SQL type.
   */
  protected final String TEXT_170 = NL + "\t\tPROPERTY_COLUMN_MAP.put(\"";
  protected final String TEXT_171 = "\", \"";
  protected final String TEXT_172 = "\");" + NL + "\t\tPROPERTY_TYPE_MAP.put(\"";
  protected final String TEXT_173 = "\", new Integer(";
  protected final String TEXT_174 = "));";
  /**
   * An association property copies the rows of another map: each row's property name is prefixed
   * with this property's name and a dot, and its value becomes a String array of table, column,
   * child and parent join columns and, for this class, FROM clause constant and value kind.
   */
  protected final String TEXT_175 = NL + "\t\tString[][] ";
  protected final String TEXT_176 = "PropertyMap = ";
  protected final String TEXT_177 = ";" + NL + "\t\tfor (int i = 0; i < ";
  protected final String TEXT_178 = "PropertyMap.length; i++) {" + NL + "\t\t\tPROPERTY_COLUMN_MAP.put(\"";
  protected final String TEXT_179 = ".\" + ";
  protected final String TEXT_180 = "PropertyMap[i][0], new String[] {\"";
  protected final String TEXT_181 = "\", ";
  protected final String TEXT_182 = "PropertyMap[i][1], \"";
  protected final String TEXT_183 = "\", \"";
  protected final String TEXT_184 = "\"";
  protected final String TEXT_185 = ", SELECT_";
  protected final String TEXT_186 = "_FROM_CLAUSE_SQL, ";
  protected final String TEXT_187 = " } );" + NL + "\t\t}";
  protected final String TEXT_188 = NL + "\t\tPROPERTY_TYPE_MAP.put(\"";
  protected final String TEXT_189 = "\", new Integer(";
  protected final String TEXT_190 = "));";
  /**
   * A joined plain column registers a String array instead of a column name: owning table, column,
   * child join column, parent join column, then FROM clause constant and SINGLEVALUE or
   * MULTIVALUE. The generated findPropertyByName reads indexes 1, 2, 4 and 5 of it.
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
   * Closes the static block and emits the static getters that the generated getCallback passes to
   * the query callback constructor.
   */
  protected final String TEXT_202 = NL + "\t}" + NL + NL + "\tpublic static Map getPropertyColumnMap() {" + NL + "\t\treturn PROPERTY_COLUMN_MAP;" + NL + "\t}" + NL + NL + "\tpublic static Map getPropertyTypeMap() {" + NL + "\t\treturn PROPERTY_TYPE_MAP;" + NL + "\t}" + NL;
  protected final String TEXT_203 = NL;
  /**
   * Opens COLUMN_TABLE_MAP; generate fills the first row with base table, key column, key property
   * and key Java type, then one row per non-nested joined property as the emitted javadoc lays
   * out.
   */
  protected final String TEXT_204 = "\t/**" + NL + "\t * Mapping information for properties from secondary tables. MultiValueUtil uses this map to provide the services" + NL + "\t * The first row (0th row) in the map provides information about the base table." + NL + "\t *   [0] - Base table name" + NL + "\t *   [1] - Column name for the primary key " + NL + "\t *   [2] - Resource property name for the primary key" + NL + "\t *   [3] - Primary key Java data type " + NL + "\t * The remaining rows provide mapping information for all properties from secondary tables" + NL + "\t *   [0] - Property name" + NL + "\t *   [1] - Property Java data type" + NL + "\t *   [2] - Secondary table name" + NL + "\t *   [3] - Column name.  If more than one column is selected from a table and the join is a one to many relation, provide a map table " + NL + "\t *        - with the following information" + NL + "\t *        -  [0] - Propery name" + NL + "\t *        -  [1] - Column name" + NL + "\t *        -  [2] - Property Java data type" + NL + "\t *        -" + NL + "\t *   [4] - Secondary table column name on which the tables are joined" + NL + "\t *   [5] - Base table column name on which the tables are joined" + NL + "\t *   [6] - Part of the query that represent the join. Query syntax for joins differ in different databses. Some represent joins in FROM clause" + NL + "\t *        - while others use WHERE clause" + NL + "\t *   [7] - SINGLEVALUE or MULTIVALUE.  If the join is one-to-many, then the value is MULTIVALUE, otherwise it is SINGLEVALUE" + NL + "\t */" + NL + "\tprivate static final Object[][] COLUMN_TABLE_MAP = {" + NL + "\t\t{\"";
  protected final String TEXT_205 = "\", \"";
  protected final String TEXT_206 = "\", \"";
  protected final String TEXT_207 = "\", ";
  protected final String TEXT_208 = ".class.getName()}";
  protected final String TEXT_209 = ",";
  protected final String TEXT_210 = NL + "\t\t{\"";
  protected final String TEXT_211 = "\", ";
  protected final String TEXT_212 = ".class.getName(), \"";
  protected final String TEXT_213 = "\", ";
  protected final String TEXT_214 = ", \"";
  protected final String TEXT_215 = "\", \"";
  protected final String TEXT_216 = "\", ";
  protected final String TEXT_217 = "SELECT_";
  protected final String TEXT_218 = "_FROM_CLAUSE_SQL";
  protected final String TEXT_219 = "null";
  protected final String TEXT_220 = ", ";
  protected final String TEXT_221 = " }";
  protected final String TEXT_222 = ",";
  protected final String TEXT_223 = NL + "\t};";
  /**
   * Starts the two constructors; generate inserts the manager name as constructor name.
   */
  protected final String TEXT_224 = NL + NL + "\t/**" + NL + "\t * Default constructor" + NL + "\t */" + NL + "\tpublic ";
  protected final String TEXT_225 = "() {" + NL + "\t\tsuper();" + NL + "\t\tsetDatabaseAccessProperties();";
  protected final String TEXT_226 = NL + "\t\tinitMultiValueUtils();";
  protected final String TEXT_227 = NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Initializing constructor" + NL + "\t */" + NL + "\tpublic ";
  /**
   * The initializing constructor sets the collection name from the map before reading access
   * properties, because setDatabaseAccessProperties builds per-collection keys from
   * getResourceCollectionName(). An empty or missing name keeps the compiled-in default.
   */
  protected final String TEXT_228 = "(Map propertiesMap) {" + NL + "\t\tsuper();" + NL + "\t\tString newResourceCollectionName = (String) propertiesMap.get(WCPConstants.COLLECTION_NAME_PROPERTY_KEY);" + NL + "\t\tif (newResourceCollectionName != null && newResourceCollectionName.length() > 0)" + NL + "\t\t\tsetResourceCollectionName(newResourceCollectionName);" + NL + "\t\tsetDatabaseAccessProperties();";
  protected final String TEXT_229 = NL + "\t\tinitMultiValueUtils();";
  protected final String TEXT_230 = NL + "\t}" + NL;
  protected final String TEXT_231 = NL + "\tprotected void initMultiValueUtils() {";
  /**
   * Pooling form of the helper construction: it receives the DataSource class and DataSource names
   * plus the vendor properties; TEXT_233 is the driver form.
   */
  protected final String TEXT_232 = NL + "\t\tmyMultiValueUtils = new SqlMultiTableUtils(COLUMN_TABLE_MAP, NUMBER_OF_MULTIVALUE_COLUMNS, getUserID(), password, getURL(), getDataSourceClassName(), getDataSourceName(), dataSourceProperties);";
  protected final String TEXT_233 = NL + "\t\tmyMultiValueUtils = new SqlMultiTableUtils(COLUMN_TABLE_MAP, NUMBER_OF_MULTIVALUE_COLUMNS, getUserID(), password, getURL(), getDriverClassName());";
  /**
   * generate emits exactly one database type setter, testing isDB2z, isDB2i, isOracle and isSybase
   * in that order and falling back to the DB2 type for every other vendor.
   */
  protected final String TEXT_234 = NL + "\t\t((SqlMultiTableUtils) myMultiValueUtils).setDatabaseType(SqlMultiTableUtils.DB_TYPE_DB2_390);";
  protected final String TEXT_235 = NL + "\t\t((SqlMultiTableUtils) myMultiValueUtils).setDatabaseType(SqlMultiTableUtils.DB_TYPE_DB2_400);";
  protected final String TEXT_236 = NL + "\t\t((SqlMultiTableUtils) myMultiValueUtils).setDatabaseType(SqlMultiTableUtils.DB_TYPE_ORACLE);";
  protected final String TEXT_237 = NL + "\t\t((SqlMultiTableUtils) myMultiValueUtils).setDatabaseType(SqlMultiTableUtils.DB_TYPE_SYBASE);";
  protected final String TEXT_238 = NL + "\t\t((SqlMultiTableUtils) myMultiValueUtils).setDatabaseType(SqlMultiTableUtils.DB_TYPE_DB2);";
  protected final String TEXT_239 = NL + "\t}";
  /**
   * The no-argument setDatabaseAccessProperties loads default properties keyed by the generated
   * class and delegates to the Properties overload, whose body continues through TEXT_241 to
   * TEXT_248.
   */
  protected final String TEXT_240 = NL + NL + "\t/**" + NL + "\t * Get method for the resource collection name" + NL + "\t */" + NL + "\tpublic String getResourceCollectionName() {" + NL + "\t\treturn resourceCollectionName;" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Set method for the resource collection name" + NL + "\t */" + NL + "\tprotected void setResourceCollectionName(String resourceCollectionName) {" + NL + "\t\tthis.resourceCollectionName = resourceCollectionName;" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Set method for all the database access properties" + NL + "\t */" + NL + "\tprotected void setDatabaseAccessProperties() {" + NL + "\t\tsetDatabaseAccessProperties(RuntimePropFileUtils.getDefaultAccessProperties(this.getClass()));" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Set method for all the database access properties" + NL + "\t */" + NL + "\tprotected void setDatabaseAccessProperties(Properties dbAccessProperties) {";
  /**
   * One put per vendor part of the domain settings, in the iteration order of that map, filling
   * dataSourceProperties before any collection settings are read.
   */
  protected final String TEXT_241 = " " + NL + "\t\tdataSourceProperties.put(\"";
  protected final String TEXT_242 = "\",\"";
  protected final String TEXT_243 = "\");";
  /**
   * Each setting is looked up first under a collection-qualified key such as news.userid, then
   * under the bare key userid; a missing or empty value leaves the current field unchanged.
   * generate supplies dataSourceName or driverName as the target of the datasource key.
   */
  protected final String TEXT_244 = NL + NL + "\t\tif (dbAccessProperties != null) {" + NL + "\t\t\tString currentCollection = getResourceCollectionName();" + NL + "\t\t\t" + NL + "\t\t\tString id = dbAccessProperties.getProperty(currentCollection + \".userid\");" + NL + "\t\t\tif (id == null || id.length() == 0){" + NL + "\t\t\t\tid = dbAccessProperties.getProperty(\"userid\");" + NL + "\t\t\t\tif (id != null && id.length() > 0)" + NL + "\t\t\t\t\tuserID = id;" + NL + "\t\t\t} else " + NL + "\t\t\t\tuserID = id;" + NL + NL + "\t\t\tString pw = dbAccessProperties.getProperty(currentCollection + \".password\");" + NL + "\t\t\tif (pw == null || pw.length() == 0){" + NL + "\t\t\t\tpw = dbAccessProperties.getProperty(\"password\");" + NL + "\t\t\t\tif (pw != null && pw.length() > 0)" + NL + "\t\t\t\t\tpassword = pw;" + NL + "\t\t\t} else " + NL + "\t\t\t\tpassword = pw;" + NL + NL + "\t\t\tString dSource = dbAccessProperties.getProperty(currentCollection + \".datasource\");" + NL + "\t\t\tif (dSource == null || dSource.length() == 0){" + NL + "\t\t\t\tdSource = dbAccessProperties.getProperty(\"datasource\");" + NL + "\t\t\t\tif (dSource != null && dSource.length() > 0)" + NL + "\t\t\t\t\t";
  protected final String TEXT_245 = " = dSource;" + NL + "\t\t\t} else " + NL + "\t\t\t\t";
  protected final String TEXT_246 = " = dSource;" + NL;
  /**
   * Pooling only: the collection-qualified driver key, then the bare driverName key, overrides
   * dataSourceClassName.
   */
  protected final String TEXT_247 = NL + "\t\t\tString dataSourceClassNameProperty = dbAccessProperties.getProperty(currentCollection + \".driver\");" + NL + "\t\t\tif (dataSourceClassNameProperty == null || dataSourceClassNameProperty.length() == 0){" + NL + "\t\t\t\tdataSourceClassNameProperty = dbAccessProperties.getProperty(\"driverName\");" + NL + "\t\t\t\tif (dataSourceClassNameProperty != null && dataSourceClassNameProperty.length() > 0)" + NL + "\t\t\t\t\tdataSourceClassName = dataSourceClassNameProperty;" + NL + "\t\t\t} else " + NL + "\t\t\t\tdataSourceClassName = dataSourceClassNameProperty;";
  /**
   * Reads the URL with the same two-key fallback and closes the method, then emits getters and
   * setters. password stays private with only a setter; the class passes it directly to
   * connections and the multi-value helper.
   */
  protected final String TEXT_248 = NL + NL + "\t\t\tString u = dbAccessProperties.getProperty(currentCollection + \".url\");" + NL + "\t\t\tif (u == null || u.length() == 0){" + NL + "\t\t\t\tu = dbAccessProperties.getProperty(\"url\");" + NL + "\t\t\t\tif (u != null && u.length() > 0)" + NL + "\t\t\t\t\tURL = u;" + NL + "\t\t\t} else " + NL + "\t\t\t\tURL = u;" + NL + "\t\t}" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Get method for the userID property" + NL + "\t * @return the value of the userID property" + NL + "\t */" + NL + "\tpublic String getUserID() {" + NL + "\t\treturn userID;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Set method for the userID property" + NL + "\t * @param value the new value for the userID property" + NL + "\t */" + NL + "\tpublic void setUserID(String value) {" + NL + "\t\tuserID = value;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Set method for the password property" + NL + "\t * @param value the new value for the password property" + NL + "\t */" + NL + "\tpublic void setPassword(String value) {" + NL + "\t\tpassword = value;" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Get method for the URL property" + NL + "\t * @return the value of the URL property" + NL + "\t */" + NL + "\tpublic String getURL() {" + NL + "\t\treturn URL;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Set method for the URL property" + NL + "\t * @param value the new value for the URL property" + NL + "\t */" + NL + "\tpublic void setURL(String value) {" + NL + "\t\tURL = value;" + NL + "\t}" + NL;
  protected final String TEXT_249 = NL + "\t/**" + NL + "\t * Get method for the dataSourceClassName property" + NL + "\t * @return the value of the dataSourceClassName property" + NL + "\t */" + NL + "\tpublic String getDataSourceClassName() {" + NL + "\t\treturn dataSourceClassName;" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Set method for the dataSourceClassName property" + NL + "\t * @param value the new value for the driver property" + NL + "\t */" + NL + "\tpublic void setDataSourceClassName(String value) {" + NL + "\t\tdataSourceClassName = value;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Get method for the dataSourceName property" + NL + "\t */" + NL + "\tpublic String getDataSourceName() {" + NL + "\t\treturn dataSourceName;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Set method for the dataSourceName property" + NL + "\t */" + NL + "\tpublic void setDataSourceName(String value) {" + NL + "\t\tdataSourceName = value;" + NL + "\t}";
  protected final String TEXT_250 = NL + "\t/**" + NL + "\t * Get method for the driverName property" + NL + "\t */" + NL + "\tpublic String getDriverName() {" + NL + "\t\treturn driverName;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Set method for the dataSourceName property" + NL + "\t */" + NL + "\tpublic void setDriverName(String value) {" + NL + "\t\tdriverName = value;" + NL + "\t}";
  /**
   * getCallback builds a fresh callback of the class chosen by vendor in generate, handing it the
   * two static property maps so query predicates translate property names into columns.
   */
  protected final String TEXT_251 = NL + NL + "\tpublic ISelectQueryCallback getCallback() {" + NL + "\t\treturn new ";
  protected final String TEXT_252 = "(getPropertyColumnMap(), getPropertyTypeMap());" + NL + "\t}" + NL;
  protected final String TEXT_253 = NL;
  /**
   * Starts the generated add; generate appends the fully qualified manager name so traceEntry
   * receives its Class object.
   */
  protected final String TEXT_254 = "\t/**" + NL + "\t * Add the specified resource to the resource collection" + NL + "\t * @param resource Resource to be added to the resource collection." + NL + "\t * @param context RequestContext object used to get personalization context." + NL + "\t * @exception AddResourceException" + NL + "\t * @exception DuplicateResourceException" + NL + "\t */" + NL + "\tpublic void add(Resource resource, RequestContext context) throws AddResourceException, DuplicateResourceException {" + NL + "\t\ttraceEntry(";
  /**
   * Stores the collection name on the resource before the cast to the bean type that generate
   * names in the next fragment.
   */
  protected final String TEXT_255 = ".class, \"add\", null);" + NL + "\t\tresource.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());" + NL + "\t\t";
  protected final String TEXT_256 = " res = (";

  /*
   * Template text fragments used when emitting the SQL manager's add, delete
   * and sync methods, including the LOB update handling.
   */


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
     * Precedes each parameter setter line that SQLFormatter produces for the insert statement.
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
     * Pieces of the per-LOB block in add. generate interleaves them with the indentation, Java
     * type, property name and getter to declare a local holding the property value.
     */
    protected final String TEXT_266 = NL;
    protected final String TEXT_267 = " ";
    protected final String TEXT_268 = "Value = res.";
    protected final String TEXT_269 = "();";
    protected final String TEXT_270 = NL;
    /**
     * In add the LOB work is wrapped in a not-null test, so a null property leaves the empty LOB
     * written by the insert untouched.
     */
    protected final String TEXT_271 = "if (";
    protected final String TEXT_272 = "Value != null) {";
    protected final String TEXT_273 = NL;
    /**
     * The opposite test, used where a null value is replaced by an empty array or String so the
     * fill always runs.
     */
    protected final String TEXT_274 = "if (";
    protected final String TEXT_275 = "Value == null) {";
    protected final String TEXT_276 = NL;
    protected final String TEXT_277 = "\t";


    /**
     * Together with an empty byte array or empty String chosen by column type, replaces a null LOB
     * value before filling.
     */
    protected final String TEXT_278 = "Value = new ";
    protected final String TEXT_279 = ";";
    protected final String TEXT_280 = NL;
    protected final String TEXT_281 = "}";
    protected final String TEXT_282 = NL;

    protected final String TEXT_283 = "String ";

    /**
     * Builds the runtime statement that resets the column to an empty LOB for this resource id
     * from the HEAD and TAIL constants emitted earlier.
     */
    protected final String TEXT_284 = "UpdateToEmptyQuery = UPDATE_TO_EMPTY_LOB_";
    protected final String TEXT_285 = "_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_";

    protected final String TEXT_286 = "_SQL_TAIL;";
    protected final String TEXT_287 = NL;


    /**
     * Debug trace of the reset statement, named after the property so the log shows which LOB
     * column was touched.
     */
    protected final String TEXT_288 = "Tr.debug(TC, \"";
    protected final String TEXT_289 = "UpdateToEmptyQuery: \" + ";
    protected final String TEXT_290 = "UpdateToEmptyQuery);";
    protected final String TEXT_291 = NL;


    /**
     * The reset runs on the separate lobSelectStatement, not the prepared insert statement, which
     * keeps its parameters.
     */
    protected final String TEXT_292 = "lobSelectStatement.executeUpdate(";
    protected final String TEXT_293 = (new StringBuilder("UpdateToEmptyQuery);") )
            .append(NL)
            .toString();
    protected final String TEXT_294 = NL;
    protected final String TEXT_295 = "String ";

    /**
     * Builds the select for update from HEAD, resource id, TAIL and FOR_UPDATE, so the LOB row is
     * locked before it is written.
     */
    protected final String TEXT_296 = "SelectQuery = SELECT_FOR_UPDATE_";
    protected final String TEXT_297 = "_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_";
    protected final String TEXT_298 = "_SQL_TAIL + FOR_UPDATE;";
    protected final String TEXT_299 = NL;

    protected final String TEXT_300 = "Tr.debug(TC, \"";
    protected final String TEXT_301 = "SelectQuery=\" + ";
    protected final String TEXT_302 = (new StringBuilder("SelectQuery);") )
            .append(NL)
            .toString();
    protected final String TEXT_303 = NL;

    protected final String TEXT_304 = "ResultSet ";
    /**
     * Runs the select for update and keeps the ResultSet in a local named after the property.
     */
    protected final String TEXT_305 = "Results = lobSelectStatement.executeQuery(";

    protected final String TEXT_306 = "SelectQuery);";
    protected final String TEXT_307 = NL;

    /**
     * When the select finds the row, the LOB at column 1 is filled with the property value through
     * fillBlob or fillClob.
     */
    protected final String TEXT_308 = "if (";
    protected final String TEXT_309 = "Results.next()) {";
    protected final String TEXT_310 = NL;

    protected final String TEXT_311 = "\tfill";
    protected final String TEXT_312 = "(";
    
    protected final String TEXT_313 = "Results.get";

    protected final String TEXT_314 = "(1), ";
    protected final String TEXT_315 = "Value);";
    protected final String TEXT_316 = NL;

    protected final String TEXT_317 = "} else {";
    protected final String TEXT_318 = NL;

    /**
     * No row means the insert did not create what the LOB update needs; an error is traced before
     * the exception.
     */
    protected final String TEXT_319 = "\tTr.error(TC, \"";
    protected final String TEXT_320 = "SelectQuery returned no results\");";
    protected final String TEXT_321 = NL;


    /**
     * generate chooses AddResourceException in add and ResourceUpdateException in sync.
     */
    protected final String TEXT_322 = "\tthrow new ";
    protected final String TEXT_323 = "(\"unable to find row for LOB update\");";
    protected final String TEXT_324 = NL;

    protected final String TEXT_325 = (new StringBuilder("}") )
    	.append(NL)
    	.toString();
    protected final String TEXT_326 = NL;

    /**
     * Each LOB result set is closed right after use, inside the not-null block in add.
     */
    protected final String TEXT_327 = "Results.close();";
    protected final String TEXT_328 = NL;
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
     * Closes the finally block: failures while closing statements are only printed, and the
     * connection is always released through closeConnection, whatever happened in the try.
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
     * After the main insert, each non-nested joined property that reports itself initialized is
     * written through myMultiValueUtils.syncJoinedProperty; generate supplies the getter name
     * before Initialized().
     */
    protected final String TEXT_337 = (new StringBuilder(NL) )
    	.append("\t\t\tif (res.")
    	.toString();

    protected final String TEXT_338 = (new StringBuilder("Initialized()) {") )
    	.append(NL)
    	.append("\t\t\t\tList values = ")
    	.toString();


    /**
     * generate puts Arrays.asList for multi-valued properties or Collections.singletonList for
     * single ones in front of this, so syncJoinedProperty always receives a List.
     */
    protected final String TEXT_339 = "(res.";

    protected final String TEXT_340 = (new StringBuilder("());") )
            .append(NL)
            .append("\t\t\t\ttry {")
            .append(NL)
            .append("\t\t\t\t\tmyMultiValueUtils.syncJoinedProperty(res, \"")
            .toString();
    
    /**
     * Any helper failure is wrapped in AddResourceException with the original as cause, so callers
     * see the declared exception type.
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
     * Separates add from the generated delete method.
     */
    protected final String TEXT_345 = NL;

    /**
     * Starts the generated delete; generate appends the manager class name for traceEntry.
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
     * Casts to the bean type so the key getters are available for the WHERE clause.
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
     * Joins the key conditions of a composite key inside the generated delete string; each value
     * is quoted when its key column is a quoted type.
     */
    protected final String TEXT_350 = "+ \" AND ";
    protected final String TEXT_351 = " = ";
    /**
     * Opens a SQL quote for quoted key types; the matching close is TEXT_711 after the getter
     * call.
     */
    protected final String TEXT_352 = "'";
    protected final String TEXT_353 = "\" + res.";
    protected final String TEXT_354 = "().toString()";
    protected final String TEXT_355 = " + \"'\"";
    protected final String TEXT_356 = (new StringBuilder(";") )
            .append(NL)
            .append("\t\t\t\ttraceDebug(")
            .toString();

    /**
     * delete must remove exactly one row; any other count, including zero for a missing resource,
     * raises DeleteResourceException.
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
     * Completes the null-connection message with "#delete" after the manager class name.
     */
    protected final String TEXT_359 = (new StringBuilder("#delete\";") )
            .append(NL)
            .append("\t\t\ttraceDebug(")
            .toString();

    /**
     * A null connection raises DeleteResourceException instead of silently returning.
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
     * Separates delete from the generated sync method.
     */
    protected final String TEXT_362 = NL;
    /**
     * Starts the generated sync; generate appends the manager class name, then closes traceEntry
     * with literal text.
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
     * Stores the collection name and starts the cast to the bean type, mirroring add.
     */
    protected final String TEXT_365 = (new StringBuilder(NL) )
            .append("\t\tresource.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());")
            .append(NL)
            .append("\t\t")
            .toString();
    

    protected final String TEXT_366 = " res = (";
    /**
     * Obtains the connection; everything from here to the null-connection branch runs only when it
     * is non-null.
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
     * Opens the try whose catch in TEXT_523 handles every Exception of the update.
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
     * Prepares UPDATE_SQL; setters for its SET parameters follow in column order.
     */
    protected final String TEXT_371  = (new StringBuilder(NL) )
            .append("\t\t\t\tstatement = conn.prepareStatement(getUpdateSQL());")
            .toString();
    protected final String TEXT_372 = NL;

    /**
     * The key is bound last with the index that follows the last SET parameter, because UPDATE_SQL
     * places the key parameter in its WHERE clause.
     */
    protected final String TEXT_373 = (new StringBuilder(NL) )
            .append("\t\t\t\tstatement.setObject(")
            .toString();


    /**
     * Followed by the key getter and, after TEXT_375, the key's SQL type name, so setObject is
     * given an explicit java.sql.Types target.
     */
    protected final String TEXT_374 = ", res.";
    
    protected final String TEXT_375 = "(), java.sql.Types.";
    
    /**
     * sync requires exactly one updated row; zero means the resource no longer exists and any
     * other count is also rejected.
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
     * Smart update: the property is written only when its ExplicitlySet flag is true.
     */
    protected final String TEXT_379 = (new StringBuilder(", and always perform the update on sync.") )
            .append(NL)
            .append("\t\t\t\tif (res.")
            .toString();

    /**
     * After the write, TEXT_453 and TEXT_454 clear the flag, so the next sync skips the property
     * unless it is set again.
     */
    protected final String TEXT_380 = (new StringBuilder("ExplicitlySet()) {") )
            .append(NL)
            .toString();
    protected final String TEXT_381 = NL;

    /**
     * Sync's copy of the LOB fill pieces: a null value becomes an empty array or String instead of
     * being skipped, and a missing row raises ResourceUpdateException.
     */
    protected final String TEXT_382 = "lobSelectStatement = conn.createStatement();";
    protected final String TEXT_383 = NL;
    protected final String TEXT_384 = " ";
    protected final String TEXT_385 = "Value = res.";
    protected final String TEXT_386 = "();";
    protected final String TEXT_387 = NL;
    protected final String TEXT_388 = "if (";
    protected final String TEXT_389 = "Value != null) {";
    protected final String TEXT_390 = NL;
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

    protected final String TEXT_401 = "UpdateToEmptyQuery = UPDATE_TO_EMPTY_LOB_";
    protected final String TEXT_402 = "_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_";
    protected final String TEXT_403 = "_SQL_TAIL;";
    protected final String TEXT_404 = NL;


    protected final String TEXT_405 = "Tr.debug(TC, \"";
    protected final String TEXT_406 = "UpdateToEmptyQuery: \" + ";
    protected final String TEXT_407 = "UpdateToEmptyQuery);";
    protected final String TEXT_408 = NL;


    protected final String TEXT_409 = "lobSelectStatement.executeUpdate(";
    protected final String TEXT_410 = (new StringBuilder("UpdateToEmptyQuery);") )
            .append(NL)
            .toString();
    
    protected final String TEXT_411 = NL;
    protected final String TEXT_412 = "String ";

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

    protected final String TEXT_421 = "ResultSet ";
    protected final String TEXT_422 = "Results = lobSelectStatement.executeQuery(";

    protected final String TEXT_423 = "SelectQuery);";
    protected final String TEXT_424 = NL;

    protected final String TEXT_425 = "if (";
    protected final String TEXT_426 = "Results.next()) {";
    protected final String TEXT_427 = NL;

    protected final String TEXT_428 = "\tfill";
    protected final String TEXT_429 = "(";
    
    protected final String TEXT_430 = "Results.get";

    protected final String TEXT_431 = "(1), ";
    protected final String TEXT_432 = "Value);";
    protected final String TEXT_433 = NL;

    protected final String TEXT_434 = "} else {";
    protected final String TEXT_435 = NL;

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

    protected final String TEXT_444 = "Results.close();";
    protected final String TEXT_445 = NL;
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
     * The per-property UPDATE statement is prepared on the same variable after the earlier
     * statement is closed.
     */
    protected final String TEXT_448 = (new StringBuilder("_SQL);") )
            .append(NL)
            .toString();
    protected final String TEXT_449 = NL;
    
    /**
     * The per-property UPDATE has the value as parameter 1, written by the formatter setter, and
     * the key as parameter 2.
     */
    protected final String TEXT_450 = (new StringBuilder(NL) )
            .append(NL)
            .append("\t\t\t\t\tstatement.setObject(2, res.")
            .toString();

    protected final String TEXT_451 = "(), java.sql.Types.";

    /**
     * Runs the per-property update without a row count check, unlike the main update.
     */
    protected final String TEXT_452 = (new StringBuilder(");") )
            .append(NL)
            .append(NL)
            .append(NL)
            .append("\t\t\t\t\tstatement.executeUpdate();")
            .toString();


  /*
   * Text constants that the generator emits for SQL manager code: LOB update
   * handling, sync logic, findById, property and query-string lookups.
   */
  protected final String TEXT_453 = NL + "\t\t\t\t\tres.";
  /**
   * Resets the smart-update flag and closes the ExplicitlySet block.
   */
  protected final String TEXT_454 = "ExplicitlySet(false);" + NL + "\t\t\t\t}" + NL;
  protected final String TEXT_455 = NL;
  /**
   * Third copy of the LOB fill pieces, used in sync for eagerly read LOB columns when isOracle is
   * set.
   */
  protected final String TEXT_456 = "lobSelectStatement = conn.createStatement();";
  protected final String TEXT_457 = NL;
  protected final String TEXT_458 = " ";
  protected final String TEXT_459 = "Value = res.";
  protected final String TEXT_460 = "();";
  protected final String TEXT_461 = NL;
  protected final String TEXT_462 = "if (";
  protected final String TEXT_463 = "Value != null) {";
  protected final String TEXT_464 = NL;
  protected final String TEXT_465 = "if (";
  protected final String TEXT_466 = "Value == null) {";
  protected final String TEXT_467 = NL;
  protected final String TEXT_468 = "	";
  protected final String TEXT_469 = "Value = new ";
  protected final String TEXT_470 = ";";
  protected final String TEXT_471 = NL;
  protected final String TEXT_472 = "}";
  protected final String TEXT_473 = NL;
  protected final String TEXT_474 = "String ";
  protected final String TEXT_475 = "UpdateToEmptyQuery = UPDATE_TO_EMPTY_LOB_";
  protected final String TEXT_476 = "_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_";
  protected final String TEXT_477 = "_SQL_TAIL;";
  protected final String TEXT_478 = NL;
  protected final String TEXT_479 = "Tr.debug(TC, \"";
  protected final String TEXT_480 = "UpdateToEmptyQuery: \" + ";
  protected final String TEXT_481 = "UpdateToEmptyQuery);";
  protected final String TEXT_482 = NL;
  protected final String TEXT_483 = "lobSelectStatement.executeUpdate(";
  protected final String TEXT_484 = "UpdateToEmptyQuery);" + NL;
  protected final String TEXT_485 = NL;
  protected final String TEXT_486 = "String ";
  protected final String TEXT_487 = "SelectQuery = SELECT_FOR_UPDATE_";
  protected final String TEXT_488 = "_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_";
  protected final String TEXT_489 = "_SQL_TAIL + FOR_UPDATE;";
  protected final String TEXT_490 = NL;
  protected final String TEXT_491 = "Tr.debug(TC, \"";
  protected final String TEXT_492 = "SelectQuery=\" + ";
  protected final String TEXT_493 = "SelectQuery);" + NL;
  protected final String TEXT_494 = NL;
  protected final String TEXT_495 = "ResultSet ";
  protected final String TEXT_496 = "Results = lobSelectStatement.executeQuery(";
  protected final String TEXT_497 = "SelectQuery);";
  protected final String TEXT_498 = NL;
  protected final String TEXT_499 = "if (";
  protected final String TEXT_500 = "Results.next()) {";
  protected final String TEXT_501 = NL;
  protected final String TEXT_502 = "	fill";
  protected final String TEXT_503 = "(";
  protected final String TEXT_504 = "Results.get";
  protected final String TEXT_505 = "(1), ";
  protected final String TEXT_506 = "Value);";
  protected final String TEXT_507 = NL;
  protected final String TEXT_508 = "} else {";
  protected final String TEXT_509 = NL;
  protected final String TEXT_510 = "	Tr.error(TC, \"";
  protected final String TEXT_511 = "SelectQuery returned no results\");";
  protected final String TEXT_512 = NL;
  protected final String TEXT_513 = "	throw new ";
  protected final String TEXT_514 = "(\"unable to find row for LOB update\");";
  protected final String TEXT_515 = NL;
  protected final String TEXT_516 = "}" + NL;
  protected final String TEXT_517 = NL;
  protected final String TEXT_518 = "Results.close();";
  protected final String TEXT_519 = NL;
  protected final String TEXT_520 = "}";
  protected final String TEXT_521 = NL + "		";
  /**
   * commit is emitted only when autocommit was turned off, so the main update and the per-property
   * and LOB writes succeed or fail together.
   */
  protected final String TEXT_522 = NL + "				conn.commit();";
  /**
   * sync catches every Exception; the rollback block TEXT_524 is emitted only when
   * needsPropertyDomain is set.
   */
  protected final String TEXT_523 = NL + "			} catch (Exception e) {" + NL + "				e.printStackTrace();";
  protected final String TEXT_524 = NL + "				try {" + NL + "					conn.rollback();" + NL + "				} catch (Exception e2) {" + NL + "					e2.printStackTrace();" + NL + "				}";
  /**
   * The failure is rethrown as ResourceUpdateException with cause, then the finally block closes
   * statements and the connection.
   */
  protected final String TEXT_525 = NL + "				ResourceUpdateException t = new ResourceUpdateException(e.getLocalizedMessage());" + NL + "				t.initCause(e);" + NL + "				throw t;" + NL + "			} finally {" + NL + "				try {" + NL + "					if (statement != null)" + NL + "						statement.close();";
  protected final String TEXT_526 = NL + "					if (lobSelectStatement != null)" + NL + "						lobSelectStatement.close();";
  protected final String TEXT_527 = NL + "				} catch (SQLException e) {" + NL + "					e.printStackTrace();" + NL + "				}" + NL + "				closeConnection(conn, context);" + NL + "			}" + NL + "			" + NL + "			";
  /**
   * After the connection is closed, each non-nested joined property that reports itself
   * initialized is written through the multi-value helper.
   */
  protected final String TEXT_528 = NL + "			if (res.";
  protected final String TEXT_529 = "Initialized()) {" + NL + "				List values = ";
  protected final String TEXT_530 = "(res.";
  protected final String TEXT_531 = "());" + NL + "				try {" + NL + "					myMultiValueUtils.syncJoinedProperty(res, \"";
  protected final String TEXT_532 = "\", values, context);" + NL + "				} catch (Exception e) {" + NL + "					e.printStackTrace();" + NL + "					ResourceUpdateException t = new ResourceUpdateException(e.getLocalizedMessage());" + NL + "					t.initCause(e);" + NL + "					throw t;" + NL + "				}" + NL + "			}";
  /**
   * A null connection in sync raises ResourceUpdateException.
   */
  protected final String TEXT_533 = NL + "		} else {" + NL + "			String msg = \"connection is null\";" + NL + "			traceDebug(";
  protected final String TEXT_534 = ".class, \"sync\", msg);" + NL + "			throw new ResourceUpdateException(msg);" + NL + "		}";
  /**
   * Body used when sync has nothing to write; traceEntry and traceExit still surround it.
   */
  protected final String TEXT_535 = NL + "		//No sync needs to occur";
  protected final String TEXT_536 = "	" + NL + "		traceExit(";
  protected final String TEXT_537 = ".class, \"sync\", null);" + NL + "	}" + NL + NL;
  protected final String TEXT_538 = NL;
  /**
   * Starts the generated findById; generate appends the manager class name for traceEntry.
   */
  protected final String TEXT_539 = "	/**" + NL + "	 * findById action method " + NL + "	 * @param value Primary key value of resource to be retrieved." + NL + "	 * @param context Context object used to get personalization context." + NL + "	 * @return the result of the findById action" + NL + "	 */" + NL + "	public Resource findById(String id, RequestContext context) {" + NL + "		if (isTraceEntryEnabled())" + NL + "			traceEntry(";
  protected final String TEXT_540 = ".class, \"findById\", new Object[] { id });" + NL + NL + "		Resource res = null;" + NL + "		try {";
  /**
   * Single key form: the WHERE clause compares the key column with the id, quoted for quoted
   * types, and the query runs with simplifiedQuery true so nonessential joins are left out.
   */
  protected final String TEXT_541 = NL + "			Enumeration resources = findResourcesByQueryString(\" WHERE ";
  protected final String TEXT_542 = " = ";
  protected final String TEXT_543 = "'";
  protected final String TEXT_544 = "\" + id";
  protected final String TEXT_545 = " + \"'\"";
  protected final String TEXT_546 = ", DEFAULT_PROTOCOL, context, true);" + NL + "			if (resources != null && resources.hasMoreElements()) {" + NL + "				res = (Resource)resources.nextElement();" + NL + "			}" + NL;
  /**
   * Composite key form: the id is split with the bean's ID_DELIM and the tokens are consumed in
   * key column order, matching how convertResultRowToResource joins key parts.
   */
  protected final String TEXT_547 = NL + "			StringTokenizer tokenizer = new StringTokenizer(id, ";
  protected final String TEXT_548 = ".ID_DELIM, false);" + NL + "			Enumeration resources = findResourcesByQueryString(\" WHERE ";
  protected final String TEXT_549 = "+ \" AND ";
  protected final String TEXT_550 = " = ";
  protected final String TEXT_551 = "'";
  protected final String TEXT_552 = "\" + tokenizer.nextToken()";
  protected final String TEXT_553 = " + \"'\"";
  protected final String TEXT_554 = ", DEFAULT_PROTOCOL, context, true);" + NL + "			if (resources != null && resources.hasMoreElements()) {" + NL + "				res = (Resource)resources.nextElement();" + NL + "			}";
  protected final String TEXT_555 = NL + "		} catch (Exception e) {" + NL + "			e.printStackTrace();" + NL + "		}" + NL + "		" + NL + "		if (isTraceEntryEnabled())" + NL + "			traceExit(";
  protected final String TEXT_556 = ".class, \"findById\", res);" + NL + "		return res;" + NL + "	}" + NL;
  protected final String TEXT_557 = NL;
  /**
   * Starts the generated findResourcesByProperty; generate appends the manager class name.
   */
  protected final String TEXT_558 = "	/**" + NL + "	 * findResourcesByProperty action method " + NL + "	 * @param name Name of property in record to be retrieved." + NL + "	 * @param value Value of property in record to be retrieved." + NL + "	 * @param context Context object used to get personalization context." + NL + "	 * @return the result of the erty action" + NL + "	 */" + NL + "	public Enumeration findResourcesByProperty(String name, String value, RequestContext context) {" + NL + "		if(isTraceEntryEnabled())" + NL + "			traceEntry(";
  protected final String TEXT_559 = ".class, \"findResourcesByProperty\", new Object[] { name, value });" + NL + NL + "		Enumeration results = null;" + NL + NL + "		String queryString = \" \";";
  /**
   * With metadata, the expiry filter is built through addFilter on an empty SelectQuery and
   * rendered by the callback; a non-blank result gets a leading " AND " so it can follow the
   * property condition.
   */
  protected final String TEXT_560 = NL + "		Query query = new SelectQuery();" + NL + "		addFilter(query);" + NL + "		try {" + NL + "			ISelectQueryCallback queryCallback = getCallback();" + NL + "			PredicateBase predicate = query.getPredicate();" + NL + "			if (predicate != null) {" + NL + "				queryString = predicate.buildString(queryCallback);" + NL + "				if (queryString.trim().length() > 0)" + NL + "					queryString = \" AND \" + queryString;" + NL + "			} else {" + NL + "				queryString = \"\";" + NL + "			}" + NL + "		} catch (Exception e) {" + NL + "			e.printStackTrace();" + NL + "		}";
  /**
   * A null value turns into an IS NULL test for the named property.
   */
  protected final String TEXT_561 = NL + NL + "		try {" + NL + "			if (value == null) {";
  protected final String TEXT_562 = NL + "				";
  protected final String TEXT_563 = "else ";
  protected final String TEXT_564 = "if (name.equals(\"";
  protected final String TEXT_565 = "\"))" + NL + "					results = findResourcesByQueryString(\" WHERE ";
  /**
   * Null lookups pass true as simplifiedQuery, while value lookups in TEXT_576 use the
   * three-argument overload, which passes false.
   */
  protected final String TEXT_566 = " is null\" + queryString, DEFAULT_PROTOCOL, context, true);";
  protected final String TEXT_567 = NL + "			} else {";
  protected final String TEXT_568 = NL + "				";
  protected final String TEXT_569 = "else ";
  protected final String TEXT_570 = "if (name.equals(\"";
  protected final String TEXT_571 = "\"))" + NL + "					results = findResourcesByQueryString(\" WHERE ";
  protected final String TEXT_572 = " = ";
  protected final String TEXT_573 = "'";
  /**
   * The value is concatenated into the SQL text, quoted when the column is a quoted type.
   */
  protected final String TEXT_574 = "\" + value";
  protected final String TEXT_575 = "+ \"'\"";
  protected final String TEXT_576 = " + queryString, DEFAULT_PROTOCOL, context);";
  protected final String TEXT_577 = NL + "				";
  protected final String TEXT_578 = "else ";
  /**
   * Association columns are addressed by "association.column" names.
   */
  protected final String TEXT_579 = "if (name.equals(\"";
  protected final String TEXT_580 = ".";
  protected final String TEXT_581 = "\"))" + NL + "					results = findResourcesByQueryString(\" WHERE ";
  protected final String TEXT_582 = " = ";
  protected final String TEXT_583 = "'";
  protected final String TEXT_584 = "\" + value";
  protected final String TEXT_585 = "+ \"'\"";
  protected final String TEXT_586 = " + queryString, DEFAULT_PROTOCOL, context);";
  /**
   * Exceptions are printed; an unknown property name leaves results null, so the method returns an
   * empty enumeration.
   */
  protected final String TEXT_587 = NL + "			}" + NL + NL + "		} catch (Exception e) {" + NL + "			e.printStackTrace();" + NL + "		}" + NL + NL + "		traceExit(";
  /**
   * The three-argument findResourcesByQueryString delegates with simplifiedQuery false, so by
   * default all joins are included.
   */
  protected final String TEXT_588 = ".class, \"findResourcesByProperty\", results);" + NL + "		if (results != null)" + NL + "			return results;" + NL + "		else" + NL + "			return new Vector().elements();" + NL + "	}" + NL + "	" + NL + NL + NL + "	/**" + NL + "	 * findResourcesByQueryString action method " + NL + "	 * @param query Where clause used to find resource record." + NL + "	 * @param language Language used to retrieve record." + NL + "	 * @param context a RequestContext" + NL + "	 * @return the result of the findResourcesByQueryString action" + NL + "	 * @exception QueryLanguageNotSupportedException" + NL + "	 */" + NL + "	public Enumeration findResourcesByQueryString(String queryString, String language, RequestContext context) throws QueryLanguageNotSupportedException {" + NL + "		return findResourcesByQueryString(queryString, language, context, false);" + NL + "	}" + NL + NL + "	/**" + NL + "	 * findResourcesByQueryString action method " + NL + "	 * @param query Where clause used to find resource record." + NL + "	 * @param language Language used to retrieve record." + NL + "	 * @param context a RequestContext" + NL + "	 * @param simplifiedQuery whether omit nonessential joins" + NL + "	 * @return the result of the findResourcesByQueryString action" + NL + "	 * @exception QueryLanguageNotSupportedException" + NL + "	 */" + NL + "	public Enumeration findResourcesByQueryString(String queryString, String language, RequestContext context, boolean simplifiedQuery) throws QueryLanguageNotSupportedException {" + NL + "		if (isTraceEntryEnabled())" + NL + "			traceEntry(";
  protected final String TEXT_589 = ".class, \"findResourcesByQueryString\", new Object[] { queryString, language });" + NL + "		" + NL + "		if (!language.equalsIgnoreCase(DEFAULT_PROTOCOL)) {" + NL + "			if (isTraceDebugEnabled())" + NL + "				traceDebug(";
  /**
   * resourceIds collects keys of resources already built, so join rows belonging to the same
   * resource produce only one Resource.
   */
  protected final String TEXT_590 = ".class, \"findResourcesByQueryString\", \"query language is not supported - \" + language);" + NL + "			throw new QueryLanguageNotSupportedException(\"Query language is not supported - \" + language);" + NL + "		}" + NL + "		" + NL + "		Vector resources = null;" + NL + "		Enumeration elements = null;" + NL + "		HashSet resourceIds = new HashSet();" + NL + "		String fullQueryString = queryString;" + NL + "		";
  /**
   * With the multi-value helper the query is converted first; only the first element of the
   * returned enumeration, the converted query, is used.
   */
  protected final String TEXT_591 = NL + "		Enumeration conversionInfo = myMultiValueUtils.convertSQLtoMultiValue(fullQueryString); " + NL + NL + "		fullQueryString = (String) conversionInfo.nextElement();  // first element is always the converted query. ";
  protected final String TEXT_592 = NL + "		Connection conn = getConnection(context);" + NL + "		if (conn != null) {" + NL + "			// Add join clause if needed";
  protected final String TEXT_593 = NL + "			if (simplifiedQuery) {";
  /**
   * Without JOIN syntax, the metadata where-join text is inserted at the caller's WHERE: SELECT
   * ... FROM T WHERE A=1 becomes SELECT ... FROM T, M WHERE joins AND A=1. Upper-casing keeps
   * indexes valid because it does not change the length here.
   */
  protected final String TEXT_594 = NL + "				if (SUPPORTS_JOIN_SYNTAX) {" + NL + "					fullQueryString = getSelectSQL() + getMetadataJoinSyntax() + fullQueryString;" + NL + "				} else {" + NL + "					fullQueryString = getSelectSQL() + fullQueryString;" + NL + "					int j = fullQueryString.toUpperCase().indexOf(WHERE_CLAUSE);" + NL + "	" + NL + "					if (j >= 0) {" + NL + "						fullQueryString = fullQueryString.substring(0, j) + getMetadataWhereJoinSyntax() + \" AND \" + fullQueryString.substring(j + WHERE_CLAUSE.length());" + NL + "					}" + NL + "				}";
  protected final String TEXT_595 = NL + "				fullQueryString = getSelectSQL() + fullQueryString;";
  /**
   * Closes the simplified branch; the full branch applies the table's own joins the same two ways.
   */
  protected final String TEXT_596 = NL + "			} else {" + NL + "				if (SUPPORTS_JOIN_SYNTAX) {" + NL + "					fullQueryString = getSelectSQL() + getJoinSyntax() + fullQueryString;" + NL + "				} else {" + NL + "					fullQueryString = getSelectSQL() + fullQueryString;" + NL + "					int j = fullQueryString.toUpperCase().indexOf(WHERE_CLAUSE);" + NL + "	" + NL + "					if (j >= 0) {" + NL + "						fullQueryString = fullQueryString.substring(0, j) + getWhereJoinSyntax() + \" AND \" + fullQueryString.substring(j + WHERE_CLAUSE.length());" + NL + "					}" + NL + "				}" + NL + "			}";


  /**
   * Used when the table has neither joined properties nor metadata: the caller's text is appended
   * directly to the select.
   */
  protected final String TEXT_597 = NL + "\t\t\tfullQueryString = getSelectSQL() + fullQueryString;";

  /**
   * Starts result collection; resources is created only once a connection exists, so a null
   * connection ends with an empty enumeration.
   */
  protected final String TEXT_598 = NL + NL + "\t\t\tresources = new Vector();" + NL + "\t\t\tResultSet result = null;" + NL + "\t\t\tStatement statement = null;" + NL + "\t\t\ttry {" + NL + "\t\t\t\ttraceDebug(";

  protected final String TEXT_599 = ".class, \"findResourcesByQueryString\", fullQueryString);" + NL + "\t\t\t\tstatement = conn.createStatement();" + NL + "\t\t\t\tresult = statement.executeQuery(fullQueryString);" + NL + "\t\t\t\ttry {";

  /**
   * One clone of the context is made per query and passed to convertResultRowToResource for every
   * row.
   */
  protected final String TEXT_600 = NL
          + "\t\t\t\t\tRequestContext clonedContext = context != null ? (RequestContext) context.clone() : null;";

  protected final String TEXT_601 = "\t\t\t\t" + NL + NL + "\t\t\t\t\twhile (result.next()) {"
          + NL + "\t\t\t\t\t\tResource res = convertResultRowToResource(result, resourceIds, ";

  /**
   * A SQLException while reading rows is printed and rows read so far are kept. In preview mode a
   * table-does-not-exist error is traced at debug level instead of printed.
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
   * The finally block closes result, statement and connection separately, so one close failure
   * does not skip the others.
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

  protected final String TEXT_604 = ".class, \"findResourcesByQueryString\", \"connection is null\");"
          + NL + "\t\t}" + NL + "\t" + NL + "\t\ttraceExit(";

  /**
   * A null enumeration becomes an empty one, so callers never receive null.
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

  /**
   * Starts the generated findResourcesByQuery; generate appends the manager class name.
   */
  protected final String TEXT_607 = "\t/**" + NL + "\t * findResourcesByQuery action method "
          + NL + "\t * @param query Query object used to find resource record." + NL
          + "\t * @param context a RequestContext" + NL
          + "\t * @return the result of the findResourcesByQuery action" + NL
          + "\t * @exception QueryException" + NL + "\t */" + NL
          + "\tpublic Enumeration findResourcesByQuery(Query query, RequestContext context) throws QueryException {"
          + NL + "\t\ttraceEntry(";

  protected final String TEXT_608 = ".class, \"findResourcesByQuery\", null);" + NL + NL
          + "\t\tVector resources = new Vector();\t" + NL + NL
          + "\t\tConnection conn = getConnection(context);"
          + NL + "\t\tif (conn != null) {";

  /**
   * A SelectQuery's limit is removed before building SQL and restored in the finally block by
   * TEXT_624, so the caller's query object is returned as it came.
   */
  protected final String TEXT_609 = NL
          + "\t\t\tILimit limit = null;"
          + NL + "\t\t\tif (query instanceof SelectQuery) {"
          + NL + "\t\t\t\tlimit = ((SelectQuery)query).getLimit();"
          + NL + "\t\t\t\t((SelectQuery)query).setLimit(null);"
          + NL + "\t\t\t}" + NL;

  /**
   * addFilter returns the original predicate as key; removeFilter restores it after the string is
   * built.
   */
  protected final String TEXT_610 = NL + "\t\t\tObject key = addFilter( query );\t\t\t";

  /**
   * The predicate is rendered through the same callback the property maps feed, so property names
   * become column names.
   */
  protected final String TEXT_611 = NL + "\t\t\tHashSet resourceIds = new HashSet();" + NL
          + "\t" + NL + "\t\t\t// Build SQL query string"
          + NL + "\t\t\tISelectQueryCallback callback = getCallback();" + NL + NL
          + "\t\t\tString s = query.buildString(callback);" + NL
          + "\t\t\tif (isTraceDebugEnabled())"
          + NL + "\t\t\t\ttraceDebug(";

  protected final String TEXT_612 = ".class, \"findResourcesByQuery\", \"predicate=\" + s);";

  protected final String TEXT_613 = NL + "\t\t\tremoveFilter( key, query );\t\t\t";

  protected final String TEXT_614 = NL;

  /**
   * Applies the table joins the same two ways as findResourcesByQueryString, without a simplified
   * option.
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
   * Used when the table has neither joined properties nor metadata.
   */
  protected final String TEXT_617 = NL + "\t\t\tString queryString = getSelectSQL() + s;"
          + NL + "\t\t\tif (isTraceDebugEnabled())"
          + NL + "\t\t\t\ttraceDebug(";

  protected final String TEXT_618 = ".class, \"findResourcesByQuery\", \"queryString=\" + queryString);";

  protected final String TEXT_619 = NL + NL + NL + "\t\t\tResultSet result = null;" + NL
          + "\t\t\tStatement statement = null;" + NL + NL
          + "\t\t\ttry {" + NL + "\t\t\t\tstatement = conn.createStatement();" + NL + NL
          + "\t\t\t\tresult = statement.executeQuery(queryString);" + NL + "\t\t\t\ttry {";

  /**
   * Same per-query context clone as the string finder.
   */
  protected final String TEXT_620 = NL
          + "\t\t\t\t\tRequestContext clonedContext = context != null ? (RequestContext) context.clone() : null;";

  protected final String TEXT_621 = "\t\t" + NL + NL + "\t\t\t\t\twhile (result.next()) {"
          + NL + "\t\t\t\t\t\tResource res = convertResultRowToResource(result, resourceIds, ";

  protected final String TEXT_622 = ");" + NL
          + "\t\t\t\t\t\tif (res != null) {" + NL + "\t\t\t\t\t\t\tresources.addElement(res); "
          + NL + "\t\t\t\t\t\t}" + NL
          + "\t\t\t\t\t} " + NL + "\t\t\t\t} catch (SQLException e) {"
          + NL + "\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t}" + NL
          + "\t\t\t} catch (SQLException e) {" + NL
          + "\t\t\t\tif (context == null || !context.isPreviewMode() || DBPortability.normalizeErrorCode(e, getDBPortabilityVendorCode(conn)) != DBPortability.TABLE_DOES_NOT_EXIST_ERROR_CODE) {"
          + NL + "\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t} else {" + NL
          + "\t\t\t\t\tif (isTraceDebugEnabled())" + NL + "\t\t\t\t\t\ttraceDebug(";

  protected final String TEXT_623 = ".class, \"findResourcesByQuery\", \"Table does not exist error code caught during preview - \" + e.getLocalizedMessage());"
          + NL + "\t\t\t\t}" + NL + "\t\t\t} catch (Exception e) {" + NL
          + "\t\t\t\te.printStackTrace();" + NL + "\t\t\t} finally {";

  /**
   * Restores the limit removed in TEXT_609.
   */
  protected final String TEXT_624 = NL + "\t\t\t\tif (query instanceof SelectQuery) {"
          + NL + "\t\t\t\t\t((SelectQuery) query).setLimit(limit);" + NL + "\t\t\t\t}";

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

  /**
   * Unlike the string finder, a null connection here throws QueryException.
   */
  protected final String TEXT_626 = ".class, \"findResourcesByQuery\", msg);" + NL
          + "\t\t\tthrow new QueryException(msg);" + NL + "\t\t}" + NL + NL + "\t\ttraceExit(";

  protected final String TEXT_627 = ".class, \"findResourcesByQuery\", resources);" + NL
          + "\t\treturn resources.elements();"
          + NL + "\t}" + NL + NL;

  /**
   * Pooling-only connection lookup; generate appends the manager class name for tracing.
   */
  protected final String TEXT_628 = NL + "\t/**" + NL
          + "\t * Attempts to get a connection from a AppServer V4 connection pool."
          + NL + "\t * " + NL + "\t * @param userID the userid to use for the database connection"
          + NL + "\t * @param password the password to use for the connection"
          + NL + "\t * @return a pooled JDBC connection or null" + NL
          + "\t */" + NL
          + "\tprotected Connection getPooledConnection(String userID, String password) {" + NL
          + "\t\ttraceEntry(";

  /**
   * Credentials are passed only when the user id is non-empty; otherwise the DataSource's own
   * defaults are used.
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
   * When the cached DataSource yields no connection, it is looked up again by name through a new
   * InitialContext and the connection is tried once more; lookup failures are printed and leave
   * conn null.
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
   * autocommit is set back to true on every connection handed out, because add and sync switch it
   * off for their transactions.
   */
  protected final String TEXT_631 = ".class, \"getPooledConnection\", \"datasource could not be found or created with name=\" + getDataSourceName() + \"; consult your system admin to create the datasource manually\");"
          + NL + "\t\t\t}" + NL + "\t\t}" + NL + "\t\t" + NL + "\t\tif (conn != null) {"
          + NL + "\t\t\ttry {" + NL
          + "\t\t\t\tconn.setAutoCommit(true);" + NL + "\t\t\t} catch (SQLException e) {"
          + NL + "\t\t\t\te.printStackTrace();" + NL + "\t\t\t}" + NL + "\t\t}"
          + NL + "\t\t" + NL + "\t\ttraceExit(";

  protected final String TEXT_632 = ".class, \"getPooledConnection\", conn);" + NL
          + "\t\treturn conn;" + NL + "\t}";

  /**
   * getConnection ignores the context; generate chooses the pooled or the driver body.
   */
  protected final String TEXT_633 = NL + NL + NL + "\t/**" + NL
          + "\t * Return a database connection" + NL
          + "\t */" + NL + "\tprotected Connection getConnection(RequestContext context) {";

  protected final String TEXT_634 = NL
          + "\t\treturn getPooledConnection(getUserID(), password);";

  /**
   * Driver form: loads the driver class and connects with the URL and credentials; any failure is
   * printed and null returned.
   */
  protected final String TEXT_635 = NL + "\t\tConnection conn = null;"
          + NL + "\t\ttry {" + NL + "\t\t\tClass.forName(driverName);" + NL
          + "\t\t\tconn = DriverManager.getConnection(URL, userID, password);"
          + NL + "\t\t} catch (Exception e) {" + NL + "\t\t\te.printStackTrace();\t"
          + NL + "\t\t}"
          + NL + "\t\treturn conn;";

  /**
   * closeConnection accepts null and only traces close failures.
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

  /**
   * Emitted with multi-value support, telling callers that contexts should be cloned.
   */
  protected final String TEXT_638 = NL
          + "\tprotected boolean isContextCloneRequired() {" + NL + "\t\treturn true;" + NL + "\t}";

  /**
   * Starts the generated row conversion; generate appends the manager class name and the bean
   * type.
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

  protected final String TEXT_640 = ".class, \"convertResultRowToResource\", null);" + NL
          + "\t\t";

  protected final String TEXT_641 = " res = null;" + NL + "\t\ttry {";

  protected final String TEXT_642 = NL;

  protected final String TEXT_643 = NL;

  protected final String TEXT_644 = "\t\t" + NL;

  /**
   * Single-key form: the key local has the key column's Java type and is read by the formatter's
   * getter.
   */
  protected final String TEXT_645 = NL + "\t\t\t";

  protected final String TEXT_646 = " key = null;";

  protected final String TEXT_647 = NL;

  /**
   * Composite-key form: one local per key column, each read from its NAME_COLUMN index.
   */
  protected final String TEXT_648 = NL + "\t\t\t";

  protected final String TEXT_649 = " ";

  protected final String TEXT_650 = "Value = null;";

  protected final String TEXT_651 = NL;

  /**
   * Composite keys are joined with the bean's ID_DELIM, e.g. idValue.toString() + Bean.ID_DELIM +
   * seqValue.toString(), the string findById splits again.
   */
  protected final String TEXT_652 = NL + "\t\t\tString key = ";

  protected final String TEXT_653 = "Value.toString()";

  protected final String TEXT_654 = ";";


  /*
   * Template text fragments used to emit the resource-conversion, property-lookup,
   * LOB-filling and stream-creation code of a generated SQL resource manager.
   */

  protected final String TEXT_655 = NL
      + NL
      + "\t\t\tif (!resourceIds.contains(key)) {"
      + NL
      + "\t\t\t\tif (isTraceDebugEnabled())"
      + NL
      + "\t\t\t\t\ttraceDebug(";
  /**
   * A row whose key is already in resourceIds is skipped and the method returns null, which the
   * finders drop; this folds join rows of one resource into one.
   */
  protected final String TEXT_656 = ".class, \"convertResultRowToResource\", \"found new resource with id='\" + key + \"'\");"
      + NL
      + "\t\t\t\t"
      + NL
      + "\t\t\t\tres = createResource(key);"
      + NL
      + "\t\t\t\tres.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());";
  /**
   * Makes the manager itself the property domain, so lazy properties are fetched later through
   * findPropertyByName.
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
   * Nested properties get a domain manager constructed with a map holding this collection name.
   */
  protected final String TEXT_662 = NL
      + "\t\t\t\tMap propertiesMap = new HashMap();"
      + NL
      + "\t\t\t\tpropertiesMap.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());";
  protected final String TEXT_663 = NL + "\t\t\t\tres.";
  protected final String TEXT_664 = "Domain(new ";
  protected final String TEXT_665 = "(propertiesMap));";
  protected final String TEXT_666 = NL + NL;
  protected final String TEXT_667 = NL + "\t\t\t\tres.";
  protected final String TEXT_668 = "(";
  protected final String TEXT_669 = "Value);";
  protected final String TEXT_670 = NL;
  protected final String TEXT_671 = NL;
  /**
   * Adds metadata properties from the same row when metadata is supported.
   */
  protected final String TEXT_672 = NL
      + "\t\t\t\tWPCPMetadataManager.setMetaProperties(result, res, context);";
  /**
   * The key is recorded only after the resource is filled; a SQLException prints and returns null.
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
   * Extra catch emitted only when needBlobOrClobAnyKeyHack is set.
   */
  protected final String TEXT_674 = " catch (IOException e) {" + NL
      + "\t\t\te.printStackTrace();" + NL + "\t\t\tres = null;" + NL + "\t\t}";
  protected final String TEXT_675 = NL + NL + "\t\ttraceExit(";
  /**
   * createResource takes the key column values in order and passes them to the bean constructor.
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
   * Property lookup overloads: without a context the context-aware one receives null; that one
   * opens and closes the connection around the private worker.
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
  protected final String TEXT_684 = "#findPropertyByName - resourceId='\" + resource.getId() + \"'; propertyName='\" + propertyName + \"'\");"
      + NL
      + "\t\tObject propertyValue = null;"
      + NL
      + "\t\t"
      + NL + "\t\t";
  protected final String TEXT_685 = " res = (";
  /**
   * Looks the property up in PROPERTY_COLUMN_MAP: a String is a column of the base table, an array
   * describes a joined column. An unknown name falls back to the property name as column with a
   * warning.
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
  protected final String TEXT_687 = " WHERE ";
  protected final String TEXT_688 = "+ \" AND ";
  protected final String TEXT_689 = " = ";
  protected final String TEXT_690 = "'";
  protected final String TEXT_691 = "\" + res.";
  protected final String TEXT_692 = "().toString()";
  protected final String TEXT_693 = " + \"'\"";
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
   * Joined form: [1] column, [4] FROM clause, [2] child join column. Example: S.NAME + " FROM T
   * INNER JOIN S ON (T.ID = S.PID) WHERE " + S.PID gives SELECT S.NAME FROM T INNER JOIN S ON
   * (T.ID = S.PID) WHERE S.PID = ?, and [5] decides single or multiple values.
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
   * A single value takes only the first row; multiple values collect every row into an ArrayList.
   * Any exception yields null.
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
   * Ends findPropertyByName and starts getNextIndexedResult, which converts by query type code.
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
   * Starts the type switch; each case body is produced by formatter.formatSQLResultSetGetter and
   * assigns propertyValue from the given index.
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
   * Types without a special case fall back to getObject.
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
   * fillClob casts to the vendor CLOB class and writes through its character stream; emitted only
   * when isOracle and a CLOB column exist.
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
   * fillBlob is the binary counterpart, emitted only when isOracle and a BLOB column exist.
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
   * Dynamic attributes are always reported as supported.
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
   * Stream support for the single IBMPZN format; the resource is rebuilt from XML with the
   * manager's class loader.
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
  protected final String TEXT_715 = ")XMLUtility.createResourceFromXML(inputStream, getClass().getClassLoader());"
      + NL + "\t\t\tif (res != null) {";
  /**
   * With multi-value support the resource gets a cloned context and nested domains built with
   * empty maps.
   */
  protected final String TEXT_716 = NL
      + "\t\t\t\tres.setCachedContext(context != null ? (RequestContext)context.clone() : null);";
  protected final String TEXT_717 = NL + "\t\t\t\tres.";
  protected final String TEXT_718 = "Domain(new ";
  protected final String TEXT_719 = "(new HashMap()));";
  /**
   * createResourceFromStream matches the format case-sensitively, and any other format throws
   * CreateResourceFromStreamException.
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
  protected final String TEXT_722 = ") resources[i];" + NL
      + "\t\t\t\t\tif (res != null) {";
  protected final String TEXT_723 = NL
      + "\t\t\t\t\t\tres.setCachedContext(context != null ? (RequestContext)context.clone() : null);";
  protected final String TEXT_724 = NL + "\t\t\t\t\t\tres.";
  protected final String TEXT_725 = "Domain(new ";


    
    protected final String TEXT_726 = "(new HashMap()));";
    /**
     * writeResourcesToStream drains the enumeration into a Vector before writing, while
     * writeResourceToStream compares the format ignoring case.
     */
    protected final String TEXT_727 = NL + "\t\t\t\t\t\tres.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t\tresObjs.addElement(res);" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t\treturn resObjs.elements();" + NL + "\t\t}" + NL + "\t\tthrow new CreateResourceFromStreamException(\"Resource stream format not supported by this manager - \" + format);" + NL + "\t}" + NL + "    " + NL + "\t/**" + NL + "\t * Creates a stream from a resource." + NL + "\t * " + NL + "\t * @param outputStream" + NL + "\t *                 The stream to which the generated form" + NL + "\t *                 will be written." + NL + "\t * @param resource The resource from which the stream should be" + NL + "\t *                 created." + NL + "\t * @param context  The context." + NL + "\t * @param format   The desired fornat (e.g. \"IBMPZN\")" + NL + "\t * @exception WriteResourceToStreamException" + NL + "\t */  " + NL + "\tpublic void writeResourceToStream(OutputStreamWriter outputStream, Resource resource, RequestContext context, String format) throws WriteResourceToStreamException {" + NL + "\t\tif (format.equalsIgnoreCase(IBM_PZN_STREAM_FORMAT)) {" + NL + "\t\t\tXMLUtility.createXMLFromObject(resource, outputStream);" + NL + "\t\t} else {" + NL + "\t\t\tthrow new WriteResourceToStreamException(\"Resource stream format not supported by this manager - \" + format);" + NL + "\t\t}" + NL + "\t}" + NL + "  " + NL + "\t/**" + NL + "\t * Creates a stream from a resource." + NL + "\t *" + NL + "\t * @param outputStream" + NL + "\t *                  The stream to which the generated form" + NL + "\t *                  will be written." + NL + "\t * @param resources The resources from which the stream should be created." + NL + "\t * @param context   The context." + NL + "\t * @param format    The desired fornat (e.g. \"IBMPZN\")" + NL + "\t * @exception WriteResourceToStreamException" + NL + "\t */" + NL + "\tpublic void writeResourcesToStream(OutputStreamWriter outputStream, Enumeration resources, RequestContext context, String format) throws WriteResourceToStreamException {" + NL + "\t\tif (format.equals(IBM_PZN_STREAM_FORMAT)) {" + NL + "\t\t\tVector objList = new Vector();" + NL + "\t\t\twhile (resources.hasMoreElements())" + NL + "\t\t\t\tobjList.addElement(resources.nextElement());" + NL + "\t\t\t\tXMLUtility.createXMLFromObjects(objList, outputStream);" + NL + "\t\t} else {" + NL + "\t\t\tthrow new WriteResourceToStreamException(\"Resource stream format not supported by this manager - \" + format);" + NL + "\t\t}" + NL + "\t}" + NL + "     " + NL + "\t/**" + NL + "\t * Answers the list of supported formats for " + NL + "\t * createResourceFromStream and writeResourceToStream." + NL + "\t * @return a list of supported formats." + NL + "\t */" + NL + "\tpublic String[] getSupportedStreamFormats() {" + NL + "\t\treturn new String[] { IBM_PZN_STREAM_FORMAT };" + NL + "\t}" + NL + NL;
    protected final String TEXT_728 = NL;
    /**
     * Starts the generated init; generate chooses a DB2 zSeries message body or the table-creation
     * body.
     */
    protected final String TEXT_729 = "\t/**" + NL + "\t * Perform any initialization required before a resource can be accessed using this" + NL + "\t * manager.  For example, create any database table required to hold resource instances." + NL + "\t * " + NL + "\t * It is safe to call this method more than once." + NL + "\t */" + NL + "\tpublic void init(RequestContext context) throws InitException {";
    protected final String TEXT_730 = NL + "\t\tString msg = \"Table creation is not performed on DB2 390 resources.  Consult the documentation for information on creating tables on DB2 390 systems.\";" + NL + "\t\ttraceDebug(";
    protected final String TEXT_731 = ".class, \"init\", msg);";
    /**
     * Each init SQL runs on its own; table-already-exists errors are ignored so init can run
     * again, and other errors are collected into one message.
     */
    protected final String TEXT_732 = NL + "\t\tConnection conn = getConnection(context);" + NL + NL + "\t\tString errors = \"\";" + NL + "\t\tif (conn != null) {" + NL + "\t\t" + NL + "\t\t\tStatement stmt = null;" + NL + "\t\t\ttry {" + NL + "\t\t\t\tstmt = conn.createStatement();" + NL + NL + "\t\t\t\tString[] initSqls = getInitSQLs();" + NL + "\t\t" + NL + "\t\t\t\tfor (int i=0; i < initSqls.length; i++) {" + NL + "\t\t\t\t\tif (isTraceDebugEnabled())" + NL + "\t\t\t\t\t\ttraceDebug(";
    protected final String TEXT_733 = ".class, \"init\", \"create table sql = \" + initSqls[i]);" + NL + "\t\t\t\t\ttry {" + NL + "\t\t\t\t\t\tstmt.execute(initSqls[i]);" + NL + "\t\t\t\t\t} catch (SQLException e) {" + NL + "\t\t\t\t\t\tif (DBPortability.normalizeErrorCode(e, getDBPortabilityVendorCode(conn)) != DBPortability.TABLE_ALREADY_EXISTS_ERROR_CODE) {" + NL + "\t\t\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t\t\t\terrors += e.getLocalizedMessage() + \";\";" + NL + "\t\t\t\t\t\t}" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t}" + NL;
    protected final String TEXT_734 = NL + "\t\t\t\tMap propertiesMap = new HashMap();" + NL + "\t\t\t\tpropertiesMap.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());";
    /**
     * Nested managers and, with metadata, the metadata manager are also initialized; their
     * InitExceptions are collected too.
     */
    protected final String TEXT_735 = NL + "\t\t\t\tResourceManager3[] managers = new ResourceManager3[] {";
    protected final String TEXT_736 = NL + "\t\t\t\t\tnew ";
    protected final String TEXT_737 = "(propertiesMap),";
    protected final String TEXT_738 = NL + "\t\t\t\t\tgetWPCPMetadataManager()";
    protected final String TEXT_739 = NL + "\t\t\t\t};" + NL + NL + "\t\t\t\tfor (int i=0; i < managers.length; i++) {" + NL + "\t\t\t\t\ttry {" + NL + "\t\t\t\t\t\tmanagers[i].init(context);" + NL + "\t\t\t\t\t} catch (InitException e) {" + NL + "\t\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t\t\terrors += e.getLocalizedMessage() + \";\";" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t}";
    /**
     * After the statement and connection are closed, any collected errors are thrown together as
     * one InitException.
     */
    protected final String TEXT_740 = NL + "\t\t\t" + NL + "\t\t\t} catch (Throwable t) {" + NL + "\t\t\t\tt.printStackTrace();" + NL + "\t\t\t\terrors += t.getLocalizedMessage();" + NL + "\t\t\t} finally {" + NL + "\t\t\t\ttry {" + NL + "\t\t\t\t\tif (stmt != null) {" + NL + "\t\t\t\t\t\tstmt.close();" + NL + "\t\t\t\t\t}" + NL + "\t\t\t\t} catch (SQLException e) {" + NL + "\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t}" + NL + "\t\t\t\t" + NL + "\t\t\t\tcloseConnection(conn, null);" + NL + "\t\t\t\tif (errors != null && errors.length() > 0)" + NL + "\t\t\t\t\tthrow new InitException(errors);" + NL + "\t\t\t}" + NL + "\t\t} else {" + NL + "\t\t\tString msg = \"connection is null in ";
    protected final String TEXT_741 = "#init\";" + NL + "\t\t\ttraceDebug(";
    protected final String TEXT_742 = ".class, \"init\", msg);" + NL + "\t\t\tthrow new InitException(msg);" + NL + "\t\t}\t";
    /**
     * getDBPortabilityVendorCode returns a constant chosen by generate from the vendor flags.
     */
    protected final String TEXT_743 = NL + "\t}" + NL + "\t" + NL + "\tpublic int getDBPortabilityVendorCode(Connection conn) {";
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
     * The metadata manager is created lazily once per instance and is transient, so it is rebuilt
     * after deserialization.
     */
    protected final String TEXT_754 = NL + "\tprotected transient WPCPMetadataManager wpcpMetadataInstance;" + NL + NL + "\tprotected WPCPMetadataManager getWPCPMetadataManager() {" + NL + "\t\tif (wpcpMetadataInstance == null)" + NL + "\t\t\twpcpMetadataInstance = new WPCPMetadataManager(this);" + NL + "\t\treturn wpcpMetadataInstance;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Get the connection which should be used by the Metadata Manager" + NL + "\t */" + NL + "\tpublic Object getMetadataConnection(RequestContext context) {" + NL + "\t\treturn getConnection(context);" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Close the connection used by the Metadata Manager" + NL + "\t * @return whether or not the connection was successfully closed.  May" + NL + "\t * return false only if the Connection was not one originally returned from" + NL + "\t * the getMetadataConnection method on the implementor." + NL + "\t */" + NL + "\tpublic boolean closeMetadataConnection(Object connection, RequestContext context) {" + NL + "\t\tcloseConnection((Connection) connection, context);" + NL + "\t\treturn true;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * Get method for the supportsMetadata property." + NL + "\t * Required by the interface.  Regenerate if you do" + NL + "\t * not intend your Manager to support metadata.  Do not" + NL + "\t * modify this method directly." + NL + "\t */" + NL + "\tpublic boolean supportsMetadata() {" + NL + "\t\treturn true;" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Gets the schema name which should be used for the metadata table" + NL + "\t * object.  This method may return null if the default connection schema" + NL + "\t * is desired or if the domain does not support schemas." + NL + "\t */" + NL + "\tpublic String getMetadataSchemaName() {" + NL + "\t\treturn null;" + NL + "\t}" + NL + "\t" + NL + "\tprotected String getMetadataSchemaDot() {" + NL + "\t\tString schemaDot = getMetadataSchemaName();" + NL + "\t\tif (schemaDot != null && schemaDot.trim().length() > 0)" + NL + "\t\t\tschemaDot += \".\";" + NL + "\t\telse " + NL + "\t\t\tschemaDot = \"\";" + NL + "\t\treturn schemaDot;\t" + NL + "\t}" + NL + "\t" + NL + "\t" + NL + "\t/**" + NL + "\t * Get the name of the table object to which this metadata class" + NL + "\t */" + NL + "\tpublic String getBaseTableName() {" + NL + "\t\treturn \"";
    protected final String TEXT_755 = "\";" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Gets the names of the primary key columns." + NL + "\t * @see getPrimaryKeyColumnTypes" + NL + "\t */" + NL + "\tpublic String[] getPrimaryKeyColumnNames() {" + NL + "\t\treturn new String[] { ";
    protected final String TEXT_756 = "\"";
    protected final String TEXT_757 = "\"";
    protected final String TEXT_758 = " };" + NL + "\t}" + NL + "\t" + NL + "\t/**" + NL + "\t * Gets the callback used for queries to this connection" + NL + "\t */" + NL + "\tpublic ISelectQueryCallback getMetadataCallback() {" + NL + "\t\treturn getCallback();" + NL + "\t}";
    protected final String TEXT_759 = NL;
    /**
     * addFilter ANDs the existing predicate P with (EXP > now OR EXP IS NULL) and returns P as key
     * for removeFilter; with no predicate only the expiry test is set.
     */
    protected final String TEXT_760 = NL + "\tprotected Object addFilter(IQuery query) {" + NL + "\t\tPredicateBase existingPredicate = query.getPredicate();" + NL + "\t\tPredicateBase[] predicateBases = null;" + NL + NL + "\t\t// add the filter for expiring content" + NL + "\t\tTimestamp currentTime = new Timestamp(new java.util.Date().getTime());" + NL + "\t\tValue v = new Value(currentTime.toString(), Constants.DATATYPE_TIMESTAMP);" + NL + "\t\tCondition c = new Condition(EXP_DATE_ATTRIBUTE, OPERATOR_GT, v);" + NL + NL + "\t\tValue v2 = new Value(\"NULL\", Constants.DATATYPE_NULL);" + NL + "\t\tCondition c2 = new Condition(EXP_DATE_ATTRIBUTE, OPERATOR_IS, v2);" + NL + "\t\t" + NL + "\t\t// build a predicate for the 2 conditions" + NL + "\t\tPredicateBase[] expBase = new PredicateBase[2];" + NL + "\t\texpBase[0] = c;" + NL + "\t\texpBase[1] = c2;" + NL + "\t\tPredicate expPredicate = new Predicate(new Operator(Constants.OPERATOR_OR), expBase);" + NL + "\t\t" + NL + "\t\tif (existingPredicate != null) {" + NL + "\t\t\tpredicateBases = new PredicateBase[2];" + NL + "\t\t\tpredicateBases[0] = existingPredicate;" + NL + "\t\t\tpredicateBases[1] = expPredicate;" + NL + "\t\t} else {" + NL + "\t\t\tpredicateBases = new PredicateBase[1];" + NL + "\t\t\tpredicateBases[0] = expPredicate;" + NL + "\t\t}" + NL + "\t\t" + NL + "\t\tPredicate predicate = new Predicate(new Operator(Constants.OPERATOR_AND), predicateBases);" + NL + "\t\tquery.setPredicate(predicate);" + NL + NL + "\t\treturn existingPredicate;" + NL + "\t}" + NL + "\t" + NL + "\tprotected void removeFilter(Object key, IQuery query) {" + NL + "\t\tquery.setPredicate((PredicateBase) key);\t" + NL + "\t}";
    /**
     * ASSOCIATION_PROPERTY_COLUMN_MAP holds rows of property, column and Java type name; other
     * managers read it through getAssociationPropertyColumnMap when this table is a nested
     * association.
     */
    protected final String TEXT_761 = NL + NL + "\t/**" + NL + "\t * getAssociationPropertyColumnMap action method " + NL + "\t */" + NL + "\tpublic static String[][] getAssociationPropertyColumnMap() {" + NL + "\t\treturn ASSOCIATION_PROPERTY_COLUMN_MAP;" + NL + "\t}" + NL + "\t" + NL + "\tprivate static final String ASSOCIATION_PROPERTY_COLUMN_MAP[][] = {";
    protected final String TEXT_762 = NL + "\t\t{\"";
    protected final String TEXT_763 = "\", \"";
    protected final String TEXT_764 = "\", ";
    protected final String TEXT_765 = ".class.getName()}";
    protected final String TEXT_766 = ",";
    protected final String TEXT_767 = NL + "\t};" + NL;
    protected final String TEXT_768 = NL;
    protected final String TEXT_769 = "\tprivate static final TraceComponent TC = Tr.register(";
    /**
     * Trace helpers closing the class; entry and exit messages are built only when entry tracing
     * is enabled.
     */
    protected final String TEXT_770 = ".class, WCPConstants.RESOURCES_TRACE_LABEL, null);" + NL + NL + "\tprotected boolean isTraceEntryEnabled() {" + NL + "\t\treturn TC.isEntryEnabled();" + NL + "\t}" + NL + "\t" + NL + "\tprotected void traceEntry(Class classObj, String methodName, Object[] params) {" + NL + "\t\tif (TC.isEntryEnabled()) {" + NL + "\t\t\tString msg = classObj.getName() + \"#\" + methodName;" + NL + "\t\t\tif (params != null) {" + NL + "\t\t\t\tmsg += \" - \";" + NL + "\t\t\t\tfor (int i = 0; i < params.length; i++)" + NL + "\t\t\t\t\tmsg += params[i].toString() + \", \";" + NL + "\t\t\t}" + NL + "\t\t\tTr.entry(TC, msg);" + NL + "\t\t}" + NL + "\t}" + NL + "\t" + NL + "\tprotected void traceExit(Class classObj, String methodName, Object returnValue) {" + NL + "\t\tif (TC.isEntryEnabled())" + NL + "\t\t\tTr.exit(TC, classObj.getName() + \"#\" + methodName + \" - \" + returnValue);" + NL + "\t}" + NL + "\t" + NL + "\tprotected boolean isTraceDebugEnabled() {" + NL + "\t\treturn TC.isDebugEnabled();" + NL + "\t}" + NL + "\t" + NL + "\tprotected void traceDebug(Class classObj, String methodName, String msg) {" + NL + "\t\tif (TC.isDebugEnabled())" + NL + "\t\t\tTr.debug(TC, classObj.getName() + \"#\" + methodName + \" - \" + msg);" + NL + "\t}" + NL + NL + "}";
    protected final String TEXT_771 = NL;



	/**
	 * Builds the manager source for table in one pass: data-model properties and table metadata
	 * are read first, feature flags are derived, then every section is appended in the order the
	 * generated class needs, and the finished source is returned as a String.
	 */
	@Override
	public String generate(IDataModel model, IResourceTable table) {
		StringBuffer stringBuffer = new StringBuffer();
		// The package name may be null or empty; both produce a class in the default package and
		// an unqualified manager name in trace calls.
		String packageName = model.getStringProperty("IPersonalizationDataModelProperties.PackageName");
		String beanClassName = table.getBeanName();
		String resourceManagerName = table.getManagerName();
		// With package com.x and manager PersonManager this gives com.x.PersonManager, used
		// wherever generated trace calls reference the class.
		String resourceManagerFullyQualifiedClassName = (packageName != null && packageName.length()>0?packageName+".":"") + resourceManagerName;
		IResourceColumn[] primKeyCols = table.getResourcePrimaryKeyColumns();
		// The first key column drives single-key logic such as UPDATE_SQL's WHERE, the pzn.id
		// entry and the COLUMN_TABLE_MAP base row; composite keys use primKeyCols. An empty key
		// array throws here.
		IResourceColumn primaryKeyColumn = primKeyCols[0];
		IResourceColumn[] columns = table.getResourceColumns();
		// The SELECT list, NAME_COLUMN indexes, INSERT and UPDATE parameter numbering all iterate
		// this reordered array, which keeps them aligned.
		columns = orderForStatement(columns);
		IJoin[] joins = table.getOriginatedJoins();
		// The base table comes first, then the target of each originated join in join order; two
		// joins to the same table add it twice.
		ArrayList joinedTableList = new ArrayList();
		joinedTableList.add(table);
		for( int i=0; i < joins.length; i++ ) {
			joinedTableList.add(joins[i].getTargetTable());
		}
		IResourceTable[] joinedTablesArray = (IResourceTable[])
			joinedTableList.toArray(new IResourceTable[joinedTableList.size()]);
        boolean generateSchemaName = model.getBooleanProperty("IResourceDataModelProperties.GenerateSchemaNames");
        // Always true, so names emitted through getName(generateSchemaName, generateTableNames)
        // carry their table qualifier; calls that pass false explicitly, as in DDL and INSERT
        // lists, get bare names.
        boolean generateTableNames = true;
		boolean supportsMetadata = table.supportsRuntimeMetadata();
		IResourceProperty[] joinedProperties = table.getJoinedProperties();
		// Columns first, joined properties after them; findResourcesByProperty iterates this
		// combined array.
		IResourceProperty[] allProperties = new IResourceProperty[joinedProperties.length + columns.length];
		System.arraycopy(columns,0,allProperties,0,columns.length);
		System.arraycopy(joinedProperties,0,allProperties,columns.length,joinedProperties.length);
		SQLDomainSettings settings = (SQLDomainSettings)
			model.getProperty("IResourceDataModelProperties.DomainSettings");
		// Joins only count as supported when the table has joined properties; this flag gates the
		// join strings and WHERE_CLAUSE.
		boolean supportsQueries = (joinedProperties.length > 0);
		// Figure out what vendor we're generating for
		if( settings == null ) {
			// Without domain settings, defaults are used, so vendor detection and connection
			// values come from a fresh settings object.
			settings = new SQLDomainSettings();
		}
		String vendorName = settings.getVendorId();
		// Vendor detection compares case-insensitive prefixes of the vendor id; an id starting
		// with "oracle" in any case sets isOracle. Each length guard keeps substring from throwing
		// on short ids.
		boolean isOracle = vendorName != null && vendorName.length()>5 && vendorName.substring(0,6).equalsIgnoreCase("ORACLE");
		boolean isDB2 = vendorName != null && vendorName.length()>2 && vendorName.substring(0,3).equalsIgnoreCase("DB2");
		boolean isInformix = vendorName != null && vendorName.length()>7 && vendorName.substring(0,8).equalsIgnoreCase("INFORMIX");
		// Two spellings are accepted, with and without a space.
		boolean isMSSQL = vendorName != null && vendorName.length()>4 && vendorName.substring(0,5).equalsIgnoreCase("MSSQL");
        if( !isMSSQL ) {
		    isMSSQL = vendorName != null && vendorName.length()>5 && vendorName.substring(0,6).equalsIgnoreCase("MS SQL");
        }
		boolean isSybase = vendorName != null && vendorName.length()>5 && vendorName.substring(0,6).equalsIgnoreCase("SYBASE");
		boolean isCloudscape = vendorName != null && vendorName.length()>9 && vendorName.substring(0,10).equalsIgnoreCase("CLOUDSCAPE");
		// zSeries and iSeries are matched anywhere in the id and case-sensitively. The callback
		// and vendor code choices test them only under isDB2, while DDL, init and the helper's
		// database type test them directly.
		boolean isDB2z = vendorName != null && vendorName.indexOf("zSeries") > -1;
		boolean isDB2i = vendorName != null && vendorName.indexOf("iSeries") > -1;
		// Determine which specialized query callback we're going to use
		String runtimeQueryCallbackClassName = null;
		// hasClob and hasBlob look only at the table's own columns.
		boolean hasClob = false;
		boolean hasBlob = false;
        boolean needBlobOrClobAnyKeyHack = false;
		// check if we need special LOB handling
		for( int i=0; i < columns.length; i++ ) {
			if( columns[i].getSQLType() == Types.CLOB ) {
				hasClob = true;
				if( !columns[i].isInitializedWhenNeeded() ) {
                    // needBlobOrClobAnyKeyHack marks an eagerly read LOB; it selects the isOracle
                    // UPDATE_SQL form and the IOException catch in row conversion.
                    needBlobOrClobAnyKeyHack = true;
				}
			}
			if( columns[i].getSQLType() == Types.BLOB ) {
				hasBlob = true;
				if( !columns[i].isInitializedWhenNeeded() ) {
                    needBlobOrClobAnyKeyHack = true;
				}
			}
		}
		// check if any column is initialized only when needed
		boolean supportsLOBProperties = false;
		// Stops at the first lazily loaded column; true means such columns are left out of the
		// SELECT and NAME_COLUMN numbering and the property domain is added.
		int c = 0;
		while( !supportsLOBProperties && c < columns.length ) {
			supportsLOBProperties = columns[c].isInitializedWhenNeeded();
			c++;
		}
		boolean hasBeanManagedPropertiesNeedingUtility = false;
		boolean supportsMultivalueProperties = false;
		int countOfPropertiesNeedingCreation = 0;
		// One pass over joined properties: non-nested ones need the helper and are counted for
		// NUMBER_OF_MULTIVALUE_COLUMNS, while any NestedResourceProperty turns on multi-value
		// support. Three joined properties with one nested give count 2 and both flags true.
		for( int i=0; i<joinedProperties.length; i++ ) {
			hasBeanManagedPropertiesNeedingUtility = hasBeanManagedPropertiesNeedingUtility || 
				!(joinedProperties[i] instanceof NestedResourceProperty);
			if( !(joinedProperties[i] instanceof NestedResourceProperty) ) {
				countOfPropertiesNeedingCreation++;
			}
			supportsMultivalueProperties = supportsMultivalueProperties || 
				joinedProperties[i] instanceof NestedResourceProperty;
		}
		// The PropertyDomain interface is implemented only when some column is loaded lazily,
		// since findPropertyByName is how those values are fetched later.
		boolean needsPropertyDomain = supportsLOBProperties;
		// Set up the formatter
		SQLFormatter formatter = new SQLFormatter(vendorName);
		// The formatter created just above from vendorName supplies DDL types and JDBC setter and
		// getter text; the pooling flag selects DataSource or driver code throughout.
		boolean enableConnectionPooling = model.getBooleanProperty("ISQLResourceDataModelProperties.EnableConnectionPooling");
        if( isOracle ) {
            // The callback class decides how query predicates are turned into SQL for this vendor;
            // DB2 picks a zSeries, iSeries or general variant, and unrecognized vendors get the
            // generic callback.
            runtimeQueryCallbackClassName = "OracleSqlSelectQueryCallback" ;
        } else if( isDB2 ) {
			if (isDB2z){
				runtimeQueryCallbackClassName = "DB2390SqlSelectQueryCallback";
			}
			else if (isDB2i){
				runtimeQueryCallbackClassName = "DB2400SqlSelectQueryCallback";
			}
			else{
				runtimeQueryCallbackClassName = "DB2SqlSelectQueryCallback" ;
			}
		} else if( isCloudscape ) {
            runtimeQueryCallbackClassName = "CloudscapeSqlSelectQueryCallback" ;
        } else {
            runtimeQueryCallbackClassName = "SqlSelectQueryCallback" ;
        }
		
		// Fixed to true, so each COLUMN_TABLE_MAP row names its FROM clause constant instead of
		// null.
		boolean supportsSQL = true;

    // Start the Manager Class Code Generation
if (packageName != null && packageName.length()>0) {
    // The package statement is written only for a non-empty name.
    stringBuffer.append("package ");
    stringBuffer.append(packageName);
    stringBuffer.append(";");
} 
stringBuffer.append(TEXT_3);
stringBuffer.append(TEXT_4);
stringBuffer.append(TEXT_5);
 if (supportsMetadata) { 
// Metadata imports are needed by the metadata interface, fields and methods added below.
stringBuffer.append(TEXT_6);
 } 
stringBuffer.append(TEXT_7);
 if( enableConnectionPooling ) { 
stringBuffer.append(TEXT_8);
 } 
stringBuffer.append(TEXT_9);
// The class name is the manager name from the table; the interface list grows with metadata and
// property domain support.
stringBuffer.append( resourceManagerName );
stringBuffer.append(" implements Serializable, ResourceManager3, ResourceDomain3");
 if( supportsMetadata ) { 
stringBuffer.append(", MetadataConnectionProvider");
 } 
 if( needsPropertyDomain ) { 
stringBuffer.append(", PropertyDomain");
 } 
stringBuffer.append(TEXT_13);
 // SINGLEVALUE and MULTIVALUE are needed by the COLUMN_TABLE_MAP and findPropertyByName code
 // emitted under the same conditions.
 if( supportsQueries || supportsLOBProperties ) { 
stringBuffer.append(TEXT_14);
 } 
 if( supportsQueries || supportsMetadata ) { 
stringBuffer.append(TEXT_15);
// isOracle gives false, so that vendor's generated code uses comma joins with conditions in WHERE;
// all others get JOIN syntax.
stringBuffer.append( (isOracle?"false":"true") );
stringBuffer.append(";");
 } 
 if( supportsMetadata ) { 
stringBuffer.append(TEXT_17);
 } 
stringBuffer.append(TEXT_18);
stringBuffer.append( table.getCollectionName() );
stringBuffer.append(TEXT_19);
stringBuffer.append( settings.getUserId() );
stringBuffer.append(TEXT_20);
// The configured password is encoded at generation time and decoded by the generated field at
// construction.
stringBuffer.append(  PasswordUtil.encode(settings.getPassword()) );
stringBuffer.append(TEXT_21);
stringBuffer.append( settings.getEncodedUrl() );
// Closes the URL literal opened by TEXT_21.
stringBuffer.append("\";");
 if( enableConnectionPooling ) { 
stringBuffer.append(TEXT_23);
stringBuffer.append( settings.getDataSourceClassName() );
stringBuffer.append(TEXT_24);
stringBuffer.append( settings.getDataSourceName() );
stringBuffer.append(TEXT_25);
 } else { 
stringBuffer.append(TEXT_26);
stringBuffer.append( settings.getDriverClassName() );
stringBuffer.append("\";");
 }
stringBuffer.append(TEXT_28);
 // The multi-value count and helper field are emitted only when non-nested joined properties
 // exist.
 if( hasBeanManagedPropertiesNeedingUtility ) { 
stringBuffer.append(TEXT_29);
stringBuffer.append( countOfPropertiesNeedingCreation );
stringBuffer.append(TEXT_30);
 } 
stringBuffer.append(TEXT_31);
	// Counter for NAME_COLUMN constants; it advances only for eagerly read columns, so with ID,
	// NAME, DOC (lazy) and AGE the constants are ID=1, NAME=2, AGE=3, matching the SELECT list
	// built with the same skip rule.
	int propertyColumnMapIndex = 1;
	for( int i=0; i < columns.length; i++ ) {
		if( supportsLOBProperties && columns[i].isInitializedWhenNeeded() ) {
			continue;
		}
		String propertyName = columns[i].getPropertyName();
stringBuffer.append(TEXT_32);
// The constant name is the upper-cased property name, e.g. firstName becomes FIRSTNAME_COLUMN.
stringBuffer.append(propertyName.toUpperCase());
stringBuffer.append("_COLUMN = ");
stringBuffer.append(propertyColumnMapIndex);
stringBuffer.append("; ");
	propertyColumnMapIndex++;
	} // for

if (supportsQueries || supportsMetadata) { 
stringBuffer.append(TEXT_35);
 
		// Only joins with exactly one condition produce a clause; joins with several conditions
		// are left out of the join strings.
		for( int i=0; i < joins.length; i++ ) {
			if( joins[i].getJoinConditions().length != 1 ) {
				continue;
			}
// The join type string, such as INNER or LEFT OUTER, comes from the join model.
stringBuffer.append(joins[i].getJoinTypeString());
stringBuffer.append(" JOIN ");
stringBuffer.append(escape(joins[i].getJoinConditions()[0].getTargetColumn().getOwningTable().getName(generateSchemaName)));
stringBuffer.append(" ON (");
stringBuffer.append(escape(joins[i].getJoinConditions()[0].getOriginatingColumn().getName(generateSchemaName, generateTableNames)));
stringBuffer.append("=");
stringBuffer.append(escape(joins[i].getJoinConditions()[0].getTargetColumn().getName(generateSchemaName, generateTableNames)));
stringBuffer.append(") ");
		} // for
// Closes joinSyntax; with metadata the metadata manager's join text is concatenated at runtime.
stringBuffer.append(" \"");
 if( supportsMetadata ) { 
stringBuffer.append(" + getWPCPMetadataManager().getJoinSyntax()");
 } 
stringBuffer.append(TEXT_42);
 if( supportsMetadata ) { 
// With metadata, the metadata table list for the unqualified base table name goes right after the
// base table.
stringBuffer.append("\", \" + getWPCPMetadataManager().getMetadataTableList(\"");
stringBuffer.append(table.getName(false));
stringBuffer.append("\") + ");
 } 
stringBuffer.append("\"");
 
		// Determine if we neeed to include secondary tables in the where statement
		for( int i=0; i < joinedTablesArray.length; i++ ) {
			// if the array element is not the table we're generating for,
			// then include it
			if( !joinedTablesArray[i].equals(table) ) {
// Every joined table other than the base becomes a comma-separated entry, so base T with joins to
// S and U gives ", S, U" before WHERE.
stringBuffer.append(", ");
stringBuffer.append(escape(joinedTablesArray[i].getName(generateSchemaName)));
			}
		}
stringBuffer.append(" WHERE ");
 
		for( int i=0; i < joins.length; i++ ) {
			if( joins[i].getJoinConditions().length != 1 ) {
				continue;
			}
			if( i > 0 ) {
// Conditions after the first join are joined with AND.
stringBuffer.append(" AND ");
			}
stringBuffer.append(escape(joins[i].getJoinConditions()[0].getOriginatingColumn().getName(generateSchemaName, generateTableNames)));
stringBuffer.append("=");
stringBuffer.append(escape(joins[i].getJoinConditions()[0].getTargetColumn().getName(generateSchemaName, generateTableNames)));
			// Join type 3 gets the (+) marker after the target column, marking that side optional
			// in the comma form.
			if( joins[i].getJoinType() == 3 ) {
stringBuffer.append("(+)");
			}
		}
		
stringBuffer.append(" ");
 // With metadata the literal is closed and the metadata where-join text appended at runtime; AND
 // is needed only when the table's own conditions precede it.
 if( supportsMetadata ) { 
			if( supportsQueries ) {
stringBuffer.append("AND ");
			}
stringBuffer.append("\" + getWPCPMetadataManager().getWhereJoinSyntax()");
 } else {
stringBuffer.append("\"");
 } 
stringBuffer.append(TEXT_55);
 if(  supportsMetadata) {
// Metadata-only join strings use the unqualified base table name.
stringBuffer.append(TEXT_56);
stringBuffer.append(table.getName(false));
stringBuffer.append(TEXT_57);
} 
// WHERE_CLAUSE is emitted only when join strings exist, because only then do the finders splice
// conditions.
stringBuffer.append(TEXT_58);
} 
stringBuffer.append(TEXT_59);
		// Keep track of the tables which we've done to prevent duplication
		Set initializedTables = new HashSet();
		// resourceTable is table here, so the base table's resource key columns define its primary
		// key; the same test in the loop below picks domain key columns for other tables.
		IResourceTable resourceTable = table;
		// Seeding the set with the base table keeps a joined property owned by the base table from
		// producing a second CREATE TABLE.
		initializedTables.add(table);
		IResourceColumn[] generatedColumns = resourceTable.getDomainColumns();
		IResourceColumn[] generatedPrimaryKeyColumns = resourceTable.equals(table) ?
			resourceTable.getResourcePrimaryKeyColumns() : resourceTable.getDomainPrimaryKeyColumns();
		Collection primaryKeyColumnCollection = Arrays.asList(generatedPrimaryKeyColumns);
		// Tracks whether the ROWID column was already added for this table, allowing it once per
		// table.
		boolean includedRowid = false;
stringBuffer.append(TEXT_60);
stringBuffer.append(escape(resourceTable.getName(generateSchemaName)));
stringBuffer.append(" (");
 
		for( int i=0; i < generatedColumns.length; i++ ) {
// Columns are separated by ", " from the second on; DDL uses bare column names.
stringBuffer.append(i != 0 ? ", " : "");
stringBuffer.append(escape(generatedColumns[i].getName(false,false)));
stringBuffer.append(" ");
// The formatter is told whether the column is part of this table's primary key.
stringBuffer.append(formatter.formatDDLTypeString(generatedColumns[i],primaryKeyColumnCollection.contains(generatedColumns[i])));
			if( isDB2z && isLOB(generatedColumns[i]) && !includedRowid ) {
				includedRowid = true;
stringBuffer.append(", WCPROWID ROWID NOT NULL GENERATED ALWAYS");
			}
		}
		
		// The PRIMARY KEY clause is written only when key columns exist; keys ID and SEQ give ",
		// PRIMARY KEY ( ID, SEQ )".
		if( generatedPrimaryKeyColumns.length > 0 ) {
stringBuffer.append(", PRIMARY KEY (");
			for( int i=0; i < generatedPrimaryKeyColumns.length; i++ ) {
stringBuffer.append(" ");
stringBuffer.append(escape(generatedPrimaryKeyColumns[i].getName(false,false)));
stringBuffer.append(i < generatedPrimaryKeyColumns.length-1 ? "," : "");
			}
stringBuffer.append(" )");
		}
stringBuffer.append(" )\"");
stringBuffer.append(",");
 
		// Nested properties are skipped because their tables belong to their own managers, which
		// the generated init initializes separately.
		for( int p = 0; p < joinedProperties.length; p++ )
		{
			IResourceTable nextTable = joinedProperties[p].getOwningTable();
			if( joinedProperties[p] instanceof NestedResourceProperty || initializedTables.contains(nextTable) )
			{
				continue;
			}
			initializedTables.add(nextTable);
			generatedColumns = nextTable.getDomainColumns();
			generatedPrimaryKeyColumns = nextTable.equals(table) ?
				nextTable.getResourcePrimaryKeyColumns() : nextTable.getDomainPrimaryKeyColumns();
			primaryKeyColumnCollection = Arrays.asList(generatedPrimaryKeyColumns);
			// Reset so each joined table can get its own ROWID column.
			includedRowid = false;
		
stringBuffer.append(TEXT_68);
stringBuffer.append(escape(nextTable.getName(generateSchemaName)));
stringBuffer.append(" (");
 
		for( int i=0; i < generatedColumns.length; i++ ) {
stringBuffer.append(i != 0 ? ", " : "");
stringBuffer.append(escape(generatedColumns[i].getName(false,false)));
stringBuffer.append(" ");
stringBuffer.append(formatter.formatDDLTypeString(generatedColumns[i],primaryKeyColumnCollection.contains(generatedColumns[i])));
			if( isDB2z && isLOB(generatedColumns[i]) && !includedRowid ) {
				includedRowid = true;
stringBuffer.append(", WCPROWID ROWID NOT NULL GENERATED ALWAYS");
			}
		}
		
		if( generatedPrimaryKeyColumns.length > 0 ) {
stringBuffer.append(", PRIMARY KEY (");
			for( int i=0; i < generatedPrimaryKeyColumns.length; i++ ) {
stringBuffer.append(" ");
stringBuffer.append(escape(generatedPrimaryKeyColumns[i].getName(false,false)));
stringBuffer.append(i < generatedPrimaryKeyColumns.length-1 ? "," : "");
			}
stringBuffer.append(" )");
		}
stringBuffer.append(" )\"");
stringBuffer.append(",");
 
		}
		// Table linking metadata GUIDs to the resource keys
		if( supportsMetadata )
		{
			// The mapper table has the metadata GUID column plus copies of every key column, and
			// only the GUID forms its primary key.
			String providesColumn = (String)ColumnDescriptor.WPCPGUID_COLUMN_DESCRIPTOR.getValue("ibmwcp.columnName");
stringBuffer.append(TEXT_76);
stringBuffer.append(escape(table.getName(false)));
stringBuffer.append("\") + \" (");
stringBuffer.append(providesColumn);
stringBuffer.append(" ");
stringBuffer.append(formatter.formatDDLTypeString(new FeatureDescriptorResourceColumn(ColumnDescriptor.WPCPGUID_COLUMN_DESCRIPTOR),true));
			for( int i=0; i < primKeyCols.length; i++) {
stringBuffer.append(", ");
stringBuffer.append(escape(primKeyCols[i].getName(false,false)));
stringBuffer.append(" ");
stringBuffer.append(formatter.formatDDLTypeString(primKeyCols[i],true));
			}
stringBuffer.append(", PRIMARY KEY ( ");
stringBuffer.append(providesColumn);
// No trailing comma: the mapper entry is the last one in initSQLs.
stringBuffer.append(" ) )\"");
 } 
stringBuffer.append(TEXT_83);
 // Names must match the field declaration written two lines below, which uses the same condition.
 if( supportsMetadata ) stringBuffer.append("selectSQL"); else stringBuffer.append("SELECT_SQL"); 
stringBuffer.append(TEXT_86);
 if( !supportsMetadata ) stringBuffer.append("static "); 
stringBuffer.append("final String ");
 if( supportsMetadata ) stringBuffer.append("selectSQL"); else stringBuffer.append("SELECT_SQL"); 
stringBuffer.append(" = \"SELECT ");
 	// Suppresses the comma before the first column written, since skipped lazy columns may come
 	// first.
 	boolean initial = true;
		// Write out the columns
		for( int i=0; i < columns.length; i++ ) {
		// Skip any properties which are initialized on demand
		if( supportsLOBProperties && columns[i].isInitializedWhenNeeded() ) {
			continue;
		}
		// Append a comma delimiter except for the first item in the list
stringBuffer.append(!initial ? ", " : "");

		initial = false;
stringBuffer.append(escape(columns[i].getName(generateSchemaName,generateTableNames)));
	}
	// Write out from clause
	if( supportsMetadata ) {
// Metadata columns follow the table columns and precede FROM, concatenated at runtime.
stringBuffer.append(", \" + getWPCPMetadataManager().getMetadataColumnList() + \"");
}
stringBuffer.append(" FROM ");
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append(TEXT_94);
if( supportsMetadata ) {
stringBuffer.append(TEXT_95);
}
else {
stringBuffer.append(TEXT_96);
}
stringBuffer.append(TEXT_97);
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append(TEXT_98);
	// Write out insert SQL string
	if ( !hasClob && !hasBlob || !isOracle ) {
// The full INSERT covers every column, lazy ones included, since insert writes all values at once.
stringBuffer.append("\"INSERT INTO ");
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append(" ( ");

		// The flag replaces a leading comma test because every column is written.
		boolean needsLeadingComma = true;
		int insertColumnCount=0;
		for( int i=0; i < columns.length; i++ ) {
			// Placeholders are counted as names are written, so three columns give ( A, B, C )
			// VALUES ( ?,  ?,  ? ).
			insertColumnCount++;

			if (needsLeadingComma)
				needsLeadingComma = false;
			else
				stringBuffer.append(", ");
stringBuffer.append(escape(columns[i].getName(false,false)));
		}
		stringBuffer.append(" ) VALUES (");
		for (int i = 0 ; i < insertColumnCount; i++) {
stringBuffer.append((i != 0) ? ", " : "");
stringBuffer.append(" ?");
		}
stringBuffer.append(" ) \";");
	} else if ( isOracle ) {
// For isOracle with LOB columns, LOB columns are left out of the insert and filled afterwards
// through the empty-LOB and select-for-update sequence.
stringBuffer.append("\"INSERT INTO ");
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append(" ( ");

		boolean needsLeadingComma = true;
		int insertColumnCount=0;
		for( int i=0; i < columns.length; i++ ) {
			if ( columns[i].getSQLType() != Types.CLOB && columns[i].getSQLType() != Types.BLOB ){

				insertColumnCount++;
				if (needsLeadingComma)
					needsLeadingComma = false;
				else
					stringBuffer.append(", ");
stringBuffer.append(escape(columns[i].getName(false,false)));
			}
		}
		stringBuffer.append(" ) VALUES (");
		for (int i = 0 ; i < insertColumnCount; i++) {
stringBuffer.append((i != 0) ? ", " : "");
stringBuffer.append(" ?");
		}
stringBuffer.append(" ) \";");
	}
stringBuffer.append(TEXT_111);
 // The isOracle form with eagerly read LOBs leaves LOB columns out of SET; sync writes them
 // afterwards. Both forms exclude lazy columns and the first key column.
 if( needBlobOrClobAnyKeyHack && isOracle) { 
stringBuffer.append("\"UPDATE ");
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append(" SET ");
	boolean initialized = true;
	for( int i=0; i < columns.length; i++ ) {
		if ( supportsLOBProperties && columns[i].isInitializedWhenNeeded() ) {
			continue;
		}
		if ( columns[i].getSQLType() == Types.CLOB || columns[i].getSQLType() == Types.BLOB ) {
			// LOB columns are written separately below
			continue;
		}
		else if( !primaryKeyColumn.equals(columns[i]) ) {
			// Don't update the resource id column
stringBuffer.append(!initialized ? ", " : "");

			initialized = false;
stringBuffer.append(escape(columns[i].getName(false,false)));
stringBuffer.append(" = ?");
		} // else
	} // for
stringBuffer.append(" WHERE ( ");
stringBuffer.append(escape(primaryKeyColumn.getName(false,false)));
stringBuffer.append(" = ? ) \";");
} else { 
// General form: every eager non-key column is set, LOBs included.
stringBuffer.append("\"UPDATE ");
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append(" SET ");
	boolean initialized = true;
	for( int i=0; i < columns.length; i++ ) {
		if ( supportsLOBProperties && columns[i].isInitializedWhenNeeded() ) {
			continue;
		}
		else if( !primaryKeyColumn.equals(columns[i]) ) {
			// Don't update the resource id column
stringBuffer.append(!initialized ? ", " : "");

			initialized = false;
stringBuffer.append(escape(columns[i].getName(false,false)));
stringBuffer.append(" = ?");
		} // else
	} // for
stringBuffer.append(" WHERE ( ");
stringBuffer.append(escape(primaryKeyColumn.getName(false,false)));
stringBuffer.append(" = ? ) \";");
}
stringBuffer.append(TEXT_122);
 
	// If the table supports lob properties then write out the update
	// SQL for each property initialized when needed.
	if ( supportsLOBProperties ) {
// One UPDATE per lazy column, named by its upper-cased property name, targeting the column's
// owning table.
stringBuffer.append(TEXT_123);
		for( int i=0; i < columns.length; i++ ) {
			if ( columns[i].isInitializedWhenNeeded() ) {
stringBuffer.append(TEXT_124);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append(TEXT_125);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL = \"UPDATE ");
stringBuffer.append(escape(columns[i].getOwningTable().getName(generateSchemaName)));
stringBuffer.append(" SET ");
stringBuffer.append(escape(columns[i].getName(false,false)));
stringBuffer.append(" = ? WHERE ");
stringBuffer.append(escape(primaryKeyColumn.getName(false,false)));
stringBuffer.append(TEXT_129);
			} // if
		} // for
	} // if
stringBuffer.append(TEXT_130);
	// Write out lob piece sql statement strings if oracle configuration
	if( isOracle && (hasClob || hasBlob) ) {
		// One set of HEAD, empty-LOB HEAD and TAIL constants per LOB column.
		for( int i=0; i < columns.length; i++ ) {
			if( columns[i].getSQLType() != Types.CLOB &&
			    columns[i].getSQLType() != Types.BLOB  ) {
				continue;
			}
stringBuffer.append(TEXT_131);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append(TEXT_132);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_HEAD = \"SELECT ");
stringBuffer.append(escape(columns[i].getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" FROM ");
stringBuffer.append(escape(columns[i].getOwningTable().getName(generateSchemaName)));
stringBuffer.append(" WHERE ");
stringBuffer.append(escape(primaryKeyColumn.getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" = ");
// Quoted key types open a quote that the TAIL closes around the runtime id.
stringBuffer.append( primaryKeyColumn.isQuotedType() ? "'" : "");
stringBuffer.append(TEXT_137);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append(TEXT_138);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_HEAD = \"UPDATE ");
stringBuffer.append(escape(columns[i].getOwningTable().getName(generateSchemaName)));
stringBuffer.append(" SET ");
stringBuffer.append(escape(columns[i].getName(false,false)));
stringBuffer.append(" = empty_");
// BLOB columns get empty_blob(), everything else empty_clob().
stringBuffer.append( columns[i].getSQLType() == Types.BLOB ? "blob" : "clob");
stringBuffer.append("() WHERE ");
stringBuffer.append(escape(primaryKeyColumn.getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" = ");
stringBuffer.append( primaryKeyColumn.isQuotedType() ? "'" : "");
stringBuffer.append(TEXT_144);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append(TEXT_145);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_TAIL = \"");
stringBuffer.append( primaryKeyColumn.isQuotedType() ? "'" : "");
stringBuffer.append(TEXT_147);
		} // for
// FOR_UPDATE is emitted once, after all LOB columns.
stringBuffer.append(TEXT_148);
	} // if
stringBuffer.append(TEXT_149);
 
		// Generate the FROM clauses to be used for queries that include joined
		// properties from this table
		Set initializedFromClauseProperties = new HashSet();
		// Walks joins with exactly one condition and writes one FROM clause per owning table of
		// their resulting properties.
		for (int i = 0; i < joins.length; i++) {
			IJoinCondition[] joinCondition = joins[i].getJoinConditions();
			if (joinCondition.length != 1) {
				continue;
			}
			// Keyed by owning table property name; a second property from the same table reuses
			// the constant emitted for the first.
			IResourceProperty[] properties = joins[i].getResultingResourceProperties();
			for (int w = 0; w < properties.length; w++) {
				if (initializedFromClauseProperties.contains(
					properties[w].getOwningTable().getPropertyName())) {
					continue;
				}
stringBuffer.append(TEXT_150);
stringBuffer.append(properties[w].getOwningTable().getPropertyName().toUpperCase());
stringBuffer.append(TEXT_151);
stringBuffer.append(properties[w].getOwningTable().getPropertyName().toUpperCase());
stringBuffer.append("_FROM_CLAUSE_SQL = SUPPORTS_JOIN_SYNTAX ? \" FROM ");
stringBuffer.append( escape(table.getName(generateSchemaName)));
stringBuffer.append(" ");
// The JOIN form is always INNER, whatever the join's own type.
stringBuffer.append("INNER");
stringBuffer.append(" JOIN ");
stringBuffer.append( escape(joins[i].getTargetTable().getName(generateSchemaName)));
stringBuffer.append(" ON (");
stringBuffer.append(escape(joinCondition[0].getOriginatingColumn().getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" = ");
stringBuffer.append(escape(joinCondition[0].getTargetColumn().getName(generateSchemaName,generateTableNames)));
stringBuffer.append(") WHERE \" : \" FROM ");
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append(", ");
stringBuffer.append(escape(joins[i].getTargetTable().getName(generateSchemaName)));
stringBuffer.append(" WHERE ");
stringBuffer.append(escape(joinCondition[0].getOriginatingColumn().getName(generateSchemaName,generateTableNames)));
stringBuffer.append("=");
stringBuffer.append( escape(joinCondition[0].getTargetColumn().getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" AND \";");
				// Recorded after writing so later properties of this table skip it.
				initializedFromClauseProperties.add(properties[w].getOwningTable().getPropertyName());
				
			}
		}
stringBuffer.append(TEXT_163);
stringBuffer.append(TEXT_164);
stringBuffer.append(TEXT_165);
	// Metadata entries go in first so table entries can replace duplicate names.
	if( supportsMetadata ) { 
stringBuffer.append(TEXT_166);
 }
stringBuffer.append(TEXT_167);
// The key column is registered under pzn.id with its qualified name.
stringBuffer.append(escape(primaryKeyColumn.getName(generateSchemaName,generateTableNames)));
stringBuffer.append(TEXT_168);
stringBuffer.append(getQueryAttributeTypeString(primaryKeyColumn.getSQLType()));
stringBuffer.append(TEXT_169);
	// Every column, lazy ones included, is registered so predicates can refer to it.
	for( int i=0; i < columns.length; i++ ) {
stringBuffer.append(TEXT_170);
stringBuffer.append(columns[i].getPropertyName());
stringBuffer.append("\", \"");
stringBuffer.append(escape(columns[i].getName(generateSchemaName,generateTableNames)));
stringBuffer.append(TEXT_172);
stringBuffer.append(columns[i].getPropertyName());
stringBuffer.append("\", new Integer(");
stringBuffer.append(getQueryAttributeTypeString(columns[i].getSQLType()));
stringBuffer.append("));");
	}
	// adding association properties into propertyTable of runtime query callback
		for (int i = 0; i < joins.length; i++) {
			// Join columns come from the first condition and stay null when a join has none.
			IResourceProperty[] properties = joins[i].getResultingResourceProperties();
			IJoinCondition[] joinCondition = joins[i].getJoinConditions();
			String parentResourceTableColumn = null;
			String childResourceTableColumn = null;
			if (joinCondition.length > 0) {
				parentResourceTableColumn = joinCondition[0].getOriginatingColumn().getName(generateSchemaName,generateTableNames);
				childResourceTableColumn = joinCondition[0].getTargetColumn().getName(generateSchemaName,generateTableNames);
			}

			for (int w = 0; w < properties.length; w++) {
				String propertyName = properties[w].getPropertyName();
				// Insert the property name, table and column
				if (properties[w] instanceof AssociationProperty) {
					// A nested association reads the associated manager's association map; any
					// other association reads getPropertyColumnMap on its single-value Java type.
					AssociationProperty association = (AssociationProperty) properties[w];
					IResourceColumn[] associationTableColumns = association.getOwningTable().getResourceColumns();
					String associationPropertyMapString = null;
					if (properties[w] instanceof NestedResourceProperty) {
						associationPropertyMapString =
							association.getOwningTable().getManagerName() + ".getAssociationPropertyColumnMap()";
					} else {
						associationPropertyMapString =
							association.getSVJavaTypeString() + ".getPropertyColumnMap()";
					}
stringBuffer.append(TEXT_175);
stringBuffer.append(propertyName);
stringBuffer.append("PropertyMap = ");
stringBuffer.append(associationPropertyMapString);
stringBuffer.append(TEXT_177);
stringBuffer.append(propertyName);
stringBuffer.append(TEXT_178);
stringBuffer.append(propertyName);
stringBuffer.append(".\" + ");
stringBuffer.append(propertyName);
stringBuffer.append("PropertyMap[i][0], new String[] {\"");
stringBuffer.append(escape(association.getOwningTable().getName(generateSchemaName)));
stringBuffer.append("\", ");
stringBuffer.append(propertyName);
stringBuffer.append("PropertyMap[i][1], \"");
stringBuffer.append( escape(childResourceTableColumn));
stringBuffer.append("\", \"");
stringBuffer.append(escape(parentResourceTableColumn));
stringBuffer.append("\"");
 // True for this class and its subclasses, so the FROM clause constant and value kind are appended
 // to each array.
 if( this instanceof SQLManagerGenerator ) { 
stringBuffer.append(", SELECT_");
stringBuffer.append(properties[w].getOwningTable().getPropertyName().toUpperCase());
stringBuffer.append("_FROM_CLAUSE_SQL, ");
stringBuffer.append( (properties[w].isMultiValue() ? "MULTIVALUE" : "SINGLEVALUE") );
 } 
stringBuffer.append(TEXT_187);
	// Type entries use the associated table's bare property names, not the prefixed names used in
	// PROPERTY_COLUMN_MAP.
	for( int j=0; j < associationTableColumns.length; j++ ) {
stringBuffer.append(TEXT_188);
stringBuffer.append(associationTableColumns[j].getPropertyName());
stringBuffer.append("\", new Integer(");
stringBuffer.append(getQueryAttributeTypeString(associationTableColumns[j].getSQLType()));
stringBuffer.append("));");
	} // for
		// Resource Columns
		} else if (properties[w] instanceof IResourceColumn) {
			// A joined column is described by table, qualified column and both join columns, in
			// the order findPropertyByName reads.
			IResourceColumn column = (IResourceColumn) properties[w];
stringBuffer.append(TEXT_191);
stringBuffer.append(propertyName);
stringBuffer.append("\", new String[] { \"");
stringBuffer.append( escape(column.getOwningTable().getName(generateSchemaName)));
stringBuffer.append("\", \"");
stringBuffer.append( escape(column.getName(generateSchemaName,generateTableNames) ));
stringBuffer.append("\", \"");
stringBuffer.append(escape(childResourceTableColumn));
stringBuffer.append("\", \"");
stringBuffer.append(escape(parentResourceTableColumn));
stringBuffer.append("\"");
 if( this instanceof SQLManagerGenerator ) { 
stringBuffer.append(", SELECT_");
stringBuffer.append(properties[w].getOwningTable().getPropertyName().toUpperCase());
stringBuffer.append("_FROM_CLAUSE_SQL, ");
stringBuffer.append( (properties[w].isMultiValue() ? "MULTIVALUE" : "SINGLEVALUE") );
 } 
stringBuffer.append(TEXT_199);
stringBuffer.append(propertyName);
stringBuffer.append("\", new Integer(");
stringBuffer.append(getQueryAttributeTypeString(column.getSQLType()));
stringBuffer.append("));");
		}
	}
}
stringBuffer.append(TEXT_202);
	// COLUMN_TABLE_MAP is emitted only when the multi-value helper is needed.
	if ( hasBeanManagedPropertiesNeedingUtility ) {
stringBuffer.append(TEXT_203);
stringBuffer.append(TEXT_204);
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append("\", \"");
stringBuffer.append(escape(primaryKeyColumn.getName(false,false)));
stringBuffer.append("\", \"");
stringBuffer.append(primaryKeyColumn.getPropertyName());
stringBuffer.append("\", ");
stringBuffer.append(primaryKeyColumn.getSVJavaTypeString());
stringBuffer.append(".class.getName()}");
			// A comma follows the base row only when joined rows follow.
			if( joinedProperties.length > 0 )
{
stringBuffer.append(",");
} 
                    		
		// Only joins with exactly one condition add rows.
		for( int i=0; i < joins.length; i++ ) {
			IJoinCondition[] joinCondition = joins[i].getJoinConditions();
			if( joins[i].getJoinConditions().length != 1 ) {
				continue;
			}
			IResourceProperty[] properties = joins[i].getResultingResourceProperties();
                        
			for( int w=0; w < properties.length; w++ ) {
				// Nested properties are skipped here
				if ( properties[w] instanceof NestedResourceProperty ) {
					continue;
				}
				String tableName = properties[w].getOwningTable().getName(generateSchemaName);
				String columnName = null;
          
				// Plain columns give their quoted bare column name; other properties give a
				// runtime call returning their type's property column map.
				if ( properties[w] instanceof IResourceColumn ) {
					columnName = "\"" + escape(((IResourceColumn)properties[w]).getName(false,false)) + "\"";
                                           
				} else {
					columnName = properties[w].getSVJavaTypeString() + ".getPropertyColumnMap()";
				}
stringBuffer.append(TEXT_210);
stringBuffer.append(properties[w].getPropertyName());
stringBuffer.append("\", ");
stringBuffer.append(properties[w].getSVJavaTypeString());
stringBuffer.append(".class.getName(), \"");
stringBuffer.append(escape(tableName));
stringBuffer.append("\", ");
stringBuffer.append(columnName);
stringBuffer.append(", \"");
// Index 4 gets the secondary table's join column and index 5 the base table's, both as bare names.
stringBuffer.append(escape(joinCondition[0].getTargetColumn().getName(false, false)));
stringBuffer.append("\", \"");
stringBuffer.append(escape(joinCondition[0].getOriginatingColumn().getName(false, false)));
stringBuffer.append("\", ");
if( supportsSQL ) {
stringBuffer.append("SELECT_");
stringBuffer.append(properties[w].getOwningTable().getPropertyName().toUpperCase());
stringBuffer.append("_FROM_CLAUSE_SQL");
} else {
stringBuffer.append("null");
}
stringBuffer.append(", ");
stringBuffer.append(properties[w].isMultiValue() ? "MULTIVALUE" : "SINGLEVALUE");
stringBuffer.append(" }");
if( w < properties.length ) {
stringBuffer.append(",");
}
			} // for
		} // for
        
stringBuffer.append(TEXT_223);
}
	// Write out constructor
stringBuffer.append(TEXT_224);
// The constructor name is the manager name.
stringBuffer.append(resourceManagerName);
stringBuffer.append(TEXT_225);
// initMultiValueUtils runs after setDatabaseAccessProperties in both constructors, so the helper
// receives the runtime-overridden credentials and URL.
if( hasBeanManagedPropertiesNeedingUtility ) { 
stringBuffer.append(TEXT_226);
} 
stringBuffer.append(TEXT_227);
stringBuffer.append(resourceManagerName);
stringBuffer.append(TEXT_228);
if( hasBeanManagedPropertiesNeedingUtility ) { 
stringBuffer.append(TEXT_229);
} 
stringBuffer.append(TEXT_230);
if( hasBeanManagedPropertiesNeedingUtility ) {
stringBuffer.append(TEXT_231);
	// Pooled helpers get DataSource details and the driver form gets the driver class accessor.
	if( enableConnectionPooling ) {
stringBuffer.append(TEXT_232);
	} else {
stringBuffer.append(TEXT_233);
	}
	// Only one database type setter is written, with isDB2z checked first.
	if( isDB2z ) {
stringBuffer.append(TEXT_234);
	} else if( isDB2i) {
stringBuffer.append(TEXT_235);
    } else if( isOracle ) {
stringBuffer.append(TEXT_236);
    } else if( isSybase ) {
stringBuffer.append(TEXT_237);
	} else {
stringBuffer.append(TEXT_238);
	}
stringBuffer.append(TEXT_239);
 } 
stringBuffer.append(TEXT_240);
	if( enableConnectionPooling ) {
		// Each vendor part becomes one put into dataSourceProperties, in map iteration order.
		Map dataSourceProperties = settings.getVendorParts();
		Iterator i = dataSourceProperties.keySet().iterator();
		while( i.hasNext() ) {
			Object key = i.next();
stringBuffer.append(TEXT_241);
stringBuffer.append(key);
stringBuffer.append("\",\"");
stringBuffer.append(dataSourceProperties.get(key));
stringBuffer.append("\");");
		}
	}
stringBuffer.append(TEXT_244);
// The datasource key sets dataSourceName with pooling and driverName without it, so without
// pooling that key overrides the driver class.
stringBuffer.append(( enableConnectionPooling ? "dataSourceName" : "driverName" ));
stringBuffer.append(TEXT_245);
stringBuffer.append(( enableConnectionPooling ? "dataSourceName" : "driverName" ));
stringBuffer.append(TEXT_246);
if( enableConnectionPooling ) {
stringBuffer.append(TEXT_247);
} 
stringBuffer.append(TEXT_248);
	if( enableConnectionPooling ) {
stringBuffer.append(TEXT_249);
	} else {
stringBuffer.append(TEXT_250);
	}
stringBuffer.append(TEXT_251);
stringBuffer.append(runtimeQueryCallbackClassName);
stringBuffer.append(TEXT_252);
stringBuffer.append(TEXT_253);
stringBuffer.append(TEXT_254);
// traceEntry and traceDebug in add need the fully qualified class name to compile outside the
// package.
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_255);
stringBuffer.append(beanClassName);
stringBuffer.append(" res = (");
stringBuffer.append(beanClassName);
stringBuffer.append(TEXT_257);
// lobSelectStatement is declared only when the LOB fill follows.
if ((hasClob || hasBlob) && isOracle) {
stringBuffer.append(TEXT_258);
}
stringBuffer.append(TEXT_259);
// autocommit is turned off so the row insert and the later LOB writes commit together in TEXT_331.
if ((hasClob || hasBlob) && isOracle) {
stringBuffer.append(TEXT_260);
}
stringBuffer.append(TEXT_261);
		// Parameter numbers count only bound columns; with isOracle, LOB columns are skipped here
		// just as in INSERT_SQL, keeping positions and setter indexes aligned.
		int sqlCreateStatementColumnIndex = 1;

		for( int i=0; i<columns.length;i++ ) {
			// Skip blob and clob for Oracle
			if ( isOracle && ( columns[i].getSQLType() == Types.BLOB ||
			                   columns[i].getSQLType() == Types.CLOB )) {
				continue;
			}
			String randomColumnIndexPropertyName = new Integer(sqlCreateStatementColumnIndex).toString();
stringBuffer.append(TEXT_262);
// The formatter writes a setter for this column at the given parameter index on the statement
// variable, indented four tabs.
stringBuffer.append(formatter.formatSQLStatementSetter(columns[i],randomColumnIndexPropertyName,"statement","\t\t\t\t"));
			sqlCreateStatementColumnIndex++;

		} // for

		// This fills the empty LOB objects then updates the resource with the
		// correct data.
stringBuffer.append(TEXT_263);
// traceDebug argument; the row count check requires exactly one inserted row.
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_264);
// After the insert, each LOB column is reset to an empty LOB and filled through a select for
// update.
if ((hasClob || hasBlob) && isOracle)  {
stringBuffer.append(TEXT_265);
	for( int i=0; i < columns.length; i++ ) {
		if ( columns[i].getSQLType() != Types.BLOB &&
		     columns[i].getSQLType() != Types.CLOB ) {
			continue;
		}
		// In add withLatestVoila is true, so each block is wrapped in a not-null test with one
		// extra tab and a missing row throws AddResourceException.
		String tab = "\t\t\t\t";
		IResourceColumn currentColumn=columns[i];
		boolean withLatestVoila = true;
stringBuffer.append(TEXT_266);
stringBuffer.append(tab);
stringBuffer.append(currentColumn.getSVJavaTypeString());
stringBuffer.append(" ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value = res.");
stringBuffer.append(currentColumn.getGetterName());
stringBuffer.append("();");
if (withLatestVoila) {
stringBuffer.append(TEXT_270);
stringBuffer.append(tab);
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value != null) {");
} else {
stringBuffer.append(TEXT_273);
stringBuffer.append(tab);
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value == null) {");
stringBuffer.append(TEXT_276);
stringBuffer.append(tab);
stringBuffer.append("\t");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value = new ");
stringBuffer.append( currentColumn.getSQLType() == Types.BLOB ? "byte[0]" : "java.lang.String()");
stringBuffer.append(";");
stringBuffer.append(TEXT_280);
stringBuffer.append(tab);
stringBuffer.append("}");
}
stringBuffer.append(TEXT_282);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("String ");
stringBuffer.append(currentColumn.getPropertyName());
// At runtime this builds, e.g., UPDATE T SET DOC = empty_clob() WHERE ID = 'abc' from HEAD, id and
// TAIL.
stringBuffer.append("UpdateToEmptyQuery = UPDATE_TO_EMPTY_LOB_");
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_");
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_TAIL;");
stringBuffer.append(TEXT_287);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("Tr.debug(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery: \" + ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery);");
stringBuffer.append(TEXT_291);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("lobSelectStatement.executeUpdate(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append(TEXT_293);
stringBuffer.append(TEXT_294);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("String ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery = SELECT_FOR_UPDATE_");
stringBuffer.append(currentColumn.getPropertyName().toUpperCase());
stringBuffer.append("_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_");
stringBuffer.append(currentColumn.getPropertyName().toUpperCase());
stringBuffer.append("_SQL_TAIL + FOR_UPDATE;");
stringBuffer.append(TEXT_299);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("Tr.debug(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery=\" + ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append(TEXT_302);
stringBuffer.append(TEXT_303);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("ResultSet ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results = lobSelectStatement.executeQuery(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery);");
stringBuffer.append(TEXT_307);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.next()) {");
stringBuffer.append(TEXT_310);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tfill");
// BLOB columns call fillBlob with getBlob, everything else fillClob with getClob.
stringBuffer.append( columns[i].getSQLType() == Types.BLOB ? "Blob" : "Clob");
stringBuffer.append("(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.get");
stringBuffer.append( columns[i].getSQLType() == Types.BLOB ? "Blob" : "Clob");
stringBuffer.append("(1), ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value);");
stringBuffer.append(TEXT_316);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("} else {");
stringBuffer.append(TEXT_318);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tTr.error(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery returned no results\");");
stringBuffer.append(TEXT_321);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tthrow new ");
stringBuffer.append(withLatestVoila ? "AddResourceException" : "ResourceUpdateException");
stringBuffer.append("(\"unable to find row for LOB update\");");
stringBuffer.append(TEXT_324);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append(TEXT_325);
stringBuffer.append(TEXT_326);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.close();");
if (withLatestVoila) {
stringBuffer.append(TEXT_328);
stringBuffer.append(tab);
stringBuffer.append("}");
}		
	}
}
stringBuffer.append(TEXT_330);
// commit is emitted only on the LOB path; otherwise autocommit stays on.
if (isOracle && (hasClob || hasBlob) ) { // no need to write out if does not support LOBs
stringBuffer.append(TEXT_331);
}
// A duplicate-key error becomes DuplicateResourceException naming the resource id; any other
// SQLException becomes AddResourceException.
stringBuffer.append(TEXT_332);
if (isOracle && (hasClob || hasBlob) ) { // no need to write out if does not support LOBs
// The IOException catch is emitted only on the LOB path, where the fill methods declare
// IOException; a catch for a checked exception the try cannot throw would not compile.
stringBuffer.append(TEXT_333);
}
stringBuffer.append(TEXT_334);
if (isOracle && (hasClob || hasBlob) ) { // no need to write out if does not support LOBs
stringBuffer.append(TEXT_335);
}
// Statement close failures are printed and the connection is released in every case.
stringBuffer.append(TEXT_336);

		// Joined properties that are not nested
		for( int i=0; i<joinedProperties.length;i++ ) {
			// Joined properties are synced after the statement and connection are closed, each
			// wrapped so failures become AddResourceException.
			if( joinedProperties[i] instanceof NestedResourceProperty ) {
				continue;
			}

stringBuffer.append(TEXT_337);
stringBuffer.append(joinedProperties[i].getGetterName());
stringBuffer.append(TEXT_338);
stringBuffer.append( joinedProperties[i].isMultiValue() ? "Arrays.asList" : "Collections.singletonList" );
stringBuffer.append("(res.");
stringBuffer.append( joinedProperties[i].getGetterName() );
stringBuffer.append(TEXT_340);
stringBuffer.append(joinedProperties[i].getPropertyName());
stringBuffer.append(TEXT_341);
		} // for

stringBuffer.append(TEXT_342);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_343);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_344);
stringBuffer.append(TEXT_345);
stringBuffer.append(TEXT_346);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_347);
stringBuffer.append(beanClassName);
stringBuffer.append(" res = (");
stringBuffer.append(beanClassName);
stringBuffer.append(TEXT_349);
 
		// Composite keys are joined with AND: a numeric ID and quoted NAME give WHERE T.ID = 5 AND
		// T.NAME = 'x' at runtime.
		for( int i=0; i < primKeyCols.length; i++ ){
			if( i > 0)
{
stringBuffer.append("+ \" AND ");
}
stringBuffer.append(escape(primKeyCols[i].getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" = ");
stringBuffer.append( primKeyCols[i].isQuotedType() ? "'" : "");
stringBuffer.append("\" + res.");
stringBuffer.append(primKeyCols[i].getGetterName());
stringBuffer.append("().toString()");
stringBuffer.append( primKeyCols[i].isQuotedType() ?  " + \"'\"" : "");
		} // for
stringBuffer.append(TEXT_356);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_357);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_358);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_359);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_360);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_361);
stringBuffer.append(TEXT_362);
stringBuffer.append(TEXT_363);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(".class, \"sync\", null);");
 // With no helper properties and a single column, the emitted sync only traces entry and exit.
 if( hasBeanManagedPropertiesNeedingUtility || columns.length > 1) { 
stringBuffer.append(TEXT_365);
stringBuffer.append(beanClassName);
stringBuffer.append(" res = (");
stringBuffer.append(beanClassName);
stringBuffer.append(TEXT_367);
if( (hasClob || hasBlob) && isOracle ) { // no need to write out if does not support LOBs
stringBuffer.append(TEXT_368);
}
stringBuffer.append(TEXT_369);
 // autocommit is turned off when lazy properties or isOracle LOBs need extra writes, so everything
 // commits together.
 if( needsPropertyDomain || isOracle && (hasClob || hasBlob) ) {
stringBuffer.append(TEXT_370);
} 
stringBuffer.append(TEXT_371);
		// Same skip rules as the SET list: isOracle LOBs, lazy columns and key columns; the
		// counter ends one past the last SET parameter, which becomes the key's index.
		int sqlUpdateStatementColumnIndex = 1;

		for( int i=0; i<columns.length; i++ ) {
			// Skip blob, clob for Oracle
			if ( isOracle && ( columns[i].getSQLType() == Types.BLOB ||
			                   columns[i].getSQLType() == Types.CLOB )) {
				continue;
			}
			// Skip lob properties
			else if( supportsLOBProperties && columns[i].isInitializedWhenNeeded() ) {
				continue;
			}

			// Skip the resource id column
			if( Arrays.asList(primKeyCols).contains(columns[i]) ) {
				continue;
			}

			String randomColumnIndexPropertyName = new Integer(sqlUpdateStatementColumnIndex).toString();
stringBuffer.append(TEXT_372);
stringBuffer.append(formatter.formatSQLStatementSetter(columns[i],randomColumnIndexPropertyName,"statement","\t\t\t\t"));
			sqlUpdateStatementColumnIndex++;

		} // for
stringBuffer.append(TEXT_373);
stringBuffer.append(sqlUpdateStatementColumnIndex);
stringBuffer.append(", res.");
stringBuffer.append(primaryKeyColumn.getGetterName());
stringBuffer.append("(), java.sql.Types.");
stringBuffer.append(primaryKeyColumn.getSQLTypeString());
stringBuffer.append(TEXT_376);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_377);
	// Lazy columns with a property domain get the smart-update block; eagerly read isOracle LOBs
	// get the fill block.
	for( int i=0; i<columns.length;i++ ) {
		if( columns[i].isInitializedWhenNeeded() && needsPropertyDomain ) {
stringBuffer.append(TEXT_378);
stringBuffer.append(columns[i].getPropertyName());
stringBuffer.append(TEXT_379);
stringBuffer.append(columns[i].getGetterName());
stringBuffer.append(TEXT_380);
				// A lazy LOB column on isOracle is filled through the select-for-update sequence
				// instead of the per-property UPDATE.
				if( isOracle && isLOB(columns[i]) ) {	
			String tab = "\t\t\t\t\t";
			// withLatestVoila is false here, so a null value becomes an empty value and the LOB is
			// always reset and filled.
			boolean withLatestVoila = false;
			IResourceColumn currentColumn=columns[i];
stringBuffer.append(TEXT_381);
stringBuffer.append("\t\t\t\t\t");
stringBuffer.append("lobSelectStatement = conn.createStatement();");
stringBuffer.append(TEXT_383);
stringBuffer.append(tab);
stringBuffer.append(currentColumn.getSVJavaTypeString());
stringBuffer.append(" ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value = res.");
stringBuffer.append(currentColumn.getGetterName());
stringBuffer.append("();");
if (withLatestVoila) {
stringBuffer.append(TEXT_387);
stringBuffer.append(tab);
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value != null) {");
} else {
stringBuffer.append(TEXT_390);
stringBuffer.append(tab);
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value == null) {");
stringBuffer.append(TEXT_393);
stringBuffer.append(tab);
stringBuffer.append("\t");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value = new ");
stringBuffer.append( currentColumn.getSQLType() == Types.BLOB ? "byte[0]" : "java.lang.String()");
stringBuffer.append(";");
stringBuffer.append(TEXT_397);
stringBuffer.append(tab);
stringBuffer.append("}");
}
stringBuffer.append(TEXT_399);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("String ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery = UPDATE_TO_EMPTY_LOB_");
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_");
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_TAIL;");
stringBuffer.append(TEXT_404);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("Tr.debug(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery: \" + ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery);");
stringBuffer.append(TEXT_408);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("lobSelectStatement.executeUpdate(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append(TEXT_410);
stringBuffer.append(TEXT_411);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("String ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery = SELECT_FOR_UPDATE_");
stringBuffer.append(currentColumn.getPropertyName().toUpperCase());
stringBuffer.append("_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_");
stringBuffer.append(currentColumn.getPropertyName().toUpperCase());
stringBuffer.append("_SQL_TAIL + FOR_UPDATE;");
stringBuffer.append(TEXT_416);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("Tr.debug(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery=\" + ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append(TEXT_419);
stringBuffer.append(TEXT_420);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("ResultSet ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results = lobSelectStatement.executeQuery(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery);");
stringBuffer.append(TEXT_424);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.next()) {");
stringBuffer.append(TEXT_427);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tfill");
stringBuffer.append( columns[i].getSQLType() == Types.BLOB ? "Blob" : "Clob");
stringBuffer.append("(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.get");
stringBuffer.append( columns[i].getSQLType() == Types.BLOB ? "Blob" : "Clob");
stringBuffer.append("(1), ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value);");
stringBuffer.append(TEXT_433);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("} else {");
stringBuffer.append(TEXT_435);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tTr.error(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery returned no results\");");
stringBuffer.append(TEXT_438);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tthrow new ");
stringBuffer.append(withLatestVoila ? "AddResourceException" : "ResourceUpdateException");
stringBuffer.append("(\"unable to find row for LOB update\");");
stringBuffer.append(TEXT_441);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append(TEXT_442);
stringBuffer.append(TEXT_443);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.close();");
if (withLatestVoila) {
stringBuffer.append(TEXT_445);
stringBuffer.append(tab);
stringBuffer.append("}");
}		
				}
			// Other lazy columns use their own UPDATE statement with value and key.
			if( !isOracle || !isLOB(columns[i]) ) {				
stringBuffer.append(TEXT_447);
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append(TEXT_448);
stringBuffer.append(TEXT_449);
// The value is parameter 1; the key follows as parameter 2.
stringBuffer.append(formatter.formatSQLStatementSetter(columns[i],"1","statement","\t\t\t\t\t"));
stringBuffer.append(TEXT_450);
stringBuffer.append(primaryKeyColumn.getGetterName());
stringBuffer.append("(), java.sql.Types.");
stringBuffer.append(primaryKeyColumn.getSQLTypeString());
stringBuffer.append(TEXT_452);
			}
// Clears the smart-update flag after the write.
stringBuffer.append(TEXT_453);
stringBuffer.append(columns[i].getSetterName());
stringBuffer.append(TEXT_454);
		} else if( isOracle && isLOB(columns[i]) ) {	
			// Eagerly read LOB columns on isOracle are always rewritten on sync.
			String tab = "\t\t\t\t";
			boolean withLatestVoila = false;
			IResourceColumn currentColumn=columns[i];
stringBuffer.append(TEXT_455);
stringBuffer.append("\t\t\t\t");
stringBuffer.append("lobSelectStatement = conn.createStatement();");
stringBuffer.append(TEXT_457);
stringBuffer.append(tab);
stringBuffer.append(currentColumn.getSVJavaTypeString());
stringBuffer.append(" ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value = res.");
stringBuffer.append(currentColumn.getGetterName());
stringBuffer.append("();");
if (withLatestVoila) {
stringBuffer.append(TEXT_461);
stringBuffer.append(tab);
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value != null) {");
} else {
stringBuffer.append(TEXT_464);
stringBuffer.append(tab);
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value == null) {");
stringBuffer.append(TEXT_467);
stringBuffer.append(tab);
stringBuffer.append("\t");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value = new ");
stringBuffer.append( currentColumn.getSQLType() == Types.BLOB ? "byte[0]" : "java.lang.String()");
stringBuffer.append(";");
stringBuffer.append(TEXT_471);
stringBuffer.append(tab);
stringBuffer.append("}");
}
stringBuffer.append(TEXT_473);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("String ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery = UPDATE_TO_EMPTY_LOB_");
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_");
stringBuffer.append(columns[i].getPropertyName().toUpperCase());
stringBuffer.append("_SQL_TAIL;");
stringBuffer.append(TEXT_478);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("Tr.debug(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery: \" + ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("UpdateToEmptyQuery);");
stringBuffer.append(TEXT_482);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("lobSelectStatement.executeUpdate(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append(TEXT_484);
stringBuffer.append(TEXT_485);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("String ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery = SELECT_FOR_UPDATE_");
stringBuffer.append(currentColumn.getPropertyName().toUpperCase());
stringBuffer.append("_SQL_HEAD + resource.getId() + SELECT_FOR_UPDATE_");
stringBuffer.append(currentColumn.getPropertyName().toUpperCase());
stringBuffer.append("_SQL_TAIL + FOR_UPDATE;");
stringBuffer.append(TEXT_490);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("Tr.debug(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery=\" + ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append(TEXT_493);
stringBuffer.append(TEXT_494);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("ResultSet ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results = lobSelectStatement.executeQuery(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery);");
stringBuffer.append(TEXT_498);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("if (");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.next()) {");
stringBuffer.append(TEXT_501);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tfill");
stringBuffer.append( columns[i].getSQLType() == Types.BLOB ? "Blob" : "Clob");
stringBuffer.append("(");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.get");
stringBuffer.append( columns[i].getSQLType() == Types.BLOB ? "Blob" : "Clob");
stringBuffer.append("(1), ");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Value);");
stringBuffer.append(TEXT_507);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("} else {");
stringBuffer.append(TEXT_509);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tTr.error(TC, \"");
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("SelectQuery returned no results\");");
stringBuffer.append(TEXT_512);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append("\tthrow new ");
stringBuffer.append(withLatestVoila ? "AddResourceException" : "ResourceUpdateException");
stringBuffer.append("(\"unable to find row for LOB update\");");
stringBuffer.append(TEXT_515);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append(TEXT_516);
stringBuffer.append(TEXT_517);
stringBuffer.append(tab);
stringBuffer.append(withLatestVoila ? "\t" : "" );
stringBuffer.append(currentColumn.getPropertyName());
stringBuffer.append("Results.close();");
if (withLatestVoila) {
stringBuffer.append(TEXT_519);
stringBuffer.append(tab);
stringBuffer.append("}");
}		
		}
	} // for
stringBuffer.append(TEXT_521);
// commit is emitted under the same condition that turned autocommit off.
if (needsPropertyDomain || isOracle && (hasClob || hasBlob) ) {
stringBuffer.append(TEXT_522);
}
stringBuffer.append(TEXT_523);
 // Rollback is emitted only when needsPropertyDomain is set.
 if( needsPropertyDomain ) { 
stringBuffer.append(TEXT_524);
} 
stringBuffer.append(TEXT_525);
// lobSelectStatement is closed only where it was declared.
if( isOracle && (hasClob || hasBlob) )  { // no need to write out if does not support LOBs
stringBuffer.append(TEXT_526);
}
stringBuffer.append(TEXT_527);

		// Joined properties that are not nested
		for( int i=0; i<joinedProperties.length;i++ ) {
			// As in add, joined non-nested properties are synced after the connection is closed,
			// with failures becoming ResourceUpdateException.
			if( joinedProperties[i] instanceof NestedResourceProperty ) {
				continue;
			}

stringBuffer.append(TEXT_528);
stringBuffer.append(joinedProperties[i].getGetterName());
stringBuffer.append(TEXT_529);
stringBuffer.append( joinedProperties[i].isMultiValue() ? "Arrays.asList" : "Collections.singletonList" );
stringBuffer.append("(res.");
stringBuffer.append( joinedProperties[i].getGetterName() );
stringBuffer.append(TEXT_531);
stringBuffer.append(joinedProperties[i].getPropertyName());
stringBuffer.append(TEXT_532);
		} // for

stringBuffer.append(TEXT_533);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_534);
} else { 
stringBuffer.append(TEXT_535);
} 
stringBuffer.append(TEXT_536);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_537);
stringBuffer.append(TEXT_538);
stringBuffer.append(TEXT_539);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_540);
 // Composite keys split the id with the bean's ID_DELIM; single keys compare the id directly.
 if( primKeyCols.length != 1 ) {
stringBuffer.append(TEXT_547);
stringBuffer.append(table.getBeanName());
stringBuffer.append(TEXT_548);

		// Each key column takes the next token in order, quoted for quoted types.
		for( int i=0; i < primKeyCols.length; i++ ){
			if( i > 0)
{
stringBuffer.append("+ \" AND ");
}
stringBuffer.append(escape(primKeyCols[i].getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" = ");
stringBuffer.append( primKeyCols[i].isQuotedType() ? "'" : "");
stringBuffer.append("\" + tokenizer.nextToken()");
stringBuffer.append( primKeyCols[i].isQuotedType() ?  " + \"'\"" : "");
		}
stringBuffer.append(TEXT_554);
} else {
// The single key uses the first key column, quoted for quoted types.
stringBuffer.append(TEXT_541);
stringBuffer.append( escape(primaryKeyColumn.getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" = ");
stringBuffer.append( primKeyCols[0].isQuotedType() ? "'" : "");
stringBuffer.append("\" + id");
stringBuffer.append( primKeyCols[0].isQuotedType() ?  " + \"'\"" : "");
stringBuffer.append(TEXT_546);
} 
stringBuffer.append(TEXT_555);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_556);
stringBuffer.append(TEXT_557);
stringBuffer.append(TEXT_558);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_559);
 // The expiry filter is added only with metadata.
 if( supportsMetadata ) { 
stringBuffer.append(TEXT_560);
} 
stringBuffer.append(TEXT_561);

		// firstProperty turns the chain into if, else if, else if, so only one branch runs per
		// name.
		boolean firstProperty = true;
		for( int i=0; i<allProperties.length; i++ ) {
			// The null branch covers every queryable column, joined ones included.
			if ( allProperties[i] instanceof IResourceColumn ) {
				IResourceColumn column = (IResourceColumn)allProperties[i];
				if ( column.isQueryable() ) {
stringBuffer.append(TEXT_562);
 if( !firstProperty ) { 
stringBuffer.append("else ");
 } else firstProperty = false; 
stringBuffer.append("if (name.equals(\"");
stringBuffer.append(column.getPropertyName());
stringBuffer.append(TEXT_565);
stringBuffer.append( escape(column.getName(generateSchemaName,generateTableNames)) );
stringBuffer.append(" is null\" + queryString, DEFAULT_PROTOCOL, context, true);");
				} // queryable
			} // if
		} // for

		// Single-valued queryable properties and queryable association columns
stringBuffer.append(TEXT_567);
// The value branch restarts the chain.
firstProperty = true;
 for( int i=0; i<allProperties.length; i++ ) {
	if ( allProperties[i] instanceof IResourceColumn ) {
		IResourceColumn column = (IResourceColumn)allProperties[i]; 
		// Multi-valued columns are left out of the value branch.
		if ( !column.isMultiValue() && column.isQueryable() ) {
stringBuffer.append(TEXT_568);
 if( !firstProperty ) { 
stringBuffer.append("else ");
 } else firstProperty = false; 
stringBuffer.append("if (name.equals(\"");
stringBuffer.append(column.getPropertyName());
stringBuffer.append(TEXT_571);
stringBuffer.append( escape(column.getName(generateSchemaName,generateTableNames)) );
stringBuffer.append(" = ");
stringBuffer.append( column.isQuotedType() ? "'" : "");
stringBuffer.append("\" + value");
stringBuffer.append( column.isQuotedType() ?  "+ \"'\"" : "" );
stringBuffer.append(" + queryString, DEFAULT_PROTOCOL, context);");
		} // queryable
	} else if (allProperties[i] instanceof AssociationProperty) {
		// Each queryable column of an association's table gets a branch named
		// "association.column".
		AssociationProperty propertyResource = (AssociationProperty) allProperties[i];
		IResourceTable iResourceTable = propertyResource.getOwningTable();
		IResourceColumn[] querableIResourceColumns= iResourceTable.getResourceColumns();
		for ( int j = 0; j < querableIResourceColumns.length; j++) {
			if (querableIResourceColumns[j].isQueryable()) {
stringBuffer.append(TEXT_577);
 if( !firstProperty ) { 
stringBuffer.append("else ");
 } else firstProperty = false; 
stringBuffer.append("if (name.equals(\"");
stringBuffer.append(propertyResource.getPropertyName());
stringBuffer.append(".");
stringBuffer.append(querableIResourceColumns[j].getPropertyName());
stringBuffer.append(TEXT_581);
stringBuffer.append(escape(querableIResourceColumns[j].getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" = ");
stringBuffer.append( querableIResourceColumns[j].isQuotedType() ? "'" : "");
stringBuffer.append("\" + value");
stringBuffer.append((querableIResourceColumns[j].isQuotedType() ?  "+ \"'\"" : "" ));
stringBuffer.append(" + queryString, DEFAULT_PROTOCOL, context);");
				} // if
			} // for j
  	} // else if
} // for 
stringBuffer.append(TEXT_587);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_588);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_589);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_590);
if( hasBeanManagedPropertiesNeedingUtility ) { 
stringBuffer.append(TEXT_591);
 } 
stringBuffer.append(TEXT_592);
 // Neither joined properties nor metadata: the plain select is used; otherwise the simplified and
 // full join forms follow.
 if ( !supportsQueries && !supportsMetadata ) { 
stringBuffer.append(TEXT_597);
} else { 
stringBuffer.append(TEXT_593);
 // The simplified form uses the metadata joins with metadata, and no joins without it.
 if (supportsMetadata) { 
stringBuffer.append(TEXT_594);
 } else { 
stringBuffer.append(TEXT_595);
 } 
stringBuffer.append(TEXT_596);
 } 
stringBuffer.append(TEXT_598);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_599);
// Rows share one context clone when multi-value support is on.
if( supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_600);
} 
stringBuffer.append(TEXT_601);
stringBuffer.append(supportsMultivalueProperties ? "clonedContext" : "context" );
stringBuffer.append(TEXT_602);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_603);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_604);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_605);
stringBuffer.append(TEXT_606);
stringBuffer.append(TEXT_607);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_608);
 // The limit is saved and removed only when joined properties exist.
 if( supportsQueries ) { 
stringBuffer.append(TEXT_609);
}
 // The expiry filter is added and removed around building the string only with metadata.
 if( supportsMetadata ) { 
stringBuffer.append(TEXT_610);
} 
stringBuffer.append(TEXT_611);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(".class, \"findResourcesByQuery\", \"predicate=\" + s);");
 if( supportsMetadata ) { 
stringBuffer.append(TEXT_613);
} 
stringBuffer.append(TEXT_614);
 // Same join assembly as the string finder without a simplified option.
 if( supportsQueries || supportsMetadata ) { 
stringBuffer.append(TEXT_615);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(".class, \"findResourcesByQuery\", \"queryString=\" + queryString);");
} else { 
stringBuffer.append(TEXT_617);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(".class, \"findResourcesByQuery\", \"queryString=\" + queryString);");
} 
stringBuffer.append(TEXT_619);
if( supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_620);
} 
stringBuffer.append(TEXT_621);
stringBuffer.append(supportsMultivalueProperties ? "clonedContext" : "context" );
stringBuffer.append(TEXT_622);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_623);
 // The limit is restored only where it was removed.
 if( supportsQueries ) { 
stringBuffer.append(TEXT_624);
} 
stringBuffer.append(TEXT_625);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_626);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_627);
 // getPooledConnection exists only with pooling.
 if( enableConnectionPooling ) { 
stringBuffer.append(TEXT_628);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_629);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_630);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_631);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_632);
} 
stringBuffer.append(TEXT_633);
 // getConnection delegates to the pool with the current credentials or opens a driver connection.
 if( enableConnectionPooling ) {
stringBuffer.append(TEXT_634);
} else {
stringBuffer.append(TEXT_635);
} 
stringBuffer.append(TEXT_636);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_637);
// isContextCloneRequired is emitted with multi-value support.
if( supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_638);
} 
stringBuffer.append(TEXT_639);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_640);
stringBuffer.append(beanClassName);
stringBuffer.append(TEXT_641);
 
		// Oracle and MSSQL read long columns into local variables first
		if( isOracle || isMSSQL ) {
			for( int i=0; i<columns.length;i++ ) {
				// Key columns are read separately below and lazy columns not at all.
				if( Arrays.asList(primKeyCols).contains(columns[i]) || columns[i].isInitializedWhenNeeded() ){
					continue;
				}
                int sqlType = columns[i].getSQLType();
                String propertyName = columns[i].getPropertyName();
                // LONGVARCHAR columns go into String locals and LONGVARBINARY into byte arrays,
                // which the setter loop below passes on.
                if( sqlType == Types.LONGVARCHAR ) {
stringBuffer.append(TEXT_642);
stringBuffer.append(formatter.formatSQLResultSetGetter(columns[i],(propertyName.toUpperCase() + "_COLUMN"),"String " + columns[i].getPropertyName() + "Value = ","","\t\t\t"));
                } else if( sqlType == Types.LONGVARBINARY ) {
stringBuffer.append(TEXT_643);
stringBuffer.append(formatter.formatSQLResultSetGetter(columns[i],(propertyName.toUpperCase() + "_COLUMN"),"byte[] " + columns[i].getPropertyName() + "Value = ","","\t\t\t"));
                }
			} // for
		} // if

stringBuffer.append(TEXT_644);

		// Write out code to obtain resource id
		if( primKeyCols.length != 1 ) {
			// Each key column is read into a local named after its property.
			for( int i=0; i<primKeyCols.length; i++ ) {
stringBuffer.append(TEXT_648);
stringBuffer.append(primKeyCols[i].getJavaTypeString());
stringBuffer.append(" ");
stringBuffer.append(primKeyCols[i].getPropertyName());
stringBuffer.append("Value = null;");
stringBuffer.append(TEXT_651);
stringBuffer.append(formatter.formatSQLResultSetGetter(primKeyCols[i],(primKeyCols[i].getPropertyName().toUpperCase() + "_COLUMN"),primKeyCols[i].getPropertyName() + "Value = ","","\t\t\t"));
			}
stringBuffer.append(TEXT_652);
				// Key parts are joined with ID_DELIM, e.g. idValue.toString() + Bean.ID_DELIM +
				// seqValue.toString().
				for( int i = 0; i < primKeyCols.length; i++ ) {
stringBuffer.append((i > 0 ? " + " + table.getBeanName() + ".ID_DELIM + " : ""));
stringBuffer.append(primKeyCols[i].getPropertyName());
stringBuffer.append("Value.toString()");
				}
stringBuffer.append(";");
		} else {
// A single key is read directly into key with the key column's Java type.
stringBuffer.append(TEXT_645);
stringBuffer.append(primaryKeyColumn.getJavaTypeString());
stringBuffer.append(" key = null;");
stringBuffer.append(TEXT_647);
stringBuffer.append(formatter.formatSQLResultSetGetter(primKeyCols[0],(primKeyCols[0].getPropertyName().toUpperCase() + "_COLUMN"),"key = ","","\t\t\t"));
		}

stringBuffer.append(TEXT_655);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_656);
// With a property domain the resource is linked to the manager itself.
if( needsPropertyDomain ) {
stringBuffer.append(TEXT_657);
			String thisInstanceVariable = "this";
			if( !needsPropertyDomain ) {
				thisInstanceVariable = "new PropertyDomainImpl()";
			}
stringBuffer.append( (thisInstanceVariable) );
stringBuffer.append(");");
}
// The helper is attached to the resource when non-nested joined properties exist.
if( hasBeanManagedPropertiesNeedingUtility ) { 
stringBuffer.append(TEXT_659);
} 
if( supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_660);
} 
stringBuffer.append(TEXT_661);
 // Nested properties get domain managers built with the collection name.
 if( supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_662);
	for (int i=0; i<joinedProperties.length; i++) {
		if (joinedProperties[i] instanceof NestedResourceProperty) {
stringBuffer.append(TEXT_663);
stringBuffer.append(joinedProperties[i].getSetterName());
stringBuffer.append("Domain(new ");
stringBuffer.append(joinedProperties[i].getOwningTable().getManagerName());
stringBuffer.append("(propertiesMap));");
		}
	}
} 
stringBuffer.append(TEXT_666);

		// Write out remaining properties which are non lazy properties
		for( int i = 0; i < columns.length; i++ ) {
			// Key columns are already set by createResource and lazy columns load on demand.
			if( Arrays.asList(primKeyCols).contains(columns[i]) || columns[i].isInitializedWhenNeeded() ){
				continue;
			}
			String propertyName = columns[i].getPropertyName();
			int sqlType = columns[i].getSQLType();
			// Long columns on isOracle or MSSQL use the locals read earlier; other columns are
			// read and set in one formatter line.
			if( (isOracle || isMSSQL) && (sqlType == Types.LONGVARCHAR || sqlType == Types.LONGVARBINARY) ) {
stringBuffer.append(TEXT_667);
stringBuffer.append(columns[i].getSetterName());
stringBuffer.append("(");
stringBuffer.append(columns[i].getPropertyName());
stringBuffer.append("Value);");
			} else {
stringBuffer.append(TEXT_670);
stringBuffer.append(formatter.formatSQLResultSetGetter(columns[i],(propertyName.toUpperCase() + "_COLUMN"),"res." + columns[i].getSetterName() + "(",")","\t\t\t\t"));
			}
		} // for

stringBuffer.append(TEXT_671);
 // Metadata properties are set from the same row.
 if( supportsMetadata ) { 
stringBuffer.append(TEXT_672);
 }
stringBuffer.append(TEXT_673);
 // The IOException catch is emitted only when an eager LOB is read.
 if( needBlobOrClobAnyKeyHack ) { 
stringBuffer.append(TEXT_674);
} 
stringBuffer.append(TEXT_675);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_676);
stringBuffer.append(beanClassName);
stringBuffer.append(" createResource(");
			// Parameters follow key column order with their Java types.
			for( int i=0; i<primKeyCols.length; i++ ) {
stringBuffer.append(primKeyCols[i].getJavaTypeString());
stringBuffer.append(" ");
stringBuffer.append(primKeyCols[i].getPropertyName());
stringBuffer.append(i < primKeyCols.length-1 ? ", " : "");
			} // for
stringBuffer.append(TEXT_679);
stringBuffer.append(beanClassName);
stringBuffer.append("(");
			for( int i=0; i<primKeyCols.length; i++ ){
stringBuffer.append(primKeyCols[i].getPropertyName());
stringBuffer.append(i < primKeyCols.length-1 ? ", " : "");
			}
stringBuffer.append(TEXT_681);
	// findPropertyByName and getNextIndexedResult are emitted only with a property domain.
	if( needsPropertyDomain ) {
		String domainClassName = resourceManagerFullyQualifiedClassName;
stringBuffer.append(TEXT_682);
stringBuffer.append(TEXT_683);
stringBuffer.append(domainClassName);
stringBuffer.append(TEXT_684);
stringBuffer.append(beanClassName);
stringBuffer.append(" res = (");
stringBuffer.append(beanClassName);
stringBuffer.append(TEXT_686);
stringBuffer.append(escape(table.getName(generateSchemaName)));
stringBuffer.append(" WHERE ");
 
		// Key conditions use the same AND and quoting pattern as delete.
		for( int i=0; i < primKeyCols.length; i++ ){
			if( i > 0) {
stringBuffer.append("+ \" AND ");
			}
stringBuffer.append(escape(primKeyCols[i].getName(generateSchemaName,generateTableNames)));
stringBuffer.append(" = ");
stringBuffer.append( primKeyCols[i].isQuotedType() ? "'" : "");
stringBuffer.append("\" + res.");
stringBuffer.append(primKeyCols[i].getGetterName());
stringBuffer.append("().toString()");
stringBuffer.append( primKeyCols[i].isQuotedType() ?  " + \"'\"" : "");
		} // for
		// Write out code to obtain lob value(s)
stringBuffer.append(TEXT_694);
stringBuffer.append(TEXT_696);
stringBuffer.append(domainClassName);
stringBuffer.append(TEXT_697);
stringBuffer.append(domainClassName);
stringBuffer.append(TEXT_698);
stringBuffer.append(TEXT_699);
// Each case body comes from the formatter reading the given index into propertyValue.
stringBuffer.append(formatter.formatSQLResultSetGetter("clob",5,"String","index","propertyValue=","","\t\t\t\t"));
stringBuffer.append(TEXT_700);
stringBuffer.append(TEXT_701);
stringBuffer.append(formatter.formatSQLResultSetGetter("clob",-2,"String","index","propertyValue=","","\t\t\t\t"));
stringBuffer.append(TEXT_702);
stringBuffer.append(TEXT_703);
stringBuffer.append(formatter.formatSQLResultSetGetter("clob",Types.CLOB,"String","index","propertyValue=","","\t\t\t\t"));
stringBuffer.append(TEXT_704);
stringBuffer.append(TEXT_705);
stringBuffer.append(formatter.formatSQLResultSetGetter("blob",Types.BLOB,"byte[]","index","propertyValue=","","\t\t\t\t"));
stringBuffer.append(TEXT_706);
stringBuffer.append(domainClassName);
stringBuffer.append(TEXT_707);
	} // if
stringBuffer.append(TEXT_708);
 // fillClob and fillBlob are needed only on the isOracle LOB path.
 if( isOracle ) { 
	if( hasClob ) {
stringBuffer.append(TEXT_709);
	}
	if( hasBlob ) {
stringBuffer.append(TEXT_710);
	}
} 
stringBuffer.append(TEXT_711);
stringBuffer.append(TEXT_712);
stringBuffer.append(TEXT_713);
stringBuffer.append(beanClassName);
stringBuffer.append(" res = (");
stringBuffer.append(beanClassName);
stringBuffer.append(TEXT_715);
 // Resources rebuilt from streams get a cloned context and nested domains.
 if( supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_716);
	for (int i=0; i<joinedProperties.length; i++) {
		if (joinedProperties[i] instanceof NestedResourceProperty) {
stringBuffer.append(TEXT_717);
stringBuffer.append(joinedProperties[i].getSetterName());
stringBuffer.append("Domain(new ");
stringBuffer.append(joinedProperties[i].getOwningTable().getManagerName());
stringBuffer.append("(new HashMap()));");
		}
	} // for
} 
stringBuffer.append(TEXT_720);
stringBuffer.append(beanClassName);
stringBuffer.append(" res = (");
stringBuffer.append(beanClassName);
stringBuffer.append(TEXT_722);
 if( supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_723);
	for (int i=0; i<joinedProperties.length; i++) {
		if (joinedProperties[i] instanceof NestedResourceProperty) {
stringBuffer.append(TEXT_724);
stringBuffer.append(joinedProperties[i].getSetterName());
stringBuffer.append("Domain(new ");
stringBuffer.append(joinedProperties[i].getOwningTable().getManagerName());
stringBuffer.append("(new HashMap()));");
		}
	} // for
} 
stringBuffer.append(TEXT_727);
stringBuffer.append(TEXT_728);
stringBuffer.append(TEXT_729);
 // For isDB2z init only traces a message; no tables are created.
 if( isDB2z ) { 
stringBuffer.append(TEXT_730);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(".class, \"init\", msg);");
	} else { 
stringBuffer.append(TEXT_732);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_733);
 // The properties map is built only for nested managers.
 if( supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_734);
} 
 // Nested managers and the metadata manager are initialized after the tables.
 if( supportsMetadata || supportsMultivalueProperties ) { 
stringBuffer.append(TEXT_735);
	for (int i=0; i<joinedProperties.length; i++) {
		if (joinedProperties[i] instanceof NestedResourceProperty) {
stringBuffer.append(TEXT_736);
stringBuffer.append( joinedProperties[i].getOwningTable().getManagerName() );
stringBuffer.append("(propertiesMap),");
		}
	}
 if( supportsMetadata ) { 
stringBuffer.append(TEXT_738);
} 
stringBuffer.append(TEXT_739);
} 
stringBuffer.append(TEXT_740);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_741);
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_742);
 } 
stringBuffer.append(TEXT_743);
	// The first match wins: DB2 variants, then isOracle, isCloudscape, isInformix, isMSSQL,
	// isSybase, with UNKNOWN last.
	if( isDB2 ) {
		if( isDB2z ) {
stringBuffer.append(TEXT_744);
		} else if( isDB2i ) {
stringBuffer.append(TEXT_745);
		} else {
stringBuffer.append(TEXT_746);
		}
	} else if( isOracle ) {
stringBuffer.append(TEXT_747);
	} else if( isCloudscape ) {
stringBuffer.append(TEXT_748);
	} else if( isInformix ) {
stringBuffer.append(TEXT_749);
    } else if( isMSSQL ) {
stringBuffer.append(TEXT_750);
    } else if( isSybase ) {
stringBuffer.append(TEXT_751);
	} else {
stringBuffer.append(TEXT_752);
	}
stringBuffer.append(TEXT_753);
 // Metadata support methods need the base table name and the key column names.
 if( supportsMetadata ) { 
stringBuffer.append(TEXT_754);
stringBuffer.append( escape(table.getName(generateSchemaName)) );
stringBuffer.append(TEXT_755);
		// Key names are quoted and comma-separated, e.g. "ID", "SEQ".
		for( int i = 0; i < primKeyCols.length; i++ ) {
stringBuffer.append("\"");
stringBuffer.append(escape(primKeyCols[i].getName(false,false)));
stringBuffer.append("\"");
stringBuffer.append( i < primKeyCols.length -1 ? ", " : "");
		}
stringBuffer.append(TEXT_758);
} 
stringBuffer.append(TEXT_759);
 if( supportsMetadata ) { 
stringBuffer.append(TEXT_760);
} 
stringBuffer.append(TEXT_761);
	// Every column is listed with table-qualified names, lazy ones included.
	for( int i = 0; i < columns.length; i++ ) {
stringBuffer.append(TEXT_762);
stringBuffer.append(columns[i].getPropertyName());
stringBuffer.append("\", \"");
stringBuffer.append(escape(columns[i].getName(generateSchemaName,true)));
stringBuffer.append("\", ");
stringBuffer.append(columns[i].getSVJavaTypeString());
stringBuffer.append(".class.getName()}");
		if( i < columns.length - 1 ) {
stringBuffer.append(",");
		}
	}
stringBuffer.append(TEXT_767);
stringBuffer.append(TEXT_768);
// The trace component is registered with the fully qualified manager class.
stringBuffer.append("\tprivate static final TraceComponent TC = Tr.register(");
stringBuffer.append(resourceManagerFullyQualifiedClassName);
stringBuffer.append(TEXT_770);
stringBuffer.append(TEXT_771);

	// The complete manager source is returned in one String.
	return stringBuffer.toString();
}
}
