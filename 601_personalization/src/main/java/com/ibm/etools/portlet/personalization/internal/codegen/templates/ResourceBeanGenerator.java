/*
 * Builds the Java source of a bean class for one resource table as a single string. It appends
 * fixed text fragments, interleaved with names, types and values read from the table model and the
 * Eclipse data model. The static create method picks the line separator that every fragment embeds
 * when the instance is constructed. generate then walks the table's ordered columns and joined
 * properties in a fixed sequence: header and imports, class declaration, property-to-column map,
 * fields, constructors and getId, per-column accessors, per-join accessors, the multi-value add
 * method, and trailing helpers. Flags computed up front decide which optional sections appear, and
 * each generated field is gated by the same flag as the methods that use it.
 */
package com.ibm.etools.portlet.personalization.internal.codegen.templates;

import com.ibm.etools.portlet.personalization.internal.model.AssociationProperty;
import com.ibm.etools.portlet.personalization.internal.model.IJoinCondition;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceProperty;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.NestedResourceProperty;

import java.util.Arrays;
import java.util.Dictionary;
import java.util.Enumeration;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Each instance holds its fragments as final instance fields, so one instance keeps one line
 * separator for its whole life. generate keeps no other state between calls, so an instance can be
 * reused for many tables.
 */
public class ResourceBeanGenerator extends AbstractGenerator {

	/**
	 * Carries the separator chosen in create to the NL initializer while the constructor runs. It
	 * is null at every other time, so constructing an instance outside create falls back to the
	 * system line.separator property.
	 */
	protected static String nl;

	/**
	 * Synchronized because nl is a shared static: without the lock, two threads passing different
	 * separators could each build an instance with the other's value. Setting nl just before
	 * construction and clearing it just after ensures only this one construction observes it.
	 */
	public static synchronized ResourceBeanGenerator create(String lineSeparator) {
		nl = lineSeparator;
		ResourceBeanGenerator result = new ResourceBeanGenerator();
		nl = null;
		return result;
	}

	/**
	 * Declared ahead of every TEXT_ field that uses it. Instance fields initialize in textual
	 * order, so moving this below them would leave NL null while they are built, and string
	 * concatenation would then put the word null into the output.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty(
			"line.separator"))
			: nl;

	/**
	 * TEXT_1 and TEXT_2 wrap the package name. generate appends them only when the data model
	 * gives a non-null, non-empty package, so a bean in the default package gets no package line.
	 */
	protected final String TEXT_1 = "package ";

	protected final String TEXT_2 = ";";

	/**
	 * Emitted for every bean. The wildcard java.util import covers the Hashtable, Vector, List,
	 * ArrayList, Map, HashMap and StringTokenizer that later fragments refer to by simple name;
	 * without it those sections would not compile.
	 */
	protected final String TEXT_3 = NL
			+ NL
			+ NL
			+ "import java.util.*;"
			+ NL
			+ "import java.math.*;"
			+ NL;

	/**
	 * Personalization runtime imports, emitted only for resource beans; non-resource beans only
	 * implement java.io.Serializable and get no key constructors, getId or dynamic property
	 * methods.
	 */
	protected final String TEXT_4 = NL + "// Personalization imports" + NL + NL
			+ "import com.ibm.websphere.personalization.RequestContext;" + NL
			+ "import com.ibm.websphere.personalization.resources.*;" + NL;

	/**
	 * Query-building imports, emitted only when some joined property is a NestedResourceProperty,
	 * because only those getters create SelectQuery, Predicate, Condition and related objects.
	 */
	protected final String TEXT_5 = NL + "import com.ibm.websphere.query.base.*;";

	protected final String TEXT_6 = NL;

	/**
	 * Emitted under the same supportsRuntimeMetadata flag as the getWPCPMetadata method in
	 * TEXT_254, which is the only fragment that uses this type.
	 */
	protected final String TEXT_7 = NL + "import com.ibm.wcm.resources.WPCPMetadata;";

	/**
	 * TEXT_8 to TEXT_13 form the class header: a resource bean gets TEXT_9 followed by TEXT_10 or
	 * TEXT_11, any other bean gets TEXT_12, and TEXT_13 opens the class body.
	 */
	protected final String TEXT_8 = NL + NL + "public class ";

	protected final String TEXT_9 = " implements ";

	/**
	 * Chosen when at least one joined property is not a NestedResourceProperty, which is the same
	 * condition under which addMultiValuePropertyValue and setMultiValueUtils are generated;
	 * otherwise TEXT_11 is used.
	 */
	protected final String TEXT_10 = "com.ibm.websphere.personalization.resources.IMVResource";

	protected final String TEXT_11 = "com.ibm.websphere.personalization.resources.Resource";

	protected final String TEXT_12 = " implements java.io.Serializable";

	protected final String TEXT_13 = NL + "{";

	/**
	 * Delimiter constant for composite keys. It is emitted only when a resource has more than one
	 * key column, the same case in which getId joins the key values and the String constructor
	 * splits them apart again.
	 */
	protected final String TEXT_14 = NL
			+ "\tprotected static final java.lang.String ID_DELIM = \";\";";

	/**
	 * TEXT_15 to TEXT_21 build one array row per ordered column in the form {property, column
	 * name, type class name}. TEXT_20 is placed only between rows: with three columns, commas
	 * follow rows 0 and 1 and none follows row 2.
	 */
	protected final String TEXT_15 = NL + NL
			+ "\tprivate static final String PROPERTY_COLUMN_MAP[][] = {";

	protected final String TEXT_16 = NL + "\t\t{\"";

	protected final String TEXT_17 = "\", \"";

	protected final String TEXT_18 = "\", ";

	protected final String TEXT_19 = ".class.getName()}";

	protected final String TEXT_20 = ",";

	protected final String TEXT_21 = NL + "\t};" + NL;

	/**
	 * TEXT_22 to TEXT_25 declare one protected field per column, initialized to null, with a
	 * javadoc naming the property.
	 */
	protected final String TEXT_22 = NL + "\t/** " + NL + "\t * Instance variable for ";

	protected final String TEXT_23 = " property" + NL + "\t */" + NL + "\tprotected ";

	protected final String TEXT_24 = " ";

	protected final String TEXT_25 = " = null;" + NL;

	/**
	 * TEXT_26 to TEXT_39 are added after the field of a lazily initialized column. They declare
	 * the Initialized flag with its public check method, and an ExplicitlySet flag with its getter
	 * and setter. The javadoc in TEXT_31 links to the manager's sync method, whose name comes from
	 * table.getManagerName().
	 */
	protected final String TEXT_26 = NL + "\t/**" + NL
			+ "\t * Instance variable for whether or not ";

	protected final String TEXT_27 = NL + "\t * has been initialized" + NL + "\t */" + NL
			+ "\tprotected boolean ";

	protected final String TEXT_28 = "Initialized = false;" + NL + "\t" + NL + "\tpublic boolean ";

	protected final String TEXT_29 = "Initialized() {" + NL + "\t\treturn ";

	protected final String TEXT_30 = "Initialized;" + NL + "\t}" + NL + "\t" + NL
			+ "\t/**" + NL + "\t * Instance variable for whether or not ";

	protected final String TEXT_31 = NL
			+ "\t * needs to be synced.  This variable may be be used to" + NL
			+ "\t * determine if an update should be performed when syncing." + NL
			+ "\t * <P>" + NL
			+ "\t * Under some circumstances, such as when integrity between" + NL
			+ "\t * properties in a single resource is crucial, it may be desirable" + NL
			+ "\t * to perform a sync on the property regardless of whether its" + NL
			+ "\t * value has been explicitly set.  If this is the case, it is" + NL
			+ "\t * recommended that you alter the generated manager to ignore" + NL
			+ "\t * this property." + NL + "\t * <P>" + NL
			+ "\t * Generally, modifying the manager is not required and ignoring" + NL
			+ "\t * this field in the manager may unneccessarily prolong syncs." + NL
			+ "\t * @see ";

	protected final String TEXT_32 = ".sync(Resource res, RequestContext context)" + NL + "\t */" + NL
			+ "\tprotected boolean ";

	protected final String TEXT_33 = "ExplicitlySet = false;" + NL + "\t" + NL + "\tpublic boolean ";

	protected final String TEXT_34 = "ExplicitlySet() {" + NL + "\t\treturn ";

	protected final String TEXT_35 = "ExplicitlySet;" + NL + "\t}" + NL + "\t" + NL
			+ "\tpublic void ";

	protected final String TEXT_36 = "ExplicitlySet(boolean ";

	protected final String TEXT_37 = "ExplicitlySet) {" + NL + "\t\tthis.";

