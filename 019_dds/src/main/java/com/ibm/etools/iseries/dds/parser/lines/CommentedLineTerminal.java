/*
 * Base for terminals that match a CommentedLine by its DDS line; it also builds filler comment
 * lines from random characters.
 */
package com.ibm.etools.iseries.dds.parser.lines;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.parse.Terminal;

import java.util.Vector;

public abstract class CommentedLineTerminal extends Terminal
{

	public CommentedLineTerminal()
	{
		super();
	}

	public CommentedLineTerminal(String name)
	{
		super(name);
	}

	/**
	 * Returns comment DdsLines, their count from calcRandomInRange(1, 10.0F), each of length
	 * calcRandomInRange(1, 143.0F), filled by stuffRandomChar around the marker and stored through
	 * setDataArea.
	 */
	protected Vector generateRandomComments()
	{
		Vector v = new Vector();
		int numComments = calcRandomInRange(1, 10.0F);
		for (int i = 0; i < numComments; i++)
		{
			char[] letters;
			int n = calcRandomInRange(1, 143.0F);
			letters = new char[n];
			stuffRandomChar(letters, 0, 5);
			// column 7 holds the comment marker
			letters[6] = '*';
			stuffRandomChar(letters, 7, n);

			DdsLine line = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
			line.setDataArea(new String(letters), true);

			v.addElement(line);
		}
		return v;
	}
}
