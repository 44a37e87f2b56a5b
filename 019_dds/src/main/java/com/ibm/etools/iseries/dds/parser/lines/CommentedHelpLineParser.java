/*
 * Terminal matching a commented line whose DDS line is a help line, ignoring the comments attached
 * to it.
 */
package com.ibm.etools.iseries.dds.parser.lines;

import java.util.Vector;

public class CommentedHelpLineParser extends CommentedLineTerminal
{

	public CommentedHelpLineParser()
	{
		super();
	}

	public CommentedHelpLineParser(String name)
	{
		super(name);
	}

	public boolean qualifies(Object o)
	{
		// Throws ClassCastException for objects other than CommentedLine.
		CommentedLine l = (CommentedLine) o;
		return l.getLine().isHelp();
	}

	public String unvisitedString(Vector visited)
	{
		return "Commented help line"; //$NON-NLS-1$
	}
}
