/*
 * Assembles the ESQL text for one module from rows of the plug-in's object code table and from
 * object code files kept in the plug-in's state location. createBrokerSchema picks a format from
 * the "EsqlFormat" property. The version 2.1 format returns the module's stored file as is. The
 * default format walks a stack of schema names and writes, for each one, a CREATE SCHEMA
 * statement, a PATH statement, the schema's variable definitions, the module body for the first
 * schema only, and its routines. Schemas named in PATH rows are pushed onto the stack so they are
 * generated in turn, and a set of already generated names stops repeats. A missing row, an empty
 * file name or an unreadable file is traced and ends in an IllegalStateException.
 */
package com.ibm.etools.mft.builder.esqlobj;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.esqlobj.internal.Trace;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.resources.IFile;

/**
 * The EsqlObjectCodeLinker class links part of an ESQL program schema by assembling
 * all the constants, declaration statements and routine statements associated
 * with a module name.
 *
 */
public final class EsqlObjectCodeLinker implements IEsqlObjectCodeConstants, SubroutineBuilderConstants {

	public static final String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Vendor.";

	//  Module parameter list is unused.
	private final static String ESQLOBJ_MODULE_PARAMLIST = ""; 
	
	//  Reference to the one and only EsqlObjectCodePlugin instance in the workbench.
	private EsqlObjectCodePlugin _esqlPlugin = EsqlObjectCodePlugin.getInstance();
	
	//  The plug-in's state location directory, ending with a file separator.
	private String _pluginStateLocation = _esqlPlugin.getStateLocation().toOSString() + File.separator;
	
	//  The ESQL object code table of the plug-in.
	private EsqlObjectCodeTable ESQL_OBJECT_CODE_TABLE = (EsqlObjectCodeTable) _esqlPlugin.getEsqlObjectCodeSchema().getTable("ESQL_OBJECT_CODE_TABLE");

	//  The ESQL object code table is defined with several columns used by the plug-in.
	private IColumn OBJ_ABSOLUTE_URI_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn ("OBJ_ABSOLUTE_URI");	
	/**
	 * Field initializers run when the linker is constructed, so each linker looks up the table and
	 * these columns once; the names must match columns the table knows.
	 */
	private IColumn SCHEMA_NAME_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn ("SCHEMA_NAME");	
	private IColumn PUBLIC_SYMBOL_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn ("PUBLIC_SYMBOL");	
	private IColumn CONTENT_TYPE_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn ("CONTENT_TYPE");	
	private IColumn DATA_COLUMN = ESQL_OBJECT_CODE_TABLE.getColumn ("DATA");
	private IColumn PARAMETER_LIST_COLUMN;
	
	/**
	 * Construct the EsqlObjectCodeLinker class.
	 */
	EsqlObjectCodeLinker(EsqlObjectCodePlugin plugin)
	{
	}

	/**
	 * Generate the ESQL code that represents a particular module.
	 *
	 * @param resource			The ESQL file that defines the module.
	 * @param moduleName 		The name of the module to be assembled.
	 * @param plugInProperties	Properties whose "EsqlFormat" entry selects the output format.
	 *
	 * @return					A String of the generated ESQL.
	 */
	public String createBrokerSchema(
			IFile resource,
			String moduleName,
			Properties plugInProperties) {

		// A null plugInProperties throws a NullPointerException here. A missing key yields null,
		// which fails the equals test below and selects the broker schema format.
		String esqlFormatKey = (String) plugInProperties.get("EsqlFormat");

		if ("Version21Format".equals(esqlFormatKey)) {
			return createVersion21Format(
					resource,
					moduleName,
					plugInProperties);
		}
		else {
			return createBrokerSchemaFormat(
				resource,
				moduleName,
				plugInProperties);
		}
	}

