/*
 * Walks the parsed statements of an ESQL file as a statement visitor and collects, per
 * ElementInfo, the schema references that data may come from, along with built-in functions called
 * per line. lineage() parses the file and resets the per-run state. It first registers the file's
 * user-defined routines by name, then sends each top-level statement through accept so the
 * matching visit overload runs, handing expression parts to EsqlExpressionLineageVisitor
 * instances. Routine lineage pushes the current file, URI, broker schema, schema paths and flags
 * onto parallel stacks and pops them afterwards. Most visits do nothing while no ElementInfo is in
 * scope, and a visited set stops compound, declare and assignment statements from being handled
 * twice.
 */
package com.ibm.etools.mft.esql.lineage.data.mapping;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.etools.esql.lang.emf.AbstractStatementVisitor;
import com.ibm.etools.esql.lang.esqlexpression.CHAR;
import com.ibm.etools.esql.lang.esqlexpression.KeyWord;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqlexpression.impl.ExprListBuiltInFunctionImpl;
import com.ibm.etools.esql.lang.esqlexpression.impl.FunctionImpl;
import com.ibm.etools.esql.lang.esqllang.AnnotationStatement;
import com.ibm.etools.esql.lang.esqllang.ArgDeclareStatement;
import com.ibm.etools.esql.lang.esqllang.AttachStatement;
import com.ibm.etools.esql.lang.esqllang.CaseStatement;
import com.ibm.etools.esql.lang.esqllang.CaseWhenStatement;
import com.ibm.etools.esql.lang.esqllang.CommentStatement;
import com.ibm.etools.esql.lang.esqllang.CompoundStatement;
import com.ibm.etools.esql.lang.esqllang.ConstantDefinitionStatement;
import com.ibm.etools.esql.lang.esqllang.CorrelationDeclareStatement;
import com.ibm.etools.esql.lang.esqllang.CreateFieldStatement;
import com.ibm.etools.esql.lang.esqllang.DataCommitStatement;
import com.ibm.etools.esql.lang.esqllang.DataDeleteStatement;
import com.ibm.etools.esql.lang.esqllang.DataInsertStatement;
import com.ibm.etools.esql.lang.esqllang.DataRollbackStatement;
import com.ibm.etools.esql.lang.esqllang.DataUpdateStatement;
import com.ibm.etools.esql.lang.esqllang.DatabaseStatement;
import com.ibm.etools.esql.lang.esqllang.DeclareHandlerStatement;
import com.ibm.etools.esql.lang.esqllang.DeclareStatement;
import com.ibm.etools.esql.lang.esqllang.DeleteFieldStatement;
import com.ibm.etools.esql.lang.esqllang.DetachStatement;
import com.ibm.etools.esql.lang.esqllang.ElseIfStatement;
import com.ibm.etools.esql.lang.esqllang.ElseStatement;
import com.ibm.etools.esql.lang.esqllang.EndCaseStatement;
import com.ibm.etools.esql.lang.esqllang.EndCompoundStatement;
import com.ibm.etools.esql.lang.esqllang.EndForStatement;
import com.ibm.etools.esql.lang.esqllang.EndIfStatement;
import com.ibm.etools.esql.lang.esqllang.EndLoopStatement;
import com.ibm.etools.esql.lang.esqllang.EndModuleStatement;
import com.ibm.etools.esql.lang.esqllang.EndRepeatStatement;
import com.ibm.etools.esql.lang.esqllang.EndWhileStatement;
import com.ibm.etools.esql.lang.esqllang.EsqlAssignmentStatement;
import com.ibm.etools.esql.lang.esqllang.EsqlFunction;
import com.ibm.etools.esql.lang.esqllang.EsqlNodeModule;
import com.ibm.etools.esql.lang.esqllang.EsqlProcedure;
import com.ibm.etools.esql.lang.esqllang.UserDefinedFunctionStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedProcedureStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.text.Document;

/**
 * Data lineage analyser for ESQL files.
 */
public class EsqlDataLineage extends AbstractStatementVisitor {
	
	
	/**
	 * Shared by every instance and filled by the constructor with the 17 ESQL correlation names,
	 * which matches the initial capacity; because it is a set, adding the names again on a later
	 * construction leaves it unchanged.
	 */
	private static final Set<String> builtInCorrelationNames = new HashSet<String>(17);
	
	

