package com.ibm.etools.mft.connector.db.operations;

import com.ibm.etools.mft.connector.db.sqlbuilder.Activator;
import com.ibm.etools.mft.connector.db.sqlbuilder.Messages;
import com.ibm.etools.mft.connector.db.sqlbuilder.ParseException;
import com.ibm.etools.mft.connector.db.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.mft.connector.db.sqlbuilder.input.ISQLBuilderEditorInput;
import com.ibm.etools.mft.connector.db.sqlbuilder.input.SQLBuilderEditorInput;
import com.ibm.etools.mft.connector.db.sqlbuilder.model.IOmitSchemaInfo;
import com.ibm.etools.mft.connector.db.sqlbuilder.model.ISQLStatementInfo;
import com.ibm.etools.mft.connector.db.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.mft.connector.db.sqlbuilder.model.SQLStatementInfo;
import com.ibm.etools.mft.connector.db.sqlbuilder.util.SQLFileUtil;
import com.ibm.etools.mft.connector.db.sqlbuilder.util.SQLParserUtil;

import java.util.EventObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.datatools.modelbase.sql.query.QueryDeleteStatement;
import org.eclipse.datatools.modelbase.sql.query.QueryInsertStatement;
import org.eclipse.datatools.modelbase.sql.query.QuerySelectStatement;
import org.eclipse.datatools.modelbase.sql.query.QueryStatement;
import org.eclipse.datatools.modelbase.sql.query.QueryUpdateStatement;
import org.eclipse.datatools.modelbase.sql.query.helper.StatementHelper;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.SQLSchemaPackage;
import org.eclipse.datatools.sqltools.editor.core.connection.ISQLEditorConnectionInfo;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.ui.PartInitException;

/**
 * SQLModel bridges the SQL string to {@link SQLDomainModel}.
 */
public class SQLModel {

	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2013 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String SQLTYPE_SELECT = "SELECT";
	public static final String SQLTYPE_UPDATE = "UPDATE";
	public static final String SQLTYPE_DELETE = "DELETE";
	public static final String SQLTYPE_INSERT = "INSERT";

	private AdapterFactoryEditingDomain _editingDomain;
	private SQLDomainModel _sqlDomainModel;
	private boolean _loadOnConnection = true;
	private boolean _inputLoaded = false;
	private ISQLBuilderEditorInput _sqlBuilderEditorInput = null;

	/**
	 * SQL string representing all SQL parts to be dealt with in the builder.
	 */
	private String sqlStr;

	/**
	 * Path of the Database Metadata File (.dbm) from where the {@link Database} object is to be obtained
	 */
	private String pathOfDBMFile;

	/**
	 * Editor input for SQLBuilder
	 */
	private ISQLBuilderEditorInput sqlBuilderInput;

	/**
	 * {@link ISQLEditorConnectionInfo} provided by DBM connection, if any
	 */
	private ISQLEditorConnectionInfo sqlEditorConnectionInfo;

	/**
	 * {@link IOmitSchemaInfo} provided by DBM connection, if any
	 */
	private IOmitSchemaInfo omitSchemaInfo;

	/**
	 * {@link Database} obtained from a DBM file
	 */
	private Database database;

	/**
	 * {@link IFile} of the DBM file read
	 */
	private IFile dbmFile;

	/**
	 * Operation name as expected by the user in the SQL Builder
	 */
	private String operationName;

	private SQLOperation sqlOperation;

	/**
	 * Type of operation specified in the String. If absent, type parsed from sqlStr would be considered.
	 */
	private String opTypeStr;

	/**
	 * Constructor of SQLModel
	 * 
	 * @param sqlString
	 *            String representing the SQL statement
	 * @param pathOfDBMFile
	 *            Path of the DBM file containing {@link Database} info, if available
	 * @param operationName
	 *            Name of the operation
	 * @param opType
	 *            Type of the operation (SELECT, UPDATE, DELETE or INSERT), if known
	 */
	public SQLModel(String sqlString, String pathOfDBMFile, String operationName, String opType) {

		this.sqlStr = sqlString;
		this.pathOfDBMFile = pathOfDBMFile;
		this.operationName = operationName;
		this.opTypeStr = opType;
		
		
		// The listener does nothing, so command stack changes are not forwarded anywhere; the
		// stack exists only so the editing domain has one.
		BasicCommandStack basicCommandStack = new BasicCommandStack();
		basicCommandStack.addCommandStackListener(new CommandStackListener() {
			public void commandStackChanged(EventObject event) {
			}
		});

		// The domain model must get the editing domain before init() runs, since setInput and
		// loadInput work through it.
		_sqlDomainModel = new SQLDomainModel();
		_editingDomain = new AdapterFactoryEditingDomain(SQLBuilderPlugin.getAdapterFactory(), basicCommandStack);
		_sqlDomainModel.setEditingDomain(_editingDomain);
	}

