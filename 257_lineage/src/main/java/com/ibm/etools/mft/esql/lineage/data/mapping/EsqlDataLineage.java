/*
 * Walks a parsed ESQL file as a statement visitor and records, for each module or routine element,
 * the message-tree paths its statements read or write, plus the built-in functions called on each
 * line. Paths are resolved, where possible, against message definitions into trees of candidate
 * element names. Local variables and REFERENCE variables live in lists of per-block maps,
 * innermost last, and these lists are themselves stacked so that a called routine gets scopes of
 * its own. When a call to a user-defined routine resolves, argument values are bound to the
 * callee's parameters and the callee is visited in place, either from this file or from another
 * file found through the symbol table; OUT or INOUT parameters and RETURN values are then mapped
 * back to the caller. The nested expression visitor sends each path expression to a handler chosen
 * by the statement kind and by the per-routine flags, and callers must call lineage() after
 * construction before reading the getters.
 */
package com.ibm.etools.mft.esql.lineage.data.mapping;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.etools.esql.lang.emf.AbstractExpressionVisitor;
import com.ibm.etools.esql.lang.emf.AbstractStatementVisitor;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.PathComponentList;
import com.ibm.etools.esql.lang.esqlexpression.Select;
import com.ibm.etools.esql.lang.esqllang.DeclareStatement;
import com.ibm.etools.esql.lang.esqllang.EsqlAssignmentStatement;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.lineage.util.EsqlPathHelper;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.model.gplang.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.Document;
import com.ibm.etools.esql.lang.esqlexpression.AsBitstreamFunction;
import com.ibm.etools.esql.lang.esqlexpression.Cast;
import com.ibm.etools.esql.lang.esqlexpression.DotNetTypeInfo;
import com.ibm.etools.esql.lang.esqlexpression.ExprListBuiltInFunction;
import com.ibm.etools.esql.lang.esqlexpression.ExpressionList;
import com.ibm.etools.esql.lang.esqlexpression.Function;
import com.ibm.etools.esql.lang.esqlexpression.ParamDeclList;
import com.ibm.etools.esql.lang.esqlexpression.Substring;
import com.ibm.etools.esql.lang.esqlexpression.UDRCall;
import com.ibm.etools.esql.lang.esqlexpression.impl.ParamDeclImpl;
import com.ibm.etools.esql.lang.esqlexpression.impl.ParseOptionListImpl;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.esql.protocol.helper.EsqlParamDeclProxy;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.SyntaxNode;
import java.util.List;
import org.eclipse.emf.common.util.EList;
import com.ibm.etools.esql.lang.esqlexpression.CHAR;
import com.ibm.etools.esql.lang.esqlexpression.KeyWord;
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
import com.ibm.etools.esql.lang.esqllang.EsqlFunction;
import com.ibm.etools.esql.lang.esqllang.EsqlNodeModule;
import com.ibm.etools.esql.lang.esqllang.EsqlProcedure;
import com.ibm.etools.esql.lang.esqllang.UserDefinedFunctionStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedProcedureStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import java.util.Iterator;
import org.eclipse.core.runtime.OperationCanceledException;
import com.ibm.bpm.index.util.QNamePair;
import com.ibm.etools.esql.lang.esqllang.EsqlSchema;
import com.ibm.etools.esql.lang.esqllang.EvalStatement;
import com.ibm.etools.esql.lang.esqllang.ExternalProcedureCall;
import com.ibm.etools.esql.lang.esqllang.ForStatement;
import com.ibm.etools.esql.lang.esqllang.IfStatement;
import com.ibm.etools.esql.lang.esqllang.LeaveStatement;
import com.ibm.etools.esql.lang.esqllang.LogStatement;
import com.ibm.etools.esql.lang.esqllang.LoopStatement;
import com.ibm.etools.esql.lang.esqllang.ModuleStatement;
import com.ibm.etools.esql.lang.esqllang.MoveStatement;
import com.ibm.etools.esql.lang.esqllang.PassthruStatement;
import com.ibm.etools.esql.lang.esqllang.PathStatement;
import com.ibm.etools.esql.lang.esqllang.ProcedureCallStatement;
import com.ibm.etools.esql.lang.esqllang.PropagateStatement;
import com.ibm.etools.esql.lang.esqllang.RepeatStatement;
import com.ibm.etools.esql.lang.esqllang.ResignalStatement;
import com.ibm.etools.esql.lang.esqllang.ReturnStatement;
import com.ibm.etools.esql.lang.esqllang.SchemaStatement;
import com.ibm.etools.esql.lang.esqllang.ThrowStatement;
import com.ibm.etools.mft.index.MBIndexConstants;
import com.ibm.etools.mft.index.composer.EsqlModuleIndexComposer;
import com.ibm.etools.mft.index.composer.EsqlRoutineIndexComposer;
import com.ibm.etools.esql.lang.esqlexpression.ParamDecl;
import com.ibm.etools.esql.lang.esqllang.WhileStatement;
import com.ibm.etools.mft.index.composer.EsqlConstantIndexComposer;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.ConditionalBlock;
import javax.swing.tree.DefaultTreeModel;
import com.ibm.bpm.index.util.QName;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.BadLocationException;
import com.ibm.etools.esql.lang.esqlexpression.NameClause;
import com.ibm.etools.esql.lang.esqlexpression.PathElement;
import com.ibm.etools.esql.lang.esqlexpression.SpaceClause;
import com.ibm.etools.mft.esql.lineage.util.EsqlPathHelper.SchemaPathDescriptor;
import com.ibm.icu.util.StringTokenizer;
import java.util.Collections;
/**
 * Data lineage analyser for ESQL files.
 */
public class EsqlDataLineage extends AbstractStatementVisitor {

	
	/**
	 * Flags of the routine currently visited.
	 */
  class CurrentRoutineFlags{
        
        /**
         * Root name of the left side of the assignment being visited, with its line. A UDRCall on
         * the right side reads both to build a pending CallIntoInfo. Before a callee is visited
         * they are reset to null and -1, so the callee's own statements never see the caller's
         * target.
         */
        protected String currentAssignmentLHSIdentifier = null;
        protected int currentAssignmentLHSLineNumber = -1;

        /**
         * Set for the whole visit of an assignment. While it is set, expression visitors record
         * built-in calls found in argument nodes, and a UDRCall on the right side may look at the
         * left-hand target.
         */
        protected boolean isVisitingEsqlAssignment = false;
        /**
         * True only while the left value of an assignment is visited. Handlers then record message
         * paths as written (index type -1) instead of read (1).
         */
        protected boolean isVisitingLeftAssignment = false;
        /**
         * Set while a DECLARE is visited. visitSyntaxNode uses it to record built-in functions in
         * the declare's initial value.
         */
        protected boolean isVisitingDeclareStatement = false;
        /**
         * Set while a CALL statement is processed. A path expression met then is treated as an
         * argument, or as the INTO target when isVisitingRoutineReturnValue is also set.
         */
        protected boolean isVisitingProcedureCallStatement = false;
        /**
         * Set only around the visit of the CALL ... INTO target, so its left value becomes a
         * pending CallIntoInfo instead of an argument.
         */
        protected boolean isVisitingRoutineReturnValue = false; 
        /**
         * Set on entry to a function other than Main. Together with isVisitingReturnStatement it
         * sends the expressions of RETURN statements to handleUDRReturnStatement.
         */
        protected boolean isVisitingUserDefinedFunctionStatement = false;
        /**
         * True while the arguments of a non-built-in UDRCall are visited. Assignment handlers then
         * pass path expressions to handleRoutineCallArgument instead of treating them as sources
         * of the assignment.
         */
        protected boolean isVisitingUDRCall = false;
        protected boolean isVisitingReturnStatement = false;
        /**
         * Set while schemaScopeRoutineLineage or inFileRoutineLineage visits a callee. Routine
         * visitors then index the routine even when no module or routine element is on the scope
         * stack.
         */
        protected boolean isProcessingSchemaScopeRoutineLineage = false;
        protected boolean isProcessingInFileRoutineLineage = false;
}    
    
    
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final String wildcardNameSuffix = ":*";

    public static final boolean SKIP_HEADERS_MAPPING = false;
    
    /**
     * symbol table
     */
    protected static final SymbolTable SYMBOL_TABLE = (SymbolTable)URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.SymbolTable");

    /**
     * These are the same numbers this class passes as index type: -1 for a path written on the
     * left of an assignment or as a call target, 1 for a path that is read.
     */
    protected static final int MESSAGE_REFERENCE_ON_LEFT = -1;
    protected static final int MESSAGE_REFERENCE_ON_RIGHT = 1;
    
    private static final String ModuleMainFunctionName = "Main";

    //TODO: Move into constants
    private static final Set<String> builtInCorrelationNames = new HashSet<String>(17);

        
    //TODO: Need to keep this list synch with future releases of product. 
    //Consider reading this from initialized file rather hardcoding it in the java file
    private static String[] builtInRoutineClassNames = new String[] {        
                "ABS",
                "ABSVAL",
                "ACOS",
                "ASBITSTREAM",
                "ASIN",
                "ATAN",
                "ATAN2",
                "BASE64DECODE",
                "BASE64ENCODE",
                "BETWEEN",
                "BITAND",
                "BITNOT",
                "BITOR",
                "BITSTREAM",
                "BITXOR",
                "CARDINALITY",
                "CEIL",
                "CEILING",
                "CHANGEIDENTIFIERTIMEOUT",
                "COALESCE",
                "CONTAINS",
                "COS",
                "COSH",
                "COT",
                "CURRENT_DATE",
                "CURRENT_GMTDATE",
                "CURRENT_GMTTIME",
                "CURRENT_TIME",
                "CURRENT_TIMESTAMP",
                "CURRENT_GMTTIMESTAMP",
                "DEGREES",
                "ENDSWITH",
                "EXISTS",
                "EXP",
                "EXTRACT",
                "EVAL",
                "FIELDNAME",
                "FIELDNAMESPACE",
                "FIELDTYPE",
                "FIELDVALUE",
                "FLOOR",
                "IN",
                "LASTMOVE",
                "LCASE",
                "LEFT",
                "LENGTH",
                "LIKE",
                "LIST",
                "LN",
                "LOCAL_TIMEZONE",
                "LOG",
                "LOG10",
                "LOWER",
                "LTRIM",
                "MOD",
                "NULLIF",
                "OVERLAY",
                "PASSTHRU",
                "POSITION",
                "POWER",
                "RADIANS",
                "RAND",
                "REPLACE",
                "REPLICATE",
                "RIGHT",
                "ROUND",
                "ROW",
                "RTRIM",
                "SAMEFIELD",
                "SIGN",
                "SIN",
                "SINGULAR",
                "SINH",
                "SLEEP",
                "SPACE",
                "SQRT",
                "STARTSWITH",
                "SUBSTR",
                "SUBSTRING",
                "TAN",
                "TANH",
                "THESELECT",
                "TRANSLATE",
                "TRIM",
                "TRUNCATE",
                "UCASE",
                "URLDECODE",
                "URLENCODE",
                "UPPER",
                "UUIASBLOB",
                "UUIDASCHAR"
    };
    
    /**
     * A path whose root is this name is matched in visit(LeftValue) and produces no schema
     * reference.
     */
    private static final String rdbCorrelationName = "Database";

    /**
	 * Document used to determine the line number of the LHS.
	 */
    /**
     * The document for the current indexing task<br>
     * It is used to get information about ESQL statements and routines during visits to them
     */
    // Used to get line number of the statements.
    private Document document;
    /**
	 * Set of visited statements.
	 */
    /**
     * The set of statements that have been visited (indexed)
     */
    // The statements that have been visited during the analysis.
    private Set<Statement> visited;


    /**
	 * Used in a stack fashion for nested routine lineage.
	 */
    private Stack<ArrayList<String>> schemaPathsStack;
    /**
     * The list of paths added by ESQL PATH statements encountered
     */
    private ArrayList<String> schemaPaths;
    /**
	 * Potential schema references per element, returned by lineage().
	 */
    private Map<ElementInfo, ArrayList<SchemaReferenceInfo>> potentialSchemaRefs;
    /**
     * The stack of indices in scope
     */
    // The indices that are accessible in the current scope.
    private Stack<ElementInfo> inScopeIndices;
    /**
     * The stack of all inScopeIndices including those inside subfunctions
     */
    private Stack<Stack<ElementInfo>> inScopeIndicesStack;
    /**
     * The stack of caller indices
     */
    private Stack<ElementInfo> callerElementInfoStack;
    /**
	 * Local variables, one map per nested block scope.
	 */
    /**
     * The list of maps from local variable name to its resolved values
     */
    // Tracks the local variables visible at each scope level.
    // Every conditional block and routine body starts a new scope level.
    /**
	 *  inScopeLocalVariablesMap
	 *  Scopes of local variables, innermost last. Each map holds the values of the variables declared in that scope,
	 *  keyed by variable name.
	 */
    private LinkedList<HashMap<String,ArrayList<SchemaReferenceInfo>>> inScopeLocalVariablesMap;
    /**
     * The stack of all inScopeLocalVariablesMap including those inside subfunctions
     */
    private Stack<LinkedList<HashMap<String,ArrayList<SchemaReferenceInfo>>>> inScopeLocalVariablesMapStack;
    /**
	 * Referenced variables, one map per nested block scope.
	 */
    /**
     * The list of maps from reference parameter name to its resolved values
     */
    // Tracks the REFERENCE variables visible at each scope level.
    // tracks values of referenced variables only
    private LinkedList<HashMap<String,ArrayList<SchemaReferenceInfo>>> inScopeReferencedVariablesMap;
    /**
     * The stack of all inScopeReferencedVariablesMap including those inside subfunctions
     */
    private Stack<LinkedList<HashMap<String,ArrayList<SchemaReferenceInfo>>>> inScopeReferencedVariablesMapStack;
    /**
     * The list of argument values for current processing routine call
     */
    // This is used to store the list of all arguments of the currently visited routine.
    // For each argument, there is a list of the possible schema references that this argument maps to.
    /* ****************************************************
	 * Routine Call
	 * ****************************************************/
    /**
	 * Schema references of the arguments of the current routine call, in argument order.
	 */
    private LinkedList<ArrayList<SchemaReferenceInfo>> currentRoutineArgumentValues;
    /**
     * Pending call targets waiting for a routine's returned value. Entries are pushed by CALL ...
     * INTO handling and by a UDRCall on the right of an assignment. handleUDRReturnMapping pops
     * one entry per returned reference, so an inner call never overwrites an outer call's target.
     */
    private Stack<CallIntoInfo> callIntoInfoStack;
    /**
     * The list of resolved value for an argument
     */
    // This used to store the arguments values for the currently visited left value.
    /**
	 * Schema references of the argument that is currently being handled.
	 */
    private ArrayList<SchemaReferenceInfo> argumentValue;    
    /**
     * The stack of routine argument nodes
     */
    private Stack<LinkedList<LeftValue>> routineArgumentNodesStack;
    /**
     * The list of argument nodes for current processing routine call
     */
    // This is used to store the LeftValue's of the arguments of the currently visited routine.
    /**
	 * This is a container to keep track of currently ESQL argument positions and ESQL nodes.
	 * One note should be pointed out is that the add point shall be ESQL nodes instead of ESQL expressions
	 * This is because each argument position is corresponding to one node. There should not be more arguments than ESQL nodes
	 */
    private LinkedList<LeftValue> currentRoutineArgumentNodes;    
    /**
     * Namespace prefix maps, merged from bottom to top by getInScopeNamespacePrefixes. lineage()
     * pushes a single map, and storeLocalNamespacePrefix writes NAMESPACE constants into the top
     * one.
     */
    private Stack<Map<String,String>> inScopeNamespacesStack;       
    
    /**
	 * Bookkeeping for the refs, if any, of the declare statement
	 * currently visited.
	 */
    // The schema references found in the expression of the declare statement being visited.
    private ArrayList<SchemaReferenceInfo> schemaRefForCurrentDeclareStatement;
    /**
	 * Built-in functions called, per element and line.
	 */
    //<P> - support built-in routine lineage
    private HashMap<ElementInfo, HashMap<Integer, HashSet<String>>> builtInFunctionsCalled;
    
    // tracks UDR calls in assignment
    private HashMap<Integer, ArrayList<String>> UDRInAssignment;
    
    //TODO : change String to ElementInfo 
    /**
     * The set of routines within the current module scope
     */
    private Set<String> moduleScopeRoutines;
    /**
	 * User-defined routines of the file by name (Main functions left out).
	 */
    /**
     * The mapping from routine identifier name to its statement
     */
    private HashMap<String,Statement> allUserDefinedRoutines;
    /**
     * In-file routines that are being called
     */
    private Set<Statement> inFileRoutinesBeingCalled;
    private String moduleURIInvoked;
    
    /**
     * Message definition resources passed to the constructor. findVisibleChildrenOnly keeps only
     * candidate elements whose resolved file is in this set, so this set bounds every resolved
     * path tree.
     */
    private Set<IResource> msgDefinitionList; 
    /**
	 * ESQL file currently analysed.
	 */
    private IFile esqlFile;
    /**
     * Files whose routines are being visited, with the analysed file at the bottom.
     * schemaScopeRoutineLineage pushes the callee's file and restores esqlFile from the top
     * afterwards.
     */
    private Stack<IFile> esqlFileStack;
    /**
	 * The absolute object URI representing the esqlFile.
	 */
    /**
     * The absolute URI of the ESQL file being indexed
     */
    private String esqlFileAbsObjURI;
    /**
     * Runs in step with esqlFileStack and holds the absolute URI of each file. Unqualified calls
     * use the current URI to look up the file's PATH symbols in the symbol table.
     */
    private Stack<String> esqlFileAbsObjURIStack;
    /**
     * The current ESQL default schema
     */
    private String currentSchema;
    /**
     * A stack of current ESQL default schema, used along with statement visitors
     */
    private Stack<String> brokerSchemaStack;

    /**
	 * Flags per routine, restored when a routine's lineage is done.
	 */
    private Stack<CurrentRoutineFlags> routineFlagsStack;
    /**
     * Flags describing the routine and statement currently being processed
     */
    private  CurrentRoutineFlags flags;
    
    /**
     * Checked for cancellation before each callee is visited, in both schemaScopeRoutineLineage
     * and inFileRoutineLineage.
     */
    private IProgressMonitor monitor;
    
    private static final String shared = "SHARED";

   
    /**
     * Expression visitor created for one statement. It keeps that statement so handlers can
     * compute line numbers and offsets relative to it. It also reads the outer instance's flags
     * and scope maps to decide which handler receives each path expression.
     */
    class EsqlExpressionLineageVisitor extends AbstractExpressionVisitor {

        private Statement statement;
        /**
         * Alias names mapped to table paths. Only the three-argument constructor adds an entry,
         * and visit(LeftValue) only tests whether a name is present.
         */
        private Map<String, LeftValue> alias2table;


        private EsqlExpressionLineageVisitor(Statement statement) {
            this.statement = statement;
            alias2table = new HashMap<String, LeftValue>(0);
        }

        private EsqlExpressionLineageVisitor(Statement statement, String alias, LeftValue path) {
            this.statement = statement;
            alias2table = new HashMap<String, LeftValue>(0);
            alias2table.put(alias, path);
        }

        /**
         * Returning here keeps the visitor out of SELECT subtrees, so no path inside a SELECT
         * yields a schema reference.
         */
        public void visit(Select select) {
          //TODO: presently we dont care about select statements
          return;
        }

        /**
         * Dispatches one path expression. A bare name with no path terms is handled as a
         * correlation or a variable. A path with terms is handled by its root name. In each case
         * the handler is chosen from the statement type and the current flags.
         */
        public void visit(LeftValue value) {
       
    	    PathComponentList pathList = value.getTerms();
            // A null term list counts as zero terms, so a bare name such as Environment or a
            // variable x takes the first branch.
            boolean simpleVariable = (pathList == null ? 0 : pathList.getEntryCount()) == 0;


            if (simpleVariable) {
                Identifier id = value.getIdentifier();
                if ( null == id ) {
                    return;
               }
                else if(builtInCorrelationNames.contains(id.getIdentifier())){
                    if(statement instanceof EsqlAssignmentStatement){
                        handleMsgReferenceInAssignment(value, statement);                    
                    }
                    else if(statement instanceof DeclareStatement){
                        handleExpressionInDeclare(value, statement);                    
                    }
                    else if(flags.isVisitingProcedureCallStatement){ 
                        if(flags.isVisitingRoutineReturnValue)
                            handleRoutineCallIntoValue(value, statement);
                        else
                            handleRoutineCallArgument(value, statement);
                        }
                }
                else{
                    if(statement instanceof EsqlAssignmentStatement){
                        // A variable whose stored values start with a message correlation goes to
                        // handleReferencedVariableMsgReference. Any other name is tried as a local
                        // variable by handleReferencedVariableIdentifier, which ignores names that
                        // are neither.
                        if(isReferencedVariableIdentifier(id.getIdentifier()))
                            handleReferencedVariableMsgReference(value, statement);
                        else
                            handleReferencedVariableIdentifier(value, statement);
                    }
                    else if(statement instanceof DeclareStatement){
                        handleExpressionInDeclare(value, statement);                    
                    }
                    else if(flags.isVisitingProcedureCallStatement){
                        if(flags.isVisitingRoutineReturnValue)
                            handleRoutineCallIntoValue(value, statement);
                        else{
                            // Inside a CALL, a bare referenced variable is passed as an argument
                            // together with the paths it is bound to; any other name goes through
                            // handleRoutineCallArgument, which also handles local variables.
                            if(isReferencedVariableIdentifier(id.getIdentifier()))
                                handleRoutineCallReferencedArgument(value, statement);
                            else
                                handleRoutineCallArgument(value, statement);
                        }

                    }
                    //RETURN within UDR
                    else if(flags.isVisitingReturnStatement && flags.isVisitingUserDefinedFunctionStatement)
                        handleUDRReturnStatement(value, statement);
                    
                }
               
            }

            else {
                Identifier id = value.getIdentifier();
                if ( null == id ) {
                    return;
                }
                // Paths with terms are classified by their root name: message correlation,
                // referenced variable, database correlation, or alias.
                String name = id.getIdentifier();
                
                // NOTE: Currently there is no support for aliasing like "FROM InputMessage AS msg"
                if (EsqlPathHelper.msgCorrelationNames.contains(name)) {
                    // also deals with 'MESSAGE.'.portion
                    if(statement instanceof EsqlAssignmentStatement){
                        handleMsgReferenceInAssignment(value, statement);                    
                    }
                    else if(statement instanceof DeclareStatement && !"REFERENCE".equals(((DeclareStatement)statement).getTypeName().getKeyWord())){
                        // Declares of REFERENCE type do not collect the path here; every other
                        // declare collects it for its variable through handleExpressionInDeclare.
                        handleExpressionInDeclare(value, statement);                   
                    }
                    else if(flags.isVisitingProcedureCallStatement){  
                        if(flags.isVisitingRoutineReturnValue)
                            handleRoutineCallIntoValue(value, statement);
                        else
                            handleRoutineCallArgument(value, statement);
                    }
                    else if(flags.isVisitingReturnStatement && flags.isVisitingUserDefinedFunctionStatement)
                            handleUDRReturnStatement(value, statement);                    
                }
                else if(isReferencedVariableIdentifier(name)){
                    // Referenced-variable root with further terms, such as ref.Item. The
                    // variable's stored paths are extended by these terms inside the handlers.
                    if(statement instanceof EsqlAssignmentStatement){
                        handleReferencedVariableMsgReference(value, statement);                    
                    }
                    else if(statement instanceof DeclareStatement && !"REFERENCE".equals(((DeclareStatement)statement).getTypeName().getKeyWord())){
                        handleExpressionInDeclare(value, statement);                   
                    }
                    else if(flags.isVisitingProcedureCallStatement){
                        // Within a procedure CALL, a referenced-variable path is the INTO target,
                        // or a value returned from a function when that flag is set, or otherwise
                        // an argument.
                        if(flags.isVisitingRoutineReturnValue)
                            handleRoutineCallIntoValue(value, statement);
                        else if(flags.isVisitingUserDefinedFunctionStatement)
                            handleUDRReturnStatement(value, statement);
                        else
                            handleRoutineCallReferencedArgument(value, statement);
                    }
                    else if(flags.isVisitingReturnStatement && flags.isVisitingUserDefinedFunctionStatement)
                            handleUDRReturnStatement(value, statement);
                }
                else if(rdbCorrelationName.equals(name)){
                    
                }
                // alias name
                else if (alias2table.containsKey(name)) {
                }
            }
        }

		/*************************************************
		 * Statement and expression lineage visitor methods
		 *************************************************/		
		@Override
		public void visit(Cast cast) {
			// CAST is not in builtInRoutineClassNames, so it is recorded by name under the line of
			// its start offset. Its operands are then traversed by the default visit.
			int line_number = EsqlUtil.getLineNumber(document, cast.getStartOffset());
			addBuiltInFunctionMap(line_number, "CAST");
			super.visit(cast);
		}

		/**
		 * Visits the source, length and value operands in that order, then records SUBSTRING
		 * itself through handleBuiltInFunction, which derives the name from the node's class.
		 */
		public void visit(Substring substring) {
			if (substring.getSource() != null) {
				substring.getSource().accept(this);
			}
			if (substring.getSubstringLength() != null) {
				substring.getSubstringLength().accept(this);
			}
			if (substring.getValue() != null) {
				// add to built-in function map
				if (flags.isVisitingEsqlAssignment && !visited.contains(statement)) {
					// The built-in call of the value operand is recorded only for an assignment
					// that has not been visited yet.
					handleBuiltInFunction(substring.getValue());
				}
				substring.getValue().accept(this);
			}
			handleBuiltInFunction(substring);
		}
		
