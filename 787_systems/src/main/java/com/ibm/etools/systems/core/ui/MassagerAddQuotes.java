package com.ibm.etools.systems.core.ui;

/**
 * Massages text into a quoted string literal: it is surrounded by single quotes and every single
 * quote inside is doubled, so <code>a'b</code> becomes <code>'a''b'</code>.
 */
public class MassagerAddQuotes implements ISystemMassager
{
	private static final char QUOTE = '\'';

	public String massage(String text)
	{
		if (text == null)
			return null;
		StringBuffer buffer = new StringBuffer(text.length() + 2);
		buffer.append(QUOTE);
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == QUOTE)
				buffer.append(QUOTE);
			buffer.append(c);
		}
		buffer.append(QUOTE);
		return buffer.toString();
	}
}
