/*
 * Builds the nodes of the ESQL expression model through the shared Ecore factory instance. Each
 * create method asks that factory for an empty node, fills in the child nodes or token text it is
 * given, attaches a Position span and returns the node. Children are passed in already built, so a
 * tree is assembled bottom-up, leaves first. One instance is reached through getInstance, which
 * PositionUtil also uses to build Position objects. Path components and WHEN/THEN branches are
 * chained through a next link rather than held in a collection.
 */
package com.ibm.etools.sfm.expressions.esql.parser;

import com.ibm.etools.sfm.expressions.esql.And;
import com.ibm.etools.sfm.expressions.esql.BlobLiteral;
import com.ibm.etools.sfm.expressions.esql.BooleanLiteral;
import com.ibm.etools.sfm.expressions.esql.Case;
import com.ibm.etools.sfm.expressions.esql.Cast;
import com.ibm.etools.sfm.expressions.esql.ComparisonExpression;
import com.ibm.etools.sfm.expressions.esql.ComparisonType;
import com.ibm.etools.sfm.expressions.esql.Concat;
import com.ibm.etools.sfm.expressions.esql.CurrentDate;
import com.ibm.etools.sfm.expressions.esql.CurrentTime;
import com.ibm.etools.sfm.expressions.esql.CurrentTimestamp;
import com.ibm.etools.sfm.expressions.esql.DataType;
import com.ibm.etools.sfm.expressions.esql.DecimalLiteral;
import com.ibm.etools.sfm.expressions.esql.Divide;
import com.ibm.etools.sfm.expressions.esql.EsqlExpressionsFactory;
import com.ibm.etools.sfm.expressions.esql.Expression;
import com.ibm.etools.sfm.expressions.esql.FloatLiteral;
import com.ibm.etools.sfm.expressions.esql.Identifier;
import com.ibm.etools.sfm.expressions.esql.IndexExpression;
import com.ibm.etools.sfm.expressions.esql.IntegerLiteral;
import com.ibm.etools.sfm.expressions.esql.IsNotNull;
import com.ibm.etools.sfm.expressions.esql.IsNull;
import com.ibm.etools.sfm.expressions.esql.LeftValue;
import com.ibm.etools.sfm.expressions.esql.Minus;
import com.ibm.etools.sfm.expressions.esql.Not;
import com.ibm.etools.sfm.expressions.esql.Null;
import com.ibm.etools.sfm.expressions.esql.Or;
import com.ibm.etools.sfm.expressions.esql.Overlay;
import com.ibm.etools.sfm.expressions.esql.PathComponentList;
import com.ibm.etools.sfm.expressions.esql.PathElement;
import com.ibm.etools.sfm.expressions.esql.Plus;
import com.ibm.etools.sfm.expressions.esql.Position;
import com.ibm.etools.sfm.expressions.esql.Select;
import com.ibm.etools.sfm.expressions.esql.SimpleFunction;
import com.ibm.etools.sfm.expressions.esql.StringLiteral;
import com.ibm.etools.sfm.expressions.esql.Substring;
import com.ibm.etools.sfm.expressions.esql.Times;
import com.ibm.etools.sfm.expressions.esql.UnaryMinus;
import com.ibm.etools.sfm.expressions.esql.UnaryPlus;
import com.ibm.etools.sfm.expressions.esql.WhenThenList;

public class EsqlParseNodeFactory {
	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2008 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/*
	 * Creates directly using the Ecore factory
	 * 
	 */

	private EsqlExpressionsFactory factory = EsqlExpressionsFactory.eINSTANCE;

	/**
	 * Stays null until the first getInstance call, whose constructor stores itself here.
	 */
	private static EsqlParseNodeFactory instance = null;

	/**
	 * Private, so instances come only from getInstance; the constructor writes itself to the
	 * static field, so the first construction becomes the shared one.
	 */
	private EsqlParseNodeFactory() {
		this.instance = this;
	}

	/**
	 * On the first call the field is null, so a new factory is built and its constructor records
	 * it; every later call finds the field set and returns that same object.
	 */
	public static EsqlParseNodeFactory getInstance() {
		return instance == null ? new EsqlParseNodeFactory() : instance;
	}

	/**
	 * Stores the four coordinates exactly as given, with no check that the end follows the begin;
	 * PositionUtil passes token bounds or merged spans here.
	 */
	public Position createPosition(int beginLine, int beginCol, int endLine,
			int endCol) {
		Position pos = factory.createPosition();
		pos.setBeginLine(beginLine);
		pos.setBeginCol(beginCol);
		pos.setEndLine(endLine);
		pos.setEndCol(endCol);
		return pos;

	}

	public IsNull createIsNull(Expression exp, Position pos) {
		IsNull isNull = factory.createIsNull();
		isNull.setExpression(exp);
		isNull.setPosition(pos);
		return isNull;

	}

