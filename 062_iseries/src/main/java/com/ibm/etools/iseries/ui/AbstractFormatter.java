package com.ibm.etools.iseries.ui;

import java.beans.PropertyVetoException;

/**
 * Base of formatters. A subclass keeps its own data attributes; the constructors only mirror the
 * subclass constructors (as AbstractValidator does for validators).
 */
public abstract class AbstractFormatter implements Formatter
{
	public AbstractFormatter()
	{
	}

	public AbstractFormatter(Attributes dataAttributes)
	{
	}

	public abstract Attributes getDataAttributes();

	public abstract String formatString(String text);

	public abstract void setDataAttributes(Attributes a) throws PropertyVetoException;
}
