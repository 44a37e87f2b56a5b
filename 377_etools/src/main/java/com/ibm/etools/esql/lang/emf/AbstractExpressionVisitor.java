/*
 * A depth-first walker over ESQL expression trees, meant to be subclassed by code that acts on
 * particular node kinds. Each overload null-checks a node's children and hands each one back
 * through accept(this), so the child's own type picks the next overload. Child lists go through
 * visitExpressionList, which feeds each element to visitSyntaxNode; that method re-dispatches
 * Expressions and recurses into nested ExpressionLists. Overloads for nodes without descendable
 * children have empty bodies. The class declares no fields, and the order in which a subclass's
 * callbacks fire is the fixed child order written in each overload.
 */
package com.ibm.etools.esql.lang.emf;

import com.ibm.etools.esql.lang.esqlexpression.AsBitstreamFunction;
import com.ibm.etools.esql.lang.esqlexpression.AsBitstreamQualifier;
import com.ibm.etools.esql.lang.esqlexpression.BIT;
import com.ibm.etools.esql.lang.esqlexpression.BLOB;
import com.ibm.etools.esql.lang.esqlexpression.Between;
import com.ibm.etools.esql.lang.esqlexpression.BitStreamParser;
import com.ibm.etools.esql.lang.esqlexpression.BooleanOperand;
import com.ibm.etools.esql.lang.esqlexpression.CHAR;
import com.ibm.etools.esql.lang.esqlexpression.Case;
import com.ibm.etools.esql.lang.esqlexpression.Cast;
import com.ibm.etools.esql.lang.esqlexpression.CastEncoding;
import com.ibm.etools.esql.lang.esqlexpression.Concatenate;
import com.ibm.etools.esql.lang.esqlexpression.ConditionValue;
import com.ibm.etools.esql.lang.esqlexpression.ContainedExpression;
import com.ibm.etools.esql.lang.esqlexpression.Correlation;
import com.ibm.etools.esql.lang.esqlexpression.CreateOptions;
import com.ibm.etools.esql.lang.esqlexpression.CurrentDate;
import com.ibm.etools.esql.lang.esqlexpression.CurrentGMTDate;
import com.ibm.etools.esql.lang.esqlexpression.CurrentGMTTime;
import com.ibm.etools.esql.lang.esqlexpression.CurrentGMTTimestamp;
import com.ibm.etools.esql.lang.esqlexpression.CurrentTime;
import com.ibm.etools.esql.lang.esqlexpression.CurrentTimestamp;
import com.ibm.etools.esql.lang.esqlexpression.DATE;
import com.ibm.etools.esql.lang.esqlexpression.DECIMAL;
import com.ibm.etools.esql.lang.esqlexpression.Detach;
import com.ibm.etools.esql.lang.esqlexpression.DomainExpression;
import com.ibm.etools.esql.lang.esqlexpression.DynamicModifier;
import com.ibm.etools.esql.lang.esqlexpression.ElseClause;
import com.ibm.etools.esql.lang.esqlexpression.Equal;
import com.ibm.etools.esql.lang.esqlexpression.EsqlDataType;
import com.ibm.etools.esql.lang.esqlexpression.EsqlReferenceType;
import com.ibm.etools.esql.lang.esqlexpression.Eval;
import com.ibm.etools.esql.lang.esqlexpression.Exists;
import com.ibm.etools.esql.lang.esqlexpression.ExprListBuiltInFunction;
import com.ibm.etools.esql.lang.esqlexpression.ExpressionList;
import com.ibm.etools.esql.lang.esqlexpression.Extract;
import com.ibm.etools.esql.lang.esqlexpression.FLOAT;
import com.ibm.etools.esql.lang.esqlexpression.FactoryDefinedMethod;
import com.ibm.etools.esql.lang.esqlexpression.FieldSpecification;
import com.ibm.etools.esql.lang.esqlexpression.FieldType;
import com.ibm.etools.esql.lang.esqlexpression.FirstTerm;
import com.ibm.etools.esql.lang.esqlexpression.From;
import com.ibm.etools.esql.lang.esqlexpression.Function;
import com.ibm.etools.esql.lang.esqlexpression.IEsqlExpressionVisitor;
import com.ibm.etools.esql.lang.esqlexpression.INT;
import com.ibm.etools.esql.lang.esqlexpression.INTERVAL;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.IdentityClause;
import com.ibm.etools.esql.lang.esqlexpression.In;
import com.ibm.etools.esql.lang.esqlexpression.IndexExpression;
import com.ibm.etools.esql.lang.esqlexpression.IntervalExpression;
import com.ibm.etools.esql.lang.esqlexpression.IntervalQualifier;
import com.ibm.etools.esql.lang.esqlexpression.IsBoolean;
import com.ibm.etools.esql.lang.esqlexpression.IsInfinity;
import com.ibm.etools.esql.lang.esqlexpression.IsNotBoolean;
import com.ibm.etools.esql.lang.esqlexpression.IsNotInfinity;
import com.ibm.etools.esql.lang.esqlexpression.IsNotNull;
import com.ibm.etools.esql.lang.esqlexpression.IsNotNumber;
import com.ibm.etools.esql.lang.esqlexpression.IsNull;
import com.ibm.etools.esql.lang.esqlexpression.IsNumber;
import com.ibm.etools.esql.lang.esqlexpression.Item;
import com.ibm.etools.esql.lang.esqlexpression.LIST;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.Like;
import com.ibm.etools.esql.lang.esqlexpression.LocalTimezone;
import com.ibm.etools.esql.lang.esqlexpression.LogOption;
import com.ibm.etools.esql.lang.esqlexpression.MessageSource;
import com.ibm.etools.esql.lang.esqlexpression.MsgDelete;
import com.ibm.etools.esql.lang.esqlexpression.NULL;
import com.ibm.etools.esql.lang.esqlexpression.NameClause;
import com.ibm.etools.esql.lang.esqlexpression.NotBetween;
import com.ibm.etools.esql.lang.esqlexpression.NotIn;
import com.ibm.etools.esql.lang.esqlexpression.NotLike;
import com.ibm.etools.esql.lang.esqlexpression.Overlay;
import com.ibm.etools.esql.lang.esqlexpression.ParamDecl;
import com.ibm.etools.esql.lang.esqlexpression.ParseBitstream;
import com.ibm.etools.esql.lang.esqlexpression.ParseOption;
import com.ibm.etools.esql.lang.esqlexpression.PassThru;
import com.ibm.etools.esql.lang.esqlexpression.PathElement;
import com.ibm.etools.esql.lang.esqlexpression.Position;
import com.ibm.etools.esql.lang.esqlexpression.PropagateControl;
import com.ibm.etools.esql.lang.esqlexpression.Punctuation;
import com.ibm.etools.esql.lang.esqlexpression.QualifierExpression;
import com.ibm.etools.esql.lang.esqlexpression.Quantified;
import com.ibm.etools.esql.lang.esqlexpression.ROW;
import com.ibm.etools.esql.lang.esqlexpression.RandExpression;
import com.ibm.etools.esql.lang.esqlexpression.RepeatSuffix;
import com.ibm.etools.esql.lang.esqlexpression.ResultSet;
import com.ibm.etools.esql.lang.esqlexpression.Return;
import com.ibm.etools.esql.lang.esqlexpression.RoutineSignature;
import com.ibm.etools.esql.lang.esqlexpression.SchemaDeclaration;
import com.ibm.etools.esql.lang.esqlexpression.SecondTerm;
import com.ibm.etools.esql.lang.esqlexpression.Select;
import com.ibm.etools.esql.lang.esqlexpression.SelectCount;
import com.ibm.etools.esql.lang.esqlexpression.SelectMax;
import com.ibm.etools.esql.lang.esqlexpression.SelectMin;
import com.ibm.etools.esql.lang.esqlexpression.SelectSum;
import com.ibm.etools.esql.lang.esqlexpression.SpaceClause;
import com.ibm.etools.esql.lang.esqlexpression.Substring;
import com.ibm.etools.esql.lang.esqlexpression.TIME;
import com.ibm.etools.esql.lang.esqlexpression.TIMESTAMP;
import com.ibm.etools.esql.lang.esqlexpression.TheSelect;
import com.ibm.etools.esql.lang.esqlexpression.ThrowException;
import com.ibm.etools.esql.lang.esqlexpression.ThrowQualifierClause;
import com.ibm.etools.esql.lang.esqlexpression.Trim;
import com.ibm.etools.esql.lang.esqlexpression.TypeClause;
import com.ibm.etools.esql.lang.esqlexpression.TypeNameSuffix;
import com.ibm.etools.esql.lang.esqlexpression.UDRCall;
import com.ibm.etools.esql.lang.esqlexpression.UnaryMinus;
import com.ibm.etools.esql.lang.esqlexpression.UnaryPlus;
import com.ibm.etools.esql.lang.esqlexpression.UuidAsChar;
import com.ibm.etools.esql.lang.esqlexpression.UuidasBlob;
import com.ibm.etools.esql.lang.esqlexpression.Values;
import com.ibm.etools.esql.lang.esqlexpression.WhereClause;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.Iterator;

