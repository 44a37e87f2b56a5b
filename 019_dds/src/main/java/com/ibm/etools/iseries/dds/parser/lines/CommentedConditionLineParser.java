/*
 * Terminal that accepts a commented line only when its DDS line is a conditioning line; the
 * comments attached to it play no part in the match.
 */
package com.ibm.etools.iseries.dds.parser.lines;

import java.util.Vector;

public class CommentedConditionLineParser extends CommentedLineTerminal
{

	public CommentedConditionLineParser()
	{
		super();
	}

	public CommentedConditionLineParser(String name)
	{
		super(name);
	}

	public boolean qualifies(Object o)
	{
		// Any object that is not a CommentedLine throws ClassCastException here.
		CommentedLine l = (CommentedLine) o;
		return l.getLine().isConditioningLine();
	}

	public String unvisitedString(Vector visited)
	{
		return "Commented conditioning DDS line"; //$NON-NLS-1$
	}
}
