/*
 * Builds, as one string, the Java source of a resource manager class that reads and writes entries
 * in an LDAP directory through JNDI. generate reads the primary table, its columns and joins, and
 * the connection settings from the data model. It then appends the fixed template pieces held in
 * the TEXT_ fields in a set order, splicing model values between them. Every piece is built from
 * NL when the instance is created, so the line separator given to create is fixed for that
 * instance. The emitted class maps property names to attribute names, builds LDAP filters from
 * property lookups and queries, turns search results into bean objects and reads and writes
 * resources as XML streams.
 */
package com.ibm.etools.portlet.personalization.internal.codegen.templates;

import com.ibm.etools.portlet.personalization.internal.model.AssociationProperty;
import com.ibm.etools.portlet.personalization.internal.model.IJoin;
import com.ibm.etools.portlet.personalization.internal.model.IJoinCondition;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceProperty;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.NestedResourceProperty;
import com.ibm.etools.portlet.personalization.internal.model.ldap.impl.LDAPDomainSettings;
import com.ibm.wcp.runtime.util.PasswordUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Generates the source of a resource manager for an LDAP resource collection.
 * The generated class implements <code>ResourceDomain3</code> and
 * <code>ResourceManager3</code>, tailored to the primary key column and the
 * columns and joins of the primary table.
 */
public class LDAPManagerGenerator extends AbstractGenerator {
	/**
	 * Hand-off slot for the line separator, read only while an instance's field initializers run.
	 * create sets it, constructs and then clears it, so an instance built with plain new sees null
	 * and falls back to the platform separator.
	 */
	protected static String nl;

	/**
	 * Synchronized because the separator travels through the shared static nl. Without the lock,
	 * two threads could overwrite each other's separator between the assignment and the
	 * constructor. nl is reset to null afterwards so that later direct constructions do not
	 * inherit a stale value.
	 */
	public static synchronized LDAPManagerGenerator create(String lineSeparator) {
		nl = lineSeparator;
		LDAPManagerGenerator result = new LDAPManagerGenerator();
		nl = null;
		return result;
	}

	/**
	 * Must stay declared before every TEXT_ field. Instance initializers run in textual order, and
	 * the TEXT_ pieces read NL while they are built. Moved below them, the pieces would be built
	 * while NL is still null. Example: create("\n") gives NL = "\n", and every generated line then
	 * ends in "\n" whatever the platform uses.
	 */
	public final String NL = (nl == null) ? (System
			.getProperties().getProperty("line.separator")) : (nl);

	protected final String TEXT_1 = "package ";

	protected final String TEXT_2 = ";";

	protected final String TEXT_3 = NL;

	protected final String TEXT_4 = NL;

	/**
	 * Import block of the generated class, ending with "public class " so that generate can append
	 * the manager name directly as the class name. The SORTING import is emitted commented out,
	 * matching the commented sort block in TEXT_85.
	 */
	protected final String TEXT_5 = new StringBuilder(
			"import java.io.*;").append(NL).append("import java.util.*;")
			.append(NL)
			.append(NL)
			.append("// Personalization imports")
			.append(NL)
			.append(
					"import com.ibm.websphere.personalization.RequestContext;")
			.append(NL)
			.append(
					"import com.ibm.websphere.personalization.resources.*;")
			.append(NL).append(NL).append("// Query framework").append(NL).append(
					"import com.ibm.websphere.query.callbacks.*;").append(NL)
			.append("import com.ibm.websphere.query.base.*;").append(NL).append(
					NL).append("// Default read/write stream implementation import")
			.append(NL).append(
					"import com.ibm.websphere.personalization.utils.XMLUtility;")
			.append(NL)
			.append(NL)
			.append("// Constants for configuration property access")
			.append(NL).append(
					"import com.ibm.wcp.runtime.WCPConstants;").append(NL)
			.append(NL)
			.append("// Runtime database configuration utility").append(NL)
			.append(
					"import com.ibm.wcp.runtime.util.RuntimePropFileUtils;")
			.append(NL).append(NL).append("// Tracing").append(NL).append(
					"import com.ibm.ejs.ras.Tr;").append(NL).append(
					"import com.ibm.ejs.ras.TraceComponent;")
			.append(NL).append(NL).append("// Imports for LDAP Access").append(
					NL).append("import com.sun.jndi.ldap.LdapURL;").append(NL)
			.append(NL).append(
					"// Uncomment the import statement below for SORTING")
			.append(NL).append(
					"// as well as uncommenting a section of findResourcesByQuery")
			.append(NL)
			.append(
					"///////////////////////////////////////////////////////////////////////////////////")
			.append(NL).append("//import com.sun.jndi.ldap.ctl.*;").append(NL)
			.append(
					"///////////////////////////////////////////////////////////////////////////////////")
			.append(NL).append(NL).append("import javax.naming.*;").append(NL)
			.append("import javax.naming.ldap.*;").append(NL).append(
					"import javax.naming.directory.*;")
			.append(NL).append("import javax.naming.directory.Attribute;")
			.append(NL).append(NL).append("// Password utility import").append(
					NL).append("import com.ibm.wcp.runtime.util.PasswordUtil;")
			.append(NL).append(NL).append("public class ").toString();

	/**
	 * Class header and constants of the emitted code. DEFAULT_PROTOCOL is the only query language
	 * the generated findResourcesByQueryString accepts, compared case-insensitively.
	 * TIME_OUT_WAIT, RET_OBJ and DEREF_LINKS feed the SearchControls built in both generated
	 * search methods.
	 */
	protected final String TEXT_6 = new StringBuilder(
			" implements ResourceDomain3, ResourceManager3 {")
			.append(NL).append(NL).append(
					"	private static final String DEFAULT_PROTOCOL = \"LDAP\";")
			.append(NL)
			.append("	private static final int TIME_OUT_WAIT = 0;")
			.append(NL).append("	private static final boolean RET_OBJ = true;")
			.append(NL).append("	private static final boolean DEREF_LINKS = true;")
			.toString();

	/**
	 * Opens the OBJECT_CLASS_FILTER constant; generate appends the target object class and then
	 * TEXT_8 closes the literal. It is emitted under the same non-empty check that guards TEXT_84,
	 * which references the constant. The two checks must stay in step or the generated class will
	 * not compile.
	 */
	protected final String TEXT_7 = new StringBuilder(
			String.valueOf(NL))
			.append("	private static final String OBJECT_CLASS_FILTER = \"objectClass=")
			.toString();

	protected final String TEXT_8 = "\";";

	/**
	 * The user name from the model is spliced verbatim into a string literal after this piece,
	 * with no escaping. A quote or backslash in the value would therefore end up raw inside the
	 * generated literal.
	 */
	protected final String TEXT_9 = new StringBuilder(
			String.valueOf(NL)).append(NL).append("	/** ").append(NL).append(
					"	 * Instance variable for userID property").append(NL)
			.append("	 */").append(NL).append("	protected String userID = \"")
			.toString();

	/**
	 * The generated password field is initialized by decoding, at class load, the string that
	 * generate writes here from PasswordUtil.encode of the domain settings' password. The
	 * generated class therefore carries only the encoded form in its source.
	 */
	protected final String TEXT_10 = new StringBuilder("\";").append(
			NL).append(NL).append("	/** ").append(NL).append(
			"	 * Instance variable for password property").append(NL).append(
			"	 */").append(NL).append(
			"	private String password = PasswordUtil.decode(\"").toString();

	/**
	 * Opens the URL field. The generated code later parses this value with LdapURL: its DN part is
	 * the search base and the parent of created entries, and the part before the DN is the
	 * provider URL used to connect.
	 */
	protected final String TEXT_11 = new StringBuilder("\");").append(
			NL).append(NL).append("	/** ").append(NL).append(
			"	 * Instance variable for URL property").append(NL).append(
			"	 */").append(NL).append("	protected String URL = \"")
			.toString();

	protected final String TEXT_12 = new StringBuilder("\";").append(
			NL).toString();

	protected final String TEXT_13 = NL;

	/**
	 * Declares the two static maps and opens the static block that fills them. Property names are
	 * the keys in both maps; the values are column or attribute names in one and query framework
	 * type codes in the other. generate emits the entries that follow, and TEXT_51 closes the
	 * block.
	 */
	protected final String TEXT_14 = new StringBuilder(
			"	/**").append(NL).append(
			"	 * A map of property names to column names.").append(NL).append(
			"	 */").append(NL)
			.append(
					"	protected static final Map PROPERTY_COLUMN_MAP = new HashMap();")
			.append(NL).append(NL).append("	/**").append(NL).append(
					"	 * A map of property names to Query framework types.")
			.append(NL).append("	 */").append(NL).append(
					"	protected static final Map PROPERTY_TYPE_MAP = new HashMap();")
			.append(NL).append(NL).append(
					"	// initialize the property to column and property to type maps")
			.append(NL).append("	static {").toString();

	protected final String TEXT_15 = new StringBuilder(
			String.valueOf(NL)).append(
			"		WPCPMetadataManager.addMetadataProperties(PROPERTY_COLUMN_MAP, PROPERTY_TYPE_MAP);		")
			.toString();

	/**
	 * The primary key is always registered under the fixed property name pzn.id. TEXT_17 then
	 * records its type code from getQueryAttributeTypeString of the key's SQL type.
	 */
	protected final String TEXT_16 = new StringBuilder(
			String.valueOf(NL)).append(NL).append(
			"		PROPERTY_COLUMN_MAP.put(\"pzn.id\", \"").toString();

	protected final String TEXT_17 = new StringBuilder("\");").append(
			NL).append("		PROPERTY_TYPE_MAP.put(\"pzn.id\", new Integer(")
			.toString();

	protected final String TEXT_18 = new StringBuilder("));").append(
			NL).toString();

	/**
	 * One pair per primary table column. For a column whose property name is p and attribute name
	 * is c, the emitted lines are PROPERTY_COLUMN_MAP.put("p", "c"); followed by
	 * PROPERTY_TYPE_MAP.put("p", new Integer(t)); where t is the type string for the column's SQL
	 * type.
	 */
	protected final String TEXT_19 = new StringBuilder(
			String.valueOf(NL)).append(
			"		PROPERTY_COLUMN_MAP.put(\"").toString();

	protected final String TEXT_20 = "\", \"";

	protected final String TEXT_21 = new StringBuilder("\");").append(
			NL).append("		PROPERTY_TYPE_MAP.put(\"").toString();

	protected final String TEXT_22 = "\", new Integer(";