	protected final String TEXT_38 = "ExplicitlySet = ";

	protected final String TEXT_39 = "ExplicitlySet;" + NL + "\t}" + NL + "\t";

	protected final String TEXT_40 = NL + NL;

	protected final String TEXT_41 = NL + "\t/**" + NL + "\t * Instance variable for ";

	/**
	 * Field block used for every joined property. After the field it adds an Initialized flag and
	 * its public check method, which the generated getter sets once it has loaded a value so that
	 * later calls skip the load.
	 */
	protected final String TEXT_42 = " property" + NL
			+ "\t * \tThis property resulted from a join" + NL + "\t */" + NL
			+ "\tprotected ";

	protected final String TEXT_43 = " ";

	protected final String TEXT_44 = " = null;" + NL + NL + "\tprotected boolean ";

	protected final String TEXT_45 = "Initialized = false;" + NL + "\t" + NL + "\tpublic boolean ";

	protected final String TEXT_46 = "Initialized() {" + NL + "\t\treturn ";

	protected final String TEXT_47 = "Initialized;" + NL + "\t}" + NL + NL + "\t";

	/**
	 * Only for NestedResourceProperty joins: holds the domain that the getter queries for child
	 * resources. TEXT_180 clears it after the first load, so later calls return the cached array.
	 */
	protected final String TEXT_48 = NL + "\tprotected ResourceDomain3 ";

	protected final String TEXT_49 = "Domain;";

	protected final String TEXT_50 = NL;

	/**
	 * dynamicProperties is declared for every bean, resource or not. Only resource beans receive
	 * the get, put, remove and keys methods of TEXT_252 that read and write it.
	 */
	protected final String TEXT_51 = NL
			+ "\t\t"
			+ NL
			+ NL
			+ "\t/**"
			+ NL
			+ "\t * Instance of dynamic properties - override"
			+ NL
			+ "\t */"
			+ NL
			+ "\tprotected java.util.Hashtable dynamicProperties;";

	/**
	 * Declared only when hasMultiValues is true, the same flag that emits setMultiValueUtils in
	 * TEXT_248 and the populateJoinedProperty calls in the joined getters.
	 */
	protected final String TEXT_52 = NL + NL + "\t/**" + NL
			+ "\t * Instance of IMultiValueUtils" + NL + "\t */" + NL
			+ "\tprotected IMultiValueUtils myMultiValueUtils;";

	/**
	 * Declared only when hasResourceMultiValues is true. setCachedContext in TEXT_250 fills it,
	 * and the nested-resource getters pass it to their domain queries.
	 */
	protected final String TEXT_53 = NL + NL + "\t/**" + NL
			+ "\t * Instance of a cached context" + NL + "\t */" + NL
			+ "\tprotected RequestContext cachedContext;";

	protected final String TEXT_54 = NL + "\t" + NL;

	/**
	 * The propertyDomain field is emitted only when some column is lazily initialized, the same
	 * flag that gates setPropertyDomain in TEXT_75 and the findPropertyByName calls in the
	 * getters.
	 */
	protected final String TEXT_55 = NL
			+ "\t/**"
			+ NL
			+ "\t * This resource will call back into a PropertyDomain"
			+ NL
			+ "\t * to initialize init-only-when-neeeded columns.  If a"
			+ NL
			+ "\t * PropertyDomain has not been set on this Resource, eg, if"
			+ NL
			+ "\t * this is a new Resource created from its constructor ouside"
			+ NL
			+ "\t * of a ResourceDomain, then the only value returned from the"
			+ NL
			+ "\t * getters of init-only-when-needed properties will be the value"
			+ NL
			+ "\t * which has been set into them or null."
			+ NL
			+ "\t */"
			+ NL
			+ "\tprotected PropertyDomain propertyDomain = null;"
			+ NL
			+ NL;

	/**
	 * Every bean gets a no-argument constructor; resource beans then get key constructors as well.
	 */
	protected final String TEXT_56 = NL + NL + "\t/**" + NL
			+ "\t * Default Constructor" + NL + "\t */" + NL + "\tpublic ";

	protected final String TEXT_57 = "() {" + NL + "\t\tsuper();" + NL + "\t}" + NL;

	/**
	 * TEXT_58 to TEXT_61 form the constructor for a single key column, taking the key in its own
	 * Java type and assigning it to the key field.
	 */
	protected final String TEXT_58 = NL + "\t/**" + NL + "\t * Constructor" + NL
			+ "\t * @param id The primary key" + NL + "\t */" + NL + "\tpublic ";

	protected final String TEXT_59 = "(";

	protected final String TEXT_60 = " id) {" + NL + "\t\tsuper();" + NL + "\t\tthis.";

	protected final String TEXT_61 = " = id;" + NL + "\t}";

	/**
	 * TEXT_62 to TEXT_66 add a String constructor for a single key that is not a String. The key
	 * field is assigned "id" wrapped in the conversion text returned for the column's SQL type.
	 */
	protected final String TEXT_62 = NL + "\t/**" + NL + "\t * Constructor" + NL
			+ "\t * @param value The primary key" + NL + "\t */" + NL + "\tpublic ";

	protected final String TEXT_63 = "(java.lang.String id) {" + NL + "\t\tsuper();"
			+ NL + "\t\tthis.";

	protected final String TEXT_64 = " = ";

	protected final String TEXT_65 = "id";

	protected final String TEXT_66 = ";" + NL + "\t}";

	/**
	 * TEXT_67 to TEXT_73 form the composite-key String constructor. It splits the id on ID_DELIM
	 * and assigns one converted token per key column, in the same order in which getId joins them.
	 */
	protected final String TEXT_67 = NL + "\t/**" + NL + "\t * Constructor" + NL
			+ "\t * @param value The primary key" + NL + "\t */" + NL + "\tpublic ";

	protected final String TEXT_68 = "(java.lang.String id) {" + NL + "\t\tsuper();"
			+ NL + "\t\t" + NL
			+ "\t\tStringTokenizer tokenizer = new StringTokenizer(id, ID_DELIM, false);"
			+ NL + "\t\t";

	protected final String TEXT_69 = NL + "\t\t";

	protected final String TEXT_70 = " = ";

	protected final String TEXT_71 = "tokenizer.nextToken()";

	protected final String TEXT_72 = ";";

	protected final String TEXT_73 = NL + "\t}";

	protected final String TEXT_74 = NL + NL;

	/**
	 * Opens setPropertyDomain and initAllLazyColumns. TEXT_76 to TEXT_78 then add one call per
	 * lazy column to the getter overload that takes a RequestContext, and close the method. That
	 * overload is emitted later in the column loop.
	 */
	protected final String TEXT_75 = "\t"
			+ NL
			+ "\t/**"
			+ NL
			+ "\t * Set method for the PropertyDomain"
			+ NL
			+ "\t */"
			+ NL
			+ "\tpublic void setPropertyDomain(PropertyDomain propertyDomain) {"
			+ NL + "\t\tthis.propertyDomain = propertyDomain;" + NL + "\t}" + NL + NL
			+ "\t/**" + NL + "\t * Initialize all initializeWhenNeeded columns" + NL
			+ "\t */" + NL
			+ "\tpublic void initAllLazyColumns(RequestContext context) {";

	protected final String TEXT_76 = NL + "\t\t";

	protected final String TEXT_77 = "(context);";

	protected final String TEXT_78 = NL + "\t}";

	/**
	 * Opens getId. A single key is returned through TEXT_80 to TEXT_82 with a null check. A
	 * composite key is returned through TEXT_83 to TEXT_85 as a concatenation with no null check.
	 */
	protected final String TEXT_79 = NL + NL + "\t/**" + NL
			+ "\t * getId action method " + NL
			+ "\t * @return the result of the getId action" + NL + "\t */" + NL
			+ "\tpublic java.lang.String getId() {";

	protected final String TEXT_80 = NL + "\t\tif(";

	protected final String TEXT_81 = " != null)" + NL + "\t\t\treturn ";

	protected final String TEXT_82 = ".toString();" + NL + "\t\treturn null;";

	protected final String TEXT_83 = NL + "\t\treturn ";

	protected final String TEXT_84 = ".toString()";

	protected final String TEXT_85 = ";";

	protected final String TEXT_86 = NL + "\t}" + NL;

	protected final String TEXT_87 = NL;

	/**
	 * TEXT_88 to TEXT_92 open the plain getter for a column, using the column's Java type and
	 * getter name.
	 */
	protected final String TEXT_88 = NL + NL + "\t/**" + NL + "\t * Get method for the ";

