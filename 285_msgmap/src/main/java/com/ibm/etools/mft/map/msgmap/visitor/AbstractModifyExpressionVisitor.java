/*
 * Rewrites the text of a mapping expression tree from the inside out. modify puts the root's text
 * on a stack, and the visit methods push one text layer for each child expression as they descend.
 * A subclass changes an inner expression's text and calls modifyNestedExpressionTexts, which
 * splices that change into every enclosing layer using each layer's offset inside its parent.
 * Children are visited right to left, so a change in length never moves the offset of a child
 * still to be visited. If the root text ends up different, it is reparsed and the new tree
 * replaces the old one in its EMF container.
 */
package com.ibm.etools.mft.map.msgmap.visitor;

import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SimpleForClauseItem;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.NotExpression;
import com.ibm.etools.model.gplang.OperandExpression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.UnaryMinusExpression;
import com.ibm.etools.model.gplang.UnaryPlusExpression;

import java.util.Stack;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class AbstractModifyExpressionVisitor extends AbstractGpExpressionVisitor {

	/**
	 * One layer of the text stack: the current text of an expression and where that expression
	 * starts inside the text of the layer below it.
	 */
	private class ExpressionSegment {
		String text;

		int offset;

		ExpressionSegment(String text, int offset) {
			this.text = text;
			this.offset = offset;
		}

		ExpressionSegment(Expression expression) {
			this.text = expression.getText();
			this.offset = AbstractModifyExpressionVisitor.this.getExpressionTextOffset(expression);
		}
	}

	/**
	 * Bottom is the root expression and top is the expression being visited. It is rebuilt on each
	 * modify call, so the visit methods only work while modify is running.
	 */
	private Stack<ExpressionSegment> expTexts;

	public void modify(Expression expression) {
		if (expression != null) {
			expTexts = new Stack<ExpressionSegment>();
			final String originText = expression.getText();
			expTexts.push(new ExpressionSegment(originText, getExpressionTextOffset(expression)));
			expression.accept(this);
			final String newText = expTexts.pop().text;
			if (!originText.equals(newText)) {
				expression.setText(newText);
				// Reparsing builds a node tree that matches the rewritten text; only the text of
				// the old root has been updated.
				Expression newExp = new MappingExpressionParser(newText).getExpression();
				modifyExpressionInContainer(expression, newExp);
			}
		}
	}

	/**
	 * Example: the root "a + f(b)" is at offset 0, the layer "f(b)" is at offset 4, and the top
	 * layer "b" is at offset 2. If the expression now reads "cc", the layers become "cc", then
	 * "f(" + "cc" + ")" = "f(cc)", then "a + " + "f(cc)" + "" = "a + f(cc)". Nothing happens when
	 * the text is unchanged.
	 */
	protected void modifyNestedExpressionTexts(Expression expression) {
		ExpressionSegment layer = expTexts.peek();
		String toReplace = layer.text;
		String replacement = expression.getText();
		if (!toReplace.equals(replacement)) {
			// the parent layer texts must be modified in reversed order
			Stack<ExpressionSegment> reversedStack = new Stack<ExpressionSegment>();
			// remove the innermost layer from origin stack since it will be replaced by the modified text
			expTexts.pop();
			int offset = layer.offset;
			reversedStack.push(new ExpressionSegment(replacement, layer.offset));
			while (!expTexts.isEmpty()) {
				layer = expTexts.pop();
				String containerText = layer.text;
				// offset is the child's position in this container text and toReplace is the
				// child's old text, so exactly the old child's span is cut out.
				String newText = containerText.substring(0, offset) + replacement
						+ containerText.substring(offset + toReplace.length());
				reversedStack.push(new ExpressionSegment(newText, layer.offset));
				replacement = newText;
				toReplace = containerText;
				offset = layer.offset;
			}
			// push modified texts back to the origin stack 
			while (!reversedStack.isEmpty()) {
				expTexts.push(reversedStack.pop());
			}
		}
	}

	public void visit(FunctionCallExpression fcExp) {
		EList parameters = fcExp.getArgumentList();
		if (parameters != null) {
			// Iterates over a copy, so replacing an argument in the live list during a visit
			// cannot shift these indexes. The last argument goes first, which keeps the offsets of
			// earlier arguments valid.
			parameters = new BasicEList.UnmodifiableEList(parameters.size(), parameters.toArray());
			for (int i = parameters.size() - 1; i > -1; i--) {
				visitContainedExpression((Expression) parameters.get(i));
			}
		}
	}

	public void visit(NotExpression notExp) {
		if (notExp.getExpression() != null) {
			visitContainedExpression(notExp.getExpression());
		}
	}

	public void visit(UnaryMinusExpression minusExp) {
		if (minusExp.getExpression() != null) {
			visitContainedExpression(minusExp.getExpression());
		}
	}

	public void visit(UnaryPlusExpression notExp) {
		if (notExp.getExpression() != null) {
			visitContainedExpression(notExp.getExpression());
		}
	}

	public void visitOperand(OperandExpression operandExp) {
		// The right-hand side goes first, so a change in its length cannot move the left-hand
		// side's offset.
		if (operandExp.getRhsExpression() != null) {
			visitContainedExpression(operandExp.getRhsExpression());
		}
		if (operandExp.getLhsExpression() != null) {
			visitContainedExpression(operandExp.getLhsExpression());
		}
	}

	public void visit(MappableReferenceExpression mre) {
		if (mre.getMapRoot() instanceof IMsgMapRoot) {
			MapPathSegment segment = mre.getLastSegment();
			// Predicates are visited from the last path segment back to the first, again right to
			// left, and only for message map roots.
			while (segment != null && segment instanceof MsgPathComponent) {
				Expression predicate = ((MsgPathComponent) segment).getPredicate();
				if (predicate != null) {
					visitContainedExpression(predicate);
				}
				segment = segment.getPreviousSegment();
			}
		}
		// Copies the layer text, including any rewritten predicates, onto the reference itself.
		mre.setText(expTexts.peek().text);
	}

	public void visit(ForExpression forExp) {
		visitContainedExpression(forExp.getReturnExpression());
		EList forClauses = forExp.getClause();
		if (forClauses != null) {
			forClauses = new BasicEList.UnmodifiableEList(forClauses.size(), forClauses.toArray());
			for (int i = forClauses.size() - 1; i > -1; i--) {
				SimpleForClauseItem clause = (SimpleForClauseItem) forClauses.get(i);
				visitContainedExpression(clause.getPath());
			}
		}
	}

	private void visitContainedExpression(Expression expression) {
		// After accept, the top layer holds the child's text with any nested changes. The parent
		// layer was already updated by modifyNestedExpressionTexts, so popping loses nothing.
		expTexts.push(new ExpressionSegment(expression));
		expression.accept(this);
		expression.setText(expTexts.peek().text);
		expTexts.pop();
	}

	/**
	 * A single-valued feature is set directly. In a list, the new expression takes the old one's
	 * index. Nothing is replaced if the old expression has no container or is not found in the
	 * list.
	 */
	private void modifyExpressionInContainer(Expression oldExp, Expression newExp) {
		EObject container = oldExp.eContainer();
		if (container != null) {
			EStructuralFeature feature = oldExp.eContainingFeature();
			if (!feature.isMany()) {
				container.eSet(feature, newExp);
			} else {
				Object value = container.eGet(feature);
				if (value instanceof EList) {
					EList list = (EList) value;
					int index = list.indexOf(oldExp);
					if (index > -1) {
						list.remove(index);
						list.add(index, newExp);
					}
				}
			}
		}
	}

	/**
	 * Gives the start offset relative to the nearest expression ancestor. For example, a start of
	 * 14 inside a container starting at 10 gives 4. It returns 0 when a statement is reached first
	 * or there is no ancestor.
	 */
	private int getExpressionTextOffset(Expression expression) {
		EObject expContainer = expression.eContainer();
		while (expContainer != null) {
			if (expContainer instanceof Expression) {
				return expression.getStartOffset() - ((Expression) expContainer).getStartOffset();
			} else if (expContainer instanceof Statement) {
				return 0;
			}
			expContainer = expContainer.eContainer();
		}
		return 0;
	}

}