/**
 * Subclasses inherit the whole traversal. An override of one visit overload that does not call
 * super stops the descent below that node type, so its children never reach the other overloads.
 */
public abstract class AbstractExpressionVisitor extends
		AbstractGpExpressionVisitor implements IEsqlExpressionVisitor {

	/**
	 * Visits the function name, then the argument, then the qualifiers in order from first to
	 * sixth. Each qualifier is tested on its own, so a missing third qualifier does not stop the
	 * fourth from being visited.
	 */
	public void visit(AsBitstreamFunction expr) {
		if (expr.getFunctionName() != null) {
			expr.getFunctionName().accept(this);
		}
		if (expr.getArgument() != null) {
			expr.getArgument().accept(this);
		}
		if (expr.getFirstQualifier() != null) {
			expr.getFirstQualifier().accept(this);
		}
		if (expr.getSecondQualifier() != null) {
			expr.getSecondQualifier().accept(this);
		}
		if (expr.getThirdQualifier() != null) {
			expr.getThirdQualifier().accept(this);
		}
		if(expr.getFourthQualifier() != null) {
			expr.getFourthQualifier().accept(this);
		}
		if(expr.getFifthQualifier() != null) {
			expr.getFifthQualifier().accept(this);
		}
		if(expr.getSixthQualifier() != null) {
			expr.getSixthQualifier().accept(this);
		}
	}

	/**
	 * Only the qualifier's inner expression can be descended into.
	 */
	public void visit(AsBitstreamQualifier expr) {
		if (expr.getExpression() != null) {
			expr.getExpression().accept(this);
		}
	}

	/**
	 * Order is test value, then lower bound, then upper bound. For "x BETWEEN 1 AND 5", callbacks
	 * fire for x, 1, 5.
	 */
	public void visit(Between expr) {
		if (expr.getTestExpr() != null) {
			expr.getTestExpr().accept(this);
		}
		if (expr.getLower() != null) {
			expr.getLower().accept(this);
		}
		if (expr.getUpper() != null) {
			expr.getUpper().accept(this);
		}
	}

	/**
	 * Leaf overload with no children to walk. The traversal ends here, and a subclass overrides it
	 * only to act on the node itself.
	 */
	public void visit(BIT expr) {
	}

	/**
	 * Walks up to five operand expressions in order from first to fifth, skipping any that are
	 * null without affecting the rest.
	 */
	public void visit(BitStreamParser expr) {
		if (expr.getFirstExpr() != null) {
			expr.getFirstExpr().accept(this);
		}
		if (expr.getSecondExpr() != null) {
			expr.getSecondExpr().accept(this);
		}
		if (expr.getThirdExpr() != null) {
			expr.getThirdExpr().accept(this);
		}
		if(expr.getFourthExpr() != null) {
			expr.getFourthExpr().accept(this);
		}
		if(expr.getFifthExpr() != null) {
			expr.getFifthExpr().accept(this);
		}
	}

	public void visit(BLOB expr) {
	}

	public void visit(BooleanOperand expr) {
	}

	/**
	 * The CASE operand is visited first, then the ELSE result, and only then the WHEN list. The
	 * ELSE branch therefore reaches subclass callbacks before the WHEN branches, even though it
	 * comes last in the source text.
	 */
	public void visit(Case aCase) {
		if (aCase.getCaseExpr() != null) {
			aCase.getCaseExpr().accept(this);
		}
		if (aCase.getElseExpr() != null) {
			aCase.getElseExpr().accept(this);
		}
		if (aCase.getWhen() != null) {
			visitExpressionList(aCase.getWhen());
		}
	}

	/**
	 * Routes a generic node to the correct walker. Expressions re-enter overload dispatch via
	 * accept, and ExpressionLists are iterated. Expression is tested first, so it wins for a node
	 * that is both. Any other node kind, and null (instanceof is false for null), falls through
	 * and is silently skipped.
	 */
	public void visitSyntaxNode(SyntaxNode node) {
		if (node instanceof Expression) {
			Expression expression = (Expression) node;
			expression.accept(this);
		} else if (node instanceof ExpressionList) {
			visitExpressionList((ExpressionList) node);
		}
	}

	/**
	 * Visits the elements in the list's iterator order and casts each one to SyntaxNode; a
	 * non-SyntaxNode element would raise ClassCastException. Nested lists are flattened by
	 * recursion: a list [a, [b, c]] produces visits to a, b, c in that order. The list itself must
	 * be non-null, which every caller in this class checks before calling.
	 */
	public void visitExpressionList(ExpressionList expression) {
		for (Iterator iterator = expression.getSyntaxNodes().iterator(); iterator.hasNext();) {
			SyntaxNode object = (SyntaxNode) iterator.next();
			visitSyntaxNode(object);
		}
	}

	/**
	 * Visits the CCSID expression, then format, then encoding, then the default expression; each
	 * is optional.
	 */
	public void visit(CastEncoding expr) {
		if (expr.getCcsidExpr() != null) {
			expr.getCcsidExpr().accept(this);
		}
		if (expr.getFormatExp() != null) {
			expr.getFormatExp().accept(this);
		}
		if (expr.getEncodingExp() != null) {
			expr.getEncodingExp().accept(this);
		}
		if(expr.getDefaultExp() != null) {
			expr.getDefaultExp().accept(this);
		}
	}

	/**
	 * The encoding clause is visited first and the target data type second. The operand list comes
	 * last, so a subclass sees the target type before the values being cast.
	 */
	public void visit(Cast expr) {
		if (expr.getCastEncoding() != null) {
			expr.getCastEncoding().accept(this);
		}
		if (expr.getDt() != null) {
			expr.getDt().accept(this);
		}
		if (expr.getExpressionList() != null) {
			visitExpressionList(expr.getExpressionList());
		}
	}

	public void visit(CHAR expr) {
	}

	/**
	 * Left operand before right; each side is optional.
	 */
	public void visit(Concatenate expr) {
		if (expr.getLhs() != null) {
			expr.getLhs().accept(this);
		}
		if (expr.getRhs() != null) {
			expr.getRhs().accept(this);
		}
	}

	/**
	 * Pass-through for a wrapped expression, so the wrapper adds no callback of its own beyond
	 * this overload.
	 */
	public void visit(ContainedExpression expr) {
		if (expr.getExpression() != null) {
			expr.getExpression().accept(this);
		}
	}

	/**
	 * Visits the path, then the database table reference.
	 */
	public void visit(Correlation expr) {
		if (expr.getPath() != null) {
			expr.getPath().accept(this);
		}
		if (expr.getRdbTable() != null) {
			expr.getRdbTable().accept(this);
		}
	}

	public void visit(CreateOptions expr) {
		if (expr.getExpr() != null) {
			expr.getExpr().accept(this);
		}
	}

	public void visit(CurrentDate expr) {
	}

	public void visit(CurrentGMTDate expr) {
	}

	public void visit(CurrentGMTTime expr) {
	}

	public void visit(CurrentGMTTimestamp expr) {
	}

	public void visit(CurrentTime expr) {
	}

	public void visit(CurrentTimestamp expr) {
	}

	public void visit(DATE expr) {
	}

	public void visit(DECIMAL expr) {
	}

	/**
	 * Descends only into the reference being detached.
	 */
	public void visit(Detach expr) {
		if(expr.getReference()!=null) {
			expr.getReference().accept(this);
		}
	}

	public void visit(DomainExpression expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	/**
	 * The suffix goes through visitSyntaxNode rather than accept. It is walked whether it is an
	 * Expression or an ExpressionList, and it is skipped if it is neither.
	 */
	public void visit(DynamicModifier expr) {
		if(expr.getSuffix()!=null) {
			visitSyntaxNode(expr.getSuffix());
		}
	}

	/**
	 * Descends into the ELSEIF condition expression.
	 */
	public void visit(ElseClause expr) {
		if(expr.getElseIfExpr()!=null) {
			expr.getElseIfExpr().accept(this);
		}
		if(expr.getElseIfStatementList()!=null) {
		}
	}

	/**
	 * Left side before right side, the same order as Concatenate.
	 */
	public void visit(Equal expr) {
		if (expr.getLhs() != null) {
			expr.getLhs().accept(this);
		}
		if (expr.getRhs() != null) {
			expr.getRhs().accept(this);
		}
	}

	/**
	 * Visits the two optional type arguments in order.
	 */
	public void visit(EsqlDataType expr) {
		if (expr.getArg1() != null) {
			expr.getArg1().accept(this);
		}
		if (expr.getArg2() != null) {
			expr.getArg2().accept(this);
		}
	}

	/**
	 * The leading expression is visited before both identifiers, and the first identifier before
	 * the second.
	 */
	public void visit(EsqlReferenceType expr) {
		if (expr.getExpression() != null) {
			expr.getExpression().accept(this);

		}
		if (expr.getFirstIdentifier() != null) {
			expr.getFirstIdentifier().accept(this);
		}
		if (expr.getSecondIdentifier() != null) {
			expr.getSecondIdentifier().accept(this);
		}
	}

	public void visit(Eval expr) {
		if(expr.getExpr()!=null) {
			expr.getExpr().accept(this);
		}
	}

	/**
	 * The FROM list is walked element by element before the WHERE clause, so correlation names are
	 * reached before the condition that uses them.
	 */
	public void visit(Exists expr) {
		if(expr.getSelFromList()!=null) {
			visitExpressionList(expr.getSelFromList());
		}
		if(expr.getWhere()!=null) {
			expr.getWhere().accept(this);
		}
	}

	/**
	 * Built-in functions taking a plain argument list are walked through the shared list walker.
	 */
	public void visit(ExprListBuiltInFunction expr) {
		if(expr.getExpressionList()!=null) {
			visitExpressionList(expr.getExpressionList());
		}
	}

	public void visit(Extract expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	public void visit(FactoryDefinedMethod expr) {
		if(expr.getArgs()!=null) {
			visitExpressionList(expr.getArgs());
		}
	}

	/**
	 * The symbolic constant is held as a list, so it is walked element by element.
	 */
	public void visit(FieldType expr) {
		if(expr.getSymbolicConstant()!=null) {
			visitExpressionList(expr.getSymbolicConstant());
		}
	}

	/**
	 * Identifier first, then the field type.
	 */
	public void visit(FirstTerm expr) {
		if(expr.getId()!=null) {
			expr.getId().accept(this);
		}
		if(expr.getFieldType()!=null) {
			expr.getFieldType().accept(this);
		}
	}

	/**
	 * Order is alias identifier, then value, then modifier. The modifier goes through
	 * visitSyntaxNode, so it may be a single expression or a list.
	 */
	public void visit(FieldSpecification expr) {
		if(expr.getAliasIdentifier()!=null) {
			expr.getAliasIdentifier().accept(this);
		}
		if(expr.getValue()!=null) {
			expr.getValue().accept(this);
		}
		if(expr.getModifier()!=null) {
			visitSyntaxNode(expr.getModifier());
		}
	}

	public void visit(FLOAT expr) {
	}

	public void visit(From expr) {
		if(expr.getFrom()!=null) {
			expr.getFrom().accept(this);
		}
	}

	public void visit(Function expr) {
	}

	public void visit(Identifier expr) {
	}

	public void visit(IdentityClause expr) {
		if(expr.getPathElement()!=null) {
			expr.getPathElement().accept(this);
		}
	}

	/**
	 * Visits the greater-than punctuation, then the less-than punctuation, then the index
	 * expression. With the default empty overloads only the inner expression leads further.
	 */
	public void visit(IndexExpression expr) {
		if(expr.getGreaterThanPunctuation()!=null) {
			expr.getGreaterThanPunctuation().accept(this);
		}
		if(expr.getLessThanPunctuation()!=null) {
			expr.getLessThanPunctuation().accept(this);
		}
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	/**
	 * Test expression first, then the candidate list. NotIn uses the reverse order.
	 */
	public void visit(In expr) {
		if(expr.getTestExpression()!=null) {
			expr.getTestExpression().accept(this);
		}
		if(expr.getExpressionList()!=null) {
			visitExpressionList(expr.getExpressionList());
		}
	}

	/**
	 * The interval value is visited before its qualifier.
	 */
	public void visit(IntervalExpression expr) {
		if(expr.getIntervalExpression()!=null) {
			expr.getIntervalExpression().accept(this);
		}
		if(expr.getQualifier()!=null) {
			expr.getQualifier().accept(this);
		}
	}

	public void visit(INTERVAL expr) {
	}

	public void visit(IntervalQualifier expr) {
	}

	public void visit(INT expr) {
	}

	/**
	 * The boolean operand is visited before the tested expression; IsNotBoolean uses the same
	 * order.
	 */
	public void visit(IsBoolean expr) {
		if(expr.getBool()!=null) {
			expr.getBool().accept(this);
		}
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	public void visit(IsNotBoolean expr) {
		if(expr.getBool()!=null) {
			expr.getBool().accept(this);
		}
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	public void visit(IsNotNull expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	public void visit(IsNull expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	/**
	 * Expression first, then its correlation (AS name).
	 */
	public void visit(Item expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
		if(expr.getCorrelation()!=null) {
			expr.getCorrelation().accept(this);
		}
	}

	/**
	 * The identifier is visited before the list of path terms that follow it.
	 */
	public void visit(LeftValue expr) {
		if(expr.getIdentifier()!=null) {
			expr.getIdentifier().accept(this);
		}
		if(expr.getTerms()!=null) {
			visitExpressionList(expr.getTerms());
		}
	}

	/**
	 * The ESCAPE expression is visited before both operands, so for "a LIKE b ESCAPE c" callbacks
	 * fire for c, a, b.
	 */
	public void visit(Like expr) {
		if(expr.getEscapeExpression()!=null) {
			expr.getEscapeExpression().accept(this);
		}
		if(expr.getLhs()!=null) {
			expr.getLhs().accept(this);
		}
		if(expr.getRhs()!=null) {
			expr.getRhs().accept(this);
		}
	}

	public void visit(LIST expr) {
		if(expr.getArgumentList()!=null) {
			visitExpressionList(expr.getArgumentList());
		}
	}

	/**
	 * The field reference is visited first. The OF part is passed to visitSyntaxNode, which walks
	 * it only if it is an Expression or an ExpressionList.
	 */
	public void visit(MsgDelete expr) {
		if(expr.getFieldReference()!=null) {
			expr.getFieldReference().accept(this);
		}
		if(expr.getOfKW()!=null) {
			SyntaxNode syntaxNode = expr.getOfKW();
			visitSyntaxNode(syntaxNode);
		}
	}

	/**
	 * Expression, then identifier, then the repetition part, each optional.
	 */
	public void visit(NameClause expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
		if(expr.getIdentifier()!=null) {
			expr.getIdentifier().accept(this);
		}
		if(expr.getTimes()!=null) {
			expr.getTimes().accept(this);
		}
	}

	/**
	 * Order is argument, then high range, then low range. This is the opposite bound order to
	 * Between, which visits lower before upper.
	 */
	public void visit(NotBetween expr) {
		if(expr.getArgument()!=null) {
			expr.getArgument().accept(this);
		}
		if(expr.getHighRange()!=null) {
			expr.getHighRange().accept(this);
		}
		if(expr.getLowRange()!=null) {
			expr.getLowRange().accept(this);
		}
	}

	/**
	 * Candidate list before test expression. This is the reverse of In, so the same query shape
	 * yields a different callback order.
	 */
	public void visit(NotIn expr) {
		if(expr.getExpressionList()!=null) {
			visitExpressionList(expr.getExpressionList());
		}
		if(expr.getTestExpression()!=null) {
			expr.getTestExpression().accept(this);
		}
	}

	/**
	 * Same order as Like: escape, left operand, right operand.
	 */
	public void visit(NotLike expr) {
		if(expr.getEscapeExpression()!=null) {
			expr.getEscapeExpression().accept(this);
		}
		if(expr.getLhs()!=null) {
			expr.getLhs().accept(this);
		}
		if(expr.getRhs()!=null) {
			expr.getRhs().accept(this);
		}
	}

	public void visit(NULL expr) {
	}

	/**
	 * Visits the start position, then the length, then the source, then the target. This is not
	 * the order the operands appear in an OVERLAY call.
	 */
	public void visit(Overlay expr) {
		if(expr.getFrom()!=null) {
			expr.getFrom().accept(this);
		}
		if(expr.getOverlayLength()!=null) {
			expr.getOverlayLength().accept(this);
		}
		if(expr.getSource()!=null) {
			expr.getSource().accept(this);
		}
		if(expr.getTarget()!=null) {
			expr.getTarget().accept(this);
		}
	}

	/**
	 * Name first, then each type in the type list, then the initial value expression.
	 */
	public void visit(ParamDecl expr) {
		if(expr.getIdentifier()!=null) {
			expr.getIdentifier().accept(this);
		}
		if(expr.getTypeList()!=null) {
			visitExpressionList(expr.getTypeList());
		}
		if(expr.getInitialExpression()!=null) {
			expr.getInitialExpression().accept(this);
		}
	}

	/**
	 * The option list is walked before the six positional expressions, which then run from first
	 * to sixth, each skipped alone if null.
	 */
	public void visit(ParseBitstream expr) {
		if(expr.getOptionList()!=null) {
			visitExpressionList(expr.getOptionList());
		}
		if(expr.getExpr1()!=null) {
			expr.getExpr1().accept(this);
		}
		if(expr.getExpr2()!=null) {
			expr.getExpr2().accept(this);
		}
		if(expr.getExpr3()!=null) {
			expr.getExpr3().accept(this);
		}
		if(expr.getExpr4()!=null) {
			expr.getExpr4().accept(this);
		}
		if(expr.getExpr5()!=null) {
			expr.getExpr5().accept(this);
		}
		if(expr.getExpr6()!=null) {
			expr.getExpr6().accept(this);
		}
	}

	public void visit(ParseOption expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	/**
	 * The SQL statement is visited first, then the database expression, and last the parameter
	 * list.
	 */
	public void visit(PassThru expr) {
		if(expr.getSqlStatement()!=null) {
			expr.getSqlStatement().accept(this);
		}
		if(expr.getDatabaseExpression()!=null) {
			expr.getDatabaseExpression().accept(this);
		}
		if(expr.getExpressionList()!=null) {
			visitExpressionList(expr.getExpressionList());
		}
	}

	/**
	 * The element name is visited last, after index, path type and namespace, so the index
	 * expression is reached before the name it applies to.
	 */
	public void visit(PathElement expr) {
		if(expr.getIndex()!=null) {
			expr.getIndex().accept(this);
		}
		if(expr.getPathType()!=null) {
			expr.getPathType().accept(this);
		}
		if(expr.getSpace()!=null) {
			expr.getSpace().accept(this);
		}
		if(expr.getElementName()!=null) {
			expr.getElementName().accept(this);
		}
	}

	/**
	 * Order is start position, repeat count, search string, source string.
	 */
	public void visit(Position expr) {
		if(expr.getFromExpression()!=null) {
			expr.getFromExpression().accept(this);
		}
		if(expr.getRepeatExpression()!=null) {
			expr.getRepeatExpression().accept(this);
		}
		if(expr.getSearchString()!=null) {
			expr.getSearchString().accept(this);
		}
		if(expr.getSourceString()!=null) {
			expr.getSourceString().accept(this);
		}
	}

	public void visit(Punctuation expr) {
	}

	public void visit(QualifierExpression expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	/**
	 * Expression first, then the table list.
	 */
	public void visit(Quantified expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
		if(expr.getTableList()!=null) {
			visitExpressionList(expr.getTableList());
		}
	}

	public void visit(RandExpression expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	public void visit(RepeatSuffix expr) {
	}

	public void visit(Return expr) {
		if(expr.getReturnExpression()!=null) {
			expr.getReturnExpression().accept(this);
		}
	}

	public void visit(ResultSet expr) {
	}

	/**
	 * Routine identifier, then each argument in list order.
	 */
	public void visit(RoutineSignature expr) {
		if(expr.getRoutineIdentifier()!=null) {
			expr.getRoutineIdentifier().accept(this);
		}
		if(expr.getArguments()!=null) {
			visitExpressionList(expr.getArguments());
		}
	}

	/**
	 * Each row element is visited in list order.
	 */
	public void visit(ROW expr) {
		if(expr.getRowExpression()!=null) {
			visitExpressionList(expr.getRowExpression());
		}
	}

	/**
	 * Only the left value of the declaration is descended into.
	 */
	public void visit(SchemaDeclaration expr) {
		if(expr.getLeftValue()!=null) {
			expr.getLeftValue().accept(this);
		}
	}

	public void visit(SecondTerm expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	/**
	 * Visits the counted expression, then the repetition part.
	 */
	public void visit(SelectCount expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
		if(expr.getTimes()!=null) {
			expr.getTimes().accept(this);
		}
	}

	/**
	 * FROM items are walked before the select clause, and the WHERE condition comes last. For
	 * "SELECT x FROM a WHERE c" the callbacks fire for a, then x, then c. The select clause goes
	 * through visitSyntaxNode, so it may be one expression or a list.
	 */
	public void visit(Select expr) {
		if(expr.getFrom()!=null) {
			visitExpressionList(expr.getFrom());
		}
		if(expr.getSelectClause()!=null) {
			visitSyntaxNode(expr.getSelectClause());
		}
		if(expr.getWhere()!=null) {
			expr.getWhere().accept(this);
		}
	}

	/**
	 * Each aggregate form wraps a single expression and simply descends into it.
	 */
	public void visit(SelectMax expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	public void visit(SelectMin expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	public void visit(SelectSum expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	public void visit(SpaceClause expr) {
		if(expr.getSubclause()!=null) {
			expr.getSubclause().accept(this);
		}
	}

	/**
	 * Source string, then length, then the start value.
	 */
	public void visit(Substring expr) {
		if(expr.getSource()!=null) {
			expr.getSource().accept(this);
		}
		if(expr.getSubstringLength()!=null) {
			expr.getSubstringLength().accept(this);
		}
		if(expr.getValue()!=null) {
			expr.getValue().accept(this);
		}
	}

	public void visit(TheSelect expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	public void visit(ThrowException expr) {
	}

	/**
	 * The catalog operand goes through visitSyntaxNode. Then the message, the severity, and
	 * finally each value in the values list are visited.
	 */
	public void visit(ThrowQualifierClause expr) {
		if(expr.getCatalogOperand()!=null) {
			visitSyntaxNode(expr.getCatalogOperand());
		}
		if(expr.getMessageExpression()!=null) {
			expr.getMessageExpression().accept(this);
		}
		if(expr.getSeverityExpression()!=null) {
			expr.getSeverityExpression().accept(this);
		}
		if(expr.getValuesExpressionList()!=null) {
			visitExpressionList(expr.getValuesExpressionList());
		}
	}

	public void visit(TIME expr) {
	}

	public void visit(TIMESTAMP expr) {
	}

	/**
	 * The string being trimmed is visited before the characters to trim.
	 */
	public void visit(Trim expr) {
		if(expr.getFrom()!=null) {
			expr.getFrom().accept(this);
		}
		if(expr.getToTrim()!=null) {
			expr.getToTrim().accept(this);
		}
	}

	public void visit(TypeClause expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	/**
	 * The four qualifiers are visited in order from first to fourth, then the identity clause. The
	 * identity clause then reaches its path element through visit(IdentityClause).
	 */
	public void visit(TypeNameSuffix expr) {
		if(expr.getFirstQualifier()!=null) {
			expr.getFirstQualifier().accept(this);
		}
		if(expr.getSecondQualifier()!=null) {
			expr.getSecondQualifier().accept(this);
		}
		if(expr.getThirdQualifier()!=null) {
			expr.getThirdQualifier().accept(this);
		}
		if(expr.getFourthQualifier()!=null) {
			expr.getFourthQualifier().accept(this);
		}
		if(expr.getIdentityClause()!=null) {
			expr.getIdentityClause().accept(this);
		}
	}

	/**
	 * Routine identifier first, then the argument list in order.
	 */
	public void visit(UDRCall expr) {
		if(expr.getIdentifier()!=null) {
			expr.getIdentifier().accept(this);
		}
		if(expr.getArguments()!=null) {
			visitExpressionList(expr.getArguments());
		}
	}

	/**
	 * Unary operators descend into their one operand.
	 */
	public void visit(UnaryMinus expr) {
		if(expr.getOperand()!=null) {
			expr.getOperand().accept(this);
		}
	}

	public void visit(UnaryPlus expr) {
		if(expr.getOperand()!=null) {
			expr.getOperand().accept(this);
		}
	}

	/**
	 * Both UUID conversions descend into their single argument.
	 */
	public void visit(UuidasBlob expr) {
		if(expr.getArgument()!=null) {
			expr.getArgument().accept(this);
		}
	}

	public void visit(UuidAsChar expr) {
		if(expr.getArgument()!=null) {
			expr.getArgument().accept(this);
		}
	}

	/**
	 * Value, then name, then type, each optional.
	 */
	public void visit(Values expr) {
		if(expr.getValue()!=null) {
			expr.getValue().accept(this);
		}
		if(expr.getValueName()!=null) {
			expr.getValueName().accept(this);
		}
		if(expr.getValueType()!=null) {
			expr.getValueType().accept(this);
		}
	}

	/**
	 * The WHERE clause only wraps its condition. Select and Exists reach the condition through
	 * this overload.
	 */
	public void visit(WhereClause expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	public void visit(ConditionValue expr) {

	}

	public void visit(LocalTimezone expr) {

	}

	/**
	 * Visits the message, then the severity, then the catalog, each only when present.
	 */
	public void visit(LogOption expr) {
		if (expr.getMessage() != null){
			expr.getMessage().accept(this);
		}
		if (expr.getSererity() != null){
			expr.getSererity().accept(this);
		}
		if (expr.getCatalog() != null){
			expr.getCatalog().accept(this);
		}
	}

	/**
	 * Environment, exception, then message, in that fixed order.
	 */
	public void visit(MessageSource expr) {
		if (expr.getEnvironment() != null){
			expr.getEnvironment().accept(this);
		}
		if (expr.getException() != null){
			expr.getException().accept(this);
		}
		if (expr.getMessage() != null){
			expr.getMessage().accept(this);
		};
	}

	public void visit(PropagateControl expr) {
	}

	/**
	 * Each numeric test wraps one expression and simply descends into it.
	 */
	public void visit(IsInfinity expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	public void visit(IsNotInfinity expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	public void visit(IsNotNumber expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

	public void visit(IsNumber expr) {
		if(expr.getExpression()!=null) {
			expr.getExpression().accept(this);
		}
	}

}
