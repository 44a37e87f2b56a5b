/*
 * Terminal matching a commented line whose DDS line is a named field; only the DDS line decides,
 * not its comments.
 */
package com.ibm.etools.iseries.dds.parser.lines;

import java.util.Vector;

public class CommentedNamedFieldLineParser extends CommentedLineTerminal
{

	public CommentedNamedFieldLineParser()
	{
		super();
	}

	public CommentedNamedFieldLineParser(String name)
	{
		super(name);
	}

	public boolean qualifies(Object o)
	{
		// Throws ClassCastException on any object that is not a CommentedLine.
		CommentedLine l = (CommentedLine) o;
		return l.getLine().isNamedField();
	}

	public String unvisitedString(Vector visited)
	{
		return "Commented named field line"; //$NON-NLS-1$
	}
}
