package com.ibm.etools.mapping.mapexparser;

import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SimpleForClauseItem;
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
import com.ibm.etools.model.gplang.VariableDeclarationExpression;
import com.ibm.etools.model.gplang.VariableReferenceExpression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Visitor class for the mapping expression AST
 * 
 * The Visitor class must implement the MapExParserVisitor interface class.
 */ 
public class MapExVisitor implements MapExParserVisitor {
	
	/** Message Map identification string
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " +
												"(c)Copyright Example Vendor Corporation 2002, 2015 - " +
												"All Rights Reserved. " +
												"US Government Users Restricted Rights - " +
												"Use,duplication or disclosure restricted by " +
												"GSA ADP Schedule Contract with Example Vendor Corp.";
	
	/** Separator used to split message broker database path MappableReferenceExpressions into segments.
	 */
	public static String MRE_RDB_DELIM = ".";

	/** Expression to parse
	 */
	private String parserString = null;
	
	/** Node counter for debugging purposes
	 */
	private int nodeCount = 0;

	/** Retrieves a substring from the <code>parserString</code>
	 *  @param beginCol the 1-based index value of the first character to extract
	 *  @param endCol the 1-based index value of the last character to extract
	 *  @return the substring
	 */
	private String parseSubstring(int beginCol, int endCol) {
		// Cannot do substring on null object
		if (parserString == null) return null;
		// Columns are 1-based and inclusive, while substring takes a 0-based start and an
		// exclusive end. For example, columns 3 to 5 become substring(2, 5), which yields the 3rd,
		// 4th and 5th characters.
		return parserString.substring(beginCol-1, endCol);
	}
	
	/** Generic implementation for visiting nodes.
	 *  Recurses down the tree.
	 *  @param node the node being visited
	 *  @param unused a generic parameter
	 *  @return result of visiting the node
	 *  @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(SimpleNode,Object)
	 */
	public Object visit(SimpleNode node, Object unused) {
		// The node itself is passed on as the data argument, so its children receive a node rather
		// than a segment collection.
		return node.childrenAccept(this, node);
	}
	
	/*****************************************************************
	 * Start of MapExParserVisitor interface
	 ****************************************************************/
	
	/** Convert a node.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param mapexString the mapping expression to convert
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTStart, Object)
	 */
	public Object visit(ASTStart node, Object mapexString) {
		Object result = null;
		
		// Save the string to convert
		parserString = (String)mapexString;
	
		// The start node must wrap exactly one expression. Error texts follow the form
		// expected:actual:nodeCount.
		int numchildren = node.jjtGetNumChildren();
		if (numchildren != 1) {
			ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
			error.setText("1:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			result = error;
		}
		else {
			// process an ASTStart node
			int id = nodeCount;
			nodeCount++;
			
			// The start node is passed as data so that descendants can test for "instanceof
			// ASTStart" and return their expression directly instead of adding it to a path.
			Object gplangStructure = node.jjtGetChild(0).jjtAccept(this, node);
			if ((gplangStructure instanceof Expression) == false) {
				ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
				error.setText("NoExpression:" + node.toString() + 
								":" + Integer.toString(id) + ":" + gplangStructure.toString());
				// mark the ASTStart node to indicate it has an error
				node.setErrorInExpression(error);
				result = error;
			}
			else
				result = gplangStructure;
		}
		
		return result;
	}
	
	/** Convert an orExpression.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param unused a generic parameter passed on to the child nodes
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTOrExpression, Object)
	 */
	public Object visit(ASTOrExpression node, Object unused) {
		// nonterminal node
		
		int numchildren = node.jjtGetNumChildren();
		if (numchildren != 2) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("2:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}
			
		int id = nodeCount;
		nodeCount++;
		
		OrExpression orResult = GplangFactory.eINSTANCE.createOrExpression();

		orResult.setStartOffset(node.getBeginColumn());
		orResult.setStopOffset(node.getEndColumn());
		orResult.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));

		Object gplangStructure = node.jjtGetChild(0).jjtAccept(this, unused);
		if ((gplangStructure instanceof Expression) == false) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("NoLHSExpression:" + node.toString() +
							":" + Integer.toString(id) + ":" + gplangStructure.toString());
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}
		else
			orResult.setLhsExpression((Expression) gplangStructure);

		
		// If this node was flagged while its left side was converted, the partly built expression
		// is returned and the right side is never visited.
		if (node.isErrorInExpression() == true) { // failed on LHS
			return orResult;
		}