	protected final String TEXT_89 = " property." + NL
			+ "\t * @return The value of the ";

	protected final String TEXT_90 = " property  " + NL + "\t */" + NL
			+ "\tpublic ";

	protected final String TEXT_91 = " ";

	protected final String TEXT_92 = "() {";

	/**
	 * TEXT_93 to TEXT_98 make a lazy getter load its value through findPropertyByName on first use
	 * and then mark it initialized. With no propertyDomain set, the getter returns whatever was
	 * stored, possibly null.
	 */
	protected final String TEXT_93 = NL + "\t\tif (!";

	protected final String TEXT_94 = "Initialized) {" + NL
			+ "\t\t\tif (propertyDomain != null) {" + NL + "\t\t\t\t";

	protected final String TEXT_95 = " = (";

	protected final String TEXT_96 = ") propertyDomain.findPropertyByName(this, \"";

	protected final String TEXT_97 = "\");" + NL + NL + "\t\t\t\t";

	protected final String TEXT_98 = "Initialized = true;" + NL + "\t\t\t}" + NL
			+ "\t\t}";

	protected final String TEXT_99 = "\t" + NL + "\t\treturn ";

	protected final String TEXT_100 = ";" + NL + "\t}";

	/**
	 * TEXT_101 to TEXT_109 declare a static map from column value to description, with one put per
	 * mapping inside a static block. The map is named after the upper-cased property name.
	 */
	protected final String TEXT_101 = NL + "\t/**" + NL
			+ "\t * A map of values to descriptions for use by the" + NL
			+ "\t * ";

	protected final String TEXT_102 = "Description method." + NL + "\t */" + NL
			+ "\tprivate static final Map ";

	protected final String TEXT_103 = "_DESCRIPTION_MAP = new HashMap();" + NL + "\t" + NL
			+ "\tstatic {" + NL + "\t\ttry {";

	protected final String TEXT_104 = NL + "\t\t\t";

	protected final String TEXT_105 = "_DESCRIPTION_MAP.put(";

	protected final String TEXT_106 = "\"";

	protected final String TEXT_107 = "\"";

	protected final String TEXT_108 = ", \"";

	protected final String TEXT_109 = "\");";

	/**
	 * Closes the static block, which prints any exception thrown while filling the map, and starts
	 * the javadoc of the Description getter.
	 */
	protected final String TEXT_110 = NL + "\t\t} catch (Exception e) {" + NL
			+ "\t\t\te.printStackTrace();" + NL + "\t\t}" + NL + "\t}" + NL + "\t"
			+ NL + "\t/**" + NL + "\t * Get method for a description of the ";

	protected final String TEXT_111 = " property value.  If more than" + NL
			+ "\t * one description is mapped to a particular value, this method does not ensure which"
			+ NL + "\t * description will be returned." + NL
			+ "\t * @return The mapped description or the value itself if no description is mapped."
			+ NL + "\t */" + NL + "\tpublic String ";

	/**
	 * The generated Description method looks the value up in the map and falls back to the value's
	 * toString; it returns null only when the property itself is null.
	 */
	protected final String TEXT_112 = "Description() {" + NL
			+ "\t\tString description = null;" + NL + "\t\tif (";

	protected final String TEXT_113 = " != null) {" + NL + "\t\t\tdescription = (String) ";

	protected final String TEXT_114 = "_DESCRIPTION_MAP.get(";

	protected final String TEXT_115 = ");" + NL
			+ "\t\t\tif (description == null)" + NL + "\t\t\t\tdescription = ";

	protected final String TEXT_116 = ".toString();" + NL + "\t\t}" + NL
			+ "\t\treturn description;" + NL + "\t}";

	protected final String TEXT_117 = NL;

	/**
	 * TEXT_118 to TEXT_128 add, for lazy columns only, a getter overload taking a RequestContext
	 * that passes the context on to findPropertyByName.
	 */
	protected final String TEXT_118 = NL + "\t/**" + NL + "\t * Get method for the ";

	protected final String TEXT_119 = " property.  When a context is available," + NL
			+ "\t * this method is prefered to the getter which does not a context." + NL
			+ "\t * @param A context to use for initialization in case the property has not yet been"
			+ NL + "\t *        initialized.  The context is not used to formulate the query, but is used" + NL
			+ "\t *        for a transaction if available." + NL + "\t * @return The value of the ";

	protected final String TEXT_120 = " property  " + NL + "\t */" + NL
			+ "\tpublic ";

	protected final String TEXT_121 = " ";

	protected final String TEXT_122 = "(RequestContext context) {" + NL + NL + "\t\tif (!";

	protected final String TEXT_123 = "Initialized) {" + NL
			+ "\t\t\tif (propertyDomain != null) {" + NL + "\t\t\t\t";

	protected final String TEXT_124 = " = (";

	protected final String TEXT_125 = ") propertyDomain.findPropertyByName(this, \"";

	protected final String TEXT_126 = "\", context);" + NL + NL + "\t\t\t\t";

	protected final String TEXT_127 = "Initialized = true;" + NL + "\t\t\t}" + NL
			+ "\t\t}" + NL + "\t\treturn ";

	protected final String TEXT_128 = ";" + NL + "\t}";

	protected final String TEXT_129 = "\t" + NL + "\t";

	/**
	 * TEXT_130 to TEXT_135 form a setter, emitted for every column except a resource's key
	 * columns, which are set only through the constructors.
	 */
	protected final String TEXT_130 = NL + "\t/**" + NL + "\t * Set method for the ";

	protected final String TEXT_131 = " property" + NL
			+ "\t * @param value The new value for the ";

	protected final String TEXT_132 = " property  " + NL + "\t */" + NL
			+ "\tpublic void ";

	protected final String TEXT_133 = "(";

	protected final String TEXT_134 = " value) {" + NL + "\t\tthis.";

	protected final String TEXT_135 = " = value;";

	/**
	 * For lazy columns the setter also marks the property ExplicitlySet and Initialized, so a
	 * later getter call does not overwrite the set value with one loaded from the domain.
	 */
	protected final String TEXT_136 = NL + "\t\tthis.";

	protected final String TEXT_137 = "ExplicitlySet = true;" + NL + "\t\tthis.";

	protected final String TEXT_138 = "Initialized = true;";

	protected final String TEXT_139 = NL + "\t}" + NL + "\t";

	protected final String TEXT_140 = NL + NL;

	/**
	 * TEXT_141 to TEXT_145 open the getter for a joined property.
	 */
	protected final String TEXT_141 = NL + "\t/**" + NL + "\t * Get method for the ";

	protected final String TEXT_142 = " property" + NL
			+ "\t * @return the value of the ";

	protected final String TEXT_143 = " property" + NL + "\t */" + NL + "\tpublic ";

	protected final String TEXT_144 = " ";

	protected final String TEXT_145 = "() {" + NL;

	protected final String TEXT_146 = NL + "\t\tif (!";

	/**
	 * For utility-managed joins, the getter asks myMultiValueUtils to fill the property, passing a
	 * null context, prints any exception, and then marks the property initialized. The flag is set
	 * only when the utility object is non-null.
	 */
	protected final String TEXT_147 = "Initialized) {" + NL
			+ "\t\t\tif (myMultiValueUtils != null) {" + NL + "\t\t\t\ttry {" + NL
			+ "\t\t\t\t\tmyMultiValueUtils.populateJoinedProperty(this, \"";

	protected final String TEXT_148 = "\", null);" + NL + "\t\t\t\t} catch (Exception e) {" + NL
			+ "\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t}" + NL + NL + "\t\t\t\t";

	protected final String TEXT_149 = "Initialized = true;" + NL + "\t\t\t}" + NL
			+ "\t\t\t" + NL + "\t\t}";

	/**
	 * For multi-value joins, a still-null property is replaced by the empty container from
	 * getMultiValueContainerConstructor(0), so callers get an empty container rather than null.
	 */
	protected final String TEXT_150 = NL + "\t\tif (";

	protected final String TEXT_151 = " == null) " + NL + "\t\t\t";

	protected final String TEXT_152 = " = ";

	protected final String TEXT_153 = ";";

	protected final String TEXT_154 = NL + "\t\t\t" + NL + "\t\treturn ";

	protected final String TEXT_155 = ";";

	/**
	 * TEXT_156 to TEXT_158 begin the nested-resource getter. The lookup runs only while the
	 * property is uninitialized and its Domain field is non-null.
	 */
	protected final String TEXT_156 = NL + NL + "\t\tif (!";

	protected final String TEXT_157 = "Initialized) {" + NL + "\t\t\tif (";

	protected final String TEXT_158 = "Domain != null) {";

