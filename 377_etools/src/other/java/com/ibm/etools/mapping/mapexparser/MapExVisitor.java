package com.ibm.etools.mapping.mapexparser;

import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgTypeCast;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.model.gplang.AndExpression;
import com.ibm.etools.model.gplang.ErrorInExpression;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.GplangFactory;
import com.ibm.etools.model.gplang.LiteralExpression;
import com.ibm.etools.model.gplang.OperandExpression;
import com.ibm.etools.model.gplang.OrExpression;
import com.ibm.etools.model.gplang.UnaryMinusExpression;
import com.ibm.etools.model.gplang.UnaryPlusExpression;
import com.ibm.etools.model.gplang.VariableReferenceExpression;

import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Visitor used to build IR for an expression.
 */
public class MapExVisitor implements MapExParserVisitor {
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	// String used to delimit RDB mre components
	private static String MRE_RDB_DELIM = ".";
	// String for parsing expressions
	private String parserString = null;
	// sequential number of parsed nodes (for debugging)
	private int nodeCount = 0;
	
	/* 
	 * The column numbers in SimpleNode are not individual characters in the
	 * expression string, but rather positions between characters.
	 * Hence, to get what will become the Text property for the expression, subtract 1
	 * from the begin column value.
	 */	
	private String parseSubstring(int beginColumn, int stopColumn) {
		// The text is only available after visit(ASTStart) has stored the expression string.
		// Before that, every node's Text and every name derived from it is null.
		if (parserString == null) return null;
		// Columns are 1-based and inclusive at both ends, so only the begin column needs shifting.
		// For example, with "a + b", columns 1 to 5 become substring(0, 5), which is the whole
		// string.
		return parserString.substring((beginColumn-1),stopColumn);
	}
	/*
	 * Generic visitor method: visits children, passing the node itself as data.
	 * 
	 * @param node the node being visited.
	 * @param data may be null.
	 * @return the result of visiting the children.
	 */
	public Object visit(SimpleNode node, Object data) {
		// The node itself is passed as data, so children see a node rather than a segment
		// Collection.
		return node.childrenAccept(this, node);
	}

	/**
	 * Begin the visiting process by visiting the <code>Start</code> node
	 * 
	 * @param node an ASTStart instance.
	 * @param data presumed to be an expression String.
	 * @return instance of a mapping expression IR node -- Expression.
	 */
	public Object visit(ASTStart node, Object data) {
		// This must run before any child is visited, because every child builds its Text through
		// parseSubstring.
		parserString = (String)data;	// Set expression string inside visitor for substring() text
		int numChildren = node.jjtGetNumChildren(); // Check expected number of children
		if (numChildren!=1) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			// Error texts follow the form "expected:actual:nodeCount". Here exactly one child is
			// expected.
			errorNode.setText("1:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			return errorNode;
		} else {
			// Continue parsing...
			int currentNodeCount = nodeCount++;
			// Passing the ASTStart node as data is how descendants recognise they form the whole
			// expression. They return their own IR instead of wrapping it as a path segment.
			Object newExpression = node.jjtGetChild(0).jjtAccept(this, node);
			if (! (newExpression instanceof Expression)) {
				// Should be impossible, since ASTStart is at link from start to first token.
				ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
				// If newExpression were null, toString would throw here. Every shown visitor
				// returns a non-null Expression, or an ErrorInExpression, which is itself an
				// Expression.
				errorNode.setText("NoExpression:"+node.toString()+":"+Integer.toString(currentNodeCount)+":"+newExpression.toString());  // $NON-NLS-1$//$NON-NLS-2$
				// Associate (linearly) the error node as errorInExpression for the start node
				node.setErrorInExpression(errorNode);
				return (errorNode);
			} else {
				return(newExpression);
			}
		}
	}