		gplangStructure = node.jjtGetChild(1).jjtAccept(this, unused);
		if ((gplangStructure instanceof Expression) == false) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("NoRHSExpression:" + node.toString() + 
							":" + Integer.toString(id) + ":" + gplangStructure.toString());
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}
		else
			orResult.setRhsExpression((Expression) gplangStructure);

		return orResult;
	}
	
	/** Convert an andExpression.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param unused a generic parameter passed on to the child nodes
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTAndExpression, Object)
	 */
	public Object visit(ASTAndExpression node, Object unused) {
		// nonterminal node
		
		int numchildren = node.jjtGetNumChildren();
		if (numchildren != 2) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("2:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}

		int id = nodeCount;
		nodeCount++;
		
		AndExpression andResult = GplangFactory.eINSTANCE.createAndExpression();

		andResult.setStartOffset(node.getBeginColumn());
		andResult.setStopOffset(node.getEndColumn());
		andResult.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));

		Object gplangStructure = node.jjtGetChild(0).jjtAccept(this, unused);
		if ((gplangStructure instanceof Expression) == false) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("NoLHSExpression:" + node.toString() + 
							":" + Integer.toString(id) + ":" + gplangStructure.toString());
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}
		else
			andResult.setLhsExpression((Expression) gplangStructure);


		if (node.isErrorInExpression() == true) { // failed on LHS
			return andResult;
		}
		gplangStructure = node.jjtGetChild(1).jjtAccept(this, unused);
		if ((gplangStructure instanceof Expression) == false) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("NoRHSExpression:" + node.toString() +
							":" + Integer.toString(id) + ":" + gplangStructure.toString());
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}
		else
			andResult.setRhsExpression((Expression) gplangStructure);

		return andResult;
	}
	
	/** Convert a comparisonExpression.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param unused a generic parameter passed on to the child nodes
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTComparisonExpression, Object)
	 */
	public Object visit(ASTComparisonExpression node, Object unused) {
		// nonterminal node
		
		int numchildren = node.jjtGetNumChildren();
		if (numchildren != 2) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("2:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}

		int id = nodeCount;
		nodeCount++;
		
		OperandExpression opResult = null;
		int op = node.getOperator();
		// Operator codes come from the parser. Any code other than 2 to 6 falls through to
		// greater-than-or-equal.
		switch (op) {
		case 2: // equals
			opResult = GplangFactory.eINSTANCE.createEqualExpression();
			break;
		case 3: // not equals
			opResult = GplangFactory.eINSTANCE.createNotEqualExpression();
			break;
		case 4: // less than
			opResult = GplangFactory.eINSTANCE.createLessThanExpression();
			break;
		case 6: // less than or equals
			opResult = GplangFactory.eINSTANCE.createLessThanOrEqualExpression();
			break;
		case 5: // greater than
			opResult = GplangFactory.eINSTANCE.createGreaterThanExpression();
			break;
		default: // greater than or equals
			opResult = GplangFactory.eINSTANCE.createGreaterThanOrEqualExpression();
			break;
		}

		opResult.setStartOffset(node.getBeginColumn());
		opResult.setStopOffset(node.getEndColumn());
		opResult.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));

		Object gplangStructure = node.jjtGetChild(0).jjtAccept(this, unused);
		if ((gplangStructure instanceof Expression) == false) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("NoLHSExpression:" + node.toString() + 
							":" + Integer.toString(id) + ":" + gplangStructure.toString());
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}
		else
			opResult.setLhsExpression((Expression) gplangStructure);


		if (node.isErrorInExpression() == true) { // failed on LHS
			return opResult;
		}
		gplangStructure = node.jjtGetChild(1).jjtAccept(this, unused);
		if ((gplangStructure instanceof Expression) == false) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("NoRHSExpression:" + node.toString() + 
							":" + Integer.toString(id) + ":" + gplangStructure.toString());
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}
		else
			opResult.setRhsExpression((Expression) gplangStructure);
			
		return opResult;
	}
	
	/** Convert a additiveExpression.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param unused a generic parameter passed on to the child nodes
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTAdditiveExpression, Object)
	 */
	public Object visit(ASTAdditiveExpression node, Object unused) {
		// nonterminal node
		
		int numchildren = node.jjtGetNumChildren();
		if (numchildren != 2) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("2:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}

		int id = nodeCount;
		nodeCount++;
		
		OperandExpression opResult = null;
		int op = node.getOperator();
		// Any operator code other than 8 produces a minus expression.
		if (op == 8) { // plus
			opResult = GplangFactory.eINSTANCE.createPlusExpression();
		}
		else {
			opResult = GplangFactory.eINSTANCE.createMinusExpression();
		}

		opResult.setStartOffset(node.getBeginColumn());
		opResult.setStopOffset(node.getEndColumn());
		opResult.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));

		Object gplangStructure = node.jjtGetChild(0).jjtAccept(this, unused);
		if ((gplangStructure instanceof Expression) == false) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("NoLHSExpression:" + node.toString() + 
							":" + Integer.toString(id) + ":" + gplangStructure.toString());
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}
		else
			opResult.setLhsExpression((Expression) gplangStructure);


		if (node.isErrorInExpression() == true) { // failed on LHS
			return opResult;
		}
		gplangStructure = node.jjtGetChild(1).jjtAccept(this, unused);
		if ((gplangStructure instanceof Expression) == false) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("NoRHSExpression:" + node.toString() + 
							":" + Integer.toString(id) + ":" + gplangStructure.toString());
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}
		else
			opResult.setRhsExpression((Expression) gplangStructure);
			
		return opResult;
	}

	/** Convert a multiplicativeExpression.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param unused a generic parameter passed on to the child nodes
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTMultiplicativeExpression, Object)
	 */
	public Object visit(ASTMultiplicativeExpression node, Object unused) {
		// nonterminal node
		
		int numchildren = node.jjtGetNumChildren();
		if (numchildren != 2) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("2:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}

		int id = nodeCount;
		nodeCount++;
		
		OperandExpression opResult = null;
		int op = node.getOperator();
		// Any operator code other than 10 produces a divide expression.
		if (op == 10) { // multiply
			opResult = GplangFactory.eINSTANCE.createTimesExpression();
		}
		else {
			opResult = GplangFactory.eINSTANCE.createDivideExpression();
		}

		opResult.setStartOffset(node.getBeginColumn());
		opResult.setStopOffset(node.getEndColumn());
		opResult.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));

		Object gplangStructure = node.jjtGetChild(0).jjtAccept(this, unused);
		if ((gplangStructure instanceof Expression) == false) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("NoLHSExpression:" + node.toString() + 
							":" + Integer.toString(id) + ":" + gplangStructure.toString());
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}
		else
			opResult.setLhsExpression((Expression) gplangStructure);


		if (node.isErrorInExpression() == true) { // failed on LHS
			return opResult;
		}
		gplangStructure = node.jjtGetChild(1).jjtAccept(this, unused);
		if ((gplangStructure instanceof Expression) == false) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("NoRHSExpression:" + node.toString() + 
							":" + Integer.toString(id) + ":" + gplangStructure.toString());
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}
		else
			opResult.setRhsExpression((Expression) gplangStructure);
			
		return opResult;
	}

	/** Convert a unaryExpression.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param unused a generic parameter passed on to the child node
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTUnaryExpression, Object)
	 */
	public Object visit(ASTUnaryExpression node, Object unused) {
		// nonterminal node
		
		int numchildren = node.jjtGetNumChildren();
		if (numchildren != 1) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("1:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}
		
		int id = nodeCount;
		nodeCount++;
		
		// The operand is converted before the unary node is created, so a bad operand returns an
		// error without building the wrapper.
		Object gplangStructure = node.jjtGetChild(0).jjtAccept(this, unused);
		if ((gplangStructure instanceof Expression) == false) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("NoExpression:" + node.toString() + 
							":" + Integer.toString(id) + ":" + gplangStructure.toString());
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}
		
		Expression unaryResult = null;
		int op = node.getOperator();
		// Any operator code other than 13 produces a unary plus.
		if (op == 13) { // unary minus
			unaryResult = GplangFactory.eINSTANCE.createUnaryMinusExpression();
			((UnaryMinusExpression)unaryResult).setExpression((Expression) gplangStructure);
		}
		else {
			unaryResult = GplangFactory.eINSTANCE.createUnaryPlusExpression();
			((UnaryPlusExpression)unaryResult).setExpression((Expression) gplangStructure);
		}

		unaryResult.setStartOffset(node.getBeginColumn());
		unaryResult.setStopOffset(node.getEndColumn());
		unaryResult.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));

		return unaryResult;
	}

	/** Convert a relativePathExpression.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param unused a generic parameter <p>Not used in the current implementation</p>
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTRelativePathExpression, Object)
	 */
	public Object visit(ASTRelativePathExpression node, Object unused) {
		// nonterminal node
		int numchildren = node.jjtGetNumChildren();
		String result = parseSubstring(node.getBeginColumn(), node.getEndColumn());

		// A relative path needs at least two steps. With fewer, it is rejected before nodeCount is
		// advanced.
		if (numchildren < 2) {
			ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
			error.setText(">1:" + Integer.toString(numchildren) + 
							":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(error);
			return error;
		}
		else {
			nodeCount++;

			MappableReferenceExpression path = MaplangFactory.eINSTANCE.createMappableReferenceExpression();
			path.setStartOffset(node.getBeginColumn());
			path.setStopOffset(node.getEndColumn());
			path.setText(result);
			path.setNextSegment(null);

			// The children append their segments to this collection in order, and each one is
			// linked to the segment collected before it.
			Collection mapPathComponents = new Vector();
			node.childrenAccept(this, mapPathComponents);

			// The first collected segment gives the name of the path,
			// the second one becomes its next segment.
			Iterator mpcIt = mapPathComponents.iterator();
			// Only the first two collected segments are used here. The first one only supplies the
			// path's trimmed name, taken from its source offsets. The second becomes the head of
			// the chain that the forward steps have already linked together.
			if (mpcIt.hasNext()) {
				MapPathSegment mcp = (MapPathSegment)mpcIt.next();
				String nameStr = parseSubstring(mcp.getStartOffset(), mcp.getStopOffset());
				nameStr = nameStr.trim();
				path.setName(nameStr);
				if (mpcIt.hasNext()) {
					mcp = (MapPathSegment)mpcIt.next();
					path.setNextSegment(mcp);
					mcp.setPreviousSegment(path);
				}
			}
			// The path is always the head of its chain.
			path.setPreviousSegment(null);

			return path;
		}
	}
	
	/** Convert an axisStep.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 *  @param node the node being visited
	 *  @param segments segments to add to
	 *  @return result of visiting the node
	 *  @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTAxisStep, Object)
	 */
	public Object visit(ASTAxisStep node, Object segments) {
		// nonterminal node
		int numchildren = node.jjtGetNumChildren();
		
		if ((numchildren < 1) || (numchildren > 2)) {
			ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
			error.setText("1|2:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(error);
			return error;
		}
		else {
			nodeCount++;

			// The first child receives the segment collection and may append to it. A second
			// child, when present, is treated as the predicate.
			MapPathSegment path = (MapPathSegment)node.jjtGetChild(0).jjtAccept(this, segments);
			if (node.isErrorInExpression() == true) { // failed on LHS
				return null;
			}
			if (numchildren == 2) {
				// A predicate can only be attached to a message path component.
				if ((path instanceof MsgPathComponent) == false) {
					ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
					error.setText("MsgPathComponent:" + node.toString() + 
									":" + Integer.toString(numchildren) + ":" + path.toString());
					// mark the node to indicate it has an error
					node.setErrorInExpression(error);
					return error;
				}
			}

			// The parent node is the start node
			if (segments instanceof ASTStart) return path;
			Object[] targetArray = ((Collection)segments).toArray();
			int arrayLength = targetArray.length;
			if (arrayLength > 0) {
				// The segment the first child just collected is widened to cover the whole step.
				// Its start becomes the step's column, and its stop becomes the predicate's end,
				// or the step's end when there is no predicate.
				MapPathSegment previousSeg = (MapPathSegment)targetArray[arrayLength-1];
				previousSeg.setStartOffset(node.getBeginColumn());
				if (numchildren == 2) {
					// Predicate node
					Node predicateNode = node.jjtGetChild(1);
					if (predicateNode instanceof ASTPredicate) {
						// The predicate node is passed as its own data, so expressions inside it
						// return themselves instead of creating path segments.
						Object exprObject = predicateNode.jjtAccept(this, predicateNode);
						if ((exprObject instanceof Expression) == false) {
							ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
							error.setText("NoExpression:" + node.toString() + 
											":" + Integer.toString(numchildren) + ":" + exprObject.toString());
							// mark the node to indicate it has an error
							node.setErrorInExpression(error);
							return error;
						}
						
						((MsgPathComponent)previousSeg).setPredicate((Expression)exprObject);
						previousSeg.setStopOffset(((ASTPredicate)predicateNode).getEndColumn());
					}
					else previousSeg.setStopOffset(node.getEndColumn());
				}
				else previousSeg.setStopOffset(node.getEndColumn());
				return previousSeg;
			}
			
			// An empty collection means no segment was collected, so there is nothing to extend.
			return null;
		}
	}
	
	/** Convert a forwardStep.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param segments collection of segments
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTForwardStep, Object)
	 */
	public Object visit(ASTForwardStep node, Object segments) {
		int numchildren = node.jjtGetNumChildren();
		if (numchildren != 1) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("1:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}

		nodeCount++;
		
		// The type cast is handed to the test nodes, which cast it to MsgTypeCast when they build
		// the component.
		Object mapPath = node.jjtGetChild(0).jjtAccept(this, node.getTypeCast());
		if (node.isErrorInExpression() == true) { // failed on first part
			return null;
		}

		// Each new segment is linked to the last collected one in both directions and then
		// appended, so the collection's order matches the chain.
		MapPathSegment mapPathComponent = (MapPathSegment)mapPath;
		// The parent node is the start node
		if (segments instanceof ASTStart) return mapPathComponent;
		// Otherwise link the segment to the last collected one and collect it
		Object[] targetArray = ((Collection)segments).toArray();
		int arrayLength = targetArray.length;
		if (arrayLength > 0) {
			MapPathSegment previousSeg = (MapPathSegment)targetArray[arrayLength-1];
			previousSeg.setNextSegment(mapPathComponent);
			mapPathComponent.setPreviousSegment(previousSeg);
		}
		((Collection)segments).add(mapPathComponent);
		return mapPathComponent;
	}

	/** Convert an attributeTest.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param mapContent type cast for the path component
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTAttributeTest, Object)
	 */
	public Object visit(ASTAttributeTest node, Object mapContent) {
		int numchildren = node.jjtGetNumChildren();

		if ((numchildren < 1) | (numchildren > 2)) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("1|2:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}

		// nodeCount advances by the number of children, not by one.
		nodeCount += numchildren;
		
		String ns = node.getEntityName();
		if (ns != null)
			ns.trim();
			
		String tn = node.getEntityType();
		if (tn != null)
			tn.trim();
		
		// The component is created before the children are visited, because it is the data they
		// receive.
		MsgPathComponent mapPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent((MsgTypeCast)mapContent, ns, tn);

		// process children to build the MsgPath object
		node.childrenAccept(this, mapPathComponent);

		return mapPathComponent;
	}

	/** Convert a elementTest.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param mapContent type cast for the path component
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTElementTest, Object)
	 */
	public Object visit(ASTElementTest node, Object mapContent) {
		int numchildren = node.jjtGetNumChildren();

		if ((numchildren < 1) | (numchildren > 2)) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("1|2:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}

		nodeCount += numchildren;
		
		String ns = node.getEntityName();
		if (ns != null)
			ns.trim();
			
		String tn = node.getEntityType();
		if (tn != null)
			tn.trim();
		
		MsgPathComponent mapPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent((MsgTypeCast)mapContent, ns, tn);

		// process children to build the MsgPath object
		node.childrenAccept(this, mapPathComponent);

		return mapPathComponent;
	}

	/** Convert a nameTest.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param mapContent type cast for the path component
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTNameTest, Object)
	 */
	public Object visit(ASTNameTest node, Object mapContent) {
		int numchildren = node.jjtGetNumChildren();

		if (numchildren != 1) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("1:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}

		nodeCount += numchildren;
		
		String strval = node.getEntityName();
		if (strval != null)
			strval.trim();

		MsgPathComponent mapPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent((MsgTypeCast)mapContent, strval);

		// process children to build the MsgPath object
		node.jjtGetChild(0).jjtAccept(this, mapPathComponent);

		return mapPathComponent;
	}

	/** Visit a QName; nothing is built for it.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param mapPathComponent a generic parameter, not used
	 * @return always <code>null</code>
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTQName, Object)
	 */
	public Object visit(ASTQName node, Object mapPathComponent) {
		String ns;
		String tn;
		
		if (node.jjtGetParent().jjtGetChild(0) == node) {
			ns = node.getPrefixName();
			if (ns != null)
				ns.trim();
				
			tn = node.getlocalPartName();
			if (tn != null)
				tn.trim();
		}
		else {
			ns = node.getPrefixName();
			if (ns != null)
				ns.trim();
				
			tn = node.getlocalPartName();
			if (tn != null)
				tn.trim();
		}

		return null;
	}

	/** Convert a parenthesizedExpression.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param segments collection with which to associate the segments
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTParenthesizedExpression, Object)
	 */
	public Object visit(ASTParenthesizedExpression node, Object segments) {
		// nonterminal node, expect child to be a postfix expression
		// create a mapPath component for the parenthesised expression if its part of an absolute map path
		
		int numchildren = node.jjtGetNumChildren();
		if (numchildren != 1) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("1:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}

		int id = nodeCount;
		nodeCount++;

		Object gplangStructure =  node.jjtGetChild(0).jjtAccept(this, segments);
		if ((gplangStructure instanceof Expression) == false) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("NoExpression:" + node.toString() + 
							":" + Integer.toString(id) + ":" + gplangStructure.toString());
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}
		
		// The parent node is the start node
		if (segments instanceof ASTStart) return gplangStructure;
		
		// The parent node is a predicate node
		if (segments instanceof ASTPredicate) return gplangStructure;

		// create the map path segment for this expression
		MapPathSegment mapPathSeg = MsgFactory.eINSTANCE.createMsgPathComponent();
		mapPathSeg.setStartOffset(node.getBeginColumn());
		mapPathSeg.setStopOffset(node.getEndColumn());
		Object[] targetArray = ((Collection)segments).toArray();
		int arrayLength = targetArray.length;
		if (arrayLength > 0) {
			MapPathSegment previousSeg = (MapPathSegment)targetArray[arrayLength-1];
			previousSeg.setNextSegment(mapPathSeg);
			mapPathSeg.setPreviousSegment(previousSeg);
		}
		((Collection)segments).add(mapPathSeg);

		return mapPathSeg;
	}

	/** Convert a variableRef.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param segments collection with which to associate the segments
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTVariableRef, Object)
	 */
	public Object visit(ASTVariableRef node, Object segments) {
		// nonterminal node, expect child to be a postfix expression
		// create a mapPath component for the variable only if its part of an absolute map path
		
		int numchildren = node.jjtGetNumChildren();
		if (numchildren != 1) {
			ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
			result.setText("1:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(result);
			return result;
		}

		int id = nodeCount;
		nodeCount++;

		// A child of ASTRdbMapPath is converted there. Only the wrapper segment is created here,
		// and only when the reference sits inside a path.
		if (node.jjtGetChild(0) instanceof ASTRdbMapPath) {
			Object gplangStructure =  node.jjtGetChild(0).jjtAccept(this, segments);
			if ((gplangStructure instanceof Expression) == false) {
				ErrorInExpression result = GplangFactory.eINSTANCE.createErrorInExpression();
				result.setText("NoExpression:" + node.toString() + 
								":" + Integer.toString(id) + ":" + gplangStructure.toString());
				// mark the node to indicate it has an error
				node.setErrorInExpression(result);
				return result;
			}
			
			if (node.isErrorInExpression() == true) { // failed on LHS
				return gplangStructure;
			}
			
			// The parent node is the start node
			if (segments instanceof ASTStart) return gplangStructure;
			
			// The parent node is a predicate node
			if (segments instanceof ASTPredicate) return gplangStructure;

			// create the map path segment for this variable
			MapPathSegment mapPathSeg = MsgFactory.eINSTANCE.createMsgPathComponent();
			mapPathSeg.setStartOffset(node.getBeginColumn());
			mapPathSeg.setStopOffset(node.getEndColumn());
			Object[] targetArray = ((Collection)segments).toArray();
			int arrayLength = targetArray.length;
			if (arrayLength > 0) {
				MapPathSegment previousSeg = (MapPathSegment)targetArray[arrayLength-1];
				previousSeg.setNextSegment(mapPathSeg);
				mapPathSeg.setPreviousSegment(previousSeg);
			}
			((Collection)segments).add(mapPathSeg);

			return mapPathSeg;
		}
		else
		if (node.jjtGetChild(0) instanceof ASTMqConstant) {
			return node.jjtGetChild(0).jjtAccept(this, segments);
		}
		else
		if (node.jjtGetChild(0) instanceof ASTEsqlConstant) {
			return node.jjtGetChild(0).jjtAccept(this, segments);
		}
		else {
			// The MRE object will contain an single object of the form
			// '$dbname.schema.table.column.key'. Break the object up into 5 parts
			// 1. Database name - Not NULL
			// 2. Schema name - may be NULL
			// 3. Table name - may be NULL
			// 4. Column name - may be NULL
			// 5. Key name - may be NULL
			MappableReferenceExpression newMRE = MaplangFactory.eINSTANCE.createMappableReferenceExpression();
			String str = null;
			MapPathSegment rdbComponent = null;

			int col = node.getBeginColumn();
			newMRE.setStartOffset(col);
			newMRE.setStopOffset(node.getEndColumn());
			str = parseSubstring(col, node.getEndColumn());
			newMRE.setText(str);
			newMRE.setPreviousSegment(null);
			newMRE.setNextSegment(null);

			// StringTokenizer merges adjacent delimiters and ignores empty tokens, so "a..b"
			// counts as two tokens.
			StringTokenizer segmentParser = new StringTokenizer(newMRE.getText().trim(), MRE_RDB_DELIM);
			int numTokens = segmentParser.countTokens();
			// A single token is a plain variable name. Inside a path it gets its own component,
			// which the child fills in before it is collected.
			if (numTokens <= 1) {
				newMRE.setName(newMRE.getText().trim());
				// The parent node is the start node
				if (segments instanceof ASTStart) return newMRE;
				
				// The parent node is a predicate node
				if (segments instanceof ASTPredicate) return newMRE;

				// create the map path segment for this variable's name
				MapPathSegment mapPathSeg = MsgFactory.eINSTANCE.createMsgPathComponent();
				mapPathSeg.setStartOffset(node.getBeginColumn());
				mapPathSeg.setStopOffset(node.getEndColumn());
				Object[] targetArray = ((Collection)segments).toArray();
				int arrayLength = targetArray.length;
				if (arrayLength > 0) {
					MapPathSegment previousSeg = (MapPathSegment)targetArray[arrayLength-1];
					previousSeg.setNextSegment(mapPathSeg);
					mapPathSeg.setPreviousSegment(previousSeg);
				}
				node.jjtGetChild(0).jjtAccept(this, mapPathSeg);
				((Collection)segments).add(mapPathSeg);
				
				return mapPathSeg;
			}

			// Apart from the single-name form, only the full five-part database path is accepted.
			if (numTokens != 5) {
				ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
				error.setText("5:" + Integer.toString(numTokens) + ":" + Integer.toString(nodeCount));
				// mark the node to indicate it has an error
				node.setErrorInExpression(error);
				return error;
			}

			// Should be a valid MessageMapRDB path
			// 1 Db name
			String dbName = segmentParser.nextToken().trim();
			newMRE.setName(dbName);

			// 2 Schema name
			String schemaName = segmentParser.nextToken().trim();
			rdbComponent = (MapPathSegment)
										RdbFactory.eINSTANCE.createRdbPathComponent(schemaName, null, null, null);
			newMRE.setNextSegment(rdbComponent);
			rdbComponent.setPreviousSegment(newMRE);
			
			// Segment offsets are computed from the trimmed token lengths plus one delimiter each.
			// For example, with col 1 and "$db.s.t.c.k", the schema gets 5..5, the table 7..7, the
			// column 9..9 and the key 11..11.
			int segmentStartOffset = col + newMRE.getName().length();
			rdbComponent.setStartOffset(segmentStartOffset+1);
			segmentStartOffset += schemaName.length();
			// The post-increment moves past the delimiter, so the next segment starts two columns
			// after this one's stop.
			rdbComponent.setStopOffset(segmentStartOffset++);

			MapPathSegment prevMapPathSegment = rdbComponent;

			// 3 Table name
			String tableName = segmentParser.nextToken().trim();
			rdbComponent = (MapPathSegment)RdbFactory.eINSTANCE.createRdbPathComponent(null, tableName, null, null);

			rdbComponent.setStartOffset(segmentStartOffset+1);
			segmentStartOffset += tableName.length();
			rdbComponent.setStopOffset(segmentStartOffset++);

			prevMapPathSegment.setNextSegment(rdbComponent);
			rdbComponent.setPreviousSegment(prevMapPathSegment);
			
			prevMapPathSegment = rdbComponent;

			// 4 Column name
			String columnName = segmentParser.nextToken().trim();
			rdbComponent = (MapPathSegment)RdbFactory.eINSTANCE.createRdbPathComponent(null, null, columnName, null);

			rdbComponent.setStartOffset(segmentStartOffset+1);
			segmentStartOffset += columnName.length();
			rdbComponent.setStopOffset(segmentStartOffset++);

			prevMapPathSegment.setNextSegment(rdbComponent);
			rdbComponent.setPreviousSegment(prevMapPathSegment);

			prevMapPathSegment = rdbComponent;

			// 5 Key name
			String keyName = segmentParser.nextToken().trim();
			rdbComponent = (MapPathSegment)RdbFactory.eINSTANCE.createRdbPathComponent(null, null, null, keyName);

			rdbComponent.setStartOffset(segmentStartOffset+1);
			segmentStartOffset += keyName.length();
			rdbComponent.setStopOffset(segmentStartOffset++);

			prevMapPathSegment.setNextSegment(rdbComponent);
			rdbComponent.setPreviousSegment(prevMapPathSegment);

			return newMRE;
		}
	}

	/** Convert a rdbMapPath.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param segments collection to add to
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTRdbMapPath, Object)
	 */
	public Object visit(ASTRdbMapPath node, Object segments) {
		// The MRE object will contain an single object of the form
		// '$dbname.schema.table.column.key'. Break the object up into 5 parts
		// 1. Database name - Not NULL
		// 2. Schema name - may be NULL
		// 3. Table name - may be NULL
		// 4. Column name - may be NULL
		// 5. Key name - may be NULL
		// 6. db:func - Not NULL
		// 7. db:proc - Not NULL

		int numTokens = 0;
		String  path = parseSubstring(node.getBeginColumn(), node.getEndColumn());
		StringTokenizer segmentParser = new StringTokenizer(path, MRE_RDB_DELIM);
		numTokens = segmentParser.countTokens();

		// Procedure and function paths accept one to three tokens. All other database paths must
		// have one or five.
		if (((path.startsWith("$db:proc")) || 
			 (path.startsWith("$db:func"))))  {
			// special cases proc and func
			if ((numTokens < 1) || (numTokens > 3)) {
				ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
				error.setText("1|2|3:" + Integer.toString(numTokens) + ":" + Integer.toString(nodeCount));
				// mark the node to indicate it has an error
				node.setErrorInExpression(error);
				return error;
			}
		}
		else
			if ((numTokens != 5) && (numTokens != 1)) {
				ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
				error.setText("1|5:" + Integer.toString(numTokens) + ":" + Integer.toString(nodeCount));
				// mark the node to indicate it has an error
				node.setErrorInExpression(error);
				return error;
			}

		nodeCount++;
		// ASTRdbMapPath passes no function call, so the path text itself is split.
		return createRdbMappableReferenceExpression(node, segments, null);
	}

	/** Create a rdbMappableReferenceExpression.
	 *  @param node the node being visited
	 *  @param segments collection of segments to add to
	 *  @param functionCall function call containing the expression
	 *  @return result of visiting the node
	 */
	private Expression createRdbMappableReferenceExpression(MapExNode node, Object segments, FunctionCallExpression functionCall) {
		int startOffset = node.getBeginColumn();
		int numChildren = node.jjtGetNumChildren();
		String delimiter = MRE_RDB_DELIM;
		String mreValue = parseSubstring(startOffset, node.getEndColumn());
		String path = mreValue;
		boolean doubleQuoted = false;
		boolean singleQuoted = false;
		
		// For a db-path function call, the path comes from the first literal argument, with one
		// matching pair of surrounding quotes removed. The quote kind is remembered so that
		// doubled quotes can be collapsed later.
		if ((node instanceof ASTFunctionCall) && ((FunctionCallExpression)functionCall != null)) {
			EList argumentList = functionCall.getArgumentList();
			int size = argumentList.size();
			// The function accepts one or two arguments.
			if ((size == 0) || (size > 2)) {
				ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
				error.setText("1|2:" + Integer.toString(numChildren) + ":" + Integer.toString(nodeCount));
				// mark the node to indicate it has an error
				node.setErrorInExpression(error);
				return error;
			}
			
			if (argumentList.get(0) instanceof LiteralExpression == false) {
				ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
				error.setText("1|2:" + Integer.toString(numChildren) + ":" + Integer.toString(nodeCount));
				// mark the node to indicate it has an error
				node.setErrorInExpression(error);
				return error;
			}
			String strArgument = ((LiteralExpression)argumentList.get(0)).getText();
			if (strArgument.startsWith("\"") && strArgument.endsWith("\"")) {
				doubleQuoted = true;
				mreValue = strArgument.substring(1, strArgument.length()-1);
			}
			else
			if (strArgument.startsWith("'") && strArgument.endsWith("'")) {
				singleQuoted = true;
				mreValue = strArgument.substring(1, strArgument.length()-1);
			}
			else mreValue = strArgument;
			
			if (size == 2) {
				boolean error = false;
				if (argumentList.get(1) instanceof LiteralExpression == false) {
					error = true;
				}
				else {
					String strSeparator = ((LiteralExpression)argumentList.get(1)).getText();
					// The optional separator must be a quoted literal with at least one character
					// inside the quotes. For example, '|' gives the delimiter |.
					if ((strSeparator.length() <= 2) || !((strSeparator.startsWith("\"") && strSeparator.endsWith("\"")) ||
														 (strSeparator.startsWith("'") && strSeparator.endsWith("'"))))
						error = true;
					else delimiter = strSeparator.substring(1, strSeparator.length()-1);
				}

				if (error) {
					ErrorInExpression errorExpr = GplangFactory.eINSTANCE.createErrorInExpression();
					errorExpr.setText("Argument:2:" + functionCall.getName());
					// mark the node to indicate it has an error
					node.setErrorInExpression(errorExpr);
					return errorExpr;
				}
			}
		}
			
		// Unlike StringTokenizer, this split keeps empty tokens between adjacent delimiters and
		// supports delimiters of several characters. A trailing empty token is dropped. For
		// example, "a..b" gives a, empty, b.
		int delimiterIndex = mreValue.indexOf(delimiter);
		int startIndex = 0;
		List tokens = new ArrayList();
		
		while (delimiterIndex > -1) {
			tokens.add(mreValue.substring(startIndex, delimiterIndex));
			startIndex = delimiterIndex + delimiter.length();
			delimiterIndex = mreValue.indexOf(delimiter, startIndex);
		}
		
		if (startIndex < mreValue.length())
			tokens.add(mreValue.substring(startIndex));
			
		numChildren = tokens.size();

		// The MRE object will contain an single object of the form
		// '$dbname.schema.table.column.key'. Break the object up into 5 parts
		// 1. Database name - Not NULL
		// 2. Schema name - may be NULL
		// 3. Table name - may be NULL
		// 4. Column name - may be NULL
		// 5. Key name - may be NULL
		// 6. db:func - Not NULL
		// 7. db:proc - Not NULL
		MappableReferenceExpression newMRE = MaplangFactory.eINSTANCE.createMappableReferenceExpression();
		MapPathSegment prevMapPathSegment = null;
		String str = null;
		MapPathSegment rdbComponent = null;
		int beginCol = startOffset;
		newMRE.setStartOffset(beginCol);
		newMRE.setStopOffset(node.getEndColumn());
		newMRE.setText(path);
		newMRE.setPreviousSegment(null);
		newMRE.setNextSegment(null);
		// The first token is always the name of the reference. The later tokens become chained
		// segments.
		newMRE.setName(((String)tokens.get(0)).trim());
	
		String strKey = "";
		int tokenIndex = 1;
		
		// This is tested on mreValue, so for the function form the unquoted argument decides which
		// branch is taken.
		if (((mreValue.startsWith("$db:proc")) || 
			 (mreValue.startsWith("$db:func"))))  {
			while (tokenIndex < numChildren) {
				strKey = ((String)tokens.get(tokenIndex)).trim();

				switch (tokenIndex) {
					case 1: {
						// Proc or Func name
						rdbComponent = (MapPathSegment)RdbFactory.eINSTANCE.createRdbPathComponent(strKey, null);
						newMRE.setNextSegment(rdbComponent);
						rdbComponent.setPreviousSegment(newMRE);
						// Offsets start after the name. Each segment then advances by its length
						// plus one delimiter.
						beginCol += newMRE.getName().length();
					}
						break;
					case 2: {
						// Args - just use the rest of the mapping string
						while (tokenIndex+1 < numChildren) {
							strKey = strKey + delimiter + ((String)tokens.get(tokenIndex+1)).trim();
							++tokenIndex;
						}
						
						// Create the arguments path segment
						rdbComponent = (MapPathSegment)RdbFactory.eINSTANCE.createRdbPathComponent(null, strKey);
					}
						break;
					default:
						rdbComponent = (MapPathSegment)RdbFactory.eINSTANCE.createRdbPathComponent();
						break;
				}

				++tokenIndex;
				if (prevMapPathSegment != null) {
					prevMapPathSegment.setNextSegment(rdbComponent);
					rdbComponent.setPreviousSegment(prevMapPathSegment);
				}
				rdbComponent.setStartOffset(beginCol+1);
				beginCol += strKey.length();
				rdbComponent.setStopOffset(beginCol++);

				prevMapPathSegment = rdbComponent;
			}

			return newMRE;
		}
		else
		if (mreValue.startsWith("$db:") || (numChildren > 2)) {
		// The MappableReferenceExpression object will contain an object of the form
		// '$dbname.schema.table.column.key'. Break the object up into 5 parts
		// 1. Database name - Not NULL
		// 2. Schema name - may be NULL
		// 3. Table name - may be NULL
		// 4. Column name - may be NULL
		// 5. Key name - may be NULL
		// Key name is the concatenation of all the remaining tokens
			while (tokenIndex < numChildren) {
				strKey = ((String)tokens.get(tokenIndex)).trim();
				if (doubleQuoted) {
					// collapse doubled double quotes
					int index = strKey.indexOf("\"\"");
					while (index >= 0) {
						String keyStart = strKey.substring(0, index+1);
						strKey = keyStart + ((index+2 >= strKey.length()) ? "" : strKey.substring(index+2));
						index = strKey.indexOf("\"\"");
					}
				}
				if (singleQuoted) {
					// collapse doubled single quotes
					int index = strKey.indexOf("''");
					while (index >= 0) {
						String keyStart = strKey.substring(0, index+1);
						strKey = keyStart + ((index+2 >= strKey.length()) ? "" : strKey.substring(index+2));
						index = strKey.indexOf("''");
					}
				}

				switch (tokenIndex) {
					case 1: {
						// Schema name
						rdbComponent = (MapPathSegment)RdbFactory.eINSTANCE.createRdbPathComponent(strKey, null, null, null);
						newMRE.setNextSegment(rdbComponent);
						rdbComponent.setPreviousSegment(newMRE);
						beginCol += newMRE.getName().length();
					}
						break;
					case 2: {
						// Table name
						rdbComponent = (MapPathSegment)RdbFactory.eINSTANCE.createRdbPathComponent(null, strKey, null, null);
					}
						break;
					case 3: {
						// Column name
						rdbComponent = (MapPathSegment)RdbFactory.eINSTANCE.createRdbPathComponent(null, null, strKey, null);
					}
						break;
					case 4: {
						// Key name
						while (tokenIndex+1 < numChildren) {
							strKey = strKey + delimiter + ((String)tokens.get(tokenIndex+1)).trim();
							++tokenIndex;
						}

						// Create the key path segment
						rdbComponent = (MapPathSegment)RdbFactory.eINSTANCE.createRdbPathComponent(null, null, null, strKey);
					}
						break;
					default:
						rdbComponent = (MapPathSegment)RdbFactory.eINSTANCE.createRdbPathComponent();
						break;
				}

				++tokenIndex;
				if (prevMapPathSegment != null) {
					prevMapPathSegment.setNextSegment(rdbComponent);
					rdbComponent.setPreviousSegment(prevMapPathSegment);
				}
				rdbComponent.setStartOffset(beginCol+1);
				beginCol += strKey.length();
				rdbComponent.setStopOffset(beginCol++);

				prevMapPathSegment = rdbComponent;
			}

			return newMRE;
		}
		else {
		// The MRE object will contain an object of the form
		// '$dbname.key'. Break the object up into 2 parts
		// 1. Database name - Not NULL
		// 2. Key name - Not NULL
			if (numChildren == 2) {
				while (tokenIndex < numChildren) {
					strKey = ((String)tokens.get(tokenIndex)).trim();
					while (tokenIndex+1 < numChildren) {
						strKey = strKey + delimiter + ((String)tokens.get(tokenIndex+1)).trim();
						++tokenIndex;
					}

					// Create the key path segment
					rdbComponent = (MapPathSegment)RdbFactory.eINSTANCE.createRdbPathComponent(null, strKey);
					newMRE.setNextSegment(rdbComponent);
					rdbComponent.setPreviousSegment(newMRE);
					beginCol += newMRE.getName().length();

					++tokenIndex;
					if (prevMapPathSegment != null) {
						prevMapPathSegment.setNextSegment(rdbComponent);
						rdbComponent.setPreviousSegment(prevMapPathSegment);
					}
					rdbComponent.setStartOffset(beginCol+1);
					beginCol += strKey.length();
					rdbComponent.setStopOffset(beginCol++);

					prevMapPathSegment = rdbComponent;
				}
			}
				
			return newMRE;
		}
	}

	/** Convert a mqConstant.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param segments a generic parameter, not used
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTMqConstant, Object)
	 */
	public Object visit(ASTMqConstant node, Object segments) {
		// terminal node
		int beginCol = node.getBeginColumn();
		String mqConstant = parseSubstring(beginCol, node.getEndColumn());

		nodeCount++;

		VariableReferenceExpression expr = GplangFactory.eINSTANCE.createVariableReferenceExpression();
		expr.setStartOffset(beginCol);
		expr.setStopOffset(node.getEndColumn());
		expr.setText(mqConstant);
		expr.setName(mqConstant);

		return expr;
	}

	/** Convert a esqlConstant.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param segments a generic parameter, not used
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTEsqlConstant, Object)
	 */
	public Object visit(ASTEsqlConstant node, Object segments) {
		// terminal node
		int beginCol = node.getBeginColumn();
		String esqlConstant = parseSubstring(beginCol, node.getEndColumn());

		nodeCount++;

		VariableReferenceExpression expr = GplangFactory.eINSTANCE.createVariableReferenceExpression();
		expr.setStartOffset(beginCol);
		expr.setStopOffset(node.getEndColumn());
		expr.setText(esqlConstant);
		expr.setName(esqlConstant);

		return expr;
	}

	/** Convert a functionCall.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param segments collection to add to
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTFunctionCall, Object)
	 */
	public Object visit(ASTFunctionCall node, Object segments) {
		int numchildren = node.jjtGetNumChildren();
		
		if (numchildren < 0) {
			ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
			error.setText("<0:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(error);
			return error;
		}
		
		int id = nodeCount;
		nodeCount++;
		
		FunctionCallExpression functionCall = GplangFactory.eINSTANCE.createFunctionCallExpression();
		functionCall.setStartOffset(node.getBeginColumn());
		functionCall.setStopOffset(node.getEndColumn());
		functionCall.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));
		// The function name runs from the node's start to the column the parser recorded as the
		// end of the name.
		String strFuncName = parseSubstring(node.getBeginColumn(), node.getFuncNameEndColumn());
		strFuncName = strFuncName.trim();
		functionCall.setName(strFuncName);
		EList argumentList = functionCall.getArgumentList();
		
		// Convert each argument
		for (int i = 0; i < numchildren; i++) {
			// Arguments are converted in order and added to the argument list. A db-path call
			// reads that list afterwards.
			Object gplangStructure = node.jjtGetChild(i).jjtAccept(this, segments);
			if ((gplangStructure instanceof Expression) == false) {
				ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
				error.setText("NoExpression:" + node.toString() + 
								":" + Integer.toString(id) + ":" + gplangStructure.toString());
				// mark the node to indicate it has an error
				node.setErrorInExpression(error);
				return error;
			}
			argumentList.add(gplangStructure);
			if (node.isErrorInExpression() == true) {
				break;
			}
		}
		
		// A db-path call is replaced by a database reference built from its arguments, and the
		// function call object itself is not returned.
		if ("msgmap:db-path".equals(strFuncName))
			return createRdbMappableReferenceExpression(node, segments, functionCall);
		
		// The parent node is the start node
		if (segments instanceof ASTStart) return functionCall;
		
		// The parent node is a predicate node
		if (segments instanceof ASTPredicate) return functionCall;

		// create the map path segment for this functionCall
		MapPathSegment mapPathSeg = MsgFactory.eINSTANCE.createMsgPathComponent();
		mapPathSeg.setStartOffset(node.getBeginColumn());
		mapPathSeg.setStopOffset(node.getEndColumn());
		Object[] targetArray = ((Collection)segments).toArray();
		int arrayLength = targetArray.length;
		if (arrayLength > 0) {
			MapPathSegment previousSeg = (MapPathSegment)targetArray[arrayLength-1];
			previousSeg.setNextSegment(mapPathSeg);
			mapPathSeg.setPreviousSegment(previousSeg);
		}
		((Collection)segments).add(mapPathSeg);
		
		return mapPathSeg;
	}

	/** Convert a literal.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param segments collection to add to
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTLiteral, Object)
	 */
	public Object visit(ASTLiteral node, Object segments) {
		int numchildren = node.jjtGetNumChildren();
		if (numchildren != 0) {
			ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
			error.setText("0:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(error);
			return error;
		}
		
		nodeCount++;
		
		LiteralExpression literal = GplangFactory.eINSTANCE.createLiteralExpression();
		literal.setStartOffset(node.getBeginColumn());
		literal.setStopOffset(node.getEndColumn());
		literal.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));
		// Literal type codes come from the parser. Other codes leave the literal without an EType.
		switch (node.getLiteralType()) {
			case 2: { // integer literal
				literal.setEType(EcorePackage.eINSTANCE.getELongObject());
				break;
			}
			case 3: { // decimal literal
				literal.setEType(EcorePackage.eINSTANCE.getEBigDecimal());
				break;
			}
			case 4: { // double literal
				literal.setEType(EcorePackage.eINSTANCE.getEDoubleObject());
				break;
			}
			case 5: { // string literal
				literal.setEType(EcorePackage.eINSTANCE.getEString());
				break;
			}
		}
		
		// The parent node is the start node
		if (segments instanceof ASTStart) return literal;
		
		// The parent node is a predicate node
		if (segments instanceof ASTPredicate) return literal;

		// create the map path segment for this literal
		MapPathSegment mapPathSeg = MsgFactory.eINSTANCE.createMsgPathComponent();
		mapPathSeg.setStartOffset(node.getBeginColumn());
		mapPathSeg.setStopOffset(node.getEndColumn());
		Object[] targetArray = ((Collection)segments).toArray();
		int arrayLength = targetArray.length;
		if (arrayLength > 0) {
			MapPathSegment previousSeg = (MapPathSegment)targetArray[arrayLength-1];
			previousSeg.setNextSegment(mapPathSeg);
			mapPathSeg.setPreviousSegment(previousSeg);
		}
		((Collection)segments).add(mapPathSeg);
		
		return mapPathSeg;
	}
	
	/** Convert a predicate.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param segments collection to add to
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTPredicate, Object)
	 */
	public Object visit(ASTPredicate node, Object segments) {
		int numchildren = node.jjtGetNumChildren();
		
		if (numchildren != 1) {
			ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
			error.setText("1:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(error);
			return error;
		}
		int id = nodeCount;
		nodeCount++;
		
		// Process the expression part of a predicate
		Object gplangStructure = (Object)node.jjtGetChild(0).jjtAccept(this, segments);
		if ((gplangStructure instanceof Expression) == false) {
			ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
			error.setText("NoExpression:" + node.toString() + 
							":" + Integer.toString(id) + ":" + gplangStructure.toString());
			// mark the node to indicate the previous expression part has an error
			node.setErrorInExpression(error);
			return error;
		}
		
		return gplangStructure;
	}

	/** Convert a forExpression.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param segments collection to add to
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTForExpr, Object)
	 */
	public Object visit(ASTForExpr node, Object segments) {
		int numchildren = node.jjtGetNumChildren();
		
		if (numchildren != 2) {
			ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
			error.setText("<2:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(error);
			return error;
		}
		
		int id = nodeCount;
		nodeCount++;
		
		ForExpression forExpression = MaplangFactory.eINSTANCE.createForExpression();
		forExpression.setStartOffset(node.getBeginColumn());
		forExpression.setStopOffset(node.getEndColumn());
		forExpression.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));
		
		Node childNode = node.jjtGetChild(0);
		if ((childNode instanceof ASTSimpleForClause) == false) {
			ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
			error.setText("NoSimpleForClause:" + node.toString() + 
							":" + Integer.toString(id) + ":" + node.jjtGetChild(0).toString());
			// mark the node to indicate it has an error
			node.setErrorInExpression(error);
			return error;
		}

		// On success the simple for clause returns a List of clause items.
		List clause = (List)childNode.jjtAccept(this, segments);
		if (node.isErrorInExpression() == true) { // failed on first part
			return forExpression;
		}
		forExpression.getClause().addAll(clause);

		Object gplangStructure = (Object)node.jjtGetChild(1).jjtAccept(this, segments);
		if ((gplangStructure instanceof Expression) == false) {
			ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
			error.setText("NoExpression:" + node.toString() + 
							":" + Integer.toString(id) + ":" + gplangStructure.toString());
			// mark the node to indicate the previous expression part has an error
			node.setErrorInExpression(error);
			return error;
		}
		
		forExpression.setReturnExpression((Expression)gplangStructure);
		
		return forExpression;
	}

	/** Convert a simpleForClause.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param segments collection to add to
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTSimpleForClause, Object)
	 */
	public Object visit(ASTSimpleForClause node, Object segments) {
		int numchildren = node.jjtGetNumChildren();
		// Children must come in variable/path pairs, so the count must be even and at least two.
		if ((numchildren < 2) || ((numchildren % 2) != 0)) {
			ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
			error.setText("NotEven:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(error);
			return error;
		}
		
		int id = nodeCount;
		nodeCount++;
		
		// The list is sized for one item per pair.
		List clause = new ArrayList(numchildren / 2);
		
		int childCount = 0;
		while (childCount < numchildren) {
			// Each SimpleForClauseItem is a pair of numchildren
			SimpleForClauseItem clauseItem = MaplangFactory.eINSTANCE.createSimpleForClauseItem();

			Object gplangStructure = (Object)node.jjtGetChild(childCount++).jjtAccept(this, segments);
			if ((gplangStructure instanceof VariableDeclarationExpression) == false) {
				ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
				error.setText("NoVariable:" + node.toString() + 
								":" + Integer.toString(id) + ":" + gplangStructure.toString());
				// mark the node to indicate it has an error
				node.setErrorInExpression(error);
				return error;
			}
			
			clauseItem.setVariable((VariableDeclarationExpression)gplangStructure);
			if (node.isErrorInExpression() == true) {
				return segments;
			}

			gplangStructure = (Object)node.jjtGetChild(childCount++).jjtAccept(this, segments);
			// The second child of each pair must convert to a mappable reference expression.
			if ((gplangStructure instanceof MappableReferenceExpression) == false) {
				ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
				error.setText("NotMapPathSegment:" + node.toString() + 
								":" + Integer.toString(id) + ":" + gplangStructure.toString());
				// mark the node to indicate it has an error
				node.setErrorInExpression(error);
				return error;
			}
			
			clauseItem.setPath((MappableReferenceExpression)gplangStructure);
			
			clause.add(clauseItem);
		}
		
		return clause;
	}

	/** Convert a varName.
	 *  Implements the method declared in the MapExParserVisitor interface.
	 * @param node the node being visited
	 * @param segments collection to add to
	 * @return result of visiting the node
	 * @see com.ibm.etools.mapping.mapexparser.MapExParserVisitor#visit(ASTVarName, Object)
	 */
	public Object visit(ASTVarName node, Object segments) {
		int numchildren = node.jjtGetNumChildren();
		
		if (numchildren != 1) {
			ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
			error.setText("1:" + Integer.toString(numchildren) + ":" + Integer.toString(nodeCount));
			// mark the node to indicate it has an error
			node.setErrorInExpression(error);
			return error;
		}

		int id = nodeCount;
		nodeCount++;
		
		Node child = node.jjtGetChild(0);
		if ( (child instanceof ASTQName) == false) {
			ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
			error.setText("NoQName:" + node.toString() + 
							":" + Integer.toString(id));
			// mark the node to indicate it has an error
			node.setErrorInExpression(error);
			return error;
		}
		String prefix = ((ASTQName)child).getPrefixName();
		if (prefix != null) {
			prefix.trim();
		}		
		String localPartName = ((ASTQName)child).getlocalPartName();
		if (localPartName != null) {
			localPartName.trim();
		}		
		
		if (localPartName == null) {
			ErrorInExpression error = GplangFactory.eINSTANCE.createErrorInExpression();
			error.setText("NoLocalPart:" + node.toString() + 
							":" + Integer.toString(id));
			// mark the node to indicate it has an error
			node.setErrorInExpression(error);
			return error;
		}
		
		// Construct an instance of a gplang VariableDeclarationExpression class
		VariableDeclarationExpression variable = GplangFactory.eINSTANCE.createVariableDeclarationExpression();
		variable.setStartOffset(node.getBeginColumn());
		variable.setStopOffset(node.getEndColumn());
		variable.setText(parseSubstring(node.getBeginColumn(), node.getEndColumn()));

		// A prefixed name is stored as prefix:localPart. Without a prefix, only the local part is
		// stored.
		variable.setName(prefix == null ? localPartName : prefix + ':' + localPartName);
		
		return variable;
	}
}
