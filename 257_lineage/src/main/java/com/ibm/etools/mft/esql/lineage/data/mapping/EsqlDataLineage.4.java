/*
 * Walks a parsed ESQL file as a statement visitor and builds lineage index entries for its modules
 * and user-defined routines. Modules and routines push an ElementInfo onto inScopeIndices, and
 * most statements are skipped when that stack is empty, since they have no enclosing element to
 * attach to. A CALL is resolved either to a routine in this file, when the candidate schema is the
 * current one, or through the public symbol table. The argument values are bound to the callee's
 * parameters in fresh variable-map frames, and the callee is visited with the caller's element
 * pushed on callerElementInfoStack. The visited set stops a statement or routine from being
 * indexed twice, and SCHEMA statements set currentSchema, which becomes part of every module and
 * routine index.
 */
package com.ibm.etools.mft.esql.lineage.data.mapping;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.bpm.index.util.QNamePair;
import com.ibm.etools.esql.lang.emf.AbstractStatementVisitor;
import com.ibm.etools.esql.lang.esqlexpression.ExpressionList;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.ParamDeclList;
import com.ibm.etools.esql.lang.esqlexpression.PathComponentList;
import com.ibm.etools.esql.lang.esqlexpression.UDRCall;
import com.ibm.etools.esql.lang.esqlexpression.impl.ParamDeclImpl;
import com.ibm.etools.esql.lang.esqlexpression.impl.ParseOptionListImpl;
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
import com.ibm.etools.esql.lang.esqllang.UserDefinedFunctionStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedProcedureStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.lineage.util.EsqlPathHelper;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.esql.protocol.helper.EsqlParamDeclProxy;
import com.ibm.etools.mft.index.MBIndexConstants;
import com.ibm.etools.mft.index.composer.EsqlModuleIndexComposer;
import com.ibm.etools.mft.index.composer.EsqlRoutineIndexComposer;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.text.Document;

/**
 * Scope state is kept as parallel current/stack pairs: when a called routine is entered, a fresh
 * frame is pushed onto the matching *Stack field and the current field is pointed at it. On return
 * the current field is reset to the stack's new top, so each push must be matched by one pop on
 * every path through visit(ProcedureCallStatement).
 */
public class EsqlDataLineage extends AbstractStatementVisitor {
    
    /**
     * symbol table
     */
    protected static final SymbolTable SYMBOL_TABLE = (SymbolTable) URIPlugin.getInstance().getDependencyGraphSchema()
        .getTable("Builder.SymbolTable");
    
    /**
     * The document for the current indexing task<br>
     * It is used to get information about ESQL statements and routines during visits to them
     */
    private Document document;
    
    /**
     * The set of statements that have been visited (indexed)
     */
    private Set<Statement> visited;
    
    /**
     * The list of paths added by ESQL PATH statements encountered
     */
    private ArrayList<String> schemaPaths;
    
    /**
     * The stack of indices in scope
     */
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
     * The list of maps from local variable name to its resolved values
     */
    private LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeLocalVariablesMap;
    
    /**
     * The stack of all inScopeLocalVariablesMap including those inside subfunctions
     */
    private Stack<LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>> inScopeLocalVariablesMapStack;
    
    /**
     * The list of maps from reference parameter name to its resolved values
     */
    private LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeReferencedVariablesMap;
    
    /**
     * The stack of all inScopeReferencedVariablesMap including those inside subfunctions
     */
    private Stack<LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>> inScopeReferencedVariablesMapStack;
    
    /**
     * The list of argument values for current processing routine call
     */
    private LinkedList<ArrayList<SchemaReferenceInfo>> currentRoutineArgumentValues;
    
    /**
     * The list of resolved value for an argument
     */
    private ArrayList<SchemaReferenceInfo> argumentValue;
    
    /**
     * The stack of routine argument nodes
     */
    private Stack<LinkedList<LeftValue>> routineArgumentNodesStack;
    
    /**
     * The list of argument nodes for current processing routine call
     */
    private LinkedList<LeftValue> currentRoutineArgumentNodes;
    
    /**
     * The set of routines within the current module scope
     */
    private Set<String> moduleScopeRoutines;
    