	/**
	 * Document used to determine the line number of the LHS.
	 */
	private Document document;
	
	/**
	 * Set of visited statements.
	 */
	private Set<Statement> visited;
	
	/**
	 * Used in a stack fashion for nested routine lineage.
	 */
	private Stack<ArrayList<String>> schemaPathsStack;
	/**
	 * The list most recently pushed onto schemaPathsStack; lineage and schemaScopeRoutineLineage
	 * each push a fresh empty list.
	 */
	private ArrayList<String> schemaPaths;
	
	/**
	 * Potential schema references per element, returned by lineage().
	 */
	private Map<ElementInfo, ArrayList<SchemaReferenceInfo>> potentialSchemaRefs;
	
	/**
	 * ElementInfo entries currently in scope; while this stack is empty, nearly every visit method
	 * returns at once, so nothing is recorded outside an element. It is the same object the
	 * constructor pushes as the bottom of inScopeIndicesStack.
	 */
	private Stack<ElementInfo> inScopeIndices;
	
	/**
	 * One stack of in-scope indices per nesting level; the constructor seeds it with
	 * inScopeIndices.
	 */
	private Stack<Stack<ElementInfo>> inScopeIndicesStack;
	/**
	 * Created empty by the constructor and kept across lineage runs.
	 */
	private Stack<ElementInfo> callerElementInfoStack;
	
	/**
	 * Local variables, one map per nested block scope.
	 */
	private LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeLocalVariablesMap;
	/**
	 * Stack of scope lists whose bottom entry is the file-level inScopeLocalVariablesMap, pushed
	 * at the start of lineage and popped at its end.
	 */
	private Stack<LinkedList<HashMap<String,ArrayList<SchemaReferenceInfo>>>> inScopeLocalVariablesMapStack;
	
	/**
	 * Referenced variables, one map per nested block scope.
	 */
	private LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeReferencedVariablesMap;
	/**
	 * Stack of referenced-variable scope lists, set up and torn down by lineage in the same way as
	 * the local-variable stack.
	 */
	private Stack<LinkedList<HashMap<String,ArrayList<SchemaReferenceInfo>>>> inScopeReferencedVariablesMapStack;
	
	/**
	 * Schema references per routine argument, in argument order; created by the constructor rather
	 * than per run.
	 */
	private LinkedList<ArrayList<SchemaReferenceInfo>> currentRoutineArgumentValues;
	
	/**
	 * Created anew on each lineage run.
	 */
	private Stack<CallIntoInfo> callIntoInfoStack;
	
	/**
	 * Created empty by the constructor.
	 */
	private ArrayList<SchemaReferenceInfo> argumentValue;
	
	/**
	 * Stack of argument LeftValue lists, created anew on each lineage run.
	 */
	private Stack<LinkedList<LeftValue>> routineArgumentNodesStack;
	
	/**
	 * One String-to-String map per level; lineage pushes an empty map as the bottom level and pops
	 * it when the visit loop completes.
	 */
	private Stack<Map<String, String>> inScopeNamespacesStack;
	
	/**
	 * Bookkeeping for the refs, if any, of the declare statement
	 * currently visited.
	 */
	private ArrayList<SchemaReferenceInfo> schemaRefForCurrentDeclareStatement; 
	
	/**
	 * Built-in functions called, per element and line.
	 */
	private HashMap<ElementInfo, HashMap<Integer, HashSet<String>>> builtInFunctionsCalled;
	
	/**
	 * Keyed by an Integer to lists of names; created by the constructor and not reset by lineage.
	 */
	private HashMap<Integer, ArrayList<String>> UDRInAssignment;
	

	/**
	 * Routine names, reset on each lineage run.
	 */
	private Set<String> moduleScopeRoutines;
	
	/**
	 * User-defined routines of the file by name (Main functions left out).
	 */
	private HashMap<String, Statement> allUserDefinedRoutines; 
	/**
	 * Routine statements, reset on each lineage run; being a set, it holds the same statement only
	 * once.
	 */
	private Set<Statement> inFileRoutinesBeingCalled;

	
	private String moduleURIInvoked;
	
	
	/**
	 * The msgSetList passed to the constructor, kept by reference.
	 */
	private Set<IResource> msgDefinitionList;

	
	/**
	 * ESQL file currently analysed.
	 */
	private IFile esqlFile;
	/**
	 * The constructor pushes the starting file. When schemaScopeRoutineLineage completes normally,
	 * it pushes and then pops the resolved file, and esqlFile is reset from the top, which returns
	 * to the starting file.
	 */
	private Stack<IFile> esqlFileStack;

