/*
 * Terminal matching the commented line whose DDS line marks end of file, the same test that ends
 * CommentedLineSequence's read loop.
 */
package com.ibm.etools.iseries.dds.parser.lines;

import java.util.Vector;

public class CommentedEndOfFileLineParser extends CommentedLineTerminal
{

	public CommentedEndOfFileLineParser()
	{
		super();
	}

	public CommentedEndOfFileLineParser(String name)
	{
		super(name);
	}

	public boolean qualifies(Object o)
	{
		// Input must be a CommentedLine, else the cast throws.
		CommentedLine l = (CommentedLine) o;
		return l.getLine().isEndOfFile();
	}

	public String unvisitedString(Vector visited)
	{
		return "Commented 'End of file' line";//$NON-NLS-1$
	}
}
