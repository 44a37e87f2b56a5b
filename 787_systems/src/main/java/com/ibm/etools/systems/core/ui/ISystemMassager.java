package com.ibm.etools.systems.core.ui;

/**
 * Massages user-entered text into the form a remote system expects (quoting, case folding).
 */
public interface ISystemMassager
{
	/**
	 * Returns the massaged form of the given text.
	 */
	public String massage(String text);
}