	protected final String TEXT_23 = "));";

	/**
	 * Start of the block emitted for an association property named a. It declares String[][]
	 * aPropertyMap = container; and loops over its rows. Each row maps "a." + row[0] to the array
	 * {owning table, row[1], target column, originating column}. The type entries added afterwards
	 * use the associated columns' plain property names, without the "a." prefix.
	 */
	protected final String TEXT_24 = new StringBuilder(
			String.valueOf(NL)).append("		String[][] ").toString();

	protected final String TEXT_25 = "PropertyMap = ";

	protected final String TEXT_26 = new StringBuilder(";").append(
			NL).append("		for (int i = 0; i < ").toString();

	protected final String TEXT_27 = new StringBuilder(
			"PropertyMap.length; i++) {").append(NL).append(
			"			PROPERTY_COLUMN_MAP.put(\"").toString();

	protected final String TEXT_28 = ".\" + ";

	protected final String TEXT_29 = "PropertyMap[i][0], new String[] {\"";

	protected final String TEXT_30 = "\", ";

	protected final String TEXT_31 = "PropertyMap[i][1], \"";

	protected final String TEXT_32 = "\", \"";

	protected final String TEXT_33 = "\"";

	protected final String TEXT_34 = ", SELECT_";

	protected final String TEXT_35 = "_FROM_CLAUSE_SQL, ";

	/**
	 * Closes both the array literal and the for loop opened in TEXT_26 and TEXT_27. That is why
	 * this piece, unlike TEXT_48, ends with a brace.
	 */
	protected final String TEXT_36 = new StringBuilder(" } );")
			.append(NL).append("		}").toString();

	protected final String TEXT_37 = new StringBuilder(
			String.valueOf(NL))
			.append("		PROPERTY_TYPE_MAP.put(\"").toString();

	protected final String TEXT_38 = "\", new Integer(";

	protected final String TEXT_39 = "));";

	/**
	 * Entry for a joined plain column, as PROPERTY_COLUMN_MAP.put("p", new String[] { "table",
	 * "column", "target", "origin" } ); with its type entry appended through TEXT_48 to TEXT_50.
	 * Here the value is a four-element array rather than the single string used for primary table
	 * columns.
	 */
	protected final String TEXT_40 = new StringBuilder(
			String.valueOf(NL)).append(
			"		PROPERTY_COLUMN_MAP.put(\"").toString();

	protected final String TEXT_41 = "\", new String[] { \"";

	protected final String TEXT_42 = "\", \"";

	protected final String TEXT_43 = "\", \"";

	protected final String TEXT_44 = "\", \"";

	protected final String TEXT_45 = "\"";

	protected final String TEXT_46 = ", SELECT_";

	protected final String TEXT_47 = "_FROM_CLAUSE_SQL, ";

	protected final String TEXT_48 = new StringBuilder(" } );")
			.append(NL).append("		PROPERTY_TYPE_MAP.put(\"").toString();

	protected final String TEXT_49 = "\", new Integer(";

	protected final String TEXT_50 = "));";

	/**
	 * Closes the static initializer and opens the resourceCollectionName field. generate fills in
	 * the table's collection name, which every generated method that returns or stores a resource
	 * puts under COLLECTION_NAME_PROPERTY_KEY.
	 */
	protected final String TEXT_51 = new StringBuilder(
			String.valueOf(NL)).append(
			"	}").append(NL).append(NL)
			.append("	/**").append(NL).append(
					"	 * Variable to hold the resource collection name")
			.append(NL).append("	 */").append(NL).append(
					"	protected String resourceCollectionName = \"")
			.toString();

	protected final String TEXT_52 = new StringBuilder("\";").append(
			NL).append(NL).append("	/**").append(NL).append(
			"	 * Default constructor").append(NL).append("	 */").append(NL)
			.append("	public ").toString();

	protected final String TEXT_53 = new StringBuilder("() {")
			.append(NL).append("		super();").append(NL).append("	}").append(
					NL).append(NL).append("	/**").append(NL).append(
					"	 * Initializing constructor").append(NL).append(
					"	 */").append(NL).append("	public ").toString();

	/**
	 * The initializing constructor replaces the collection name only when the map supplies a
	 * non-empty value under COLLECTION_NAME_PROPERTY_KEY. A null or empty value keeps the name
	 * baked in at generation time. The userID and URL properties get getters and setters; password
	 * gets only a setter.
	 */
	protected final String TEXT_54 = new StringBuilder(
			"(Map propertiesMap) {").append(NL)
			.append("		super();").append(NL)
			.append(
					"		String newResourceCollectionName = (String)propertiesMap.get(WCPConstants.COLLECTION_NAME_PROPERTY_KEY);")
			.append(NL).append(
					"		if (newResourceCollectionName != null && newResourceCollectionName.length() > 0)")
			.append(NL).append(
					"			setResourceCollectionName(newResourceCollectionName);")
			.append(NL).append("	}").append(NL).append(NL).append("	/**")
			.append(NL).append(
					"	 * Get method for the resource collection name").append(
					NL).append("	 */").append(NL).append(
					"	public String getResourceCollectionName() {").append(
					NL).append("		return resourceCollectionName;")
			.append(NL).append("	}").append(NL).append("	").append(NL)
			.append("	/**").append(NL).append(
					"	 * Set method for the resource collection name").append(
					NL).append("	 */").append(NL).append(
					"	protected void setResourceCollectionName(String resourceCollectionName) {")
			.append(NL).append(
					"		this.resourceCollectionName = resourceCollectionName;")
			.append(NL).append("	}").append(NL).append(NL).append("	/**")
			.append(NL).append(
					"	 * Get method for the userID property")
			.append(NL).append(
					"	 * @return the value of the userID property ").append(
					NL).append("	 */").append(NL).append(
					"	public String getUserID() {").append(NL).append(
					"		return userID;").append(NL).append("	}").append(NL)
			.append("	").append(NL).append("	/**").append(NL).append(
					"	 * Set method for the userID property").append(NL)
			.append(
					"	 * @param value the new value for the userID property")
			.append(NL).append("	 */")
			.append(NL)
			.append("	public void setUserID(String value) {").append(NL).append(
					"		this.userID = value;").append(NL).append("	}")
			.append(NL).append(NL).append("	/**").append(NL).append(
					"	 * Set method for the password property").append(NL)
			.append(
					"	 * @param value the new value for the password property")
			.append(NL).append("	 */").append(NL).append(
					"	public void setPassword(String value) {").append(NL)
			.append("		this.password = value;").append(NL).append("	}")
			.append(NL).append(NL).append("	/**").append(NL).append(
					"	 * Get method for the URL property").append(NL).append(
					"	 * @return the value of the URL property")
			.append(NL).append("	 */").append(NL).append(
					"	public String getURL() {").append(NL).append(
					"		return URL;").append(NL).append("	}").append(NL)
			.append("  ").append(NL).append("	/**").append(NL).append(
					"	 * Set method for the URL property").append(NL).append(
					"	 * @param value the new value for the URL property")
			.append(NL).append("	 */").append(NL).append(
					"	public void setURL(String value) {").append(NL).append(
					"		this.URL = value;").append(NL).append("	}").append(
					NL).append("	").append(NL).toString();

	protected final String TEXT_55 = NL;

	/**
	 * Generated add method. The primary key attribute name and, through TEXT_57, the target object
	 * class are spliced in; TEXT_58 holds the body.
	 */
	protected final String TEXT_56 = new StringBuilder(
			"	/**").append(NL).append(
			"	 * Add the specified resource to the resource collection")
			.append(NL).append(
					"	 * @param resource Resource to be added to the resource collection.")
			.append(NL)
			.append(
					"	 * @param context RequestContext object used to get personalization context.")
			.append(NL).append(
					"	 * @exception AddResourceException").append(NL).append(
					"	 * @exception DuplicateResourceException").append(NL)
			.append("	 */").append(NL).append(
					"	public void add(Resource resource, RequestContext context) throws AddResourceException, DuplicateResourceException {")
			.append(NL).append(
					"		resource.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());")
			.append(NL).append("		String primaryKeyAtt =\"").toString();

	protected final String TEXT_57 = new StringBuilder("\";").append(
			NL).append("		String dn = \"\";")
			.append(NL).append("		String targetObjClass = \"").toString();

	/**
	 * Body of the generated add. The new entry's DN is key=id followed by the URL's DN. Example:
	 * key uid, id u1 and a URL DN of ou=people give uid=u1,ou=people. The objectclass value comes
	 * from the schema walk in getSuperiorObjectClasses. Every other collected attribute is copied
	 * except one named exactly "objectclass", and naming errors are caught and not rethrown.
	 */
	protected final String TEXT_58 = new StringBuilder("\";").append(
			NL).append("		LdapURL ldapURL = null;").append(NL).append(
			"		try {").append(NL).append(
			"			ldapURL = new LdapURL(getURL());").append(NL).append(
			"		} catch (NamingException e) {").append(NL).append(
			"			e.printStackTrace();")
			.append(NL).append("		}").append(NL).append(
					"		if (ldapURL != null)")
			.append(NL).append("			dn = ldapURL.getDN();").append(NL)
			.append("		LdapContext ctx = getConnection();").append(NL)
			.append(
					"		Attribute objClassAttribute = getSuperiorObjectClasses(ctx, targetObjClass);")
			.append(NL).append("		BasicAttributes newAtts =  new BasicAttributes();")
			.append(NL).append(
					"		newAtts.put(objClassAttribute);").append(NL).append(
					"		HashMap attribMap = collectAllResources(resource);")
			.append(NL).append("		synchronized (attribMap) {").append(NL)
			.append(
					"			Iterator attribs = attribMap.keySet().iterator();")
			.append(NL).append("			while (attribs.hasNext()) {").append(
					NL).append(
					"				String attrib = (String)attribs.next();")
			.append(NL).append(
					"				if (attrib.compareTo(\"objectclass\") != 0) {")
			.append(NL).append(
					"					Object value = attribMap.get(attrib);")
			.append(NL).append(
					"					newAtts.put(new BasicAttribute(attrib, value));")
			.append(NL).append("				}").append(NL).append(
					"			}").append(NL).append("		}").append(NL)
			.append(
					"		String newEntry = primaryKeyAtt + \"=\" + resource.getId() + \",\" + dn;")
			.append(NL).append("	 	try {").append(NL).append(
					"	 		ctx.createSubcontext(newEntry, newAtts);")
			.append(NL).append(
					"	 	} catch (NameAlreadyBoundException e) {").append(NL)
			.append(
					"	 	} catch (InvalidAttributesException e) {").append(
					NL).append("	 	} catch (NamingException e) {")
			.append(NL).append("			e.printStackTrace();").append(NL)
			.append("		}").append(NL).append(
					"		closeConnection(ctx);").append(NL).append("	}")
			.append(NL).append("	").toString();

