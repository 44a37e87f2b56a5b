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

	public void visit(MappableReferenceExpression node) {
		mres.add(node);
	}

}
