package com.ibm.etools.mapping.mapexparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;

import org.junit.Test;

import com.ibm.etools.mapping.msg.MsgTypeCast;

/** The mapping expression parser: tree shapes the expression builder relies on, and its errors. */
public class MapExParserTest {

	private static ASTStart parse(String s) throws ParseException {
		return new MapExParser(new StringReader(s)).Start();
	}

	@Test
	public void pathWithPredicateAndAttribute() throws Exception {
		String expr = "$source/po:order/item[1]/@id";
		ASTStart start = parse(expr);
		assertEquals(1, start.jjtGetNumChildren());
		MapExNode path = (MapExNode) start.jjtGetChild(0);
		assertTrue(path instanceof ASTRelativePathExpression);
		assertEquals(4, path.jjtGetNumChildren());
		assertTrue(path.jjtGetChild(0) instanceof ASTVariableRef);
		// the whole string is covered, as MappingExpressionParser checks
		assertEquals(1, path.getBeginColumn());
		assertEquals(expr.length(), path.getEndColumn());
		ASTAxisStep item = (ASTAxisStep) path.jjtGetChild(2);
		assertEquals(2, item.jjtGetNumChildren());
		assertTrue(item.jjtGetChild(1) instanceof ASTPredicate);
		ASTForwardStep order = (ASTForwardStep) ((MapExNode) path.jjtGetChild(1)).jjtGetChild(0);
		ASTNameTest test = (ASTNameTest) order.jjtGetChild(0);
		assertEquals("po:order", test.getEntityName());
		ASTQName q = (ASTQName) test.jjtGetChild(0);
		assertEquals("po", q.getPrefixName());
		assertEquals("order", q.getlocalPartName());
		assertEquals(MsgTypeCast.ELEMENT_LITERAL, order.getTypeCast());
		ASTForwardStep id = (ASTForwardStep) ((MapExNode) path.jjtGetChild(3)).jjtGetChild(0);
		assertEquals(MsgTypeCast.ATTRIBUTE_LITERAL, id.getTypeCast());
	}

	@Test
	public void operatorsNestToTheLeftWithPrecedence() throws Exception {
		ASTStart start = parse("1 + 2 * 3 - 4 = 3 and fn:true()");
		MapExNode and = (MapExNode) start.jjtGetChild(0);
		assertTrue(and instanceof ASTAndExpression);
		MapExNode cmp = (MapExNode) and.jjtGetChild(0);
		assertEquals(MapExNode.EQUAL_EXPR, cmp.getOperator());
		MapExNode minus = (MapExNode) cmp.jjtGetChild(0);
		assertEquals(MapExNode.MINUS_EXPR, minus.getOperator());
		MapExNode plus = (MapExNode) minus.jjtGetChild(0);
		assertEquals(MapExNode.PLUS_EXPR, plus.getOperator());
		MapExNode times = (MapExNode) plus.jjtGetChild(1);
		assertEquals(MapExNode.TIMES_EXPR, times.getOperator());
		ASTFunctionCall call = (ASTFunctionCall) and.jjtGetChild(1);
		assertEquals(0, call.jjtGetNumChildren());
		assertEquals("fn:true", "1 + 2 * 3 - 4 = 3 and fn:true()".substring(call.getBeginColumn() - 1, call.getFuncNameEndColumn()));
	}

	@Test
	public void databaseAndForReferences() throws Exception {
		String rdb = "$db:select.DB1.SCHEMA1.TABLE1.COL1";
		MapExNode ref = (MapExNode) parse(rdb).jjtGetChild(0);
		assertTrue(ref.jjtGetChild(0) instanceof ASTRdbMapPath);
		assertEquals(rdb.length(), ((MapExNode) ref.jjtGetChild(0)).getEndColumn());
		MapExNode forExpr = (MapExNode) parse("for $i in $source/a/b return $i/c").jjtGetChild(0);
		assertTrue(forExpr instanceof ASTForExpr);
		assertEquals(2, ((MapExNode) forExpr.jjtGetChild(0)).jjtGetNumChildren());
	}

	@Test
	public void errors() throws Exception {
		try {
			parse("$source/a[");
			fail("missing ] accepted");
		} catch (ParseException expected) {
			assertTrue(expected.getMessage().indexOf("EOF") >= 0);
		}
		try {
			parse("'unterminated");
			fail("unterminated string accepted");
		} catch (TokenMgrError expected) {
			// the tokenizer refuses it
		}
		try {
			parse("1 2");
			fail("two operands accepted");
		} catch (ParseException expected) {
			assertTrue(expected.getMessage().indexOf("column 3") >= 0);
		}
	}
}