	public IsNotNull createIsNotNull(Expression exp, Position pos) {
		IsNotNull isNotNull = factory.createIsNotNull();
		isNotNull.setExpression(exp);
		isNotNull.setPosition(pos);
		return isNotNull;

	}

	/**
	 * Takes the right operand first and the left second, the reverse of createPlus and the other
	 * arithmetic creators, and stores each by role, so callers must pass them in this order or the
	 * sides swap.
	 */
	public And createAnd(Expression rhs, Expression lhs, Position pos) {
		And and = factory.createAnd();
		and.setLhs(lhs);
		and.setRhs(rhs);
		and.setPosition(pos);
		return and;

	}

	/**
	 * Same right-then-left parameter order as createAnd.
	 */
	public Or createOr(Expression rhs, Expression lhs, Position pos) {
		Or or = factory.createOr();

		or.setLhs(lhs);
		or.setRhs(rhs);
		or.setPosition(pos);
		return or;

	}

	/**
	 * The operator is carried by compType rather than by the node class, unlike the arithmetic
	 * creators below, which each build their own node type.
	 */
	public ComparisonExpression createComparisonExpression(
			ComparisonType compType, Expression lhs, Expression rhs, Position pos) {
		ComparisonExpression compExp = factory.createComparisonExpression();
		compExp.setComparisonType(compType);
		compExp.setLhs(lhs);
		compExp.setRhs(rhs);
		compExp.setPosition(pos);
		return compExp;

	}

	/**
	 * Left operand first, then right; createMinus, createTimes, createDivide and createConcat
	 * below take their operands in this same order.
	 */
	public Plus createPlus(Expression lhs, Expression rhs, Position pos) {
		Plus plus = factory.createPlus();
		plus.setLhs(lhs);
		plus.setRhs(rhs);
		plus.setPosition(pos);
		return plus;

	}

	public Minus createMinus(Expression lhs, Expression rhs, Position pos) {
		Minus minus = factory.createMinus();
		minus.setLhs(lhs);
		minus.setRhs(rhs);
		minus.setPosition(pos);
		return minus;

	}

	public Times createTimes(Expression lhs, Expression rhs, Position pos) {
		Times times = factory.createTimes();
		times.setLhs(lhs);
		times.setRhs(rhs);
		times.setPosition(pos);
		return times;

	}

	public Divide createDivide(Expression lhs, Expression rhs, Position pos) {
		Divide divide = factory.createDivide();
		divide.setLhs(lhs);
		divide.setRhs(rhs);
		divide.setPosition(pos);
		return divide;

	}

	public Concat createConcat(Expression lhs, Expression rhs, Position pos) {
		Concat concat = factory.createConcat();
		concat.setLhs(lhs);
		concat.setRhs(rhs);
		concat.setPosition(pos);
		return concat;

	}

	/**
	 * This and the two signed creators below hold a single operand under setExpression, as the IS
	 * NULL creators above do.
	 */
	public Not createNot(Expression exp, Position pos) {
		Not not = factory.createNot();
		not.setExpression(exp);
		not.setPosition(pos);
		return not;

	}

	public UnaryPlus createUnaryPlus(Expression exp, Position pos) {
		UnaryPlus up = factory.createUnaryPlus();
		up.setExpression(exp);
		up.setPosition(pos);
		return up;

	}

	public UnaryMinus createUnaryMinus(Expression exp, Position pos) {
		UnaryMinus um = factory.createUnaryMinus();
		um.setExpression(exp);
		um.setPosition(pos);
		return um;

	}

	/**
	 * Keeps the token text as passed, with nothing converted here; the integer, decimal, float,
	 * boolean and blob literal creators below do the same.
	 */
	public StringLiteral createStringLiteral(String token, Position pos) {
		StringLiteral lit = factory.createStringLiteral();
		lit.setToken(token);
		lit.setPosition(pos);
		return lit;

	}

	/**
	 * Operand, start and length go in as separate expressions, and no argument is checked here.
	 */
	public Substring createSubstring(Expression op, Expression fromExp,
			Expression forExp, Position pos) {
		Substring sub = factory.createSubstring();
		sub.setOperand(op);
		sub.setFromExp(fromExp);
		sub.setForExp(forExp);
		sub.setPosition(pos);
		return sub;

	}

	/**
	 * Parameters follow the OVERLAY form: the operand, the replacement given after PLACING, then
	 * the start and length expressions.
	 */
	public Overlay createOverlay(Expression op, Expression placingExp,
			Expression fromExp, Expression forExp, Position pos) {
		Overlay over = factory.createOverlay();
		over.setOperand(op);
		over.setPlacingExp(placingExp);
		over.setFromExp(fromExp);
		over.setForExp(forExp);
		over.setPosition(pos);
		return over;

	}

	/**
	 * Unlike the other operand-taking creators, the source here must be a LeftValue path, not an
	 * arbitrary expression.
	 */
	public Select createSelect(Expression op, LeftValue fromExp, Position pos) {
		Select select = factory.createSelect();
		select.setOperand(op);
		select.setFromExp(fromExp);
		select.setPosition(pos);
		return select;

	}