	private String createVersion21Format(
			IFile resource,
			String moduleName,
			Properties plugInProperties) {
		// The schema name is the project-relative path of the file's folder with '/' turned into
		// '.', so a file in folder a/b gets schema a.b and a file in the project root gets the
		// empty schema name.
		String schemaName = resource.getParent().getProjectRelativePath().toString().replace('/', '.');
		EsqlProtocolComposer protocolComposer = new EsqlProtocolComposer();	
		String moduleSubroutineSymbol = protocolComposer.composeEsqlSchemaScopeSubroutineSymbol(schemaName, moduleName);		
		String objAbsoluteUri = PlatformProtocol.createForResource(resource);		
		// The row is keyed by the file's platform URI, the schema, the composed module symbol, the
		// MODULE_21 content type and an empty parameter list. Its DATA column holds the object
		// code file name relative to the state location.
		IRow fileNameRow = _esqlPlugin.getEsqlContentRow(objAbsoluteUri, schemaName, moduleSubroutineSymbol, EsqlContentTypeEnum.MODULE_21, "");
		String message;
		if (fileNameRow == null) {
			message = "EsqlObjectCodeLinker: module named [" + moduleName + "] is not defined in file [" + resource.getName() + "]";
			Trace.trace(message);
			throw new IllegalStateException(message);
		}
		else {
			String fileName = (String) fileNameRow.getColumnValue(DATA_COLUMN);
			if (fileName == null || fileName.equals("")) {
				message = "EsqlObjectCodeLinker: no esqlobj file for module named [" + moduleName + "]";
				Trace.trace(message);
				throw new IllegalStateException(message);
			}
			else {
				fileName = _pluginStateLocation + fileName;
				// The stored module text is returned with no CREATE SCHEMA, PATH or routine text
				// added around it.
				String moduleBody = readUTF8File(fileName);
				return moduleBody;
			}
		}
	}