    /**
     * The mapping from routine identifier name to its statement
     */
    private HashMap<String, Statement> allUserDefinedRoutines;
    
    /**
     * In-file routines that are being called
     */
    private Set<Statement> inFileRoutinesBeingCalled;
    
    /**
     * The absolute URI of the ESQL file being indexed
     */
    private String esqlFileAbsObjURI;
    
    /**
     * The current ESQL default schema
     */
    private String currentSchema;
    
    /**
     * A stack of current ESQL default schema, used along with statement visitors
     */
    private Stack<String> brokerSchemaStack;
    
    /**
     * Flags describing the routine and statement currently being processed
     */
    private CurrentRoutineFlags flags;
    
    /**
     * This override and the other empty ones below record nothing for their statement kind, so no
     * lineage comes from them.
     */
    public void visit(EsqlSchema schema) {
    }
    
    public void visit(EvalStatement eval) {
    }
    
    public void visit(ExternalProcedureCall spc) {
    }
    
    /**
     * The loop's left value is visited with an expression lineage visitor bound to this statement
     * before the loop condition is visited.
     */
    public void visit(ForStatement forp) {
        // if no enclosing scope, don't index
        if (this.inScopeIndices.isEmpty()) {
            // A FOR outside any module or routine element has no index to attach lineage to, so it
            // is skipped.
            return;
        }
        // A FOR without a left value still has its condition visited.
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
        // Only the condition is handled here; the branches are not visited by this method.
        visitCondition(ifp);
    }
    
    public void visit(LeaveStatement leave) {
    }
    
    public void visit(LogStatement logp) {
    }
    
    public void visit(LoopStatement loopp) {
    }
    
