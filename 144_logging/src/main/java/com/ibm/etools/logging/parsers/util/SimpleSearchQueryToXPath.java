package com.ibm.etools.logging.parsers.util;

import java.util.List;

import org.eclipse.hyades.models.hierarchy.extensions.BinaryExpression;
import org.eclipse.hyades.models.hierarchy.extensions.LogicalExpression;
import org.eclipse.hyades.models.hierarchy.extensions.LogicalOperators;
import org.eclipse.hyades.models.hierarchy.extensions.RelationalOperators;
import org.eclipse.hyades.models.hierarchy.extensions.SimpleOperand;
import org.eclipse.hyades.models.hierarchy.extensions.SimpleSearchQuery;
import org.eclipse.hyades.models.hierarchy.extensions.WhereExpression;

/**
 * Turns the where-expression of a filter query into the XPath predicate text of the CEI query
 * ("xpathQuery"). The CEI query sensor places that text inside CommonBaseEvent[(...) and ...], so
 * the result is the predicate only: each comparison in parentheses, e.g. (@severity >= '50') or
 * (internal.events > '25'), logical groups in parentheses joined with "and" / "or".
 */
public class SimpleSearchQueryToXPath
{
	/**
	 * A query without a where-expression gives an empty string. An empty logical group gives "()",
	 * which the sensor removes.
	 */
	public static String createXPath(SimpleSearchQuery query)
	{
		StringBuffer xpath = new StringBuffer();
		if (query.getWhereExpression() != null)
		{
			append(xpath, query.getWhereExpression());
		}
		return xpath.toString();
	}

	private static void append(StringBuffer xpath, WhereExpression expression)
	{
		if (expression instanceof LogicalExpression)
		{
			LogicalExpression logical = (LogicalExpression)expression;
			List arguments = logical.getArguments();
			if (logical.getOperator() == LogicalOperators.NOT)
			{
				xpath.append("not(");
				for (int i = 0; i < arguments.size(); i++)
				{
					if (i > 0)
					{
						xpath.append(" and ");
					}
					append(xpath, (WhereExpression)arguments.get(i));
				}
				xpath.append(")");
				return;
			}
			String join = (logical.getOperator() == LogicalOperators.OR) ? " or " : " and ";
			xpath.append("(");
			for (int i = 0; i < arguments.size(); i++)
			{
				if (i > 0)
				{
					xpath.append(join);
				}
				append(xpath, (WhereExpression)arguments.get(i));
			}
			xpath.append(")");
		}
		else if (expression instanceof BinaryExpression)
		{
			// Several right operands are alternatives for the left one, as in an XPath comparison
			// with a sequence: (left = 'a' or left = 'b').
			BinaryExpression binary = (BinaryExpression)expression;
			List rightOperands = binary.getRightOperands();
			xpath.append("(");
			for (int i = 0; i < rightOperands.size(); i++)
			{
				if (i > 0)
				{
					xpath.append(" or ");
				}
				appendOperand(xpath, binary.getLeftOperand(), false);
				xpath.append(" ").append(toXPath(binary.getOperator())).append(" ");
				appendOperand(xpath, (WhereExpression)rightOperands.get(i), true);
			}
			xpath.append(")");
		}
		else
		{
			appendOperand(xpath, expression, false);
		}
	}

	/**
	 * A feature operand is the attribute of the event (@name). A literal is written as its raw
	 * text: quoted when it is a compared value, as it is when it names what is compared (such as a
	 * path like sourceComponentId/@component).
	 */
	private static void appendOperand(StringBuffer xpath, WhereExpression operand, boolean value)
	{
		if (operand instanceof SimpleOperand)
		{
			SimpleOperand simple = (SimpleOperand)operand;
			if (simple.getFeature() != null)
			{
				xpath.append("@").append(simple.getFeature().getName());
			}
			else if (value)
			{
				xpath.append("'").append(simple.getRawValue()).append("'");
			}
			else
			{
				xpath.append(simple.getRawValue());
			}
		}
		else if (operand != null)
		{
			append(xpath, operand);
		}
	}

	private static String toXPath(RelationalOperators operator)
	{
		switch (operator)
		{
			case NEQ: return "!=";
			case LT: return "<";
			case LE: return "<=";
			case GT: return ">";
			case GE: return ">=";
			default: return "=";
		}
	}
}