	private String createBrokerSchemaFormat(
			IFile resource,
			String moduleName,
			Properties plugInProperties) {

		final boolean DEBUG_TIMING = false;
		
		long startCompileMark = 0;
			
		if (DEBUG_TIMING) {
			startCompileMark = System.currentTimeMillis();
		}

		if (DEBUG_TIMING) System.out.println("%%%%EsqlCompiler.processEsql()  + start processing at "+Long.toString(startCompileMark)
				+ " for "+resource.getName());
		
		if (DEBUG_TIMING) {
			long endUsesSchemaMark = 	System.currentTimeMillis();
			System.out.println("%%%%                            + compute usesSchemas "+
										Long.toString((endUsesSchemaMark - startCompileMark)/1000) +
										" seconds.");
		}	
		
		String schemaName = resource.getParent().getProjectRelativePath().toString().replace('/', '.'); 
		
		StringBuffer sb = new StringBuffer(32768);
		
		String moduleSubroutineSymbol = new EsqlProtocolComposer().composeEsqlSchemaScopeSubroutineSymbol(schemaName, moduleName);
		String objAbsoluteUri = PlatformProtocol.createForResource(resource);
		//  Look up the row that holds the module's object code file name.
		IRow fileNameRow = _esqlPlugin.getEsqlContentRow(objAbsoluteUri, schemaName, moduleSubroutineSymbol, EsqlContentTypeEnum.MODULE, "");
		
		String message;
		if (fileNameRow == null) {
			message = "EsqlObjectCodeLinker: module named [" + moduleName + "] is not defined in file [" + resource.getName() + "]";
			Trace.trace(message);
			throw new IllegalStateException(message);
		}
		else {
			String fileName = (String) fileNameRow.getColumnValue(DATA_COLUMN);
			if (fileName == null || fileName.equals("")) {
				message = "EsqlObjectCodeLinker: no esqlobj file for module named [" + moduleName + "]";
				Trace.trace(message);
				throw new IllegalStateException(message);
			}
			else {
				// DATA holds a name relative to the state location, which ends with a separator;
				// prefixing it gives the full path that codeGenSchema reads for the module body.
				fileName = _pluginStateLocation + fileName;
	
				Stack stack = new Stack();
				
				// The default schema "" is pushed first, so it is popped last. The module's own
				// schema is pushed on top, so it is popped first and is the one that receives the
				// module body. A schema written as the quoted empty name is treated as the default
				// schema.
				if (schemaName.equals("") || schemaName.equals("\"\"")) {
					stack.push("");
				}
				else {
					stack.push("");
					stack.push(schemaName);
				}
				
				ISearchPath searchPath = new MessagingSearchPath(resource);
				
				Set genSchemas = new HashSet();
					
				while (!stack.isEmpty()) {
					String knownSchema = (String) stack.pop();
					// Turning the quoted empty name into "" makes both spellings a single entry in
					// genSchemas, so the default schema is generated once.
					if (knownSchema.equals("\"\"")) { 
						knownSchema = "";
					}
					// genSchemas makes each schema appear once in the output, even when PATH rows
					// name it several times or name each other in a cycle. For example, take
					// folder a/b whose PATH rows name c. The stack ["", a.b] pops a.b with the
					// body and gains c, then pops c, then pops "". That gives three CREATE SCHEMA
					// blocks.
					if (genSchemas.contains(knownSchema)) {
						continue;
					}	
					else {
						genSchemas.add(knownSchema);
					}	
					
					Set schemas = new HashSet();
					
					//  The module body is only emitted with the first generated schema.
					codeGen50Esql(sb, knownSchema, fileName, stack, searchPath);
					// Clearing the file name after the first pass keeps the module body from being
					// appended again for later schemas.
					fileName = null;
					
					Iterator i = schemas.iterator();
					while (i.hasNext()) { 
						stack.push(i.next());
					}
				}
			}
		}
		String moduleBody = sb.toString(); 
		return moduleBody;
	}

	
	private void codeGen50Esql(
			StringBuffer sb, 
			String schemaName, 
			String fileName,
			Stack stack,
			ISearchPath searchPath) {
		
		// Output order for each schema is CREATE SCHEMA, PATH, variable definitions, the module
		// body if there is one, then routines.
		codeGenCreateSchema(sb, schemaName);		
		
		HashSet additionalSchemas = new HashSet();
		codeGenPath(sb, schemaName, additionalSchemas, searchPath);
		// Schema names found in PATH rows go onto the caller's stack so that the loop in
		// createBrokerSchemaFormat generates them later.
		stack.addAll(additionalSchemas);
		
		codeGenSchema(sb, fileName, schemaName, searchPath);
	}
	
	
	//============================
	//
	//  C R E A T E   S C H E M A
	//
	//============================
	private void codeGenCreateSchema(
			StringBuffer sb, 
			String schemaName) {
		// The default schema is written as the quoted empty identifier, giving CREATE SCHEMA "".
		if (! schemaName.equals("")) {
			sb.append('\n');
			sb.append("CREATE SCHEMA");
			sb.append(' ');
			sb.append(schemaName);
			sb.append("\n\n");
		}
		else {
			sb.append('\n');
			sb.append("CREATE SCHEMA");
			sb.append(" \"\"\n\n");
		}
	}

	
	//====================
	//
	//  P A T H
	//
	//====================
	private void codeGenPath(
			StringBuffer sb, 
			String schemaName, 
			Collection paths,
			ISearchPath searchPath) {
		String[] columns = new String[2];
		columns[0] = "SCHEMA_NAME";
		columns[1] = "CONTENT_TYPE";

		Object[] values = new Object[2];		
		values[0] = schemaName;
		values[1] = EsqlContentTypeEnum.SCHEMA_PATH;
		
		// Selects rows whose schema name matches and whose content type is SCHEMA_PATH, narrowed
		// by the resource's messaging search path; each row's DATA holds one path entry.
		IRow[] rows = ESQL_OBJECT_CODE_TABLE.selectRowsWithSearchPath(columns, values, searchPath);
		
		for (int i=0 ; i < rows.length ; i++ ) {
			// paths is a HashSet supplied by codeGen50Esql, so repeated entries collapse and the
			// PATH list comes out in hash order, not row order.
			paths.add( (String) rows[i].getColumnValue(DATA_COLUMN));
		}
		
		Iterator p = paths.iterator();
		// With no entries nothing is written. Otherwise the entries are comma separated, for
		// example PATH c,d followed by a blank line.
		if (paths.size() > 0) {
			sb.append("PATH ");
		}
		p = paths.iterator();
		while (p.hasNext()) {
			String pathName = (String) p.next();
			sb.append(pathName);
			if (p.hasNext()) {
				sb.append(',');
			}		
		}
		if (paths.size() > 0) {
			sb.append("\n\n");
		}
	}
	
	
	//===============
	//
	//  S C H E M A
	//
	//===============
	private void codeGenSchema(
			StringBuffer sb, 
			String fileName,
			String schemaName,
			ISearchPath searchPath) {
		codeGenSchemaConstants(sb, schemaName, searchPath);
		// Constants come before the body and routines come after it; fileName is null for every
		// schema except the first one generated.
		if (fileName != null) {
			String text = readUTF8File(fileName);
			sb.append(text);
		}		
		codeGenSchemaRoutines(sb, schemaName, searchPath);
	}

	
	//=====================================
	//
	//  S C H E M A   C O N S T A N T S
	//
	//=====================================
	//
	//  Append the variable definitions stored for the schema, one per line.
	//
	private void codeGenSchemaConstants(
			StringBuffer sb, 
			String schemaName,
			ISearchPath searchPath) {
		String[] columns = new String[2];
		columns[0] = "SCHEMA_NAME";
		columns[1] = "CONTENT_TYPE";

		Object[] values = new Object[2];		
		values[0] = schemaName;
		values[1] = EsqlContentTypeEnum.SCHEMA_VARIABLE;
		
		// For SCHEMA_VARIABLE rows, DATA holds the definition text itself, which is appended one
		// row per line.
		IRow[] rows = ESQL_OBJECT_CODE_TABLE.selectRowsWithSearchPath(columns, values, searchPath);

		for (int i=0 ; i < rows.length ; i++ ) {
			sb.append( (String) rows[i].getColumnValue(DATA_COLUMN));
			sb.append('\n');
			
		}
	}

	
	//=======================================
	//
	//  S C H E M A   R O U T I N E S
	//
	//=======================================
	private void codeGenSchemaRoutines(
			StringBuffer sb, 
			String schemaName,
			ISearchPath searchPath) {
		String[] columns = new String[2];
		columns[0] = "SCHEMA_NAME";
		columns[1] = "CONTENT_TYPE";

		Object[] values = new Object[2];		
		values[0] = schemaName;
		values[1] = EsqlContentTypeEnum.SCHEMA_ROUTINE;
		
		IRow[] rows = ESQL_OBJECT_CODE_TABLE.selectRowsWithSearchPath(columns, values, searchPath);
		
		for (int i=0 ; i < rows.length ; i++ ) {
			// Routine rows store a file name in DATA, not text. The routine is read from the state
			// location, so a missing file aborts the whole link with an IllegalStateException.
			String fileName = (String) rows[i].getColumnValue(DATA_COLUMN);		
						
			String fullFileName = _pluginStateLocation + fileName; 
		
			String text = readUTF8File(fullFileName);
			sb.append(text);		
			sb.append('\n');
		}
	}
	
	
	//======================================
	//
	//  R E A D    U T F - 8    F I L E
	//
	//======================================
	private String readUTF8File (String fileName) {

		File file = new File(fileName); 
		FileInputStream inputStream = null;
		InputStreamReader inputStreamReader =  null;
		
		try {
			// A missing file and an unsupported encoding both surface here as an IOException.
			// Either one is logged, traced and turned into an IllegalStateException.
			inputStream = new FileInputStream(file);
			inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
		}
		catch (IOException e) {							
			logError(e);
			String message = "EsqlObjectCodeLinker: no such file named [" + fileName + "]";
			Trace.trace(message);
			throw new IllegalStateException(message);
		}

		// UTF-8 uses at least one byte per char, so the file's byte length is enough capacity for
		// the decoded text.
		StringBuffer sb = new StringBuffer( (int) file.length() );

		int chunk_size = 4096;
		int chunk = 0;
		char[] charChunk = new char[chunk_size];
		
		try {
			// Each call reads up to 4096 chars, and only the count returned is appended; -1 marks
			// the end of the stream.
			chunk = inputStreamReader.read(charChunk);
			
			while ( chunk != -1 ) {
				sb.append(charChunk,0,chunk );
				chunk = inputStreamReader.read(charChunk);
			} 
		}
		catch (IOException e) {
			logError (e);
			String message = e.getMessage();

			Trace.trace(message);
			throw new IllegalStateException(message);
		}
		finally {
			try {
				// Closing the reader also closes the underlying FileInputStream. An exception
				// thrown from this finally block replaces any exception already thrown by the read
				// loop.
				inputStreamReader.close();
			}
			catch (IOException e) { 
				logError (e);
				String message = e.getMessage();
				Trace.trace(message);
				throw new IllegalStateException(message);	
			}
		}		
		return sb.toString();
		
	} 

	
	//  logError()
	//
	//  Write an error message to the log file.
	//
	private void logError (Throwable exception) {
			String message = exception.getMessage();

			// A null or blank message selects log code 801, with the exception's class name in
			// both argument arrays. Otherwise code 800 receives the class name and the trimmed
			// message.
			if (message != null) {
				message = message.trim();
			}
			if ( (message == null) || (message.length() == 0) ) {
				Object[] args = new Object[1];
				args[0]= exception.getClass().getName();
				UtilityPlugin.getInstance().logError (801, args, args, exception);
			}
			else {
				String exceptionName = exception.getClass().getName();
				UtilityPlugin.getInstance().logError( 
					800,
					new Object[] { exceptionName },
					new Object[] { exceptionName, message },
					exception );
			}
		}	
}
