/*
 * Traces how message schema paths flow through ESQL statements into local variables, REFERENCE
 * variables, DECLARE initialisers and routine-call arguments. Most visit and handle methods return
 * early when inScopeIndices is empty or the statement is already in visited. Conditional blocks
 * and routine bodies push a fresh map onto both variable lists before visiting their contents and
 * pop it afterwards, so lookups that walk the lists backwards find the innermost declaration
 * first. Expressions are delegated to EsqlExpressionLineageVisitor. The handle methods turn a
 * correlation LeftValue into SchemaReferenceInfo items and route them according to the
 * CurrentRoutineFlags state.
 */
package com.ibm.etools.mft.esql.lineage.data.mapping;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.etools.esql.lang.emf.AbstractStatementVisitor;
import com.ibm.etools.esql.lang.esqlexpression.CHAR;
import com.ibm.etools.esql.lang.esqlexpression.ExpressionList;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.ParamDecl;
import com.ibm.etools.esql.lang.esqlexpression.ParamDeclList;
import com.ibm.etools.esql.lang.esqlexpression.PathComponentList;
import com.ibm.etools.esql.lang.esqllang.DeclareStatement;
import com.ibm.etools.esql.lang.esqllang.EsqlAssignmentStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.esql.lang.esqllang.WhileStatement;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.lineage.util.EsqlPathHelper;
import com.ibm.etools.mft.index.composer.EsqlConstantIndexComposer;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.ConditionalBlock;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import javax.swing.tree.DefaultTreeModel;
import org.eclipse.jface.text.Document;

/**
 * As an AbstractStatementVisitor, statements dispatch back into this class through accept(this),
 * which is how visitBlockContent walks nested blocks.
 */
public class EsqlDataLineage extends AbstractStatementVisitor {

  /**
   * Membership here decides, in handleRoutineCallArgument, whether an argument is resolved as a
   * message path through EsqlPathHelper rather than as a variable.
   */
  private static final Set<String> builtInCorrelationNames = new HashSet<String>(17);

  // Used to get line number of the statements.
  private Document                                    document;


  // The statements that have been visited during the analysis.
  private Set<Statement>                              visited;

  // The indices that are accessible in the current scope.
  private Stack<ElementInfo>                          inScopeIndices;

  // Tracks the local variables visible at each scope level.
  // Every conditional block and routine body starts a new scope level.
  private LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeLocalVariablesMap;
  // Tracks the REFERENCE variables visible at each scope level.
  private LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeReferencedVariablesMap;


  // This is used to store the list of all arguments of the currently visited routine.
  // For each argument, there is a list of the possible schema references that this argument maps to.
  private LinkedList<ArrayList<SchemaReferenceInfo>> currentRoutineArgumentValues;

  // This used to store the arguments values for the currently visited left value.
  private ArrayList<SchemaReferenceInfo> argumentValue;

  // This is used to store the LeftValue's of the arguments of the currently visited routine.
  private LinkedList<LeftValue> currentRoutineArgumentNodes;

  // The schema references found in the expression of the declare statement being visited.
  private ArrayList<SchemaReferenceInfo> schemaRefForCurrentDeclareStatement;


  /**
   * Passed as the schema name to every SchemaReferenceInfo and EsqlConstantIndexComposer created
   * here.
   */
  private String currentSchema;


  /**
   * isVisitingLeftAssignment and isVisitingUDRCall select which branch the handle methods take for
   * a correlation reference.
   */
  private CurrentRoutineFlags flags;

  public void visit(WhileStatement whileStatement) {
    // No indices in scope means there is nothing to attribute lineage to, so the loop is not
    // analysed.
    if (inScopeIndices.isEmpty()) {
      return;
    }
    visitCondition(whileStatement);
  }


  /**
   * Statements are dispatched in source order, so earlier declarations register their variables
   * before later statements look them up; statements already in visited are not re-analysed.
   */
  private void visitBlockContent(BlockOpenStatement blockOpen) {
    if (inScopeIndices.isEmpty()) {
      return;
    }
    for (Iterator it = blockOpen.getBlockContents().iterator(); it.hasNext();) {
      Statement statement = (Statement) it.next();
      if (!visited.contains(statement)) {
        statement.accept(this);
      }
    }
  }