	/**
	 * Initialize the model
	 */
	public void init() throws ParseException, DatabaseOperationException {
		try {
			// The input is set first so connection, schema and database are in the model before
			// the SQL string is parsed a second time with the explicit operation type.
			setInput(getOrCreateSQLBuilderEditorInput());

			if (sqlStr != null) {
				_sqlDomainModel.initializeFromString(sqlStr, opTypeStr);
			}

		} catch (PartInitException exception) {
			Activator.getPlugin().getLogger().writeLog(exception);
		} catch (ParseException exception) {
			Activator.getPlugin().getLogger().writeLog(exception);
			// A parse failure is only surfaced when the SQL holds a logical operator directly
			// followed by a comparison, such as "a = 1 AND = 2", meaning a condition with no left
			// operand; any other parse error is logged and init() returns normally.
			if (sqlStr.indexOf("AND =") >= 0 || sqlStr.indexOf("AND >") >= 0 || sqlStr.indexOf("AND <") >= 0
					|| sqlStr.indexOf("OR =") >= 0 || sqlStr.indexOf("OR >") >= 0 || sqlStr.indexOf("OR <") >= 0)
				throw new DatabaseOperationException(Messages.Error_ConditionIncomplete);
		}
	}

	/**
	 * Returns a {@link ISQLBuilderEditorInput} if it is already initialized, else creates it
	 * 
	 * @return {@link ISQLBuilderEditorInput}
	 */
	protected ISQLBuilderEditorInput getOrCreateSQLBuilderEditorInput() {
		// Built once and cached, so the connection info and DBM file are resolved only on the
		// first call.
		if (sqlBuilderInput == null) {
			sqlBuilderInput = new SQLBuilderEditorInput(getOrCreateSQLEditorConnectionInfo(),
					getOrCreateSQLStatementInfo(), getOrCreateOmitSchemaInfo());
		}
		return sqlBuilderInput;
	}

	/**
	 * Returns {@link ISQLEditorConnectionInfo} if it is already initialized, else creates it.
	 * 
	 * @return {@link ISQLEditorConnectionInfo}
	 */
	protected ISQLEditorConnectionInfo getOrCreateSQLEditorConnectionInfo() {
		if (sqlEditorConnectionInfo == null) {			
			// Connection info is always created, even without a DBM path; the database is attached
			// only when a path is given.
			sqlEditorConnectionInfo = SQLFileUtil.getConnectionInfo(null);
			if (this.pathOfDBMFile != null) {
				URI uri = URI.createURI(this.pathOfDBMFile);
				ResourceSet resourceSet = new ResourceSetImpl();
				// The second argument true makes EMF load the resource on demand.
				Resource resource = resourceSet.getResource(uri, true);

				// When the resource is not an IFile, the same path string is resolved against the
				// workspace root, so the path is expected to be workspace-relative in that case.
				if (resource instanceof IFile) {
					this.dbmFile = (IFile) resource;
				} else {
					IWorkspace workspace = ResourcesPlugin.getWorkspace();
					IWorkspaceRoot root = workspace.getRoot();
					IPath pathDBMFile = new Path(this.pathOfDBMFile);
					this.dbmFile = root.getFile(pathDBMFile);
				}

				EList list = resource.getContents();
				// Takes the first Database object found among the resource contents, or null if it
				// holds none.
				this.database = (Database) (EcoreUtil.getObjectByType(list,
						SQLSchemaPackage.eINSTANCE.getDatabase()));
				sqlEditorConnectionInfo.setDatabase(database);
			}
		}
		return sqlEditorConnectionInfo;
	}

	/**
	 * Returns {@link SQLStatementInfo} for the SQL statement
	 * @return {@link SQLStatementInfo}
	 */
	protected ISQLStatementInfo getOrCreateSQLStatementInfo() {
		// Unlike the other getOrCreate methods this builds a new instance on every call and caches
		// nothing.
		ISQLStatementInfo sqlStatementInfo = new SQLStatementInfo(sqlStr);
		return sqlStatementInfo;
	}

	/**
	 * Returns {@link IOmitSchemaInfo} if it is already initialized, else creates it
	 * @return {@link IOmitSchemaInfo}
	 */
	protected IOmitSchemaInfo getOrCreateOmitSchemaInfo() {
		if (omitSchemaInfo == null) {
			omitSchemaInfo = SQLFileUtil.getOmitSchemaInfo(null);
		}
		return omitSchemaInfo;
	}