		public void visit(ExprListBuiltInFunction abif) {
			// The function name node is cast to Function. Its name is recorded only when it is in
			// the built-in list, while the argument list is always traversed for nested paths.
			String bif = ((Function) abif.getFunctionName()).getFunction();

			// add built-in function to map by its name
			if (isBuiltInRoutineName(bif)) {
				int line_number = EsqlUtil.getLineNumber(document, abif.getStartOffset());
				addBuiltInFunctionMap(line_number, bif);
			}
			if (abif.getExpressionList() != null) {
				visitExpressionList(abif.getExpressionList());
			}
		}

		/**
		 * Handles a routine call inside an expression. A built-in name is recorded and its
		 * arguments traversed. Any other name is resolved either to a routine of this file or,
		 * through the symbol table, to a schema-scope routine elsewhere, whose body is then
		 * visited with the call's argument values bound to its parameters.
		 */
		public void visit(UDRCall udrcall) {
			SymbolTable symbolTable = SYMBOL_TABLE;

			ExpressionList expressionList;
			// Element of the caller. It becomes the from-element of the pending call target and is
			// pushed on callerElementInfoStack while the callee runs.
			ElementInfo elementInfo = inScopeIndices.peek();
			SyntaxNode syntaxNode;

			// add to builtin function map
			if (flags.isVisitingEsqlAssignment && !flags.isVisitingLeftAssignment) {
				if (flags.currentAssignmentLHSIdentifier != null) {
					Identifier id = udrcall.getIdentifier();
					if (id != null && id instanceof Identifier) {
						String identifier = ((Identifier) id).getIdentifier();
						if (identifier != null) {
							if (isBuiltInRoutineName(identifier)) {
								addBuiltInFunctionMap(flags.currentAssignmentLHSLineNumber, identifier);
							}
							// Not a built in function, might be a user defined schema/app/lib function
							else {
								CallIntoInfo callIntoInfo = new CallIntoInfo();
								callIntoInfo.setIsCallStatement(false);
								callIntoInfo.setLineNumber(flags.currentAssignmentLHSLineNumber);
								callIntoInfo.setElementInfo(elementInfo);
								// The target kind decides how a returned value is mapped later: 2
								// for a built-in correlation, 1 for a referenced variable, and 0
								// for a local variable, whose name is kept. A field path that
								// matches none of these gets no type before it is pushed.
								if (builtInCorrelationNames.contains(flags.currentAssignmentLHSIdentifier)) {
									callIntoInfo.setType(2);
								} else if (isReferencedVariableIdentifier(flags.currentAssignmentLHSIdentifier)) {
									callIntoInfo.setType(1);
								} else if (isLocalVariableIdentifier(flags.currentAssignmentLHSIdentifier)) {
									callIntoInfo.setType(0);
									callIntoInfo.setVariableName(flags.currentAssignmentLHSIdentifier);
								}
								// else a field reference which is why we have nothing to do here
								callIntoInfoStack.push(callIntoInfo);
							}
						}
					}
				}
			}

			// If the udr call statement does not result in a call to a built in routine, then process its
			// arguments
			if (isBuiltInRoutineName(udrcall.getIdentifier().getIdentifier()) == false) {
				flags.isVisitingUDRCall = true;
				// A fresh list of argument nodes is pushed so that handleOutputParameter can later
				// find the caller's argument at each parameter position.
				currentRoutineArgumentNodes = new LinkedList<LeftValue>();
				routineArgumentNodesStack.push(currentRoutineArgumentNodes);
				// Resolve the signature
				List schemaNames = new ArrayList();
				String name = udrcall.getIdentifier().getIdentifier();
				// The enclosing statement's text is kept together with the call's own offset and
				// length. They describe the references recorded after the callee returns.
				String text = getStatementText(statement);
				int routineCallStartOffset = udrcall.getStartOffset();
				int routineCallLength = udrcall.getStopOffset() - udrcall.getStartOffset();
				String udrCallSchemaName = udrcall.getSchemaName();

				// An unqualified call tries the current schema first, then every PATH schema that
				// the symbol table lists for this file. For example, with current schema a.b and a
				// PATH symbol for c, the candidates are a.b then c. A qualified call tries only
				// its own schema.
				if (udrCallSchemaName == null || udrCallSchemaName.isEmpty()) {
					schemaNames.add(currentSchema);

					// Also search the schema paths of the public symbols of this file
					IRow[] fileRows = resolveObjectAbsoluteURI(esqlFileAbsObjURI);
					for (int i = 0; i < fileRows.length; i++) {
						String symbol = (String) fileRows[i].getColumnValue(symbolTable.PUBLIC_SYMBOL_COLUMN);
						if (symbol.startsWith(EsqlProtocolComposer.ESQL_PROTOCOL_PATH)) {
							schemaNames.add(EsqlProtocolComposer.getPathName(symbol));
						}
					}
				}
				else {
					schemaNames.add(udrCallSchemaName);
				}

				for (int i = 0; i < schemaNames.size(); i++) {

					// checking for schema case
					String localSchemaName = currentSchema;
					// The in-file definition wins only when the candidate is the current schema
					// and this file defines the name. Main functions are never in
					// allUserDefinedRoutines, so a call to Main is resolved through the symbol
					// table instead.
					if (localSchemaName.equals(schemaNames.get(i)) && allUserDefinedRoutines.containsKey(name)) {
						Statement internalRoutine = allUserDefinedRoutines.get(name);
						boolean isInternalNested = false;
						// secondary resolution within the regular scope
						String symbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol((String) schemaNames.get(i), name);
						// If the symbol table also lists the routine as a public schema-scope
						// symbol, the routine is visited with a separate scope-index stack.
						// Otherwise the caller's element is popped so the callee's element takes
						// its place, and the caller's element is pushed back afterwards.
						int numSymbols = resolvePublicSymbol(symbol).length;
						if (numSymbols > 0) {
							isInternalNested = true;
						}

						expressionList = udrcall.getArguments();
						if (expressionList != null && expressionList instanceof ParseOptionListImpl) {
							currentRoutineArgumentValues = new LinkedList<ArrayList<SchemaReferenceInfo>>();
							ParseOptionListImpl postlist = (ParseOptionListImpl) expressionList;
							if (postlist != null) {
								EList nodes = postlist.getSyntaxNodes();
								for (int i_node = 0; i_node < nodes.size(); i_node++) {
									syntaxNode = (SyntaxNode) nodes.get(i_node);
									visitSyntaxNode(syntaxNode);
									// Each argument that yields no value gets an empty list, so
									// index i_node stays aligned with parameter i_node. For
									// example, f(x, 1) with x resolved gives [[refs of x], []].
									if (currentRoutineArgumentValues.size() < i_node + 1) {
										currentRoutineArgumentValues.add(new ArrayList());
									}
								}
							}
						}
						// Get the nodes for the parameter declaration
						UserDefinedRoutineStatement userdrstmt = (UserDefinedRoutineStatement) internalRoutine;
						// Parameter declarations, matched to arguments by position. The list is
						// null for a routine without parameters.
						ParamDeclList paramDeclList = userdrstmt.getRoutineSignature().getArguments();
						EList paramDeclNodes = null;
						if (paramDeclList != null) {
							paramDeclNodes = paramDeclList.getSyntaxNodes();
						}
						// Saved and restored around the callee, because a schema-scope call nested
						// inside it replaces document with another file's text.
						Document prevDocument = document;
						// The callee gets its own lists of local and referenced-variable scopes,
						// pushed on the stacks, with one level for its parameters. The caller's
						// lists stay underneath and become current again after the call.
						inScopeLocalVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
						inScopeLocalVariablesMapStack.push(inScopeLocalVariablesMap);
						inScopeReferencedVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
						inScopeReferencedVariablesMapStack.push(inScopeReferencedVariablesMap);
						// scope for the parameters of the called routine
						inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
						inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
						// Example: for f(OutputRoot.A, x) with parameters (r REFERENCE, c CHAR),
						// each reference of the first argument is appended to r, and the whole
						// list of the second becomes c's value. An argument with no references
						// leaves its parameter unbound, because the inner loop never runs.
						for (int i_arg = 0; i_arg < currentRoutineArgumentValues.size(); i_arg++) {
							argumentValue = currentRoutineArgumentValues.get(i_arg);
							for (int i_argv = 0; i_argv < argumentValue.size(); i_argv++) {
								ParamDeclImpl paramDeclArg = (ParamDeclImpl) paramDeclNodes.get(i_arg);
								boolean bRef = "REFERENCE".equals(paramDeclArg.getParamType().getKeyWord());
								if (bRef) {
									SchemaReferenceInfo ref_info = argumentValue.get(i_argv);
									setReferencedVariableMaps(paramDeclArg.getIdentifier().getIdentifier(), ref_info);
								} else {
									putLocalVariableMaps(paramDeclArg.getIdentifier().getIdentifier(), argumentValue);
								}
							}
						}
						callerElementInfoStack.push(elementInfo);
						if (isInternalNested) {
							inScopeIndices = new Stack<ElementInfo>();
							inScopeIndicesStack.push(inScopeIndices);
						} else {
							inScopeIndices.pop();
						}
						// The caller's target line is kept as prevLineNumber for the output
						// parameters. The target itself is cleared so that assignments inside the
						// callee start without it.
						flags.currentAssignmentLHSIdentifier = null;
						int prevLineNumber = flags.currentAssignmentLHSLineNumber;
						flags.currentAssignmentLHSLineNumber = -1;
						// Cleared before the callee runs, because calls inside the callee refill
						// this list.
						currentRoutineArgumentValues.clear();
						// add to is file routine being called
						inFileRoutinesBeingCalled.add(internalRoutine);
						inFileRoutineLineage(internalRoutine);
						callerElementInfoStack.pop();
						document = prevDocument;
						if (isInternalNested) {
							inScopeIndicesStack.pop();
							inScopeIndices = inScopeIndicesStack.peek();
						} else {
							inScopeIndices.push(elementInfo);
						}
						// With parameters, handleReturnOfOutputParameters maps OUT and INOUT
						// values back and pops the callee scopes itself. Without parameters, the
						// scopes are popped here. Either way the caller's lists become current
						// again.
						if (paramDeclNodes != null) {
							handleReturnOfOutputParameters(paramDeclNodes, text, prevLineNumber, routineCallStartOffset, routineCallLength);
						}
						else {
							inScopeLocalVariablesMap.removeLast();
							inScopeReferencedVariablesMap.removeLast();
							inScopeLocalVariablesMapStack.pop();
							inScopeReferencedVariablesMapStack.pop();
							inScopeLocalVariablesMap = inScopeLocalVariablesMapStack.peek();
							inScopeReferencedVariablesMap = inScopeReferencedVariablesMapStack.peek();
						}
						// Marked visited so that the top-level loop and later block visits skip
						// the routine's body.
						visited.add(internalRoutine);
						// The first candidate schema that resolves ends the search.
						break;
					}
					// Otherwise the routine is looked up as a public schema-scope symbol. Only the
					// first matching row is used; it gives the defining file, the routine's start
					// and stop offsets, and its encoded signature.
					String symbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol((String) schemaNames.get(i), name);
					IRow[] rows = resolvePublicSymbol(symbol);
					if (rows.length > 0) {
						String absoluteURI = (String) rows[0].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN);
						String referenceStart = (String) rows[0].getColumnValue(symbolTable.OBJ_REFERENCE_COLUMN);
						String referenceStopOffset = (String) rows[0].getColumnValue(symbolTable.OBJ_REFERENCE_STOP_OFFSET_COLUMN);
						String signature = (String) rows[0].getColumnValue(symbolTable.SIGNATURE_COLUMN);
						// Parameters come from the encoded signature rather than from a parse
						// tree, as EsqlParamDeclProxy entries in signature order.
						List paramDecls = decodeRoutineSignature(signature);
						EList postlist = null;

						// Get the arguments in the UDR Call

						expressionList = udrcall.getArguments();
						// Reset here in every case, so a call without a parse option list binds no
						// arguments.
						currentRoutineArgumentValues = new LinkedList<ArrayList<SchemaReferenceInfo>>();
						if (expressionList != null && expressionList instanceof ParseOptionListImpl) {
							postlist = ((ParseOptionListImpl) expressionList).getSyntaxNodes();
							for (int i_node = 0; i_node < postlist.size(); i_node++) {
								syntaxNode = (SyntaxNode) postlist.get(i_node);
								visitSyntaxNode(syntaxNode);
								if (currentRoutineArgumentValues.size() < i_node + 1) {
									currentRoutineArgumentValues.add(new ArrayList());
								}
							}
						}
						Document prevDocument = document;
						inScopeLocalVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
						inScopeLocalVariablesMapStack.push(inScopeLocalVariablesMap);
						inScopeReferencedVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
						inScopeReferencedVariablesMapStack.push(inScopeReferencedVariablesMap);
						// scope for the parameters of the called routine
						inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
						inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
						for (int i_arg = 0; i_arg < currentRoutineArgumentValues.size(); i_arg++) {
							argumentValue = currentRoutineArgumentValues.get(i_arg);
							for (int i_argv = 0; i_argv < argumentValue.size(); i_argv++) {
								EsqlParamDeclProxy paramDecl = (EsqlParamDeclProxy) paramDecls.get(i_arg);
								boolean bRef = "REFERENCE".equals(paramDecl.getType());
								if (bRef) {
									SchemaReferenceInfo ref_info = argumentValue.get(i_argv);
									setReferencedVariableMaps(paramDecl.getName(), ref_info);
								} else {
									putLocalVariableMaps(paramDecl.getName(), argumentValue);
								}
							}
						}
						flags.currentAssignmentLHSIdentifier = null;
						int prevLineNumber = flags.currentAssignmentLHSLineNumber;
						flags.currentAssignmentLHSLineNumber = -1;
						currentRoutineArgumentValues.clear();
						// A schema-scope callee always starts with an empty scope-index stack. The
						// routine visitors then rely on the processing flag to index it.
						inScopeIndices = new Stack<ElementInfo>();
						inScopeIndicesStack.push(inScopeIndices);
						callerElementInfoStack.push(elementInfo);
						// Offsets are stored as strings in the symbol table and converted here.
						// The callee file is parsed from just after the last semicolon before the
						// routine up to the routine's stop offset.
						schemaScopeRoutineLineage(absoluteURI, new Integer(referenceStart), new Integer(referenceStopOffset), (String) schemaNames.get(i));
						callerElementInfoStack.pop();
						document = prevDocument;
						inScopeIndicesStack.pop();
						inScopeIndices = inScopeIndicesStack.peek();
						// postlist is null when the call has no parse option list; in that case
						// the callee scopes are popped here.
						if (postlist != null) {
							handleReturnOfOutputParameters(paramDecls, text, prevLineNumber, routineCallStartOffset, routineCallLength);
						}
						else {
							inScopeLocalVariablesMap.removeLast();
							inScopeReferencedVariablesMap.removeLast();
							inScopeLocalVariablesMapStack.pop();
							inScopeReferencedVariablesMapStack.pop();
							inScopeLocalVariablesMap = inScopeLocalVariablesMapStack.peek();
							inScopeReferencedVariablesMap = inScopeReferencedVariablesMapStack.peek();
						}
						break;
					}
				}

				// Pops the argument-node list pushed for this call, after the callee has been
				// resolved or every candidate has failed.
				routineArgumentNodesStack.pop();
			} else {
				// For built-in calls, the arguments are only traversed for nested paths and calls.
				expressionList = udrcall.getArguments();
				if (expressionList != null) {
					visitExpressionList(expressionList);
				}
			}
			flags.isVisitingUDRCall = false;
		}

		/**
		 * ASBITSTREAM operands are not traversed, so paths inside them produce no references.
		 */
		public void visit(AsBitstreamFunction asbf) {
		}

		public void visit(DotNetTypeInfo dnTypeInfo) {
		}

		/**
		 * Entry point for call arguments and declare values. It records the node's own built-in
		 * name before the node is traversed. For example, an argument that is itself
		 * SUBSTRING(...) is recorded at its own line.
		 */
		public void visitSyntaxNode(SyntaxNode syntaxNode) {
			if (flags.isVisitingEsqlAssignment || flags.isVisitingDeclareStatement) {
				// record built-in functions only for statements not yet visited
				if (!visited.contains(statement)) {
					// Recorded only for statements not yet visited, which limits recording to the
					// first pass over a statement.
					handleBuiltInFunction(syntaxNode);
				}
			}
			if (syntaxNode instanceof Expression) {
				((Expression) syntaxNode).accept(this);
			} else {
				if (syntaxNode instanceof ExpressionList) {
					visitExpressionList((ExpressionList) syntaxNode);
				}
			}
		}