	/**
	 * The single-join lookup: findResourcesByProperty with the target column's property name and
	 * the string value of the originating column's getter, using cachedContext.
	 */
	protected final String TEXT_159 = NL
			+ "\t\t\t\tEnumeration enumValues = ";

	protected final String TEXT_160 = "Domain.findResourcesByProperty(\"";

	protected final String TEXT_161 = "\", ";

	protected final String TEXT_162 = "().toString(), cachedContext);";

	/**
	 * The multi-join lookup opens here. It sizes the PredicateBase array to the number of join
	 * conditions and builds one equality Condition per condition.
	 */
	protected final String TEXT_163 = NL
			+ "\t\t\t\tSelectQuery selectQuery = new SelectQuery();" + NL
			+ "\t\t\t\tPredicate predicate = new Predicate();" + NL
			+ "\t\t\t\tPredicateBase[] predicateBases = new PredicateBase[";

	protected final String TEXT_164 = "];" + NL
			+ "\t\t\t\tOperator equalsOp = new Operator(Constants.OPERATOR_EQ);";

	protected final String TEXT_165 = NL + "\t\t\t\tpredicateBases[";

	protected final String TEXT_166 = "] = new Condition(new Attribute(\"";

	protected final String TEXT_167 = "\"), equalsOp, new Value(";

	protected final String TEXT_168 = "().toString()));";

	protected final String TEXT_169 = NL
			+ "\t\t\t\t\t" + NL + "\t\t\t\tpredicate.setPredicateBases(predicateBases);" + NL
			+ "\t\t\t\tEnumeration enumValues = ";

	protected final String TEXT_170 = "Domain.findResourcesByQuery(selectQuery, cachedContext);";

	/**
	 * TEXT_171 to TEXT_178 copy the enumeration into a list and convert it to a typed array, sized
	 * by the list, of the property's single-value type.
	 */
	protected final String TEXT_171 = NL + "\t\t\t\tList ";

	protected final String TEXT_172 = "List = new ArrayList();" + NL
			+ "\t\t\t\twhile (enumValues.hasMoreElements())" + NL + "\t\t\t\t\t";

	protected final String TEXT_173 = "List.add(enumValues.nextElement());" + NL + NL
			+ "\t\t\t\t";

	protected final String TEXT_174 = " = (";

	protected final String TEXT_175 = ") ";

	protected final String TEXT_176 = "List.toArray(new ";

	protected final String TEXT_177 = "[";

	protected final String TEXT_178 = "List.size()]);" + NL + "\t\t\t\t";

	protected final String TEXT_179 = "Initialized = true;" + NL + "\t\t\t\t";

	protected final String TEXT_180 = "Domain = null;" + NL + "\t\t\t}" + NL
			+ "\t\t}" + NL + "\t\treturn ";

	protected final String TEXT_181 = ";";

	protected final String TEXT_182 = NL + "\t}" + NL + NL;

	/**
	 * TEXT_183 to TEXT_192 build the same value-to-description map as for columns, for a joined
	 * property that is also a column.
	 */
	protected final String TEXT_183 = NL + "\t/**" + NL
			+ "\t * A map of values to descriptions for use by the" + NL
			+ "\t * ";

	protected final String TEXT_184 = "Description method." + NL + "\t */" + NL
			+ "\tprivate static final Map ";

	protected final String TEXT_185 = "_DESCRIPTION_MAP = new HashMap();" + NL + "\t" + NL
			+ "\tstatic {" + NL + "\t\ttry {";

	protected final String TEXT_186 = NL + "\t\t\t";

	protected final String TEXT_187 = "_DESCRIPTION_MAP.put(";

	protected final String TEXT_188 = "\"";

	protected final String TEXT_189 = "\"";

	protected final String TEXT_190 = ", \"";

	protected final String TEXT_191 = "\");";

	protected final String TEXT_192 = NL + "\t\t} catch (Exception e) {" + NL
			+ "\t\t\te.printStackTrace();" + NL + "\t\t}" + NL + "\t}" + NL;

	/**
	 * TEXT_193 to TEXT_201 form the multi-value form of the description getter: it locks the
	 * array, maps each element, and falls back to the element's own toString.
	 */
	protected final String TEXT_193 = NL + "\t/**" + NL
			+ "\t * Get method for a descriptions of the ";

	protected final String TEXT_194 = " property values.  If more than" + NL
			+ "\t * one description is mapped to a particular value, this method does not ensure which"
			+ NL + "\t * description will be returned." + NL
			+ "\t * @return The mapped descriptions or the value itself if no description is mapped."
			+ NL + "\t */" + NL + "\tpublic String[] ";

	protected final String TEXT_195 = "Descriptions() {" + NL
			+ "\t\tString[] descriptions = null;" + NL + NL + "\t\tif (";

	protected final String TEXT_196 = " != null) {" + NL + "\t\t\tsynchronized(";

	protected final String TEXT_197 = ") {" + NL
			+ "\t\t\t\tdescriptions = new String[";

	protected final String TEXT_198 = ".length];" + NL
			+ "\t\t\t\tfor (int i=0; i<descriptions.length; i++) {" + NL
			+ "\t\t\t\t\tString description = (String) ";

	protected final String TEXT_199 = "_DESCRIPTION_MAP.get(";

	protected final String TEXT_200 = "[i]);" + NL
			+ "\t\t\t\t\tif (description == null)" + NL
			+ "\t\t\t\t\t\tdescription = ";

	protected final String TEXT_201 = "[i].toString();" + NL
			+ "\t\t\t\t\tdescriptions[i] = description;" + NL + "\t\t\t\t}" + NL + "\t\t\t}"
			+ NL + "\t\t}" + NL + "\t\treturn descriptions;" + NL + "\t}";

	/**
	 * TEXT_202 to TEXT_208 form the single-value form of the description getter, identical in
	 * shape to the column version in TEXT_110 to TEXT_116.
	 */
	protected final String TEXT_202 = NL + "\t/**" + NL
			+ "\t * Get method for a description of the ";

	protected final String TEXT_203 = " property value.  If more than" + NL
			+ "\t * one description is mapped to a particular value, this method does not ensure which"
			+ NL + "\t * description will be returned." + NL
			+ "\t * @return The mapped description or the value itself if no description is mapped."
			+ NL + "\t */" + NL + "\tpublic String ";

	protected final String TEXT_204 = "Description() {" + NL
			+ "\t\tString description = null;" + NL + "\t\tif (";

	protected final String TEXT_205 = " != null) {" + NL + "\t\t\tdescription = (String) ";

	protected final String TEXT_206 = "_DESCRIPTION_MAP.get(";

	protected final String TEXT_207 = ");" + NL
			+ "\t\t\tif (description == null)" + NL + "\t\t\t\tdescription = ";

	protected final String TEXT_208 = ".toString();" + NL + "\t\t}" + NL
			+ "\t\treturn description;" + NL + "\t}";

	/**
	 * TEXT_209 to TEXT_215 form the setter for a joined property. It marks the property
	 * initialized before storing the value, so the getter never replaces it with a loaded one.
	 */
	protected final String TEXT_209 = NL + NL + "\t/**" + NL + "\t * Set method for the ";

	protected final String TEXT_210 = " property" + NL
			+ "\t * @param value the new value for the ";

	protected final String TEXT_211 = " property" + NL + "\t */" + NL + "\tpublic void ";

	protected final String TEXT_212 = "(";

	protected final String TEXT_213 = " value){" + NL + "\t\tthis.";

	protected final String TEXT_214 = "Initialized = true;" + NL + "\t\tthis.";

	protected final String TEXT_215 = " = value;" + NL + "\t}" + NL;

	/**
	 * TEXT_216 to TEXT_219 form an overload of the setter name taking a ResourceDomain3. It stores
	 * the domain that the nested getter queries later.
	 */
	protected final String TEXT_216 = NL + "\t/**" + NL
			+ "\t * Getter for the Domain of ";

	protected final String TEXT_217 = NL + "\t */" + NL + "\tpublic void ";

	protected final String TEXT_218 = "Domain(ResourceDomain3 domain) {" + NL
			+ "\t\tthis.";

	protected final String TEXT_219 = "Domain = domain;" + NL + "\t}";

	protected final String TEXT_220 = NL + NL + NL + NL;