	protected final String TEXT_59 = NL;

	protected final String TEXT_60 = new StringBuilder(
			"	/**").append(NL).append(
			"	 * Delete the specified resource from the resource collection")
			.append(NL).append(
					"	 * @param resource Resource to delete from the table of resource records")
			.append(NL).append(
					"	 * @param context Context object used to get personalization context.")
			.append(NL).append("	 * @exception DeleteResourceException").append(
					NL).append("	 */").append(NL).append(
					"	public void delete(Resource resource, RequestContext context) throws DeleteResourceException {")
			.append(NL).append(
					"		resource.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());")
			.append(NL).append("		String primaryKeyAtt =\"").toString();

	/**
	 * Body of the generated delete. It rebuilds the same DN that add creates, key=id plus the
	 * URL's DN, and removes that entry with destroySubcontext. A missing or unparsable URL leaves
	 * dn empty, so the DN then ends with a trailing comma.
	 */
	protected final String TEXT_61 = new StringBuilder("\";").append(
			NL).append("		String dn = \"\";").append(NL).append(
			"		LdapURL ldapURL = null;").append(NL).append(
			"		try {").append(NL).append(
			"			ldapURL = new LdapURL(getURL());").append(NL).append(
			"		} catch (NamingException e) {").append(NL).append(
			"			e.printStackTrace();").append(NL).append("		}")
			.append(NL).append("		if (ldapURL != null) ").append(NL).append(
					"			dn = ldapURL.getDN();").append(NL).append(
					"		LdapContext ctx = getConnection();").append(NL)
			.append("		String primaryKeyValue = resource.getId();").append(
					NL).append(
					"		String primaryAttribute = primaryKeyAtt + \"=\" + primaryKeyValue;")
			.append(NL).append("		String oldDN = primaryAttribute + \",\" + dn;")
			.append(NL).append("		try {").append(NL).append(
					"			ctx.destroySubcontext(oldDN);").append(NL)
			.append(
					"		} catch (NameAlreadyBoundException e) {").append(NL)
			.append(
					"		} catch (InvalidAttributesException e) {").append(NL)
			.append(
					"		} catch (NamingException e) {").append(NL).append(
					"			e.printStackTrace();").append(NL).append(
					"		}").append(NL).append("		closeConnection(ctx);")
			.append(NL).append("	}").append(NL).toString();

	protected final String TEXT_62 = NL;

	protected final String TEXT_63 = new StringBuilder(
			"	/**")
			.append(NL)
			.append(
					"	 * Update the resource in the repository with the data in the given")
			.append(NL).append("	 * Resource object").append(NL).append(
					"	 * @param resource Resurce used to update the record.")
			.append(NL)
			.append(
					"	 * @param context Context object used to get personalization context.")
			.append(NL).append("	 * @exception ResourceUpdateException").append(
					NL).append("	 */").append(NL).append(
					"	public void sync(Resource resource, RequestContext context) throws ResourceUpdateException {")
			.append(NL).append(
					"		resource.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());")
			.append(NL).append("		String primaryKeyAtt =\"").toString();

	/**
	 * Body of the generated sync. The primary key attribute is removed from the collected map
	 * first, so the entry's naming attribute is never replaced. Each remaining attribute is
	 * written with its own REPLACE_ATTRIBUTE call inside its own try block, so a failure on one
	 * attribute still lets the others be written.
	 */
	protected final String TEXT_64 = new StringBuilder("\";").append(
			NL).append("		String dn = \"\";").append(NL).append(
			"		LdapURL ldapURL = null;").append(NL).append(
			"		try {").append(NL).append(
			"			ldapURL= new LdapURL(getURL());").append(NL).append(
			"		} catch (NamingException e) {").append(NL).append(
			"			e.printStackTrace();").append(NL).append("		}")
			.append(NL).append("		if (ldapURL != null)").append(NL).append(
					"			dn = ldapURL.getDN();").append(NL).append(
					"		LdapContext ctx = getConnection();").append(NL)
			.append(
					"		String entry = primaryKeyAtt + \"=\" + resource.getId() + \",\" + dn;")
			.append(NL).append(
					"		HashMap attribMap = collectAllResources(resource);")
			.append(NL).append("		synchronized (attribMap) {").append(NL)
			.append("			attribMap.remove(primaryKeyAtt);").append(NL)
			.append(
					"			Iterator attribs = attribMap.keySet().iterator();")
			.append(NL).append("			while (attribs.hasNext()) {").append(
					NL).append(
					"				String attrib = (String)attribs.next();")
			.append(NL).append(
					"				Object value = attribMap.get(attrib);")
			.append(NL).append(
					"				BasicAttributes modAttribs =  new BasicAttributes(attrib, value);")
			.append(NL).append("				try {").append(NL).append(
					"					ctx.modifyAttributes(entry, DirContext.REPLACE_ATTRIBUTE, modAttribs);")
			.append(NL).append(
					"				} catch (NamingException e) {").append(NL)
			.append("					e.printStackTrace();").append(NL)
			.append("				}").append(NL).append("			}").append(
					NL).append("		}").append(NL).append(
					"		closeConnection(ctx);")
			.append(NL).append("	}").append(NL).toString();

	protected final String TEXT_65 = NL;

	/**
	 * Generated findById. It searches with the filter key=escaped id, which
	 * findResourcesByQueryString wraps in parentheses, and returns the first match. It returns
	 * null when nothing matches or any exception is caught.
	 */
	protected final String TEXT_66 = new StringBuilder(
			"	/**").append(NL).append("	 * findById action method ").append(
			NL).append(
			"	 * @param value Primary key value of resource to be retrieved.")
			.append(NL).append(
					"	 * @param context Context object used to get personalization context.")
			.append(NL).append(
					"	 * @return the result of the findById action").append(
					NL).append("	 */").append(NL).append(
					"	public Resource findById(String id, RequestContext context) {")
			.append(NL).append("		try {").append(NL).append(
					"			Enumeration resources = findResourcesByQueryString(\"")
			.toString();

	protected final String TEXT_67 = new StringBuilder("=\" + escapeFilterValue(id), \"LDAP\");").append(
			NL).append("			if (resources.hasMoreElements())").append(
			NL).append("				return (Resource)resources.nextElement();")
			.append(NL).append("		} catch (Exception e) {").append(NL)
			.append("			e.printStackTrace();").append(NL).append(
					"		}").append(NL).append("		return null;").append(
					NL).append("	}").append(NL).toString();

	protected final String TEXT_68 = NL;

	/**
	 * Opens the generated findResourcesByProperty. generate then emits two if/else-if chains over
	 * the single-valued, queryable columns: one for a null value inside this if, one for non-null
	 * values after it. A name that matches no column falls through to an empty enumeration.
	 */
	protected final String TEXT_69 = new StringBuilder(
			"	/**").append(NL).append("	 * findResourcesByProperty action method ").append(
			NL).append(
			"	 * @param name Name of property in record to be retrieved.")
			.append(NL).append(
					"	 * @param value Value of property in record to be retrieved.")
			.append(NL).append(
					"	 * @param context Context object used to get personalization context.")
			.append(NL).append(
					"	 * @return the result of the erty action").append(NL)
			.append("	 */").append(NL).append(
					"	public Enumeration findResourcesByProperty(String name, String value, RequestContext context) {")
			.append(NL).append("		try {").append(NL).append(
					"			if (value == null) {").toString();

	protected final String TEXT_70 = new StringBuilder(
			String.valueOf(NL)).append("				").toString();

	protected final String TEXT_71 = "else ";

	protected final String TEXT_72 = "if (name.equals(\"";

	/**
	 * Null-value branch: the filter !(c=*) selects entries that lack attribute c. After wrapping
	 * by findResourcesByQueryString it reads (!(c=*)).
	 */
	protected final String TEXT_73 = new StringBuilder("\"))").append(
			NL).append("				return findResourcesByQueryString(\"!(")
			.toString();

	protected final String TEXT_74 = "=*)\", DEFAULT_PROTOCOL);";

	protected final String TEXT_75 = new StringBuilder(
			String.valueOf(NL)).append("			}").append(NL)
			.toString();

	protected final String TEXT_76 = new StringBuilder(
			String.valueOf(NL)).append("			").toString();

	protected final String TEXT_77 = "else ";

	protected final String TEXT_78 = "if (name.equals(\"";

	/**
	 * Non-null branch: the filter is c= plus the escaped value. Example: value a*b becomes
	 * c=a\2ab, so the asterisk is matched literally and not as a wildcard.
	 */
	protected final String TEXT_79 = new StringBuilder("\"))").append(
			NL).append("				return findResourcesByQueryString(\"")
			.toString();

	protected final String TEXT_80 = "=\" + escapeFilterValue(value), DEFAULT_PROTOCOL);";

	/**
	 * Ends findResourcesByProperty and emits escapeFilterValue. The backslashes are doubled twice,
	 * once for this Java literal and once for the generated one, so the emitted code reads case
	 * '\\' and appends "\\5c". The method returns null for a null value and otherwise rewrites
	 * backslash, *, (, ) and NUL as a backslash followed by two hex digits.
	 */
	protected final String TEXT_81 = new StringBuilder(
			String.valueOf(NL)).append("		} catch (Exception e) {").append(
			NL).append("			e.printStackTrace();").append(NL).append(
			"		}").append(NL).append(
			"		return new Vector().elements();").append(NL).append(
			"	}").append(NL).append(NL).append("	/**").append(NL).append(
			"	 * Escapes the characters of an assertion value that have a special")
			.append(NL).append("	 * meaning in an LDAP search filter (RFC 4515).").append(NL)
			.append("	 */").append(NL).append(
			"	private static String escapeFilterValue(String value) {").append(NL)
			.append("		if (value == null)").append(NL).append(
			"			return null;").append(NL).append(
			"		StringBuffer sb = new StringBuffer(value.length());").append(NL)
			.append("		for (int i = 0; i < value.length(); i++) {").append(NL)
			.append("			char c = value.charAt(i);").append(NL).append(
			"			switch (c) {").append(NL).append(
			"			case '\\\\': sb.append(\"\\\\5c\"); break;").append(NL).append(
			"			case '*': sb.append(\"\\\\2a\"); break;").append(NL).append(
			"			case '(': sb.append(\"\\\\28\"); break;").append(NL).append(
			"			case ')': sb.append(\"\\\\29\"); break;").append(NL).append(
			"			case 0: sb.append(\"\\\\00\"); break;").append(NL).append(
			"			default: sb.append(c);").append(NL).append(
			"			}").append(NL).append("		}").append(NL).append(
			"		return sb.toString();").append(NL).append(
			"	}").append(NL).toString();

