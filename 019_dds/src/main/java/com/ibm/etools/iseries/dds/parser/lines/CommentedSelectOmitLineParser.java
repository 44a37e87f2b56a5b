/*
 * Terminal matching a commented line whose DDS line is a select or omit line, ignoring its
 * attached comments.
 */
package com.ibm.etools.iseries.dds.parser.lines;

import java.util.Vector;

public class CommentedSelectOmitLineParser extends CommentedLineTerminal
{

	public CommentedSelectOmitLineParser()
	{
		super();
	}

	public CommentedSelectOmitLineParser(String name)
	{
		super(name);
	}

	public boolean qualifies(Object o)
	{
		// The cast fails for anything other than a CommentedLine.
		CommentedLine l = (CommentedLine) o;
		return l.getLine().isSelectOmit();
	}

	public String unvisitedString(Vector visited)
	{
		return "Commented SelectOmit line";
	}
}
