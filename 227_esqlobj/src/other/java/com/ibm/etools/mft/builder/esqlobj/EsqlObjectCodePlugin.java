package com.ibm.etools.mft.builder.esqlobj;

import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.esqlobj.debuginfo.MappingDebugInfoTable;
import com.ibm.etools.mft.builder.esqlobj.internal.Trace;
import com.ibm.etools.mft.builder.selectors.ProjectSelectOperation;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Random;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * Plugin for Esql Object Code.  Used to provide support for precompiled esql functions and
 * procedures in a shared repository
 */
public final class EsqlObjectCodePlugin extends MFTAbstractUIPlugin implements IEsqlObjectCodeConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Alphabet for generated file names: 26 lowercase letters, 10 digits and underscore, 37
	 * characters in all.
	 */
	private static final char[] __CHARS = { 
		'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q',
		'r','s','t','u','v','w','x','y','z',
		'0','1','2','3','4','5','6','7','8','9',
		'_'
	};

	private static EsqlObjectCodePlugin __instance;
	
	/**
	 * private reference to an Esql object Code Linker
	 */
	private static EsqlObjectCodeLinker __linker;

	/**
	 * Full path to the location at which the factoring state is stored
	 */
	private static String __pluginStateLocation;
	
	/**
	 * Filepath to the schema containing the state for this plugin
	 */
	private static String __schemaFilepath;

	/**
	 * Utility Method to generate a file name at random
	 * 
	 * Length of the file name before the extension is 37 chars
	 */
	static private final Random rand = new Random();
	
	/**
	 * Builds 37 characters drawn at random from __CHARS plus ".esqlobj", giving 45 characters in
	 * total. With 37 possible characters per position a clash is rare, but callers still check for
	 * an existing file.
	 */
	private static String generateName() {
		StringBuffer buf = new StringBuffer(37);
		for (int i = 0; i < 37; i++) {
			buf.append(__CHARS[rand.nextInt(__CHARS.length)]);
		}
		buf.append(".esqlobj"); //$NON-NLS-1$
		return buf.toString();
	}	
	
	/**
	 * accessor for the singleton instance 
	 */
	public static EsqlObjectCodePlugin getInstance() {
		
		// Resolved lazily from the platform registry by plugin id, so this stays null if the
		// plugin was never loaded.
		if (__instance == null) {
			__instance = (EsqlObjectCodePlugin)Platform.getPlugin("com.ibm.etools.mft.builder.esqlobj"); //$NON-NLS-1$
		}		
		return __instance;
	}
	
	/**
	 * ctor
	 * @param pluginDescriptor
	 */
	public EsqlObjectCodePlugin(IPluginDescriptor pluginDescriptor) {
		super(pluginDescriptor);
	}

	/**
	 * Utility method to add a row to the esql object table
	 */
	private IRow addEsqlContentRow(
			IRow row,
			String objAbsUri,
			String schemaName,
			String publicSymbol,
			EsqlContentTypeEnum contentType,
			String parameterList,
			EsqlMapRoutineTypeEnum mapType,
			int startOffset,
			int stopOffset) {
		// A null row means a fresh row is built against the object code table. The row returned is
		// the one given back by insert, which callers should use in place of the argument.
		if (row == null) {
			row = new DefaultRow(ESQL_OBJECT_CODE_TABLE);
		}
		row.setColumnValue(OBJ_ABSOLUTE_URI_COLUMN, objAbsUri);
		row.setColumnValue(SCHEMA_NAME_COLUMN, schemaName);
		row.setColumnValue(PUBLIC_SYMBOL_COLUMN, publicSymbol);
		row.setColumnValue(CONTENT_TYPE_COLUMN, contentType);
		row.setColumnValue(PARAMETER_LIST_COLUMN, parameterList);
		row.setColumnValue(MAP_TYPE_COLUMN, mapType);
		row.setColumnValue(START_OFFSET_COLUMN, new Integer(startOffset));
		row.setColumnValue(STOP_OFFSET_COLUMN, new Integer(stopOffset));
		return ESQL_OBJECT_CODE_TABLE.insert(row);
	}

	/**
	 * Clears all tables and deletes the plugin state directory
	 */
	public void clean() {
		// Only the tables are cleared, not the schema file. That file lives inside the state
		// directory, so the deletion below removes it as well.
		Iterator iter = getInstance().getEsqlObjectCodeSchema().getAllTables().iterator();
		while (iter.hasNext()) {
			((ITable)iter.next()).clear();
		}
	
		// Also delete the esqlobjects directory 
		AbstractBuilder.deleteFileOrDirectory(new File(__pluginStateLocation));
		
		// Recreate the directory for later.
		getStateLocation();
		
	}

	/**
	 * Select operation used to find the rows of a project
	 */
	private ProjectSelectOperation _projSelectOp;
	/**
	 * Removes a project's rows from both tables before a full build. _projSelectOp is created in
	 * initSchema, so startup must have run first.
	 */
	public void clearTablesOnFullBuild(IProject project, IProgressMonitor monitor) {
		String projectName = project.getName();
		_projSelectOp.setProjectName(projectName);

		// The mapping debug table is matched on its source file name column, not on the object URI
		// column the object code table uses.
		MappingDebugInfoTable mapDebugTable = (MappingDebugInfoTable) getEsqlObjectCodeSchema().getTable("Mapping Debug Information Table"); //$NON-NLS-1$
		IColumn projCol = mapDebugTable.getColumn("Mapping Source File Name"); //$NON-NLS-1$
		ProjectSelectOperation op = new ProjectSelectOperation(projectName, projCol);
		mapDebugTable.deleteRows(op);
		
		// Delete the rows, then the generated esqlobj files they refer to
		IRow[] rows = ((EsqlObjectCodeTable) ESQL_OBJECT_CODE_TABLE).selectAndDeleteRows(_projSelectOp);

		// One buffer is reused for every path and emptied at the end of each pass. Without the
		// reset, each path would have the previous one prepended to it.
		StringBuffer b = new StringBuffer();
		monitor.beginTask(MessageFormat.format(__resourceBundle.getString(Cleaning_Project), new String[] {projectName}), rows.length);
		for (int i = 0; i < rows.length; i++) {
			// __pluginStateLocation already ends with a separator, so this yields a doubled
			// separator, which File tolerates.
			b.append(__pluginStateLocation.toString()).append(File.separator)
				.append((String)rows[i].getColumnValue(DATA_COLUMN));			
			File esqlObj = new File(b.toString());
			if (esqlObj.exists()) {
				esqlObj.delete();
			}
			b.delete(0, b.length());
			monitor.worked(1);
		}	
		monitor.done();
	}

	/**
	 * utility method to get the row of the esql object code table for the given params
	 */
	public IRow getEsqlContentRow(
			String objAbsUri,
			String schemaName,
			String publicSymbol,
			EsqlContentTypeEnum contentType,
			String parameterList) {
		// The parameter list is accepted but not used as a match key, so rows that differ only in
		// PARAMETER_LIST count as duplicates.
		String columns[] = { "OBJ_ABSOLUTE_URI", "SCHEMA_NAME", "PUBLIC_SYMBOL", "CONTENT_TYPE" };
		Object values[] = { objAbsUri, schemaName, publicSymbol, contentType };
		IRow[] rows = ESQL_OBJECT_CODE_TABLE.selectRows(columns, values);
		
		// Null and empty results are both reported as null. More than one match breaks the
		// one-row-per-key rule and throws.
		if (rows == null) {
			return null;
		} else if (rows.length == 0) {
			return null;
		} else if (rows.length == 1) {
			return rows[0];
		} else {
			throw new IllegalStateException("Duplicate precompiled esql module for file "+objAbsUri+" and symbol "+publicSymbol); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * accessor for the esql object code linker
	 */
	public EsqlObjectCodeLinker getEsqlLinker(){
		// Created on first use and then shared across all callers. There is no locking around
		// this.
		if(__linker == null){
			__linker = new EsqlObjectCodeLinker(this);
		}
		return __linker;
	}

	/**
	 * Accessor for the schema used for the esql code factoring
	 */
	public ISchema getEsqlObjectCodeSchema() {
		return _esqlObjectCodeSchema;
	}

	/**
	 * Convenience method to initialize some of the resources of this plugin
	 */
	private void initSchema() {
		// The schema loads its saved state from this path if the file exists. The column fields
		// below depend on it, so this must run before any table access.
		_esqlObjectCodeSchema = new EsqlObjectCodeSchema(__schemaFilepath);
		ESQL_OBJECT_CODE_TABLE = _esqlObjectCodeSchema.getTable(ESQL_OBJECT_TABLE_NAME);
		
		OBJ_ABSOLUTE_URI_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("OBJ_ABSOLUTE_URI");
		SCHEMA_NAME_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn(SCHEMA_NAME_COLUMN_NAME);
		PUBLIC_SYMBOL_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("PUBLIC_SYMBOL");
		CONTENT_TYPE_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn(CONTENT_TYPE_COLUMN_NAME);
		DATA_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn("DATA");
		PARAMETER_LIST_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn(PARAMETER_LIST_COLUMN_NAME);
		MAP_TYPE_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn(MAP_TYPE_COLUMN_NAME);
		START_OFFSET_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn(START_OFFSET_COLUMN_NAME);
		STOP_OFFSET_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn(STOP_OFFSET_COLUMN_NAME);
		
		// The project name is left empty here and set on each call to clearTablesOnFullBuild.
		_projSelectOp = new ProjectSelectOperation("", OBJ_ABSOLUTE_URI_COLUMN); //$NON-NLS-1$
	}
	/**
	 * Handle the deletion of an esql source file, removing related rows and esqlobj file from the plugin state location
	 * 
	 * @param file
	 */
	public void processRemovedFile(IFile file, IProgressMonitor monitor) {
		// Rows are keyed by the platform URI of the resource, the same form setEsqlObjectCode
		// stores.
		String path = PlatformProtocol.createForResource(file);

		/* get the esql objects for this file */
		where[0] = "OBJ_ABSOLUTE_URI"; //$NON-NLS-1$
		value[0] = path;
		// where and value are shared one-element fields, so concurrent calls would overwrite each
		// other's keys.
		IRow[] rows = ESQL_OBJECT_CODE_TABLE.selectAndDeleteRows(where, value);

		monitor.beginTask(MessageFormat.format(__resourceBundle.getString(Removing_File), new String[] {path}), rows.length);
		
		for (int i = 0; i < rows.length; i ++) {
			IRow row = rows[i];
			EsqlContentTypeEnum contentType = (EsqlContentTypeEnum)row.getColumnValue(CONTENT_TYPE_COLUMN);
			// Only these content types own an esqlobj file. SCHEMA_PATH and SCHEMA_VARIABLE keep
			// their data inline. A MODULE_ROUTINE row holds "no.esqlobj", so its delete targets a
			// file that is never written.
			if (contentType == EsqlContentTypeEnum.SCHEMA_ROUTINE ||
				contentType == EsqlContentTypeEnum.MODULE ||
				contentType == EsqlContentTypeEnum.MODULE_21 ||
				contentType == EsqlContentTypeEnum.MODULE_ROUTINE) {

				String routinePath = (String)row.getColumnValue(DATA_COLUMN);
				monitor.subTask(routinePath);
				// The stored name is relative and is appended directly to a state location that
				// ends with a separator.
				File esqlObjFile = new File(__pluginStateLocation + routinePath);
				esqlObjFile.delete();
			}			
			monitor.worked(1);
		}
		monitor.done();
	}


	private static final ResourceBundle __resourceBundle = URIPlugin.getInstance().getResourceBundle();
	/**
	 * Writes the schema only when it is dirty. A null monitor is allowed, as during shutdown.
	 * Write errors are traced, not thrown, and leave a full rebuild as the recovery.
	 */
	private void saveSchema(IProgressMonitor monitor) {
		if (monitor != null) {
			String taskName = "";
			if (__resourceBundle != null){
				taskName = __resourceBundle.getString(Saving_Schema);			
			}
			monitor.beginTask(taskName, 1);
		}
		if (_esqlObjectCodeSchema != null) {
			// The early return skips monitor.done() in the finally block below, so a begun task is
			// left open when nothing changed.
			if (!_esqlObjectCodeSchema.isDirty()) {
				return;
			}
			DataOutputStream d = null;
			try {
				// Must match __schemaFilepath from startup, which is the file the schema
				// constructor reads back.
				FileOutputStream fos = new FileOutputStream(__pluginStateLocation + "esqlobjectcode.schema");//$NON-NLS-1$
				d = new DataOutputStream(fos);
				_esqlObjectCodeSchema.save(d);
			} catch (IOException e) {
				Trace.trace("Error saving esql state, full rebuild required", e);//$NON-NLS-1$
			} finally {
				if (monitor != null) {
					monitor.done();
				}
				try {
					if (d != null) {
						d.flush();
						d.close();
					}
				} catch (IOException e) {	}
			}
		}
	}

	private IColumn SCHEMA_NAME_COLUMN;
	private IColumn PUBLIC_SYMBOL_COLUMN;
	private IColumn CONTENT_TYPE_COLUMN;
	private IColumn OBJ_ABSOLUTE_URI_COLUMN;
	private IColumn PARAMETER_LIST_COLUMN;
	private IColumn DATA_COLUMN;
	private IColumn MAP_TYPE_COLUMN;
	private IColumn START_OFFSET_COLUMN;
	private IColumn STOP_OFFSET_COLUMN;
	private ITable ESQL_OBJECT_CODE_TABLE;
	private ISchema _esqlObjectCodeSchema;

	/**
	 * API for adding esql module or routine content.
	 *  
	 * @param file
	 * @param schemaName
	 * @param publicSymbol
	 * @param contentType
	 * @param data - the generated code, or the name of an esqlobj file
	 * @param parameterList
	 * @param mapType
	 * @param startOffset
	 * @param stopOffset
	 */
	public IRow setEsqlObjectCode(
			IFile file,
			String schemaName, 
			String publicSymbol,
			EsqlContentTypeEnum contentType, 
			String data,
			String parameterList, 
			EsqlMapRoutineTypeEnum mapType,
			int startOffset, 
			int stopOffset) {
		String objAbsUri = PlatformProtocol.createForResource(file);
		return setEsqlObjectCode(objAbsUri, schemaName, publicSymbol, contentType, data, parameterList, mapType, startOffset, stopOffset);
	}
	
	public IRow setEsqlObjectCode(
			String objAbsUri,
			String schemaName,
			String publicSymbol,
			EsqlContentTypeEnum contentType,
			String data,
			String parameterList,
			EsqlMapRoutineTypeEnum mapType,
			int startOffset,
			int stopOffset) {
		
		// Only platform: URIs are accepted, since processRemovedFile and the project select
		// operation look rows up by that form.
		if (!objAbsUri.startsWith("platform:")) { //$NON-NLS-1$
			throw new IllegalArgumentException("fileAbsUri must be platform protocol");
		}	
		// An existing row for the same key is reused, so calling again overwrites DATA rather than
		// adding a duplicate.
		IRow row = getEsqlContentRow(objAbsUri, schemaName, publicSymbol, contentType, parameterList);
		if (row == null) {
			row = addEsqlContentRow(null, objAbsUri, schemaName, publicSymbol, contentType, parameterList, mapType, startOffset, stopOffset);
		} 
		// Routine rows hold offsets rather than code. The placeholder keeps DATA non-empty without
		// creating a file.
		if (contentType == EsqlContentTypeEnum.MODULE_ROUTINE){
			row.setColumnValue(START_OFFSET_COLUMN, new Integer(startOffset));
			row.setColumnValue(STOP_OFFSET_COLUMN, new Integer(stopOffset));
			
			// Put a placeholder name value
			row.setColumnValue(DATA_COLUMN, "no.esqlobj");
			
		} else if (contentType == EsqlContentTypeEnum.SCHEMA_PATH ||
			contentType == EsqlContentTypeEnum.SCHEMA_VARIABLE) 
		{
			row.setColumnValue(DATA_COLUMN, data);			
		} else {
			
			// Data that already names an esqlobj file is stored as is
			if(data.endsWith(".esqlobj")){
				row.setColumnValue(DATA_COLUMN, data);
			} else {
				File file = null;
				
				String name = (String)row.getColumnValue(DATA_COLUMN);
				
				// No name is associated with this module precompile yet
				if (name == null || "".equals(name)) { //$NON-NLS-1$
					
					// Generate a file random name we can use to store the module on disk
					name = generateName();
					file = new File(__pluginStateLocation + name);
					
					// On a collision, regenerate the name
					while (file.exists()) {
						name = generateName();
						file = new File(__pluginStateLocation + name);
					}
					row.setColumnValue(DATA_COLUMN, name);
					
				} else {
					file = new File(__pluginStateLocation + name);
				}
				
				// Write the generated code to the file
				try {
					FileOutputStream fos = new FileOutputStream(file);
					// Uses the platform default charset. Write failures are logged with the
					// symbol, and the row is still returned.
					OutputStreamWriter osw = new OutputStreamWriter(fos);
					
					osw.write(data);
					osw.flush();
					osw.close();
					
				} catch (IOException e) {
					String[] args = { publicSymbol };				
					UtilityPlugin.getInstance().logError(985, null, args, e);
				}
			}
		}
			
		return row;
	}
	
	/**
	 * API for adding esql module or routine content.
	 * 
	 * Note, no stop offset.
	 * 
	 * @param file
	 * @param schemaName
	 * @param publicSymbol
	 * @param contentType
	 * @param data
	 * @param parameterList
	 * @param mapType
	 * @param startOffset
	 */
	public IRow setEsqlObjectCode(
			IFile file,
			String schemaName, 
			String publicSymbol,
			EsqlContentTypeEnum contentType, 
			String data, 
			String parameterList,
			EsqlMapRoutineTypeEnum mapType, 
			int startOffset) {
		// A stop offset of -1 marks it as not supplied.
		return setEsqlObjectCode(file, schemaName, publicSymbol, contentType, data, parameterList, mapType, startOffset, -1);
	}

	
	/**
	 * API for adding esql module or routine content.
	 * 
	 * Note, no start or stop offset.
	 * 
	 * @param file
	 * @param schemaName
	 * @param publicSymbol
	 * @param contentType
	 * @param data
	 * @param parameterList
	 * @param mapType
	 */
	public IRow setEsqlObjectCode(
			IFile file,
			String schemaName, 
			String publicSymbol,
			EsqlContentTypeEnum contentType, 
			String data, 
			String parameterList,
			EsqlMapRoutineTypeEnum mapType) {
		// Start and stop offsets of -1 mark them as not supplied.
		return setEsqlObjectCode(file, schemaName, publicSymbol, contentType, data, parameterList, mapType, -1, -1);
	}	
	
	/**
	 * @see org.eclipse.core.runtime.Plugin#shutdown()
	 */
	public void shutdown() throws CoreException {
		
		// Persists dirty state before the base shutdown runs.
		saveSchema(null);
		super.shutdown();
		
	}

	/**
	 * Helper variable for passing in to find a matching row
	 */
	private final Object[] value = new Object[1];

	/**
	 * Helper variable for passing in to find a matching row
	 */
	private final String[] where = new String[1];
	@Override
	public void startup() throws CoreException {
		
		super.startup();
		// The trailing separator lets names be concatenated directly onto this path everywhere
		// else in the class.
		__pluginStateLocation = getStateLocation().toString() + File.separator;
		__schemaFilepath = __pluginStateLocation + "esqlobjectcode.schema";//$NON-NLS-1$

		// Must follow the path setup, because the schema constructor loads from __schemaFilepath.
		initSchema();
	}

	public void buildEnd(IProgressMonitor monitor) {
		saveSchema(monitor);
	}

	static public final String Saving_Schema = "ESQLObj.Saving_Schema";

	public static final String Removing_File = "ESQLObj.Removing_File";

	public static final String Cleaning_Project = "ESQLObj.Cleaning_Project";
}