	/**
	 * The absolute object URI representing the esqlFile.
	 */
	private String esqlFileAbsObjURI;
	/**
	 * Kept in step with esqlFileStack, so esqlFileAbsObjURI is restored from its top after a
	 * schema-scope routine is done.
	 */
	private Stack<String> esqlFileAbsObjURIStack;
	
	
	/**
	 * Set to an empty string by lineage and pushed as the bottom of brokerSchemaStack;
	 * schemaScopeRoutineLineage replaces it for the routine and then restores it from the stack
	 * top.
	 */
	private String currentSchema;
	private Stack<String> brokerSchemaStack;

	
	
	/**
	 * Flags per routine, restored when a routine's lineage is done.
	 */
	private Stack<CurrentRoutineFlags> routineFlagsStack;
	/**
	 * The CurrentRoutineFlags on top of routineFlagsStack. Code reads and writes flags only
	 * through this field, so swapping in a fresh object for a routine keeps the caller's flags
	 * intact.
	 */
	private CurrentRoutineFlags flags;
	
	/**
	 * Flags of the routine currently visited.
	 */
	class CurrentRoutineFlags {
		
		/**
		 * Left-side identifier and line number of the last assignment, stored after its left value
		 * is visited; -1 means no assignment has been seen in this flags object yet.
		 */
		protected String currentAssignmentLHSIdentifier = null;
		protected int currentAssignmentLHSLineNumber = -1;
		
		/**
		 * True for the whole visit of an assignment statement and cleared at its end.
		 */
		protected boolean isVisitingEsqlAssignment = false;
		
		/**
		 * Set while the assignment's left value is visited and cleared before the right-hand
		 * expression is visited, so the expression visitor can tell the target from the source.
		 */
		protected boolean isVisitingLeftAssignment = false;
		
		/**
		 * True only while visit(DeclareStatement) handles one declaration.
		 */
		protected boolean isVisitingDeclareStatement = false;
		
		protected boolean isVisitingProcedureCallStatement = false;	
		
		protected boolean isVisitingRoutineReturnValue = false;
		
		protected boolean isVisitingUserDefinedFunctionStatement = false;
		protected boolean isVisitingUDRCall = false;
		
		protected boolean isVisitingReturnStatement = false;
		
