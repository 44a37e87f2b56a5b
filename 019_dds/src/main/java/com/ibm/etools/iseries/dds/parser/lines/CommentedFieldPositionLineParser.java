/*
 * Terminal matching a commented line whose DDS line is a field location line, judged only on the
 * DDS line and not on its comments.
 */
package com.ibm.etools.iseries.dds.parser.lines;

import java.util.Vector;

public class CommentedFieldPositionLineParser extends CommentedLineTerminal
{

	public CommentedFieldPositionLineParser()
	{
		super();
	}

	public CommentedFieldPositionLineParser(String name)
	{
		super(name);
	}

	public boolean qualifies(Object o)
	{
		CommentedLine l = (CommentedLine) o;
		return l.getLine().isFieldLocationLine();
	}

	public String unvisitedString(Vector visited)
	{
		// Constant text; the visited vector plays no part.
		return "Commented field position line"; //$NON-NLS-1$
	}
}