		/*
		 * Auxiliary methods
		 */
		private void handleBuiltInFunction(SyntaxNode syntaxNode) {
			// Path expressions are never built-in calls, so they are skipped.
			if (syntaxNode instanceof LeftValue) {
				return;
			}
			int lineNumber = EsqlUtil.getLineNumber(document, syntaxNode.getStartOffset());
			// derive the function name from the simple name of the node's implementation class
			String bif = syntaxNode.getClass().getName();
			// The name is taken from the simple class name with its Impl suffix removed. For a
			// node of class SubstringImpl this gives Substring, which matches SUBSTRING ignoring
			// case. UDRCall and ExprListBuiltInFunction nodes use the called name instead of the
			// class name.
			if (bif != null) {
				int index = bif.lastIndexOf('.');
				if (index > 0) {
					bif = bif.substring(index + 1);
					index = bif.lastIndexOf("Impl");
					if (index > 0) {
						bif = bif.substring(0, index);
						if ("UDRCall".equals(bif)) {
							bif = ((UDRCall) syntaxNode).getIdentifier().getIdentifier();
						} else if ("ExprListBuiltInFunction".equals(bif)) {
							bif = ((Function) ((ExprListBuiltInFunction) syntaxNode).getFunctionName()).getFunction();
						}
					}
				}
				if (isBuiltInRoutineName(bif)) {
					addBuiltInFunctionMap(lineNumber, bif);
				}
			}
		}
}	
	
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
		// builtInCorrelationNames is a static set shared by all instances; because it is a
		// HashSet, constructing again adds nothing new. Handlers use these names to tell bare
		// correlations from variables.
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
		
		
		// Only the file, URI, scope-index and result state are created here. Everything that
		// depends on the parse is created by lineage(), which must run before any visit.
		this.currentRoutineArgumentValues = new LinkedList<ArrayList<SchemaReferenceInfo>>();
		this.argumentValue = new ArrayList<SchemaReferenceInfo>();
		
		this.esqlFile = esqlFile;
		
		this.esqlFileStack = new Stack<IFile>();
		// The analysed file and its URI sit at the bottom of their stacks, so
		// schemaScopeRoutineLineage can restore them with peek() after each callee.
		this.esqlFileStack.push(esqlFile);
		
		this.moduleURIInvoked = moduleURIInvoked;
		
		this.esqlFileAbsObjURI = esqlFileAbsObjURI;
		
		this.esqlFileAbsObjURIStack = new Stack<String>();
		this.esqlFileAbsObjURIStack.push(esqlFileAbsObjURI);
		
		this.msgDefinitionList = msgSetList;
		
		this.monitor = monitor;
		
		// The first scope-index stack is also the bottom entry of inScopeIndicesStack. Callees
		// visited with a fresh stack push another one and restore this one after.
		this.inScopeIndices = new Stack<ElementInfo>();
		this.inScopeIndicesStack = new Stack<Stack<ElementInfo>>();
		this.inScopeIndicesStack.push(this.inScopeIndices);
		
		this.callerElementInfoStack = new Stack<ElementInfo>();
		
		// Results accumulate over the whole run, including references recorded while callees from
		// other files are visited.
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
			// The content is read with the file's charset for parsing, while document is built
			// separately from EsqlUtil.getContent for line numbers and statement text.
			String fileContent = getFileContent(this.esqlFile);			
			
			EsqlParser parser = createParser(fileContent);
			if (parser == null) return null;
			// A parse failure is logged but does not stop the run: whatever root node the parser
			// produced is still visited.
			try {
				parser.parse(false);
			} catch (Throwable t) { //TODO: handle more fine-grained
				EsqlUtil.logError(t, "Esql File:" + this.esqlFile.getFullPath());
			}		

			SyntaxNode syntaxNode = parser.getRootSyntaxNode(); 
			if (syntaxNode != null && syntaxNode instanceof StatementList) {
				
				this.document = new Document(EsqlUtil.getContent(this.esqlFile));
				
				
				this.visited = new HashSet<Statement>();
				
				
				// Each stack's bottom entry belongs to this file. schemaScopeRoutineLineage pushes
				// entries above them and pops back to them.
				this.schemaPathsStack = new Stack<ArrayList<String>>();
				this.schemaPaths = new ArrayList<String>();
				this.schemaPathsStack.push(this.schemaPaths);
				// The broker schema starts empty and is replaced when a BROKER SCHEMA statement is
				// visited.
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
				
				
				// Outermost scope level, for variables declared outside any module or routine.
				this.inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
				this.inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
				
				
				// The bottom flags object serves top-level statements. Each callee pushes its own
				// flags on top of it.
				this.routineFlagsStack = new Stack<CurrentRoutineFlags>();
				this.flags = new CurrentRoutineFlags();
				this.routineFlagsStack.push(this.flags);
				
				
				this.routineArgumentNodesStack = new Stack<LinkedList<LeftValue>>();
				
				
				// Collect the user-defined routines first, so that calls
				// can be resolved regardless of their order in the file.
				for (Statement statement : (ArrayList<Statement>) (ArrayList) ((StatementList) syntaxNode).getStatements()) {
					// First pass: every top-level function except Main, and every procedure, is
					// indexed by name so that calls resolve regardless of order. When two routines
					// share a name, the later one replaces the earlier.
					if (statement instanceof UserDefinedFunctionStatement) {
						String routineName = ((UserDefinedFunctionStatement) statement).getRoutineSignature().getRoutineIdentifier().getIdentifier();
						if("Main".equals(routineName)) continue;
				
						this.allUserDefinedRoutines.put(routineName,statement);
					}
					else if (statement instanceof UserDefinedProcedureStatement) {
						String routineName = ((UserDefinedProcedureStatement) statement).getRoutineSignature().getRoutineIdentifier().getIdentifier();
						this.allUserDefinedRoutines.put(routineName, statement);
					}
				}
				
				
				// Second pass: each top-level statement is visited. Routines already reached
				// through calls are marked visited and are skipped by their own visitors.
				for (Statement statement : (ArrayList<Statement>) (ArrayList) ((StatementList) syntaxNode).getStatements()) {
					statement.accept(this);
				}				

				
				// Pops the bottom entries pushed above, in reverse order.
				this.routineFlagsStack.pop();
				this.inScopeNamespacesStack.pop();
				this.inScopeReferencedVariablesMapStack.pop();
				this.inScopeLocalVariablesMapStack.pop();
				this.brokerSchemaStack.pop();
				this.schemaPathsStack.pop();
				
			}
		}
		catch (Throwable t) {
			// Any failure ends the visit; the references gathered so far are still returned.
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
		
		// Cancellation is checked before anything is pushed, so the exception leaves every stack
		// as it was.
		if (this.monitor.isCanceled()) { 
			throw new OperationCanceledException(); 
		}

		try {
			
			// The callee's file and URI become current for symbol lookups, statement text and
			// logging until they are restored below.
			IFile newESQLFile = PlatformProtocolResolver.resolveFile(esqlFileAbsObjURI);
			this.esqlFileStack.push(newESQLFile);
			this.esqlFile = newESQLFile;
			
			this.esqlFileAbsObjURIStack.push(esqlFileAbsObjURI);
			this.esqlFileAbsObjURI = esqlFileAbsObjURI;
			
			
			String fileContent = getFileContent(newESQLFile);
			
			// Start after the last statement end before the routine.
			int routineStart = fileContent.lastIndexOf(";", routineStartOffset);
			String routineContent;
			// Example: for a file starting with BROKER SCHEMA s; and a routine offset just after
			// it, the semicolon is found at index 15, so parsing starts at 16. With no earlier
			// semicolon, or one at index 0, parsing starts at the beginning of the file.
			if (routineStart > 0) {
				routineContent = fileContent.substring(routineStart + 1, routineEndOffset);
			}
			else {
				routineContent = fileContent.substring(0, routineEndOffset);
			}
			
			EsqlParser parser = createParser(routineContent); 
			if (parser == null) return;
			try {
				parser.parse(false);
			} catch (Throwable t) { //TODO: handle more fine-grained
				EsqlUtil.logError(t, "Esql File:" + this.esqlFile.getFullPath());
			}		

			SyntaxNode syntaxNode = parser.getRootSyntaxNode(); 
			if (syntaxNode != null && syntaxNode instanceof StatementList) {
				
				// Offsets in the fragment's parse tree are relative to routineContent, so document
				// is replaced by that text and line numbers are counted within the fragment.
				// Callers restore their own document afterwards.
				this.document = new Document(routineContent);

				// The fragment contains no BROKER SCHEMA statement, so the schema under which the
				// symbol was found is applied explicitly.
				this.currentSchema = currentSchema;
				this.brokerSchemaStack.push(new String(currentSchema));
				
				this.schemaPaths = new ArrayList<String>();
				this.schemaPathsStack.push(this.schemaPaths);
				
				this.flags = new CurrentRoutineFlags();
				this.routineFlagsStack.push(this.flags);
				
				Iterator stmtListIter = ((StatementList) syntaxNode).getStatements().iterator();
				
				// Lets the routine visitors index the routine even though the scope-index stack is
				// empty.
				this.flags.isProcessingSchemaScopeRoutineLineage = true;
				while (stmtListIter.hasNext()) {
					Statement statement = (Statement) stmtListIter.next();
					if (!this.visited.contains(statement)) {
						statement.accept(this);
					}
				}
				this.flags.isProcessingSchemaScopeRoutineLineage = false;
				
				// Restores schema, file, URI, PATH list and flags to the caller's values, in
				// reverse order of the pushes.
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
		// Fresh flags keep the caller's state, such as an assignment in progress, from steering
		// how the callee's statements are handled.
		this.routineFlagsStack.push(this.flags);
		
		// Makes the routine visitor index the statement even though the caller's element was
		// popped from the scope stack.
		this.flags.isProcessingInFileRoutineLineage = true;
		statement.accept(this);
		this.flags.isProcessingInFileRoutineLineage = false;
		
		// Restore the caller's flags.
		this.routineFlagsStack.pop();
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
		// Most visitors return when inScopeIndices is empty, meaning no module or routine element
		// is being visited, so statements outside them give no lineage.
		if (this.inScopeIndices.isEmpty()) return;
		
		visitLocalVariableDeclaration(statement);			
	}
	
	@Override
	public void visit(AttachStatement statement) {
		// no sourceInfo
	}
	
	
	@Override
	public void visit(CaseStatement statement) {
		// The expression and the condition are traversed with the CASE statement as context. The
		// branches run in the current scope level; no new level is opened, unlike in
		// visitCondition.
		if (this.inScopeIndices.isEmpty()) return;
		
		if (statement.getExpression() != null) {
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
	
	
	
	/**
	 * A BEGIN ... END block opens its own scope level for the variables declared inside it, and
	 * closes it when the block ends.
	 */
	@Override
	public void visit(CompoundStatement statement) {
		if (this.visited.contains(statement)) return;
		if (this.inScopeIndices.isEmpty()) return;
		
		this.inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
		this.inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
		
		this.visitBlockContent(statement);
		
		this.inScopeLocalVariablesMap.removeLast();
		this.inScopeReferencedVariablesMap.removeLast();
		
		// Marked visited so that a later pass over the enclosing block does not enter it again.
		this.visited.add(statement);
	}
	
	@Override
	public void visit(ConstantDefinitionStatement statement) {
		if (this.inScopeIndices.isEmpty()) return;
		
		// A NAMESPACE constant whose value is a string literal also registers its names as
		// namespace prefixes.
		boolean isNamespaceName = (statement.getNamespaceKW() != null) && (statement.getExpression() instanceof CHAR);
		
		visitConstantDeclaration(statement, statement.getIdList(), statement.getExpression(), 
				isNamespaceName);
	}
	
	@Override
	public void visit(CorrelationDeclareStatement statement) {
		if (this.inScopeIndices.isEmpty()) return;
		
		// The database table expression is traversed before the correlation variable is declared.
		if (statement.getRdbTable() != null) {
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
		// A revisit is skipped, because declaring again would append the same values a second
		// time.
		if (this.visited.contains(statement)) {
			return;
		}
		if (this.inScopeIndices.isEmpty()) return;
		
		this.flags.isVisitingDeclareStatement = true;
		// Collects references found in the initial value. visitLocalVariableDeclaration fills it
		// before storeLocalVariableIdentifier reads it, and it is reset again at the end.
		this.schemaRefForCurrentDeclareStatement = new ArrayList<SchemaReferenceInfo>();
		
		boolean isSharedKW = false;
		KeyWord storageQualifier = statement.getStorageQualifier();
		if (storageQualifier != null) {
			// SHARED in any letter case sends the declaration through visitConstantDeclaration.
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
		if (this.inScopeIndices.isEmpty()) return;
		
		visitBlockContent(statement);
	}
	
	@Override
	public void visit(EndCaseStatement statement) {
		// no sourceInfo.
	}
	
	
	@Override
	public void visit(EndCompoundStatement statement) {
		// The END of a compound statement only marks itself visited; the block's scope level is
		// closed by visit(CompoundStatement).
		if (this.visited.contains(statement)) return;
		if (this.inScopeIndices.isEmpty()) return;
		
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
		// Order matters: the left side is visited first, then the target name and line are stored,
		// then the right side is visited so that calls on it can see the target.
		if (this.visited.contains(statement)) return;
		if (this.inScopeIndices.isEmpty()) return;
		this.flags.isVisitingEsqlAssignment = true;
		
		LeftValue leftValue = statement.getLeftValue();
		
		int lineNumber = EsqlUtil.getLineNumber(document, statement.getStartOffset());
		
		if (leftValue != null) {
			this.flags.isVisitingLeftAssignment = true;
			// The left side is visited with isVisitingLeftAssignment set, so written paths are
			// recorded with index type -1.
			leftValue.accept(new EsqlExpressionLineageVisitor(statement));
			
			// Assumes the left value has a root identifier.
			this.flags.currentAssignmentLHSIdentifier = leftValue.getIdentifier().getIdentifier();
			this.flags.currentAssignmentLHSLineNumber = lineNumber;
		}
		
		Expression expression = statement.getExpression();
		if (expression != null) {
			// Cleared before the right side so its paths count as reads.
			this.flags.isVisitingLeftAssignment = false;
			
			// Record a built-in function called on the right-hand side.
			if (expression instanceof ExprListBuiltInFunctionImpl) {
				// A top-level built-in on the right, as in SET x = TRIM(y), is recorded here under
				// the statement's line. Nested ones are recorded by the expression visitor.
				SyntaxNode syntaxNode = ((ExprListBuiltInFunctionImpl) expression).getFunctionName();
				if (syntaxNode != null && syntaxNode instanceof FunctionImpl) {
					String function = ((FunctionImpl) syntaxNode).getFunction();
					if (function != null) {
						this.addBuiltInFunctionMap(lineNumber, function);
					}
				}
			}
			expression.accept(new EsqlExpressionLineageVisitor(statement));
		}
		// Marked visited only after both sides, because the handlers called during this visit
		// return early for statements already visited.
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
    
    public void visit(EsqlSchema schema) {
    }
    
    public void visit(EvalStatement eval) {
    }
    
    public void visit(ExternalProcedureCall spc) {
    }
    
    /**
     * The FOR target is traversed first, then the condition and body in a new scope level.
     */
    public void visit(ForStatement forp) {
        // if no enclosing scope, don't index
        if (this.inScopeIndices.isEmpty()) {
            return;
        }
        LeftValue lvalue = forp.getLeftValue();
        if (lvalue != null) {
            lvalue.accept(new EsqlExpressionLineageVisitor(forp));
        }
        visitCondition(forp);
    }
    
    public void visit(IfStatement ifp) {
        // if no enclosing scope, don't index
        if (this.inScopeIndices.isEmpty()) {
            return;
        }
        visitCondition(ifp);
    }
    
    public void visit(LeaveStatement leave) {
    }
    
    public void visit(LogStatement logp) {
    }
    
    public void visit(LoopStatement loopp) {
    }
    
    public void visit(ModuleStatement mod) {
        // build parent ElementInfo
        String moduleName = mod.getModuleName().getIdentifier();
        EsqlModuleIndexComposer moduleIndexComposer = new EsqlModuleIndexComposer(this.currentSchema, moduleName);
        // 0 unless the module is a database module (1), a filter module (2) or a database-event
        // module (3), tested in that order.
        int moduleType = 0;
        if (mod.isDatabaseModule()) {
            moduleType = 1;
        }
        else if (mod.isFilterModule()) {
            moduleType = 2;
        }
        else if (mod.isDatabaseEventModule()) {
            moduleType = 3;
        }
        ElementInfo moduleElement =
                new ElementInfo(new QNamePair(MBIndexConstants.INDEX_QNAME_ESQL_MODULE, moduleIndexComposer.getIndex()),
                        new ModuleInfo(moduleType));
        // The module element is the from-element for references in its body, and its local name is
        // the module part of routines declared inside it.
        this.inScopeIndices.push(moduleElement);
        // create maps for local variables and reference parameters
        this.inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
        this.inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
        visitBlockContent(mod);
        // remove map when leaving the module
        this.inScopeLocalVariablesMap.removeLast();
        this.inScopeReferencedVariablesMap.removeLast();
        this.inScopeIndices.pop();
    }
    
    public void visit(MoveStatement movp) {
    }
    
    public void visit(PassthruStatement passp) {
    }
    
    /**
     * Each PATH entry's id string is appended to the current schema path list; duplicates are
     * kept.
     */
    public void visit(PathStatement path) {
        Iterator it = path.getPathList().getSyntaxNodes().iterator();
        while (it.hasNext()) {
            SyntaxNode pathEntry = (SyntaxNode) it.next();
            schemaPaths.add(pathEntry.getIdString());
        }
    }
    
    /**
     * Handles CALL. The INTO target becomes a pending target, the routine is resolved like a
     * UDRCall, its arguments are bound to its parameters, its body is visited, and OUT or INOUT
     * parameters are mapped back to the arguments.
     */
    public void visit(ProcedureCallStatement procCall) {
        // if it has been visited, just return
        if (visited.contains(procCall)) {
            return;
        }
        // if no enclosing scope, don't index it
        if (this.inScopeIndices.isEmpty()) {
            return;
        }
        this.flags.isVisitingProcedureCallStatement = true;
        // get in scope index, flow relationship should be added against this
        // index
        ElementInfo fromIndex = this.inScopeIndices.peek();
        // Candidate schemas, tried in order until one resolves the routine.
        List schemas = new ArrayList();
        UDRCall procCallUDR = procCall.getUdrCall();
        String callName = procCallUDR.getIdentifier().getIdentifier();
        // The INTO target is visited first, with isVisitingRoutineReturnValue set, so it is pushed
        // as a pending CallIntoInfo before the callee's RETURN can pop it.
        this.flags.isVisitingRoutineReturnValue = true;
        LeftValue intoLeftValue = procCall.getIntoLeftValue();
        if (intoLeftValue != null) {
            EsqlExpressionLineageVisitor lineageVisitor = new EsqlExpressionLineageVisitor(procCall);
            lineageVisitor.visitSyntaxNode(intoLeftValue);
        }
        this.flags.isVisitingRoutineReturnValue = false;
        // Line, text, offset and length of the CALL statement. They describe references recorded
        // when output parameters return.
        int procCallStartLine = EsqlUtil.getLineNumber(document, procCall.getStartOffset());
        String procCallString = getStatementText(procCall);
        int procCallOffset = procCall.getStartOffset();
        int procCallLength = procCall.getStopOffset() - procCall.getStartOffset();
        // Argument nodes are collected in call order, so output parameters can be matched to them
        // by position.
        this.currentRoutineArgumentNodes = new LinkedList<LeftValue>();
        routineArgumentNodesStack.push(this.currentRoutineArgumentNodes);
        String procCallSchemaName = procCallUDR.getSchemaName();
        // An unqualified call tries the current schema, then each PATH schema recorded for this
        // file in the symbol table. A qualified call tries only its own schema.
        if (procCallSchemaName == null || procCallSchemaName.isEmpty()) {
            schemas.add(currentSchema);
            IRow[] rows = resolveObjectAbsoluteURI(esqlFileAbsObjURI);
            for (int i = 0; i < rows.length; i++) {
                String lookupURI = (String) rows[i].getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
                if (lookupURI.startsWith(EsqlProtocolComposer.ESQL_PROTOCOL_PATH)) {
                    schemas.add(EsqlProtocolComposer.getPathName(lookupURI));
                }
            }
        }
        else {
            schemas.add(procCallSchemaName);
        }
        for (int j = 0; j < schemas.size(); j++) {
            // A routine defined in this file is used when the candidate is the current schema.
            // Otherwise the else branch looks the name up as a public symbol of that schema.
            if (currentSchema.equals(schemas.get(j)) && allUserDefinedRoutines.containsKey(callName)) {
                Statement iudrs = allUserDefinedRoutines.get(callName);
                boolean isInSchemaScope = false;
                // first check to see if there is a schema level subroutine
                String subroutineURIString =
                        EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol((String) schemas.get(j), callName);
                IRow[] schemaScopeRoutines = this.resolvePublicSymbol(subroutineURIString);
                if (schemaScopeRoutines.length > 0) {
                    isInSchemaScope = true;
                }
                // handle function calls in parameters of procedure call
                ExpressionList arguList = procCallUDR.getArguments();
                // Each argument gets its own expression visitor. An argument that produced no
                // value is padded with an empty list so positions stay aligned with parameters.
                if (arguList != null && arguList instanceof ParseOptionListImpl) {
                    this.currentRoutineArgumentValues = new LinkedList<ArrayList<SchemaReferenceInfo>>();
                    ParseOptionListImpl arguOptionList = (ParseOptionListImpl) arguList;
                    if (arguOptionList != null) {
                        EList arguments = arguOptionList.getSyntaxNodes();
                        for (int k = 0; k < arguments.size(); k++) {
                            SyntaxNode arguSyntaxNode = (SyntaxNode) arguments.get(k);
                            EsqlExpressionLineageVisitor lineageVisitor = new EsqlExpressionLineageVisitor(procCall);
                            lineageVisitor.visitSyntaxNode(arguSyntaxNode);
                            if (this.currentRoutineArgumentValues.size() < k + 1) {
                                this.currentRoutineArgumentValues.add(new ArrayList<SchemaReferenceInfo>());
                            }
                        }
                    }
                }
                UserDefinedRoutineStatement urs = (UserDefinedRoutineStatement) iudrs;
                ParamDeclList pdl = urs.getRoutineSignature().getArguments();
                EList arguments = null;
                if (pdl != null) {
                    arguments = pdl.getSyntaxNodes();
                }
                // create new outScope.
                Document document = this.document;
                this.inScopeLocalVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
                this.inScopeLocalVariablesMapStack.push(inScopeLocalVariablesMap);
                this.inScopeReferencedVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
                this.inScopeReferencedVariablesMapStack.push(inScopeReferencedVariablesMap);
                inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
                inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
                // bind the argument values passed in to the routine's parameters
                for (int index = 0; index < this.currentRoutineArgumentValues.size(); index++) {
                    // REFERENCE parameters receive the argument's references one by one in the
                    // referenced-variable level. Other parameters get the argument's list itself
                    // as their local value. A parameter whose argument has no references stays
                    // unbound.
                    this.argumentValue = this.currentRoutineArgumentValues.get(index);
                    for (int indexValue = 0; indexValue < this.argumentValue.size(); indexValue++) {
                        ParamDeclImpl pdi = (ParamDeclImpl) arguments.get(index);
                        if ("REFERENCE".equals(pdi.getParamType().getKeyWord())) { //$NON-NLS-1$
                            SchemaReferenceInfo tempProxy = argumentValue.get(indexValue);
                            setReferencedVariableMaps(pdi.getIdentifier().getIdentifier(), tempProxy);
                        }
                        else {
                            putLocalVariableMaps(pdi.getIdentifier().getIdentifier(), argumentValue);
                        }
                    }
                }
                // Clears the assignment target so that calls inside the callee do not push targets
                // for this statement's line.
                this.flags.currentAssignmentLHSIdentifier = null;
                this.flags.currentAssignmentLHSLineNumber = -1;
                this.currentRoutineArgumentValues.clear();
                // record the caller of this outscope.
                this.callerElementInfoStack.push(fromIndex);
                // A routine that is also a schema-scope symbol runs with a fresh scope-index
                // stack. Otherwise the caller's element is swapped out for the callee's and pushed
                // back after.
                if (isInSchemaScope) {
                    this.inScopeIndices = new Stack<ElementInfo>();
                    this.inScopeIndicesStack.push(inScopeIndices);
                }
                else {
                    this.inScopeIndices.pop();
                }
                inFileRoutinesBeingCalled.add(iudrs);
                inFileRoutineLineage(iudrs);
                // pop up outScope and caller information.
                this.callerElementInfoStack.pop();
                this.document = document;
                if (isInSchemaScope) {
                    this.inScopeIndicesStack.pop();
                    inScopeIndices = this.inScopeIndicesStack.peek();
                }
                else {
                    this.inScopeIndices.push(fromIndex);
                }
                // arguments is null for a routine declared without parameters; in that case the
                // callee scopes are popped here.
                if (arguments != null) {
                    this.handleReturnOfOutputParameters(arguments, procCallString, procCallStartLine, procCallOffset,
                            procCallLength);
                }
                else {
                    inScopeLocalVariablesMap.removeLast();
                    inScopeReferencedVariablesMap.removeLast();
                    inScopeLocalVariablesMapStack.pop();
                    inScopeReferencedVariablesMapStack.pop();
                    inScopeLocalVariablesMap = inScopeLocalVariablesMapStack.peek();
                    inScopeReferencedVariablesMap = inScopeReferencedVariablesMapStack.peek();
                }
                // mark routine has been indexed
                visited.add(iudrs);
                break;
            }
            else {
                // routine is resolved by public symbols.
                // resolve routine for schema scope. schema-scope, disjoint
                // subtree, just search
                // the public symbols.
                String uriString =
                        EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol((String) schemas.get(j),
                                callName);
                // Resolution through public symbols. The first matching row gives the file URI,
                // the start and stop offsets and the encoded signature of the routine.
                IRow[] rows = resolvePublicSymbol(uriString);
                if (rows.length > 0) {
                    String objectAbsURI = (String) rows[0].getColumnValue(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
                    String beginS = (String) rows[0].getColumnValue(SYMBOL_TABLE.OBJ_REFERENCE_COLUMN);
                    String endS = (String) rows[0].getColumnValue(SYMBOL_TABLE.OBJ_REFERENCE_STOP_OFFSET_COLUMN);
                    String signatureString = (String) rows[0].getColumnValue(SYMBOL_TABLE.SIGNATURE_COLUMN);
                    
                    List<EsqlParamDeclProxy> parameters = decodeRoutineSignature(signatureString);
                    EList arguments = null;
                    ExpressionList arguList = procCallUDR.getArguments();
                    this.currentRoutineArgumentValues = new LinkedList<ArrayList<SchemaReferenceInfo>>();
                    if (arguList != null && arguList instanceof ParseOptionListImpl) {
                        ParseOptionListImpl arguOptionList = (ParseOptionListImpl) arguList;
                        arguments = arguOptionList.getSyntaxNodes();
                        for (int index = 0; index < arguments.size(); index++) {
                            SyntaxNode arguSyntaxNode = (SyntaxNode) arguments.get(index);
                            EsqlExpressionLineageVisitor lineageVisitor = new EsqlExpressionLineageVisitor(procCall);
                            lineageVisitor.visitSyntaxNode(arguSyntaxNode);
                            if (this.currentRoutineArgumentValues.size() < index + 1) {
                                this.currentRoutineArgumentValues.add(new ArrayList<SchemaReferenceInfo>());
                            }
                        }
                    }
                    Document document2 = this.document;
                    this.inScopeLocalVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
                    this.inScopeLocalVariablesMapStack.push(inScopeLocalVariablesMap);
                    this.inScopeReferencedVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
                    this.inScopeReferencedVariablesMapStack.push(inScopeReferencedVariablesMap);
                    inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
                    inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
                    // bind new variables in the scope with caller information
                    for (int index = 0; index < this.currentRoutineArgumentValues.size(); index++) {
                        // Binding works as in the in-file branch, with the parameter type and name
                        // taken from the decoded signature.
                        this.argumentValue = this.currentRoutineArgumentValues.get(index);
                        for (int indexValue = 0; indexValue < this.argumentValue.size(); indexValue++) {
                            EsqlParamDeclProxy pdi =
                                    (EsqlParamDeclProxy) parameters.get(index);
                            if ("REFERENCE".equals(pdi.getType())) { //$NON-NLS-1$
                                SchemaReferenceInfo tempObj = argumentValue.get(indexValue);
                                setReferencedVariableMaps(pdi.getName(), tempObj);
                            }
                            else {
                                putLocalVariableMaps(pdi.getName(), argumentValue);
                            }
                        }
                    }
                    this.flags.currentAssignmentLHSIdentifier = null;
                    this.flags.currentAssignmentLHSLineNumber = -1;
                    this.currentRoutineArgumentValues.clear();
                    // create a new scope for this schema scope routine.
                    this.inScopeIndices = new Stack<ElementInfo>();
                    this.inScopeIndicesStack.push(inScopeIndices);
                    this.callerElementInfoStack.push(fromIndex);
                    // Parses and visits the callee's part of its file. The callee may replace
                    // document, which is restored right after.
                    schemaScopeRoutineLineage(objectAbsURI, new Integer(beginS), new Integer(endS),
                            (String) schemas.get(j));
                    this.callerElementInfoStack.pop();
                    this.document = document2;
                    this.inScopeIndicesStack.pop();
                    inScopeIndices = this.inScopeIndicesStack.peek();
                    if (arguments != null) {
                        this.handleReturnOfOutputParameters(parameters, procCallString, procCallStartLine,
                                procCallOffset, procCallLength);
                    }
                    else {
                        inScopeLocalVariablesMap.removeLast();
                        inScopeReferencedVariablesMap.removeLast();
                        inScopeLocalVariablesMapStack.pop();
                        inScopeReferencedVariablesMapStack.pop();
                        inScopeLocalVariablesMap = inScopeLocalVariablesMapStack.peek();
                        inScopeReferencedVariablesMap = inScopeReferencedVariablesMapStack.peek();
                    }
                    break;
                }
            }
        }
        // Pops the argument nodes, marks the CALL visited and clears the flag, whether or not the
        // routine was resolved.
        this.routineArgumentNodesStack.pop();
        // mark procedure call has been indexed
        visited.add(procCall);
        this.flags.isVisitingProcedureCallStatement = false;
    }

    public void visit(PropagateStatement propp) {
    }
    
    public void visit(RepeatStatement repp) {
    }
    
    public void visit(ResignalStatement rep) {
    }
    
    public void visit(ReturnStatement returnStatement) {
        // if it has been visited, just return
        if (visited.contains(returnStatement)) {
            return;
        }
        // if no enclosing scope, don't index it
        if (this.inScopeIndices.isEmpty()) {
            return;
        }
        this.flags.isVisitingReturnStatement = true;
        // A branch target, if any, is visited with this visitor before the returned expression.
        Statement branchTarget = returnStatement.getBranchTarget();
        if (branchTarget != null) {
            branchTarget.accept(this);
        }
        Expression expression = returnStatement.getExpression();
        if (expression != null) {
            // With isVisitingReturnStatement set, path expressions in a function's RETURN are
            // passed to handleUDRReturnStatement.
            expression.accept(new EsqlExpressionLineageVisitor(returnStatement));
        }
        // mark return statement has been indexed
        visited.add(returnStatement);
        this.flags.isVisitingReturnStatement = false;
    }
    
    /**
     * Builds the dotted schema name. For BROKER SCHEMA a.b.c, the root a is followed by the
     * segment names b and c to give a.b.c; a name with no terms stays a single identifier.
     */
    public void visit(SchemaStatement sch) {
        LeftValue name = sch.getSchema();
        if (name != null) {
            Identifier root = name.getIdentifier();
            if (root != null) {
                PathComponentList pathComponentList = name.getTerms();
                if (pathComponentList == null) {
                    this.currentSchema = root.getIdentifier();
                }
                else if (pathComponentList.getEntryCount() != 0) {
                    // compose the path
                    StringBuffer sb = new StringBuffer();
                    sb.append(root.getIdentifier());
                    Iterator i = EsqlPathHelper.getSegmentSimpleNames(pathComponentList).iterator();
                    while (i.hasNext()) {
                        sb.append('.');
                        sb.append((String) i.next());
                    }
                    this.currentSchema = sb.toString();
                }
                else {
                    this.currentSchema = root.getIdentifier();
                }
            }
        }
        // The new schema is pushed, so schemaScopeRoutineLineage can restore it by peeking after
        // visiting a callee in another schema.
        brokerSchemaStack.push(this.currentSchema);
    }
    
    public void visit(ThrowStatement throwp) {
    }
    
    public void visit(UserDefinedFunctionStatement udfs) {
        // if it has been visited, just return
        if (visited.contains(udfs)) {
            return;
        }
        String functionName = udfs.getRoutineSignature().getRoutineIdentifier().getIdentifier();
        // always create element index for Main, so that actual subroutines can always use Main as their "from".
        if (!"Main".equals(functionName)) { //$NON-NLS-1$
            // if no enclosing scope, don't index it
            if (!flags.isProcessingSchemaScopeRoutineLineage && !flags.isProcessingInFileRoutineLineage
                    && this.inScopeIndices.isEmpty()) {
                // A non-Main function outside any module or routine is skipped, unless a callee is
                // being processed.
                return;
            }
            flags.isVisitingUserDefinedFunctionStatement = true;
        }
        // Indexing happens for Main, for any routine met while processing a schema-scope callee,
        // and for routines registered as called. Other routines wait until a call reaches them.
        if ("Main".equals(functionName) || flags.isProcessingSchemaScopeRoutineLineage) {
            // always index routines in schema scope lineage processing
        }
        else if (inFileRoutinesBeingCalled.contains(udfs)) {
            // index routines that are being called
        }
        else {
            // else don't index
            return;
        }
        // create routine ElementInfo
        boolean isInModule = isInModule();
        String moduleName = null;
        EsqlRoutineIndexComposer routineIndexComposer = null;
        // Inside a module, the element name combines schema, module and function. The module name
        // is read from the element on top of the scope stack.
        if (isInModule) {
            moduleScopeRoutines.add(functionName);
            moduleName = inScopeIndices.peek().getElement().name.getLocalName();
            routineIndexComposer = new EsqlRoutineIndexComposer(this.currentSchema, moduleName, functionName);
        }
        else {
            routineIndexComposer = new EsqlRoutineIndexComposer(this.currentSchema, functionName);
        }
        // Whether the routine has a return type is stored on the element as RoutineInfo.
        boolean hasReturnValue = udfs.getRoutineSignature().getReturnType() != null;
        ElementInfo routineElement =
                new ElementInfo(new QNamePair(MBIndexConstants.INDEX_QNAME_ESQL_ROUTINE, routineIndexComposer.getIndex()),
                        new RoutineInfo(hasReturnValue));
        // create ElementInfo for this routine
        this.inScopeIndices.push(routineElement);
        // visit this routine content
        if (isInModule) {
            visitRoutineContent(udfs);
            // The name is in moduleScopeRoutines only while the body is being visited.
            moduleScopeRoutines.remove(functionName);
        }
        else {
            visitRoutineContent(udfs);
        }
        // pop routine information
        this.inScopeIndices.pop();
        // mark routine has been indexed
        visited.add(udfs);
        // Cleared after the body, so RETURN statements outside functions are not mapped to call
        // targets.
        this.flags.isVisitingUserDefinedFunctionStatement = false;
    }
    
    public void visit(UserDefinedProcedureStatement udps) {
        // if it has been visited, just return
        if (visited.contains(udps)) {
            return;
        }
        // if no enclosing scope, don't index it
        if (flags.isProcessingInFileRoutineLineage || flags.isProcessingSchemaScopeRoutineLineage) {
            // index schema scope routines when processing in file routine
            // index in file routines when processing schema scope routine
        }
        else if (this.inScopeIndices.isEmpty()) {
            return;
        }
        String procedureName = udps.getRoutineSignature().getRoutineIdentifier().getIdentifier();
        // Unlike functions there is no Main exception: a procedure is indexed only during
        // schema-scope processing or when a call has registered it.
        if (flags.isProcessingSchemaScopeRoutineLineage) {
            // always index routines in schema scope lineage processing
        }
        else if (inFileRoutinesBeingCalled.contains(udps)) {
            // index routines that are being called
        }
        else {
            // else don't index
            return;
        }
        // create routine ElementInfo
        boolean isInModule = isInModule();
        String moduleName = null;
        EsqlRoutineIndexComposer routineIndexComposer = null;
        if (isInModule) {
            moduleScopeRoutines.add(procedureName);
            moduleName = inScopeIndices.peek().getElement().name.getLocalName();
            routineIndexComposer = new EsqlRoutineIndexComposer(this.currentSchema, moduleName, procedureName);
        }
        else {
            routineIndexComposer = new EsqlRoutineIndexComposer(this.currentSchema, procedureName);
        }
        boolean hasReturnValue = udps.getRoutineSignature().getReturnType() != null;
        ElementInfo routineElement =
                new ElementInfo(new QNamePair(MBIndexConstants.INDEX_QNAME_ESQL_ROUTINE, routineIndexComposer.getIndex()),
                        new RoutineInfo(hasReturnValue));
        // create ElementInfo for the routine
        this.inScopeIndices.push(routineElement);
        // visit the routine content
        if (!isInModule) {
            visitRoutineContent(udps);
        }
        else {
            // The name is in moduleScopeRoutines only while the body is being visited.
            moduleScopeRoutines.add(procedureName);
            visitRoutineContent(udps);
            moduleScopeRoutines.remove(procedureName);
        }
        // pop the routine information
        this.inScopeIndices.pop();
        // mark routine has been indexed
        visited.add(udps);
    }

  public void visit(WhileStatement whileStatement) {
    if (inScopeIndices.isEmpty()) {
      return;
    }
    // WHILE is handled like IF: the condition first, then the body in a new scope level.
    visitCondition(whileStatement);
  }


  private void visitBlockContent(BlockOpenStatement blockOpen) {
    if (inScopeIndices.isEmpty()) {
      return;
    }
    // Visits each contained statement that has not been visited yet; statements reached earlier
    // through a call are skipped.
    for (Iterator it = blockOpen.getBlockContents().iterator(); it.hasNext();) {
      Statement statement = (Statement) it.next();
      if (!visited.contains(statement)) {
        statement.accept(this);
      }
    }
  }

  private void visitLocalVariableDeclaration(DeclareStatement declare) {
    if (visited.contains(declare)) {
      return;
    }
    if (inScopeIndices.isEmpty()) {
      return;
    }
    // Order matters: the initial value is visited first, filling
    // schemaRefForCurrentDeclareStatement. The left value comes next, and
    // storeLocalVariableIdentifier then attaches the collected references to the declared names.
    SyntaxNode expression = declare.getExpression();
    if (expression != null) {
      new EsqlExpressionLineageVisitor(declare).visitSyntaxNode(expression);
    }
    LeftValue lval = declare.getLval();
    if (lval != null) {
      lval.accept(new EsqlExpressionLineageVisitor(declare));
    }
    storeLocalVariableIdentifier(declare.getIdList(), declare);
  }

  private void visitConstantDeclaration(Statement statement, ExpressionList idList, SyntaxNode expression, boolean isNamespaceDecl) {
    if (visited.contains(statement)) {
      return;
    }
    if (inScopeIndices.isEmpty()) {
      return;
    }
    // At schema scope, with no module or routine element on the stack, the value expression is
    // only traversed; the names are not stored as variables.
    if (isSchemaScope()) {
      Iterator ids = idList.getSyntaxNodes().iterator();
      if (ids.hasNext()) {
        SyntaxNode id = (SyntaxNode)ids.next();
        new EsqlConstantIndexComposer(currentSchema, id.getIdString());
        if (expression != null) {
          new EsqlExpressionLineageVisitor(statement).visitSyntaxNode(expression);
        }
        if (ids.hasNext()) {
          while (ids.hasNext()) {
            id = (SyntaxNode)ids.next();
            new EsqlConstantIndexComposer(currentSchema, id.getIdString());
          }
        } else {
          return;
        }

      } else {
        if (expression != null) {
          new EsqlExpressionLineageVisitor(statement).visitSyntaxNode(expression);
        }
      }
    } else {
      // Names are stored before the expression is visited, so the references found in the
      // expression are not attached to them here.
      storeLocalVariableIdentifier(idList, statement);
      if (expression != null) {
        if (isNamespaceDecl) {
          // The literal's value becomes the namespace for each declared prefix.
          storeLocalNamespacePrefix(idList, ((CHAR)expression).getVal());
        }
        new EsqlExpressionLineageVisitor(statement).visitSyntaxNode(expression);
      }
    }
  }


  // This method visits the condition using the EsqlExpressionLineageVisitor, then the block contents in a new scope level.
  private void visitCondition(ConditionalBlock conditionalBlock) {
    if (inScopeIndices.isEmpty()) {
      return;
    }
    Expression condition = conditionalBlock.getCondition();
    if (condition != null) {
      condition.accept(new EsqlExpressionLineageVisitor(conditionalBlock));
    }
    // Create a new scope level for the local and referenced variables of the block.
    inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
    inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
    visitBlockContent(conditionalBlock);
    inScopeLocalVariablesMap.removeLast();
    inScopeReferencedVariablesMap.removeLast();
  }

  private void visitRoutineContent(UserDefinedRoutineStatement routine) {
    if (inScopeIndices.isEmpty()) {
      return;
    }
    ArrayList<String> argsNames = new ArrayList<String>();
    // Opens the routine body's scope level above the parameter level that the caller created while
    // binding arguments. Lookups search innermost first, so parameters stay visible in the body.
    inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
    inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());

    ArrayList placeholderForValues = new ArrayList();
    ParamDeclList arguments = routine.getRoutineSignature().getArguments();
    if (arguments != null) {
      Iterator nodes = arguments.getSyntaxNodes().iterator();
      while (nodes.hasNext()) {
        SyntaxNode node = (SyntaxNode)nodes.next();
        if (node instanceof ParamDecl) {
          ParamDecl param = (ParamDecl)node;
          String argName = param.getIdentifier().getIdentifier();
          argsNames.add(argName);
          // One placeholder value per argument.
          placeholderForValues.add(null);
        }
      }
    }
    visitBlockContent(routine);
    inScopeLocalVariablesMap.removeLast();
    inScopeReferencedVariablesMap.removeLast();
  }

  private void visitCommitRollback(Statement statement, LeftValue leftValue) {
  }

  /**
   * Records a message-correlation path used in an assignment, either as a written target or as a
   * read source, or passes it on as a call argument.
   */
  private void handleMsgReferenceInAssignment(LeftValue correlationNode, Statement statement) {
    if (!(statement instanceof EsqlAssignmentStatement)) {
      return;
    }
    if (visited.contains(statement)) {
      return;
    }
    if (inScopeIndices.isEmpty()) {
      return;
    }

    Map<String, String> namespacePrefix = getInScopeNamespacePrefixes();
    int stmtLineNum = EsqlUtil.getLineNumber(this.document,statement.getStartOffset());
    String stmtText = getStatementText(statement);
    int startPos = 0;
    int length = 0;
    Identifier identifier = correlationNode.getIdentifier();

    // On the left side, only output correlation names record a written reference, using the
    // offsets of the whole left value. Any other left-side name produces nothing here.
    if (flags.isVisitingLeftAssignment) {
      if (identifier != null && EsqlPathHelper.outputCorrelationNames.contains(identifier.getIdentifier())) {
        addMsgPathSchemaRefs(correlationNode, -1, namespacePrefix, stmtText,stmtLineNum,((EsqlAssignmentStatement)statement).getLeftValue().getStartOffset() - statement.getStartOffset(),
            ((EsqlAssignmentStatement)statement).getLeftValue().getStopOffset() - ((EsqlAssignmentStatement)statement).getLeftValue().getStartOffset(), false);
      }
      return;
    }

    // Inside a UDRCall argument list, the path is an argument rather than a source of the
    // assignment.
    if (flags.isVisitingUDRCall) {
      handleRoutineCallArgument(correlationNode, statement);
      return;
    }

    // The left value of the assignment decides where the references of the right side go.
    LeftValue LVal = ((EsqlAssignmentStatement)statement).getLeftValue();
    PathComponentList list = LVal.getTerms();
    int nNodes = list == null ? 0 : list.getEntryCount();
    LVal.getIdentifier().getIdentifier();

    if (identifier== null) {
      return;
    }

    if(! EsqlPathHelper.msgCorrelationNames.contains(identifier.getIdentifier())) {
      return;
    }
    // Offsets are relative to the statement start. For a statement at 100 whose expression spans
    // 120 to 140, the start is 20 and the length 20.
    int entendedStartPos = ((EsqlAssignmentStatement)statement).getExpression().getStartOffset() - statement.getStartOffset();
    int entendedLength = ((EsqlAssignmentStatement)statement).getExpression().getStopOffset() - ((EsqlAssignmentStatement)statement).getExpression().getStartOffset();
    DefaultTreeModel wildcardsReplacedTree;

    // With a bare name on the left, references are routed to that target one by one.
    if (nNodes == 0) {
      Set<EsqlPathHelper.SchemaPathDescriptor> results = EsqlPathHelper.getSchemaPathUnderCorrelation(correlationNode);

      for (EsqlPathHelper.SchemaPathDescriptor descriptor : results) {
        List<String> paths2 = descriptor.getSchemaPath();
        wildcardsReplacedTree = null;
        // A path of one or two segments, such as a correlation and a domain, gets * appended and
        // is not resolved. Longer paths have prefixes replaced by namespaces and wildcards
        // resolved into a tree.
        if (paths2.size() <= 2) {
          paths2.add("*");
        } else {
          paths2 = replacePrefixToNamespace(paths2);
          wildcardsReplacedTree = replaceWildcardInEsqlPath(paths2,descriptor.getDomainName(),descriptor.isMRMLikeDomain(), namespacePrefix,descriptor.isBodyCorrelation());
        }
        // Skip body paths for which no possible segments could replace the wildcards.

        if (EsqlPathHelper.bodyCorrelationNames.contains(paths2.get(0))) {
          // A body path that yields no tree is dropped.
          if (wildcardsReplacedTree == null) {
            continue;
          }
        }
        SchemaReferenceInfo mmgitem = new SchemaReferenceInfo(currentSchema, namespacePrefix, descriptor.isMRMLikeDomain(), descriptor.getDomainName(),paths2,stmtLineNum,-1/* Dummy value*/,stmtText,entendedStartPos,entendedLength,descriptor.isMRMLikeDomain());
        mmgitem.setIndexType(1);
        mmgitem.setPossiblePathSegsTreeModel(wildcardsReplacedTree);
        String LID = LVal.getIdentifier().getIdentifier();
        // A message correlation on the left records a read reference. A variable on the left
        // collects the reference as its value instead.
        if (LID != null && EsqlPathHelper.msgCorrelationNames.contains(LID)) {
          this.addPotentialSchemaReference(mmgitem, 1);
        } else {
          setLocalVariableMaps(LVal.getIdentifier().getIdentifier(), mmgitem);
        }
      }
      return;
    }

    // With a path on the left, the read is recorded directly against the current element.
    addMsgPathSchemaRefs(correlationNode, 1, namespacePrefix, stmtText, stmtLineNum, entendedStartPos, entendedLength, false);
  }
  /**
   * Same as handleMsgReferenceInAssignment, but for paths rooted at a referenced variable, whose
   * stored paths are extended by this expression's terms.
   */
  private void handleReferencedVariableMsgReference(LeftValue correlationNode, Statement statement) {
    if (!(statement instanceof EsqlAssignmentStatement)) {
      return;
    }
    if (visited.contains(statement)) {
      return;
    }
    if (inScopeIndices.isEmpty()) {
      return;
    }
    Map<String, String> namespacePrefix = getInScopeNamespacePrefixes();
    int stmtLineNum = EsqlUtil.getLineNumber(this.document,statement.getStartOffset());
    String stmtText = getStatementText(statement);
    int startPos = 0;
    int length = 0;
    Identifier identifier = correlationNode.getIdentifier();
    // On the left side, a referenced-variable path records a written reference with the offsets of
    // the left value.
    if (flags.isVisitingLeftAssignment) {
      if ((identifier != null) && isReferencedVariableIdentifier(identifier.getIdentifier())) {
        addMsgPathSchemaRefs(correlationNode, -1, namespacePrefix, stmtText,stmtLineNum,((EsqlAssignmentStatement)statement).getLeftValue().getStartOffset() - statement.getStartOffset(),
            ((EsqlAssignmentStatement)statement).getLeftValue().getStopOffset() - ((EsqlAssignmentStatement)statement).getLeftValue().getStartOffset(), true);
      }
      return;
    }

    if (identifier == null) {
      return;
    }
    if (flags.isVisitingUDRCall) {
      handleRoutineCallArgument(correlationNode, statement);
      return;
    }
    // If the reference variable keeps a whole path, then the left hand side variable should keep the same path.

    // If there exists any path nodes.
    LeftValue LVal = ((EsqlAssignmentStatement)statement).getLeftValue();
    PathComponentList list = LVal.getTerms();
    int nNodes = list == null ? 0 : list.getEntryCount();
    String id = LVal.getIdentifier().getIdentifier();

    if (!isReferencedVariableIdentifier(identifier.getIdentifier()))  {
      return;
    }
    int entendedStartPos = ((EsqlAssignmentStatement)statement).getExpression().getStartOffset() - statement.getStartOffset();
    int entendedLength = ((EsqlAssignmentStatement)statement).getExpression().getStopOffset() - ((EsqlAssignmentStatement)statement).getExpression().getStartOffset();
    DefaultTreeModel wildcardsReplacedTree;

    if (nNodes == 0) {
      // Descriptors come from the referenced variable's stored paths extended by this expression's
      // terms.
      Set<EsqlPathHelper.SchemaPathDescriptor> results = this.getSchemaPathUnderCorrelationForRefVariable(correlationNode);
      if (results.size() > 0 ) {
        for (EsqlPathHelper.SchemaPathDescriptor descriptor : results) {
          List<String> paths2 = descriptor.getSchemaPath();
          wildcardsReplacedTree = null;
          if (paths2.size() <= 2) {
            paths2.add("*");
          } else {
            paths2 = replacePrefixToNamespace(paths2);
            wildcardsReplacedTree = replaceWildcardInEsqlPath(paths2,descriptor.getDomainName(),descriptor.isMRMLikeDomain(), namespacePrefix,descriptor.isBodyCorrelation());
          }
          // Skip body paths for which no possible segments could replace the wildcards.

          if (EsqlPathHelper.bodyCorrelationNames.contains(paths2.get(0))) {
            if (wildcardsReplacedTree == null) {
              continue;
            }
          }
          SchemaReferenceInfo mmgitem = new SchemaReferenceInfo(currentSchema, namespacePrefix, descriptor.isMRMLikeDomain(), descriptor.getDomainName(),paths2,stmtLineNum,-1/* Dummy value*/,stmtText,entendedStartPos,entendedLength, descriptor.isMRMLikeDomain());
          mmgitem.setPossiblePathSegsTreeModel(wildcardsReplacedTree);
          // A referenced-variable target records the reference. The left-side case returned
          // earlier, so the flag is false here and the index type is 1.
          if (isReferencedVariableIdentifier(id)) {
            mmgitem.setIndexType(flags.isVisitingLeftAssignment ?-1 : 1);
            mmgitem.setPossiblePathSegsTreeModel(wildcardsReplacedTree);
            this.addPotentialSchemaReference(mmgitem, 1);
          } else {
            mmgitem.setIndexType(1);
            setLocalVariableMaps(id, mmgitem);
          }

        }
        return;
      }
      // When no descriptor can be derived, references computed through the referenced-variable
      // lookup are added to the left-side variable instead.
      List targets = getSchemaReferencesForPath(correlationNode, 1, namespacePrefix, stmtText, stmtLineNum, entendedStartPos, entendedLength, true);
      // Register each resolved reference against the variable on the left hand side.
      for (int i = 0; i < targets.size(); i++) {
        SchemaReferenceInfo item = (SchemaReferenceInfo)targets.get(i);

        setLocalVariableMaps(LVal.getIdentifier().getIdentifier(), item);
      }
      return;
    }

    addMsgPathSchemaRefs(correlationNode, 1, namespacePrefix, stmtText, stmtLineNum, entendedStartPos, entendedLength, true);
  }

  private void handleExpressionInDeclare(LeftValue correlationNode, Statement statement) {
    if (!(statement instanceof DeclareStatement)) {
      return;
    }
    if (visited.contains(statement)) {
      return;
    }
    if (inScopeIndices.isEmpty()) {
      return;
    }
    DeclareStatement declare = (DeclareStatement)statement;
    Map<String, String> namespacePrefix = getInScopeNamespacePrefixes();
    int stmtLineNum = EsqlUtil.getLineNumber(this.document,statement.getStartOffset());
    String stmtText = getStatementText(statement);

    SyntaxNode expression = declare.getExpression();
    int entendedStartPos = 0;
    int entendedLength = 0;
    if (expression != null) {
      // Offsets are relative to the statement start and stay 0 when the declare has no initial
      // value.
      entendedStartPos = expression.getStartOffset() - statement.getStartOffset();
      entendedLength = expression.getStopOffset() - expression.getStartOffset();
    }
    Identifier identifier = correlationNode.getIdentifier();
    if (identifier != null) {
      // if the first identifier in the path is message
      if (EsqlPathHelper.msgCorrelationNames.contains(identifier.getIdentifier())) {
        // If the declare has no expression, we just return.
        if (declare.getExpression() == null ) {
          // A message correlation with no initial value yields nothing.
          return;
        }
        Set<EsqlPathHelper.SchemaPathDescriptor> results = EsqlPathHelper.getSchemaPathUnderCorrelation(correlationNode);
        for (EsqlPathHelper.SchemaPathDescriptor descriptor : results) {
          List<String> paths2 = descriptor.getSchemaPath();
          DefaultTreeModel wildcardsReplacedTree = null;
          if (paths2.size() <= 2) {
            paths2.add("*");
          } else {
            paths2 = replacePrefixToNamespace(paths2);
            wildcardsReplacedTree = replaceWildcardInEsqlPath(paths2,descriptor.getDomainName(),descriptor.isMRMLikeDomain(), namespacePrefix,descriptor.isBodyCorrelation());
          }
          // Skip body paths for which no possible segments could replace the wildcards.
          if (EsqlPathHelper.bodyCorrelationNames.contains(paths2.get(0))) {
            if (wildcardsReplacedTree == null) {
               continue;
            }
          }
          SchemaReferenceInfo mmgitem = new SchemaReferenceInfo(currentSchema, namespacePrefix , descriptor.isMRMLikeDomain(), descriptor.getDomainName(),paths2,stmtLineNum,-1/* Dummy value*/,stmtText,entendedStartPos, entendedLength,descriptor.isMRMLikeDomain());
          mmgitem.setIndexType(1);
          mmgitem.setPossiblePathSegsTreeModel(wildcardsReplacedTree);
          // Collected rather than recorded: storeLocalVariableIdentifier later attaches these to
          // the declared variable.
          schemaRefForCurrentDeclareStatement.add(mmgitem);
        }
        return;
      }
      // Otherwise look the identifier up as a local variable, innermost scope first.
      boolean handled = false;

      // Searches innermost scope first. The first scope that declares the name decides, even when
      // its value is null.
      for (int i = inScopeLocalVariablesMap.size() - 1; i >= 0; i--) {
        HashMap<String, ArrayList<SchemaReferenceInfo>> table = inScopeLocalVariablesMap.get(i);
        if (!table.keySet().contains(identifier.getIdentifier())) {
          continue;
        }
        handled = true;
        ArrayList<SchemaReferenceInfo> Value =  table.get(identifier.getIdentifier());
        if (Value != null) {
          // Every possible schema reference gets the line of this statement and is added to the declare's references.
          for (int j = 0; j < Value.size(); j++) {
            SchemaReferenceInfo item = Value.get(j);
            // The stored objects themselves take this statement's line, so every other holder of
            // them sees the new line too.
            item.setLineNumber(stmtLineNum);
            schemaRefForCurrentDeclareStatement.add(item);
          }
        }
        break;
      }

      if (handled) {
          return;
      }
      // Only a referenced variable whose values start with a message correlation goes on to path
      // resolution.
      if(!isReferencedVariableIdentifier(identifier.getIdentifier())) {
          return;
      }

      List schemaRefsForPath = getSchemaReferencesForPath(correlationNode, 1, namespacePrefix , stmtText, stmtLineNum, entendedStartPos, entendedLength, true);
      schemaRefForCurrentDeclareStatement.addAll(schemaRefsForPath);
     return;

    }
  }

    // Records the schema references that an argument of a routine call resolves to.
  private void handleRoutineCallArgument(LeftValue correlationNode, Statement statement) {
      // Each call appends the node and exactly one value list, even an empty one. Positions
      // therefore line up with parameters when each argument contributes one path expression.
      currentRoutineArgumentNodes.add(correlationNode);
      Map namespacePrefix = getInScopeNamespacePrefixes();
      int stmtLineNum = EsqlUtil.getLineNumber(this.document, statement.getStartOffset());
      String stmtText = getStatementText(statement);
      // Offsets of the argument relative to the start of its statement.
      int startPos = correlationNode.getStartOffset() - statement.getStartOffset();
      int length = correlationNode.getStopOffset() - correlationNode.getStartOffset();
      String targetSchemaName = null;
      String id = correlationNode.getIdentifier().getIdentifier();
      argumentValue = new ArrayList<SchemaReferenceInfo>();
      // Unlike the other branches, short correlation paths get no * appended here, and only paths
      // longer than two segments are filtered for a missing tree.
      if (builtInCorrelationNames.contains(id)) {
        Set<EsqlPathHelper.SchemaPathDescriptor> results = EsqlPathHelper.getSchemaPathUnderCorrelation(correlationNode);
        for (EsqlPathHelper.SchemaPathDescriptor descriptor : results) {
          List<String> paths2 = descriptor.getSchemaPath();
          DefaultTreeModel wildcardsReplacedTree = null;
          if (paths2.size() > 2) {
          paths2 = replacePrefixToNamespace(paths2);
          wildcardsReplacedTree = replaceWildcardInEsqlPath(paths2,descriptor.getDomainName(),descriptor.isMRMLikeDomain(), namespacePrefix,descriptor.isBodyCorrelation());
          if (EsqlPathHelper.bodyCorrelationNames.contains(paths2.get(0))) {
              if (wildcardsReplacedTree == null) {
                continue;
              }
            }
          }
          SchemaReferenceInfo mmgitem = new SchemaReferenceInfo(currentSchema, namespacePrefix, descriptor.isMRMLikeDomain(), descriptor.getDomainName(),paths2,stmtLineNum,-1/* Dummy value*/,stmtText,startPos,length,descriptor.isMRMLikeDomain());
          mmgitem.setPossiblePathSegsTreeModel(wildcardsReplacedTree);
          argumentValue.add(mmgitem);

        }
      }
      else if (isReferencedVariableIdentifier(id)) {
        Set<EsqlPathHelper.SchemaPathDescriptor> results = getSchemaPathUnderCorrelationForRefVariable(correlationNode);
        if (results.size()> 0) {
          for (EsqlPathHelper.SchemaPathDescriptor descriptor : results) {
            List<String> paths2 = descriptor.getSchemaPath();
            DefaultTreeModel wildcardsReplacedTree = null;
            if (paths2.size() <= 2) {
              paths2.add("*");
            } else {
              paths2 = replacePrefixToNamespace(paths2);
              wildcardsReplacedTree = replaceWildcardInEsqlPath(paths2,descriptor.getDomainName(),descriptor.isMRMLikeDomain(), namespacePrefix,descriptor.isBodyCorrelation());
            }
            // Skip body paths for which no possible segments could replace the wildcards.
            if (EsqlPathHelper.bodyCorrelationNames.contains(paths2.get(0))) {
              if (wildcardsReplacedTree == null) {
                 continue;
              }
            }
            SchemaReferenceInfo mmgitem = new SchemaReferenceInfo(currentSchema, namespacePrefix, descriptor.isMRMLikeDomain(), descriptor.getDomainName(),paths2,stmtLineNum,-1/* Dummy value*/,stmtText,startPos,length,descriptor.isMRMLikeDomain());
            mmgitem.setPossiblePathSegsTreeModel(wildcardsReplacedTree);
            argumentValue.add(mmgitem);

          }
        }
      } else if (isLocalVariableIdentifier(id)) {
        // A local variable passes its stored references as they are; a null value yields an empty
        // argument.
        ArrayList<SchemaReferenceInfo> Values = getLocalVariableValue(id);
        if (Values != null) {
          argumentValue.addAll(Values);
        }
      }
      currentRoutineArgumentValues.add(argumentValue);
  }

	/**
	 * If the argument is a schema reference, then handleRoutineCallReferencedArgument works for this situation
	 * @param leftValue
	 * @param node
	 */
	private void handleRoutineCallReferencedArgument(LeftValue leftValue, Statement node) {		
		// Records the argument node and one value list built from the referenced variable's stored
		// paths extended by this expression.
		currentRoutineArgumentNodes.add(leftValue);

		Map<String, String> inScopeNamespacePrefixes = getInScopeNamespacePrefixes();

		int startLine = EsqlUtil.getLineNumber(document, node.getStartOffset());
		String esqlStatement = getStatementText(node);
		int startOffset = leftValue.getStartOffset() - node.getStartOffset();
		int length = leftValue.getStopOffset() - leftValue.getStartOffset();
		
		argumentValue = new ArrayList<SchemaReferenceInfo>();
		DefaultTreeModel possiblePathSegsTreeModel = null;
		
		Set<EsqlPathHelper.SchemaPathDescriptor> referencedVariableSet = getSchemaPathUnderCorrelationForRefVariable(leftValue);
		for (EsqlPathHelper.SchemaPathDescriptor descriptor : referencedVariableSet){
			List<String> singleReferencedVariable = descriptor.getSchemaPath();
			possiblePathSegsTreeModel = null;
			if (singleReferencedVariable.size() <= 2){
				singleReferencedVariable.add("*");
			} else {
				singleReferencedVariable = replacePrefixToNamespace(singleReferencedVariable);
				possiblePathSegsTreeModel = replaceWildcardInEsqlPath(singleReferencedVariable, descriptor.getDomainName(), 
						descriptor.isMRMLikeDomain(), inScopeNamespacePrefixes, descriptor.isBodyCorrelation());
			}
			// A body path whose wildcards could not be resolved into a tree is dropped.
			if (EsqlPathHelper.bodyCorrelationNames.contains(singleReferencedVariable.get(0)) && possiblePathSegsTreeModel == null) {
				continue;
			}
			SchemaReferenceInfo schemaReference = new SchemaReferenceInfo(currentSchema, inScopeNamespacePrefixes,
					descriptor.isMRMLikeDomain(), descriptor.getDomainName(), singleReferencedVariable,
					startLine, -1, esqlStatement, startOffset, length, descriptor.isMRMLikeDomain());
			schemaReference.setPossiblePathSegsTreeModel(possiblePathSegsTreeModel);
			argumentValue.add(schemaReference);			
		}
		currentRoutineArgumentValues.add(argumentValue);
	}
	
	/**
	 * Currently, there are three kinds of CallIntoInfo to consider. 
	 * case 0: variable
	 * case 1: schema reference value
	 * case 2: built-in correlation
	 * 
	 * Background: CallIntoInfo is used to store previous call_into information (including variable/schemaReference... ), so that when 
	 * we call UDR/PROPAGATE, we can use those information to connect the end-to-end lineage
	 * 
	 * CallIntoInfo is stored in a stack, so that the information of an inner CALL INTO
	 * does not overwrite the information of the outer CALL INTO.
	 * 
	 * @param leftValue
	 * @param node
	 */
	private void handleRoutineCallIntoValue(LeftValue leftValue, Statement node){
		Map<String, String> inScopeNamespacePrefixes = getInScopeNamespacePrefixes();	
		int startLine = EsqlUtil.getLineNumber(document, node.getStartOffset());
		String esqlStatement = getStatementText(node);
		int startOffset = leftValue.getStartOffset() - node.getStartOffset();
		int length = leftValue.getStopOffset() - leftValue.getStartOffset();
		
		// Element of the CALL site, kept so that returned values are attributed to the caller.
		ElementInfo ParentIndex_element = inScopeIndices.peek();
		
		CallIntoInfo callInfo = new CallIntoInfo();
		callInfo.setIsCallStatement(true);
		callInfo.setLineNumber(startLine);
		callInfo.setElementInfo(ParentIndex_element);
		DefaultTreeModel possiblePathSegsTreeModel = null;
		String leftValueName = leftValue.getIdentifier().getIdentifier();
		
		// The kind of target decides how handleUDRReturnMapping maps the returned value later.
		if (builtInCorrelationNames.contains(leftValueName)) {
			//case 2 -- leftValue's name is a built-in correlation name
			callInfo.setType(2);
			Set<EsqlPathHelper.SchemaPathDescriptor> correlationSet = EsqlPathHelper.getSchemaPathUnderCorrelation(leftValue);
			for (EsqlPathHelper.SchemaPathDescriptor descriptor : correlationSet) {
				List<String> singleCorrelation;
				singleCorrelation = descriptor.getSchemaPath();
				possiblePathSegsTreeModel = null;
				if (singleCorrelation.size() <= 2) { // in this case, there is no need to consider namespace completion
					//do nothing
				} else {
					singleCorrelation = replacePrefixToNamespace(singleCorrelation);
					possiblePathSegsTreeModel = replaceWildcardInEsqlPath(singleCorrelation, descriptor.getDomainName(), 
							descriptor.isMRMLikeDomain(), inScopeNamespacePrefixes, descriptor.isBodyCorrelation());
				}
				if (EsqlPathHelper.bodyCorrelationNames.contains(singleCorrelation.get(0)) && possiblePathSegsTreeModel == null)
					continue;
				SchemaReferenceInfo singleSchemaInfo = 
						new SchemaReferenceInfo(currentSchema, inScopeNamespacePrefixes,
								descriptor.isMRMLikeDomain(), descriptor.getDomainName(), 
								singleCorrelation, startLine, -1, esqlStatement,
								startOffset, length, descriptor.isMRMLikeDomain());
				
				singleSchemaInfo.setPossiblePathSegsTreeModel(possiblePathSegsTreeModel);
				// Targets are written, so they carry index type -1.
				singleSchemaInfo.setIndexType(-1);
				callInfo.getValue().add(singleSchemaInfo);
			}
		} else if (isReferencedVariableIdentifier(leftValueName)){
			//case 1 -- The left value is the referenced variable (declared or undeclared)
			Set<EsqlPathHelper.SchemaPathDescriptor> referencedVariableSet = getSchemaPathUnderCorrelationForRefVariable(leftValue);
			for (EsqlPathHelper.SchemaPathDescriptor descriptor : referencedVariableSet){
					List<String> singleReferencedVariable = descriptor.getSchemaPath();
					possiblePathSegsTreeModel = null;
					if (singleReferencedVariable.size() <= 2){
						singleReferencedVariable.add("*");
					} else {
						singleReferencedVariable = replacePrefixToNamespace(singleReferencedVariable);
						possiblePathSegsTreeModel = replaceWildcardInEsqlPath(singleReferencedVariable, descriptor.getDomainName(), 
								descriptor.isMRMLikeDomain(), inScopeNamespacePrefixes, descriptor.isBodyCorrelation());
					}
					if (EsqlPathHelper.bodyCorrelationNames.contains(singleReferencedVariable.get(0)) && possiblePathSegsTreeModel == null)
						continue;
					SchemaReferenceInfo singleSchemaInfo = 
							new SchemaReferenceInfo(currentSchema, inScopeNamespacePrefixes, 
									descriptor.isMRMLikeDomain(), descriptor.getDomainName(), 
									singleReferencedVariable, startLine, -1, esqlStatement,
									startOffset, length, descriptor.isMRMLikeDomain());
					singleSchemaInfo.setPossiblePathSegsTreeModel(possiblePathSegsTreeModel);
					singleSchemaInfo.setIndexType(-1);
					callInfo.getValue().add(singleSchemaInfo);	
					// Type 1 is set only when at least one reference survives the body-path
					// filter; otherwise the entry is pushed with no type set.
					callInfo.setType(1);
			}
		} else if (isLocalVariableIdentifier(leftValueName)){
			//case 0 -- The left value is declared local variable.
			callInfo.setType(0);
			// For a local variable only the name is kept; the returned value is later added to
			// whichever scope declares it.
			callInfo.setVariableName(leftValueName);
		}
		// Pushed even when no case matched, so each CALL ... INTO leaves one pending entry.
		this.callIntoInfoStack.push(callInfo);
	}
	
	/* ***************************************************************************
	 * Callee Return
	 * ***************************************************************************/
	/**
	 * Handle OUTPUT variables of a routine call, after the callee has been visited.
	 */
	private void handleReturnOfOutputParameters(List parameterList, String esqlStatement,
			int startLineNumber, int startOffset, int length){
		Map<String, String> inScopeNamespacePrefixes = getInScopeNamespacePrefixes();
		LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> calleeLocalVariablesMap;
		LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> calleeReferencedVariablesMap;
		
		// The callee's scope lists are popped from both stacks, exposing the caller's lists. The
		// fields still point at the callee's lists, so parameter values are read from the callee
		// while the caller's lists are passed in.
		inScopeLocalVariablesMapStack.pop();
		calleeLocalVariablesMap = inScopeLocalVariablesMapStack.peek();
		
		inScopeReferencedVariablesMapStack.pop();
		calleeReferencedVariablesMap = inScopeReferencedVariablesMapStack.peek();
		
		for(int i = 0; i < parameterList.size(); ++i){
			String esqlDataType = "";
			String esqlArgumentType = "";
			String esqlArgumentName = "";
			// Entries are EsqlParamDeclProxy for symbol-table callees and ParamDeclImpl for
			// in-file ones. Any other entry leaves type, mode and name empty, which
			// handleOutputParameter ignores.
			Object parameter = parameterList.get(i);
			if (parameter instanceof EsqlParamDeclProxy){
				esqlDataType = ((EsqlParamDeclProxy)parameter).getType();
				esqlArgumentType = ((EsqlParamDeclProxy)parameter).getMode();
				esqlArgumentName = ((EsqlParamDeclProxy)parameter).getName();
			} else if (parameter instanceof ParamDeclImpl) {
				if (((ParamDeclImpl)parameter).getParamType()!=null){
					esqlDataType = ((ParamDeclImpl)parameter).getParamType().getKeyWord();
				}else if (((ParamDeclImpl)parameter).getConstantType()!=null){
					esqlDataType = ((ParamDeclImpl)parameter).getConstantType().getKeyWord();
				}
				esqlArgumentType = ((ParamDeclImpl)parameter).getMode().getKeyWord();
				esqlArgumentName = ((ParamDeclImpl)parameter).getIdentifier().getIdentifier();
			} 	
			handleOutputParameter(i, esqlDataType, esqlArgumentType, esqlArgumentName, esqlStatement,
					startLineNumber, startOffset, length, 
					calleeLocalVariablesMap, calleeReferencedVariablesMap, inScopeNamespacePrefixes);
		}
		
		// Drops the parameter level and makes the caller's lists current again.
		inScopeLocalVariablesMap.removeLast();
		inScopeLocalVariablesMap = calleeLocalVariablesMap;
		
		inScopeReferencedVariablesMap.removeLast();
		inScopeReferencedVariablesMap = calleeReferencedVariablesMap;
	}
	
	/**
	 * Passes the value of an OUT/INOUT parameter back to the argument given at the same position.
	 */
	private void handleOutputParameter(int argumentPosition,
			String esqlDataType,
			String esqlArgumentType,
			String esqlArgumentName,
			String esqlStatement,
			int startLineNumber,
			int startOffset,
			int length,
			LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeLocalVariablesMap,
			LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeReferencedVariablesMap, Map<String, String> inScopeNamespacePrefixes){
		// Only OUT and INOUT parameters of non-REFERENCE type flow back. The callee must still
		// hold the parameter as a local variable, which is the case when it was bound to a
		// non-empty argument at the start of the call.
		if (!("OUT".equals(esqlArgumentType) || "INOUT".equals(esqlArgumentType)) ||
				"REFERENCE".equals(esqlDataType))
			return;
		if (isLocalVariableIdentifier(esqlArgumentName)) {
			ArrayList<SchemaReferenceInfo> schemaReferenceInfoList = getLocalVariableValue(esqlArgumentName);
			// The caller's argument at the same position, collected while the arguments were
			// visited.
			LeftValue leftValue = currentRoutineArgumentNodes.get(argumentPosition);
			String leftValueName = leftValue.getIdentifier().getIdentifier();
			DefaultTreeModel possiblePathSegsTreeModel = null;
			// The caller's argument is checked in order as a built-in correlation, a referenced
			// variable in the caller's scopes, and a local variable in the caller's scopes.
			if (builtInCorrelationNames.contains(leftValueName)) {
				//Background:
				// For ESQL functions INSERT/REPLACE/..., evaluation a correlation name as the parameter results into a cloned copy of the evaluated value
				// the cloned value will be passed into functions such as INSERT/REPLACE... instead of the evaluated value itself
				// Examples:
				/* <Move>
				 SET OutputRoot.XMLNSC.A2[2] = InputRoot.XMLNSC;
				 SET LocalVariable = OutputRoot.XMLNSC.A2[1];
				 move LocalVariable nextsibling; // Can be seen as a Call into 
				 // THE PROBLEM IS THAT: SET LocalVariable = OutputRoot.XMLNSC.A2[1]; creates a copy of XMLNSC
				 // the latter coming move just "moves" the "copy" of the evaluated value
				 */
				/* SET OutputRoot.xml.A1[1].D = InputRoot.xml.B1;
				SET var1: OutputRoot.xml.A1[1];
				IF EXISTS(Child[FIELD(var1)]) THEN
	        		DELETE FIELD var1;
				END IF;
				*/
				//So, during a function call with correlation name as the predecessor, first we need to capture the *right*
				//value of the correlation.
				//Then second, we have to "increase" the layer of the tree. And append the function referencing to the last layer
				
				Set<EsqlPathHelper.SchemaPathDescriptor> correlationSet = EsqlPathHelper.getSchemaPathUnderCorrelation(leftValue);
				Map<String, SchemaReferenceInfo> allCurrentValues = new HashMap<String, SchemaReferenceInfo>();
				for (EsqlPathHelper.SchemaPathDescriptor descriptor : correlationSet) {
					List<String> correlations = descriptor.getSchemaPath();
					possiblePathSegsTreeModel = null;
					if (correlations.size() <= 2) {
					    // in this case, there is no need to consider namespace completion
					} else {
						correlations = replacePrefixToNamespace(correlations);
						possiblePathSegsTreeModel = replaceWildcardInEsqlPath(correlations, descriptor.getDomainName(), 
								descriptor.isMRMLikeDomain(), inScopeNamespacePrefixes, descriptor.isBodyCorrelation());
					}
					if (EsqlPathHelper.bodyCorrelationNames.contains(correlations.get(0)) && possiblePathSegsTreeModel == null)
						continue;
					SchemaReferenceInfo singleSchemaInfo = 
							new SchemaReferenceInfo(currentSchema, inScopeNamespacePrefixes, 
									descriptor.isMRMLikeDomain(), descriptor.getDomainName(), 
									correlations, startLineNumber, argumentPosition, esqlStatement,
									startOffset, length, descriptor.isMRMLikeDomain());
					singleSchemaInfo.setPossiblePathSegsTreeModel(possiblePathSegsTreeModel);
					allCurrentValues.put((startLineNumber + singleSchemaInfo.getEsqlPathSegs().toString()), singleSchemaInfo);
				}
				for (SchemaReferenceInfo singleSchemaInfo : schemaReferenceInfoList){
					String key = singleSchemaInfo.getLineNumber() + singleSchemaInfo.getEsqlPathSegs().toString();
					// A callee value that matches the argument's current path and line records the
					// argument as written. Any other value is moved to the call line, given the
					// argument position and recorded as read.
					if (allCurrentValues.containsKey(key)){
						addPotentialSchemaReference(allCurrentValues.get(key), -1);
					} else {
						singleSchemaInfo.setLineNumber(startLineNumber);
						singleSchemaInfo.setArgumentPosition(argumentPosition);
						addPotentialSchemaReference(singleSchemaInfo, 1);
					}
				}
				return;
			} else if (isReferencedVariableIdentifier(inScopeReferencedVariablesMap, leftValueName)) {
				Set<EsqlPathHelper.SchemaPathDescriptor> referencedVariablesSet = getSchemaPathUnderCorrelationForRefVariable(inScopeReferencedVariablesMap,leftValue);
				if (referencedVariablesSet.size() > 0) {
				for (EsqlPathHelper.SchemaPathDescriptor descriptor : referencedVariablesSet){
					List<String> referencedVariables = descriptor.getSchemaPath();
					possiblePathSegsTreeModel = null;
					if (referencedVariables.size() <= 2){
						referencedVariables.add("*");
					} else {
						referencedVariables = replacePrefixToNamespace(referencedVariables);
						possiblePathSegsTreeModel = replaceWildcardInEsqlPath(referencedVariables, descriptor.getDomainName(), 
								descriptor.isMRMLikeDomain(), inScopeNamespacePrefixes, descriptor.isBodyCorrelation());
					}
					if (EsqlPathHelper.bodyCorrelationNames.contains(referencedVariables.get(0)) && possiblePathSegsTreeModel == null)
						continue;
					// Values that differ from the argument path in line or text are moved to the
					// call line and recorded as read. If any differed, the argument path itself is
					// recorded as written.
					boolean diff = false;
					for (SchemaReferenceInfo singleSchemaInfo : schemaReferenceInfoList){
						if (singleSchemaInfo.getLineNumber() == startLineNumber &&
								singleSchemaInfo.getEsqlPathSegs().toString().equals(referencedVariables.toString())) {
							//do nothing
						} else {
							diff = true;
							//Need to update lineNumber and argumentPosition
							singleSchemaInfo.setLineNumber(startLineNumber);
							singleSchemaInfo.setArgumentPosition(argumentPosition);
							addPotentialSchemaReference(singleSchemaInfo, 1);
						}
					}
					if (diff == true){
						SchemaReferenceInfo singleSchemaInfo = 
								new SchemaReferenceInfo(currentSchema, inScopeNamespacePrefixes, 
										descriptor.isMRMLikeDomain(), descriptor.getDomainName(), referencedVariables,
										startLineNumber, argumentPosition, esqlStatement,
										startOffset, length, descriptor.isMRMLikeDomain());
						singleSchemaInfo.setPossiblePathSegsTreeModel(possiblePathSegsTreeModel);
						addPotentialSchemaReference(singleSchemaInfo, -1);
					}
				}
				}
				return;
			}
			// A plain local variable in the caller receives the callee's values, skipping any with
			// the same line and path text.
			if (isLocalVariableIdentifier(inScopeLocalVariablesMap, leftValueName)) {
				for (SchemaReferenceInfo singleSchemaInfo : schemaReferenceInfoList){
					setLocalVariableMapsNoDuplicates(inScopeLocalVariablesMap, leftValueName, singleSchemaInfo);
				}
			}
		}
	}
	
	/**
	 * Handles the value returned by a user-defined routine and maps it to the pending CALL INTO target.
	 * @param leftValue
	 * @param node
	 */
	private void handleUDRReturnStatement(LeftValue leftValue, Statement node){
		
		// Converts the value of a RETURN into references and hands each one to
		// handleUDRReturnMapping. The conversion depends on whether the value is a built-in
		// correlation path, a referenced variable, or a local variable.
		PathComponentList pathComponentList = leftValue.getTerms();
		int size = pathComponentList == null ? 0 : pathComponentList.getEntryCount();
		
		DefaultTreeModel possiblePathSegsTreeModel = null;
		String identifier = leftValue.getIdentifier().getIdentifier();
		
		Map<String, String> inScopeNamespacePrefixes = getInScopeNamespacePrefixes();
		int startLineNumber = EsqlUtil.getLineNumber(document, leftValue.getStartOffset());
		String esqlStatement = getStatementText(node);
		int startOffset = leftValue.getStartOffset() - node.getStartOffset();
		int length = leftValue.getStopOffset() - leftValue.getStartOffset();
		
		// Correlation paths are resolved like other message paths and mapped one descriptor at a
		// time.
		if (builtInCorrelationNames.contains(identifier)) {
			
			//For ESQL functions INSERT/REPLACE/..., evaluation a correlation name as the parameter results into a cloned copy of the evaluated value
			//the cloned value will be passed into functions such as INSERT/REPLACE... instead of the evaluated value itself
			//Examples:
			// <Move>
			// SET OutputRoot.XMLNSC.A2[2] = InputRoot.XMLNSC;
			// SET LocalVariable = OutputRoot.XMLNSC.A2[1];
			// move LocalVariable nextsibling; // Can be seen as a Call into 
			// 
			// THE PROBLEM IS THAT: SET LocalVariable = OutputRoot.XMLNSC.A2[1]; creates a copy of XMLNSC
			// the latter coming move just "moves" the "copy" of the evaluated value
			//
			// SET OutputRoot.xml.A1[1].D = InputRoot.xml.B1;
			//SET var1: OutputRoot.xml.A1[1];
			//IF EXISTS(Child[FIELD(var1)]) THEN
        	//		DELETE FIELD var1;
			//END IF;
			//So, during a function call with correlation name as the predecessor, first we need to capture the *right*
			//value of the correlation.
			//Then second, we have to "increase" the layer of the tree. And append the function referencing to the last layer

			Set<EsqlPathHelper.SchemaPathDescriptor> correlationSet = EsqlPathHelper.getSchemaPathUnderCorrelation(leftValue);
			for (EsqlPathHelper.SchemaPathDescriptor descriptor : correlationSet) {
				List<String> correlations = descriptor.getSchemaPath();
				possiblePathSegsTreeModel = null;
				if (correlations.size() <= 2) {
					// do nothing
				} else {
					correlations = replacePrefixToNamespace(correlations);
					possiblePathSegsTreeModel = replaceWildcardInEsqlPath(correlations, descriptor.getDomainName(), 
							descriptor.isMRMLikeDomain(), inScopeNamespacePrefixes, descriptor.isBodyCorrelation());
				}
				if (EsqlPathHelper.bodyCorrelationNames.contains(correlations.get(0)) && possiblePathSegsTreeModel == null){
					continue;
				} 
				SchemaReferenceInfo singleSchemaInfo = 
						new SchemaReferenceInfo(currentSchema, inScopeNamespacePrefixes, 
								descriptor.isMRMLikeDomain(), descriptor.getDomainName(), 
								correlations, startLineNumber, -1, esqlStatement,
								startOffset, length, descriptor.isMRMLikeDomain());
				singleSchemaInfo.setPossiblePathSegsTreeModel(possiblePathSegsTreeModel);
				// Returned values carry index type 1, as reads.
				singleSchemaInfo.setIndexType(1);
				handleUDRReturnMapping(singleSchemaInfo, startLineNumber);
			}
		} else if (isReferencedVariableIdentifier(identifier)) {
			// No path follows the referenced variable: use the values of the variable itself
			if (size == 0) {
				// Without terms, each stored value of the variable is reused. Its domain is the
				// second segment when that is a known domain, and empty otherwise.
				ArrayList<SchemaReferenceInfo> schemaReferenceInfoList = getReferencedVariableValue(identifier);
				for (SchemaReferenceInfo schemaReference : schemaReferenceInfoList) {
					List<String> esqlPathSegs = schemaReference.getEsqlPathSegs();
					String domainName = "";
					possiblePathSegsTreeModel = null;
					// Paths of two or more segments are passed to resolution, which itself leaves
					// paths of two segments unchanged.
					if (esqlPathSegs.size() >= 2) {
						if (EsqlPathHelper.allDomains.contains(esqlPathSegs.get(1))) {
							domainName = esqlPathSegs.get(1);
						}					
						esqlPathSegs = replacePrefixToNamespace(esqlPathSegs);
						possiblePathSegsTreeModel = replaceWildcardInEsqlPath(esqlPathSegs, domainName, 
								EsqlPathHelper.domainsSkipRootElement.contains(domainName), inScopeNamespacePrefixes, schemaReference.isBodyCorrelation());
					}
					if (EsqlPathHelper.bodyCorrelationNames.contains(esqlPathSegs.get(0)) && possiblePathSegsTreeModel == null){
						continue;
					}
					SchemaReferenceInfo singleSchemaInfo =
							new SchemaReferenceInfo(currentSchema, inScopeNamespacePrefixes, 
									EsqlPathHelper.domainsSkipRootElement.contains(domainName),
									domainName, esqlPathSegs, startLineNumber, -1,
									esqlStatement, startOffset, length, schemaReference.isBodyCorrelation());
					singleSchemaInfo.setPossiblePathSegsTreeModel(possiblePathSegsTreeModel);
					singleSchemaInfo.setIndexType(1);
					handleUDRReturnMapping(singleSchemaInfo, startLineNumber);	
				}							
			} else {
				Set<EsqlPathHelper.SchemaPathDescriptor> referencedVariableSet = getSchemaPathUnderCorrelationForRefVariable(leftValue);
				for (EsqlPathHelper.SchemaPathDescriptor descriptor : referencedVariableSet) {
					List<String> referencedVariables = descriptor.getSchemaPath();
					possiblePathSegsTreeModel = null;
					if (referencedVariables.size() <= 2){
						referencedVariables.add("*");
					} else {
						referencedVariables = replacePrefixToNamespace(referencedVariables);
						possiblePathSegsTreeModel = replaceWildcardInEsqlPath(referencedVariables, descriptor.getDomainName(), 
								descriptor.isMRMLikeDomain(), inScopeNamespacePrefixes, descriptor.isBodyCorrelation());
					}
					if (EsqlPathHelper.bodyCorrelationNames.contains(referencedVariables.get(0)) && possiblePathSegsTreeModel == null)
						continue;
					SchemaReferenceInfo singleSchemaInfo = 
							new SchemaReferenceInfo(currentSchema, inScopeNamespacePrefixes, 
									descriptor.isMRMLikeDomain(), descriptor.getDomainName(), 
									referencedVariables, startLineNumber, -1, esqlStatement,
									startOffset, length, descriptor.isBodyCorrelation());
					singleSchemaInfo.setPossiblePathSegsTreeModel(possiblePathSegsTreeModel);
					handleUDRReturnMapping(singleSchemaInfo, startLineNumber);
				}
			}
		} else if (isLocalVariableIdentifier(identifier)) {
			// A local variable's stored references are mapped unchanged; a null value maps
			// nothing.
			ArrayList<SchemaReferenceInfo> schemaReferenceInfoList = getLocalVariableValue(identifier);		
			if (schemaReferenceInfoList != null) {
				for (SchemaReferenceInfo schemaReference : schemaReferenceInfoList) {
					handleUDRReturnMapping(schemaReference, startLineNumber);
				}
			}
		}
	}

	/**
	 * Connects a returned value with the innermost pending CALL INTO target.
	 */
	private void handleUDRReturnMapping(SchemaReferenceInfo schemaReference, int startLineNumber) {
		// With no pending target, the returned reference is dropped.
		if (callIntoInfoStack.empty()) {
			return;
		}
		// Each call pops one pending target, so a RETURN that yields several references uses up
		// that many entries.
		CallIntoInfo callInfo = callIntoInfoStack.pop();
		switch (callInfo.getType()) {
			case 0:
				//Case 0: declared variable
				String calleeLocalVariableName = callInfo.getVariableName();
				
				// If the name is visible in the current scope lists, the value is added there.
				// Otherwise it belongs to the caller's scopes one level down the stack and takes
				// the line of the call.
				if (isLocalVariableIdentifier(calleeLocalVariableName)) {
					setLocalVariableMaps(calleeLocalVariableName, schemaReference);
				} else {
					schemaReference.setLineNumber(callInfo.getLineNumber());
					setCallerLocalVariableMaps(calleeLocalVariableName, schemaReference);
					int originalLineNumber = callInfo.getLineNumber();
					// The top element is popped only to pass it as the source element and is then
					// pushed back. Built-in calls recorded at the RETURN line under it are copied
					// to the call line under the caller element.
					ElementInfo originalCallInfo = inScopeIndices.pop();
					applyBuiltInFunctionCallToNewLineNumber(startLineNumber, originalCallInfo, originalLineNumber, callerElementInfoStack.peek());
					inScopeIndices.push(originalCallInfo);
				}
				break;
			case 1:
			case 2:
				//Case 1: schema element
				//Case 2: builtin correlation
				if (callInfo.isCallStatement()) {
					// For CALL ... INTO, each pending target is recorded as written and the
					// returned reference, given the target's line, as read, both under the
					// caller's element.
					ArrayList<SchemaReferenceInfo> schemaReferenceInfoList = callInfo.getValue();
					for (int i = 0; i < schemaReferenceInfoList.size(); i++) {
						SchemaReferenceInfo singleSchemaInfo = schemaReferenceInfoList.get(i);
						schemaReference.setLineNumber(singleSchemaInfo.getLineNumber());
						schemaReference.setArgumentPosition(-1);
						addPotentialSchemaReference(singleSchemaInfo, -1, callInfo.getElementInfo());
						addPotentialSchemaReference(schemaReference, 1, callInfo.getElementInfo());
					}
				} else {
					// For a call inside an assignment, the returned reference takes the
					// assignment's line and is recorded as read under the caller's element.
					schemaReference.setLineNumber(callInfo.getLineNumber());
					schemaReference.setArgumentPosition(-1);
					addPotentialSchemaReference(schemaReference, 1, callInfo.getElementInfo());
				}
				break;
			default:
				//Do nothing
		}
	}
	
	/**
	 * Appends to the innermost scope that declares the name, creating the list if the name was
	 * declared without a value. An undeclared name is ignored.
	 */
	private void setLocalVariableMaps(String calleeLocalVariableName, SchemaReferenceInfo schemaReferenceInfo) {
		for (int i = inScopeLocalVariablesMap.size() - 1; i >= 0; i--) {
			HashMap<String, ArrayList<SchemaReferenceInfo>> potentialCall = inScopeLocalVariablesMap.get(i);
			if (!potentialCall.keySet().contains(calleeLocalVariableName))	
				continue;
			ArrayList<SchemaReferenceInfo> originalSchemaReferenceInfoList = potentialCall.get(calleeLocalVariableName);
			if (originalSchemaReferenceInfoList != null){
				originalSchemaReferenceInfoList.add(schemaReferenceInfo);
				potentialCall.put(calleeLocalVariableName, originalSchemaReferenceInfoList);
			} else {
				originalSchemaReferenceInfoList = new ArrayList<SchemaReferenceInfo>();
				originalSchemaReferenceInfoList.add(schemaReferenceInfo);
				potentialCall.put(calleeLocalVariableName, originalSchemaReferenceInfoList);
			}
			break;
		}
	}
	
	private void setLocalVariableMapsNoDuplicates(LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> localVariableMap, 
			String calleeLocalVariableName, SchemaReferenceInfo schemaReferenceInfo) {
		for (int i = localVariableMap.size() - 1; i >= 0; i--) {
			HashMap<String, ArrayList<SchemaReferenceInfo>> potentialCall = localVariableMap.get(i);
			if (!potentialCall.keySet().contains(calleeLocalVariableName))	
				continue;
			ArrayList<SchemaReferenceInfo> originalSchemaReferenceInfoList = potentialCall.get(calleeLocalVariableName);
			if (originalSchemaReferenceInfoList != null){
				boolean exist = false;
				for (int m = 0; m < originalSchemaReferenceInfoList.size(); m ++){
					if (originalSchemaReferenceInfoList.get(m).getLineNumber() == schemaReferenceInfo.getLineNumber() &&
							originalSchemaReferenceInfoList.get(m).getEsqlPathSegs().toString().equals(schemaReferenceInfo.getEsqlPathSegs().toString())){
						exist = true;
						break;
					}
				}
				if(!exist){
					originalSchemaReferenceInfoList.add(schemaReferenceInfo);
					potentialCall.put(calleeLocalVariableName, originalSchemaReferenceInfoList);
				}
			} else {
				originalSchemaReferenceInfoList = new ArrayList<SchemaReferenceInfo>();
				originalSchemaReferenceInfoList.add(schemaReferenceInfo);
				potentialCall.put(calleeLocalVariableName, originalSchemaReferenceInfoList);
			}
			break;
		}
	}


    /**
     * Pops the current list to reach the caller's list underneath and appends to the innermost
     * caller scope declaring the name. The current list is then pushed back, which needs at least
     * two entries on the stack and the field to be the list that was on top.
     */
    private void setCallerLocalVariableMaps(String name, SchemaReferenceInfo schemaRefInfo) {
        inScopeLocalVariablesMapStack.pop();
        LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeSourceVariableMapList = inScopeLocalVariablesMapStack.peek();

        for(int i = inScopeSourceVariableMapList.size() - 1; i >= 0; i--){
            HashMap<String, ArrayList<SchemaReferenceInfo>> sourceVariableMap = inScopeSourceVariableMapList.get(i);
            if(sourceVariableMap.keySet().contains(name)){
                ArrayList<SchemaReferenceInfo> referenceList = sourceVariableMap.get(name);
                if(referenceList != null){
                    referenceList.add(schemaRefInfo);
                    sourceVariableMap.put(name, referenceList);
                }else{
                    referenceList = new ArrayList<SchemaReferenceInfo>();
                    referenceList.add(schemaRefInfo);
                    sourceVariableMap.put(name, referenceList);
                }
                break;
            }
        }
        inScopeLocalVariablesMapStack.push(inScopeLocalVariablesMap);
    }

    /**
     * Binds the given list itself, not a copy, into the innermost level, replacing any earlier
     * binding. Later appends through setLocalVariableMaps therefore also change the list that was
     * passed in.
     */
    private void putLocalVariableMaps(String name, ArrayList<SchemaReferenceInfo> referenceList) {
        inScopeLocalVariablesMap.getLast().put(name, referenceList);
    }

    /**
     * Appends one reference to the name in the innermost referenced-variable level, creating the
     * entry if needed, so a REFERENCE bound to several paths keeps all of them.
     */
    private void setReferencedVariableMaps(String name, SchemaReferenceInfo schemaRefInfo) {
        HashMap<String, ArrayList<SchemaReferenceInfo>> referencedMap = inScopeReferencedVariablesMap.getLast();
        ArrayList<SchemaReferenceInfo> refList = referencedMap.get(name);

        if(refList == null){
            refList = new ArrayList<SchemaReferenceInfo>();
        }

        refList.add(schemaRefInfo);
        referencedMap.put(name, refList);
    }

    /**
     * Records every reference derived from a path against the current element, with the given
     * index type.
     */
    private  void addMsgPathSchemaRefs(LeftValue pathExpr, int indexType, Map<String, String> localNamespaces, String stmt, int line, int offset, int length, boolean actFromBodyCorrelation) {
        for (SchemaReferenceInfo schemaRefInfo : getSchemaReferencesForPath(pathExpr, indexType, localNamespaces, stmt, line, offset, length, actFromBodyCorrelation)) {
            String domainName = schemaRefInfo.getDomainName();
        	
            // A reference left without a tree gets prefix replacement and another resolution
            // attempt, with the MRM-like flag taken from domainsSkipRootElement.
            if(schemaRefInfo.getPossiblePathSegsTreeModel() == null){
                schemaRefInfo.setEsqlPathSegs(replacePrefixToNamespace(schemaRefInfo.getEsqlPathSegs()));
                schemaRefInfo.setPossiblePathSegsTreeModel(replaceWildcardInEsqlPath(schemaRefInfo.getEsqlPathSegs(), domainName, EsqlPathHelper.domainsSkipRootElement.contains(domainName), localNamespaces, schemaRefInfo.isBodyCorrelation()));
            }

            addPotentialSchemaReference(schemaRefInfo, indexType);
        }
    }

    private List<SchemaReferenceInfo> getSchemaReferencesForPath(LeftValue pathExpr, int indexType, Map<String, String> localNamespaces, String stmt, int line, int offset, int length, boolean actFromBodyCorrelation) {
        List<SchemaReferenceInfo> refs = new ArrayList<SchemaReferenceInfo>();

        Set<EsqlPathHelper.SchemaPathDescriptor> result;
        // The flag selects the source of descriptors: the referenced variable's stored paths
        // extended by this expression, or the correlation path itself.
        if(actFromBodyCorrelation){
			result = getSchemaPathUnderCorrelationForRefVariable(pathExpr);   	
        }else{
        	result = EsqlPathHelper.getSchemaPathUnderCorrelation(pathExpr);
        }

        for (EsqlPathHelper.SchemaPathDescriptor descriptor : result) {
            List<String> path = descriptor.getSchemaPath();
            
            SchemaReferenceInfo schemaRefInfo;
            DefaultTreeModel possSegsTreeModel = null;
            
            if(path.size() <= 2){
            	path.add("*");
            }else{
                //Replace all prefix with namespace, so that it is easier to use namespace later.
                path = replacePrefixToNamespace(path);
            	//Replace all wildcard with possible namespace and local name, and no prefix in order to find the schema referenced by prefix or wildcard.
            	possSegsTreeModel = replaceWildcardInEsqlPath(path, descriptor.getDomainName(), descriptor.isMRMLikeDomain(), localNamespaces, descriptor.isBodyCorrelation());
            }
            
            if(EsqlPathHelper.bodyCorrelationNames.contains(path.get(0))){
            	if(possSegsTreeModel == null){
                	boolean hasWildcard = false;
                	
                	// A body path under an MRM-like domain without a tree is dropped. Other body
                	// paths without a tree are kept only when a segment from the third on is a
                	// wildcard.
                	if(path.size() > 1 && (EsqlPathHelper.domainsSkipRootElement.contains(path.get(1)))){
                		continue;
                	}
                	
                	for(int i=2;i<path.size();i++){
                		String segment = path.get(i);
                		
                		if(segment.startsWith("*") || segment.equals(":*")){
                			hasWildcard = true;
                			break;
                		}
                		
                	}
                	
                	//only create schemaRefInfo for ref paths with wildcard that cannot be resolved, e.g, InputBody.*:ReportList, InputBody.*:*.* 
                	if(!hasWildcard){
                		continue;
                	}
            	}      	
            }

            schemaRefInfo = new SchemaReferenceInfo(currentSchema, localNamespaces, descriptor.isMRMLikeDomain(), descriptor.getDomainName(), path, line, -1, stmt, offset, length, descriptor.isBodyCorrelation());
            schemaRefInfo.setIndexType(indexType);
            schemaRefInfo.setPossiblePathSegsTreeModel(possSegsTreeModel);
            refs.add(schemaRefInfo);

        }

        return refs;
    }    
    
    /**
     * Uses the element on top of the scope stack, which must not be empty.
     */
    private void addPotentialSchemaReference(SchemaReferenceInfo ref, int indexType) {
        addPotentialSchemaReference(ref, indexType, inScopeIndices.peek());
    }

    private void addPotentialSchemaReference(SchemaReferenceInfo ref, int indexType, ElementInfo inScopeIndex) {

        // A new object is built from ref's values with the given index type, so later line changes
        // on ref do not alter the recorded entry.
        SchemaReferenceInfo copyRef = new SchemaReferenceInfo(ref.getBrokerSchema(), ref.getLocalNamespaces(), ref.isMRMLikeDomain(), ref.getDomainName(), ref.getEsqlPathSegs(), ref.getLineNumber(), ref.getArgumentPosition(), ref.getEsqlStatement(), ref.getOffset(), ref.getLength(), ref.isBodyCorrelation());
        copyRef.setIndexType(indexType);
        copyRef.setPossiblePathSegsTreeModel(ref.getPossiblePathSegsTreeModel());

        // Entries are appended per element in the order they are recorded; duplicates are kept.
        if(potentialSchemaRefs.isEmpty() || !potentialSchemaRefs.containsKey(inScopeIndex)){
            ArrayList<SchemaReferenceInfo> schemaReferenceInfoList = new ArrayList<SchemaReferenceInfo>();
            schemaReferenceInfoList.add(copyRef);
            potentialSchemaRefs.put(inScopeIndex, schemaReferenceInfoList);
        }else{
            ArrayList<SchemaReferenceInfo> schemaReferenceInfoList = potentialSchemaRefs.get(inScopeIndex);
            schemaReferenceInfoList.add(copyRef);
            potentialSchemaRefs.put(inScopeIndex, schemaReferenceInfoList);
        }

    }

    /*
    * Get the namespace for the specified prefix
    */
    private List<String> replacePrefixToNamespace(List<String> path){
        // Rewrites the prefix of each segment from the third on into its namespace, in place, and
        // returns the same list.
        String prefix = "";

        int size = path.size();
        if(size <= 2){
            return path;
        }

        // Message-header paths keep their segments unchanged.
        if(path.get(0).equals("WMBMessageHeaders")){
            return path;
        }

        // The first two segments, correlation and domain, are never rewritten.
        for (int i = 2; i < size; ++i) {
        	
            String segString = path.get(i);
            prefix = "";
            String namespace = "";
            String localName = segString;
            
            int index = segString.lastIndexOf(':');
            if(index>-1){
                prefix = segString.substring(0, index);
                localName = segString.substring(index+1);
            }

            //Remove " and [ if existed, since the prefix may be formalized as above.
            String prefixWithoutBracket = MessageDefinitionUtils.removeBracketAndQuotes(prefix);
            // A prefix that changes when brackets and quotes are removed is taken as a literal
            // namespace and is not looked up.
            if(!prefix.equals(prefixWithoutBracket)){
            	namespace = prefixWithoutBracket;
            	prefix = prefixWithoutBracket;
            }
            
            MessageDefinitionUtils.removeBracketAndQuotes(localName);
            
            // Otherwise the prefix is looked up for the current schema and file; a prefix that
            // cannot be resolved stands for its own namespace.
            if(!prefix.isEmpty() && namespace.isEmpty()){
	            namespace = MessageDefinitionUtils.lookupNamespaceWithNamespacePrefix(prefix, currentSchema, esqlFile);
	            if(namespace.isEmpty()){        
	            	//In case namespace with that prefix could not be found, then just set the namespace to prefix itself.
	                //The reasons are: 1)to get rid of the prefix and prefix might make the search goes worrong; 2) for example, prefix "\"\"" represents empty namespace.           
		            namespace = prefix;
	            }
            }
            
            // Example: with prefix ns resolving to namespace N, the segment ns:Order becomes
            // N:Order, since the text from the last colon on is kept.
            if(!prefix.isEmpty()){
	            segString = namespace+segString.substring(index);
                path.set(i, segString);
            }
        }
        
        return path;
    }

    /*
    * Find out the possible message schema with wildcard in the ESQL path
    */
    private DefaultTreeModel replaceWildcardInEsqlPath(List<String> path, String domainName, boolean isBodyCorrelationMRMDomain, Map<String, String> localNamespaces, boolean isBodyCorrelation) {
        // Resolves a path to a tree of candidate schema elements, one tree level per path segment
        // after the domain. It returns null when the path is too short, is a header path, or has a
        // wildcard that cannot be resolved.
        int size = path.size();
        if(size <= 2){
            return null;
        }

        if(path.get(0).equals("WMBMessageHeaders")){
            return null;
        }
        
        //Paths with a wildcard that cannot be resolved are skipped.
        boolean hasWildcard = false;
        // For MRM-like domains, only a bare * after the first element counts as an unresolvable
        // wildcard. For other domains, any segment starting with * or equal to :* counts. A
        // segment such as N:* can still be resolved.
        for(int i=2;i<size;i++){
        	String segString = path.get(i);
            if(EsqlPathHelper.domainsSkipRootElement.contains(domainName)){
            	
            	//for MRM, the first element under path root element (such as InputBody.TestMessage) can be a wildcard.
            	if("*".equals(segString) && i>2){
                	hasWildcard = true;
                	break;
            	}
            	
            }else{
            	
            	if(segString.startsWith("*") || segString.equals(":*")){
            		hasWildcard = true;
            		break;
            	}
            }
        }
        
        if(hasWildcard){
        	return null;
        }
        
        String namespace = "";
        String prefix = "";
        // The third segment names the root element; its prefix already holds a namespace after
        // replacePrefixToNamespace.
        String localName = path.get(2); //Instead of 0 and 1, since the prefix has been replaced with namespace
        int index = localName.lastIndexOf(':');
        if(index>-1){
            prefix = localName.substring(0, index);
            localName = localName.substring(index+1);
        }
        
        // A * in place of the namespace or the local name selects a broader row query; otherwise
        // the query is by name, or by name and namespace.
        boolean anyNamespace = "*".equals(prefix);
        boolean anyLocalName = "*".equals(localName);

        IRow[] roots = null;
        
        if(anyNamespace || anyLocalName){
        	
            if(prefix.isEmpty()){
	            //Root element under XMLNSC domain does not need to match parser type.
                roots = MessageDefinitionUtils.selectGlobalElementRows(MessageDefinitionUtils.ALL_FEATURE_TABLE, esqlFile.getProject());    
            }else{
            	//If prefix is removed, then "*" represents a prefix. Then for wildcard namespace, we need to search BY Local Name and parser Type,
            	//since we can not exactly confirm the actual namespace.	
                roots = MessageDefinitionUtils.selectGlobalElementRowsByNamespace(MessageDefinitionUtils.ALL_FEATURE_TABLE, prefix,  esqlFile.getProject());    	
            }
            
        }else{
            if(prefix.isEmpty()){
	            //Root element under XMLNSC domain does not need to match parser type.
                roots = MessageDefinitionUtils.selectGlobalElementRowsByName(MessageDefinitionUtils.ALL_FEATURE_TABLE, localName,  esqlFile.getProject());    
            }else{
                roots = MessageDefinitionUtils.selectGlobalElementRowsByNamespaceName(MessageDefinitionUtils.ALL_FEATURE_TABLE, prefix, localName,  esqlFile.getProject());
            }
        }

        // No matching global element means the path cannot be narrowed.
        if (roots.length == 0){
            return null;
        }

        ArrayList<ElementObjectURIPair> rootStack = new ArrayList<ElementObjectURIPair>();
        ArrayList<ElementObjectURIPair> previousStack = new ArrayList<ElementObjectURIPair>();
        ArrayList<ElementObjectURIPair> currentStack = new ArrayList<ElementObjectURIPair>();
        ArrayList<ElementObjectURIPair> children = new ArrayList<ElementObjectURIPair>();

        ArrayList<MutableTreeNode> previousNodes = new ArrayList<MutableTreeNode>();
        
		ArrayList<MutableTreeNode> currentNodes = new ArrayList<MutableTreeNode>();
		
		// The tree root is a placeholder pair. Its children are candidate root elements, and each
		// deeper level holds candidates for the next path segment.
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(new ElementObjectURIPair(new QName("", "root"), ""));
		DefaultTreeModel possSegsTreeModel = new DefaultTreeModel(root);
		String possMsgNameFromMessageDomain = "";
        //Store all roots which meet parser type keyword of message domain.
        for(int i=0;i<roots.length;i++){

            String uri = (String) roots[i].getColumnValue(MessageDefinitionUtils.URI_COLUMN);
            String namespaceValue = (String) roots[i].getColumnValue(MessageDefinitionUtils.NAMESPACE_COLUMN);
            String localNameValue = (String) roots[i].getColumnValue(MessageDefinitionUtils.NAME_COLUMN);
            String messageSet = (String) roots[i].getColumnValue(MessageDefinitionUtils.MESSAGESET_COLUMN);

            // With a known domain, rows outside any message set are filtered by message name, and
            // rows inside one by the set's parser types.
            if(!domainName.isEmpty()){
                if(messageSet.isEmpty()){	
                	if(!isBodyCorrelationMRMDomain){
                		String messageName = (String) roots[i].getColumnValue(MessageDefinitionUtils.MESSAGE_NAME_COLUMN);
                		//Get the message name from message domain.
                		possMsgNameFromMessageDomain = messageName;
                		
        	            //Filter message based on IsGlobal attribute and message name.
        	            //Root element under DFDL/SOAP domain does not need to match parser type.
                		boolean isGlobal = (Boolean) roots[i].getColumnValue(MessageDefinitionUtils.IS_GLOBAL_COLUMN);
                		if("DFDL".equals(domainName)){
                			// DFDL roots must be global and carry a message name that is neither
                			// empty nor SOAP_Domain_Msg. SOAP roots must be global and carry
                			// SOAP_Domain_Msg. MRM-like domains accept no row outside a message
                			// set.
                			if(!isGlobal || messageName.equals("") || "SOAP_Domain_Msg".equals(messageName)){
                				continue;
                			}
                		}else if("SOAP".equals(domainName)){
                			if(!isGlobal || !"SOAP_Domain_Msg".equals(messageName)){
                				continue;
                			}
                		}	
                	}else{
                		continue;
                	}
                        
                }else{
                	//Filter message set with parser type.
                	List<String> parserTypeList = MessageDefinitionHelper.getInstance().getParserNamesFromTable(messageSet);
                	if(!isBodyCorrelation){
                    	if(!parserTypeList.contains(domainName)){
	                		continue;
	                	}	
                	}else{
                		if("MRM".equals(domainName) && doesSupportedDomainHasMRMLike(parserTypeList)){                			
                			//Always apply MRM for MRM-like type.
                			//No operation.
                		}else if("XMLNSC".equals(domainName) && doesSupportedDomainHasXMLNSCLike(parserTypeList)){
                			//Always apply XMLNSC for XMLNSC-like type.
                			//No operation.
                		}else if(!parserTypeList.contains(domainName)){
                			continue;
                		}
                	}
                }                    
            }else{
	        	//Filter message set with parser type.
            	List<String> parserTypeList = MessageDefinitionHelper.getInstance().getParserNamesFromTable(messageSet);
            	if(!isBodyCorrelation){
                	if(!parserTypeList.contains(domainName)){
                		continue;
                	}	
            	}else{
            		if("MRM".equals(domainName) && doesSupportedDomainHasMRMLike(parserTypeList)){                			
            			//Always apply MRM for MRM-like type.
            			//No operation.
            		}else if("XMLNSC".equals(domainName) && doesSupportedDomainHasXMLNSCLike(parserTypeList)){
            			//Always apply XMLNSC for XMLNSC-like type.
            			//No operation.
            		}else if(!parserTypeList.contains(domainName)){
            			continue;
            		}
            	}
            }

            rootStack.add(new ElementObjectURIPair(new QName(namespaceValue, localNameValue), uri));

        }

        //Fetch the visible child (not abstract or substitutable and not deep down through substitution group) for root element.
        
        currentStack.addAll(findVisibleChildrenOnly(rootStack));

        // Visible roots become the first tree level, in query order.
        for (int j = 0; j < currentStack.size(); j++) {
        	DefaultMutableTreeNode currentNode = new DefaultMutableTreeNode(currentStack.get(j));
        	currentNodes.add(currentNode);
            possSegsTreeModel.insertNodeInto(currentNode, root, j);
        }
  
        
        //Start from index 3, since index 2 holds the root element.
        for (int i = 3; i < size; i++) {

        	// Each further segment builds the next level from the children of every candidate on
        	// the previous level. Once a level is empty, later segments add nothing.
        	previousStack = new ArrayList<ElementObjectURIPair>();
        	previousStack.addAll(currentStack);
        	previousNodes = new ArrayList<MutableTreeNode>();
        	previousNodes.addAll(currentNodes);
        	
            children = new ArrayList<ElementObjectURIPair>();
			currentStack = new ArrayList<ElementObjectURIPair>();
			currentNodes = new ArrayList<MutableTreeNode>();
			
            int size_previous = previousStack.size();

            if( size_previous>0 ){
                String segString = path.get(i);
                prefix = "";

                localName = segString;
                index = segString.lastIndexOf(':');
                if(index>-1) {
                	prefix = segString.substring(0, index);
                	localName = segString.substring(index+1);
                }   
                
                anyNamespace = "*".equals(prefix);
                anyLocalName = "*".equals(localName);
                
                // Without a prefix, a bare * matches any child. A bare name matches only children
                // whose namespace is empty, because the namespace is compared with the empty
                // prefix.
                if(prefix.isEmpty()){
                	anyNamespace = anyLocalName;
                }

                
                String nextNodeLocalName = null;
                // The local name of the next segment is passed to the row queries as an extra
                // filter.
                if(i+1 < size){
	                String nextSegString = path.get(i+1);
		  			nextNodeLocalName = nextSegString;			  			
			        index = nextSegString.lastIndexOf(':');
			        if(index>-1) {
			          nextNodeLocalName = nextSegString.substring(index+1);
			        }          
                }
                
                //Try to find the attribute or child in the content of previous element.
                for (int k = 0; k < size_previous; k++) {
                	    
                        QName qName = previousStack.get(k).getElementQName();
                        String objectUri = previousStack.get(k).getObjectURI();
                        children = new ArrayList<ElementObjectURIPair>();

                        namespace = qName.getNamespace() == null ? "" : qName.getNamespace();
                        // The query is chosen from the wildcard kind and run against the parent's
                        // local name and namespace.
                        if(anyNamespace && anyLocalName){
                        	if(prefix.isEmpty()){
                        		roots = MessageDefinitionUtils.selectRowByParent(MessageDefinitionUtils.ALL_FEATURE_TABLE, qName.getLocalName(), nextNodeLocalName, esqlFile.getProject());
                        	}
                        }else if(anyNamespace){
                          //If namespace is removed, then "*" represents a wildcard. Then for wildcard namespace, we need to search BY Local Name (and extra)
                          //since we can not exactly confirm the actual namespace.
                          roots = MessageDefinitionUtils.selectRowByName_withParent(MessageDefinitionUtils.ALL_FEATURE_TABLE, qName.getLocalName(), namespace, localName, nextNodeLocalName, esqlFile.getProject());
                        }else if (anyLocalName){
                    	  //If prefix is removed, then "*" represents a prefix. Then for wildcard namespace, we need to search BY Local Name (and extra)
                          //since we can not exactly confirm the actual namespace.	
                          roots = MessageDefinitionUtils.selectRowByNamespace_withParent(MessageDefinitionUtils.ALL_FEATURE_TABLE, qName.getLocalName(), namespace, prefix, nextNodeLocalName, esqlFile.getProject());
                        }else{
                          roots = MessageDefinitionUtils.selectRowByNameNamespace_withParent(MessageDefinitionUtils.ALL_FEATURE_TABLE, qName.getLocalName(), namespace, localName, prefix, nextNodeLocalName, esqlFile.getProject());
                        }
                        
                        for(int j=0;j<roots.length;j++){
                           boolean belongToPath = false;
                           String namespaceValue = (String) roots[j].getColumnValue(MessageDefinitionUtils.NAMESPACE_COLUMN);
                           String localNameValue = (String) roots[j].getColumnValue(MessageDefinitionUtils.NAME_COLUMN);
                           String messageSet = (String) roots[j].getColumnValue(MessageDefinitionUtils.MESSAGESET_COLUMN);
                           
                           //When the parent node is included in message domain or message set, then the child node 
                           //retrieved from message domain must be match matchset or message from message domain.(no matter whether it is  for ESQL-to-schema)
                           if(messageSet.isEmpty()){
                        	   // A row outside a message set must agree with the domain: a DFDL
                        	   // child needs the root's message name, and SOAP_Domain_Msg rows are
                        	   // kept only under SOAP.
                        	   String messageNameFromSchema = (String) roots[j].getColumnValue(MessageDefinitionUtils.MESSAGE_NAME_COLUMN);        	   
                        	   boolean isSchemaForSOAPDomainMsg = "SOAP_Domain_Msg".equals(messageNameFromSchema);
                        	   
                        	   if("DFDL".equals(domainName) && !messageNameFromSchema.equals(possMsgNameFromMessageDomain)){
                        		   continue; 
                        	   }else if(!"SOAP".equals(domainName) && isSchemaForSOAPDomainMsg){
                        		   continue; 
                        	   }else if("SOAP".equals(domainName) && !isSchemaForSOAPDomainMsg){
                        		   continue;
                        	   }
                            }else{
                            	List<String> parserTypeList = MessageDefinitionHelper.getInstance().getParserNamesFromTable(messageSet);
                            	if(!isBodyCorrelation){
                                	if(!parserTypeList.contains(domainName)){
                                		continue;
                                	}	
                            	}else{
                            		if("MRM".equals(domainName) && doesSupportedDomainHasMRMLike(parserTypeList)){                			
                            			//Always apply MRM for MRM-like type.
                            			//No operation.
                            		}else if("XMLNSC".equals(domainName) && doesSupportedDomainHasXMLNSCLike(parserTypeList)){
                            			//Always apply XMLNSC for XMLNSC-like type.
                            			//No operation.
                            		}else if(!parserTypeList.contains(domainName)){
                            			continue;
                            		}
                            	}                              
                            }

                           // A child belongs to the path when its local name matches, or the
                           // segment's name is *, and, unless the namespace is a wildcard, its
                           // namespace equals the prefix.
                           if(anyNamespace){
                              if(anyLocalName){
                            	  belongToPath = true;
                              }else if(localName.equals(localNameValue)){
                                  belongToPath = true;
                              }
                           }else if(prefix.equals(namespaceValue)){
                               if(anyLocalName){
                            	   belongToPath = true;
                               }else if(localName.equals(localNameValue)){
                                   belongToPath = true;
                               }
                           }
                           
                          //If there are multiple same entries for education (different definition), check the level and uri, then select the correct one.
                          if(roots.length > 1 && !objectUri.equals((String) roots[j].getColumnValue(MessageDefinitionUtils.URI_COLUMN))){
                        	  continue;
                          }
            	   
            			  if(belongToPath){
  		            	     String uri = (String) roots[j].getColumnValue(MessageDefinitionUtils.URI_COLUMN);
  		            	     children.add(new ElementObjectURIPair(new QName(namespaceValue, localNameValue), uri));
  			              }
                         }

                        //Look forward to see whether there is visible child under substitution group.
                        if(children.size() > 0){
                        	// Only children found in the known message definitions enter the next
                        	// level and the tree.
                        	ArrayList<ElementObjectURIPair> visibleChildren = findVisibleChildrenOnly(children);
                        	children = visibleChildren;
                        	currentStack.addAll(visibleChildren);
                        }
                      	
                        // Children are attached under the k-th node of the previous level, in
                        // order.
                        for (int l = 0; l < children.size(); l++) {
                        	DefaultMutableTreeNode currentNode = new DefaultMutableTreeNode(children.get(l));
                        	currentNodes.add(currentNode);
                            try {
                                possSegsTreeModel.insertNodeInto(currentNode, (MutableTreeNode) previousNodes.get(k), l);
                            } catch (Exception e) {
                                e.printStackTrace();
                                EsqlUtil.logError(e, "Esql File:"+ esqlFile.getFullPath());
                            }
                        }                     
                    
                }
            }
        }
        
        // Removes branches that stop short of the full path depth.
        DefaultTreeModel finalPossSegsTreeModel =  finalizePossiblePathSegsTreeModel(possSegsTreeModel, size);      
		if(EsqlPathHelper.bodyCorrelationNames.contains(path.get(0))){
			if(finalPossSegsTreeModel != null){
	        	// For body correlations, a tree with no candidate roots left is reported as null.
	        	if(((DefaultMutableTreeNode)finalPossSegsTreeModel.getRoot()).getChildCount() == 0){
	        		finalPossSegsTreeModel = null;
	        	}				
			}
		}
        
        return finalPossSegsTreeModel;
    }
    
    /**
     * True when any parser type of the set is MRM-like, meaning it is in domainsSkipRootElement.
     */
    private boolean doesSupportedDomainHasMRMLike(List<String> parserTypeList) {
		boolean result = false;
		for(String parserType : parserTypeList){
			if(EsqlPathHelper.domainsSkipRootElement.contains(parserType)){
				result = true;
				break;
			}
		}
		return result;
    }
    
    /**
     * True when any parser type of the set is in domainsRetainRootElement.
     */
    private boolean doesSupportedDomainHasXMLNSCLike(List<String> parserTypeList) {
		boolean result = false;
		for(String parserType : parserTypeList){
			if(EsqlPathHelper.domainsRetainRootElement.contains(parserType)){
				result = true;
				break;
			}
		}
		return result;
    }
   
    /**
     * The number of element levels is the path size minus the correlation and domain. For
     * [InputRoot, D, A, B] that is 2, so a candidate A without a child B is pruned.
     */
    private DefaultTreeModel finalizePossiblePathSegsTreeModel(DefaultTreeModel possibleSegsTreeModel, int pathSize) {
    	DefaultMutableTreeNode root = (DefaultMutableTreeNode) possibleSegsTreeModel.getRoot();
        if(pathSize > 2){
        	pathSize=pathSize-2;
        }
        traverseAndRemoveUnqualifiedNodes(root, 0, pathSize);
        return possibleSegsTreeModel;
    }
    
    /**
     * Walks the children depth first, tracking the depth reached. A childless node whose branch
     * did not end at pathSize is removed, and a parent left without children returns early so its
     * own caller can remove it in turn.
     */
    private int traverseAndRemoveUnqualifiedNodes(DefaultMutableTreeNode root, int depth, int pathSize) {
     
        DefaultMutableTreeNode node = null;
        DefaultMutableTreeNode nextSibling = null;
        
        if(root.getChildCount() > 0){
        	node = (DefaultMutableTreeNode) root.getFirstChild();
        }
        
        while(node != null || nextSibling != null) {
        	if(nextSibling != null){
        		node = nextSibling;
        		nextSibling = null;
        	}else{
            	depth++;
        	}
  
            int result  = traverseAndRemoveUnqualifiedNodes(node, depth, pathSize);
            // A leaf deeper or shallower than the target depth is removed, and the walk continues
            // with its next sibling.
            if(result != pathSize && node.getChildCount() == 0){
            	nextSibling = node.getNextSibling();
            	root.remove(node);
            	if(root.getChildCount() == 0){
            		return depth;
            	}else{
            		if(nextSibling == null){
            			depth--;
            			return depth;
            		}else{
            			continue;
            		}
            	}
            }
            
        	nextSibling = node.getNextSibling();
        	if(nextSibling == null){
        		depth--;
        		return depth;
            }
        
        }        
        
    	return depth;
    	
    }

    /**
     * Keeps only the children whose resolved file is one of the known message definitions.
     */
    private ArrayList<ElementObjectURIPair> findVisibleChildrenOnly(ArrayList<ElementObjectURIPair> children) {
        // Resolves each object URI to a workspace file and tests whether that file is in
        // msgDefinitionList.
        ArrayList<ElementObjectURIPair> visibleChildren = new ArrayList<ElementObjectURIPair>();
        for (int i = 0; i < children.size(); i++) {
            ElementObjectURIPair pair = children.get(i);
            IFile file = PlatformProtocolResolver.resolveFile(pair.getObjectURI());
            if (msgDefinitionList.contains(file)) {
                visibleChildren.add(pair);
            }
        }
        return visibleChildren;
    }

    /**
     * Handles a variable used in an assignment statement: propagates its schema
     * references to the left value of the assignment.
     */
    private void handleReferencedVariableIdentifier(LeftValue leftValue, Statement statement) {

        // Only assignments are handled. Inside a UDRCall argument list, the path is an argument
        // instead.
        if (((statement instanceof EsqlAssignmentStatement))) {
            // only handle Left value assignment
            if (flags.isVisitingUDRCall) {
                handleRoutineCallArgument(leftValue, statement);
            } else {
                String identifier = leftValue.getIdentifier().getIdentifier();

                // set the index type according the flag
                int indexType = flags.isVisitingLeftAssignment ? -1 : 1;

                // Only a local variable has a stored value here; null means the name is undeclared
                // or was declared without a value.
                ArrayList<SchemaReferenceInfo> schemaReferences = getLocalVariableValue(identifier); // is it a local variable?

                int lineNumber = EsqlUtil.getLineNumber(document, statement.getStartOffset());

                String sourceCode = getStatementText(statement);

                int startOffset = ((EsqlAssignmentStatement) statement).getLeftValue().getStartOffset() - statement.getStartOffset();

                int length = ((EsqlAssignmentStatement) statement).getLeftValue().getStopOffset() - ((EsqlAssignmentStatement) statement).getLeftValue().getStartOffset();

                if (schemaReferences != null) {
                    // local variable
                    LeftValue lval = ((EsqlAssignmentStatement) statement).getLeftValue();
                    String leftValueIdentifier = lval.getIdentifier().getIdentifier();
                    // A variable assigned to itself changes nothing.
                    if ((identifier.equals(leftValueIdentifier))) {
                        return;
                    }

                    Map<String, String> inScopeNamespaces = getInScopeNamespacePrefixes();

                    PathComponentList pathComponentList = lval.getTerms();
                    int numberOfTerms = pathComponentList == null ? 0 : pathComponentList.getEntryCount();
                    Set<Integer> checkedNumberSchemaList = new HashSet<Integer>();// to avoid add built-in call for the same line multiple times
                    for (int i = 0, size = schemaReferences.size(); i < size; i++) {
                        SchemaReferenceInfo sr = schemaReferences.get(i);
                        // With a bare variable on the left, each value moves to this statement's
                        // line and goes to the target: recorded if the target is a referenced
                        // variable, appended if it is a local one. Built-in calls at the value's
                        // old line are copied to this line once per old line.
                        if (numberOfTerms == 0 && !builtInCorrelationNames.contains(identifier)) {
                            // update the schemaref with current line number
                            int oldLineNumber = sr.getLineNumber();
                            sr.setLineNumber(lineNumber);
                            sr.setIndexType(indexType);

                            if (isReferencedVariableIdentifier(leftValueIdentifier)) {
                                // copy value from one refVariable to another refVariable
                                // copy schema references from identifier to leftValueIdentifier			
                                sr.setIndexType(indexType);
                                addPotentialSchemaReference(sr, indexType);
                            } else {
                                // set local variable value
                                setLocalVariableMaps(leftValueIdentifier, sr);
                            }

                            Integer oldLineNumberInteger = new Integer(oldLineNumber);
                            if (oldLineNumber != lineNumber && !checkedNumberSchemaList.contains(oldLineNumberInteger)) {
                                applyBuiltInFunctionCallToNewLineNumber(oldLineNumber, lineNumber);

                                checkedNumberSchemaList.add(oldLineNumberInteger);
                            }
                        } else if (EsqlPathHelper.outputCorrelationNames.contains(leftValueIdentifier) // OutputRoot
                            || isReferencedVariableIdentifier(leftValueIdentifier)) {
                            // update the schemaref with current line number
                            int oldLineNumber = sr.getLineNumber();
                            // A message path or referenced variable on the left records each value
                            // directly against the current element.
                            sr.setLineNumber(lineNumber);
                            sr.setIndexType(indexType);

                            addPotentialSchemaReference(sr, indexType);

                            Integer oldLineNumberInteger = new Integer(oldLineNumber);
                            if (oldLineNumber != lineNumber && !checkedNumberSchemaList.contains(oldLineNumberInteger)) {
                                applyBuiltInFunctionCallToNewLineNumber(oldLineNumber, lineNumber);

                                checkedNumberSchemaList.add(oldLineNumberInteger);
                            }
                        }
                    }
                } else {
                    // check: is identifier a referenced variable?
                    Map<String, String> inScopeNamespaces = getInScopeNamespacePrefixes();
                    // For a referenced variable, references for its path go to a bare local
                    // variable on the left, or are recorded when the left side has a path.
                    if (isReferencedVariableIdentifier(identifier)) {
                        LeftValue lval = ((EsqlAssignmentStatement) statement).getLeftValue();
                        String leftValueIdentifier = lval.getIdentifier().getIdentifier();

                        PathComponentList pathComponentList = lval.getTerms();
                        int numberOfTerms = pathComponentList == null ? 0 : pathComponentList.getEntryCount();
                        if (numberOfTerms == 0 && !builtInCorrelationNames.contains(identifier)) {
                            // copy value from referenced variable to local variable
                            List<SchemaReferenceInfo> sr = getSchemaReferencesForPath(leftValue, indexType, inScopeNamespaces, sourceCode, lineNumber, startOffset, length, true);

                            for (int i = 0; i < sr.size(); i++) {
                                setLocalVariableMaps(leftValueIdentifier, sr.get(i));
                            }
                        } else {
                            // add the schema references for the message path
                            addMsgPathSchemaRefs(leftValue, indexType, inScopeNamespaces, sourceCode, lineNumber, startOffset, length, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * @return true if reach schema scope without passing through an ESQL module or routine.
     */
    private boolean isSchemaScope() {
        // Scans the whole scope stack, so the result is also true when the stack is empty.
        for (ElementInfo element : inScopeIndices) {
            QName elementObjectType = element.getElement().type;
            if (MBIndexConstants.INDEX_QNAME_ESQL_MODULE.equals(elementObjectType) || MBIndexConstants.INDEX_QNAME_ESQL_ROUTINE.equals(elementObjectType)) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return true if an ESQL module is among the scopes currently entered.
     */
    private boolean isInModule() {
        // Scans every element, so a routine nested in a module still counts as being in the
        // module.
        for (ElementInfo element : inScopeIndices) {
            QName elementObjectType = element.getElement().type;
            if (MBIndexConstants.INDEX_QNAME_ESQL_MODULE.equals(elementObjectType)) {
                return true;
            }
        }
        return false;
    }

    private boolean isLocalVariableIdentifier(String identifier) {
        return isLocalVariableIdentifier(inScopeLocalVariablesMap, identifier);
    }

    /**
     * The presence of the key is enough, even when its value is null.
     */
    private boolean isLocalVariableIdentifier(LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> map, String identifier) {
        for (int j = map.size() - 1; j >= 0; j--) {
            HashMap<String, ArrayList<SchemaReferenceInfo>> localVariableMap = map.get(j);

            // check its existence only, don't check to see whether it has
            // actual schema reference or null ref.
            Set<String> localVariableKeys = localVariableMap.keySet();
            if (localVariableKeys.contains(identifier)) {
                return true;
            }
        }
        return false;
    }

    private boolean isReferencedVariableIdentifier(String identifier) {
        return isReferencedVariableIdentifier(inScopeReferencedVariablesMap, identifier);
    }

    /**
     * A name counts only if one of its stored paths starts with a message correlation name; a
     * REFERENCE bound to anything else does not count. If a scope holds the name without such a
     * path, the search goes on to outer scopes.
     */
    private boolean isReferencedVariableIdentifier(LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> map, String identifier) {
        for (int j = map.size() - 1; j >= 0; j--) {

            HashMap<String, ArrayList<SchemaReferenceInfo>> referenceVariableMap = map.get(j);

            Set<String> referenceKeys = referenceVariableMap.keySet();

            // then check the existence.
            if (referenceKeys.contains(identifier)) {
                ArrayList<SchemaReferenceInfo> referenceValueObjectList = referenceVariableMap.get(identifier);
                for (int i = 0, length = referenceValueObjectList.size(); i < length; i++) {
                    List<?> esqlPathSegs = referenceValueObjectList.get(i).getEsqlPathSegs();
                    if (esqlPathSegs.size() > 0 && EsqlPathHelper.msgCorrelationNames.contains(esqlPathSegs.get(0))) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    private ArrayList<SchemaReferenceInfo> getReferencedVariableValue(String identifier) {
        return getReferencedVariableValue(inScopeReferencedVariablesMap, identifier);
    }

    /**
     * Returns the value from the innermost scope that holds the name, or null when no scope holds
     * it.
     */
    private ArrayList<SchemaReferenceInfo> getReferencedVariableValue(LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> map, String identifier) {
        for (int j = map.size() - 1; j >= 0; j--) {

            HashMap<String, ArrayList<SchemaReferenceInfo>> referenceVariableMap = map.get(j);

            Set<String> referenceKeys = referenceVariableMap.keySet();

            // then check the existence.
            if (referenceKeys.contains(identifier)) {
                return referenceVariableMap.get(identifier);
            }
        }
        return null;
    }

    /**
     * Returns null both when the name is undeclared and when it was declared without a value;
     * isLocalVariableIdentifier tells these apart.
     */
    private ArrayList<SchemaReferenceInfo> getLocalVariableValue(String identifier) {
        ArrayList<SchemaReferenceInfo> result = null;
        for (int j = inScopeLocalVariablesMap.size() - 1; j >= 0; j--) {

            HashMap<String, ArrayList<SchemaReferenceInfo>> referenceVariableMap = inScopeLocalVariablesMap.get(j);

            Set<String> referenceKeys = referenceVariableMap.keySet();

            // then check the existence.
            if (referenceKeys.contains(identifier)) {
                result = referenceVariableMap.get(identifier);
                break;
            }
        }
        return result;
    }

    /**
     * Iterates the stack from bottom to top, so a prefix in a higher map overrides the same prefix
     * below it.
     */
    private Map<String, String> getInScopeNamespacePrefixes() {
        Map<String, String> retValue = new HashMap<String, String>();
        Iterator<Map<String, String>> it = inScopeNamespacesStack.iterator();
        while (it.hasNext()) {
            Map<String, String> map = it.next();
            Iterator<String> keys = map.keySet().iterator();
            while (keys.hasNext()) {
                String prefix = keys.next();
                retValue.put(prefix, map.get(prefix));
            }
        }
        return retValue;
    }

    /**
     * Handles declare statement. collect local variables defined in the module
     */
    private void storeLocalVariableIdentifier(ExpressionList expressionList, Statement statement) {
        // get the local variable's name
        HashMap<String, ArrayList<SchemaReferenceInfo>> currentVariableLevel = inScopeLocalVariablesMap.getLast();
        // Each identifier in the list is declared in the innermost scope, or bound as a referenced
        // variable when the declare has a left value.
        Iterator<SyntaxNode> nodes = expressionList.getSyntaxNodes().iterator();
        while (nodes.hasNext()) {
            SyntaxNode node = nodes.next();
            if (!(node instanceof Identifier))
                continue;
            Identifier identifier = (Identifier) node;
            String name = identifier.getIdentifier();

            // if the declare statement has an initial value expression, the schema references
            // collected for it are assigned to the declared variable
            Expression expression = null;
            LeftValue leftValue = null;
            // Only DECLARE statements carry a left value and an initial value; constants are
            // declared without either.
            if ((statement instanceof DeclareStatement)) {
                leftValue = ((DeclareStatement) statement).getLval();
                SyntaxNode rightNode = ((DeclareStatement) statement).getExpression();
                if ((rightNode instanceof Expression)) {
                    expression = (Expression) rightNode;
                }
            }
            // With a left value, the name is bound as a referenced variable to the full schema
            // paths of that left value.
            if (leftValue != null) {
                // declare statement assign Value           		
                int lineNumber = EsqlUtil.getLineNumber(document, leftValue.getStartOffset());

                Map<String, String> inScopeNamespaces = getInScopeNamespacePrefixes();
                int startOffset = leftValue.getStartOffset() - statement.getStartOffset();
                int length = leftValue.getStopOffset() - leftValue.getStartOffset();

                // find schema ref(s) for current segs list
                for (EsqlPathHelper.SchemaPathDescriptor pathDescriptor : getFullSchemaPath(leftValue)) {
                    List<String> currentPathSegs = pathDescriptor.getSchemaPath();

                    DefaultTreeModel possibleTreeModel = null;
                    // A path of one or two segments gets * appended; longer paths have prefixes
                    // replaced and wildcards resolved into a tree.
                    if (currentPathSegs.size() <= 2) {
                        currentPathSegs.add("*"); //$NON-NLS-1$
                    } else {
                        // handle and replace wildcard terms
                        currentPathSegs = replacePrefixToNamespace(currentPathSegs);
                        possibleTreeModel = replaceWildcardInEsqlPath(currentPathSegs, pathDescriptor.getDomainName(), pathDescriptor.isMRMLikeDomain(), inScopeNamespaces,
                            pathDescriptor.isBodyCorrelation());
                    }

                    // A body path without a tree is skipped under an MRM-like domain, and
                    // otherwise kept only when some segment from the third on is a wildcard.
                    if (EsqlPathHelper.bodyCorrelationNames.contains(currentPathSegs.get(0)) && possibleTreeModel == null) {
                        // check the current segs if contains "*"
                        boolean hasWildCardTerm = false;
                        String firstJsonName = "";
                        if (currentPathSegs.size() > 1) {
                            firstJsonName = (String) currentPathSegs.get(1);
                            if (EsqlPathHelper.domainsSkipRootElement.contains(firstJsonName)) {
                                // skip the declare statement
                                continue;
                            }
                        }
                        for (int i = 2; i < currentPathSegs.size(); i++) {
                            String seg = currentPathSegs.get(i);
                            if (seg.startsWith("*") || seg.equals(":*")) {
                                hasWildCardTerm = true;
                                break;
                            }
                        }
                        if (!hasWildCardTerm) {
                            continue;
                        }
                    }

                    SchemaReferenceInfo currentSchemaReference = new SchemaReferenceInfo(currentSchema, inScopeNamespaces, pathDescriptor.isMRMLikeDomain(), pathDescriptor.getDomainName(),
                        currentPathSegs, lineNumber, -1, getStatementText(statement), startOffset, length, pathDescriptor.isMRMLikeDomain());

                    // Index type 0 marks the path a referenced variable is bound to.
                    currentSchemaReference.setIndexType(0);
                    currentSchemaReference.setPossiblePathSegsTreeModel(possibleTreeModel);
                    // The name is bound as a referenced variable, not as a local one, so it is not
                    // entered in currentVariableLevel.
                    setReferencedVariableMaps(name, currentSchemaReference);
                }
            } else {
                // no lval, the declare statement doesn't have an assignment
                currentVariableLevel.put(name, null);
            }

            // References gathered from the initial value are appended to the innermost scope that
            // declares the name. For a bound REFERENCE, which was not entered as local, this
            // reaches only a local of the same name in an outer scope.
            if (expression != null) {
                // assign the schema references collected for the declare statement's expression
                for (int i = 0; i < schemaRefForCurrentDeclareStatement.size(); i++) {
                    SchemaReferenceInfo sr = schemaRefForCurrentDeclareStatement.get(i);

                    // assign the variable with the same name
                    setLocalVariableMaps(name, sr);
                }

            }
        }
    }

    /**
     * Writes into the top map of inScopeNamespacesStack; a repeated prefix replaces the earlier
     * namespace.
     */
    private void storeLocalNamespacePrefix(ExpressionList expressionList, String type) {
        // map each declared prefix name to the given namespace

        Map<String, String> prefixMap = inScopeNamespacesStack.peek();
        Iterator<SyntaxNode> nodes = expressionList.getSyntaxNodes().iterator();
        while (nodes.hasNext()) {
            SyntaxNode node = nodes.next();
            if (!(node instanceof Identifier))
                continue;

            Identifier identifier = (Identifier) node;
            String name = identifier.getIdentifier();

            prefixMap.put(name, type);
        }

    }

    /**
     * @return the source text of the statement, or an empty string if it cannot be read
     */
    private String getStatementText(Statement statement) {
        // Offsets are read from the current document, so the statement must come from the parse
        // that produced that document.
        int statementBeginOffset = statement.getStartOffset();
        String sourceCode = "";
        try {
            sourceCode = document.get(statementBeginOffset, statement.getLength());
        } catch (BadLocationException ble) {
            sourceCode = ""; //$NON-NLS-1$
            EsqlUtil.logError(ble, "Esql File:" + esqlFile.getFullPath());
        }
        return sourceCode;
    }

    /**
     * @return an EsqlParser for parsing ESQL code
     */
    private EsqlParser createParser(String inputContent) {
        EsqlParser parser = new EsqlParser(inputContent);
        parser.clearSyntaxErrors();
        parser.clearTasks();
        return parser;
    }

    private String getFileContent(IFile inputFile) throws CoreException {
        // The stream is decoded with the file's charset; if the charset is not supported, the
        // platform default is used after logging.
        InputStream is = inputFile.getContents(false);
        String charset = inputFile.getCharset();

        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(new BufferedInputStream(is), charset);
        } catch (UnsupportedEncodingException e) {
            EsqlUtil.logError(e);
            reader = new InputStreamReader(is);
            EsqlUtil.logError(e, "Esql File:" + esqlFile.getFullPath());
        }
        StringBuffer strBuffer = new StringBuffer();
        char[] cbuf = new char[2048];
        int numTotalCharactersRead;
        try {
            // Reads in chunks of up to 2048 characters until the reader reports no more. A read
            // error is logged and the text read so far is returned.
            numTotalCharactersRead = reader.read(cbuf);
            while (numTotalCharactersRead > 0) {
                strBuffer.append(cbuf, 0, numTotalCharactersRead);
                numTotalCharactersRead = reader.read(cbuf);
            }
        } catch (IOException e) {
            EsqlUtil.logError(e);
            EsqlUtil.logError(e, "Esql File:" + esqlFile.getFullPath());
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                EsqlUtil.logError(e);
                EsqlUtil.logError(e, "Esql File:" + esqlFile.getFullPath());
            }
        }
        return strBuffer.toString();
    }
//</P>
		
	public Set<EsqlPathHelper.SchemaPathDescriptor> getFullSchemaPath(LeftValue leftValue) {
		// Builds the full schema paths for a left value rooted at a root correlation, a body
		// correlation or a referenced variable. Any other root gives an empty set.
		boolean isBodyCorrelationName = false;
		Set<SchemaPathDescriptor> answer  = new HashSet<SchemaPathDescriptor>();
		String domain = null;
		ArrayList<SchemaReferenceInfo> fullRefList = null;	// references the entire schema
		Identifier exprIdentifier = leftValue.getIdentifier();
		// Without a root identifier or without terms there is nothing to resolve.
		if (exprIdentifier == null) return answer;
		PathComponentList components = leftValue.getTerms();
		if (components == null) return answer;
		List<String> exprSegments = new ArrayList<String>(components.getEntryCount());
		
		Iterator<SyntaxNode> i = components.getSyntaxNodes().iterator();
		if (!i.hasNext()) return answer;
			
		String rootName = exprIdentifier.getIdentifier();
		// For a root correlation, the first term is the domain, so InputRoot.D.Order starts from
		// [InputRoot, D] with domain D.
		if (EsqlPathHelper.rootCorrelationNames.contains(rootName)) {
			exprSegments.add(rootName);
			SyntaxNode term = i.next();
			if (term instanceof PathElement) {
				NameClause name = ((PathElement)term).getElementName();
				if (name != null) {
					Identifier id = name.getIdentifier();
					if (id != null) {
						domain = id.getIdentifier();
						exprSegments.add(domain);
					}
				}
			}
		} else if (EsqlPathHelper.bodyCorrelationNames.contains(rootName)) {
			// A body correlation starts with an empty domain, which is decided later from the
			// segments.
			isBodyCorrelationName = true;
			domain = "";
		} else if (isReferencedVariableIdentifier(rootName)) {
			// A referenced variable starts from its first stored path, taking the domain from the
			// second segment when it is a known domain.
			fullRefList = getReferencedVariableValue(rootName);
			exprSegments.addAll(fullRefList.get(0).getEsqlPathSegs());
			if (exprSegments.size() >= 2 && EsqlPathHelper.allDomains.contains(exprSegments.get(1))) {
				domain = exprSegments.get(1);
			} else {
				domain = "";
			}
		}
		
		// Runs once, and again for each further stored value of a referenced variable, replacing
		// exprSegments and domain each time.
		boolean repeat = true;
		int refIdx = -1;
		List<String> segments = new ArrayList<String>(components.getEntryCount());
		do {
			refIdx++;
			if (domain != null) {
				// Terms are turned into segments only once and reused for each stored value.
				if (segments.size() == 0) {
					while (i.hasNext()) {
						SyntaxNode term = i.next();
						if (term instanceof PathElement) {
							PathElement pathElem = (PathElement)term;
							String index = null;
							SpaceClause index2 = pathElem.getSpace();
							// The space clause becomes a prefix: its identifier, or * for the star
							// form or when there is no expression, or else the expression's id
							// string. A term with prefix p and name Order gives p:Order, and an
							// element without a name gives *.
							if (index2 != null) {
								Identifier id = index2.getIdentifier();
								if (id != null) {
									index = id.getIdentifier();
								} else {
									if (index2.getTimes() != null) {
										index = "*";
									} else {
										Expression exp = index2.getExpression();
										if (exp != null) {
											index = exp.getIdString();
										} else {
											index = "*";
										}
									}
								}
							}
							String pathSegment = "";
							NameClause elemName = pathElem.getElementName();
							if (elemName != null) {
								Identifier id = elemName.getIdentifier();
								if (id != null) {
									pathSegment = id.getIdentifier();
								} else {
									pathSegment = "*";
								}
							}
							segments.add(index == null ? pathSegment : index + ":" + pathSegment);
						}
					}
				}
				int exprSegCount = exprSegments.size();
				
//<1> - domain not explicitly mentioned
				if (exprSegments.size() > 0 && EsqlPathHelper.bodyCorrelationNames.contains(exprSegments.get(0))) {
					isBodyCorrelationName = true;
					if (domain.isEmpty()) {	// domain not explicitly mentioned
						if (exprSegments.size() >= 2 && EsqlPathHelper.allDomains.contains(exprSegments.get(1))) {
							domain = exprSegments.get(1);
						} else {
							if (segments.size() >= 1 && EsqlPathHelper.allDomains.contains(segments.get(0))) {
								domain = segments.get(0);
							}
						}
					}
					// With no domain known, two guesses are returned. For example,
					// InputBody.Order.Id gives [InputBody, MRM, *, Order, Id] and [InputBody,
					// XMLNSC, Order, Id].
					if (domain.isEmpty() && EsqlPathHelper.bodyCorrelationNames.contains(exprSegments.get(0))) {
//<2> - (with body correlation name) assume that schema path is under "MRM.*" or "XMLNSC.*" under that body correlation name
						domain = "MRM";
						Set<SchemaPathDescriptor> result = new HashSet<SchemaPathDescriptor>(1);
						List<String> mrmFullPath = new ArrayList<String>();
						mrmFullPath.add(exprSegments.get(0));
						mrmFullPath.add(domain);
						mrmFullPath.add("*");
						mrmFullPath.addAll(segments);
						result.add(new SchemaPathDescriptor(true, mrmFullPath, domain, true));
						List<String> xmlPath = new ArrayList<String>();
						domain = "XMLNSC";
						xmlPath.add(exprSegments.get(0));
						xmlPath.add(domain);
						xmlPath.addAll(segments);
						result.add(new SchemaPathDescriptor(false, xmlPath, domain, true));
						return result;
					}
				}
				// The same two guesses apply when the expression itself is rooted at a body
				// correlation.
				if (domain.isEmpty() && EsqlPathHelper.bodyCorrelationNames.contains(rootName)) {
//<2> - (with body correlation name) assume that schema path is under "MRM.*" or "XMLNSC.*" under that body correlation name
					domain = "MRM";
					Set<SchemaPathDescriptor> result = new HashSet<SchemaPathDescriptor>(1);
					List<String> mrmFullPath = new ArrayList<String>();
					mrmFullPath.add(rootName);
					mrmFullPath.add(domain);
					mrmFullPath.add("*");
					mrmFullPath.addAll(segments);
					result.add(new SchemaPathDescriptor(true, mrmFullPath, domain, true));
					List<String> xmlPath = new ArrayList<String>();
					domain = "XMLNSC";
					xmlPath.add(rootName);
					xmlPath.add(domain);
					xmlPath.addAll(segments);
					result.add(new SchemaPathDescriptor(false, xmlPath, domain, true));
					return result;
				}
				
				// The leading segments are joined with the term segments and the domain is settled
				// from them if it is still empty.
				if (exprSegCount > 0) {
					answer = new HashSet<SchemaPathDescriptor>(1);
					List<String> path = new ArrayList<String>();
					List<String> fullPath = new ArrayList<String>();
					fullPath.addAll(exprSegments);
					fullPath.addAll(segments);
					if (domain.isEmpty()) {	// domain not explicitly mentioned
						if (exprSegments.size() >= 2 && EsqlPathHelper.allDomains.contains(exprSegments.get(1))) {
							domain = exprSegments.get(1);
						} else {
							if (segments.size() >= 1 && EsqlPathHelper.allDomains.contains(segments.get(0))) {
								domain = segments.get(0);
							}
						}
					}
					// For an MRM-like domain, a * is inserted after the domain unless already
					// present, so [R, D, Order] becomes [R, D, *, Order].
					if (EsqlPathHelper.domainsSkipRootElement.contains(domain)) {
						path.add(fullPath.get(0));
						path.add(fullPath.get(1));
						if (fullPath.size() <= 2 || !"*".equals(fullPath.get(2))) path.add("*");
						for (int p = 2; p < fullPath.size(); p++) {
							path.add(fullPath.get(p));
						}
					} else {
						path.addAll(fullPath);
					}
					answer.add(new SchemaPathDescriptor(EsqlPathHelper.domainsSkipRootElement.contains(domain), path, domain, isBodyCorrelationName));
				}
			}
			// For a referenced variable with further stored values, the next value replaces the
			// leading segments and the domain for another round.
			if (fullRefList != null) {
				if (fullRefList.size() > refIdx + 1) {
					repeat = true;
					exprSegments.clear();
					exprSegments.addAll(fullRefList.get(refIdx + 1).getEsqlPathSegs());
					
//<1> - domain not explicitly mentioned
					if (exprSegments.size() >= 2 && EsqlPathHelper.allDomains.contains(exprSegments.get(1))) {
						domain = exprSegments.get(1);
					} else {
						domain = "";
					}
				} else {
					repeat = false;
				}
			} else {
				repeat = false;
			}
		} while (repeat);
		return answer;
	}

	private Set<SchemaPathDescriptor> getSchemaPathUnderCorrelationForRefVariable(LeftValue leftValue) {
		return getSchemaPathUnderCorrelationForRefVariable(inScopeReferencedVariablesMap, leftValue);
	}
	
	private Set<SchemaPathDescriptor> getSchemaPathUnderCorrelationForRefVariable(LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> refVariables, LeftValue leftValue) {
		Set<SchemaPathDescriptor> answer = Collections.emptySet();
		String domain = null;
		ArrayList<SchemaReferenceInfo> fullRefList = null;	// references the entire schema
		Identifier exprIdentifier = leftValue.getIdentifier();
		if (exprIdentifier == null) return answer;
		String refVarName = exprIdentifier.getIdentifier();
		fullRefList = getReferencedVariableValue(refVariables, refVarName);
		// An empty set is returned when the name has no stored value.
		if (fullRefList == null || fullRefList.isEmpty()) return answer;
			
		for (SchemaReferenceInfo fullRef : fullRefList) {
			List<String> orgExprSeg = fullRef.getEsqlPathSegs();
			int orgExprSegCount = orgExprSeg.size();
			// A copy, so that appending terms leaves the stored path untouched.
			List<String> exprSegments = new ArrayList<String>(orgExprSegCount);
			exprSegments.addAll(orgExprSeg);
			String rootName = orgExprSeg.get(0);
			int startingNodeIdx = 2;
			// Appends this expression's terms to the copy. For example, stored [R, D, Order] with
			// r.Item gives [R, D, Order, Item].
			List<String> segments = getPathSegments(leftValue, exprSegments);
	
			//<1> - domain not explicitly mentioned
			if (segments.size() > 1 && (EsqlPathHelper.rootCorrelationNames.contains(rootName) || EsqlPathHelper.isMQHeaders(domain))) {
				domain = segments.get(1);
			} else if (EsqlPathHelper.bodyCorrelationNames.contains(rootName)) {
				if (segments.size() > 1 && EsqlPathHelper.allDomains.contains(segments.get(1))) {
					domain = segments.get(1);
				} else {
					domain = "";
					startingNodeIdx = 1;
				}
			}
			
			int size = segments.size();
			// Segments from startingNodeIdx on are the element names. A body root with no known
			// domain starts at index 1 because it has no domain segment.
			if (size > startingNodeIdx) {
				// With no known domain, two guesses are built: MRM with a * root, and XMLNSC.
				if (domain.length() == 0) {
					// no domain known: assume the path is under either MRM or XMLNSC
					answer = new HashSet<SchemaPathDescriptor>(2);
					List<String> mrmPath = new ArrayList<String>(size);
					domain = "MRM";
					mrmPath.add(rootName);
					mrmPath.add(domain);
					mrmPath.add("*");
					
					for (int p = startingNodeIdx; p < size; p++) {
						mrmPath.add(segments.get(p));
					}
					answer.add(new SchemaPathDescriptor(true, mrmPath, domain, true));
			
					List<String> xnscPath = new ArrayList<String>(size);
					domain = "XMLNSC";
					xnscPath.add(rootName);
					xnscPath.add(domain);
					for (int p = startingNodeIdx; p < size; p++) {
						xnscPath.add(segments.get(p));
					}
					answer.add(new SchemaPathDescriptor(false, xnscPath, domain, true));
				} else {
					// An MRM-like domain gets a * root element only when the stored path ended at
					// or before startingNodeIdx.
					if (EsqlPathHelper.domainsSkipRootElement.contains(domain)) {
						answer = new HashSet<SchemaPathDescriptor>(1);
						List<String> path = new ArrayList<String>(size);
						path.add(rootName);
						path.add(domain);
						if (orgExprSeg.size() <= startingNodeIdx) path.add("*");
	
						for (int p = startingNodeIdx; p < size; p++) {
							path.add(segments.get(p));
						}
						answer.add(new SchemaPathDescriptor(true, path, domain, false));
					} else {
						// XMLNSC-like domains keep the segments as they are.
						if (EsqlPathHelper.domainsRetainRootElement.contains(domain)) {
							answer = new HashSet<SchemaPathDescriptor>(1);
							answer.add(new SchemaPathDescriptor(false, segments, domain, false));
						} else if (EsqlPathHelper.isMQHeaders(domain)) {
							answer = new HashSet<SchemaPathDescriptor>(1);
							List<String> path = new ArrayList<String>(size + 1);
							path.add("WMBMessageHeaders");
							path.add(domain);
							for (int p = startingNodeIdx; p < size; p++) {
								path.add(segments.get(p));
							}
							answer.add(new SchemaPathDescriptor(false, path, domain, false));
						}
					}
				}
			}
		}
		return answer;
	}

	/**
	 * Appends the expression's terms to exprSegments and returns that same list; the first term is
	 * added by its id string, the others as prefix:name segments.
	 */
	private List<String> getPathSegments(LeftValue leftValue, List<String> exprSegments) {
		PathComponentList components = leftValue.getTerms();	//FIXME duplicate code
		if (components == null) return exprSegments;
		Iterator<SyntaxNode> i = components.getSyntaxNodes().iterator();
		if (!i.hasNext()) return exprSegments;
		SyntaxNode term = i.next();
		if (term instanceof PathElement) {
			PathElement pathElem = (PathElement)term;
			// A first term without an id string is skipped.
			String pathSegment = pathElem.getIdString();
			// skip a missing path segment
			if (pathSegment != null) exprSegments.add(pathSegment);
		}

		List<String> segments = new ArrayList<String>(components.getEntryCount());
		while (i.hasNext()) {
			term = i.next();
			if (term instanceof PathElement) {
				PathElement pathElem = (PathElement)term;
				String index = null;
				SpaceClause index2 = pathElem.getSpace();
				if (index2 != null) {
					Identifier id = index2.getIdentifier();
					if (id != null) {
						index = id.getIdentifier();
					} else {
						if (index2.getTimes() != null) {
							index = "*";
						} else {
							Expression exp = index2.getExpression();
							if (exp != null) {
								index = exp.getIdString();
							} else {
								index = "*";
							}
						}
					}
				}
				String pathSegment = "";
				NameClause elemName = pathElem.getElementName();
				if (elemName != null) {
					Identifier id = elemName.getIdentifier();
					if (id != null) {
						pathSegment = id.getIdentifier();
					} else {
						pathSegment = "*";
					}
				}
				exprSegments.add(index == null ? pathSegment : index + ":" + pathSegment);
			}
		}
		return exprSegments;
	}
	
//<P> - support built-in routine lineage
	private void addBuiltInFunctionMap(int lineNumber, String builtInFunctionName) {
		// Records the name under the element on top of the scope stack and the given line; the
		// sets ignore repeats.
		ElementInfo index = inScopeIndices.peek();
		HashMap <Integer, HashSet<String>> map1 = builtInFunctionsCalled.get(index);
		if (map1 == null) map1 = new HashMap <Integer, HashSet<String>>();
		Integer lineNumberInt = new Integer(lineNumber);
		HashSet<String> setOfFunctions = map1.get(lineNumberInt);
		if (setOfFunctions == null) setOfFunctions = new HashSet<String>();
		setOfFunctions.add(builtInFunctionName);
		map1.put(lineNumberInt, setOfFunctions);
		builtInFunctionsCalled.put(index, map1);
	}

	public HashMap<ElementInfo, HashMap<Integer, HashSet<String>>> getBuiltInFunctionsCalled() {
		return builtInFunctionsCalled;
	}
	
	public HashMap<Integer, ArrayList<String>> getUDRInAssignment() {	// returns the UDR (not built-in) called in assignment statement, using lineNumber as the key
		return UDRInAssignment;
	}
	
	/**
	 * Moves within the element on top of the scope stack, and does nothing when the lines are
	 * equal.
	 */
	private void applyBuiltInFunctionCallToNewLineNumber(int oldLineNumber, int newLineNumber) {	//<P> - support built-in routine lineage
		if (oldLineNumber == newLineNumber) return;
		ElementInfo indexFromTopOfStack = inScopeIndices.peek();
		applyBuiltInFunctionCallToNewLineNumber(oldLineNumber, indexFromTopOfStack, newLineNumber, indexFromTopOfStack);
	}
	
	private void applyBuiltInFunctionCallToNewLineNumber(int oldLineNumber, ElementInfo oldIndex, int newLineNumber, ElementInfo newIndex) {
//<P> - support built-in routine lineage
		HashMap <Integer, HashSet<String>> map1 = builtInFunctionsCalled.get(oldIndex);
		if (map1 == null) return;
		HashSet<String> setOfFunctionNames = map1.get(new Integer(oldLineNumber));
		if (setOfFunctionNames == null || setOfFunctionNames.isEmpty()) {
			return;
		}
		map1 = builtInFunctionsCalled.get(newIndex);
		if (map1 == null) map1 = new HashMap <Integer, HashSet<String>>();
		Integer newLineNumberInt = new Integer(newLineNumber);
		HashSet<String> newSetOfFunctions = map1.get(newLineNumberInt);
		if (newSetOfFunctions == null) newSetOfFunctions = new HashSet<String>();
		newSetOfFunctions.addAll(setOfFunctionNames);
		map1.put(newLineNumberInt, newSetOfFunctions);
		builtInFunctionsCalled.put(newIndex, map1);
	}
	
	/**
	 * Rows of the symbol table whose PUBLIC_SYMBOL column equals the given symbol.
	 */
	private IRow[] resolvePublicSymbol(String publicSymbol) {
		String[] colNames = {"PUBLIC_SYMBOL"};
		String[] colValues = {publicSymbol};
		return SYMBOL_TABLE.selectRows(colNames, colValues);
	}
	
	/**
	 * Rows of the symbol table whose OBJ_ABSOLUTE_URI column equals the given URI.
	 */
	private IRow[] resolveObjectAbsoluteURI(String objectAbsoluteURI) {
		String[] colNames = {"OBJ_ABSOLUTE_URI"};
		String[] colValues = {objectAbsoluteURI};
		return SYMBOL_TABLE.selectRows(colNames, colValues);
	}
	
	/**
	 * Linear, case-insensitive search of builtInRoutineClassNames; null or empty names are not
	 * built-in.
	 */
	public static boolean isBuiltInRoutineName(String name) {
		if (name != null && !name.isEmpty()) {
			boolean result = false;
			for (int i = 0; i < builtInRoutineClassNames.length; i++) {
				if (name.equalsIgnoreCase(builtInRoutineClassNames[i])) {
					result = true;
					break;
				}
			}
			return result;
		}
		return false;
	}
	
	//Parameters will be ordered as they appear in the signature, from lef to right
	private List<EsqlParamDeclProxy> decodeRoutineSignature(String signature){
		// Example: IN "a" CHARACTER, OUT "b" REFERENCE decodes to (a, CHARACTER, IN) and (b,
		// REFERENCE, OUT). An empty signature gives an empty list.
		List<EsqlParamDeclProxy> params = new ArrayList<EsqlParamDeclProxy>();
		
		if(signature.length() == 0){
			return params;
		}
		
		/*
		 * This function assumes signature will be String having the following format:
		 *   - paramdir, "paramName", "paramtype" repeated for 0,... in the function
		 * Anything which is not this format (es: additional *::* in the string) will break the function 
		 */
		
		String paramDir;	//IN, OUT, INOUT 
		String paramName;	//param name
		String paramType;	//with her possible *::*
		
		paramDir = null;
		paramName = null;
		paramType = null;
		
		StringTokenizer signStringTokenizer = new StringTokenizer(signature,",");
		String token = null;
		while(signStringTokenizer.hasMoreTokens()){
			// Tokens are split on commas. A token that starts with a quote defaults to IN, and a
			// token with neither a leading quote nor a space is skipped.
			token = (signStringTokenizer.nextToken()).trim();
			
			//Direction
			if((token.indexOf("\"")) == 0){
				//This is the case in which paramDir is not reported, so it should be assume to be IN by default
				paramDir = "IN";
			} else if((token.indexOf(" ") > 0)){
				//Extract the paramdir
				paramDir = token.substring(0, token.indexOf(" "));
			} else {
				//this is something we cannot understand
				continue;
			}
			
			//paramName [""]
			if((token.indexOf("\"")) > -1){
				// The name is the text between the first two quotes.
				paramName = token.substring((token.indexOf("\"") + 1), (token.indexOf("\"", token.indexOf("\"") + 1)));
			} else {
				paramName = token.substring(token.indexOf(" "), (token.indexOf(" ", (token.indexOf(" ") + 1)) + 1));
			}
			
			//Parameter type, the string after ""
			if((token.indexOf("\"")) > -1){
				// The type is the trimmed text after the closing quote.
				paramType = token.substring((token.indexOf("\"", token.indexOf("\"") + 1) + 1)).trim();
			} else {
				paramType = token.substring((token.indexOf(" ", (token.indexOf(" ") + 1)) + 2)).trim();
			}
			
			//Cut type at "::", if present
			if(paramType.indexOf("::") > -1){
				// The type is cut at the first "::", so only the part before it is kept.
				paramType = paramType.substring(0, (paramType.indexOf("::")));
			}
			
			//Add parameter to list
			params.add(new EsqlParamDeclProxy(paramName, paramType, paramDir));
			
			//Reset parameters
			paramDir = null;
			paramName = null;
			paramType = null;
		}
		
		return params;
	}
}