		/**
		 * Set by the two routine lineage methods around their accept calls; because each run
		 * pushes a fresh flags object, the flag is true only in that routine's own flags.
		 */
		protected boolean isProcessingSchemaScopeRoutineLineage = false;
		protected boolean isProcessingInFileRoutineLineage = false;
	}
	
	
	/**
	 * Checked at the start of each routine lineage; a cancel request raises
	 * OperationCanceledException before any state is pushed.
	 */
	private IProgressMonitor monitor;
	
	
	/**
	 * The per-file parse state is initialized in lineage().
	 * 
	 * @param esqlFile
	 * @param moduleURIInvoked
	 * @param currentSchema
	 * @param esqlFileAbsObjURI
	 * @param msgSetList
	 * @param monitor
	 * 
	 * @see lineage()
	 */
	public EsqlDataLineage(IFile esqlFile, 
			String moduleURIInvoked, 
			String currentSchema,
			String esqlFileAbsObjURI, 
			Set<IResource> msgSetList,
			IProgressMonitor monitor) {
		// The static name set is filled here on each construction instead of in a static
		// initializer; repeated adds have no effect on a set.
		builtInCorrelationNames.add("Body");
		builtInCorrelationNames.add("InputBody");
		builtInCorrelationNames.add("DestinationList");
		builtInCorrelationNames.add("InputDestinationList");
		builtInCorrelationNames.add("OutputDestinationList");
		builtInCorrelationNames.add("Environment");
		builtInCorrelationNames.add("ExceptionList");
		builtInCorrelationNames.add("InputExceptionList");
		builtInCorrelationNames.add("OutputExceptionList");
		builtInCorrelationNames.add("LocalEnvironment");
		builtInCorrelationNames.add("InputLocalEnvironment");
		builtInCorrelationNames.add("OutputLocalEnvironment");
		builtInCorrelationNames.add("Properties");
		builtInCorrelationNames.add("InputProperties");
		builtInCorrelationNames.add("Root");
		builtInCorrelationNames.add("InputRoot");
		builtInCorrelationNames.add("OutputRoot");
		
		
		// Only the argument holders and the stacks that live across runs are built here;
		// parse-dependent state is built in lineage.
		this.currentRoutineArgumentValues = new LinkedList<ArrayList<SchemaReferenceInfo>>();
		this.argumentValue = new ArrayList<SchemaReferenceInfo>();
		
		this.esqlFile = esqlFile;
		
		this.esqlFileStack = new Stack<IFile>();
		// The starting file sits at the bottom of the stack, so peek after a nested file is popped
		// gives it back.
		this.esqlFileStack.push(esqlFile);
		
		this.moduleURIInvoked = moduleURIInvoked;
		
		this.esqlFileAbsObjURI = esqlFileAbsObjURI;
		
		this.esqlFileAbsObjURIStack = new Stack<String>();
		this.esqlFileAbsObjURIStack.push(esqlFileAbsObjURI);
		
		this.msgDefinitionList = msgSetList;
		
		this.monitor = monitor;
		
		this.inScopeIndices = new Stack<ElementInfo>();
		this.inScopeIndicesStack = new Stack<Stack<ElementInfo>>();
		// inScopeIndices is the same object as the bottom entry of this stack, so pushes through
		// either one are seen by both.
		this.inScopeIndicesStack.push(this.inScopeIndices);
		
		this.callerElementInfoStack = new Stack<ElementInfo>();
		
		// Created once here, not in lineage, so calling lineage twice adds to and returns the same
		// map.
		this.potentialSchemaRefs = new HashMap<ElementInfo, ArrayList<SchemaReferenceInfo>>();
		
		this.builtInFunctionsCalled = new HashMap<ElementInfo, HashMap<Integer, HashSet<String>>>();
		
		this.UDRInAssignment = new HashMap<Integer, ArrayList<String>>();
	}
	
	
	
