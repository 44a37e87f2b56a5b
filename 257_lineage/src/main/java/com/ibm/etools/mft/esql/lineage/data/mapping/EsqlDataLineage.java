/*
 * Walks ESQL statements as a statement visitor and, through its inner expression visitor, sends
 * each path reference found in a statement to a handler chosen from the statement's runtime type
 * and from a set of per-routine flags. Most working fields sit beside a stack of the same type
 * (schema paths, in-scope indices, local and referenced variable maps, routine argument nodes,
 * namespaces, file, object URI, broker schema and flags), so the state of one routine can be held
 * while another's is current. The expression visitor reads the shared `flags` object directly, so
 * those flags must describe the enclosing statement before any of its expressions is visited.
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

public class EsqlDataLineage extends AbstractStatementVisitor {

  /**
   * Mutable record of what the walker is inside. The expression visitor reads it to pick a
   * handler. `routineFlagsStack` holds instances of the same type, so an outer routine's flags can
   * be kept while another instance is current in `flags`.
   */
  class CurrentRoutineFlags{
        
        /**
         * Starts as null with a line number of -1, meaning no assignment target has been recorded
         * yet.
         */
        protected String currentAssignmentLHSIdentifier = null;
        protected int currentAssignmentLHSLineNumber = -1;

        protected boolean isVisitingEsqlAssignment = false;
        protected boolean isVisitingLeftAssignment = false;
        protected boolean isVisitingDeclareStatement = false;
        /**
         * When this and isVisitingRoutineReturnValue are both true, a visited path goes to
         * handleRoutineCallIntoValue instead of to an argument handler.
         */
        protected boolean isVisitingProcedureCallStatement = false;
        protected boolean isVisitingRoutineReturnValue = false; 
        protected boolean isVisitingUserDefinedFunctionStatement = false;
        protected boolean isVisitingUDRCall = false;
        /**
         * A RETURN path is routed to handleUDRReturnStatement only when this and
         * isVisitingUserDefinedFunctionStatement are both true. A RETURN outside a user-defined
         * function gets no handler from these flags.
         */
        protected boolean isVisitingReturnStatement = false;
        protected boolean isProcessingSchemaScopeRoutineLineage = false;
        protected boolean isProcessingInFileRoutineLineage = false;
    }
    
    
    
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final String wildcardNameSuffix = ":*";

    /**
     * A compile-time constant, so any class that tests it has the false value inlined when it is
     * compiled.
     */
    public static final boolean SKIP_HEADERS_MAPPING = false;
    
    /**
     * Evaluated once, when the class is initialized. The URIPlugin instance and its dependency
     * graph schema must therefore exist before this class is first used.
     */
    protected static final SymbolTable SYMBOL_TABLE = (SymbolTable)URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.SymbolTable");

    /**
     * The sign records which side of an assignment a message reference is on: -1 for the target,
     * +1 for the source.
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
     * The expression visitor checks a path rooted at this name before it looks up aliases. Such a
     * path never reaches the alias branch, and it runs no handler.
     */
    private static final String rdbCorrelationName = "Database";

    private Document document;
    private Set<Statement> visited;


    /**
     * schemaPaths is the list in use, and this stack holds whole lists of the same type, so each
     * nesting level can keep its own list.
     */
    private Stack<ArrayList<String>> schemaPathsStack;
    private ArrayList<String> schemaPaths;
    /**
     * Maps an element to every schema reference gathered for it. References are kept in a list, so
     * the same reference can appear more than once.
     */
    private Map<ElementInfo, ArrayList<SchemaReferenceInfo>> potentialSchemaRefs;
    private Stack<ElementInfo> inScopeIndices;
    private Stack<Stack<ElementInfo>> inScopeIndicesStack;
    private Stack<ElementInfo> callerElementInfoStack;
    /**
     * A list of name-to-references maps, giving one map per list entry. The matching stack below
     * holds whole lists, so an outer routine's variable scopes can be kept apart from the current
     * ones.
     */
    private LinkedList<HashMap<String,ArrayList<SchemaReferenceInfo>>> inScopeLocalVariablesMap;
    private Stack<LinkedList<HashMap<String,ArrayList<SchemaReferenceInfo>>>> inScopeLocalVariablesMapStack;
    private LinkedList<HashMap<String,ArrayList<SchemaReferenceInfo>>> inScopeReferencedVariablesMap;
    private Stack<LinkedList<HashMap<String,ArrayList<SchemaReferenceInfo>>>> inScopeReferencedVariablesMapStack;
    private LinkedList<ArrayList<SchemaReferenceInfo>> currentRoutineArgumentValues;
    private Stack<CallIntoInfo> callIntoInfoStack;
    private ArrayList<SchemaReferenceInfo> argumentValue;    
    /**
     * Argument expressions of the routine call being processed. This stack keeps earlier lists
     * while a nested call builds its own.
     */
    private Stack<LinkedList<LeftValue>> routineArgumentNodesStack;
    private LinkedList<LeftValue> currentRoutineArgumentNodes;    
    private Stack<Map<String,String>> inScopeNamespacesStack;       
    
    private ArrayList<SchemaReferenceInfo> schemaRefForCurrentDeclareStatement;
    /**
     * Keyed first by element and then by an integer. Each pair holds a set of function names, so a
     * name repeated under the same keys is stored once.
     */
    private HashMap<ElementInfo, HashMap<Integer, HashSet<String>>> builtInFunctionsCalled;
    
    /**
     * Integer key to a list of routine names. Unlike builtInFunctionsCalled, a list keeps
     * duplicates.
     */
    private HashMap<Integer, ArrayList<String>> UDRInAssignment;
    
    //TODO : change String to ElementInfo 
    private Set<String> moduleScopeRoutines;
    /**
     * HashMap keyed by routine name, so a second put under the same name replaces the first
     * statement.
     */
    private HashMap<String,Statement> allUserDefinedRoutines;
    private Set<Statement> inFileRoutinesBeingCalled;
    private String moduleURIInvoked;
    
    private Set<IResource> msgDefinitionList; 
    private IFile esqlFile;
    /**
     * esqlFile, esqlFileAbsObjURI and currentSchema each have a matching stack, letting the file,
     * URI and schema in use change for a nested routine and then be restored.
     */
    private Stack<IFile> esqlFileStack;
    private String esqlFileAbsObjURI;
    private Stack<String> esqlFileAbsObjURIStack;
    private String currentSchema;
    private Stack<String> brokerSchemaStack;

    private Stack<CurrentRoutineFlags> routineFlagsStack;
    /**
     * The flags currently read by EsqlExpressionLineageVisitor. Replacing this reference changes
     * which handlers later visits choose.
     */
    private  CurrentRoutineFlags flags;
    
    private IProgressMonitor monitor;
    
    private static final String shared = "SHARED";

   
    /**
     * A non-static inner class, so it must be created from an EsqlDataLineage instance. It reads
     * that instance's `flags` and calls its handler methods.
     */
    class EsqlExpressionLineageVisitor extends AbstractExpressionVisitor {

        /**
         * The statement whose expression is walked. Its runtime type is tested before any flag, so
         * an assignment or DECLARE never consults the procedure-call or RETURN flags.
         */
        private Statement statement;
        /**
         * Alias names mapped to the path they stand for. A path rooted at a key here matches the
         * last branch of visit(LeftValue).
         */
        private Map<String, LeftValue> alias2table;


        /**
         * The alias map is created with capacity 0, so it allocates storage only on its first put.
         */
        private EsqlExpressionLineageVisitor(Statement statement) {
            this.statement = statement;
            alias2table = new HashMap<String, LeftValue>(0);
        }

        /**
         * Registers a single alias before the walk starts. HashMap accepts a null alias or path
         * without error.
         */
        private EsqlExpressionLineageVisitor(Statement statement, String alias, LeftValue path) {
            this.statement = statement;
            alias2table = new HashMap<String, LeftValue>(0);
            alias2table.put(alias, path);
        }

        public void visit(Select select) {
          //TODO: presently we dont care about select statements
          return;
        }

        /**
         * Splits on whether the reference has path terms. A bare name is handled as a correlation
         * name or variable. A dotted path is handled by its root identifier, first as a message
         * correlation name, then as a referenced variable, then as the database name or an alias.
         */
        public void visit(LeftValue value) {
       
    	    PathComponentList pathList = value.getTerms();
            // A null term list counts as zero entries. For example, a bare `OutputRoot` is simple,
            // while `InputRoot.XMLNSC.a` has entries and takes the path branch.
            boolean simpleVariable = (pathList == null ? 0 : pathList.getEntryCount()) == 0;


            if (simpleVariable) {
                Identifier id = value.getIdentifier();
                // A reference without an identifier has no name to classify, so it is left without
                // lineage.
                if ( null == id ) {
                    return;
               }
                else if(builtInCorrelationNames.contains(id.getIdentifier())){
                    // Assignment is tested before DECLARE, and both before the procedure-call
                    // flag, so the first match decides the handler.
                    if(statement instanceof EsqlAssignmentStatement){
                        handleMsgReferenceInAssignment(value, statement);                    
                    }
                    else if(statement instanceof DeclareStatement){
                        handleExpressionInDeclare(value, statement);                    
                    }
                    else if(flags.isVisitingProcedureCallStatement){ 
                        // Inside a procedure call, the return-value flag separates the value that
                        // receives the result from the arguments passed in.
                        if(flags.isVisitingRoutineReturnValue)
                            handleRoutineCallIntoValue(value, statement);
                        else
                            handleRoutineCallArgument(value, statement);
                        }
                }
                else{
                    if(statement instanceof EsqlAssignmentStatement){
                        // For a bare name in an assignment, isReferencedVariableIdentifier decides
                        // between reference-variable handling and plain-identifier handling.
                        if(isReferencedVariableIdentifier(id.getIdentifier()))
                            handleReferencedVariableMsgReference(value, statement);
                        else
                            handleReferencedVariableIdentifier(value, statement);
                    }
                    else if(statement instanceof DeclareStatement){
                        handleExpressionInDeclare(value, statement);                    
                    }
                    else if(flags.isVisitingProcedureCallStatement){
                        // The return-value flag is checked first, so a referenced variable that
                        // receives a call's result never reaches
                        // handleRoutineCallReferencedArgument.
                        if(flags.isVisitingRoutineReturnValue)
                            handleRoutineCallIntoValue(value, statement);
                        else{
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
                // The root identifier alone decides the case. Later path terms do not affect which
                // handler is chosen.
                String name = id.getIdentifier();
                
                // NOTE: Currently there is no support for aliasing like "FROM InputMessage AS msg"
                if (EsqlPathHelper.msgCorrelationNames.contains(name)) {
                    // also deals with 'MESSAGE.'.portion
                    if(statement instanceof EsqlAssignmentStatement){
                        handleMsgReferenceInAssignment(value, statement);                    
                    }
                    else if(statement instanceof DeclareStatement && !"REFERENCE".equals(((DeclareStatement)statement).getTypeName().getKeyWord())){
                        // Reached only when the DECLARE's type keyword is not REFERENCE. A DECLARE
                        // ... REFERENCE falls through to the flag checks below and runs a handler
                        // only if one of those flags is set.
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
                    // Same dispatch as the message branch, but for paths rooted at a referenced
                    // variable.
                    if(statement instanceof EsqlAssignmentStatement){
                        handleReferencedVariableMsgReference(value, statement);                    
                    }
                    else if(statement instanceof DeclareStatement && !"REFERENCE".equals(((DeclareStatement)statement).getTypeName().getKeyWord())){
                        handleExpressionInDeclare(value, statement);                   
                    }
                    else if(flags.isVisitingProcedureCallStatement){
                        // Inside a procedure call, the return-value flag wins first. After that,
                        // the user-defined-function flag sends the path to
                        // handleUDRReturnStatement, and only otherwise is it treated as a
                        // referenced argument. The message branch above does not test the
                        // user-defined-function flag inside a call.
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

    }

}
