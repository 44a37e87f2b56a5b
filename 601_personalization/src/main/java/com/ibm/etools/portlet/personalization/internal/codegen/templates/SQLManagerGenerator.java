/*
 * Holds the text fragments for generating the Java source of a personalization resource manager
 * class that reads and writes rows over SQL. The fragments cover the package and imports, a class
 * implementing ResourceManager3 and ResourceDomain3, connection fields, join clauses, CREATE
 * TABLE, SELECT, INSERT, UPDATE and DELETE statements, and LOB update helpers. Many fragments end
 * inside an opened Java string literal or an open clause, so the next fragment must complete it.
 * Every fragment is an instance field built from NL, so the line separator has to be settled
 * before an instance is constructed.
 */
package com.ibm.etools.portlet.personalization.internal.codegen.templates;

public class SQLManagerGenerator extends AbstractGenerator
{
  
  /**
   * Shared by all threads. It only carries the separator from create into the field initializers
   * of the instance being built.
   */
  protected static String nl;
  // The line separator is passed to the instance initializers through the static field, then cleared
  public static synchronized SQLManagerGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    SQLManagerGenerator result = new SQLManagerGenerator();
    // Clearing the field makes a later plain new SQLManagerGenerator() fall back to the system
    // line.separator instead of reusing this caller's value.
    nl = null;
    return result;
  }
  
  /**
   * Instance initializers run top to bottom, so NL must stay declared above every fragment that
   * concatenates it; moving it lower would be an illegal forward reference.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "package ";
  protected final String TEXT_2 = ";";
  protected final String TEXT_3 = NL + NL + "import java.math.*;" ;
  protected final String TEXT_4 = NL;
  protected final String TEXT_5 = "import java.io.*;" + NL + "import java.util.*;" + NL + NL + "// Personalization imports" + NL + "import com.ibm.websphere.personalization.RequestContext;" + NL + "import com.ibm.websphere.personalization.resources.*;" + NL + NL + "// Query framework" + NL + "import com.ibm.websphere.query.callbacks.*;" + NL + "import com.ibm.websphere.query.base.*;" + NL + NL + "// Default read/write stream implementation import" + NL + "import com.ibm.websphere.personalization.utils.XMLUtility;" + NL + NL + "// Constants for configuration property access" + NL + "import com.ibm.wcp.runtime.WCPConstants;" + NL + NL + "// Runtime database configuration utility" + NL + "import com.ibm.wcp.runtime.util.RuntimePropFileUtils;" + NL + NL + "// Tracing" + NL + "import com.ibm.ejs.ras.Tr;" + NL + "import com.ibm.ejs.ras.TraceComponent;" + NL + NL + "// Password utility import" + NL + "import com.ibm.wcp.runtime.util.PasswordUtil;" + NL + "" ;
  protected final String TEXT_6 = NL + "import com.ibm.wcm.resources.WPCPMetadata;" + NL + "import com.ibm.wcm.resources.WPCPMetadataManager;" + NL + "import com.ibm.wcm.resources.MetadataConnectionProvider;" ;
  protected final String TEXT_7 = NL + NL + "// Database imports" + NL + "import com.ibm.websphere.personalization.util.db.DBPortability;" ;
  protected final String TEXT_8 = NL + "import javax.sql.DataSource;" ;
  /**
   * The fragment stops right after "public class ", so the generated class name comes next,
   * followed by the implements clause in TEXT_10.
   */
  protected final String TEXT_9 = NL + "import java.sql.*;" + NL + " " + NL + "public class ";
  /**
   * TEXT_11 and TEXT_12 each start with a comma, so they can extend this implements list; TEXT_13
   * then opens the class body.
   */
  protected final String TEXT_10 = " implements Serializable, ResourceManager3, ResourceDomain3";
  protected final String TEXT_11 = ", MetadataConnectionProvider";
  protected final String TEXT_12 = ", PropertyDomain";
  protected final String TEXT_13 = " {" + NL + NL + "\tprotected final static String DEFAULT_PROTOCOL = \"SQL\";" + NL + "\tprotected final static String OS_NAME = System.getProperty(\"os.name\");" ;
  protected final String TEXT_14 = NL + "\tprotected static final String SINGLEVALUE = \"SINGLEVALUE\";" + NL + "\tprotected static final String MULTIVALUE = \"MULTIVALUE\";" ;
  /**
   * The declaration ends after "= ", so a boolean literal followed by TEXT_16 completes it.
   * Because this static field comes earlier in the generated source than the
   * SELECT_..._FROM_CLAUSE_SQL constants, it is already set when those constants choose their
   * form.
   */
  protected final String TEXT_15 = NL + NL + "\t/*" + NL + "\t * Flag to indicate if the database this resource is deployed to" + NL + "\t * supports the \"LEFT OUTER JOIN\" and \"INNER JOIN\" syntax." + NL + "\t * If this flag is set to false, joins will be supported through" + NL + "\t * the where clause.  If this flag is true, \"LEFT OUTER JOIN\" and" + NL + "\t * \"INNER JOIN\" syntax will be used." + NL + "\t */" + NL + "\tprotected static boolean SUPPORTS_JOIN_SYNTAX = ";
  protected final String TEXT_16 = ";";
  protected final String TEXT_17 = NL + "\tpublic final static Attribute EXP_DATE_ATTRIBUTE = new Attribute(WPCPMetadata.EXPIRATIONDATE_PROPERTY_NAME);" + NL + "\tpublic final static Operator OPERATOR_GT = new Operator(Constants.OPERATOR_GT);" + NL + "\tpublic final static Operator OPERATOR_IS = new Operator(Constants.OPERATOR_IS);" ;
  /**
   * TEXT_18 through TEXT_25 each end inside an opened string literal, and the next fragment starts
   * by closing it. Each spliced value therefore becomes the contents of a Java string literal in
   * the generated class.
   */
  protected final String TEXT_18 = NL + NL + "\t/**" + NL + "\t * Variable to hold the resource collection name" + NL + "\t */" + NL + "\tprotected String resourceCollectionName = \"";
  protected final String TEXT_19 = "\";" + NL + NL + "\t/** " + NL + "\t * Instance variable for the userID" + NL + "\t */" + NL + "\tprotected String userID = \"";
  /**
   * The spliced password text becomes the argument of PasswordUtil.decode, so the generated class
   * decodes it when its field is initialized.
   */
  protected final String TEXT_20 = "\";" + NL + NL + "\t/** " + NL + "\t * Instance variable for the password" + NL + "\t */" + NL + "\tprivate String password = PasswordUtil.decode(\"";
  protected final String TEXT_21 = "\");" + NL + NL + "\t/**" + NL + "\t * Instance variable for the URL" + NL + "\t */" + NL + "\tprotected String URL = \"";
  protected final String TEXT_22 = "\";";
  protected final String TEXT_23 = NL + "\t/**" + NL + "\t * Instance variable for the DataSource class name" + NL + "\t */" + NL + "\tprotected String dataSourceClassName= \"";
  protected final String TEXT_24 = "\";" + NL + NL + "\t/**" + NL + "\t * Variable to hold the DataSource name" + NL + "\t */" + NL + "\tprotected String dataSourceName = \"";
  /**
   * The DataSource itself is transient and starts null, so it is not serialized with the resource
   * manager; vendor properties sit in a separate Properties object.
   */
  protected final String TEXT_25 = "\";" + NL + "\t" + NL + "\t/**" + NL + "\t * Instance variable to hold DataSource" + NL + "\t */" + NL + "\tprotected transient DataSource ds = null;" + NL + "\t" + NL + "\t/**" + NL + "\t * DataSource vendor specific properties" + NL + "\t */" + NL + "\tprotected final Properties dataSourceProperties = new Properties();" + NL + "" ;
  protected final String TEXT_26 = NL + "\t/**" + NL + "\t * Variable to hold the Driver name" + NL + "\t */" + NL + "\tprotected String driverName = \"";
  protected final String TEXT_27 = "\";";
  protected final String TEXT_28 = NL + "";
  /**
   * A count is spliced here as an int literal; TEXT_30 then closes the declaration and declares a
   * static IMultiValueUtils holder.
   */
  protected final String TEXT_29 = NL + "\tprotected static final int NUMBER_OF_MULTIVALUE_COLUMNS = ";
  protected final String TEXT_30 = ";" + NL + "\tprotected static IMultiValueUtils myMultiValueUtils = null;";
  protected final String TEXT_31 = NL + NL + "\t// Property column index in selectSQL ResultSet";
  /**
   * TEXT_32, a property name, TEXT_33, an index and TEXT_34 form one constant. For example, the
   * name NAME with index 2 yields "protected static final int NAME_COLUMN = 2; ".
   */
  protected final String TEXT_32 = NL + "\tprotected static final int ";
  protected final String TEXT_33 = "_COLUMN = ";
  protected final String TEXT_34 = "; ";
  /**
   * Opens the joinSyntax literal. Each joined table adds a segment such as "LEFT OUTER JOIN T2 ON
   * (T1.ID=T2.ID) " through TEXT_36 to TEXT_39.
   */
  protected final String TEXT_35 = NL + NL + "\t/**" + NL + "\t * The join syntax is used for databases which" + NL + "\t * support \"LEFT OUTER JOIN\", \"INNER JOIN\" syntax" + NL + "\t */" + NL + "\tprotected final String joinSyntax = \"";
  protected final String TEXT_36 = " JOIN ";
  protected final String TEXT_37 = " ON (";
  protected final String TEXT_38 = "=";
  protected final String TEXT_39 = ") ";
  /**
   * TEXT_40 closes the literal with a leading space; TEXT_41 can then append the metadata
   * manager's join text, which the generated class evaluates at its own run time.
   */
  protected final String TEXT_40 = " \"";
  protected final String TEXT_41 = " + getWPCPMetadataManager().getJoinSyntax()";
  /**
   * Here the declaration ends without an opening quote, so the following fragment supplies either
   * the quoted table list or the metadata table-list call in TEXT_43.
   */
  protected final String TEXT_42 = ";" + NL + NL + "\tpublic String getJoinSyntax() {" + NL + "\t\treturn joinSyntax;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * The where join syntax is used for databases which do not" + NL + "\t * support the join syntax" + NL + "\t */" + NL + "\tprotected final String whereJoinSyntax = ";
  protected final String TEXT_43 = "\", \" + getWPCPMetadataManager().getMetadataTableList(\"";
  protected final String TEXT_44 = "\") + ";
  protected final String TEXT_45 = "\"";
  /**
   * TEXT_46 separates the tables in the FROM list. TEXT_47 starts the conditions and TEXT_48 joins
   * them; each condition pairs two columns with TEXT_49.
   */
  protected final String TEXT_46 = ", ";
  protected final String TEXT_47 = " WHERE ";
  protected final String TEXT_48 = " AND ";
  protected final String TEXT_49 = "=";
  /**
   * "(+)" is the Oracle-style outer-join marker appended to the column on the optional side of the
   * comparison.
   */
  protected final String TEXT_50 = "(+)";
  protected final String TEXT_51 = " ";
  protected final String TEXT_52 = "AND ";
  protected final String TEXT_53 = "\" + getWPCPMetadataManager().getWhereJoinSyntax()";
  protected final String TEXT_54 = "\"";
  protected final String TEXT_55 = ";" + NL + NL + "\tpublic String getWhereJoinSyntax() {" + NL + "\t\treturn whereJoinSyntax;" + NL + "\t}" + NL + "\t";
  /**
   * The metadata-only variant builds both join strings entirely from metadata manager calls in the
   * generated class. Only a mapping name is spliced, between this fragment and TEXT_57.
   */
  protected final String TEXT_56 = NL + "\t/**" + NL + "\t * The join syntax is used for databases which" + NL + "\t * support \"LEFT OUTER JOIN\", \"INNER JOIN\" syntax" + NL + "\t * for metadata only" + NL + "\t */" + NL + "\tprotected final String metadataJoinSyntax = \" \" + getWPCPMetadataManager().getJoinSyntax();" + NL + NL + "\tpublic String getMetadataJoinSyntax() {" + NL + "\t\treturn joinSyntax;" + NL + "\t}" + NL + NL + "\t/**" + NL + "\t * The where join syntax is used for databases which do not" + NL + "\t * support the join syntax" + NL + "\t * for metadata only" + NL + "\t */" + NL + "\tprotected final String metadataWhereJoinSyntax = \", \" + getWPCPMetadataManager().getMetadataTableList(\"";
  protected final String TEXT_57 = "\") + \" WHERE \" + getWPCPMetadataManager().getWhereJoinSyntax();" + NL + NL + "\tpublic String getMetadataWhereJoinSyntax() {" + NL + "\t\treturn whereJoinSyntax;" + NL + "\t}" + NL + "\t";
  protected final String TEXT_58 = NL + "\t" + NL + "\tprotected static final String WHERE_CLAUSE = \" WHERE \";";
  /**
   * Each CREATE TABLE element built from TEXT_60 to TEXT_67 or TEXT_68 to TEXT_75 ends with
   * ")\",", so the array items stay comma separated.
   */
  protected final String TEXT_59 = NL + NL + "\t/**" + NL + "\t * initSQLs property" + NL + "\t */" + NL + "\tprotected final String[] initSQLs = new String[] {";
  protected final String TEXT_60 = NL + "\t\t\"CREATE TABLE ";
  protected final String TEXT_61 = " (";
  protected final String TEXT_62 = " ";
  /**
   * TEXT_63 adds an extra generated ROWID column named WCPROWID to the table definition, ahead of
   * the primary key clause.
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
   * The mapper table name is resolved at run time by the generated class, with a schema prefix.
   * This element ends with ") )\"" and no comma, so it must be the last element before TEXT_83
   * closes the array.
   */
  protected final String TEXT_76 = NL + "\t\t\"CREATE TABLE \" + getMetadataSchemaDot() + getWPCPMetadataManager().formulateMapperTableName(\"";
  protected final String TEXT_77 = "\") + \" (";
  protected final String TEXT_78 = " ";
  protected final String TEXT_79 = ", ";
  protected final String TEXT_80 = " ";
  protected final String TEXT_81 = ", PRIMARY KEY ( ";
  protected final String TEXT_82 = " ) )\"";
  protected final String TEXT_83 = NL + "\t};" + NL + "\t" + NL + "\tpublic String[] getInitSQLs() {" + NL + "\t\treturn initSQLs;" + NL + "\t}" + NL + NL + "\t/** " + NL + "\t * ";
  /**
   * TEXT_84/TEXT_85, TEXT_89/TEXT_90 and TEXT_95/TEXT_96 are alternative spellings of one field.
   * The same choice must be made for the comment, the declaration and the getter, or the generated
   * getter returns a field that does not exist.
   */
  protected final String TEXT_84 = "selectSQL";
  protected final String TEXT_85 = "SELECT_SQL";
  protected final String TEXT_86 = " property" + NL + "\t */" + NL + "\tprotected ";
  /**
   * With "static " the select string is a class constant; without it, it is an instance field.
   */
  protected final String TEXT_87 = "static ";
  protected final String TEXT_88 = "final String ";
  protected final String TEXT_89 = "selectSQL";
  protected final String TEXT_90 = "SELECT_SQL";
  protected final String TEXT_91 = " = \"SELECT ";
  /**
   * Inserts a call to the metadata column list between the resource's own columns and the FROM
   * keyword of the generated SELECT.
   */
  protected final String TEXT_92 = ", \" + getWPCPMetadataManager().getMetadataColumnList() + \"";
  protected final String TEXT_93 = " FROM ";
  protected final String TEXT_94 = " \";" + NL + NL + "\tpublic String getSelectSQL() {";
  protected final String TEXT_95 = NL + "\t\treturn selectSQL;";
  protected final String TEXT_96 = NL + "\t\treturn SELECT_SQL;";
  /**
   * DELETE_SQL ends with a trailing space after the table name and has no WHERE clause of its own.
   */
  protected final String TEXT_97 = NL + "\t}" + NL + NL + "\t/** " + NL + "\t * DELETE_SQL property" + NL + "\t */" + NL + "\tprotected static final String DELETE_SQL = \"DELETE FROM ";
  protected final String TEXT_98 = " \";" + NL + NL + "\tpublic String getDeleteSQL() {" + NL + "\t\treturn DELETE_SQL;" + NL + "\t}" + NL + NL + "\t/** " + NL + "\t * INSERT_SQL property" + NL + "\t */" + NL + "\tprotected static final String INSERT_SQL = ";
  protected final String TEXT_99 = "\"INSERT INTO ";
  protected final String TEXT_100 = " ( ";
  protected final String TEXT_101 = ", ";
  protected final String TEXT_102 = " ) VALUES (";
  /**
   * TEXT_103 emits one " ?" placeholder per column. The number of placeholders has to match the
   * column list opened by TEXT_100, or the generated INSERT fails when prepared.
   */
  protected final String TEXT_103 = " ?";
  protected final String TEXT_104 = " ) \";";
  protected final String TEXT_105 = "\"INSERT INTO ";
  protected final String TEXT_106 = " ( ";
  protected final String TEXT_107 = ", ";
  protected final String TEXT_108 = " ) VALUES (";
  protected final String TEXT_109 = " ?";
  protected final String TEXT_110 = " ) \";";
  protected final String TEXT_111 = NL + NL + "\tpublic String getInsertSQL() {" + NL + "\t\treturn INSERT_SQL;" + NL + "\t}" + NL + NL + "\t/** " + NL + "\t * UPDATE_SQL property" + NL + "\t */" + NL + "\tprotected static final String UPDATE_SQL = " + NL + "\t";
  protected final String TEXT_112 = "\"UPDATE ";
  protected final String TEXT_113 = " SET ";
  /**
   * Each SET column gets " = ?". The single WHERE placeholder comes last, so it is bound after all
   * the SET values.
   */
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
   * Builds a separate UPDATE_<name>_SQL constant per column that updates just that column by key,
   * with two placeholders: the value, then the key.
   */
  protected final String TEXT_124 = NL + "\t/**" + NL + "\t * UPDATE_";
  protected final String TEXT_125 = "_SQL" + NL + "\t */" + NL + "\tprotected static final String UPDATE_";
  protected final String TEXT_126 = "_SQL = \"UPDATE ";
  protected final String TEXT_127 = " SET ";
  protected final String TEXT_128 = " = ? WHERE ";
  protected final String TEXT_129 = " = ? \";" + NL + "" ;
  protected final String TEXT_130 = NL + "\t";
  /**
   * The head strings end with " = ", so the key value is appended to them in the generated class.
   * The column is first set to empty_<type>(), then selected FOR UPDATE and written. For example,
   * the type blob yields "empty_blob()".
   */
  protected final String TEXT_131 = NL + "\t/**" + NL + "\t * SELECT_FOR_UPDATE_";
  protected final String TEXT_132 = "_SQL_HEAD" + NL + "\t */" + NL + "\tprotected static final String SELECT_FOR_UPDATE_";
  protected final String TEXT_133 = "_SQL_HEAD = \"SELECT ";
  protected final String TEXT_134 = " FROM ";
  protected final String TEXT_135 = " WHERE ";
  protected final String TEXT_136 = " = ";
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
   * This is emitted once, not per column, so the per-column SELECT_FOR_UPDATE heads and tails can
   * share it.
   */
  protected final String TEXT_148 = NL + "\t/**" + NL + "\t * FOR_UPDATE" + NL + "\t */" + NL + "\tprotected static final String FOR_UPDATE = \" FOR UPDATE \";" + NL + "" ;
  protected final String TEXT_149 = NL;
  protected final String TEXT_150 = NL + "\t/**" + NL + "\t * SELECT_";
  protected final String TEXT_151 = "_FROM_CLAUSE_SQL property" + NL + "\t */" + NL + "\tprotected static final String SELECT_";
  /**
   * The ternary picks between the ANSI join form and the comma-list form when the generated class
   * initializes. The first branch ends with " WHERE " and the second with " AND ", so callers can
   * append further conditions to either form.
   */
  protected final String TEXT_152 = "_FROM_CLAUSE_SQL = SUPPORTS_JOIN_SYNTAX ? \" FROM ";
  protected final String TEXT_153 = " ";
  protected final String TEXT_154 = " JOIN ";
  protected final String TEXT_155 = " ON (";
  protected final String TEXT_156 = " = ";
  protected final String TEXT_157 = ") WHERE \" : \" FROM ";
  protected final String TEXT_158 = ", ";
  protected final String TEXT_159 = " WHERE ";
  protected final String TEXT_160 = "=";
  /**
   * In the comma-list branch, the outer join is expressed by putting "(+)" on the joined column,
   * matching TEXT_50.
   */
  protected final String TEXT_161 = "(+)";
  protected final String TEXT_162 = " AND \";";
  protected final String TEXT_163 = NL + NL ;
  protected final String TEXT_164 = NL;

}