	protected final String TEXT_82 = NL;

	/**
	 * Generated findResourcesByQuery. LdapSelectQueryCallback turns the query into an LDAP filter
	 * using the two static maps. When generated with an object class, TEXT_84 then narrows the
	 * filter to (&(objectClass=X)filter).
	 */
	protected final String TEXT_83 = new StringBuilder(
			"	/**").append(NL).append("	 * findResourcesByQuery action method ")
			.append(NL).append(
					"	 * @param query Query object used to find resource record.")
			.append(NL).append(
					"	 * @param context a RequestContext").append(NL)
			.append(
					"	 * @return the result of the findResourcesByQuery action")
			.append(NL).append("	 * @exception QueryException").append(NL)
			.append("	 */").append(NL).append(
					"	public Enumeration findResourcesByQuery(Query query, RequestContext context) throws QueryException {")
			.append(NL).append("		Map propertyColumnMap = PROPERTY_COLUMN_MAP;")
			.append(NL).append("		Map propertyTypeMap = PROPERTY_TYPE_MAP;")
			.append(NL).append("		Vector vector = new Vector();").append(
					NL).append("		try {").append(NL).append(
					"			// Build LDAP query string").append(NL).append(
					"			LdapSelectQueryCallback builder = new LdapSelectQueryCallback(propertyColumnMap, propertyTypeMap);")
			.append(NL).append("			String filter = null;").append(NL)
			.append("			if (builder != null)").append(NL).append(
					"				filter = query.buildString(builder);")
			.append(NL).toString();

	protected final String TEXT_84 = new StringBuilder(
			String.valueOf(NL)).append(
			"			filter = \"(&(\" + OBJECT_CLASS_FILTER + \")\" + filter + \")\";")
			.toString();

	/**
	 * Opens a connection that sets referrals to throw, so each referral arrives as
	 * LdapReferralException. The handler switches ctx to the referral context and searches again,
	 * and skipReferral ends the loop when no referral is left. The result limit comes from
	 * builder.getLimit only for an ISelectQuery and is 0 otherwise. A null connection makes the
	 * method return null, not an empty enumeration.
	 */
	protected final String TEXT_85 = new StringBuilder(
			String.valueOf(NL)).append(
			"			LdapContext ctx = getConnection(true);").append(NL)
			.append("			if (ctx == null) {").append(NL).append(
					"				closeConnection(ctx);").append(NL).append(
					"				System.out.println(\"LDAP server not accessible\");")
			.append(NL).append("				return null;").append(NL).append(
					"			}").append(NL).append(
					"			String base = null;").append(NL).append(
					"			LdapURL ldapURL = null;").append(NL).append(
					"			try {").append(NL).append(
					"				ldapURL= new LdapURL(getURL());").append(NL)
			.append("			} catch (NamingException e) {").append(NL).append(
					"				e.printStackTrace();").append(NL).append(
					"			}").append(NL).append(
					"			if (ldapURL != null)").append(NL).append(
					"				base = ldapURL.getDN();").append(NL).append(
					"				").append(NL)
			.append("// Uncomment for SORTING")
			.append(NL)
			.append(
					"///////////////////////////////////////////////////////////////////////////////////")
			.append(NL).append(
					"//			String [] sortStrings = builder.getSortStrings();")
			.append(NL).append("//			if (sortStrings  != null) {").append(
					NL).append(
					"//				SortKey[] sortKeys = new SortKey[sortStrings.length/2]; ")
			.append(NL).append(
					"//				for (int i=0; i<sortStrings.length; i=i+2) {")
			.append(NL).append("//					String attribute = sortStrings[i];")
			.append(NL).append("//					String sortOrder = sortStrings[i+1];")
			.append(NL).append("//					boolean bSortOrder = true;")
			.append(NL).append(
					"//					if (sortOrder == LdapSelectQueryCallback.LDAP_QUERY_ORDERBYDES)")
			.append(NL).append("//						bSortOrder = false;	").append(NL).append(
					"//")
			.append(NL).append(
					"//					SortKey sortKey = new SortKey(attribute, bSortOrder, null);")
			.append(NL).append("//					sortKeys[i/2] = sortKey;").append(
					NL).append("//				}").append(NL).append("//")
			.append(NL).append(
					"//				Control sortCtl = new SortControl(sortKeys , Control.CRITICAL);  	")
			.append(NL).append(
					"//				ctx.setRequestControls(new Control[]{sortCtl});")
			.append(NL).append("//			}").append(NL).append(
					"///////////////////////////////////////////////////////////////////////////////////")
			.append(NL)
			.append(NL)
			.append(
					"			SearchControls constraints = new SearchControls(SearchControls.SUBTREE_SCOPE, query instanceof ISelectQuery ? builder.getLimit((ISelectQuery) query) : 0, TIME_OUT_WAIT, null, RET_OBJ, DEREF_LINKS);")
			.append(NL).append(
					"			constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);")
			.append(NL).append("			boolean newContext = true;").append(NL)
			.append("			while (newContext) {").append(NL).append(
					"				try {").append(NL).append(
					"					NamingEnumeration results = ctx.search(base, filter, constraints);")
			.append(NL).append("					while (results.hasMore()) {").append(
					NL).append(
					"						SearchResult sr = (SearchResult)results.next();")
			.append(NL).append(
					"						Attributes attributes = sr.getAttributes();")
			.append(NL).append(
					"						Resource res = convertResultRowToResource(attributes);")
			.append(NL).append("						if (res != null)").append(NL)
			.append("							vector.addElement(res);  ").append(
					NL).append("					}").append(NL).append(
					"					newContext = false;").append(NL).append(
					"					break;").append(NL).append(
					"		").append(NL).append(
					"				} catch (LdapReferralException re) {")
			.append(NL).append("					while (newContext) {").append(
					NL).append("						try {").append(NL).append(
					"							ctx = (LdapContext)re.getReferralContext();")
			.append(NL).append("							break;").append(NL).append(
					"						} catch (AuthenticationException ne) {")
			.append(NL).append("							break;").append(NL).append(
					"						} catch (NamingException ne) {")
			.append(NL).append(
					"							newContext = re.skipReferral();")
			.append(NL).append("						}").append(NL).append(
					"					}").append(NL).append("				}")
			.append(NL).append("			}").append(NL).append(
					"			closeConnection(ctx);").append(NL).append(
					"		} catch (NamingException e) {").append(NL).append(
					"		} catch (Exception e) {").append(NL).append(
					"			e.printStackTrace();").append(NL).append(
					"		}").append(NL).append(
					"		return vector.elements();").append(NL).append(
					"	}").append(NL).toString();

	protected final String TEXT_86 = NL;

