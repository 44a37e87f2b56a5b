/*
 * Pairs one non-comment DDS line with the comment and blank lines that came before it, so
 * terminals can match on the line while its comments travel with it.
 */
package com.ibm.etools.iseries.dds.parser.lines;

import com.ibm.etools.iseries.dds.dom.DdsLine;

import java.util.Vector;

public class CommentedLine
{

	private DdsLine _line;
	private Vector _comments;

	public CommentedLine(DdsLine line, Vector comments)
	{
		_line = line;
		_comments = comments;
	}

	/**
	 * Starts with its own empty comment vector, not shared with any other instance.
	 */
	public CommentedLine(DdsLine line)
	{
		this(line, new Vector());
	}

	public DdsLine getLine()
	{
		return _line;
	}

	public Vector getComments()
	{
		return _comments;
	}

	public String toString()
	{
		StringBuffer out = new StringBuffer();
		out.append("\n<COMMENTEDLINE>");
		// Elements must be DdsLine or the cast throws; comments print before the line they
		// precede.
		for (int i = 0; i < _comments.size(); i++)
		{
			out.append(((DdsLine) _comments.elementAt(i)).toString());
		}
		out.append(this._line.toString());
		out.append("\n</COMMENTEDLINE>");

		return out.toString();

	}

}