  /**
   * The initial expression is traced first and the target LeftValue second, each with its own
   * visitor bound to this declare; the declared names are stored only after both, so the
   * initialiser is traced before those names are registered.
   */
  private void visitLocalVariableDeclaration(DeclareStatement declare) {
    if (visited.contains(declare)) {
      return;
    }
    if (inScopeIndices.isEmpty()) {
      return;
    }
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

  /**
   * At schema scope each identifier gets an EsqlConstantIndexComposer and the expression is traced
   * once, right after the first identifier; inside a routine the identifiers become local
   * variables instead. For example, two constants a and b at schema scope build a composer for a,
   * trace the expression, then build a composer for b.
   */
  private void visitConstantDeclaration(Statement statement, ExpressionList idList, SyntaxNode expression, boolean isNamespaceDecl) {
    if (visited.contains(statement)) {
      return;
    }
    if (inScopeIndices.isEmpty()) {
      return;
    }
    // With an empty identifier list the schema-scope branch still traces the expression, just
    // without building any composer.
    if (isSchemaScope()) {
      Iterator ids = idList.getSyntaxNodes().iterator();
      if (ids.hasNext()) {
        SyntaxNode id = (SyntaxNode)ids.next();
        new EsqlConstantIndexComposer(currentSchema, id.getIdString());
        if (expression != null) {
          new EsqlExpressionLineageVisitor(statement).visitSyntaxNode(expression);
        }
        // The remaining identifiers share the already-traced expression, so only their composers
        // are built here; with a single identifier the method ends.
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
      // Names are stored before the expression is visited, in contrast to the schema-scope branch.
      storeLocalVariableIdentifier(idList, statement);
      if (expression != null) {
        // For a namespace declaration the expression is read as a CHAR literal and its value is
        // recorded as the prefix for the declared identifiers before tracing.
        if (isNamespaceDecl) {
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
    // The condition is traced before the new scope level is pushed, so it resolves names in the
    // enclosing scope only.
    Expression condition = conditionalBlock.getCondition();
    if (condition != null) {
      condition.accept(new EsqlExpressionLineageVisitor(conditionalBlock));
    }
    // Create a new scope level for the local and referenced variables of the block.
    inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
    inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
    // The removeLast calls pair with the adds above; after the block, its variables are no longer
    // visible to later lookups.
    visitBlockContent(conditionalBlock);
    inScopeLocalVariablesMap.removeLast();
    inScopeReferencedVariablesMap.removeLast();
  }

  /**
   * Opens one scope level for the whole routine body, so variables declared inside are dropped
   * when the routine has been visited.
   */
  private void visitRoutineContent(UserDefinedRoutineStatement routine) {
    if (inScopeIndices.isEmpty()) {
      return;
    }
    ArrayList<String> argsNames = new ArrayList<String>();
    inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
    inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());

    ArrayList placeholderForValues = new ArrayList();
    // A signature with no argument list yields no names, but the body is still visited.
    ParamDeclList arguments = routine.getRoutineSignature().getArguments();
    if (arguments != null) {
      Iterator nodes = arguments.getSyntaxNodes().iterator();
      while (nodes.hasNext()) {
        SyntaxNode node = (SyntaxNode)nodes.next();
        // Only ParamDecl entries contribute names; each also adds a null to placeholderForValues,
        // so both lists stay aligned index by index.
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
   * Handles a message correlation path met while visiting an assignment, in one of three modes: as
   * the assignment target, as a routine-call argument, or as a right-hand-side source.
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
    // Line number and statement text are computed once and shared by every SchemaReferenceInfo
    // built below.
    int stmtLineNum = EsqlUtil.getLineNumber(this.document,statement.getStartOffset());
    String stmtText = getStatementText(statement);
    int startPos = 0;
    int length = 0;
    Identifier identifier = correlationNode.getIdentifier();

    // Target mode records the path with index type -1 and offsets of the left value relative to
    // the statement start, e.g. statement at 100 and left value 106 to 120 gives start 6, length
    // 14.
    if (flags.isVisitingLeftAssignment) {
      if (identifier != null && EsqlPathHelper.outputCorrelationNames.contains(identifier.getIdentifier())) {
        addMsgPathSchemaRefs(correlationNode, -1, namespacePrefix, stmtText,stmtLineNum,((EsqlAssignmentStatement)statement).getLeftValue().getStartOffset() - statement.getStartOffset(),
            ((EsqlAssignmentStatement)statement).getLeftValue().getStopOffset() - ((EsqlAssignmentStatement)statement).getLeftValue().getStartOffset(), false);
      }
      return;
    }

    // Inside a routine call the reference is recorded as an argument value instead of assignment
    // lineage.
    if (flags.isVisitingUDRCall) {
      handleRoutineCallArgument(correlationNode, statement);
      return;
    }

    // nNodes is the number of path entries in the assignment target's term list, 0 when there is
    // no list; 0 means the target is a bare name that takes the whole source path.
    LeftValue LVal = ((EsqlAssignmentStatement)statement).getLeftValue();
    PathComponentList list = LVal.getTerms();
    int nNodes = list == null ? 0 : list.getEntryCount();
    LVal.getIdentifier().getIdentifier();

    if (identifier== null) {
      return;
    }

    // Only known message correlation names are treated as sources here; other identifiers are left
    // to other handlers.
    if(! EsqlPathHelper.msgCorrelationNames.contains(identifier.getIdentifier())) {
      return;
    }
    // Source offsets span the right-hand expression, relative to the start of the statement.
    int entendedStartPos = ((EsqlAssignmentStatement)statement).getExpression().getStartOffset() - statement.getStartOffset();
    int entendedLength = ((EsqlAssignmentStatement)statement).getExpression().getStopOffset() - ((EsqlAssignmentStatement)statement).getExpression().getStartOffset();
    DefaultTreeModel wildcardsReplacedTree;

    if (nNodes == 0) {
      Set<EsqlPathHelper.SchemaPathDescriptor> results = EsqlPathHelper.getSchemaPathUnderCorrelation(correlationNode);

      for (EsqlPathHelper.SchemaPathDescriptor descriptor : results) {
        List<String> paths2 = descriptor.getSchemaPath();
        wildcardsReplacedTree = null;
        // A path of one or two segments gets a trailing "*" and no wildcard tree; longer paths
        // have prefixes replaced by namespaces and wildcards expanded into a tree of possible
        // segments.
        if (paths2.size() <= 2) {
          paths2.add("*");
        } else {
          paths2 = replacePrefixToNamespace(paths2);
          wildcardsReplacedTree = replaceWildcardInEsqlPath(paths2,descriptor.getDomainName(),descriptor.isMRMLikeDomain(), namespacePrefix,descriptor.isBodyCorrelation());
        }
        // Skip body paths for which no possible segments could replace the wildcards.

        if (EsqlPathHelper.bodyCorrelationNames.contains(paths2.get(0))) {
          // Short non-body paths are kept even though their tree is null; only body paths need a
          // tree.
          if (wildcardsReplacedTree == null) {
            continue;
          }
        }
        SchemaReferenceInfo mmgitem = new SchemaReferenceInfo(currentSchema, namespacePrefix, descriptor.isMRMLikeDomain(), descriptor.getDomainName(),paths2,stmtLineNum,-1/* Dummy value*/,stmtText,entendedStartPos,entendedLength,descriptor.isMRMLikeDomain());
        // Index type 1 marks a source reference, as opposed to the -1 used for targets.
        mmgitem.setIndexType(1);
        mmgitem.setPossiblePathSegsTreeModel(wildcardsReplacedTree);
        String LID = LVal.getIdentifier().getIdentifier();
        // A target that is itself a message correlation becomes a potential schema reference;
        // otherwise the reference is stored as a value of the named local variable.
        if (LID != null && EsqlPathHelper.msgCorrelationNames.contains(LID)) {
          this.addPotentialSchemaReference(mmgitem, 1);
        } else {
          setLocalVariableMaps(LVal.getIdentifier().getIdentifier(), mmgitem);
        }
      }
      return;
    }

    // When the target has path entries, the source path is recorded with index type 1 through
    // addMsgPathSchemaRefs, with the final argument false marking a message correlation.
    addMsgPathSchemaRefs(correlationNode, 1, namespacePrefix, stmtText, stmtLineNum, entendedStartPos, entendedLength, false);
  }
  /**
   * Same three modes as handleMsgReferenceInAssignment, but for paths rooted at a REFERENCE
   * variable; paths come from getSchemaPathUnderCorrelationForRefVariable and the final
   * addMsgPathSchemaRefs argument is true.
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
    if (flags.isVisitingLeftAssignment) {
      if ((identifier != null) && isReferencedVariableIdentifier(identifier.getIdentifier())) {
        addMsgPathSchemaRefs(correlationNode, -1, namespacePrefix, stmtText,stmtLineNum,((EsqlAssignmentStatement)statement).getLeftValue().getStartOffset() - statement.getStartOffset(),
            ((EsqlAssignmentStatement)statement).getLeftValue().getStopOffset() - ((EsqlAssignmentStatement)statement).getLeftValue().getStartOffset(), true);
      }
      return;
    }

    // Here the null check precedes the routine-call branch, so a nameless correlation node is
    // never passed to handleRoutineCallArgument.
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
      // An empty result set falls through to getSchemaReferencesForPath below instead of producing
      // nothing.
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
          // Assigning into another REFERENCE variable yields a potential schema reference; any
          // other target stores the reference as a local variable value.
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
      // Fallback: references resolved directly from the path are each stored against the
      // assignment's target name.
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

  /**
   * Collects into schemaRefForCurrentDeclareStatement the schema references that the DECLARE
   * expression's correlation path resolves to, trying a message correlation, then a local
   * variable, then a REFERENCE variable.
   */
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
    // Without an expression both offsets stay 0.
    int entendedStartPos = 0;
    int entendedLength = 0;
    if (expression != null) {
      entendedStartPos = expression.getStartOffset() - statement.getStartOffset();
      entendedLength = expression.getStopOffset() - expression.getStartOffset();
    }
    Identifier identifier = correlationNode.getIdentifier();
    if (identifier != null) {
      // if the first identifier in the path is message
      if (EsqlPathHelper.msgCorrelationNames.contains(identifier.getIdentifier())) {
        // If the declare has no expression, we just return.
        if (declare.getExpression() == null ) {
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
          schemaRefForCurrentDeclareStatement.add(mmgitem);
        }
        return;
      }
      // Otherwise look the identifier up as a local variable, innermost scope first.
      boolean handled = false;

      // Searches from the innermost level outward; e.g. with levels [routine, if-block] and the
      // name in both, the if-block entry wins.
      for (int i = inScopeLocalVariablesMap.size() - 1; i >= 0; i--) {
        HashMap<String, ArrayList<SchemaReferenceInfo>> table = inScopeLocalVariablesMap.get(i);
        if (!table.keySet().contains(identifier.getIdentifier())) {
          continue;
        }
        // A name found with a null value list still counts as handled and stops the search, so no
        // REFERENCE-variable lookup follows.
        handled = true;
        ArrayList<SchemaReferenceInfo> Value =  table.get(identifier.getIdentifier());
        if (Value != null) {
          // Every possible schema reference gets the line of this statement and is added to the declare's references.
          for (int j = 0; j < Value.size(); j++) {
            SchemaReferenceInfo item = Value.get(j);
            // The stored objects themselves are updated, so the variable's entries keep this
            // statement's line number afterwards.
            item.setLineNumber(stmtLineNum);
            schemaRefForCurrentDeclareStatement.add(item);
          }
        }
        break;
      }

      if (handled) {
          return;
      }
      // Names that are neither local nor REFERENCE variables contribute nothing.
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
      // The node is appended before resolution and the value list at the end, so
      // currentRoutineArgumentNodes and currentRoutineArgumentValues grow together and index i in
      // both refers to the same argument.
      currentRoutineArgumentNodes.add(correlationNode);
      Map namespacePrefix = getInScopeNamespacePrefixes();
      int stmtLineNum = EsqlUtil.getLineNumber(this.document, statement.getStartOffset());
      String stmtText = getStatementText(statement);
      // Offsets cover just the argument, relative to the start of its statement.
      int startPos = correlationNode.getStartOffset() - statement.getStartOffset();
      int length = correlationNode.getStopOffset() - correlationNode.getStartOffset();
      String targetSchemaName = null;
      String id = correlationNode.getIdentifier().getIdentifier();
      // A new list per argument; the field keeps pointing at the most recently handled argument's
      // values.
      argumentValue = new ArrayList<SchemaReferenceInfo>();
      // Unlike the other branches, built-in correlations add no "*" to short paths, and the
      // body-path skip applies only to paths longer than two segments.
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
        // If no descriptor is found the argument gets an empty value list, with no fallback
        // lookup.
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
        // The local variable's stored references are added as the same objects, not copies.
        ArrayList<SchemaReferenceInfo> Values = getLocalVariableValue(id);
        if (Values != null) {
          argumentValue.addAll(Values);
        }
      }
      // Added even when empty, e.g. for an unrecognised name, so the value list stays aligned with
      // the argument nodes.
      currentRoutineArgumentValues.add(argumentValue);
  }




}