	/**
	 * Generated findResourcesByQueryString. Only DEFAULT_PROTOCOL is accepted, compared
	 * case-insensitively; any other language throws QueryLanguageNotSupportedException. The query
	 * string is wrapped in one pair of parentheses, so callers pass a filter body without its
	 * outer parentheses. The search and referral loop mirror findResourcesByQuery, except the
	 * limit is always 0.
	 */
	protected final String TEXT_87 = new StringBuilder(
			"	/**").append(NL).append(
			"	 * findResourcesByQueryString action method ").append(NL)
			.append(
					"	 * @param query Where clause used to find resource record.")
			.append(NL).append(
					"	 * @param language Language used to retrieve record.")
			.append(NL).append(
					"	 * @return the result of the findResourcesByQueryString action")
			.append(NL).append("	 * @exception QueryLanguageNotSupportedException")
			.append(NL).append("	 */").append(NL).append(
					"	public Enumeration findResourcesByQueryString(String queryString, String language) throws QueryLanguageNotSupportedException {")
			.append(NL)
			.append(
					"		if (!language.equalsIgnoreCase(DEFAULT_PROTOCOL))")
			.append(NL)
			.append(
					"			throw new QueryLanguageNotSupportedException(\"Query language is not supported \");")
			.append(NL).append(NL).append(
					"		Vector vector = new Vector();").append(NL).append(
					"		try {").append(NL).append(
					"			LdapContext ctx = getConnection(true);")
			.append(NL).append("			if (ctx == null) {").append(NL)
			.append("				closeConnection(ctx);").append(NL).append(
					"				System.out.println(\"LDAP server not accessible\");")
			.append(NL).append("				return null;").append(NL).append(
					"			}").append(NL).append(
					"	   		String base = null;").append(NL).append(
					"	   		LdapURL ldapURL = null;").append(NL).append(
					"	   		try {").append(NL).append(
					"	   			ldapURL= new LdapURL(getURL());").append(NL)
			.append("	   		} catch (NamingException e) {").append(NL).append(
					"	   			e.printStackTrace();").append(NL).append(
					"	   		}").append(NL).append(
					"	   		if (ldapURL != null)").append(NL).append(
					"	   			base = ldapURL.getDN();").append(NL).append(
					"	   		String filter = \"(\" + queryString + \")\";")
			.append(NL)
			.append(
					"	   		SearchControls constraints = new SearchControls(SearchControls.SUBTREE_SCOPE, 0, TIME_OUT_WAIT, null, RET_OBJ, DEREF_LINKS);")
			.append(NL).append("	   		boolean newContext = true;").append(
					NL).append("	   		while (newContext) {").append(NL)
			.append("				try {").append(NL).append(
					"					NamingEnumeration results = ctx.search(base, filter, constraints);")
			.append(NL).append("					while (results.hasMore()) {").append(
					NL).append(
					"						SearchResult sr = (SearchResult)results.next();")
			.append(NL).append(
					"						Attributes attributes = sr.getAttributes();")
			.append(NL).append(
					"						Resource res = convertResultRowToResource(attributes);")
			.append(NL).append("						if (res != null)").append(NL)
			.append("							vector.addElement(res);").append(
					NL).append("					}").append(NL).append(
					"					newContext = false;").append(NL).append(
					"					break;").append(NL).append(
					"				} catch (LdapReferralException re) {")
			.append(NL).append("					while (newContext) {").append(
					NL).append("						try {").append(NL).append(
					"							ctx = (LdapContext)re.getReferralContext();")
			.append(NL).append("							break;").append(NL).append(
					"						} catch (AuthenticationException ne) {")
			.append(NL).append("							break;").append(NL).append(
					"						} catch (NamingException ne) {")
			.append(NL).append(
					"							newContext = re.skipReferral();")
			.append(NL).append("						}").append(NL).append(
					"					}").append(NL).append("				}")
			.append(NL).append("			}").append(NL).append(
					"			closeConnection(ctx);").append(NL).append(
					"		} catch (NamingException e) {").append(NL).append(
					"		} catch (Exception e) {").append(NL).append(
					"			e.printStackTrace();").append(NL).append(
					"		}").append(NL).append(
					"		return vector.elements();").append(NL).append(
					"	}").append(NL).append(NL).append("	/**").append(NL)
			.append(
					"	 * areDynamicAttributesSupported action method ")
			.append(NL).append(
					"	 * @return the result of the areDynamicAttributesSupported action")
			.append(NL).append("	 */").append(NL).append(
					"	public boolean areDynamicAttributesSupported() {  ")
			.append(NL).append("		return true;").append(NL).append(
					"	}").append(NL).append(NL).append("	/**").append(NL)
			.append("	 * isQueryLanguageSupported action method ").append(
					NL).append(
					"	 * @param language Description of Language being checked to see if it is supported.")
			.append(NL).append(
					"	 * @return the result of the isQueryLanguageSupported action")
			.append(NL).append("	 */").append(NL).append(
					"	public boolean isQueryLanguageSupported(String language) {  ")
			.append(NL).append(
					"		return language.equalsIgnoreCase(DEFAULT_PROTOCOL);")
			.append(NL).append("	}").append(NL).append("	").append(NL)
			.append("	/**").append(NL).append(
					"	 * closeConnection action method ").append(NL).append(
					"	 * @param conn Description of LDAP Connection").append(
					NL).append("	 */").append(NL).append(
					"	public void closeConnection(LdapContext conn) {")
			.append(NL).append("		try {").append(NL).append(
					"			if (conn != null)").append(NL).append(
					"				conn.close();").append(NL).append(
					"		} catch (Exception e) {").append(NL).append(
					"			e.printStackTrace();").append(NL).append(
					"		}").append(NL).append("	}").append(NL).append(
					"	").append(NL).append("	/**").append(NL).append(
					"	 * @return the LDAP connection").append(NL).append(
					"	 */").append(NL).append(
					"	protected LdapContext getPooledConnection(String URL, String userID, String password, boolean followReferrals) {")
			.append(NL).append("		LdapContext conn = null;").append(NL).append(
					"		try {").append(NL).append(
					"			String base = null;	").append(NL).append(
					"			LdapURL ldapURL = null;").append(NL).append(
					"			String urlServer = URL;  	   				")
			.append(NL).append("			try {").append(NL).append(
					"				ldapURL= new LdapURL(URL);").append(NL).append(
					"			} catch (NamingException e) {").append(NL).append(
					"				e.printStackTrace();").append(NL).append(
					"			}	").append(NL).append(
					"			if (ldapURL != null) {").append(NL).append(
					"				String fullURL = ldapURL.toString();")
			.append(NL).append("				base = ldapURL.getDN();").append(NL)
			.append("				if (base != null)").append(NL).append(
					"					urlServer = fullURL.substring(0,fullURL.lastIndexOf(base)-1);")
			.append(NL).append("			}").append(NL).append(
					"			Properties env = new Properties();").append(NL)
			.append(
					"			env.put(Context.INITIAL_CONTEXT_FACTORY, \"com.sun.jndi.ldap.LdapCtxFactory\");")
			.append(NL).append(
					"			env.put(Context.PROVIDER_URL, urlServer);").append(
					NL).append(
					"			env.put(Context.SECURITY_AUTHENTICATION, \"simple\");")
			.append(NL).append("			env.put(Context.SECURITY_PRINCIPAL, userID);")
			.append(NL).append(
					"			env.put(Context.SECURITY_CREDENTIALS, password);")
			.append(NL).append("			if (followReferrals)").append(NL).append(
					"				env.put(Context.REFERRAL, \"throw\");")
			.append(NL).append(
					"			conn = new InitialLdapContext(env, null);")
			.append(NL).append("		} catch (NamingException e) {").append(
					NL).append("		} catch (Exception e) {").append(NL).append(
					"			e.printStackTrace();").append(NL).append(
					"		}").append(NL).append("		return conn;").append(
					NL).append("	}").append(NL).append("	").append(NL)
			.append("	/**").append(NL).append(
					"	 * @return the LDAP connection").append(NL).append(
					"	 */").append(NL).append(
					"	protected LdapContext getConnection(boolean followRefs) {")
			.append(NL).append(
					"		return getPooledConnection(getURL(), getUserID(), password, followRefs);")
			.append(NL).append("	}").append(NL).append(NL).append("	/**")
			.append(NL).append("	 * @return the LDAP connection").append(
					NL).append("	 */").append(NL).append(
					"	protected LdapContext getConnection() {").append(NL)
			.append(
					"		return getPooledConnection(getURL(), getUserID(), password, false);")
			.append(NL).append("	}").append(NL).append("	").append(NL)
			.append("	/**").append(NL).append(
					"	 * @return resource created from the information in the result-row.")
			.append(NL).append("	 */").append(NL).append("	protected ")
			.toString();

	/**
	 * The bean name from generate is spliced before this piece as the return type of
	 * convertResultRowToResource, and again after it as the type of the local variable res.
	 */
	protected final String TEXT_88 = new StringBuilder(
			" convertResultRowToResource(Attributes attributes) {")
			.append(NL).append("	").append(NL).append("		").toString();

	/**
	 * The primary key attribute is read first. When it is absent, pk is null, no bean is built,
	 * and the method returns null, which the generated search loops skip.
	 */
	protected final String TEXT_89 = new StringBuilder(
			" res = null;").append(NL).append("		").append(
			NL).append("		try {").append(NL).append(
			"			String pk = (String)getSingleValue(attributes, \"")
			.toString();

	protected final String TEXT_90 = new StringBuilder("\");").append(
			NL).append("			if (pk != null) {").append(NL).append(
			"				res = new ").toString();

	protected final String TEXT_91 = new StringBuilder("(pk);")
			.append(NL).append("	").toString();

	/**
	 * One setter call per non-key column, emitted as res.setter((Type) getSingleValue(attributes,
	 * "attr")); so each attribute's first value is cast to the column's Java type. A value of
	 * another type ends in a ClassCastException, which the generated catch turns into a null
	 * result.
	 */
	protected final String TEXT_92 = new StringBuilder(
			" ").append(NL).append("				res.").toString();

	protected final String TEXT_93 = "((";

	protected final String TEXT_94 = ") getSingleValue(attributes, \"";

	protected final String TEXT_95 = "\"));";

	/**
	 * getSingleValue returns only the first value of a possibly multi-valued attribute, or null
	 * when the attribute or the attribute set is missing. getSuperiorObjectClasses seeds an
	 * objectclass attribute with the target class, then looks up ClassDefinition/class in the
	 * schema and adds each "sup" value in turn, recursing upward. It stops when a class names
	 * itself as superior or the current class is "top".
	 */
	protected final String TEXT_96 = new StringBuilder(
			String.valueOf(NL)).append(
			"				res.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());")
			.append(NL).append("			}").append(NL).append(
					"		} catch (Exception e){").append(NL).append(
					"			e.printStackTrace();").append(NL).append(
					"			return null;").append(NL).append("		}").append(
					NL).append("		return res;").append(NL).append(
					"	}").append(NL).append(NL)
			.append("	protected Object getSingleValue(Attributes allAttributes, String anAttribute) {")
			.append(NL).append("		Object value = null;").append(NL).append(
					"		if (allAttributes != null) {").append(NL).append(
					"			try {").append(NL).append(
					"				Attribute attr = allAttributes.get(anAttribute);")
			.append(NL).append("				if (attr != null) {").append(NL).append(
					"					NamingEnumeration vals = attr.getAll();")
			.append(NL)
			.append(
					"					if (vals.hasMoreElements())").append(NL)
			.append("						value = vals.nextElement();").append(
					NL).append("				}").append(NL).append(
					"			} catch (NamingException e) {").append(NL).append(
					"				e.printStackTrace();").append(NL).append(
					"			}").append(NL).append("		}").append(NL)
			.append("		return value;").append(NL).append("	}").append(
					NL).append("	").append(NL)
			.append(
					"	protected Attribute getSuperiorObjectClasses(LdapContext ctx, String objClass) {")
			.append(NL).append(
					"		Attribute att = new BasicAttribute(\"objectclass\");")
			.append(NL).append("		if (objClass != null)").append(NL).append(
					"			att.add(objClass);").append(NL).append(
					"		return getSuperiorObjectClasses(ctx, att, objClass);")
			.append(NL).append("	}").append(NL).append("	").append(NL)
			.append(
					"	protected Attribute getSuperiorObjectClasses(LdapContext ctx, Attribute att, String objClass) {")
			.append(NL).append("		if (att != null) {").append(NL).append(
					"			if (objClass != null) {").append(NL).append(
					"				try {").append(NL).append(
					"					DirContext schema = ((DirContext)ctx).getSchema(\"\");")
			.append(NL).append("					if (schema != null) {").append(NL).append(
					"						try {").append(NL).append(
					"							DirContext classDef = (DirContext)schema.lookup(\"ClassDefinition/\" + objClass);")
			.append(NL).append("							if (classDef != null) {").append(
					NL).append(
					"								BasicAttributes attrs = (BasicAttributes)classDef.getAttributes(\"\");")
			.append(NL).append(
					"								NamingEnumeration ae = attrs.getAll();")
			.append(NL).append(
					"								while (ae.hasMore()) {").append(NL)
			.append(
					"									BasicAttribute attr = (BasicAttribute)ae.next();")
			.append(NL).append(
					"									String id = attr.getID();").append(
					NL).append(
					"									Enumeration vals = attr.getAll();")
			.append(NL).append(
					"									while (vals.hasMoreElements()) {").append(
					NL).append(
					"										String value = (String)vals.nextElement();")
			.append(NL).append(
					"										if (id.compareToIgnoreCase(\"sup\") == 0) {")
			.append(NL).append(
					"											if (objClass.compareToIgnoreCase(value) == 0) {")
			.append(NL).append("												return att;").append(
					NL).append("											} else {").append(
					NL)
			.append("												att.add(value);").append(
					NL).append(
					"												if (objClass.compareToIgnoreCase(\"top\") != 0) {")
			.append(NL).append(
					"													att = getSuperiorObjectClasses(ctx, att, value);")
			.append(NL).append(
					"													return att;").append(
					NL).append("												}").append(
					NL).append("											}").append(
					NL).append("											break;").append(
					NL).append("										}").append(NL)
			.append("									}").append(NL).append(
					"								}").append(NL).append(
					"							}").append(NL).append(
					"						} catch (Exception e) {").append(NL)
			.append(
					"							e.printStackTrace();").append(NL)
			.append("						}").append(NL).append("					}").append(
					NL).append(
					"				} catch (NamingException e) {").append(NL)
			.append("					e.printStackTrace();").append(NL).append(
					"				}").append(NL).append("			}").append(
					NL).append("		}").append(NL).append("		return att;")
			.append(NL).append("	}").append(NL).append("	").append(NL)
			.append(
					"	private HashMap collectAllResources(Resource resource) {")
			.append(NL)
			.append("		HashMap attribMap = new HashMap();").append(NL)
			.append("		").toString();