	public IntegerLiteral createIntegerLiteral(String token, Position pos) {
		IntegerLiteral lit = factory.createIntegerLiteral();
		lit.setToken(token);
		lit.setPosition(pos);
		return lit;

	}

	public DecimalLiteral createDecimalLiteral(String token, Position pos) {
		DecimalLiteral lit = factory.createDecimalLiteral();
		lit.setToken(token);
		lit.setPosition(pos);
		return lit;

	}

	public FloatLiteral createFloatLiteral(String token, Position pos) {
		FloatLiteral lit = factory.createFloatLiteral();
		lit.setToken(token);
		lit.setPosition(pos);
		return lit;

	}

	public BooleanLiteral createBooleanLiteral(String token, Position pos) {
		BooleanLiteral lit = factory.createBooleanLiteral();
		lit.setToken(token);
		lit.setPosition(pos);
		return lit;

	}

	/**
	 * The current date, time and timestamp nodes carry no children, only the span of their
	 * keyword.
	 */
	public CurrentDate createCurrentDate(Position pos) {
		CurrentDate date = factory.createCurrentDate();
		date.setPosition(pos);
		return date;

	}

	public CurrentTime createCurrentTime(Position pos) {
		CurrentTime time = factory.createCurrentTime();
		time.setPosition(pos);
		return time;

	}

	public CurrentTimestamp createCurrentTimestamp(Position pos) {
		CurrentTimestamp timestamp = factory.createCurrentTimestamp();
		timestamp.setPosition(pos);
		return timestamp;

	}

	public BlobLiteral createBlobLiteral(String token, Position pos) {
		BlobLiteral lit = factory.createBlobLiteral();
		lit.setToken(token);
		lit.setPosition(pos);
		return lit;

	}

	/**
	 * Pairs a leading identifier with the chain of path components that follows it.
	 */
	public LeftValue createLeftValue(Identifier id,
			PathComponentList pathComponentList, Position pos) {
		LeftValue lv = factory.createLeftValue();
		lv.setId(id);
		lv.setPathComponentList(pathComponentList);
		lv.setPosition(pos);
		return lv;
	}

	/**
	 * The new node's next points at the list built so far, so it becomes the head; building from
	 * the last element back yields the chain in source order.
	 */
	public PathComponentList createPathComponentList(PathElement element,
			PathComponentList next, Position pos) {
		PathComponentList list = factory.createPathComponentList();
		list.setPathElement(element);
		list.setNext(next);
		list.setPosition(pos);
		return list;
	}

	public PathElement createPathElement(Identifier nameClause,
			IndexExpression indexExp, Position pos) {
		PathElement el = factory.createPathElement();
		el.setNameClause(nameClause);
		el.setIndexExp(indexExp);
		el.setPosition(pos);
		return el;

	}

	public Identifier createIdentifier(String token, Position pos) {
		Identifier id = factory.createIdentifier();
		id.setToken(token);
		id.setPosition(pos);
		return id;
	}

	/**
	 * Wraps the expression used as a path element's index, so the element holds this node rather
	 * than the bare expression.
	 */
	public IndexExpression createIndexExpression(Expression exp, Position pos) {
		IndexExpression idx = factory.createIndexExpression();
		idx.setExpression(exp);
		idx.setPosition(pos);
		return idx;
	}

	public Null createNull(Position pos) {
		Null n = factory.createNull();
		n.setPosition(pos);
		return n;
	}

	/**
	 * Holds the case operand, the head of a WhenThenList chain and the else branch, each stored as
	 * given with no null check.
	 */
	public Case createCase(Expression caseExp, WhenThenList whenThenList,
			Expression elseExp, Position pos) {
		Case c = factory.createCase();
		c.setCaseExp(caseExp);
		c.setWhenThenList(whenThenList);
		c.setElseExp(elseExp);
		c.setPosition(pos);
		return c;
	}

	/**
	 * The only creator here that takes no Position, so the branch node gets no span; like the path
	 * list, the new node is linked in front of next.
	 */
	public WhenThenList createWhenThenList(Expression whenExp,
			Expression thenExp, WhenThenList next) {
		WhenThenList list = factory.createWhenThenList();
		list.setWhenExp(whenExp);
		list.setThenExp(thenExp);
		list.setNext(next);
		return list;

	}

	public Cast createCast(Expression castExp, DataType dataType, Position pos) {
		Cast cast = factory.createCast();
		cast.setCastExp(castExp);
		cast.setDataType(dataType);
		cast.setPosition(pos);
		return cast;
	}

	/**
	 * The function is named by a string and holds one parameter expression.
	 */
	public SimpleFunction createSimpleFunction(String functionName,
			Expression parameter, Position pos) {
		SimpleFunction sf = factory.createSimpleFunction();
		sf.setFunctionName(functionName);
		sf.setParameter(parameter);
		sf.setPosition(pos);
		return sf;
	}

}
