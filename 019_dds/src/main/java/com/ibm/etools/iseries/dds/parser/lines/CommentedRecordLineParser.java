/*
 * Terminal matching a commented line whose DDS line is a record line; its comments do not affect
 * the match.
 */
package com.ibm.etools.iseries.dds.parser.lines;

import java.util.Vector;

public class CommentedRecordLineParser extends CommentedLineTerminal
{

	public CommentedRecordLineParser()
	{
		super();
	}

	public CommentedRecordLineParser(String name)
	{
		super(name);
	}

	public boolean qualifies(Object o)
	{
		CommentedLine l = (CommentedLine) o;
		return l.getLine().isRecord();
	}

	public String unvisitedString(Vector visited)
	{
		// Fixed description; visited is unused.
		return "Commented Record line"; //$NON-NLS-1$
	}
}
