package com.ibm.etools.iseries.rse.util.clprompter;

/**
 * A command definition the prompter cannot lay out (a specification it does not support); the
 * document keeps the first one found and throws it after parsing.
 */
class ClSpecificationException extends Exception
{
	private static final long serialVersionUID = 1L;

	ClSpecificationException(String message)
	{
		super(message);
	}
}