	/**
	 * This call is used to set SQLBuilderEditorInput (built using SQLString and optionally using {@link Database}
	 * from the design time DBM connection) to the data model of the SQLBuilder
	 * @param input {@link ISQLBuilderEditorInput}
	 */
	public void setInput(ISQLBuilderEditorInput input) throws PartInitException, ParseException {
		_sqlBuilderEditorInput = input;

		// A null input clears the stored input and leaves the domain model untouched.
		if (_sqlBuilderEditorInput == null)
			return;

		IOmitSchemaInfo omitSchemaInfo = null;
		omitSchemaInfo = _sqlBuilderEditorInput.getOmitSchemaInfo();
		_sqlDomainModel.setOmitSchemaInfo(omitSchemaInfo);

		ISQLEditorConnectionInfo connInfo = _sqlBuilderEditorInput.getConnectionInfo();
		_sqlDomainModel.setConnectionInfo(connInfo);
		_sqlDomainModel.setCurrentSchema();

		// With load-on-connection enabled and no database yet, loading is deferred; loadInput
		// would otherwise throw "Database is unknown."
		if (connInfo.getDatabase() == null && _loadOnConnection)
			return;

		loadInput();
	}

	/**
	 * Loads the editor input into the model
	 * 
	 * @throws PartInitException
	 */
	protected void loadInput() throws PartInitException, ParseException {

		ISQLEditorConnectionInfo connInfo = _sqlDomainModel.getConnectionInfo();

		Database db = null;
		if (connInfo != null)
			db = connInfo.getDatabase();

		// Without connection info the model is loaded with a null database; with connection info a
		// database is required.
		if (db == null && (connInfo != null)) {
			throw new PartInitException("Database is unknown.");
		}
		_sqlDomainModel.setDatabase(db);

		if (!(_sqlBuilderEditorInput instanceof SQLBuilderEditorInput))
			throw new PartInitException("Input is not recognized");

		SQLBuilderEditorInput sqlInput = (SQLBuilderEditorInput) _sqlBuilderEditorInput;
		String sqlString = sqlInput.getSQL();
		// An empty or null SQL string starts a blank statement of the input's statement type
		// instead of parsing.
		if (sqlString == null || sqlString.length() == 0) {
			int type = sqlInput.getStatementType();
			try {
				_inputLoaded = _sqlDomainModel.initializeFromType(type);
			} catch (Exception e) {
				throw new PartInitException("SQL string is empty or null");
			}
		} else {
			// Without dialect info the string is parsed as is; with it, the SQL is parsed for that
			// dialect and regenerated, and the regenerated text is what the model is initialized
			// from.
			if (sqlInput.getSQLStatementInfo().getSQLDialectInfo() == null) {
				try {
					_inputLoaded = _sqlDomainModel.initializeFromString(sqlString, null);
				} catch (Exception e) {
					throw new PartInitException("Error in initializing SQL string");
				}
			} else {
				QueryStatement query = null;
				try {
					query = SQLParserUtil.parseForDifferentDialect(sqlInput, _sqlDomainModel);
					String sqlText = SQLParserUtil.generateSQL(query, sqlInput);

					_sqlDomainModel.setSQLStatement(query);
					_sqlDomainModel.setInitialSource(sqlText);
					_sqlDomainModel.getSqlSourceFormat();
					_inputLoaded = _sqlDomainModel.initializeFromString(sqlText, null);

				} catch (Exception e) {
					throw new PartInitException("An error occured in parsing input");
				}
			}
		}
		// When initialization reports false, the input is still marked loaded, and an error is
		// raised only if the model's source does not match the parsed statement.
		if (_inputLoaded == false) {
			_inputLoaded = true;
			if (_sqlDomainModel.isUnmatchedSource())
				throw new ParseException("Error in paring SQL string");
		}
	}

	/**
	 * Returns the {@link QueryStatement} for the SQL
	 * @return {@link QueryStatement}
	 */
	public QueryStatement getQueryStatement() {
		return _sqlDomainModel.getSQLStatement();
	}

	/**
	 * Gets the {@link Database} imported if DBM connection info available
	 * @return {@link Database}
	 */
	public Database getDatabase() {
		return database;
	}

