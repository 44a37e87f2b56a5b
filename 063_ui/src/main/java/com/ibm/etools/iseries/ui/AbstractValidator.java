package com.ibm.etools.iseries.ui;

import java.beans.PropertyVetoException;

/**
 * Base of validators. A subclass keeps its own data attributes; the constructors only mirror the
 * subclass constructors.
 */
public abstract class AbstractValidator implements Validator
{
	public AbstractValidator()
	{
	}

	public AbstractValidator(Attributes dataAttributes)
	{
	}

	public abstract Attributes getDataAttributes();

	public abstract boolean isDataValid(String text);

	public abstract void setDataAttributes(Attributes a) throws PropertyVetoException;
}
