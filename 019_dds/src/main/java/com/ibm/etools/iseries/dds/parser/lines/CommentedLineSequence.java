/*
 * Reads DDS lines from a sequential reader, registers each in a LineContainer, and folds each run
 * of blank or comment lines onto the next other line. The result is a fixed array of CommentedLine
 * objects indexed by lineAt.
 */
package com.ibm.etools.iseries.dds.parser.lines;

import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.LineContainer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CommentedLineSequence
{
	protected CommentedLine[] _commentedLines;

	public CommentedLineSequence(ISequentialFileReader ls, LineContainer lc)
	{
		List list = new ArrayList();
		Vector comments = new Vector();
		try
		{
			DdsLine l;
			do
			{
				// The DdsLine returned by lc.add is the one that gets classified and stored.
				l = lc.add(ls.readNextLine());
				if (l.isBlank() || l.isComment())
				{
					comments.add(l);
				}
				else
				{
					list.add(new CommentedLine(l, comments));
					// A fresh vector per line keeps comment lists unshared; input comment, blank,
					// record, end of file gives two entries, the record holding two comments and
					// the end-of-file line none.
					comments = new Vector();
				}
			} while (!l.isEndOfFile());
		}
		catch (IOException e)
		{
			// Read failures surface as an InternalError rather than an IOException.
			throw new InternalError("Problem analyzing line:  " + e); //$NON-NLS-1$
		}
		_commentedLines = new CommentedLine[list.size()];
		list.toArray(_commentedLines);
	}

	public int length()
	{
		return _commentedLines.length;
	}

	public CommentedLine lineAt(int i)
	{
		return _commentedLines[i];
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < _commentedLines.length; i++)
		{
			if (i > 0)
				buf.append(" "); //$NON-NLS-1$
			buf.append(_commentedLines[i]);
		}
		return buf.toString();
	}
}
