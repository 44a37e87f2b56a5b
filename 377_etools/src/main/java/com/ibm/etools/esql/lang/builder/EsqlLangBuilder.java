/*
 * Incremental project builder for .esql files that records each file's public symbols and, once a
 * build ends, validates each file and stores its object code. processAddedFile and
 * processChangedFile parse a file through collectPublicSymbols, which records its top-level PATH
 * entries, constants, shared variables, routines and modules in SYMBOL_TABLE and queues the parse
 * result in fEsqlParseResult. buildEnd then runs validate on each queued result: it clears
 * markers, runs EsqlLangValidator, stores public and referenced symbols, creates problem markers
 * and, if the file has no error marker, stores one object-code entry per statement plus a combined
 * path entry. buildStart must clear the queue first, and the schema name always comes from the
 * file's path segments.
 */
package com.ibm.etools.esql.lang.builder;

import com.ibm.etools.esql.lang.esqlexpression.CHAR;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqllang.ConstantDefinitionStatement;
import com.ibm.etools.esql.lang.esqllang.DeclareStatement;
import com.ibm.etools.esql.lang.esqllang.EsqllangPackage;
import com.ibm.etools.esql.lang.esqllang.ModuleStatement;
import com.ibm.etools.esql.lang.esqllang.PathStatement;
import com.ibm.etools.esql.lang.esqllang.SchemaStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlMarkerUtil;
import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.esql.lang.esqlparser.ParseProblem;
import com.ibm.etools.esql.lang.plugin.EsqllangPlugin;
import com.ibm.etools.esql.lang.validation.EsqlLangValidator;
import com.ibm.etools.esql.lang.validation.EsqlPublicSymbol;
import com.ibm.etools.esql.lang.validation.EsqlReferenceSymbol;
import com.ibm.etools.mft.builder.esqlobj.AbstractEsqlObjectCodeIncrementalProjectBuillder;
import com.ibm.etools.mft.builder.esqlobj.EsqlContentTypeEnum;
import com.ibm.etools.mft.builder.esqlobj.EsqlMapRoutineTypeEnum;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodePlugin;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;