	/**
	 * Parses the ESQL file and visits its statements.
	 * 
	 * @return Map of potential schema references for this file, or null
	 *         if no parser could be created.
	 */
	public Map<ElementInfo, ArrayList<SchemaReferenceInfo>> lineage() {		
		try {
			// The text is read through getFileContent and handed to createParser; if no parser can
			// be created, the method returns null instead of the map.
			String fileContent = getFileContent(this.esqlFile);			
			
			EsqlParser parser = createParser(fileContent);
			if (parser == null) return null;
			try {
				// Parse errors are logged but not rethrown, so whatever root node the parser
				// produced is still visited.
				parser.parse(false);
			} catch (Throwable t) { //TODO: handle more fine-grained
				EsqlUtil.logError(t, "Esql File:" + this.esqlFile.getFullPath());
			}		

			SyntaxNode syntaxNode = parser.getRootSyntaxNode(); 
			if (syntaxNode != null && syntaxNode instanceof StatementList) {
				
				// Used by EsqlUtil.getLineNumber to turn statement start offsets into the line
				// numbers recorded for assignments and built-in calls.
				this.document = new Document(EsqlUtil.getContent(this.esqlFile));
				
				
				// Reset per run so statements from an earlier run do not suppress visits.
				this.visited = new HashSet<Statement>();
				
				
				this.schemaPathsStack = new Stack<ArrayList<String>>();
				this.schemaPaths = new ArrayList<String>();
				this.schemaPathsStack.push(this.schemaPaths);
				// Top-level code starts with an empty broker schema, which is also the bottom of
				// brokerSchemaStack.
				this.currentSchema = new String("");
				this.brokerSchemaStack = new Stack<String>();
				this.brokerSchemaStack.push(this.currentSchema);
				
				
				this.inScopeLocalVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
				this.inScopeLocalVariablesMapStack = new Stack<LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>>();
				this.inScopeLocalVariablesMapStack.push(this.inScopeLocalVariablesMap);
				
				this.inScopeReferencedVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
				this.inScopeReferencedVariablesMapStack = new Stack<LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>>();
				this.inScopeReferencedVariablesMapStack.push(this.inScopeReferencedVariablesMap);
				
				this.inScopeNamespacesStack = new Stack<Map<String, String>>();
				this.inScopeNamespacesStack.push(new HashMap<String, String>());
				
				
				this.moduleScopeRoutines = new HashSet<String>();
				this.inFileRoutinesBeingCalled = new HashSet<Statement>();
				
				this.allUserDefinedRoutines = new HashMap<String, Statement>();
				this.callIntoInfoStack = new Stack<CallIntoInfo>();
				
				
				// Seed one file-level scope map in each list; compound statements add and remove
				// maps above it, so the list is never emptied by them.
				this.inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
				this.inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
				
				
				this.routineFlagsStack = new Stack<CurrentRoutineFlags>();
				this.flags = new CurrentRoutineFlags();
				// Flags for top-level statements; routine lineage pushes its own above these.
				this.routineFlagsStack.push(this.flags);
				
				
				this.routineArgumentNodesStack = new Stack<LinkedList<LeftValue>>();
				
				
				// Collect the user-defined routines first, so that calls
				// can be resolved regardless of their order in the file.
				for (Statement statement : (ArrayList<Statement>) (ArrayList) ((StatementList) syntaxNode).getStatements()) {
					if (statement instanceof UserDefinedFunctionStatement) {
						String routineName = ((UserDefinedFunctionStatement) statement).getRoutineSignature().getRoutineIdentifier().getIdentifier();
						// Only a function named Main is left out; a procedure named Main is still
						// registered. With duplicate names, the later routine replaces the earlier
						// one in the map.
						if("Main".equals(routineName)) continue;
				
						this.allUserDefinedRoutines.put(routineName,statement);
					}
					else if (statement instanceof UserDefinedProcedureStatement) {
						String routineName = ((UserDefinedProcedureStatement) statement).getRoutineSignature().getRoutineIdentifier().getIdentifier();
						this.allUserDefinedRoutines.put(routineName, statement);
					}
				}
				
				
				for (Statement statement : (ArrayList<Statement>) (ArrayList) ((StatementList) syntaxNode).getStatements()) {
					// Second pass: accept dispatches each statement to the visit overload for its
					// type, with every routine name already known.
					statement.accept(this);
				}				

				
				// These pops undo the bottom entries pushed at the start of this run; they are
				// only reached when the visit loop finishes without throwing.
				this.routineFlagsStack.pop();
				this.inScopeNamespacesStack.pop();
				this.inScopeReferencedVariablesMapStack.pop();
				this.inScopeLocalVariablesMapStack.pop();
				this.brokerSchemaStack.pop();
				this.schemaPathsStack.pop();
				
			}
		}
		catch (Throwable t) {
			// Any Throwable raised while parsing or visiting, cancellation included, ends here; it
			// is printed and logged, and the references gathered so far are still returned.
			t.printStackTrace();
			EsqlUtil.logError(t, "Esql File:" + this.esqlFile.getFullPath());
		}
		
		return this.potentialSchemaRefs;
	}
	
	
	
