/*
 * Terminal matching a commented line whose DDS line is a join line; the attached comments are not
 * inspected.
 */
package com.ibm.etools.iseries.dds.parser.lines;

import java.util.Vector;

public class CommentedJoinLineParser extends CommentedLineTerminal
{

	public CommentedJoinLineParser()
	{
		super();
	}

	public CommentedJoinLineParser(String name)
	{
		super(name);
	}

	public boolean qualifies(Object o)
	{
		CommentedLine l = (CommentedLine) o;
		return l.getLine().isJoin();
	}

	public String unvisitedString(Vector visited)
	{
		// Fixed description; the visited vector is not read.
		return "Commented Join line"; //$NON-NLS-1$
	}
}
