/*
 * Gathers the distinct non-null mappable objects that are referenced by
 * MappableReferenceExpression nodes in a visited expression. They are kept in order of first
 * reference, and the list grows across calls on the same instance.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class FindReferencedMappablesVisitor extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {
	private final List mappables = new ArrayList();
	
	public FindReferencedMappablesVisitor() {
	}

	/**
	 * get the list of mappables referenced in the visited node
	 * @return List
	 */
	public List getMappables() {
		return mappables;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapExpressionVisitor#visit(com.ibm.etools.mapping.maplang.MappableReferenceExpression)
	 */
	public void visit(MappableReferenceExpression node) {
		EObject mappable = ((MappableReferenceExpression)node).getMappable();
		// contains() is a linear scan, so the duplicate check costs O(n) for each reference.
		if ( (mappable != null) && !mappables.contains(mappable) ) {
			mappables.add(mappable);
		}
	}

}