	/**
	 * Parses and visits the part of the given ESQL file that ends at
	 * the given routine, under the given broker schema.
	 * 
	 * @param esqlFileAbsObjURI
	 * @param routineStartOffset
	 * @param routineEndOffset
	 * @param currentSchema
	 */
	private void schemaScopeRoutineLineage(
			String esqlFileAbsObjURI, 
			int routineStartOffset, 
			int routineEndOffset,
			String currentSchema) {
		
		// Checked before anything is pushed, so a cancel leaves every stack as the caller had it.
		if (this.monitor.isCanceled()) { 
			throw new OperationCanceledException(); 
		}

		try {
			
			// The URI is resolved to a workspace file, which becomes both the current file and the
			// new top of the file stack.
			IFile newESQLFile = PlatformProtocolResolver.resolveFile(esqlFileAbsObjURI);
			this.esqlFileStack.push(newESQLFile);
			this.esqlFile = newESQLFile;
			
			this.esqlFileAbsObjURIStack.push(esqlFileAbsObjURI);
			this.esqlFileAbsObjURI = esqlFileAbsObjURI;
			
			
			String fileContent = getFileContent(newESQLFile);
			
			// Start after the last statement end before the routine.
			int routineStart = fileContent.lastIndexOf(";", routineStartOffset);
			String routineContent;
			// lastIndexOf searches backwards from the routine start. For example, with a ';' at
			// 120, a routine start of 150 and an end of 400, the slice is substring(121, 400). If
			// there is no ';', the result is -1 and the slice starts at 0; a ';' at index 0 also
			// fails the test, so that slice starts at 0 as well.
			if (routineStart > 0) {
				routineContent = fileContent.substring(routineStart + 1, routineEndOffset);
			}
			else {
				routineContent = fileContent.substring(0, routineEndOffset);
			}
			
			// Only the slice is parsed, so node offsets are relative to it; this is why the
			// document is rebuilt from routineContent, and why line numbers in this run count from
			// the slice start.
			EsqlParser parser = createParser(routineContent); 
			if (parser == null) return;
			try {
				parser.parse(false);
			} catch (Throwable t) { //TODO: handle more fine-grained
				EsqlUtil.logError(t, "Esql File:" + this.esqlFile.getFullPath());
			}		

			SyntaxNode syntaxNode = parser.getRootSyntaxNode(); 
			if (syntaxNode != null && syntaxNode instanceof StatementList) {
				
				this.document = new Document(routineContent);

				this.currentSchema = currentSchema;
				// The routine's schema is pushed as a separate String so the pop below returns to
				// the caller's schema.
				this.brokerSchemaStack.push(new String(currentSchema));
				
				this.schemaPaths = new ArrayList<String>();
				this.schemaPathsStack.push(this.schemaPaths);
				
				// Fresh flags keep assignment and declare state from this routine out of the
				// caller's flags.
				this.flags = new CurrentRoutineFlags();
				this.routineFlagsStack.push(this.flags);
				
				Iterator stmtListIter = ((StatementList) syntaxNode).getStatements().iterator();
				
				this.flags.isProcessingSchemaScopeRoutineLineage = true;
				while (stmtListIter.hasNext()) {
					Statement statement = (Statement) stmtListIter.next();
					// Statements already recorded in visited are not visited again.
					if (!this.visited.contains(statement)) {
						statement.accept(this);
					}
				}
				this.flags.isProcessingSchemaScopeRoutineLineage = false;
				
				// State is restored in reverse: schema, file, URI, schema paths, then flags from
				// the stack tops.
				this.brokerSchemaStack.pop();
				this.currentSchema = this.brokerSchemaStack.peek();
				
				this.esqlFileStack.pop();
				this.esqlFile = this.esqlFileStack.peek();
				
				this.esqlFileAbsObjURIStack.pop();
				this.esqlFileAbsObjURI = this.esqlFileAbsObjURIStack.peek();
				
				this.schemaPathsStack.pop();
				
				this.routineFlagsStack.pop();
				this.flags = this.routineFlagsStack.peek();
				
			}
		} 
		catch (Throwable t) {
			t.printStackTrace();
			// Errors are logged, and the caller continues with whatever was recorded before the
			// failure.
			EsqlUtil.logError(t, "Esql File:" + this.esqlFile.getFullPath());
		}

	}
	
	
	/**
	 * @param statement should be either a UDF or UDP.</p>
	 */
	private void inFileRoutineLineage(Statement statement) {
		if (this.monitor.isCanceled()) { 
			throw new OperationCanceledException(); 
		}
		
		// Set the routine's flags.
		this.flags = new CurrentRoutineFlags();
		// Pushing fresh flags means the routine starts with no assignment or declare state
		// inherited from the call site.
		this.routineFlagsStack.push(this.flags);
		
		this.flags.isProcessingInFileRoutineLineage = true;
		// accept dispatches to the visit overload for the routine's statement type, which walks
		// its body under these flags.
		statement.accept(this);
		this.flags.isProcessingInFileRoutineLineage = false;
		
		// Restore the caller's flags.
		this.routineFlagsStack.pop();
		// Restoring from the stack top hands the caller back its own flags object unchanged.
		this.flags = this.routineFlagsStack.peek();
	}
	
	
	
	/**
	 * @return the current broker schema
	 */
	public String getBrokerSchema() {
		return this.currentSchema;		
	}


	/**
	 * @return the potentialSchemaReferencesIndices
	 */
	public Map<ElementInfo, ArrayList<SchemaReferenceInfo>> getPotentialSchemaReferencesIndices() {
		return this.potentialSchemaRefs;
	}
	
	
	
	
	@Override
	public void visit(ArgDeclareStatement statement) {
		// Routine parameters are treated the same way as local variable declarations.
		if (this.inScopeIndices.isEmpty()) return;
		
		visitLocalVariableDeclaration(statement);			
	}
	
