/*
 * Syntax-highlighting token whose data is a TextAttribute with the ColourManager's colour for an
 * index, a TextAttribute with a null colour, or a partition name string.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.colours;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.Token;

public class ColourToken extends Token
{

	public ColourToken()
	{
		super(new TextAttribute(null));
	}

	public ColourToken(ColourManager cm, int colourIndex)
	{
		super(new TextAttribute(cm.getColour(colourIndex)));
		cm.register(this, colourIndex);
	}

	public ColourToken(ColourManager cm, String partition)
	{
		super(partition);
	}

}
