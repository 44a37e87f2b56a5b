/*
 * Reads a saved query description and turns it into an in-memory SQL statement model bound to a
 * database. load drives the sequence: parse pulls the Schema text and the statement type and text
 * out of the XML, openDatabaseResource then loads that database resource and derives statementName
 * from the file name, and only then is a statement built, either parsed from the text by ddl2XMI
 * or created empty by createNewStatement. Every statement built ends up in contents through
 * createMOFDocument, which stamps it with statementName and the database, so both fields must be
 * set before any statement is created.
 */
package com.ibm.etools.sqlbuilder.model;

import com.ibm.etools.ddl2xmi.DDL2XMI;
import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.provider.QueryItemProviderAdapterFactory;
import com.ibm.etools.sqlbuilder.views.source.SQLSourceParser;
import com.ibm.etools.sqlquery.CreateStatementHelper;
import com.ibm.etools.sqlquery.SQLDeleteStatement;
import com.ibm.etools.sqlquery.SQLFullSelectStatement;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.sqlquery.SQLQueryFactory;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLUpdateStatement;
import com.ibm.etools.sqlquery.SQLWithStatement;
import com.ibm.etools.sqlquery.impl.SQLQueryFactoryImpl;
import com.ibm.etools.sqlquery.impl.SQLQueryImpl;
import com.ibm.etools.sqlquery.impl.SQLStatementImpl;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SqlToMof implements SqlXmlConstant {
	public final static String copyright = "(c) Copyright IBM Corporation 2002.";

	RDBDatabase database;

	SQLStatement sqlStatement;

	EList contents = new BasicEList();

	ResourceSet resources;

	String statementName;

	String statementString;

	String databaseName;

	String statementType;

	String relativeDatabasePath;

	/**
	 * Sets the resource set that openDatabaseResource loads the database resource from; it must be
	 * set before load.
	 */
	public void setResourceSet(ResourceSet resourceSet) {
		resources = resourceSet;

	}

	public void setRelativeDatabasePath(String path) {
		SQLBuilderPlugin.getPlugin().getLogger().writeTrace("SqlToMof::setRelativeDatabasePath() " + path);
		this.relativeDatabasePath = path;
	}

	/**
	 * Has the same effect as setResourceSet.
	 */
	public void setOwningResourceSet(ResourceSet resourceSet) {
		resources = resourceSet;

	}

	/**
	 * Exits before touching adapter notification when the database can't be opened, so
	 * notification is only switched off on the path that also switches it back on.
	 */
	public void load(String databaseResourceName, InputStream in) {
		SQLBuilderPlugin.getPlugin().getLogger().writeTrace("SqlToMof::load()");
		parse(in);
		if (!openDatabaseResource(databaseResourceName)) {
			SQLBuilderPlugin.getPlugin().getLogger().writeTrace("###Error.. SqlToMof::load() can't open database..");
			return;
		}
		SQLBuilderPlugin.getPlugin().getLogger().writeTrace("SqlToMof::load() statement: " + statementString);
		if (statementString != null)
			statementString = statementString.trim();
		QueryItemProviderAdapterFactory adapterFactory = SQLBuilderPlugin.getAdapterFactory();
		// Notification stays off while the model is built and is turned back on at the end, so
		// listeners see no events for the intermediate objects.
		adapterFactory.setNotify(false);
		// A trimmed text that is blank, or a missing CDATA section, gives an empty statement of
		// the declared type instead of a parse.
		if (statementString == null || statementString.equals("")) {
			createNewStatement();
		} else {
			// Drops the first 18 characters of the resource name and uses the rest as the key into
			// the schema properties.
			String projectRelativeDatabase = databaseResourceName.substring(18);
			if (SQLBuilderPlugin.getPlugin().getSchemaProperties() != null) {

				String currentSchema = SQLBuilderPlugin.getPlugin().getSchemaProperties().getProperty(projectRelativeDatabase);
				DDL2XMI.setCurrentSchema(currentSchema);
			}
			ddl2XMI();
			// The current schema is cleared right after parsing so it doesn't leak into later
			// DDL2XMI loads.
			DDL2XMI.setCurrentSchema(null);
		}

		adapterFactory.setNotify(true);
	}

	/**
	 * Builds an empty statement of the type named in the XML; any type name not matched here, such
	 * as "WithStatement", gets a named WITH statement wrapping a fresh select from
	 * CreateStatementHelper. Unlike ddl2XMI, this path does not set sqlStatement.
	 */
	private void createNewStatement() {
		SQLBuilderPlugin.getPlugin().getLogger().writeTrace("SqlToMof::CreateNewStatement().." + statementName);
		SQLQueryFactory factory = SQLQueryFactoryImpl.instance();
		if (statementType.equals("InsertStatement"))
			createMOFDocument(factory.createSQLInsertStatement());
		else if (statementType.equals("UpdateStatement"))
			createMOFDocument(factory.createSQLUpdateStatement());
		else if (statementType.equals("DeleteStatement"))
			createMOFDocument(factory.createSQLDeleteStatement());
		else if (statementType.equals("SelectStatement")) {
			SQLSelectStatement select = factory.createSQLSelectStatement();
			select.setSelectClause(factory.createSQLSelectClause());
			select.setFromClause(factory.createSQLFromClause());
			createMOFDocument(select);
		} else if (statementType.equals("FullselectStatement")) {
			createMOFDocument(factory.createSQLFullSelectStatement());
		} else {
			SQLWithStatement withStatement = factory.createSQLWithStatement();
			withStatement.setName(statementName);
			withStatement.setFullSelect(new CreateStatementHelper(database).createSelectStatement("", false));
			createMOFDocument(withStatement);
		}
	}

	/**
	 * Parses statementString against the database and records the result in sqlStatement and
	 * contents. When the parse yields a different kind than the XML declared, only a
	 * FullselectStatement target is reconciled by wrapping; other mismatches keep the parsed
	 * statement as is.
	 */
	private void ddl2XMI() {
		try {
			sqlStatement = (SQLStatement) DDL2XMI.load(database, statementString, statementName);
			// Text with special tokens is sent down the failure path on purpose, even when the
			// parse succeeded.
			if (SQLSourceParser.containsSpecialTokens(statementString))
				throw new Exception();
			if (!statementTypeMatches(sqlStatement)) {
				SQLBuilderPlugin.getPlugin().getLogger().writeTrace("SqlToMof::ddl2XML() statement type mismatch.  Created statement = " + sqlStatement.getClass() + ".  Intended type = " + statementType);

				if (statementType.equals("FullselectStatement")) { //wrap it in a fullselect
					SQLFullSelectStatement fullSelect = SQLQueryFactoryImpl.instance().createSQLFullSelectStatement();
					createMOFDocument(fullSelect);
					fullSelect.addQuery((SQLQuery) sqlStatement);
					sqlStatement = fullSelect;
					return;
				}

			}

			createMOFDocument(sqlStatement);
		} catch (Exception parseException) {
			SQLBuilderPlugin.getPlugin().getLogger().writeLog("SqltoXML::ddl2XML(): Parse exception " + parseException);
			createNewStatement();
			if (contents.size() > 0) {
				Object statement = contents.get(0);
				if (statement instanceof SQLQueryImpl)
					((SQLQueryImpl) statement).setImproperStatement(statementString);
				else if (statement instanceof SQLStatementImpl)
					((SQLStatementImpl) statement).setImproperStatement(statementString);
			}
		}
	}

	/**
	 * Maps each statement type name to the model interface it must implement; a name not listed is
	 * checked against SQLWithStatement.
	 */
	private boolean statementTypeMatches(SQLStatement parsedStatement) {
		if (statementType.equals("InsertStatement"))
			return (parsedStatement instanceof SQLInsertStatement);
		else if (statementType.equals("UpdateStatement"))
			return (parsedStatement instanceof SQLUpdateStatement);
		else if (statementType.equals("DeleteStatement"))
			return (parsedStatement instanceof SQLDeleteStatement);
		else if (statementType.equals("SelectStatement"))
			return (parsedStatement instanceof SQLSelectStatement);
		else if (statementType.equals("FullselectStatement"))
			return (parsedStatement instanceof SQLFullSelectStatement);
		else
			return (parsedStatement instanceof SQLWithStatement);

	}

	private void createMOFDocument(SQLStatement theStatement) {

		SQLQueryFactoryImpl.instance();
		contents.add(theStatement);
		theStatement.setName(statementName);
		if (database == null)
			return;
		theStatement.setDatabase(database);

	}

	/**
	 * The thread's context class loader is swapped to this class's loader for the duration so the
	 * DOM factory lookup resolves through it, and the finally block puts the original back even on
	 * failure. Parse errors are only logged, leaving databaseName, statementType and
	 * statementString null.
	 */
	private void parse(InputStream in) {
		Thread thread = Thread.currentThread();
		ClassLoader save = thread.getContextClassLoader();
		try {
			thread.setContextClassLoader(getClass().getClassLoader());

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// keep external entities and DTDs out of the parse where the parser allows it
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException unsupported) {
				// parser without these features; parse as before
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(in);
			NodeList children = doc.getDocumentElement().getChildNodes();
			Node child;
			String name;
			// Scans only the root element's direct children; if several statement elements appear,
			// the last one sets statementType.
			for (int i = 0; i < children.getLength(); i++) {
				child = children.item(i);
				name = child.getNodeName();
				if (name.equals("Schema"))
					processSchema(child);
				else if (name.equals("InsertStatement") || name.equals("UpdateStatement") || name.equals("DeleteStatement") || name.equals("SelectStatement") || name.equals("FullselectStatement") || name.equals("WithStatement")) {
					statementType = name;
					processStatement(child);
				}
			}
		} catch (Exception exc) {
			SQLBuilderPlugin.getPlugin().getLogger().writeLog("###Error..SqlToMof::parse() Exception..." + exc);
		} finally {
			thread.setContextClassLoader(save);
		}
	}

	/**
	 * Takes the text of the Schema element's first child as the database resource name that
	 * openDatabaseResource later opens.
	 */
	private void processSchema(Node schemaNode) {
		Node child = schemaNode.getChildNodes().item(0);
		this.databaseName = child.getNodeValue();
	}

	/**
	 * Only the first CDATA section is used; a statement element with none leaves statementString
	 * unchanged.
	 */
	private void processStatement(Node statementNode) {
		NodeList children = statementNode.getChildNodes();

		Node child;
		for (int i = 0; i < children.getLength(); i++) {
			child = children.item(i);
			short type = child.getNodeType();
			if (type == Node.CDATA_SECTION_NODE) {
				this.statementString = child.getNodeValue();
				break;
			}
		}
	}

	/**
	 * Strips the "host_database_" prefix from the file name, or "database_" when there is no host.
	 * For host "h1", database "SAMPLE" and file name "h1_SAMPLE_Query1", the prefix is 10
	 * characters long and the result is "Query1". It reads the database field, so it only works
	 * once database is assigned.
	 */
	private void resolveStatementName(String statementNameWithDBName) {
		String hostName = getHostName();
		String databaseName = getDatabaseName();
		String dbName = "";
		if (!hostName.equals("")) {
			dbName = dbName + hostName + "_";
		}
		dbName = dbName + databaseName + "_";

		statementName = statementNameWithDBName.substring(dbName.length());

		SQLBuilderPlugin.getPlugin().getLogger().writeTrace("SqlToMof::resolveStatementName = " + statementName);
	}

	/**
	 * The name passed in is only used for the file name behind statementName; the resource
	 * actually opened is the Schema value from the XML. A resource already in the set is reused,
	 * otherwise it is created and loaded.
	 */
	protected boolean openDatabaseResource(String databaseResourceName) {
		Path path = new Path(databaseResourceName);
		path.removeLastSegments(1);

		databaseResourceName = getDatabaseResourceName();
		SQLBuilderPlugin.getPlugin().getLogger().writeTrace("SqlToMof::openDatabaseResource()..Database name: " + databaseResourceName);
		try {
			URI uri = URI.createURI(databaseResourceName);
			Resource resource = resources.getResource(uri, false);
			if (resource == null) {
				resource = resources.createResource(uri);
				resource.load(new HashMap());
			}
			// This local list shadows the contents field and holds the resource's root objects.
			EList contents = resource.getContents();
			Iterator children = contents.iterator();
			Object child;
			while (children.hasNext()) {
				child = children.next();
				// isCorrectDatabase accepts every database, so if the resource holds several, the
				// last one wins.
				if (child instanceof RDBDatabase && isCorrectDatabase((RDBDatabase) child)) {
					database = (RDBDatabase) child;
					resolveStatementName(path.removeFileExtension().toFile().getName());
					RDBDatabase temp = (RDBDatabase) child;
					EList conns = temp.getConnection();
					if (conns != null) {
						Iterator itr = conns.iterator();

						// Only the first connection of the database is registered as a copied
						// connection.
						if (itr.hasNext()) {
							RDBConnection rdbCon = (RDBConnection) itr.next();
							RDBConnectionAPI.getInstance().addCopiedConnection(rdbCon);
						}
					}

					SQLBuilderPlugin.getPlugin().getLogger().writeTrace("Found database = " + database);
				} else {
					SQLBuilderPlugin.getPlugin().getLogger().writeTrace("SqlToMof::openDatabaseResource().. incorrect object " + child.getClass());
				}
			}
		} catch (Exception exc) {
			SQLBuilderPlugin.getPlugin().getLogger().writeLog("### Error..SqlToMof::openDatabaseResource()..Open database exception.." + exc);
			return false;
		}
		// Returns true even when no database was found in the resource, leaving database null.
		return true;
	}

	/**
	 * Accepts any database given to it.
	 */
	public boolean isCorrectDatabase(RDBDatabase temp) {
		return true;

	}

	public String getDatabaseResourceName() {
		return databaseName;
	}

	public String getDatabaseName() {
		if (database != null)
			return database.getName();
		else
			return "";
	}

	public String getHostName() {
		if (database != null)
			return getHostName(database);
		else
			return "";
	}

	/**
	 * Uses the host of the first connection; no connections or a null host both give "".
	 */
	private String getHostName(RDBDatabase temp) {
		if (temp != null) {
			EList conns = temp.getConnection();
			Iterator itr = conns.iterator();
			String host = null;
			if (itr.hasNext()) {
				RDBConnection con = (RDBConnection) itr.next();
				host = con.getHost();
				if (host != null)
					return host;
			}
		}
		return "";
	}

	/**
	 * Holds every statement added by createMOFDocument, in the order built.
	 */
	public EList getContents() {
		return contents;
	}

	public SQLStatement getSQLStatement() {
		return this.sqlStatement;
	}
}