	@Override
	public void visit(AttachStatement statement) {
		// no sourceInfo
	}
	
	
	@Override
	public void visit(CaseStatement statement) {
		if (this.inScopeIndices.isEmpty()) return;
		
		if (statement.getExpression() != null) {
			// The CASE selector and condition are each analysed by an expression visitor bound to
			// this statement before the WHEN blocks are visited.
			statement.getExpression().accept(new EsqlExpressionLineageVisitor(statement));
		}
		if (statement.getCondition() != null) {
			statement.getCondition().accept(new EsqlExpressionLineageVisitor(statement));
		}
		this.visitBlockContent(statement);
	}
	
	@Override
	public void visit(CaseWhenStatement statement) {
		if (this.inScopeIndices.isEmpty()) return;
		
		if (statement.getExpression() != null) {
			statement.getExpression().accept(new EsqlExpressionLineageVisitor(statement));
		}
		this.visitBlockContent(statement);
	}
	
	@Override
	public void visit(CommentStatement statement) {
		// no sourceInfo.
	}
	
	@Override
	public void visit(AnnotationStatement statement) {
		// no sourceInfo
	}
	
	
	
	@Override
	public void visit(CompoundStatement statement) {
		// The visited check comes before the scope check. A fresh scope map is added to each list
		// so declarations inside the block land in the innermost map and are discarded at its end.
		if (this.visited.contains(statement)) return;
		if (this.inScopeIndices.isEmpty()) return;
		
		this.inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
		this.inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
		
		this.visitBlockContent(statement);
		
		this.inScopeLocalVariablesMap.removeLast();
		this.inScopeReferencedVariablesMap.removeLast();
		
		// The block is marked only after its content is visited, so reaching it again through
		// routine lineage skips it.
		this.visited.add(statement);
	}
	
	@Override
	public void visit(ConstantDefinitionStatement statement) {
		if (this.inScopeIndices.isEmpty()) return;
		
		// Only a NAMESPACE constant whose value is a character literal counts as a namespace name;
		// any other expression is handled as an ordinary constant.
		boolean isNamespaceName = (statement.getNamespaceKW() != null) && (statement.getExpression() instanceof CHAR);
		
		visitConstantDeclaration(statement, statement.getIdList(), statement.getExpression(), 
				isNamespaceName);
	}
	
	@Override
	public void visit(CorrelationDeclareStatement statement) {
		if (this.inScopeIndices.isEmpty()) return;
		
		if (statement.getRdbTable() != null) {
			// The table expression is analysed before the correlation variable itself is declared.
			statement.getRdbTable().accept(new EsqlExpressionLineageVisitor(statement));
		}
		visitLocalVariableDeclaration(statement);
	}
	
	@Override
	public void visit(CreateFieldStatement statement) {
		// no sourceInfo as of yet
	}
	
	@Override
	public void visit(DatabaseStatement statement) {
		// no sourceInfo as of yet
	}
	@Override
	public void visit(DataCommitStatement statement) {
		// no sourceInfo as of yet
	}
	@Override
	public void visit(DataDeleteStatement statement) {
		// no sourceInfo as of yet
	}
	@Override
	public void visit(DataInsertStatement statement) {
		// no sourceInfo as of yet
	}
	@Override
	public void visit(DataRollbackStatement statement) {
		// no sourceInfo as of yet
	}
	@Override
	public void visit(DataUpdateStatement statement) {
		// no sourceInfo as of yet
	}
	@Override
	public void visit(DeclareHandlerStatement statement) {
		// no sourceInfo as of yet
	}
	
	
	
	/**
	 * SHARED declarations are handled like constant declarations, all
	 * others as local variable declarations.
	 */
	@Override
	public void visit(DeclareStatement statement) {
		// Declarations already processed are skipped before the scope check, so a repeated visit
		// has no effect.
		if (this.visited.contains(statement)) {
			return;
		}
		if (this.inScopeIndices.isEmpty()) return;
		
		this.flags.isVisitingDeclareStatement = true;
		// A fresh list collects the references for this declaration only; it is replaced again at
		// the end so the next declaration starts empty.
		this.schemaRefForCurrentDeclareStatement = new ArrayList<SchemaReferenceInfo>();
		
		boolean isSharedKW = false;
		KeyWord storageQualifier = statement.getStorageQualifier();
		if (storageQualifier != null) {
			// The qualifier comparison ignores case, so shared and SHARED both take the constant
			// path.
			isSharedKW = "SHARED".equalsIgnoreCase(storageQualifier.getKeyWord());
		}
		
		if (isSharedKW) {
			visitConstantDeclaration(statement, statement.getIdList(), 
					statement.getExpression(), false); // false because it's ESQL Shared declare statement.
		}
		else {
			// Code for normal local declarations.
			visitLocalVariableDeclaration(statement);
		}
		
		this.visited.add(statement);
		this.flags.isVisitingDeclareStatement = false;
		this.schemaRefForCurrentDeclareStatement = new ArrayList<SchemaReferenceInfo>();
	}
	