	/**
	 * Opens collectAllResources, which casts the resource to the generated bean type. A resource
	 * of another class would throw ClassCastException here.
	 */
	protected final String TEXT_97 = " res = (";

	protected final String TEXT_98 = new StringBuilder(") resource;")
			.append(NL).append("		synchronized (attribMap) {").toString();

	/**
	 * Puts each column's attribute name mapped to the bean getter's value, the primary key
	 * included. TEXT_102 then copies every key of the resource itself, so a resource key equal to
	 * an attribute name replaces the getter's value.
	 */
	protected final String TEXT_99 = new StringBuilder(
			"		").append(NL).append("			attribMap.put(\"").toString();

	protected final String TEXT_100 = "\",res.";

	protected final String TEXT_101 = "());";

	protected final String TEXT_102 = new StringBuilder(
			String.valueOf(NL)).append("			//").append(NL).append(
			"			// Add Property keys associated with the resources").append(
			NL).append("			//").append(NL).append(
			"			Enumeration keys = resource.keys();").append(NL)
			.append("			while (keys.hasMoreElements()) {").append(NL)
			.append("				String key = (String)keys.nextElement();")
			.append(NL).append(
					"				Object value = resource.get(key);").append(
					NL).append(
					"				attribMap.put(key, value);").append(NL)
			.append("			}").append(NL).append("		}").append(NL)
			.append("		return attribMap;").append(NL).append("	}")
			.append(NL).toString();

	protected final String TEXT_103 = NL;

	/**
	 * createResourceFromStream accepts only the exact format string IBMPZN, compared with equals.
	 * It sets the collection name on the bean that XMLUtility returns and throws
	 * CreateResourceFromStreamException for any other format.
	 */
	protected final String TEXT_104 = new StringBuilder(
			String.valueOf(NL)).append(
			"	private static final String IBM_PZN_STREAM_FORMAT = \"IBMPZN\";")
			.append(NL).append(NL).append("	/**").append(NL).append(
					"	 * Creates a resource from a stream, such as an XML stream.")
			.append(NL).append("	 * ").append(NL).append(
					"	 * @param inputStream").append(NL).append(
					"	 *                The stream containing the data from which")
			.append(NL).append(
					"	 *                the resource should be created.")
			.append(NL)
			.append("	 * @param context The context")
			.append(NL)
			.append("	 * @param format  The format (e.g. \"IBMPZN\")")
			.append(NL).append("	 * @return").append(NL).append(
					"	 * @exception CreateResourceFromStreamException").append(
					NL).append("	 */ ").append(NL).append(
					"	public Resource createResourceFromStream(InputStreamReader inputStream, RequestContext context, String format) throws CreateResourceFromStreamException {")
			.append(NL)
			.append("		if (format.equals(IBM_PZN_STREAM_FORMAT)) {")
			.append(NL).append("			").toString();

	protected final String TEXT_105 = " res = (";

	protected final String TEXT_106 = new StringBuilder(
			")XMLUtility.createResourceFromXML(inputStream, getClass().getClassLoader());")
			.append(NL).append("			if (res != null) {").toString();

	protected final String TEXT_107 = new StringBuilder(
			String.valueOf(NL))
			.append("				res.setCachedContext(context != null ? (RequestContext)context.clone() : null);")
			.toString();

	protected final String TEXT_108 = new StringBuilder(
			String.valueOf(NL)).append("				res.").toString();

	protected final String TEXT_109 = "Domain(new ";

	protected final String TEXT_110 = "(new HashMap()));";

	protected final String TEXT_111 = new StringBuilder(
			String.valueOf(NL))
			.append("				res.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());")
			.append(NL).append("			}").append(NL).append(
					"			return res;").append(NL).append("		}")
			.append(NL)
			.append(
					"		throw new CreateResourceFromStreamException(\"Resource stream format not supported by this manager - \" + format);")
			.append(NL).append("	}").append(NL).append("        ").append(NL)
			.append("	/**").append(NL).append(
					"	 * Creates a set resources from a single stream, such as an XML stream.")
			.append(NL).append("	 *").append(NL).append(
					"	 * @param inputStream").append(NL).append(
					"	 *                The stream containing the data from which")
			.append(NL).append(
					"	 *                the resource should be created.")
			.append(NL)
			.append("	 * @param context The context").append(NL).append(
					"	 * @param format  The format (e.g. \"IBMPZN\")")
			.append(NL).append(
					"	 * @return").append(NL).append(
					"	 * @exception CreateResourceFromStreamException").append(
					NL).append("	 */").append(NL).append(
					"	public Enumeration createResourcesFromStream(InputStreamReader inputStream, RequestContext context, String format) throws CreateResourceFromStreamException {")
			.append(NL).append(
					"		if (format.equals(IBM_PZN_STREAM_FORMAT)) {")
			.append(NL)
			.append(
					"			Object[] resources = (Object[])XMLUtility.createResourcesFromXML(inputStream, getClass().getClassLoader());")
			.append(NL).append(
					"			Vector resObjs = new Vector();").append(NL)
			.append("			if (resources != null) {").append(NL).append(
					"				for (int i = 0; i < resources.length; i++) {")
			.append(NL).append("					").toString();

	protected final String TEXT_112 = " res = (";

	protected final String TEXT_113 = new StringBuilder(
			") resources[i];").append(NL).append(
			"					if (res != null) {").toString();

	protected final String TEXT_114 = new StringBuilder(
			String.valueOf(NL))
			.append("						res.setCachedContext(context != null ? (RequestContext)context.clone() : null);")
			.toString();

	protected final String TEXT_115 = new StringBuilder(
			String.valueOf(NL)).append("						res.").toString();

	protected final String TEXT_116 = "Domain(new ";

	protected final String TEXT_117 = "(new HashMap()));";

	/**
	 * The loop adds every element, nulls included, to the result vector. writeResourceToStream
	 * compares the format case-insensitively while the other stream methods use equals. In
	 * writeResourcesToStream the createXMLFromObjects call follows the while loop, which has no
	 * braces, so it runs once after every element has been collected.
	 */
	protected final String TEXT_118 = new StringBuilder(
			String.valueOf(NL))
			.append("						res.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());")
			.append(NL).append("					}").append(NL).append(
					"					resObjs.addElement(res);")
			.append(NL).append("				}").append(NL).append(
					"			}").append(NL).append("			return resObjs.elements();")
			.append(NL).append("		}").append(NL)
			.append(
					"		throw new CreateResourceFromStreamException(\"Resource stream format not supported by this manager - \" + format);")
			.append(NL).append("	}").append(NL).append("    ").append(NL)
			.append("	/**").append(NL).append(
					"	 * Creates a stream from a resource.").append(NL)
			.append("	 * ").append(NL).append(
					"	 * @param outputStream").append(NL).append(
					"	 *                 The stream to which the generated form")
			.append(NL).append(
					"	 *                 will be written.").append(NL).append(
					"	 * @param resource The resource from which the stream should be")
			.append(NL).append(
					"	 *                 created.").append(NL).append(
					"	 * @param context  The context.").append(NL).append(
					"	 * @param format   The desired fornat (e.g. \"IBMPZN\")")
			.append(NL).append(
					"	 * @exception WriteResourceToStreamException").append(
					NL).append("	 */  ").append(NL).append(
					"	public void writeResourceToStream(OutputStreamWriter outputStream, Resource resource, RequestContext context, String format) throws WriteResourceToStreamException {")
			.append(NL)
			.append("		if (format.equalsIgnoreCase(IBM_PZN_STREAM_FORMAT)) {")
			.append(NL).append(
					"			XMLUtility.createXMLFromObject(resource, outputStream);")
			.append(NL).append("		} else {").append(NL).append(
					"			throw new WriteResourceToStreamException(\"Resource stream format not supported by this manager - \" + format);")
			.append(NL).append("		}").append(NL).append("	}").append(NL)
			.append("  ").append(NL).append("	/**").append(NL).append(
					"	 * Creates a stream from a resource.").append(NL)
			.append("	 *").append(NL).append(
					"	 * @param outputStream").append(NL).append(
					"	 *                  The stream to which the generated form")
			.append(NL).append(
					"	 *                  will be written.").append(NL).append(
					"	 * @param resources The resources from which the stream should be created.")
			.append(NL).append(
					"	 * @param context   The context.").append(NL).append(
					"	 * @param format    The desired fornat (e.g. \"IBMPZN\")")
			.append(NL).append(
					"	 * @exception WriteResourceToStreamException").append(
					NL).append("	 */").append(NL).append(
					"	public void writeResourcesToStream(OutputStreamWriter outputStream, Enumeration resources, RequestContext context, String format) throws WriteResourceToStreamException {")
			.append(NL)
			.append("		if (format.equals(IBM_PZN_STREAM_FORMAT)) {")
			.append(NL).append(
					"			Vector objList = new Vector();").append(NL)
			.append("			while (resources.hasMoreElements())").append(
					NL).append(
					"				objList.addElement(resources.nextElement());")
			.append(NL).append(
					"				XMLUtility.createXMLFromObjects(objList, outputStream);")
			.append(NL).append("		} else {").append(NL).append(
					"			throw new WriteResourceToStreamException(\"Resource stream format not supported by this manager - \" + format);")
			.append(NL).append("		}").append(NL).append("	}").append(NL)
			.append("     ").append(NL).append("	/**").append(NL).append(
					"	 * Answers the list of supported formats for ")
			.append(NL).append(
					"	 * createResourceFromStream and writeResourceToStream.")
			.append(NL).append(
					"	 * @return a list of supported formats.").append(NL)
			.append("	 */").append(NL).append(
					"	public String[] getSupportedStreamFormats() {")
			.append(NL).append(
					"		return new String[] { IBM_PZN_STREAM_FORMAT };")
			.append(NL).append("	}").append(NL).toString();

