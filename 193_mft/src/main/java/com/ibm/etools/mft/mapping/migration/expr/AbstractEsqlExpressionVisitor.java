/*
 * Base ESQL expression visitor that supplies shared translation tables and a way to find the
 * parent of a node that has no EMF container. While an ExpressionList is processed, a map from
 * each of its elements to the list is pushed on a stack. getContainer and replaceNode use that map
 * when eContainer() is null. Starting and stopping list processing must therefore be paired, so
 * the top map always belongs to the innermost list. getAggregationArgument spots a sum where one
 * operand is the target path and the other ends in a looped term. The visitor passes itself as the
 * reference resolver to each EsqlPath it builds.
 */
package com.ibm.etools.mft.mapping.migration.expr;

import com.ibm.etools.esql.lang.emf.AbstractExpressionVisitor;
import com.ibm.etools.esql.lang.esqlexpression.EsqlexpressionPackage;
import com.ibm.etools.esql.lang.esqlexpression.ExpressionList;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.mft.mapping.migration.MappablePath;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class AbstractEsqlExpressionVisitor extends AbstractExpressionVisitor implements IReferenceResolver {

  public static final String        copyright                      =
                                                                     "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                                                     "(c)Copyright IBM Corp. 2002, 2009 - All Rights Reserved. " + //$NON-NLS-1$
                                                                     "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
                                                                     "duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
                                                                     "Contract with IBM Corp."; //$NON-NLS-1$

  protected static final String     NS_FN                          = 
                                                                     "fn"; //$NON-NLS-1$
  protected static final String     NS_ESQL                        = 
                                                                     "esql"; //$NON-NLS-1$

  /**
   * Exact-spelling membership set; lookups must use the operator text exactly as listed.
   */
  protected static final Set        COMPARISON_OPS                 =
                                                                     new HashSet(Arrays
                                                                       .asList(new String[] {
                                                                         "=",             //$NON-NLS-1$
                                                                             "!=",        //$NON-NLS-1$
                                                                             ">",         //$NON-NLS-1$
                                                                             ">=",        //$NON-NLS-1$
                                                                             "<",         //$NON-NLS-1$
                                                                             "<=",        //$NON-NLS-1$
                                                                         }));

  /**
   * These four names also appear in IGNORED_IDENTIFIERS, so field-reference extraction never
   * reports them.
   */
  protected static final Set        DBSTATE_FUNCTIONS              =
                                                                     new HashSet(Arrays
                                                                       .asList(new String[] {
                                                                         "SQLCODE",       //$NON-NLS-1$
                                                                             "SQLERRORTEXT", //$NON-NLS-1$
                                                                             "SQLNATIVEERROR", //$NON-NLS-1$
                                                                             "SQLSTATE"   //$NON-NLS-1$
                                                                         })); 

  /**
   * Entries are upper case, so callers upper-case an identifier before the lookup;
   * EsqlFieldReferenceVisitor does this, making the match case-insensitive.
   */
  protected static final Set        IGNORED_IDENTIFIERS            =
                                                                     new HashSet(Arrays
                                                                       .asList(new String[] {
                                                                         "ASBITSTREAM",   //$NON-NLS-1$
                                                                             "SQLCODE",   //$NON-NLS-1$
                                                                             "SQLERRORTEXT", //$NON-NLS-1$
                                                                             "SQLNATIVEERROR", //$NON-NLS-1$
                                                                             "SQLSTATE",  //$NON-NLS-1$
                                                                         })); 

  /**
   * Keys are upper-case ESQL function names; values already carry their namespace prefix.
   */
  protected static final Map<String, String> ESQL_TO_XPATH__BUILTIN_FUNCTIONS;
  static {
    ESQL_TO_XPATH__BUILTIN_FUNCTIONS = new HashMap<String, String>();
    ESQL_TO_XPATH__BUILTIN_FUNCTIONS.put("CARDINALITY", "fn:count"); //$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__BUILTIN_FUNCTIONS.put("EXISTS", "fn:exists"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Several ESQL types share one target; for example, BIT and BLOB both become xs:hexBinary, so
   * this mapping cannot be reversed.
   */
  protected static final Map<String, String> ESQL_TO_XPATH__DATATYPE_CASTS;
  static {
    ESQL_TO_XPATH__DATATYPE_CASTS = new HashMap<String, String>();
    ESQL_TO_XPATH__DATATYPE_CASTS.put("BIT", "xs:hexBinary"); //$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__DATATYPE_CASTS.put("BLOB", "xs:hexBinary"); //$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__DATATYPE_CASTS.put("BOOLEAN", "xs:boolean"); //$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__DATATYPE_CASTS.put("CHARACTER", "xs:string"); //$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__DATATYPE_CASTS.put("DATE", "esql:date");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__DATATYPE_CASTS.put("DECIMAL", "xs:decimal"); //$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__DATATYPE_CASTS.put("FLOAT", "xs:double"); //$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__DATATYPE_CASTS.put("GMTTIME", "esql:gmttime"); //$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__DATATYPE_CASTS.put("GMTTIMESTAMP", "esql:gmttimestamp"); //$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__DATATYPE_CASTS.put("INTEGER", "xs:long"); //$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__DATATYPE_CASTS.put("TIME", "esql:time");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__DATATYPE_CASTS.put("TIMESTAMP", "esql:timestamp");//$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Keyed by the interval qualifier text with single spaces, such as "DAY TO SECOND"; a lookup
   * matches only that exact spelling.
   */
  protected static final Map<String, String> ESQL_TO_XPATH__INTERVAL_CASTS;
  static {
    ESQL_TO_XPATH__INTERVAL_CASTS = new HashMap<String, String>();
    ESQL_TO_XPATH__INTERVAL_CASTS.put("YEAR", "esql:interval-year");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CASTS.put("YEAR TO MONTH", "esql:interval-year-to-month");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CASTS.put("MONTH", "esql:interval-month");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CASTS.put("DAY", "esql:interval-day");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CASTS.put("DAY TO HOUR", "esql:interval-day-to-hour");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CASTS.put("DAY TO MINUTE", "esql:interval-day-to-minute");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CASTS.put("DAY TO SECOND", "esql:interval-day-to-second");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CASTS.put("HOUR", "esql:interval-hour");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CASTS.put("HOUR TO MINUTE", "esql:interval-hour-to-minute");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CASTS.put("HOUR TO SECOND", "esql:interval-hour-to-second");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CASTS.put("MINUTE", "esql:interval-minute");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CASTS.put("MINUTE TO SECOND", "esql:interval-minute-to-second");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CASTS.put("SECOND", "esql:interval-second");//$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Qualifiers made only of YEAR or MONTH map to xdt:yearMonthDuration; every qualifier involving
   * DAY, HOUR, MINUTE or SECOND maps to xdt:dayTimeDuration.
   */
  protected static final Map<String, String> ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS;
  static {
    ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS = new HashMap<String, String>();
    ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("YEAR", "xdt:yearMonthDuration");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("YEAR TO MONTH", "xdt:yearMonthDuration");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("MONTH", "xdt:yearMonthDuration");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("DAY", "xdt:dayTimeDuration");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("DAY TO HOUR", "xdt:dayTimeDuration");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("DAY TO MINUTE", "xdt:dayTimeDuration");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("DAY TO SECOND", "xdt:dayTimeDuration");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("HOUR", "xdt:dayTimeDuration");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("HOUR TO MINUTE", "xdt:dayTimeDuration");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("HOUR TO SECOND", "xdt:dayTimeDuration");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("MINUTE", "xdt:dayTimeDuration");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("MINUTE TO SECOND", "xdt:dayTimeDuration");//$NON-NLS-1$ //$NON-NLS-2$
    ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("SECOND", "xdt:dayTimeDuration");//$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Each entry is a Map from a list element to the ExpressionList holding it; the top entry
   * belongs to the list currently being processed.
   */
  private Stack referentialIntegrityStack = new Stack();

  /**
   * Returns the operand to aggregate when one operand has the target's path and the other ends in
   * a looped term, otherwise null. Both operands must have exactly the LeftValue EClass, since the
   * test is EClass identity and subtypes fail it. A null targetPath also gives null.
   */
  protected LeftValue getAggregationArgument(Expression a, Expression b, MappablePath targetPath) {
    if (targetPath == null)
      return null;
    if (a.eClass() != EsqlexpressionPackage.eINSTANCE.getLeftValue())
      return null;
    if (b.eClass() != EsqlexpressionPackage.eINSTANCE.getLeftValue())
      return null;
    EsqlPath targetEsqlPath = targetPath.getEsqlPath();
    EsqlPath aEsqlPath = new EsqlPath((LeftValue) a, this);
    EsqlPath bEsqlPath = new EsqlPath((LeftValue) b, this);
    LeftValue aggregationArgument = null;
    // a is tested as the target first; for example, with a equal to the target path and b ending
    // in a looped term, b is returned. Only if that test fails are the roles swapped.
    if (targetEsqlPath.equals(aEsqlPath) && bEsqlPath.isLoopedLastTerm()) {
      aggregationArgument = (LeftValue) b;
    } else if (targetEsqlPath.equals(bEsqlPath) && aEsqlPath.isLoopedLastTerm()) {
      aggregationArgument = (LeftValue) a;
    }
    return aggregationArgument;
  }

  /**
   * Uses the EMF container when present. Otherwise it looks the node up in the top stack map,
   * which requires a pushed map: an empty stack makes peek throw EmptyStackException, and a node
   * missing from the map gives null.
   */
  public EObject getContainer(EObject terminal) {
    if (terminal.eContainer() != null)
      return terminal.eContainer();
    return (EObject) ((Map) referentialIntegrityStack.peek()).get(terminal);
  }

  /**
   * A contained node is swapped in place by EcoreUtil.replace. An uncontained node must be an
   * element of the list registered in the top stack map.
   */
  protected void replaceNode(Expression leftExpression, Expression newLeftExpr) {
    if (leftExpression.eContainer() != null)
      EcoreUtil.replace(leftExpression, newLeftExpr);
    else {
      Map map = (Map) referentialIntegrityStack.peek();
      ExpressionList list = (ExpressionList) map.get(leftExpression);
      // Replaces by position so the new expression keeps the old one's place in the list.
      int idx = list.getSyntaxNodes().indexOf(leftExpression);
      list.getSyntaxNodes().set(idx, newLeftExpr);
      // Registers the new node under the same list so later getContainer or replaceNode calls on
      // it still find its list.
      map.put(newLeftExpr, list);
    }
  }

  /**
   * Always pushes a map, even for a null list, so each call must be matched by exactly one
   * processExpressionList_Stop. Unlike visitExpressionList, it does not visit the elements.
   */
  protected void processExpressionList_Start(ExpressionList expr) {
    Map map = new HashMap();
    referentialIntegrityStack.push(map);
    if (expr == null)
      return;
    for (Iterator it = expr.getSyntaxNodes().iterator(); it.hasNext();) {
      map.put(it.next(), expr);
    }
  }

  protected void processExpressionList_Stop() {
    referentialIntegrityStack.pop();
  }

  /**
   * A null list returns before anything is pushed, so nothing needs popping. Each node is
   * registered just before it is visited, so while node i is visited only nodes 0 to i are in the
   * map.
   */
  public void visitExpressionList(ExpressionList expr) 
  {
    if (expr == null)
      return;
    Map map = new HashMap();
    referentialIntegrityStack.push(map);
    for (Iterator it = expr.getSyntaxNodes().iterator(); it.hasNext();) {
      SyntaxNode node = (SyntaxNode) it.next();
      map.put(node, expr);
      visitSyntaxNode(node);
    }
    referentialIntegrityStack.pop();
  }
}
