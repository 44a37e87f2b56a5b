/*
 * Terminal matching a commented line whose DDS line is a key line, judged without regard to its
 * comments.
 */
package com.ibm.etools.iseries.dds.parser.lines;

import java.util.Vector;

public class CommentedSingleKeyLineParser extends CommentedLineTerminal
{

	public CommentedSingleKeyLineParser()
	{
		super();
	}

	public CommentedSingleKeyLineParser(String name)
	{
		super(name);
	}

	public boolean qualifies(Object o)
	{
		CommentedLine l = (CommentedLine) o;
		return l.getLine().isKey();
	}

	public String unvisitedString(Vector visited)
	{
		// Fixed description; the visited vector is not read.
		return "Commented key line"; //$NON-NLS-1$
	}
}