	/**
	 * Opens addMultiValuePropertyValue. TEXT_222 to TEXT_247 add one if-clause per utility-managed
	 * joined property, matched by property name.
	 */
	protected final String TEXT_221 = NL + "\t/**" + NL
			+ "\t * Add a property value to a property from a joined table.  This method is only"
			+ NL
			+ "\t * applicable for utility-managed multi-value properties."
			+ NL + "\t * @param property the name of the property" + NL
			+ "\t * @param value the value to set or add to the property"
			+ NL + "\t */" + NL
			+ "\tpublic synchronized void addMultiValuePropertyValue(java.lang.String property, Object value) {";

	protected final String TEXT_222 = NL + "\t\t";

	/**
	 * Prefixed to every clause but the first. It closes the previous clause's brace and chains the
	 * next one with else if.
	 */
	protected final String TEXT_223 = "} else ";

	protected final String TEXT_224 = "if (property.equals(\"";

	protected final String TEXT_225 = "\")) {";

	/**
	 * TEXT_226 to TEXT_242 are used for a multi-value property. A null array becomes a one-slot
	 * container holding the value; otherwise the array is copied into one a slot longer, and the
	 * value goes into the last slot. For example, a length of 2 becomes 3, and the value goes into
	 * index 2.
	 */
	protected final String TEXT_226 = NL + "\t\t\tif (";

	protected final String TEXT_227 = " == null) {" + NL + "\t\t\t\t";

	protected final String TEXT_228 = " = ";

	protected final String TEXT_229 = ";" + NL + "\t\t\t\t";

	protected final String TEXT_230 = "[0] = (";

	/**
	 * The duplicate check is emitted inside a block comment, so the generated method appends equal
	 * values again unless that section is uncommented.
	 */
	protected final String TEXT_231 = ") value;" + NL + "\t\t\t} else {" + NL
			+ "\t\t\t\t// begin set implementation -" + NL
			+ "\t\t\t\t//    the section below may be uncommented for lists to behave as sets"
			+ NL
			+ "\t\t\t/*\tfor (int i = 0; i < ";

	protected final String TEXT_232 = ".length; i++) {" + NL
			+ "\t\t\t\t\tif (";

	protected final String TEXT_233 = "[i].equals(value))" + NL + "\t\t\t\t\t\treturn;" + NL
			+ "\t\t\t\t} */" + NL + "\t\t\t\t// end set implementation" + NL
			+ "\t\t\t\t";

	protected final String TEXT_234 = " newArray = new ";

	protected final String TEXT_235 = "[";

	protected final String TEXT_236 = ".length + 1];" + NL
			+ "\t\t\t\tSystem.arraycopy(";

	protected final String TEXT_237 = ", 0, newArray, 0, ";

	protected final String TEXT_238 = ".length);" + NL + "\t\t\t\t";

	protected final String TEXT_239 = " = newArray;" + NL + "\t\t\t\t";

	protected final String TEXT_240 = "[";

	protected final String TEXT_241 = ".length - 1] = (";

	protected final String TEXT_242 = ") value;" + NL + "\t\t\t}";

	/**
	 * TEXT_243 to TEXT_245 are used for a single-value property: the value is cast and replaces
	 * the current one.
	 */
	protected final String TEXT_243 = NL + "\t\t\t";

	protected final String TEXT_244 = " = (";

	protected final String TEXT_245 = ") value;";

	protected final String TEXT_246 = NL + "\t\t\t";

	protected final String TEXT_247 = "Initialized = true;";

	/**
	 * Closes the last clause and the method, then adds setMultiValueUtils, so the setter exists
	 * exactly when the myMultiValueUtils field does.
	 */
	protected final String TEXT_248 = NL + "\t\t}" + NL + "\t}" + NL + NL + "\t"
			+ NL + "\t/**" + NL
			+ "\t * Set method for myMultiValueUtils" + NL
			+ "\t * @param value An IMultiValueUtils" + NL + "\t */"
			+ NL
			+ "\tpublic void setMultiValueUtils(IMultiValueUtils value) {"
			+ NL + "\t\tthis.myMultiValueUtils = value;" + NL + "\t}" + NL;

	protected final String TEXT_249 = NL;

	/**
	 * Emitted only with nested-resource joins, matching the cachedContext field declared by
	 * TEXT_53.
	 */
	protected final String TEXT_250 = NL
			+ "\t/**"
			+ NL
			+ "\t * Sets the context to be used by this bean when querying for child beans."
			+ NL
			+ "\t */"
			+ NL
			+ "\tpublic void setCachedContext(RequestContext context) {"
			+ NL + "\t\tthis.cachedContext = context;" + NL + "\t}"
			+ NL;

	protected final String TEXT_251 = NL;

	/**
	 * Dynamic-property methods for resource beans. The map is created on the first put; get
	 * returns null and keys returns an empty enumeration until then.
	 */
	protected final String TEXT_252 = NL
			+ "\t/**"
			+ NL
			+ "\t * get action method "
			+ NL
			+ "\t * @param name Name of dynamic property to be retrieved."
			+ NL
			+ "\t * @return the result of the get action"
			+ NL
			+ "\t */"
			+ NL
			+ "\tpublic java.lang.Object get(java.lang.String name) {"
			+ NL
			+ "\t\tif ( dynamicProperties != null )"
			+ NL
			+ "\t\t\treturn dynamicProperties.get(name);"
			+ NL
			+ "\t\telse"
			+ NL
			+ "\t\t\treturn null;"
			+ NL
			+ "\t}"
			+ NL
			+ "\t"
			+ NL
			+ "\t/**"
			+ NL
			+ "\t * put action method "
			+ NL
			+ "\t * @param name Name of dynamic property being defined."
			+ NL
			+ "\t * @param value Value of dynamic property."
			+ NL
			+ "\t */"
			+ NL
			+ "\tpublic void put(java.lang.String name, java.lang.Object value) {"
			+ NL
			+ "\t\tif (dynamicProperties == null)"
			+ NL
			+ "\t\t\tdynamicProperties = new Hashtable();"
			+ NL
			+ "\t\tdynamicProperties.put(name,value);    "
			+ NL
			+ "\t}"
			+ NL
			+ "\t"
			+ NL
			+ "\t/**"
			+ NL
			+ "\t * remove action method "
			+ NL
			+ "\t * @param name Name of dynamic property to be removed."
			+ NL
			+ "\t */"
			+ NL
			+ "\tpublic void remove(java.lang.String name) {"
			+ NL
			+ "\t\tif (dynamicProperties != null)"
			+ NL
			+ "\t\t\tdynamicProperties.remove(name);    "
			+ NL
			+ "\t}"
			+ NL
			+ NL
			+ "\t/**"
			+ NL
			+ "\t * keys action method "
			+ NL
			+ "\t * @return the result of the keys action"
			+ NL
			+ "\t */"
			+ NL
			+ "\tpublic java.util.Enumeration keys() {"
			+ NL
			+ "\t\tif (dynamicProperties != null)"
			+ NL
			+ "\t\t\treturn dynamicProperties.keys();"
			+ NL
			+ "\t\telse "
			+ NL
			+ "\t\t\treturn (new Vector()).elements();"
			+ NL + "\t}";

	/**
	 * Always emitted, so every bean exposes its property-to-column map statically.
	 */
	protected final String TEXT_253 = NL + "\t/**" + NL
			+ "\t * getPropertyColumnMap action method " + NL
			+ "\t * @return the result of the getPropertyColumnMap action"
			+ NL + "\t */" + NL
			+ "\tpublic static java.lang.String[][] getPropertyColumnMap()  "
			+ NL + "\t{" + NL + "\t\treturn PROPERTY_COLUMN_MAP;" + NL + "\t}" + NL + "\t";

	/**
	 * getWPCPMetadata, emitted only when the table supports runtime metadata.
	 */
	protected final String TEXT_254 = NL
			+ "\t/**"
			+ NL
			+ "\t * read method for Metadata property object"
			+ NL
			+ "\t * @return the WPCPMetadata associated with this piece of content"
			+ NL + "\t */" + NL
			+ "\tpublic WPCPMetadata getWPCPMetadata() {" + NL
			+ "\t\treturn WPCPMetadata.getWPCPMetadataFromResource(this);"
			+ NL + "\t}";

	/**
	 * TEXT_255 closes the class body and TEXT_256 ends the file with a line break.
	 */
	protected final String TEXT_255 = NL + "}";

	protected final String TEXT_256 = NL;