public class EsqlLangBuilder extends AbstractEsqlObjectCodeIncrementalProjectBuillder implements IEsqlLangBuilderConstants, IDependencyGraphConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * Resource-bundle text that buildEnd puts in front of each file name in its progress sub-task
	 * label.
	 */
	final String buildingFile = fUriPlugin.getResourceBundle().getString("Builder.monitorChanged"); //$NON-NLS-1$
	/**
	 * Queue of EsqlParseResult objects filled by collectPublicSymbols and drained in buildEnd, so
	 * every changed file's symbols are recorded before any file is validated.
	 */
	private ArrayList fEsqlParseResult = new ArrayList();

	protected void buildStart(IProgressMonitor monitor) throws CoreException {
		super.buildStart(monitor);
		// Drops results left from an earlier build so they are not validated again.
		fEsqlParseResult.clear();
	}
	protected void buildEnd(IProgressMonitor monitor) throws CoreException {
		super.buildEnd(monitor);
		Iterator iter = fEsqlParseResult.iterator();
		EsqlParseResult result;
		// Each queued result is validated in queue order; a CoreException for one file is logged
		// and the loop goes on to the next file.
		while(iter.hasNext()) {
			result = (EsqlParseResult)iter.next();
			monitor.subTask(buildingFile + result.file.getName());
			try {
				validate(result);
			} catch (CoreException e) {
				// if something goes wrong with compiling(eg: we can't read a file),
				// log error and move on
				EsqlUtil.logError(e);
			}
		}
		// Clearing after the loop leaves nothing queued for the next build.
		fEsqlParseResult.clear();
	}
	/**
	 * Reads the whole file into a String using the workspace default encoding, for the parser
	 * only; validate reads the text again through EsqlUtil.getContent.
	 */
	private String getFileContent(IFile file) throws CoreException {
		InputStream inputStream = file.getContents(false);
		String charset = ResourcesPlugin.getEncoding();
		
		// create the input stream reader
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(new BufferedInputStream(inputStream), charset);
		} catch (UnsupportedEncodingException e) {
			EsqlUtil.logError(e);
			// An unsupported encoding name falls back to a reader over the raw stream using the
			// platform default charset.
			reader = new InputStreamReader(inputStream);
		}

		StringBuffer ret = new StringBuffer();
		char ca[] = new char[2048];
		int iLen = 0;
		try{
			// Reads in 2048-character chunks until read returns -1; an IOException is logged and
			// whatever text was read so far is returned.
			while ((iLen = reader.read(ca)) > 0){
				ret.append(ca, 0, iLen);
			}
		} catch(IOException e) {
			EsqlUtil.logError(e);
		} finally{
			try {
				// Closing the underlying stream in finally also ends the reader's source, whether
				// the read loop finished or failed.
				inputStream.close();
			} catch (IOException e) {
				EsqlUtil.logError(e);
			}
		}

		return ret.toString();
	}
	/**
	 * Carries one file's parse output (syntax errors, tasks and root node) from composeSyntaxTree,
	 * through fEsqlParseResult, to validate.
	 */
	protected class EsqlParseResult {
        protected IFile file;
        protected Vector parserErrors;
        protected Vector parserTasks;
        protected SyntaxNode syntaxRootTree;
	}
	private EsqlParser createParser(String text) {
		EsqlParser parser = new EsqlParser(text);
		// Clears any syntax errors and tasks on the new parser so its lists start empty before
		// parse runs.
		parser.clearSyntaxErrors();
		parser.clearTasks();
		return parser;
	}
	public boolean isBuildable(IFile file) {
		// file extension should match
		return "esql".equalsIgnoreCase(file.getFileExtension()) && isValidPath(file);
	}
	protected void processAddedFile(IFile file, IProgressMonitor monitor) throws CoreException {
		monitor.beginTask(EsqllangPlugin.getInstance().getString("Progress.esql.file", new Object[] {  //$NON-NLS-1$
			file.getName()
		}), 1);
		// The progress task has a single unit, marked worked before parsing starts.
		monitor.worked(1);
		// the source directory is already verified by isBuildable
		isValidPath(file);
		// Parses the file, records its public symbols and queues it for validation in buildEnd.
		collectPublicSymbols(file);
		monitor.done();
	}
	protected void processChangedFile(IFile file, IProgressMonitor monitor) throws CoreException {
		monitor.beginTask(EsqllangPlugin.getInstance().getString("Progress.esql.file", new Object[] {  //$NON-NLS-1$
			file.getName()
		}), 1);
		// Same steps as for an added file, so a changed file is fully parsed and queued again.
		monitor.worked(1);
		// the source directory is already verified by isBuildable
		isValidPath(file);
		collectPublicSymbols(file);
		monitor.done();
	}
	// validate one ESQL file
	private void validate(EsqlParseResult parseResult) throws CoreException {
		// clean up markers
		EsqlMarkerUtil.clearAllESQLMarkers(parseResult.file);

		// Platform URI of the file, passed to the plugin so that object code already stored for
		// this file is removed before incrementallyCompile stores the new entries.
		String objURI = PlatformProtocol.createForResource(parseResult.file);
		String schema = null;
		__plugin.removeEsqlForFile(objURI);

		EsqlLangValidator validator = new EsqlLangValidator();
		validator.setValidationFile(parseResult.file);
		// Document over the file text, used to turn offsets into line numbers in reportErrors.
		String content = EsqlUtil.getContent(parseResult.file);
		Document doc = new Document(content);
		validator.setValidationCode(content);
		// Schema name taken from the file path; incrementallyCompile uses the same value as its
		// msgSetID.
		schema = extractSchema(URI.createURI(parseResult.file.getFullPath().toString()));
		SyntaxNode tree = parseResult.syntaxRootTree;
		// Validation runs only on a StatementList root; the third argument tells the validator
		// whether parsing gave no syntax errors.
		if (tree instanceof StatementList) {
			((EsqlLangValidator)validator).validate((StatementList)tree,schema, parseResult.parserErrors.isEmpty());
		}
		// Public symbols go to both tables and referenced symbols only to REFERENCED_TABLE, all
		// keyed by this file.
		updatePublicSymbols(parseResult.file,validator.getPublicSymbols());
		updateReferencedSymbols(parseResult.file,validator.getReferencedSymbols());
			// collect all errors
		Vector errors = new Vector();
		// Parser errors, parser tasks and validator errors go into one list so reportErrors can
		// drop duplicates across all three before creating markers.
		errors.addAll(parseResult.parserErrors);
		errors.addAll(parseResult.parserTasks);
		errors.addAll(validator.getBuildErrors());
		// report non-dependency errors first
		reportErrors(parseResult.file, errors, doc);
		// next, incrementally compile it
		incrementallyCompile(parseResult.file, schema, tree, validator.getReferencedPathList(), content);
	}
				
	/**
	 * Adds each public symbol to SYMBOL_TABLE and to REFERENCED_TABLE with the same fields, its
	 * offsets converted to decimal strings.
	 */
	private void updatePublicSymbols(IFile file, Collection publicSymbols) {
		EsqlPublicSymbol symbolInfo; 
		for (Iterator iter = publicSymbols.iterator();iter.hasNext();) {
			symbolInfo = (EsqlPublicSymbol)iter.next();
			SYMBOL_TABLE.addSymbol(file,symbolInfo.getSymbol(),Integer.toString(symbolInfo.getStartOffset()),Integer.toString(symbolInfo.getStopOffset()),symbolInfo.getData(),symbolInfo.getSignature(),symbolInfo.getLineNumber());
			REFERENCED_TABLE.addReference(file,symbolInfo.getSymbol(),Integer.toString(symbolInfo.getStartOffset()),Integer.toString(symbolInfo.getStopOffset()),symbolInfo.getData(),symbolInfo.getSignature(),symbolInfo.getLineNumber());
		}
	}
	private void updateReferencedSymbols(IFile file, Collection referencedSymbols) {
		EsqlReferenceSymbol symbolInfo; 
		for (Iterator iter = referencedSymbols.iterator();iter.hasNext();) {
			symbolInfo = (EsqlReferenceSymbol)iter.next();
			// A reference has a single location, so that value is used as both start and stop, and
			// the signature column is empty.
			REFERENCED_TABLE.addReference(file,symbolInfo.getSymbol(),Integer.toString(symbolInfo.getLocation()),Integer.toString(symbolInfo.getLocation()),symbolInfo.getData(),"",symbolInfo.getLineNumber()); //$NON-NLS-1$
		}
	}
	/*
	 * extract the schema name from file name, 
	 * by taking out the segments containing ".esql"
	 * For example, "/proj/brokerSchema/test.esql" gives "brokerSchema"
	 */
	private String extractSchema(URI fileURI) {
		// "*" is returned when the URI is null or has one segment or fewer.
		String schema = "*";   //$NON-NLS-1$
		if (fileURI != null && fileURI.segmentCount() > 1) {
			int length = fileURI.segmentCount();
			schema = ""; //$NON-NLS-1$
			// Segment 0 is the project and is skipped; every later segment not ending in ".esql"
			// is joined with dots, so "/p/a/b/x.esql" gives "a.b" and "/p/x.esql" gives "".
			for (int i=1;i<length;i++) {
				if (!fileURI.segment(i).endsWith(".esql")) {
					if (!schema.equals(""))  {//$NON-NLS-1$
						schema += ".";  //$NON-NLS-1$
					}
					schema += fileURI.segment(i);
				}
			}
		}
		return schema;
	}
	/*
	 * parse the current file and collect the parse problems;
	 * it's assumed that the file really exists
	 */
	private EsqlParseResult composeSyntaxTree(IFile file) throws CoreException {
		// The parser works on text from getFileContent, read with the workspace encoding.
		String content = getFileContent(file);
		EsqlParser parser = createParser(content);
		if (parser == null) return null;
		
		try {
			// Any Throwable from parse is logged and not rethrown, so the errors, tasks and
			// partial root the parser holds are still returned.
			parser.parse(false);
		} catch (Throwable e) {
			EsqlUtil.logError(e);
		}
        EsqlParseResult result = new EsqlParseResult();
        result.file = file;
        result.parserErrors = parser.getSyntaxErrors();
        result.parserTasks = parser.getTasks();
        result.syntaxRootTree = parser.getRootSyntaxNode();
		return result;
	}

	private EsqlParseResult collectPublicSymbols(IFile file) throws CoreException{
		EsqlParseResult result=composeSyntaxTree(file);
		
		// A null result means no parse was done, so nothing is queued and no symbols are recorded.
		if (result == null){
			return result;
		}
		SyntaxNode tree = result.syntaxRootTree;
		// Only StatementList roots are queued, which is why incrementallyCompile can cast every
		// queued tree to StatementList.
		if (tree != null && tree instanceof StatementList) {
		    //	put it in this list, it will be compiled in buildEnd() 
		    fEsqlParseResult.add(result); 
			ArrayList stmts = ((StatementList)tree).getStatements();
			ArrayList list = new ArrayList();
			int size = stmts.size();
			String schema = extractSchema(URI.createURI(file.getFullPath().toString()));
			String content = EsqlUtil.getContent(file);
			Document doc = new Document(content);
			boolean pathMayBeDifferent = false;
			int found = 0;
			// PATH symbols stored for this file by an earlier build; matched entries are set to
			// null and counted in found, so any left over show that the path changed.
			String paths[] = computePreviousPath(file);
			PathStatement pathStmt = null;
			for (int i = 0; i < size; i++) {
				if (!(stmts.get(i) instanceof Statement)) continue;
				Statement stmt = (Statement)stmts.get(i);
				// Statements nested inside a module or other block are skipped; only top-level
				// statements give public symbols.
				if(stmt.getBlockOpen()!=null){//nested inside another block
					continue;
				}
				if (stmt instanceof PathStatement) {
					pathStmt = (PathStatement)stmt;
					EList pathList = pathStmt.getPathList().getSyntaxNodes();
					
					// A different count alone marks a change, for example two stored PATH entries
					// against three now.
					if(pathList.size()!=paths.length){
						pathMayBeDifferent = true;	
					}
					for (int j = 0; j < pathList.size(); j++) {
						String compose = null;
						SyntaxNode node = (SyntaxNode)pathList.get(j);
						
						compose = EsqlProtocolComposer.composeEsqlPathSymbol(schema, node.getIdString());
						list.add(new EsqlPublicSymbol(
							compose, 
							node.getStartOffset(),
							node.getStopOffset(),
							EsqlUtil.getLineNumber(doc,node.getStartOffset()),//This is line number data for the symbol
							"", //$NON-NLS-1$
							"")); //$NON-NLS-1$
						// A match is nulled and the search stops, so each stored entry is matched
						// at most once even if the new PATH repeats a name.
						for (int k = 0; k < paths.length; k++) {
							if (compose.equals(paths[k])) {
								paths[k] = null;
								found++;
								break;
							}
						}
					}
					// found adds up over all PATH statements in the file, so this compares total
					// matches with the number of stored entries.
					if (found != paths.length) {
						pathMayBeDifferent = true;
					}
				}
				else if (stmt instanceof ConstantDefinitionStatement) {
					ConstantDefinitionStatement constDef = (ConstantDefinitionStatement) stmt;
					Iterator iter = constDef.getIdList().getSyntaxNodes().iterator();
					while (iter.hasNext()) {
						Identifier id = (Identifier) iter.next();
						String compose = EsqlProtocolComposer.composeEsqlVariableSymbol(schema, id.getIdentifier());
						String type = null;
						// Symbol data is CONSTANT_NAME, CONSTANT_NS or plain CONSTANT, depending
						// on the constant's kind.
						if (constDef.isNameConstant()) {
							type = "CONSTANT_NAME"; //$NON-NLS-1$
						} else if (constDef.isNamespaceConstant()) {
							type = "CONSTANT_NS"; //$NON-NLS-1$
						} else {
							type = "CONSTANT"; //$NON-NLS-1$
						}
						String signature = ""; //$NON-NLS-1$
						// The signature holds the value only when the initializer is a CHAR
						// literal; any other expression leaves it empty.
						if (constDef.getExpression() instanceof CHAR) {
							signature = ((CHAR)constDef.getExpression()).getVal();
						}
						list.add(new EsqlPublicSymbol(compose, id.getStartOffset(), id.getStopOffset(),
								EsqlUtil.getLineNumber(doc, id.getStartOffset()), type, signature));
					}
				}
				else if (stmt instanceof DeclareStatement){
					DeclareStatement declStmt= (DeclareStatement) stmt; 
					// Only SHARED declarations become public symbols; other top-level DECLAREs are
					// ignored here.
					if (declStmt.isShared()){
						Iterator iter = declStmt.getIdList().getSyntaxNodes().iterator();
						while (iter.hasNext()) {
							Identifier id = (Identifier) iter.next();
							String compose = EsqlProtocolComposer.composeEsqlVariableSymbol(schema, id.getIdentifier());
							String type = "SHARED"; //$NON-NLS-1$
							String signature = ""; //$NON-NLS-1$
							if (declStmt.getExpression() instanceof CHAR) {
								signature = ((CHAR)declStmt.getExpression()).getVal();
							}
							list.add(new EsqlPublicSymbol(compose, id.getStartOffset(), id.getStopOffset(),
									EsqlUtil.getLineNumber(doc, id.getStartOffset()), type, signature));
						}
					}
				} else if (stmt instanceof UserDefinedRoutineStatement) {
					UserDefinedRoutineStatement routine = (UserDefinedRoutineStatement) stmt;
					String compose = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(schema, routine.getRoutineSignature().getRoutineIdentifier().getIdentifier());
					String param = EsqlUtil.composeRoutineSignatureColumn(routine);
					// Procedure or function is chosen by comparing the EMF class, and the language
					// comes from the explicit LANGUAGE keyword in upper case, else DATABASE when
					// an external name is given, else ESQL, giving data such as "FUNCTION#ESQL".
					String type = routine.eClass() == EsqllangPackage.eINSTANCE.getUserDefinedProcedureStatement() ? "PROCEDURE" : "FUNCTION"; //$NON-NLS-1$ //$NON-NLS-2$
					String lang = null;
					if (routine.getRoutineSignature().getLanguage() == null){
						lang = routine.getExternalName() == null ? "ESQL" : "DATABASE"; //$NON-NLS-1$ //$NON-NLS-2$
					}
					else {
						lang = routine.getRoutineSignature().getLanguage().getKeyWord().toUpperCase();
					}
					list.add(new EsqlPublicSymbol(compose, routine.getRoutineSignature().getRoutineIdentifier().getStartOffset(), routine.getRoutineStopOffset(),
							EsqlUtil.getLineNumber(doc, routine.getRoutineSignature().getRoutineIdentifier().getStartOffset()), type + '#' + lang, param));
				} else if (stmt instanceof ModuleStatement) {
					ModuleStatement module = (ModuleStatement) stmt;
					String idName = module.getModuleName().getIdentifier();
					String moduleType;
					// Module type string for a compute module, a database module, or any other
					// module, which falls to the last branch.
					if (module.isComputeModule()) {
						moduleType = "ComIbmCompute"; //$NON-NLS-1$
					} else if (module.isDatabaseModule()) {
						moduleType = "ComIbmDatabase"; //$NON-NLS-1$
					} else {
						moduleType = "ComIbmFilter"; //$NON-NLS-1$
					}
					String compose = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(schema, idName);
					list.add(new EsqlPublicSymbol(compose, module.getModuleName().getStartOffset(),
							module.getModuleStopOffset(), EsqlUtil.getLineNumber(doc, module.getModuleName().getStartOffset()),
							moduleType, "")); //$NON-NLS-1$
					// A module's Main routine is also published, under a module-scope symbol with
					// the same module type.
					if (module.hasMainFunction()) {
						compose = EsqlProtocolComposer.composeEsqlModuleScopeSubroutineSymbol(schema, idName, "Main"); //$NON-NLS-1$
						list.add(new EsqlPublicSymbol(compose, module.getMainFunction().getRoutineSignature().getRoutineIdentifier().getStartOffset(),
								module.getMainFunction().getRoutineStopOffset(), EsqlUtil.getLineNumber(doc,
									module.getMainFunction().getRoutineSignature().getRoutineIdentifier().getStartOffset()),
									moduleType, "")); //$NON-NLS-1$
					}
				}
			}
			// References are rebuilt when the PATH entries differ, or when stored entries exist
			// but the file no longer has a PATH statement; no stored entries and no PATH statement
			// leaves the tables as they are.
			if (pathMayBeDifferent || (paths.length !=0 && pathStmt == null)) {
				recomputeAllReferences(file);
			}
			// Symbols are stored after any recompute, so deleting old path rows cannot remove the
			// entries just built.
			updatePublicSymbols(file, list);
		}
		return result;
	}
	private String[] computePreviousPath(IFile file) {
		return (String[]) SYMBOL_TABLE.selectColumn(new String[] {"OBJ_ABSOLUTE_URI","PUBLIC_SYMBOL"}, //$NON-NLS-1$ //$NON-NLS-2$
					new Object[] {PlatformProtocol.createForResource(file),new Object() {
							public boolean equals(Object obj) {
								String symbol = (String) obj;
								return symbol.regionMatches(0, "esql://esqlpath/", 0, 16); //$NON-NLS-1$
							}
						}}, "PUBLIC_SYMBOL"); //$NON-NLS-1$
	}
	private void recomputeAllReferences(IFile file) {
		// Deletes this file's path symbols from SYMBOL_TABLE using the same prefix criterion, then
		// every REFERENCED_TABLE row for the file, so references are rebuilt from scratch by
		// validate in buildEnd.
		SYMBOL_TABLE.delete(new String[] {"OBJ_ABSOLUTE_URI","PUBLIC_SYMBOL"}, //$NON-NLS-1$ //$NON-NLS-2$
				new Object[] {PlatformProtocol.createForResource(file),new Object() {
				public boolean equals(Object obj) {
					String symbol = (String) obj;
					return symbol.regionMatches(0, "esql://esqlpath/", 0, 16); //$NON-NLS-1$
				}
			}});
		REFERENCED_TABLE.delete(new String[] {"OBJ_ABSOLUTE_URI"},new Object[] {PlatformProtocol.createForResource(file)}); //$NON-NLS-1$
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.esqlobj.AbstractEsqlObjectCodeIncrementalProjectBuillder#getBuilderId()
	 */
	public String getBuilderId() {
		// Builder id under which every object-code entry of this builder is stored.
		return "com.ibm.etools.mft.esql.lang.esqllangbuilder"; //$NON-NLS-1$
	}
	public boolean isPassive() {
		// this is not a passive builder
		return false;
	}
	// compile the fileNode into fileObjCode
	private void incrementallyCompile(IFile file, String msgSetID, SyntaxNode tree, Collection additionalPath, String fileContent) {
		// Any error marker on the file, including those reportErrors has just created, stops all
		// object-code output for it.
		if(EsqlMarkerUtil.hasErrorMarker(file)){
			return;
		}
		StatementList stmtList = (StatementList) tree;
		Iterator iter = stmtList.getStatements().iterator();
		Statement stmt = null;
		PathStatement pathStmt = null;
		while (iter.hasNext()) {
			try {
				// A ClassCastException is caught for each statement, so an entry of another type,
				// or a routine whose enclosing block is not a module, is logged and skipped.
				stmt = (Statement) iter.next();
				if (stmt instanceof SchemaStatement) {
					// schema statements produce no object code
				} else if (stmt instanceof PathStatement) {
					// Only the last PATH statement is kept; its entries are combined with extra
					// paths after the loop.
					pathStmt = (PathStatement) stmt;
				} else if (stmt instanceof ConstantDefinitionStatement && stmt.getBlockOpen() == null) {
					ConstantDefinitionStatement constStmt = (ConstantDefinitionStatement) stmt;
					// Tail text from the end of the identifier list to the end of the statement;
					// each name gets its own entry made of DECLARE, the name and this tail, so "a,
					// b" gives two entries.
					String content  = fileContent.substring(constStmt.getIdList().getStopOffset(), constStmt.getStopOffset());
					int count = constStmt.getIdList().getEntryCount();
					for (int i = 0; i < count; i++) {
						String idName = ((Identifier)constStmt.getIdList().getSyntaxNodes().get(i)).getIdentifier();
						String moduleURI = EsqlProtocolComposer.composeEsqlVariableSymbol(msgSetID, idName);
						EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(
								getBuilderId(),
								file,
								msgSetID,
								moduleURI,  
								EsqlContentTypeEnum.SCHEMA_VARIABLE, 
								"DECLARE " + idName + " " + content, // element content 
								"",  // element signature 
								EsqlMapRoutineTypeEnum.NOT_APPLICABLE,
								constStmt.getStartOffset(), // start offset
								constStmt.getStopOffset()); // stop offset
					}
				} else if (stmt instanceof DeclareStatement && stmt.getBlockOpen() == null) {
					DeclareStatement declStmt = (DeclareStatement) stmt;
					if (declStmt.isShared()) {
						// Same per-name splitting as for constants, but only for top-level SHARED
						// declarations.
						String content  = fileContent.substring(declStmt.getIdList().getStopOffset(), declStmt.getStopOffset());
						int count = declStmt.getIdList().getEntryCount();
						for (int i = 0; i < count; i++) {
							String idName = ((Identifier)declStmt.getIdList().getSyntaxNodes().get(i)).getIdentifier();
							String moduleURI = EsqlProtocolComposer.composeEsqlVariableSymbol(msgSetID, idName);
							EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(
									getBuilderId(),
									file,
									msgSetID,
									moduleURI,
									EsqlContentTypeEnum.SCHEMA_VARIABLE,
									"DECLARE " + idName + " " + content, // element content 
									"",  // element signature 
									EsqlMapRoutineTypeEnum.NOT_APPLICABLE,
									declStmt.getStartOffset(), // start offset
									declStmt.getStopOffset()); // stop offset
						}
					}
				} else if (stmt instanceof ModuleStatement) {
					ModuleStatement module = (ModuleStatement) stmt;
					// The module's full text is stored once as MODULE and once, converted by
					// compileModuleForTwoDotOne, as MODULE_21 under the same URI.
					String content = fileContent.substring(module.getStartOffset(), module.getModuleStopOffset());
					String uri = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(msgSetID, module.getModuleName().getIdentifier());
					EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(getBuilderId(), file, msgSetID,
						uri,
						EsqlContentTypeEnum.MODULE, 
						content,
						"", //$NON-NLS-1$
						EsqlMapRoutineTypeEnum.NOT_APPLICABLE, // assume module is not mappable
						module.getStartOffset(),
						module.getModuleStopOffset());
					String content21 = EsqlUtil.compileModuleForTwoDotOne(module, content);
					// Create a new entry for 2.1 code
					EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(getBuilderId(), file, msgSetID,
						uri,
						EsqlContentTypeEnum.MODULE_21,  
						content21,
						"",    //$NON-NLS-1$
						EsqlMapRoutineTypeEnum.NOT_APPLICABLE,
						module.getStartOffset(),
						module.getModuleStopOffset());
				} else if (stmt instanceof UserDefinedRoutineStatement) {
					UserDefinedRoutineStatement routine = (UserDefinedRoutineStatement) stmt;
					String signature = ""; 
					String compose = null;
					// A top-level routine stores its own text; a routine inside a module stores
					// null content under a module-scope symbol, since its text is part of the
					// module's entry.
					if (routine.getBlockOpen() == null) {
						String content = fileContent.substring(routine.getStartOffset(), routine.getRoutineStopOffset());
						compose = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(msgSetID, routine.getRoutineSignature().getRoutineIdentifier().getIdentifier());
						signature = EsqlUtil.composeRoutineSignatureColumn(routine);
						EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(
							getBuilderId(),
							file,
							msgSetID,
							compose, 
							EsqlContentTypeEnum.SCHEMA_ROUTINE, 
							content, // element content
							signature, // element signature
							EsqlMapRoutineTypeEnum.NOT_APPLICABLE,
							routine.getStartOffset(), // start offset
							routine.getRoutineStopOffset()); // stop offset
					}	
					else {
						compose = EsqlProtocolComposer.composeEsqlModuleScopeSubroutineSymbol(msgSetID, ((ModuleStatement)routine.getBlockOpen()).getModuleName().getIdentifier(), routine.getRoutineSignature().getRoutineIdentifier().getIdentifier());
						signature = EsqlUtil.composeRoutineSignatureColumn(routine);
						EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(
							getBuilderId(),
							file,
							msgSetID,
							compose, 
							EsqlContentTypeEnum.MODULE_ROUTINE, 
							null, // element content
							signature, // element signature
							EsqlMapRoutineTypeEnum.NOT_APPLICABLE,
							routine.getStartOffset(), // start offset
							routine.getRoutineStopOffset()); // stop offset
					}
				} // endif stmt is UserDefinedRoutineStatement
			} catch (ClassCastException ex) {
				EsqlUtil.logError(ex);
			}
		} // end while(iter.hasNext())
		// Collects the PATH entries without duplicates, then adds the validator's referenced
		// paths, skipping empty strings and repeats; for example PATH a, b plus [b, "", c] gives
		// "a, b, c".
		ArrayList paths = new ArrayList();
		if (pathStmt != null) {
			Iterator iterator = pathStmt.getPathList().getSyntaxNodes().iterator();
			SyntaxNode node;
			while(iterator.hasNext()) { 
				node = (SyntaxNode)iterator.next();
				if(!paths.contains(node.getIdString())) {
					paths.add(node.getIdString());
				}
			}
		}
		String pathString;
		int start;
		int length;
		if(additionalPath != null && !additionalPath.isEmpty()){
			iter = additionalPath.iterator();
			String str;
			while(iter.hasNext()){
				str = (String) iter.next();
				if(!str.equals("") && !paths.contains(str)) //$NON-NLS-1$
					paths.add(str);
			}
		}
		if(!paths.isEmpty()){
			pathString = ""; //$NON-NLS-1$
			for(int i=0;i<paths.size();i++){
				pathString += (String)paths.get(i);
				if(i!=paths.size()-1)//this is not the last
					pathString +=", "; //$NON-NLS-1$
			}		
			
			// With no PATH statement, the entry gets 0 for both offsets; otherwise the second
			// value is the statement's stop offset, like the stop offsets passed with the other
			// entries.
			start = pathStmt == null? 0 : pathStmt.getStartOffset();
			length = pathStmt == null ? 0 : pathStmt.getStopOffset();
			// One SCHEMA_PATH entry with an empty URI holds the whole comma-separated path list.
			EsqlObjectCodePlugin.getInstance().setEsqlObjectCode(
				getBuilderId(),
				file,
				msgSetID,
				"", //uri, 
				EsqlContentTypeEnum.SCHEMA_PATH, 
				pathString, // element content, 
				"",    //signature, //$NON-NLS-1$
				EsqlMapRoutineTypeEnum.NOT_APPLICABLE,
				start, 
				length);
		}
	}
	/**
	 * Sets the line number of each parse problem and creates the
	 * problems as markers on the file.
	 *
	 * @param file
	 * @param problems
	 * @param doc
	 */
	private void reportErrors( IFile file, Vector problems, IDocument doc) {
		// A null list means there is nothing to report and no markers are created.
		if (problems == null) {
			return;
		}

		// remove duplicate problems first
		Vector uniqueProblems = removeDuplicates(problems);
		if (uniqueProblems != null && uniqueProblems.size() > 0) {
			for (int i=0;i<uniqueProblems.size();i++) {
				if (uniqueProblems.get(i) instanceof ParseProblem){
					ParseProblem prob = (ParseProblem) uniqueProblems.get(i);
					// Only ParseProblem items get a line number, worked out from their start
					// offset in the document.
					prob.setLineNumber(EsqlUtil.getLineNumber(doc,prob.getStartPosition()));
				}
			}
			createErrorMarkers(file, uniqueProblems);
		}
	}
	/**
	 * Given a vector of problem objects, remove all duplicates 
	 *
	 * @param problems
	 * @return
	 */
	protected Vector removeDuplicates(Vector problems) {
		// Builds a new list; problems that are not ParseProblems are kept as they are, and
		// ParseProblems are compared with those already kept.
		Vector uniqueProblems = new Vector();

		for (int i = 0; i < problems.size(); ++i) 
		{
			Object obj = problems.get(i);
			if (obj instanceof ParseProblem)
			{
				ParseProblem parseProb = (ParseProblem)obj;
				boolean needToAdd = true;
				for (int j = 0; j < uniqueProblems.size(); ++j) 
				{
					Object newObj = uniqueProblems.get(j);
					if (newObj instanceof ParseProblem)
					{
						ParseProblem newProb = (ParseProblem) newObj;

						int key = parseProb.getErrorCode();
						int newKey = newProb.getErrorCode();
						int start = parseProb.getStartPosition();
						int end = parseProb.getEndPosition();
						int newStart = newProb.getStartPosition();
						int newEnd = newProb.getEndPosition();

						// Same error code and same range: the later problem is dropped, so the
						// first one seen wins.
						if (start == newStart && end == newEnd && key == newKey) 
						{
							needToAdd = false;
							break;
						}
						else if (start == newStart && newStart == newEnd && start != end && key == newKey)
						{
							// A kept problem of zero length, for example code 5 at 10–10, is
							// replaced by a later one of the same code with a real range at the
							// same start, such as 10–14; the loop stops at once, so the index
							// shift does not matter.
							uniqueProblems.remove(j);
							uniqueProblems.add(parseProb);
							needToAdd = false;
							break;
						}
						else if (start == newStart && start == end && key == newKey)
						{
							// A later zero-length problem at the start of a kept problem with the
							// same code adds nothing and is dropped.
							needToAdd = false;
							break;
						}
					}
				}
				if (needToAdd) 
				{
					uniqueProblems.add(obj);
				}
			}
			else
			{
				uniqueProblems.add(obj);
			}
		}

		return uniqueProblems;
	}

	private void createErrorMarkers(IFile file, Vector problems) {
		// Nothing is marked if the file no longer exists when buildEnd reaches it.
		if (!file.exists()) return;
		for (int i=0;i<problems.size();i++) {
			// Every element is cast to ParseProblem when its marker is created.
			EsqlMarkerUtil.createMarker(file, (ParseProblem)problems.elementAt(i));
		}
	}

}
