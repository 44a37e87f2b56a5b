package com.ibm.etools.mft.map.msgmap.visitor;

import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SimpleForClauseItem;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.Expression;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Visitor used to return a set of all MappableReferenceExp in an
 * Expression.
 */
public class FindMappableReferenceExpsVisitor extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {

	private Set<MappableReferenceExpression> mres;

	// whether predicates used in mappable reference expression should be
	// included
	private boolean includePredicate;

	public FindMappableReferenceExpsVisitor() {
	}

	/**
	 * this method will travel the expression and its children expressions to
	 * find mappable reference expressions used in the expression
	 * <p>
	 * 
	 * @param expression
	 *            the root expression to travel
	 * @param includePredicate
	 *            whether to include the predicate contained in mappable
	 *            reference
	 * @return the set of mappable reference expressions found
	 */
	public Set<MappableReferenceExpression> getReferences(Expression expression, boolean includePredicate) {
		if (expression == null) {
			return Collections.emptySet();
		}
		this.includePredicate = includePredicate;
		mres = new HashSet<MappableReferenceExpression>();
		expression.accept(this);
		return mres;
	}

	/**
	 * Predicate references are collected by a separate visitor with the same flag, so predicates
	 * nested inside predicates are included too.
	 */
	public void visit(MappableReferenceExpression astExp) {
		mres.add(astExp);
		if (includePredicate && astExp.getMapRoot() instanceof IMsgMapRoot) {
			// Follows the segments after this one; every segment is assumed to be a
			// MsgPathComponent when the root is a message root.
			MsgPathComponent component = (MsgPathComponent) astExp.getNextSegment();
			while (component != null) {
				Expression exp = component.getPredicate();
				if (exp != null) {
					mres.addAll(new FindMappableReferenceExpsVisitor().getReferences(exp, includePredicate));
				}
				component = (MsgPathComponent) component.getNextSegment();
			}
		}
	}

	/**
	 * The clause paths are always added, while references from the clause bodies are added only
	 * when includePredicate is set.
	 */
	public void visit(ForExpression forExp) {
		Iterator it = forExp.getClause().iterator();
		while (it.hasNext()) {
			SimpleForClauseItem clause = (SimpleForClauseItem) it.next();
			MappableReferenceExpression path = clause.getPath();
			mres.add(path);
		}

		Set iteratedRefs = forExp.getReturnExpressionMappableReferences();
		addAllWithContainer(mres, iteratedRefs);

		if (includePredicate) {
			iteratedRefs = forExp.getClauseMappableReferences();
			addAllWithContainer(mres, iteratedRefs);
		}
	}

	/**
	 * adds all references with containers from refsSet to mres
	 * 
	 * @param mres
	 * @param refsSet
	 */
	private void addAllWithContainer(Set<MappableReferenceExpression> mres, Set<MappableReferenceExpression> refsSet) {
		Iterator it = refsSet.iterator();
		while (it.hasNext()) {
			MappableReferenceExpression ref = (MappableReferenceExpression) it.next();
			if (ref.eContainer() != null) {
				mres.add(ref);
			}
		}
	}

}
