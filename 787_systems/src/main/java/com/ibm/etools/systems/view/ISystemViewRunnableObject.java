package com.ibm.etools.systems.view;

import org.eclipse.swt.widgets.Shell;

/**
 * Implemented by objects whose code is run by the system view,
 * given a shell.
 */
public interface ISystemViewRunnableObject
{
	/**
	 * Implicitly public, static and final, so every implementer inherits this field.
	 */
	public static final String Copyright = "(C) Copyright Acme Systems 2002  All Rights Reserved.";

	/**
	 * Runs this object's code using the given shell and returns
	 * the resulting objects.
	 */
	public Object[] run(Shell shell);
}
