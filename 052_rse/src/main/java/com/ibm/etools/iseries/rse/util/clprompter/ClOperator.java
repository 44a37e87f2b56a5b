/*
 * Represents one CL expression operator and sorts text into kinds of operator. The static query
 * methods check whether a string starts with an entry from an operator table and return the
 * matching operator text, or null if none matches. Before the character, logical and relational
 * symbol tables are searched, genCCSIDOperators rebuilds them so that their '|' and '¬' characters
 * match the CCSID reported by ClPanel. An instance keeps the trimmed operator text and derives
 * from it a cached type code, a precedence, its spacing in output and checks on the operands it
 * accepts.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.subsystems.qsys.api.CCSIDStaticHelpers;

public class ClOperator
{
	public static final String Copyright =
		"(C) Copyright Example Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	private static final String[] ARITHMATIC_OPERATORS =
		{ "+", "-", "*", "/" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static final String[] CHARACTER_OPERATORS =
		{ "||", "|>", "|<" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private static final String[] PREDEFINED_CHARACTER_OPERATORS =
		{ "*CAT", "*BCAT", "*TCAT" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private static final String[] LOGICAL_OPERATORS = { "&", "|", "¬" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private static final String[] PREDEFINED_LOGICAL_OPERATORS =
		{ "*AND", "*OR", "*NOT" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	/**
	 * Two-character operators come before their one-character prefixes because the search returns
	 * the first match. For ">=5" the loop returns ">=" and not ">".
	 */
	private static final String[] RELATIONAL_OPERATORS =
		{ ">=", "<=", "¬=", "¬>", "¬<", ">", "<", "=" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	private static final String[] PREDEFINED_RELATIONAL_OPERATORS =
		{
			"*EQ", //$NON-NLS-1$
			"*GT",  //$NON-NLS-1$
			"*LT",  //$NON-NLS-1$
			"*GE",  //$NON-NLS-1$
			"*LE",  //$NON-NLS-1$
			"*NE",  //$NON-NLS-1$
			"*NG",  //$NON-NLS-1$
			"*NL" }; //$NON-NLS-1$

	/**
	 * Copies of the symbol tables with '|' and '¬' replaced by the variant characters for the
	 * current CCSID. They stay null until the first rebuild.
	 */
	private static String[] CHARACTER_OPERATORS_CCSID = null;
	private static String[] LOGICAL_OPERATORS_CCSID = null;
	private static String[] RELATIONAL_OPERATORS_CCSID = null;

	/**
	 * The CCSID the tables were last built for. It is compared with ClPanel's current value to
	 * decide when to rebuild.
	 */
	private static int CCSID = 37; // default

	private boolean m_isSign = false;

	private String m_operator;
	private int m_type = 0;

	public ClOperator(String operator)
	{
		// The tables are built first so that getPriority and isNot can index them on this
		// instance.
		genCCSIDOperators();
		m_operator = operator.trim();
	}

	/**
	 * The star-named tables contain no variant characters, so no rebuild is needed before
	 * searching them.
	 */
	public static String queryStartsWithPredefinedCharacterOperator(String string)
	{
		for (int i = 0; i < PREDEFINED_CHARACTER_OPERATORS.length; i++)
		{
			if (string.startsWith(PREDEFINED_CHARACTER_OPERATORS[i]))
				return PREDEFINED_CHARACTER_OPERATORS[i];
		}
		return null;
	}

	public static String queryStartsWithPredefinedLogicalOperator(String string)
	{
		for (int i = 0; i < PREDEFINED_LOGICAL_OPERATORS.length; i++)
		{
			if (string.startsWith(PREDEFINED_LOGICAL_OPERATORS[i]))
				return PREDEFINED_LOGICAL_OPERATORS[i];
		}
		return null;
	}

	public static String queryStartsWithPredefinedRelationalOperator(String string)
	{
		genCCSIDOperators();
		for (int i = 0; i < PREDEFINED_RELATIONAL_OPERATORS.length; i++)
		{
			if (string.startsWith(PREDEFINED_RELATIONAL_OPERATORS[i]))
				return PREDEFINED_RELATIONAL_OPERATORS[i];
		}
		return null;
	}

	public static String queryStartsWithLogicalOperator(String string)
	{
		genCCSIDOperators();
		for (int i = 0; i < LOGICAL_OPERATORS_CCSID.length; i++)
		{
			if (string.startsWith(LOGICAL_OPERATORS_CCSID[i]))
				return LOGICAL_OPERATORS_CCSID[i];
		}
		return null;
	}

	public static String queryStartsWithCharacterOperator(String string)
	{
		genCCSIDOperators();
		for (int i = 0; i < CHARACTER_OPERATORS_CCSID.length; i++)
		{
			if (string.startsWith(CHARACTER_OPERATORS_CCSID[i]))
				return CHARACTER_OPERATORS_CCSID[i];
		}
		return null;
	}

	public static String queryStartsWithRelationalOperator(String string)
	{
		genCCSIDOperators();
		for (int i = 0; i < RELATIONAL_OPERATORS_CCSID.length; i++)
		{
			if (string.startsWith(RELATIONAL_OPERATORS_CCSID[i]))
				return RELATIONAL_OPERATORS_CCSID[i];
		}
		return null;
	}

	public static String queryStartsWithArithmaticOperator(String string)
	{
		for (int i = 0; i < ARITHMATIC_OPERATORS.length; i++)
		{
			if (string.startsWith(ARITHMATIC_OPERATORS[i]))
				return ARITHMATIC_OPERATORS[i];
		}
		return null;
	}

	public static void genCCSIDOperators()
	{
		// Rebuilds when the tables have never been built or when ClPanel's CCSID has changed since
		// the last build.
		if (RELATIONAL_OPERATORS_CCSID == null || CCSID != ClPanel.getCCSID())
			genOperatorsUsingCCSID();
	}

	private static void genOperatorsUsingCCSID()
	{
		if (CCSID != ClPanel.getCCSID() || CHARACTER_OPERATORS_CCSID == null)
		{
			CCSID = ClPanel.getCCSID();
			// Index 0 of the variant array replaces '|' and index 1 replaces '¬'.
			char[] clVariants = CCSIDStaticHelpers.getCLVariantChars(CCSID);

			CHARACTER_OPERATORS_CCSID = new String[CHARACTER_OPERATORS.length];
			for (int i = 0; i < CHARACTER_OPERATORS.length; i++)
			{
				// The '|' test comes first, so an operator holding both characters gets only its
				// '|' replaced.
				if (CHARACTER_OPERATORS[i].indexOf("|") >= 0) //$NON-NLS-1$
				{
					CHARACTER_OPERATORS_CCSID[i] =
						CHARACTER_OPERATORS[i].replace('|', clVariants[0]);
				}
				else if (CHARACTER_OPERATORS[i].indexOf("¬") >= 0) //$NON-NLS-1$
				{
					CHARACTER_OPERATORS_CCSID[i] =
						CHARACTER_OPERATORS[i].replace('¬', clVariants[1]);
				}
				else
				{
					CHARACTER_OPERATORS_CCSID[i] = CHARACTER_OPERATORS[i];
				}
			}

			LOGICAL_OPERATORS_CCSID = new String[LOGICAL_OPERATORS.length];
			for (int i = 0; i < LOGICAL_OPERATORS.length; i++)
			{
				if (LOGICAL_OPERATORS[i].indexOf("|") >= 0) //$NON-NLS-1$
				{
					LOGICAL_OPERATORS_CCSID[i] = LOGICAL_OPERATORS[i].replace('|', clVariants[0]);
				}
				else if (LOGICAL_OPERATORS[i].indexOf("¬") >= 0) //$NON-NLS-1$
				{
					LOGICAL_OPERATORS_CCSID[i] = LOGICAL_OPERATORS[i].replace('¬', clVariants[1]);
				}
				else
				{
					LOGICAL_OPERATORS_CCSID[i] = LOGICAL_OPERATORS[i];
				}
			}

			RELATIONAL_OPERATORS_CCSID = new String[RELATIONAL_OPERATORS.length];
			for (int i = 0; i < RELATIONAL_OPERATORS.length; i++)
			{
				if (RELATIONAL_OPERATORS[i].indexOf("|") >= 0) //$NON-NLS-1$
				{
					RELATIONAL_OPERATORS_CCSID[i] =
						RELATIONAL_OPERATORS[i].replace('|', clVariants[0]);
				}
				else if (RELATIONAL_OPERATORS[i].indexOf("¬") >= 0) //$NON-NLS-1$
				{
					RELATIONAL_OPERATORS_CCSID[i] =
						RELATIONAL_OPERATORS[i].replace('¬', clVariants[1]);
				}
				else
				{
					RELATIONAL_OPERATORS_CCSID[i] = RELATIONAL_OPERATORS[i];
				}
			}
		}
	}

	@Override
	public String toString()
	{
		StringBuffer result = new StringBuffer();
		// Signs print with no spaces, and the CCSID symbol for not prints with no leading space. A
		// binary "*" gives " * ", a sign "-" gives "-", and "*NOT" keeps both spaces.
		if (!(m_isSign) && !this.isNot(false))
		{
			result.append(" "); //$NON-NLS-1$
		}
		result.append(m_operator);
		if (!(m_isSign))
		{
			result.append(" "); //$NON-NLS-1$
		}
		return result.toString();
	}

	/**
	 * Equals the largest number getPriority returns, which is the one given to or.
	 */
	public static final int MIN_PRIORITY = 7;

	/**
	 * Values run from 1, for not and unary signs, to 7 for or. Anything that no earlier branch
	 * matches, including every relational operator, gets 5. For example, "-" gets 1 when unary is
	 * true and 3 otherwise.
	 */
	public int getPriority(boolean unary)
	{
		if (m_operator.equals("*NOT") || m_operator.equals(LOGICAL_OPERATORS_CCSID[2])) //$NON-NLS-1$
		{
			return 1;
		}
		else if (m_operator.equals("*") || m_operator.equals("/")) //$NON-NLS-1$ //$NON-NLS-2$
		{
			return 2;
		}
		else if (m_operator.equals("+") || m_operator.equals("-")) //$NON-NLS-1$ //$NON-NLS-2$
		{
			if (unary)
			{
				return 1;
			}
			else
			{
				return 3;
			}
		}
		else if (m_operator.equals("*AND") || m_operator.equals(LOGICAL_OPERATORS_CCSID[0])) //$NON-NLS-1$
		{
			return 6;
		}
		else if (m_operator.equals("*OR") || m_operator.equals(LOGICAL_OPERATORS_CCSID[1])) //$NON-NLS-1$
		{
			return 7;
		}
		else if (
			m_operator.equals("*CAT") //$NON-NLS-1$
				|| m_operator.equals("*BCAT") //$NON-NLS-1$
				|| m_operator.equals("*TCAT") //$NON-NLS-1$
				|| m_operator.equals(CHARACTER_OPERATORS_CCSID[0])
				|| m_operator.equals(CHARACTER_OPERATORS_CCSID[1])
				|| m_operator.equals(CHARACTER_OPERATORS_CCSID[2]))
		{
			return 4;
		}
		else
		{
			return 5; // relationals
		}

	}

	// 1 = arithmetic, 2 = logical, 3 = character, 4 = relational
	int getType()
	{
		// The code is computed on the first call and then cached. 0 means either not yet computed
		// or no table matched, so an unknown operator is checked again on each call. Star-named
		// tables are searched before the symbol tables, and the character, relational and logical
		// symbol tables are searched in that order. As a result "¬=" is typed 4 rather than
		// matching logical "¬" and getting 2.
		if (m_type == 0)
		{
			if (queryStartsWithPredefinedCharacterOperator(m_operator) != null)
			{
				m_type = 3;
			}
			else if (queryStartsWithPredefinedLogicalOperator(m_operator) != null)
			{
				m_type = 2;
			}
			else if (queryStartsWithPredefinedRelationalOperator(m_operator) != null)
			{
				m_type = 4;
			}
			else if (queryStartsWithCharacterOperator(m_operator) != null)
			{
				m_type = 3;
			}
			else if (queryStartsWithRelationalOperator(m_operator) != null)
			{
				m_type = 4;
			}
			else if (queryStartsWithLogicalOperator(m_operator) != null)
			{
				m_type = 2;
			}
			else if (queryStartsWithArithmaticOperator(m_operator) != null)
			{
				m_type = 1;
			}
		}
		return m_type;
	}

	public boolean isValidOperand(Object operand)
	{
		// Every operator accepts variables and built-in functions of type 5, and no operator
		// accepts another operator.
		if (operand instanceof ClOperator)
		{
			return false;
		}
		else if (operand instanceof ClVariable)
		{
			return true;
		}
		else if (
			operand instanceof ClBuiltInFunction
				&& ((ClBuiltInFunction) operand).getType() == 5)
		{
			return true;
		}
		// The remaining cases depend on the operator's type code. Arithmetic accepts Long values
		// and functions or expressions of type 1, 2 or 4; character accepts String values and type
		// 3; logical accepts types 2 or 4; relational accepts anything; and an unknown type
		// accepts nothing.
		int type = this.getType();
		if (type == 1)
		{
			if (operand instanceof Long
				|| (operand instanceof ClBuiltInFunction
					&& (((ClBuiltInFunction) operand).getType() == 1
						|| ((ClBuiltInFunction) operand).getType() == 4
						|| ((ClBuiltInFunction) operand).getType() == 2))
				|| (operand instanceof ClExpression
					&& (((ClExpression) operand).getType() == 1
						|| ((ClExpression) operand).getType() == 4
						|| ((ClExpression) operand).getType() == 2)))
			{
				return true;
			}
			else if (isEqual()) // *EQ or =
			{
				return true;
			}
			return false;
		}
		else if (type == 3)
		{
			if (operand instanceof String
				|| (operand instanceof ClBuiltInFunction
					&& ((ClBuiltInFunction) operand).getType() == 3)
				|| (operand instanceof ClExpression
					&& ((ClExpression) operand).getType() == 3))
			{
				return true;
			}
			return false;
		}
		else if (type == 2)
		{
			if ((operand instanceof ClBuiltInFunction
				&& (((ClBuiltInFunction) operand).getType() == 4
					|| ((ClBuiltInFunction) operand).getType() == 2))
				|| (operand instanceof ClExpression
					&& (((ClExpression) operand).getType() == 4
						|| ((ClExpression) operand).getType() == 2)))
			{
				return true;
			}
			return false;
		}
		else if (type == 4)
		{
			return true; // not enough information to know.  assume yes
		}
		else
		{
			return false;
		}
	}

	public boolean isNot()
	{
		return isNot(true);
	}

	/**
	 * When allowStarVersion is false, only the CCSID symbol counts; toString relies on this to
	 * drop the space before that symbol.
	 */
	public boolean isNot(boolean allowStarVersion)
	{
		if ((allowStarVersion && m_operator.equals("*NOT")) //$NON-NLS-1$
			|| m_operator.equals(LOGICAL_OPERATORS_CCSID[2]))
		{
			return true;
		}
		return false;
	}

	/**
	 * Tests only the operator text, unlike m_isSign, which setIsSign sets and toString reads.
	 */
	public boolean isSign()
	{
		if ((m_operator.equals("+") || m_operator.equals("-"))) //$NON-NLS-1$ //$NON-NLS-2$
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Each operand maps to a type code: Long to 1, String to 3, functions and expressions to their
	 * own code, and anything else to 0. Code 4 is folded into 2 so that the two count as one kind.
	 * A pair is valid when either operand is a variable, either has code 5, or both codes are
	 * equal. A Long paired with a String gives 1 and 3 and is rejected, while two unrecognised
	 * operands both give 0 and are accepted.
	 */
	public static boolean isValidRelationalOperands(Object operand1, Object operand2)
	{
		if ((operand1 instanceof ClVariable) || (operand2 instanceof ClVariable))
			return true;

		int type1 = 0;
		if (operand1 instanceof Long)
		{
			type1 = 1;
		}
		else if (operand1 instanceof String)
		{
			type1 = 3;
		}
		else if (operand1 instanceof ClBuiltInFunction)
		{
			type1 = ((ClBuiltInFunction) operand1).getType();
		}
		else if (operand1 instanceof ClExpression)
		{
			type1 = ((ClExpression) operand1).getType();
		}

		if (type1 == 4)
		{
			type1 = 2;
		}

		int type2 = 0;
		if (operand2 instanceof Long)
		{
			type2 = 1;
		}
		else if (operand2 instanceof String)
		{
			type2 = 3;
		}
		else if (operand2 instanceof ClBuiltInFunction)
		{
			type2 = ((ClBuiltInFunction) operand2).getType();
		}
		else if (operand2 instanceof ClExpression)
		{
			type2 = ((ClExpression) operand2).getType();
		}

		if (type2 == 4)
		{
			type2 = 2;
		}
		if (type1 == 5 || type2 == 5)
		{
			return true;
		}
		if (type1 == type2)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public void setIsSign(boolean isSign)
	{
		m_isSign = isSign;
	}

	/**
	 * Returns the trimmed text without toString's padding.
	 */
	public String getStringWithoutSpaces()
	{
		return m_operator;
	}

	public boolean isEqual()
	{
		if ((this.m_operator.equals("=") || this.m_operator.equals("*EQ"))) //$NON-NLS-1$ //$NON-NLS-2$
		{
			return true;
		}
		else
		{
			return false;
		}
	}

}
