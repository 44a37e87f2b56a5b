package com.ibm.etools.iseries.rse.util.clprompter;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * A syntax error found in a CL prompter field, with the message to show. The flags say what kind
 * of value was being checked: a terminal error ends the checking of the field; a variable, built-in
 * function, expression or character-operator error tells the caller that the value is an
 * expression (or a part of one) rather than a plain value; and whether the value's outer brackets
 * are to be stripped when it is shown again.
 */
public class ClSyntaxException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	private final SystemMessage m_message;
	private final boolean m_terminal;
	private final boolean m_var;
	private final boolean m_bif;
	private final boolean m_stripOuterBrackets;
	private final boolean m_expression;
	private final boolean m_char;

	public ClSyntaxException(SystemMessage message)
	{
		this(message, true);
	}

	public ClSyntaxException(SystemMessage message, boolean terminal)
	{
		this(message, terminal, false, false, false, false, false);
	}

	public ClSyntaxException(SystemMessage message, boolean terminal, boolean var, boolean bif, boolean stripOuterBrackets, boolean expression)
	{
		this(message, terminal, var, bif, stripOuterBrackets, expression, false);
	}

	public ClSyntaxException(SystemMessage message, boolean terminal, boolean var, boolean bif, boolean stripOuterBrackets, boolean expression,
			boolean charOperator)
	{
		super(message == null ? null : message.getLevelOneText());
		m_message = message;
		m_terminal = terminal;
		m_var = var;
		m_bif = bif;
		m_stripOuterBrackets = stripOuterBrackets;
		m_expression = expression;
		m_char = charOperator;
	}

	public SystemMessage getSystemMessage()
	{
		return m_message;
	}

	public boolean isTerminal()
	{
		return m_terminal;
	}

	public boolean isVarException()
	{
		return m_var;
	}

	public boolean isBifException()
	{
		return m_bif;
	}

	public boolean shouldStripOuterBrackets()
	{
		return m_stripOuterBrackets;
	}

	public boolean isExpressionException()
	{
		return m_expression;
	}

	/** An expression error at a character (concatenation) operator. */
	public boolean isCharException()
	{
		return m_char;
	}
}
