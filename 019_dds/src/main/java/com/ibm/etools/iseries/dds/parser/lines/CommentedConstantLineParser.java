/*
 * Terminal matching a commented line whose DDS line is a constant field; the comments carried with
 * it are not examined.
 */
package com.ibm.etools.iseries.dds.parser.lines;

import java.util.Vector;

public class CommentedConstantLineParser extends CommentedLineTerminal
{

	public CommentedConstantLineParser()
	{
		super();
	}

	public CommentedConstantLineParser(String name)
	{
		super(name);
	}

	public boolean qualifies(Object o)
	{
		CommentedLine l = (CommentedLine) o;
		return l.getLine().isConstantField();
	}

	public String unvisitedString(Vector visited)
	{
		// Fixed description for this terminal; the visited vector is ignored.
		return "Commented constant field line"; //$NON-NLS-1$
	}
}