	@Override
	public void visit(DeleteFieldStatement statement) {
		// no sourceInfo.
	}
	
	@Override
	public void visit(DetachStatement statement) {
		// no sourceInfo.
	}
	
	@Override
	public void visit(ElseIfStatement statement) {
		// no sourceInfo.
	}
	
	@Override
	public void visit(ElseStatement statement) {
		// Unlike ELSEIF, which records nothing, the ELSE branch's nested statements are visited.
		if (this.inScopeIndices.isEmpty()) return;
		
		visitBlockContent(statement);
	}
	
	@Override
	public void visit(EndCaseStatement statement) {
		// no sourceInfo.
	}
	
	
	@Override
	public void visit(EndCompoundStatement statement) {
		if (this.visited.contains(statement)) return;
		if (this.inScopeIndices.isEmpty()) return;
		
		// The end of a compound block only marks itself visited; scope maps are removed in
		// visit(CompoundStatement).
		this.visited.add(statement);
	}
	
	@Override
	public void visit(EndForStatement statement) {
		// no sourceInfo.
	}
	
	@Override
	public void visit(EndIfStatement statement) {
		// no sourceInfo.
	}
	
	@Override
	public void visit(EndLoopStatement statement) {
		// no sourceInfo.
	}
	
	@Override
	public void visit(EndModuleStatement statement) {
		// no sourceInfo.
	}
	
	@Override
	public void visit(EndRepeatStatement statement) {
		// no sourceInfo.
	}
	
	@Override
	public void visit(EndWhileStatement statement) {
		// no sourceInfo.
	}
	
	@Override
	public void visit(EsqlAssignmentStatement statement) {
		if (this.visited.contains(statement)) return;
		if (this.inScopeIndices.isEmpty()) return;
		this.flags.isVisitingEsqlAssignment = true;
		
		LeftValue leftValue = statement.getLeftValue();
		
		// The line comes from the current document; during a schema-scope routine, that document
		// is the parsed slice.
		int lineNumber = EsqlUtil.getLineNumber(document, statement.getStartOffset());
		
		if (leftValue != null) {
			this.flags.isVisitingLeftAssignment = true;
			// The left side is visited first, with isVisitingLeftAssignment true, and its
			// identifier and line are stored only afterwards.
			leftValue.accept(new EsqlExpressionLineageVisitor(statement));
			
			this.flags.currentAssignmentLHSIdentifier = leftValue.getIdentifier().getIdentifier();
			this.flags.currentAssignmentLHSLineNumber = lineNumber;
		}
		
		Expression expression = statement.getExpression();
		if (expression != null) {
			this.flags.isVisitingLeftAssignment = false;
			
			// Record a built-in function called on the right-hand side.
			if (expression instanceof ExprListBuiltInFunctionImpl) {
				SyntaxNode syntaxNode = ((ExprListBuiltInFunctionImpl) expression).getFunctionName();
				if (syntaxNode != null && syntaxNode instanceof FunctionImpl) {
					String function = ((FunctionImpl) syntaxNode).getFunction();
					if (function != null) {
						// Built-in function names are recorded per line number via
						// addBuiltInFunctionMap.
						this.addBuiltInFunctionMap(lineNumber, function);
					}
				}
			}
			expression.accept(new EsqlExpressionLineageVisitor(statement));
		}
		// Marking the statement visited stops a later routine lineage pass from recording the same
		// assignment twice.
		this.visited.add(statement);
		this.flags.isVisitingEsqlAssignment = false;
	}

	@Override
	public void visit(EsqlFunction function) {
		// no sourceInfo as of yet
	}

	@Override
	public void visit(EsqlNodeModule esqlModule) {
		// no sourceInfo.
	}

	@Override
	public void visit(EsqlProcedure procedure) {
		// no sourceInfo as of yet.
	}
}
