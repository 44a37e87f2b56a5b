package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects every MappableReferenceExpression reached, in visit order. Duplicates are kept.
 */
public class FindMappableReferenceExpressionsVisitor extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {
	private final List mres = new ArrayList();
	
	public FindMappableReferenceExpressionsVisitor() {
	}

	/**
	 * Returns the references.
	 * @return List
	 */
	public List getReferences() {
		// Returns the live internal list, so later visits change a list the caller already holds.
		return mres;
	}

	/** Whether references inside for expressions are collected too. */
	private boolean inForExpressions;

	/**
	 * The references in expr, in visit order; with inForExpressions also those inside its for
	 * expressions (their clause paths and return expressions).
	 */
	public List getReferences(com.ibm.etools.model.gplang.Expression expr, boolean inForExpressions) {
		this.inForExpressions = inForExpressions;
		if (expr != null) {
			expr.accept(this);
		}
		return new ArrayList(mres);
	}

	public void visit(com.ibm.etools.mapping.maplang.ForExpression fe) {
		if (inForExpressions) {
			for (java.util.Iterator it = fe.eAllContents(); it.hasNext();) {
				Object o = it.next();
				if (o instanceof MappableReferenceExpression) {
					mres.add(o);
				}
			}
		}
	}

	public void visit(MappableReferenceExpression node) {
		mres.add(node);
	}

}
