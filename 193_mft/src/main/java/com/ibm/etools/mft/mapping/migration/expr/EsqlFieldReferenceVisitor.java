/*
 * Collects the field references in an ESQL expression string as EsqlPath objects.
 * extractFieldReferences sets per-call options, parses the text through ExpressionHelper and walks
 * the tree. Each LeftValue becomes a reference. A plus expression of aggregation shape contributes
 * its looped operand without its last term. A SELECT pushes a map from FROM aliases to paths, and
 * a reference named by an alias is joined to that path with appendTo. The shared INSTANCE keeps
 * this state in fields, and isLocked makes a call that starts while another is still running on it
 * throw IllegalStateException.
 */
package com.ibm.etools.mft.mapping.migration.expr;

import com.ibm.etools.esql.lang.esqlexpression.Correlation;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.PathElement;
import com.ibm.etools.esql.lang.esqlexpression.Select;
import com.ibm.etools.mft.mapping.migration.MappablePath;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.PlusExpression;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class EsqlFieldReferenceVisitor extends AbstractEsqlExpressionVisitor {

  public static final String        copyright        =
                                                       "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                                       "(c)Copyright IBM Corp. 2002, 2009 - All Rights Reserved. " + //$NON-NLS-1$
                                                       "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
                                                       "duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
                                                       "Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Bit flags combined with OR; for example, OPT_INCLUDE_ARRAYS | OPT_SUPPRESS_EXCEPTIONS is
   * 0x0003 and turns both on.
   */
  public static final int           OPT_NONE          = 0x0000;
  public static final int           OPT_INCLUDE_ARRAYS = 0x0001;
  public static final int           OPT_SUPPRESS_EXCEPTIONS = 0x0002;

  public static final EsqlFieldReferenceVisitor
                                    INSTANCE         = new EsqlFieldReferenceVisitor();


  /**
   * Per-call state, reset at the start of each extractFieldReferences call.
   */
  private MappablePath targetPath;
  private boolean includeArrays;
  private boolean suppressExceptions;
  private List references;

  private Stack aliasMapStack = new Stack();

  /**
   * True only while an extraction runs; cleared in a finally block even when parsing or visiting
   * throws.
   */
  private boolean isLocked = false;

  private EsqlFieldReferenceVisitor() {
    // singleton, use INSTANCE
  }

  /**
   * Default options: exceptions are suppressed and repeating last terms are hidden.
   */
  public List extractFieldReferences(String esql, MappablePath targetPath) {
    return extractFieldReferences(esql, targetPath, OPT_SUPPRESS_EXCEPTIONS);
  }

  /**
   * Returns a new list on each call. When a RuntimeException is suppressed, the references
   * gathered before it are still returned; only RuntimeExceptions are caught.
   */
  public List extractFieldReferences(String esql, MappablePath targetPath, int opts) {
    if (isLocked)
      throw new IllegalStateException();
    this.targetPath = targetPath;
    this.includeArrays = ((opts & OPT_INCLUDE_ARRAYS) != 0);
    this.suppressExceptions = ((opts & OPT_SUPPRESS_EXCEPTIONS) != 0);
    this.references = new LinkedList();
    this.aliasMapStack.clear();
    isLocked = true;
    try {
      // A null parse result, possible when errors are suppressed, yields the empty list.
      Expression expr = ExpressionHelper.INSTANCE.parse(esql, suppressExceptions, true);
      if (expr == null)
        return references;
      expr.accept(this);
    } catch (RuntimeException re) {
      if (!suppressExceptions) {
        throw re;
      }
    } finally {
      isLocked = false;
    }
    return references;
  }

  /**
   * Skips nodes without identifier text and ignored names, matched case-insensitively. Without
   * OPT_INCLUDE_ARRAYS a repeating last term is hidden. The alias lookup uses the name as written
   * and checks only the innermost SELECT's map.
   */
  public void visit(LeftValue node) {
    Identifier identifier = node.getIdentifier();
    if (identifier == null)
      return;
    String str = identifier.getIdentifier();
    if (str == null)
      return;
    if (IGNORED_IDENTIFIERS.contains(str.toUpperCase()))
      return;
    EsqlPath ref = new EsqlPath(node, this);
    if (!includeArrays)
      ref.hideRepeatingLastTerm();
    if( ! aliasMapStack.isEmpty() ) {
      EsqlPath path = (EsqlPath)((Map)aliasMapStack.peek()).get(str);
      if( path != null )
        ref.appendTo(path);
    }
    references.add(ref);
  }

  /**
   * For an aggregation sum the looped operand is recorded without its last term and the operands
   * are not visited further; any other sum is traversed normally.
   */
  public void visit(PlusExpression node) {
    LeftValue aggregationArgument =
      getAggregationArgument(node.getLhsExpression(), node.getRhsExpression(),
                             targetPath);
    if (aggregationArgument != null) {
      EsqlPath reference = new EsqlPath(aggregationArgument, this);
      // for aggregations the last term is dropped
      references.add(reference.hideLastTerm());
    } else
      super.visit(node);
  }

  /**
   * Reads FROM entries two at a time, a path followed by its correlation, so the list must have an
   * even length. Each path is built while the FROM list's map is on the stack, so getContainer can
   * resolve its elements. FROM paths are not visited as references; only the select clause and
   * WHERE are. The alias map is popped in finally, even if visiting throws.
   */
  public void visit(Select node) {
    Map aliasMap = new HashMap();
    // FROM entries come as pairs of path and correlation
    for( Iterator it = node.getFrom().getSyntaxNodes().iterator(); it.hasNext(); ) {
      processExpressionList_Start(node.getFrom());
      EsqlPath path = new EsqlPath((LeftValue)it.next(), EsqlFieldReferenceVisitor.this);
      processExpressionList_Stop();
      String alias = extractAlias((Correlation)it.next());
      if( alias != null )
        aliasMap.put(alias, path);
    }
    aliasMapStack.push(aliasMap);
    try {
      visitSyntaxNode(node.getSelectClause());
      if( node.getWhere() != null ) node.getWhere().accept(this);
    } finally {
      aliasMapStack.pop();
    }
  }

  /**
   * A null correlation means no alias; otherwise the alias is the identifier text of the first
   * element of the correlation path.
   */
  private String extractAlias(Correlation correlation) {
    if( correlation == null ) return null;
    return ((PathElement)correlation.getPath().getTerms().getSyntaxNodes().get(0))
      .getElementName().getIdentifier().getIdentifier();
  }
}
