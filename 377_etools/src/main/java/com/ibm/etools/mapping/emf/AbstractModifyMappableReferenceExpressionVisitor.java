package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.Expression;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Abstract superclass to visit a mappable reference expression and modify it.
 */
public abstract  class AbstractModifyMappableReferenceExpressionVisitor extends AbstractGpExpressionVisitor implements
		IMapExpressionVisitor {

	private Expression originalExp, modifiedExp; //the original and the modified expression
	private String newExpText; //the text of the modified expression

	/**
	 * The method actually modifies the mappable reference expression.
	 * @param expression The mappable reference expression to be modified
	 * @return The modified expression
	 */
	public abstract MappableReferenceExpression modifyMappableReference(
		MappableReferenceExpression expression);

	/**
	 * Visits and modifies a MappableReferenceExpression
	 * @param exp is the mappable reference expression to be modified
	 */
	public void modify(Expression exp)
	{
		// Both fields start at the input so that, when the visitor makes no change, the container
		// gets back the same expression.
		originalExp = exp;
		modifiedExp = exp;
		exp.accept(this);
		
		//validate the replaced expression
		if (modifiedExp instanceof MappableReferenceExpression)
			((MappableReferenceExpression)modifiedExp).getSegmentCount();

		//replace the original expression
		modifyExpressionInContainer(exp, modifiedExp);
	}

	/**
	 * Visits a mappable reference expression, modifies it and
	 * updates the expressions containing it if it has changed
	 * @param exp is the mapping.MappableReferenceExpression
	 */
	public void visit(MappableReferenceExpression exp)
	{
		// A subclass signals "no change" by returning the very same instance; only a different
		// instance triggers the text rewrite.
		Expression newExp = modifyMappableReference(exp);
		if (newExp != exp) {
			newExpText = newExp.getText();
			updateNestedExpressions(exp, newExp);
		}
	}

	/**
	 * Retrieves the new expression and updates all expressions
	 * from which the original mappable reference expression can
	 * be accessed
	 * @param oldExp is the original mappable reference expression
	 * @param newExp is the modified mappable reference expression
	 */
	private void updateNestedExpressions(Expression oldExp, Expression newExp)
	{
		// Recursion ends at the expression passed to modify; its text is overwritten with the
		// fully rebuilt text instead of being reparsed again.
		if (oldExp == originalExp)
			originalExp.setText(newExpText);
		else {
			EObject parent = oldExp.eContainer();
			if (parent instanceof Expression) {
				Expression pExp = (Expression)parent;
				String oldText = oldExp.getText();
				String newText = newExp.getText();
				String text = pExp.getText();
				// Only the first occurrence of the old text inside the parent is replaced, so a
				// parent holding the same text twice keeps the second copy. If the text is not
				// found, propagation stops at this level.
				int pos = text.indexOf(oldText);
				if (pos > -1) {
					StringBuffer buffer = new StringBuffer (text.substring(0, pos));
					buffer.append(newText);
					buffer.append(text.substring(pos + oldText.length()));
					newExpText = buffer.toString();
					// The parent is reparsed from the rewritten text, so modifiedExp ends up as a
					// new tree for the nearest rewritten ancestor, not the leaf the subclass
					// returned.
					modifiedExp = new MappingExpressionParser(newExpText).getExpression();
					updateNestedExpressions(pExp, modifiedExp);
				}
			}
		}
	}

	/**
	 * Replaces the original expression with new expression
	 * @param oldExp
	 * @param newExp
	 */
	private void modifyExpressionInContainer(Expression oldExp, Expression newExp)
	{
		// A top-level expression with no container is left in place; only its text was changed
		// during the visit.
		EObject parent = oldExp.eContainer();
		if (parent != null) {
			EStructuralFeature feature = oldExp.eContainingFeature();
			if (!feature.isMany())
				parent.eSet(feature, newExp);
			else { //expression is in an EList
				Object list = parent.eGet(feature);
				if (list instanceof EList) {
					EList el = (EList)list;
					int pos = el.indexOf(oldExp);
					if (pos > -1) {
						// Removing and then adding at the same index keeps the list order, so the
						// new expression takes exactly the old one's slot.
						el.remove(pos);
						el.add(pos, newExp);
					} 
				}
			}
		}
	}

}
