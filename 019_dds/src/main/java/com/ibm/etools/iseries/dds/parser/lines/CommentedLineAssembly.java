/*
 * Presents a CommentedLineSequence as an Assembly, so terminals consume commented lines one at a
 * time with the inherited _index as cursor. The whole input is read at construction; consumed and
 * remainder render the lines before and after the cursor.
 */
package com.ibm.etools.iseries.dds.parser.lines;

import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;
import com.ibm.etools.iseries.dds.dom.LineContainer;
import com.ibm.etools.iseries.parse.Assembly;

public class CommentedLineAssembly extends Assembly
{
	protected CommentedLineSequence _lines;

	public CommentedLineAssembly(ISequentialFileReader ls, LineContainer lc)
	{
		// Reads the entire input here, through the end-of-file line.
		_lines = new CommentedLineSequence(ls, lc);
	}

	public String consumed(String delimiter)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < elementsConsumed(); i++)
		{
			if (i > 0)
				buf.append(delimiter);
			buf.append(_lines.lineAt(i));
		}
		return buf.toString();
	}

	public String defaultDelimiter()
	{
		return " "; //$NON-NLS-1$
	}

	public int length()
	{
		return _lines.length();
	}

	public Object nextElement()
	{
		return _lines.lineAt(_index++);
	}

	public Object peek()
	{
		// Returns null instead of reading past the end once every line is consumed.
		if (_index < length())
		{
			return _lines.lineAt(_index);
		}
		return null;
	}

	public String remainder(String delimiter)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = elementsConsumed(); i < _lines.length(); i++)
		{
			if (i > elementsConsumed())
				buf.append(delimiter);
			buf.append(_lines.lineAt(i));
		}
		return buf.toString();
	}

	public CommentedLine lineAt(int index)
	{
		return _lines.lineAt(index);
	}
}
