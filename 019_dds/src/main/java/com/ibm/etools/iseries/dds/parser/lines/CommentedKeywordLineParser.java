/*
 * Terminal matching a commented line whose DDS line is a keyword line, regardless of the comments
 * before it.
 */
package com.ibm.etools.iseries.dds.parser.lines;

import java.util.Vector;

public class CommentedKeywordLineParser extends CommentedLineTerminal
{

	public CommentedKeywordLineParser()
	{
		super();
	}

	public CommentedKeywordLineParser(String name)
	{
		super(name);
	}

	public boolean qualifies(Object o)
	{
		// The cast rejects any object that is not a CommentedLine.
		CommentedLine l = (CommentedLine) o;
		return l.getLine().isKeyword();
	}

	public String unvisitedString(Vector visited)
	{
		return "Commented keyword line"; //$NON-NLS-1$
	}
}