	protected final String TEXT_119 = NL;

	/**
	 * Generated init methods; init() delegates to init(null), whose body is empty. The final brace
	 * here closes the generated class.
	 */
	protected final String TEXT_120 = new StringBuilder(
			"	/**").append(NL).append(
			"	 * Perform any initialization required before a resource can be accessed using this")
			.append(NL).append("	 * manager.  For example, create any database table required to hold resource instances.")
			.append(NL).append("	 * ").append(NL).append("	 * It is safe to call this method more than once.").append(NL).append("	 */")
			.append(NL).append("	public void init() throws InitException {")
			.append(NL).append("		init(null);").append(NL).append("	}").append(NL).append("	")
			.append(NL).append("	public void init(RequestContext context) throws InitException {").append(NL).append("		// not implemented with the selected deployment options")
			.append(NL).append("	}").append(NL).append("}").toString();

	protected final String TEXT_121 = NL;

	/**
	 * Appends the template pieces and model values in one fixed sequence. The order of appends is
	 * the layout of the generated class, so moving an append moves code in the output. The primary
	 * table comes from the data model property, and its first primary key column drives every
	 * key-related piece.
	 */
	@Override
	public String generate(IDataModel model, IResourceTable selectedTable) {
		final StringBuffer stringBuffer = new StringBuffer();

		// Throws NullPointerException if the model has no primary table; every later step depends
		// on this table.
		IResourceTable table_p = (IResourceTable)model.getProperty("IResourceDataModelProperties.PrimaryTable");
		final IResourceColumn[] columns_p;
		columns_p = table_p.getResourceColumns();
		// Same array as columns_p, not a copy. The two findResourcesByProperty loops therefore
		// cover exactly the primary table's columns.
		final IResourceProperty[] allProperties_p = columns_p;
		// Precondition: the table must report at least one primary key column, or this throws
		// ArrayIndexOutOfBoundsException. Only the first key column is used, so a composite key is
		// reduced to its first part.
		final IResourceColumn primaryKeyColumn_p = table_p.getResourcePrimaryKeyColumns()[0];

		final IResourceProperty[] joinedProperties_p;
		IResourceProperty[] joinedProperties;

		boolean useSchemaQualifiedColumnNames_p;
		// The settings object is dereferenced at the password step, so a model without domain
		// settings fails there with NullPointerException.
		LDAPDomainSettings settings = (LDAPDomainSettings)model.getProperty("IResourceDataModelProperties.DomainSettings");
		String userName_p = model.getStringProperty("ILDAPResourceDataModelProperties.UserName");
		model.getStringProperty("ILDAPResourceDataModelProperties.Password");
		String URL_p = model.getStringProperty("ILDAPResourceDataModelProperties.Url");
		// When empty or null, the generated class gets no OBJECT_CLASS_FILTER constant and no
		// object class narrowing in findResourcesByQuery.
		String objectClass_p = model.getStringProperty("ILDAPResourceDataModelProperties.TargetObjectClass");
		final String packageName_p;
		joinedProperties_p = new IResourceProperty[0];
		joinedProperties = joinedProperties_p;

		packageName_p = model.getStringProperty("IPersonalizationDataModelProperties.PackageName");

		final IJoin[] joins;
		String beanName;
		String managerName;
		// Passed to every getName call below. With both flags false, the names emitted are those
		// getName returns for that setting.
		useSchemaQualifiedColumnNames_p = false;
		final boolean useTableNamesInColumnNames;
		final boolean useWPCPMetadataManager;
		boolean bUseNestedInClauses;

		// Joins that start at the primary table; each one contributes map entries for its
		// resulting properties.
		joins = table_p.getOriginatedJoins();

		// The bean name is used as the result type, the constructed type and the cast type in the
		// generated code. The manager name becomes the generated class name and its constructor
		// names.
		beanName = table_p.getBeanName();
		managerName = table_p.getManagerName();

		final String collectionName = table_p.getCollectionName();
		useTableNamesInColumnNames = false;
		useWPCPMetadataManager = false;
		bUseNestedInClauses = false;

		
		// A package declaration is written only for a non-empty package name; otherwise the class
		// goes in the default package.
		if (packageName_p != null && packageName_p.length() > 0) {
			stringBuffer.append(TEXT_1);
			stringBuffer.append(packageName_p);
			stringBuffer.append(TEXT_2);
		}
		stringBuffer.append(TEXT_3);
		stringBuffer.append(TEXT_4);
		stringBuffer.append(TEXT_5);
		stringBuffer.append(managerName);
		stringBuffer.append(TEXT_6);
		// Same guard as the one before TEXT_84; both must test the same condition so the constant
		// exists whenever the filter code refers to it.
		if (objectClass_p != null && objectClass_p.length() > 0) {
		stringBuffer.append(TEXT_7);
		stringBuffer.append(objectClass_p);
		stringBuffer.append(TEXT_8);
		}
		stringBuffer.append(TEXT_9);
		stringBuffer.append(userName_p);
		stringBuffer.append(TEXT_10);
		// The password is taken from the domain settings, not from the model property read above,
		// and is encoded before being embedded in the generated source.
		stringBuffer.append(PasswordUtil.encode(settings.getPassword()));
		stringBuffer.append(TEXT_11);
		stringBuffer.append(URL_p);
		stringBuffer.append(TEXT_12);
		stringBuffer.append(TEXT_13);
		stringBuffer.append(TEXT_14);
		if (useWPCPMetadataManager) {
		stringBuffer.append(TEXT_15);
		}
		stringBuffer.append(TEXT_16);
		// The key column name is passed through escape before insertion into a string literal; the
		// property name, by contrast, is inserted as returned.
		stringBuffer.append(escape(primaryKeyColumn_p.getName(useSchemaQualifiedColumnNames_p, useTableNamesInColumnNames)));
		stringBuffer.append(TEXT_17);
		stringBuffer.append(getQueryAttributeTypeString(primaryKeyColumn_p.getSQLType()));
		stringBuffer.append(TEXT_18);
		
		// add column properties to map
		for (int i = 0; i < columns_p.length; i++) {
		stringBuffer.append(TEXT_19);
		stringBuffer.append(columns_p[i].getPropertyName());
		stringBuffer.append(TEXT_20);
		stringBuffer.append(escape(columns_p[i].getName(useSchemaQualifiedColumnNames_p, useTableNamesInColumnNames)));
		stringBuffer.append(TEXT_21);
		stringBuffer.append(columns_p[i].getPropertyName());
		stringBuffer.append(TEXT_22);
		stringBuffer.append(getQueryAttributeTypeString(columns_p[i].getSQLType()));
		stringBuffer.append(TEXT_23);
		}
		
		// add joined properties to map

		// assumes any joined properties come directly off of this resource's
		// table
		IResourceProperty[] properties;
		IResourceColumn associatedTableColumn;
			// For each join, only the first join condition supplies the originating and target
			// column names. A join with no conditions leaves both null, and those nulls are still
			// passed to escape below.
			for (int i = 0; i < joins.length; i++) {
				properties =joins[i].getResultingResourceProperties();
				IJoinCondition[] joinConditions = joins[i].getJoinConditions();
				String originatingColumnName = null;
				String targetColumnName = null;
				if (joinConditions.length > 0) {
					originatingColumnName = joinConditions[0].getOriginatingColumn().getName(useSchemaQualifiedColumnNames_p, useTableNamesInColumnNames);
				    targetColumnName = joinConditions[0].getTargetColumn().getName(useSchemaQualifiedColumnNames_p, useTableNamesInColumnNames);
				}
			for (int j = 0; j < properties.length; j++) {
				String joinedPropertyName = properties[j].getPropertyName();
				// AssociationProperty is tested before IResourceColumn, so a property that is both
				// takes the association branch. A property that is neither emits nothing.
				if (properties[j] instanceof AssociationProperty) {
					AssociationProperty associationProperty = (AssociationProperty)properties[j];
					IResourceColumn[] columns = associationProperty.getOwningTable().getResourceColumns();
					String containerName = null;
					// Nested resource properties take their column map from the owning table's
					// manager through getAssociationPropertyColumnMap; other associations use
					// getPropertyColumnMap on their single-value Java type.
					if (properties[j] instanceof NestedResourceProperty)
						containerName = associationProperty.getOwningTable().getManagerName() + ".getAssociationPropertyColumnMap()";
					else
						containerName = associationProperty.getSVJavaTypeString() + ".getPropertyColumnMap()";
						stringBuffer.append(TEXT_24);
						stringBuffer.append(joinedPropertyName);
						stringBuffer.append(TEXT_25);
						stringBuffer.append(containerName);
						stringBuffer.append(TEXT_26);
						stringBuffer.append(joinedPropertyName);
						stringBuffer.append(TEXT_27);
						stringBuffer.append(joinedPropertyName);
						stringBuffer.append(TEXT_28);
						stringBuffer.append(joinedPropertyName);
						stringBuffer.append(TEXT_29);
						stringBuffer.append(escape(associationProperty.getOwningTable().getName(useSchemaQualifiedColumnNames_p)));
						stringBuffer.append(TEXT_30);
						stringBuffer.append(joinedPropertyName);
						stringBuffer.append(TEXT_31);
						stringBuffer.append(escape(targetColumnName));
						stringBuffer.append(TEXT_32);
						stringBuffer.append(escape(originatingColumnName));
						stringBuffer.append(TEXT_33);
						
						// if (SQL Manager) add SELECT_(JOINED_TABLE_PROPERTY_NAME_IN_CAPS)_FROM_CLAUSE_SQL
						if (((Object) this) instanceof SQLManagerGenerator) {
						stringBuffer.append(TEXT_34);
						stringBuffer.append(properties[j].getOwningTable().getPropertyName().toUpperCase());
						stringBuffer.append(TEXT_35);
						stringBuffer.append(properties[j].isMultiValue() ? "MULTIVALUE" : "SINGLEVALUE");	
						}
						stringBuffer.append(TEXT_36);
						// add the type of each column of the associated table to the type map
						for (int k = 0; k < columns.length; k++) {
						stringBuffer.append(TEXT_37);
						stringBuffer.append(columns[k].getPropertyName());
						stringBuffer.append(TEXT_38);
						stringBuffer.append(getQueryAttributeTypeString(columns[k].getSQLType()));
						stringBuffer.append(TEXT_39);
						}
				} else
				if (properties[j] instanceof IResourceColumn) {
					associatedTableColumn = (IResourceColumn)properties[j];
					stringBuffer.append(TEXT_40);
					stringBuffer.append(joinedPropertyName);
					stringBuffer.append(TEXT_41);
					stringBuffer.append(escape(associatedTableColumn.getOwningTable().getName(useSchemaQualifiedColumnNames_p)));
					stringBuffer.append(TEXT_42);
					stringBuffer.append(escape(associatedTableColumn.getName(useSchemaQualifiedColumnNames_p, useTableNamesInColumnNames)));
					stringBuffer.append(TEXT_43);
					stringBuffer.append(escape(targetColumnName));
					stringBuffer.append(TEXT_44);
					stringBuffer.append(escape(originatingColumnName));
					stringBuffer.append(TEXT_45);
					
					// if (SQL Manager) SELECT_(JOINED_TABLE_NAME_IN_CAPS)_FROM_CLAUSE_SQL
					if (((Object) this) instanceof SQLManagerGenerator) {
					stringBuffer.append(TEXT_46);
					stringBuffer.append(properties[j].getOwningTable().getPropertyName().toUpperCase());
					stringBuffer.append(TEXT_47);
					stringBuffer.append(properties[j].isMultiValue() ? "MULTIVALUE" : "SINGLEVALUE");	
					}
					
					stringBuffer.append(TEXT_48);
					stringBuffer.append(joinedPropertyName);
					stringBuffer.append(TEXT_49);
					stringBuffer.append(getQueryAttributeTypeString(associatedTableColumn.getSQLType()));
					stringBuffer.append(TEXT_50);
				}
			}
		}
		// Closes the static block and writes the collection name; the manager name is written
		// twice, once for each of the two constructors.
		stringBuffer.append(TEXT_51);
		stringBuffer.append(collectionName);
		stringBuffer.append(TEXT_52);
		stringBuffer.append(managerName);
		stringBuffer.append(TEXT_53);
		stringBuffer.append(managerName);
		stringBuffer.append(TEXT_54);
		stringBuffer.append(TEXT_55);
		stringBuffer.append(TEXT_56);
		// add, delete, sync, findById and convertResultRowToResource all receive the key column
		// name through stripQuotes and then escape. Each use must match the others so that the DNs
		// and filters they build agree.
		stringBuffer.append(escape(stripQuotes(primaryKeyColumn_p.getName(useSchemaQualifiedColumnNames_p, useTableNamesInColumnNames))));
		stringBuffer.append(TEXT_57);
		// The table name, stripped and escaped, is the target object class that add passes to
		// getSuperiorObjectClasses.
		stringBuffer.append(escape(stripQuotes(table_p.getName())));
		stringBuffer.append(TEXT_58);
		stringBuffer.append(TEXT_59);
		stringBuffer.append(TEXT_60);
		stringBuffer.append(escape(stripQuotes(primaryKeyColumn_p.getName(useSchemaQualifiedColumnNames_p, useTableNamesInColumnNames))));
		stringBuffer.append(TEXT_61);
		stringBuffer.append(TEXT_62);
		stringBuffer.append(TEXT_63);
		stringBuffer.append(escape(stripQuotes(primaryKeyColumn_p.getName(useSchemaQualifiedColumnNames_p, useTableNamesInColumnNames))));
		stringBuffer.append(TEXT_64);
		stringBuffer.append(TEXT_65);
		stringBuffer.append(TEXT_66);
		stringBuffer.append(escape(stripQuotes(primaryKeyColumn_p.getName(useSchemaQualifiedColumnNames_p, useTableNamesInColumnNames))));
		stringBuffer.append(TEXT_67);
		stringBuffer.append(TEXT_68);
		stringBuffer.append(TEXT_69);

		// Suppresses "else " before the first emitted branch so each chain starts with a plain if.
		// Example: with queryable single-valued columns a and b, the output is if
		// (name.equals("a")) … else if (name.equals("b")) ….
		boolean firstProperty = true;
		for (int i = 0; i < allProperties_p.length; ++i) {
			if (allProperties_p[i] instanceof IResourceColumn) {
				IResourceColumn column = (IResourceColumn)allProperties_p[i];
				// Multi-valued or non-queryable columns get no branch, so a lookup by their
				// property name falls through to the empty result.
				if (!column.isMultiValue() && column.isQueryable()) {
		stringBuffer.append(TEXT_70);
		if (!firstProperty) {
								stringBuffer.append(TEXT_71);
							} else firstProperty = false;
		stringBuffer.append(TEXT_72);
		stringBuffer.append(column.getPropertyName());
		stringBuffer.append(TEXT_73);
		stringBuffer.append(escape(stripQuotes(column.getName())));
		stringBuffer.append(TEXT_74);
				}
			}
		}
		stringBuffer.append(TEXT_75);
		// Reset so the second chain, for non-null values, also starts with a plain if.
		firstProperty = true;
		for (int i = 0; i < allProperties_p.length; ++i) {
			if (allProperties_p[i] instanceof IResourceColumn) {
				IResourceColumn column = (IResourceColumn)allProperties_p[i];
				if (!column.isMultiValue() && column.isQueryable()) {
		stringBuffer.append(TEXT_76);
		if (!firstProperty) {
								stringBuffer.append(TEXT_77);
							} else firstProperty = false;
		stringBuffer.append(TEXT_78);
		stringBuffer.append(column.getPropertyName());
		stringBuffer.append(TEXT_79);
		stringBuffer.append(escape(stripQuotes(column.getName())));
		stringBuffer.append(TEXT_80);
				}
			}
		}
		stringBuffer.append(TEXT_81);
		stringBuffer.append(TEXT_82);
		stringBuffer.append(TEXT_83);
		// Narrows the generated query filter to the configured object class; without one, the
		// callback's filter is used unchanged.
		if (objectClass_p != null && objectClass_p.length() > 0) {
		stringBuffer.append(TEXT_84);
		}
		stringBuffer.append(TEXT_85);
		stringBuffer.append(TEXT_86);
		stringBuffer.append(TEXT_87);
		// The first beanName is the method's return type and the second the local variable's type;
		// the third, after TEXT_90, is the class constructed from the primary key.
		stringBuffer.append(beanName);
		stringBuffer.append(TEXT_88);
		stringBuffer.append(beanName);
		stringBuffer.append(TEXT_89);
		stringBuffer.append(escape(stripQuotes(primaryKeyColumn_p.getName(useSchemaQualifiedColumnNames_p, useTableNamesInColumnNames))));
		stringBuffer.append(TEXT_90);
		stringBuffer.append(beanName);
		stringBuffer.append(TEXT_91);
		for (int i = 0; i < columns_p.length; ++i) {
	        // Reference comparison, so the key column is skipped only when the key array and the
	        // column array hold the same object. The key value is passed to the bean constructor
	        // instead of a setter.
	        if (columns_p[i] != primaryKeyColumn_p) {
						stringBuffer.append(TEXT_92);
						stringBuffer.append(columns_p[i].getSetterName());
						stringBuffer.append(TEXT_93);
						stringBuffer.append(columns_p[i].getJavaTypeString());
						stringBuffer.append(TEXT_94);
						stringBuffer.append(escape(stripQuotes(columns_p[i].getName())));
						stringBuffer.append(TEXT_95);
					}
		}
		stringBuffer.append(TEXT_96);
		stringBuffer.append(beanName);
		stringBuffer.append(TEXT_97);
		stringBuffer.append(beanName);
		stringBuffer.append(TEXT_98);
		// Every column, key included, is mapped from its attribute name to its getter's value in
		// collectAllResources.
		for (int i = 0; i < columns_p.length; i++) {
				stringBuffer.append(TEXT_99);
				stringBuffer.append(escape(stripQuotes(columns_p[i].getName())));
				stringBuffer.append(TEXT_100);
				stringBuffer.append(columns_p[i].getGetterName());
				stringBuffer.append(TEXT_101);
		}
		stringBuffer.append(TEXT_102);
		stringBuffer.append(TEXT_103);
		stringBuffer.append(TEXT_104);
		stringBuffer.append(beanName);
		stringBuffer.append(TEXT_105);
		stringBuffer.append(beanName);
		stringBuffer.append(TEXT_106);
		// The cached context and nested domains are emitted only when bUseNestedInClauses is set,
		// and then only for joined properties that are NestedResourceProperty instances.
		if (bUseNestedInClauses) {
		stringBuffer.append(TEXT_107);
		for (int i = 0; i < joinedProperties.length; i++) {
		if (joinedProperties[i] instanceof NestedResourceProperty) {
		stringBuffer.append(TEXT_108);
		stringBuffer.append(joinedProperties[i].getSetterName());
		stringBuffer.append(TEXT_109);
		stringBuffer.append(joinedProperties[i].getOwningTable().getManagerName());
		stringBuffer.append(TEXT_110);	
				}
			}
		}
		// Emits the rest of the single-resource stream method and opens the multi-resource one;
		// the bean name is again both the variable type and the cast.
		stringBuffer.append(TEXT_111);
		stringBuffer.append(beanName);
		stringBuffer.append(TEXT_112);
		stringBuffer.append(beanName);
		stringBuffer.append(TEXT_113);
		if (bUseNestedInClauses) {
		stringBuffer.append(TEXT_114);
		for (int i = 0; i < joinedProperties.length; i++) {
		if (joinedProperties[i] instanceof NestedResourceProperty) {
		stringBuffer.append(TEXT_115);
		stringBuffer.append(joinedProperties[i].getSetterName());
		stringBuffer.append(TEXT_116);
		stringBuffer.append(joinedProperties[i].getOwningTable().getManagerName());
		stringBuffer.append(TEXT_117);	
				}
			}
		}
		// Appends the remaining stream methods, the init methods and the closing brace, then
		// returns the whole source.
		stringBuffer.append(TEXT_118);
		stringBuffer.append(TEXT_119);
		stringBuffer.append(TEXT_120);
		stringBuffer.append(TEXT_121);
		return stringBuffer.toString();
	}
}
