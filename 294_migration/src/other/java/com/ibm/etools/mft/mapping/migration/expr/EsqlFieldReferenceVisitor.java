/*
 * Parses an ESQL expression string and collects an EsqlPath for each field reference in it.
 * extractFieldReferences resets the singleton's per-run state, parses the string, and walks the
 * tree, while the visit methods append paths to the run's list. Inside a SELECT, aliases from the
 * FROM clause are applied to references that use them.
 */
package com.ibm.etools.mft.mapping.migration.expr;

import com.ibm.etools.esql.lang.esqlexpression.Correlation;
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

	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 (c)Copyright " + "IBM Corp. 2002, 2005 - All Rights Reserved. " //$NON-NLS-1$ //$NON-NLS-2$
			+ "US Government Users " + "Restricted Rights - Use,duplication or disclosure restricted by " //$NON-NLS-1$ //$NON-NLS-2$
			+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Bit flags combined with |; for example, OPT_INCLUDE_ARRAYS | OPT_SUPPRESS_EXCEPTIONS is 3
	 * and turns on both.
	 */
	public static final int OPT_NONE = 0;

	public static final int OPT_INCLUDE_ARRAYS = 1;

	public static final int OPT_SUPPRESS_EXCEPTIONS = 2;

	public static final EsqlFieldReferenceVisitor INSTANCE = new EsqlFieldReferenceVisitor();

	private MappablePath targetPath;

	private boolean includeArrays;

	private boolean suppressExceptions;

	private List references;

	private Stack aliasMapStack = new Stack();

	/**
	 * Set for the length of a run, so a nested call on the singleton during a visit throws
	 * IllegalStateException instead of overwriting the state in use.
	 */
	private boolean isLocked;

	private EsqlFieldReferenceVisitor() {}

	public List extractFieldReferences(String esql, MappablePath targetPath) {
		return extractFieldReferences(esql, targetPath, OPT_SUPPRESS_EXCEPTIONS);
	}

	public List extractFieldReferences(String esql, MappablePath targetPath, int options) {

		if (isLocked)
			throw new IllegalStateException();

		this.targetPath = targetPath;
		this.includeArrays = (options & OPT_INCLUDE_ARRAYS) != 0;
		this.suppressExceptions = (options & OPT_SUPPRESS_EXCEPTIONS) != 0;
		this.references = new LinkedList();
		this.aliasMapStack.clear();
		isLocked = true;

		try {
			Expression e = ExpressionHelper.INSTANCE.parse(esql, suppressExceptions, true);
			if (e != null) {
				e.accept(this);
			}
		}
		catch (RuntimeException ex) {

			// With suppression on, a failure returns the references gathered before it, possibly
			// none; each run gets a fresh list, so earlier results are left untouched.
			if (!suppressExceptions)
				throw ex;

		}
		finally {
			isLocked = false;
		}

		return references;
	}

	public void visit(LeftValue target) {

		// Matched case-insensitively through upper-casing, so a lowercase sqlstate is skipped too.
		if (IGNORED_IDENTIFIERS.contains(target.getIdentifier().getIdentifier().toUpperCase())) {
			return;
		}

		EsqlPath path = new EsqlPath(target, this);
		if (!includeArrays)
			path.hideRepeatingLastTerm();

		if (!aliasMapStack.isEmpty()) {
			Map aliasMap = (Map) aliasMapStack.peek();
			// Only the innermost SELECT's alias map is consulted, and the identifier is looked up
			// with its original case.
			EsqlPath aliasPath = (EsqlPath) aliasMap.get(target.getIdentifier().getIdentifier());
			if (aliasPath != null) {
				path.appendTo(aliasPath);
			}
		}

		references.add(path);
	}

	public void visit(PlusExpression target) {

		LeftValue agg = getAggregationArgument(target.getLhsExpression(), target.getRhsExpression(), targetPath);
		// When one operand equals the target path and the other has a looped last term, only that
		// other operand is recorded, with its last term hidden; neither operand is visited.
		if (agg != null) {
			EsqlPath path = new EsqlPath(agg, this);
			references.add(path.hideLastTerm());
		}
		else
			super.visit(target);

	}

	public void visit(Select target) {

		/*
		 * visit the FROM clause
		 */
		Map aliasMap = new HashMap();
		// FROM nodes come in pairs, a LeftValue followed by its Correlation, so each pass calls
		// next twice; the pushed reference map is what getContainer falls back to for this list's
		// nodes.
		for (Iterator it = target.getFrom().getSyntaxNodes().iterator(); it.hasNext();) {
			processExpressionList_Start(target.getFrom());
			EsqlPath path = new EsqlPath((LeftValue) it.next(), this);
			processExpressionList_Stop();
			String alias = extractAlias((Correlation) it.next());
			if (alias != null) {
				aliasMap.put(alias, path);
			}
		}

		// FROM paths themselves are never recorded; the alias map applies only while SELECT and
		// WHERE are visited, and it is popped even if visiting throws.
		aliasMapStack.push(aliasMap);
		try {

			/*
			 * visit the SELECT clause
			 */
			visitSyntaxNode(target.getSelectClause());

			/*
			 * visit the WHERE clause
			 */
			if (target.getWhere() != null)
				target.getWhere().accept(this);

		}
		finally {
			aliasMapStack.pop();
		}
	}

	private String extractAlias(Correlation corr) {
		if (corr == null)
			return null;

		return ((PathElement) corr.getPath().getTerms().getSyntaxNodes().get(0)).getElementName().getIdentifier()
				.getIdentifier();
	}

}