	/**
	 * Logical OR production.
	 * 
	 * @param node an ASTOrExpression instance.
	 * @param data probably expression context data.
	 * @return instance of the OrExpression.
	 */
	public Object visit(ASTOrExpression node, Object data) {
		// Each binary production (OR, AND, comparison, additive and multiplicative) follows the
		// same steps. It checks for exactly two children, creates the IR node with offsets and
		// text, visits the LHS, and stops early if the node was flagged in error. Only then does
		// it visit the RHS.
		int numChildren = node.jjtGetNumChildren();
		if (numChildren!=2) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("2:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		// The count is captured before the increment, so error texts from this node report the
		// number this node was given. Children then advance the shared counter.
		int currentNodeCount = nodeCount++;
		OrExpression orExpr = GplangFactory.eINSTANCE.createOrExpression();
		orExpr.setStartOffset(node.getBeginColumn());
		orExpr.setStopOffset(node.getEndColumn());
		// The Text is set before the children are visited. It spans the whole operator expression,
		// not only the operands.
		orExpr.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));
		Object lhsExpr = node.jjtGetChild(0).jjtAccept(this, data);
		if (! (lhsExpr instanceof Expression)) {
			// LHS Expression failed.  Report and return.				
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("NoLHSExpression:"+node.toString()+":"+Integer.toString(currentNodeCount)+":"+lhsExpr.toString());  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return(errorNode);
		} else {
			orExpr.setLhsExpression((Expression)lhsExpr);
			// A child may flag this node through setErrorInExpression while it is visited. In that
			// case the partly built OR node, which has no RHS, is returned and the right operand
			// is never visited.
			if (node.isErrorInExpression()) {
				return(orExpr);
			} else {
				Object rhsExpr = node.jjtGetChild(1).jjtAccept(this, data);
				if (! (rhsExpr instanceof Expression)) {
					// RHS Expression failed.  Report and return.			
					ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
					errorNode.setText("NoRHSExpression:"+node.toString()+":"+Integer.toString(currentNodeCount)+":"+rhsExpr.toString());  // $NON-NLS-1$//$NON-NLS-2$
					node.setErrorInExpression(errorNode);
					return(errorNode);
				} else {
					orExpr.setRhsExpression((Expression)rhsExpr);
					return(orExpr);
				}
			}
		}
	}

	/**
	 * Logical AND production.
	 * 
	 * @param node an ASTAndExpression instance.
	 * @param data probably expression context data.
	 * @return instance of the AndExpression.
	 */
	public Object visit(ASTAndExpression node, Object data) {
		int numChildren = node.jjtGetNumChildren();
		if (numChildren!=2) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("2:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		int currentNodeCount = nodeCount++;
		AndExpression andExpr = GplangFactory.eINSTANCE.createAndExpression();
		andExpr.setStartOffset(node.getBeginColumn());
		andExpr.setStopOffset(node.getEndColumn());
		andExpr.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));
		// The LHS is visited before the RHS, so nodeCount values and any collection passed as data
		// are filled in source order.
		Object lhsExpr = node.jjtGetChild(0).jjtAccept(this, data);
		if (! (lhsExpr instanceof Expression)) {
			// LHS Expression failed.  Report and return.				
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("NoLHSExpression:"+node.toString()+":"+Integer.toString(currentNodeCount)+":"+lhsExpr.toString());  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return(errorNode);
		} else {
			andExpr.setLhsExpression((Expression)lhsExpr);
			// The partly built AND node, which has no RHS, is returned when a child has flagged
			// this node in error.
			if (node.isErrorInExpression()) {
				return(andExpr);
			} else {
				Object rhsExpr = node.jjtGetChild(1).jjtAccept(this, data);
				if (! (rhsExpr instanceof Expression)) {
					// RHS Expression failed.  Report and return.				
					ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
					errorNode.setText("NoRHSExpression:"+node.toString()+":"+Integer.toString(currentNodeCount)+":"+rhsExpr.toString());  // $NON-NLS-1$//$NON-NLS-2$
					node.setErrorInExpression(errorNode);
					return(errorNode);
				} else {
					andExpr.setRhsExpression((Expression)rhsExpr);
					return(andExpr);
				}
			}
		}
	}

	/**
	 * Comparison production.
	 * 
	 * @param node an ASTComparisonExpression instance.
	 * @param data probably expression context data.
	 * @return instance of the particular OperandExpression (e.g., EqualExpression).
	 *        
	 * Note: comparison IR nodes (a subclass of OperandExpression) must 
	 * specialize for the actual operation.  This is fine, since EMF generates switch()
	 * statements, which are happy to check for instances of all subclasses.
	 */
	public Object visit(ASTComparisonExpression node, Object data) {
		int numChildren = node.jjtGetNumChildren();
		if (numChildren!=2) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("2:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		int currentNodeCount = nodeCount++;
		OperandExpression compNode = null;
		// Operator codes 2 to 6 select Equal, NotEqual, LessThan, GreaterThan and LessThanOrEqual.
		// Any other code, including an unexpected one, produces GreaterThanOrEqual.
		switch (((ASTComparisonExpression)node).getOperator()) {
		case 2:
			compNode = (OperandExpression)GplangFactory.eINSTANCE.createEqualExpression();
			break;
		case 3:
			compNode = (OperandExpression)GplangFactory.eINSTANCE.createNotEqualExpression();
			break;
		case 4:
			compNode = (OperandExpression)GplangFactory.eINSTANCE.createLessThanExpression();
			break;
		case 5:
			compNode = (OperandExpression)GplangFactory.eINSTANCE.createGreaterThanExpression();
			break;
		case 6:
			compNode = (OperandExpression)GplangFactory.eINSTANCE.createLessThanOrEqualExpression();
			break;
		default:
			compNode = (OperandExpression)GplangFactory.eINSTANCE.createGreaterThanOrEqualExpression();
			break;
		}
		compNode.setStartOffset(node.getBeginColumn());
		compNode.setStopOffset(node.getEndColumn());
		compNode.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));
		Object lhsExpr = node.jjtGetChild(0).jjtAccept(this, data);
		if (! (lhsExpr instanceof Expression)) {
			// LHS comparison expression failed.  Report and return.				
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("NoLHSExpression:"+node.toString()+":"+Integer.toString(currentNodeCount)+":"+lhsExpr.toString());  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return(errorNode);
		} else {
			compNode.setLhsExpression((Expression)lhsExpr);
			// The comparison node is returned without its RHS if the node was flagged in error
			// during the LHS visit.
			if (node.isErrorInExpression()) {
				return(compNode);
			} else {
				Object rhsExpr = node.jjtGetChild(1).jjtAccept(this, data);
				if (! (rhsExpr instanceof Expression)) {
					// RHS comparison expression failed.  Report and return.				
					ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
					errorNode.setText("NoRHSExpression:"+node.toString()+":"+Integer.toString(currentNodeCount)+":"+rhsExpr.toString());  // $NON-NLS-1$//$NON-NLS-2$
					node.setErrorInExpression(errorNode);
					return(errorNode);
				} else {
					compNode.setRhsExpression((Expression)rhsExpr);
					return(compNode);
				}
			}
		}
	}
	
	/**
	 * Additive expression production.
	 * 
	 * @param node an ASTAdditiveExpression instance.
	 * @param data probably expression context data.
	 * @return instance of the AdditiveExpression (e.g., PlusExpression).
	 * 
	 * Note: the additive expression IR subclasses (a subclass of OperandExpression) 
	 * specialize for the actual operation.  This is fine, since EMF generates 
	 * <code>switch()</code> statements, which are conformant with all subclasses.
	 */
	public Object visit(ASTAdditiveExpression node, Object data) {
		int numChildren = node.jjtGetNumChildren();
		if (numChildren!=2) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("2:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		int currentNodeCount = nodeCount++;
		OperandExpression addNode = null;
		// Create node with appropriate type, based on operator
		if (((ASTAdditiveExpression)node).getOperator()==8) {
			addNode = (OperandExpression)GplangFactory.eINSTANCE.createPlusExpression();
		} else {
			addNode = (OperandExpression)GplangFactory.eINSTANCE.createMinusExpression();
		}
		addNode.setStartOffset(node.getBeginColumn());
		addNode.setStopOffset(node.getEndColumn());
		addNode.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));
		Object lhsExpr = node.jjtGetChild(0).jjtAccept(this, data);
		if (! (lhsExpr instanceof Expression)) {
			// LHS additive expression failed.  Report and return.				
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("NoLHSExpression:"+node.toString()+":"+Integer.toString(currentNodeCount)+":"+lhsExpr.toString());  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return(errorNode);
		} else {
			addNode.setLhsExpression((Expression)lhsExpr);
			if (node.isErrorInExpression()) {
				return(addNode);
			} else {
				Object rhsExpr = node.jjtGetChild(1).jjtAccept(this, data);
				if (! (rhsExpr instanceof Expression)) {
					// RHS additive expression failed.  Report and return.				
					ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
					errorNode.setText("NoRHSExpression:"+node.toString()+":"+Integer.toString(currentNodeCount)+":"+rhsExpr.toString());  // $NON-NLS-1$//$NON-NLS-2$
					node.setErrorInExpression(errorNode);
					return(errorNode);
				} else {
					addNode.setRhsExpression((Expression)rhsExpr);
					return(addNode);
				}
			}
		}
	}

	/**
	 * Multiplicative expression production.
	 * 
	 * @param node an ASTMultiplicativeExpression instance.
	 * @param data probably expression context data.
	 * @return instance of the multiplicative expression (TimesExpression or DivideExpression).
	 * 
	 * Note: the various multiplicative expression IR subclasses (a subclass of OperandExpression) 
	 * specialize for the actual operation.  This is fine, since EMF generates 
	 * <code>switch()</code> statements, which are compliant with all subclasses.
	 */
	public Object visit(ASTMultiplicativeExpression node, Object data) {
		int numChildren = node.jjtGetNumChildren();
		if (numChildren!=2) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("2:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		int currentNodeCount = nodeCount++;
		OperandExpression mulNode = null;
		// Create Multiplicative node with appropriate operator type
		if (((ASTMultiplicativeExpression)node).getOperator()==10) {
			mulNode = (OperandExpression)GplangFactory.eINSTANCE.createTimesExpression();
		} else {
			mulNode = (OperandExpression)GplangFactory.eINSTANCE.createDivideExpression();
		}
		mulNode.setStartOffset(node.getBeginColumn());
		mulNode.setStopOffset(node.getEndColumn());
		mulNode.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));
		Object lhsExpr = node.jjtGetChild(0).jjtAccept(this, data);
		if (! (lhsExpr instanceof Expression)) {
			// LHS Multiplicative expression failed.  Report and return.				
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("NoLHSExpression:"+node.toString()+":"+Integer.toString(currentNodeCount)+":"+lhsExpr.toString());  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return(errorNode);
		} else {
			mulNode.setLhsExpression((Expression)lhsExpr);
			if (node.isErrorInExpression()) {
				return(mulNode);
			} else {
				Object rhsExpr = node.jjtGetChild(1).jjtAccept(this, data);
				if (! (rhsExpr instanceof Expression)) {
					// RHS Multiplicative expression failed.  Report and return.				
					ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
					errorNode.setText("NoRHSExpression:"+node.toString()+":"+Integer.toString(currentNodeCount)+":"+rhsExpr.toString());  // $NON-NLS-1$//$NON-NLS-2$
					node.setErrorInExpression(errorNode);
					return(errorNode);
				} else {
					mulNode.setRhsExpression((Expression)rhsExpr);
					return(mulNode);
				}
			}
		}
	}

	/**
	 * Unary expression production.
	 * 
	 * @param node an ASTUnaryExpression instance.
	 * @param data probably expression context data.
	 * @return instance of the unary operator expression (UnaryMinusExpression or UnaryPlusExpression).
	 */
	public Object visit(ASTUnaryExpression node, Object data) {
		int numChildren = node.jjtGetNumChildren();
		if (numChildren!=1) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("1:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		// Unlike the binary productions, the operand is visited before the unary IR node exists.
		// The node's offsets and text are set afterwards.
		int currentNodeCount = nodeCount++;
		Object unaryExpr = node.jjtGetChild(0).jjtAccept(this, data);
		if (! (unaryExpr instanceof Expression)) {
			// Unary expression failed.  Report and return.				
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("NoExpression:"+node.toString()+":"+Integer.toString(currentNodeCount)+":"+unaryExpr.toString());  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return(errorNode);
		} else {
			Object uplusMinusExpr = null;
			// Only operator code 13 yields UnaryMinus. Every other code yields UnaryPlus.
			if (((ASTUnaryExpression)node).getOperator()==13) {
				uplusMinusExpr = GplangFactory.eINSTANCE.createUnaryMinusExpression();
				((UnaryMinusExpression)uplusMinusExpr).setExpression((Expression)unaryExpr);
			} else {
				uplusMinusExpr = GplangFactory.eINSTANCE.createUnaryPlusExpression();
				((UnaryPlusExpression)uplusMinusExpr).setExpression((Expression)unaryExpr);
			}
			((Expression)uplusMinusExpr).setStartOffset(node.getBeginColumn());
			((Expression)uplusMinusExpr).setStopOffset(node.getEndColumn());
			((Expression)uplusMinusExpr).setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));
			return(uplusMinusExpr);
		}
	}

	/**
	 * Relative-path-expression production.
	 * 
	 * @param node an ASTRelativePathExpression instance.
	 * @param data expected to be null.
	 * @return instance of a MappableReferenceExpression with MapPathSegments.
	 */
	public Object visit(ASTRelativePathExpression node, Object data) {
		int numChildren = node.jjtGetNumChildren();
		// The text is taken before the child count is checked, but it is used only on success.
		String relativePathText = parseSubstring(node.getBeginColumn(), node.getEndColumn());
		// A relative path needs at least two steps. Fewer children is reported with the ">1" error
		// prefix.
		if (numChildren<2) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText(">1:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		++nodeCount;
		MappableReferenceExpression relativePath = MaplangFactory.eINSTANCE.createMappableReferenceExpression();
		relativePath.setStartOffset(node.getBeginColumn());
		relativePath.setStopOffset(node.getEndColumn());
		relativePath.setText(relativePathText);
		relativePath.setNextSegment(null);
		// Put all the axisSteps in a Collection
		Collection segmentHolder = new Vector();
		node.childrenAccept(this, segmentHolder);
		// Slide through the Collection and tie together
		Iterator segments = segmentHolder.iterator();
		if (segments.hasNext()) {
			MapPathSegment segment = (MapPathSegment)segments.next();
			// Set the first segment on the MappableReferenceExpression and link back.
			relativePath.setName(parseSubstring(segment.getStartOffset(), segment.getStopOffset()).trim());
			if (segments.hasNext()) {
				MapPathSegment nextSegment = (MapPathSegment)segments.next();
				// Only the second segment is attached here. Any later segments were already
				// chained to it by the step visitors through the shared collection.
				relativePath.setNextSegment(nextSegment);
				nextSegment.setPreviousSegment(relativePath);
			}
		}
		// A relative path is always the head of its chain, so it has no previous segment.
		relativePath.setPreviousSegment(null);
		return(relativePath);
	}
	
	/**
	 * Axis-step production.
	 * 
	 * @param node an ASTAxisStep instance.
	 * @param data expected to be an instance of ASTStart.
	 * @return instance of a MapPathSegment.
	 */
	public Object visit(ASTAxisStep node, Object data) {
		int numChildren = node.jjtGetNumChildren();
		if (numChildren!=1) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("1:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		++nodeCount;
		// The ASTAxisStep will contain the type cast info (i.e., data,attribute,element)
		MapPathSegment axisSegment = (MapPathSegment)node.jjtGetChild(0).jjtAccept(this, data);
		// If the node was flagged in error, null is returned instead of a segment.
		if (node.isErrorInExpression()) return(null);
		// If data is an ASTStart, then we should return (not add) and adjust offsets
		if (data instanceof ASTStart) {
			return axisSegment;
		}
		// The AxisStep collection is the last object in the collection
		Object[] stepCollection = ((Collection)data).toArray();
		if (stepCollection.length>0) {
			// The forward-step child has already appended its segment. The last element is that
			// segment, and its offsets are widened to cover the whole axis step.
			axisSegment =  (MapPathSegment)stepCollection[stepCollection.length-1];
			// Adjust offsets for the axisStep, not the ForwardStep segment
			axisSegment.setStartOffset(node.getBeginColumn());
			axisSegment.setStopOffset(node.getEndColumn());
			return(axisSegment);
		} else {
			// An empty collection means the child added nothing, and null is returned.
			return(null);
		}
	}

	/**
	 * Forward-step production.
	 * 
	 * @param node an ASTForwardStep instance.
	 * @param data an ASTStart instance or the Collection of segments.
	 * @return the particular instance of the child expression type.
	 */
	public Object visit(ASTForwardStep node, Object data) {
		int numChildren = node.jjtGetNumChildren();
		if (numChildren!=1) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("1:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		++nodeCount;
		// The child is visited with the step's type cast as data
		Object childSegment = node.jjtGetChild(0).jjtAccept(this, node.getTypeCast());
		if (node.isErrorInExpression()) return(null);
		MapPathSegment forwardSegment = (MapPathSegment)childSegment;
		// If data is an ASTStart, then this is the first forward step rooted at previous axis step.
		// The caller will just return the forwardSegment.
		if (data instanceof ASTStart) {
			return(forwardSegment);
		}
		// Otherwise, link to the previous MapPathSegment in the collection
		Object[] stepCollection = ((Collection)data).toArray();
		if (stepCollection.length>0) {
			// Linking to the current last element before appending keeps the next and previous
			// links in source order.
			MapPathSegment prevLinkSegment = (MapPathSegment)stepCollection[stepCollection.length-1];
			prevLinkSegment.setNextSegment(forwardSegment);
			forwardSegment.setPreviousSegment(prevLinkSegment);
		}
		// Now, add the segment to the collection and return it.
		((Collection)data).add(forwardSegment);
		return(forwardSegment);
	}

	/**
	 * Attribute-test production.
	 * 
	 * @param node an ASTAttributeTest instance.
	 * @param data expected to be an instance of MsgTypeCast.
	 * @return instance of a MapPathSegment.
	 */
	public Object visit(ASTAttributeTest node, Object data) {
		// This segment is a terminal entry in the data path list, hence, has only 1-2 QName children (for namespace)
		int numChildren = node.jjtGetNumChildren();		
		// One or two QName children are accepted. The single "|" evaluates both sides, which is
		// harmless here.
		if ((numChildren<1)|(numChildren>2)) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("1|2:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		// The counter advances once per QName child, not once per node.
		nodeCount = nodeCount + numChildren;
		// The local name and namespace come from the node's entity name and entity type. They are
		// trimmed when not null.
		String localName=node.getEntityName();
		if (localName!=null) localName = localName.trim();
		String namespace=node.getEntityType();
		if (namespace!=null) namespace = namespace.trim();
		MsgPathComponent mpc = (MsgPathComponent)MsgFactory.eINSTANCE.createMsgPathComponent((MsgTypeCast)data, localName, namespace);
		// Visit the QNames (attribute name and possible namespace)
		node.childrenAccept(this, mpc);
		return (mpc);
	}

	/**
	 * Element-test production.
	 * 
	 * @param node an ASTElementTest instance.
	 * @param data expected to be an instance of MsgTypeCast.
	 * @return instance of a MapPathSegment.
	 */
	public Object visit(ASTElementTest node, Object data) {
		// This segment is a terminal entry in the data path list, hence, has only 1-2 QName children (for namespace)
		int numChildren = node.jjtGetNumChildren();		
		if ((numChildren<1)|(numChildren>2)) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("1|2:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		// The counter advances once per QName child, not once per node.
		nodeCount = nodeCount + numChildren;
		String localName=node.getEntityName();
		if (localName!=null) localName = localName.trim();
		String namespace=node.getEntityType();
		if (namespace!=null) namespace = namespace.trim();
		MsgPathComponent mpc = (MsgPathComponent)MsgFactory.eINSTANCE.createMsgPathComponent((MsgTypeCast)data, localName, namespace);
		// Visit the QNames (element name and possible namespace)
		node.childrenAccept(this, mpc);
		return (mpc);
	}

	/**
	 * Name-test production.
	 * 
	 * @param node an ASTNameTest instance.
	 * @param data expected to be an instance of MsgTypeCast.
	 * @return instance of a MapPathSegment.
	 */
	public Object visit(ASTNameTest node, Object data) {
		// This segment is a terminal entry in the data path list, hence, has only 1 name child
		int numChildren = node.jjtGetNumChildren();		
		if (numChildren!=1) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("1:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		++nodeCount;
		java.lang.String localPart = node.getEntityName();
		if (localPart!=null) localPart = localPart.trim();
		// Only a local part is passed here, with no namespace.
		MsgPathComponent mpc = (MsgPathComponent)MsgFactory.eINSTANCE.createMsgPathComponent((MsgTypeCast)data, localPart);
		// Visit child (name)
		node.jjtGetChild(0).jjtAccept(this, mpc);
		return(mpc);
	}

	/**
	 * Qname production.
	 * 
	 * @param node an ASTQname instance.
	 * @param data expected to be null.
	 * @return null -- the string information is retrieved by the caller.
	 */
	public Object visit(ASTQName node, Object data) {
		// The first child is treated as the local name and any later child as the namespace. The
		// trimmed strings are local to this method and discarded, so this visit has no effect and
		// returns null.
		if (node.jjtGetParent().jjtGetChild(0)==node) {
			// We are the first QName, hence, local name
			java.lang.String localPart = node.getPrefixName();
			if (localPart!=null) localPart = localPart.trim();
			java.lang.String namePart = node.getlocalPartName();
			if (namePart!=null) namePart = namePart.trim();
		} else {
			// Namespace is down second level...
			java.lang.String namespacePart = node.getPrefixName();
			if (namespacePart!=null) namespacePart = namespacePart.trim();
			java.lang.String localPart = node.getlocalPartName();
			if (localPart!=null) localPart = localPart.trim();
		}
		return (null);
	}

	/**
	 * Parenthesized-expression production.
	 * 
	 * @param node an ASTParenthesizedExpression instance.
	 * @param data an ASTStart instance or the Collection of segments.
	 * @return the inner expression, or a MapPathSegment when part of a path.
	 */
	public Object visit(ASTParenthesizedExpression node, Object data) {
		int numChildren = node.jjtGetNumChildren();
		if (numChildren!=1) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("1:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		int currentNodeCount = nodeCount++;
		Object parenExpr = node.jjtGetChild(0).jjtAccept(this, data);
		if (! (parenExpr instanceof Expression)) {
			// Parenthesized expression failed.  Report and return.				
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("NoExpression:"+node.toString()+":"+Integer.toString(currentNodeCount)+":"+parenExpr.toString());  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return(errorNode);
		} else {
			// If whole expression, then simply return expression.  If preceded 
			// by data or name, then wrap as segment and return.
			if (data instanceof ASTStart) return (parenExpr);
			MapPathSegment segment = MsgFactory.eINSTANCE.createMsgPathComponent();
			segment.setStartOffset(node.getBeginColumn());
			segment.setStopOffset(node.getEndColumn());
			// Get collection, and link previous segment to new segment.
			Object[] stepCollection = ((Collection)data).toArray();
			// The new segment is linked after the current last one and then appended, the same
			// pattern the other path elements use.
			if (stepCollection.length>0) {
				MapPathSegment prevLinkSegment = (MapPathSegment)stepCollection[stepCollection.length-1];
				prevLinkSegment.setNextSegment(segment);
				segment.setPreviousSegment(prevLinkSegment);
			}
			// The segment is a link in the chain.
			((Collection)data).add(segment);
			return (segment);
		}
	}

	/**
	 * Variable-reference production.
	 * 
	 * @param node an ASTVariableRef instance.
	 * @param data an ASTStart instance or the Collection of segments.
	 * @return instance of an expression (e.g., MappableReferenceExpression)
	 */
	public Object visit(ASTVariableRef node, Object data) {
		int numChildren = node.jjtGetNumChildren();
		if (numChildren!=1) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("1:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		int currentNodeCount = nodeCount++;
		// A variable reference is handled in one of three ways. RDB paths are delegated to their
		// visitor, MQ constants return their own IR directly, and anything else becomes a
		// reference named by its trimmed source text.
		if (node.jjtGetChild(0) instanceof ASTRdbMapPath) {
			// Delegate parsing to the RDB map path child
			Object primaryExpr = node.jjtGetChild(0).jjtAccept(this, data);
			if (! (primaryExpr instanceof Expression)) {
				// RDB map path expression failed.  Report and return.				
				ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
				errorNode.setText("NoExpression:"+node.toString()+":"+Integer.toString(currentNodeCount)+":"+primaryExpr.toString());  // $NON-NLS-1$//$NON-NLS-2$
				node.setErrorInExpression(errorNode);
				return(errorNode);
			} else {
				// If the node was flagged in error, the RDB result is returned even when a
				// collection is present, so no segment is appended.
				if (node.isErrorInExpression()) {
					return(primaryExpr);
				} else {
					// If whole expression, then simply return expression.  If preceded 
					// by data or name, then wrap as segment and return.
					if (data instanceof ASTStart) return (primaryExpr);
					MapPathSegment segment = MsgFactory.eINSTANCE.createMsgPathComponent();
					segment.setStartOffset(node.getBeginColumn());
					segment.setStopOffset(node.getEndColumn());
					// Get collection, and link previous segment to new segment.
					Object[] stepCollection = ((Collection)data).toArray();
					if (stepCollection.length>0) {
						MapPathSegment prevLinkSegment = (MapPathSegment)stepCollection[stepCollection.length-1];
						prevLinkSegment.setNextSegment(segment);
						segment.setPreviousSegment(prevLinkSegment);
					}
					// The segment is a link in the chain.
					((Collection)data).add(segment);
					return (segment);
				}
			}
		} else if (node.jjtGetChild(0) instanceof ASTMqConstant) {
			// The MQ result is returned unwrapped, even inside a path, so nothing is added to the
			// segment collection.
			return(node.jjtGetChild(0).jjtAccept(this, data));
		} else {
			// ALL non-RDB and non-MQ variableRef expressions are simply MREs.
			MappableReferenceExpression relativeVarRef = MaplangFactory.eINSTANCE.createMappableReferenceExpression();
			relativeVarRef.setStartOffset(node.getBeginColumn());
			relativeVarRef.setStopOffset(node.getEndColumn());
			relativeVarRef.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));
			relativeVarRef.setPreviousSegment(null);
			relativeVarRef.setNextSegment(null);
			// The name is the trimmed Text, so it fails with a null Text just as parseSubstring
			// does before ASTStart.
			relativeVarRef.setName(relativeVarRef.getText().trim());
			if (data instanceof ASTStart) return(relativeVarRef);
			MapPathSegment segment = MsgFactory.eINSTANCE.createMsgPathComponent();
			segment.setStartOffset(node.getBeginColumn());
			segment.setStopOffset(node.getEndColumn());
			// Get collection, and link previous segment to new segment.
			Object[] stepCollection = ((Collection)data).toArray();
			if (stepCollection.length>0) {
				MapPathSegment prevLinkSegment = (MapPathSegment)stepCollection[stepCollection.length-1];
				prevLinkSegment.setNextSegment(segment);
				segment.setPreviousSegment(prevLinkSegment);
			}
			// The child is visited with the new segment as data, after linking and before
			// appending. The reference expression built above is discarded in this branch.
			node.jjtGetChild(0).jjtAccept(this, segment);
			// The segment is a link in the chain.
			((Collection)data).add(segment);
			return (segment);
		}
	}

	/**
	 * RdbMapPath production.
	 * 
	 * @param node an ASTRdbMapPath instance.
	 * @param data expects to be a Collection.
	 * @return instance of an MappableReferenceExpression modified for RDB.
	 */
	public Object visit(ASTRdbMapPath node, Object data) {
		int startColumns = node.getBeginColumn();
		String name = parseSubstring(startColumns, node.getEndColumn());
		// Now, parse into parts and load into 5 elements (max) of an MRE name vector
		StringTokenizer mreRDBParts = new StringTokenizer(name, MRE_RDB_DELIM);
		// countTokens ignores empty pieces between dots. Only 1 or 5 tokens are accepted: a bare
		// name, or a name followed by four RDB parts.
		int numElements = mreRDBParts.countTokens();
		if ((numElements!=1)&(numElements!=5)) {
		    ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("1|5:"+Integer.toString(numElements)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		++nodeCount;
		MappableReferenceExpression mre = MaplangFactory.eINSTANCE.createMappableReferenceExpression();
		mre.setStartOffset(startColumns);
		mre.setStopOffset(node.getEndColumn());
		mre.setText(name);
		mre.setPreviousSegment(null);
		mre.setNextSegment(null);
		// The first token becomes the reference name. The loop consumes the remaining four tokens,
		// so case 4 is the last one reached and the default case cannot run with five tokens.
		mre.setName(mreRDBParts.nextToken().trim()); // MRE is the first element
		// Now, create and link the 4 expression links
		MapPathSegment nextSegment = null;
		MapPathSegment prevSegment = null;
		String intermediateName = null;
		for (int x=1; x<numElements; x++) {
			// Peel of next parameter and trim for whitespace
			intermediateName = mreRDBParts.nextToken().trim();
			switch (x) {
			case 1: // RDB name
				nextSegment = RdbFactory.eINSTANCE.createRdbPathComponent(intermediateName, null, null, null);
				// Link to map MRE for 1st element
				mre.setNextSegment(nextSegment);
				nextSegment.setPreviousSegment(mre);
				// After case 1 runs, the start column stands at the end of the first token. The
				// "+1" below then steps over the dot.
				startColumns = startColumns + mre.getName().length();
				break;
			case 2: // Table 
				nextSegment = RdbFactory.eINSTANCE.createRdbPathComponent(null, intermediateName, null, null);
				break;
			case 3: // Column name
				nextSegment = RdbFactory.eINSTANCE.createRdbPathComponent(null, null, intermediateName, null);
				break;
			case 4: // Column type
				nextSegment = RdbFactory.eINSTANCE.createRdbPathComponent(null, null, null, intermediateName);
				break;
			default:
				nextSegment = RdbFactory.eINSTANCE.createRdbPathComponent();
				break;
			}
			// Set and link the RDB strings (if necessary)
			if (prevSegment!=null) {
				prevSegment.setNextSegment(nextSegment);
				nextSegment.setPreviousSegment(prevSegment);
			}
			// Adjust the stop and start columns accordingly
			nextSegment.setStartOffset(startColumns+1);
			startColumns = startColumns + intermediateName.length();
			nextSegment.setStopOffset(startColumns++);
			prevSegment = nextSegment;
		}
		return (mre);
	}

	/**
	 * MqConstant production.
	 * 
	 * @param node an ASTMqConstant instance.
	 * @param data expects to be a Collection.
	 * @return instance of an VariableReferenceExpression for MQ.
	 */
	public Object visit(ASTMqConstant node, Object data) {
		int startColumn = node.getBeginColumn();
		// The whole source text serves as both the Text and the Name.
		String name = parseSubstring(startColumn, node.getEndColumn());
		// Create the MQ VariableRef
		++nodeCount;
		VariableReferenceExpression  varRef = GplangFactory.eINSTANCE.createVariableReferenceExpression();
		varRef.setStartOffset(startColumn);
		varRef.setStopOffset(node.getEndColumn());
		varRef.setText(name);
		varRef.setName(name);
		return(varRef);
	}

	/**
	 * Function-call production.
	 * 
	 * @param node an ASTFunctionCall instance.
	 * @param data an ASTStart instance or the Collection of segments.
	 * @return instance of a FunctionCallExpression with arguments.
	 */
	public Object visit(ASTFunctionCall node, Object data) {
		int numChildren = node.jjtGetNumChildren();
		// The node may have zero children, in which case the argument list stays empty.
		if (numChildren<0) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("<0:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		int currentNodeCount = nodeCount++;
		FunctionCallExpression  fce = GplangFactory.eINSTANCE.createFunctionCallExpression();
		fce.setStartOffset(node.getBeginColumn());
		fce.setStopOffset(node.getEndColumn());
		fce.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));
		// The function name runs from the call's begin column to its name-end column, trimmed.
		fce.setName(parseSubstring(node.getBeginColumn(), node.getFuncNameEndColumn()).trim());
		EList argList = fce.getArgumentList();
		for (int x=0; x<numChildren; x++) {
			// Each argument receives the same data. Inside a path, arguments that are path
			// elements append to the same collection as the call.
			Object arg = node.jjtGetChild(x).jjtAccept(this, data);
			if (! (arg instanceof Expression)) {
				// Function call argument expression failed.  Report and return.				
				ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
				errorNode.setText("NoExpression:"+node.toString()+":"+Integer.toString(currentNodeCount)+":"+arg.toString());  // $NON-NLS-1$//$NON-NLS-2$
				node.setErrorInExpression(errorNode);
				return (errorNode);
			} else {
				argList.add(arg);
			}
			// Once a child flags this call in error, the remaining arguments are skipped. The call
			// built so far is still returned or wrapped.
			if (node.isErrorInExpression()) break;
		}
		// If whole expression, then simply return expression.  If preceded 
		// by data or name, then wrap as segment and return.
		if (data instanceof ASTStart) return (fce);
		MapPathSegment segment = MsgFactory.eINSTANCE.createMsgPathComponent();
		segment.setStartOffset(node.getBeginColumn());
		segment.setStopOffset(node.getEndColumn());
		// Get collection, and link previous segment to new segment.
		Object[] stepCollection = ((Collection)data).toArray();
		if (stepCollection.length>0) {
			MapPathSegment prevLinkSegment = (MapPathSegment)stepCollection[stepCollection.length-1];
			prevLinkSegment.setNextSegment(segment);
			segment.setPreviousSegment(prevLinkSegment);
		}
		// The segment is a link in the chain.
		((Collection)data).add(segment);
		return (segment);
	}
	
	/**
	 * Literal production.
	 * 
	 * @param node an ASTLiteral instance.
	 * @param data an ASTStart instance or the Collection of segments.
	 * @return instance of a LiteralExpression.
	 */
	public Object visit(ASTLiteral node, Object data) {
		int numChildren = node.jjtGetNumChildren();
		if (numChildren!=0) {
			ErrorInExpression errorNode = GplangFactory.eINSTANCE.createErrorInExpression();
			errorNode.setText("0:"+Integer.toString(numChildren)+":"+Integer.toString(nodeCount));  // $NON-NLS-1$//$NON-NLS-2$
			node.setErrorInExpression(errorNode);
			return (errorNode);
		}
		++nodeCount;
		LiteralExpression  litExpr = GplangFactory.eINSTANCE.createLiteralExpression();
		litExpr.setStartOffset(node.getBeginColumn());
		litExpr.setStopOffset(node.getEndColumn());
		litExpr.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));
		// Type codes 2 to 5 map to Long, BigDecimal, Double and String. Any other code leaves the
		// literal's EType unset.
		switch (node.getLiteralType()) {
			case 2:
				litExpr.setEType(EcorePackage.eINSTANCE.getELongObject());
				break;
			case 3:
				litExpr.setEType(EcorePackage.eINSTANCE.getEBigDecimal());
				break; 
			case 4:
				litExpr.setEType(EcorePackage.eINSTANCE.getEDoubleObject());
				break;
			case 5:
				litExpr.setEType(EcorePackage.eINSTANCE.getEString());
				break;
			default:
		}
		// If whole expression, then simply return expression.  If preceded 
		// by data or name, then wrap as segment and return.
		if (data instanceof ASTStart) return (litExpr);
		MapPathSegment segment = MsgFactory.eINSTANCE.createMsgPathComponent();
		segment.setStartOffset(node.getBeginColumn());
		segment.setStopOffset(node.getEndColumn());
		// Get collection, and link previous segment to new segment.
		Object[] stepCollection = ((Collection)data).toArray();
		if (stepCollection.length>0) {
			MapPathSegment prevLinkSegment = (MapPathSegment)stepCollection[stepCollection.length-1];
			prevLinkSegment.setNextSegment(segment);
			segment.setPreviousSegment(prevLinkSegment);
		}
		// The segment is a link in the chain.
		((Collection)data).add(segment);
		return (segment);
	}
}