	/**
	 * Returns a {@link SQLOperation} for the current {@link QueryStatement}
	 * @return {@link SQLOperation}
	 */
	@SuppressWarnings("deprecation")
	public SQLOperation getSQLOperation() throws DatabaseOperationException {
		// Stays 0, the SELECT type value, unless an UPDATE, DELETE or INSERT branch sets it.
		int operationType = 0;
		QueryStatement statement = getQueryStatement();
		
		// If the opTypeStr does not have the operation type mentioned by user
		// take it from the SQL String (SQLOperation of the selected query)
		if (opTypeStr == null || opTypeStr.isEmpty()) {
			// The type is taken from the first word, e.g. "select * from T" gives "SELECT". With
			// no space or a leading space, opTypeStr stays null or empty.
			int index = sqlStr.indexOf(' ');
			if (index > 0) {
				opTypeStr = sqlStr.substring(0, index).toUpperCase();
			}
		}

		// The type must match one of the upper-case SQLTYPE constants exactly; any other word
		// leaves sqlOperation unchanged from a previous call.
		if (opTypeStr.equals(SQLTYPE_SELECT)) {
			sqlOperation = new SQLSelectOperation(operationType, operationName, sqlStr, this.dbmFile);

			// The stored statement is regenerated from the parsed model, not the original sqlStr
			// passed to the operation's constructor.
			sqlOperation.setSqlStatement(StatementHelper.getSQLSourceUnformatted(statement.getSQL()));
			// Details are attached only when the parsed statement matches the requested type;
			// otherwise the operation has the SQL but no details.
			if (statement instanceof QuerySelectStatement) {
				SQLOperationInfoDetails sqlOperationDetailsInfo = new SQLSelectOperationInfoDetails(
						(QuerySelectStatement) statement);
				sqlOperation.setSQLOperationInfoDetails(sqlOperationDetailsInfo);
				sqlOperationDetailsInfo.setDatabase(getDatabase());
			}

		} else if (opTypeStr.equals(SQLTYPE_UPDATE)) {
			operationType = SQLOperation.OPERATIONTYPE_RESOURCE_UPDATE;
			sqlOperation = new SQLUpdateOperation(operationType, operationName, sqlStr, this.dbmFile);

			sqlOperation.setSqlStatement(StatementHelper.getSQLSourceUnformatted(statement.getSQL()));
			if (statement instanceof QueryUpdateStatement) {
				SQLOperationInfoDetails sqlOperationDetailsInfo = new SQLUpdateOperationInfoDetails(
						(QueryUpdateStatement) statement);
				sqlOperation.setSQLOperationInfoDetails(sqlOperationDetailsInfo);
				sqlOperationDetailsInfo.setDatabase(getDatabase());
			}

		} else if (opTypeStr.equals(SQLTYPE_DELETE)) {
			operationType = SQLOperation.OPERATIONTYPE_RESOURCE_DELETE;
			sqlOperation = new SQLDeleteOperation(operationType, operationName, sqlStr, this.dbmFile);

			sqlOperation.setSqlStatement(StatementHelper.getSQLSourceUnformatted(statement.getSQL()));
			if (statement instanceof QueryDeleteStatement) {
				SQLOperationInfoDetails sqlOperationDetailsInfo = new SQLDeleteOperationInfoDetails(
						(QueryDeleteStatement) statement);
				sqlOperation.setSQLOperationInfoDetails(sqlOperationDetailsInfo);
				sqlOperationDetailsInfo.setDatabase(getDatabase());
			}

		} else if (opTypeStr.equals(SQLTYPE_INSERT)) {
			operationType = SQLOperation.OPERATIONTYPE_RESOURCE_INSERT;
			sqlOperation = new SQLInsertOperation(operationType, operationName, sqlStr, this.dbmFile);

			sqlOperation.setSqlStatement(StatementHelper.getSQLSourceUnformatted(statement.getSQL()));
			if (statement instanceof QueryInsertStatement) {
				SQLOperationInfoDetails sqlOperationDetailsInfo = new SQLInsertOperationInfoDetails(
						(QueryInsertStatement) statement);
				sqlOperation.setSQLOperationInfoDetails(sqlOperationDetailsInfo);
				sqlOperationDetailsInfo.setDatabase(getDatabase());
			}

		}
		// The DBM file is set again here even though the constructors already receive it.
		if (sqlOperation != null) {
			sqlOperation.setDbmFile(this.dbmFile);
		}
		return sqlOperation;
	}

	public SQLDomainModel getSQLDomainModel() {
		return _sqlDomainModel;
	}

	/**
	 * Returns the DBM file as {@link IFile} for the database connection info
	 * 
	 * @return {@link IFile}
	 */
	public IFile getDbmFile() {
		return dbmFile;
	}
}