	/**
	 * @see com.ibm.etools.portlet.personalization.internal.codegen.templates.AbstractGenerator#generate(org.eclipse.wst.common.frameworks.datamodel.IDataModel, com.ibm.etools.portlet.personalization.internal.model.IResourceTable)
	 */
	public String generate(IDataModel model, IResourceTable targetTable) {
		// Every section is appended to this single buffer in the order the generated class should
		// read.
		final StringBuffer stringBuffer = new StringBuffer();
		IResourceTable table = targetTable;
		// An empty or absent package name suppresses the package statement.
		String packageName = model.getStringProperty("IPersonalizationDataModelProperties.PackageName");
		model.getStringProperty("IResourceDataModelProperties.Protocol").equals("SQL");
		String beanName = table.getBeanName();
		IResourceColumn[] allColumns = targetTable.getResourceColumns();
		// Columns are reordered once by orderForStatement. That order then drives the map rows,
		// the fields, the accessors and the lazy-init calls.
		IResourceColumn[] columns = orderForStatement(allColumns);
		IResourceProperty[] joinedProperties = orderByDefaultColumnOrder(table.getJoinedProperties());
		// A table is a resource when nested resources are enabled for it or when it equals the
		// model's primary table; every other table produces a plain Serializable bean.
		boolean isResource = table.isNestedResourceEnabled()
				|| table.equals(model.getProperty("IResourceDataModelProperties.PrimaryTable"));
		IResourceColumn resourcePrimaryKeyColumn = null;
		// Composite-key order comes from orderForStatement, so the constructor's token order and
		// getId's join order agree.
		IResourceColumn[] resourcePrimaryKeyColumns = orderForStatement(table.getResourcePrimaryKeyColumns());
		if (isResource) {
			// The single-key case reads element 0 of the unordered key array. It requires at least
			// one key column for a resource.
			resourcePrimaryKeyColumn = table.getResourcePrimaryKeyColumns()[0];
		}
		boolean genSchemaNames = model.getBooleanProperty("IResourceDataModelProperties.GenerateSchemaNames");
		boolean hasInitializeWhenNeeded = false;
		// Lazy initialization is looked for only in resource beans, and the loop stops at the
		// first lazy column found. A non-resource bean therefore never gets propertyDomain or lazy
		// getters.
		if (isResource) {
			for (int i = 0; (i < columns.length) && !hasInitializeWhenNeeded; i++) {
				hasInitializeWhenNeeded = columns[i].isInitializedWhenNeeded();
			}
		}
		// Metadata support requires a resource table in addition to the table's own flag.
		boolean supportsRuntimeMetadata = isResource && table.supportsRuntimeMetadata();

		// check whether a multi-value has been specified yet
		boolean hasMultiValues = false;
		boolean hasResourceMultiValues = false;
		// hasMultiValues becomes true if any joined property is not a NestedResourceProperty, and
		// hasResourceMultiValues becomes true if any is one. Both can be true at once, and both
		// stay false when there are no joins.
		for (int i = 0; i < joinedProperties.length; i++) {
			hasMultiValues = hasMultiValues || !(joinedProperties[i] instanceof NestedResourceProperty);
			hasResourceMultiValues = hasResourceMultiValues || (joinedProperties[i] instanceof NestedResourceProperty);
		}
		if ((packageName != null) && (packageName.length() > 0)) {
			stringBuffer.append(TEXT_1);
			stringBuffer.append(packageName);
			stringBuffer.append(TEXT_2);
		}
		stringBuffer.append(TEXT_3);
		if (isResource) {
			stringBuffer.append(TEXT_4);
		}
		// The query imports follow the nested-join flag, since only nested getters build queries.
		if (hasResourceMultiValues) {
			stringBuffer.append(TEXT_5);
		}
		stringBuffer.append(TEXT_6);
		if (supportsRuntimeMetadata) {
			stringBuffer.append(TEXT_7);
		}
		stringBuffer.append(TEXT_8);
		stringBuffer.append(beanName);
		// A resource implements the multi-value interface only when utility-managed joins exist;
		// any other bean implements only Serializable.
		if (isResource) {
			stringBuffer.append(TEXT_9);
			if (hasMultiValues) {
				stringBuffer.append(TEXT_10);
			} else {
				stringBuffer.append(TEXT_11);
			}
		} else {
			stringBuffer.append(TEXT_12);}
		stringBuffer.append(TEXT_13);
		// ID_DELIM is needed only for composite keys.
		if (isResource && (resourcePrimaryKeyColumns.length > 1)) {
			stringBuffer.append(TEXT_14);
		}
		stringBuffer.append(TEXT_15);
		for (int i = 0; i < columns.length; i++) {
			stringBuffer.append(TEXT_16);
			stringBuffer.append(columns[i].getPropertyName());
			stringBuffer.append(TEXT_17);
			// The column name is run through escape before it is placed between quotes in the map
			// row. getName receives genSchemaNames, which decides whether the schema name is
			// included.
			stringBuffer.append(escape(columns[i].getName(genSchemaNames, true)));
			stringBuffer.append(TEXT_18);
			stringBuffer.append(columns[i].getSVJavaTypeString());
			stringBuffer.append(TEXT_19);
			if (i < columns.length - 1) {
				stringBuffer.append(TEXT_20);
			}
		}
		stringBuffer.append(TEXT_21);
		for (int i = 0; i < columns.length; i++) {
			String propertyName = columns[i].getPropertyName();
			stringBuffer.append(TEXT_22);
			stringBuffer.append(propertyName);
			stringBuffer.append(TEXT_23);
			stringBuffer.append(columns[i].getJavaTypeString());
			stringBuffer.append(TEXT_24);
			stringBuffer.append(propertyName);
			stringBuffer.append(TEXT_25);
			// The flag blocks are added only to lazy columns. Testing hasInitializeWhenNeeded
			// first keeps them out of non-resource beans.
			if (hasInitializeWhenNeeded && columns[i].isInitializedWhenNeeded()) {
				stringBuffer.append(TEXT_26);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_27);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_28);
				stringBuffer.append(columns[i].getGetterName());
				stringBuffer.append(TEXT_29);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_30);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_31);
				stringBuffer.append(table.getManagerName());
				stringBuffer.append(TEXT_32);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_33);
				stringBuffer.append(columns[i].getGetterName());
				stringBuffer.append(TEXT_34);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_35);
				stringBuffer.append(columns[i].getSetterName());
				stringBuffer.append(TEXT_36);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_37);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_38);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_39);
			}
		}
		stringBuffer.append(TEXT_40);
		for (int i = 0; i < joinedProperties.length; i++) {
			String propertyName = joinedProperties[i].getPropertyName();
			stringBuffer.append(TEXT_41);
			stringBuffer.append(propertyName);
			stringBuffer.append(TEXT_42);
			stringBuffer.append(joinedProperties[i].getJavaTypeString());
			stringBuffer.append(TEXT_43);
			stringBuffer.append(propertyName);
			stringBuffer.append(TEXT_44);
			stringBuffer.append(joinedProperties[i].getPropertyName());
			stringBuffer.append(TEXT_45);
			stringBuffer.append(joinedProperties[i].getGetterName());
			stringBuffer.append(TEXT_46);
			stringBuffer.append(joinedProperties[i].getPropertyName());
			stringBuffer.append(TEXT_47);
			// Only nested joins get a Domain field, since only their getters query a domain.
			if (joinedProperties[i] instanceof NestedResourceProperty) {
				stringBuffer.append(TEXT_48);
				stringBuffer.append(joinedProperties[i].getPropertyName());
				stringBuffer.append(TEXT_49);
			}
			stringBuffer.append(TEXT_50);
		}
		stringBuffer.append(TEXT_51);
		// Each optional field is gated by the same flag as the setter that fills it, so the
		// generated code never refers to an undeclared field.
		if (hasMultiValues) {
			stringBuffer.append(TEXT_52);
		}
		if (hasResourceMultiValues) {
			stringBuffer.append(TEXT_53);
		}
		stringBuffer.append(TEXT_54);
		if (hasInitializeWhenNeeded) {
			stringBuffer.append(TEXT_55);
		}
		stringBuffer.append(TEXT_56);
		stringBuffer.append(beanName);
		stringBuffer.append(TEXT_57);
		if (isResource) {
			// Composite path for any key count other than one. For key columns a and b the
			// constructor emits a = converted token 1, then b = converted token 2.
			if (resourcePrimaryKeyColumns.length != 1) {
				stringBuffer.append(TEXT_67);
				stringBuffer.append(beanName);
				stringBuffer.append(TEXT_68);
				for (int i = 0; i < resourcePrimaryKeyColumns.length; i++) {
					stringBuffer.append(TEXT_69);
					stringBuffer.append(resourcePrimaryKeyColumns[i].getPropertyName());
					stringBuffer.append(" = ");
					stringBuffer.append(getConvertFromStringLHS(resourcePrimaryKeyColumns[i].getSQLType()));
					stringBuffer.append(TEXT_71);
					stringBuffer.append(getConvertFromStringRHS(resourcePrimaryKeyColumns[i].getSQLType()));
					stringBuffer.append(TEXT_72);
				}
				stringBuffer.append(TEXT_73);
			} else {
				stringBuffer.append(TEXT_58);
				stringBuffer.append(beanName);
				stringBuffer.append(TEXT_59);
				stringBuffer.append(resourcePrimaryKeyColumn.getJavaTypeString());
				stringBuffer.append(TEXT_60);
				stringBuffer.append(resourcePrimaryKeyColumn.getPropertyName());
				stringBuffer.append(TEXT_61);
				String type = resourcePrimaryKeyColumn.getJavaTypeString();
				// A String key would make the extra String constructor a duplicate of the typed
				// one, so it is emitted only for other types. Both "String" and "java.lang.String"
				// count as String.
				if (!(type.equals("String") || type.equals("java.lang.String"))) {
					stringBuffer.append(TEXT_62);
					stringBuffer.append(beanName);
					stringBuffer.append(TEXT_63);
					stringBuffer.append(resourcePrimaryKeyColumn.getPropertyName());
					stringBuffer.append(TEXT_64);
					stringBuffer.append(getConvertFromStringLHS(resourcePrimaryKeyColumn.getSQLType()));
					stringBuffer.append(TEXT_65);
					stringBuffer.append(getConvertFromStringRHS(resourcePrimaryKeyColumn.getSQLType()));
					stringBuffer.append(TEXT_66);
				}
			}
			stringBuffer.append(TEXT_74);
			// initAllLazyColumns lists every lazy column in column order.
			if (hasInitializeWhenNeeded) {
				stringBuffer.append(TEXT_75);
				for (int i = 0; i < columns.length; i++) {
					if (columns[i].isInitializedWhenNeeded()) {
						stringBuffer.append(TEXT_76);
						stringBuffer.append(columns[i].getGetterName());
						stringBuffer.append(TEXT_77);
					}
				}
				stringBuffer.append(TEXT_78);
			}
			stringBuffer.append(TEXT_79);
			if (resourcePrimaryKeyColumns.length != 1) {
				stringBuffer.append(TEXT_83);
				for (int i = 0; i < resourcePrimaryKeyColumns.length; i++) {
					stringBuffer.append(resourcePrimaryKeyColumns[i].getPropertyName());
					stringBuffer.append(TEXT_84);
					// Puts " + ID_DELIM + " between key values but not after the last. For keys a
					// and b the result is return a.toString() + ID_DELIM + b.toString();
					stringBuffer.append((i < (resourcePrimaryKeyColumns.length - 1)) ? (" + ID_DELIM + ") : (""));
				}
				stringBuffer.append(TEXT_85);
			} else {
				stringBuffer.append(TEXT_80);
				stringBuffer.append(resourcePrimaryKeyColumn.getPropertyName());
				stringBuffer.append(TEXT_81);
				stringBuffer.append(resourcePrimaryKeyColumn.getPropertyName());
				stringBuffer.append(TEXT_82);
			}
			stringBuffer.append(TEXT_86);
		}
		stringBuffer.append(TEXT_87);
		for (int i = 0; i < columns.length; i++) {
			String propertyName = columns[i].getPropertyName();
			String type = columns[i].getJavaTypeString();
			stringBuffer.append(TEXT_88);
			stringBuffer.append(propertyName);
			stringBuffer.append(TEXT_89);
			stringBuffer.append(propertyName);
			stringBuffer.append(TEXT_90);
			stringBuffer.append(type);
			stringBuffer.append(TEXT_91);
			stringBuffer.append(columns[i].getGetterName());
			stringBuffer.append(TEXT_92);
			// Lazy handling applies only to columns flagged as initialized when needed.
			if (hasInitializeWhenNeeded && columns[i].isInitializedWhenNeeded()) {
				stringBuffer.append(TEXT_93);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_94);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_95);
				stringBuffer.append(columns[i].getJavaTypeString());
				stringBuffer.append(TEXT_96);
				stringBuffer.append(columns[i].getPropertyName());
				stringBuffer.append(TEXT_97);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_98);
			}
			stringBuffer.append(TEXT_99);
			stringBuffer.append(propertyName);
			stringBuffer.append(TEXT_100);
			// An empty mapping dictionary emits neither the description map nor the Description
			// method.
			Dictionary mappings = columns[i].getMappings();
			if (!mappings.isEmpty()) {
				stringBuffer.append(TEXT_101);
				stringBuffer.append(columns[i].getGetterName());
				stringBuffer.append(TEXT_102);
				stringBuffer.append(propertyName.toUpperCase());
				stringBuffer.append(TEXT_103);
				Enumeration keysEnum = mappings.keys();
				while (keysEnum.hasMoreElements()) {
					Object key = keysEnum.nextElement();
					stringBuffer.append(TEXT_104);
					stringBuffer.append(propertyName.toUpperCase());
					stringBuffer.append(TEXT_105);
					stringBuffer.append(getConvertFromStringLHS(columns[i].getSQLType()));
					stringBuffer.append(TEXT_106);
					// Dictionary values become the map keys, converted for the column's SQL type,
					// and dictionary keys become the descriptions. Both are escaped before going
					// between quotes.
					stringBuffer.append(escape(mappings.get(key).toString()));
					stringBuffer.append(TEXT_107);
					stringBuffer.append(getConvertFromStringRHS(columns[i].getSQLType()));
					stringBuffer.append(TEXT_108);
					stringBuffer.append(escape(key.toString()));
					stringBuffer.append(TEXT_109);
				}
				stringBuffer.append(TEXT_110);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_111);
				stringBuffer.append(columns[i].getGetterName());
				stringBuffer.append(TEXT_112);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_113);
				stringBuffer.append(propertyName.toUpperCase());
				stringBuffer.append(TEXT_114);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_115);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_116);
			}
			stringBuffer.append(TEXT_117);
			if (hasInitializeWhenNeeded && columns[i].isInitializedWhenNeeded()) {
				stringBuffer.append(TEXT_118);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_119);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_120);
				stringBuffer.append(type);
				stringBuffer.append(TEXT_121);
				stringBuffer.append(columns[i].getGetterName());
				stringBuffer.append(TEXT_122);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_123);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_124);
				stringBuffer.append(columns[i].getJavaTypeString());
				stringBuffer.append(TEXT_125);
				stringBuffer.append(columns[i].getPropertyName());
				stringBuffer.append(TEXT_126);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_127);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_128);
			}
			stringBuffer.append(TEXT_129);
			// Resource key columns get no setter. The list contains test uses equals on the column
			// objects.
			if (!isResource || !Arrays.asList(resourcePrimaryKeyColumns).contains(columns[i])) {
				stringBuffer.append(TEXT_130);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_131);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_132);
				stringBuffer.append(columns[i].getSetterName());
				stringBuffer.append(TEXT_133);
				stringBuffer.append(type);
				stringBuffer.append(TEXT_134);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_135);
				if (hasInitializeWhenNeeded && columns[i].isInitializedWhenNeeded()) {
					stringBuffer.append(TEXT_136);
					stringBuffer.append(propertyName);
					stringBuffer.append(TEXT_137);
					stringBuffer.append(propertyName);
					stringBuffer.append(TEXT_138);
				}
				stringBuffer.append(TEXT_139);
			}
		}
		stringBuffer.append(TEXT_140);
		for (int i = 0; i < joinedProperties.length; i++) {
			String propertyName = joinedProperties[i].getPropertyName();
			String getterName = joinedProperties[i].getGetterName();
			String setterName = joinedProperties[i].getSetterName();
			String type = joinedProperties[i].getJavaTypeString();
			stringBuffer.append(TEXT_141);
			stringBuffer.append(propertyName);
			stringBuffer.append(TEXT_142);
			stringBuffer.append(propertyName);
			stringBuffer.append(TEXT_143);
			stringBuffer.append(type);
			stringBuffer.append(TEXT_144);
			stringBuffer.append(getterName);
			stringBuffer.append(TEXT_145);
			// Utility-managed joins load through myMultiValueUtils; nested joins query their
			// domain.
			if (!(joinedProperties[i] instanceof NestedResourceProperty)) {
				stringBuffer.append(TEXT_146);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_147);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_148);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_149);
				// Only multi-value joins get the empty-container fallback.
				if (joinedProperties[i].isMultiValue()) {
					stringBuffer.append(TEXT_150);
					stringBuffer.append(propertyName);
					stringBuffer.append(TEXT_151);
					stringBuffer.append(propertyName);
					stringBuffer.append(TEXT_152);
					stringBuffer.append(joinedProperties[i].getMultiValueContainerConstructor(0));
					stringBuffer.append(TEXT_153);
				}
				stringBuffer.append(TEXT_154);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_155);
			} else {
				// Assumes every NestedResourceProperty is also an AssociationProperty with a join;
				// otherwise the cast fails with ClassCastException.
				IJoinCondition joinConditions[] = ((AssociationProperty) joinedProperties[i]).getJoin().getJoinConditions();
				stringBuffer.append(TEXT_156);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_157);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_158);
				// One join condition uses the direct property lookup. Any other count builds
				// predicates: with 2 conditions the code emits new PredicateBase[2] and assigns
				// indexes 0 and 1.
				if (joinConditions.length != 1) {
					stringBuffer.append(TEXT_163);
					stringBuffer.append(joinConditions.length);
					stringBuffer.append(TEXT_164);
					for (int j = 0; j < joinConditions.length; j++) {
						IJoinCondition joinCondition = joinConditions[j];
						stringBuffer.append(TEXT_165);
						stringBuffer.append(j);
						stringBuffer.append(TEXT_166);
						stringBuffer.append(joinCondition.getTargetColumn().getPropertyName());
						stringBuffer.append(TEXT_167);
						stringBuffer.append(joinCondition.getOriginatingColumn().getGetterName());
						stringBuffer.append(TEXT_168);
					}
					stringBuffer.append(TEXT_169);
					stringBuffer.append(propertyName);
					stringBuffer.append(TEXT_170);
				} else {
					IJoinCondition joinCondition = joinConditions[0];
					stringBuffer.append(TEXT_159);
					stringBuffer.append(propertyName);
					stringBuffer.append(TEXT_160);
					stringBuffer.append(joinCondition.getTargetColumn().getPropertyName());
					stringBuffer.append(TEXT_161);
					stringBuffer.append(joinCondition.getOriginatingColumn().getGetterName());
					stringBuffer.append(TEXT_162);
				}
				stringBuffer.append(TEXT_171);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_172);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_173);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_174);
				stringBuffer.append(joinedProperties[i].getJavaTypeString());
				stringBuffer.append(TEXT_175);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_176);
				// The array element type is the single-value type, while the cast uses the full
				// Java type of the property.
				stringBuffer.append(joinedProperties[i].getSVJavaTypeString());
				stringBuffer.append(TEXT_177);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_178);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_179);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_180);
				stringBuffer.append(propertyName);
				stringBuffer.append(TEXT_181);
			}
			stringBuffer.append(TEXT_182);
			// Description support applies only to joined properties that are also columns with
			// mappings.
			if (joinedProperties[i] instanceof IResourceColumn) {
				Dictionary mappings = ((IResourceColumn) joinedProperties[i]).getMappings();
				if (!mappings.isEmpty()) {
					stringBuffer.append(TEXT_183);
					stringBuffer.append(joinedProperties[i].getGetterName());
					stringBuffer.append(TEXT_184);
					stringBuffer.append(propertyName.toUpperCase());
					stringBuffer.append(TEXT_185);
					Enumeration keysEnum = mappings.keys();
					while (keysEnum.hasMoreElements()) {
						Object key = keysEnum.nextElement();
						stringBuffer.append(TEXT_186);
						stringBuffer.append(propertyName.toUpperCase());
						stringBuffer.append(TEXT_187);
						stringBuffer.append(getConvertFromStringLHS(((IResourceColumn) joinedProperties[i]).getSQLType()));
						stringBuffer.append(TEXT_188);
						stringBuffer.append(escape(mappings.get(key).toString()));
						stringBuffer.append(TEXT_189);
						stringBuffer.append(getConvertFromStringRHS(((IResourceColumn) joinedProperties[i]).getSQLType()));
						stringBuffer.append(TEXT_190);
						stringBuffer.append(escape(key.toString()));
						stringBuffer.append(TEXT_191);
					}
					stringBuffer.append(TEXT_192);
					// Multi-value joins get a Descriptions method returning an array; single-value
					// joins get one Description method.
					if (joinedProperties[i].isMultiValue()) {
						stringBuffer.append(TEXT_193);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_194);
						stringBuffer.append(joinedProperties[i].getGetterName());
						stringBuffer.append(TEXT_195);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_196);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_197);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_198);
						stringBuffer.append(propertyName.toUpperCase());
						stringBuffer.append(TEXT_199);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_200);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_201);
					} else {
						stringBuffer.append(TEXT_202);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_203);
						stringBuffer.append(joinedProperties[i].getGetterName());
						stringBuffer.append(TEXT_204);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_205);
						stringBuffer.append(propertyName.toUpperCase());
						stringBuffer.append(TEXT_206);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_207);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_208);
					}
				}
			}
			stringBuffer.append(TEXT_209);
			stringBuffer.append(propertyName);
			stringBuffer.append(TEXT_210);
			stringBuffer.append(propertyName);
			stringBuffer.append(TEXT_211);
			stringBuffer.append(setterName);
			stringBuffer.append(TEXT_212);
			stringBuffer.append(type);
			stringBuffer.append(TEXT_213);
			stringBuffer.append(propertyName);
			stringBuffer.append(TEXT_214);
			stringBuffer.append(propertyName);
			stringBuffer.append(TEXT_215);
			// The domain setter is emitted only for nested joins, matching the Domain field from
			// TEXT_48.
			if (joinedProperties[i] instanceof NestedResourceProperty) {
				stringBuffer.append(TEXT_216);
				stringBuffer.append(joinedProperties[i].getPropertyName());
				stringBuffer.append(TEXT_217);
				stringBuffer.append(setterName);
				stringBuffer.append(TEXT_218);
				stringBuffer.append(joinedProperties[i].getPropertyName());
				stringBuffer.append(TEXT_219);
			}
		}
		stringBuffer.append(TEXT_220);
		// Because hasMultiValues means at least one non-nested join exists, the else-if chain
		// always has a first clause.
		if (hasMultiValues) {
			stringBuffer.append(TEXT_221);
			boolean firstClause = true;
			for (int i = 0; i < joinedProperties.length; i++) {
				String propertyName = joinedProperties[i].getPropertyName();
				if (!(joinedProperties[i] instanceof NestedResourceProperty)) {
					stringBuffer.append(TEXT_222);
					// The first clause starts with a bare if, and every later clause starts by
					// closing the previous one with else.
					if (!firstClause) {
						stringBuffer.append(TEXT_223);
					}
					stringBuffer.append(TEXT_224);
					stringBuffer.append(propertyName);
					stringBuffer.append(TEXT_225);
					firstClause = false;
					if (joinedProperties[i].isMultiValue()) {
						stringBuffer.append(TEXT_226);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_227);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_228);
						// The container is sized 1 so that slot 0 can take the first value.
						stringBuffer.append(joinedProperties[i].getMultiValueContainerConstructor(1));
						stringBuffer.append(TEXT_229);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_230);
						stringBuffer.append(joinedProperties[i].getSVJavaTypeString());
						stringBuffer.append(TEXT_231);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_232);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_233);
						stringBuffer.append(joinedProperties[i].getJavaTypeString());
						stringBuffer.append(TEXT_234);
						stringBuffer.append(joinedProperties[i].getSVJavaTypeString());
						stringBuffer.append(TEXT_235);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_236);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_237);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_238);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_239);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_240);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_241);
						stringBuffer.append(joinedProperties[i].getSVJavaTypeString());
						stringBuffer.append(TEXT_242);
					} else {
						stringBuffer.append(TEXT_243);
						stringBuffer.append(propertyName);
						stringBuffer.append(TEXT_244);
						stringBuffer.append(joinedProperties[i].getJavaTypeString());
						stringBuffer.append(TEXT_245);
					}
					stringBuffer.append(TEXT_246);
					stringBuffer.append(propertyName);
					stringBuffer.append(TEXT_247);
				}
			}
			stringBuffer.append(TEXT_248);
		}
		stringBuffer.append(TEXT_249);
		if (hasResourceMultiValues) {
			stringBuffer.append(TEXT_250);
		}
		stringBuffer.append(TEXT_251);
		// Only resources get the dynamic property methods, although every bean declares the
		// dynamicProperties field.
		if (isResource) {
			stringBuffer.append(TEXT_252);
		}
		stringBuffer.append(TEXT_253);
		if (supportsRuntimeMetadata) {
			stringBuffer.append(TEXT_254);
		}
		stringBuffer.append(TEXT_255);
		stringBuffer.append(TEXT_256);
		// Returns the whole source text. Nothing is written to disk here; the caller decides where
		// it goes.
		return stringBuffer.toString();
	}
}