    /**
     * Pushes the module's element for the length of its block, so routines visited inside see it
     * on top of inScopeIndices and take their module name from it.
     */
    public void visit(ModuleStatement mod) {
        // build parent ElementInfo
        String moduleName = mod.getModuleName().getIdentifier();
        EsqlModuleIndexComposer moduleIndexComposer = new EsqlModuleIndexComposer(this.currentSchema, moduleName);
        // The module kind is coded 0 by default, then 1, 2 or 3 for database, filter or
        // database-event modules. The checks run in that order, so the first true test wins.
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
        // This push is paired with the pop at the end of the method; isInModule and the routine
        // visitors read the top element while the block is visited.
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
     * Each PATH entry's identifier string is appended in order. The list is not cleared here, so
     * entries from several PATH statements accumulate and duplicates are kept.
     */
    public void visit(PathStatement path) {
        Iterator it = path.getPathList().getSyntaxNodes().iterator();
        while (it.hasNext()) {
            SyntaxNode pathEntry = (SyntaxNode) it.next();
            schemaPaths.add(pathEntry.getIdString());
        }
    }
    
    /**
     * Resolves a CALL to its routine, binds the argument values to the routine's parameters in a
     * new variable scope, visits the routine with this caller recorded, and then unwinds that
     * scope.
     */
    public void visit(ProcedureCallStatement procCall) {
        // if it has been visited, just return
        if (visited.contains(procCall)) {
            // Both early returns happen before any flag is set or any stack is pushed, so nothing
            // needs undoing.
            return;
        }
        // if no enclosing scope, don't index it
        if (this.inScopeIndices.isEmpty()) {
            return;
        }
        // Stays true for the whole call, including the callee visit, and is reset only at the end
        // of this method.
        this.flags.isVisitingProcedureCallStatement = true;
        // get in scope index, flow relationship should be added against this
        // index
        ElementInfo fromIndex = this.inScopeIndices.peek();
        List schemas = new ArrayList();
        UDRCall procCallUDR = procCall.getUdrCall();
        String callName = procCallUDR.getIdentifier().getIdentifier();
        // True only while the INTO target is visited, so the return value's lineage is told apart
        // from the argument lineage below.
        this.flags.isVisitingRoutineReturnValue = true;
        LeftValue intoLeftValue = procCall.getIntoLeftValue();
        if (intoLeftValue != null) {
            EsqlExpressionLineageVisitor lineageVisitor = new EsqlExpressionLineageVisitor(procCall);
            lineageVisitor.visitSyntaxNode(intoLeftValue);
        }
        this.flags.isVisitingRoutineReturnValue = false;
        // Position and text are taken now, from the caller's document; this.document is saved
        // before the callee is visited and restored afterwards.
        int procCallStartLine = EsqlUtil.getLineNumber(document, procCall.getStartOffset());
        String procCallString = getStatementText(procCall);
        int procCallOffset = procCall.getStartOffset();
        int procCallLength = procCall.getStopOffset() - procCall.getStartOffset();
        // A new argument-node list is pushed for this call and popped after every candidate schema
        // has been tried.
        this.currentRoutineArgumentNodes = new LinkedList<LeftValue>();
        routineArgumentNodesStack.push(this.currentRoutineArgumentNodes);
        String procCallSchemaName = procCallUDR.getSchemaName();
        // An unqualified call gets the current schema first, then every ESQL-protocol path found
        // in this file's symbol rows, in row order; for example [a.b] plus [c] gives [a.b, c]. A
        // qualified call has only its own schema.
        if (procCallSchemaName == null || procCallSchemaName.isEmpty()) {
            schemas.add(currentSchema);
            IRow[] rows = resolveObjectAbsoluteURI(esqlFileAbsObjURI);
            for (int i = 0; i < rows.length; i++) {
                String lookupURI = (String) rows[i].getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
                // Rows whose public symbol is not an ESQL protocol path are ignored.
                if (lookupURI.startsWith(EsqlProtocolComposer.ESQL_PROTOCOL_PATH)) {
                    schemas.add(EsqlProtocolComposer.getPathName(lookupURI));
                }
            }
        }
        else {
            schemas.add(procCallSchemaName);
        }
        // Candidates are tried in order and the first that resolves ends the loop with break. If
        // none resolves, no callee is visited, but the call is still marked visited.
        for (int j = 0; j < schemas.size(); j++) {
            // The in-file branch applies only when this candidate is the current schema and the
            // name is among this file's routines. Any other case, including the current schema
            // with an unknown name, falls to the symbol-table lookup.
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
                // Argument values are gathered only when the argument list is a
                // ParseOptionListImpl; otherwise no new value list is created here.
                if (arguList != null && arguList instanceof ParseOptionListImpl) {
                    this.currentRoutineArgumentValues = new LinkedList<ArrayList<SchemaReferenceInfo>>();
                    ParseOptionListImpl arguOptionList = (ParseOptionListImpl) arguList;
                    if (arguOptionList != null) {
                        EList arguments = arguOptionList.getSyntaxNodes();
                        for (int k = 0; k < arguments.size(); k++) {
                            SyntaxNode arguSyntaxNode = (SyntaxNode) arguments.get(k);
                            EsqlExpressionLineageVisitor lineageVisitor = new EsqlExpressionLineageVisitor(procCall);
                            lineageVisitor.visitSyntaxNode(arguSyntaxNode);
                            // Padding keeps positions aligned. If visiting argument k left fewer
                            // than k+1 value lists, an empty one is added, so with three arguments
                            // where the second yields nothing, index 1 still exists and index 2
                            // matches the third argument.
                            if (this.currentRoutineArgumentValues.size() < k + 1) {
                                this.currentRoutineArgumentValues.add(new ArrayList<SchemaReferenceInfo>());
                            }
                        }
                    }
                }
                // Parameters are paired with argument values by position: the value list at index
                // i is bound to parameter declaration i.
                UserDefinedRoutineStatement urs = (UserDefinedRoutineStatement) iudrs;
                ParamDeclList pdl = urs.getRoutineSignature().getArguments();
                EList arguments = null;
                if (pdl != null) {
                    arguments = pdl.getSyntaxNodes();
                }
                // create new outScope.
                Document document = this.document;
                // A new frame list is created for each map kind and pushed, so the callee's
                // variables are kept apart from the caller's until the frames are popped.
                this.inScopeLocalVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
                this.inScopeLocalVariablesMapStack.push(inScopeLocalVariablesMap);
                this.inScopeReferencedVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
                this.inScopeReferencedVariablesMapStack.push(inScopeReferencedVariablesMap);
                inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
                inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
                // bind the argument values passed in to the routine's parameters
                for (int index = 0; index < this.currentRoutineArgumentValues.size(); index++) {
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
                // The callee starts with no current assignment target; -1 is the "no line" value.
                this.flags.currentAssignmentLHSIdentifier = null;
                this.flags.currentAssignmentLHSLineNumber = -1;
                // Cleared once bound, so values from this call are not seen by calls made inside
                // the callee.
                this.currentRoutineArgumentValues.clear();
                // record the caller of this outscope.
                this.callerElementInfoStack.push(fromIndex);
                // A schema-scope callee gets its own empty inScopeIndices stack. Otherwise the
                // caller's element is popped, so the callee is visited against the element beneath
                // it.
                if (isInSchemaScope) {
                    this.inScopeIndices = new Stack<ElementInfo>();
                    this.inScopeIndicesStack.push(inScopeIndices);
                }
                else {
                    this.inScopeIndices.pop();
                }
                // The routine visitors index a routine outside schema-scope processing only if it
                // is in this set. Nothing here removes it afterwards.
                inFileRoutinesBeingCalled.add(iudrs);
                inFileRoutineLineage(iudrs);
                // pop up outScope and caller information.
                this.callerElementInfoStack.pop();
                // The caller's document is restored, since the position and text lookups that
                // follow need it.
                this.document = document;
                if (isInSchemaScope) {
                    // The callee's stack is dropped and the one now on top becomes current again;
                    // in the other case the caller's element is pushed back.
                    this.inScopeIndicesStack.pop();
                    inScopeIndices = this.inScopeIndicesStack.peek();
                }
                else {
                    this.inScopeIndices.push(fromIndex);
                }
                // With parameter declarations, the callee's variable frames are still pushed when
                // handleReturnOfOutputParameters is called. Without them the frames are unwound
                // here: the last maps are removed, the stacks are popped and the current fields
                // are reset to the new tops.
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
                IRow[] rows = resolvePublicSymbol(uriString);
                if (rows.length > 0) {
                    String objectAbsURI = (String) rows[0].getColumnValue(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
                    String beginS = (String) rows[0].getColumnValue(SYMBOL_TABLE.OBJ_REFERENCE_COLUMN);
                    String endS = (String) rows[0].getColumnValue(SYMBOL_TABLE.OBJ_REFERENCE_STOP_OFFSET_COLUMN);
                    String signatureString = (String) rows[0].getColumnValue(SYMBOL_TABLE.SIGNATURE_COLUMN);
                    
                    // Decoded parameter proxies take the place of the in-file parameter
                    // declarations and are paired with arguments by position in the same way.
                    List<EsqlParamDeclProxy> parameters = decodeRoutineSignature(signatureString);
                    EList arguments = null;
                    ExpressionList arguList = procCallUDR.getArguments();
                    // Unlike the in-file branch, a fresh value list is always created here, even
                    // when the call has no ParseOptionListImpl arguments.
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
                    // The frame setup, binding and reset below mirror the in-file branch, with
                    // names and types taken from the proxies.
                    Document document2 = this.document;
                    this.inScopeLocalVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
                    this.inScopeLocalVariablesMapStack.push(inScopeLocalVariablesMap);
                    this.inScopeReferencedVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
                    this.inScopeReferencedVariablesMapStack.push(inScopeReferencedVariablesMap);
                    inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
                    inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
                    // bind new variables in the scope with caller information
                    for (int index = 0; index < this.currentRoutineArgumentValues.size(); index++) {
                        this.argumentValue = this.currentRoutineArgumentValues.get(index);
                        for (int indexValue = 0; indexValue < this.argumentValue.size(); indexValue++) {
                            EsqlParamDeclProxy pdi =
                                    (EsqlParamDeclProxy) parameters.get(index);
                            // The parameter type string is compared with "REFERENCE"; any other
                            // value, including null, binds as a local variable.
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
                    // The offset strings are parsed through the Integer constructor, which throws
                    // NumberFormatException on non-numeric text.
                    schemaScopeRoutineLineage(objectAbsURI, new Integer(beginS), new Integer(endS),
                            (String) schemas.get(j));
                    this.callerElementInfoStack.pop();
                    this.document = document2;
                    this.inScopeIndicesStack.pop();
                    inScopeIndices = this.inScopeIndicesStack.peek();
                    // The test is on the call-site argument list, not on the decoded parameters:
                    // the frames are handed on only when the call had a ParseOptionListImpl
                    // argument list, and are otherwise unwound here.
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
        // Popped whether or not any candidate resolved, balancing the push made before the schema
        // loop.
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
    
    /**
     * The branch target, if any, is visited with this same visitor before the returned expression
     * is traced, and both run with isVisitingReturnStatement set.
     */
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
        Statement branchTarget = returnStatement.getBranchTarget();
        if (branchTarget != null) {
            branchTarget.accept(this);
        }
        Expression expression = returnStatement.getExpression();
        if (expression != null) {
            expression.accept(new EsqlExpressionLineageVisitor(returnStatement));
        }
        // mark return statement has been indexed
        visited.add(returnStatement);
        this.flags.isVisitingReturnStatement = false;
    }
    
    /**
     * Composes the default schema from the root identifier and any path segments; for example root
     * a with segments b and c gives a.b.c. With no term list, or an empty one, the root alone is
     * used.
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
        // The push happens even when no name was found, in which case it repeats the previous
        // currentSchema.
        brokerSchemaStack.push(this.currentSchema);
    }
    
    public void visit(ThrowStatement throwp) {
    }
    
    /**
     * Main is always indexed, even with no enclosing scope, so called subroutines can use it as
     * their caller. Other functions need an enclosing scope unless schema-scope or in-file routine
     * lineage is being processed.
     */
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
                return;
            }
            flags.isVisitingUserDefinedFunctionStatement = true;
        }
        // Past the scope check, a function is indexed only when it is Main, during schema-scope
        // processing, or when a CALL has listed it in inFileRoutinesBeingCalled.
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
        if (isInModule) {
            moduleScopeRoutines.add(functionName);
            // The module name is the local name of the top element's QName, which is the module
            // element pushed by visit(ModuleStatement) while its block is visited.
            moduleName = inScopeIndices.peek().getElement().name.getLocalName();
            routineIndexComposer = new EsqlRoutineIndexComposer(this.currentSchema, moduleName, functionName);
        }
        else {
            routineIndexComposer = new EsqlRoutineIndexComposer(this.currentSchema, functionName);
        }
        // A routine counts as having a return value when its signature declares a return type.
        boolean hasReturnValue = udfs.getRoutineSignature().getReturnType() != null;
        ElementInfo routineElement =
                new ElementInfo(new QNamePair(MBIndexConstants.INDEX_QNAME_ESQL_ROUTINE, routineIndexComposer.getIndex()),
                        new RoutineInfo(hasReturnValue));
        // create ElementInfo for this routine
        this.inScopeIndices.push(routineElement);
        // visit this routine content
        if (isInModule) {
            visitRoutineContent(udfs);
            moduleScopeRoutines.remove(functionName);
        }
        else {
            visitRoutineContent(udfs);
        }
        // pop routine information
        this.inScopeIndices.pop();
        // mark routine has been indexed
        visited.add(udfs);
        this.flags.isVisitingUserDefinedFunctionStatement = false;
    }
    
    /**
     * Same pattern as the function visitor, but without the Main exception. During in-file or
     * schema-scope routine processing the enclosing-scope check is skipped.
     */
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
        // Outside schema-scope processing, a procedure is indexed only after a CALL has added it
        // to inFileRoutinesBeingCalled.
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
            // moduleScopeRoutines is a Set, so adding the name a second time leaves it present
            // once, and the single remove after the body takes it out.
            moduleScopeRoutines.add(procedureName);
            visitRoutineContent(udps);
            moduleScopeRoutines.remove(procedureName);
        }
        // pop the routine information
        this.inScopeIndices.pop();
        // mark routine has been indexed
        visited.add(udps);
    }
    
}
