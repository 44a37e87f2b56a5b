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

/**
 * Keeps a stack of maps from expression nodes to their owning ExpressionList. This lets nodes held
 * in a list without an EMF container still be found and replaced.
 */
public class AbstractEsqlExpressionVisitor extends AbstractExpressionVisitor
		implements IReferenceResolver {

	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 (c)Copyright " + "IBM Corp. 2002, 2005 - All Rights Reserved. " //$NON-NLS-1$ //$NON-NLS-2$
			+ "US Government Users " + "Restricted Rights - Use,duplication or disclosure restricted by " //$NON-NLS-1$ //$NON-NLS-2$
			+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected static final String NS_FN = "fn"; //$NON-NLS-1$

	protected static final String NS_ESQL = "esql"; //$NON-NLS-1$

	protected static final Set COMPARISON_OPS = new HashSet(Arrays.asList(new String[] { "=", //$NON-NLS-1$
			"!=", ">", ">=", "<", "<=" })); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	protected static final Set DBSTATE_FUNCTIONS = new HashSet(Arrays.asList(new String[] {
			"SQLCODE", "SQLERRORTEXT", "SQLNATIVEERROR", "SQLSTATE" })); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	protected static final Set IGNORED_IDENTIFIERS = new HashSet(Arrays.asList(new String[] {
			"ASBITSTREAM", "SQLCODE", "SQLERRORTEXT", "SQLNATIVEERROR", "SQLSTATE" })); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	/*
	 * Map: <ESQL built-in function name> ==> Implementing XPath built-in
	 * function's qualified name
	 */
	protected static final Map ESQL_TO_XPATH__BUILTIN_FUNCTIONS = new HashMap();

	static {
		ESQL_TO_XPATH__BUILTIN_FUNCTIONS.put("CARDINALITY", NS_FN + ":count"); //$NON-NLS-1$  //$NON-NLS-2$
		ESQL_TO_XPATH__BUILTIN_FUNCTIONS.put("EXISTS", NS_FN + ":exists"); //$NON-NLS-1$  //$NON-NLS-2$
	}

	/*
	 * Map: <ESQL data type name> ==> Implementing XPath data type's qualified
	 * name
	 */
	protected static final Map ESQL_TO_XPATH__DATATYPE_CASTS = new HashMap();

	static {
		ESQL_TO_XPATH__DATATYPE_CASTS.put("BIT", "xs:hexBinary"); //$NON-NLS-1$  //$NON-NLS-2$
		ESQL_TO_XPATH__DATATYPE_CASTS.put("BLOB", "xs:hexBinary"); //$NON-NLS-1$  //$NON-NLS-2$
		ESQL_TO_XPATH__DATATYPE_CASTS.put("BOOLEAN", "xs:boolean"); //$NON-NLS-1$  //$NON-NLS-2$
		ESQL_TO_XPATH__DATATYPE_CASTS.put("CHARACTER", "xs:string"); //$NON-NLS-1$  //$NON-NLS-2$
		ESQL_TO_XPATH__DATATYPE_CASTS.put("DATE", NS_ESQL + ":date"); //$NON-NLS-1$  //$NON-NLS-2$
		ESQL_TO_XPATH__DATATYPE_CASTS.put("DECIMAL", "xs:decimal"); //$NON-NLS-1$  //$NON-NLS-2$
		ESQL_TO_XPATH__DATATYPE_CASTS.put("FLOAT", "xs:double"); //$NON-NLS-1$  //$NON-NLS-2$
		ESQL_TO_XPATH__DATATYPE_CASTS.put("GMTTIME", NS_ESQL + ":gmttime"); //$NON-NLS-1$  //$NON-NLS-2$
		ESQL_TO_XPATH__DATATYPE_CASTS.put("GMTTIMESTAMP", NS_ESQL + ":gmttimestamp"); //$NON-NLS-1$  //$NON-NLS-2$
		ESQL_TO_XPATH__DATATYPE_CASTS.put("INTEGER", "xs:long"); //$NON-NLS-1$  //$NON-NLS-2$
		ESQL_TO_XPATH__DATATYPE_CASTS.put("TIME", NS_ESQL + ":time"); //$NON-NLS-1$  //$NON-NLS-2$
		ESQL_TO_XPATH__DATATYPE_CASTS.put("TIMESTAMP", NS_ESQL + ":timestamp"); //$NON-NLS-1$  //$NON-NLS-2$
	}

	/*
	 * Map: <ESQL interval name> ==> Implementing XPath data type qualified
	 * name
	 */
	protected static final Map ESQL_TO_XPATH__INTERVAL_CASTS = new HashMap();

	static {
		ESQL_TO_XPATH__INTERVAL_CASTS.put("YEAR", NS_ESQL + ":interval-year"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CASTS.put("YEAR TO MONTH", NS_ESQL + ":interval-year-to-month"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CASTS.put("MONTH", NS_ESQL + ":interval-month"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CASTS.put("DAY", NS_ESQL + ":interval-day"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CASTS.put("DAY TO HOUR", NS_ESQL + ":interval-day-to-hour"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CASTS.put("DAY TO MINUTE", NS_ESQL + ":interval-day-to-minute"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CASTS.put("DAY TO SECOND", NS_ESQL + ":interval-day-to-second"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CASTS.put("HOUR", NS_ESQL + ":interval-hour"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CASTS.put("HOUR TO MINUTE", NS_ESQL + ":interval-hour-to-minute"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CASTS.put("HOUR TO SECOND", NS_ESQL + ":interval-hour-to-second"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CASTS.put("MINUTE", NS_ESQL + ":interval-minute"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CASTS.put("MINUTE TO SECOND", NS_ESQL + ":interval-minute-to-second"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CASTS.put("SECOND", NS_ESQL + ":interval-second"); //$NON-NLS-1$ 
	}

	/*
	 * Map: <ESQL interval parameters> ==> Implementing XPath data type's
	 * qualified name
	 */
	protected static final Map ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS = new HashMap();

	static {
		ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("YEAR", "xdt:yearMonthDuration"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("YEAR TO MONTH", "xdt:yearMonthDuration"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("MONTH", "xdt:yearMonthDuration"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("DAY", "xdt:dayTimeDuration"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("DAY TO HOUR", "xdt:dayTimeDuration"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("DAY TO MINUTE", "xdt:dayTimeDuration"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("DAY TO SECOND", "xdt:dayTimeDuration"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("HOUR", "xdt:dayTimeDuration"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("HOUR TO MINUTE", "xdt:dayTimeDuration"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("HOUR TO SECOND", "xdt:dayTimeDuration"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("MINUTE", "xdt:dayTimeDuration"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("MINUTE TO SECOND", "xdt:dayTimeDuration"); //$NON-NLS-1$
		ESQL_TO_XPATH__INTERVAL_CONSTRUCTORS.put("SECOND", "xdt:dayTimeDuration"); //$NON-NLS-1$ 
	}

	/**
	 * If <code>lhs</code> and <code>rhs</code> are both LeftValues,
	 * <code>path</code> is equal to one of them and the other one has a
	 * looped last term, return that other LeftValue. Otherwise, return
	 * <code>null</code>.
	 */
	protected LeftValue getAggregationArgument(Expression lhs, Expression rhs, MappablePath path) {
		if (path == null)
			return null;
		// Both sides must be exactly LeftValue instances. A subclass instance has a different
		// eClass, so it fails this check.
		if (lhs.eClass() != EsqlexpressionPackage.eINSTANCE.getLeftValue()
				|| rhs.eClass() != EsqlexpressionPackage.eINSTANCE.getLeftValue())
			return null;

		EsqlPath p = path.getEsqlPath();
		EsqlPath l = new EsqlPath((LeftValue) lhs, this);
		EsqlPath r = new EsqlPath((LeftValue) rhs, this);

		LeftValue result = null;
		// When both sides equal the path, the lhs match is checked first, so rhs is returned if it
		// is looped.
		if (p.equals(l) && r.isLoopedLastTerm())
			result = (LeftValue) rhs;
		else if (p.equals(r) && l.isLoopedLastTerm())
			result = (LeftValue) lhs;
		else
			result = null;

		return result;
	}

	/**
	 * Returns the container of a node, falling back to the expression list
	 * recorded for it when it is not attached to a container.
	 * 
	 * @param nodeObject
	 * @return the container or owning expression list of nodeObject
	 */
	public EObject getContainer(EObject nodeObject) {
		if (nodeObject.eContainer() != null)
			return nodeObject.eContainer();
		else
			return (EObject) ((Map) referentialIntegrityStack.peek()).get(nodeObject);
	}

	/**
	 * Attached nodes are replaced through EMF. Detached ones are swapped in place within the
	 * recorded list, keeping their position.
	 */
	protected void replaceNode(Expression oldExpr, Expression newExpr) {
		if (oldExpr.eContainer() != null) {
			EcoreUtil.replace(oldExpr, newExpr);
		}
		else {
			Map referenceMap = (Map) referentialIntegrityStack.peek();
			ExpressionList parentList = (ExpressionList) referenceMap.get(oldExpr);
			int position = parentList.getSyntaxNodes().indexOf(oldExpr);
			parentList.getSyntaxNodes().set(position, newExpr);
			// The new node is recorded under the same list so that later getContainer and
			// replaceNode calls on it still work. The old node's entry is left in the map.
			referenceMap.put(newExpr, parentList);
		}
	}

	private Stack referentialIntegrityStack = new Stack();

	/**
	 * A map is pushed even for a null list, so every Start must be paired with
	 * processExpressionList_Stop to keep the stack balanced.
	 */
	protected void processExpressionList_Start(ExpressionList list) {
		Map referenceMap = new HashMap();
		referentialIntegrityStack.push(referenceMap);
		if (list == null) {
			return;
		}

		for (Object object : list.getSyntaxNodes()) {
			referenceMap.put(object, list);
		}
	}

	protected void processExpressionList_Stop() {
		referentialIntegrityStack.pop();
	}

	/**
	 * A null list pushes nothing, so there is nothing to pop.
	 */
	public void visitExpressionList(ExpressionList target) {

		if (target == null) {
			return;
		}

		Map referenceMap = new HashMap();
		referentialIntegrityStack.push(referenceMap);
		// Each node is registered just before it is visited. A visit that calls getContainer on a
		// later sibling in the same list finds no entry for it.
		for (Iterator it = target.getSyntaxNodes().iterator(); it.hasNext();) {
			SyntaxNode node = (SyntaxNode) it.next();
			referenceMap.put(node, target);
			visitSyntaxNode(node);
		}
		referentialIntegrityStack.pop();
	}

}
